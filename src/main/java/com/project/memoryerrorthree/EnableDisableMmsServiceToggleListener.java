/*
 * Toggles the boolean "enableDisableMMSService" preference, reading a missing key as true. Turning
 * it off needs confirmation. A warning dialog is shown whose Continue button runs
 * EnableDisableMmsServiceConfirmListener and whose Cancel button runs
 * EnableDisableMmsServiceCancelListener, and nothing changes until one of them is pressed. Turning
 * it on happens at once, but only while the "enableDisable" string is "on". Otherwise a short
 * toast asks the user to enable SMS/MMS filtering first.
 */
package com.project.memoryerrorthree;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class EnableDisableMmsServiceToggleListener implements android.view.View.OnClickListener {
	final MainSettings settings;
	
	EnableDisableMmsServiceToggleListener(MainSettings msettings) {
		settings = msettings;
	}
	
	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor;
		boolean chk; 
		int i;
		
		if (PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.getBoolean("enableDisableMMSService", true)) {
			AlertDialog.Builder disableMMSServiceDialog = new AlertDialog.Builder(settings.mContext);
	
			disableMMSServiceDialog.setIcon(R.drawable.logo);
			disableMMSServiceDialog.setTitle(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Warning));
			disableMMSServiceDialog.setMessage(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Disable_MMS_Service_Warning));
			// Both button listeners receive this listener so they can reach settings and the views
			// to update.
			disableMMSServiceDialog.setPositiveButton(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Continue), new EnableDisableMmsServiceConfirmListener(this));
			disableMMSServiceDialog.setNegativeButton(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Cancel), new EnableDisableMmsServiceCancelListener(this));
			disableMMSServiceDialog.show();
		} else {
			// A missing "enableDisable" key counts as "on", so with nothing stored the MMS service
			// can be turned back on. After EnableDisableConfirmListener writes "off", this branch
			// shows the toast instead.
			if (PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.getString("enableDisable", "on").equals("on"))
			{
				settings.enableDisableMMSServiceCheck.setBackgroundResource(R.drawable.green);
				settings.enableDisableMMSServiceText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.MMS_Service_Filtering_Enabled));
				chk = false;
				i = 0;
				
				// Retry the commit up to five times
				while (!chk && i < 5) {
					editor = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
					editor.putBoolean("enableDisableMMSService", true);
					chk = editor.commit();
					i++;
				}
				
				settings.enableDisableMMSServiceCheck.invalidate();
			} else {
				Toast.makeText(settings.mContext, ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.please_enable_sms_mms_first), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
