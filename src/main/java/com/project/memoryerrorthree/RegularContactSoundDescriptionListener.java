/*
 * On click, looks up the regular contact sound description row in the settings activity and passes
 * it, with the matching toggle view, to MainSettings.processDescriptionRow, which decides how that
 * row changes.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class RegularContactSoundDescriptionListener implements View.OnClickListener {
	final MainSettings settings;

	RegularContactSoundDescriptionListener(MainSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		TableRow regularContactNotificationsSoundDescriptionRow = (TableRow) settings.mContext.findViewById(R.id.regular_contact_notifications_sound_description_row);
		settings.processDescriptionRow(settings.regularContactNotificationsSoundDescriptionToggle, regularContactNotificationsSoundDescriptionRow);
	}

}
