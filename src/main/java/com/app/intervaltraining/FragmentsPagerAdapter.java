/*
 * Serves pager pages straight from a caller-supplied fragment list: the page count is the list
 * size, and position n returns the n-th fragment.
 */
package com.app.intervaltraining;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentsPagerAdapter extends FragmentPagerAdapter{
	 private List<Fragment> fragments;

     public FragmentsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
             super(fm);
             // The list is kept by reference, not copied.
             this.fragments = fragments;
     }

     @Override
     public Fragment getItem(int position) {
             return this.fragments.get(position);
     }

     @Override
     public int getCount() {
             return this.fragments.size();
     }

	

}
