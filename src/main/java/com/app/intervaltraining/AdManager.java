package com.app.intervaltraining;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * Creates a banner ad, attaches it to the admobLayout container, and forwards lifecycle calls.
 */
public class AdManager {
	private PublisherAdView adView;

	public void loadAd(Context context, String adUnit) {
		// Create an ad.
		adView = new PublisherAdView(context);
		adView.setAdUnitId(adUnit);

		// Display.getSize needs API 13, so older devices get the fixed 230x50 size.
		if (Build.VERSION.SDK_INT >= 13){
			chooseAdSize(context);
		}else{
			adView.setAdSizes(new AdSize(230, 50));
		}

		// Get the ad view group
		// as a LinearLayout to add the ad
		LinearLayout ll = (LinearLayout) ((Activity) context)
				.findViewById(R.id.admobLayout);
		ll.setGravity(Gravity.CENTER_HORIZONTAL);
		// Add the AdView to the layout.
		ll.addView(adView);

		// Create an ad request.
		PublisherAdRequest.Builder adRequestBuilder = new PublisherAdRequest.Builder();

		// Start loading the ad in the background.
		adView.loadAd(adRequestBuilder.build());

	}

	@SuppressLint("NewApi")
	private void chooseAdSize(Context context) {

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		Point size = new Point();
		display.getSize(size);

		// Screens 320 px wide or narrower get the fixed size so the banner fits.
		if (size.x <= 320) {
			adView.setAdSizes(new AdSize(230, 50));
		} else {
			adView.setAdSizes(AdSize.g);
		}

	}

	public void destroyAd() {
		if (adView != null) {
			// Destroy the AdView
			adView.destroy();
		}
	}

	public void resumeAd() {
		if (adView != null) {
			// Resume the Adview
			adView.resume();
		}
	}

	public void pauseAd() {
		if (adView != null) {
			// Pause the Adview
			adView.pause();
		}
	}
}
