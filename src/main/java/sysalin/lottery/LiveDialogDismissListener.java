/*
 * Dismisses the dialog whichever button is pressed; the live screen reference is stored but not
 * read.
 */
package sysalin.lottery;

import android.content.DialogInterface;

class LiveDialogDismissListener implements android.content.DialogInterface.OnClickListener {
	
	LiveDialogDismissListener(lottery_live_detail l){
		this.screen = l;
	}
	
	final lottery_live_detail screen;
    public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();                
    }
}
