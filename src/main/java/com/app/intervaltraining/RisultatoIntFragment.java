/*
 * Shows the per-interval results of a session in a list whose adapter depends on the workout type
 * tipoAll (1, 2 or 3). onCreate reads the session, plus the zone speeds for type 3, then starts an
 * IntervalListLoadTask. onCreateView inflates the layout and runs an IntervalListUiUpdater on the
 * UI thread. The fill methods append split times to three parallel lists, which updateAdapter
 * passes to whichever adapter it builds.
 */
package com.app.intervaltraining;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class RisultatoIntFragment extends Fragment {
	
	DatiAllenamento datiAllenamento;
	
	ListView listView;
	IntervalliAdapter speedAdapter;
	IntervalliVelocitaAdapter distanceAdapter;
	IntervalliDistanzaAdapter durationAdapter;
	
	/**
	 * Parallel lists: index i in each one refers to the same interval. The fill methods append to
	 * all three together and never clear them.
	 */
	ArrayList<String> labels = new ArrayList<>();
	ArrayList<Double> zoneSpeeds = new ArrayList<>();
	ArrayList<Long> secondsList = new ArrayList<>();
	ArrayList<Long> minutesList = new ArrayList<>();
	ArrayList<Long> hoursList = new ArrayList<>();
	
	IntervalListLoadTask listLoadTask;
	TextView speedTitleText, heartRateTitleText;
	View rootView;
	LinearLayout titlesLayout;	
			
	/**
	 * In updateAdapter, 0 selects the pace title and any other value selects the speed title.
	 */
	int viewMode = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (getArguments() != null) {
			datiAllenamento = (DatiAllenamento)getArguments().getSerializable("datiAllenamento");			
			if(datiAllenamento.allenamento.tipoAll == 3)
				zoneSpeeds = (ArrayList<Double>) getArguments().getSerializable("arrayVelocita");
		}					
					
		listLoadTask = new IntervalListLoadTask(this);
		
		// From Honeycomb on, the thread pool executor lets this task run alongside other
		// AsyncTasks instead of waiting in the serial default queue. That path passes no
		// parameters, while older versions pass the session name.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			listLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else							
			listLoadTask.execute(datiAllenamento.nomeAllenamento);						

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (container == null) {
            return null;
        }
		
        // A view kept from an earlier call is removed from its old parent before a new one is
        // inflated in its place.
        if(rootView != null) {
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if(parent != null)
                parent.removeView(rootView);
        }
        
		rootView = inflater.inflate(
				R.layout.layout_risultato_intervalli, container, false);
		
		// onCreateView already runs on the UI thread, so runOnUiThread executes the updater at
		// once, before rootView is returned.
		getActivity().runOnUiThread(new IntervalListUiUpdater(this));				
		
        return rootView;				
	}
	
	/**
	 * speedTitleText and listView must be set before this is called. Each call builds a new
	 * adapter from the current lists and the given viewMode.
	 */
	void updateAdapter(int viewMode) {
		

		if(viewMode == 0)
			speedTitleText.setText(getString(R.string.textPasso));
		else
			speedTitleText.setText(getString(R.string.velocita_list));
		
		// Types 1 and 2 exclude each other, and type 3 is checked separately, so any other value
		// leaves the list's adapter unchanged.
		if(datiAllenamento.allenamento.tipoAll == 1) {			
								
					distanceAdapter = new IntervalliVelocitaAdapter(getActivity(),
							R.layout.list_risultati_it, R.id.textIntervallo,
							labels, datiAllenamento.allenamento.arrayColor, secondsList,
							minutesList, hoursList,
							datiAllenamento.elncoDistanzaKm, viewMode,
							datiAllenamento.elncoPulsazInt);
					
					listView.setAdapter(distanceAdapter);
			
			
		} else if(datiAllenamento.allenamento.tipoAll == 2) {
				
				durationAdapter = new IntervalliDistanzaAdapter(getActivity(),
						R.layout.list_risultati_it, R.id.textIntervallo,
						labels, datiAllenamento.allenamento.arrayColor, secondsList,
						minutesList, hoursList,
						datiAllenamento.allenamento.arrayDurata, viewMode, 
						datiAllenamento.elncoPulsazInt);
				
				listView.setAdapter(durationAdapter);
			
		}
		
		if(datiAllenamento.allenamento.tipoAll == 3){			
			
			speedAdapter = new IntervalliAdapter(getActivity(),
					R.layout.list_risultati_it, R.id.textIntervallo,
					labels, secondsList, minutesList, hoursList,
					datiAllenamento.elncoDistanzaKm, zoneSpeeds, viewMode,
					datiAllenamento.elncoPulsazInt);
			
			listView.setAdapter(speedAdapter);									
		}			
					
	}	
	
	// splits each duration in seconds into seconds, minutes and hours
	void fillTimesFromSeconds(ArrayList<Integer> list) {
		
		for (int i = 0; i < list.size(); i++) {
			// 3725 seconds gives 5 s, 62 % 60 = 2 min and 1 h. Hours wrap at 24, so 90000 seconds
			// gives 1 h.
			final long second = list.get(i) % 60;
			final long minutes = (list.get(i) / 60) % 60;
			final long hours = ((list.get(i) / 60) / 60) % 24;

			secondsList.add(second);
			minutesList.add(minutes);
			hoursList.add(hours);
		}		
	}	
	
	// same split for durations given in milliseconds
	final void fillTimesFromMillis(ArrayList<Long> list) {
		
		for (int i = 0; i < list.size(); i++) {
			// Milliseconds are truncated to whole seconds first: 61500 ms gives 1 s and 1 min.
			final long second = (list.get(i) / 1000)  % 60;
			final long minutes = ((list.get(i) / 1000)/ 60) % 60;
			final long hours = (((list.get(i) / 1000) / 60) / 60) % 24;

			secondsList.add(second);
			minutesList.add(minutes);
			hoursList.add(hours);
		}		
	}	
	
	// non-positive durations are stored as zero
	final void fillTimesSkippingZero(ArrayList<Integer> list) {
		
		for (int i = 0; i < list.size(); i++) {
			// Zero and negative values still add an entry to each list, so list positions stay
			// aligned with the input.
			if (list.get(i) > 0) {
				final long second = list.get(i) % 60;
				final long minutes = (list.get(i) / 60) % 60;
				final long hours = ((list.get(i) / 60) / 60) % 24;

				secondsList.add(second);
				minutesList.add(minutes);
				hoursList.add(hours);
			} else {
				secondsList.add((long) 0.00);
				minutesList.add((long) 0.00);
				hoursList.add((long) 0.00);
			}
		}
	}	
}
