package sysalin.lottery;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the dialog is closed; the activity is left running.
        dialog.dismiss();
    }

}
