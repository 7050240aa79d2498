/*
 * Yes-button handler for the export confirmation. It starts a new ExportContactTask for the
 * settings screen held by ExportContactClickListener. A fresh task is built for each click,
 * because an AsyncTask can be executed only once.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;

class ExportConfirmListener implements DialogInterface.OnClickListener {
	
	//Parent Click Class
	final ExportContactClickListener exportClick;
	
	ExportConfirmListener(ExportContactClickListener exportClick) {
		//Set Parent Class
		this.exportClick = exportClick;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//Export Current Contact
		ExportContactTask exportTask = new ExportContactTask(exportClick.settings);
		exportTask.execute();	
	}
	
}
