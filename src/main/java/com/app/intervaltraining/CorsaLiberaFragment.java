/*
 * Runs a free run. The GPS tracker fills the distance, speed, pace and calorie views, the
 * chronometer times the run, and the start and stop buttons hand off to their listeners. A
 * heart-rate sensor is tried first over BLE through DeviceControlService, and over ANT+ only when
 * Bluetooth is off and an ANT sensor number is saved. BLE readings reach updateHeartRate, which
 * passes them to the tracker. The pause dialog either resumes or saves; saving stores the data as
 * JSON and opens the result screen.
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
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.dsi.ant.plugins.antplus.pccbase.AsyncScanController;
import com.dsi.ant.plugins.antplus.pccbase.AsyncScanController.AsyncScanResultDeviceInfo;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The free run (tipoAll 3): no workout plan, just the chronometer and the GPS values, with the heart
 * rate in place of the speed once a sensor sends it.
 */
@SuppressLint("NewApi")
public class CorsaLiberaFragment extends Fragment {

    /**
     * Must be set before onCreate, because loadPreferences reads the preferences through it.
     */
    protected FragmentActivity activity;
    //Host activity, set in onAttach
    Context appContext;
    //Context set in onAttach
    ViewGroup layoutRoot;
    TextView speedView;
    //TextView of the speed value, or of the heart rate
    TextView speedTitleView;
    //TextView of the speed 'velocità' title
    Chronometer chronometer;
    /**
     * Rebuilt on every pause by showPauseDialog.
     */
    AlertDialog endDialog;
    Button startButton, stopButton;

    /**
     * Created in onCreateView and null before then, which is why releaseResources checks it.
     */
    GPSTracker gpsTracker;
    DatiAllenamento trainingData = new DatiAllenamento();
    boolean running = false;
    /**
     * The weight comes from preferences, with 75 when unset or 0. pesoAdj is 90% of it and is what
     * the tracker receives.
     */
    double peso, pesoAdj; //Peso persona
    /**
     * Stays 0 when fewer than four speeds are saved or the fourth does not parse.
     */
    double targetSpeed;

    //BLE STUFF
    BluetoothAdapter bluetoothAdapter;
    /**
     * Holds "no_connessione" when no sensor was saved.
     */
    String sensorAddress;
    /**
     * Set once a BLE or ANT scan starts, so a repeated initBluetooth call does not open a second
     * ANT scan.
     */
    boolean scanning;
    /**
     * While true, initBluetooth starts no ANT scan.
     */
    boolean stopped = false;
    /**
     * Holds the last heart-rate string from updateHeartRate, "0" before any reading.
     */
    String lastValue = "0";
    private Handler handler;
    BluetoothAdapter.LeScanCallback leScanCallback;
    DeviceControlService deviceControl;

    //ANT+ heart rate sensor
    int antSensorType = 0;

    /**
     * subscribeToHeartRate uses it without a check, so it must be set first.
     */
    AntPlusHeartRatePcc heartRatePcc = null;
    /**
     * Opened by startAntScan and used by connectAntDevice; releaseResources closes it and clears
     * it.
     */
    AsyncScanController<AntPlusHeartRatePcc> antScanController;
    /**
     * Holds the handle returned by requestDeviceAccess in connectAntDevice.
     */
    protected PccReleaseHandle<AntPlusHeartRatePcc> releaseHandle = null;
    protected AntPluginPcc.IDeviceStateChangeReceiver antStateReceiver = new NoOpDeviceStateListener(this);
    protected AntPluginPcc.IPluginAccessResultReceiver<AntPlusHeartRatePcc> antResultListener = new HeartRateRequestResultHandler(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = (FragmentActivity) activity;
        appContext = activity.getApplicationContext();
    }

