/* Stand-in for the MultiDex library: the platform (API 21 on) loads every dex file itself, so there is nothing to install. */
package android.support.multidex;

import android.content.Context;

public class MultiDex
{
    public static void install(Context context)
    {
    }
}
