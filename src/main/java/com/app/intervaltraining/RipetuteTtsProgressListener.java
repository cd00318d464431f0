/*
 * Around each spoken utterance, raises the music stream to the tracker's speech volume, then
 * restores the volume it found and releases audio focus. onStart writes tracker.savedVolume and
 * onDone reads it back, so they must pair up for each utterance. onError changes nothing, so the
 * volume and focus are left as onStart set them.
 */
package com.app.intervaltraining;

import android.media.AudioManager;
import android.speech.tts.UtteranceProgressListener;

class RipetuteTtsProgressListener extends UtteranceProgressListener {

    final GPSTrackerRipetuteSpeech speech;

    RipetuteTtsProgressListener(final GPSTrackerRipetuteSpeech speech){
        this.speech = speech;
    }

    @Override
    public void onDone(final String utteranceId) {

        // Done talking: restore the previous volume
        speech.tracker.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, speech.tracker.savedVolume, 0);
        // The restore at flag 0 has already run silently, without the volume UI, before focus is
        // released.
        speech.tracker.audioManager.abandonAudioFocus(speech.tracker.audioFocusListener);
    }
    @Override
    public void onError(final String utteranceId) {
    }
    @Override
    public void onStart(final String utteranceId) {
        // Started talking: remember the current volume and switch to the speech volume
        speech.tracker.savedVolume = speech.tracker.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        speech.tracker.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, speech.tracker.speechVolume, 0);
    }
}
