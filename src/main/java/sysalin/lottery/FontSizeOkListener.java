/*
 * Handles OK in the font-size dialog by copying the seek bar's current position, from 0 to 40,
 * into the settings activity's textSize and then calling saveSettings.
 */
package sysalin.lottery;

import android.content.DialogInterface;
import android.widget.SeekBar;

class FontSizeOkListener implements DialogInterface.OnClickListener {
    final SettingsItemClickListener settingsScreen;
    private final SeekBar seekBar;

    FontSizeOkListener(SettingsItemClickListener screen, SeekBar bar) {
        settingsScreen = screen;
        seekBar = bar;

    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The assignment has to come first because saveSettings is called right after it and
        // should see the new value.
        settingsScreen.settingsScreen.textSize = seekBar.getProgress();
        settingsScreen.settingsScreen.saveSettings();
    }
}
