/*
 * Keeps how the preference looks apart from whether it works. setEnabledAppearance greys or
 * ungreys the title and summary through onBindView, and blocks the editor in onClick. The
 * preference itself stays enabled, so the list still passes clicks on to it.
 */
package com.privorio.barometer;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.view.View;

/**
 * An EditTextPreference that can look disabled while it stays clickable: its click listener still
 * runs, but the editor opens only while it looks enabled.
 */
public class ClickableEditTextPreference extends EditTextPreference {
	private boolean mEnabledAppearance = true;

	public ClickableEditTextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEnabledAppearance(boolean enabled) {
		mEnabledAppearance = enabled;
		// notifyChanged makes the hosting list rebind this row, so onBindView applies the new look
		// at once instead of at the next rebind.
		notifyChanged();
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		// This runs after super so it wins over the enabled state the base class gives these
		// views. The row must have the standard title and summary ids, or findViewById returns
		// null and this throws.
		view.findViewById(android.R.id.title).setEnabled(mEnabledAppearance);
		view.findViewById(android.R.id.summary).setEnabled(mEnabledAppearance);
	}

	@Override
	protected void onClick() {
		if (mEnabledAppearance) {
			super.onClick();
		}
	}
}
