/*
 * Opens the tapped inbox entry. For typeId 1 it opens the notification detail screen. Otherwise it
 * opens the message thread under the fixed topic "42", with the item's message id as parent.
 */
package sysalin.lottery.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import sysalin.lottery.account.objects.NotifyItem;
import sysalin.lottery.discussion.MessageByParent;

class MailInboxItemClickListener implements OnItemClickListener {

	final Account_Mail_Inbox inbox;

	MailInboxItemClickListener(final Account_Mail_Inbox inbox) {
		this.inbox = inbox;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view,
			final int position, final long id) {
		// List position 1 maps to mails entry 0.
		NotifyItem item = this.inbox.mails.get(position - 1);
		if (this.inbox.typeId == 1) {
			Intent intent = new Intent(this.inbox, Account_Mail_Detail.class);
			intent.putExtra("notifyAppId", item.getNotifyAppId());
			this.inbox.startActivity(intent);
		} else {
			Intent intent = new Intent(this.inbox, MessageByParent.class);
			intent.putExtra("topicId", "42");
			intent.putExtra("parentId", item.getMessageId());
			this.inbox.startActivity(intent);
		}
	}
}
