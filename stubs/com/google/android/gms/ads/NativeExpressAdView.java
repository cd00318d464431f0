/* Stand-in for Google Mobile Ads' NativeExpressAdView: a plain empty view that loads nothing. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class NativeExpressAdView extends View
{
    public NativeExpressAdView(Context context)
    {
        super(context);
    }

    public void setAdSize(AdSize size) { }
    public void setAdUnitId(String adUnitId) { }
    public void loadAd(AdRequest request) { }
    public void resume() { }
    public void pause() { }
    public void destroy() { }
}
