/*
 * Loads the in-app store images into public static regions: the buy and close buttons, coin
 * pictures, coin pack pictures, the dollar button and the board panels. Each image is read from
 * its own PNG under inapp/ rather than from an atlas. loadImages is the only hook with a body; the
 * animation, font and sound hooks are empty.
 */
package in.veltafen.Assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class InAppAssets implements AssetsInterface {
    public static TextureAtlas inAppAtlas;


    public static TextureRegion buyButtonTexture;
    public static TextureRegion closeButtonTexture;

    public static TextureRegion coinsTexture;
    public static TextureRegion getCoinsTexture;
    public static TextureRegion hundredCoinsTexture;
    public static TextureRegion twoFiftyCoinsTexture;
    public static TextureRegion thousandCoinsTexture;
    public static TextureRegion dollarButtonTexture;
    public static TextureRegion livesTexture;
    public static TextureRegion jellyBombTexture;

    public static TextureRegion coinBoardTexture;
    public static TextureRegion subBoardTexture;
    public static TextureRegion partitionBoardTexture;
    public static TextureRegion powerupBoxTexture;



    @Override
    public void loadImages() {

        // Each new Texture is a texture of its own wrapped in a full-size region. Calling
        // loadImages again builds fresh textures and replaces the fields.
        buyButtonTexture = new TextureRegion(new Texture("inapp/buy.png"));
        closeButtonTexture = new TextureRegion(new Texture("inapp/close.png"));
        coinsTexture = new TextureRegion(new Texture("inapp/coin.png"));
        getCoinsTexture = new TextureRegion(new Texture("inapp/getCoins.png"));
        hundredCoinsTexture = new TextureRegion(new Texture("inapp/100.png"));
        twoFiftyCoinsTexture = new TextureRegion(new Texture("inapp/250.png"));
        thousandCoinsTexture = new TextureRegion(new Texture("inapp/1000.png"));
        dollarButtonTexture = new TextureRegion(new Texture("inapp/dollarButton.png"));
        coinBoardTexture = new TextureRegion(new Texture("inapp/coin_board.png"));
        partitionBoardTexture = new TextureRegion(new Texture("inapp/partition_board.png"));
        subBoardTexture = new TextureRegion(new Texture("inapp/sub_board.png"));
        powerupBoxTexture = new TextureRegion(new Texture("inapp/powerup_box.png"));


    }



    @Override
    public void loadAnimations() {


    }

    @Override
    public void loadFont() {

    }

    @Override
    public void loadSound() {

    }


}
