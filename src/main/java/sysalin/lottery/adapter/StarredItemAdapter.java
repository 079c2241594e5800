/*
 * Lists utility items by name, highlighting starred ones with bold text, a red star icon and a
 * tinted background.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import sysalin.lottery.R;
import sysalin.lottery.objects.UtilityItem;
import sysalin.lottery.views.ListIconTextView;

import java.util.ArrayList;

public class StarredItemAdapter extends ArrayAdapter {
	Context context;
	int layoutId;
	ArrayList items;

	public StarredItemAdapter(Context context, int layoutId, ArrayList items) {
		super(context, layoutId, items);
		this.context = context;
		this.layoutId = layoutId;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ListIconTextView is built on every call and convertView is ignored, so unstarred
		// rows start from default styling.
		View row = new ListIconTextView(getContext());

		UtilityItem data = (UtilityItem) items.get(position);

		if (data != null) {
			TextView nameView = ((ListIconTextView) row).textView;

			nameView.setText(data.getName());

			// Only starred items are restyled; the color literal is ARGB with alpha ff, so the
			// tint is fully opaque.
			if (data.isStarred()) {
				nameView.setTypeface(null, Typeface.BOLD);
				((ListIconTextView) row).iconView.setImageResource(R.drawable.red_star);
				row.setBackgroundColor(0xffefded5);
			}
		}

		return (row);
	}
}
