/*
 * Fetches the result of one lottery on one date, trying the local database first and the network
 * only when no local record is found. Callers execute it with the lottery id and a date whose
 * slashes become dashes. With saveResult set, a successful network fetch is written back through
 * saveLotteryDate, with the raw response stored as the record's note. onLoadStart runs before
 * loading. Afterwards onResultLoaded hands the list to deliverResult, the hook subclasses fill in.
 */
package sysalin.lottery.tasks;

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

import java.util.ArrayList;

public class LotoResultByIdTask extends AsyncTask<String, Void, ArrayList> {

	private Context context;
	private boolean saveResult;

	public LotoResultByIdTask(Context context, boolean saveResult) {
		this.context = context;
		this.saveResult = saveResult;
	}

	@Override
	protected void onPreExecute() {
		onLoadStart();
	}

	@Override
	protected ArrayList doInBackground(String... params) {
		return loadResultById(params);
	}

	protected ArrayList loadResultById(String... params) {
		ArrayList results = new ArrayList();
		try {
			LotteryInfo lotteryInfo = new LotteryInfo();
			String lottoId = params[0];
			String searchDate = params[1].replace("/", "-");
			LotteryDatabase db = LotteryDatabase.getInstance(context);
			/*
			 * check local data
			 */
			ArrayList histories = db
					.getFinalSentDates(lottoId, searchDate);
			// Only the first matching record is used, and its note is parsed into a single result.
			if (histories != null && histories.size() > 0) {
				LotteryRecord lotteryRecord = (LotteryRecord) histories.get(0);
				results.add(lotteryInfo.parseDetail(lotteryRecord.getNote()));
			}

			/*
			 * check network
			 */
			if (results.size() == 0
					&& NetworkUtils.isNetworkAvailable(context)) {
				// Request arguments are comma-joined in a fixed order: id, date, platform, the
				// first display-size value, account name and password.
				String url = ServiceUrls.getResultByLotIdAndDateUrl() + lottoId
						+ "," + searchDate + "," + ServiceUrls.platform + ","
						+ DisplayHelper.getDisplaySize(context)[0] + ","
						+ ServiceUrls.defaultAccountName + ","
						+ ServiceUrls.defaultPassword;
				// When AppHelper.isOnline() reports false, the URL is rewritten by toLiveHost
				// before the request.
				if (!AppHelper.isOnline())
					url = AppHelper.toLiveHost(url);
				Log.i("====getResultByLotIdAndDate_url", lottoId + "," + searchDate);
				String sRes = lotteryInfo.decodeString(url);
				results = lotteryInfo.parseLotteryList(sRes);
				if (results.size() > 0 && saveResult) {
					LotteryRecord lotteryDate = new LotteryRecord();
					// A non-numeric id throws here, and the catch then returns the already parsed
					// results without saving them.
					lotteryDate.setCount(Integer.parseInt(lottoId)); // id
					// Takes the text after ", " in the first result's id field and reformats it
					// from dd/MM/yyyy to yyyy-MM-dd. A value without ", " throws, which likewise
					// skips the save.
					lotteryDate
							.setTitle(AppHelper.reformatDate(
									((LotteryInfo) results.get(0))
											.getLotteryId().split(", ")[1],
									"dd/MM/yyyy", "yyyy-MM-dd"));
					lotteryDate.setDate(lotteryDate.getTitle());
					lotteryDate.setStatus(Integer
							.parseInt(((LotteryInfo) results.get(0))
									.getStatus()));
					String idGroup = String.valueOf(db.getLotteryById(lottoId).getGroupId());
					lotteryDate.setNote(idGroup);
					lotteryDate.setNote(sRes);
					// The saved note is the whole response string, the same field the local branch
					// passes to parseDetail.
					db.saveLotteryDate(lotteryDate);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return results;
	}

	@Override
	protected void onPostExecute(ArrayList results) {
		onResultLoaded(results);
	}

	protected void onLoadStart() {

	}

	protected void onResultLoaded(ArrayList results) {
		deliverResult(results);
	}

	/**
	 * Receives the untyped list as ArrayList<LotteryInfo> without a check; its elements are
	 * whatever parseLotteryList or parseDetail returned.
	 */
	protected void deliverResult(ArrayList<LotteryInfo> results) {

	}
}
