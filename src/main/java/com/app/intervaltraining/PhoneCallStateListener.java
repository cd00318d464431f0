package com.app.intervaltraining;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Pauses tracking when a ringing call is answered and resumes it when the call ends. The flags are
 * the fragment's statics: isRunningFlag marks a call, isPausedFlag a pause waiting to be resumed.
 */
class PhoneCallStateListener extends PhoneStateListener {

    final StartAllenamentoFragment fragment;

    PhoneCallStateListener(final StartAllenamentoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCallStateChanged(final int state, final String incomingNumber) {
        switch (state) {

            case TelephonyManager.CALL_STATE_IDLE:
                // Any idle state clears the call mark, so a later off-hook without a ring does not
                // pause.
                StartAllenamentoFragment.isRunningFlag = false;
                if(StartAllenamentoFragment.isPausedFlag) {
                    fragment.gPSTracker.requestLocation();
                    StartAllenamentoFragment.isPausedFlag=false;
                } //call ended, resume
                break;

            case TelephonyManager.CALL_STATE_RINGING: //telephone ringing
                StartAllenamentoFragment.isRunningFlag = true;

                break;

            case TelephonyManager.CALL_STATE_OFFHOOK: //off hook

                // Only a call that rang first pauses, and only that pause is marked for a resume.
                if(StartAllenamentoFragment.isRunningFlag) {
                    fragment.gPSTracker.pauseTracking(); //incoming call answered, so pause
                    StartAllenamentoFragment.isPausedFlag = true;
                }
                // The mark stays during the call so the following idle clears it. An outgoing call
                // goes off hook without ringing, so it is marked but never pauses.
                StartAllenamentoFragment.isRunningFlag = true;

                break;
        }

    }
}
