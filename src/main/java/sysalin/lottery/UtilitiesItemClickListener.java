/*
 * Forwards a list item tap to openScreen with the tapped position, leaving the choice of screen
 * for each position to the activity.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

class UtilitiesItemClickListener implements AdapterView.OnItemClickListener {
	final Utilities utilitiesActivity;
	
	UtilitiesItemClickListener(Utilities activity) {
		utilitiesActivity = activity;
	}
	
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		utilitiesActivity.openScreen(position);
	}
}
