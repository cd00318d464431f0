/*
 * Runs one interval training session screen. It reads the session plan from the "allenamento"
 * argument and the user settings from the "ImpostazioniRipit" preferences, builds the run view,
 * and on start drives either a time-based GPSTracker (tipoAll 1) or a distance-based
 * GPSTrackerRipetute (tipoAll 2). Heart rate comes from a BLE scan when Bluetooth is on, or
 * otherwise from an ANT+ scan, and each reading reaches the active tracker through
 * updateSensorStatus. Time-based sessions also run a timer thread and an IntervalTrainingTask, and
 * speak progress through text-to-speech. The host activity must be attached before onCreate
 * because loadPreferences reads it; onDestroy releases every timer, tracker, listener and sensor,
 * and saveAndOpenResult stores the results and hands them to the result screen.
 */
package com.app.intervaltraining;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.dsi.ant.plugins.antplus.pccbase.AsyncScanController;
import com.dsi.ant.plugins.antplus.pccbase.AsyncScanController.AsyncScanResultDeviceInfo;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * NewApi lint warnings are silenced for the whole class. The calls that need API 18 (BLE scanning)
 * and API 11 (executeOnExecutor) are guarded by Build.VERSION.SDK_INT checks at their call sites
 * instead.
 */
@SuppressLint("NewApi")
public class StartAllenamentoFragment extends Fragment {

    protected FragmentActivity activity;
    //Host activity, set in onAttach
    Context appContext;
    //Context set in onAttach
    ViewGroup layoutRoot;
    TextView nIntervallo;
    //Textview of the actual interval #
    TextView passo;
    //Textview of the step 'Passo'
    TextView passoVal;
    //TextView of the step value
    TextView countdown;
    //Textview of the countdown
    TextView velocita;
    //TextView of the speed value
    TextView speedTitleText;
    //TextView of the speed 'velocità' title
    TextView distanza;
    //TextView of the distance value
    TextView calorie;
    //TextView of the calories value
    TextView gpsSignalText;
    //Textview for GPS messages
    TextView durationText;
    //TexrView of the duration
    Chronometer chronometer;
    /**
     * Pause dialog built by showPauseDialog; each call replaces the previous reference.
     */
    AlertDialog alertDialog;
    Button startButton, stopButton;
    //Start and stop buttons
    ProgressBar progressBar;
    LinearLayout layoutIntervallo;
    //The layout of the actual interval

    GPSTracker gPSTracker;
    /**
     * Only the tracker that matches allenamento.tipoAll is created in onCreateView, so the other
     * one stays null.
     */
    GPSTrackerRipetute gPSTrackerRipetute;
    //The two classes for GPS tracking (ready to start), one for simple sessions and one for repeats
    IntervalTrainingTask dataTask = null;
    //	The asyncTask carrying on the updates
    Allenamento allenamento;
    /**
     * Carries the session plan together with the collected data; onCreate links allenamento into
     * it.
     */
    DatiAllenamento datiAll = new DatiAllenamento();
    //Used to pass data
    ArrayList<Double> intervalSpeed = new ArrayList<Double>();
    //Array of speeds for repeats
    CountDownTimer cTimer;
    long startTimeCount;
    /**
     * Holds the thread most recently started by startTimerThread, so releaseResources can
     * interrupt it; it stays null when no timer thread was started.
     */
    Thread myThread;
    boolean closeTimer = true;
    boolean closeSession = true;

    int count_beep = 0;
    /**
     * Static, so this flag and isPausedFlag are shared by every instance of the fragment rather
     * than belonging to one session.
     */
    public static boolean isRunningFlag;
    public static boolean isPausedFlag;

    //For timers
    long elapsedTime;
    long timeInMilliseconds;
    long totalTime;
    long lastTick;

    /**
     * Target speed, taken from the fourth saved zone speed (index 3 of intervalSpeed) and passed
     * to GPSTracker.
     */
    double targetSpeed;
    /**
     * Loaded from preferences with a default of 75, and a saved 0 is also replaced by 75. pesoAdj
     * is 90% of it, e.g. 75 gives 67.5, and only pesoAdj reaches the trackers.
     */
    double peso, pesoAdj; //Peso persona
    long restDurationMs;

