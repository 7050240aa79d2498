/*
 * Subclass that only supplies constructor arguments: the ContactSettings activity, the selection
 * ContactId=? and the contact id as its single bound argument.
 */
package com.project.memoryerrorthree;

/**
 * E-mails the contact shown on the ContactSettings screen, the way ContactExportTask e-mails
 * them all.
 */
class ExportContactTask extends ContactExportTask {

	ExportContactTask(final ContactSettings settings) {
		super(settings.activity, "ContactId=?", new String[] { String.valueOf(settings.contactId) });
	}

}
