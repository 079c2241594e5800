/*
 * Fills menu rows with an icon and a title, appending a badge in parentheses when one is present.
 * Rows are reused when the list supplies a convertView.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import sysalin.lottery.account.objects.AccountMenuItem;
import sysalin.lottery.views.MenuItemView;

import java.util.ArrayList;

public class HtmlIconAdapter extends ArrayAdapter {
	Context context;
	int layoutId;
	ArrayList items;

	public HtmlIconAdapter(Context context, int layoutId, ArrayList items) {
		super(context, layoutId, items);
		this.context = context;
		this.layoutId = layoutId;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row;
		if (convertView == null) {
			row = new MenuItemView(getContext());
		} else {
			row = convertView;
		}

		AccountMenuItem data = (AccountMenuItem) items.get(position);

		if (data != null) {
			TextView labelView = ((MenuItemView) row).labelView;
			((MenuItemView) row).iconView.setImageResource(data.getIconResId());

			// the badge text is shown in red after the title
			if (data.getBadge().length() > 0) {
				// getBadge() must not return null, since length() is called on it. Example: title
				// Inbox with badge 3 becomes the HTML Inbox (<font color='red'>3</font>), rendered
				// by Html.fromHtml.
				labelView.setText(Html.fromHtml(data.getTitle() + " (<font color='red'>" + data.getBadge() + "</font>)"));
			} else {
				// Plain setText here replaces any styled text a recycled row carried.
				labelView.setText(data.getTitle());
			}
		}

		return row;
	}
}
