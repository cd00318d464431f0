/*
 * Handles audio focus changes for StartTest in the same way as for the workout fragment. Only a
 * permanent loss acts, releasing focus through the test's own audio manager and listener.
 */
package com.app.intervaltraining;

import android.media.AudioManager;

class AudioFocusChangeListener2 implements AudioManager.OnAudioFocusChangeListener {

    final StartTest test;

    AudioFocusChangeListener2(final StartTest test){
        this.test = test;
    }

    @Override
    public void onAudioFocusChange(final int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            // The listener passed here must be the one the focus was requested with, or the
            // request is not the one abandoned.
            case AudioManager.AUDIOFOCUS_LOSS:
                test.audioManager.abandonAudioFocus(test.afChangeListener);
                break;
        }
    }
}
