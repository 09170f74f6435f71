package com.mivorio.dev230101.app312270;

import adnetwork.InterstitialAd;

/**
 * Keeps an interstitial ready: an interstitial is used once, so a spent one is loaded anew.
 */
public class AdTracker {

	static InterstitialAd ad;

	public static void refresh() {
		if (ad != null && !ad.isLoaded())
			ad.load();
	}
}
