/*
 * Lists dream entries as a name plus their numbers, reusing recycled DreamView rows.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import sysalin.lottery.objects.model.Dream;
import sysalin.lottery.views.DreamView;

import java.util.ArrayList;

public class NumberAdapter extends ArrayAdapter {
	Context context;
	int layoutId;
	/**
	 * Kept for getView, which reads entries by position from this list rather than through
	 * getItem.
	 */
	ArrayList items;

	public NumberAdapter(Context context, int layoutId, ArrayList items) {
		super(context, layoutId, items);
		this.context = context;
		this.layoutId = layoutId;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row;
		if (convertView == null) {
			row = new DreamView(getContext());
		} else {
			row = convertView;
		}

		// Elements are cast to Dream; a null one skips binding.
		Dream data = (Dream) items.get(position);

		if (data != null) {
			TextView nameView = ((DreamView) row).nameView;
			TextView numbersView = ((DreamView) row).numbersView;

			nameView.setText(data.getName());
			// The numbers get a fixed label prefix, e.g. numbers 12 45 display as Số : 12 45.
			numbersView.setText("Số : " + data.getNumbers());
		}

		return row;
	}
}
