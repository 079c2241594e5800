package com.handmark.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import sysalin.lottery.R;

public class RotateLoadingLayout extends LoadingLayout {

	private final Animation f;
	private final Matrix g;

	private final boolean j;

	private float h, i;

	public RotateLoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);
		// attribute 15: rotate the drawable while pulling
		j = attrs.getBoolean(15, true);

		b.setScaleType(ImageView.ScaleType.MATRIX);
		g = new Matrix();
		b.setImageMatrix(g);

		// Two full turns about the image centre every 1200 ms, repeating until d() clears the
		// animation.
		f = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		f.setInterpolator(a);
		f.setDuration(1200);
		f.setRepeatCount(Animation.INFINITE);
		f.setRepeatMode(Animation.RESTART);
	}

	@Override
	public void a(Drawable imageDrawable) {
		if (null != imageDrawable) {
			// Pivot is half the intrinsic size, so a 48x48 drawable gives 24,24. A null drawable
			// keeps the previous pivot.
			h = Math.round(imageDrawable.getIntrinsicWidth() / 2f);
			i = Math.round(imageDrawable.getIntrinsicHeight() / 2f);
		}
	}

	@Override
	protected void a() {
		// NO-OP
	}

	@Override
	protected void a(float scale) {
		float angle;
		if (j) {
			// 90 degrees per unit of scale, so a scale of 1 gives a quarter turn.
			angle = scale * 90f;
		} else {
			// Otherwise no rotation until scale 0.5, then up to 180 at scale 1. For example, scale
			// 0.75 gives 270 - 180 = 90.
			angle = Math.max(0f, Math.min(180f, scale * 360f - 180f));
		}

		g.setRotate(angle, h, i);
		b.setImageMatrix(g);
	}

	@Override
	protected void b() {
		b.startAnimation(f);
	}

	@Override
	protected void c() {
		// NO-OP
	}

	@Override
	protected void d() {
		b.clearAnimation();
		// Resets the matrix so the next pull starts unrotated.
		e();
	}

	@Override
	protected int getDefaultDrawableResId() {
		return R.drawable.default_ptr_rotate;
	}

	private void e() {
		// g is null only until the constructor assigns it.
		if (null != g) {
			g.reset();
			b.setImageMatrix(g);
		}
	}

}
