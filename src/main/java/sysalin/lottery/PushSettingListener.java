package sysalin.lottery;

import android.content.DialogInterface;

import sysalin.common.PrefsHelper;

class PushSettingListener implements DialogInterface.OnClickListener {
    final SettingsItemClickListener host;
    private final boolean chose_in_rung;

    PushSettingListener(SettingsItemClickListener host, boolean chose_in_rung) {
        this.host = host;
        this.chose_in_rung = chose_in_rung;
    }
    public void onClick(DialogInterface dialog, int id) {
        host.settingsScreen.saveSettings();
        // Settings are saved in every case. Registration is sent only when chatNotify now
        // differs from the value given at construction, and it uses the stored push token.
        if(chose_in_rung != host.settingsScreen.chatNotify){
            new RegisterNotifyTask(host.settingsScreen).execute(
                    PrefsHelper.readString(host.settingsScreen, "push_token", ""),
                    host.settingsScreen.chatNotify?"1":"0");
        }

        return;
    }
}
