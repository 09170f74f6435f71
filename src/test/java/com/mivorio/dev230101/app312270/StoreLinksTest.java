/*
 * Runs store links under each market setting and reads the data URI of the activity they start.
 * With the default empty setting, a link opens its market URI, or a web page when no app handles
 * that. AMAZON opens a store code, and shows a toast where a link has none. TAGGED opens a tag
 * link for app details and otherwise starts nothing, silently.
 */
package com.mivorio.dev230101.app312270;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreLinksTest {

	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	@After
	public void resetMarket() {
		// market is static and outlives each test; without this reset, later tests would see
		// another store.
		MarketLinks.market = "";
	}

	/** What the link started, or null. */
	private String opened(Runnable link) {
		// The link runs synchronously; getNextStartedActivity then takes the intent it started off
		// the queue, or gives null.
		link.run();
		Intent started = shadowOf(activity).getNextStartedActivity();
		return started == null ? null : started.getDataString();
	}

	@Test
	public void googlePlayOpensMarketUriElseItsWebPage() {
		assertEquals("market://details?id=com.mivorio.dev230101.app42758", opened(() -> new Market42758().runIntent(activity)));

		// No market app: only a browser handles the link.
		shadowOf(activity.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("browser", "browser.Main");
		ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
		packageManager.addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		// Only VIEW intents with an http URI resolve, to this browser entry.
		packageManager.addIntentFilterForActivity(browser, web);

		assertEquals("http://play.google.com/store/apps/details?id=com.mivorio.dev230101.app42758", opened(() -> new Market42758().runIntent(activity)));
		assertEquals("http://play.google.com/store/apps/developer?id=Mivorio", opened(() -> new Market66846().runIntent(activity)));
		assertEquals("http://play.google.com/store/search?q=mivorio", opened(() -> new Market66847().runIntent(activity)));
		assertEquals("http://play.google.com/store/apps/dev?id=7281735516493370016", opened(() -> new Market66848().runIntent(activity)));
	}

	@Test
	public void amazonOpensAppstoreCodeElseToasts() {
		MarketLinks.market = MarketLinks.AMAZON;

		assertEquals("amzn://apps/android?p=com.mivorio.dev230101.app42758", opened(() -> new Market42758().runIntent(activity)));
		assertEquals("amzn://apps/android?s=Mivorio", opened(() -> new Market66846().runIntent(activity)));
		assertEquals("amzn://apps/android?s=mivorio", opened(() -> new Market66847().runIntent(activity)));
		// None of the three links that map to a code shows a toast.
		assertEquals(0, ShadowToast.shownToastCount());

		// Market66848's link has no code for this store, so nothing starts and a toast says so.
		assertNull(opened(() -> new Market66848().runIntent(activity)));
		assertEquals(activity.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void taggedOpensTagLinkElseNothing() {
		MarketLinks.market = MarketLinks.TAGGED;

		assertEquals("samsungapps://ProductDetail/com.mivorio.dev230101.app42758", opened(() -> new Market42758().runIntent(activity)));
		// A developer link names no app, so under TAGGED nothing starts and, unlike AMAZON, no
		// toast appears.
		assertNull(opened(() -> new Market66846().runIntent(activity)));
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
