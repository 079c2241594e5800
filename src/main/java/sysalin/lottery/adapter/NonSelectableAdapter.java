/*
 * Shows messages as rows of type and content, reusing recycled MessageView rows.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import sysalin.lottery.objects.Message;
import sysalin.lottery.views.MessageView;

import java.util.ArrayList;

public class NonSelectableAdapter extends ArrayAdapter {
	Context context;
	int layoutId;
	ArrayList items;

	public NonSelectableAdapter(Context context, int layoutId, ArrayList items) {
		super(context, layoutId, items);
		this.context = context;
		this.layoutId = layoutId;
		this.items = items;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false tells the ListView not to treat every row as enabled, so it asks
		// isEnabled for each position instead of assuming all rows are selectable.
		return (false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row;
		if (convertView == null) {
			row = new MessageView(getContext());
		} else {
			row = convertView;
		}

		// Elements are cast to Message; a null element leaves the row unbound.
		Message data = (Message) items.get(position);

		if (data != null) {
			TextView msgTypeView = ((MessageView) row).msgTypeView;
			TextView messageContentView = ((MessageView) row).messageContentView;

			msgTypeView.setText(data.getMsgType());
			messageContentView.setText(data.getMessageContent());
		}

		return row;
	}
}
