/* Stand-in for the support library's PagerAdapter: makes the pages a ViewPager shows. */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter
{
    public abstract int getCount();

    /** Makes the page at position inside container and gives the object that stands for it. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract boolean isViewFromObject(View view, Object object);
}
