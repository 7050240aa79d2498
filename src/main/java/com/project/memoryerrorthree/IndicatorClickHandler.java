/*
 * Callbacks for clicks on the first, second and third indicator areas.
 */
package com.project.memoryerrorthree;

import android.view.View;

public interface IndicatorClickHandler {

	void onFirstClick(View view);
    
    void onSecondClick(View view);
    
    void onThirdClick(View view);
}
