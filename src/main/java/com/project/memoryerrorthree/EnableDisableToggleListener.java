/*
 * Toggles the "enableDisable" string preference, reading a missing key as "on". While filtering is
 * on, a click only shows a warning dialog. Its Continue button runs EnableDisableConfirmListener,
 * which does the disabling, and its Cancel button runs EnableDisableCancelListener. While
 * filtering is off, a click turns it back on at once: it recolours the check green, sets the
 * enabled label and commits "on" with up to five attempts.
 */
package com.project.memoryerrorthree;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class EnableDisableToggleListener implements android.view.View.OnClickListener {
	final MainSettings settings;
	
	EnableDisableToggleListener(MainSettings msettings) {
		settings = msettings;
	}
	
	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor;
		boolean chk; 
		int i;
		
		if (PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.getString("enableDisable", "on").equals("on"))
		{
			AlertDialog.Builder disableSMSServiceDialog = new AlertDialog.Builder(settings.mContext);
	
			disableSMSServiceDialog.setIcon(R.drawable.logo);
			disableSMSServiceDialog.setTitle(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Warning));
			disableSMSServiceDialog.setMessage(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Disable_Filtering_Warning));
			disableSMSServiceDialog.setPositiveButton(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Continue), new EnableDisableConfirmListener(this));
			disableSMSServiceDialog.setNegativeButton(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Cancel), new EnableDisableCancelListener(this));
			disableSMSServiceDialog.show();
		} else {
			// Re-enabling writes only "enableDisable". The additional SMS security and MMS service
			// settings that the confirm step turned off stay off until each is toggled on
			// separately.
			settings.enableDisableCheck.setBackgroundResource(R.drawable.green);
			settings.enableDisableText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.SMS_MMS_Filtering_Enabled));
			chk = false;
			i = 0;
			
			// Retry the commit up to five times
			while (!chk && i < 5) {
				editor = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
				editor.putString("enableDisable", "on");
				chk = editor.commit();
				i++;
			}
			
			settings.enableDisableCheck.invalidate();
		}
	}
}
