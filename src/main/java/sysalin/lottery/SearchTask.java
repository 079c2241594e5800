/*
 * Runs a lottery result lookup by id for the single search page, showing a progress dialog while
 * it loads and showing the first result returned.
 */
package sysalin.lottery;

import android.content.Context;

import sysalin.lottery.objects.model.LotteryInfo;
import sysalin.lottery.tasks.LotoResultByIdTask;

import java.util.ArrayList;

/**
 * Async task for search of single lottery results provided an id.
 */
class SearchTask extends LotoResultByIdTask {
	
	final lottery_search activity;

	/**
	 * longSearch is passed to the superclass, which uses it for the lookup.
	 */
	SearchTask(lottery_search activity, Context context, boolean longSearch) {
		
		super(context, longSearch);
		this.activity = activity;
	}

	@Override
	protected void onLoadStart() {
		activity.progressDialog.setMessage(activity.getString(R.string.msgloading));
		activity.progressDialog.show();
	}

	@Override
	protected void deliverResult(ArrayList<LotteryInfo> lotteries) {

		// The dialog is dismissed before the results are checked, so it also closes when nothing
		// is found.
		if (activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();

		if (lotteries != null && lotteries.size() > 0) {
			// Only the first result is shown, and an empty or null list shows nothing.
			LotteryInfo lotto = lotteries.get(0);

			// Province id 0 gets the fixed northern region name in place of the name in the
			// result.
			if (activity.selectedProvinceId == 0) {
				lotto.setLotteryName("Miền Bắc");
			}
			activity.showResults(lotto);
		}
	}
}
