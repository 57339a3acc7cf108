/*
 * Shared static values and flags: the platform line separator, a locale captured once at class
 * load, an API level 11 check, and a null-or-empty test that counts whitespace-only strings as
 * non-empty.
 */
package com.privorio.barometer;

import android.os.Build;

import java.util.Locale;

final class Constants {

	static String null_string = null;
	static String empty = "";
	static String lf = System.getProperty("line.separator");
	static boolean GreaterHC = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	static boolean TESTING = true;
	static Locale DefaultLocale = Locale.getDefault();
	static boolean FirstScreenActive = false;
	static boolean PRO = true;

	static boolean IsNullOrEmpty(String s) {
		return (s == null || s.equals(empty));
	}
}
