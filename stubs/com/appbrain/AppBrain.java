// Stand-in for the AppBrain ad SDK, which no package registry serves: it serves no ad.
package com.appbrain;

import android.content.Context;

public class AppBrain {
	private static final AdService ADS = new AdService();

	/**
	 * Does nothing here; the real init starts the AppBrain SDK.
	 */
	public static void init(Context context) {
	}

	public static AdService getAds() {
		return ADS;
	}

	public static void getSettings() {
	}
}
