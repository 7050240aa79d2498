/*
 * Runs when the user confirms the MMS service warning shown by
 * EnableDisableMmsServiceToggleListener, and turns off only the "enableDisableMMSService"
 * preference. It sets the check to red and the label to the disabled text, commits false with up
 * to five attempts, and then invalidates the check so it redraws.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class EnableDisableMmsServiceConfirmListener implements android.content.DialogInterface.OnClickListener {
	final EnableDisableMmsServiceToggleListener toggleListener;
	
	EnableDisableMmsServiceConfirmListener(EnableDisableMmsServiceToggleListener listener) {
		toggleListener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor editor;
		boolean chk; 
		int i;

		toggleListener.settings.enableDisableMMSServiceCheck.setBackgroundResource(R.drawable.red);
		toggleListener.settings.enableDisableMMSServiceText.setText(ResourcesCache.getInstance(toggleListener.settings.mContext.getApplicationContext()).resources.getString(R.string.MMS_Service_Filtering_Disabled));
		chk = false;
		i = 0;
		
		// Retry the commit up to five times
		while (!chk && i < 5) {
			editor = PreferencesCache.getInstance(toggleListener.settings.mContext.getApplicationContext()).preferences.edit();
			// The "enableDisable" SMS/MMS setting is not touched here.
			editor.putBoolean("enableDisableMMSService", false);
			chk = editor.commit();
			i++;
		}
		
		toggleListener.settings.enableDisableMMSServiceCheck.invalidate();
	}
}
