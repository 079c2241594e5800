/*
 * Loads the customer record and the payment-service list for the main account screen on a worker
 * thread, then fills the screen's labels on the UI thread. Results pass through the activity's
 * accountInfo and unusedItems fields, which handleResult reads after loadInBackground has set
 * them. The fee message template has its sample text replaced with values from the last payment
 * service. Balance and score are shown with "." as the thousands separator.
 */
package sysalin.lottery.account.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.View;

import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;
import sysalin.common.TextFormatter;
import sysalin.lottery.R;
import sysalin.lottery.objects.ServicePayment;

class AccountMainLoader extends AsyncTask<String, Void, Boolean> {
	final Account_Main main;

	public AccountMainLoader(final Account_Main main, final ProgressDialog dialog) {
		this.main = main;
		this.dialog = dialog;
	}

	private ProgressDialog dialog;

	protected Boolean loadInBackground(final String... params) {

		try {
			// loadCustomer is called on the existing accountInfo instance, so that field must
			// already be non-null. Its return value replaces it.
			this.main.accountInfo = this.main.accountInfo.loadCustomer(
					this.main, this.main.accountId);
			// The request is the payment-service base URL followed by pwd, the literal "android",
			// uid and pwd again, all comma-separated.
			String theUrl = ServiceUrls.getServicePaymentUrl()
					+ this.main.getString(R.string.pwd) + ",android,"
					+ this.main.getString(R.string.uid) + ","
					+ this.main.getString(R.string.pwd);
			this.main.unusedItems = new ServicePayment()
					.parseServicePayments(theUrl);
			// An exception from either call returns false, and handleResult then only shows the
			// error message.
			return true;
		} catch (Exception e) {
			Log.e("Loading SMS Message Error", "error", e);
			return false;
		}
	}

	protected void handleResult(final Boolean result) {
		if (result) {
			if (this.main.unusedItems.size() > 0) {
				// The last entry of the list supplies every value. Earlier entries are ignored.
				ServicePayment item = this.main.unusedItems.get(this.main.unusedItems
						.size() - 1);

				// Each replace swaps literal sample text in the template, e.g. "15.000" becomes
				// the formatted coin value and "15000" the formatted fee. Because feeMessage
				// itself is overwritten, a later run on the same activity finds those samples
				// already gone.
				this.main.feeMessage = this.main.feeMessage.replace("8736",
						item.getServiceNumber());
				this.main.feeMessage = this.main.feeMessage.replace("15.000",
						new TextFormatter().formatThousands(item.getServiceCoint(), "."));
				this.main.feeMessage = this.main.feeMessage.replace("15000",
						new TextFormatter().formatThousands(item.getServiceFee(), "."));
				this.main.feeMessage = this.main.feeMessage.replace("PAY SMS",
						item.getCommandCode());

				// show servicePayment
				this.main.messageLabel.setText(Html.fromHtml(this.main.feeMessage));
				this.main.messageLabel.setVisibility(View.VISIBLE);

			}
			// A null record or a non-positive id is reported as a connection error.
			if (this.main.accountInfo != null && this.main.accountInfo.getCustomerId() > 0) {
				this.main.accountIdLabel.setText(this.main.accountInfo.getCustomerId() + "");
				if (this.main.accountInfo.getNickName() != null
						&& this.main.accountInfo.getNickName().length() > 0) {
					this.main.nickNameLabel.setText(this.main.accountInfo
							.getNickName());
					// The nickname is written to preferences only when the activity's nickname
					// field is empty.
					if (this.main.nickname.length() <= 0)
						PrefsHelper.saveString(this.main, "account_nickname",
								this.main.accountInfo.getNickName());
				}
				this.main.balanceLabel.setText(new TextFormatter()
						.formatThousands(this.main.accountInfo.getBalance(),
								"."));
				this.main.pointLabel
						.setText(new TextFormatter()
								.formatThousands(this.main.accountInfo
										.getCustomerScore(), "."));
			} else {
				this.main
						.showMessage("Lỗi kết nối đến máy chủ. Bạn vui lòng thử lại sau!");
			}
		} else
			this.main
					.showMessage("Lỗi kết nối đến máy chủ. Bạn vui lòng thử lại sau!");

		// The dialog is closed on every path, including when it was opened by an earlier task.
		if (this.dialog.isShowing()) {
			this.dialog.dismiss();
		}
	}

	// Executed on the UI thread before doInBackground(Params...).
	@Override
	protected void onPreExecute() {
		// If the dialog is already showing, for example from the init task, it is reused instead
		// of being shown again.
		if (!this.dialog.isShowing()) {
			this.dialog.setMessage("Loading...");
			this.dialog.show();
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return loadInBackground(params);
	}

	// Executed on the UI thread after doInBackground(Params...).
	@Override
	protected void onPostExecute(final Boolean result) {
		handleResult(result);
	}
}
