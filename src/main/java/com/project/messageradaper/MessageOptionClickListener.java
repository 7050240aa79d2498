/*
 * Carries out the option the user picked for a plain text message: copy, resend, forward, show
 * details or delete. Labels are matched by text against string resources. Resend and delete hand
 * their database work to runnables on new threads. Details are built on the UI thread from two
 * provider queries, the contact's messages in ascending _id order, indexed by the list position,
 * and the contact's settings row.
 */
package com.project.messageradaper;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.project.compose.MessageCache;
import com.project.database.ContactsUris;
import com.project.database.SmsColumns;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;
import com.project.messagerdialogs.ForwardMessageHelper;
import com.project.messagerdialogs.LogoAlertDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Created per long press, and holds the position and contact of the message that was pressed.
 */
class MessageOptionClickListener implements DialogInterface.OnClickListener {
    final MessageItemLongClickListener owner;
    private final CharSequence[] options;
    private final Messager activity;
    private final int position;
    private final int contactId;

    MessageOptionClickListener(MessageItemLongClickListener owner, CharSequence[] options,
                                Messager activity, int position, int contactId) {
        this.owner = owner;
        this.options = options;
        this.activity = activity;
        this.position = position;
        this.contactId = contactId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The branches form one else-if chain, so at most one action runs per tap.
            if (options[which].equals(owner.listeners.resources.getString(R.string.Copy))) {
                try {
                    // Uses the older text clipboard service; any failure here shows a toast
                    // instead of reaching the outer error reporter.
                    ClipboardManager clipboard =
                        (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the cached message text as shown in the list, not a fresh database
                    // read.
                    clipboard.setText(MessageCache.getInstance().messages.get(position));
                    Toast.makeText(activity,
                        owner.listeners.resources.getString(R.string.Message_Copied_To_Clipboard),
                        Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(activity,
                        owner.listeners.resources.getString(R.string.Copy_To_Clipboard_Failed),
                        Toast.LENGTH_SHORT).show();
                }
            } else if (options[which].equals(owner.listeners.resources.getString(R.string.Resend))) {
                try {
                    // Resend runs on a new thread because it queries and inserts through the
                    // content resolver. This catch only covers creating and starting the thread,
                    // not failures inside it.
                    Thread sourceThread = new Thread(new ResendMessageRunnable(this, activity, contactId, position));
                    sourceThread.start();
                } catch (Exception e) {
                    Toast.makeText(activity,
                        owner.listeners.resources.getString(R.string.Message_Resend_Failed),
                        Toast.LENGTH_SHORT).show();
                }
            } else if (options[which].equals(owner.listeners.resources.getString(R.string.Forward))) {
                // Forward passes the cached message text to the helper, which shows its own
                // dialog.
                ForwardMessageHelper forwardHelper = new ForwardMessageHelper(activity, MessageCache.getInstance().messages.get(position));
                forwardHelper.showForwardDialog();
            } else if (options[which].equals(owner.listeners.resources.getString(R.string.Info))) {
                String strMessageType;
                // Reads all of this contact's messages in ascending _id order, so the list
                // position selects the same row only if the list uses that order too.
                @SuppressWarnings("deprecation")
                Cursor cur = activity.getContentResolver().query(
                    SmsColumns.smsContentUri, null,
                    "ContactId='" + contactId + "'", null, "_id ASC");
                // If the position is past the last row, no details dialog is shown and the cursor
                // is just closed.
                if (cur.moveToPosition(position)) {
                    // timeText stays null and iDelivReports stays 0 when the contact has no
                    // settings row.
                    String timeText = null;
                    int iDelivReports = 0;
                    @SuppressWarnings("deprecation")
                    Cursor curPref = activity.getContentResolver().query(
                        ContactsUris.contactsContentUri,
                        new String[]{"HourFormat", "DeliveryReports"},
                        "ContactId='" + contactId + "'", null, null);
                    if (curPref.moveToFirst()) {
                        iDelivReports = curPref.getInt(curPref.getColumnIndex("DeliveryReports"));
                        int hourFormat = curPref.getInt(curPref.getColumnIndex("HourFormat"));
                        // Time holds milliseconds since the epoch, which Date expects.
                        Long time = cur.getLong(cur.getColumnIndex("Time"));
                        // A value of 0 selects a 12-hour clock, giving text like 3:07 PM. Any
                        // other value uses k, which runs 1 to 24, so the same time reads 15:07 and
                        // a time after midnight reads 24:05.
                        if (hourFormat == 0) {
                            SimpleDateFormat formatter = new SimpleDateFormat("MMM d, h:mm a");
                            timeText = formatter.format(new Date(time));
                        } else {
                            SimpleDateFormat formatter = new SimpleDateFormat("MMM d, k:mm");
                            timeText = formatter.format(new Date(time));
                        }
                    }
                    // The settings cursor is closed once both values and the time text are read.
                    curPref.close();
                    // The size shown is message.length(), the count of UTF-16 chars in the stored
                    // text.
                    String message = cur.getString(cur.getColumnIndex("Message"));
                    String type = cur.getString(cur.getColumnIndex("Type"));
                    int received = cur.getInt(cur.getColumnIndex("Received"));
                    LogoAlertDialogBuilder bld = new LogoAlertDialogBuilder(activity);
                    bld.setTitle(owner.listeners.resources.getString(R.string.Message_Details));
                    // Only incoming and outgoing are handled; any other type leaves the dialog
                    // with a title and a Close button but no body text.
                    if (type.equals("incoming")) {
                        strMessageType = owner.listeners.resources.getString(R.string.Message_Type_Received);
                        bld.setMessage(strMessageType + " " + timeText + "\n"
                            + owner.listeners.resources.getString(R.string.Direction_Incoming)
                            + "\nSize: " + message.length() + " "
                            + owner.listeners.resources.getString(R.string.Characters));
                    } else if (type.equals("outgoing")) {
                        // Received equal to 1 means a delivery confirmation was recorded for this
                        // outgoing message.
                        if (received == 1) {
                            strMessageType = owner.listeners.resources.getString(R.string.Message_Type_Sent);
                            bld.setMessage(strMessageType + " " + timeText + "\n"
                                + owner.listeners.resources.getString(R.string.Direction_Outgoing)
                                + "\nSize: " + message.length() + " "
                                + owner.listeners.resources.getString(R.string.Characters)
                                + "\n"
                                + owner.listeners.resources.getString(R.string.Received_Yes));
                        } else {
                            // Without a confirmation, the text says whether the contact has
                            // delivery reports turned off (0) or the report just has not arrived.
                            if(iDelivReports == 0) {
                                strMessageType = owner.listeners.resources.getString(R.string.Message_Type_Sent);
                                bld.setMessage(strMessageType + " " + timeText + "\n"
                                    + owner.listeners.resources.getString(R.string.Direction_Outgoing)
                                    + "\nSize: " + message.length() + " "
                                    + owner.listeners.resources.getString(R.string.Characters)
                                    + "\n"
                                    + owner.listeners.resources.getString(R.string.Received_No)
                                    + " (Disabled)");
                            } else {
                                strMessageType = owner.listeners.resources.getString(R.string.Message_Type_Sent);
                                bld.setMessage(strMessageType + " " + timeText + "\n"
                                    + owner.listeners.resources.getString(R.string.Direction_Outgoing)
                                    + "\nSize: " + message.length() + " "
                                    + owner.listeners.resources.getString(R.string.Characters)
                                    + "\n"
                                    + owner.listeners.resources.getString(R.string.Received_No));
                            }
                        }
                    }
                    // The Close handler does nothing, so the button only closes the dialog.
                    bld.setPositiveButton(owner.listeners.resources.getString(R.string.Close),
                            new DismissDetailsClickListener(this));
                    bld.show();
                }
                // Closed after show(), which is fine because the dialog text was already copied
                // out of the cursor.
                cur.close();
            } else if (options[which].equals(owner.listeners.resources.getString(R.string.Delete))) {
                // Deletion runs on a new thread, and the toast appears at once without waiting for
                // it to finish.
                Thread workThread = new Thread(new DeleteMessageRunnable(this, activity, position));
                workThread.start();
                Toast.makeText(activity,
                    owner.listeners.resources.getString(R.string.Message_Deleted),
                    Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any error from the actions, such as a null cursor or a missing column, is reported
            // through the activity.
            Messager.reportError(activity, e);
        } catch (Throwable e) {
            Messager.reportError(activity, new Exception(e));
        }
    }
}
