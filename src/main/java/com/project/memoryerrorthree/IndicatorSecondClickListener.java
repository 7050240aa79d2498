/*
 * Forwards a click on the second indicator area to mOnClickHandler.onSecondClick. It passes the
 * indicator rather than the clicked view and ignores the click when no handler is set.
 */
package com.project.memoryerrorthree;

import android.view.View;

class IndicatorSecondClickListener implements View.OnClickListener {
	final ViewPagerIndicator indicator;
    
    IndicatorSecondClickListener(ViewPagerIndicator indicator) {
    	this.indicator = indicator;
    }
    
    @Override
    public void onClick(View view) {
    	if (this.indicator.mOnClickHandler != null) {
    		this.indicator.mOnClickHandler.onSecondClick(indicator);
    	}
    }
}
