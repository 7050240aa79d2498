/*
 * On each click, finds the dummy texts description row in the settings activity and hands it, with
 * the dummy texts description toggle view, to settings.processDescriptionRow.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class DummyTextDescriptionListener implements android.view.View.OnClickListener {
	final MainSettings settings;
	
	DummyTextDescriptionListener(MainSettings msettings) {
		settings = msettings;
	}

	@Override
	public void onClick(View v) {
		TableRow dummyTextsDescriptionRow = (TableRow)settings.mContext.findViewById(R.id.dummy_texts_description_row);
		
		settings.processDescriptionRow(settings.dummyTextsDescriptionToggle, dummyTextsDescriptionRow);
	}
}
