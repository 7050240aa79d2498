/*
 * Base view that maps a part number from 0 to 2 onto one of three part listeners, each built with
 * a reference to this indicator.
 */
package com.project.memoryerrorthree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pager indicator made of three parts, one per page. A tap on a part goes through its
 * Indicator{First,Second,Third}ClickListener to mOnClickHandler.
 */
public class ViewPagerIndicator extends View {

	/**
	 * Null until setOnClickHandler is called.
	 */
	IndicatorClickHandler mOnClickHandler;

	/**
	 * The array index is the part number: 0 is the first listener, 1 the second and 2 the third.
	 */
	private final View.OnClickListener[] partClickListeners = {
			new IndicatorFirstClickListener(this),
			new IndicatorSecondClickListener(this),
			new IndicatorThirdClickListener(this) };

	public ViewPagerIndicator(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnClickHandler(final IndicatorClickHandler handler) {
		mOnClickHandler = handler;
	}

	/**
	 * Called by the drawing subclass when part 0, 1 or 2 was tapped.
	 */
	protected void onPartClick(final int part) {
		// Any part outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		partClickListeners[part].onClick(this);
	}
}
