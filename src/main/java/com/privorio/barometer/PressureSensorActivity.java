/*
 * Main screen that shows live pressure readings and lets the user step through units by tapping or
 * flinging vertically over the value or unit text. onCreate finds the views, adds ads and tracking
 * in non-PRO builds, and may start PressureLogService. onStart builds a fresh PressureSensor whose
 * listener writes each reading into the two text views. onResume applies pending config changes
 * and then starts the sensor, and onPause stops it. Unit choices are stored in Configs, and every
 * change is passed to the sensor through onUnitChanged, so the next reading arrives in the new
 * unit.
 */
package com.privorio.barometer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class PressureSensorActivity extends Activity implements
        View.OnClickListener, GestureDetector.OnGestureListener {

    final String TAG = PressureSensorActivity.class.getSimpleName();

    /**
     * Main Layout
     */
    private LinearLayout mMainLinearLayout;

    /**
     * Google AdMob ads view
     */
    private AdView adView;

    /**
     * sensors
     */
    private PressureSensor mPressureSensor;

    /**
     * Listeners
     */
    private PressureEventListener mSensorPressureEventListener = new PressureEventListener() {
        @Override
        public void onPressureChanged(PressureEventData data) {
            // Each reading already carries its formatted text and its unit, so the view only
            // copies them and does no conversion.
            mSensorPressureValueTextView.setText(data.FormattedValue);
            mSensorPressureUnitTextView.setText(data.Unit.toString());
        }

        @Override
        public void onAccuracyChanged(String accuracyText, int accuracy) {
            // The accuracy text is only cached here; ShowSensorInfo shows it later, after the
            // sensor info.
            mCurrentAccuracy = PressureSensorActivity.this.getText(R.string.current_accuracy_is) + ": " + accuracyText;
        }
    };

    /**
     * current accuracy for PRESSURE
     */
    private String mCurrentAccuracy;

    /**
     * Main split view elements
     */
    private TextView mSensorPressureValueTextView;
    private TextView mSensorPressureUnitTextView;
    private ToggleButton mAdvancedUnitsToggleButton;

    /**
     * Gesture Detector
     */
    private GestureDetector mGestureScanner;

    @Override
    public void onClick(View v) {

        // A tap always steps forward by one; onFling is the path that can also pass -1.
        final int ELEMENT_MOVE = 1;

        int ID = v.getId();

        if (ID == R.id.pressure_value) {
            DoPressureValue(ELEMENT_MOVE);
        } else if (ID == R.id.pressureUnit) {
            DoPressureUnit(ELEMENT_MOVE);
        } else if (ID == R.id.toggleButton_advanced_units) {
            // Configs.getPressureUnit depends on the mode, so the unit is sent again right after
            // the flip and the reading switches at once; onResume sets the toggle's checked state
            // from Configs again.
            Configs.setAdvancedUnits(!Configs.getIsAdvancedUnits());
            onUnitChanged(Configs.getPressureUnit());
        } else if (ID == R.id.first_screen) {
        }

    }

    /**
     * In advanced mode this steps the scale choice, and otherwise the simple unit, one place in
     * the given direction, wrapping at both ends. It stores the result in Configs and sends the
     * combined unit to the sensor. Any positive direction counts as +1, and zero or a negative one
     * counts as -1.
     */
    private void DoPressureValue(int direction) {
        int move = direction > 0 ? 1 : -1;
        String[] units;
        String selectedUnit;
        if (Configs.getIsAdvancedUnits()) {
            units = getResources().getStringArray(R.array.scale_array_values);
            selectedUnit = Configs.getAdvancedScaleUnit();
        } else {
            units = getResources().getStringArray(
                    R.array.simple_units_array_values);
            selectedUnit = Configs.getSimpleUnit();
        }
        // A result of -1 means the stored choice is not in the list, and then nothing is changed.
        int selectedIndex = Utils.IndexOf(units, selectedUnit);
        if (selectedIndex != -1) {
            String newUnit = null;
            // Wrap-around with four entries: index 3 with move +1 gives index 0, and index 0 with
            // move -1 gives index 3. Any other index just shifts by move, for example 1 with -1
            // gives 0.
            if (selectedIndex == units.length - 1 && move > 0) {
                newUnit = units[0];
            } else if (selectedIndex == 0 && move < 0) {
                newUnit = units[units.length - 1];
            } else {
                newUnit = units[selectedIndex + move];
            }
            if (Configs.getIsAdvancedUnits()) {
                Configs.setAdvancedScaleUnit(newUnit);
            } else {
                Configs.setSimpleUnit(newUnit);
            }
            // The sensor receives the unit rebuilt by Configs from all stored parts, not newUnit
            // on its own.
            onUnitChanged(Configs.getPressureUnit());
        }
    }

    /**
     * Uses the same wrap-around stepping as DoPressureValue, but in advanced mode it walks the
     * unit-name list and stores the advanced pressure unit. In simple mode both methods step the
     * same simple list and setting.
     */
    private void DoPressureUnit(int direction) {
        int move = direction > 0 ? 1 : -1;

        String[] units;
        String selectedUnit;
        if (Configs.getIsAdvancedUnits()) {
            units = getResources().getStringArray(R.array.units_array_values);
            selectedUnit = Configs.getAdvancedPressureUnit();
        } else {
            units = getResources().getStringArray(
                    R.array.simple_units_array_values);
            selectedUnit = Configs.getSimpleUnit();
        }
        int selectedIndex = Utils.IndexOf(units, selectedUnit);
        if (selectedIndex != -1) {
            String newUnit = null;
            if (selectedIndex == units.length - 1 && move > 0) {
                newUnit = units[0];
            } else if (selectedIndex == 0 && move < 0) {
                newUnit = units[units.length - 1];
            } else {
                newUnit = units[selectedIndex + move];
            }
            if (Configs.getIsAdvancedUnits()) {
                Configs.setAdvancedPressureUnit(newUnit);
            } else {
                Configs.setSimpleUnit(newUnit);
            }
            onUnitChanged(Configs.getPressureUnit());
        }

    }

    /**
     * Runs only in non-PRO builds: it appends a smart banner to the end of the main layout and
     * requests an ad. It needs mMainLinearLayout, so it must run after setViewOnClickListeners.
     */
    private void SetUpAdMob() {

        if (!Constants.PRO) {
            // Create the adView

            adView = new AdView(this,
                    AdSize.SMART_BANNER,
                    (String) getText(R.string.ADMOB_PUBLISHER_ID));

            // Add the adView to it
            mMainLinearLayout.addView(adView);

            // Initiate a generic request to load it with an ad

            AdRequest adRequest = new AdRequest();
            // Testing builds register the emulator and one device as test devices for the request.
            if (Constants.TESTING) {
                adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
                adRequest.addTestDevice("77F7615FDED1B489C358879FDC0741CF");

            }
            adView.loadAd(adRequest);

        }
    }

    /**
     * Every later access to these views relies on the fields being set here, so this must run
     * right after setContentView.
     */
    private void setViewOnClickListeners() {
        mMainLinearLayout = (LinearLayout) findViewById(R.id.main_linear_layout);

        mSensorPressureValueTextView = (TextView) findViewById(R.id.pressure_value);
        mSensorPressureValueTextView.setOnClickListener(this);
        mSensorPressureUnitTextView = (TextView) findViewById(R.id.pressureUnit);
        mSensorPressureUnitTextView.setOnClickListener(this);
        mAdvancedUnitsToggleButton = (ToggleButton) findViewById(R.id.toggleButton_advanced_units);
        mAdvancedUnitsToggleButton.setOnClickListener(this);
    }

    /**
     * The unit and sensor rate are reapplied only while SettingChanged is set. onStart always sets
     * it, so the first resume after a start configures the new sensor. Clearing it makes later
     * resumes skip the work until something sets it again.
     */
    private void loadConfig() {
        if (Configs.SettingChanged) {
            onUnitChanged(Configs.getPressureUnit());
            mPressureSensor.setSensorRate(Configs.getSensorRate());
            Configs.SettingChanged = false;
        }
    }

    private LinearLayout mInstructionsView = null;

    /**
     * Every unit change ends here; the sensor then reports its next readings in newUnit.
     */
    private void onUnitChanged(PressureUnit newUnit) {
        mPressureSensor.setUnit(newUnit);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mGestureScanner = new GestureDetector(this, this);

        setContentView(R.layout.activity_main);
        // PRO is read from a boolean resource before SetUpAdMob and the tracker call, because both
        // check it.
        Constants.PRO = getResources().getBoolean(R.bool.is_fucking_awesome);
        // Configs needs the application context before loadConfig reads the stored settings.
        Configs.setContext(getApplicationContext());
        Configs.loadConfig();
        setViewOnClickListeners();
        SetUpAdMob();
        if (!Constants.PRO) {
            Configs.GAEasyTracker.activityStart(this);
        }

        // Starts the logging service again when the stored setting says it should be active.
        if (Configs.isServiceActive()) {
            Intent intent = new Intent(this, PressureLogService.class);
            startService(intent);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // Raw touches go to the gesture detector so that onFling can see vertical swipes.
        return mGestureScanner.onTouchEvent(me);
    }

    @Override
    protected void onStart() {
        // Forces loadConfig in the next onResume to apply the unit and rate to the sensor created
        // below.
        Configs.SettingChanged = true;
        super.onStart();

        // A new sensor object is created on each start, which is why the settings must be applied
        // to it again.
        mPressureSensor = new PressureSensor(this,
                mSensorPressureEventListener);
        // Without a sensor the value view shows a message and the unit view is cleared, while
        // onResume and onPause still call Start and Stop on the object.
        if (!mPressureSensor.IsAvailable()) {
            mSensorPressureValueTextView.setText(R.string.sensor_not_available);
            mSensorPressureUnitTextView.setText(Constants.empty);
        }

        DoSplash();
    }

    private void DoSplash() {

        // Opens the instructions screen when the setting asks for it and the screen is not already
        // active.
        if (!Constants.FirstScreenActive && Configs.getShowInstructions()) {

            Intent intent = new Intent(this, FirstScreenActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Order matters here: the unit and rate are set on the sensor before Start.
        loadConfig();
        AdjustToggleButton();
        mPressureSensor.Start();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each Start in onResume is paired with this Stop, so the sensor does not run while the
        // screen is paused.
        mPressureSensor.Stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!Constants.PRO) {
            Configs.GAEasyTracker.activityStop(this);
        }

    }

    @Override
    public void onDestroy() {
        // adView is only created when ads were set up, so it stays null in PRO builds.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean consume = false;

        int id = item.getItemId();

        if (id == R.id.menu_settings) {
            Intent intent = new Intent(this, Preferences.class);
            startActivity(intent);
            // Each branch still returns the base Activity's result, so an item counts as handled
            // only if the superclass says so.
            consume = super.onOptionsItemSelected(item);
        } else if (id == android.R.id.home) {
            consume = super.onOptionsItemSelected(item);
        } else if (id == R.id.menu_sensor_details) {
            ShowSensorInfo();
            consume = super.onOptionsItemSelected(item);
        } else if (id == R.id.menu_pressure_records) {
            Intent intent = new Intent(this, PressureTableActivity.class);
            startActivity(intent);
            consume = super.onOptionsItemSelected(item);
        } else if (id == R.id.menu_app_in_market) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.app_market_uri)));
            startActivity(intent);
            consume = super.onOptionsItemSelected(item);
        } else {
            consume = super.onOptionsItemSelected(item);
        }

        return consume;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * Minimum vertical travel, in pixels, for a fling to change units; with a value of 1, almost
     * any vertical fling qualifies.
     */
    private final int MAJOR_MOVE_Y = 1;

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        boolean result = false;

        // A fling counts only if it moved vertically more than MAJOR_MOVE_Y and was faster
        // vertically than horizontally. For example, diffY=150, velocityX=200 and velocityY=900 is
        // a downward fling and steps by +1.
        int diffY = (int) (e2.getY() - e1.getY());
        if ((Math.abs(diffY) > MAJOR_MOVE_Y)
                && (Math.abs(velocityY) > Math.abs(velocityX))) {

            if (velocityY > 0) {
                smove(e1.getX(), (short) 1);
            } else {
                smove(e1.getX(), (short) -1);
            }
            result = true;
        }

        return result;
    }

    /**
     * Picks the target from the starting X of the fling. A start between the left edges of the
     * value and unit views steps the value scale, and a start right of the unit's left edge steps
     * the unit. A start at or left of the value view, or exactly on the unit's edge, does nothing.
     */
    private void smove(float inicialX, short direction) {
        float PressureValueX = mSensorPressureValueTextView.getLeft();
        float UnitValueX = mSensorPressureUnitTextView.getLeft();

        if ((inicialX > PressureValueX) && inicialX < UnitValueX) {
            DoPressureValue(direction);
        } else if (inicialX > UnitValueX) {
            DoPressureUnit(direction);
        }
    }

    /**
     * Show sensor info box
     */
    private void ShowSensorInfo() {
        // The sensor info and the last accuracy text are joined with the line separator from
        // Constants.
        String dt = mPressureSensor.Info() + Constants.lf + mCurrentAccuracy;
        // Newer platforms show the text as it is; otherwise it is split back into lines and shown
        // as a list view.
        if (Constants.GreaterHC) {
            Utils.msbox(this, (String) getText(R.string.sensor_details_value),
                    dt);
        } else {
            String[] items = dt.split(Constants.lf);
            View view = Utils.getListView(items, getBaseContext());
            Utils.msbox(this, (String) getText(R.string.sensor_details_value),
                    view);
        }
    }

    private void AdjustToggleButton() {
        // The stored mode may have changed in settings, so the toggle is synced on every resume.
        mAdvancedUnitsToggleButton.setChecked(Configs.getIsAdvancedUnits());
    }
}
