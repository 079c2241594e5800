/*
 * Opens Account_CustomerLoto_History for the tapped row of the Account_TopReputation list, passing
 * fields of the row's ReputationEntry as extras. It reads the activity's items list directly, so
 * that list must stay in step with the list rows that follow the first one.
 */
package sysalin.lottery.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import sysalin.lottery.account.objects.ReputationEntry;

class TopReputationRangeItemClickListener implements OnItemClickListener {

	final Account_TopReputation reputation;

	TopReputationRangeItemClickListener(final Account_TopReputation reputation) {
		this.reputation = reputation;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view,
			final int position, final long id) {
		// The list index is one below the clicked position.
		ReputationEntry item = this.reputation.items.get(position - 1);
		// For example, a tap on position 1 reads items.get(0), the first entry.
		Intent intent = new Intent(this.reputation,
				Account_CustomerLoto_History.class);
		// The extras customerId, customerNick and lotoRate are filled from getScore, getName and
		// getNick; customerId is sent as a string.
		intent.putExtra("customerId", item.getScore() + "");
		intent.putExtra("customerNick", item.getName());
		intent.putExtra("lotoRate", item.getNick());
		// Started from the reputation activity, so the history screen opens on top of it.
		this.reputation.startActivity(intent);
	}
}
