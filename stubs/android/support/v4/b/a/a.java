/* Stand-in for the support library's obfuscated DrawableCompat, handing on to the framework's Drawable. */
package android.support.v4.b.a;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class a
{
    public static void a(Drawable drawable)
    {
        drawable.jumpToCurrentState();
    }

    public static void a(Drawable drawable, boolean mirrored)
    {
        drawable.setAutoMirrored(mirrored);
    }

    public static boolean b(Drawable drawable)
    {
        return drawable.isAutoMirrored();
    }

    public static void a(Drawable drawable, int tint)
    {
        drawable.setTint(tint);
    }

    public static void a(Drawable drawable, ColorStateList tint)
    {
        drawable.setTintList(tint);
    }

    public static void a(Drawable drawable, PorterDuff.Mode tintMode)
    {
        drawable.setTintMode(tintMode);
    }

    public static void a(Drawable drawable, float x, float y)
    {
        drawable.setHotspot(x, y);
    }

    public static void a(Drawable drawable, int left, int top, int right, int bottom)
    {
        drawable.setHotspotBounds(left, top, right, bottom);
    }
}
