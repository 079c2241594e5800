/*
 * Holds one transaction history entry. The layout is inflated with attachToRoot true, so this
 * LinearLayout becomes the parent of its views. The date, status, prefix, coins and counter labels
 * and the row container are then kept in public fields.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.lottery.R;

public class TransactionHistoryView extends LinearLayout {
	public TextView lotoCounter, coins, status, dateTime, prefix;
	public LinearLayout row;

	public TransactionHistoryView(Context context) {
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.account_trans_history_customview, this,
				true);
		dateTime = (TextView) findViewById(R.id.lblDateTime);
		status = (TextView) findViewById(R.id.lblStatus);
		prefix = (TextView) findViewById(R.id.lblPrefix);
		coins = (TextView) findViewById(R.id.lblCoins);
		lotoCounter = (TextView) findViewById(R.id.lblCounter);
		row = (LinearLayout) findViewById(R.id.layoutRow);
	}

}
