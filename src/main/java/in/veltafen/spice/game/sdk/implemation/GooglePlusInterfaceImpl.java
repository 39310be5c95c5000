/*
 * Implements GooglePlusSdk by posting a Runnable to the held Activity's UI thread for both
 * disablePlusButton and enablePlusButton; runOnUiThread runs it at once when called on that thread
 * and queues it otherwise.
 */
package in.veltafen.spice.game.sdk.implemation;

import android.app.Activity;

import in.veltafen.sdk.Interfaces.GooglePlusSdk;

public class GooglePlusInterfaceImpl implements GooglePlusSdk {

    Activity act;

    public GooglePlusInterfaceImpl(Activity act) {
		this.act = act;
	}

	@Override
	public void disablePlusButton() {
		act.runOnUiThread(new Runnable() {
		    @Override
		    public void run() {
		    }
		});
	}

	@Override
	public void enablePlusButton() {
		act.runOnUiThread(new Runnable() {
		    @Override
		    public void run() {
		    }
		});
	}

}
