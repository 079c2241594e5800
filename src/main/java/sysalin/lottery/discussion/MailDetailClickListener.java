/*
 * Opens the account mail detail screen when clicked, passing notifyAppId 6 in the intent.
 */
package sysalin.lottery.discussion;

import android.content.Intent;
import android.view.View;

import sysalin.lottery.account.activity.Account_Mail_Detail;

class MailDetailClickListener implements View.OnClickListener {
	final DiscussionGroup group;

	MailDetailClickListener(DiscussionGroup group) {
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(group, Account_Mail_Detail.class);
		i.putExtra("notifyAppId", 6);
		group.startActivity(i);
	}
}
