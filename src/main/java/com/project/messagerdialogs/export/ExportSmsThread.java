/*
 * Builds a text transcript of one contact's conversation in the background and offers it through
 * the system share chooser. Rows are read in _id order. Incoming rows are labelled with the
 * contact name and all other rows with "Me", and each message is followed by its timestamp and a
 * blank line. After the build, or on failure, a publishProgress call with no values reaches
 * onProgressUpdate, which dismisses the spinner created in onPreExecute.
 */
package com.project.messagerdialogs.export;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;

import com.project.cache.ResourcesCache;
import com.project.database.SmsColumns;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ExportSmsThread extends AsyncTask<Void, Void, Void> {

	private Messager messager;

	private int dateStyle;

	private int contactId;

	private String timeText;

	private Cursor cursor;

	private String contactName;

	/**
	 * Starts empty so the first entry has no leading text, and grows by string concatenation for
	 * each row.
	 */
	private String threadText = "";

	private ProgressDialog progressDialog;

	public ExportSmsThread(Messager messager, int contactId, int dateStyle,
			String contactName) {

		this.messager = messager;

		this.contactId = contactId;

		this.dateStyle = dateStyle;

		this.contactName = contactName;

	}

	/**
	 * Wraps the transcript in an ACTION_SEND intent as EXTRA_TEXT and lets the user choose the
	 * target app.
	 */
	private void shareText(String exportedMessage) {

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/html");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "SMS Thread Export");
		sendIntent.putExtra(Intent.EXTRA_TEXT, exportedMessage);
		messager.startActivity(Intent.createChooser(sendIntent, "Email:"));

	}

	protected Void collectThreadText(Void... v) {

		try {

			cursor = messager.getContentResolver().query(
					SmsColumns.smsContentUri,
					new String[] { "Message", "Time", "Type" },
					"ContactId='" + contactId + "'", null, "_id ASC");

			// A null cursor ends the loop at once.
			while ((cursor != null && cursor.moveToNext())) {

				if (cursor.getString(cursor.getColumnIndex("Type")).equals(
						"incoming")) {

					// dateStyle 0 gives a 12-hour clock with AM/PM, and any other value uses k,
					// which counts hours 1 to 24. At 13:05 on 3 March the result is "Mar 3, 1:05
					// PM" or "Mar 3, 13:05", and just after midnight k shows 24.
					if (dateStyle == 0) {

						timeText = new SimpleDateFormat("MMM d, h:mm a")
								.format(new Date(cursor.getLong(cursor
										.getColumnIndex("Time")))).intern();

					} else {

						timeText = new SimpleDateFormat("MMM d, k:mm")
								.format(new Date(cursor.getLong(cursor
										.getColumnIndex("Time")))).intern();

					}

					// One entry looks like "Name: hello\nMar 3, 1:05 PM" followed by a blank line.
					threadText += (contactName + ": "
							+ cursor.getString(cursor.getColumnIndex("Message"))
							+ "\n" + timeText).intern();

					threadText += "\n\n".intern();

				} else {

					if (dateStyle == 0) {

						timeText = new SimpleDateFormat("MMM d, h:mm a")
								.format(new Date(cursor.getLong(cursor
										.getColumnIndex("Time")))).intern();

					} else {

						timeText = new SimpleDateFormat("MMM d, k:mm")
								.format(new Date(cursor.getLong(cursor
										.getColumnIndex("Time")))).intern();

					}

					threadText += ("Me: "
							+ cursor.getString(cursor.getColumnIndex("Message"))
							+ "\n" + timeText).intern();

					threadText += "\n\n".intern();

				}

			}

			cursor.close();

			// A call with no values still triggers onProgressUpdate on the UI thread, which is the
			// only path that dismisses the spinner.
			publishProgress();

			shareText(threadText);

		} catch (Exception e) {

			// The cursor and the spinner are released on failure too.
			if (cursor != null)
				cursor.close();
			// The spinner is dismissed before the error is reported, so a failure does not leave
			// it on screen.
			publishProgress();
			Messager.reportError(messager, e);

		}

		return null;

	}

	protected void dismissProgress(Void... unused) {

		progressDialog.dismiss();

	}

	@Override
	protected Void doInBackground(Void... v) {

		return collectThreadText(v);

	}

	@Override
	protected void onPreExecute() {

		progressDialog = new ProgressDialog(messager);

		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		progressDialog.setMessage(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Exporting_Thread));

		progressDialog.show();

	}
	
	@Override
	protected void onProgressUpdate(Void... unused) {

		dismissProgress();

	}

}
