/*
 * Stand-in for the interstitial ad network, which is not rebuilt here. It loads no ad:
 * show() puts up a plain dialog with the word "Ad" and reports closed when that is
 * dismissed; it reports failed only when a test calls fail().
 */
package adnetwork;

import android.app.Activity;
import android.app.AlertDialog;

public class InterstitialAd {

	public interface Listener {
		void onClosed();
		void onFailed();
	}

	private Listener listener;
	private boolean loaded;

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void load() {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the ad once: it is spent from then on. */
	public void show(Activity activity) {
		loaded = false;
		new AlertDialog.Builder(activity)
				.setMessage("Ad")
				.setOnDismissListener(dialog -> listener.onClosed())
				.show();
	}

	/** A test's own call: the ad reports that it failed. */
	public void fail() {
		loaded = false;
		listener.onFailed();
	}
}
