package com.app.intervaltraining;

import android.os.Build;
import android.speech.tts.TextToSpeech;

/**
 * Once the engine is ready, hands the fragment's speech to the listener that raises the volume
 * while speaking (API 15 and up).
 */
class TtsInitListener implements TextToSpeech.OnInitListener {
	final StartAllenamentoFragment fragment;

	TtsInitListener(StartAllenamentoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onInit(int status) {
		// On failure no listener is set, so speech gets no volume change or focus release.
		if (status == TextToSpeech.SUCCESS) {
			// setOnUtteranceProgressListener exists from API 15 on; below it nothing is set here.
			if (Build.VERSION.SDK_INT >= 15)
				this.fragment.tts.setOnUtteranceProgressListener(new TtsProgressListener(this.fragment));
		}
	}
}
