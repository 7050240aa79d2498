/*
 * Starts a ContactListRestoreTask when created, passing this activity as both arguments. No layout
 * is set.
 */
package com.project.memoryerrorthree;

import android.app.Activity;
import android.os.Bundle;

public class RestoreContactListActivity extends Activity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new ContactListRestoreTask(this, this).execute();
    }
}
