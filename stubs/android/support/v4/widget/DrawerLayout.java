/* Stand-in for the support library's DrawerLayout: a frame whose children with a start or end layout_gravity are drawers, hidden until opened; a tap beside an open drawer closes it. */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout
{
    public DrawerLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        closeDrawers();
    }

    /** Opens the drawer at the given edge. */
    public void openDrawer(int gravity)
    {
        // With no drawer at that edge nothing happens, unlike the library, which throws
        // IllegalArgumentException.
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++)
        {
            if (edgeOf(getChildAt(i)) == edge)
                getChildAt(i).setVisibility(VISIBLE);
        }
    }

    /** Closes every drawer. */
    public void closeDrawers()
    {
        for (int i = 0; i < getChildCount(); i++)
        {
            if (edgeOf(getChildAt(i)) != 0)
                getChildAt(i).setVisibility(GONE);
        }
    }

    /**
     * No edge swipe opens a drawer here.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            Rect bounds = new Rect();
            for (int i = 0; i < getChildCount(); i++)
            {
                View child = getChildAt(i);
                child.getHitRect(bounds);
                if (edgeOf(child) != 0 && child.getVisibility() == VISIBLE
                        && !bounds.contains((int) ev.getX(), (int) ev.getY()))
                {
                    closeDrawers();
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** Gravity.LEFT or Gravity.RIGHT for a drawer, 0 for content. */
    private int edgeOf(View child)
    {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY)
            return 0;
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return edge == Gravity.LEFT || edge == Gravity.RIGHT ? edge : 0;
    }
}
