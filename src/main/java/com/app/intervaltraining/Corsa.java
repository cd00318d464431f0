package com.app.intervaltraining;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import java.util.List;
import java.util.Vector;

/**
 * The run screen: a workout from its detail screen ("tipoAll" 1 or 2 with its "allenamento"), or
 * the free run ("tipoAll" 3) with its map on a second page.
 */
public class Corsa extends FragmentActivity implements TrainingCallback
{
	private ViewPager viewPager;

	List<Fragment> fragments = new Vector<Fragment>();
	FragmentsPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_corsa);

		// A missing extra defaults to 3, the free run.
		int tipoAll = getIntent().getIntExtra("tipoAll", 3);
		if (tipoAll == 3) {
			this.fragments.add(Fragment.instantiate(this, CorsaLiberaFragment.class.getName()));
			// The map is the second pager page; list order is page order.
			this.fragments.add(Fragment.instantiate(this, MapFragment.class.getName()));
		} else {
			// StartAllenamentoFragment reads the workout from its "allenamento" argument.
			Bundle bundle = new Bundle();
			// Passed on unchanged, so a missing extra reaches the fragment as null.
			bundle.putSerializable("allenamento", getIntent().getSerializableExtra("allenamento"));
			Fragment mFragment = Fragment.instantiate(this, StartAllenamentoFragment.class.getName());
			mFragment.setArguments(bundle);
			this.fragments.add(mFragment);
		}
		// The adapter takes this list, so the fragments must all be added before this point.
		pagerAdapter = new FragmentsPagerAdapter(super.getSupportFragmentManager(), fragments);

		viewPager = (ViewPager) super.findViewById(R.id.pagerCorsa);
		viewPager.setAdapter(pagerAdapter);
	}
}
