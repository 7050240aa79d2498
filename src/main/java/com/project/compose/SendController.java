/*
 * Holds the state shared by one compose screen's send flow: setup creates a Handler on the calling
 * thread's Looper and binds a SendClickListener to the send button, after which the listener and
 * SendRunnable read and write these package-visible fields. If either view is missing the activity
 * is finished and no listener is attached.
 */
package com.project.compose;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

public class SendController {

    private Button sendButton;
    EditText editText;
    Editable text = null;
    String messageText;
    Handler handler;
    NotificationManager notificationManager;
    InputMethodManager inputMethodManager;
    /**
     * One ContentValues reused by every SendRunnable, which clears it before filling in a new row.
     */
    ContentValues values = new ContentValues();
    Uri uri;
    int messageId;
    int counter;
    Cursor cursor;

    public void setup(Messager messager,
                      final int contactId,
                      final String signature,
                      final String cellphone,
                      final int sentReports,
                      final int deliveryReports) {

        handler = new Handler();

        editText = (EditText) messager.findViewById(R.id.messagerEdit);
        sendButton = (Button) messager.findViewById(R.id.messagerSubmitButton);

        if (editText == null || sendButton == null) {
            messager.finish();
            return;
        } else {
            sendButton.setOnClickListener(new SendClickListener(this, messager,
                    signature, contactId, cellphone, sentReports, deliveryReports));
        }
    }
}
