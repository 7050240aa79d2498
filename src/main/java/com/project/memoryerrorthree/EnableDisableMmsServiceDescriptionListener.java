package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

/**
 * On each click, passes the MMS service description row and its toggle view to
 * MainSettings.processDescriptionRow.
 */
class EnableDisableMmsServiceDescriptionListener implements android.view.View.OnClickListener {
	final MainSettings settings;
	
	EnableDisableMmsServiceDescriptionListener(MainSettings msettings) {
		settings = msettings;
	}

	@Override
	public void onClick(View v) {
		TableRow enableDisableMMSServiceRow = (TableRow)settings.mContext.findViewById(R.id.enable_disable_mms_service_description_row);
		
		settings.processDescriptionRow(settings.enableDisableMMSServiceDescriptionToggle, enableDisableMMSServiceRow);
	}
}
