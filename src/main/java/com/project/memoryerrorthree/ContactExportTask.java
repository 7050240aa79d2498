/*
 * Builds a plain-text listing of contacts from the app's contacts provider and hands it to an
 * email chooser. The query and the string building run in doInBackground. publishProgress then
 * moves to the UI thread, where onProgressUpdate calls sendExport to start the chooser. exportText
 * is the state the two phases share.
 */
package com.project.memoryerrorthree;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import com.project.database.ContactsUris;

class ContactExportTask extends AsyncTask<Void, Void, Void> {

	final Context context;
	final String selection;
	final String[] selectionArgs;
	/**
	 * Accumulates the whole export; it starts empty and only grows.
	 */
	String exportText = "";

	ContactExportTask(final MainSettings settings) {
		// Entry point from the settings screen: no selection, so every row is exported.
		this(settings.mContext, null, null);
	}

	/**
	 * Exports only the contacts the selection matches; a null selection exports all of them.
	 */
	ContactExportTask(final Context context, final String selection, final String[] selectionArgs) {
		this.context = context;
		this.selection = selection;
		this.selectionArgs = selectionArgs;
	}

	protected Void exportContacts(final Void... params) {
		String value = "";
		final Cursor cursor = context.getContentResolver().query(
				ContactsUris.contactsContentUri, null, selection, selectionArgs, null);
		while (cursor.moveToNext()) {
			value = cursor.getString(cursor
					.getColumnIndex("Name"));
			// Fields are read in a fixed order (Name, Cellphone, OtherPhone, Address, City, State,
			// Zip), and only non-empty ones are appended, one per line.
			if (!value.equals("")) {
				exportText = exportText + value + "\n";
			}
			value = cursor.getString(cursor
					.getColumnIndex("Cellphone"));
			if (!value.equals("")) {
				exportText = exportText + value + "\n";
			}
			value = cursor.getString(cursor
					.getColumnIndex("OtherPhone"));
			if (!value.equals("")) {
				exportText = exportText + value + "\n";
			}
			value = cursor.getString(cursor
					.getColumnIndex("Address"));
			if (!value.equals("")) {
				exportText = exportText + value + "\n";
			}
			value = cursor
					.getString(cursor.getColumnIndex("City"));
			if (!value.equals("")) {
				exportText = exportText + value + "\n";
			}
			value = cursor.getString(cursor
					.getColumnIndex("State"));
			if (!value.equals("")) {
				exportText = exportText + value + "\n";
			}
			value = cursor.getString(cursor.getColumnIndex("Zip"));
			if (!value.equals("")) {
				exportText = exportText + value + "\n";
			}
			// A blank line closes each contact. For example, a row with Name "Ann", Cellphone
			// "555" and the rest empty adds "Ann\n555\n\n".
			exportText = exportText + "\n";
		}
		cursor.close();
		// Publishing progress runs onProgressUpdate on the UI thread, which sends the export. With
		// zero matching rows exportText stays empty and the chooser still opens.
		publishProgress();
		return null;
	}

	@Override
	protected void onProgressUpdate(final Void... values) {
		sendExport();
	}

	protected void sendExport(final Void... params) {
		// Sent as ACTION_SEND through the "Email:" chooser, with the export text as body and
		// "Contact Export" as subject.
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/html");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Contact Export");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, exportText);
		context.startActivity(Intent.createChooser(emailIntent, "Email:"));
	}

	@Override
	protected Void doInBackground(final Void... params) {
		return exportContacts(params);
	}

}
