/* Stand-in for Google Analytics' HitBuilders: a screen view is an empty hit. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders
{
    public static class ScreenViewBuilder
    {
        public Map<String, String> build()
        {
            return new HashMap<String, String>();
        }
    }
}
