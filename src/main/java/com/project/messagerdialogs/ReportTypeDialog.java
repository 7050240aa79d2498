/*
 * Starts the report settings for one contact with a list of the two report kinds. It prepares the
 * Off/On labels for the follow-up dialog, whose order maps to the stored values 0 and 1. It passes
 * both current values to ReportTypeClickListener, which opens that dialog.
 */
package com.project.messagerdialogs;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

public class ReportTypeDialog extends LogoAlertDialogBuilder
{
	public ReportTypeDialog(Messager messager, int contactId, int sentReports, int deliveryReports)
	{
		super(messager);
		CharSequence[] reportTypes = {ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Sent_Report), ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Delivery_Report)};
		CharSequence[] reportTypeOptions = {ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Off), ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.On)};
		this.setTitle("Report Type");
		this.setItems(reportTypes, new ReportTypeClickListener(this, reportTypes, messager, reportTypeOptions, deliveryReports, sentReports, contactId));
	}
}
