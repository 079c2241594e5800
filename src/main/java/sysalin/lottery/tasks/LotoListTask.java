/*
 * Loads the list of lotteries for a group, from the web service when the network is available and
 * otherwise from the local database. Callers execute it with a group and a date, and the date may
 * be null. onLoadStart runs before loading and onListLoaded after it; both are empty hooks for
 * subclasses. Any exception is printed and the list is returned as it stood, which is empty if the
 * failure came before assignment.
 */
package sysalin.lottery.tasks;

import android.content.Context;
import android.os.AsyncTask;

import sysalin.common.AppHelper;
import sysalin.common.NetworkUtils;
import sysalin.common.ServiceUrls;
import sysalin.lottery.db.LotteryDatabase;
import sysalin.lottery.objects.model.LotteryListing;

import java.util.ArrayList;

public class LotoListTask extends AsyncTask<String, Void, ArrayList> {

	private Context context;

	public LotoListTask(Context context) {
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		onLoadStart();
	}

	@Override
	protected ArrayList doInBackground(String... params) {
		return loadList(params);
	}

	protected ArrayList loadList(String... params) {
		String group = params[0];
		String date = null;
		// A null date becomes an empty string; otherwise slashes turn into dashes, so "a/b/c" is
		// sent as "a-b-c".
		if (params[1] != null) {
			date = params[1].replace("/", "-");
		} else {
			date = "";
		}

		LotteryListing listing = new LotteryListing();
		ArrayList list = new ArrayList();
		try {
			if (NetworkUtils.isNetworkAvailable(context)) {
				String url = null;
				// Only group "1" is looked up by date. Every other group is sent to the
				// nearest-results URL with the group itself. Each URL ends with the comma-joined
				// default account name and password.
				if (group.equals("1")) {
					url = ServiceUrls.getProvinceByDateUrl() + date + ","
							+ ServiceUrls.defaultAccountName + ","
							+ ServiceUrls.defaultPassword;
					list = listing.parseProvincesWithGroup(url);

				} else {
					url = ServiceUrls.getNearestUrl() + group + ","
							+ ServiceUrls.defaultAccountName + ","
							+ ServiceUrls.defaultPassword;

					list = listing.parseProvinces(url);

				}

			} else {
				int day = 0;
				LotteryDatabase db = LotteryDatabase.getInstance(context);
				db.openWritableDatabase();

				if (!group.equals("1")) {
					list = db.getLotteriesByGroup(group);
				} else {
					// Lowers the helper's day value by one and wraps 0 to 7 before querying by
					// day, so a value of 1 becomes 7 and a value of 2 becomes 1.
					day = AppHelper.getDayOfWeek() - 1;
					if (day == 0) {
						day = 7;
					}
					list = db.getLotteriesByDay(day);
					db.close();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	protected void onPostExecute(ArrayList list) {
		deliverList(list);
	}

	protected void onLoadStart() {

	}

	/**
	 * Subclasses can override this to intercept the list before onListLoaded sees it.
	 */
	protected void deliverList(ArrayList list) {
		onListLoaded(list);
	}

	protected void onListLoaded(ArrayList list) {

	}
}
