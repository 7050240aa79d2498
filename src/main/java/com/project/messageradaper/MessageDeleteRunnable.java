/*
 * Deletes the message row whose _id MessageCache.idMap holds for a list position, on whichever
 * thread runs it.
 */
package com.project.messageradaper;

import com.project.compose.MessageCache;
import com.project.database.SmsColumns;
import com.project.memoryerrorthree.Messager;

class MessageDeleteRunnable implements Runnable {
	final MessageItemClickListener owner;
	private final Messager messager;
	private final int position;

	MessageDeleteRunnable(MessageItemClickListener owner, Messager messager, int position) {
		this.owner = owner;
		this.messager = messager;
		this.position = position;
	}

	@Override
	public void run() {
		// The id is looked up when run executes, not when the runnable is built, so idMap must
		// still hold that position at that time.
		this.messager.getContentResolver().delete(SmsColumns.smsContentUri, "_id='" + MessageCache.getInstance().idMap.get(Integer.valueOf(this.position)) + "'", null);
	}
}
