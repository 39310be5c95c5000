/*
 * Plays one looping background track and one-shot sounds, but only when CloudSynchronizer's
 * sound-enabled flag is on; that flag is re-read on every call. getInstance loads the track once,
 * when it first creates the singleton. play(0) and playMusic then start the track looping, and
 * stopMusic halts it.
 */
package in.veltafen.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import in.veltafen.cloudsync.CloudSynchronizer;

public class AudioManager implements SoundName {

	private static Music bg_Music;
	
	public static AudioManager instance;

	public static AudioManager getInstance() {
		if (instance == null) {
			instance = new AudioManager();
			loadSoundsAssets();
		}
		return instance;
	}
	
	public static void loadSoundsAssets() {
		bg_Music  = Gdx.audio.newMusic(Gdx.files.internal("common/bg_music.mp3"));
		// Drops the track's default volume to a sixth, so 1.0 becomes about 0.17.
		bg_Music.setVolume(bg_Music.getVolume() / 6);
	}

	public void playSound(Sound soundfile) {
		if (CloudSynchronizer.getInstance().isSoundEnabled()) {
			soundfile.play();
		}
	}

	public void play(int soundCode) {
		switch(soundCode){
		case 0:
			if(bg_Music != null && !bg_Music.isPlaying() && CloudSynchronizer.getInstance().isSoundEnabled()){
				System.out.println("Playing bg_music");
				bg_Music.setLooping(true);
				bg_Music.play();
			} else{
				System.out.println("bg_music : "+bg_Music);
			}
			break;
		default:
			// Any code other than 0 checks the sound flag and then does nothing.
			if (!CloudSynchronizer.getInstance().isSoundEnabled()) {
				return;
			}
			break;
		}
		
	}

	public void stopMusic(){
		if(bg_Music != null){
			bg_Music.setLooping(true);
		    if(bg_Music.isPlaying()){
			    bg_Music.stop();
		    }
		}
	}
	
	public void playMusic(){
		play(0);
	}

	public void playSelectedSound() {
	}
}
