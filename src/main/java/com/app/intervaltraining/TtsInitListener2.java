package com.app.intervaltraining;

import android.os.Build;
import android.speech.tts.TextToSpeech;

/**
 * Called once the speech engine is ready or has failed; on success it hands the test's speech to
 * the listener that raises the volume while speaking, or to the older completed listener below
 * API 15.
 */
class TtsInitListener2 implements TextToSpeech.OnInitListener {
	final StartTest test;

	TtsInitListener2(StartTest test) {
		this.test = test;
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			// Set only on success; a failed engine leaves the flag as it was.
			test.ttsInitialized = true;
			// ICE_CREAM_SANDWICH_MR1 is API 15; older devices only hear of completion, so their
			// volume is never raised.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
				test.tts.setOnUtteranceProgressListener(new TestTtsProgressListener(test));
			else
				test.tts.setOnUtteranceCompletedListener(new TestTtsCompletedListener(test));
		}
	}

}
