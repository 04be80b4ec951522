// Stand-in for the ad SDK's AdRequest (not served here; ad services are not rebuilt): a request that
// no ad ever answers, so its test devices are not kept.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		/**
		 * Ignores deviceId; the SDK's builder records it.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
