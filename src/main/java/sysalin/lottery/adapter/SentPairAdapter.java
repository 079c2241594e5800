/*
 * Shows a feed of number pairs sent by customers. Each row reads as the sender's nick in bold
 * blue, a fixed sentence and the sent numbers, plus the play date, on alternating backgrounds.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import sysalin.lottery.R;
import sysalin.lottery.account.objects.CustomerLoto;
import sysalin.lottery.views.CustomerLotoByDayView;

import java.util.ArrayList;

public class SentPairAdapter extends ArrayAdapter {
	Context context;
	int layoutId;
	ArrayList items;

	public SentPairAdapter(Context context, int layoutId, ArrayList items) {
		super(context, layoutId, items);
		this.context = context;
		this.layoutId = layoutId;
		this.items = items;
	}

	/**
	 * Gives typed access to the backing list; getItem delegates here so callers get a
	 * CustomerLoto.
	 */
	public CustomerLoto getRowAt(int position) {
		return ((CustomerLoto) items.get(position));
	}

	@Override
	public Object getItem(int position) {
		return getRowAt(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row;
		if (convertView == null) {
			row = new CustomerLotoByDayView(getContext());
		} else {
			row = convertView;
		}

		CustomerLoto data = (CustomerLoto) items.get(position);

		if (data != null) {
			TextView titleView = ((CustomerLotoByDayView) row).titleView;
			TextView dateTimeView = ((CustomerLotoByDayView) row).dateTimeView;

			// The whole string goes through Html.fromHtml, so only the nick is styled, and any
			// markup in the appended loto list is rendered as well.
			titleView.setText(Html.fromHtml("<font color='#004caf'><b>" + data.getCustomerNick()
					+ "</b></font> đã gửi cặp số kết " + data.getLotoList()));
			dateTimeView.setText(data.getPlayDate());
		}

		// Position parity picks the row color: positions 1, 3 and 5 get the yellow color, while 0,
		// 2 and 4 get white.
		if ((position % 2) > 0) {
			((CustomerLotoByDayView) row).rowLayout.setBackgroundColor(context.getResources().getColor(
					R.color.color_account_yalow_row));
		} else {
			((CustomerLotoByDayView) row).rowLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		}

		return row;
	}
}
