/*
 * Applies the text size chosen on a SeekBar dialog to the live detail screen when the dialog
 * button is pressed.
 */
package sysalin.lottery;

import android.content.DialogInterface;
import android.widget.SeekBar;

import sysalin.common.PrefsHelper;

class LiveTnTextSizeListener implements DialogInterface.OnClickListener {
    /**
     * The dialog's slider. Its progress value is used directly as textSize, with no scaling.
     */
    private final SeekBar seekBar;
    final lottery_live_detail_tn activity;

    LiveTnTextSizeListener(final lottery_live_detail_tn activity, SeekBar seekBar) {
        this.activity = activity;
        this.seekBar = seekBar;
    }

    /**
     * The button index is ignored, so any button wired to this listener applies the size.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Stores the chosen size, saves it under "text_size", then redraws the cached results so
        // the new size shows at once.
        this.activity.textSize = seekBar.getProgress();
        PrefsHelper.saveInt(activity, "text_size", this.activity.textSize);
        this.activity.showResults(activity.cachedLists);
    }
}
