package in.veltafen.gamename.model;

import in.veltafen.Constants.Constants;
import in.veltafen.gamename.view.GameGridView;

public class BlockInfo
{
  private int type;
  private boolean ice;
  private int initialBombCount=10;
  private int stone,bomb;
  private int stoneCount;

  public BlockInfo(int type)
  {
    this.type = type;
  }

  /**
   * Rewrites the incoming type before storing it: stone becomes 10 with count kept, bomb becomes
   * 11 with count as its countdown (10 when count is 0), ice becomes 0 with the ice flag set. Any
   * other type is stored as given.
   */
  public BlockInfo(int type,int count)
  {
    if(type==Constants.TYPE_STONE)
    {
      type=GameGridView.BLOCK_STONE;
      setStone(count);
    }else
      if(type==Constants.TYPE_BOMB)
      {
        type=GameGridView.BLOCK_BOMB;
        setBomb(count > 0 ? count : initialBombCount);
      }else if(type==Constants.TYPE_ICE)
        {
          setIce(true);
          type=GameGridView.BLOCK_EMPTY;
        }
    this.type=type;


  }


  public int getType() {
    return type;
  }

  public int getStone() {
    return stoneCount;
  }

  public void setStone(int stoneCount) {
    this.stoneCount = stoneCount;
  }

  public boolean isIce() {
    return ice;
  }

  public void setIce(boolean ice) {
    this.ice = ice;
  }

  public int getBomb() { return bomb; }

  public void setBomb(int bomb) { this.bomb = bomb; }
}
