/*
 * Handles a pull on the inbox list by reloading the first page. If a load is already running, it
 * only stops the refresh indicator.
 */
package sysalin.lottery.account.activity;

import android.app.ProgressDialog;

import com.handmark.pulltorefresh.PullToRefreshBase;
import com.handmark.pulltorefresh.OnRefreshListener;

class MailInboxRefreshListener implements OnRefreshListener {

	final Account_Mail_Inbox inbox;

	MailInboxRefreshListener(final Account_Mail_Inbox inbox) {
		this.inbox = inbox;
	}

	@Override
	public void onRefresh(final PullToRefreshBase refreshView) {
		// Do work to refresh the list here.
		if (!this.inbox.isLoading) {
			// hasMore false with page 0 makes MailInboxLoader skip its dialog and insert only
			// entries not already in the list at the top.
			this.inbox.hasMore = false;
			this.inbox.loadedPages = 0;
			ProgressDialog dialog = new ProgressDialog(this.inbox);
			new MailInboxLoader(this.inbox, dialog).execute();
		} else
			this.inbox.inboxListView.onRefreshComplete();
	}
}
