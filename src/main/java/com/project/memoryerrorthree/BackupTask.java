/*
 * Backs up the app's private data folder into one zip archive on external storage while a progress
 * dialog tracks the work. onPreExecute shows the dialog on the UI thread, doInBackground hands the
 * work to zipFiles on a worker thread, and each publishProgress call comes back through
 * onProgressUpdate to handleProgress. The first value of every update is one of the MSG_ codes,
 * and the second, when present, is a count. The two sides share the error field: zipFiles records
 * the last failure, and handleProgress picks its toast from it.
 */
package com.project.memoryerrorthree;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.project.cache.ResourcesCache;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class BackupTask extends AsyncTask<Void, Integer, Void> {
	
	/**
	 * Used only at the end of a successful run, to start Main.
	 */
	final BackupContactListActivity contactListActivity;
	
	//Activity Tied To Task
	private Activity activity;
	
	//Progress Dialog
	private ProgressDialog progressDialog;
	
	//Backup Directories
	private File[] dirFiles, dirs;
	
	//Hold Path To Backed-Up File
	private File zipFile;
	
	//Hold Path To Folder To Back Up
	private File backupDir;
	
	//Error Handling
	private Throwable error;
	
	//Counter For Progress Bar
	private int progress, MSG_MAX, MSG_PROGRESS, MSG_DONE, MSG_ERROR, fileCount;
	
	//Points To The Current Index Of Files As We Zip Them
	private int fileIndex;
	
	//Used To Zip Files
	private ZipOutputStream zipOut;
	
	//Byte Buffer Array
	private final byte[] buffer;
	
	//Reads In Zipped Files
	FileInputStream fileInput;
	BufferedInputStream bufferedInput;
	
	//Hold The Number Of Bytes In A Read
	private int readCount;
	    
	BackupTask(BackupContactListActivity contactListActivity, Activity activity) {
		
		this.readCount = 0; this.fileIndex = 0;
		this.zipOut = null;
		this.progress = 0;
		// Codes sent as the first progress value: 0 sets the bar maximum, 1 moves the bar, 2
		// reports success and 3 reports failure; handleProgress compares against these same
		// fields.
		this.MSG_MAX = 0; this.MSG_PROGRESS = 1; this.MSG_DONE = 2; this.MSG_ERROR = 3;
		this.contactListActivity = contactListActivity;
		
		this.activity = activity;
		
		// Copy buffer; each read moves at most 256 bytes into the current entry.
		buffer = new byte[256];
		
		// The archive goes to the root of external storage under a fixed name, so each run
		// replaces the previous one.
		this.zipFile = new File(Environment.getExternalStorageDirectory() + "/nadareally.zip");
		// The parent of getFilesDir is the app's own data folder, and its subfolders are what gets
		// archived.
		this.backupDir = new File(this.activity.getFilesDir().getParent());
		Log.d("Backup", "Backup Path: " + backupDir.getPath());
		
	}
	
	
	protected Void zipFiles(Void ... params) {
				
		try {
			
			try {
				
				// An earlier archive is removed first; if deleting throws, the problem is only
				// logged and the stream below still opens the same path.
				if (zipFile != null && zipFile.exists()) {
					zipFile.delete();
				}
				
			}
			
			catch (Exception e1) {
				e1.printStackTrace();
			}
			
			// If the archive cannot be opened, control goes to the outer catch, which reports
			// MSG_ERROR.
			zipOut = new ZipOutputStream(new FileOutputStream(zipFile));
			
			dirs = backupDir.listFiles();
			
			Log.d("Backup", "Number of Directories: " + dirs.length);
			
			// Only one level is walked: the direct files of each subfolder become entries, and any
			// deeper folders are skipped.
			for (final File dir : dirs) {
				
				//Call The Garbage Collector
				System.gc();
				
				Log.d("Backup", "Directory Path: " + dir.getAbsolutePath());
				
				dirFiles = dir.listFiles();
				
				// listFiles gives null for a plain file or an unreadable folder, so such top-level
				// entries are passed over.
				if (dirFiles == null) {
					continue;
				}
				
				fileCount = dirFiles.length;
				
				Log.d("Backup", "Number of Files: " + fileCount);
				
				//Set Progress Bar Maximum
				publishProgress(MSG_MAX, fileCount);
		    
				// The bar restarts for every folder. A folder with 3 files sets the maximum to 3,
				// then sends updates of 1, 2 and 3, even when some of those entries are folders
				// that get skipped.
				fileIndex = 0; progress = 0;
				
				try {
									
					for (File dirFile : dirFiles) {							
						
						++fileIndex;
						
						progress = fileIndex;
						
						publishProgress(MSG_PROGRESS, progress);
											
						try {
							
							//Call The Garbage Collector
							System.gc();
							
							Log.d("Backup", "File Name: " + dirFile.getName());
							
							// A folder inside is no file to back up, and no failure either.
							if (dirFile.isDirectory()) {
								continue;
							}
							
							fileInput = new FileInputStream(dirFile);
							bufferedInput = new BufferedInputStream(fileInput, 128);
										    	
							// Entry names keep the folder, so a file f in folder d is stored as
							// d/f.
							zipOut.putNextEntry(new ZipEntry(dir.getName() + "/" + dirFile.getName()));
							readCount = 0;
										    	
							// read returns -1 at end of file, which ends the loop; an empty file
							// still gets an entry, with no data.
							while ((readCount = bufferedInput.read(buffer)) > 0) {
								zipOut.write(buffer, 0, readCount);
								zipOut.flush();
							}
															    	
							zipOut.closeEntry();
							
						}
						
						catch (Exception e) {
							e.printStackTrace();
							// The failure is kept but the loop goes on to the next file. A later
							// failure replaces this one, and any failure turns the final report
							// into MSG_ERROR.
							error = e;
						}
						
						finally {
							if (fileInput != null) {
								fileInput.close();
								bufferedInput.close();
							}
						}
				
					}
					
				}
				
				catch (Throwable e) {
					//Call The Garbage Collector
					System.gc();
					e.printStackTrace();
					// This also catches errors such as OutOfMemoryError, so handleProgress can
					// show its out-of-memory message; the run then moves on to the next folder.
					error = e;
				}
				
			}
			
			// Closing writes the zip's central directory, and only after that is the result
			// reported.
			zipOut.close();
			
			//Finish The ZipFile Creation Operation
			publishProgress(error == null ? MSG_DONE : MSG_ERROR);
			
		}
		
		catch (Throwable e) {
			e.printStackTrace();
			error = e;
			// The stream is closed on failure too, so the file handle is released; a failure while
			// closing is only logged.
			if (zipOut != null) {
				try {
					zipOut.close();
				}
				catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			publishProgress(MSG_ERROR);
		}
	    		    
		return null;
	}


	
	/**
	 * Runs on the UI thread for every publishProgress and needs the dialog from onPreExecute. On
	 * success it dismisses the dialog, shows a toast, finishes the activity and opens Main. On
	 * failure it dismisses the dialog and shows either the out-of-memory message or the text of
	 * the recorded error.
	 */
	protected void handleProgress(Integer... progress) {
		
		try {
			  
			// MSG_MAX is checked on its own; the chain below handles the other three codes.
			if (progress[0] == MSG_MAX) {
				          		
				progressDialog.setMax(progress[1]);
				
			}
			
			if (progress[0] == MSG_PROGRESS) {
				
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.setProgress(progress[1]);
				}
				
			}
			
			else if (progress[0] == MSG_DONE) {
				
	    		//Dismiss Progress Dialog And Show Confirmation Toast
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
		    		
				Toast.makeText(activity, ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Backup_Successful), Toast.LENGTH_SHORT).show();
		    		
				activity.finish();
		    		
				contactListActivity.startActivity(new Intent(activity, Main.class));
							
			} 
					
			else if (progress[0] == MSG_ERROR) {
					
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
					
				if (error instanceof java.lang.OutOfMemoryError) {
					//Call The Garbage Collector
					System.gc();
					Toast.makeText(activity, ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.out_of_memory), Toast.LENGTH_SHORT).show();
				}
					    		
				else {
					Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
				}
					
			}
					
		}
			  
		catch (Exception e) {
			e.printStackTrace();
		}
		  
	}
	
	
	/**
	 * Runs before doInBackground, so the dialog exists before the first update arrives; it cannot
	 * be cancelled, so the user waits for the report.
	 */
	protected void onPreExecute() {
		
		  //Set Up Progress Dialog
		  progressDialog = new ProgressDialog(activity);
		  progressDialog.setCancelable(false);
		  progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		  progressDialog.setMessage(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Backing_Up_Everything));
		  progressDialog.show();
		  
	}



	@Override
	protected Void doInBackground(Void... params) {
		// Runs on a worker thread; the result is always null.
		return zipFiles(params);
	}



	@Override
	protected void onProgressUpdate(Integer... values) {
		handleProgress(values);
	}
	
}
