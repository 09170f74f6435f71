package com.mivorio.dev230101.app312270;

/**
 * When an interstitial helper runs its pending action.
 */
public enum AdRunPolicy {
	RUN_BEFORE_SHOWING,
	RUN_AFTER_SHOWING,
	RUN_ON_CLOSED,
	RUN_ON_CLOSED_OR_FAILED
}
