/*
 * Keeps thongketheodau.pendingCount in step with the province spinner by copying the lottery id of
 * the row at the selected position.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

import sysalin.lottery.objects.model.LotteryListing;

class TheoDauItemSelectListener
implements android.widget.AdapterView.OnItemSelectedListener {
	final thongketheodau activity;
	
	TheoDauItemSelectListener(thongketheodau thongketheodau1) {
		activity = thongketheodau1;
	}

	public void onItemSelected(AdapterView<?> adapterview, View view, int i,
			long l) {
		// The position indexes resultRows directly, so resultRows must list one entry per spinner
		// item in the same order.
		int j = adapterview.getSelectedItemPosition();
		activity.pendingCount = 
			((LotteryListing) activity.resultRows.get(j)).getLotteryId();
	}

	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}
