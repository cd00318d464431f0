/*
 * When a text-to-speech utterance completes, this older completion callback releases the tracker's
 * audio focus so other audio can resume.
 */
package com.app.intervaltraining;

import android.speech.tts.TextToSpeech;

class GPSTrackerTtsCompletedListener implements TextToSpeech.OnUtteranceCompletedListener {

    final GPSTrackerSpeech speech;

    GPSTrackerTtsCompletedListener(final GPSTrackerSpeech speech){
        this.speech = speech;
    }

    @Override
    public void onUtteranceCompleted(final String utteranceId) {
        speech.tracker.audioManager.abandonAudioFocus(speech.tracker.audioFocusListener);
    }
}
