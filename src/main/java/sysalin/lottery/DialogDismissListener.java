/*
 * Dismisses the dialog whichever button is pressed; the screen reference is kept but not read.
 */
package sysalin.lottery;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
    final lottery_detail_title_tn screen ;

    DialogDismissListener(lottery_detail_title_tn screen) {
        this.screen = screen;            
    }

       public void onClick(DialogInterface dialog, int which) {
             dialog.dismiss();                
       }
  }
