/*
 * Looks up the dialer killer description row in the activity on every click and passes it,
 * together with the matching toggle view, to settings.processDescriptionRow to handle.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class DialerKillerDescriptionListener implements android.view.View.OnClickListener {
	final MainSettings settings;
	
	DialerKillerDescriptionListener(MainSettings msettings) {
		settings = msettings;
	}

	@Override
	public void onClick(View v) {
		TableRow dialerKillerRow = (TableRow)settings.mContext.findViewById(R.id.dialer_killer_row);
		
		settings.processDescriptionRow(settings.dialerKillerToggle, dialerKillerRow);
	}
}
