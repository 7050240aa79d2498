/*
 * Each click fetches the global shady contact notifications description row from the activity and
 * hands it, with that setting's description toggle view, to settings.processDescriptionRow.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class GlobalShadyContactNotificationsDescriptionListener implements android.view.View.OnClickListener {
	final MainSettings settings;
	
	GlobalShadyContactNotificationsDescriptionListener(MainSettings msettings) {
		settings = msettings;
	}

	@Override
	public void onClick(View v) {
		TableRow globalShadyContactNotificationsRow = (TableRow)settings.mContext.findViewById(R.id.global_shady_contact_notifications_description_row);
		
		settings.processDescriptionRow(settings.globalShadyContactNotificationsDescriptionToggle, globalShadyContactNotificationsRow);
	}
}
