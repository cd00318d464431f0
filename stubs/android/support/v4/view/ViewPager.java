/* Stand-in for the support library's ViewPager: shows its adapter's current page, turns pages on a sideways swipe and tells its listener the page selected. */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows only the current page and hides the rest; pages switch at once, so onPageScrolled and
 * onPageScrollStateChanged never fire, unlike the support ViewPager.
 */
public class ViewPager extends FrameLayout
{
    public interface OnPageChangeListener
    {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter mAdapter;
    private OnPageChangeListener mListener;
    private int mCurItem;
    private final SparseArray<Object> mItems = new SparseArray<Object>();
    private final GestureDetector mSwipes;

    public ViewPager(Context context)
    {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mSwipes = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
            {
                if (Math.abs(velocityX) <= Math.abs(velocityY))
                    return false;
                setCurrentItem(mCurItem + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public void setAdapter(PagerAdapter adapter)
    {
        removeAllViews();
        mItems.clear();
        mAdapter = adapter;
        mCurItem = 0;
        populate();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener)
    {
        mListener = listener;
    }

    public void setCurrentItem(int item)
    {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored, and an out-of-range item is dropped; the support ViewPager clamps
     * it to the first or last page.
     */
    public void setCurrentItem(int item, boolean smoothScroll)
    {
        if (mAdapter == null || item < 0 || item >= mAdapter.getCount())
            return;
        boolean changed = item != mCurItem;
        mCurItem = item;
        populate();
        if (changed && mListener != null)
            mListener.onPageSelected(item);
    }

    /** Makes the current page and its neighbours, as the real pager keeps them, and shows the current one. */
    private void populate()
    {
        if (mAdapter == null)
            return;
        int last = Math.min(mCurItem + 1, mAdapter.getCount() - 1);
        for (int i = Math.max(mCurItem - 1, 0); i <= last; i++)
        {
            if (mItems.indexOfKey(i) < 0)
                mItems.put(i, mAdapter.instantiateItem(this, i));
        }
        for (int i = 0; i < getChildCount(); i++)
            onViewAdded(getChildAt(i));
    }

    @Override
    public void onViewAdded(View child)
    {
        super.onViewAdded(child);
        Object current = mItems.get(mCurItem);
        child.setVisibility(current != null && mAdapter.isViewFromObject(child, current) ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return mSwipes.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        mSwipes.onTouchEvent(ev);
        return true;
    }
}
