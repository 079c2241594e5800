/*
 * Shows LongAbsenceEntry rows in a VipMaxPayoutView with the loto, interval, threshold, missed
 * count and last win date. The view is built in code and reused via convertView. The background is
 * chosen by a precedence rule: zero misses first, then being within one of the threshold, and only
 * then alternating stripes.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import sysalin.lottery.R;
import sysalin.lottery.vipservices.bridge.LongAbsenceEntry;
import sysalin.lottery.views.VipMaxPayoutView;

import java.util.ArrayList;

/**
 * Adapter for a list of LongAbsenceEntry
 */
public class HistoryRowAdapter extends ArrayAdapter {
	
    Context context; 
    int resource;
	ArrayList items;
	
	public HistoryRowAdapter(Context context, int resource, ArrayList items) {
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
			// Built only when convertView is null; recycled rows are assumed to be
			// VipMaxPayoutView because only this adapter creates them.
			row = new VipMaxPayoutView(this.getContext());
		}
		
		LongAbsenceEntry entry =(LongAbsenceEntry)items.get(position);
		if(entry!=null)
		{	
			TextView loto  = ((VipMaxPayoutView)row).loto;
			TextView intervalTime = ((VipMaxPayoutView)row).intervalTime;
			TextView maxThreshold = ((VipMaxPayoutView)row).maxThreshold;		
			TextView missedCount  = ((VipMaxPayoutView)row).missedCount;
			// The local name says missing, but it holds the view bound to the last win date.
			TextView lastMissingDate = ((VipMaxPayoutView)row).lastWinDate;
			
			
			// The loto text is treated as HTML, so any markup in it is rendered as styling.
			loto.setText(Html.fromHtml(entry.getLoto()));
			// Html.fromHtml treats the newline as plain whitespace, so the day count and the note
			// end up on one line separated by a space.
			intervalTime.setText(Html.fromHtml(entry.getIntervalDays() + "\n" + entry.getIntervalNote()));
			// Appending "" turns the number into text; passing an int to setText would be taken as
			// a string resource id.
			maxThreshold.setText(entry.getMaxThreshold() + "");
			missedCount.setText(entry.getMissedCount() + "");
			lastMissingDate.setText(entry.getLastWinDate());
			
			
		}
		// highlight rows with no misses or that are one step from the threshold
		if(entry!=null && entry.getMissedCount()==0)
		{
			((VipMaxPayoutView)row).row.setBackgroundColor(0xffeafde1);
		}else
		if(entry!=null && entry.getMaxThreshold()-entry.getMissedCount() <= 1)
		{
			((VipMaxPayoutView)row).row.setBackgroundColor(0xfffda6aa);
		}
		else if(position%2>0)
			{
				((VipMaxPayoutView)row).row.setBackgroundColor(this.context.getResources().getColor(R.color.color_account_yalow_row));
			}else
			{
				((VipMaxPayoutView)row).row.setBackgroundColor(this.context.getResources().getColor(R.color.white));
			}
		// Example: threshold 10 with 9 misses gives 10 - 9 = 1, so the row takes the second fixed
		// color. Threshold 1 with 0 misses takes the first color instead, because the zero-miss
		// test comes first. A null entry falls through to plain striping.
		return row;
	}
}