    //TTS stuff
    TextToSpeech tts;
    /**
     * Speech parameters shared by every speak call: the output stream and a fixed utterance id.
     */
    HashMap<String, String> myHashRender;
    boolean mStartIsClicked = false;
    AudioManager audioManager;
    int VolumeBeep;
    TelephonyManager telephonyManager;
    PhoneStateListener phoneStateListener;
    Handler myHandler;
    //End TTS Stuff

    AudioManager.OnAudioFocusChangeListener afChangeListener;
    boolean fragmentAlive = true;
    boolean trueOrFalse = false;
    boolean trueOrFalseFinish = false;
    int volumeStart;
    int tts_mess;

    //BLE STUFF
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Saved sensor address. The value "no_connessione" is the default and means no sensor is
     * chosen, in which case heart-rate startup is skipped.
     */
    String sensorAddress;
    String mBluetoothDeviceAddress;
    /**
     * True from the start of a BLE or ANT scan, and false again only when scanBle(false) stops a
     * BLE scan. While it is true, the start methods do not launch another scan.
     */
    boolean mScanning;
    /**
     * Latest heart-rate status message, forwarded to the active tracker as its pulse value; starts
     * as "0".
     */
    String sensorStatus = "0";
    /**
     * While true, neither start method restarts the sensor, and startHeartRateSensor does not take
     * its ANT branch.
     */
    boolean bleConnected = false;
    boolean sensorActive = false;
    /**
     * These announce flags choose which parts announceProgress speaks.
     */
    private boolean announceDistance = false;
    private boolean announceDuration = false;
    private boolean announceSpeed = false;
    private boolean announcePace = false;
    boolean announceHeartRate = false;
    private Handler mHandler;
    BluetoothAdapter.LeScanCallback mLeScanCallback;
    DeviceControlService deviceControl;

    long startMillis = 0;
    long pauseMillis = 0;
    double distanceMeter = 0.0;
    double speedValue = 0;
    int intNumber = 0; //Interval number

    //ANT+ heart rate sensor
    int sensorAntType = 0;

    /**
     * Must be assigned before startAntHeartRate runs, because that method subscribes to heart-rate
     * events on it.
     */
    AntPlusHeartRatePcc heartRatePcc = null;
    AsyncScanController<AntPlusHeartRatePcc> antScanController;
    /**
     * Holds the access request returned by requestAntDeviceAccess.
     */
    protected PccReleaseHandle<AntPlusHeartRatePcc> releaseHandle = null;
    /**
     * These two receivers are created once for this fragment and handed to the ANT+ plugin on each
     * scan and access request.
     */
    protected AntPluginPcc.IDeviceStateChangeReceiver antStateReceiver = new DeviceStateReceiver(this);
    protected AntPluginPcc.IPluginAccessResultReceiver<AntPlusHeartRatePcc> resultReceiver = new HeartRateRequestHandler(this);

    IntervalCalculator intervalCalculator = new IntervalCalculator();

