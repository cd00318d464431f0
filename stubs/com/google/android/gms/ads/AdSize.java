/* Stand-in for Google Mobile Ads' AdSize: a width and a height in dp. */
package com.google.android.gms.ads;

public final class AdSize
{
    // the standard banner
    public static final AdSize g = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }
}
