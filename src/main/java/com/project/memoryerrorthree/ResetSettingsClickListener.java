/*
 * Shows a warning dialog when the reset-settings control is clicked. Continue is wired to
 * ResetConfirmListener, which starts the background clear, and Cancel to ResetCancelListener,
 * which does nothing. Both receive this listener so later steps can reach MainSettings through it.
 * The title, message and button labels all come from ResourcesCache.
 */
package com.project.memoryerrorthree;

import android.view.View;

import com.project.cache.ResourcesCache;
import com.project.contactlistdialogs.AppDialog;

class ResetSettingsClickListener implements View.OnClickListener {
	final MainSettings settings;

	ResetSettingsClickListener(MainSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		AppDialog alertDialog = new AppDialog(settings.mContext);
		alertDialog.setTitle(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Warning));
		alertDialog.setMessage(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.reset_settings_to_default_message));
		alertDialog.setPositiveButton(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Continue), new ResetConfirmListener(this));
		alertDialog.setNegativeButton(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Cancel), new ResetCancelListener(this));
		alertDialog.show();
	}
}
