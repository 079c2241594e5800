/*
 * Starts the head-and-tail statistics load when a network is available, and otherwise shows a
 * check-connection toast.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import sysalin.common.NetworkUtils;

/**
 * Listener for query button on the statistics heads and tails page.
 */
class StatisticsQueryClickListener implements android.view.View.OnClickListener {
	
	final lottery_statistics activity;

	StatisticsQueryClickListener(lottery_statistics activity) {
		this.activity = activity;
	}

	public void onClick(View view) {

		if (NetworkUtils.isNetworkAvailable(activity.getBaseContext())) {
			ProgressDialog pd = new ProgressDialog(activity);
			pd.setMessage("loading ...");
			HeadTailLoadTask task = new HeadTailLoadTask(activity, pd);
			// The task gets the region position and then the roll count as strings, in that order,
			// as set by the select and count listeners.
			task.execute(String.valueOf(activity.selectedIndex), String.valueOf(activity.rollCount));
		} else
			Toast.makeText(activity.getBaseContext(), R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();
	}
}
