package sysalin.lottery;

import android.content.DialogInterface;

class ItemChoiceListener implements DialogInterface.OnClickListener {
    final SettingsItemClickListener host;
    private final CharSequence[] items;
    ItemChoiceListener(SettingsItemClickListener host, CharSequence[] items) {
        this.host = host;
        this.items = items;
    }
    public void onClick(DialogInterface dialog, int which) {
        host.settingsScreen.notificationText=items[which].toString();
        // The first item maps to notificationSetting 1, which ServiceToggleListener uses to start
        // the service. Every other item maps to 0.
        if(which==0){
            host.settingsScreen.notificationSetting = 1;
        }else{
            host.settingsScreen.notificationSetting = 0;
        }
    }
}
