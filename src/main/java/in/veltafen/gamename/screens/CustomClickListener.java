/*
 * Handles touches on shapes and grid tiles for the game screen, acting only on the first pointer.
 * Touching a shape lifts and enlarges it and cancels the screen's fill mode, and dragging moves
 * it. Releasing commits the shape through the screen when the view says it fits, or sends it back.
 * Touching a tile instead applies a fill or a bomb, depending on the screen's mode flags.
 * touchDown saves the shape's position in fields that touchUp later restores, so one listener
 * tracks one drag at a time.
 */
package in.veltafen.gamename.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.veltafen.Constants.AppSettings;
import in.veltafen.gamename.tetrino.Shape;
import in.veltafen.gamename.ui.Tile;
import in.veltafen.gamename.view.GameGridView;
import in.veltafen.kingpuzzle.utils.SoundUtils;

public class CustomClickListener extends ClickListener
{
  private float scaleAmount = 0.25f;
  private float oldX, oldY;
  GameScreen gameScreen;
  GameGridView view;

  public CustomClickListener(GameScreen gameScreen, GameGridView view)
  {
    this.gameScreen = gameScreen;
    this.view=view;
  }

  @Override
  public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
  {
    if (pointer == 0)
    {
      Actor actor = event.getListenerActor();
      if (actor instanceof Shape)
      {
        oldX = actor.getX();
        oldY = actor.getY();
        actor.addAction(Actions.scaleBy(scaleAmount, scaleAmount, .2f));
        // Example on a 480 by 800 screen: the shape moves 24 px right and y + 80 px up while
        // growing by a quarter over 0.2 s.
        actor.setX(actor.getX() + AppSettings.SCREEN_W * .05f);
        actor.setY(actor.getY() + y + AppSettings.SCREEN_H * .1f);

        gameScreen.isBlockFill=false;
        gameScreen.changeImageFillBlocks(false);
        gameScreen.changeImageBomb(false);

      }else if(actor instanceof  Tile && gameScreen.isBlockFill){//fill blocks

        // Fill mode wins over bomb mode when both flags are set, and each fill tap is counted in
        // clickonFillBlocks.
        System.out.println("Click on Tile");
        view.fillBlockInGrid( actor.getX(),actor.getY());
        gameScreen.changeImageBomb(false);

        gameScreen.clickonFillBlocks++;
      }else if(actor instanceof  Tile && gameScreen.isBombBlast){//bomb

        System.out.println("Click on Bomb");
        view.fillBombInGrid( actor.getX(),actor.getY());
        gameScreen.isBlockFill=false;
        gameScreen.changeImageFillBlocks(false);
      }
    }
    return super.touchDown(event, x, y, pointer, button);
  }

  @Override
  public void touchDragged(InputEvent event, float x, float y, int pointer) {
    super.touchDragged(event, x, y, pointer);
    if (pointer == 0 && event.getListenerActor() instanceof Shape) {
      Actor actor = event.getListenerActor();
      // Only a shape follows the finger; a grid tile stays. Centres the shape on the touch x and
      // keeps it 10% of screen height above the touch, matching the lift in touchDown.
      actor.setPosition(x + (actor.getX() - actor.getWidth() / 2f), y + (actor.getY() + AppSettings.SCREEN_H * .1f));
    }

  }

  @Override
  public void touchUp(InputEvent event, float x, float y, int pointer, int button)
  {
    super.touchUp(event, x, y, pointer, button);
    Actor actor = event.getListenerActor();
    if (event.getPointer() == 0)
    {
      
      // On a fit the shape keeps its enlarged scale and the screen's onUpdateBlock takes over;
      // otherwise it shrinks back and returns to the spot saved in touchDown.
      if((actor instanceof Shape) && view.isShapeFitToGrid((Shape) actor))
      {
        System.out.println("Click on shapes and touch up");
        SoundUtils.getInstance().pieceFitSound();
        gameScreen.onUpdateBlock();
      }else if(actor instanceof Shape)
      {
        SoundUtils.getInstance().pieceDropSound();
        actor.addAction(Actions.scaleBy(-scaleAmount, -scaleAmount, .2f));
        actor.setPosition(oldX, oldY);
      }
    }
  }
}
