/*
 * On click, finds the recovery phrase description row in the settings activity and hands it, with
 * its toggle view, to MainSettings.processDescriptionRow, which decides what happens to the row.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class RecoveryPhraseDescriptionListener implements View.OnClickListener {
	final MainSettings settings;

	RecoveryPhraseDescriptionListener(MainSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		TableRow recoveryPhraseDescriptionRow = (TableRow) settings.mContext.findViewById(R.id.recovery_phrase_description_row);
		settings.processDescriptionRow(settings.recoveryPhraseDescriptionToggle, recoveryPhraseDescriptionRow);
	}

}
