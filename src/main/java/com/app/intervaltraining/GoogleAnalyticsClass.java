/*
 * Keeps one analytics Tracker per TrackerName in a map, creating each one on first request. The
 * method is synchronized, so concurrent callers receive the same cached instance.
 */
package com.app.intervaltraining;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/* class for google analytics*/
public class GoogleAnalyticsClass extends Application
{
    public enum TrackerName
    {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }

    HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();

    public synchronized Tracker getTracker(TrackerName trackerId)
	    {
	    if (!trackers.containsKey(trackerId))
		    {
		    GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
		    Tracker t = null;
		    // The app tracker is built from a property id string, the others from XML
		    // configurations; any other name gets the e-commerce one.
		    if(trackerId == TrackerName.APP_TRACKER)
			    {
			    t = analytics.newTracker("UA-00000000-0");
			    }
		    else if(trackerId == TrackerName.GLOBAL_TRACKER)
			    {
			    t = analytics.newTracker(R.xml.global_tracker);
			    }
		    else   // e-commerce tracker
			    {
			    t = analytics.newTracker(R.xml.ecommerce_tracker);
		    	 }
		    trackers.put(trackerId, t);
		    }
	    return trackers.get(trackerId);
	    }
}
