/*
 * Holds the SI prefixes as shared constants, each pairing its symbol with its power-of-ten scale,
 * and maps a prefix name or symbol back to one of those constants. Convert gives the factor that
 * moves a value from one prefix to another by dividing their scales, so callers can rescale
 * numbers without handling powers of ten themselves.
 */
package com.privorio.barometer;

import android.annotation.SuppressLint;

final class MetricPrefixes {
	/**
	 * Immutable pairing of a display symbol with its multiplier; both fields are final and set
	 * once in the constructor.
	 */
	public static final class MetricPrefix {
		public final double ScaleFactor;
		public final String Prefix;

		MetricPrefix(final String prefix, double scaleFactor) {
			this.Prefix = prefix;
			ScaleFactor = scaleFactor;
		}
	}

	public static final MetricPrefix yocto = new MetricPrefix("y",
			Math.pow(10, -24));
	public static final MetricPrefix zepto = new MetricPrefix("z",
			Math.pow(10, -21));
	public static final MetricPrefix atto = new MetricPrefix("a",
			Math.pow(10, -18));
	public static final MetricPrefix fempto = new MetricPrefix("f",
			Math.pow(10, -15));
	public static final MetricPrefix pico = new MetricPrefix("p",
			Math.pow(10, -12));
	public static final MetricPrefix nano = new MetricPrefix("n",
			Math.pow(10, -9));
	public static final MetricPrefix micro = new MetricPrefix("µ",
			Math.pow(10, -6));
	public static final MetricPrefix mili = new MetricPrefix("m",
			Math.pow(10, -3));
	public static final MetricPrefix centi = new MetricPrefix("c",
			Math.pow(10, -2));
	public static final MetricPrefix deci = new MetricPrefix("d",
			Math.pow(10, -1));
	/**
	 * The no-prefix entry has scale 1 and a single space as its symbol.
	 */
	public static final MetricPrefix unit = new MetricPrefix(" ",
			Math.pow(10, 0));
	public static final MetricPrefix deca = new MetricPrefix("da",
			Math.pow(10, 1));
	public static final MetricPrefix hecto = new MetricPrefix("h",
			Math.pow(10, 2));
	public static final MetricPrefix kilo = new MetricPrefix("k",
			Math.pow(10, 3));
	public static final MetricPrefix mega = new MetricPrefix("M",
			Math.pow(10, 6));
	public static final MetricPrefix giga = new MetricPrefix("G",
			Math.pow(10, 9));
	public static final MetricPrefix tera = new MetricPrefix("T",
			Math.pow(10, 12));
	public static final MetricPrefix peta = new MetricPrefix("P",
			Math.pow(10, 15));
	public static final MetricPrefix exa = new MetricPrefix("E",
			Math.pow(10, 18));
	public static final MetricPrefix zetta = new MetricPrefix("Z",
			Math.pow(10, 21));
	public static final MetricPrefix yota = new MetricPrefix("Y",
			Math.pow(10, 24));

	@SuppressLint("DefaultLocale")
	public static final MetricPrefix getMetricPrefixFromName(String Name) {
		// Matches the names exactly as spelled in the constants, case-sensitively. Any other name,
		// including an empty one, falls back to unit, and a null name throws NullPointerException
		// at the first equals call.
		return Name.equals("yocto") ? yocto : Name.equals("zepto") ? zepto
				: Name.equals("atto") ? atto : Name.equals("fempto") ? fempto
						: Name.equals("pico") ? pico : Name.equals("nano") ? nano
								: Name.equals("micro") ? micro
										: Name.equals("mili") ? mili
												: Name.equals("centi") ? centi
														: Name.equals("deci") ? deci
																: Name.equals("unit") ? unit
																		: Name.equals("deca") ? deca
																				: Name.equals("hecto") ? hecto
																						: Name.equals("kilo") ? kilo
																								: Name.equals("mega") ? mega
																										: Name.equals("giga") ? giga
																												: Name.equals("tera") ? tera
																														: Name.equals("peta") ? peta
																																: Name.equals("exa") ? exa
																																		: Name.equals("zetta") ? zetta
																																				: Name.equals("yota") ? yota
																																						: unit;
	}

	public static final MetricPrefix getMetricPrefixAbbreviation(String Name) {
		// Uses the same fallback to unit as the name lookup. The no-prefix entry is found by "u"
		// here rather than by its space symbol, so a space maps to unit only through the fallback.
		return Name.equals("y") ? yocto : Name.equals("z") ? zepto : Name
				.equals("a") ? atto : Name.equals("f") ? fempto : Name
				.equals("p") ? pico : Name.equals("n") ? nano : Name
				.equals("µ") ? micro : Name.equals("m") ? mili : Name
				.equals("c") ? centi : Name.equals("d") ? deci : Name
				.equals("u") ? unit : Name.equals("da") ? deca : Name
				.equals("h") ? hecto : Name.equals("k") ? kilo : Name
				.equals("M") ? mega : Name.equals("G") ? giga : Name
				.equals("T") ? tera : Name.equals("P") ? peta : Name
				.equals("E") ? exa : Name.equals("Z") ? zetta : Name
				.equals("Y") ? yota : unit;
	}

	public static double Convert(MetricPrefix fromPrefix, MetricPrefix toPrefix) {
		// Ratio of the two scales: a value in fromPrefix times this result is the same quantity in
		// toPrefix. For kilo to unit, 1000 / 1 = 1000, so 2.5 k becomes 2500; for hecto to kilo,
		// 100 / 1000 = 0.1.
		return fromPrefix.ScaleFactor / toPrefix.ScaleFactor;
	}
}
