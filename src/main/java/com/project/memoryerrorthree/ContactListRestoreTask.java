/*
 * Restores app data from a zip archive on external storage in the background, while a horizontal
 * progress dialog counts entries. doInBackground calls extractArchive, which reports through
 * publishProgress with a step code first (set max, progress, done, error). onProgressUpdate passes
 * those codes to handleProgress on the UI thread. Each entry is written to a directory chosen from
 * its name, and a failing entry is recorded in error while the loop goes on. On success the
 * activity is finished, the preference and resource caches are released and Main is started; on
 * error a toast is shown.
 */
package com.project.memoryerrorthree;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

class ContactListRestoreTask extends AsyncTask<Void, Integer, Void> {
	/**
	 * Used only to start Main after a successful restore.
	 */
	final RestoreContactListActivity restoreContactListActivity;
	
	/**
	 * Context for the dialog, file paths, toasts and finish().
	 */
	private Activity activity;
	
	private ProgressDialog progressDialog;
	
	private ZipFile zipFile;
	private ZipEntry zipEntry;
	private Enumeration entries;
	
	/**
	 * Copy buffer of 128 bytes, the same size as the buffers of the wrapped streams.
	 */
	private byte[] buffer;
	
	/**
	 * Last failure seen, set either by a failing entry or by the outer catch. At the end it
	 * decides between the done and error steps.
	 */
	private Throwable error = null;
	
	private int bytesRead;
	private int totalEntries = 0;
	private int entryIndex;
	
	private BufferedOutputStream output = null;
	private BufferedInputStream input = null;
	
	private int progress = 0;
	
	/**
	 * Step codes sent as the first progress value; handleProgress compares values[0] against them.
	 */
	private int stepSetMax = 0;
	private int stepProgress = 1;
	private int stepDone = 2;
	private int stepError = 3;
	
	ContactListRestoreTask(RestoreContactListActivity restoreContactListActivity, Activity activity) {
		this.restoreContactListActivity = restoreContactListActivity;
		this.activity = activity;
		this.buffer = new byte[128];
	}
	
	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(this.activity);
		// Not cancelable, so the user cannot dismiss the dialog while entries are being written.
		progressDialog.setCancelable(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Restoring_Everything));	
		progressDialog.show();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
        return this.extractArchive(params);
    }
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		this.handleProgress(values);
	}
	
	protected Void extractArchive(Void...args) {
        try {
        	zipFile = new ZipFile((Environment.getExternalStorageDirectory()+"/nadareally.zip"));
        	// Entry count, used as the dialog maximum when the stepSetMax update arrives.
        	this.totalEntries = zipFile.size();
        	
        	publishProgress(stepSetMax);
        	entryIndex = 0;
        	
        	entries = zipFile.entries();
        	
        	// Example with three entries: updates arrive as (0), (1,1), (1,2), (1,3), then (2) if
        	// no entry failed and (3) otherwise.
        	while (entries.hasMoreElements()) {
        		entryIndex++;
        		progress = entryIndex;
        		publishProgress(stepProgress, progress);
            	try {
            		zipEntry = (ZipEntry) entries.nextElement();
            		
                	System.gc();
                	
                	// A name containing a slash keeps its subpath under the parent of the files
                	// directory. Otherwise a name containing .db goes to databases, one containing
                	// .xml goes to shared_prefs, and anything else goes into the files directory
                	// through openFileOutput.
                	if (zipEntry.getName().contains("/")) {
                		output = new BufferedOutputStream(new FileOutputStream(resolveInside(new File(activity.getFilesDir().getParent()), zipEntry.getName())), 128);
                	}
                	else if (zipEntry.getName().toLowerCase().contains(".db")) {
                		output = new BufferedOutputStream(new FileOutputStream(resolveInside(new File(activity.getFilesDir().getParent() + "/databases/"), zipEntry.getName())), 128);
                	}
                	else if (zipEntry.getName().toLowerCase().contains(".xml")) {
                		output = new BufferedOutputStream(new FileOutputStream(resolveInside(new File(activity.getFilesDir().getParent() + "/shared_prefs/"), zipEntry.getName())), 128);
                	}
                	else {
                		output = new BufferedOutputStream(activity.openFileOutput(zipEntry.getName(), Context.MODE_PRIVATE), 128);
                	}
                	
                	input = new BufferedInputStream(zipFile.getInputStream(zipEntry), 128);
                	
                	bytesRead = 0;
                	
                	// read returns -1 at end of stream. Each chunk is written and flushed at once.
                	while ((bytesRead = input.read(buffer)) > 0) {
                	    output.write(buffer, 0, bytesRead);
                	    output.flush();
                	}
            	}
            	catch (Exception e) {
            		e.printStackTrace(); //continue
            		this.error = e;
            	}
            	finally {
            		// The streams are closed after every entry. An IOException from close escapes
            		// to the outer catch, which ends the loop and reports stepError.
            		if (input != null) {
            			input.close();
            		}
            		if (output != null) {
            			output.close();
            		}
            	}
        	}
        	zipFile.close();
        	publishProgress(this.error == null ? stepDone : stepError);
        }
        catch (Throwable t) {
        	this.error = t;
        	publishProgress(stepError);
        }
		
		return null;
	}
	
	/**
	 * Builds base/name and checks that its canonical path still starts with the base's canonical
	 * path plus a separator. A name such as ../x that climbs out of the base is rejected with an
	 * IOException, which the per-entry catch records as the error.
	 */
	private File resolveInside(File base, String name) throws IOException {
		File target = new File(base, name);
		String basePath = base.getCanonicalPath() + File.separator;
		if (!target.getCanonicalPath().startsWith(basePath)) {
			throw new IOException("Entry outside target directory: " + name);
		}
		return target;
	}
	
	protected void handleProgress(Integer...values) {
		try {
			// values[0] is the step code. Only stepProgress carries a second value, the one-based
			// entry index.
			if (values[0] == stepSetMax) {
	        	progressDialog.setMax(this.totalEntries);
	        }
	        if (values[0] == stepProgress) {
	        	if (progressDialog != null && progressDialog.isShowing()) {
	        		progressDialog.setProgress(values[1]);
	        	}
	        }
	        // On success the dialog is dismissed if still showing, then the activity is finished,
	        // both caches are released and Main is started through restoreContactListActivity.
	        if (values[0] == stepDone) {
	        	if (progressDialog != null && progressDialog.isShowing()) {
	        		progressDialog.dismiss();
	        	}
				Toast.makeText(activity, ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Restore_Successful), Toast.LENGTH_SHORT).show();
				activity.finish();
				PreferencesCache.getInstance(activity).release();
	    		ResourcesCache.getInstance(activity).release();
			    this.restoreContactListActivity.startActivity(new Intent(this.activity, Main.class));
	        }
			else if (values[0] == stepError) {
				if (progressDialog != null && progressDialog.isShowing()) {
	        		progressDialog.dismiss();
	        	}
				// An OutOfMemoryError gets the localized out-of-memory message; any other error is
				// shown through its toString().
				if (this.error != null && this.error instanceof OutOfMemoryError) {
					System.gc();
		        	Toast.makeText(activity, ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.out_of_memory), Toast.LENGTH_SHORT).show();
		        }
		        else if (this.error != null) {
		        	Toast.makeText(activity, this.error.toString(), Toast.LENGTH_SHORT).show();
		        }
			}
		}
		catch (Exception e) {
			// Exceptions thrown while updating the UI are only logged.
			e.printStackTrace();
		}
	}
}
