/*
 * Runs off the UI thread and deletes one text message row from the message content provider,
 * picking the row by the id cached for a list position.
 */
package com.project.messageradaper;

import com.project.compose.MessageCache;
import com.project.database.SmsColumns;
import com.project.memoryerrorthree.Messager;

class DeleteMessageRunnable implements Runnable {
    final MessageOptionClickListener owner;
    private final Messager activity;
    private final int position;

    DeleteMessageRunnable(MessageOptionClickListener owner, Messager activity, int position) {
        this.owner = owner;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // The selection matches _id against the cached id wrapped in quotes, with no selection
        // arguments.
        activity.getContentResolver().delete(SmsColumns.smsContentUri,
            "_id" + "='" + MessageCache.getInstance().idMap.get(position) + "'", null);
    }
}
