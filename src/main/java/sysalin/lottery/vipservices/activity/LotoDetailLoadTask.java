/*
 * Reloads bridge detail HTML into the existing LotoBridgeQuery of Vip_ChiTiet_LotoNhieuCau for one
 * selected item. The seven string params are parsed in the background, and the WebView then gets
 * either the new HTML or an inline error message.
 */
package sysalin.lottery.vipservices.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.lottery.R;

class LotoDetailLoadTask extends AsyncTask {

	private ProgressDialog dialog;
	final Vip_ChiTiet_LotoNhieuCau activity;

	public LotoDetailLoadTask(Vip_ChiTiet_LotoNhieuCau vip_chitiet_lotonhieucau, ProgressDialog progressdialog) {
		super();
		activity = vip_chitiet_lotonhieucau;
		dialog = progressdialog;
	}

	/**
	 * Unlike LotoNhieuLoadTask, this reuses activity.detail, so a null detail throws here and the
	 * result becomes false. Index 1 stays text; the other six must parse as ints.
	 */
	protected Boolean loadData(String params[]) {
		Boolean success;
		try {
			activity.detail.loadBridgeDetail(activity, Integer.valueOf(params[0]).intValue(), params[1], Integer.valueOf(params[2])
					.intValue(), Integer.valueOf(params[3]).intValue(), Integer.valueOf(params[4]).intValue(), Integer
					.valueOf(params[5]).intValue(), Integer.valueOf(params[6]).intValue());
			success = true;
		} catch (Exception exception) {
			Log.e("l_ExchangeRate", "error", exception);
			success = false;
		}
		return success;
	}

	protected void showResult(Boolean success) {
		try {
			if (success.booleanValue()) {
				// On failure the WebView shows an inline error instead of a toast, replacing the
				// Loading placeholder set by the click listener.
				activity.webView.loadDataWithBaseURL(null, activity.detail.html, "text/html", "utf-8", null);
			} else {
				activity.webView
						.loadDataWithBaseURL(
								null,
								"<center><font color='#ccc'>Lỗi kết nối...</font></center>",
								"text/html", "utf-8", null);
			}
			if (dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
		} catch (Exception exception) {
			Log.i("error", "error dissmis");
		}
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		// The cast succeeds because execute receives a String[], which varargs passes through as
		// the params array itself.
		return loadData((String[]) params);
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
