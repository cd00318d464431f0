package com.app.intervaltraining;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Pauses tracking when a ringing call is answered and resumes it on idle. The flags are static, so
 * every instance shares them.
 */
class RipetutePhoneStateListener extends PhoneStateListener {

    final GPSTrackerRipetute ripetute;

    RipetutePhoneStateListener(final GPSTrackerRipetute ripetute){
        this.ripetute = ripetute;
    }

    @Override
    public void onCallStateChanged(final int state, final String incomingNumber) {
        switch (state) {

            case TelephonyManager.CALL_STATE_IDLE:
                GPSTrackerRipetute.inCall = false;
                if(GPSTrackerRipetute.resumePending) {
                    ripetute.refreshLocation();
                    GPSTrackerRipetute.resumePending=false;
                } //call ended, resume
                break;

            case TelephonyManager.CALL_STATE_RINGING: //telephone ringing
                GPSTrackerRipetute.inCall = true;

                break;

            case TelephonyManager.CALL_STATE_OFFHOOK: //off hook

                // Only a call that rang first triggers a pause, and only that pause is resumed.
                if(GPSTrackerRipetute.inCall) {
                    ripetute.pauseTracking(); //incoming call answered, so pause
                    GPSTrackerRipetute.resumePending = true;
                }
                GPSTrackerRipetute.inCall = true;

                break;
        }

    }
}
