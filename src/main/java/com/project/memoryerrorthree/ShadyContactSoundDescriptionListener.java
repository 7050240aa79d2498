/*
 * On click, finds the shady contact sound description row in the settings activity and passes it,
 * with the matching toggle view, to MainSettings.processDescriptionRow, which decides how that row
 * changes.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class ShadyContactSoundDescriptionListener implements View.OnClickListener {
	final MainSettings settings;

	ShadyContactSoundDescriptionListener(MainSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		TableRow shadyContactNotificationsSoundDescriptionRow = (TableRow) settings.mContext.findViewById(R.id.shady_contact_notifications_sound_description_row);
		settings.processDescriptionRow(settings.shadyContactNotificationsSoundDescriptionToggle, shadyContactNotificationsSoundDescriptionRow);
	}

}
