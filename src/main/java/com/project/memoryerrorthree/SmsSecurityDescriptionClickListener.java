/*
 * Click handler that finds the additional SMS security description row in the activity and passes
 * it, together with the fragment's toggle view, to processDescriptionRow.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class SmsSecurityDescriptionClickListener implements View.OnClickListener {

	final MainSettings settings;

	SmsSecurityDescriptionClickListener(final MainSettings settings) {
		this.settings = settings;
	}

	public void onClick(final View v) {
		final TableRow additionalsmsecuritydescription = (TableRow) settings.mContext
				.findViewById(R.id.additional_sms_security_description_row);
		settings.processDescriptionRow(settings.additionalSMSSecurityDescriptionToggle,
				additionalsmsecuritydescription);
	}

}
