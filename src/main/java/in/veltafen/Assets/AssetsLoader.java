/*
 * Gathers asset groups into a shared static list and loads them in one pass, picking the level-map
 * group from the game's screen type and adding social, in-app and coupon groups only when the game
 * enables them. The constructor must run first, since it stores the game that loadAllAssets reads;
 * addToAssetsToLoadList can queue extra groups beforehand.
 */
package in.veltafen.Assets;

import in.veltafen.game.SpiceGame;

import java.util.ArrayList;
import java.util.List;

public class AssetsLoader {

    public static boolean isAssetLoadComplete = false;
    private static SpiceGame game;

    private static List<AssetsInterface> assetsToLoadList = new ArrayList<AssetsInterface>();

    public AssetsLoader(SpiceGame game) {
        this.game = game;

    }

    public static void addToAssetsToLoadList(AssetsInterface assetsToLoad) {
        assetsToLoadList.add(assetsToLoad);
    }

    public void loadSplashAssets() {

        SplashAssets splashobj = new SplashAssets();
        splashobj.loadImages();
        splashobj.loadFont();
        splashobj.loadAnimations();
        splashobj.loadSound();
    }

    public void loadAllAssets() {

        assetsToLoadList.add((CommonAssets.getInstance()));

        if (game.getLevelScreenType().ordinal() == SpiceGame.LevelScreenType.MAP.ordinal()) {
            assetsToLoadList.add(new LeadearMapAssests());
        } else if (game.getLevelScreenType().ordinal() == SpiceGame.LevelScreenType.GRID.ordinal()) {
            assetsToLoadList.add(new GridMapAssets());
        } else if (game.getLevelScreenType().ordinal() == SpiceGame.LevelScreenType.StairMap.ordinal()) {
            assetsToLoadList.add(new TiledLevelAssets());
        }
        if (game.isSocialEnabled()) {
            assetsToLoadList.add(new SocialAssets());
        }

        if (game.isInAppEnabled()) {
            assetsToLoadList.add(new InAppAssets());
        }

        if (game.isCouponSystemActive()) {
            assetsToLoadList.add(new CouponAssets());
        }

        for (AssetsInterface assets : assetsToLoadList) {
            assets.loadAnimations();
            assets.loadSound();
            assets.loadImages();
            assets.loadFont();

            // These shared CommonAssets loaders sit inside the loop, so they run once per queued
            // group, e.g. four times for common, map, social and coupon.
            CommonAssets.loadButtonAssets();
            CommonAssets.loadHomeScreenAssets();
            CommonAssets.loadPopUpAssets();
            CommonAssets.loadFont1();
        }

        isAssetLoadComplete = true;
        // Clearing consumes the queued groups, so a later call rebuilds the list from the current
        // game settings.
        assetsToLoadList.clear();
    }

}
