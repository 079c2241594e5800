/*
 * Dialog button handler for MainActivity that closes the dialog it is attached to.
 */
package sysalin.lottery;

import android.content.DialogInterface;

class MainDismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Stored but never used by onClick.
     */
    final MainActivity activity;

    MainDismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the dialog is closed; the activity is left running.
        dialog.dismiss();
    }

}
