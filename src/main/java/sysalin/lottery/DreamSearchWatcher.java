/*
 * Connects the search box to lottery_dream; only afterTextChanged acts, and the other two
 * callbacks are empty.
 */
package sysalin.lottery;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the dream list on every change of the search text.
 */
class DreamSearchWatcher implements TextWatcher {
	final lottery_dream activity;

	DreamSearchWatcher(lottery_dream activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The built query is stored on the activity as well as used now, so the activity's
		// currentQuery follows the last text change.
		activity.currentQuery = activity.buildDreamQuery(s.toString());
		activity.filterDreams(activity.currentQuery);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
