/*
 * When a text-to-speech utterance completes, this older completion callback releases the repeats
 * tracker's audio focus so other audio can resume.
 */
package com.app.intervaltraining;

import android.speech.tts.TextToSpeech;

class RipetuteTtsCompletedListener implements TextToSpeech.OnUtteranceCompletedListener {

    final GPSTrackerRipetuteSpeech speech;

    RipetuteTtsCompletedListener(final GPSTrackerRipetuteSpeech speech){
        this.speech = speech;
    }

    @Override
    public void onUtteranceCompleted(final String utteranceId) {

        speech.tracker.audioManager.abandonAudioFocus(speech.tracker.audioFocusListener);
    }
}
