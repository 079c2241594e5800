/*
 * Renders a mixed list of StringPair items, where a pair whose first value is exactly "TK_TITLE"
 * becomes a TitleRowView showing only its second value. All other pairs become a VipReferenceView
 * showing the key as plain text and the value as HTML. A fresh view is built on every call and
 * convertView is ignored, so a recycled row of one kind is never reused for the other.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import sysalin.lottery.objects.StringPair;
import sysalin.lottery.views.TitleRowView;
import sysalin.lottery.views.VipReferenceView;

import java.util.ArrayList;

/**
 * Adapter for a list of StringPair key-value 
 */
public class TitleRowAdapter extends ArrayAdapter {
	
    Context context; 
    int resource;
	ArrayList items;
	
	public TitleRowAdapter(Context context, int resource, ArrayList items) {
		super(context, resource, items);
		this.context = context;
		this.resource = resource;
		this.items = items;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row;		
		String Head = "TK_TITLE";		
		// The first value is compared with equals, so every item and its first value must be
		// non-null to reach the branch.
		StringPair buddy =(StringPair)items.get(position);
		if(buddy.getFirst().equals(Head))
		{
			row = new TitleRowView(this.getContext());
			
			TextView titleText  = ((TitleRowView)row).titleText;
			titleText.setText(buddy.getSecond());			
			
		}else
		{			
		
			row = new VipReferenceView(this.getContext());
			
						
			if(buddy!=null)
			{	
				TextView head  = ((VipReferenceView)row).headView;
				TextView tail  = ((VipReferenceView)row).tailView;			
				
				head.setText(buddy.getFirst());
				// Only the value goes through Html.fromHtml; the key is shown as plain text.
				tail.setText(Html.fromHtml(buddy.getSecond()));
			}
		}
		
		return row;
	}
}
