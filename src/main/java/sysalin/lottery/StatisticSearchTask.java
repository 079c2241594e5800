/*
 * Queries the statistics service for a lottery id, number and date range, and fills the result
 * table. A progress dialog is shown and the table cleared first. The query is retried in the
 * background until rows arrive or the attempts run out. A header row is then added, followed by
 * one row per result with shading on alternate rows. Inputs and results are shared through fields
 * on the activity.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.LotteryInfo;
import sysalin.lottery.views.ResultRow;

/**
 * Async task for statistics search.
 */
class StatisticSearchTask extends AsyncTask<String, Void, Boolean> {
	
	final lottery_range_statistic activity;
	private ProgressDialog progressDialog;

	public StatisticSearchTask(lottery_range_statistic activity, ProgressDialog pd) {
		this.activity = activity;
		this.progressDialog = pd;
	}

	@Override
	protected void onPreExecute() {

		progressDialog.setMessage(activity.getString(R.string.msgloading));
		progressDialog.show();
		// The table is cleared before loading, so old rows are gone even when the search finds
		// nothing.
		activity.resultTable.removeAllViews();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {
			// Commas become dots and spaces are trimmed, and an empty field is sent as "00".
			String num = activity.rangeNumberInput.getText().toString().replace(",", ".").trim();
			if (num.equals(""))
				num = "00";
			// Query fields in order are the selected lottery id, the number, the from and to dates
			// in month-day-year form, then uid and pwd.
			String query = ServiceUrls.getStatisticsUrl() + activity.lastSelection + ","
					+ num + "," + activity.fromDateQuery + "," + activity.toDateQuery + ","
					+ activity.getString(R.string.uid) + "," + activity.getString(R.string.pwd);
			LotteryInfo statistic = new LotteryInfo();

			// retries once a second until results arrive
			for (int i = 0; i < activity.loopCount; i++) {
				// Each empty answer is followed by a one-second sleep. With loopCount 3 that means
				// up to three requests and about three seconds of waiting.
				activity.rangeResults = statistic.parseLotteryRanges(query);
				if (activity.rangeResults.size() > 0)
					break;
				Thread.sleep(1000);
			}

			if (activity.rangeResults == null || activity.rangeResults.size() == 0)
				return false;
			else
				return true;
		} catch (Exception e) {
			Log.e("range_Statistic", "error", e);
			return false;
		}
	}

	@Override
	protected void onProgressUpdate(Void... p) {
	}

	/**
	 * Shows the results
	 */
	@Override
	protected void onPostExecute(Boolean result) {
		if (progressDialog.isShowing())
			progressDialog.dismiss();

		// The Boolean result is not used; the table is drawn from rangeResults.
		if (activity.rangeResults == null || activity.rangeResults.size() == 0) {
			Toast.makeText(activity.getBaseContext(), "Không tìm thấy kết quả ", Toast.LENGTH_LONG).show();
		} else {
			ResultRow header = new ResultRow(activity);

			header.dateText.setText("Ngày mở thưởng ");
			header.prizeText.setText("Giải");
			header.dateText.setTextColor(activity.getResources().getColor(R.color.black));
			header.prizeText.setTextColor(activity.getResources().getColor(R.color.black));
			header.prizeText.setTypeface(null, Typeface.BOLD);
			header.setBackgroundResource(R.color.header_tn_color);
			activity.resultTable.addView(header);

			for (int i = 0; i < activity.rangeResults.size(); i++) {
				LotteryInfo lottery = activity.rangeResults.get(i);
				ResultRow row = new ResultRow(activity);
				String lotteryNumber = lottery.getLotteryNumber();
				String locationInfo = "";
				// With no lottery number the row shows an occurrence count: the description, with
				// the accents restored on "xuat hien", followed by "lần". Otherwise it shows
				// "description : number".
				if (lotteryNumber == null || lotteryNumber.length() == 0) {
					String strXuatHien = lottery.getPrizeTypeDesc();
					strXuatHien = strXuatHien.replace("xuat hien", "xuất hiện");
					locationInfo = strXuatHien + " lần";
				} else {
					locationInfo = lottery.getPrizeTypeDesc() + " : "
							+ lotteryNumber;
				}
				row.dateText.setText(lottery.getCrDate());
				row.prizeText.setText(locationInfo);

				// Odd rows, the 2nd, 4th and so on after the header, get the prize colour.
				if (i % 2 != 0) {
					row.setBackgroundColor(activity.getResources()
							.getColor(R.color.prize_color));
				}
				activity.resultTable.addView(row);
			}
		}
	}
}
