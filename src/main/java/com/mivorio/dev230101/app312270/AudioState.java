package com.mivorio.dev230101.app312270;

/**
 * The states the audio service reports.
 */
public enum AudioState {
	Preparing,
	Playing,
	Paused,
	Stopped,
	Completed
}
