/*
 * Dismisses a CustomOrImportDialog when its slide-out animation ends; the start and repeat
 * callbacks do nothing.
 */
package com.project.contactlistdialogs;

import android.view.animation.Animation;

class DismissCustomOrImportListener implements Animation.AnimationListener 
{
	final CustomOrImportDialog menu;
	/**
	 * Only this field is read; both callers pass the same dialog for both constructor arguments.
	 */
	private final CustomOrImportDialog dialog;

	DismissCustomOrImportListener(CustomOrImportDialog customOrImportDialog, CustomOrImportDialog dialog)
	{
		this.menu = customOrImportDialog;
		this.dialog = dialog;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) 
	{
		// The isShowing check skips a dialog that was already dismissed.
		if(dialog!=null && dialog.isShowing())
		{
			dialog.dismiss();
		}
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}



}
