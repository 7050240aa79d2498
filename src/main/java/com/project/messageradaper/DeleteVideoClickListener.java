/*
 * Dialog button handler that deletes the video message at one list position by passing its cached
 * row id and file path to a DeleteMMS task.
 */
package com.project.messageradaper;

import android.content.DialogInterface;

import com.project.compose.MessageCache;
import com.project.memoryerrorthree.Messager;

class DeleteVideoClickListener implements DialogInterface.OnClickListener {
    final MessageItemLongClickListener owner;
    private final Messager activity;
    private final int position;

    DeleteVideoClickListener(MessageItemLongClickListener owner, Messager activity, int position) {
        this.owner = owner;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both lookups use the same position, so idMap and paths must stay index-aligned with the
        // list shown.
        new DeleteMMS(activity, MessageCache.getInstance().idMap.get(position), MessageCache.getInstance().paths.get(position)).execute(new Void[0]);
    }
}
