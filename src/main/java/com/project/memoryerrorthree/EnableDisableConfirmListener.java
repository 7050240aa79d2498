/*
 * Runs when the user confirms the disable-filtering warning raised by EnableDisableToggleListener.
 * It turns off three settings at once: "enableDisable" becomes "off", and the
 * "additional_sms_security" and "enableDisableMMSService" booleans become false. Each setting's
 * check is set to red and its label to the disabled text. The views are reached through the toggle
 * listener's settings reference.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class EnableDisableConfirmListener implements android.content.DialogInterface.OnClickListener {
	final EnableDisableToggleListener toggleListener;
	
	EnableDisableConfirmListener(EnableDisableToggleListener listener) {
		toggleListener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor editor;
		boolean chk; 
		int i;
		
		toggleListener.settings.enableDisableCheck.setBackgroundResource(R.drawable.red);
		toggleListener.settings.enableDisableText.setText(ResourcesCache.getInstance(toggleListener.settings.mContext.getApplicationContext()).resources.getString(R.string.SMS_MMS_Filtering_Disabled));
		toggleListener.settings.additionalSMSSecurityCheck.setBackgroundResource(R.drawable.red);
		toggleListener.settings.additionalSMSSecurityText.setText(ResourcesCache.getInstance(toggleListener.settings.mContext.getApplicationContext()).resources.getString(R.string.additional_sms_security_disabled));
		toggleListener.settings.enableDisableMMSServiceCheck.setBackgroundResource(R.drawable.red);
		toggleListener.settings.enableDisableMMSServiceText.setText(ResourcesCache.getInstance(toggleListener.settings.mContext.getApplicationContext()).resources.getString(R.string.MMS_Service_Filtering_Disabled));
		chk = false;
		i = 0;
		
		// Retry the commit up to five times
		while (!chk && i < 5) {
			editor = PreferencesCache.getInstance(toggleListener.settings.mContext.getApplicationContext()).preferences.edit();
			// All three values go into the same editor on each attempt, so a successful commit
			// stores them together. Once "enableDisable" is "off",
			// EnableDisableMmsServiceToggleListener refuses to turn the MMS service back on.
			editor.putString("enableDisable", "off");
			editor.putBoolean("additional_sms_security", false);
			editor.putBoolean("enableDisableMMSService", false);
			chk = editor.commit();
			i++;
		}
		
		toggleListener.settings.enableDisableCheck.invalidate();
		toggleListener.settings.additionalSMSSecurityText.invalidate();
		toggleListener.settings.enableDisableMMSServiceCheck.invalidate();
	}
}
