package com.app.intervaltraining;

import android.os.Build;
import android.speech.tts.TextToSpeech;

/**
 * Started from onInit with the engine's status; on success it hands the tracker's speech to the
 * listener that raises the volume while speaking, or to the older completed listener below API 15.
 */
class GPSTrackerSpeech extends Thread {
	final GPSTracker tracker;
	final int status;

	GPSTrackerSpeech(GPSTracker tracker, int status) {
		super();
		this.tracker = tracker;
		this.status = status;
	}

	/**
	 * If the engine fails to start, no listener is set and the volume is never changed around
	 * speech.
	 */
	public void run() {
		if (status == TextToSpeech.SUCCESS) {
			// API 15 is the first level with setOnUtteranceProgressListener, so older systems get
			// the completed listener.
			if (Build.VERSION.SDK_INT >= 15)
				tracker.tts.setOnUtteranceProgressListener(new GPSTrackerTtsProgressListener(this));
			else
				tracker.tts.setOnUtteranceCompletedListener(new GPSTrackerTtsCompletedListener(this));
		}
	}

}
