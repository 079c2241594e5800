/*
 * Opens the discussion screen for a tapped play-history row. The record's id, nickname, play date,
 * number list and day point total are passed as extras.
 */
package sysalin.lottery.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import sysalin.lottery.account.objects.CustomerLoto;
import sysalin.lottery.discussion.MessageByCustomerLoto;

class CustomerLotoItemClickListener implements OnItemClickListener {

	final Account_CustomerLoto_History history;

	CustomerLotoItemClickListener(final Account_CustomerLoto_History history) {
		this.history = history;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view,
			final int position, final long id) {
		// List position 1 maps to adapter row 0. A null row from the adapter means the tap is
		// ignored.
		CustomerLoto loto = this.history.adapter.getRowAt(position - 1);
		if (loto != null) {
			Intent intent = new Intent(this.history,
					MessageByCustomerLoto.class);
			intent.putExtra("CustomerLotoId", loto.getCustomerLotoId());
			intent.putExtra("CustomerNick", loto.getCustomerNick());
			intent.putExtra("PlayDate", loto.getPlayDate());
			intent.putExtra("LotoList", loto.getLotoList());
			intent.putExtra("DayPointTotal", loto.getDayPointTotal());
			this.history.startActivity(intent);
		}
	}
}
