/*
 * Fetches head and tail digit statistics off the UI thread and draws them as bar rows in four
 * tables owned by the lottery_statistics activity. onPreExecute shows the dialog and clears the
 * tables and labels. doInBackground builds the request into activity.selectedProvince and retries
 * the parse into activity.dataList. onPostExecute dismisses the dialog and renders that list in
 * four blocks of ten entries. All state passes through fields of the activity, so the activity
 * must have its views and parameters set before execute.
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

class HeadTailLoadTask extends AsyncTask {
	/**
	 * Shared state holder: inputs such as regionIndex, rollCount and loopCount are read from it,
	 * and the parsed list and target views are written to it.
	 */
	final lottery_statistics activity;
	private ProgressDialog dialog;
	
	public HeadTailLoadTask(lottery_statistics activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.dialog = progressDialog;
	}

	/**
	 * Makes up to activity.loopCount parse attempts, sleeping one second after each empty result;
	 * with loopCount 3 and no data that is three attempts and about three seconds. If loopCount is
	 * zero or less, no attempt runs and the check below sees whatever dataList already held.
	 */
	protected Boolean loadHeadTail(String... params) {
		try {
			// The request is the head/tail service URL followed by regionIndex, rollCount and two
			// string resources, comma-separated; regionIndex 1 and rollCount 30 gives
			// "...1,30,<uid>,<pwd>".
			activity.selectedProvince = ServiceUrls.getDauDuoiUrl()
					+ activity.regionIndex + "," + activity.rollCount + ","
					+ activity.getString(R.string.uid) + ","
					+ activity.getString(R.string.pwd);
			LotteryStat lotteryStat = new LotteryStat();
			int ite = 0;
			while (ite < activity.loopCount) {
				activity.dataList = lotteryStat.parseDauDuoi(activity.selectedProvince);
				if (activity.dataList.size() > 0)
					break;
				ite++;
				Thread.sleep(1000);
			}
			// True only for a non-empty list; any exception, including an interrupted sleep, is
			// logged and yields false.
			if (activity.dataList != null && activity.dataList.size() != 0)
				return true;
			else
				return false;
		} catch (Exception e) {
			Log.e("dau duoi", "error", e);
			return false;
		}
	}

	protected void showHeadTail(Boolean result) {
		try {
			// Kept in its own try so a failed dismissal cannot stop the rendering below; the field
			// is nulled afterwards, so a later call fails inside this try and is only logged.
			if (dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
		} catch (Exception e) {
			Log.i("error", "error dissmis");
		}
		// The Boolean argument is not consulted; this check on dataList decides between the
		// no-result toast and rendering.
		if (activity.dataList == null || activity.dataList.size() == 0) {
			Toast.makeText(activity.getBaseContext(), R.string.msgNoResult, Toast.LENGTH_LONG).show();
			return;
		}
		activity.dbHeadText.setVisibility(View.VISIBLE);
		activity.dbTailText.setVisibility(View.VISIBLE);
		activity.ltHeadText.setVisibility(View.VISIBLE);
		activity.ltTailText.setVisibility(View.VISIBLE);
		String tempString = String.valueOf(activity.rollCount);
		activity.headMessage.setText("Đầu xuất hiện trong " + tempString + " lần quay Xổ số " + activity.region);
		// Entries 0 to 9 fill dbHeadTable, 10 to 19 ltHeadTable, 20 to 29 dbTailTable and 30 to 39
		// ltTailTable, so a non-empty list must hold at least 40 entries or get() throws.
		for (int item = 0; item < 10; item++) {
			// Entries whose number parses to a negative value are skipped and get no row.
			if (Integer.parseInt(activity.dataList.get(item).getNumber()) >= 0) {
				LinearLayout rowLayout = new LinearLayout(activity);
				TextView statNumberView = (TextView) View.inflate(activity, R.layout.textviewdauduoi_number, null);
				TextView statPercentView = (TextView) View.inflate(activity, R.layout.textviewdauduoi_percent, null);
				TextView countView = (TextView) View.inflate(activity,R.layout.textviewdauduoi_number, null);
				statNumberView.setText(activity.dataList.get(item).getNumber() + " ");
				// Bar width in pixels is the percent times 6, truncated; a percent of "12.5" gives
				// a 75 pixel bar.
				statPercentView.setWidth((int)(Float.parseFloat(activity.dataList.get(item).getPercent()) * 6));
				// Shows the count with its percent, for example count 4 and percent 12.5 give
				// "4(12.5%)".
				countView.setText(activity.dataList.get(item).getCount() + "(" + activity.dataList.get(item).getPercent() + "%)");
				rowLayout.addView(statNumberView);
				rowLayout.addView(statPercentView);
				rowLayout.addView(countView);
				activity.dbHeadTable.addView(rowLayout);
			}
		}

		for (int item = 10; item < 20; item++) {
			if (Integer.parseInt(activity.dataList.get(item).getNumber()) >= 0) {
				LinearLayout rowLayout = new LinearLayout(activity);
				TextView headNumberView = (TextView)View.inflate(activity, R.layout.textviewdauduoi_number, null);
				TextView headPercentView = (TextView)View.inflate(activity, R.layout.textviewdauduoi_percent, null);
				TextView countView = (TextView)View.inflate(activity, R.layout.textviewdauduoi_number, null);
				headNumberView.setText(activity.dataList.get(item).getNumber() + " ");
				headPercentView.setWidth((int)(Float.parseFloat(activity.dataList.get(item).getPercent()) * 6));
				countView.setText(activity.dataList.get(item).getCount() + "(" + activity.dataList.get(item).getPercent() + "%)");
				rowLayout.addView(headNumberView);
				rowLayout.addView(headPercentView);
				rowLayout.addView(countView);
				activity.ltHeadTable.addView(rowLayout);
			}
		}
		
		tempString = String.valueOf(activity.rollCount);
		activity.tailMessage.setText("Đuôi xuất hiện trong " + tempString + " lần quay Xổ số " + activity.region);
		for (int item = 20; item < 30; item++) {
			if (Integer.parseInt(activity.dataList.get(item).getNumber()) >= 0) {
				LinearLayout rowLayout = new LinearLayout(activity);
				TextView statNumberView = (TextView)View.inflate(activity, R.layout.textviewdauduoi_number, null);
				TextView statPercentView = (TextView)View.inflate(activity, R.layout.textviewdauduoi_percent, null);
				TextView countView = (TextView)View.inflate(activity, R.layout.textviewdauduoi_number, null);
				statNumberView.setText(activity.dataList.get(item).getNumber() + " ");
				statPercentView.setWidth((int)(Float.parseFloat(activity.dataList.get(item).getPercent()) * 6));
				countView.setText(activity.dataList.get(item).getCount() + "(" + activity.dataList.get(item).getPercent() + "%)");
				rowLayout.addView(statNumberView);
				rowLayout.addView(statPercentView);
				rowLayout.addView(countView);
				activity.dbTailTable.addView(rowLayout);
			}
		}

		for (int item = 30; item < 40; item++) {
			if (Integer.parseInt(activity.dataList.get(item).getNumber()) >= 0) {
				LinearLayout rowLayout = new LinearLayout(activity);
				TextView tailNumberView = (TextView)View.inflate(activity, R.layout.textviewdauduoi_number, null);
				TextView tailPercentView = (TextView)View.inflate(activity, R.layout.textviewdauduoi_percent, null);
				TextView countView = (TextView)View.inflate(activity, R.layout.textviewdauduoi_number, null);
				tailNumberView.setText(activity.dataList.get(item).getNumber() + " ");
				tailPercentView.setWidth((int)(Float.parseFloat(activity.dataList.get(item).getPercent()) * 6));
				countView.setText(activity.dataList.get(item).getCount() + "(" + activity.dataList.get(item).getPercent() + "%)");
				rowLayout.addView(tailNumberView);
				rowLayout.addView(tailPercentView);
				rowLayout.addView(countView);
				activity.ltTailTable.addView(rowLayout);
			}
		}
	}

	protected void updateProgress(Void... progress) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Task parameters are ignored; every input comes from the activity's fields.
		return loadHeadTail();
	}

	@Override
	protected void onPostExecute(Object result) {
		showHeadTail((Boolean)result);
	}

	@Override
	protected void onPreExecute() {
		try {
			dialog.setMessage(activity.getString(R.string.msgloading));
			dialog.show();
		} catch (Exception e) {
			Log.i("error", "error show");
		}
		// Clearing the four tables first keeps a repeated search from appending rows to the
		// previous results.
		activity.dbHeadTable.removeAllViews();
		activity.ltHeadTable.removeAllViews();
		activity.dbTailTable.removeAllViews();
		activity.ltTailTable.removeAllViews();
		activity.dbHeadText.setVisibility(View.INVISIBLE);
		activity.dbTailText.setVisibility(View.INVISIBLE);
		activity.ltHeadText.setVisibility(View.INVISIBLE);
		activity.ltTailText.setVisibility(View.INVISIBLE);
		activity.headMessage.setText("");
		activity.tailMessage.setText("");
	}

	@Override
	protected void onProgressUpdate(Object... progress) {
		updateProgress((Void[])progress);
	}
}
