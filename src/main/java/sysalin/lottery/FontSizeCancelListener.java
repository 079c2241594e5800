/*
 * Closes the font-size dialog and does nothing else, so the seek bar's position is dropped and the
 * stored text size stays as it was.
 */
package sysalin.lottery;

import android.content.DialogInterface;

class FontSizeCancelListener implements DialogInterface.OnClickListener {
    final SettingsItemClickListener settingsScreen;

    FontSizeCancelListener(SettingsItemClickListener screen) {
        settingsScreen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
