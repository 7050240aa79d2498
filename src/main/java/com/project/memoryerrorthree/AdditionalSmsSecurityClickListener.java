/*
 * Toggles the stored additional SMS security flag from the settings screen and shows the new state
 * in a check view and a label. The current flag decides the direction. Turning the flag on also
 * needs the enableDisable preference to read "on"; otherwise only a toast is shown. Each write
 * goes through a commit loop of at most five tries.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class AdditionalSmsSecurityClickListener implements View.OnClickListener {

	final MainSettings settings;

	AdditionalSmsSecurityClickListener(final MainSettings settings) {
		this.settings = settings;
	}

	public void onClick(final View v) {
		// The flag defaults to false when absent, so the first click on a fresh install takes the
		// enabling branch.
		if (!PreferencesCache
				.getInstance(settings.mContext.getApplicationContext()).preferences
				.getBoolean("additional_sms_security", false)) {
			// enableDisable defaults to "on", so a missing key allows enabling, while any other
			// stored string blocks it.
			if (PreferencesCache
					.getInstance(settings.mContext.getApplicationContext())
					.preferences.getString("enableDisable", "on").equals("on")) {
				settings.additionalSMSSecurityCheck
						.setBackgroundResource(R.drawable.green);
				settings.additionalSMSSecurityText
						.setText(ResourcesCache
								.getInstance(
										settings.mContext
												.getApplicationContext()).resources
								.getString(R.string.additional_sms_security_enabled));
				boolean committed = false;
				int i = 0;
				// commit() returns false when the write fails. The loop stops at the first true
				// result or after five tries (i runs 0 to 4); after five false results the stored
				// flag keeps its old value.
				while (!committed && i < 5) {
					final SharedPreferences.Editor editor = PreferencesCache
							.getInstance(
									settings.mContext.getApplicationContext())
							.preferences.edit();
					editor.putBoolean("additional_sms_security", true);
					committed = editor.commit();
					i++;
				}
				settings.additionalSMSSecurityCheck.invalidate();
			} else {
				Toast
						.makeText(
								settings.mContext,
								ResourcesCache
										.getInstance(
												settings.mContext
														.getApplicationContext())
										.resources
										.getString(
												R.string.please_enable_sms_mms_first),
								Toast.LENGTH_SHORT).show();
			}
		} else {
			// Disabling has no precondition: it sets the red check and writes false with the same
			// retry loop.
			settings.additionalSMSSecurityCheck
					.setBackgroundResource(R.drawable.red);
			settings.additionalSMSSecurityText.setText(ResourcesCache
					.getInstance(settings.mContext.getApplicationContext())
					.resources.getString(
							R.string.additional_sms_security_disabled));
			boolean committed = false;
			int i = 0;
			while (!committed && i < 5) {
				final SharedPreferences.Editor editor = PreferencesCache
						.getInstance(
								settings.mContext.getApplicationContext()).preferences
						.edit();
				editor.putBoolean("additional_sms_security", false);
				committed = editor.commit();
				i++;
			}
			settings.additionalSMSSecurityText.invalidate();
		}
	}

}
