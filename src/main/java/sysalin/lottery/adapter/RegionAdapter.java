/*
 * Renders a customer's loto entries as numbered rows with play date, region name, HTML number list
 * and day points, on alternating backgrounds. getItem is routed through getRowAt, so callers
 * receive each row as a CustomerLoto.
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
import sysalin.lottery.views.CustomerLotoView;

import java.util.ArrayList;

public class RegionAdapter extends ArrayAdapter {
	Context context;
	int layoutId;
	ArrayList items;

	public RegionAdapter(Context context, int layoutId, ArrayList items) {
		super(context, layoutId, items);
		this.context = context;
		this.layoutId = layoutId;
		this.items = items;
	}

	/**
	 * The cast throws ClassCastException if the element is not a CustomerLoto, and get throws for
	 * a position outside the list.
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
			row = new CustomerLotoView(getContext());
		} else {
			row = convertView;
		}

		CustomerLoto data = (CustomerLoto) items.get(position);

		if (data != null) {
			TextView counterView = ((CustomerLotoView) row).counterView;
			TextView dateTimeView = ((CustomerLotoView) row).dateTimeView;
			TextView lotteryNameView = ((CustomerLotoView) row).lotteryNameView;
			TextView lotoListView = ((CustomerLotoView) row).lotoListView;
			TextView dayPointView = ((CustomerLotoView) row).dayPointView;

			// The counter is one-based: position 0 shows 1.
			counterView.setText(String.valueOf(position + 1));
			dateTimeView.setText(data.getPlayDate());
			// Groups 1 and 2 map to fixed region labels; every other id, such as 0 or 3, falls
			// through to the third label.
			if (data.getLotteryGroupId() == 1) {
				lotteryNameView.setText("Miền Bắc");
			} else if (data.getLotteryGroupId() == 2) {
				lotteryNameView.setText("Miền Nam");
			} else {
				lotteryNameView.setText("Miền Trung");
			}

			// The list text is parsed as HTML, so markup in it is rendered rather than shown.
			lotoListView.setText(Html.fromHtml(data.getLotoList()));
			dayPointView.setText(String.valueOf(data.getDayPointTotal()));
		}

		// Odd positions are yellow and even ones white; both are set so recycled rows are
		// recolored.
		if ((position % 2) > 0) {
			((CustomerLotoView) row).rowLayout.setBackgroundColor(context.getResources().getColor(
					R.color.color_account_yalow_row));
		} else {
			((CustomerLotoView) row).rowLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		}

		return row;
	}
}
