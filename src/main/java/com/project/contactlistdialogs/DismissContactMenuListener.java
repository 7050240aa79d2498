/*
 * Dismisses a ContactMenuDialog when its slide-out animation ends; the start and repeat callbacks
 * do nothing.
 */
package com.project.contactlistdialogs;

import android.view.animation.Animation;

class DismissContactMenuListener implements Animation.AnimationListener 
{
	final ContactMenuDialog menu;
	/**
	 * Only this field is read; onBackPressed passes the same dialog for both constructor
	 * arguments.
	 */
	private final ContactMenuDialog dialog;

	DismissContactMenuListener(ContactMenuDialog contactMenuDialog, ContactMenuDialog dialog)
	{
		this.menu = contactMenuDialog;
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
