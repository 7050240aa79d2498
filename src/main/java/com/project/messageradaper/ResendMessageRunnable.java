/*
 * Resends a stored text message on a background thread. It reads the message at a list position in
 * the contact's _id-ascending order, loads the contact's signature, number and report settings,
 * and inserts a new unsent outgoing row stamped with the current time. It then takes the contact's
 * highest _id as the new row and broadcasts a send request inside this app carrying that id and
 * the settings. Last, it cancels one fixed notification id.
 */
package com.project.messageradaper;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.project.database.ContactsUris;
import com.project.database.SmsColumns;
import com.project.memoryerrorthree.Messager;

import java.util.Date;

class ResendMessageRunnable implements Runnable {
    final MessageOptionClickListener owner;
    private final Messager activity;
    private final int contactId;
    private final int position;

    ResendMessageRunnable(MessageOptionClickListener owner, Messager activity, int contactId, int position) {
        this.owner = owner;
        this.activity = activity;
        this.contactId = contactId;
        this.position = position;
    }

    @Override
    public void run() {
        // Only the Message column is needed to rebuild the text for this position.
        @SuppressWarnings("deprecation")
        Cursor cursor = activity.getContentResolver().query(
            SmsColumns.smsContentUri, new String[]{"Message"},
            "ContactId='" + contactId + "'", null, "_id ASC");
        // A position past the last row makes the run end without resending, after the cursor is
        // closed.
        if (cursor.moveToPosition(position)) {
            String message = cursor.getString(cursor.getColumnIndex("Message"));
            @SuppressWarnings("deprecation")
            Cursor cursorPrefs = activity.getContentResolver().query(
                ContactsUris.contactsContentUri,
                new String[]{"SignatureText", "Cellphone", "SentReports", "DeliveryReports"},
                "ContactId='" + contactId + "'", null, null);
            // A missing settings row or a null message body skips the insert and the send.
            if (cursorPrefs.moveToFirst() && message != null) {
                String signatureText = cursorPrefs.getString(cursorPrefs.getColumnIndex("SignatureText"));
                String cellPhoneNumber = cursorPrefs.getString(cursorPrefs.getColumnIndex("Cellphone"));
                int iSentReports = cursorPrefs.getInt(cursorPrefs.getColumnIndex("SentReports"));
                int iDeliveryReports = cursorPrefs.getInt(cursorPrefs.getColumnIndex("DeliveryReports"));
                ContentValues cv = new ContentValues();
                // The new row gets the current time, so it sorts as the newest message for this
                // contact.
                cv.put("Time", new Date().getTime());
                // A non-empty signature is appended after a blank line, so hi with signature Bob
                // is stored as hi, two newlines, Bob. A null or empty signature stores the message
                // as it is.
                if (signatureText == null || signatureText.equals("")) {
                    cv.put("Message", message);
                } else {
                    cv.put("Message", message + "\n\n" + signatureText);
                }
                cv.put("Type", "outgoing");
                cv.put("ContactId", contactId);
                cv.put("Cellphone", cellPhoneNumber);
                // Received and Sent both start at 0, marking the row as pending until the send
                // broadcast is handled.
                cv.put("Received", 0);
                cv.put("Sent", 0);
                cv.put("Path", "");
                int tries = 0;
                Uri newMsg = null;
                // The insert is retried while it returns null, up to 10 attempts; after that the
                // code goes on even if every attempt failed.
                while (newMsg == null && tries < 10) {
                    newMsg = activity.getContentResolver().insert(SmsColumns.smsContentUri, cv);
                    tries++;
                }
                // Sorting _id descending makes the first row the contact's newest, taken here to
                // be the row just inserted.
                @SuppressWarnings("deprecation")
                Cursor cursorMain = activity.getContentResolver().query(
                    SmsColumns.smsContentUri, new String[]{"_id"},
                    "ContactId='" + contactId + "'", null, "_id DESC");
                // Without a cellphone number no broadcast is sent, so the inserted row stays
                // unsent.
                if (cursorMain.moveToFirst() && cellPhoneNumber != null) {
                    int messageId = cursorMain.getInt(cursorMain.getColumnIndex("_id"));
                    Intent sendSMS = new Intent("sendSMSThree");
                    // Setting the package keeps the broadcast inside this app.
                    sendSMS.setPackage(activity.getPackageName());
                    // The message goes out without the signature, and the signature travels
                    // separately, while the stored row holds the combined text.
                    sendSMS.putExtra("Message", message);
                    sendSMS.putExtra("Cellphone", cellPhoneNumber);
                    sendSMS.putExtra("_id", messageId);
                    sendSMS.putExtra("SignatureText", signatureText);
                    sendSMS.putExtra("SentReports", iSentReports);
                    sendSMS.putExtra("DeliveryReports", iDeliveryReports);
                    sendSMS.putExtra("ContactId", contactId);
                    activity.sendBroadcast(sendSMS);
                    NotificationManager mNM = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Cancels the notification posted with id 500000.
                    mNM.cancel(500000);
                }
                // Cursors are closed innermost first, each only on the path where it was opened.
                cursorMain.close();
            }
            cursorPrefs.close();
        }
        cursor.close();
    }
}
