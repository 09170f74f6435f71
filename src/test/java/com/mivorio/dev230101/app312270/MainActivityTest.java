/*
 * Checks the launcher after setup: the pager's adapter has three pages, its first child is a
 * zoomable page, and the options menu holds twelve store items titled by their sublink strings.
 */
package com.mivorio.dev230101.app312270;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.Menu;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensWithImagePagesAndStoreLinkMenu() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		ViewPager pager = activity.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertTrue(pager.getChildAt(0) instanceof ImageViewTouchViewPager);

		Menu menu = shadowOf(activity).getOptionsMenu();
		// Twelve, one for each item MainActivity maps to a store link.
		assertEquals(12, menu.size());
		assertEquals(activity.getString(R.string.Market42758_sublink), menu.findItem(R.id.Market42758).getTitle());
	}
}
