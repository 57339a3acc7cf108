/*
 * Works like ClickableEditTextPreference, but for a ListPreference. onBindView greys the title and
 * summary from one flag, and onClick opens the list only while that flag is true.
 */
package com.privorio.barometer;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ListPreference that can look disabled while it stays clickable: its click listener still
 * runs, but the list opens only while it looks enabled.
 */
public class ClickableListPreference extends ListPreference {
	private boolean mEnabledAppearance = true;

	public ClickableListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEnabledAppearance(boolean enabled) {
		mEnabledAppearance = enabled;
		// Rebinding is needed so the row's look follows the flag right away.
		notifyChanged();
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		view.findViewById(android.R.id.title).setEnabled(mEnabledAppearance);
		view.findViewById(android.R.id.summary).setEnabled(mEnabledAppearance);
	}

	@Override
	protected void onClick() {
		// While the row looks disabled, skipping super means no list dialog is built or shown.
		if (mEnabledAppearance) {
			super.onClick();
		}
	}
}
