/*
 * Closes the region dialog without calling saveSettings, and leaves the region flags as
 * RegionChoiceListener already set them during checkbox taps.
 */
package sysalin.lottery;

import android.content.DialogInterface;

class RegionCancelListener implements DialogInterface.OnClickListener {
    final SettingsItemClickListener settingsScreen;

    RegionCancelListener(SettingsItemClickListener screen) {
        this.settingsScreen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
