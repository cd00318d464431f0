package com.app.intervaltraining;

import android.media.AudioManager;
import android.speech.tts.UtteranceProgressListener;

/**
 * Raises the music stream to the speech volume while speaking, then restores the saved volume and
 * releases audio focus.
 */
class TestTtsProgressListener extends UtteranceProgressListener {

    /**
     * Shares savedVolume, volume and afChangeListener with the test screen.
     */
    final StartTest test;

    TestTtsProgressListener(final StartTest test){
        this.test = test;
    }

    @Override
    public void onDone(final String utteranceId) {

        // Done talking: restore the previous volume
        test.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, test.savedVolume, 0);
        // Runs after the volume is restored, so focus is given up at the old level.
        test.audioManager.abandonAudioFocus(test.afChangeListener);
    }
    @Override
    public void onError(final String utteranceId) {
    }
    @Override
    public void onStart(final String utteranceId) {
        // Started talking: remember the current volume and switch to the speech volume
        test.savedVolume = test.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // savedVolume must be read before this write, or onDone would restore the speech volume.
        test.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, test.volume, 0);
    }
}
