/*
 * On confirm, encodes the two flags set by MultiChoiceListener as a single vibrateSetting value
 * and saves the settings.
 */
package sysalin.lottery;

import android.content.DialogInterface;

class OptionsConfirmListener implements DialogInterface.OnClickListener {
    final SettingsItemClickListener host;
    OptionsConfirmListener(SettingsItemClickListener host) {
        this.host = host;
    }
    public void onClick(DialogInterface dialog, int id) {
        // Both flags give 0, only dataLoaded gives 1, only refreshing gives 2 and neither gives 3;
        // for example, dataLoaded true and refreshing false yields 1.
        if(host.settingsScreen.dataLoaded && host.settingsScreen.refreshing)
            host.settingsScreen.vibrateSetting = 0;
        else if(host.settingsScreen.dataLoaded)//rung
            host.settingsScreen.vibrateSetting=1;
        else if(host.settingsScreen.refreshing)
            host.settingsScreen.vibrateSetting=2;
        else
            host.settingsScreen.vibrateSetting=3;

        host.settingsScreen.saveSettings();
    }
}
