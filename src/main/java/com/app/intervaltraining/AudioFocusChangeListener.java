/*
 * Handles audio focus changes for the workout fragment. Transient loss and regained focus do
 * nothing; only a permanent loss acts, by giving focus back through the fragment's audio manager.
 */
package com.app.intervaltraining;

import android.media.AudioManager;

class AudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

    final StartAllenamentoFragment fragment;

    AudioFocusChangeListener(final StartAllenamentoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onAudioFocusChange(final int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            // Abandoning with the fragment's registered listener ends the focus request made with
            // that same object.
            case AudioManager.AUDIOFOCUS_LOSS:
                fragment.audioManager.abandonAudioFocus(fragment.afChangeListener);
                break;
        }
    }
}
