package com.app.intervaltraining;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports whether a network connection is up.
 */
public class NetworkChecker
{
    public boolean isNetworkAvailable(final Context context) {
        boolean b = false;
        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
            // Type 0 is mobile and type 1 is Wi-Fi. A missing network type returns null, which
            // counts as not connected.
            final NetworkInfo networkInfo = connectivityManager.getNetworkInfo(0);
            if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                b = true;
            }
            else {
                final NetworkInfo networkInfo2 = connectivityManager.getNetworkInfo(1);
                if (networkInfo2 != null && networkInfo2.getState() == NetworkInfo.State.CONNECTED) {
                    b = true;
                }
            }
            return b;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
