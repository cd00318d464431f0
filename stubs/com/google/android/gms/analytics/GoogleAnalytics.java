/* Stand-in for Google Analytics' GoogleAnalytics: a plain tracker factory that sends nothing. */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics
{
    public static GoogleAnalytics getInstance(Context context)
    {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId)
    {
        return new Tracker();
    }

    public Tracker newTracker(int configResId)
    {
        return new Tracker();
    }
}
