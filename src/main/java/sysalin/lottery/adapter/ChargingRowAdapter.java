/*
 * Turns each DateEntry into a VipDayRangeView row showing its prize name, date and description,
 * with alternating row backgrounds. The view is built in code, not inflated from the resource id
 * passed to the constructor. A recycled convertView is reused and cast straight to
 * VipDayRangeView, which works because this adapter creates every row it returns.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import sysalin.lottery.R;
import sysalin.lottery.vipservices.bridge.DateEntry;
import sysalin.lottery.views.VipDayRangeView;

import java.util.ArrayList;

/**
 * Adapter for a list of DateEntry
 */
public class ChargingRowAdapter extends ArrayAdapter {
	
    Context context; 
    int resource;
	ArrayList items;
	
	public ChargingRowAdapter(Context context, int resource, ArrayList items) {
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
			// Created only when nothing is recycled; a reused row keeps its children and is simply
			// refilled below.
			row = new VipDayRangeView(this.getContext());
		}
		
		DateEntry entry =(DateEntry)items.get(position);
		// For a null entry, the texts are not touched, so a recycled row keeps its previous
		// values.
		if(entry!=null)
		{	
			TextView prizeName  = ((VipDayRangeView)row).prizeName;
			TextView date = ((VipDayRangeView)row).date;
			TextView dateDescription = ((VipDayRangeView)row).dateDescription;		
			
			prizeName.setText(entry.getPrizeName());
			date.setText(entry.getDate());
			dateDescription.setText(entry.getDescription());			
		}
		
		// Striping by index parity: position 3 gives 3 % 2 = 1 and takes the
		// color_account_yalow_row color, while position 4 gives 0 and is white.
		if(position%2>0)
		{
			((VipDayRangeView)row).row.setBackgroundColor(this.context.getResources().getColor(R.color.color_account_yalow_row));
		}else
		{
			((VipDayRangeView)row).row.setBackgroundColor(this.context.getResources().getColor(R.color.white));
		}
		
		return row;
	}
}
