/*
 * Sends the user to this app's store page to leave a review and supplies the prompt text shown
 * beforehand. redirectToAppStore tries a market: URI first, then the web store page with the same
 * intent, and shows a "Connection Failed" toast only when neither can be started.
 */
package in.veltafen.spice.game.sdk.implemation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import in.veltafen.feedbackHelper.FeedBackHelper;

public class AndroidFeedBackHelper implements FeedBackHelper {

	Context context;
	 String popUpText = "Leave us a nice review!\n\n";

	public AndroidFeedBackHelper(Context context){
		this.context=context;
	}
	
	@Override
	public void redirectToAppStore() {
		// The context must be an Activity; any other Context makes this cast throw
		// ClassCastException.
		Activity currentActivity = (Activity)context;
		String packageName = context.getPackageName();
		
		System.out.println(packageName);
		String url = "market://details?id=" + packageName;
		
		
		final Intent redirectToAppStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		System.err.println(url);
		// Falls back to the web store page when no market app handles the intent
		if(!startActivity(redirectToAppStoreIntent,currentActivity)) {
			url = "https://play.google.com/store/apps/details?id=" + packageName;
			
			System.err.println(url);
			// The same intent is reused with only its data replaced, so it keeps ACTION_VIEW.
			redirectToAppStoreIntent.setData(Uri.parse(url));
			
			if(!startActivity(redirectToAppStoreIntent,currentActivity)) {
				Toast.makeText(context, "Connection Failed", Toast.LENGTH_SHORT).show();
			}
		}
			
	}
	private boolean startActivity(Intent aIntent,Activity activity) {
		// Only ActivityNotFoundException counts as a failure; any other exception propagates to
		// the caller.
		boolean wasIntentStarted = true;
		try {
			activity.startActivity(aIntent);
		} catch (final ActivityNotFoundException e) {
            wasIntentStarted = false;
        }
		return wasIntentStarted;
	}
	
	@Override
	public String getPopupText() {
		return popUpText;
	}

}
