/*
 * Copies each checkbox tap in the region dialog straight onto the settings activity: the tapped
 * row's label picks one of three region flags, and that flag takes the new checked state.
 */
package sysalin.lottery;

import android.content.DialogInterface;

class RegionChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    private final CharSequence[] choiceLabels;
    final SettingsItemClickListener settingsScreen;

    RegionChoiceListener(SettingsItemClickListener screen, CharSequence[] labels) {
        settingsScreen = screen;
        choiceLabels = labels;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

        // which indexes the same label array the dialog was built from. A label matching none of
        // the three texts leaves every flag unchanged.
        if (choiceLabels[which].toString() == "Miền Bắc") {
            settingsScreen.settingsScreen.northRegion = isChecked;
        }

        if (choiceLabels[which].toString() == "Miền Trung") {
            settingsScreen.settingsScreen.midRegion = isChecked;
        }

        if (choiceLabels[which].toString() == "Miền Nam") {
            settingsScreen.settingsScreen.southRegion = isChecked;
        }
    }
}
