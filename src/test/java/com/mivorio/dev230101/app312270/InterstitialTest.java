/*
 * Tests when a pending action runs relative to the ad. Each run records in runsAfterShow whether
 * an ad dialog had been shown by then. The ad shows an alert dialog: dismissing that dialog
 * reports closed, and the ad's fail call reports failed. Every helper is built on the one launched
 * activity.
 */
package com.mivorio.dev230101.app312270;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	/** Records, each time the action runs, whether the ad had been shown by then. */
	private final List<Boolean> runsAfterShow = new ArrayList<>();

	/**
	 * Resetting after construction drops dialogs from earlier helpers, so getLatestAlertDialog
	 * stays null until this helper shows.
	 */
	private InterstitialHelper helper(AdRunPolicy policy) {
		InterstitialHelper helper = new InterstitialHelper(activity, policy);
		ShadowAlertDialog.reset();
		return helper;
	}

	private boolean show(InterstitialHelper helper) {
		// Logs true only if some dialog was shown since the last reset.
		return helper.showInterstitial(() -> runsAfterShow.add(ShadowAlertDialog.getLatestAlertDialog() != null));
	}

	private static void dismissAd() {
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void storeLinkFromMenuOpensAfterAdIsDismissed() {
		// The menu goes through the activity's own helper, built with RUN_ON_CLOSED_OR_FAILED, so
		// nothing starts while the dialog is up.
		shadowOf(activity).clickMenuItem(R.id.Market42758);

		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ad.isShowing());
		assertEquals("Ad", shadowOf(ad).getMessage().toString());
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Showing spends the ad; the check after dismissal finds it loaded again.
		assertFalse(activity.interstitial.isAdLoaded());

		dismissAd();
		assertEquals("market://details?id=com.mivorio.dev230101.app42758", shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(activity.interstitial.isAdLoaded());
	}

	@Test
	public void policiesRunTheActionBeforeOrAfterShowingOrOnClose() {
		assertTrue(show(helper(AdRunPolicy.RUN_BEFORE_SHOWING)));
		// The action ran before any dialog existed.
		assertEquals(List.of(false), runsAfterShow);

		runsAfterShow.clear();
		assertTrue(show(helper(AdRunPolicy.RUN_AFTER_SHOWING)));
		assertEquals(List.of(true), runsAfterShow);
		dismissAd();
		// Dismissal must not run the action a second time.
		assertEquals(List.of(true), runsAfterShow);

		runsAfterShow.clear();
		assertTrue(show(helper(AdRunPolicy.RUN_ON_CLOSED)));
		// Under RUN_ON_CLOSED nothing runs until the dialog is dismissed.
		assertEquals(List.of(), runsAfterShow);
		dismissAd();
		assertEquals(List.of(true), runsAfterShow);
	}

	@Test
	public void failedShowRunsTheActionAtOnce() {
		InterstitialHelper helper = helper(AdRunPolicy.RUN_ON_CLOSED);
		helper.adEnabled = false;
		// A refused show returns false yet still runs the action at once, with no dialog, even
		// under RUN_ON_CLOSED.
		assertFalse(show(helper));
		assertEquals(List.of(false), runsAfterShow);

		helper.adEnabled = true;
		// A finishing activity fails canShowOn, the second way a show is refused.
		activity.finish();
		assertFalse(show(helper));
		assertEquals(List.of(false, false), runsAfterShow);
	}

	@Test
	public void failedAdRunsTheActionOnlyWhenThePolicySaysSo() {
		InterstitialHelper closedOnly = helper(AdRunPolicy.RUN_ON_CLOSED);
		show(closedOnly);
		// Failure reaches the helper through the listener; only RUN_ON_CLOSED_OR_FAILED turns it
		// into a run.
		closedOnly.ad.fail();
		assertEquals(List.of(), runsAfterShow);
		// The ad is loaded again after a failure under either policy.
		assertTrue(closedOnly.isAdLoaded());

		InterstitialHelper closedOrFailed = helper(AdRunPolicy.RUN_ON_CLOSED_OR_FAILED);
		show(closedOrFailed);
		closedOrFailed.ad.fail();
		assertEquals(List.of(true), runsAfterShow);
		assertTrue(closedOrFailed.isAdLoaded());
	}
}
