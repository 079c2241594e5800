/*
 * Fetches one notification, chosen by the screen's notifyAppId and account id, on a worker thread.
 * It then shows the title, a sender-and-time line and the HTML body in the detail screen's views.
 * A failed fetch or a notification without a positive id shows a connection-error toast instead,
 * and the dialog is closed either way.
 */
package sysalin.lottery.account.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.lottery.account.objects.NotifyRepository;

class MailDetailLoader extends AsyncTask<String, Void, Boolean> {

	final Account_Mail_Detail detail;

	public MailDetailLoader(final Account_Mail_Detail detail,
			final ProgressDialog dialog) {
		this.detail = detail;
		this.dialog = dialog;
	}

	private ProgressDialog dialog;

	protected Boolean loadInBackground(final String... params) {

		try {
			// accountId is parsed with Integer.valueOf. A non-numeric value throws and is reported
			// as failure.
			this.detail.mail = NotifyRepository.fetchNotifyApp(this.detail,
					this.detail.notifyAppId,
					Integer.valueOf(this.detail.accountId));
			return true;
		} catch (Exception e) {
			Log.e("Loading SMS Message Error", "error", e);
			return false;
		}
	}

	protected void handleResult(final Boolean result) {
		// Because of the short-circuit, mail is inspected only when the fetch did not throw.
		if (result && this.detail.mail.getNotifyAppId() > 0) {
			this.detail.titleView.setText(this.detail.mail.getNotifyTitle());
			this.detail.dateTimeView.setText("Từ: Ban quản trị" + " - " + "Lúc: "
					+ this.detail.mail.getNotifyDate());
			// The body is loaded as HTML with no base URL and no history URL, decoded as UTF-8.
			this.detail.contentView.loadDataWithBaseURL(null,
					this.detail.mail.getNotifyContent(), "text/html", "UTF-8",
					null);
		} else {
			this.detail
					.showToast("Lỗi kết nối đến máy chủ. Bạn vui lòng thử lại sau!");
		}

		if (this.dialog.isShowing()) {
			this.dialog.dismiss();
		}
	}

	// Executed on the UI thread before doInBackground(Params...).
	@Override
	protected void onPreExecute() {
		this.dialog.setMessage("Loading...");
		this.dialog.show();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return loadInBackground(params);
	}

	protected void handleProgress(final Void[] values) {
	}

	// Executed on the UI thread after doInBackground(Params...).
	@Override
	protected void onPostExecute(final Boolean result) {
		handleResult(result);
	}

	@Override
	protected void onProgressUpdate(final Void[] values) {
		handleProgress(values);
	}
}
