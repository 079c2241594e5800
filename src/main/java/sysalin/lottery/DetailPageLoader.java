/*
 * Loads one page of result history for the detail screen. Each non-null result list is appended to
 * the screen's per-day list, and it is shown only when it matches the current page index. A failed
 * load rolls the page index back and asks the user to check the network.
 */
package sysalin.lottery;

import android.content.Context;
import android.widget.Toast;

import sysalin.lottery.tasks.ResultHistoryTask;

import java.util.ArrayList;

class DetailPageLoader extends ResultHistoryTask {
  final lottery_detail_title_tn screen;
	DetailPageLoader(lottery_detail_title_tn lottery2, Context context,
			boolean checkNetwork) {
		super(context, checkNetwork);
		this.screen = lottery2;
	}

	@Override
	protected void onLoadStart() {
		screen.progressDialog.setMessage(screen.getString(R.string.msgloading));
		screen.progressDialog.show();
	}

	@Override
	protected void onResultsReady(ArrayList results) {
		if (screen.progressDialog.isShowing()) {
			screen.progressDialog.dismiss();
		}

		if (results != null) {
			screen.resultsByDay.add(results);
			// pageIndex is 1-based, so with 3 stored pages and pageIndex 3 the new page is the one
			// shown, read from position pageIndex - 1 = 2.
			if (screen.pageIndex == screen.resultsByDay.size()
					) {
				screen.showResults((ArrayList) screen.resultsByDay
						.get(screen.pageIndex - 1));
			}
		} else {
			 // Undoing the step keeps pageIndex pointing at a page that was actually loaded.
			 screen.pageIndex --;
			Toast.makeText(screen.getBaseContext(),
					R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG)
					.show();
		}
	}
}
