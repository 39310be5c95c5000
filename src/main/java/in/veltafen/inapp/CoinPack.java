package in.veltafen.inapp;

/**
 * One store coin pack: its item id, the coins it gives and its store price.
 */
public class CoinPack {

	private String itemId;

	private int coins;

	/** The store price text; nothing fills it in yet, so it stays empty. */
	private String price = "";

	public CoinPack(String itemId) {
		this.itemId = itemId;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public int getCoins() {
		return coins;
	}

	public String getPrice() {
		return price;
	}
}
