/*
 * Handles OK in the region dialog by refusing to save when all three region flags are off, showing
 * an error toast instead, and otherwise calling saveSettings.
 */
package sysalin.lottery;

import android.content.DialogInterface;

class RegionOkListener implements DialogInterface.OnClickListener {
    final SettingsItemClickListener settingsScreen;

    RegionOkListener(SettingsItemClickListener screen) {
        settingsScreen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // At least one region must be on. If the user unchecks all three, the flags stay off in
        // memory but nothing is saved.
        if (!(settingsScreen.settingsScreen.northRegion) && !(settingsScreen.settingsScreen.midRegion) && !(settingsScreen.settingsScreen.southRegion)) {
            settingsScreen.settingsScreen.showToast("Lỗi, Chưa có vùng nào được chọn");
        } else {
            settingsScreen.settingsScreen.saveSettings();
        }
    }
}
