/*
 * Checks that the support library's drawable wrapper passes work on to the drawable it wraps, and
 * that swapping the wrapped drawable moves the callback link. The nested Inner drawable records
 * the canvas it is drawn on and the tint list it receives, so each test can read back what reached
 * it. Robolectric supplies the platform classes the wrapper uses.
 */
package android.support.v7.graphics.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawableWrapperTest {

    /**
     * Records what the wrapper forwards; setAlpha, setColorFilter and getOpacity are only there to
     * make the abstract Drawable concrete.
     */
    static class Inner extends Drawable {
        Canvas drawnOn;
        ColorStateList tint;

        @Override public void draw(Canvas canvas) { drawnOn = canvas; }
        /**
         * Drawable.setTint(int) builds a ColorStateList and passes it here, so a tint set on the
         * wrapper shows up as a list.
         */
        @Override public void setTintList(ColorStateList tint) { this.tint = tint; }
        @Override public void setAlpha(int alpha) { }
        @Override public void setColorFilter(ColorFilter filter) { }
        @Override public int getOpacity() { return PixelFormat.OPAQUE; }
    }

    @Test
    public void drawingBoundsAndTintReachTheWrappedDrawable() {
        // Drawing, bounds and tint are each routed through the wrapper; the asserts below show
        // each one on the inner drawable.
        Inner inner = new Inner();
        DrawableWrapper wrapper = new DrawableWrapper(inner);
        Canvas canvas = new Canvas();

        wrapper.draw(canvas);
        wrapper.setBounds(1, 2, 30, 40);
        wrapper.setTint(Color.RED);

        assertSame(canvas, inner.drawnOn);
        assertEquals(new Rect(1, 2, 30, 40), inner.getBounds());
        // The tint comes in as a list, so its default colour is compared with the red that was
        // set.
        assertEquals(Color.RED, inner.tint.getDefaultColor());
    }

    @Test
    public void aReplacedDrawableNoLongerCallsTheWrapper() {
        Inner first = new Inner();
        DrawableWrapper wrapper = new DrawableWrapper(first);
        // Wrapping a drawable makes the wrapper its callback, as soon as the constructor returns.
        assertSame(wrapper, first.getCallback());

        Inner second = new Inner();
        wrapper.setWrappedDrawable(second);
        // After the swap, only the new drawable points back at the wrapper.
        assertNull(first.getCallback());
        assertSame(wrapper, second.getCallback());
        assertSame(second, wrapper.getWrappedDrawable());
    }
}
