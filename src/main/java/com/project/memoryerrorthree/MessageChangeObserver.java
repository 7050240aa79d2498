/*
 * Observes a content URI and, on every change it is told about, asks the Messager to reload its
 * messages; the Handler passed to the superclass sets the thread onChange runs on.
 */
package com.project.memoryerrorthree;

import android.database.ContentObserver;
import android.os.Handler;

class MessageChangeObserver extends ContentObserver {
	final Messager messager;
	
	MessageChangeObserver(Messager messager, Handler handler) {
		super(handler);
		this.messager = messager;
	}
	
	@Override
	public void onChange(boolean selfChange) {
	
		// Refresh the messages
		messager.refreshMessages();
	}
}
