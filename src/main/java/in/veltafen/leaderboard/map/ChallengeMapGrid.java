/*
 * Renders the map grid in two passes over the same rows: first a base tile for every cell, then,
 * for cells holding a level number, a level tile, its number label and star ratings for unlocked
 * levels. Images come from LeadearMapAssests.ImagesArray via indices in ReadFile's map, so
 * ReadFile.loadMapImages must have run before the first draw. Layout matches ChallengeMap: rows
 * start 174 below the top and step 56 down.
 */
package in.veltafen.leaderboard.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

import in.veltafen.Assets.LeadearMapAssests;
import in.veltafen.cloudsync.CloudSynchronizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ChallengeMapGrid extends Group{

	  private TextureRegion dottedLine;
	  private TextureRegion emptyblock;
	  private TextureRegion playedLevel;
	  private TextureRegion lockedLevel;
	  private TextureRegion star;
	  private TextureRegion diabledstar;
	  private BitmapFont font;
	  private int[][] blockPositons;
	  private int levelOpen;
	  public static final Vector2 CROSSWORD_GRID_CELL_SIZE = new Vector2(58, 58);
	  float cellSize = CROSSWORD_GRID_CELL_SIZE.x;

	  public ChallengeMapGrid(float width, float height, int[][] blockPositons, int levelOpen) {
	    super();
	    this.levelOpen = levelOpen;
	    this.blockPositons = blockPositons;
	    dottedLine = LeadearMapAssests.dottedLine;
	    emptyblock = LeadearMapAssests.emptyblock;
	    playedLevel = LeadearMapAssests.playedLevel;
	    lockedLevel = LeadearMapAssests.lockedLevel;
	    star = LeadearMapAssests.star;
	    diabledstar = LeadearMapAssests.diabledstar;
	    
	    
	    setSize(width,height);
	    font = LeadearMapAssests.leaderBoardFont.font;
	    loadMapImages();
	  }
	  
	  /**
	   * Reads the image config into a local Properties object; an IO failure is printed and
	   * construction continues.
	   */
	  private void loadMapImages(){
		  Properties props = new Properties();
			try (InputStream config = Gdx.files.internal("newmap/Image_config.txt").read()) {
				props.load(config);
			} catch (IOException e) {
				e.printStackTrace();
			}			
	  }
	  @Override
	  public void draw(Batch batch, float parentAlpha) {
	    super.draw(batch, parentAlpha);
	    float posX = 0;
	    float posY = getHeight() - (cellSize * 3);
	    /* Draw path */
	    for (int i = 0; i < blockPositons.length; i++) {
	      for (int j = 0; j < blockPositons[i].length; j++) {
	        // Every cell value, including zero and negative ones, is looked up as Num_<value>, so
	        // the config must define a key for each value used in the grid.
	        if (blockPositons[i][j] == -1){
	        	batch.draw(getTextureRegion(blockPositons[i][j],true), getX() + posX, getY() + posY, posX + getOriginX(), posY + getOriginY(), 
	        			cellSize, cellSize, getScaleX(), getScaleY(), getRotation());
	        	}
	        else{
	        	batch.draw(getTextureRegion(blockPositons[i][j],true), getX() + posX, getY() + posY, posX + getOriginX(), posY + getOriginY(), 
	        			cellSize, cellSize, getScaleX(), getScaleY(), getRotation());
	        }     
	        posX += dottedLine.getRegionWidth()-2;
	      }
	      posX = 0;
	      posY -= cellSize-2;
	    }
	    /* Draw Numbers */
	    posX = 0;
	    posY = getHeight() - (cellSize * 3);
	    for (int i = 0; i < blockPositons.length; i++) {
	      for (int j = 0; j < blockPositons[i].length; j++) {
	        if(blockPositons[i][j] > 0 ){
		        // Levels up to levelOpen use the Num_ image and later ones the Locked_ image, both
		        // drawn 7 units down and left, matching ChallengeMap's stored positions.
		        if (blockPositons[i][j] <= levelOpen){
		        	batch.draw(getTextureRegion(blockPositons[i][j],true), getX() + posX-7, getY() + posY-7, posX + getOriginX(), posY + getOriginY(), lockedLevel.getRegionWidth(), lockedLevel.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
		        }
		        else{
		        	batch.draw(getTextureRegion(blockPositons[i][j],false), getX() + posX-7, getY() + posY-7, posX + getOriginX(), posY + getOriginY(), lockedLevel.getRegionWidth(), lockedLevel.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
		        }
		        // Single-digit labels shift 15 to the right; labels sit 69.6 above the row (1.2 ×
		        // 58).
		        if (blockPositons[i][j] <= 9)
		          font.draw(batch, ""+blockPositons[i][j], getX() + posX + 15, getY() + posY + cellSize * 1.2f);
		        else
		        	font.draw(batch, ""+blockPositons[i][j], getX() + posX , getY() + posY + cellSize * 1.2f);		
		        
		        //Print Stars
		        int noOFStar = CloudSynchronizer.getInstance().getStar(blockPositons[i][j]);
		        
		        // Stars appear only for unlocked levels with at least one star.
		        if(blockPositons[i][j]-1 <= levelOpen - 1 && blockPositons[i][j] > 0 && noOFStar > 0){
		        	int posStar=0;
			        int posStar_x = 17;
			        int posStar_y = 11;
			        // Draws three stars one star width apart, starting 17 left of the cell, the
			        // middle one 19 down instead of 11. Stars past the count use the disabled
			        // image, so 2 stars shows two full and one disabled.
			        for(int s = 0;s<3; s++){
			        	if(s == 1){
			        		posStar_y = 19;
			        	}else if(s == 2){
			        		posStar_y = 11;
			        	}
			        	if(noOFStar-1 < s){
				        	batch.draw(diabledstar, (getX() + posX - posStar_x) + posStar , getY() + posY - posStar_y, 
				        			posX + getOriginX() + posStar, posY + getOriginY(), diabledstar.getRegionWidth(), diabledstar.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
						}else{
				        	batch.draw(star, (getX() + posX - posStar_x) + posStar , getY() + posY - posStar_y, 
				        			posX + getOriginX() + posStar, posY + getOriginY(), star.getRegionWidth(), star.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
						}
			        	posStar = (star.getRegionWidth()) * (s+1) ;
			        }
		        }
	        }
	        posX += dottedLine.getRegionWidth()-2;
	      }
	      posX = 0;
	      posY -= cellSize-2;
	    }
	  }
	  /**
	   * Unlocked levels use key Num_<n> and locked ones Locked_<n>. A missing key yields null,
	   * which throws NullPointerException when unboxed into ImageIndex.
	   */
	  TextureRegion getTextureRegion(int Number,boolean unlocked){
		  int ImageIndex;
		  if(unlocked){		  
			  ImageIndex = ReadFile.getInstance().ImagesMap.get("Num_"+Number);
		  }
		  else{
			  ImageIndex = ReadFile.getInstance().ImagesMap.get("Locked_"+Number);
		  }
		  
		  return LeadearMapAssests.ImagesArray[ImageIndex];
	  }
}
