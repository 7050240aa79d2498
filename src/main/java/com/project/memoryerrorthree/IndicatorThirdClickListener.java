/*
 * Forwards a click on the third indicator area to mOnClickHandler.onThirdClick. It passes the
 * indicator rather than the clicked view and ignores the click when no handler is set.
 */
package com.project.memoryerrorthree;

import android.view.View;

class IndicatorThirdClickListener implements View.OnClickListener {
	final ViewPagerIndicator indicator;
    
    IndicatorThirdClickListener(ViewPagerIndicator indicator) {
    	this.indicator = indicator;
    }
    
    @Override
    public void onClick(View view) {
    	if (this.indicator.mOnClickHandler != null) {
    		this.indicator.mOnClickHandler.onThirdClick(indicator);
    	}
    }
}
