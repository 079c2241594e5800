/*
 * Handles OK on the SMS timeout error dialog; onClick does nothing, so the dialog just closes.
 */
package sysalin.lottery.account.objects;

import android.content.DialogInterface;

class SmsErrorDialogListener implements DialogInterface.OnClickListener {
    final SmsTimeoutTimer timer;

    SmsErrorDialogListener(SmsTimeoutTimer timeoutTimer) {
        super();
        timer = timeoutTimer;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
