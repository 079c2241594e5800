/*
 * Binds customer charge-log entries to rows showing charge type, amount and time, with alternating
 * row backgrounds. A recycled CustomerChargingLogView is reused when the list offers one; a new
 * one is built otherwise.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import sysalin.lottery.R;
import sysalin.lottery.account.objects.CustomerChargeLog;
import sysalin.lottery.views.CustomerChargingLogView;

import java.util.ArrayList;

public class AccountRowAdapter extends ArrayAdapter {
	Context context;
	int layoutId;
	/**
	 * The same list is handed to the superclass; getView reads entries from it directly by
	 * position.
	 */
	ArrayList items;

	public AccountRowAdapter(Context context, int layoutId, ArrayList items) {
		super(context, layoutId, items);
		this.context = context;
		this.layoutId = layoutId;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row;
		if (convertView == null) {
			row = new CustomerChargingLogView(getContext());
		} else {
			row = convertView;
		}

		// Each element must be a CustomerChargeLog, or the cast throws ClassCastException; a null
		// element skips binding.
		CustomerChargeLog data = (CustomerChargeLog) items.get(position);

		if (data != null) {
			TextView contentView = ((CustomerChargingLogView) row).contentView;
			TextView costView = ((CustomerChargingLogView) row).costView;
			TextView dateTimeView = ((CustomerChargingLogView) row).dateTimeView;

			contentView.setText(data.getApplicationChargeTypeId());
			costView.setText(String.valueOf(data.getChargingAmount()));
			dateTimeView.setText(data.getCrDateTime());
		}

		// Odd positions get the yellow row color and even ones white, e.g. position 3 gives 3 % 2
		// = 1. Both cases are set every time so a recycled row never keeps its old color.
		if ((position % 2) > 0) {
			((CustomerChargingLogView) row).rowLayout.setBackgroundColor(context.getResources().getColor(
					R.color.color_account_yalow_row));
		} else {
			((CustomerChargingLogView) row).rowLayout.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		}

		return row;
	}
}
