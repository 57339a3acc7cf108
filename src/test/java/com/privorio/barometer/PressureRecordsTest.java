/*
 * Checks the logging path from start to finish. A boot broadcast and the service_active setting
 * decide whether PressureLogService starts, the service stores readings from the shadow barometer
 * through DBAdapter, and the records screen opened from the main menu lists them. Settings are
 * written straight into the default shared preferences by key. Because the service handles
 * readings off the test thread, the helpers poll with short sleeps rather than asserting at once.
 */
package com.privorio.barometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PressureRecordsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private void setPreference(String key, Object value) {
		if (value instanceof Boolean) {
			// commit writes before it returns, so the value is in place when the next step reads
			// it.
			PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, (Boolean) value).commit();
		} else {
			PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, (String) value).commit();
		}
	}

	private Intent bootedService() {
		// Boot receivers run on the main looper, so it is idled before the started-service queue
		// is read; null means no service was started.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		return shadowOf(app).getNextStartedService();
	}

	private static int count(Cursor cursor) {
		int rows = cursor.getCount();
		// The cursor is closed right after counting so none stay open between calls.
		cursor.close();
		return rows;
	}

	private int storedRows() {
		DBAdapter db = new DBAdapter(app);
		db.open();
		try {
			// The tests treat the limits 0, 0 as asking for every stored row.
			return count(db.getPressureRecords(0, 0));
		} finally {
			db.close();
		}
	}

	/** Runs the logging service for one reading, reported with its accuracy, and stops it. */
	private void logOneReading(Intent intent, float hPa) throws InterruptedException {
		// before is the row count that the second wait loop waits to see grow.
		int before = storedRows();
		ServiceController<PressureLogService> service = Robolectric.buildService(
				PressureLogService.class, intent).create().startCommand(0, 1);
		// Waits up to 200 × 25 ms = 5 s for the service to register a listener, because a reading
		// sent before that reaches no one.
		for (int i = 0; i < 200 && StandInBarometer.manager().getListeners().isEmpty(); i++) {
			Thread.sleep(25);
		}
		// Accuracy goes first so that the stored row carries high.
		StandInBarometer.reportAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
		StandInBarometer.send(hPa);
		// Waits up to another 5 s for the row to be stored; on a timeout the loop just ends and
		// the assertions after it fail.
		for (int i = 0; i < 200 && storedRows() == before; i++) {
			Thread.sleep(25);
		}
		// Destroying the service lets the next call start a fresh one from the same intent.
		service.destroy();
	}

	/** The cells of each row of the records table, header first. */
	private static List<List<String>> table(PressureTableActivity activity) {
		List<List<String>> rows = new ArrayList<>();
		TableLayout table = activity.findViewById(R.id.tableLayout);
		for (int i = 0; i < table.getChildCount(); i++) {
			// Only TableRow children count, and inside them only TextView cells, so other views in
			// the table are skipped.
			if (table.getChildAt(i) instanceof TableRow) {
				TableRow row = (TableRow) table.getChildAt(i);
				List<String> cells = new ArrayList<>();
				for (int j = 0; j < row.getChildCount(); j++) {
					if (row.getChildAt(j) instanceof TextView) {
						cells.add(((TextView) row.getChildAt(j)).getText().toString());
					}
				}
				rows.add(cells);
			}
		}
		return rows;
	}

	private static PressureTableActivity openRecords(ActivityController<PressureSensorActivity> main) {
		shadowOf(main.get()).clickMenuItem(R.id.menu_pressure_records);
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		return Robolectric.buildActivity(PressureTableActivity.class, intent).setup().get();
	}

	@Test
	public void bootStartsTheServiceOnlyWhenItIsOn() {
		assertNull(bootedService());
		setPreference("service_active", true);
		assertEquals(PressureLogService.class.getName(), bootedService().getComponent().getClassName());
	}

	@Test
	public void loggedReadingsAreListedNewestFirstInTheCurrentUnit() throws Exception {
		StandInBarometer.add();
		setPreference("service_active", true);
		Intent intent = bootedService();
		logOneReading(intent, 1013.25f);
		DBAdapter db = new DBAdapter(app);
		db.open();
		// The first reading is an hour older, as a record interval would make it.
		db.getSQLiteDB().execSQL("UPDATE PRESSURE_HISTORY SET MEASURE_ON = DATETIME('NOW', '-1 hours')");
		db.close();
		logOneReading(intent, 1009.5f);
		assertEquals(2, storedRows());

		ActivityController<PressureSensorActivity> main = Robolectric.buildActivity(
				PressureSensorActivity.class).setup();
		PressureTableActivity records = openRecords(main);
		List<List<String>> rows = table(records);
		// Three rows: the header plus two readings.
		assertEquals(3, rows.size());
		assertEquals(List.of(app.getString(R.string.column_measured_on), "h Pa",
				app.getString(R.string.column_accuracy)), rows.get(0));
		// Newest first, so 1009.5 comes before 1013.25; cells 1 and 2 are the value, with two
		// decimals, and the accuracy.
		assertEquals(List.of("1009.50", "high"), rows.get(1).subList(1, 3));
		assertEquals(List.of("1013.25", "high"), rows.get(2).subList(1, 3));
		assertFalse(rows.get(1).get(0).matches("\\d{4}-\\d\\d-\\d\\d.*"));
		shadowOf(records).clickMenuItem(android.R.id.home);
		assertTrue(records.isFinishing());

		// Five taps are expected to step the simple unit from h Pa to mmHg, and the table converts
		// the stored hPa: 1009.5 × 0.750062 ≈ 757.19.
		for (int i = 0; i < 5; i++) {
			main.get().findViewById(R.id.pressure_value).performClick();
		}
		rows = table(openRecords(main));
		assertEquals(List.of("mmHg", "757.19"), List.of(rows.get(0).get(1), rows.get(1).get(1)));
	}

	@Test
	public void theServiceStopsWithoutABarometerAndStoresNothing() throws Exception {
		setPreference("service_active", true);
		// No sensor is added in this test, so the service has no barometer.
		PressureLogService service = Robolectric.buildService(PressureLogService.class,
				bootedService()).create().startCommand(0, 1).get();
		Thread.sleep(200);
		// onDestroy runs on a daemon thread with a 5 s join, so a hang fails the assertion instead
		// of blocking the run, and the thread cannot keep the JVM alive.
		Thread stop = new Thread(service::onDestroy);
		stop.setDaemon(true);
		stop.start();
		stop.join(5000);
		assertFalse(stop.isAlive());
		assertEquals(0, storedRows());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void cellTextHasTheTableSizeOnADenseScreen() {
		ActivityController<PressureSensorActivity> main = Robolectric.buildActivity(
				PressureSensorActivity.class).setup();
		TableLayout table = openRecords(main).findViewById(R.id.tableLayout);
		TextView header = (TextView) ((TableRow) table.getChildAt(1)).getChildAt(1);
		// Both values are in pixels scaled for xhdpi; the 0.01 tolerance only absorbs float
		// rounding.
		assertEquals(app.getResources().getDimension(R.dimen.table_record_dimen),
				header.getTextSize(), 0.01f);
	}

	@Test
	public void rowsOlderThanTheDbDaysLimitArePruned() {
		// Gives Configs its context, since no activity is created in this test.
		Configs.setContext(app);
		// The test treats max_records_in_db as a limit in days: the row moved 31 days back is
		// expected to be gone after the next insert, which leaves 1.
		setPreference("max_records_in_db", "30");
		DBAdapter db = new DBAdapter(app);
		db.open();
		db.insertPressure(1000, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
		db.getSQLiteDB().execSQL("UPDATE PRESSURE_HISTORY SET MEASURE_ON = DATETIME('NOW', '-31 days')");
		db.insertPressure(1001, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
		assertEquals(1, count(db.getPressureRecords(0, 0)));
		db.close();
	}

	@Test
	public void theTableKeepsToTheRecordLimit() {
		setPreference("max_records_to_display", "2");
		ActivityController<PressureSensorActivity> main = Robolectric.buildActivity(
				PressureSensorActivity.class).setup();
		// An empty database gives only the header row.
		assertEquals(1, table(openRecords(main)).size());
		DBAdapter db = new DBAdapter(app);
		db.open();
		for (int i = 0; i < 3; i++) {
			db.insertPressure(1000 + i, SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM);
		}
		db.close();
		// Three records with max_records_to_display at 2 still give 3 rows: the header plus two
		// records.
		assertEquals(3, table(openRecords(main)).size());
	}
}
