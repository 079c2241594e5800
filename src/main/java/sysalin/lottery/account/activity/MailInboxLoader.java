/*
 * Loads a page of inbox entries on a worker thread and merges them into the screen's mails list:
 * messages when typeId is 0, app notifications otherwise. The refresh listener sets hasMore false
 * and loadedPages 0 before a reload, and this task reads both to choose between adding new items
 * at the top and appending a page at the end. isLoading is set on start and cleared after both
 * success and failure.
 */
package sysalin.lottery.account.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import sysalin.lottery.account.objects.NotifyItem;
import sysalin.lottery.account.objects.NotifyRepository;

class MailInboxLoader extends AsyncTask<String, Void, Boolean> {

	final Account_Mail_Inbox inbox;

	public MailInboxLoader(final Account_Mail_Inbox inbox,
			final ProgressDialog dialog) {
		this.inbox = inbox;
		this.dialog = dialog;
	}

	private ProgressDialog dialog;

	protected Boolean loadInBackground(final String... params) {
		try {
			if (this.inbox.typeId == 0) {
				this.inbox.items = NotifyRepository.fetchNotifyMessages(
						this.inbox,
						Integer.valueOf(this.inbox.accountId),
						this.inbox.loadedPages, this.inbox.pageSize);
			} else {
				this.inbox.items = NotifyRepository.fetchNotifyApps(
						this.inbox,
						Integer.valueOf(this.inbox.accountId),
						this.inbox.loadedPages, this.inbox.pageSize);
			}
			return true;
		} catch (Exception e) {
			Log.e("Loading SMS Message Error", "error", e);
			return false;
		}
	}

	protected void handleResult(final Boolean result) {
		if (result) {
			// This is the state MailInboxRefreshListener sets up for a pull-to-refresh reload.
			if (this.inbox.loadedPages == 0 && !this.inbox.hasMore) {
				// On reloading the first page, only add items not yet in the list
				for (int i = this.inbox.items.size() - 1; i >= 0; i--) {
					NotifyItem item = this.inbox.items.get(i);
					boolean flg = false;
					// Only the first pageSize entries of mails are compared, by notifyAppId.
					// Walking items from last to first while inserting at index 0 keeps their
					// order. For example, new items A,B,C are inserted as C, then B, then A,
					// leaving A,B,C on top.
					for (int j = 0; j < this.inbox.pageSize; j++) {
						if (j >= this.inbox.mails.size())
							break;
						else if (this.inbox.mails.get(j).getNotifyAppId() == item
								.getNotifyAppId()) {
							flg = true;
							break;
						}
					}
					if (!flg)
						this.inbox.mails.add(0, item);
				}
			} else {
				for (int j = 0; j < this.inbox.items.size(); j++) {
					this.inbox.mails.add(this.inbox.items.get(j));
				}
			}
			// A page of exactly pageSize items shows the loading footer and sets currentPage to 1.
			// A shorter page hides the footer and sets it to 0.
			if (this.inbox.items.size() == this.inbox.pageSize) {
				this.inbox.loadingFooter.setVisibility(View.VISIBLE);
				this.inbox.currentPage = 1;
			} else {
				this.inbox.loadingFooter.setVisibility(View.GONE);
				this.inbox.currentPage = 0;
			}
			this.inbox.mailAdapter.notifyDataSetChanged();
			this.inbox.isLoading = false;
		} else {
			this.inbox
					.showMessage("Lỗi kết nối đến máy chủ. Bạn vui lòng thử lại sau!");
			this.inbox.isLoading = false;
		}
		if (this.dialog.isShowing()) {
			this.dialog.dismiss();
		}
		// The refresh indicator is stopped on every path.
		this.inbox.inboxListView.onRefreshComplete();
	}

	// Executed on the UI thread before doInBackground(Params...).
	@Override
	protected void onPreExecute() {
		// The pull-to-refresh reload sets hasMore false, so it never shows the dialog.
		if (this.inbox.hasMore && this.inbox.loadedPages == 0) {
			this.dialog.setMessage("Loading...");
			this.dialog.show();
		}
		this.inbox.isLoading = true;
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
