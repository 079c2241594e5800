/*
 * Dismisses the dialog on any button click and leaves every setting of the settings screen
 * untouched.
 */
package sysalin.lottery;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final SettingsItemClickListener host;
    DismissClickListener(SettingsItemClickListener host) {
        this.host = host;
    }

    public void onClick(DialogInterface dialog,int id) {
        dialog.dismiss();
    }
}
