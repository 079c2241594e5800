/*
 * Starts the frequency lookup on click. It checks connectivity first, then passes the activity and
 * a new progress dialog to FrequencyResultLoadTask.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import sysalin.common.NetworkUtils;

class FrequencySearchClickListener implements View.OnClickListener {

	final lottery_statistics_0099 activity;

	FrequencySearchClickListener(lottery_statistics_0099 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A new dialog and task are created on each click because an AsyncTask can execute only
		// once. Without a network, only a toast is shown.
		if (NetworkUtils.isNetworkAvailable(activity.getBaseContext())) {
			ProgressDialog dialog = new ProgressDialog(activity);
			// onPreExecute replaces this with the msgloading string.
			dialog.setMessage("loading ...");
			FrequencyResultLoadTask loadTask = new FrequencyResultLoadTask(activity, dialog);
			// The empty array is ignored; the task reads all its inputs from the activity.
			loadTask.execute(new String[0]);
		} else
			Toast.makeText(activity.getBaseContext(),R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();
	}
}
