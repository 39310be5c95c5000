/*
 * Wraps Google Analytics behind one lazily created instance: each call passes the Application, and
 * getTracker builds one Tracker per TrackerName on first request, caches it in mTrackers and
 * reuses it afterwards. Screen views, events, raw parameter maps and exceptions all go through the
 * APP_TRACKER entry, while onStart and onStop forward activity lifecycle straight to
 * GoogleAnalytics. The static property id is read only when the app tracker is first built, so it
 * must be set before the first send.
 */
package com.example.spice_referrer;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class Referrer {

	
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }
	
    public HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	
    private static String PROPERTY_ID = "UA-00000000-1";
	
    private static Referrer instance;
    private String global_tracker;
    private String ecommerce_tracker;
    
    
    
    private Referrer() {
		
    }
	
    public static Referrer getInstance() {
        if (instance == null) {
            instance = new Referrer();
        }
        return instance;
    }
    
    public void onCreate(Application application,String Property_id,String activity_name)
    {
    	// Setting a new id after the app tracker is cached changes nothing, because getTracker
    	// reads PROPERTY_ID only when creating the tracker.
    	PROPERTY_ID = Property_id;
		Tracker t = getTracker(application,
				TrackerName.APP_TRACKER);
	    t.setScreenName(activity_name);
	    t.send(new HitBuilders.ScreenViewBuilder().build());
    	
    }
	   

	/**
	 * Returns the cached app tracker if one exists, so a different id passed here then has no
	 * effect on the returned tracker.
	 */
	public static Tracker setPropertyId(Application application,
			String property_id) {
		PROPERTY_ID = property_id;
		return  Referrer
				.getInstance().getTracker(application,
						TrackerName.APP_TRACKER);
	}
	
	public void logCustomEvent(Application application,Activity activity,String category,String action) {
		Tracker t = getTracker(application,
				TrackerName.APP_TRACKER);
		t.send(new HitBuilders.EventBuilder()
        .setCategory(category)
        .setAction(action)
        .build());

	}


	public void sendMapParams(Application application,Activity activity, Map<String, String> map) {
		
		Tracker t = getTracker(application,
				TrackerName.APP_TRACKER);

		t.send(map);

	}

	public void onStart(Application application,Activity activity) {
		GoogleAnalytics.getInstance(application).reportActivityStart(activity);
	}

	public void onStop(Application application,Activity activity) {
		GoogleAnalytics.getInstance(application).reportActivityStop(activity);
	}
	/**
	 * Synchronized so two threads cannot both miss the cache and create separate trackers for one
	 * key; the three enable calls run once, at creation.
	 */
	private synchronized Tracker getTracker(Application application,
			TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(application);
			Tracker t = null;
			// Any name other than APP_TRACKER and GLOBAL_TRACKER falls through to the ecommerce
			// id.
			if (trackerId == TrackerName.APP_TRACKER) {
				t = analytics.newTracker(PROPERTY_ID);
			} else if (trackerId == TrackerName.GLOBAL_TRACKER) {
				t = analytics.newTracker(global_tracker);
			} else {
				t = analytics.newTracker(ecommerce_tracker);
			}
			mTrackers.put(trackerId, t);
			 t.enableAutoActivityTracking(true);
			    // Enable automatic collection of advertising identifier
			    t.enableAdvertisingIdCollection(true);
			    // Enable uncaught exception reporting
			    t.enableExceptionReporting(true);
			    
		}
		return mTrackers.get(trackerId);
	}

	public void logError(Application myApp,Exception e) {
		try {
			Tracker t = getTracker(myApp, TrackerName.APP_TRACKER);

			StringWriter sw = new StringWriter();
			// The stack trace is appended to the message; a null message is concatenated as the
			// text null.
			e.printStackTrace(new PrintWriter(sw));

			// Build and send exception.
			t.send(new HitBuilders.ExceptionBuilder().setDescription(
					e.getMessage() + ": " + sw.toString())
			.build());
		} catch (Exception ex) {
			// An Exception raised while reporting is printed here and not passed back to the
			// caller.
			ex.printStackTrace();
		}
	}

	

	

}
