// Stand-in for the ad SDK's InterstitialAd (not served here; ad services are not rebuilt): no ad is
// ever loaded, loadAd tells the listener that it failed, and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	// The SDK's "no fill" error code: there is never an ad to show.
	private static final int ERROR_CODE_NO_FILL = 3;

	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void setAdUnitId(String id) {
	}

	public void loadAd(AdRequest request) {
		if (adListener != null) {
			// Called at once, unlike the SDK, which calls back later.
			adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
		}
	}

	public void show() {
	}
}
