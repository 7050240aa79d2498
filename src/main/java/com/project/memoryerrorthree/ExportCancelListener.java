/*
 * No-button handler for the export confirmation built in ExportContactClickListener. Its click
 * does nothing, and the parent reference it keeps is never read.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;

class ExportCancelListener implements DialogInterface.OnClickListener {
	
	//Parent Click Class
	final ExportContactClickListener exportClick;
	
	ExportCancelListener(ExportContactClickListener exportClick) {
		//Set Parent Class
		this.exportClick = exportClick;	
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//Do Nothing
	}
	
}
