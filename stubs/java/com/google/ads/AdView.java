// Stand-in for the old AdMob SDK's AdView: a plain view that shows no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing here, unlike the AdMob AdView, which requests and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
