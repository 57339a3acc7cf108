/*
 * Stand-in for AdMob's com.google.ads.AdSize, which no registry here serves.
 */
package com.google.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
