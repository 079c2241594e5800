package sysalin.lottery;

import android.content.DialogInterface;
import android.content.Intent;

import sysalin.lottery.services.TuongThuatXoso;

class ServiceToggleListener implements DialogInterface.OnClickListener {

    final SettingsItemClickListener host;

    ServiceToggleListener(SettingsItemClickListener host) {

        this.host = host;
    }

    public void onClick(DialogInterface dialog, int id) {
        host.settingsScreen.saveSettings();

        // setting 0 stops the running service, 1 starts it if not running
        if(host.settingsScreen.notificationSetting== 0 || host.settingsScreen.isServiceRunning(TuongThuatXoso.class))
        {

            // A stop is sent only when the setting is 0 and the service is running. If the setting
            // is 1 and the service already runs, nothing is done.
            if(host.settingsScreen.notificationSetting==0 && host.settingsScreen.isServiceRunning(TuongThuatXoso.class)){

                host.settingsScreen.stopService((new Intent(host.settingsScreen.getBaseContext(),TuongThuatXoso.class)));

            }
        }else{
            // This is reached only when the setting is 1 and the service is not running.
            host.settingsScreen.startService((new Intent(host.settingsScreen.getBaseContext(),TuongThuatXoso.class)));

        }

        return;
    }
}
