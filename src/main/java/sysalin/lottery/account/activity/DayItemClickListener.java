/*
 * Opens MessageByCustomerLoto for the tapped row of the by-day list. It passes the row's id,
 * nickname, play date, number list and day point total as extras.
 */
package sysalin.lottery.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import sysalin.lottery.account.objects.CustomerLoto;
import sysalin.lottery.discussion.MessageByCustomerLoto;

class DayItemClickListener implements AdapterView.OnItemClickListener {
	final Account_CustomerLoto_ByDay day;
	
	DayItemClickListener(Account_CustomerLoto_ByDay day){
		this.day = day;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int docID, long rowID){
		// the list has a header row, so positions are shifted by one
		CustomerLoto customerLoto = day.adapter.getRowAt((int)(docID-1));
	 	// If no row comes back for the position, the tap does nothing.
	 	if (customerLoto != null) {
	 		Intent intent = new Intent(day, MessageByCustomerLoto.class);
	 		// These extra keys are the names the opened activity has to read, so renaming one here
	 		// breaks that lookup.
	 		intent.putExtra("CustomerLotoId", customerLoto.getCustomerLotoId());
	 		intent.putExtra("CustomerNick", customerLoto.getCustomerNick());
	 		intent.putExtra("PlayDate", customerLoto.getPlayDate());
	 		intent.putExtra("LotoList", customerLoto.getLotoList());
	 		intent.putExtra("DayPointTotal", customerLoto.getDayPointTotal());
	 		
	 		day.startActivity(intent);
	 	}
	}
}
