/*
 * Loads all results for a lottery group on a date, serving cached database records when they look
 * complete and current and refetching from the network otherwise. Callers execute it with a group
 * and a date, and slashes in the date become dashes. A refetch happens in four cases: nothing is
 * cached, any cached record has a status other than 1, the cached count differs from the number
 * expected for that weekday, or a time-of-day rule marks the cache stale. With saveResults set,
 * each fetched item is stored as its own record. onLoadStart runs first and onLoadFinished then
 * forwards to onResultsReady, so listeners must handle both null and empty lists.
 */
package sysalin.lottery.tasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.common.AppHelper;
import sysalin.common.DisplayHelper;
import sysalin.common.NetworkUtils;
import sysalin.common.ServiceUrls;
import sysalin.lottery.db.LotteryDatabase;
import sysalin.lottery.objects.model.LotteryInfo;
import sysalin.lottery.objects.model.LotteryRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

@SuppressLint("SimpleDateFormat")
public class ResultHistoryTask extends AsyncTask<String, Void, ArrayList> {

	private Context context;
	private boolean saveResults;

	public ResultHistoryTask(Context context, boolean saveResults) {
		this.context = context;
		this.saveResults = saveResults;
	}

	@Override
	protected void onPreExecute() {
		onLoadStart();
	}

	@Override
	protected ArrayList doInBackground(String... params) {
		return loadResults(params);
	}

	protected ArrayList loadResults(String... params) {
		ArrayList results = new ArrayList();
		try {
			LotteryInfo lotteryInfo = new LotteryInfo();
			String group = params[0];
			String searchDate = params[1].replace("/", "-");
			boolean checkDate = false;

			LotteryDatabase db = LotteryDatabase.getInstance(context);
			ArrayList histories = db.getLotteryDatesOnDateOrLatest(group,
					searchDate);
			boolean finalResult = true;
			if (histories != null) {
				/*
				 * check detail available
				 */
				for (Iterator iterator = histories.iterator(); iterator
						.hasNext();) {
					LotteryRecord lotteryRecord = (LotteryRecord) iterator
							.next();
					// Once one record's status is not 1, the flag stays false for the rest of the
					// loop; every record is still parsed into results.
					if (!(lotteryRecord.getStatus() == 1 && finalResult == true))
						finalResult = false;
					results.add(lotteryInfo.parseDetail(lotteryRecord.getNote()));
				}
			}

			int countDetails;

			Calendar cal = Calendar.getInstance();
			// Hours and minutes are combined below into minutes since midnight for the cutoff
			// checks.
			int hours = cal.get(Calendar.HOUR_OF_DAY);
			int minutes = cal.get(Calendar.MINUTE);

			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			// Adding zero days leaves the calendar on today.
			cal.add(Calendar.DATE, 0);
			// Formatted as dd-MM-yyyy to match both the dash-converted search date and the
			// reformatted stored date, so plain string equality can compare them.
			String currentdate = sdf.format(cal.getTime());

			String dbDate = "";

			if (histories != null && histories.size() > 0) {
				// Only the first cached record's date is used, both for the staleness check and to
				// choose the weekday whose expected lottery count is looked up.
				dbDate = ((LotteryRecord) histories.get(0)).getTitle();
				dbDate = AppHelper.reformatDate(dbDate, "yyyy-MM-dd",
						"dd-MM-yyyy");
				countDetails = db.countLotteriesByDay(
						AppHelper.getDayOfWeekOf(dbDate), group);

				// stored results are stale when they are not for the requested date
				if (searchDate.equals(currentdate) || searchDate.equals(dbDate)) {
					// Compares minutes since midnight against a cutoff. At 16:20, 16*60+20 = 980
					// reaches 975 (16:15), so for group "2" a search for today with older stored
					// data is marked stale. Group "3" uses 17:15, which is 1035. Any other group,
					// or an earlier time, keeps the cache.
					if ((hours * 60 + minutes) >= (16 * 60 + 15) & group.equals("2") && !searchDate.equals(dbDate)) {
						checkDate = true;
					} else if ((hours * 60 + minutes) >= (17 * 60 + 15) & group.equals("3") && !searchDate.equals(dbDate)) {
						checkDate = true;
					} else {
						checkDate = false;
					}
					
				} else {
					// A search date that is neither today nor the stored date always forces a
					// refetch.
					checkDate = true;
				}

			} else {
				// With nothing cached, the empty results alone already trigger a refetch.
				countDetails = 0;
			}

			Log.d("date", searchDate+"now"+ currentdate+" dfdf"+ dbDate+"checkdate"+ checkDate);
			if (results.size() == 0 || finalResult == false
					|| results.size() != countDetails || checkDate == true) {
				/*
				 * check network
				 */
				if (NetworkUtils.isNetworkAvailable(context)) {
					String url = ServiceUrls.getLotteryGroupsByDateUrl()
							+ group + "," + searchDate + ","
							+ ServiceUrls.platform + ","
							+ DisplayHelper.getDisplaySize(context)[0] + ","
							+ ServiceUrls.defaultAccountName + ","
							+ ServiceUrls.defaultPassword;
					String sRes = lotteryInfo.decodeString(url);
					results = lotteryInfo.parseLotteryList(sRes);

					if (saveResults) {
						for (int i = 0; i < results.size(); i++) {
							LotteryInfo lot = (LotteryInfo) results.get(i);
							LotteryRecord lotteryDate = new LotteryRecord();
							// For items from this response the lottery id is read from
							// getCreateTime; it is used both as the record's count and to look up
							// the group id.
							lotteryDate.setCount(Integer.parseInt(lot
									.getCreateTime())); // lotteryId
							lotteryDate.setTitle(AppHelper.reformatDate(
									lot.getLotteryId().split(", ")[1],
									"dd/MM/yyyy", "yyyy-MM-dd"));
							// The title comes from the date inside the item's id field, while this
							// field records the date that was requested, so the two may differ.
							lotteryDate.setDate(AppHelper.reformatDate(
									searchDate, "dd-MM-yyyy", "yyyy-MM-dd"));
							lotteryDate.setStatus(Integer.parseInt(lot
									.getStatus()));
							lotteryDate.setIndex(db.getLotteryById(
									lot.getCreateTime()).getGroupId());

							// Each record stores only the i-th item's slice of the response, as
							// extracted by extractDetail.
							lotteryDate.setNote(lotteryInfo.extractDetail(sRes,
									i));
							db.saveLotteryDate(lotteryDate);
						}
					}
				} else {
					// Without a network, a needed refetch yields null and discards any cached
					// results gathered above.
					results = null;
				}
			}

		} catch (Exception e) {
			// On an exception the list is returned as it stood, which may be the cached results or
			// a partly saved network list.
			e.printStackTrace();
		}
		return results;
	}

	@Override
	protected void onPostExecute(ArrayList results) {
		onLoadFinished(results);
	}

	protected void onLoadStart() {

	}

	protected void onLoadFinished(ArrayList results) {
		onResultsReady(results);
	}

	protected void onResultsReady(ArrayList results) {

	}
}
