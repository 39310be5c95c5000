/*
 * Builds the coin-shop pop-up: three rows, each pairing an icon labelled with a pack's coin count
 * and a price button labelled with its price. Both values come from the game's coin-pack map under
 * the keys coin_pack_1 to coin_pack_3. The title and balance texts from the base class are moved
 * to the top and bottom of the board.
 */
package in.veltafen.inappnew;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.InAppAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceGraphicsUtils;

public class CoinPurchasePopup extends BaseInappPopupWithClose{
	
	CoinPurchasePopup(TextureRegion popUpBg,Stage stage,SpiceGame game)
	{
		super(popUpBg,stage,game);
		
		// Moves the title to 93% of the board height and the balance line to 13%, clear of the
		// three rows.
		txt1.setY(popupBg.getHeight()*0.93f);
		txt2.setY(popupBg.getHeight()*0.13f);
		
		// Each pack key must be present in the map; if it is missing, get returns null and the
		// getCoins call throws.
		Group grp=SpiceGraphicsUtils.getButtonGroupWithText(""+game.getSpiceGameCoinPacksDefinitions().getCoinPacksMap().get("coin_pack_1").getCoins(),
																			InAppAssets.hundredCoinsTexture,
																			CommonAssets.popUp40.font,
																			InAppAssets.hundredCoinsTexture.getRegionWidth(),
																			InAppAssets.hundredCoinsTexture.getRegionHeight(),
																			0.3f);
		// Icon groups sit at 15% of the board width on rows at 65%, 40% and 15% of its height.
		grp.setPosition(popupBg.getWidth()*0.15f, popupBg.getHeight()*0.65f);
		addActor(grp);
		
		// The size comes from the hundred-coin texture, not the two-fifty one, so all three icon
		// groups get the same dimensions.
		grp=SpiceGraphicsUtils.getButtonGroupWithText(""+game.getSpiceGameCoinPacksDefinitions().getCoinPacksMap().get("coin_pack_2").getCoins(),
				InAppAssets.twoFiftyCoinsTexture,
				CommonAssets.popUp40.font,
				InAppAssets.hundredCoinsTexture.getRegionWidth(),
				InAppAssets.hundredCoinsTexture.getRegionHeight(),
				0.3f);
		grp.setPosition(popupBg.getWidth()*0.15f, popupBg.getHeight()*0.4f);
		addActor(grp);
		
		grp=SpiceGraphicsUtils.getButtonGroupWithText(""+game.getSpiceGameCoinPacksDefinitions().getCoinPacksMap().get("coin_pack_3").getCoins(),
				InAppAssets.thousandCoinsTexture,
				CommonAssets.popUp40.font,
				InAppAssets.hundredCoinsTexture.getRegionWidth(),
				InAppAssets.hundredCoinsTexture.getRegionHeight(),
				0.3f);
		grp.setPosition(popupBg.getWidth()*0.15f, popupBg.getHeight()*0.15f);
		addActor(grp);
		

		BtnArray=new Group[3];
		
		for(int i=0;i<3;i++)
		{
			// indexi is copied into a final local so the anonymous Action can capture it; indexi-1
			// gives back this button's own array slot.
			final int indexi=i+1;
			
			Action act=new Action() {
				@Override
				public boolean act(float delta) {
					// Clears the actions on its own button group and returns false, leaving it to
					// that clearing to end the action.
					BtnArray[indexi-1].clearActions();
					return false;
				}
			};
			
			BtnArray[i]=SpiceGraphicsUtils.getButtonGroupWithText(""+game.getSpiceGameCoinPacksDefinitions().getCoinPacksMap().get("coin_pack_"+(i+1)).getPrice(),
															InAppAssets.dollarButtonTexture,
															CommonAssets.popUp40.font,
															InAppAssets.dollarButtonTexture.getRegionWidth(),
															InAppAssets.dollarButtonTexture.getRegionHeight(),
															0.6f,
															act);
			// Price rows step down by 25% of the board height from 68%: i=0 gives 0.68h, i=1 gives
			// 0.43h and i=2 gives 0.18h, each 3% above the icon group on the same row.
			BtnArray[i].setPosition(popupBg.getWidth()*0.55f, (popupBg.getHeight()*0.68f)-(popupBg.getHeight()*0.25f*i));
			addActor(BtnArray[i]);
		}
		
	}
	
	/**
	 * Declared after the constructor but assigned before the loop; the actions read it only when
	 * they run.
	 */
	private Group[] BtnArray;
	

}
