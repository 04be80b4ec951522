// Stand-in for the ad SDK's AdListener (not served here; ad services are not rebuilt): the callbacks
// that EquationsActivity overrides, all empty.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
