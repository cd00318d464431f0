/*
 * Shows the result of a recorded interval-training session and holds the analysis that turns its
 * raw samples into per-interval figures. onCreate takes the session data from the launching
 * intent, or else from a JSON copy in preferences. It then starts a progress thread and a
 * background load task, posts a notification that reopens this screen, and sets up ads unless they
 * are turned off. The split methods fill splitIndices with sample or coordinate indexes, and later
 * methods turn these into distances, times, heart rates, array indexes and chart marks stored in
 * trainingData and the mark lists. Methods that read arrDistanze, lapHours or paceZones need
 * computeDistances, computeLapTimes or loadPaceZones to have run first.
 */
package com.app.intervaltraining;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class RisultatoAllenamento extends AppCompatActivity implements ServiceMarker {

    /**
     * Running distance in km shared by the split methods; each resets it to 0 when it closes a
     * split, and it keeps its value between calls.
     */
    double accumulatedKm;
    /**
     * Filled by computeDistances in pairs: even slots hold one segment's km, the next odd slot the
     * cumulative km up to that segment.
     */
    double[] distanceArray;
    Context context;
    ViewGroup mainLayout;
    RelativeLayout adLayout;
    RelativeLayout relLayout;
    FragmentsPagerAdapter pagerAdapter;
    ViewPager viewPager;
    List<Fragment> fragments;
    ArrayList<String> tabTitles;
    Thread loaderThread;
    ProgressBar progressBar;
    AlertDialog alertDialog;
    DatiAllenamento trainingData;
    /**
     * Boundaries of the intervals as indexes into the time or coordinate samples; the same index
     * twice in a row marks a zero-length interval.
     */
    ArrayList<Integer> splitIndices;
    IntervalCalculator calculator = new IntervalCalculator();
    EditText inputField;
    int pageIndex;
    SharedPreferences preferences;
    private double segmentKm;
    NotificationManager notificationManager;
    /**
     * Four limits in km/h; computePaceStats compares against entries 1 to 3, so all four must be
     * present.
     */
    ArrayList<Double> paceZones;
    /**
     * Default upper pace, replaced by the fourth zone limit in loadPaceZones.
     */
    double paceLimit = 17;
    ArrayList<Double> paceMarks;
    ArrayList<Double> distanceMarks;
    ArrayList<Double> heartRateMarks;
    /**
     * Body weight times 0.9, for example 75 gives 67.5.
     */
    double weightFactor;
    boolean pendingSave = false;
    LoadAnalysisTask loadTask;
    private ArrayList<Double> lapHours;
    private static String adUnitId = "ca-app-pub-0000000000000000/0000000000";
    NativeExpressAdView adView;
    NetworkChecker adChecker = new NetworkChecker();
    /**
     * Lap counts per pace zone, incremented by computePaceStats in zone order.
     */
    int[] zoneCounts = {0,0,0,0};
	/**
	 * Set when an ad was requested, so the first back press reveals the ad instead of leaving.
	 */
	private boolean adShown = false;
	
	/**
	 * Position in the durations list and seconds spent in it, shared by alignSplitsToStart and
	 * splitByTime and started at 0 by the constructor.
	 */
	int segmentIndex;
	long segmentTime;
	
	/**
	 * Turns each gap between consecutive millisecond timestamps into hours, dropping leftover
	 * milliseconds and keeping hours modulo 24. For example a 90500 ms gap gives 90 s, that is 0
	 * h, 1 min and 30 s, or 0.025 h. The list is cleared and refilled in place, so the returned
	 * object is lapHours itself, with one entry fewer than the input.
	 */
	public ArrayList<Double> computeLapTimes(ArrayList<Long> timestampList) {
	    int size = timestampList.size() - 1;
	    lapHours.clear();
	
	    for (int s = 0; s < size; s++) {
	        long segmentSeconds = (timestampList.get(s + 1) - timestampList.get(s)) / 1000;
	        long secs = segmentSeconds % 60;
	        long minutes = segmentSeconds / 60;
	        long mins = minutes % 60;
	        long hour = (minutes / 60) % 24;
	        lapHours.add(hour + ((double) mins / 60) + ((double) secs / 3600));
	    }
	    return lapHours;
	}
	
	/**
	 * Skips the intervals that ended before the start offset tempoInizio1Int, adding a zero split
	 * for each. The interval in which the start falls is then shortened to the part left after it.
	 * With durations 60, 120, 60 and a start of 100, the first interval is skipped, segmentIndex
	 * becomes 1 and arrayDurata[1] becomes 180 - 100 = 80. A start equal to a running sum leaves
	 * the durations unchanged.
	 */
	final void alignSplitsToStart(ArrayList<Integer> durations) {
	    int pendingDuration = durations.get(0);
	    int i = 0;
	
	    while (i < durations.size() - 1) {
	        if (trainingData.tempoInizio1Int > pendingDuration) {
	            splitIndices.add(0);
	            segmentIndex++;
	            i++;
	            pendingDuration += durations.get(i);
	        } else {
	            if (pendingDuration - trainingData.tempoInizio1Int != 0)
	                trainingData.allenamento.arrayDurata.set(i, pendingDuration - trainingData.tempoInizio1Int);
	            return;
	        }
	    }
	}
	
	/**
	 * Appends, for each pair of consecutive splits, the seconds between their samples. A pair
	 * whose later index lies beyond the time list is skipped, so fewer durations than pairs may be
	 * added.
	 */
	final void computeIntervalDurations() {
	    for (int i = 0; i < splitIndices.size() - 1; i++) {
	        if (trainingData.sizeTempi() > splitIndices.get(i + 1)) {
	            long intervalDurationMillis = (trainingData.tempi.get(splitIndices.get(i + 1))
	                    - trainingData.tempi.get(splitIndices.get(i)));
	            int intervalDurationSeconds = (int) (intervalDurationMillis / 1000);
				trainingData.allenamento.arrayDurata.add(intervalDurationSeconds);
	        }
	    }
	}
    
	boolean enabled = true;
	
	/**
	 * Appends the difference of getTempo between each pair of consecutive splits, one entry per
	 * pair.
	 */
	final void computeSplitTimes() {
	    for (int t = 0; t < splitIndices.size() - 1; t++) {
	        trainingData.elncoTempiKm.add(trainingData.getTempo(splitIndices.get(t + 1)) - trainingData.getTempo(splitIndices.get(t)));
	        
	    }
	}
	
	/**
	 * Sums segment lengths from coordinate index to index + 1 and records the total when the index
	 * reaches the current split, so the segment starting at the split belongs to it. With splits
	 * 0, 3, 3, 7 the results are 0.0, segments 0 to 3, 0.0 for the repeated 3, then segments 4 to
	 * 7. Distance after the last split is summed but not recorded. An empty split list skips every
	 * coordinate.
	 */
	final void computeSplitDistances() {
	    int splitIterator = 0;
	
	    for (int index = 0; index <= trainingData.sizeCoord() - 2; index++) {
	        if (splitIterator >= splitIndices.size()) {
	        	continue;
	        }
	        if (splitIndices.get(splitIterator) == 0) {
	            trainingData.elncoDistanzaKm.add(0.0);
	            
	            if (splitIterator >= splitIndices.size() - 1)
	            	continue;
	            
	            // Stepping back makes the loop examine the same coordinate again against the next
	            // split, so a zero-length split consumes no distance.
	            index--;
	            splitIterator++;
	            continue;
	        }
	        
	        // A split equal to the previous one, as splitByTime produces after a long pause, is
	        // recorded as 0 km.
	        if ((splitIterator != 0) && (splitIndices.get(splitIterator).intValue() == splitIndices.get(splitIterator - 1).intValue()) && (splitIndices.get(splitIterator) != 0)) {
	            trainingData.elncoDistanzaKm.add(0.0);
	            if (splitIterator >= splitIndices.size() - 1)
	            	continue;
	            
	            index--;
	            splitIterator++;
	            continue;
	        }

	        if (index < splitIndices.get(splitIterator)) {
	            segmentKm = distanceKm(trainingData.getLat(index), trainingData.getLong(index), trainingData.getLat(index + 1), trainingData.getLong(index + 1));
	            accumulatedKm += segmentKm;
	        } else if (index == splitIndices.get(splitIterator)) {
	            segmentKm = distanceKm(trainingData.getLat(index), trainingData.getLong(index), trainingData.getLat(index + 1), trainingData.getLong(index + 1));
	            accumulatedKm += segmentKm;
	            trainingData.elncoDistanzaKm.add(accumulatedKm);

	            // Only advances while splits remain; past the last one the next branch keeps
	            // adding distance.
	            if (splitIndices.size() - 1 >= splitIterator + 1) {
	            	splitIterator++;
	            }
	            accumulatedKm = 0.0;
	        } else if ((splitIndices.get(splitIterator) < index) && (splitIterator < splitIndices.size())) {
	            segmentKm = distanceKm(trainingData.getLat(index), trainingData.getLong(index), trainingData.getLat(index + 1), trainingData.getLong(index + 1));
	            accumulatedKm += segmentKm;
	        } else if (index == trainingData.sizeCoord() - 2) {
	            trainingData.elncoDistanzaKm.add(accumulatedKm);
	        }
	    }
	}

	/**
	 * Places a split at the coordinate where the running distance first reaches the current
	 * target, reading arrayDurata as metres here. The overshoot is dropped, so the next interval
	 * counts from 0. With targets 400 and 200, a run reaching 0.41 km at g = 5 splits there and
	 * starts over for 200 m. arrayDurata needs at least one entry because its first value is read
	 * before the size check.
	 */
	final void splitByDistance() {
	    int intervalIterator = 0;
	
	    for (int g = 0; g <= trainingData.sizeCoord() - 2; g++) {

	        segmentKm = distanceKm(trainingData.getLat(g), trainingData.getLong(g), trainingData.getLat(g + 1), trainingData.getLong(g + 1));
	        accumulatedKm += segmentKm;
	        
	        if (accumulatedKm * 1000 >= trainingData.allenamento.arrayDurata.get(intervalIterator) && (intervalIterator < trainingData.allenamento.arrayDurata.size())) {
		        splitIndices.add(g);
			    accumulatedKm = 0;
	            if (intervalIterator < trainingData.allenamento.arrayDurata.size() - 1) {
	                intervalIterator++;
	            } else break;
	        }
	    }
	}
	
	final void splitEveryKm() {
	    // Starts at g = 2, so the first two segments never count towards a kilometre.
	    for (int g = 2; g <= trainingData.sizeCoord() - 2; g++) {
	
	        segmentKm = distanceKm(trainingData.getLat(g), trainingData.getLong(g), trainingData.getLat(g + 1), trainingData.getLong(g + 1));
	        accumulatedKm += segmentKm;
	
	        // Records 1.0 rather than the exact sum, so 1.03 km is stored as 1.0; at the last
	        // segment the remainder is recorded unless it also passes 1 km.
	        if (accumulatedKm > 1) {
	            splitIndices.add(g);
	            trainingData.elncoDistanzaKm.add(1.0);
	            accumulatedKm = 0;
	        } else if (g == trainingData.sizeCoord() - 2) {
	            splitIndices.add(g);
	            trainingData.elncoDistanzaKm.add(accumulatedKm);
	        }
	    }
	}
	
	/**
	 * Walks the time samples and splits when the seconds since the interval's start reach its
	 * duration from durations. With durations 60 and 30 and samples one second apart, splits fall
	 * at m = 60 and m = 90, and the method returns after the last interval. A gap between two
	 * samples longer than the pending duration is taken as covering that interval. The sample
	 * before the gap is then added twice, which later methods read as a zero-length interval.
	 */
	final void splitByTime(ArrayList<Integer> durations) {
	    int durationPrev = durations.get(0);
	    int startPrev = 0;
	
	    for (int m = 1; m <= trainingData.sizeTempi() - 1; m++) {
	        if (((trainingData.getTempo(m) - trainingData.getTempo(m - 1)) / 1000) > durationPrev) {
	            splitIndices.add(m - 1);
                splitIndices.add(m - 1);
	            if (segmentIndex < durations.size() - 1) segmentIndex++;
	            segmentTime = 0;
	            durationPrev += durations.get(segmentIndex);
	            startPrev = m;
	        } else {
	            durationPrev = durations.get(segmentIndex);
	            segmentTime = (trainingData.getTempo(m) - trainingData.getTempo(startPrev)) / 1000;
	        }
	
	        // After the last duration nothing more is split; returning here also skips the closing
	        // step below.
	        if (segmentTime >= durations.get(segmentIndex)) {
	            splitIndices.add(m);
	            if (segmentIndex < durations.size() - 1) segmentIndex++;
	            else return;
	            durationPrev = durations.get(segmentIndex);
	            startPrev = m;
	        } 
	        else if (m == trainingData.sizeTempi() - 2 && trainingData.sizeTempi() > 0 && splitIndices.size() > 0) {
	        	trainingData.allenamento.arrayDurata.set(segmentIndex, (int) ((trainingData.getTempo(m) - 
	        			trainingData.getTempo(splitIndices.get(splitIndices.size() - 1))) / 1000));
	            splitIndices.add(m);
	        }
	    }
	}

	/**
	 * Finds, for each cumulative target in metres, the odd slot of the distance array whose
	 * cumulative km first reaches it. It keeps that slot or the one two earlier, whichever is
	 * closer, and stores (i + 1) / 2 or that minus 2. Example: at 400 m, cumulative 0.39 at i = 5
	 * and 0.43 at i = 7 give differences 10 and 30, so 2 is stored. The list is finally prefixed
	 * with 1.
	 */
	final void computeIntervalIndexes() {
	    int intervalIterator = 0;
	    double targetMetres = trainingData.allenamento.arrayDurata.get(intervalIterator);
	
	    for (int i = 1; i < trainingData.arrDistanze.length; i += 2) {
	
	        if (distanceArray[i] * 1000 >= targetMetres && intervalIterator < trainingData.allenamento.arrayDurata.size()) {
	
	            double diffFirst = 1, diffSecond = 0;
	            if (i > 1) {
	                diffFirst = Math.abs(trainingData.arrDistanze[i - 2] * 1000 - targetMetres);
	                diffSecond = Math.abs(trainingData.arrDistanze[i] * 1000 - targetMetres);
	            }
	            // At i = 1 the preset differences 1 and 0 always keep the current slot; stepping i
	            // back makes the next pass test the same slot against the next target.
	            if (diffFirst < diffSecond) {
	                trainingData.indiceDistanzaKm.add((((i + 1) / 2) - 2));
	                i -= 2;
	            } else trainingData.indiceDistanzaKm.add((((i + 1) / 2)));
	
	            if (intervalIterator < trainingData.allenamento.arrayDurata.size() - 1) intervalIterator++;
	            else break;
	            targetMetres += trainingData.allenamento.arrayDurata.get(intervalIterator);
	        }
	    }
	    trainingData.indiceDistanzaKm.add(0, 1);
	}

	/**
	 * Rebuilds the index list from the per-split km in elncoDistanzaKm, matching their running sum
	 * against the cumulative odd slots of arrDistanze. Here the stored index is (i - 1) / 2, and
	 * any index of 0 or below is raised to 1. With splits 1.0, 0.0, 1.0 the first crossing is
	 * stored twice, once for the empty split, before the target moves to 2.0.
	 */
	final void computeKmIndexes() {
	    int kmIterator = 1;
	    double kmTarget;
	    boolean next;
	    trainingData.indiceDistanzaKm.clear();
	    trainingData.indiceDistanzaKm.add(1);
	
	    if (trainingData.elncoDistanzaKm.size() > 0) kmTarget = trainingData.elncoDistanzaKm.get(0);
	    else kmTarget = 0;
	
	    for (int i = 1; i < trainingData.arrDistanze.length; i++) {
	        if (i % 2 == 0) continue;
	
	        if (trainingData.arrDistanze[i] >= kmTarget) {
	
	            double diffFirst = 1, diffSecond = 0;
	            if (i > 1) {
	                diffFirst = Math.abs(trainingData.arrDistanze[i - 2] - kmTarget);
	                diffSecond = Math.abs(trainingData.arrDistanze[i] - kmTarget);
	            }
	            if (diffFirst < diffSecond) {
	                if (((i - 1) / 2) - 2 <= 0)
	                    trainingData.indiceDistanzaKm.add(1);
	                else
	                    trainingData.indiceDistanzaKm.add(((i - 1) / 2) - 2);
	                i -= 2;
	            } else if (((i - 1) / 2) <= 0)
	                trainingData.indiceDistanzaKm.add(1);
	            else
	                trainingData.indiceDistanzaKm.add((i - 1) / 2);
	
	
	            if (kmIterator >= trainingData.elncoDistanzaKm.size()) break;
	
	            // zero-length splits share the current index; a zero-length last one ends the list
	            next = true;
	            while (next) {
	                if (trainingData.elncoDistanzaKm.get(kmIterator) == 0) {
	                    if (((i - 1) / 2) <= 0)
	                        trainingData.indiceDistanzaKm.add(1);
	                    else
	                        trainingData.indiceDistanzaKm.add((i - 1) / 2);
	                    if (kmIterator < trainingData.elncoDistanzaKm.size() - 1) kmIterator++;
	                    else return;
	                }
	                else next = false;

	            }

	            kmTarget += trainingData.elncoDistanzaKm.get(kmIterator);
	            // past the last split kmIterator reaches the size, which ends the walk above
	            kmIterator++;
	        }
	    }
	}

	/**
	 * Finds, directly from the coordinates, the coordinate index where the running distance
	 * reaches each cumulative split target, after a leading 0. It stops once every split has been
	 * matched. A split of 0 km leaves the target unchanged, so the following coordinate is
	 * recorded for it.
	 */
	final void computeKmMarkers() {
	    int kmIterator = 1;
	    double kmTarget;
	    trainingData.indiceDistanzaKm.clear();
	    trainingData.indiceDistanzaKm.add(0);
	    double distance = 0;
	
	    if (trainingData.elncoDistanzaKm.size() > 0) kmTarget = trainingData.elncoDistanzaKm.get(0);
	    else kmTarget = 0;
	
	    for (int g = 0; g < trainingData.sizeCoord() - 2; g++) {
	        segmentKm = distanceKm(trainingData.getLat(g), trainingData.getLong(g), trainingData.getLat(g + 1), trainingData.getLong(g + 1));
	        distance += segmentKm;
	
	        if (distance >= kmTarget) {
	            trainingData.indiceDistanzaKm.add(g);
	            if (kmIterator >= trainingData.elncoDistanzaKm.size()) break;
	            kmTarget += trainingData.elncoDistanzaKm.get(kmIterator);
	            kmIterator++;
	        }
	    }
	}

	/**
	 * Cancels the notification posted by showNotification, which uses the same id 1235.
	 */
	public void goBack(){
	    notificationManager.cancel(1235);

	    // When an ad was requested, the first back press only swaps the result views for the ad;
	    // the flag is cleared so the next press leaves. In onCreate this runs before setupAds, so
	    // the flag is still false there.
	    if (adShown) {
	        adLayout.setVisibility(View.VISIBLE);
	        relLayout.setVisibility(View.INVISIBLE);
	        viewPager.setVisibility(View.INVISIBLE);
	        adShown = false;
	    }
	    else {
	        finish();
	        Intent intent = new Intent(this, IntervalTrainingActivity.class);
	        // Closes this screen and opens the main activity with the extra finish set to 2.
	        intent.putExtra("finish", 2);
	        startActivity(intent);
	    }
	}
    
    // Show a notification
    private void showNotification() {
        // Title and text are both the app name; tapping it reopens this activity.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(getString(R.string.app_info_name));
        mBuilder.setContentText(getString(R.string.app_info_name));
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setSmallIcon(R.drawable.it_runner);

        Intent resultIntent = new Intent(this, RisultatoAllenamento.class);
        PendingIntent resultPendingIntent = null;

        // CLEAR_TOP with SINGLE_TOP brings back a running instance of this activity instead of
        // stacking a new one.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        resultPendingIntent =
                PendingIntent.getActivity(
                        RisultatoAllenamento.this,
                        1235,
                        resultIntent,
                        0
                );

        mBuilder.setContentIntent(resultPendingIntent);

        Notification n = mBuilder.build();
        notificationManager.notify(1235, n);
    }
    
    /**
     * Stamps the display date and builds the file name by joining day, month, hour and minute with
     * two digits each. For example 3 May 14:07 gives "03051407". Always returns null.
     */
    public ArrayList<Integer> stampTrainingDate(){
	    Calendar calendar = new GregorianCalendar();
	    DateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm",Locale.getDefault());
	    trainingData.dataOraAll = simpleDateFormat.format(calendar.getTime());        
        
	    // Locale.US keeps the digits ASCII whatever the device language; MONTH is zero-based,
	    // hence the + 1.
	    trainingData.nomeFile = String.format(Locale.US, "%02d%02d%02d%02d", calendar.get(Calendar.DATE),
	            calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
	
	    return null;
	}

    /**
     * Builds the pace and heart-rate chart marks by averaging lap paces in windows and counting
     * laps per pace zone, then returns the highest window average in km/h. The window size comes
     * from the smallest gap between consecutive entries of indiceDistanzaKm, which stays
     * 1000000000 with fewer than two entries. For the highest mark, outside type 3, a single-lap
     * pace replaces the average.
     */
    final double computePaceStats() {
        int lowestDistance = 1000000000;
        int length = trainingData.indiceDistanzaKm.size() - 1;

	    while (length > 0) {
	        int difference = trainingData.indiceDistanzaKm.get(length) - trainingData.indiceDistanzaKm.get(length - 1);
	        if (difference < lowestDistance) lowestDistance = difference;
	        length--;
	    }
	
	    double paceAccumulator = 0;
	    double previousPace = 0;
	    double olderPace = 0;
	    double highestPace = 0;
	    int idx_vmax = 0;
	    int paceMeasureCount = 0;
	    // Window size in laps, used only with more than 300 laps: type 3 uses a hundredth of the
	    // lap count, so 600 laps give 6. Other types use a third of the smallest gap, so a gap of
	    // 30 gives 10. Otherwise each lap is its own mark.
	    int lowestDistanceInt;
	
	    double hrValue;
	    double hrAccumulator = 0;
	    int hrMeasureCount = 0;
	
	    // marker filter size:
	    if (trainingData.allenamento.tipoAll != 3 && lapHours.size() > 300) lowestDistanceInt = lowestDistance / 3;
	    else if (trainingData.allenamento.tipoAll == 3 && lapHours.size() > 300) lowestDistanceInt = lapHours.size() / 100;
	    else lowestDistanceInt = 1;
	
	    // The last lap is not used; pace is the lap's segment km divided by its hours, so 0.5 km
	    // in 0.05 h gives 10 km/h.
	    for (int l = 0; l < lapHours.size() - 1; l++) {
	        double pace;
	
	        // A lap with zero duration counts as pace 0, in the lowest zone, and restarts the
	        // current window.
	        if (lapHours.get(l) != 0) {
	            pace = trainingData.arrDistanze[l * 2] / lapHours.get(l);
	            paceAccumulator += pace;
	            paceMeasureCount++;
	            if (trainingData.pulsazioniMedie != 0) {
	                hrAccumulator += trainingData.elencoPulsazioni.get(l);
	                hrMeasureCount++;
	            }
	        } else {
	            pace = 0;
	            paceMeasureCount = 0;
	            paceAccumulator = 0;
	            if (trainingData.pulsazioniMedie != 0) {
	                hrMeasureCount = 0;
	                hrAccumulator = 0;
	            }
	        }
	
	        // A pace exactly equal to a zone boundary counts in the zone that starts there.
	        if (pace < paceZones.get(1)) zoneCounts[0]++;
	        else if (pace >= paceZones.get(1) && pace < paceZones.get(2)) zoneCounts[1]++;
	        else if (pace >= paceZones.get(2) && pace < paceZones.get(3)) zoneCounts[2]++;
	        else if (pace >= paceZones.get(3)) zoneCounts[3]++;
	
	        if (paceMeasureCount == lowestDistanceInt) {
	            double averagePace = paceAccumulator / paceMeasureCount;
	            // exceptions:
	            if (previousPace != 0 && olderPace != 0
	                    && ((averagePace - previousPace > 20 && averagePace - olderPace > 20) || averagePace > 100)) {
	                // A window more than 20 km/h above both earlier marks, or above 100 km/h, is
	                // treated as a glitch and repeats the previous mark; for example 35 after 12
	                // and 11 becomes 12.
	                averagePace = previousPace;
	            }
	
	            // The mark sits at the cumulative km of the last lap in the window.
	            distanceMarks.add(trainingData.arrDistanze[l * 2 + 1]);
	            paceMarks.add(averagePace);
	            paceMeasureCount = 0;
	            if (averagePace > highestPace) {
	                idx_vmax = paceMarks.size() - 1;
	                highestPace = averagePace;
	            }
	
	            if (trainingData.pulsazioniMedie != 0) {
	                hrValue = hrAccumulator / hrMeasureCount;
	                heartRateMarks.add(hrValue);
	                hrMeasureCount = 0;
	                hrAccumulator = 0;
	            }
	
	            olderPace = previousPace;
	            previousPace = averagePace;
	            paceAccumulator = 0;
	        }
	    }
	
	    // Outside type 3 the highest mark is removed and a pace from lap idx_vmax - 1 is put in
	    // its place, or lap idx_vmax + 2 when idx_vmax is below 2 and that lap exists; heart rate
	    // gets the session average. The returned value is still the highest average found before
	    // this replacement.
	    if (trainingData.allenamento.tipoAll != 3) {
	        if (distanceMarks.size() > idx_vmax) { 
	        	paceMarks.remove(idx_vmax);
	            if (trainingData.pulsazioniMedie != 0) heartRateMarks.remove(idx_vmax);
	        }
	        if (idx_vmax - 1 > 0) {
	            paceMarks.add(idx_vmax, trainingData.arrDistanze[(idx_vmax - 1) * 2] / lapHours.get(idx_vmax - 1));
	            if (trainingData.pulsazioniMedie != 0) heartRateMarks.add(idx_vmax, (double) trainingData.pulsazioniMedie);
	        } else if ((idx_vmax + 2) * 2 < trainingData.arrDistanze.length) {
	            paceMarks.add(idx_vmax, trainingData.arrDistanze[(idx_vmax + 2) * 2] / lapHours.get(idx_vmax + 2));
	            if (trainingData.pulsazioniMedie != 0) heartRateMarks.add(idx_vmax, (double) trainingData.pulsazioniMedie);
	        }
	    }
	    return highestPace;
	}

	/**
	 * Integer average, so 120 and 121 give 120; a result of 0 leaves the stored average untouched.
	 */
	final void computeAveragePulse(ArrayList<Integer> pulsazioni) {
	    int somma = 0;
        for (int pulsazione : pulsazioni) somma += pulsazione;
	    // Needs a non-empty list, since the sum is divided by its size.
	    int risultato = somma / pulsazioni.size();
	    if (risultato != 0) trainingData.pulsazioniMedie = risultato;
	}
	
	/**
	 * Reads the four stored pace zone limits, which may use a comma as decimal mark. The last one
	 * becomes paceLimit. A weight of 0 falls back to 75. Missing, too few or malformed limits give
	 * the default zones, since the zone counts read all four.
	 */
	final void loadPaceZones() {
		// With no stored value an empty list is deserialised, which falls through to the defaults.
		ArrayList velocita = (ArrayList) ObjectSerializer.deserialize(preferences.getString("velocita",
		        ObjectSerializer.serialize(new ArrayList())));

        int peso = preferences.getInt("peso", 75);
        if (peso == 0) peso = 75;
        weightFactor = peso * 0.9;

        // Values are appended one by one, so a failure on a later entry leaves earlier ones
        // behind; the handler clears them before adding the defaults.
        try{
            paceZones.add(Double.parseDouble(((String) velocita.get(0)).replace(',', '.')));
            paceZones.add(Double.parseDouble(((String) velocita.get(1)).replace(',', '.')));
            paceZones.add(Double.parseDouble(((String) velocita.get(2)).replace(',', '.')));
            paceZones.add(Double.parseDouble(((String) velocita.get(3)).replace(',', '.')));
            paceLimit = paceZones.get(3);
	    }catch (NumberFormatException | IndexOutOfBoundsException e){
	        paceZones.clear();
	        paceZones.addAll(IntervalCalculator.defaultZoneSpeeds());
	        paceLimit = paceZones.get(3);
	    }
	}

    /**
     * Creates the lists before onCreate runs so every method can append to them; the split state
     * starts at interval 0.
     */
    public RisultatoAllenamento() {
		segmentIndex = 0; segmentTime = 0;
		splitIndices = new ArrayList<Integer>();
		paceZones = new ArrayList<Double>();
		tabTitles = new ArrayList<String>();
		fragments = new Vector<Fragment>();
        lapHours = new ArrayList<Double>();
        distanceMarks = new ArrayList<Double>();
        paceMarks = new ArrayList<Double>();
        heartRateMarks = new ArrayList<Double>();
	}

    /**
     * Sets up the screen, loads the session data and starts the background analysis; without
     * usable data it leaves at once through goBack.
     */
    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.layout_risultato_allenamento);
	    context = this;
	    mainLayout = (ViewGroup) findViewById(R.id.LayoutPrincipale);
	    preferences = this.getSharedPreferences("ImpostazioniRipit", Context.MODE_PRIVATE);
        boolean adsDisabled = preferences.getBoolean("pubblicita", false);
	    notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

		// The intent extra takes priority; when it is missing or has no name, the JSON copy in
		// preferences is used, and only the extra sets the title.
		trainingData = (DatiAllenamento) getIntent().getSerializableExtra("datiAllenamento");

        if (trainingData != null && trainingData.allenamento.nomeAll != null)
			setTitle(trainingData.allenamento.nomeAll);
		else {
            Gson gson_datiAllenamento = new Gson();
			String datiAllenamento = preferences.getString("datiAllenamento", "");
            trainingData = gson_datiAllenamento.fromJson(datiAllenamento, DatiAllenamento.class);
            // Without a stored copy either, the screen goes back (goBack needs the notification
            // manager, hence it is taken above).
            if (trainingData == null || trainingData.allenamento.nomeAll == null) {
                goBack();
                return;
            }
		}

	    tabTitles.add(trainingData.allenamento.nomeAll);
	    tabTitles.add(getString(R.string.intervalli));
	    tabTitles.add(getString(R.string.grafici));
	    tabTitles.add(getString(R.string.mappa));
	    
	    progressBar = (ProgressBar) findViewById(R.id.progressBar);
	    // The bar has five steps.
	    progressBar.setMax(5);
	    startLoading();
	    loadTask = new LoadAnalysisTask(this);
        // From Honeycomb on the task runs on the shared thread pool, so it does not wait behind
        // other AsyncTasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        else loadTask.execute(trainingData.nomeAllenamento);

	    showNotification();

        setupToolbar();

        Button buttonSalva = (Button) findViewById(R.id.buttonSalva);
        ShowSaveDialogListener showDialogListener = new ShowSaveDialogListener(this);
        buttonSalva.setOnClickListener(showDialogListener);

        // The ad and the continue button listener are set up only when the pubblicita preference
        // is false.
        if (!adsDisabled) setupAds();
	}

	/**
	 * Writes the session with Java serialisation to Ripit/<nomeFile>.ser on external storage,
	 * replacing any file of that name. An IOException is only printed, so the caller is not told
	 * of a failed write.
	 */
	final void saveTraining(DatiAllenamento datiAllenamento) {
		
		String internalPath = Environment.getExternalStorageDirectory().getPath()+"/Ripit/";

        boolean dirExists = new File(internalPath).exists();
        // mkdir makes only this last directory level.
        if (!dirExists) new File(internalPath).mkdir();

        String completeFileName = datiAllenamento.nomeFile.concat(".ser");
        File file = new File(internalPath + completeFileName);
        if (!file.exists()) {
            new File(internalPath + completeFileName);
        }

        ObjectOutputStream objectOutputStream;
		try {
			FileOutputStream out = new FileOutputStream(internalPath + completeFileName);
			objectOutputStream = new ObjectOutputStream(out);
			objectOutputStream.writeObject(datiAllenamento);
			objectOutputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Location.distanceBetween writes metres into dist[0]; dividing by 1000 gives km, so 1500 m
	 * becomes 1.5.
	 */
	public float distanceKm(double lat1, double lng1, double lat2, double lng2) {
	    float[] dist = new float[1];
	    Location.distanceBetween(lat1, lng1, lat2, lng2, dist);
	    return (float) (dist[0] / 1000);
	}

    /**
     * Fills distanceArray with segment and cumulative km pairs and stores the total as
     * distanzaTotale. The loop stops at size - 2, so with 4 points only the segments 0 to 1 and 1
     * to 2 are measured, giving slots 0 to 3. distanceArray must already hold at least 2 × (n - 2)
     * slots. arrDistanze then refers to the same array, so later writes to either are seen by
     * both.
     */
    final void computeDistances(ArrayList<Double> latitude, ArrayList<Double> longitude) {
        double sum = 0;
        int i = 0;
        double actualDistance;
        int z = 0;

        if (latitude.size() > 1) {

            while (z < latitude.size() - 2) {
                actualDistance = distanceKm(latitude.get(z), longitude.get(z), latitude.get(z + 1), longitude.get(z + 1));
                sum += actualDistance;
                distanceArray[i] = actualDistance;
                i++;
                distanceArray[i] = sum;
                i++;
                z++;
            }

        } else sum = 0.0;

        trainingData.distanzaTotale = sum;

        trainingData.arrDistanze = distanceArray;
    }

		private void setupToolbar() {
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setLogo(R.drawable.it_runner);
		setSupportActionBar(toolbar);
	}

	/**
	 * Each call starts a new thread running ProgressLoopRunnable and keeps only the latest in
	 * loaderThread.
	 */
	public void startLoading() {
	    loaderThread = new Thread(new ProgressLoopRunnable(this));
	    loaderThread.start();
	}

    /**
     * Requests a native ad only when a network is available and sizes it from the screen in dp.
     * The continue button listener is set either way.
     */
    private void setupAds() {
        relLayout = (RelativeLayout) findViewById(R.id.RelLayout);
        adLayout = (RelativeLayout) findViewById(R.id.layoutAdNative);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adView);

        NetworkChecker networkChecker = new NetworkChecker();
        boolean netCheck = networkChecker.isNetworkAvailable(this);

        if (netCheck) {

            adView = new NativeExpressAdView(this);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            float screenWidthDip = displayMetrics.widthPixels / displayMetrics.density;
            float screenHeightDip = displayMetrics.heightPixels / displayMetrics.density;

            // Width is the screen width less 50 dp, at most 1200; height is half the screen
            // height, kept between 250 and 1200. A 411 × 731 dp screen gives 361 × 365, and a
            // height of 400 dp gives 250.
            if (((int) screenWidthDip - 50) < 1200) screenWidthDip = ((int) screenWidthDip - 50);
            else screenWidthDip = 1200;
            if (((int) screenHeightDip/2) < 1200 && (int) screenHeightDip/2 >= 250) screenHeightDip = (int) screenHeightDip / 2;
            else if ((int) screenHeightDip/2  >= 1200) screenHeightDip = 1200;
            else screenHeightDip = 250;

            adView.setAdSize(new AdSize((int) screenWidthDip, (int) screenHeightDip));
            adView.setAdUnitId(adUnitId);

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adContainer.addView(adView);
            adView.loadAd(adRequestBuilder.build());
            adShown = true;
        }

        Button buttonContinua = (Button) findViewById(R.id.buttonContinua);
        OpenTrainingListener openTrainingListener = new OpenTrainingListener(this);
        buttonContinua.setOnClickListener(openTrainingListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }

    /**
     * The ad view exists only after setupAds found a network, hence the null checks in these
     * lifecycle methods.
     */
    @Override
    public void onPause() {
        if (adView != null)  adView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    /**
     * Averages the heart-rate samples over each interval into elncoPulsazInt. For type 1 the
     * samples are read five places later and an extra first average covers the samples before the
     * first split. With splits 10 and 40, type 1 averages samples 5 to 14, then 15 to 44, then 40
     * to the end. Samples past the end of the list are skipped. A range with no samples gives 0.0
     * / 0, which is NaN in Java double arithmetic.
     */
    final void computeAverageHeartRates() {
        int indexHeart;

        if (trainingData.allenamento.tipoAll == 1) {
            indexHeart = 5;
        }
        else {
            indexHeart = 0;
        }

        double avgHeartRate = 0.0;
        int dimensionArray = 0;
        int actualIndex;
        double actualHR;

        if (trainingData.allenamento.tipoAll == 1) {
            double firstHeartRate = 0.0;
            int firstCount = 0;
            for (int k = 0; k < splitIndices.get(0); k++) {
                if (trainingData.elencoPulsazioni.size() > k + indexHeart) {
                    actualIndex = k + indexHeart;
                    actualHR = trainingData.elencoPulsazioni.get(actualIndex);
                    firstHeartRate += actualHR;
                    firstCount++;
                }
            }
            trainingData.elncoPulsazInt.add(firstHeartRate / firstCount);
        }

        for (int hr = 0; hr < splitIndices.size() - 1; hr++) {
            double intervalHeartRate = 0.0;
            int intervalCount = 0;
            for (int g = splitIndices.get(hr); g < splitIndices.get(hr + 1); g++) {
                if (trainingData.elencoPulsazioni.size() > g + indexHeart) {
                    actualIndex = g + indexHeart;
                    actualHR = trainingData.elencoPulsazioni.get(actualIndex);
                    intervalHeartRate += actualHR;
                    intervalCount++;
                }
            }
            trainingData.elncoPulsazInt.add(intervalHeartRate / intervalCount);
        }

        // The last average runs from the last split to the end of the list and does not apply the
        // offset.
        for (int g = splitIndices.get(splitIndices.size() - 1); g < trainingData.elencoPulsazioni.size(); g++) {
            actualHR = trainingData.elencoPulsazioni.get(g);
            avgHeartRate += actualHR;
            dimensionArray++;
        }
        trainingData.elncoPulsazInt.add(avgHeartRate / dimensionArray);
    }

    /**
     * Routes the back key through goBack so a pending ad is shown before leaving.
     */
    @Override
    public void onBackPressed() {
    	goBack();
    }
}
