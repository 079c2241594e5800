/*
 * Builds each row of a VIP services list as a ListIconTextView showing an IconItem's text and
 * icon, reusing the row view the list passes in when there is one.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import sysalin.lottery.vipservices.bridge.IconItem;
import sysalin.lottery.views.ListIconTextView;

import java.util.ArrayList;

/**
 * Adapter for a list of IconItem 
 */
public class VipIconTextAdapter extends ArrayAdapter {
	
    Context context; 
    /**
     * Passed on to ArrayAdapter, but getView builds its rows in code and does not use it.
     */
    int resource;
	ArrayList items;
	
	public VipIconTextAdapter(Context context, int resource, ArrayList items) {
		super(context, resource, items);
		this.context = context;
		this.resource = resource;
		this.items = items;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		// A new row is built only when the list has no view to reuse; a reused convertView is cast
		// to ListIconTextView.
		if(row == null)
		{
			row = new ListIconTextView(this.getContext());
		}
		
		IconItem buddy =(IconItem)items.get(position);
		// A null item leaves the row showing whatever text and icon a reused view last held.
		if(buddy!=null)
		{	
			TextView textView  = ((ListIconTextView)row).textView;
			ImageView imageView	= ((ListIconTextView)row).imageView;			
			
			textView.setText(buddy.getText());			
			imageView.setImageResource(buddy.getImageResource());
		}
		
		return row;
	}
}
