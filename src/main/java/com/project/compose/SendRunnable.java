/*
 * Runs on the controller's handler half a second after a send click: it fills the controller's
 * shared ContentValues with one outgoing row, inserts it through the content provider at
 * SmsColumns.smsContentUri, and reads back the newest _id for the contact. It then broadcasts an
 * intent limited to this app's package with the text, number, id, signature and report settings,
 * and cancels the notification with id 500000. All intermediate results go through the
 * controller's fields.
 */
package com.project.compose;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.project.database.SmsColumns;
import com.project.memoryerrorthree.Messager;

import java.util.Date;

class SendRunnable implements Runnable {

    private final SendClickListener owner;
    private final Messager messager;
    private final String signature;
    private final int contactId;
    private final String cellphone;
    private final int sentReports;
    private final int deliveryReports;
    private final String messageText;

    SendRunnable(final SendClickListener owner,
                 final String signature,
                 final int contactId,
                 final String cellphone,
                 final Messager messager,
                 final int sentReports,
                 final int deliveryReports) {
        this.owner = owner;
        this.signature = signature;
        this.contactId = contactId;
        this.cellphone = cellphone;
        this.messager = messager;
        this.sentReports = sentReports;
        this.deliveryReports = deliveryReports;
        // Taken now, so a second send within the delay does not replace this text.
        this.messageText = owner.owner.messageText;
    }

    @Override
    public void run() {

        owner.owner.values.clear();
        // Epoch milliseconds taken when the runnable runs, about 500 ms after the click.
        owner.owner.values.put("Time", (new Date()).getTime());

        // An empty signature stores the bare text; otherwise the signature follows a blank line,
        // e.g. "Hi" with signature "Sig" is stored as Hi, a blank line, then Sig, while the
        // broadcast still sends text and signature apart.
        if (signature.equals("")) {
            owner.owner.values.put("Message", messageText);
        } else {
            owner.owner.values.put("Message", messageText + "\n\n" + signature);
        }

        owner.owner.values.put("Type", "outgoing");
        owner.owner.values.put("ContactId", contactId);
        owner.owner.values.put("Cellphone", cellphone);
        owner.owner.values.put("Received", 0);
        owner.owner.values.put("Sent", 0);
        owner.owner.values.put("Path", "");

        // Resetting both fields gives each run a fresh set of up to 10 attempts; after the loop
        // the code goes on even if uri is still null.
        owner.owner.uri = null;
        owner.owner.counter = 0;

        // Retry the insert up to 10 times
        while (owner.owner.uri == null && owner.owner.counter < 10) {
            owner.owner.uri = this.messager.getContentResolver().insert(SmsColumns.smsContentUri, owner.owner.values);
            owner.owner.counter += 1;
        }

        // The newest row by descending _id for this contact is taken as the message just stored,
        // and its id goes into the broadcast.
        owner.owner.cursor = this.messager.getContentResolver().query(SmsColumns.smsContentUri,
                null,
                "ContactId='" + contactId + "'",
                null,
                "_id DESC");
        owner.owner.cursor.moveToFirst();
        owner.owner.messageId = owner.owner.cursor.getInt(owner.owner.cursor.getColumnIndex("_id"));
        owner.owner.cursor.close();

        messager.sendBroadcast(
                new Intent("sendSMSThree")
                        .setPackage(messager.getPackageName())
                        .putExtra("Message", messageText)
                        .putExtra("Cellphone", cellphone)
                        .putExtra("_id", owner.owner.messageId)
                        .putExtra("SignatureText", signature)
                        .putExtra("SentReports", sentReports)
                        .putExtra("DeliveryReports", deliveryReports)
                        .putExtra("ContactId", contactId));

        owner.owner.notificationManager = (NotificationManager) messager.
                getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling an id that has no showing notification has no effect.
        owner.owner.notificationManager.cancel(500000);
    }
}
