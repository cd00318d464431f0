/*
 * Provides stateless helpers for the workout screens: default zone speeds, calorie scaling with a
 * speed bonus, a spoken pacing hint per zone, drawable and name lookups for colors, and pace and
 * clock formatting. Colors and intensities share the numbering 1 to 4. Any other number yields 0,
 * an empty string or a single space. Passing a null Integer throws NullPointerException when the
 * switch unboxes it.
 */
package com.app.intervaltraining;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

public class IntervalCalculator {

    /**
     * The speeds of the four default zones, the ones the settings screen shows while no list of
     * four is stored; for the readers whose stored speeds are missing, too few or not numbers.
     */
    static ArrayList<Double> defaultZoneSpeeds() {
        // A fresh list is built on each call, so callers may change it without affecting later
        // defaults.
        return new ArrayList<Double>(Arrays.asList(10.0, 11.0, 13.5, 17.0));
    }

    /**
     * Scales calories by distance, then adds a bonus that shrinks as the speed rises: 35% below 12,
     * 30% below 15, 25% below 17, 20% from 17 up. For example, 1.0 with distance=2 at speed 14 gives 2.6.
     */
    public double applyBonus(double calories, double distance, double velAllenamento) {

        // Distance is applied first, so the bonus is a percentage of the distance-scaled amount.
        calories = calories * distance;

        // The first two branches both add 35%, and the next two both add 30%. A NaN speed fails
        // every comparison and gets no bonus.
        if (velAllenamento < 10) {
            calories = calories + (calories * 0.35);
        } else if (velAllenamento >= 10 && velAllenamento < 12) {
            calories = calories + (calories * 0.35);
        } else if (velAllenamento >= 12 && velAllenamento < 13) {
            calories = calories + (calories * 0.30);
        } else if (velAllenamento >= 13 && velAllenamento < 15) {
            calories = calories + (calories * 0.30);
        } else if (velAllenamento >= 15 && velAllenamento < 17) {
            calories = calories + (calories * 0.25);
        } else if (velAllenamento >= 17) {
            calories = calories + (calories * 0.20);
        }

        return calories;
    }

    /**
     * The zone's lower bound is velList[n-1] and its upper bound is velList[n], so zones 3 and 4
     * need at least four speeds. Pace strictly below the lower bound gives the aumenta string,
     * strictly inside gives mantieni, and strictly above gives rallenta. A pace exactly on a bound
     * matches nothing and returns " ". With the defaults in zone 2, 12.0 gives mantieni, 14.0
     * gives rallenta and 11.0 gives " ".
     */
    public String getIntensityMessage(Context context, ArrayList<Double> velList, double avgpace, Integer currentIntensity) {

        String message = " ";

        switch (currentIntensity) {
            case 1:
                if (avgpace < velList.get(0)) {//aumenta velocità
                    message = context.getString(R.string.aumenta);
                } else if (avgpace > velList.get(0) && avgpace < velList.get(1)) { //mantenere
                    message = context.getString(R.string.mantieni);
                } else if (avgpace > velList.get(1)) { //rallenta
                    message = context.getString(R.string.rallenta);
                }
                break;
            case 2:
                if (avgpace < velList.get(1)) {//aumenta velocità
                    message = context.getString(R.string.aumenta);
                } else if (avgpace > velList.get(1) && avgpace < velList.get(2)) { //mantenere
                    message = context.getString(R.string.mantieni);
                } else if (avgpace > velList.get(2)) { //rallenta
                    message = context.getString(R.string.rallenta);
                }
                break;
            case 3:
                if (avgpace < velList.get(2)) {//aumenta velocità
                    message = context.getString(R.string.aumenta);
                } else if (avgpace > velList.get(2) && avgpace < velList.get(3)) { //mantenere
                    message = context.getString(R.string.mantieni);
                } else if (avgpace > velList.get(3)) { //rallenta
                    message = context.getString(R.string.rallenta);
                }
                break;
            case 4:
                // Zone 4 has no upper bound, so any pace above velList[3] gives the mantieni
                // string.
                if (avgpace < velList.get(3)) {//aumenta velocità
                    message = context.getString(R.string.aumenta);
                } else if (avgpace > velList.get(3)) { //mantenere
                    message = context.getString(R.string.mantieni);
                }
                break;
        }

        return message;
    }

    /**
     * Returns 0 for any color outside 1 to 4.
     */
    public int getColorDrawable(Integer currentColor) {
        int id = 0;

        switch (currentColor) {
            case 1:
                id = R.drawable.background_corsa_blu;
                break;
            case 2:
                id = R.drawable.background_corsa_verde;
                break;
            case 3:
                id = R.drawable.background_corsa_giallo;
                break;
            case 4:
                id = R.drawable.background_corsa_rosso;
                break;
        }

        return id;
    }

    /**
     * Returns an empty string for any color outside 1 to 4.
     */
    public String getColorName(Context context, Integer currentColor) {
        String color = "";
        switch (currentColor) {
            case 1:
                color = context.getString(R.string.blu);
                break;
            case 2:
                color = context.getString(R.string.verde);
                break;
            case 3:
                color = context.getString(R.string.giallo);
                break;
            case 4:
                color = context.getString(R.string.rosso);
                break;
        }

        return color;
    }

    /**
     * Computes seconds per unit as 3600 divided by value. For example, 12 gives 300 seconds,
     * "5:00", and 13.5 gives 266.7 seconds, "4:26". Values below 1.0, including 0, give "0:00" and
     * avoid dividing by zero.
     */
    public String formatPace(double value) {

        double sec = 0.0;
        if(value >= 1.0)
            sec = 3600/value;

        // Both casts truncate rather than round, and minutes are never padded.
        int minutes = (int) (sec / 60);
        int seconds = (int) (sec % 60);

        String result;

        if (seconds < 10)
            result = minutes + ":0" + seconds;
        else
            result = minutes + ":" + seconds;

        return result;
    }

    /**
     * Pads each field below 10 with a leading zero, so (1, 5, 30) gives "01:05:30". Fields are not
     * range-checked: 125 hours prints as "125" and 75 minutes as "75".
     */
    public String formatTime(long h, long m, long s) {
        String ora = "00";

        // Each inner else pairs with the minute check just above it, and the outer else pairs with
        // the seconds check, which covers all four padding combinations.
        if (h < 10) {
            if (s < 10)
                if (m < 10)
                    ora = "0" + h + ":0" + m + ":0" + s;
                else
                    ora = "0" + h + ":" + m + ":0" + s;
            else
            if (m < 10)
                ora = "0" + h + ":0" + m + ":" + s;
            else
                ora = "0" + h + ":" + m + ":" + s;
        } else {
            if (s < 10)
                if (m < 10)
                    ora = h + ":0" + m + ":0" + s;
                else
                    ora = h + ":" + m + ":0" + s;
            else
            if (m < 10)
                ora = h + ":0" + m + ":" + s;
            else
                ora = h + ":" + m + ":" + s;
        }

        return ora;
    }
}
