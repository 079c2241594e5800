/*
 * Fetches per-day statistics for the selected lottery and date range on a worker thread and draws
 * them in the result table. onPreExecute shows the progress dialog and clears the table. The
 * worker builds a comma-joined request URL and parses the reply into activity.itemList, retrying
 * when it comes back empty. onPostExecute adds one StatisticsRowView per item, or shows a toast
 * when nothing came back. The dialog is dismissed on both paths.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.Statistic;
import sysalin.lottery.views.StatisticsRowView;

class TheoDauResultTask extends AsyncTask {
	final thongketheodau activity;
	private ProgressDialog progressDialog;

	protected Boolean loadResults(String... params) {
		try {
			Statistic statistic = new Statistic("dau");
			// Fields follow the statistics base URL in a fixed order, separated by commas. The
			// order is: the label of a "dau" Statistic, pendingCount (the selected lottery id),
			// defaultSelection, the from and to date texts, deviceId, then the app_id,
			// platform_id, uid and pwd strings.
			String url = ServiceUrls.getLotoStatisticsByUrl() + statistic.getLabel() + "," + activity.pendingCount + "," + activity.defaultSelection + ","+ activity.dateFromText + "," + activity.dateToText
							 + "," + activity.deviceId + "," + activity.getString(R.string.app_id) + "," + activity.getString(R.string.platform_id)+ ","
								+ activity.getString(R.string.uid)
								+ ","
								+activity.getString(R.string.pwd);

			// Up to loopCount attempts are made, sleeping one second after each empty reply. With
			// loopCount 3 and two empty replies before data, the worker waits about two seconds. A
			// loopCount of zero or less makes no attempt.
			for(int i = 0; i< activity.loopCount; i ++ ){
				activity.itemList = statistic.parseStatistics(url);
				if(activity.itemList.size() > 0)
					break;
				Thread.sleep(1000);
			}
			
			
			// Any exception, including an interrupted sleep, is logged and reported as false.
			if (null == activity.itemList || activity.itemList.size() == 0)
				return false;
			else
				return true;

		} catch (Exception e) {
			Log.e("range_Statistic", "error", e);
			return false;
		}

	}

	protected void showResults(Boolean success) {
			// Rows are drawn only for a true result with a non-empty itemList; the layout becomes
			// visible at the same point.
			if(Boolean.TRUE.equals(success) && null != activity.itemList && activity.itemList.size() != 0){
				activity.mainLayout.setVisibility(View.VISIBLE);
				StatisticsRowView rowHeader = new StatisticsRowView(activity);
				Statistic temp = null;
				StatisticsRowView rowInfo = null;
				
				for(int i = 0; i< activity.itemList.size(); i++){
					temp = (Statistic) activity.itemList.get(i);
					rowInfo = new StatisticsRowView(activity);
					rowInfo.date.setText(temp.getDateTimeName());
					rowInfo.total0.setText(temp.getNumber0());
					rowInfo.total1.setText(temp.getNumber1());
					rowInfo.total2.setText(temp.getNumber2());
					rowInfo.total3.setText(temp.getNumber3());
					rowInfo.total4.setText(temp.getNumber4());
					rowInfo.total5.setText(temp.getNumber5());
					rowInfo.total6.setText(temp.getNumber6());
					rowInfo.total7.setText(temp.getNumber7());
					rowInfo.total8.setText(temp.getNumber8());
					rowInfo.total9.setText(temp.getNumber9());
					
					// Odd indexes get the prize color, giving alternating bands; with four items,
					// rows 1 and 3 are shaded.
					if(i % 2 != 0)
						rowInfo.setBackgroundColor(activity.getResources().getColor(R.color.prize_color));
					// The last item is set in bold on the date and all ten count columns; with
					// four items, that is row 3.
					if(i == activity.itemList.size() -1){
						rowInfo.date.setTypeface(null,Typeface.BOLD);
						rowInfo.total0.setTypeface(null,Typeface.BOLD);
						rowInfo.total1.setTypeface(null,Typeface.BOLD);
						rowInfo.total2.setTypeface(null,Typeface.BOLD);
						rowInfo.total3.setTypeface(null,Typeface.BOLD);
						rowInfo.total4.setTypeface(null,Typeface.BOLD);
						rowInfo.total5.setTypeface(null,Typeface.BOLD);
						rowInfo.total6.setTypeface(null,Typeface.BOLD);
						rowInfo.total7.setTypeface(null,Typeface.BOLD);
						rowInfo.total8.setTypeface(null,Typeface.BOLD);
						rowInfo.total9.setTypeface(null,Typeface.BOLD);
					}
					activity.resultTable.addView(rowInfo);
				}
				
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}else {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Toast toast = Toast.makeText(activity.getBaseContext(), "Không tìm thấy kết quả ", Toast.LENGTH_LONG);
				toast.show();
				
			}
			
	}

	protected void reportProgress(Void... arg0) {

	}

	 
	

	@Override
	protected Object doInBackground(Object... params) {
		return loadResults((String[]) params);
	}

	@Override
	protected void onPostExecute(Object results) {
		showResults((Boolean) results);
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

	public TheoDauResultTask(thongketheodau thongketheodau1,
			ProgressDialog progressDialog) {
		super();
		activity = thongketheodau1;
		this.progressDialog = progressDialog;
	}

}
