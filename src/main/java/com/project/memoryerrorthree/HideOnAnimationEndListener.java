/*
 * Animation listener that sets its view to GONE once the animation ends, so the view no longer
 * takes layout space; start and repeat events are ignored.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {

	private final View view;

	HideOnAnimationEndListener(final View view) {
		super();
		this.view = view;
	}

	public void onAnimationEnd(final Animation animation) {
		view.setVisibility(View.GONE);
	}

	public void onAnimationRepeat(final Animation animation) {

	}

	public void onAnimationStart(final Animation animation) {

	}

}
