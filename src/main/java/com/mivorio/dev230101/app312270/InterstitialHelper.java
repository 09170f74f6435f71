/*
 * Ties one activity and one ad to the base helper's show-and-run flow. The constructor makes this
 * helper the ad's listener and hands the ad to AdTracker, which loads it if it isn't loaded. It
 * also registers a receiver on the application context, but only while none exists. tryShowAd
 * shows the ad only when ads are enabled, the ad is loaded and the activity isn't finishing. The
 * ad's closed and failed callbacks go straight to the base class.
 */
package com.mivorio.dev230101.app312270;

import adnetwork.InterstitialAd;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Shows the ad network's interstitial on one activity, running actions by the policy it is given.
 */
public class InterstitialHelper extends InterstitialHelperBase implements InterstitialAd.Listener {

	private final Activity activity;
	private final AdRunPolicy runPolicy;
	final InterstitialAd ad = new InterstitialAd();

	public InterstitialHelper(Activity activity, AdRunPolicy runPolicy) {
		this.activity = activity;
		this.runPolicy = runPolicy;
		ad.setListener(this);
		AdTracker.ad = ad;
		AdTracker.refresh();
		if (audioReceiver == null) {
			appContext = activity.getApplicationContext();
			audioReceiver = new AudioServiceReceiver();
			appContext.registerReceiver(audioReceiver, new IntentFilter(""), Context.RECEIVER_NOT_EXPORTED);
		}
	}

	@Override
	protected AdRunPolicy getRunPolicy() {
		return runPolicy;
	}

	@Override
	protected boolean canShowOn(Activity activity) {
		return !activity.isFinishing();
	}

	@Override
	protected boolean isAdLoaded() {
		return ad.isLoaded();
	}

	@Override
	protected boolean tryShowAd() {
		if (!adEnabled || !isAdLoaded() || !canShowOn(activity))
			return false;
		ad.show(activity);
		// Reported after show returns, so the base class sees the ad as up.
		onAdShown(activity);
		return true;
	}

	@Override
	public void onClosed() {
		onAdClosed();
	}

	@Override
	public void onFailed() {
		onAdFailed();
	}
}
