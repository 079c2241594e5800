/*
 * Receives item clicks from the screen's list; the handler takes no action for any position.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

class DreamItemClickListener implements AdapterView.OnItemClickListener {
	final lottery_dream screen;
	DreamItemClickListener(lottery_dream d){
		this.screen = d;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
