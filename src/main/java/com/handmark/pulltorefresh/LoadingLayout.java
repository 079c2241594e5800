/*
 * Builds a centred row of image and label inside a frame. The label text is either a pull/release
 * pair picked by Mode or a fixed loading text. Each set(State) call updates the label and then
 * hands the image work to one of the abstract Impl hooks that a subclass supplies.
 * PullToRefreshBase calls set from setState and calls onPullImpl while the user drags.
 */
package com.handmark.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header or footer of a refresh view: an image and a label, changed with the State.
 */
public abstract class LoadingLayout extends FrameLayout {

	protected final Interpolator animationInterpolator = new LinearInterpolator();
	/**
	 * Protected so subclasses can animate or swap the image; it already holds the default drawable
	 * when onLoadingDrawableSet runs.
	 */
	protected final ImageView headerImage;
	private final TextView label;
	/**
	 * Chosen once from the Mode: PULL_FROM_END gets one pair, every other Mode gets the other
	 * pair.
	 */
	private final String pullLabel, releaseLabel;

	public LoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
		super(context);
		boolean end = mode == Mode.PULL_FROM_END;
		pullLabel = end ? "Kéo lên để tải thêm" : "Kéo xuống để làm mới";
		releaseLabel = end ? "Thả ra để tải thêm" : "Thả ra để làm mới";
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		headerImage = new ImageView(context);
		label = new TextView(context);
		// Gap of 10 dp between image and label, rounded to pixels; at density 2 that is 20 px.
		label.setPadding(Math.round(10 * getResources().getDisplayMetrics().density), 0, 0, 0);
		label.setText(pullLabel);
		row.addView(headerImage);
		row.addView(label);
		addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// These hooks run inside the superclass constructor, before the subclass's own field
		// initializers, so getDefaultDrawableResId and onLoadingDrawableSet must not depend on
		// subclass fields.
		Drawable drawable = context.getResources().getDrawable(getDefaultDrawableResId());
		headerImage.setImageDrawable(drawable);
		onLoadingDrawableSet(drawable);
	}

	/**
	 * The label is set first, then exactly one hook runs; REFRESHING, MANUAL_REFRESHING and any
	 * other State not matched below fall through to refreshingImpl.
	 */
	final void set(State state) {
		label.setText(state == State.RELEASE_TO_REFRESH ? releaseLabel
				: state == State.REFRESHING || state == State.MANUAL_REFRESHING ? "Đang tải dữ liệu..." : pullLabel);
		if (state == State.RESET)
			resetImpl();
		else if (state == State.PULL_TO_REFRESH)
			pullToRefreshImpl();
		else if (state == State.RELEASE_TO_REFRESH)
			releaseToRefreshImpl();
		else
			refreshingImpl();
	}

	public abstract void onLoadingDrawableSet(Drawable imageDrawable);

	protected abstract void pullToRefreshImpl();

	/**
	 * scale is the pulled distance divided by the layout height, as PullToRefreshBase computes it,
	 * so 1.0 means pulled exactly one layout height.
	 */
	protected abstract void onPullImpl(float scale);

	protected abstract void refreshingImpl();

	protected abstract void releaseToRefreshImpl();

	protected abstract void resetImpl();

	protected abstract int getDefaultDrawableResId();
}
