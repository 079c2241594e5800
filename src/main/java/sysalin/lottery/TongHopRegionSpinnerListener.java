/*
 * Handles the region spinner on thongke_tonghop. Position 0 is filled locally with one fixed
 * entry. Any other position sets a selectedType code and starts TongHopRegionLoadTask to fetch the
 * province list.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import sysalin.lottery.objects.model.LotteryListing;

class TongHopRegionSpinnerListener
implements android.widget.AdapterView.OnItemSelectedListener {
	final thongke_tonghop activity;
	
	TongHopRegionSpinnerListener(thongke_tonghop thongke_tonghop1) {
		activity = thongke_tonghop1;
	}

	public void onItemSelected(AdapterView<?> adapterview, View view, int i,
			long l) {
		int j = adapterview.getSelectedItemPosition();
		if (j == 0) {
			// The fixed entry has group 1 and lottery id 0. Both lists are reset to just this
			// entry so spinner positions stay aligned with cachedRows.
			LotteryListing provinceObj = new LotteryListing();
			provinceObj.setGroupId(1);
			provinceObj.setLotteryId(0);
			provinceObj.setName("Miền Bắc");
			activity.historyItems.clear();
			activity.historyItems.add("Miền Bắc");
			activity.cachedRows.clear();
			activity.cachedRows.add(provinceObj);
			activity.fillSpinner(activity.provinceSpinner, activity.historyItems);
		}else{
			// Position 1 maps to "3"; every other non-zero position maps to "2".
			if (j == 1)
				activity.selectedType = "3";
			else
				activity.selectedType = "2";
			ProgressDialog progressdialog = new ProgressDialog(activity);
			// onPreExecute replaces this message with the loading string resource.
			progressdialog.setMessage("loading ...");
			(new TongHopRegionLoadTask(activity, progressdialog))
			.execute(new String[0]);
		}
	}

	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}
