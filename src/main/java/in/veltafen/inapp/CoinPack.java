package in.veltafen.inapp;

/**
 * One store coin pack: the coins it gives and its store price.
 */
public class CoinPack {

	private int coins;

	public CoinPack(String itemId) {
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public int getCoins() {
		return coins;
	}

	/**
	 * No store price is ever read in, so it is empty.
	 */
	public String getPrice() {
		return "";
	}
}
