/*
 * Seeds a fresh install with defaults: four preset workouts written to the interval database,
 * default preferences in ImpostazioniRipit, and then a dialog asking for body stats. init has to
 * be the first call, because every helper reads the context it stores, and
 * ShowSettingsDialogRunnable reads parent, eta and peso from this object. Each preset is two
 * parallel lists, intensity codes and lengths, inserted row by row under one name, type and total
 * label. The context must be an Activity, since it is cast to one to post the dialog with
 * runOnUiThread.
 */
package com.app.intervaltraining;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;

public class SettingsInitializer
{
    Context context;
    ViewGroup parent;
    SharedPreferences prefs;
    /**
     * Set in init for the defaults and replaced by SaveBodyStatsListener with a fresh editor
     * before it writes.
     */
    SharedPreferences.Editor editor;
    ArrayList<String> pace;
    ArrayList<String> speed;
    /**
     * Bound by ShowSettingsDialogRunnable to the dialog's eta field and read by
     * SaveBodyStatsListener as the altezza value.
     */
    EditText eta;
    /**
     * Bound to the dialog's peso field and read by SaveBodyStatsListener as the weight.
     */
    EditText peso;
    
    public SettingsInitializer()
    {
        this.pace = new ArrayList<String>();
        this.speed = new ArrayList<String>();
    }
    
