package com.app.intervaltraining;

import android.os.SystemClock;

/**
 * Runs the test on its own thread, one tick a second: the 30-second lead-in, then the timed
 * interval. Each interval is announced at its start and the progress bar counts its seconds; the
 * end is announced too. The runnable is then posted to the main thread, where it starts TestTask.
 */
class TestLoopRunnable implements Runnable {
	final StartTest test;

	TestLoopRunnable(StartTest test) {
		this.test = test;
	}

	public void run() {
		// Second run, on the main thread: the test is over, so the zones are worked out.
		if (test.testFinished) {
			test.progressTask = new TestTask(test);
			test.progressTask.execute();
			return;
		}

		long tick = SystemClock.elapsedRealtime();
		// tick moves by exactly 1000 per second, so late wakes do not drift: ticks fall at start +
		// 1000, + 2000 and so on.
		for (int n = 0; n < test.intervalSeconds.size(); n++) {
			int seconds = test.intervalSeconds.get(n);
			StartTest.speakText(test, seconds + " " + test.getString(R.string.secondi));
			for (int i = 1; i <= seconds; i++) {
				// Waits for the clock to reach the next whole second, polling every 100 ms.
				tick += 1000;
				try {
					while (SystemClock.elapsedRealtime() < tick)
						Thread.sleep(100);
				} catch (InterruptedException e) {
					// stopTest interrupts the thread when the test is left: nothing more is run.
					return;
				}
				// setProgress may be called off the main thread.
				test.progressBar.setProgress(i);
			}
		}

		StartTest.speakText(test, test.getString(R.string.fineAllenamento));
		// Set before posting, so the posted run takes the TestTask branch.
		test.testFinished = true;
		// handler must post to the main thread, since TestTask is an AsyncTask started there.
		test.handler.post(this);
	}
}
