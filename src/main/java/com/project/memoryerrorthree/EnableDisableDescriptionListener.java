/*
 * Each click finds the enable/disable description row in the activity and passes it, with the
 * enable/disable description toggle view, to settings.processDescriptionRow.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class EnableDisableDescriptionListener implements android.view.View.OnClickListener {
	final MainSettings settings;
	
	EnableDisableDescriptionListener(MainSettings msettings) {
		settings = msettings;
	}

	@Override
	public void onClick(View v) {
		TableRow enableDisableRow = (TableRow)settings.mContext.findViewById(R.id.enable_disable_description_row);
		
		settings.processDescriptionRow(settings.enableDisableDescriptionToggle, enableDisableRow);
	}
}