    /**
     * Stores the host and its application context. The host must be a FragmentActivity, or the
     * cast throws ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = (FragmentActivity) activity;
        appContext = activity.getApplicationContext();
    }

    /**
     * activity is assigned here only when the context implements TrainingCallback; otherwise a
     * StartFragmentCallback is built with this fragment. appContext becomes the given context
     * itself, because it is assigned after super.onAttach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.appContext = context;
        if (context instanceof TrainingCallback) {
            activity = (FragmentActivity) context;
        } else {
            new StartFragmentCallback(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run first: sensorAddress is read a few lines below, and pesoAdj, targetSpeed and
        // intervalSpeed are read later by onCreateView.
        loadPreferences();

        // The plan must arrive as the Serializable "allenamento" argument, because
        // allenamento.tipoAll is read unconditionally below.
        if (getArguments() != null)
            allenamento = (Allenamento) getArguments().getSerializable("allenamento");

        datiAll.allenamento = this.allenamento;
        // TTS is initialised only for tipoAll 1, so tts stays null for other types and every speak
        // call is skipped.
        if (allenamento.tipoAll == 1)
            initTextToSpeech();
        //---BLE device selection---
        if (Build.VERSION.SDK_INT >= 18)
            if (sensorAddress != null)
                if (!sensorAddress.equals("no_connessione"))
                    startHeartRateSensor();
        //end bluetooth stuff
    }
    //End created


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_corsa, container,
                false);

        gpsSignalText = (TextView) rootView.findViewById(R.id.gpsSegnale);
        nIntervallo = (TextView) rootView.findViewById(R.id.nIntervallo);
        passo = (TextView) rootView.findViewById(R.id.passo);
        countdown = (TextView) rootView.findViewById(R.id.countdown);
        chronometer = (Chronometer) rootView.findViewById(R.id.chronometer1);
        passoVal = (TextView) rootView.findViewById(R.id.passoVal);
        velocita = (TextView) rootView.findViewById(R.id.velocitaVal);
        distanza = (TextView) rootView.findViewById(R.id.distanzaVal);
        calorie = (TextView) rootView.findViewById(R.id.calorieVal);

        durationText = (TextView) rootView.findViewById(R.id.durataALlenamento);
        progressBar = (ProgressBar) rootView.findViewById(R.id.theprogressbar);

        speedTitleText = (TextView) rootView.findViewById(R.id.velocitaTitolo);
        layoutIntervallo = (LinearLayout) rootView.findViewById(R.id.layoutIntervallo);
        durationText.setVisibility(View.INVISIBLE);

        layoutRoot = (ViewGroup) rootView.findViewById(R.id.layoutPrincipale);

        // Time-based session: the countdown shows the first interval's length in seconds,
        // call-state changes are watched, and GPSTracker receives the views it writes to plus
        // pesoAdj and targetSpeed.
        if (allenamento.tipoAll == 1) {
            myHandler = new Handler();
            countdown.setText(String.valueOf(allenamento.arrayDurata.get(0)) + " " + getString(R.string.secondi));
            listenPhoneState();

            gPSTracker = new GPSTracker(activity, durationText, gpsSignalText, distanza, velocita, passoVal, calorie, pesoAdj, targetSpeed);
        } else if (allenamento.tipoAll == 2) {
            // Distance-based repeats: the countdown shows metres, and GPSTrackerRipetute also gets
            // the progress bar, countdown, interval layout and zone speeds. Any other tipoAll
            // creates no tracker here.
            countdown.setText(String.valueOf(allenamento.arrayDurata.get(0)) + " " + getString(R.string.metri));
            gPSTrackerRipetute = new GPSTrackerRipetute(activity, allenamento, durationText, gpsSignalText, distanza, velocita, passoVal, calorie, progressBar, countdown, layoutIntervallo, intervalSpeed, pesoAdj);
        }

        gpsSignalText.setText(getString(R.string.segnaleGPScerca));
        // Comes after the findViewById calls because it writes to durationText and progressBar.
        showDuration();

        startButton = (Button) rootView.findViewById(R.id.buttonStart);
        startButton.setOnClickListener(new StartTrainingClickListener2(this));
        stopButton = (Button) rootView.findViewById(R.id.buttonStop);
        stopButton.setOnClickListener(new ControlClickListener(this));

        return rootView;
    }

    @Override
    public void onDestroy() {

        // Cleanup runs before TTS shutdown and before fragmentAlive is cleared; after that,
        // initTextToSpeech no longer fetches the AudioManager.
        releaseResources();
        shutdownTts();
        fragmentAlive = false;
        super.onDestroy();

    }

    /**
     * Repeats path: unlike startSimpleTraining, it starts only the chronometer and swaps the
     * buttons, with no timer thread and no IntervalTrainingTask. If GPS is off, nothing starts and
     * the settings dialog is shown instead.
     */
    protected void startRepeats() {
        //Start repeats

        gPSTrackerRipetute.refreshLocation();

        if (gPSTrackerRipetute.isGpsActive()) {
            // Restarts the sensor only when none is connected, no scan is running, the API is 18
            // or higher, and a sensor has been chosen.
            if (!bleConnected) {
                if (!mScanning) {
                    if (Build.VERSION.SDK_INT >= 18)
                        if (sensorAddress != null)
                            if (!sensorAddress.equals("no_connessione"))
                                startHeartRateSensor(); //Re-start sensor
                }
            }

            // Resetting the base to now makes the chronometer count from zero.
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            startButton.setVisibility(View.INVISIBLE);
            stopButton.setVisibility(View.VISIBLE);
        } else {
            showGpsSettingsDialog();
        }
    }