    // Seeds the default workouts and preferences, then asks for the body stats.
    public void init(final Context context, final ViewGroup viewGroup) {
        // Stored first because every addProgram helper uses context for its name string and its
        // database manager.
        this.context = context;
        this.parent = viewGroup;
        this.addProgramOne();
        this.addProgramTwo();
        this.addProgramThree();
        this.addProgramFour();
        // Pace and speed entries pair by index as minutes per unit against units per hour: 5:30 is
        // 5.5 minutes and 60/5.5 ≈ 10.9, and 6:00 pairs with 60/6 = 10.0.
        this.pace.add("6:00");
        this.pace.add("5:30");
        this.pace.add("4:30");
        this.pace.add("3:30");
        this.speed.add("10.0");
        this.speed.add("10.9");
        this.speed.add("13.3");
        this.speed.add("17.1");
        // All defaults go through one editor and reach storage only at the commit below.
        this.prefs = this.context.getSharedPreferences("ImpostazioniRipit", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
        this.editor.putString("accesso", "nuovoAccesso");
        // The default volume is two thirds of the music stream's maximum, for example max
        // 15 gives 15/3*2 = 10.
        final int streamMaxVolume = ((AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        this.editor.putInt("volume", streamMaxVolume / 3 * 2);
        this.editor.putInt("altezza", 175);
        this.editor.putInt("peso", 70);
        // Both lists are stored as ObjectSerializer strings under velocita and passo.
        this.editor.putString("velocita", ObjectSerializer.serialize(this.speed));
        this.editor.putString("passo", ObjectSerializer.serialize(this.pace));
        // commit writes synchronously, so the defaults are saved before the dialog is posted.
        this.editor.commit();
        ((Activity)this.context).runOnUiThread(new ShowSettingsDialogRunnable(this));
    }
    
    private void addProgramOne() {
        // Intensity codes in list and lengths in list2 pair by index.
        final ArrayList<Integer> list = new ArrayList<Integer>();
        final ArrayList<Integer> list2 = new ArrayList<Integer>();
        final String string = this.context.getString(R.string.esAll1);
        list.clear();
        list2.clear();
        list.add(Integer.valueOf(1));
        list2.add(Integer.valueOf(600));
        // Adds 14 pairs of 30 at code 4 and 60 at code 1. A final 30 at code 4 and a 510 at code 1
        // follow the loop.
        for (int i = 0; i < 14; ++i) {
            list.add(Integer.valueOf(4));
            list2.add(Integer.valueOf(30));
            list.add(Integer.valueOf(1));
            list2.add(Integer.valueOf(60));
        }
        list.add(Integer.valueOf(4));
        list2.add(Integer.valueOf(30));
        list.add(Integer.valueOf(1));
        list2.add(Integer.valueOf(510));
        // The total is 600 + 15*30 + 14*60 + 510 = 2400, which formatSeconds turns into 00:40:00.
        this.startProgram(1, string, list, list2, this.formatSeconds(2400));
    }
    
    private void addProgramTwo() {
        final ArrayList<Integer> list = new ArrayList<Integer>();
        final ArrayList<Integer> list2 = new ArrayList<Integer>();
        final String string = this.context.getString(R.string.esAll2);
        list.clear();
        list2.clear();
        list.add(Integer.valueOf(1));
        list2.add(Integer.valueOf(600));
        // Adds 9 pairs of 20 at code 4 and 10 at code 1. One more 20 and a 610 close the list.
        for (int i = 0; i < 9; ++i) {
            list.add(Integer.valueOf(4));
            list2.add(Integer.valueOf(20));
            list.add(Integer.valueOf(1));
            list2.add(Integer.valueOf(10));
        }
        list.add(Integer.valueOf(4));
        list2.add(Integer.valueOf(20));
        list.add(Integer.valueOf(1));
        list2.add(Integer.valueOf(610));
        // The total is 600 + 10*20 + 9*10 + 610 = 1500, formatted as 00:25:00.
        this.startProgram(1, string, list, list2, this.formatSeconds(1500));
    }
    
    private void addProgramThree() {
        final ArrayList list = new ArrayList();
        final ArrayList list2 = new ArrayList();
        final String string = this.context.getString(R.string.esAll1);
        list.clear();
        list2.clear();
        list.add(1);
        list2.add(1000);
        // Each of the 8 passes adds 200 at code 3, 100 at code 4 and 100 at code 1.
        for (int i = 0; i < 8; ++i) {
            list.add(3);
            list2.add(200);
            list.add(4);
            list2.add(100);
            list.add(1);
            list2.add(100);
        }
        list.add(3);
        list2.add(200);
        list.add(4);
        list2.add(100);
        list.add(1);
        list2.add(2000);
        final IntervalDatabaseManager intervalDatabaseManager = new IntervalDatabaseManager(this.context);
        intervalDatabaseManager.open();
        intervalDatabaseManager.beginTransaction();
        for (int j = 0; j < list2.size(); ++j) {
            // Every row is inserted as type 2 with the label "6.5 km", which matches 1000 + 8*400
            // + 200 + 100 + 2000 = 6500.
            intervalDatabaseManager.insertNome(2, string, ((Integer)list.get(j)).intValue(), ((Integer)list2.get(j)).intValue(), "6.5 km");
        }
        intervalDatabaseManager.markTransactionSuccessful();
        intervalDatabaseManager.endTransaction();
        intervalDatabaseManager.close();
    }
    
    private void addProgramFour() {
        final ArrayList<Integer> list = new ArrayList<Integer>();
        final ArrayList<Integer> list2 = new ArrayList<Integer>();
        final String string = this.context.getString(R.string.esAll2);
        list.clear();
        list2.clear();
        list.add(1);
        list2.add(1000);
        // Each of the 6 passes adds 400 at code 3 and 200 at code 1.
        for (int i = 0; i < 6; ++i) {
            list.add(3);
            list2.add(400);
            list.add(1);
            list2.add(200);
        }
        list.add(3);
        list2.add(400);
        list.add(1);
        list2.add(2000);
        // The label "7 km" matches 1000 + 6*600 + 400 + 2000 = 7000.
        this.startProgram(2, string, list, list2, "7 km");
    }
    
    /**
     * Inserts one row per interval under one name. All rows share the type and the total label.
     * The list sizes must match, because the size of lengths drives the loop.
     */
    private void startProgram(final int type, final String name, final ArrayList<Integer> intensities, final ArrayList<Integer> lengths, final String total) {
        // Each call opens its own manager and wraps all its inserts in one transaction that is
        // marked successful before it ends and the manager closes.
        final IntervalDatabaseManager intervalDatabaseManager = new IntervalDatabaseManager(this.context);
        intervalDatabaseManager.open();
        intervalDatabaseManager.beginTransaction();
        for (int i = 0; i < lengths.size(); ++i) {
            intervalDatabaseManager.insertNome(type, name, intensities.get(i), lengths.get(i), total);
        }
        intervalDatabaseManager.markTransactionSuccessful();
        intervalDatabaseManager.endTransaction();
        intervalDatabaseManager.close();
    }
    
    // Formats seconds as "0H:MM:SS".
    private String formatSeconds(final int totalSeconds) {
        // Hours wrap at 24 and the leading 0 is added to every result, so 36000 seconds gives
        // 010:00:00 while the presets' 2400 gives 00:40:00.
        final int seconds = totalSeconds % 60;
        final int minutes = totalSeconds / 60 % 60;
        final int hours = totalSeconds / 60 / 60 % 24;
        // The four branches pad seconds and minutes separately: 65 seconds gives minutes 1 and
        // seconds 5, both below 10, so the result is 00:01:05.
        if (seconds < 10) {
            if (minutes < 10) {
                return "0".concat(Integer.toString(hours)).concat(":0").concat(Integer.toString(minutes)).concat(":0").concat(Integer.toString(seconds));
            }
            return "0".concat(Integer.toString(hours)).concat(":").concat(Integer.toString(minutes)).concat(":0").concat(Integer.toString(seconds));
        }
        else {
            if (minutes < 10) {
                return "0".concat(Integer.toString(hours)).concat(":0").concat(Integer.toString(minutes)).concat(":").concat(Integer.toString(seconds));
            }
            return "0".concat(Integer.toString(hours)).concat(":").concat(Integer.toString(minutes)).concat(":").concat(Integer.toString(seconds));
        }
    }
}
