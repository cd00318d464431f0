/*
 * Tracks a distance-based interval workout from location fixes, smoothing each fix, adding up the
 * distance and driving the on-screen views and spoken cues. The constructor binds the views and
 * the workout, starts location updates through refreshLocation, sets up text-to-speech and
 * registers a call-state listener. Each fix enters onLocationChanged. filterLocation appends a
 * smoothed point to workoutData, and the last two stored points extend totalDistance.
 * totalDistance in metres is then compared with the running targetDistance to advance segmentIndex
 * and announce segments through onSegmentChanged. Fixes only count after startTracking, and
 * stopTracking removes the listeners and releases speech.
 */
package com.app.intervaltraining;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/* ripetute GPS tracker class*/
public class GPSTrackerRipetute extends Service implements	LocationListener, TextToSpeech.OnInitListener
    {
    /**
     * Static, so the value is shared by every instance of the tracker.
     */
    public static boolean inCall;
    public static boolean resumePending;
    Thread initThread;
    TelephonyManager telephonyManager;
    TextToSpeech tts;
    HashMap<String, String> ttsParams;
    final Context context; 
    Location lastLocation;
    protected LocationManager locationManager;    

    /**
     * Passed as the minimum distance to requestLocationUpdates, together with a 1000 ms minimum
     * interval.
     */
    private final float minDistanceMeters = 3;   // minimum distance between two points
    
    private long lastFilterTime;
    private double filteredLatitude;
    private double filteredLongitude;
    /**
     * A negative value means no fix has been filtered yet; filterLocation then seeds the filter
     * from that fix and does not store it.
     */
    private float estimateVariance = -1.0f;
    /**
     * Floor in metres for the reported accuracy, so the squared accuracy in the filter gain never
     * drops below 1.
     */
    private final float minAccuracy = 1.0f;

    boolean gpsEnabled = false;
    boolean gpsActive = false;
    /**
     * Cleared after the halfway check first passes, so the halfway cue is attempted once per
     * workout.
     */
    boolean halfwayAnnouncePending = true;
    boolean workoutStarted = false;  // start workout flag

    /**
     * Kept in kilometres, because computeDistance returns km; it is multiplied by 1000 wherever it
     * is compared with the metre-based segment lengths.
     */
    private double totalDistance;
    private double currentSpeed;

    int phoneState;
    private long lastLocationTime;
    
    private double userWeight;

    double userParam;   // Calories Burned calculation parameter
    double latitude, longitude;
    /**
     * Supplied by the caller; entry 3 is read as userParam, and the whole list is passed to
     * getIntensityMessage.
     */
    ArrayList<Double> speedHistory = new ArrayList<Double>();
    /**
     * Speeds in km/h from the accepted fixes, emptied at each distance-triggered segment change.
     */
    ArrayList<Double> speedSamples = new ArrayList<Double>();
    TextView gpsStatusView; 
    TextView gpsStatusText;
    TextView distanceText;
    TextView speedText;
    TextView paceText;
    TextView caloriesText;
    ProgressBar progressBar;
    TextView remainingText;
    LinearLayout backgroundLayout;

    Allenamento workout;
    DatiAllenamento workoutData; 
    IntervalCalculator formatter = new IntervalCalculator(); 
    
    int speechVolume = 10;
    int savedVolume;
    int coordCount;
    int initCount = 0;
    boolean locationResetDone = false;
    /**
     * Set when a segment is reached by distance and cleared after its mid-segment feedback, so the
     * feedback is given at most once per segment.
     */
    boolean segmentChangePending = false;

    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Moves past each segment once it is announced; it equals arrayDurata.size() after the last
     * segment starts and goes one higher at the workout end.
     */
    private int segmentIndex;  // index del segmento corrente dell'allenamento
    /**
     * Cumulative metres at which the next segment change fires; it starts at the first segment's
     * length and grows by each announced segment's length.
     */
    private int targetDistance;
    boolean trackingActive = false;
    int stepCounter;
    /**
     * "0" is treated as no pulse source: only then is speed written to speedText, and heart-rate
     * averages are skipped.
     */
    private String pulseSource = "0";

    private boolean splitsEnabled = false;
    private boolean announceDistance = false;
    private boolean announceDuration = false;
    private boolean announceSpeed = false;
    private boolean announcePace = false;
    private boolean announceHeartRate = false;
    long splitStartMillis = 0;
    long lastSplitSeconds = 0;
    double segmentStartDistance = 0.0;
    double expectedSplitKm = 0.0;
    int pulseStartIndex = 0;
    
    @SuppressLint("Instantiatable")
 public GPSTrackerRipetute(Context context,  Allenamento workout, TextView gpsStatusView, TextView gpsStatusText, 
		 TextView distanceText,TextView speedText, TextView paceText, TextView caloriesText,ProgressBar progressBar,TextView tvAttenzione,LinearLayout linearLayout,  
		 ArrayList<Double> speedHistory, double weight)   // constructor
    	{
    	this.context = context;
    	this.gpsStatusView = gpsStatusView;
    	this.gpsStatusText = gpsStatusText;
    	this.distanceText = distanceText;
    	this.speedText = speedText;
    	this.paceText = paceText;
    	this.caloriesText = caloriesText;
    	this.progressBar = progressBar;
    	this.remainingText = tvAttenzione;
    	this.backgroundLayout = linearLayout;
    	this.workout = workout;
    	this.workoutData = new DatiAllenamento();
    	workoutData.allenamento = workout; //set object into DatiAllenamento
    	this.speedHistory = speedHistory;
    	this.userWeight = weight;
    	this.segmentIndex = 0;
    	this.stepCounter = 0;
    	// Reads element 0, so arrayDurata needs at least one segment.
    	this.targetDistance = workout.arrayDurata.get(segmentIndex);
    	audioManager = (AudioManager) 
			    this.context.getSystemService(Context.AUDIO_SERVICE); 
    	
    	refreshLocation();   // check GPS
		// Reads element 3, so speedHistory must hold at least four values.
		userParam = this.speedHistory.get(3);  // user param from calorie calculation
		initSpeech();
    	registerPhoneListener();
	}
    


  //check GPS status and obtain coordinates
    public Location refreshLocation() 
	    {	
			try
            	{
			    locationManager = (LocationManager) context
			 		    .getSystemService(LOCATION_SERVICE);                
			    // check GPS status
			    gpsEnabled = locationManager
			    			  .isProviderEnabled(LocationManager.GPS_PROVIDER);
			    // Updates are requested only when the GPS provider is enabled; otherwise gpsActive
			    // keeps its earlier value.
			    if(gpsEnabled)
			    	{
				    gpsActive = true;
				 // check data from previous execution
					if(lastLocation ==  null)
	                    {
	                    requestLocationUpdates();
	                    if (locationManager != null && lastLocation !=  null) 
						    {
	                    	if(! locationResetDone)
		                    	{
	                    	    // reset position
	                    		lastLocation .reset();
	                    	    // The flag makes the reset happen only once per tracker.
	                    	    locationResetDone = true;
		                    	}
						    latitude = lastLocation .getLatitude();   // obtain coordinates
						    longitude = lastLocation .getLongitude();
						    }
						}			    
			    	} 
			    }catch (Exception e) 
		    		{
			    	// Any failure, such as a missing location permission, is printed, and the
			    	// method still returns lastLocation.
			    	e.printStackTrace();
		    		}
			return lastLocation ;
        }

    /**
     * Registers this listener with both the best enabled fine provider and the best enabled coarse
     * provider, so fixes from either one reach onLocationChanged.
     */
    private void requestLocationUpdates() {
        Criteria criterion = new Criteria();
        criterion.setAccuracy(Criteria.ACCURACY_FINE);
        Criteria coarseCriteria = new Criteria();
        coarseCriteria.setAccuracy(Criteria.ACCURACY_COARSE);
        String fineLocationProvider = locationManager.getBestProvider(criterion, true);
        String coarseLocationProvider = locationManager.getBestProvider(coarseCriteria,
                true);
        locationManager.requestLocationUpdates(fineLocationProvider, 1 * 1000, minDistanceMeters,
        		GPSTrackerRipetute.this);
        locationManager.requestLocationUpdates(coarseLocationProvider, 1 * 1000, minDistanceMeters,
        		GPSTrackerRipetute.this);
    }


    /**
     * Removes this listener from every provider and from the call state before shutting down
     * speech.
     */
    public void stopTracking()
	    {
	    if(locationManager != null)
		    {
		    locationManager.removeUpdates(GPSTrackerRipetute.this);     
		    } 
	    // telephonyManager is set by registerPhoneListener in the constructor, so this relies on
	    // construction having completed.
	    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        releaseResources();        
    	}
    
    public DatiAllenamento getWorkoutData()   //return workout class
    	{
    	return this.workoutData;
    	}
    
    public double getCurrentSpeed() 
	    { 
	    currentSpeed = 0;
	    // With more than four samples, the result is the mean of the last two, e.g. 10.0 and 12.0
	    // give 11.0 km/h. Otherwise it uses lastLocation's speed converted from m/s, then the last
	    // sample, and it stays 0 if none of these exist.
	    if (speedSamples.size()> 4)
		    {
		    double previousSpeed = speedSamples.get(speedSamples.size()-2); 
		    double lastSpeed =  speedSamples.get(speedSamples.size()-1);

		    currentSpeed = (previousSpeed+lastSpeed)/2; 
		    }
	    else if (lastLocation != null)  // get last known element from location manager
		    {
		    currentSpeed = lastLocation.getSpeed()*3.6;
		    }
	     else if(speedSamples.size()>0) // get last known element from our sample array
		    {
		    currentSpeed = speedSamples.get(speedSamples.size()-1);
		    } 
	    return currentSpeed;
	    }
    
    public void setPulseSource(String source) { this.pulseSource = source; }
    public void clearSpeedSamples() { this.speedSamples.clear(); }

    public float computeDistance(double startLat, double startLong, double endLat, double endLong)
	    { 
    	float[] result = new float[1];
        Location.distanceBetween(startLat, startLong, endLat, endLong, result);
        // For example, a 250 m gap gives 0.25.
        return result[0]/1000;   // return value is in meters so divide by a thousand
    	}

    /**
     * Until this is called, onLocationChanged only updates the GPS status text.
     */
    public void startTracking() { this.trackingActive = true; this.workoutStarted = true; }

    void pauseTracking()
	    {
	    // Only detaches location updates; trackingActive, the distance and the segment state are
	    // kept.
	    if(locationManager != null)
		    {
		    locationManager.removeUpdates(GPSTrackerRipetute.this);
		    }
	    }

    public boolean isGpsActive()   //return true if gps is activated
    	{
    	return gpsActive;
    	}  

	    @Override
	    public void onLocationChanged(Location location)
	    	{ 
	    	if(trackingActive)
	    		 {
    			// Fixes with zero speed are neither filtered nor added to the distance, so
    			// standing still stores no points.
    			if (location != null && location.getSpeed()!= 0) // Got a location update
				    {
				    longitude = location.getLongitude();
				    latitude = location.getLatitude();
				    lastLocationTime = location.getTime();
				    float gpsAccuracy = location.getAccuracy();

				    filterLocation(latitude, longitude, gpsAccuracy, lastLocationTime);
				    // On the first moving fix, filterLocation has only seeded the filter, and
				    // workoutData is then cleared once, so stored coordinates begin with the next
				    // fix.
				    if (initCount <1)
				    {
				    	workoutData.cancellaDati();
				    	initCount++;
				    }
				    coordCount = workoutData.sizeCoord(); 
				    // Distance is added only once more than three points are stored, and each time
				    // it adds the gap between the last two points. When the fourth point arrives,
				    // the gap between points 3 and 4 is added, and the first two gaps are never
				    // counted.
				    if (coordCount > 3)
					    { 
					    totalDistance = totalDistance + 
							    computeDistance(
								    workoutData.getLat(coordCount  -2),
									workoutData.getLong(coordCount -2),
									workoutData.getLat(coordCount -1),
									workoutData.getLong(coordCount -1));
					    }
				    }
			 
    			// The views are refreshed for any non-null fix once two points exist, including
    			// zero-speed fixes.
    			if (location!=null && workoutData.sizeCoord()> 1 )
				    {
				    String displayDistance = String.format("%.2f", totalDistance);
				    distanceText.setText(displayDistance);
				    gpsStatusText.setVisibility(View.INVISIBLE);
				    gpsStatusView.setVisibility(View.VISIBLE);
				    currentSpeed = location.getSpeed()*3.6; 
				    if (pulseSource.equals("0"))
				    	{
				    	speedText.setText(String.format("%.1f", currentSpeed));
				    	}
				    speedSamples.add(currentSpeed); // write speed in array 
				    String pace = formatter.formatPace(currentSpeed); // compute pace
				    paceText.setText(pace); // mostra il ritmo come stringa
				    updateCalories();
				    // Progress is in metres, e.g. 1.234 km gives 1234.
				    progressBar.setProgress((int)(totalDistance *1000)); // uses mt
				    updateRemainingText();
				    }
				 
    			// While the first segment has not been passed, its colour is reapplied on each
    			// fix.
    			if(segmentIndex==0)
    				{
    				setSegmentBackground(workout.arrayColor.get(segmentIndex));
    				}
    			 
    			 // This branch announces segment 0 and moves to index 1 without changing
    			 // targetDistance, which already holds the first segment's length.
    			 if(segmentIndex==0 && workoutStarted == true && workoutData.sizeCoord() > 0) 
				    {
					if(segmentIndex < workout.arrayDurata.size())
						{ 
						onSegmentChanged(workout.arrayDurata.get(segmentIndex), segmentIndex);
						}
					segmentIndex++; 
				    }
				else if(totalDistance*1000>=targetDistance&& segmentIndex < workout.arrayDurata.size()&& workoutStarted == true ) 
					{
					if(segmentIndex < workout.arrayDurata.size())
						{
						onSegmentChanged(workout.arrayDurata.get(segmentIndex), segmentIndex);
						setSegmentBackground(workout.arrayColor.get(segmentIndex));
						targetDistance=workout.arrayDurata.get(segmentIndex)+targetDistance;
						}
					segmentChangePending = true;

					clearSpeedSamples(); 
					segmentIndex++;
					}
				else if(totalDistance*1000>=targetDistance&& segmentIndex ==  workout.arrayDurata.size()) 
					// workout end 
					{
					if(segmentIndex ==  workout.arrayDurata.size())
						{
						onSegmentChanged(workout.arrayDurata.get(segmentIndex-1), segmentIndex);
						}
					backgroundLayout.setBackgroundResource(R.drawable.background_corsa);
					segmentIndex++;   // index increases with each new segment
					}
    			
    			
     				// durataTot is compared in metres, so the cue plays once the distance reaches
     				// half the workout total.
     				if(totalDistance *1000 >= workout.durataTot/2 && halfwayAnnouncePending
     						)  // half of workout
					    {
					    if(audioManager.requestAudioFocus(audioFocusListener,
							    AudioManager.STREAM_MUSIC,
							    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
							    == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)// got audio focus                 
						    {
						    if (tts != null)
						    {                	   
							String textSpeech = context.getString(R.string.metaAllenamento);
							tts.speak(textSpeech, TextToSpeech.QUEUE_ADD, ttsParams);
						    	}  
						    }
					             // Cleared even when audio focus is refused or tts is null, so the
					             // halfway cue is not retried.
					             halfwayAnnouncePending = false; // flag for announcement
					    }

					if(segmentIndex > 0)
						{
						if(segmentIndex < workout.arrayDurata   // check if segments remain 
						.size()  )  
							{ // fifty percent prior to segment change
								// The running segment is segmentIndex-1, because the index is
								// advanced right after an announcement. Feedback fires when the
								// remaining metres are at most half its length: for a 200 m
								// segment ending at 600, this happens from 500 m on.
								// segmentChangePending is set only by the distance branch, so this
								// starts with the second segment.
								if(targetDistance-totalDistance*1000 <= workout.arrayDurata.get(segmentIndex-1)/2 && segmentChangePending)
								{
								announceTargetFeedback(workout.arrayColor.get(segmentIndex-1)); 
								segmentChangePending = false;
								}

							}
						}
	    		 }
				 else
					 {
					 // A fix arriving before tracking starts only confirms the GPS signal on
					 // screen.
					 if(location!=null)
						 {
						 gpsStatusText.setText(context.getString(R.string.segnaleGPSoK));
						 }
					 }
		}
    
    private void updateRemainingText() 
	    {
        // Up to the workout end, this shows the whole metres left to targetDistance, floored at 0.
        // Once segmentIndex passes the segment count, it shows the stop label instead.
        if (segmentIndex  <= workout.arrayDurata.size())
		    {
		    double remainingMeters = targetDistance- totalDistance*1000; 

		    if (remainingMeters > 0)
			    {
			    remainingText.setText(
					    Integer.toString((int) remainingMeters)+ " " + context.getString(R.string.metri));
			    }
		    else 
			    {
			    remainingText.setText("0"+ " "+ context.getString(R.string.metri));
			    }
		    }
		else 
			{
			remainingText.setText(context.getString(R.string.buttonStop));  
			}
		}
    final void initSpeech()
	    {
    	SharedPreferences impostazioniRipit = context.getSharedPreferences("ImpostazioniRipit", Context.MODE_PRIVATE);
   	 	// Falls back to 10 when no volume has been saved.
   	 	speechVolume = impostazioniRipit.getInt("volume", 10);
    	audioManager = (AudioManager)
    			this.context.getSystemService(Context.AUDIO_SERVICE); 

	    // set parameters for speech               
	    ttsParams = new HashMap<String, String>();
	    // Speech goes to STREAM_MUSIC, the same stream named in every audio-focus request.
	    ttsParams.put(TextToSpeech.Engine.KEY_PARAM_STREAM, 
			    String.valueOf(AudioManager.STREAM_MUSIC));
	    ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "you_utterance_id");
	    audioFocusListener = new RipetuteAudioFocusListener(this);
	    // The engine reports readiness later through onInit.
	    tts = new TextToSpeech(this.context, this);
	    }
	    
    @SuppressLint("NewApi")
	@Override
	    public void onInit(int status) 
	        {
			// The thread is kept in initThread so releaseResources can interrupt it.
			initThread = new GPSTrackerRipetuteSpeech(GPSTrackerRipetute.this, status);
	        initThread.start();        
	        }
    

    public void updateCalories() 
	    {
    	// Recomputed on each refreshed fix from the weight, the distance in km and userParam.
    	double kcal = formatter.applyBonus(
				userWeight,
				totalDistance,
	    		userParam);// estimate burned calories
	    caloriesText.setText(String.format("%.0f", kcal));
		}

    private void announceTargetFeedback(Integer intensityLevel)
    {
        double currentSpeed = getCurrentSpeed();
        // No feedback is spoken when the current speed is 0.
        if (currentSpeed != 0)
            {
	        // Compute and announce status
            String feedbackMessage = formatter.getIntensityMessage(
            context,
            speedHistory,
            currentSpeed,intensityLevel);
            if(audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                    == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)// got audio focus                 
            {
            if (tts != null)
            	{                	   
            	// QUEUE_ADD lets any speech already playing finish first.
            	tts.speak(feedbackMessage, TextToSpeech.QUEUE_ADD, ttsParams);
                } 
            }   
            }
    }
	    
    private void setSegmentBackground(Integer intensity) 
	    {
    	int backgroundResource = formatter.getColorDrawable(intensity); 
    	
	    backgroundLayout.setBackgroundResource(backgroundResource);
	    }
	    
    @Override
	    public void onProviderDisabled(String provider) {}

    @Override
	    public void onProviderEnabled(String provider) {}

    @Override
	    public void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override
	    public IBinder onBind(Intent arg0) {
	        return null;
				}
	    
    public void onSegmentChanged(Integer segmentDuration, int index) 
    	{
    	int avrgPulse = 0;// default average BPM
    	// Speaks the colour name and length of the first segment, then zeroes the split clock and
    	// start distance. With a pulse source and heart-rate cues on, it also marks the last
    	// stored pulse sample as the start of the segment's average.
    	if (index == 0) // first segment
    		{
    		// announce the segment
    		speakMessage(formatter.getColorName(GPSTrackerRipetute.this.context,
    								workout.arrayColor.get(
    			       	 				index)) + " " +
					context.getString(R.string.per) + " "+ segmentDuration + " " +
					context.getString(R.string.metri));
    		splitStartMillis = System.currentTimeMillis();  // zero split time
    		segmentStartDistance = totalDistance; // distance at split start
    		if (!pulseSource.equals("0") && announceHeartRate)
    			{
    			this.pulseStartIndex = workoutData.elencoPulsazioni.size() - 1;
    			}
    		}
    	else if (index >0 && index < workout.arrayDurata.size())
	        {
	        speakMessage(formatter.getColorName(GPSTrackerRipetute.this.context,
	        		workout.arrayColor.get(
	        				index)) + " " +
			context.getString(R.string.per) + " "+ segmentDuration + " " +
			context.getString(R.string.metri));
	        if(splitsEnabled)
	        	{
					// The split time is the whole seconds since the previous segment change, and
					// the expected split is the previous segment's length in km, e.g. 400 gives
					// 0.4.
					lastSplitSeconds = (System.currentTimeMillis() - splitStartMillis)/1000;
					expectedSplitKm = workout.arrayDurata.get(index-1)/(double)1000;
					splitStartMillis = System.currentTimeMillis();
					if (!pulseSource.equals("0")&& announceHeartRate) // add heart rate
						{
						int sum = 0;
						int count = 0;
						ArrayList<Integer> pulseSamples = workoutData.elencoPulsazioni;
						for(int i = this.pulseStartIndex; i < pulseSamples.size(); i++) 
							{
							int sample = pulseSamples.get(i);
							sum = sum + sample;
							count ++;
							}
						// Integer mean of the pulse samples stored since pulseStartIndex, so any
						// fraction is dropped.
						avrgPulse = sum/count;
						}
	        	}
				// Split processing
			if(splitsEnabled && index!= 0 && expectedSplitKm!= 0)
				{
			    if(audioManager.requestAudioFocus(audioFocusListener,
			    		AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
	                    == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)// got audio focus                 
	                {
	                Handler handler = new Handler(Looper.getMainLooper());
	                // The split cue is posted to the main thread 5000 ms later with the average
	                // pulse and segment index.
	                handler.postDelayed(new RipetuteRunnable( GPSTrackerRipetute.this,avrgPulse,index), 5000);
	                }
				}
	        }
    	else if( index ==  workout.arrayDurata.size() )
        	{
        	speakMessage(context.getString(R.string.fineAllenamento));
        	
        	if(splitsEnabled)
        		{
        		// Elapsed seconds are counted from the first stored time, so at least one point
        		// must be stored.
        		long elapsed = (System.currentTimeMillis() - workoutData.tempi.get(0))/1000;
        		int  sessionAvgPulse = 0;
	 			if (!pulseSource.equals("0")&& announceHeartRate) // add heart rate
					{  
					ArrayList<Integer> bpmValues = workoutData.elencoPulsazioni;
					int sum = 0;
					for (int i = 0; i < bpmValues.size();i++)
						{
						int currentBpm = bpmValues.get(i);
						sum = sum +currentBpm;
						}
						// Integer mean over every stored pulse sample of the session.
						sessionAvgPulse = sum/(bpmValues.size());
	 				
					}
				 	if(splitsEnabled && totalDistance != 0)  // there was movement   
				 		{
				 		if(audioManager.requestAudioFocus(audioFocusListener,
				 				AudioManager.STREAM_MUSIC,
				 				AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
				 				== AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
				 		   	{
						 		// A minimum session duration of 1000 passes both the 50 and the
						 		// 100 checks inside announceSummary.
						 		announceSummary(elapsed, totalDistance, sessionAvgPulse, 1000);
				 		  	}   
				 		} 
        			
             	      
        		}
        	}
    	}
    
    private void speakMessage(String textToSpeak)
	    {
	    if(audioManager.requestAudioFocus(audioFocusListener,
			    AudioManager.STREAM_MUSIC,
			    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
			    == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)// got audio focus	    	
		   	{
			if (tts != null)
			    { 
			    // QUEUE_FLUSH drops any queued speech, so the segment name is heard at once,
			    // unlike the QUEUE_ADD cues elsewhere.
			    tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, ttsParams);
			    }
		   	} 
	    }

	public void filterLocation(double latitude, double longitude, float accuracy, long timestamp) {
		// For example, a reported accuracy of 0.4 is raised to 1.0.
		if (accuracy < minAccuracy) {
			accuracy = minAccuracy;
		}
		// The first point only seeds the estimate; nothing is stored for it.
		if (estimateVariance < 0.0f) {// First point
			lastFilterTime = timestamp;
			filteredLatitude = latitude;
			filteredLongitude = longitude;
			estimateVariance = accuracy * accuracy;
		} else {
			long timeDelta = timestamp - lastFilterTime;
			if (timeDelta > 0) {
				float maxSpeed = 3.0f; // assumed speed in metres per second
				// The uncertainty grows with elapsed milliseconds, e.g. 2000 ms adds 2000 × 9 /
				// 1000 = 18.
				estimateVariance += timeDelta * maxSpeed * maxSpeed / 1000.0f;
				lastFilterTime = timestamp;
			}

			// Simple Kalman gain formula
			float k = estimateVariance / (estimateVariance + accuracy * accuracy);
			filteredLatitude += k * (latitude - filteredLatitude);
			filteredLongitude += k * (longitude - filteredLongitude);
			estimateVariance *= (1 - k);

			// Latitude, longitude, time and pulse are appended together on each filtered fix,
			// which keeps the lists index-aligned for getLat, getLong and tempi.
			workoutData.addLatitudine(filteredLatitude);
			workoutData.addLongitudine(filteredLongitude);
			workoutData.addTempo(timestamp);
			workoutData.addPulsazioni(pulseSource);
		}
	}

    	
	

    // stop the speech thread and release text to speech
    void releaseResources() 
    	{
        try
        	{
        	// initThread stays null if onInit never ran, and the resulting NullPointerException is
        	// ignored.
        	initThread.interrupt();
        	} 
        catch(NullPointerException e) 
        	{
        	
        	}
        if(tts!=null) 
	        {
	        tts.stop();
	        tts.shutdown(); 
	        // Set to null so the later tts != null checks skip speaking.
	        tts = null;
	        }
		}
    PhoneStateListener phoneStateListener;
    private void registerPhoneListener() 
		{
		telephonyManager = 
				(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	    // Kept in a field so stopTracking can unregister the same instance.
	    phoneStateListener = new RipetutePhoneStateListener(this);
		telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);		
		}

	void announceSummary(long elapsedSeconds, double totalKm, int avrgPulse, int minSessionDuration)
		{
		// Each block below runs only when its flag is set, and all of them queue after any speech
		// in progress. Distances of 2.35 km are spoken as 2 kilometres and 350 metres, 1.2 km uses
		// the singular unit, and 0.8 km becomes 800 metres.
		if(announceDistance && minSessionDuration > 50)
	    	{
	    	String output;
	    	if(totalKm >= 1.0 )
	    		{
	    		double decimalPart = ((totalKm - (int)totalKm) *1000);
	    		if(totalKm >= 2.0 )
	    			{
	    			output = "";	
	    			output=  output.concat(String.format("%.0f", Math.floor(totalKm))).concat(" ").concat(context.getString(R.string.chilometri)).concat(" ").concat(context.getString(R.string.and)).concat(" ");
	    			}
	    		else 
	    			{
	    			output = "";	
	    			output=  output.concat(String.format("%.0f", Math.floor(totalKm))).concat(" ").concat(context.getString(R.string.chilometro)).concat(" ").concat(context.getString(R.string.and)).concat(" ");
	    			}

	    		output =  output.concat(String.format("%.0f", decimalPart)).concat(" ").concat(context.getString(R.string.metri)).concat(" ");
	    		}
	    	else 
	    		{
	    		double metri = (totalKm)*1000;
	    		output = ""; 
	    		output = output.concat(String.format("%.0f", metri)).concat(" ").concat(context.getString(R.string.metri)).concat(" ");
	    		}
	    	if (tts != null)
	    		{   
	    		tts.speak(context.getString(R.string.distanza_list), TextToSpeech.QUEUE_ADD, ttsParams);  
	    		tts.speak(output, TextToSpeech.QUEUE_ADD, ttsParams); 
	    		}   
	    	}  
	    if(announceDuration)
	    	{
	    	// For 3725 s this gives 1 hour, 2 minutes and 5 seconds; hours wrap at 24.
	    	double secondsDecimal = (elapsedSeconds %60 );
	    	long totalMinutes = elapsedSeconds /60; 
	    	double minutesDecimal = totalMinutes %60 ; 
	    	double hoursDecimal = (totalMinutes/60) %24; 
	    	String output = "";
	    	if(hoursDecimal ==  1.0)
	    		{
	    		output=  output.concat(String.format("%.0f", hoursDecimal)).concat(" ").concat(context.getString(R.string.ora)).concat(" ").concat(context.getString(R.string.and)).concat(" ");
	    		}
	    	else if(hoursDecimal > 1.0)
	    		{
	    		output=  output.concat(String.format("%.0f", hoursDecimal)).concat(" ").concat(context.getString(R.string.ore)).concat(" ").concat(context.getString(R.string.and)).concat(" ");
	    		}
	    	if(minutesDecimal ==  1.0)
	    		{
	    		output=  output.concat(String.format("%.0f", minutesDecimal)).concat(" ").concat(context.getString(R.string.minuti)).concat(" ").concat(context.getString(R.string.and)).concat(" ");
	    		
	    		}
			else if(minutesDecimal > 1.0)
				{
	    		output=  output.concat(String.format("%.0f", minutesDecimal)).concat(" ").concat(context.getString(R.string.minuti)).concat(" ").concat(context.getString(R.string.and)).concat(" ");
    			}
	    	output = output.concat(String.format("%.0f", secondsDecimal)).concat(" ").concat(context.getString(R.string.seconds));
			if (tts != null)
			    {   
				tts.speak(context.getString(R.string.durata), TextToSpeech.QUEUE_ADD, ttsParams);
				tts.speak(output, TextToSpeech.QUEUE_ADD, ttsParams); 
				}  
			}
	    // Speed is spoken when pace is off, or when both are on and minSessionDuration exceeds
	    // 100.
	    if(announceSpeed && (!announcePace || announcePace && minSessionDuration > 100))
	    	{
	    	// km divided by hours: 2 km in 600 s gives 12.0 km/h.
	    	double avgSpeed = (totalKm / ((elapsedSeconds)/3600.0));  
	    	String output = "";	
	    	output=  output.concat(String.format("%.1f", avgSpeed)).concat(" ").concat(context.getString(R.string.kmOrari)).concat(" ");
			//speak!
			if (tts != null)
			    {   
				tts.speak(context.getString(R.string.vel), TextToSpeech.QUEUE_ADD, ttsParams); 
				tts.speak(output, TextToSpeech.QUEUE_ADD, ttsParams);
				} 
			}
	    if(announcePace)
	    	{
	    	//pace!
	    	double pace = 3600/(totalKm / ((elapsedSeconds)/3600.0));   
	    	String output = "";
			output= output.concat(Integer.toString((int)(pace/60))).concat(" ")
			.concat(context.getString(R.string.minutes)).concat(" ").concat(context.getString(R.string.and)).concat(" ")
			.concat(Integer.toString((int)(pace%60)))
			.concat(" ").concat(context.getString(R.string.seconds));
			if (tts != null)
			    {   
				tts.speak(context.getString(R.string.ritmo), TextToSpeech.QUEUE_ADD, ttsParams);
				tts.speak(output, TextToSpeech.QUEUE_ADD, ttsParams);
				}
	    	}
	    if(announceHeartRate)
	    	{			  					
	    	// A zero average, as when no pulse source is set, is not spoken.
	    	if(avrgPulse!= 0 && minSessionDuration>50)
		    	{
				String output = "";
				output= output.concat(String.format("%d", avrgPulse))
						.concat(" ").concat(context.getString(R.string.battiti)); 
				//speak!
				if (tts != null)
				    {   
					tts.speak(context.getString(R.string.titolo_battito), TextToSpeech.QUEUE_ADD, ttsParams);  
					tts.speak(output, TextToSpeech.QUEUE_ADD, ttsParams); 
					}    
		    	}

	    	}
		}

	}
