/*
 * Reacts to a spinner change by calling stopDrawing, storing the selected position in drawCount
 * and showing sample prizes for that count. LotteryDemoTickRunnable reads drawCount on each tick.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

class LotteryDemoSpinnerListener implements AdapterView.OnItemSelectedListener {
	final lottery_demo demoActivity;
	
	LotteryDemoSpinnerListener(lottery_demo activity) {
		demoActivity = activity;
	}
	
	public void onItemSelected(AdapterView<?> parent, View container, int position, long id) {
		demoActivity.stopDrawing();
        demoActivity.drawCount = parent.getSelectedItemPosition();
        demoActivity.showSamplePrizes(demoActivity.drawCount);
	}

	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
