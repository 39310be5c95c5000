/*
 * A lazily created singleton that loads six sound effects from internal sounds/ files. Each one
 * plays only while the static isSoundOn is true, some at a fixed lower volume. The field
 * initializers and the constructor both call Gdx.audio, so getInstance needs libGDX's audio to be
 * ready.
 */
package in.veltafen.kingpuzzle.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class SoundUtils {

	private static SoundUtils instance;
	private Sound winSound;
	private Sound looseSound;

	private Sound touchSound;
	private Sound pieceFit=Gdx.audio.newSound(Gdx.files.internal("sounds/fit.mp3"));
	private Sound pieceDrop=Gdx.audio.newSound(Gdx.files.internal("sounds/left.mp3"));
	private Sound newPiece=Gdx.audio.newSound(Gdx.files.internal("sounds/Woosh.mp3"));
	private Sound lineclear=Gdx.audio.newSound(Gdx.files.internal("sounds/line clear.mp3"));
	
	private SoundUtils() 
	{
		winSound=Gdx.audio.newSound(Gdx.files.internal("sounds/win.mp3"));
		looseSound=Gdx.audio.newSound(Gdx.files.internal("sounds/loose.mp3"));
	}
		
	public static SoundUtils getInstance() 
	{
		if(instance==null)
		
			instance=new SoundUtils();
		return instance;
	}
	
	/**
	 * Defaults to false, so every play method stays silent until something sets it true.
	 */
	public static boolean isSoundOn;
			
	public void playBackGroundMusic()
	{
		if(isSoundOn)
		{
		
		}
	}
	
	public void stopBackGroundMusic()
	{
		
	}

	public void winSound()
	{
		// Plays at 0.07 on libGDX's 0 to 1 volume scale.
		if(isSoundOn)
			winSound.play(0.07f);

	}
	
	public void newPieceSound()
	{
		if(isSoundOn)
			newPiece.play();
	}
	public void pieceFitSound()
	{
		if(isSoundOn)
			pieceFit.play();
	}
	public void pieceDropSound()
	{
		if(isSoundOn)
			pieceDrop.play(0.05f);
	}

	public void looseSound()
	{
		if(isSoundOn)
			looseSound.play();
		
	
	}
	
	
	
	
	public void lineClearSound()
	{
		if(isSoundOn)
			lineclear.play(0.07f);

	}

	
}
