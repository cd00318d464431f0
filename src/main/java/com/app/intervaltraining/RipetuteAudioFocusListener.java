/*
 * Reacts to audio focus changes for GPSTrackerRipetute: permanent loss gives up the tracker's
 * focus, while transient loss and regain change nothing.
 */
package com.app.intervaltraining;

import android.media.AudioManager;

class RipetuteAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final GPSTrackerRipetute ripetute;

    RipetuteAudioFocusListener(final GPSTrackerRipetute ripetute){
        this.ripetute = ripetute;
    }

    @Override
    public void onAudioFocusChange(final int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Abandoning matches by listener, so this must be the instance that was passed
                // when focus was requested.
                ripetute.audioManager.abandonAudioFocus(ripetute.audioFocusListener);
                break;
        }
    }
}
