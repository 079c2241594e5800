/*
 * Dialog button listener that closes the dialog whichever button was pressed, and does nothing
 * else.
 */
package sysalin.lottery;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final lottery_live_detail_tn activity;
    DismissDialogListener(final lottery_live_detail_tn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
