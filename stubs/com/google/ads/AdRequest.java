/*
 * Stand-in for AdMob's com.google.ads.AdRequest, which no registry here serves: it only takes the
 * test devices that the code names.
 */
package com.google.ads;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/**
	 * Drops the device, unlike AdMob's, which records it.
	 */
	public void addTestDevice(String device) {
	}
}
