/*
 * Opens Account_Mail_Detail from the MessageByCustomerLoto screen with notifyAppId set to 6,
 * whichever view was clicked.
 */
package sysalin.lottery.discussion;

import android.content.Intent;
import android.view.View;

import sysalin.lottery.account.activity.Account_Mail_Detail;

class CustomerLotoMailClickListener implements android.view.View.OnClickListener {
    final MessageByCustomerLoto discussion;

    CustomerLotoMailClickListener(MessageByCustomerLoto customerLoto) {
        this.discussion = customerLoto;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.discussion, Account_Mail_Detail.class);
        // 6 is stored as an int extra, so the receiving screen must read it as an int.
        intent.putExtra("notifyAppId", 6);
        // Started from the activity, so the mail screen opens on top of the discussion.
        this.discussion.startActivity(intent);
    }
}
