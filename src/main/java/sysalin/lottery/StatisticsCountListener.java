/*
 * Stores the head-and-tail count chosen in the number spinner on the activity.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for statistics head and tail count selection.
 */
class StatisticsCountListener implements android.widget.AdapterView.OnItemSelectedListener {
	
	final lottery_statistics activity;

	StatisticsCountListener(lottery_statistics activity) {
		this.activity = activity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The spinner text is parsed as an int, so a non-numeric item throws
		// NumberFormatException.
		activity.rollCount = Integer.parseInt(activity.numberSpinner.getSelectedItem().toString());
	}

	public void onNothingSelected(AdapterView<?> parent) {
		// Do nothing.
	}
}
