/*
 * Loads the saved-workout summary screen in the same way. loadResults fills
 * RiepilogoRisultatoAllenamento through loadData, lap times and splits, then sets one shared
 * Bundle on four fragments. On the UI thread, setupPager attaches them to the pager, binds the
 * SelectTab buttons and ResultPageChangeListener, stops progress updates and reveals the pager.
 */
package com.app.intervaltraining;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

class LoadResultsTask2 extends AsyncTask<String, Void, String>
{
	 final RiepilogoRisultatoAllenamento activity;
	
	 LoadResultsTask2(RiepilogoRisultatoAllenamento activity)
	 {
		super();
        this.activity = activity;
	 } protected String doInBackground(String... params){
        return loadResults(params);
	 }protected void onPostExecute(String result){
        setupPager(result);
	 }protected void onPreExecute(){
        
	 }protected void onProgressUpdate(Void... params){
        reportProgress(params);
     }

     protected String loadResults(String[] params) {
         activity.loadData();
         // computeLapTimes receives datiAllenamento.tempi only after loadData has run.
         activity.computeLapTimes(activity.datiAllenamento.tempi);
         // computeSplits returns the maximum that is stored under velocitaMax. The double is boxed
         // to a Double when it is put as a Serializable.
         double max = activity.computeSplits();
         // The keys are the same as in LoadAnalysisTask, so the same four fragment classes serve
         // both screens.
         Bundle bundle = new Bundle();
         bundle.putSerializable("datiAllenamento", activity.datiAllenamento);
         bundle.putSerializable("arrayVelocita", activity.speedLimits);
         bundle.putSerializable("arrayDistanzaGrafico", activity.distanceKm);
         bundle.putSerializable("arrayVelocitaGrafico", activity.paces);
         bundle.putSerializable("arrayPulsazioniGrafico", activity.heartRates);
         bundle.putSerializable("arrayCountColori", activity.zoneCounts);
         bundle.putSerializable("velocitaMax", max);
         Fragment fragment1 = Fragment.instantiate(activity.context, RisultatoStatFragment.class.getName());
         fragment1.setArguments(bundle);
         Fragment fragment2 = Fragment.instantiate(activity.context, RisultatoIntFragment.class.getName());
         fragment2.setArguments(bundle);
         Fragment fragment3 = Fragment.instantiate(activity.context, RisultatoGraficiFragment.class.getName());
         fragment3.setArguments(bundle);
         Fragment fragment4 = Fragment.instantiate(activity.context, RisultatoMappaFragment.class.getName());
         fragment4.setArguments(bundle);
         // The add order matches the pages the SelectTab listeners request: Stat 0, Int 1, Grafici
         // 2, Mappa 3.
         activity.fragments.add(fragment1);
         activity.fragments.add(fragment2);
         activity.fragments.add(fragment3);
         activity.fragments.add(fragment4);
         // setupPager receives this string but does not read it.
         return "Executed";
	 }protected void reportProgress(Void...values){
        
	 }protected void setupPager(String s){
		 activity.resultsAdapter = new FragmentsPagerAdapter(activity.getSupportFragmentManager(),activity.fragments);
			
		activity.viewPager = (ViewPager)activity.findViewById(R.id.pagerRisultato);
		activity.viewPager.setAdapter(activity.resultsAdapter);
		activity.viewPager.setOnPageChangeListener(new ResultPageChangeListener(this));
		Button buttonStat = (Button)activity.findViewById(R. id.buttonStat);
		buttonStat.setOnClickListener(new SelectTabStatListener(this));
		Button buttonInt = (Button)activity.findViewById(R. id.buttonInt);
		buttonInt.setOnClickListener(new SelectTabIntListener(this));
		Button buttonGrafici = (Button)activity.findViewById(R. id.buttonGrafici);
		buttonGrafici.setOnClickListener(new SelectTabGraficiListener(this));
		Button buttonMap = (Button)activity.findViewById(R. id.buttonMap);
		buttonMap.setOnClickListener(new SelectTabMappaListener(this));
		    
			// Setting enabled to false stops ProgressRunnable from posting further updates.
			activity.enabled = false;
			activity.progressBar.setVisibility(View.GONE);
			activity.viewPager.setVisibility(View.VISIBLE);
			activity.loadTask.cancel(true);
	 }
}
