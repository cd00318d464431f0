/*
 * Raises the music stream to the fragment's beep volume while the run's speech plays, then
 * restores the level saved at the start and releases audio focus. TtsInitListener registers it on
 * API 15 and up.
 */
package com.app.intervaltraining;

import android.media.AudioManager;
import android.speech.tts.UtteranceProgressListener;

class TtsProgressListener extends UtteranceProgressListener {

    final StartAllenamentoFragment fragment;

    TtsProgressListener(final StartAllenamentoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onDone(final String utteranceId) {

        // Done talking: restore the previous volume
        fragment.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, fragment.volumeStart, 0);
        fragment.audioManager.abandonAudioFocus(fragment.afChangeListener);
    }
    @Override
    public void onError(final String utteranceId) {
    }
    @Override
    public void onStart(final String utteranceId) {
        // Started talking: remember the current volume and switch to the speech volume
        fragment.volumeStart = fragment.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // volumeStart is read before this call, or onDone would put back the raised volume.
        fragment.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, fragment.VolumeBeep, 0);
    }
}
