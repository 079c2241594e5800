/*
 * Each click alternates the scroll position between x 0 and the panel's measured width, makes the
 * panel visible, and inverts the static MainActivity.menuOpen flag.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.HorizontalScrollView;

class ScrollToggleListener implements View.OnClickListener  {
	
	boolean expanded = false;
	HorizontalScrollView scrollView;
	View panel;

	public ScrollToggleListener(HorizontalScrollView scroll, View panel) {
		this.scrollView = scroll;
		this.panel = panel;
	}
	@Override
	public void onClick(View v) {
		int offset = panel.getMeasuredWidth();
		this.panel.setVisibility(View.VISIBLE);
		// The first click, with expanded false, scrolls to 0; the next scrolls to the panel width,
		// and so on.
		if (!expanded) {
			scrollView.smoothScrollTo(0, 0);
		} else {
			scrollView.smoothScrollTo(offset, 0);
		}
		expanded = !expanded;
		
		// menuOpen is static, so this inversion is shared across all instances and is not tied to
		// this listener's own expanded flag.
		if(MainActivity.menuOpen)
			MainActivity.menuOpen = false;
		else
			MainActivity.menuOpen = true;
	}
}
