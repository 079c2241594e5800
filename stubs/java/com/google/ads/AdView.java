// Stand-in for the old AdMob SDK's AdView (ProGuard name a() = destroy): a plain view that keeps the last request.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {

	private AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	public void a() {
		request = null;
	}
}
