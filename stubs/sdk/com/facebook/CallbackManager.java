// Stand-in for the Facebook SDK's CallbackManager: hands login and share results to the callbacks
// registered for their request codes (see CallbackManagerImpl).
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {
		public static CallbackManager create() {
			return new CallbackManagerImpl();
		}
	}
}
