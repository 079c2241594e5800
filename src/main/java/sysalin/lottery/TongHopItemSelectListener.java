/*
 * Sets thongke_tonghop.currentIndex to the lottery id of the cachedRows entry at the spinner's
 * selected position; TongHopRangeStatTask sends that value.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

import sysalin.lottery.objects.model.LotteryListing;

class TongHopItemSelectListener
implements android.widget.AdapterView.OnItemSelectedListener {
	final thongke_tonghop activity;
	
	TongHopItemSelectListener(thongke_tonghop thongke_tonghop1) {
		activity = thongke_tonghop1;
	}

	public void onItemSelected(AdapterView<?> adapterview, View view, int i,
			long l) {
		// cachedRows and the spinner must list the same items in the same order for the id to
		// match the user's choice.
		int j = adapterview.getSelectedItemPosition();
		activity.currentIndex = 
			((LotteryListing) activity.cachedRows.get(j)).getLotteryId();
	}

	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}
