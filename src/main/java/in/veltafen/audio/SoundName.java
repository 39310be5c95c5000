package in.veltafen.audio;

/**
 * Names for AudioManager.play's sound codes. The game only plays code 0, the background music, and
 * names none.
 */
public interface SoundName {
}
