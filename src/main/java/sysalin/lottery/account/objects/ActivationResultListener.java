/*
 * Closes the activation result dialog and, when the parsed status equals SUCCESS in any letter
 * case, also finishes the activation screen.
 */
package sysalin.lottery.account.objects;

import android.content.DialogInterface;

class ActivationResultListener implements DialogInterface.OnClickListener {
    final SmsActivationReceiver receiver;

    ActivationResultListener(SmsActivationReceiver smsReceiver) {
        super();
        receiver = smsReceiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        if (receiver.activity.status.toUpperCase().equals("SUCCESS")) {
            receiver.activity.activity.finish();
        }
    }
}
