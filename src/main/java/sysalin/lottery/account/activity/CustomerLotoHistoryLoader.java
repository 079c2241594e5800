/*
 * Loads one page of the customer's play history on a worker thread and appends its rows to the
 * history screen's list on the UI thread. Without a start date every row is kept, and the header
 * shows the current score taken from the first row. With a start date, each row's play date is
 * parsed and kept only if it lies between dateFrom and dateTo, and the header shows the period's
 * points. The activity's loading flag is set in onPreExecute and cleared after a successful load.
 */
package sysalin.lottery.account.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import sysalin.lottery.account.objects.CustomerLotoLoader;

class CustomerLotoHistoryLoader extends AsyncTask<String, Void, Boolean> {

	final Account_CustomerLoto_History history;

	public CustomerLotoHistoryLoader(
			final Account_CustomerLoto_History history,
			final ProgressDialog dialog) {
		this.history = history;
		this.dialog = dialog;
	}

	private ProgressDialog dialog;

	protected Boolean loadInBackground(final String... params) {

		try {
			// After this, rows holds only the page just fetched, while items accumulates what is
			// displayed. A non-numeric customerId throws here and is reported as failure.
			this.history.rows.clear();
			this.history.rows = CustomerLotoLoader.loadByCustomerPaging(
					this.history, Integer.parseInt(this.history.customerId),
					this.history.page, this.history.pageSize);
			return true;
		} catch (Exception e) {
			Log.e("Loading SMS Message Error", "error", e);
			return false;
		}

	}

	protected void handleResult(final Boolean result) {
		if (result) {
			if (this.history.rows.size() > 0) {
				for (int i = 0; i < this.history.rows.size(); i++) {
					// The header text is set once per load, from the first row of the page.
					if (i == 0) {
						if (this.history.dateFromStr == null
								|| this.history.dateFromStr.length() == 0)
							this.history.pointsHtml = "Số điểm hiện tại: <font color='red'>"
									+ this.history.rows.get(i)
											.getCustomerScore() + "</font> điểm";
						else
							this.history.pointsHtml = "Số điểm trong tuần: <font color='red'>"
									+ this.history.points + "</font> điểm";
						this.history.winCounter.setText(Html
								.fromHtml(this.history.pointsHtml));
					}
					if (this.history.dateFromStr != null
							&& this.history.dateFromStr.length() > 0) {
						Calendar cal = Calendar.getInstance();
						String day = "";
						String month = "";
						String year = "";
						String[] datePlay = this.history.rows.get(i)
								.getPlayDate().split("/");
						if (datePlay.length == 2) {
							// A date without a year is taken from the past twelve months
							day = datePlay[0].split(" ")[1];
							month = datePlay[1];
							// With the current month at 2 (February), month "03" is later, so the
							// previous year is used. Month "02" keeps the current year.
							year = (Integer.valueOf(month) <= (cal
									.get(Calendar.MONTH) + 1)) ? cal
									.get(Calendar.YEAR) + ""
									: (cal.get(Calendar.YEAR) - 1) + "";
						} else if (datePlay.length == 3) {
							day = datePlay[0].split(" ")[1];
							month = datePlay[1];
							year = datePlay[2];
						}
						// If parsing fails, including when the date has neither two nor three
						// parts, playDate stays at the current time and is tested against the
						// range as such.
						Date playDate = new Date();
						try {
							playDate = this.history.dateFormat.parse(day + "-"
									+ month + "-" + year);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						// Both ends of the range are inclusive.
						if (playDate.compareTo(this.history.dateFrom) >= 0
								&& playDate.compareTo(this.history.dateTo) <= 0)
							this.history.items.add(this.history.rows.get(i));
					} else {
						this.history.items.add(this.history.rows.get(i));
					}
				}
				this.history.adapter.notifyDataSetChanged();
			} else {
				// On an empty page, the first page shows a "no records" toast. Later pages step
				// the counter back so the same page is requested again next time.
				if (this.history.page == 0)
					this.history.showToast("Chưa có bản ghi nào");
				else
					this.history.page--;
			}
			this.history.loading = false;
		} else
			this.history
					.showToast("Lỗi kết nối đến máy chủ. Bạn vui lòng thử lại sau!");
		if (this.dialog.isShowing()) {
			this.dialog.dismiss();
		}
		// The pull-to-refresh indicator is stopped on every path.
		this.history.refreshList.onRefreshComplete();
	}

	// Executed on the UI thread before doInBackground(Params...).
	@Override
	protected void onPreExecute() {
		// Only the first page shows the dialog. Later pages show only the list's refresh
		// indicator.
		if (this.history.page == 0) {
			this.dialog.setMessage("Loading...");
			this.dialog.show();
		}
		this.history.loading = true;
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
