/*
 * Shows each LotteryListing as a row with its name as the title, adding the open date as a
 * subtitle only when there is one.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import sysalin.lottery.objects.model.LotteryListing;
import sysalin.lottery.views.TitleSubtitleView;

import java.util.ArrayList;

public class TitleSubtitleAdapter extends ArrayAdapter {
	Context context;
	int resource;
	ArrayList items;	
	
	public TitleSubtitleAdapter(Context context, int textViewResourceId,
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
			rowView = new TitleSubtitleView(getContext());
		}
		
		// Items must be LotteryListing objects; getOpenDate is expected to be non-null, since its
		// length is read directly.
		LotteryListing holder = (LotteryListing) items.get(position);
		if (holder != null) {
			TextView titleView = ((TitleSubtitleView) rowView).titleView;
			TextView subtitleView = ((TitleSubtitleView) rowView).subtitleView;
			
			titleView.setText(holder.getName());
			
			// An empty date hides the subtitle with GONE so the title has the row alone. Both
			// branches set visibility, so a reused row does not keep the previous row's state.
			if (holder.getOpenDate().length() > 0) {
				subtitleView.setText(holder.getOpenDate());
				subtitleView.setVisibility(View.VISIBLE);
			} else {
				subtitleView.setVisibility(View.GONE);
			}																	
		}
		return rowView;
	}
}
