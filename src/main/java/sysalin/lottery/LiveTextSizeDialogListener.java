/*
 * Applies the text size chosen on the live screen's seek bar: it sets the screen's text size,
 * saves it and redraws the results.
 */
package sysalin.lottery;

import android.content.DialogInterface;
import android.widget.SeekBar;

import sysalin.common.PrefsHelper;

class LiveTextSizeDialogListener implements android.content.DialogInterface.OnClickListener {
		final lottery_live_detail screen;
	    private final SeekBar seekBar;

	    LiveTextSizeDialogListener(lottery_live_detail screen, SeekBar seekBar) {
	        this.screen = screen;
	        this.seekBar = seekBar;
	    }

	    public void onClick(DialogInterface dialog, int which) {
	        screen.textSize = seekBar.getProgress();
	        // Saved under "text_size" so the value is kept for later use; the redraw comes after
	        // the field is set so it picks up the new size.
	        PrefsHelper.saveInt(screen,"text_size",screen.textSize);
			screen.refreshResults();
	    }

	}
