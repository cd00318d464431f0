/* Stand-in for the support library's FragmentPagerAdapter: each page is a fragment that the given manager adds to the pager. */
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter
{
    private final FragmentManager mFragmentManager;

    public FragmentPagerAdapter(FragmentManager fm)
    {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // Unlike the library, never reuses an existing fragment.
        Fragment fragment = getItem(position);
        mFragmentManager.add(fragment, container);
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return ((Fragment) object).mView == view;
    }
}
