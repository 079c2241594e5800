/*
 * Adapts LotoResultByIdTask to the detail screen. The start hook shows the activity's progress
 * dialog, and the delivery hook closes it and displays the first LotteryInfo in the result list.
 */
package sysalin.lottery;

import android.content.Context;
import android.widget.Toast;

import sysalin.lottery.objects.model.LotteryInfo;
import sysalin.lottery.tasks.LotoResultByIdTask;

import java.util.ArrayList;

class LotteryDetailLoadTask extends LotoResultByIdTask {
	final lottery_detail_title detailActivity;
	
	LotteryDetailLoadTask(lottery_detail_title activity, Context context, boolean preLoad) {
		super(context, preLoad);
		detailActivity = activity;
	}
	
	@Override
	protected void onLoadStart() {
		detailActivity.progressDialog.setMessage(detailActivity.getString(R.string.msgloading));
		detailActivity.progressDialog.show();
	}
	
	@Override
	protected void deliverResult(ArrayList<LotteryInfo> list) {
		if(detailActivity.progressDialog.isShowing())
			detailActivity.progressDialog.dismiss();
		
		// A null or empty list is reported with the network check toast; any entries after the
		// first are ignored.
		if(list != null && list.size() >0) { 
			detailActivity.showResult(list.get(0));
		} else {
			Toast.makeText(detailActivity, R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();
		}
	}
	
}
