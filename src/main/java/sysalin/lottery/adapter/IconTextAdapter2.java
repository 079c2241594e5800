package sysalin.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import sysalin.lottery.vipservices.bridge.IconItem;
import sysalin.lottery.views.IconTextView2;

import java.util.ArrayList;

/**
 * Adapter for a list of IconItem 
 */
public class IconTextAdapter2 extends ArrayAdapter {
	
    Context context; 
    int resource;
	ArrayList items;
	
	public IconTextAdapter2(Context context, int resource, ArrayList items) {
		super(context, resource, items);
		this.context = context;
		this.resource = resource;
		this.items = items;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		if(row == null)
		{
			row = new IconTextView2(this.getContext());
		}
		
		IconItem buddy =(IconItem)items.get(position);
		if(buddy!=null)
		{	
			TextView textView  = ((IconTextView2)row).textView;
			ImageView imageView	= ((IconTextView2)row).imageView;			
			
			textView.setText(buddy.getText());			
			imageView.setImageResource(buddy.getImageResource());
		}
		
		return row;
	}
}
