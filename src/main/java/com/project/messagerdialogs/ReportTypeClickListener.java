/*
 * Second step of the report settings. After the user picks Sent Report or Delivery Report, it
 * opens an Off/On single-choice dialog for that report. The current value passed in from
 * ReportTypeDialog selects the checked row, so 0 marks Off and 1 marks On. The tap is saved by
 * SentReportClickListener or DeliveryReportClickListener.
 */
package com.project.messagerdialogs;

import android.content.DialogInterface;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

class ReportTypeClickListener implements DialogInterface.OnClickListener
{
	private final int contactId;
	private final int deliveryReports;
	private final Messager messager;
	private final CharSequence[] options;
	final ReportTypeDialog owner;
	private final int sentReports;
	private final CharSequence[] reportTypeOptions;

	ReportTypeClickListener(ReportTypeDialog owner, CharSequence[] options, Messager messager, CharSequence[] reportTypeOptions, int deliveryReports, int sentReports, int contactId)
	{
		this.owner = owner;
		this.options = options;
		this.messager = messager;
		this.reportTypeOptions = reportTypeOptions;
		this.deliveryReports = deliveryReports;
		this.sentReports = sentReports;
		this.contactId = contactId;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		try
		{
			// The tapped label is matched by its localized text, so it must equal the strings
			// ReportTypeDialog used. Only one label can match, so at most one follow-up dialog
			// opens.
			if (this.options[which].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Delivery_Report)))
			{
				LogoAlertDialogBuilder reportDialog = new LogoAlertDialogBuilder(messager);
				reportDialog.setTitle(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Delivery_Report));
				reportDialog.setSingleChoiceItems(reportTypeOptions, deliveryReports, new DeliveryReportClickListener(this, reportTypeOptions, messager, contactId));
				reportDialog.show();
			}

			if (this.options[which].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Sent_Report)))
			{
				LogoAlertDialogBuilder reportDialog = new LogoAlertDialogBuilder(messager);
				reportDialog.setTitle(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Sent_Report));
				reportDialog.setSingleChoiceItems(reportTypeOptions, sentReports, new SentReportClickListener(this, reportTypeOptions, messager, contactId));
				reportDialog.show();
			}
		}
		catch (Exception error)
		{
			// Any failure while building or showing the follow-up dialog is passed to
			// Messager.reportError.
			Messager.reportError(this.messager, error);
		}
	}
}
