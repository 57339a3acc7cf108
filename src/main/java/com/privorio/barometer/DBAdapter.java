/*
 * Stores and queries pressure readings in one SQLite table whose creation statements it hands to
 * DBAdapterBase. Each insert records value, unit and accuracy, a trigger stamps the row with the
 * current UTC time, and rows are pruned by age after every insert. Reads return the newest rows
 * first, with the timestamp converted to local time. open must be called before any of these
 * methods, since getSQLiteDB is null until then.
 */
package com.privorio.barometer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

class DBAdapter extends DBAdapterBase {

	// Adapter Constructor
	DBAdapter(Context context) {
		super(context);
	}

	/**
	 * The timestamp is not set here; the insert_date trigger fills it in. Afterwards, rows older
	 * than Configs.getMaxDBDays days are deleted, so the table holds a rolling window.
	 * SQLiteDatabase.insert returns the new row id, or -1 on failure.
	 */
	long insertPressure(double value, int accuracy) {
		ContentValues cv = new ContentValues();
		String unit = PressureSensor.OriginalUnit.toString();
		cv.put(PressureHistoryTable.VALUE, value);
		cv.put(PressureHistoryTable.UNIT, unit);
		cv.put(PressureHistoryTable.ACCURACY, accuracy);
		long res = getSQLiteDB().insert(PressureHistoryTable.TABLE_NAME, null, cv);
		deletePastPressures(Configs.getMaxDBDays());
		return res;
	}

	// numberOfDays is the number of days of records to keep
	int deletePastPressures(int numberOfDays) {
		// With 30 days this becomes MEASURE_ON < DATETIME('NOW', '-30 days'); the method returns
		// the number of rows deleted.
		String whereClause = PressureHistoryTable.MEASURED_ON + " < DATETIME('NOW', '-" + String.valueOf(numberOfDays) + " days')";
		return getSQLiteDB().delete(PressureHistoryTable.TABLE_NAME, whereClause, null);
	}

	Cursor getPressureRecords() {
		return getPressureRecords(Configs.getMaxTableDays(), Configs.getMaxTableRecords());
	}

	/**
	 * A day count of 1 or less disables the date filter, and a maxRecords of 0 or less removes the
	 * row limit.
	 */
	Cursor getPressureRecords(int numberOfDays, int maxRecords) {
		Cursor dr;
		if (numberOfDays <= 1) {
			dr = getSQLiteDB().query(PressureHistoryTable.TABLE_NAME, PressureHistoryTable.selectcolumns, null, null, null, null, PressureHistoryTable.MEASURED_ON + " DESC",
					(maxRecords > 0) ? String.valueOf(maxRecords) : null);
		} else {
			String whereClause = PressureHistoryTable.MEASURED_ON + " > DATETIME('NOW', '-" + String.valueOf(numberOfDays) + " days')";
			dr = getSQLiteDB().query(PressureHistoryTable.TABLE_NAME, PressureHistoryTable.selectcolumns, whereClause, null, null, null, PressureHistoryTable.MEASURED_ON + " DESC",
					(maxRecords > 0) ? String.valueOf(maxRecords) : null);
		}
		return dr;
	}

	static class PressureHistoryTable {
		static final String TABLE_NAME = "PRESSURE_HISTORY";
		static final String _ID = "_ID";
		static final String MEASURED_ON = "MEASURE_ON";
		static final String VALUE = "VALUE";
		static final String ACCURACY = "ACCURACY";
		static final String UNIT = "UNIT";
		static final String[] columns = { MEASURED_ON, VALUE, UNIT, ACCURACY };
		/**
		 * Converts the stored UTC time to local time but keeps the column name, so callers still
		 * read it under MEASURED_ON.
		 */
		static final String[]  selectcolumns = { "DATETIME(" + MEASURED_ON + ", 'localtime') "  +MEASURED_ON, VALUE, UNIT, ACCURACY };
		
		/**
		 * The trigger repeats the table and column names literally, so renaming the constants
		 * requires editing it too.
		 */
		public static final String[] CREATE_TABLE = {
			"create table "
					+ TABLE_NAME
					+ " ("
					+ _ID
					+ " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT"
					+ ","
					+ MEASURED_ON
					+ " DATETIME "
					+ ","
					+ VALUE
					+ " DOUBLE"
					+ ","
					+ ACCURACY
					+ " INTEGER"
					+ ","
					+ UNIT
					+ " TEXT"
					+ "); ",
			" CREATE TRIGGER insert_date AFTER INSERT ON PRESSURE_HISTORY "
					+ " BEGIN "
					+ "  UPDATE PRESSURE_HISTORY SET MEASURE_ON = DATETIME('NOW') "
					+ " WHERE _ID = new._ID;  " + " END; " };
	}

	@Override
	protected String[][] getTableDefinition() {
		return new String[][]{ PressureHistoryTable.CREATE_TABLE };
	}
}
