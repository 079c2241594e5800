/*
 * Handles the region spinner on thongketheodau. Position 0 is filled locally with one fixed entry.
 * Any other position sets a defaultSelection code and starts TheoDauRegionLoadTask to load the
 * province list.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import sysalin.lottery.objects.model.LotteryListing;

class TheoDauRegionSpinnerListener
implements android.widget.AdapterView.OnItemSelectedListener {
	final thongketheodau activity;
	
	TheoDauRegionSpinnerListener(thongketheodau thongketheodau1) {
		activity = thongketheodau1;
	}

	public void onItemSelected(AdapterView<?> adapterview, View view, int i,
			long l) {
		int j = adapterview.getSelectedItemPosition();
		if (j == 0) {
			// The fixed entry has group 1 and lottery id 0. Both lists are reset to just this
			// entry so spinner positions stay aligned with resultRows.
			LotteryListing provinceObj = new LotteryListing();
			provinceObj.setGroupId(1);
			provinceObj.setLotteryId(0);
			provinceObj.setName("Miền Bắc");
			activity.selectionList.clear();
			activity.selectionList.add("Miền Bắc");
			activity.resultRows.clear();
			activity.resultRows.add(provinceObj);
			activity.fillSpinner(activity.provinceSpinner, activity.selectionList);
		}else{
			// Position 1 maps to "3"; every other non-zero position maps to "2".
			if (j == 1)
				activity.defaultSelection = "3";
			else
				activity.defaultSelection = "2";
			ProgressDialog progressdialog = new ProgressDialog(activity);
			// onPreExecute replaces this message with the loading string resource.
			progressdialog.setMessage("loading ...");
			(new TheoDauRegionLoadTask(activity, progressdialog))
			.execute(new String[0]);
		}
	}

	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}
