/*
 * Fetches the draw time for the group's lottery and stores it in group.choiceDeadline. The
 * live-info URL is built from group.groupId and resource strings, and the first entry of the
 * parsed list supplies an open-prize time. The part before "h" is the hour and the rest is the
 * minute, both set on today's date. Any exception yields null, which is then stored as the
 * deadline.
 */
package sysalin.lottery.discussion;

import android.os.AsyncTask;

import sysalin.common.ServiceUrls;
import sysalin.lottery.R;
import sysalin.lottery.objects.model.LotteryInfo;

import java.util.ArrayList;
import java.util.Calendar;

class TimeLoadTask extends AsyncTask<String, Void, Calendar> {
	final DiscussionGroup group;

	TimeLoadTask(DiscussionGroup group) {
		this.group = group;
	}

	protected Calendar loadTime(String... params) {
		Calendar time = null;

		try {
			String url = ServiceUrls
					.getLotteryLiveUrl()
					+ group.groupId
					+ ","
					+ group.getString(R.string.platformscr)
					+ group.getString(R.string.uid)
					+ ","
					+ group.getString(R.string.pwd);
			LotteryInfo li = new LotteryInfo();
			ArrayList<LotteryInfo> lives = li.parseLiveList(url);

			// With an empty list, li stays the fresh LotteryInfo, and any failure reading its time
			// is caught below.
			if (lives.size() > 0) {
				li = lives.get(0);
			}

			time = Calendar.getInstance();
			// For a time such as "18h30", substring(0, 2) gives hour 18 and the text after "h"
			// gives minute 30. Seconds keep the current clock value.
			time.set(Calendar.HOUR_OF_DAY, Integer.parseInt(li
					.getOpenPrizeTime().substring(0,
							li.getOpenPrizeTime().indexOf("h"))));
			time.set(Calendar.MINUTE,
					Integer.parseInt(li.getOpenPrizeTime().substring(
							li.getOpenPrizeTime().indexOf("h") + 1)));

		} catch (Exception e) {
			e.printStackTrace();
			time = null;
		}

		return time;
	}

	protected void applyTime(Calendar result) {
		// Runs on the UI thread after the background load; a null result replaces any earlier
		// deadline.
		group.choiceDeadline = result;
	}

	@Override
	protected void onPostExecute(final Calendar result) {
		applyTime(result);
	}

	@Override
	protected Calendar doInBackground(String... params) {
		return loadTime(params);
	}
}
