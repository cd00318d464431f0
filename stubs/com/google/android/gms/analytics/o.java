/* Stand-in for Google Analytics' obfuscated tracker base: screen name and hits go nowhere. */
package com.google.android.gms.analytics;

import java.util.Map;

public class o
{
    public void a(String screenName)
    {
    }

    public void a(Map<String, String> hit)
    {
    }
}
