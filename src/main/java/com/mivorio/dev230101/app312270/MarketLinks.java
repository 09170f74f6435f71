package com.mivorio.dev230101.app312270;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Which store this build links to, and how a Google Play sublink is opened there.
 */
public class MarketLinks {

	static final String AMAZON = "amazon";
	static final String TAGGED = "tagged";

	/** The store this build links to: AMAZON, TAGGED, or empty for Google Play. */
	static String market = "";

	private static final String DETAILS = "details?id=";
	private static final String SEARCH = "search?q=";
	private static final String DEVELOPER = "developer?id=";

	public static boolean isAmazonMarket() {
		return AMAZON.equals(market);
	}

	public static boolean isTaggedMarket() {
		return TAGGED.equals(market);
	}

	/** The Amazon Appstore form of a Play sublink, or "" where it has none. */
	public static String toAmazonCode(String sublink) {
		if (sublink.startsWith(DETAILS))
			return "android?p=" + sublink.substring(DETAILS.length());
		if (sublink.startsWith(SEARCH))
			return "android?s=" + sublink.substring(SEARCH.length());
		if (sublink.startsWith(DEVELOPER))
			return "android?s=" + sublink.substring(DEVELOPER.length());
		return "";
	}

	/** The tagged store's link for a Play sublink, or null where it names no app. */
	public static String getMarketTag(Context context, String sublink) {
		if (!sublink.startsWith(DETAILS))
			return null;
		return context.getString(R.string.tagged_market_link, sublink.substring(DETAILS.length()));
	}

	public static void openLink(Context context, String uri, String fallbackUri) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
		} catch (ActivityNotFoundException e) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUri)));
		}
	}
}
