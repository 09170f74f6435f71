/*
 * Runs a caller's action before, after or instead of an interstitial ad, as the subclass's run
 * policy says, and calls AdTracker.refresh each time an action point or an ad close or failure is
 * reached. showInterstitial stores the action, and tryShowAd, onAdClosed and onAdFailed decide
 * when it fires. Each run clears it, so one stored action fires at most once. A static receiver
 * separately keeps the audio item from a paused-state broadcast while awaitingAudioItem is set.
 */
package com.mivorio.dev230101.app312270;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

	private Runnable pendingAction;
	
	boolean adEnabled = true;
	
	static AudioServiceReceiver audioReceiver = null;
	
	static Context appContext;
	
	private void runPendingAction(){
		if (pendingAction != null){
			pendingAction.run();
			pendingAction = null;
		}		
	}

	protected abstract AdRunPolicy getRunPolicy();
	protected abstract boolean canShowOn(Activity activity);
	

	/**
	 * If tryShowAd returns false, the action runs at once under any policy. Under
	 * RUN_BEFORE_SHOWING it is already null by then, so it doesn't run twice, but
	 * AdTracker.refresh is called twice.
	 */
	public final boolean showInterstitial(Runnable action) {
		pendingAction = action;
		if (getRunPolicy() == AdRunPolicy.RUN_BEFORE_SHOWING){
			runPendingAction();
			AdTracker.refresh();
		}
		boolean ret = tryShowAd();
		if (!ret || getRunPolicy() == AdRunPolicy.RUN_AFTER_SHOWING){
			runPendingAction();
			AdTracker.refresh();
		}
		return ret;
	}
	
	protected void onAdShown(Activity activity) {}
	protected abstract boolean isAdLoaded();
	protected abstract boolean tryShowAd();

	protected final void onAdClosed() {
		if (getRunPolicy() == AdRunPolicy.RUN_ON_CLOSED || getRunPolicy() == AdRunPolicy.RUN_ON_CLOSED_OR_FAILED)
			runPendingAction();
		AdTracker.refresh();
	}
	protected final void onAdFailed() {
		if (getRunPolicy() == AdRunPolicy.RUN_ON_CLOSED_OR_FAILED)
			runPendingAction();
		AdTracker.refresh();
	}
	
	//Audio related
	
	static AudioItem pendingAudioItem;
	static boolean awaitingAudioItem;
	
	public static class AudioServiceReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent != null){
				String s = intent.getAction();
				
				if("".equals(s)){
					s = intent.getStringExtra("");
					
					AudioState state = AudioState.valueOf(s);
					
					switch (state){
					case Paused:
						if(InterstitialHelperBase.awaitingAudioItem){
							InterstitialHelperBase.pendingAudioItem = intent.getParcelableExtra("");
							InterstitialHelperBase.awaitingAudioItem = false;
						}
						break;
					default:
						break;
					}
				}
			}
		}

	}
	
}
