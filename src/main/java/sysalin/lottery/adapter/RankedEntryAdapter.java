/*
 * Lists ReputationEntry items as ranked rows that show the rank and name, the points, and the nick
 * rendered as HTML. The adapter reuses the row view when the list supplies one, and rows alternate
 * between the yellow account colour and white.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import sysalin.lottery.R;
import sysalin.lottery.account.objects.ReputationEntry;
import sysalin.lottery.views.TopReputationView;

import java.util.ArrayList;

public class RankedEntryAdapter extends ArrayAdapter {
	Context context;
	int resource;
	ArrayList items;
	
	public RankedEntryAdapter(Context context, int textViewResourceId,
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
			rowView = new TopReputationView(getContext());
		}
		
		ReputationEntry holder = (ReputationEntry) items.get(position);
		if (holder != null) {
			TextView nameView = ((TopReputationView) rowView).title;
			TextView pointsView = ((TopReputationView) rowView).score;
			TextView nickView = ((TopReputationView) rowView).lotoCounter;
						
			// Ranks are one-based, so the first item reads "1. " followed by its name.
			nameView.setText((position + 1) + ". " + holder.getName());

			pointsView.setText(holder.getPoints() + "");
												
			// The nick is parsed as HTML and shown in the field named lotoCounter.
			nickView.setText(Html.fromHtml(holder.getNick()));
		}
		
		// Odd positions get the yellow colour and even ones white; the colour is set on every call
		// so a recycled row does not keep its old band.
		if (position % 2 > 0) {
			((TopReputationView) rowView).row.setBackgroundColor(this.context.getResources().getColor(R.color.color_account_yalow_row));
		} else {
			((TopReputationView) rowView).row.setBackgroundColor(this.context.getResources().getColor(R.color.white));
		}
				
		return rowView;
	}
	
}
