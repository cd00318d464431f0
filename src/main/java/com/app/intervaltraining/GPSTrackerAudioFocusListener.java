/*
 * Reacts to audio focus changes for GPSTracker: permanent loss gives up the tracker's focus, while
 * transient loss and regain change nothing.
 */
package com.app.intervaltraining;

import android.media.AudioManager;

class GPSTrackerAudioFocusListener implements AudioManager.OnAudioFocusChangeListener{

    final GPSTracker gpsTracker;

    GPSTrackerAudioFocusListener(final GPSTracker gpsTracker){
        this.gpsTracker = gpsTracker;
    }

    @Override
    public void onAudioFocusChange(final int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Abandoning matches by listener, so this must be the same instance that was
                // passed when focus was requested.
                gpsTracker.audioManager.abandonAudioFocus(gpsTracker.audioFocusListener);
                break;
        }
    }
}
