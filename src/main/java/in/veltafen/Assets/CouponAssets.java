/*
 * Loads the coupon screen's button and panel regions from one atlas, plus four label styles, into
 * public static fields. The atlas opens on the first getCouponAtlas call and is reused after that;
 * loadImages looks up every region by name, and loadFont builds new fonts scaled by
 * AppSettings.getWorldSizeRatio. The animation and sound hooks do nothing.
 */
package in.veltafen.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dalrarel.mtx.settings.AppSettings;

public class CouponAssets implements AssetsInterface {

    /**
     * TextureAtlas parses the pack text whatever the file extension is, so the .txt name loads
     * like any .atlas file.
     */
    private static final String FILE_COUPON_ATLAS = "couponsAssets/coupon.txt";

    public static Label.LabelStyle popUp48;

    public static Label.LabelStyle popUp40;
    public static Label.LabelStyle popUp72Black;

    public static Label.LabelStyle popUp24;
    public static TextureRegion whatsapp_share_coupon;
    public static TextureRegion home_coupon_region;
    public static TextureRegion fill_pin;
    public static TextureRegion share_button;
    public static TextureRegion coupon_button;
    public static TextureRegion home_coupon_redeem_button;
    public static TextureRegion ask_button;
    public static TextureRegion go_coupon_button;
    public static TextureRegion use_coupon_button;
    public static TextureRegion send_coupon_button;



    /**
     * ********ATLAS********
     */
    public static TextureAtlas couponAtlas;

    public static TextureAtlas getCouponAtlas() {
        if (couponAtlas == null) {
            couponAtlas = new TextureAtlas(Gdx.files.internal(FILE_COUPON_ATLAS));
        }
        return couponAtlas;
    }

    @Override
    public void loadImages() {


        // Region names are case-sensitive, as in "Share_button", and findRegion returns null for a
        // name the atlas lacks.
        whatsapp_share_coupon = getCouponAtlas().findRegion("watsapp_share_button");
        home_coupon_region = getCouponAtlas().findRegion("home_coupon");
        fill_pin = getCouponAtlas().findRegion("enter_pin_coupon");
        share_button = getCouponAtlas().findRegion("Share_button");
        coupon_button = getCouponAtlas().findRegion("coupon_button");
        home_coupon_redeem_button = getCouponAtlas().findRegion("home_coupon_redeem_button");
        ask_button = getCouponAtlas().findRegion("ask_button");
        go_coupon_button = getCouponAtlas().findRegion("go_coupon_button");
        use_coupon_button = getCouponAtlas().findRegion("use_coupon_button");
        send_coupon_button = getCouponAtlas().findRegion("send_coupon_button");
    }

    @Override
    public void loadAnimations() {

    }

    @Override
    public void loadFont() {
        // These styles share names with the styles in CommonAssets but hold separate BitmapFont
        // instances, and no texture filter is set on them here.
        popUp48 = new Label.LabelStyle();
        popUp48.font = new BitmapFont(Gdx.files.internal("common/BELGOTH48.fnt"), false);
        popUp48.font.getData().setScale(AppSettings.getWorldSizeRatio());


        // Unlike CommonAssets.popUp72, this style sets no font color, so it keeps the color the
        // font loads with.
        popUp72Black = new Label.LabelStyle();
        popUp72Black.font = new BitmapFont(Gdx.files.internal("common/BELGOTH72.fnt"), false);
        popUp72Black.font.getData().setScale(AppSettings.getWorldSizeRatio());
        popUp24 = new Label.LabelStyle();
        popUp24.font = new BitmapFont(Gdx.files.internal("common/font24.fnt"), false);
        popUp24.font.getData().setScale(AppSettings.getWorldSizeRatio());
        popUp40 = new Label.LabelStyle();
        popUp40.font = new BitmapFont(Gdx.files.internal("common/font38.fnt"), false);
        popUp40.font.getData().setScale(AppSettings.getWorldSizeRatio());

    }

    @Override
    public void loadSound() {

    }



}
