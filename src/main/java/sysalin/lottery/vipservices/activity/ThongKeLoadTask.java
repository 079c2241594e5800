/*
 * Loads cycle statistics for one loto number into Vip_ThongKeLotoTheoChuKy, using the activity's
 * lotoNumber, offset and pageSize. It is started by the search button (offset 0) and by
 * pull-to-refresh (offset advanced). A load at offset 0 replaces the list, and later offsets
 * append to it. The activity's loading flag is set in onPreExecute and cleared at the end of
 * showResult, which keeps the refresh listener from starting overlapping loads.
 */
package sysalin.lottery.vipservices.activity;

import com.google.analytics.tracking.android.EasyTracker;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.common.AppHelper;
import sysalin.lottery.R;
import sysalin.lottery.objects.StringPair;
import sysalin.lottery.vipservices.bridge.CycleResult;
import sysalin.lottery.vipservices.bridge.CycleStatsLoader;

class ThongKeLoadTask extends AsyncTask {

	private ProgressDialog dialog;
	final Vip_ThongKeLotoTheoChuKy activity;

	public ThongKeLoadTask(Vip_ThongKeLotoTheoChuKy vip_thongkelototheochuky, ProgressDialog dialog1) {
		super();
		activity = vip_thongkelototheochuky;
		dialog = dialog1;
	}

	/**
	 * A new CycleStatsLoader is stored on the activity, so showResult reads the results from
	 * statsData.
	 */
	protected Boolean loadData(String params[]) {
		Boolean success;
		try {
			activity.statsData = new CycleStatsLoader();
			CycleStatsLoader resultloader = activity.statsData;
			resultloader.loadCycles(activity, activity.lotoNumber, activity.offset, activity.pageSize,
					AppHelper.getScreenWidth(activity));
			success = true;
		} catch (Exception e) {
			Log.e("l_ExchangeRate", "error", e);
			success = false;
		}
		return success;
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		// The cast works because callers execute with a String[]; the array contents are not used.
		return loadData((String[]) params);
	}
	
	protected void showResult(java.lang.Boolean success)
	{
		try
		{
			boolean flag = success.booleanValue();
			if(flag)
			{
				// Code 3 shows the deposit dialog and returns, which also skips the reset of
				// loading and the refresh completion at the end.
				if(activity.statsData.status.getCode() == 3)
				{
					if(dialog.isShowing())
					{
						dialog.dismiss();
						dialog = null;
					}
					EasyTracker.getInstance().activityStart(activity);
					activity.showDepositDialog();
					return;
				} else
				{
					// Offset 0 marks a new search, so old rows are dropped; higher offsets append
					// the next page.
					if(activity.offset == 0)
						activity.items.clear();
					for(int i = 0; i < activity.statsData.results.size(); i++)
					{
						StringPair stringpair = new StringPair();
						// For example, cycle 5 becomes the first string "5 lần quay", paired with
						// that result's draw date.
						stringpair.setFirst((new StringBuilder(String.valueOf(((CycleResult)activity.statsData.results.get(i)).getCycle()))).append(" lần quay").toString());
						stringpair.setSecond(((CycleResult)activity.statsData.results.get(i)).getDrawDate());
						activity.items.add(stringpair);
					}

					activity.resultAdapter.notifyDataSetChanged();
					activity.resultTitleLabel.setText((new StringBuilder("Thống kê Loto (MB) theo chu kỳ, loto: ")).append(activity.lotoNumber).toString());
					// An empty page is reported with the connect-error toast even though the load
					// succeeded.
					if(activity.statsData.results.size() <= 0)
						AppHelper.showToast(activity, activity.getResources().getString(R.string.connect_err));
				}
			} else
			{
				AppHelper.showToast(activity, activity.getResources().getString(R.string.connect_err));
			}
			if(dialog.isShowing())
			{
				dialog.dismiss();
				dialog = null;
			}
		}
		catch(Exception exception)
		{
			Log.i("error", "error dissmis");
		}
		// autoLoad makes analytics start only once, on the first completed load.
		if(activity.autoLoad)
		{
			activity.autoLoad = false;
			EasyTracker.getInstance().activityStart(activity);
		}
		// Clearing loading lets ThongKeRefreshListener start the next page.
		activity.loading = false;
		activity.pullListView.onRefreshComplete();
	}

	protected void skipProgress(Void values[])
	{
	}

	@Override
	protected void onPostExecute(Object obj) {
		showResult((Boolean) obj);
	}

	@Override
	protected void onPreExecute() {
		try {
			activity.loading = true;
			// The progress dialog appears only for a new search; paging loads rely on the
			// pull-to-refresh indicator.
			if (activity.offset == 0) {
				dialog.setMessage(activity.getString(R.string.msgloading));
				dialog.show();
			}
		} catch (Exception e1) {
			Log.i("error", "error show");
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		skipProgress((Void[]) values);
	}
}
