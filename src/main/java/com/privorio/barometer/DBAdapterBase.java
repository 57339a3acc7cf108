/*
 * Opens the app's SQLite database through a nested SQLiteOpenHelper and lets subclasses supply its
 * creation statements. The helper runs them when the file is first created, and drops and
 * recreates the history table when DATABASE_VERSION rises.
 */
package com.privorio.barometer;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

abstract class DBAdapterBase {

	static final String TAG = "DBAdapterBase";

	protected static final String DATABASE_NAME = "dbPressureHistory";
	protected static final int DATABASE_VERSION = 1;

	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;
	protected final Context mContext;

	abstract protected String[][] getTableDefinition();

	public DBAdapterBase(Context context) {
		this.mContext = context;
	}

	protected Context getContext() {
		return mContext;
	}

	protected DatabaseHelper getDbHelper() {
		return mDbHelper;
	}

	public SQLiteDatabase getSQLiteDB() {
		return mDb;
	}

	/**
	 * Builds a fresh helper on each call and may create or upgrade the database; throws
	 * SQLException if it cannot be opened.
	 */
	public DBAdapterBase open() throws SQLException {
		mDbHelper = new DatabaseHelper();
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	protected class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper() {
			super(getContext(), DATABASE_NAME, null, DATABASE_VERSION);
			Log.i(TAG, "Creating Helper.");
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i(TAG, "Creating Database: " + DATABASE_NAME + " Version: "
					+ DATABASE_VERSION);
			// Each inner array runs statement by statement in order, so a table must come before
			// any trigger that names it.
			for (String[] tablesCommand : getTableDefinition()) {
				for (String tableCommand : tablesCommand) {
					Log.d(TAG, tableCommand);
					db.execSQL(tableCommand);
				}
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.i(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			// All stored history is lost on any version increase.
			db.execSQL("DROP TABLE IF EXISTS " + DBAdapter.PressureHistoryTable.TABLE_NAME);
			onCreate(db);
		}
	}

}
