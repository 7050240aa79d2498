/*
 * Checks in the background whether a backup zip exists in the external storage root and holds an
 * entry whose name contains contacts.db, sms.db or calls.db. Then, on the UI thread, it offers a
 * restore dialog or says why not. onPreExecute shows a spinner and doInBackground delegates to
 * scanBackup. scanBackup reports through publishProgress, so showScanResult runs in
 * onProgressUpdate and dismisses the spinner. The fields incompatible, error and backupFile carry
 * the scan results from the background phase to the UI phase.
 */
package com.project.memoryerrorthree;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;
import com.project.cache.ResourcesCache;

import java.io.File;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

class RestoreCheckTask extends AsyncTask<Void, Boolean, Void> {

	final MainSettings settings;
	/**
	 * Starts true and is cleared only when a matching entry is found, so a missing file, or a zip
	 * without those names, counts as incompatible.
	 */
	private boolean incompatible = true;
	/**
	 * Set only when the scan throws; the false branch of showScanResult reads it.
	 */
	private Throwable error = null;
	private File backupFile;
	private ProgressDialog progressDialog;

	RestoreCheckTask(final MainSettings settings) {
		this.settings = settings;
	}

	protected Void scanBackup(final Void... params) {
		try {
			backupFile = new File(Environment.getExternalStorageDirectory()
					+ "/" + "nadareally.zip");
			// A missing file skips the zip scan but still publishes true, which leads to the
			// No_Backup_Available toast.
			if (backupFile != null && backupFile.exists()) {
				final ZipFile zipFile = new ZipFile(Environment
						.getExternalStorageDirectory()
						+ "/"
						+ "nadareally.zip");
				final Enumeration<? extends ZipEntry> entries = zipFile.entries();
				ZipEntry entry = null;
				while (entries.hasMoreElements()) {
					entry = entries.nextElement();
					// Matching is by substring, so an entry such as data/contacts.db counts. One
					// match is enough, and later entries never set the flag back.
					if (entry.getName().contains("contacts.db")
							|| entry.getName().contains("sms.db")
							|| entry.getName().contains("calls.db")) {
						incompatible = false;
					}
				}
				zipFile.close();
			}
			publishProgress(true);
		} catch (final Throwable t) {
			// Catching Throwable also keeps an OutOfMemoryError from the scan. Publishing false
			// tells the UI phase to report the stored error.
			error = t;
			publishProgress(false);
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(final Boolean... booleans) {
		showScanResult(booleans);
	}

	protected void showScanResult(final Boolean... booleans) {
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;
		try {
			// The spinner from onPreExecute is dismissed first on every path.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// True means the scan finished without throwing. The checks below then go in order:
			// file present, backup compatible, storage writable. Each failure has its own toast.
			if (booleans[0].booleanValue()) {
				if (backupFile != null && backupFile.exists()) {
					if (!incompatible) {
						final String state = Environment
								.getExternalStorageState();

						// As in the backup flow, only MEDIA_MOUNTED counts as usable, so a
						// read-only card gets the unavailable toast.
						if (Environment.MEDIA_MOUNTED.equals(state)) {
							// We can read and write the media
							mExternalStorageAvailable = mExternalStorageWriteable = true;
						} else if (Environment.MEDIA_MOUNTED_READ_ONLY
								.equals(state)) {
							// We can only read the media
							mExternalStorageAvailable = true;
							mExternalStorageWriteable = false;
						} else {
							mExternalStorageAvailable = mExternalStorageWriteable = false;
						}
						if (mExternalStorageAvailable
								&& mExternalStorageWriteable) {
							final AlertDialog.Builder alert = new AlertDialog.Builder(
									settings.mContext);
							// Continue goes to RestoreConfirmListener and Close to
							// RestoreCancelListener, and both hold this task.
							alert
									.setIcon(R.drawable.logo)
									.setTitle(
											ResourcesCache
													.getInstance(
															settings.mContext
																	.getApplicationContext())
													.resources
													.getString(
															R.string.Restore_Everything))
									.setMessage(
											ResourcesCache
													.getInstance(
															settings.mContext
																	.getApplicationContext())
													.resources
													.getString(
															R.string.Restoring_Everything_Message))
									.setPositiveButton(
											ResourcesCache
													.getInstance(
															settings.mContext
																	.getApplicationContext())
													.resources.getString(
															R.string.Continue),
											new RestoreConfirmListener(this))
									.setNegativeButton(
											ResourcesCache
													.getInstance(
															settings.mContext
																	.getApplicationContext())
													.resources.getString(
															R.string.Close),
											new RestoreCancelListener(this))
									.show();
						} else {
							Toast
									.makeText(
											settings.mContext,
											ResourcesCache
													.getInstance(
															settings.mContext
																	.getApplicationContext())
													.resources
													.getString(
															R.string.Your_SD_Card_Is_Unavailable),
											Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast
								.makeText(
										settings.mContext,
										ResourcesCache
												.getInstance(
														settings.mContext
																.getApplicationContext())
												.resources
												.getString(
														R.string.shady_two_backups_not_compatible),
										Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast
							.makeText(
									settings.mContext,
									ResourcesCache
											.getInstance(
													settings.mContext
															.getApplicationContext())
											.resources
											.getString(
													R.string.No_Backup_Available),
									Toast.LENGTH_SHORT).show();
				}
			} else {
				// An OutOfMemoryError triggers a garbage collection request and the out_of_memory
				// toast. Any other error is shown as its toString; a null error shows nothing.
				if (error != null && error instanceof OutOfMemoryError) {
					System.gc();
					Toast
							.makeText(
									settings.mContext,
									ResourcesCache
											.getInstance(
													settings.mContext
															.getApplicationContext())
											.resources
											.getString(
													R.string.out_of_memory),
									Toast.LENGTH_SHORT).show();
				} else if (error != null) {
					Toast.makeText(settings.mContext, error.toString(),
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (final Exception e) {
			// Failures while building the toasts or the dialog are only printed, so the UI
			// callback never throws.
			e.printStackTrace();
		}
	}

	@Override
	protected Void doInBackground(final Void... params) {
		return scanBackup(params);
	}

	@Override
	protected void onPreExecute() {
		// The spinner is created on the UI thread before the scan starts, and showScanResult
		// dismisses it.
		progressDialog = new ProgressDialog(settings.mContext);
		progressDialog
				.setMessage(ResourcesCache.getInstance(
						settings.mContext.getApplicationContext()).resources
						.getString(R.string.scanning_backup));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
	}
}
