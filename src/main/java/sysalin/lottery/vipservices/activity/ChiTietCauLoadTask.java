/*
 * Runs a bridge detail query in the background for Vip_ChiTietCau, with a progress dialog shown
 * while it runs. Seven string parameters are parsed and passed to
 * LotoBridgeQuery.loadBridgeDetail, and the query is stored on activity.detail. On the UI thread,
 * the resulting HTML is shown in the activity's WebView, or a toast reports the failure.
 */
package sysalin.lottery.vipservices.activity;

import com.google.analytics.tracking.android.EasyTracker;
import android.view.View;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.common.AppHelper;
import sysalin.lottery.R;
import sysalin.lottery.vipservices.bridge.LotoBridgeQuery;

class ChiTietCauLoadTask extends AsyncTask {

	private ProgressDialog dialog;
	final Vip_ChiTietCau activity;

	public ChiTietCauLoadTask(Vip_ChiTietCau vip_chitietcau, ProgressDialog progressdialog) {
		super();
		activity = vip_chitietcau;
		dialog = progressdialog;
	}

	/**
	 * params must hold at least seven strings: index 0 and 2–6 must parse as ints, and index 1 is
	 * passed as text. A missing element or a bad number throws, is caught, and yields false.
	 */
	protected Boolean loadData(String params[]) {
		Boolean success;
		try {
			// The query object is stored on the activity before loading, so showResult reads its
			// html from activity.detail.
			activity.detail = new LotoBridgeQuery();
			activity.detail.loadBridgeDetail(activity, Integer.valueOf(params[0]).intValue(), params[1], Integer.valueOf(params[2])
					.intValue(), Integer.valueOf(params[3]).intValue(), Integer.valueOf(params[4]).intValue(), Integer
					.valueOf(params[5]).intValue(), Integer.valueOf(params[6]).intValue());
			success = true;
		} catch (Exception exception) {
			Log.e("Loading SMS Message Error", "error", exception);
			success = false;
		}
		return success;
	}

	protected void showResult(Boolean success) {
		if (success.booleanValue()) {
			activity.webView.setVisibility(View.VISIBLE);
			// The WebView is loaded even when html is empty; the connect-error toast below then
			// tells the user nothing came back.
			activity.webView.loadDataWithBaseURL(null, activity.detail.html, "text/html", "utf-8", null);
			if (activity.detail.html == null || activity.detail.html.length() <= 0) {
				AppHelper.showToast(activity, activity.getResources().getString(R.string.connect_err));
			}
		} else {
			activity.showToast("Lỗi kết nối đến máy chủ. Bạn vui lòng thử lại sau!");
		}
		if (dialog.isShowing())
			dialog.dismiss();
		EasyTracker.getInstance().activityStart(activity);
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		// Arrays.copyOf into String[] throws ArrayStoreException if any execute argument is not a
		// String.
		return loadData(java.util.Arrays.copyOf(params, params.length, String[].class));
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
		dialog.setMessage("Đang tải dữ liệu...");
		dialog.show();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		skipProgress((Void[]) values);
	}
}
