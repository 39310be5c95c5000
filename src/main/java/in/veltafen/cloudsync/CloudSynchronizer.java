/*
 * Saves game progress (level reached, stars, high scores, coins, sound and notification flags) to
 * the games SDK when one is attached, and copies each value into PersistenceData as a local cache
 * and fallback. Reads prefer the SDK value and fall back to the local copy when the SDK is absent
 * or returns 0 or null. initialize must run first, because most methods dereference the static
 * game field.
 */
package in.veltafen.cloudsync;

import in.veltafen.constants2.CloudSyncConstats;
import in.veltafen.game.SpiceGame;
import in.veltafen.games.GamesSDK;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.store.PersistenceData;
import in.veltafen.utils.SpiceStringUtils;

public class CloudSynchronizer {
	private static SpiceGame game;
	private static CloudSynchronizer instance;

	private CloudSynchronizer() {
	}

	public static void initialize(SpiceGame spiceGame) {
		game = spiceGame;

	}

	public static CloudSynchronizer getInstance() {
		if (instance == null) {
			instance = new CloudSynchronizer();
		}
		return instance;
	}

	/**
	 * Sends the value to the SDK when there is one, and logs an event when an SDK object exists
	 * without a games SDK; the local write happens in every case.
	 */
	public void pushInt(String key, int value) {
		if (game.getSdkObject() != null) {
			if (game.getSdkObject().getGamesSDK() != null) {
				game.getSdkObject().getGamesSDK().getGamesUtil()
						.setPropertyInt(key, value);
			} else {
				if (SpiceLoggerAgent.store != null) {
					SpiceLoggerAgent
							.logCustomEvent("SetPropertyWithoutSdk"
									, "Key=" + key + "Vaue=" + value);
				}
			}
		}
		PersistenceData.getInstance().setInteger(key, value);
	}

	public void push(String key, String value) {
		if (game.getSdkObject() != null) {
			if (game.getSdkObject().getGamesSDK() != null) {
				game.getSdkObject().getGamesSDK().getGamesUtil()
						.setPropertyString(key, value);
			} else {
				if (SpiceLoggerAgent.store != null) {
					SpiceLoggerAgent
							.logCustomEvent("SetPropertyWithoutSdk"
									, "Key=" + key + "Vaue=" + value);
				}
			}
		}
		PersistenceData.getInstance().setString(key, value);
	}

	/**
	 * Zero means not found: an SDK value of 0 is not cached and causes a local lookup, so a stored
	 * 0 looks the same as a missing key.
	 */
	public int fetchInt(String key) {
		int value = 0;
		if (game.getSdkObject() != null) {
			GamesSDK gamesSDK = game.getSdkObject().getGamesSDK();
			if (gamesSDK != null) {
				value = game.getSdkObject().getGamesSDK().getGamesUtil()
						.getPropertyInt(key);
			}

			if (value != 0)
				PersistenceData.getInstance().setInteger(key, value);
		}

		if (value == 0 && PersistenceData.getInstance() != null) {
			value = PersistenceData.getInstance().getInteger(key, 0);
		}

		return value;
	}

	/**
	 * Reads through getPropertyInt, so the remote value stays within int range before it is
	 * widened to long.
	 */
	public long fetchLong(String key) {
		long value = 0;
		if (game.getSdkObject() != null) {
			GamesSDK gamesSDK = game.getSdkObject().getGamesSDK();
			if (gamesSDK != null) {
				value = game.getSdkObject().getGamesSDK().getGamesUtil()
						.getPropertyInt(key);
			}

			if (value != 0)
				PersistenceData.getInstance().setLong(key, value);
		}

		if (value == 0 && PersistenceData.getInstance() != null) {
			value = PersistenceData.getInstance().getLong(key, 0);
		}

		return value;
	}

	/**
	 * Null means missing; a non-null SDK value is cached locally before it is returned.
	 */
	public String fetch(String key) {
		String value = null;
		if (game.getSdkObject() != null) {
			GamesSDK gamesSDK = game.getSdkObject().getGamesSDK();
			if (gamesSDK != null) {
				value = game.getSdkObject().getGamesSDK().getGamesUtil()
						.getPropertyString(key);
			}

			if (value != null)
				PersistenceData.getInstance().setString(key, value);
		}

		if (value == null && PersistenceData.getInstance() != null) {
			value = PersistenceData.getInstance().getString(key, null);
		}

		return value;
	}

	/**
	 * Returns true only when an existing stored level is raised: with 3 stored, level 5 is pushed
	 * and returns true, and level 2 returns false. A first write also pushes the level but returns
	 * false. A level above getTotalLevels or an unparseable stored value changes nothing.
	 */
	public boolean setLevelReached(int level) {
		boolean result = false;
		if (level <= game.getTotalLevels()) {
			String levelString = fetch("MaxLevelReached");

			if (levelString != null) {
				try {
					int currentLevel = Integer.parseInt(levelString);

					if (level > currentLevel) {
						levelString = SpiceStringUtils
								.getNStringForInt(level, 4);
						push("MaxLevelReached", levelString);
						result = true;
						return result;
					}
				} catch (NumberFormatException e) {
				}
			} else {
				push("MaxLevelReached", Integer.toString(level));
			}
		}
		return result;
	}

	/**
	 * Returns -1 when nothing is stored or the stored value is not an integer.
	 */
	public int getLevelReached() {
		String levelString = fetch("MaxLevelReached");
		if (levelString != null) {
			try {
				return Integer.parseInt(levelString);
			} catch (NumberFormatException e) {
			}

		}
		return -1;
	}

