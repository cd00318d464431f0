/* Stand-in for Google Analytics' obfuscated screen-view hit builder. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class j
{
    public Map<String, String> a()
    {
        return new HashMap<String, String>();
    }
}