    /**
     * Simple path: after the GPS check it starts, in order, the chronometer, the timer thread,
     * location tracking and the IntervalTrainingTask.
     */
    protected void startSimpleTraining() {
        //Start simple or 'a side' training
        if (gPSTracker.isGpsActive()) {
            //Try to connect HR sensor
            if (!bleConnected) {
                if (!mScanning) {
                    if (Build.VERSION.SDK_INT >= 18)
                        if (sensorAddress != null)
                            if (!sensorAddress.equals("no_connessione"))
                                startHeartRateSensor(); //Re-start sensor
                }
            }

            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            startTimerThread();

            startButton.setVisibility(View.INVISIBLE);
            stopButton.setVisibility(View.VISIBLE);
            //If all goes ok then let's do this
            gPSTracker.startTracking();
            // Feeds the location returned by requestLocation straight into the tracker, so
            // processing starts without waiting for the first location update.
            gPSTracker.onLocationChanged(gPSTracker.requestLocation());

            dataTask = new IntervalTrainingTask(this);

            // On API 11 and above, the task runs on the thread-pool executor, so it does not queue
            // behind other AsyncTasks on the default serial executor. On those versions it
            // receives an empty parameter array, while older versions receive arrayDurata.
            if (Build.VERSION.SDK_INT >= 11)
                dataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ArrayList[0]);
            else
                dataTask.execute(allenamento.arrayDurata);

        } else {
            showGpsSettingsDialog();
        }
    }

    /**
     * Registers only for call-state events; releaseResources unregisters it with LISTEN_NONE.
     */
    private void listenPhoneState() {

        telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

        phoneStateListener = new PhoneCallStateListener(this);
        int events = PhoneStateListener.LISTEN_CALL_STATE;
        telephonyManager.listen(phoneStateListener, events);
    }

    /**
     * durataTot is read as seconds for tipoAll 1 and as metres for tipoAll 2, and the progress bar
     * maximum uses the same unit.
     */
    private void showDuration() {
        if (allenamento.tipoAll == 1) {
            showDurationHms(allenamento.durataTot);
        } else if (allenamento.tipoAll == 2) {
            showDistanceText(allenamento.durataTot);
        }

        progressBar.setMax(allenamento.durataTot);
    }

    private void loadPreferences() {
        //Load prefereces finally
        SharedPreferences sharedPreferences = activity.getSharedPreferences("ImpostazioniRipit", Context.MODE_PRIVATE);

        ArrayList<String> arrayList = new ArrayList<String>();
        peso = sharedPreferences.getInt("peso", 75);
        // When no speeds are saved, the default is a serialized empty list, so the parsing below
        // throws IndexOutOfBoundsException and the default zones are used.
        arrayList = (ArrayList<String>) ObjectSerializer.deserialize(sharedPreferences.getString("velocita", ObjectSerializer.serialize(new ArrayList<String>())));
        VolumeBeep = sharedPreferences.getInt("volume", 10);
        sensorAddress = sharedPreferences.getString("sensore", "no_connessione");
        //actually take the ANT+ sensor type :)
        sensorAntType = sharedPreferences.getInt("sensore_ant", 0);

        try {
            // Parses the first four saved speed entries, accepting a comma as the decimal
            // separator ("4,5" becomes 4.5). targetSpeed is the fourth entry. A malformed entry
            // or a list shorter than four gives the default zones instead, since the trackers and
            // the advice read all four.
            intervalSpeed.add(Double.parseDouble(arrayList.get(0).replace(',', '.')));
            intervalSpeed.add(Double.parseDouble(arrayList.get(1).replace(',', '.')));
            intervalSpeed.add(Double.parseDouble(arrayList.get(2).replace(',', '.')));
            intervalSpeed.add(Double.parseDouble(arrayList.get(3).replace(',', '.')));
            targetSpeed = intervalSpeed.get(3);
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            // Entries parsed before the failure are discarded; for example, three good values and
            // a missing fourth would otherwise leave three saved speeds followed by four defaults.
            intervalSpeed.clear();
            intervalSpeed.addAll(IntervalCalculator.defaultZoneSpeeds());
            targetSpeed = intervalSpeed.get(3);
        }

        if (peso == 0) {
            peso = 75;
        }
        pesoAdj = peso * 0.9;

    }

    /**
     * The AudioManager is fetched only while the fragment is alive. The speech engine starts
     * asynchronously, and TtsInitListener receives its init result.
     */
    final void initTextToSpeech() {
        if (fragmentAlive) {
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        }
        myHashRender = new HashMap();
        myHashRender.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
        myHashRender.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "you_utterance_id");

        afChangeListener =
                new AudioFocusChangeListener(this);

        //Start TTS again!!!
        tts = new TextToSpeech(activity, new TtsInitListener(this));
    }

    /**
     * Each enabled part is queued with QUEUE_ADD as a title then a value, so parts play in this
     * order: distance, duration, speed, pace, heart rate, all after whatever is already queued.
     * distanceMeters is treated as kilometres throughout.
     */
    final void announceProgress(long secondsSinceStart, double distanceMeters, int bpm, int intervalSec) {
        //Defines all TTS messages that are spoken

        String text_repeats_list = appContext.getString(R.string.distanza_list);
        String text_repeats = "";
        String and = appContext.getString(R.string.and);
        String text_repeats_duration_list = appContext.getString(R.string.durata);
        String text_repeats_duration = "";
        String meters = appContext.getString(R.string.metri);
        String kilometers = appContext.getString(R.string.chilometri);
        String kilometer = appContext.getString(R.string.chilometro);
        String kmhr = appContext.getString(R.string.kmOrari);
        String text_repeats_speed_list = appContext.getString(R.string.vel);
        String text_repeats_speed = "";
        String heartRate = appContext.getString(R.string.battiti);
        String ora = appContext.getString(R.string.ora);
        String ore = appContext.getString(R.string.ore);
        String minuti = appContext.getString(R.string.minuti);
        String text_repeats_pace_list = appContext.getString(R.string.ritmo);
        String text_repeats_pace = "";
        String text_repeats_heart_rate_list = appContext.getString(R.string.titolo_battito);
        String text_repeats_heart_rate = "";
        String minute = appContext.getString(R.string.minutes);
        String secondo = appContext.getString(R.string.seconds);
        long hour;
        long minut;
        double sec;

        if (announceDistance) {
            String stringDouble2 = "";
            // Whole kilometres are spoken, then the fraction times 1000 as metres. For example,
            // 2.345 gives "2" plus the plural kilometre word, then "345" metres; 1.2 uses the
            // singular word; 0.8 gives "800" metres.
            if (distanceMeters >= 1.0) {
                if (distanceMeters >= 2.0) {
                    stringDouble2 = stringDouble2.concat(String.format("%.0f", Math.floor(distanceMeters))).concat(" ") + kilometers + " " + and + " ";
                } else {
                    stringDouble2 = stringDouble2.concat(String.format("%.0f", Math.floor(distanceMeters))).concat(" ") + kilometer + " " + and + " ";
                }
                stringDouble2 = stringDouble2.concat(String.format("%.0f", (distanceMeters - ((int) distanceMeters)) * 1000)).concat(" ") + meters + " ";
            } else {
                stringDouble2 = stringDouble2.concat(String.format("%.0f", distanceMeters * 1000)).concat(" ") + meters + " ";
            }

            text_repeats = stringDouble2;
            if (tts != null) {
                tts.speak(text_repeats_list, TextToSpeech.QUEUE_ADD, myHashRender);
                tts.speak(text_repeats, TextToSpeech.QUEUE_ADD, myHashRender);
            }
        }


        // Spoken only when intervalSec exceeds 30. For example, 3725 s gives hour 1, minut 2, sec
        // 5, spoken as hour, minutes and seconds joined by the "and" word; hours wrap at 24.
        if (announceDuration && intervalSec > 30) {
            sec = secondsSinceStart % 60;
            minut = (secondsSinceStart / 60) % 60;
            hour = ((secondsSinceStart / 60) / 60) % 24;

            String stringDouble = "";
            if (hour == 1) {
                stringDouble = stringDouble.concat(String.format("%.0f", (double) hour)).concat(" ") + ora + " " + and + " ";
            } else if (hour > 1) {
                stringDouble = stringDouble.concat(String.format("%.0f", (double) hour)).concat(" ") + ore + " " + and + " ";
            }

            if (minut == 1) {
                stringDouble = stringDouble.concat(String.format("%.0f", (double) minut)).concat(" ") + minuti + " " + and + " ";
            } else if (minut > 1) {
                stringDouble = stringDouble.concat(String.format("%.0f", (double) minut)).concat(" ") + minuti + " " + and + " ";
            }

            stringDouble = stringDouble.concat(String.format("%.0f", sec)).concat(" ") + secondo;
            text_repeats_duration = stringDouble;
            if (tts != null) {
                tts.speak(text_repeats_duration_list, TextToSpeech.QUEUE_ADD, myHashRender);
                tts.speak(text_repeats_duration, TextToSpeech.QUEUE_ADD, myHashRender);
            }
        }

        if (announceSpeed) {
            // Speed is spoken when pace is off, or when intervalSec exceeds 35 with pace on. For
            // example, 5 km over 1500 s gives 5 / (1500 / 3600) = 12.0 km/h.
            if (!announcePace || announcePace && intervalSec > 35) {
                //No speed update until enough spoken time is passed
                double currSpeed = distanceMeters / (secondsSinceStart / 3600.0); //hours
                String strSpeed = "";
                strSpeed = strSpeed.concat(String.format("%.1f", currSpeed)).concat(" ") + kmhr + " ";
                text_repeats_speed = strSpeed;
                if (tts != null) {
                    tts.speak(text_repeats_speed_list, TextToSpeech.QUEUE_ADD, myHashRender);
                    tts.speak(text_repeats_speed, TextToSpeech.QUEUE_ADD, myHashRender);
                }

            }
        }

        String strPace;
        if (announcePace) {
            double speed = distanceMeters / (secondsSinceStart / 3600.0); //km/h
            // Seconds per kilometre: at 12 km/h, 3600 / 12 = 300, spoken as 300 / 60 = 5 minutes
            // and 300 % 60 = 0 seconds.
            double minPerKm = 3600 / speed; //sec per km
            strPace = "";
            strPace = strPace.concat(Integer.toString((int) (minPerKm / 60))).concat(" ") + minute + " " + and + " ";
            strPace = strPace.concat(Integer.toString((int) (minPerKm % 60))).concat(" ") + secondo;

            text_repeats_pace = strPace;
            if (tts != null) {
                tts.speak(text_repeats_pace_list, TextToSpeech.QUEUE_ADD, myHashRender);
                tts.speak(text_repeats_pace, TextToSpeech.QUEUE_ADD, myHashRender);
            }
        }

        // Heart rate is spoken only when a reading is present (bpm not 0) and intervalSec exceeds
        // 30.
        if (announceHeartRate) {
            if (bpm != 0) {
                if (intervalSec > 30) {
                    //No heart rate update until enough spoken time is passed
                    String bpmString = "";
                    bpmString = bpmString.concat(String.format("%.0f", (double) bpm)).concat(" ") + heartRate;
                    text_repeats_heart_rate = bpmString;
                    if (tts != null) {
                        tts.speak(text_repeats_heart_rate_list, TextToSpeech.QUEUE_ADD, myHashRender);
                        tts.speak(text_repeats_heart_rate, TextToSpeech.QUEUE_ADD, myHashRender);
                    }
                }
            }
        }
    }

    /**
     * Stops the chronometer first so the shown time freezes while the dialog is open. The dialog's
     * buttonStop goes to StartSessionClickListener and buttonClose to StartTimerClickListener.
     */
    public void showPauseDialog() {
        if (chronometer != null)
            chronometer.stop();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        final View dialogLayout = inflater.inflate(R.layout.alert_fine_allenamento, layoutRoot, false);
        builder.setView(dialogLayout);

        alertDialog = builder.create();
        alertDialog.setCancelable(true);

        final Button cont = (Button) dialogLayout.findViewById(R.id.buttonStop);

        cont.setOnClickListener(new StartSessionClickListener(this));

        Button close = (Button) dialogLayout.findViewById(R.id.buttonClose);
        close.setOnClickListener(new StartTimerClickListener(this));

        View vTitle = activity.getLayoutInflater().inflate(R.layout.alert_titolo_layout, layoutRoot, false);
        TextView tv = (TextView) vTitle.findViewById(R.id.textTitolo);
        tv.setBackgroundColor(activity.getResources().getColor(R.color.bianco));
        tv.setTextColor(activity.getResources().getColor(R.color.nero));
        tv.setText(activity.getString(R.string.pausaMessAlarm));

        alertDialog.setCustomTitle(vTitle);

        // Showing a dialog on a finishing activity can throw BadTokenException, so show is skipped
        // in that case.
        if (!activity.isFinishing()) {
            alertDialog.show();
        }

        // The divider is looked up after show, once the dialog window's decor exists.
        // getIdentifier returns 0 when the platform has no "titleDivider", findViewById then finds
        // nothing, and the recolour is skipped.
        int dividerId = alertDialog.getContext().getResources().getIdentifier("titleDivider", "id", "android");

        View divider = alertDialog.getWindow().getDecorView().findViewById(dividerId);

        if (divider != null) {
            divider.setBackgroundColor(getResources().getColor(R.color.bianco));
        }
    }

    /**
     * Each handle is null-checked because which ones exist depends on tipoAll and on the sensor
     * path taken. antScanController is nulled so a repeated call does not close it twice.
     */
    private void releaseResources() {

        if (cTimer != null)
            cTimer.cancel();
        if (gPSTracker != null)
            gPSTracker.stopTracking();
        if (gPSTrackerRipetute != null)
            gPSTrackerRipetute.stopTracking();
        if (dataTask != null)
            dataTask.cancel(true);
        if (telephonyManager != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

        try {
            // myThread is null for tipoAll 2, which starts no timer thread. The NullPointerException
            // is caught so the remaining cleanup still runs.
            myThread.interrupt();
        } catch (NullPointerException e) {
        }
        if (deviceControl != null) {
            deviceControl.disconnect(appContext);
            deviceControl.close(appContext);
            // The BLE scan is stopped only when deviceControl is set, and this uses
            // mBluetoothAdapter, which startHeartRateSensor assigns.
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }

        if (antScanController != null) {
            antScanController.closeScanController();
            antScanController = null;
        }
    }

    /**
     * Each call starts a new ProgressTimerRunnable thread and keeps only the latest one in
     * myThread.
     */
    public void startTimerThread() {
        Runnable gestisci = new ProgressTimerRunnable(this);
        myThread = new Thread(gestisci);
        myThread.start();
    }

    /**
     * Formats seconds as hours, minutes and seconds with zero padding; hours always get a leading
     * "0". For example, 3725 gives "01:02:05" and 605 gives "00:10:05".
     */
    private void showDurationHms(int seconds) {
        int s = seconds % 60;
        int m = (seconds / 60) % 60;
        int h = ((seconds / 60) / 60) % 24;

        if (s < 10) {
            if (m < 10) {
                durationText.setText(getString(R.string.durataAll) + " 0" + h + ":0" + m + ":0" + s);
            } else {
                durationText.setText(getString(R.string.durataAll) + " 0" + h + ":" + m + ":0" + s);
            }
        } else if (m < 10) {
            durationText.setText(getString(R.string.durataAll) + " 0" + h + ":0" + m + ":" + s);
        } else {
            durationText.setText(getString(R.string.durataAll) + " 0" + h + ":" + m + ":" + s);
        }
    }

    /**
     * Below 1000 the value is shown in metres; otherwise it is divided by 1000, so 800 shows "800"
     * metres and 1500 shows "1.5" Km.
     */
    private void showDistanceText(int meters) {
        if (meters < 1000) {
            durationText.setText(getString(R.string.durataAll) + " " + meters + " " + getString(R.string.metri));
        } else {
            durationText.setText(getString(R.string.durataAll) + " " + Double.toString(meters / 1000.0) + " " + getString(R.string.Km) + " ");
        }
    }

    /**
     * The results are stored twice: as JSON under "datiAllenamento" in the settings preferences,
     * written synchronously with commit, and as an intent extra for RisultatoAllenamento.
     * Finishing the host afterwards keeps Back from returning to the run screen.
     */
    void saveAndOpenResult(DatiAllenamento dati) {
        //Stop the countdown timer
        if (cTimer != null)
            cTimer.cancel();

        Gson gson;
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("ImpostazioniRipit", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        gson = new Gson();
        String json = gson.toJson(dati);
        editor.putString("datiAllenamento", json);
        editor.commit();

        Intent intent = new Intent(activity, RisultatoAllenamento.class);
        intent.putExtra("datiAllenamento", dati);
        startActivity(intent);
        activity.finish();
    }

    void speakMessage(String text) {

        // Speech plays only when transient audio focus, which lets other audio duck, is granted on
        // the music stream. QUEUE_FLUSH drops any pending announceProgress items in favour of this
        // message.
        if (audioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            if (tts != null)
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, myHashRender);
        }
    }

    void shutdownTts() {
        // tts is nulled after shutdown, so a second call does nothing and later speak calls are
        // skipped.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
    }

    /**
     * The positive button goes to LocationSettingsDialogListener and the negative one to
     * DialogCancelListener2.
     */
    public void showGpsSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("GPS is settings");
        builder.setMessage(getString(R.string.attivaGPS));
        builder.setPositiveButton(getString(R.string.action_settings), new LocationSettingsDialogListener(this));
        builder.setNegativeButton("Cancel", new DialogCancelListener2(this));
        builder.show();
    }


    /**
     * The view update is posted to the UI thread with runOnUiThread, while the tracker receives
     * the value directly on the calling thread. tipoAll 1 or 3 routes to GPSTracker; any other
     * type routes to GPSTrackerRipetute.
     */
    public void updateSensorStatus(String msg) {
        sensorStatus = msg;
        activity.runOnUiThread(new SetTextRunnable(this));
        if (allenamento.tipoAll == 1 || allenamento.tipoAll == 3)
            gPSTracker.setPulse(sensorStatus);
        else
            gPSTrackerRipetute.setPulseSource(sensorStatus);
    }


    // BLE stuff start here
    private void startHeartRateSensor() {

        final BluetoothManager bluetoothManager = (BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // With Bluetooth enabled, a BLE scan is started. Otherwise, and only if an ANT sensor type
        // is saved (non-zero) and nothing is connected, an ANT+ scan is tried.
        if (mBluetoothAdapter.isEnabled()) {
            mLeScanCallback = new BluetoothScanCallback(this);
            mHandler = new Handler();
            scanBle(true);
        } else if (sensorAntType != 0 && !bleConnected) {
            //Try to start ANT sensor
            if (!mScanning) {
                startAntScan();
            }
            // Set even when the scan was already running, so the start methods will not try to
            // start the sensor again.
            mScanning = true;
        }
    }

    /**
     * Enabling first schedules StopScanRunnable2 to run after 10000 ms (10 s) and then starts the
     * scan. Disabling stops the scan and clears mScanning.
     */
    private void scanBle(final boolean enable) {
        if (enable) {
            // Stops scanning after a pre-defined scan period
            mHandler.postDelayed(new StopScanRunnable2(this), 10000);
            mScanning = true;
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            mScanning = false;
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    protected void startAntScan() {
        // Scan results arrive at AntAccessListener; the controller is kept so releaseResources can
        // close it.
        antScanController = AntPlusHeartRatePcc.requestAsyncScanController(appContext, 0, new AntAccessListener(this));
    }

    /**
     * Requires antScanController from startAntScan. The access result goes to
     * DeviceAccessResultReceiver and device state changes go to antStateReceiver.
     */
    protected void requestAntDeviceAccess(AsyncScanResultDeviceInfo deviceInfo) {
        releaseHandle = antScanController.requestDeviceAccess(
                deviceInfo,
                new DeviceAccessResultReceiver(this),
                antStateReceiver);
    }

    public void startAntHeartRate() {
        // Heart-rate events go to HeartRateDataReceiver for this fragment.
        heartRatePcc.subscribeHeartRateDataEvent(
                new HeartRateDataReceiver(this)
        );
    }

}
