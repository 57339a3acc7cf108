/*
 * Shows the stored pressure history as a table and rebuilds it from the database on every resume.
 * onCreate sets the layout, adds a banner ad in non-PRO builds and finds the TableLayout.
 * loadTable then clears the table, writes a header row and one row per record, and converts each
 * stored value into the currently selected unit. The menu opens settings, goes back, or opens the
 * app's store page.
 */
package com.privorio.barometer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PressureTableActivity extends Activity {

    final String TAG = PressureTableActivity.class.getSimpleName();

    private LinearLayout mLinearLayout;

    private AdView adView;

    private ScrollView scrollView;
    TableLayout tableLayout;

    LayoutInflater li;
    Context context;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar only exists on newer platforms, so the Up arrow is enabled only there.
        if (Constants.GreaterHC) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R.layout.pressure_table_layout);
        context = getApplicationContext();
        // Table cells and dividers are created with the application context and inflated with this
        // inflater.
        li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mLinearLayout = (LinearLayout) findViewById(R.id.TableLinearLayout);
        SetUpAdMob();

        // The scroll view and table are looked up inside the main layout, which also holds the
        // banner.
        scrollView = (ScrollView) mLinearLayout.findViewById(R.id.scrollView);
        tableLayout = (TableLayout) scrollView.findViewById(R.id.tableLayout);
        
        if (!Constants.PRO) {
            Configs.GAEasyTracker.activityStart(this);
        }
    }

    /**
     * Uses the same banner setup as the main screen, appended to this screen's layout; in PRO
     * builds adView stays null.
     */
    private void SetUpAdMob() {

        if (!Constants.PRO) {
            // Create the adView

            adView = new AdView(this,
                    AdSize.SMART_BANNER,
                    (String) getText(R.string.ADMOB_PUBLISHER_ID));

            // Add the adView to it
            mLinearLayout.addView(adView);

            // Initiate a generic request to load it with an ad

            AdRequest adRequest = new AdRequest();
            if (Constants.TESTING) {
                adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
                adRequest.addTestDevice("77F7615FDED1B489C358879FDC0741CF");
            }
            adView.loadAd(adRequest);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up new records and any unit change made in settings.
        loadTable();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (!Constants.PRO) {
            Configs.GAEasyTracker.activityStop(this);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void loadTable() {
        // Clearing the table first keeps repeated resumes from stacking copies of the rows.
        tableLayout.removeAllViews();

        String measured_on_column = (String) context
                .getText(R.string.column_measured_on);
        String value_column = (String) context
                .getText(R.string.column_value);
        String unit_column = (String) context
                .getText(R.string.column_unit);
        String accuracy_column = (String) context
                .getText(R.string.column_accuracy);
        // The header order is date, value, accuracy; the value header names the current unit
        // instead of a separate unit column.
        String[] columns = { measured_on_column, value_column, accuracy_column };

        DBAdapter db = new DBAdapter(this);
        float textSize = context.getResources().getDimension(
                R.dimen.table_record_dimen);

        Cursor dr = null;
        try {
            db.open();

            dr = db.getPressureRecords();

            TableRow tableRow = new TableRow(context);

            for (String columnName : columns) {

                TextView textView = new TextView(context);
                if (columnName.equals(unit_column)) {
                    continue;
                } else if (columnName.equals(value_column)) {
                    // the value column header shows the current unit
                    textView.setText(Configs.getPressureUnit().toString());
                } else {
                    textView.setText(columnName);
                }

                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                // Padding is in pixels, 16 on the left and 40 on the right, and it matches the
                // data cells below.
                textView.setPadding(16, 0, 40, 0);

                // Each cell is preceded by a vertical divider and the row is closed by one more,
                // so a three-cell row holds four dividers.
                li.inflate(R.layout.vertical_divider, tableRow);
                tableRow.addView(textView);
            }
            li.inflate(R.layout.vertical_divider, tableRow);
            // Horizontal dividers go above and below the header, above each data row, and once
            // more after the last row.
            li.inflate(R.layout.horizontal_divider, tableLayout);
            tableLayout.addView(tableRow);
            li.inflate(R.layout.horizontal_divider, tableLayout);

            // Each record becomes one row. Its cells follow the cursor's column order for as many
            // columns as PressureHistoryTable.columns lists.
            while (dr.moveToNext()) {
                tableRow = new TableRow(context);
                for (int i = 0; i < DBAdapter.PressureHistoryTable.columns.length; i++) {
                    String columnName = dr.getColumnName(i);
                    String text = dr.getString(i);
                    if (columnName.equals(DBAdapter.PressureHistoryTable.MEASURED_ON)) {
                        // Dates are stored in this fixed pattern and are shown in the device's
                        // short date format followed by its time format.
                        SimpleDateFormat df = new SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss");
                        try {

                            ParsePosition pp = new ParsePosition(0);
                            // parse with a ParsePosition returns null on text that does not match
                            // instead of throwing, and then the raw stored string is shown.
                            Date date = df.parse(text, pp);

                            if (date != null) {
                                text = DateFormat.getDateFormat(context)
                                        .format(date);

                                java.text.DateFormat hourdateFormat = DateFormat
                                        .getTimeFormat(context);
                                text = text + " " + hourdateFormat.format(date);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (columnName.equals(DBAdapter.PressureHistoryTable.ACCURACY)) {
                        // Accuracy is stored as an int and shown as the sensor's accuracy text.
                        text = PressureSensor.getAccuracyText(dr.getInt(i));
                    } else if (columnName.equals(DBAdapter.PressureHistoryTable.VALUE)) {
                        // Stored values are multiplied by the factor ConvertFromOriginal gives for
                        // the current unit, then formatted with Configs.numberFormat in the
                        // default locale. For example, a factor of 0.001 turns 1013.25 into
                        // 1.01325.
                        double value = dr.getDouble(i);

                        value = value
                                * PressureUnit.ConvertFromOriginal(Configs
                                        .getPressureUnit());
                        text = String.format(Constants.DefaultLocale,
                                Configs.numberFormat, value);
                    } else if (columnName.equals(DBAdapter.PressureHistoryTable.UNIT)) {
                        // The stored unit is dropped because the header already names the unit
                        // that every value was converted to.
                        continue;
                    }

                    TextView textView = new TextView(context);
                    textView.setText(text);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    textView.setPadding(16, 0, 40, 0);
                    li.inflate(R.layout.vertical_divider, tableRow);
                    tableRow.addView(textView);

                }
                li.inflate(R.layout.vertical_divider, tableRow);
                li.inflate(R.layout.horizontal_divider, tableLayout);
                tableLayout.addView(tableRow);
            }
            li.inflate(R.layout.horizontal_divider, tableLayout);
            tableLayout.setHorizontalScrollBarEnabled(true);
            tableLayout.setVerticalScrollBarEnabled(true);
        } finally {
            // The cursor and the database are closed even if the query or the formatting throws.
            if (dr != null) {
                dr.close();
            }
            if (db != null) {
                db.close();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean consume = false;

        int id = item.getItemId();

        if (id == R.id.menu_settings) {
            Intent intent = new Intent(this, Preferences.class);
            startActivity(intent);
            consume = super.onOptionsItemSelected(item);
        } else if (id == android.R.id.home) {

            // Up finishes this screen and returns to the one that opened it.
            this.finish();

            consume = super.onOptionsItemSelected(item);
        } else if (id == R.id.menu_app_in_market) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens a fixed store address through whatever app handles ACTION_VIEW for it.
            intent.setData(Uri.parse("market://details?id=com.privorio.novodigitoddd11"));
            startActivity(intent);

            consume = super.onOptionsItemSelected(item);
        } else {
            consume = super.onOptionsItemSelected(item);
        }

        return consume;
    }

}
