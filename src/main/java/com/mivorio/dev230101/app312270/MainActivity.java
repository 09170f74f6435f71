/*
 * Pages through three zoomable images and turns options-menu picks into store links.
 * onOptionsItemSelected maps the item id to a Runnable that opens that item's link and hands it to
 * the interstitial helper. Under RUN_ON_CLOSED_OR_FAILED, the helper runs that Runnable once the
 * ad closes or fails, or at once when the ad can't be shown.
 */
package com.mivorio.dev230101.app312270;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * The launcher: a pager of zoomable images, and the store links in its options menu, each
 * opened through the interstitial helper.
 */
public class MainActivity extends Activity {

	/**
	 * Drawable ids in page order; the adapter's count and each page's image come from this array.
	 */
	static final int[] PAGES = { R.drawable.page1, R.drawable.page2, R.drawable.page3 };

	InterstitialHelper interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Must exist before any menu pick, as onOptionsItemSelected uses it without a null check.
		interstitial = new InterstitialHelper(this, AdRunPolicy.RUN_ON_CLOSED_OR_FAILED);
		((ViewPager) findViewById(R.id.pager)).setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Inflated unattached and added by hand, so the returned view is the same object
				// isViewFromObject compares against.
				ImageViewTouchViewPager page = (ImageViewTouchViewPager) getLayoutInflater().inflate(R.layout.page, container, false);
				page.setImageResource(PAGES[position]);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// The object is the view instantiateItem added, so it can be removed directly.
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.store_links, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Null means the item is no store link, and the base class handles it.
		Runnable storeLink = storeLink(item.getItemId());
		if (storeLink == null)
			return super.onOptionsItemSelected(item);
		// The link doesn't open here; it runs when the helper's policy says.
		interstitial.showInterstitial(storeLink);
		return true;
	}

	/**
	 * Each case returns a Runnable that creates its link object only when run, so a menu pick
	 * opens nothing by itself; there are twelve cases, one per store item.
	 */
	private Runnable storeLink(int itemId) {
		switch (itemId) {
		case R.id.Market42758:
			return () -> new Market42758().runIntent(this);
		case R.id.Market66846:
			return () -> new Market66846().runIntent(this);
		case R.id.Market66847:
			return () -> new Market66847().runIntent(this);
		case R.id.Market66848:
			return () -> new Market66848().runIntent(this);
		case R.id.Market66849:
			return () -> new Market66849().runIntent(this);
		case R.id.Market66850:
			return () -> new Market66850().runIntent(this);
		case R.id.Market66851:
			return () -> new Market66851().runIntent(this);
		case R.id.Market66852:
			return () -> new Market66852().runIntent(this);
		case R.id.Market66853:
			return () -> new Market66853().runIntent(this);
		case R.id.Market66854:
			return () -> new Market66854().runIntent(this);
		case R.id.Market66855:
			return () -> new Market66855().runIntent(this);
		case R.id.Market66856:
			return () -> new Market66856().runIntent(this);
		default:
			return null;
		}
	}
}
