/*
 * Turns the chosen option into the settings flag chatNotify: index 0 sets it true, and any other
 * index sets it false.
 */
package sysalin.lottery;

import android.content.DialogInterface;

class BooleanOptionListener implements DialogInterface.OnClickListener {
    final SettingsItemClickListener host;
    BooleanOptionListener(SettingsItemClickListener host) {
        this.host = host;
    }
    public void onClick(DialogInterface dialog, int id) {
        host.settingsScreen.chatNotify = id == 0;
    }
}
