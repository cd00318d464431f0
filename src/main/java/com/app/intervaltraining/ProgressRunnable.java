/*
 * Background loop that sets activity.position to each step from 0 to 5, sleeping 100 ms before
 * each step. While enabled is true, it posts a ProgressViewUpdater to the main looper.
 * LoadResultsTask2.setupPager sets enabled to false to stop the posts.
 */
package com.app.intervaltraining;

import android.os.Handler;
import android.os.Looper;

/** Fa aggiornare la ProgressBar durante il caricamento. */
class ProgressRunnable implements Runnable{
    final RiepilogoRisultatoAllenamento activity;
 
    ProgressRunnable(RiepilogoRisultatoAllenamento activity){
          this.activity = activity;
          }
                
    
    public void run() {
    	//AGGIORNO LA PROGRESS OGNI 100 MS
        for( int i=0;i<=5;i++){
            try {
              Thread.sleep(100);
              } catch (InterruptedException e) {
              // An interrupted sleep is only printed, and the loop continues.
              e.printStackTrace();
              }     
        	activity.position = i;
        	if(activity.enabled)
        		new Handler(Looper.getMainLooper()).post(new ProgressViewUpdater(this));
        	}      
        }
}
