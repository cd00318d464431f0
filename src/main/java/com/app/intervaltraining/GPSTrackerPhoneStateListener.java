package com.app.intervaltraining;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Pauses tracking only when a ringing call is answered, then resumes it when the call ends. The
 * state is static, so it is shared across instances.
 */
class GPSTrackerPhoneStateListener extends PhoneStateListener {

    final GPSTracker gpsTracker;

    GPSTrackerPhoneStateListener(final GPSTracker gpsTracker){
        this.gpsTracker = gpsTracker;
    }

    @Override
    public void onCallStateChanged(final int state, final String incomingNumber) {
        switch (state) {

            case TelephonyManager.CALL_STATE_IDLE:
                GPSTracker.inCall = false;
                if(GPSTracker.resumePending) {
                    gpsTracker.requestLocation();
                    GPSTracker.resumePending=false;
                } //call ended, resume
                break;

            case TelephonyManager.CALL_STATE_RINGING: //telephone ringing
                GPSTracker.inCall = true;

                break;

            case TelephonyManager.CALL_STATE_OFFHOOK: //off hook

                // inCall set by RINGING tells an answered incoming call apart from an outgoing
                // one; only the paused one sets resumePending.
                if(GPSTracker.inCall) {
                    gpsTracker.pauseTracking(); //incoming call answered, so pause
                    GPSTracker.resumePending = true;
                }
                GPSTracker.inCall = true;

                break;
        }

    }
}
