/*
 * Builds and sends an outgoing text from a broadcast's extras, and also receives the platform's
 * sent and delivery reports for that text. A send broadcast appends the signature and creates
 * report PendingIntents that point back to this receiver with the stored row's _id. It then sends
 * either one message or several parts. A report broadcast only marks that row.
 */
package com.project.receivers;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import com.project.database.SmsColumns;

import java.util.ArrayList;

/**
 * Sends the text of a "sendSMSThree" broadcast (SendRunnable, ResendMessageRunnable,
 * ForwardMessageRunnable) to its Cellphone, the text as stored: the signature after a blank line.
 * With SentReports / DeliveryReports at 1 the platform's reports come back here and set the stored
 * row's Sent / Received to 1.
 */
public class SmsSendReceiver extends BroadcastReceiver {

	static final String SENT = "smsSentThree";
	static final String DELIVERED = "smsDeliveredThree";

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// The stored row's id travels with both the send broadcast and the report intents; it is
		// -1 when the extra is absent.
		final int id = intent.getIntExtra("_id", -1);

		// Report broadcasts are handled and end here; any other action is treated as a send
		// request.
		if (SENT.equals(intent.getAction()) || DELIVERED.equals(intent.getAction())) {
			// A failed send or delivery leaves the row's flag untouched.
			if (getResultCode() == Activity.RESULT_OK) {
				final ContentValues values = new ContentValues();
				values.put(SENT.equals(intent.getAction()) ? "Sent" : "Received", 1);
				context.getContentResolver().update(SmsColumns.smsContentUri, values, "_id=?", new String[]{String.valueOf(id)});
			}
			return;
		}

		String text = intent.getStringExtra("Message");
		final String signature = intent.getStringExtra("SignatureText");
		// A null or empty signature leaves the text as given; otherwise it follows a blank line,
		// so "hi" with "Bob" becomes "hi\n\nBob".
		if (signature != null && !signature.equals("")) {
			text = text + "\n\n" + signature;
		}

		// Each report is requested only when its extra is exactly 1; otherwise null is passed and
		// no report comes back.
		final PendingIntent sent = intent.getIntExtra("SentReports", 0) == 1 ? report(context, SENT, id) : null;
		final PendingIntent delivered = intent.getIntExtra("DeliveryReports", 0) == 1 ? report(context, DELIVERED, id) : null;
		final SmsManager smsManager = SmsManager.getDefault();

		// A text longer than one message goes in parts, each part with the same reports.
		if (SmsMessage.calculateLength(text, false)[0] > 1) {
			final ArrayList<String> parts = smsManager.divideMessage(text);
			final ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>();
			final ArrayList<PendingIntent> deliveryIntents = new ArrayList<PendingIntent>();
			// The intent lists must be as long as the parts list. One shared PendingIntent per
			// kind means each part's report marks the row again, which only ever writes 1.
			for (int i = 0; i < parts.size(); i++) {
				sentIntents.add(sent);
				deliveryIntents.add(delivered);
			}
			smsManager.sendMultipartTextMessage(intent.getStringExtra("Cellphone"), null, parts, sentIntents, deliveryIntents);
		} else {
			smsManager.sendTextMessage(intent.getStringExtra("Cellphone"), null, text, sent, delivered);
		}
	}

	/** A report for row id comes back to this receiver; the id as request code keeps rows apart. */
	private static PendingIntent report(final Context context, final String action, final int id) {
		// Sent and delivered reports share the id but differ in action, so they stay separate
		// PendingIntents; FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
		return PendingIntent.getBroadcast(context, id,
				new Intent(action, null, context, SmsSendReceiver.class).putExtra("_id", id),
				PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
