// Stand-in for the device's package manager signing: every app installed on a phone is signed, so
// GET_SIGNATURES answers its signature. Robolectric installs the app unsigned; this shadow (listed in
// robolectric.properties) answers one fixed signature for a package that has none.
package in.veltafen.device;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class SignedPackageManager extends ShadowApplicationPackageManager {
	@Implementation
	@Override
	protected PackageInfo getPackageInfo (String packageName, int flags) throws PackageManager.NameNotFoundException {
		PackageInfo info = super.getPackageInfo(packageName, flags);
		if ((flags & PackageManager.GET_SIGNATURES) != 0 && info.signatures == null)
			info.signatures = new Signature[] {new Signature("0123456789abcdef")};
		return info;
	}
}
