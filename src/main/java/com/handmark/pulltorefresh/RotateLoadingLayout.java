/*
 * Turns the loading drawable around its centre. While the user pulls, a matrix rotates the image
 * in step with the pull scale. While refreshing, an endless rotate animation spins it. On reset,
 * the animation is cleared and the matrix goes back to identity. The matrix pivot comes from the
 * intrinsic size of whichever drawable was last set.
 */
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

	private final Animation rotateAnimation;
	private final Matrix headerImageMatrix;

	private final boolean rotateDrawableWhilePulling;

	private float rotationPivotX, rotationPivotY;

	public RotateLoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);
		// attribute 15: rotate the drawable while pulling
		rotateDrawableWhilePulling = attrs.getBoolean(15, true);

		// ImageView applies setImageMatrix only with the MATRIX scale type, so this must be set
		// before the pull rotation can show.
		headerImage.setScaleType(ImageView.ScaleType.MATRIX);
		headerImageMatrix = new Matrix();
		headerImage.setImageMatrix(headerImageMatrix);

		// Two full turns about the image centre every 1200 ms, repeating until resetImpl() clears the
		// animation.
		rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(animationInterpolator);
		rotateAnimation.setDuration(1200);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
	}

	@Override
	public void onLoadingDrawableSet(Drawable imageDrawable) {
		if (null != imageDrawable) {
			// The pivot is the drawable's centre in its own pixels: a 48×33 drawable gives 24 and
			// 17, because 16.5 rounds up. A null drawable keeps the previous pivot, which is 0,0
			// before any drawable is set.
			rotationPivotX = Math.round(imageDrawable.getIntrinsicWidth() / 2f);
			rotationPivotY = Math.round(imageDrawable.getIntrinsicHeight() / 2f);
		}
	}

	@Override
	protected void pullToRefreshImpl() {
		// NO-OP
	}

	@Override
	protected void onPullImpl(float scale) {
		float angle;
		// With rotation while pulling, the angle grows by 90° per unit of scale, so scale 0.5
		// gives 45°. Otherwise the image stays at 0° up to scale 0.5 and then rises to 180° at
		// scale 1: scale 0.75 gives 90°, and any larger scale is held at 180°.
		if (rotateDrawableWhilePulling) {
			angle = scale * 90f;
		} else {
			angle = Math.max(0f, Math.min(180f, scale * 360f - 180f));
		}

		headerImageMatrix.setRotate(angle, rotationPivotX, rotationPivotY);
		headerImage.setImageMatrix(headerImageMatrix);
	}

	@Override
	protected void refreshingImpl() {
		headerImage.startAnimation(rotateAnimation);
	}

	@Override
	protected void releaseToRefreshImpl() {
		// NO-OP
	}

	@Override
	protected void resetImpl() {
		// Clearing the animation and then resetting the matrix means the next pull starts from an
		// upright image instead of the last spin or pull angle.
		headerImage.clearAnimation();
		resetImageRotation();
	}

	@Override
	protected int getDefaultDrawableResId() {
		return R.drawable.default_ptr_rotate;
	}

	private void resetImageRotation() {
		// headerImageMatrix is null only until the constructor assigns it.
		if (null != headerImageMatrix) {
			headerImageMatrix.reset();
			headerImage.setImageMatrix(headerImageMatrix);
		}
	}

}
