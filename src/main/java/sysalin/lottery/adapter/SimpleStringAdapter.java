/*
 * Reuses the row view the list passes in, creating a ListIconTextView only when there is none, and
 * fills its text from the string at the row's position.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import sysalin.lottery.views.ListIconTextView;

import java.util.ArrayList;

/**
 * Shows one string per row in an ListIconTextView.
 */
public class SimpleStringAdapter extends ArrayAdapter {
	Context context;
	int resource;
	ArrayList items;	
		
	public SimpleStringAdapter(Context context, int textViewResourceId,
			ArrayList texts) {
		super(context, textViewResourceId, texts);
		this.context = context;
		this.resource = textViewResourceId;
		this.items = texts;				
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;

		if (rowView == null) {
			rowView = new ListIconTextView(getContext());
		}
		
		// Items must be Strings or the cast throws ClassCastException; a null item leaves the
		// row's text as it was.
		String text = (String) items.get(position);
		if (text != null) {
			TextView textView = ((ListIconTextView) rowView).textView;
			textView.setText(text);									
		}
								
		return rowView;
	}
}