    @Override
    public void onAttach(Context context) {
        // Whatever this call leads to, appContext ends up as the given context, replacing any
        // value the Activity overload set.
        super.onAttach(context);
        this.appContext = context;
        // Only a TrainingCallback host is stored as the activity here.
        if (context instanceof TrainingCallback) {
            activity = (FragmentActivity) context;
        } else {
            new CorsaLiberaCallback(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already run by this point, so activity is set for loadPreferences.
        loadPreferences();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_corsa, container,
                false);

        TextView gpsSignalText = (TextView) rootView.findViewById(R.id.gpsSegnale);
        TextView durationText = (TextView) rootView.findViewById(R.id.durataALlenamento);
        chronometer = (Chronometer) rootView.findViewById(R.id.chronometer1);
        speedView = (TextView) rootView.findViewById(R.id.velocitaVal);
        speedTitleView = (TextView) rootView.findViewById(R.id.velocitaTitolo);
        layoutRoot = (ViewGroup) rootView.findViewById(R.id.layoutPrincipale);
        // A free run has no planned duration. INVISIBLE hides the view but keeps its space in the
        // layout.
        durationText.setVisibility(View.INVISIBLE);

        // The tracker takes pesoAdj and targetSpeed as loadPreferences left them in onCreate.
        gpsTracker = new GPSTracker(activity, durationText, gpsSignalText,
                (TextView) rootView.findViewById(R.id.distanzaVal), speedView,
                (TextView) rootView.findViewById(R.id.passoVal),
                (TextView) rootView.findViewById(R.id.calorieVal), pesoAdj, targetSpeed);
        gpsSignalText.setText(getString(R.string.segnaleGPScerca));

        startButton = (Button) rootView.findViewById(R.id.buttonStart);
        startButton.setOnClickListener(new StartTrainingClickListener(this));
        stopButton = (Button) rootView.findViewById(R.id.buttonStop);
        stopButton.setOnClickListener(new CorsaActionClickListener(this));

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy, while the fields it uses are still set.
        releaseResources();
        super.onDestroy();
    }

    private void loadPreferences() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("ImpostazioniRipit", Context.MODE_PRIVATE);

        peso = sharedPreferences.getInt("peso", 75);
        sensorAddress = sharedPreferences.getString("sensore", "no_connessione");
        antSensorType = sharedPreferences.getInt("sensore_ant", 0);
        try {
            // The calories are estimated at the fourth saved speed, as for the workouts.
            ArrayList<String> velocita = (ArrayList<String>) ObjectSerializer.deserialize(sharedPreferences.getString("velocita", ObjectSerializer.serialize(new ArrayList<String>())));
            targetSpeed = Double.parseDouble(velocita.get(3).replace(',', '.'));
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
        }

        // A saved 0 also falls back to 75.
        if (peso == 0) {
            peso = 75;
        }
        // For example, 75 gives pesoAdj 67.5.
        pesoAdj = peso * 0.9;
    }

    void showPauseDialog() {
        // The chronometer is stopped while the dialog is up; the close button's listener resumes
        // it.
        if (chronometer != null)
            chronometer.stop();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.alert_fine_allenamento, layoutRoot, false);
        builder.setView(dialogLayout);

        endDialog = builder.create();
        endDialog.setCancelable(true);

        // Stop saves the run; close resumes it.
        dialogLayout.findViewById(R.id.buttonStop).setOnClickListener(new SaveTrainingClickListener(this));
        dialogLayout.findViewById(R.id.buttonClose).setOnClickListener(new ResumeChronometerClickListener(this));

        View vTitle = activity.getLayoutInflater().inflate(R.layout.alert_titolo_layout, layoutRoot, false);
        ((TextView) vTitle.findViewById(R.id.textTitolo)).setText(activity.getString(R.string.pausaMessAlarm));
        endDialog.setCustomTitle(vTitle);

