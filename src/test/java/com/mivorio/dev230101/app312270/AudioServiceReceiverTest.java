package com.mivorio.dev230101.app312270;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioServiceReceiverTest {

	private final AudioItem earlierItem = new AudioItem();

	@Before
	public void launch() {
		// Each test has a new application: let the launcher register the receiver on it.
		InterstitialHelperBase.audioReceiver = null;
		Robolectric.setupActivity(MainActivity.class);
		InterstitialHelperBase.pendingAudioItem = earlierItem;
	}

	/** The audio service's broadcast; its state and item extras share the code's empty name. */
	private static void broadcast(String state) {
		InterstitialHelperBase.appContext.sendBroadcast(new Intent("").putExtra("", state));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pausedWhileAwaitingKeepsTheBroadcastItem() {
		InterstitialHelperBase.awaitingAudioItem = true;
		broadcast(AudioState.Paused.name());

		assertFalse(InterstitialHelperBase.awaitingAudioItem);
		// The state string holds the shared name, so the broadcast carries no item there.
		assertNull(InterstitialHelperBase.pendingAudioItem);
	}

	@Test
	public void otherStateOrNotAwaitingKeepsNothing() {
		InterstitialHelperBase.awaitingAudioItem = true;
		broadcast(AudioState.Playing.name());
		assertTrue(InterstitialHelperBase.awaitingAudioItem);

		InterstitialHelperBase.awaitingAudioItem = false;
		broadcast(AudioState.Paused.name());
		assertFalse(InterstitialHelperBase.awaitingAudioItem);
		assertSame(earlierItem, InterstitialHelperBase.pendingAudioItem);
	}
}
