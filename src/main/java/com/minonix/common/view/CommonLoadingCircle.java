/*
 * Shows a spinner image that turns endlessly around its centre at a constant speed. Both
 * constructors call setUp. It supplies a default image when none was given, builds one reusable
 * RotateAnimation, and starts it if the view is visible. After that, changes to this view's own
 * visibility start or stop the rotation. startLoading does nothing while an animation is already
 * attached, so repeated calls never restart the turn.
 */
package com.minonix.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.minonix.common.DrawableRes;

public class CommonLoadingCircle extends ImageView {
	/**
	 * Milliseconds per full 360-degree turn.
	 */
	private final int loadingDuration = 1000;
	private RotateAnimation animation;

	public CommonLoadingCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		setUp();
	}

	public CommonLoadingCircle(Context context) {
		super(context);
		setUp();
	}

	private final void setUp() {
		// An image set through layout attributes is already applied by the super constructor and
		// is kept.
		if (getDrawable() == null) {
			setImageResource(DrawableRes.common_loading_circle2);
		}
		initAnimation();
		if (getVisibility() == VISIBLE) {
			startLoading();
		}
	}

	private void initAnimation() {
		// Pivot at half the view's width and height makes the image spin in place around its
		// centre.
		animation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,
				0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
		animation.setFillEnabled(true);// 在动画执行到第一帧时，应用将旋转角度
		animation.setFillAfter(true);// 动画结束后，静止在某个角度
		animation.setInterpolator(new LinearInterpolator());// 线性插入器，保存动画平稳过渡。
		animation.setDuration(loadingDuration);
		animation.setRepeatCount(RotateAnimation.INFINITE);
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Only visibility changes of this view itself matter; an ancestor's change arrives with a
		// different changedView and is ignored.
		if (this == changedView) {
			if (visibility == VISIBLE) {
				startLoading();
			} else {
				stopLoading();
			}
		}
	}

	public void startLoading() {
		Animation ani = getAnimation();
		// Skipping when an animation is attached avoids jumping back to 0 degrees; stopLoading
		// clears it, so the next start works again.
		if (null == ani) {
			startAnimation(animation);
		}
	}

	public void stopLoading() {
		this.clearAnimation();
	}

}
