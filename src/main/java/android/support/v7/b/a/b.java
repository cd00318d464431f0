package android.support.v7.b.a;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.support.v4.b.a.a;

/**
 * Wraps one drawable and forwards drawing, state, bounds, level and tint to it, so callers can
 * treat the wrapper as the drawable itself.
 */
public class b extends Drawable implements Drawable.Callback {
    private Drawable a_3;

    @Override
    public void draw(Canvas canvas) {
        this.a_3.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Bounds are pushed to the inner drawable on every change, keeping both the same size.
        this.a_3.setBounds(bounds);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        this.a_3.setChangingConfigurations(configs);
    }

    @Override
    public int getChangingConfigurations() {
        return this.a_3.getChangingConfigurations();
    }

    @Override
    public void setDither(boolean dither) {
        this.a_3.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        this.a_3.setFilterBitmap(filter);
    }

    @Override
    public void setAlpha(int alpha) {
        this.a_3.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.a_3.setColorFilter(cf);
    }

    @Override
    public boolean isStateful() {
        return this.a_3.isStateful();
    }

    @Override
    public boolean setState(int[] stateSet) {
        return this.a_3.setState(stateSet);
    }

    @Override
    public int[] getState() {
        return this.a_3.getState();
    }

    @Override
    public void jumpToCurrentState() {
        a.a(this.a_3);
    }

    @Override
    public Drawable getCurrent() {
        return this.a_3.getCurrent();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // Both calls run only when the first returns false; if this wrapper's own visibility
        // changed, the inner drawable is not told.
        return super.setVisible(visible, restart) || this.a_3.setVisible(visible, restart);
    }

    @Override
    public int getOpacity() {
        return this.a_3.getOpacity();
    }

    @Override
    public Region getTransparentRegion() {
        return this.a_3.getTransparentRegion();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.a_3.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.a_3.getIntrinsicHeight();
    }

    @Override
    public int getMinimumWidth() {
        return this.a_3.getMinimumWidth();
    }

    @Override
    public int getMinimumHeight() {
        return this.a_3.getMinimumHeight();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return this.a_3.getPadding(padding);
    }

    /**
     * Any inner invalidation redraws the wrapper, whichever drawable is passed.
     */
    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    @Override
    protected boolean onLevelChange(int level) {
        // The level is forwarded and its result reports whether the inner drawable changed.
        return this.a_3.setLevel(level);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        a.a(this.a_3, mirrored);
    }

    @Override
    public boolean isAutoMirrored() {
        return a.b(this.a_3);
    }

    @Override
    public void setTint(int tint) {
        a.a(this.a_3, tint);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        a.a(this.a_3, tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        a.a(this.a_3, tintMode);
    }

    @Override
    public void setHotspot(float x, float y) {
        a.a(this.a_3, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        a.a(this.a_3, left, top, right, bottom);
    }

    public Drawable b() {
        return this.a_3;
    }

    /**
     * Detaches the callback from the old drawable before taking the new one, so invalidations from
     * a replaced drawable no longer reach this wrapper; null is accepted and leaves nothing
     * wrapped.
     */
    public void a(Drawable wrapped) {
        if (this.a_3 != null) {
            this.a_3.setCallback(null);
        }
        this.a_3 = wrapped;
        if (wrapped != null) {
            // Registering this wrapper as callback routes the inner drawable's invalidate and
            // schedule requests through the methods below to this wrapper's own callback.
            wrapped.setCallback(this);
        }
    }

    /**
     * Every forwarding method dereferences the field, so passing null here makes later calls fail.
     */
    public b(Drawable wrappedDrawable) {
        a(wrappedDrawable);
    }
}
