/*
 * Reports whether a mobile or Wi-Fi network is connected. Mobile is checked first, and Wi-Fi only
 * when mobile is absent or not connected.
 */
package com.app.intervaltraining;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker
{
    public boolean isNetworkAvailable(final Context context) {
        boolean connected = false;
        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // getNetworkInfo returns null for a network type the device lacks, and the null check
            // lets such a device fall through to the Wi-Fi test.
            if (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) {
                connected = true;
            }
            else {
                final NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
                    connected = true;
                }
            }
            return connected;
        }
        catch (Exception ex) {
            // Any exception raised while querying, such as a missing network-state permission, is
            // printed and reported as no network.
            ex.printStackTrace();
            return false;
        }
    }
}
