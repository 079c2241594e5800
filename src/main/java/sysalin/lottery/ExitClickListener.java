/*
 * Dialog button handler that closes the owning activity; the pressed button is ignored, so any
 * button exits.
 */
package sysalin.lottery;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
