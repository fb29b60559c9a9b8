// Stand-in for the Google Mobile Ads SDK's ad callback.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
