/*
 * Helpers the screens share. IndexOf is a linear search over a string array. The two msbox
 * overloads show an alert dialog with only an OK button, whose body is either text or a view, such
 * as the one-column list that getListView builds.
 */
package com.privorio.barometer;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Small helpers shared by the screens: list look-up and message boxes.
 */
final class Utils {

	/**
	 * Position of value in array, or -1 when it is not there.
	 */
	static int IndexOf(String[] array, String value) {
		for (int i = 0; i < array.length; i++) {
			// equals is called on the element, so a null value gives -1 but a null element throws;
			// with duplicates the first position wins.
			if (array[i].equals(value)) {
				return i;
			}
		}
		return -1;
	}

	static void msbox(Context context, String title, String message) {
		// A null listener on OK means the button only dismisses the dialog; show() needs a context
		// that can host a window, such as an activity.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	static void msbox(Context context, String title, View view) {
		new AlertDialog.Builder(context).setTitle(title).setView(view)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/**
	 * A list with one row for each item.
	 */
	static View getListView(String[] items, Context context) {
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, items));
		return listView;
	}
}
