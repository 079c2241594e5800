/*
 * onPreExecute clears resultTable and shows the progress dialog. The worker reads the number set
 * from rangeInput and requests statistics for currentIndex between fromDateText and toDateText.
 * onPostExecute closes the dialog before drawing, and RangeStatisticsTask.addRows adds the result
 * rows.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.LotteryInfo;
import sysalin.lottery.views.LotoStatisticsRowView;

/**
 * Fetches range statistics for the selected lottery and date range into activity.rows, then
 * draws the table header and one row per result (date, number, count).
 */
class TongHopRangeStatTask extends AsyncTask {
	final thongke_tonghop activity;

	private ProgressDialog progressDialog;

	protected Boolean loadRangeStatistics(String... params) {
		try {
			// load statictics from server
			String bosot = activity.rangeInput.getText()
					.toString().replace(",", ".").trim();
			if (bosot.equals(""))
				bosot = "00";
			// Fields follow the statistics base URL in a fixed order, separated by commas: lottery
			// id, number set, from date, to date, uid, pwd.
			String url = ServiceUrls.getStatisticsUrl() + activity.currentIndex + "," + bosot + "," + activity.fromDateText + "," + activity.toDateText + "," 
							+ activity.getString(R.string.uid)
							+ ","
							+ activity.getString(R.string.pwd);
			LotteryInfo lotteryObj = new LotteryInfo();
			// Up to loopCount attempts are made, one second apart, while replies come back empty.
			// A loopCount of zero or less makes no attempt.
			for(int i = 0; i< activity.loopCount; i ++ ){
				activity.rows = lotteryObj.parseLotteryRanges(url);
				if(activity.rows.size() > 0)
					break;
				Thread.sleep(1000);
			}
			
			
			// A null or empty rows list yields false; any exception, including an interrupted
			// sleep, is logged and also yields false.
			if (null == activity.rows || activity.rows.size() == 0)
				return false;
			else
				return true;

		} catch (Exception e) {
			Log.e("range_Statistic", "error", e);
			return false;
		}

	}

	protected void showRangeResults(Boolean success) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// initial header of table
		
		LotoStatisticsRowView rowHeader = new LotoStatisticsRowView(activity);
		// The header row is added on every result, so a failed lookup still shows its column
		// titles above an empty table.
		rowHeader.dateView.setText("Ngày về gần nhất");
		rowHeader.bosoView.setText("Bộ số");
		rowHeader.solanView.setText("Số lần");
		rowHeader.setBackgroundResource(R.color.lottery_prices_titile_bg);
		
		activity.resultTable.addView(rowHeader);
		if (success)
			RangeStatisticsTask.addRows(activity, activity.resultTable, activity.rows);
		
	}

	protected void reportProgress(Void... params) {
	}

	

	@Override
	protected Object doInBackground(Object... params) {
		// The execute arguments are not passed on; every input comes from activity fields.
		return loadRangeStatistics();
	}

	@Override
	protected void onPostExecute(Object results) {
		showRangeResults((Boolean) results);
	}

	@Override
	protected void onPreExecute() {
		progressDialog.setMessage(activity.getString(R.string.msgloading));
		progressDialog.show();
		activity.resultTable.removeAllViews();

	}

	@Override
	protected void onProgressUpdate(Object... arg0) {
		reportProgress((Void[])arg0);
	}

	public TongHopRangeStatTask(thongke_tonghop
			thongke_tonghop,
			ProgressDialog progressDialog) {
		super();
		activity = thongke_tonghop;
		this.progressDialog = progressDialog;
	}
}
