/*
 * Supplies the logger's PlatformDependencies with Android facts: the app name and version from the
 * package, the secure ANDROID_ID, a display name built from Build.MANUFACTURER and Build.MODEL,
 * the SDK level, the screen size in pixels and the default locale's language. Every instance
 * method reads through SocialSdkAndroidApp.getContext(), so that context must be ready before any
 * of them is called. getVersionName is static and takes its own Context, so it can be called
 * without an instance.
 */
package in.veltafen.spice.game.mis;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import in.veltafen.logger.PlatformDependencies;
import in.veltafen.onezerokingPuzzle.SocialSdkAndroidApp;
import in.veltafen.onezerozeroone.R;

import java.util.Locale;

public class AndroidPlatformDependency implements PlatformDependencies {
	@Override
	public String appName() {
		return SocialSdkAndroidApp.getContext().getString(R.string.app_name);
	}

	@Override
	public String appVersion() {
		return getVersionName(SocialSdkAndroidApp.getContext());
	}

	public static String getVersionName(Context mctx) {
		// "1.0" is returned whenever the package lookup throws, because the catch only prints the
		// stack trace.
		String version="1.0";
		try {
			
			PackageManager pkjMngr = mctx.getPackageManager();
			String packageName = mctx.getPackageName();
			
			PackageInfo pInfo = pkjMngr.getPackageInfo(packageName,
					0);
			
			version = pInfo.versionName;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	@Override
	public String getDeviceId() {
		return Settings.Secure.getString(
				SocialSdkAndroidApp.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
	}

	@Override
	public String getDeviceModel() {
		return getDeviceName();
	}

	public String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		String deviceName="";
		// Avoids repeating the maker when the model already begins with it: manufacturer "Samsung"
		// with model "Samsung X1" gives "Samsung X1", while "samsung" with "SM-100" gives "Samsung
		// SM-100". The prefix match is case-sensitive.
		if (model.startsWith(manufacturer)) {
		    deviceName = capitalize(model);
		} else {
		    deviceName = capitalize(manufacturer) + " " + model;
		}
		return deviceName;
	}
	
	private String capitalize(String s) {
	    // Null or empty input yields "", so charAt(0) is never reached on an empty string.
	    if (s == null || s.length() == 0) {
	        return "";
	    }
	    char first = s.charAt(0);
	    if (Character.isUpperCase(first)) {
	        return s;
	    } else {
	        return Character.toUpperCase(first) + s.substring(1);
	    }
	} 


	@Override
	public String getDeviceOS() {
		// The OS is reported as the API level number, for example "30", not as a release name.
		return(""+android.os.Build.VERSION.SDK_INT);
	}

	@Override
	public String getDeviceSize() {
		int width=SocialSdkAndroidApp.getContext().getResources().getDisplayMetrics().widthPixels;
		int height=SocialSdkAndroidApp.getContext().getResources().getDisplayMetrics().heightPixels;
		
		// Width comes before height, joined by an underscore, for example "1080_1920".
		return ""+width+"_"+height;
	}

	@Override
	public String getLanguage() {
		// getDisplayLanguage gives the language name rather than its code, for example "English"
		// rather than "en".
		return Locale.getDefault().getDisplayLanguage();
	}

	@Override
	public String getServerUrl() {
		return "http://mis-logger.example/logmis?";
	}
}
