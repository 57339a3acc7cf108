/*
 * Holds a unit name with a metric prefix, defaulting to MetricPrefixes.unit, and renders both as
 * one label; trim drops the space when the prefix is empty.
 */
package com.privorio.barometer;

abstract class BaseUnit {
	MetricPrefixes.MetricPrefix UnitScale = MetricPrefixes.unit;
	String UnitName;

	BaseUnit(String unitName) {
		UnitName = unitName;
	}

	BaseUnit(MetricPrefixes.MetricPrefix unitScale, String unitName) {
		UnitScale = unitScale;
		UnitName = unitName;
	}

	@Override
	public String toString() {
		return new StringBuilder().append(UnitScale.Prefix).append(" ").append(UnitName).toString().trim();
	}
}
