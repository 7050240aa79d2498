/*
 * On every click, fetches the global regular contact notifications description row from the
 * activity and passes it, along with its description toggle view, to
 * settings.processDescriptionRow.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class GlobalRegularContactNotificationsDescriptionListener implements android.view.View.OnClickListener {
	final MainSettings settings;
	
	GlobalRegularContactNotificationsDescriptionListener(MainSettings msettings) {
		settings = msettings;
	}

	@Override
	public void onClick(View v) {
		TableRow globalRegularContactNotificationsRow = (TableRow)settings.mContext.findViewById(R.id.global_regular_contact_notifications_description_row);
		
		settings.processDescriptionRow(settings.globalRegularContactNotificationsDescriptionToggle, globalRegularContactNotificationsRow);
	}
}
