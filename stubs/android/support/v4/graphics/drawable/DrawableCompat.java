/* Stand-in for the support library's DrawableCompat, handing on to the framework's Drawable. */
package android.support.v4.graphics.drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Each call goes straight to the framework Drawable with no API-level check, unlike the support
 * library, which picks its handling by platform version.
 */
public class DrawableCompat
{
    public static void jumpToCurrentState(Drawable drawable)
    {
        drawable.jumpToCurrentState();
    }

    public static void setAutoMirrored(Drawable drawable, boolean mirrored)
    {
        drawable.setAutoMirrored(mirrored);
    }

    public static boolean isAutoMirrored(Drawable drawable)
    {
        return drawable.isAutoMirrored();
    }

    public static void setTint(Drawable drawable, int tint)
    {
        drawable.setTint(tint);
    }

    public static void setTintList(Drawable drawable, ColorStateList tint)
    {
        drawable.setTintList(tint);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode)
    {
        drawable.setTintMode(tintMode);
    }

    public static void setHotspot(Drawable drawable, float x, float y)
    {
        drawable.setHotspot(x, y);
    }

    public static void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom)
    {
        drawable.setHotspotBounds(left, top, right, bottom);
    }
}
