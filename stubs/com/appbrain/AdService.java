// Stand-in for the AppBrain ad SDK's interstitial service: no interstitial is ever shown.
package com.appbrain;

import android.content.Context;

public class AdService {
	public enum BorderSize { MEDIUM }

	public void setPopupBorder(int color, BorderSize size) {
	}

	/** Returns whether an interstitial was shown: never, as there is no ad to show. */
	public boolean showInterstitial(Context context) {
		return false;
	}
}
