/*
 * Shows summary figures for a session. onAttach keeps the host activity and picks a ServiceMarker
 * listener, onCreate reads the session and starts a StatsLoadTask, and onCreateView inflates the
 * layout and runs a StatsUiRunnable on the UI thread. updateTimeText formats the stored time
 * fields as a clock string.
 */
package com.app.intervaltraining;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class RisultatoStatFragment extends Fragment {
	
	DatiAllenamento datiAllenamento;
	StatsLoadTask statsTask;
	
	TextView speedText;
	TextView distanceText;
	TextView paceText;
	TextView averageText;
	TextView caloriesText;
	TextView heartRateText;
	TextView timeText; 
	
	/**
	 * updateTimeText prints the hours, minutes and seconds fields; its parameters only decide the
	 * zero padding.
	 */
	int count1, count2;
	long hours, minutes, seconds;
	double totalSpeed;	
	
	View statsView;
	private ServiceMarker listener;
	
	protected FragmentActivity activity;		
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FragmentActivity, or this cast throws ClassCastException.
        this.activity = (FragmentActivity) activity;		
		
		// Uses the activity as the listener when it implements ServiceMarker, otherwise a wrapper.
		if (activity instanceof ServiceMarker)
			listener = (com.app.intervaltraining.ServiceMarker) activity;
		else
			listener = new ActivityStatsListener(this);
    }
		
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Context context) {  
        super.onAttach(context);    	
        // Same steps as the Activity version, with ContextStatsListener as the fallback wrapper.
        this.activity = (FragmentActivity)context;
		
		if (context instanceof ServiceMarker)
			listener = (com.app.intervaltraining.ServiceMarker) context;
		else
			listener = new ContextStatsListener(this);    
    }		

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		if (getArguments() != null) 
			datiAllenamento = (DatiAllenamento)getArguments().getSerializable("datiAllenamento");							
						
		statsTask = new StatsLoadTask(this);		
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			statsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else							
			statsTask.execute(datiAllenamento.nomeAllenamento);				
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
	     // A null container leaves nothing to attach to, so no view is created.
	     if(container == null)
	          return null;
	     else {
				
			
			statsView = inflater.inflate(R.layout.layout_risultato_statistiche, container, false);
			
			// This already runs on the UI thread, so the runnable executes at once, before
			// statsView is returned.
			activity.runOnUiThread(new StatsUiRunnable(this));
	
			return statsView;
	     }
	}
	
	// writes the stored time as hh:mm:ss, padding minutes and seconds below ten
	final void updateTimeText(double hours, double minutes, double seconds) {
		
		// Padding is decided by the parameters but the fields are printed: 1 h 5 min 9 s gives
		// 01:05:09, and 12 h 30 min 45 s gives 12:30:45.
		if(hours < 10) { 			
			if(seconds < 10) {
				if(minutes < 10)
					timeText.setText("0" + this.hours + ":0" + this.minutes +
						":0" + this.seconds);	
				else
					timeText.setText("0" + this.hours + ":" + this.minutes +
							":0" + this.seconds);
			}
			else {
				if(minutes < 10)
					timeText.setText("0" + this.hours + ":0" + this.minutes +
						":" + this.seconds);		
				else
					timeText.setText("0" + this.hours + ":" + this.minutes +
						":" + this.seconds);		
			}
		}			
		else {							
			if(seconds < 10) {
				if(minutes < 10)
					timeText.setText(this.hours + ":0" + this.minutes +
						":0" + this.seconds);		
				else
					timeText.setText(this.hours + ":" + this.minutes +
						":0" + this.seconds);										
			}
			else {
				if(minutes < 10)
					timeText.setText(this.hours + ":0" + this.minutes +
						":" + this.seconds);		
				else
					timeText.setText(this.hours + ":" + this.minutes +
						":" + this.seconds);	
			}
		}
		
	}	
}
