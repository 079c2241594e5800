/*
 * Shows rows of an icon beside a text, reading the text and the drawable resource id at the same
 * position from two parallel lists, and reuses the row view when the list supplies one.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import sysalin.lottery.views.IconTextView;

import java.util.ArrayList;

public class IconTextAdapter extends ArrayAdapter {
	Context context;
	int resource;
	ArrayList texts;	
	ArrayList images;
	
	public IconTextAdapter(Context context, int textViewResourceId,
			ArrayList texts, ArrayList images) {
		super(context, textViewResourceId, texts);
		this.context = context;
		this.resource = textViewResourceId;
		this.texts = texts;
		this.images = images;
	}

	/**
	 * images must be at least as long as texts and hold a non-null Integer at each position, or
	 * the lookup and unboxing below fail. A null text leaves a reused row's text unchanged.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;

		if (rowView == null) {
			rowView = new IconTextView(getContext());
		}
		
		String text = (String) texts.get(position);
		if (text != null) {
			TextView textView = ((IconTextView) rowView).textView;
			textView.setText(text);									
		}
		
		int imgId = (Integer) images.get(position);
		ImageView imageView = ((IconTextView) rowView).imageView;
		imageView.setImageResource(imgId);
		
		return rowView;
	}
}
