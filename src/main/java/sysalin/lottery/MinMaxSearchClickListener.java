/*
 * On click starts a StatisticsTask with a new progress dialog when NetworkUtils reports a
 * connection, and otherwise shows a long network-check toast.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import sysalin.common.NetworkUtils;

class MinMaxSearchClickListener implements View.OnClickListener {
	final lottery_statistics_minmax activity;

	MinMaxSearchClickListener(lottery_statistics_minmax activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View clickedView) {
		if (NetworkUtils.isNetworkAvailable(activity.getBaseContext())) {
			ProgressDialog progDialog = new ProgressDialog(activity);
			progDialog.setMessage("loading ...");
			StatisticsTask discoveryTask = new StatisticsTask(activity, progDialog);
			// A new task and dialog are made on each click because an AsyncTask instance can only
			// be executed once.
			discoveryTask.execute(new String[0]);
		} else {
			Toast toast = Toast.makeText(activity.getBaseContext(), R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG);
			toast.show();
		}
	}
}
