/*
 * Copies the checked state of a tapped item in a multi-choice dialog to a settings flag. The flag
 * is chosen by testing the item's label against "Rung" and "Chuông", and OptionsConfirmListener
 * later folds both flags into vibrateSetting.
 */
package sysalin.lottery;

import android.content.DialogInterface;

class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final SettingsItemClickListener host;
    private final CharSequence[] items;

    MultiChoiceListener(SettingsItemClickListener host, CharSequence[] items) {
        this.host = host;
        this.items = items;
    }
    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if(items[which].toString()=="Rung")
            host.settingsScreen.dataLoaded=isChecked;
        if(items[which].toString()=="Chuông")
            host.settingsScreen.refreshing=isChecked;
    }
}
