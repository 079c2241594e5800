/*
 * Lists ChargingLog entries as numbered transaction rows with date, user or status, code and
 * amount. A row shows the user id when there is one, rewritten from the 84 prefix to a leading 0,
 * and otherwise a label chosen by the status. Odd positions use the yellow account colour and even
 * ones white.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import sysalin.lottery.R;
import sysalin.lottery.account.objects.ChargingLog;
import sysalin.lottery.views.TransactionHistoryView;

import java.util.ArrayList;

public class TransactionAdapter extends ArrayAdapter {
	Context context;
	int resource;
	ArrayList items;
	
	public TransactionAdapter(Context context, int textViewResourceId,
			ArrayList objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.resource = textViewResourceId;
		this.items = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;

		if (rowView == null) {
			rowView = new TransactionHistoryView(getContext());
		}
		
		// Items must be ChargingLog objects. The view fields are used under their own names, so
		// status shows the user and lotoCounter shows the row number.
		ChargingLog holder = (ChargingLog) items.get(position);
		if (holder != null) {
			TextView dateView = ((TransactionHistoryView) rowView).dateTime;
			TextView userView = ((TransactionHistoryView) rowView).status;
			TextView codeView = ((TransactionHistoryView) rowView).prefix;
			TextView amountView = ((TransactionHistoryView) rowView).coins;
			TextView indexView = ((TransactionHistoryView) rowView).lotoCounter;
						
			dateView.setText(holder.getDateTime());
			
			// numbers stored with the 84 country prefix are shown in local form
			if (holder.getUserId().length() > 0) {
				// Example: "84912345678" becomes "0912345678"; an id not starting with 84 is shown
				// unchanged.
				if (holder.getUserId().startsWith("84")) {
					userView.setText("0" + holder.getUserId().substring(2));
				} else {
					userView.setText(holder.getUserId());
				}															
			} else {
				// With no user id, status 1 picks the first label and any other status picks the
				// second.
				userView.setText((holder.getStatus() == 1)? "Thành công" : "Thất bại");
			}
			
			codeView.setText(holder.getCode());

			amountView.setText(holder.getAmount() + "");	
			
			// Row numbers are one-based, so position 0 shows 1.
			indexView.setText((position + 1) + "");
		}
		
		if (position % 2 > 0) {
			((TransactionHistoryView) rowView).row.setBackgroundColor(this.context.getResources().getColor(R.color.color_account_yalow_row));
		} else {
			((TransactionHistoryView) rowView).row.setBackgroundColor(this.context.getResources().getColor(R.color.white));
		}
				
		return rowView;
	}
		
}
