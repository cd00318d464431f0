/*
 * Below API 15, gives the audio focus back once each announcement of the test has been spoken.
 */
package com.app.intervaltraining;

import android.speech.tts.TextToSpeech;

class TestTtsCompletedListener implements TextToSpeech.OnUtteranceCompletedListener {

    final StartTest test;

    TestTtsCompletedListener(final StartTest test){
        this.test = test;
    }

    @Override
    public void onUtteranceCompleted(final String utteranceId) {

        test.audioManager.abandonAudioFocus(test.afChangeListener);
    }
}
