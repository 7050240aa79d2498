/*
 * Forwards a click on the first indicator area to the indicator's mOnClickHandler as onFirstClick.
 * It passes the indicator instead of the clicked view, and with no handler set the click is
 * ignored.
 */
package com.project.memoryerrorthree;

import android.view.View;

class IndicatorFirstClickListener implements View.OnClickListener {
	final ViewPagerIndicator indicator;
    
    IndicatorFirstClickListener(ViewPagerIndicator indicator) {
    	this.indicator = indicator;
    }
    
    @Override
    public void onClick(View view) {
    	if (this.indicator.mOnClickHandler != null) {
    		this.indicator.mOnClickHandler.onFirstClick(indicator);
    	}
    }
}
