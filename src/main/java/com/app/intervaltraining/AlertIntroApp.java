/*
 * Shows a full-screen intro with no title bar, as three swipeable pages in a ViewPager built from
 * Intro1, Intro4 and Intro5 fragments. The "intro" extra, defaulting to 1, is passed as an
 * argument only to the Intro4 page. Closing goes through onComplete, and back presses use the same
 * path.
 */
package com.app.intervaltraining;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;
import java.util.Vector;

public class AlertIntroApp extends FragmentActivity implements TrainingCallback2 
{
	private String skipIntroKey = "non_mostrare";
	private ViewPager viewPager;
	 
    List<Fragment> fragments = new Vector<Fragment>();
    private int introType = 1;
    FragmentsPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.alert_intro);
		
		introType = getIntent().getIntExtra("intro", 1);
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("intro", introType);
		Fragment mFragment1,mFragment4,mFragment5;
		
        mFragment1 = Fragment.instantiate(this,Intro1.class.getName() );
        mFragment4 = Fragment.instantiate(this,Intro4.class.getName() );
        mFragment5 = Fragment.instantiate(this,Intro5.class.getName() );
        // Only the second page receives the bundle; the first and third pages get no arguments.
        mFragment4.setArguments(bundle);
       
        this.fragments.add(mFragment1);
        this.fragments.add(mFragment4);
        this.fragments.add(mFragment5);
        pagerAdapter = new FragmentsPagerAdapter(super.getSupportFragmentManager(),fragments);
       
       //ViewPager che mostra le pagine dell'introduzione
       viewPager = (ViewPager)super.findViewById(R.id.spazioFragment);
       viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public void onComplete() {
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// Back closes the intro the same way completing it does, instead of using the default back
		// handling.
		onComplete();
	}
}
