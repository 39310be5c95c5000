package in.veltafen.facebook;

import in.veltafen.store.PersistenceData;

import java.util.Locale;

/**
 * The player's lives. Below the maximum, livesPerRefill lives come back every refillTime ms.
 * The state is kept in PersistenceData, read on first use because the game creates this object
 * before libGDX is up.
 */
public class LivesUtils {

	private static final String LIVES = "LIVES";
	private static final String REFILL_START = "LIVES_REFILL_START";

	private int livesPerRefill;
	private long refillTime;
	private int maxLives;

	private boolean loaded;
	private int lives;
	/** When the running refill period started, in ms. */
	private long refillStart;

	public void setConstantParameters(int livesPerRefill, long refillTime, int maxLives) {
		this.livesPerRefill = livesPerRefill;
		this.refillTime = refillTime;
		this.maxLives = maxLives;
	}

	public int getLives() {
		refill();
		return lives;
	}

	public void decreaseLifeByOne() {
		refill();
		if (lives > 0) {
			// The countdown starts when the player drops below the maximum.
			if (lives >= maxLives)
				refillStart = System.currentTimeMillis();
			save(lives - 1);
		}
	}

	/**
	 * A life given by a friend; it may take the lives above the maximum.
	 */
	public void addLifeByOne() {
		refill();
		save(lives + 1);
	}

	/**
	 * Time left to the next refill as mm:ss, or "" when the lives are full.
	 */
	public String getCurrentFormatedTime() {
		refill();
		if (lives >= maxLives)
			return "";
		long seconds = (refillTime - (System.currentTimeMillis() - refillStart)) / 1000;
		return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
	}

	private void refill() {
		long now = System.currentTimeMillis();
		if (!loaded) {
			// A new player starts with full lives.
			lives = PersistenceData.getInstance().getInteger(LIVES, maxLives);
			refillStart = PersistenceData.getInstance().getLong(REFILL_START, now);
			loaded = true;
		}
		if (lives >= maxLives)
			return;
		long periods = (now - refillStart) / refillTime;
		if (periods > 0) {
			refillStart += periods * refillTime;
			save((int) Math.min(maxLives, lives + periods * livesPerRefill));
		}
	}

	private void save(int newLives) {
		lives = newLives;
		PersistenceData.getInstance().setInteger(LIVES, lives);
		PersistenceData.getInstance().setLong(REFILL_START, refillStart);
	}
}
