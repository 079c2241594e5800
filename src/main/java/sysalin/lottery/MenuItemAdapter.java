/*
 * Supplies the menu rows: one per entry in menuIcons, each showing its title from menuTitles with
 * its icon above the text, and any title containing "VIP" coloured red. menuTitles must have at
 * least as many entries as menuIcons.
 */
package sysalin.lottery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class MenuItemAdapter extends BaseAdapter {
	final MainActivity activity;

	public MenuItemAdapter(MainActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		return activity.menuIcons.size();
	}

	/**
	 * Returns the boxed position itself rather than a menu entry.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = activity.getLayoutInflater();
		// convertView is ignored, so every call inflates a fresh row view.
		View view = inflater.inflate(R.layout.menu_item, parent, false);
		TextView tv = (TextView) view.findViewById(R.id.text);
		tv.setText(activity.menuTitles.get(position));
		tv.setCompoundDrawablesWithIntrinsicBounds(0,
				activity.menuIcons.get(position), 0, 0);

		if (activity.menuTitles.get(position).contains("VIP"))
			tv.setTextColor(activity.getResources().getColor(R.color.red));

		return view;
	}
}
