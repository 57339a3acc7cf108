/*
 * Represents a pressure unit as a metric prefix plus a base unit name and computes conversion
 * factors between units. Convert holds a table of factors between base names, and it reaches inHg
 * through mmHg with a factor of 25.4. The public methods multiply the prefix factor from
 * MetricPrefixes by the name factor. The result is the number to multiply a value in the source
 * unit by to get the target unit, for example 10^5 from bar to Pa.
 */
package com.privorio.barometer;

class PressureUnit extends BaseUnit {

	// Atmosphere
	public static final String pascal = "Pa";
	public static final String Bar = "bar";
	public static final String standard_atmosphere = "atm";
	public static final String pounds_per_square_inch = "psi";
	public static final String torr = "mmHg";
	public static final String inHg = "inHg";

	public static final String technical_atmosphere = "at";

	static final String TAG = PressureUnit.class.getSimpleName();

	PressureUnit(MetricPrefixes.MetricPrefix unitScale, String unitName) {
		super(unitScale, unitName);
	}

	/**
	 * Convert basic translations
	 * 
	 * @param fromUnit
	 * @param toUnit
	 * @return conversion rate, or -1 for an unknown unit
	 */
	private static double Convert(String fromUnit, String toUnit) {
		// Equal names give 1, and a name missing from the table on either side gives -1.
		double result = 1;

		if (!fromUnit.equals(toUnit)) {

			// inHg is not in the table. A conversion to inHg goes to mmHg first and divides by
			// 25.4; for example, Pa to inHg = 7.5006e-3 / 25.4 ≈ 2.953e-4. A conversion from inHg
			// multiplies by 25.4 and then converts from mmHg. Two inHg names never reach here,
			// because equal names return 1 first.
			if (toUnit.equals(inHg)) {
				result = 1d / 25.4d;
				result = result * Convert(fromUnit, torr);
			} else if (fromUnit.equals(inHg)) {
				result = 25.4;
				result = result * Convert(torr, toUnit);
			}

			else if (fromUnit.equals(pascal)) {
				if (toUnit.equals(pascal)) {
					result = 1;
				} else if (toUnit.equals(Bar)) {
					result = Math.pow(10, -5);
				} else if (toUnit.equals(standard_atmosphere)) {
					result = 9.8692 * Math.pow(10, -6);
				} else if (toUnit.equals(torr)) {
					result = 7.5006 * Math.pow(10, -3);
				} else if (toUnit.equals(pounds_per_square_inch)) {
					result = 1.450377 * Math.pow(10, -4);
				} else if (toUnit.equals(technical_atmosphere)) {
					result = 1.0197 * Math.pow(10, -5);
				} else {
					result = -1;
				}
			} else if (fromUnit.equals(Bar)) {
				if (toUnit.equals(pascal)) {
					result = Math.pow(10, 5);
				} else if (toUnit.equals(Bar)) {
					result = 1;
				} else if (toUnit.equals(standard_atmosphere)) {
					result = 0.98692;
				} else if (toUnit.equals(torr)) {
					result = 750.06;
				} else if (toUnit.equals(pounds_per_square_inch)) {
					result = 14.50377d;
				} else if (toUnit.equals(technical_atmosphere)) {
					result = 1.0197;
				} else {
					result = -1;
				}
			} else if (fromUnit.equals(standard_atmosphere)) {
				if (toUnit.equals(pascal)) {
					result = 1.01325 * Math.pow(10, 5);
				} else if (toUnit.equals(Bar)) {
					result = 1.01325;
				} else if (toUnit.equals(standard_atmosphere)) {
					result = 1d;
				} else if (toUnit.equals(torr)) {
					result = 760;
				} else if (toUnit.equals(pounds_per_square_inch)) {
					result = 14.69595d;
				} else if (toUnit.equals(technical_atmosphere)) {
					result = 1.0332;
				} else {
					result = -1;
				}
			}

			else if (fromUnit.equals(technical_atmosphere)) {
				if (toUnit.equals(pascal)) {
					result = 9.80665d * Math.pow(10, 4);
				} else if (toUnit.equals(Bar)) {
					result = 0.980665;
				} else if (toUnit.equals(standard_atmosphere)) {
					result = 0.967841;
				} else if (toUnit.equals(torr)) {
					result = 735.5592d;
				} else if (toUnit.equals(pounds_per_square_inch)) {
					result = 14.22334d;
				} else if (toUnit.equals(technical_atmosphere)) {
					result = 1;
				} else {
					result = -1;
				}
			} else if (fromUnit.equals(torr)) {
				if (toUnit.equals(pascal)) {
					result = 133.3224;
				} else if (toUnit.equals(Bar)) {
					result = 1.333224 * Math.pow(10, -3);
				} else if (toUnit.equals(standard_atmosphere)) {
					result = 1.315789 * Math.pow(10, -3);
				} else if (toUnit.equals(torr)) {
					result = 1;
				} else if (toUnit.equals(pounds_per_square_inch)) {
					result = 1.933678 * Math.pow(10, -2);
				} else if (toUnit.equals(technical_atmosphere)) {
					result = 1.359551 * Math.pow(10, -3);
				} else {
					result = -1;
				}

			} else if (fromUnit.equals(pounds_per_square_inch)) {
				if (toUnit.equals(pascal)) {
					result = 6.8948 * Math.pow(10, 3);
				} else if (toUnit.equals(Bar)) {
					result = 6.8948 * Math.pow(10, -2);
				} else if (toUnit.equals(standard_atmosphere)) {
					result = 6.8046 * Math.pow(10, -2);
				} else if (toUnit.equals(torr)) {
					result = 51.71493;
				} else if (toUnit.equals(pounds_per_square_inch)) {
					result = 1;
				} else if (toUnit.equals(technical_atmosphere)) {
					result = 7.03069 * Math.pow(10, -2);
				} else {
					result = -1;
				}
			} else {
				result = -1;
			}
		}

		return result;

	}

	/**
	 * Conversion rate from the original scale (hPa) to the given unit
	 * 
	 * @param newUnit
	 * @return conversion rate
	 */
	public static double ConvertFromOriginal(PressureUnit newUnit) {

		// Values are stored in hectopascals, so the prefix factor goes from hecto to the unit's
		// scale and the name factor goes from Pa to the unit's name.
		return MetricPrefixes.Convert(MetricPrefixes.hecto, newUnit.UnitScale)
				* Convert(pascal, newUnit.UnitName);

	}

	/**
	 * Conversion rate between two units
	 * 
	 * @param unitFrom
	 * @param unitTo
	 * @return conversion rate
	 */
	public static double ConvertTo(PressureUnit unitFrom, PressureUnit unitTo) {

		// The prefix and name conversions are independent, so their two factors are simply
		// multiplied.
		return MetricPrefixes.Convert(unitFrom.UnitScale, unitTo.UnitScale)
				* Convert(unitFrom.UnitName, unitTo.UnitName);

	}

	public double ConvertTo(PressureUnit unitTo) {

		// Instance form of the static ConvertTo, with this unit as the source.
		return MetricPrefixes.Convert(UnitScale, unitTo.UnitScale)
				* Convert(UnitName, unitTo.UnitName);

	}

}
