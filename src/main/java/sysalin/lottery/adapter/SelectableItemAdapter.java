/*
 * Shows LabeledValue items as two-line rows, with the label as plain text and the value parsed as
 * HTML. One position can be marked as not selectable.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import sysalin.lottery.objects.LabeledValue;
import sysalin.lottery.views.TwoLineHtmlView;

import java.util.ArrayList;

public class SelectableItemAdapter extends ArrayAdapter {
	Context context;
	int resource;
	ArrayList items;
	
	/**
	 * Position to report as disabled; -1 matches no row because list positions start at 0.
	 */
	int disabledPosition = -1; 
	
	public SelectableItemAdapter(Context context, int textViewResourceId,
			ArrayList objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.resource = textViewResourceId;
		this.items = objects;		
	}

	/**
	 * Returning false makes the list ask isEnabled for each row instead of treating every row as
	 * clickable.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	
	@Override
	public boolean isEnabled(int position) {
		if (position == disabledPosition) return false;
		return true;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		
		if (rowView == null) {
			rowView = new TwoLineHtmlView(getContext());
		}
		
		LabeledValue holder = (LabeledValue) items.get(position);
		if (holder != null) {
			TextView labelView = ((TwoLineHtmlView) rowView).labelView;
			TextView valueView = ((TwoLineHtmlView) rowView).valueView;
								
			labelView.setText(holder.getLabel());
			// Only the value is parsed as HTML; the label shows any tags literally.
			valueView.setText(Html.fromHtml(holder.getValue()));
		}
		
		return rowView;
	}	
}
