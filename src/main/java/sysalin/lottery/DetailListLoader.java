/*
 * Runs a result-history load for the detail screen: a progress dialog is shown when loading
 * starts, then dismissed and the rows handed to the screen once they arrive.
 */
package sysalin.lottery;

import android.content.Context;

import sysalin.lottery.tasks.ResultHistoryTask;

import java.util.ArrayList;

class DetailListLoader extends ResultHistoryTask {

    final lottery_detail_title_tn screen;
    DetailListLoader(lottery_detail_title_tn screen, Context context,
    		boolean checkNetwork) {
    	super(context,checkNetwork);
		this.screen = screen;
    }

	@Override
	protected void onLoadStart() {
		screen.progressDialog.setMessage(screen.getString(R.string.msgloading));
		screen.progressDialog.show();
	}

	@Override
	protected void onResultsReady(ArrayList results) {
		// The isShowing check keeps dismiss from running on a dialog that is already gone.
		if (screen.progressDialog.isShowing()) {
			screen.progressDialog.dismiss();
		}

		// A null or empty result leaves the screen's current rows in place.
		if (results != null && results.size() > 0) {
			screen.showResults(results);
		}
	}
}
