/*
 * Runs a frequency statistics lookup in the background and draws the outcome as rows of number,
 * bar and percentage label. FrequencySearchClickListener builds this task with a new dialog and
 * executes it. onPreExecute shows the dialog and clears resultTable. doInBackground calls
 * loadResults, which builds the request from the activity's fields and retries the parse.
 * onPostExecute hands the Boolean to showResults. All inputs and results live on the activity:
 * dataList is written on the worker thread and read afterwards on the UI thread.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.LotteryStat;

/**
 * Fetches statistics for the chosen province and adds one row per returned entry to resultTable.
 */
class FrequencyResultLoadTask extends AsyncTask {
	/**
	 * Holds every input (provinceIndex, rollCount, searchMode, loopCount) and every output
	 * (dataList, resultTable, messageView, rangeLabel).
	 */
	final lottery_statistics_0099 activity;
	/**
	 * Shown in onPreExecute, then dismissed and set to null in showResults, so it serves one
	 * execution only.
	 */
	private ProgressDialog dialog;

	public FrequencyResultLoadTask(lottery_statistics_0099 activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.dialog = progressDialog;
	}

	/**
	 * The varargs are never read. Returns true only when dataList ends non-null and non-empty. Any
	 * exception, including an interrupted sleep, is logged and gives false.
	 */
	protected Boolean loadResults(String... params) {
		try {
			// The request is the URL followed by provinceIndex, rollCount, searchMode, uid and
			// pwd, separated by commas.
			activity.selectedProvince = ServiceUrls.get0099Url()
					+ activity.provinceIndex + "," + activity.rollCount + ","
					+ activity.searchMode + "," + activity.getString(R.string.uid) + ","
					+ activity.getString(R.string.pwd);
			LotteryStat lotteryStat = new LotteryStat();
			int ite = 0;
			// Tries up to loopCount times and waits one second after each empty result. If
			// loopCount is 0 or less, dataList keeps its previous value.
			while (ite < activity.loopCount) {
				// If the parse returns null, size() throws and the catch returns false.
				activity.dataList = lotteryStat.parseDauDuoi(activity.selectedProvince);
				if (activity.dataList.size() > 0)
					break;
				ite++;
				Thread.sleep(1000);
			}
			// Worked case: with loopCount 3 and three empty parses, the loop sleeps three seconds
			// in all and this returns false.
			if (activity.dataList != null && activity.dataList.size() != 0)
				return true;
			else
				return false;
		} catch (Exception e) {
			Log.e("00 99", "error", e);
			return false;
		}
	}

	/**
	 * result is not read; the branch depends only on dataList.
	 */
	protected void showResults(Boolean result) {
		try {
			// Dialog errors are logged and ignored so the results still render.
			if (dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
		} catch (Exception e) {
			Log.i("error", "error dissmis");
		}
		if (activity.dataList != null && activity.dataList.size() != 0) {
			activity.messageView.setVisibility(View.VISIBLE);
			activity.rangeLabel.setVisibility(View.VISIBLE);
			// rollCount appears in the heading, so 30 gives "... trong 30 lần quay ...".
			String count = String.valueOf(activity.rollCount);
			activity.messageView.setText("Đầu số xuất hiện trong " + count + " lần quay Xổ số "+ activity.provinceName);
			// Every entry is shown, with no check on its number.
			for (int item = 0; item < activity.dataList.size(); item++) {
				// Each row is a LinearLayout in its default horizontal orientation, holding the
				// number, the bar and the label in that order.
				LinearLayout rowLayout = new LinearLayout(activity);
				TextView numberView = (TextView) View
						.inflate(activity, R.layout.textviewdauduoi_number,
								null);
				TextView percentView = (TextView) View
						.inflate(activity, R.layout.textviewdauduoi_percent,
								null);
				// The label reuses the number layout, so it is styled like the number column.
				TextView countView = (TextView) View.inflate(activity,
						R.layout.textviewdauduoi_number, null);
				numberView.setText(activity.dataList.get(item).getNumber() + " ");
				// Bar width is the percent times 10 pixels, e.g. "7.5" gives 75. A non-numeric
				// percent throws NumberFormatException.
				percentView.setWidth((int) (Float.parseFloat(activity.dataList
						.get(item).getPercent()) * 10));
				countView.setText(activity.dataList.get(item).getPercent() + "% ("
						+ activity.dataList.get(item).getCount() + " lượt)");
				numberView.setTextSize(14);
				percentView.setTextSize(14);
				countView.setTextSize(14);
				rowLayout.addView(numberView);
				rowLayout.addView(percentView);
				rowLayout.addView(countView);
				activity.resultTable.addView(rowLayout);
			}
		} else
			Toast.makeText(activity.getBaseContext(), R.string.msgNoResult,
					Toast.LENGTH_LONG).show();
	}

	/**
	 * Empty hook. onProgressUpdate forwards to it, but nothing here calls publishProgress.
	 */
	protected void updateProgress(Void... progress) {
	}

	/**
	 * With the raw AsyncTask type, params and result are Object, so loadResults is called with no
	 * arguments and its Boolean is returned as an Object.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		return loadResults();
	}

	@Override
	protected void onPostExecute(Object result) {
		// The cast holds because doInBackground only ever returns the Boolean from loadResults.
		showResults((Boolean)result);
	}

	@Override
	protected void onPreExecute() {
		try {
			dialog.setMessage(activity.getString(R.string.msgloading));
			dialog.show();
		} catch (Exception e) {
			Log.i("error", "error show");
		}
		// Clears the rows of the previous search first, since showResults only appends.
		activity.resultTable.removeAllViews();
		// The heading and range label stay hidden until showResults finds data.
		activity.messageView.setVisibility(View.INVISIBLE);
		activity.rangeLabel.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onProgressUpdate(Object... progress) {
		updateProgress((Void[])progress);
	}
}
