/*
 * Forwards each tap on a list row to LotteryByRegion.openLottery with the row's position, ignoring
 * the clicked view and row id.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

class RegionItemClickListener
implements android.widget.AdapterView.OnItemClickListener {
	final LotteryByRegion activity;
		
	RegionItemClickListener(LotteryByRegion lotterybyregion) {
		activity = lotterybyregion;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		activity.openLottery(i);
	}
}
