/*
 * Applies the text size chosen for the detail screen: it sets the size, saves it, rebinds the list
 * and then adjusts the prices list height.
 */
package sysalin.lottery;

import android.content.DialogInterface;
import android.widget.SeekBar;

import sysalin.common.DisplayHelper;
import sysalin.common.PrefsHelper;

class TextSizeDialogListener implements android.content.DialogInterface.OnClickListener {
		final lottery_detail_title_tn screen;
	    private final SeekBar seekBar;

	    TextSizeDialogListener(lottery_detail_title_tn screen, SeekBar seekBar) {
	    	this.screen = screen;
	        this.seekBar = seekBar;
	    }

	    public void onClick(DialogInterface dialog, int which) {
	        screen.textSize = seekBar.getProgress();
	        // The "text_size" key keeps the chosen size for later use.
	        PrefsHelper.saveInt(screen,"text_size",screen.textSize);
			screen.adapter.notifyDataSetChanged();
	               
			// This follows notifyDataSetChanged so the height helper works on rows rebound at the
			// new size.
			DisplayHelper.fixListViewHeight(screen.pricesList);
	    }

	}
