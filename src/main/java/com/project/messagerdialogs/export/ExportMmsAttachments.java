/*
 * Copies one contact's MMS attachments from the app's files directory to shared storage on a
 * background thread, with a horizontal progress bar. Rows are read in _id order. Rows tagged
 * "<mmsv>" are copied as plain files into dcim/Videos, and rows tagged "<mms>" are inserted into
 * MediaStore images, written through their content URI and then media-scanned. The worker sends
 * integer codes through publishProgress, which handleProgress reads on the UI thread: 4 sets the
 * bar maximum, 0 moves the bar, 1 warns that storage is not writable, 2 reports success and 3
 * shows an error. The progress, filePath and error fields pass data from the worker to those
 * updates.
 */
package com.project.messagerdialogs.export;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.project.cache.ResourcesCache;
import com.project.database.SmsColumns;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;
import com.project.messagerdialogs.LogoAlertDialogBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ExportMmsAttachments extends AsyncTask<Void, Integer, Void> {

	private Messager messager;

	private int contactId;

	private String filePath;

	/**
	 * Holds the most recent copy failure for code 3. A later failure overwrites it.
	 */
	private Throwable error;

	private ProgressDialog progressDialog;

	/**
	 * Holds the source file length when code 4 is sent and the bytes copied so far when code 0 is
	 * sent. The UI thread reads whatever value the field has when the update runs.
	 */
	private int progress;

	public ExportMmsAttachments(Messager messager, int contactId) {

		this.messager = messager;

		this.contactId = contactId;

	}

	/**
	 * Keeps only the last path segment and places it in the app's files directory. For example,
	 * "a/b/pic.png" becomes getFilesDir()+"/pic.png". A null path returns null.
	 */
	private String buildLocalFile(Messager context, String path) {

		String result = null;

		if (path != null && path.contains("/")) {

			String[] temp = path.split("/");

			result = context.getFilesDir() + "/"
					+ temp[temp.length - 1];

		} else if (path != null) {

			result = context.getFilesDir() + "/" + path;

		}

		return result;
	}

	/**
	 * Returns the last path segment. "a/b/pic.png" gives "pic.png", and because split drops
	 * trailing empty strings, "a/b/" gives "b". A path with no slash is returned unchanged, and
	 * null gives null.
	 */
	private String extractFileName(Messager context, String path) {

		String result = null;

		if (path != null && path.contains("/")) {

			String[] temp = path.split("/");

			result = temp[temp.length - 1];

		} else if (path != null) {

			result = path;

		}

		return result;
	}

	protected Void copyAttachments(Void... params) {

		// Get the SDCard State.
		String state = Environment.getExternalStorageState();

		boolean canWrite = false;
		boolean haveSDCard = false;

		// Get The States Of The SDCard
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			canWrite = true;
			haveSDCard = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			canWrite = false;
			haveSDCard = true;
		} else {
			canWrite = false;
			haveSDCard = false;
		}
		// Only MEDIA_MOUNTED passes this check. A read-only mount or a missing card skips the
		// query and sends code 1.
		if (haveSDCard && canWrite) {

			Cursor cursor = messager.getContentResolver().query(
					SmsColumns.smsContentUri,
					new String[] { "Message", "Path" },
					"ContactId='" + contactId + "'", null, "_id ASC");

			while (cursor.moveToNext()) {

				// Each tag is handled in its own try, so one failed attachment sends code 3 and
				// the loop moves on to the next row. Rows with neither tag are skipped.
				if (cursor.getString(cursor.getColumnIndex("Message"))
						.equals("<mmsv>")) {

					try {

						int count = 0;

						byte[] data = new byte[1024];

						int total = 0;

						String filename = buildLocalFile(messager, cursor
								.getString(cursor.getColumnIndex("Path")));

						new File(Environment.getExternalStorageDirectory()
								.getPath() + "/dcim/Videos").mkdirs();
						// The destination keeps the source's file name. A second attachment with
						// the same name overwrites the first, because createNewFile returns false
						// for an existing file and FileOutputStream then truncates it.
						filePath = Environment.getExternalStorageDirectory()
								.getPath()
								+ "/dcim/Videos/"
								+ extractFileName(
										messager,
										cursor.getString(cursor
												.getColumnIndex("Path")));

						File file = new File(filename);

						InputStream inputStream = new BufferedInputStream(
								new FileInputStream(file), 1024);

						File finished = new File(filePath);

						finished.createNewFile();

						OutputStream outputStream = new FileOutputStream(
								finished);

						outputStream = new BufferedOutputStream(
								outputStream, 1024);

						// Code 4 with the source length sets the bar maximum before any bytes
						// move.
						this.progress = (int) file.length();
						publishProgress(4);

						try {

							// Each read returns at most 1024 bytes and -1 at end of file. A
							// 2500-byte file gives 1024, 1024 and 452, so the bar reads 1024, 2048
							// and then 2500.
							while ((count = inputStream.read(data, 0, 1024)) != -1) {

								outputStream.write(data, 0, count);
								total += count;
								progress = total;
								publishProgress(0);

							}

							outputStream.flush();
						} finally {

							try {

								outputStream.close();
								inputStream.close();

							} catch (Exception e) {

								e.printStackTrace();

							}

						}

					} catch (Throwable t) {

						// Catching Throwable also catches errors such as OutOfMemoryError, so they
						// are shown as a toast instead of ending the task.
						error = t;

						publishProgress(3);

					}

				}

				if (cursor.getString(cursor.getColumnIndex("Message"))
						.equals("<mms>")) {

					try {

						byte[] data = new byte[1024];

						int count = 0;

						int total = 0;

						String filename;

						ContentValues v = new ContentValues(2);

						v.put(MediaStore.MediaColumns.DISPLAY_NAME,
								extractFileName(
										messager,
										cursor.getString(cursor
												.getColumnIndex("Path"))));

						// Every "<mms>" attachment is registered as image/png, whatever its file
						// extension.
						v.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");

						// The insert creates an empty MediaStore image row, and the returned URI
						// is where the bytes are written.
						Uri uri = messager.getContentResolver().insert(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);

						Cursor metaData = messager.getContentResolver()
								.query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null,
										null);

						// The DATA path is used only for the media scan. If the row has no path,
						// filePath keeps the value it held before.
						if (metaData != null && metaData.moveToFirst()) {

							filePath = metaData.getString(metaData
									.getColumnIndex(MediaStore.MediaColumns.DATA));

						}

						if (metaData != null && !metaData.isClosed()) {
							metaData.close();
						}

						filename = buildLocalFile(messager, cursor
								.getString(cursor.getColumnIndex("Path")));

						File file = new File(filename);

						InputStream inputStream = new BufferedInputStream(
								new FileInputStream(file), 1024);

						OutputStream rawStream;
						// If opening the output fails, the input file is closed before rethrowing,
						// and the outer catch records the error.
						try {
							rawStream = messager.getContentResolver()
									.openOutputStream(uri);
						} catch (Exception e) {
							inputStream.close();
							throw e;
						}

						OutputStream outputStream = new BufferedOutputStream(
								rawStream, 1024);

						this.progress = (int) file.length();

						publishProgress(4);

						try {

							while ((count = inputStream.read(data, 0, 1024)) != -1) {

								outputStream.write(data, 0, count);
								total += count;
								progress = total;
								publishProgress(0);

							}

							outputStream.flush();
						} catch (Exception e) {

							e.printStackTrace();
							// The exception is rethrown after logging so the outer catch sends
							// code 3. The finally block still closes both streams.
							throw e;

						} finally {

							try {

								outputStream.close();
								inputStream.close();

							} catch (Exception e) {

								e.printStackTrace();

							}

						}

						rawStream.close();
						outputStream.close();
						inputStream.close();

						// The scan adds the written file to the media index. MmsScanListener does
						// nothing when the scan finishes.
						MediaScannerConnection.scanFile(messager,
								new String[] { filePath }, null,
								new MmsScanListener(this));

					} catch (Throwable t) {

						error = t;

						publishProgress(3);

					}

				}

			}

			cursor.close();

			// Code 2 is sent after the loop even if some attachments failed and already sent code
			// 3.
			publishProgress(2);

		} else {

			publishProgress(1);

		}

		return null;

	}

	/**
	 * Runs on the UI thread through onProgressUpdate, and each call handles one code.
	 */
	protected void handleProgress(Integer... messages) {

		int message = messages[0];

		if (message == 4) {
			progressDialog.setMax(progress);
		}
		if (message == 0) {

			progressDialog.setProgress(progress);

		}

		if (message == 1) {

			// Code 1 replaces the progress bar with a warning that cannot be cancelled. Its Close
			// button only dismisses it.
			progressDialog.dismiss();

			LogoAlertDialogBuilder builder = new LogoAlertDialogBuilder(messager);

			builder.setTitle(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Warning));
			builder.setCancelable(false);
			builder.setMessage(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.sd_card_not_writable));
			builder.setIcon(R.drawable.icon);
			builder.setPositiveButton(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Close),
					new NoOpClickListener(this));

			builder.show();

		}

		if (message == 2) {

			progressDialog.dismiss();

			Toast.makeText(messager, ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Export_Successful),
					Toast.LENGTH_SHORT).show();
		}

		if (message == 3) {

			System.gc();

			// Unlike codes 1 and 2, an error leaves the progress dialog open, and the export goes
			// on with the next row.
			Toast.makeText(messager, error.toString(), Toast.LENGTH_SHORT)
					.show();

		}

	}

	@Override
	protected Void doInBackground(Void... v) {

		return copyAttachments(v);

	}

	@Override
	protected void onPreExecute() {

		// AsyncTask runs this on the UI thread before doInBackground, so the dialog exists before
		// handleProgress can use it.
		try {

			progressDialog = new ProgressDialog(messager);

			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

			progressDialog.setMessage(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.exporting_mms_attachments));

			// Dismissing the dialog with the back key only hides it. The copy keeps running.
			progressDialog.setCancelable(true);

			progressDialog.show();

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	@Override
	protected void onProgressUpdate(Integer... messages) {

		handleProgress(messages);

	}

}
