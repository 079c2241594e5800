/*
 * Loads all bridges for one loto number into Vip_ChiTiet_LotoNhieuCau. Inputs are lotteryId, loto,
 * isXemLai and the screen width, all read from the activity. A new LotoBridgeQuery replaces
 * activity.detail; later item loads by LotoDetailLoadTask reuse that object. On success the
 * activity binds the data, and on failure the WebView shows an inline error.
 */
package sysalin.lottery.vipservices.activity;

import com.google.analytics.tracking.android.EasyTracker;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.common.AppHelper;
import sysalin.lottery.R;
import sysalin.lottery.vipservices.bridge.LotoBridgeQuery;

class LotoNhieuLoadTask extends AsyncTask {

	private ProgressDialog dialog;
	final Vip_ChiTiet_LotoNhieuCau activity;

	public LotoNhieuLoadTask(Vip_ChiTiet_LotoNhieuCau vip_chitiet_lotonhieucau, ProgressDialog progressdialog) {
		super();
		activity = vip_chitiet_lotonhieucau;
		dialog = progressdialog;
	}

	protected Boolean loadData(String params[]) {
		Boolean success;
		try {
			// detail is replaced before loading, so a failed load leaves a fresh, partly filled
			// query on the activity.
			activity.detail = new LotoBridgeQuery();
			activity.detail.loadBridgesByLoto(activity, activity.lotteryId, activity.loto, activity.isXemLai, AppHelper.getScreenWidth(activity));
			success = true;
		} catch (Exception exception) {
			Log.e("l_ExchangeRate", "error", exception);
			success = false;
		}
		return success;
	}

	protected void showResult(Boolean success) {
		try {
			// bindData is called only after a successful load.
			if (success.booleanValue())
				activity.bindData();
			else
				activity.webView
						.loadDataWithBaseURL(
								null,
								"<center><font color='#ccc'>Lỗi kết nối...</font></center>",
								"text/html", "utf-8", null);
			if (dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
		} catch (Exception exception) {
			Log.i("error", "error dissmis");
		}
		// Analytics start after every completion, whether or not the load succeeded.
		EasyTracker.getInstance().activityStart(activity);
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		return loadData(new String[0]);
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
			dialog.setMessage(activity.getString(R.string.msgloading));
			dialog.show();
		} catch (Exception e1) {
			Log.i("error", "error show");
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		skipProgress((Void[]) values);
	}
}
