/*
 * Activity that, when created, starts a BackupTask, passing itself as both constructor arguments.
 */
package com.project.memoryerrorthree;

import android.app.Activity;
import android.os.Bundle;

public class BackupContactListActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		new BackupTask(this,this).execute();
	}

}
