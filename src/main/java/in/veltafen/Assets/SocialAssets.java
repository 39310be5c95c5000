/*
 * Loads the texture regions for the social screens from one packed atlas. getSocialAtlas builds
 * the atlas from an internal file on first use and caches it in a static field. loadImages looks
 * up each region by name in that atlas and stores it in public static fields that other code reads
 * directly. These fields are shared by all instances and hold null until loadImages runs, so it
 * must run before they are read. The animation, font and sound loaders do nothing.
 */
package in.veltafen.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 *
 * Class for managing loading of assets for the social features
 * this class is view layer of application.
 *
 *
 */
public class SocialAssets implements AssetsInterface {

    private static final String FILE_SOCIAL_ATLAS = "common/social.atlas";
    public static TextureAtlas socialAtlas;

    /**
     *
     * @return social atlas
     */
    public static TextureAtlas getSocialAtlas() {
        // The first call builds the atlas from the internal file, and later calls return the same
        // object, so every region shares one atlas texture.
        if (socialAtlas == null) {
            socialAtlas = new TextureAtlas(Gdx.files.internal(FILE_SOCIAL_ATLAS));
        }
        return socialAtlas;
    }

    public static TextureRegion logoutFBButtonTexture;
	public static TextureRegion lifeIconTexture;
	public static TextureRegion picFrameTexture;
	public static TextureRegion scoreBaseTexture;
	public static TextureRegion connectFBButtonTexture;
    public static TextureRegion patchTexure;
    public static TextureRegion checkedBoxTexture;
    public static TextureRegion uncheckedBoxTexture;
	public static TextureRegion lifeMapTexture;
	public static TextureRegion leaderBoardIconBg;
    public static TextureRegion secondaryPopUpBoard;
    public static TextureRegion noLifePopUpTexture;
    public static TextureRegion acceptBoardTexture;

    public static TextureRegion messageButtonTexture;
    public static TextureRegion askButtonTexture;
    public static TextureRegion acceptButtonTexture;

	@Override
	public void loadImages() {
        // findRegion returns null when the atlas has no region with that name, so a misspelt name
        // leaves the field null rather than failing here.
        connectFBButtonTexture = getSocialAtlas().findRegion("connect_fb");
		picFrameTexture = getSocialAtlas().findRegion("frame_fb_image");
		lifeIconTexture = getSocialAtlas().findRegion("life_icon");
		logoutFBButtonTexture = getSocialAtlas().findRegion("logout_fb");
		scoreBaseTexture = getSocialAtlas().findRegion("score_base");
        secondaryPopUpBoard = getSocialAtlas().findRegion("secondary_popup");
        askButtonTexture = getSocialAtlas().findRegion("ask");
        checkedBoxTexture = getSocialAtlas().findRegion("checked_box");
        uncheckedBoxTexture = getSocialAtlas().findRegion("unchecked_box");
        messageButtonTexture = getSocialAtlas().findRegion("message");

        patchTexure = getSocialAtlas().findRegion("patch");
        acceptButtonTexture = getSocialAtlas().findRegion("accept");
        leaderBoardIconBg = getSocialAtlas().findRegion("profile_bg");
        acceptBoardTexture = getSocialAtlas().findRegion("accept_board");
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