        // Showing is skipped while the activity is finishing.
        if (!activity.isFinishing()) {
            endDialog.show();
        }
    }

    void showGpsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("GPS is settings");
        builder.setMessage(getString(R.string.attivaGPS));
        builder.setPositiveButton(getString(R.string.action_settings), new OpenLocationSettingsClickListener(this));
        builder.setNegativeButton("Cancel", new CorsaDialogCancelListener(this));
        builder.show();
    }

    private void releaseResources() {
        // Null when the view was never created.
        if (gpsTracker != null)
            gpsTracker.stopTracking();
        if (deviceControl != null) {
            // The receiver is unregistered before close unbinds the service, and the LE scan is
            // stopped with the same callback that started it.
            deviceControl.disconnect(appContext);
            deviceControl.close(appContext);
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
        if (antScanController != null) {
            antScanController.closeScanController();
            // Cleared so a second release does not close the controller again.
            antScanController = null;
        }
    }

    // Back to the main screen, for a run with nothing to save.
    void goToIntervalTraining() {
        startActivity(new Intent(activity, IntervalTrainingActivity.class));
        // Finishing the activity keeps the back button from returning to the run.
        activity.finish();
    }

    void saveTrainingData(DatiAllenamento dati) {
        // Stored as JSON under "datiAllenamento" too, for the result screen to read back.
        SharedPreferences.Editor editor = appContext.getSharedPreferences("ImpostazioniRipit", Context.MODE_PRIVATE).edit();
        // The whole DatiAllenamento is written as JSON with Gson.
        editor.putString("datiAllenamento", new Gson().toJson(dati));
        // commit writes synchronously, so the data is stored before the result screen starts.
        editor.commit();

        Intent intent = new Intent(activity, RisultatoAllenamento.class);
        // The same data also travels in the intent as a Serializable extra.
        intent.putExtra("datiAllenamento", dati);
        startActivity(intent);
        activity.finish();
    }

    void updateHeartRate(String msg) {
        // Stored first so the runnable posted next reads the new value.
        lastValue = msg;
        // Views must change on the UI thread, and readings can arrive on another thread.
        activity.runOnUiThread(new UpdateTextRunnable(this));
        // The tracker receives each reading as the raw string.
        gpsTracker.setPulse(lastValue);
    }

    // BLE stuff start here
    void initBluetooth() {
        final BluetoothManager bluetoothManager = (BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        // BLE is tried first. ANT+ is used only when Bluetooth is off and an ANT sensor is set.
        if (bluetoothAdapter.isEnabled()) {
            leScanCallback = new DeviceScanCallback(this);
            // The Handler binds to the calling thread's looper, so this must run on a thread that
            // has one, such as the UI thread.
            handler = new Handler();
            // Stops scanning after a pre-defined scan period
            handler.postDelayed(new ScanStopper(this), DeviceScanActivity.SCAN_PERIOD);
            // Marked before the scan starts, so the flag already holds when results arrive.
            scanning = true;
            bluetoothAdapter.startLeScan(leScanCallback);
        } else if (antSensorType != 0 && !stopped) {
            // This check is what keeps a second call from opening another ANT scan.
            if (!scanning) {
                startAntScan();
            }
            scanning = true;
        }
    }

    void startAntScan() {
        // Scan results go to AntScanCallback, which is expected to call connectAntDevice for the
        // matching device.
        antScanController = AntPlusHeartRatePcc.requestAsyncScanController(appContext, 0, new AntScanCallback(this));
    }

    void connectAntDevice(AsyncScanResultDeviceInfo deviceInfo) {
        // Needs the controller from startAntScan. Access results go to HeartRateAccessListener and
        // state changes to antStateReceiver.
        releaseHandle = antScanController.requestDeviceAccess(
                deviceInfo,
                new HeartRateAccessListener(this),
                antStateReceiver);
    }

    void subscribeToHeartRate() {
        // Each heart-rate event goes to a new HeartRateDataListener bound to this fragment.
        heartRatePcc.subscribeHeartRateDataEvent(
                new HeartRateDataListener(this)
        );
    }
}