	public int getInAppCoins() {
		int noOfCoins = 0;
		String coinString = fetch(CloudSyncConstats.NO_OF_INAPP_COINS);
		if (coinString != null) {
			try {
				noOfCoins = Integer.parseInt(coinString);

			} catch (NumberFormatException e) {
			}
		}
		return noOfCoins;
	}

	/**
	 * An unparseable balance counts as 0; with a balance of 5, adding -8 gives -3, so the stored
	 * balance stays as it is.
	 */
	public void addInappCoins(int coinAdd) {
		String coins = fetch(CloudSyncConstats.NO_OF_INAPP_COINS);
		int currentCoins = 0;
		if (coins != null) {
			try {
				currentCoins = Integer.parseInt(coins);

			} catch (NumberFormatException e) {
			}
		}

		int value = coinAdd + currentCoins;
		if (value >= 0)// negative totals are not stored
			push(CloudSyncConstats.NO_OF_INAPP_COINS, SpiceStringUtils.getNStringForInt(
					value, 10));
	}

	/**
	 * With an SDK, posts the score in the game's order and then caches the best value the SDK
	 * reports. Without one, the highest score wins for descending games and the lowest non-zero
	 * score for ascending ones; a stored 0 means no score yet.
	 */
	public void setHighScore(int level, int score) {
		if (score > 0) {
			int highScore = PersistenceData.getInstance().getInteger(
					"LevelNumber_" + level, 0);
			if (game.getSdkObject() != null
					&& game.getSdkObject().getGamesSDK() != null) {
				if (!game.isScoringAscending())
					game.getSdkObject().getGamesSDK().getScoreHandler()
							.postHighScore("LevelNumber_" + level, score);
				else
					game.getSdkObject().getGamesSDK().getScoreHandler()
							.postHighScoreAscending("LevelNumber_" + level, score);

				highScore = game.getSdkObject().getGamesSDK()
						.getScoreHandler()
						.getHighScore("LevelNumber_" + level);
				PersistenceData.getInstance().setInteger(
						"LevelNumber_" + level, highScore);
			} else {
				if (score > highScore && !game.isScoringAscending()) {
					PersistenceData.getInstance().setInteger(
							"LevelNumber_" + level, score);
				} else if ((score < highScore || highScore == 0) && score>0&& game.isScoringAscending()) {
					PersistenceData.getInstance().setInteger(
							"LevelNumber_" + level, score);
				}
			}
		}
	}

	/**
	 * With an SDK, its value is returned even when 0, and only a positive value refreshes the
	 * local cache.
	 */
	public int getHighScore(int level) {
		int highScore = 0;
		if (game.getSdkObject() != null
				&& game.getSdkObject().getGamesSDK() != null) {
			highScore = game.getSdkObject().getGamesSDK().getScoreHandler()
					.getHighScore("LevelNumber_" + level);
			if (highScore > 0) {
				PersistenceData.getInstance().setInteger(
						"LevelNumber_" + level, highScore);
			}
		} else {
			highScore = PersistenceData.getInstance().getInteger(
					"LevelNumber_" + level, highScore);
		}
		return highScore;
	}

	/**
	 * Keeps the highest star count per level; an unparseable stored value blocks any update.
	 */
	public void setStar(int level, int star) {
		String starString = fetch("LevelMaxStar_" + level);
		if (starString != null) {
			try {
				int currentStar = Integer.parseInt(starString);

				if (star > currentStar) {
					push("LevelMaxStar_" + level, Integer
							.toString(star));
				}

			} catch (NumberFormatException e) {
			}
		} else {
			push("LevelMaxStar_" + level, Integer.toString(star));
		}
	}

	public int getStar(int level) {
		String starString = fetch("LevelMaxStar_" + level);
		if (starString != null) {

			try {
				return Integer.parseInt(starString);
			} catch (NumberFormatException e) {
			}

		}
		return 0;
	}

	public void setNotificationEnabled(boolean enabled) {
		push("NotifEnabled", String.valueOf(enabled));
		if (game != null && game.getNotificationStatusListener() != null)
			game.getNotificationStatusListener().setNotificationStatus(enabled);
	}

	public boolean isNotificationEnabled() {
		String notifEnabled = fetch("NotifEnabled");
		return (notifEnabled != null) ? Boolean.parseBoolean(notifEnabled)
				: true;
	}

	public void setSoundEnabled(boolean enabled) {
		push("SoundEnabled", Boolean.toString(enabled));
	}

	/**
	 * A missing flag counts as enabled and is written back as true, which also pushes it to the
	 * SDK.
	 */
	public boolean isSoundEnabled() {
		String soundEnabled = fetch("SoundEnabled");
		if (soundEnabled != null) {
			return Boolean.parseBoolean(soundEnabled);
		} else {
			push("SoundEnabled", "true");
			return true;
		}
	}

	public String NotificationEnabled(String key) {
		return fetch(key);
	}
	
	 /**
	  * The win count lives only in PersistenceData and is never sent to the SDK.
	  */
	 public void incrementWinCount(){
		 int winCount = getWinCount();
		 winCount++;
		 PersistenceData.getInstance().setInteger("WinCount", winCount);
	 }
	 
	 public int getWinCount(){
		 return PersistenceData.getInstance().getInteger("WinCount", 0);
	 }
	 
	 public void SetLastDatePlayed(String dateStr){
		 push("LAST_DATE_PLAYED", dateStr);
	 }
}
