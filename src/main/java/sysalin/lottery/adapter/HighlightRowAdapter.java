/*
 * Shows StringPair rows in a VipHeadTailView: the first value as plain text and the second as HTML
 * built from a bracket markup. Rows are built in code and reused through convertView, so every
 * recycled view is a VipHeadTailView. The background alternates by position, like the other row
 * adapters.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import sysalin.lottery.R;
import sysalin.lottery.objects.StringPair;
import sysalin.lottery.views.VipHeadTailView;

import java.util.ArrayList;

/**
 * Adapter for a list of StringPair head-tail rows
 */
public class HighlightRowAdapter extends ArrayAdapter {
	
    Context context; 
    int resource;
	ArrayList items;
	
	public HighlightRowAdapter(Context context, int resource, ArrayList items) {
		super(context, resource, items);
		this.context = context;
		this.resource = resource;
		this.items = items;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StringPair itemValue = (StringPair) items.get(position);
		
		View row = convertView;
		if(row == null)
		{
			row = new VipHeadTailView(this.getContext());
		}
		
		if(itemValue!=null)
		{	
			TextView head  = ((VipHeadTailView)row).head;
			TextView tail  = ((VipHeadTailView)row).tail;			
			
			head.setText(itemValue.getFirst());
			String strTail = itemValue.getSecond();
			// Double brackets are replaced first, because the single-bracket pass would otherwise
			// turn "((" into two blue tags. Example: "12 ((34)) (56)" gives 34 in red bold and 56
			// in blue bold. The inserted tags contain no brackets, so the second pass leaves them
			// alone.
			strTail = strTail.replace("((", "<font color='red'><b>").replace("))", "</b></font>");			
			strTail = strTail.replace("(", "<font color='blue' font-weight='bold'><b>").replace(")", "</b></font>");
			// Html.fromHtml turns the inserted font and bold tags into styled spans for the
			// TextView.
			tail.setText(Html.fromHtml(strTail));
		}
		if(position%2>0)
		{
			((VipHeadTailView)row).row.setBackgroundColor(this.context.getResources().getColor(R.color.color_account_yalow_row));
		}else
		{
			((VipHeadTailView)row).row.setBackgroundColor(this.context.getResources().getColor(R.color.white));
		}
		return row;
	}
}
