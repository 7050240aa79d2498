/*
 * Deletes the tapped message when the "ttd_mode" preference is on, and does nothing otherwise.
 * Rows whose cached text is the "<mms>" or "<mmsv>" marker go to DeleteMMS, which also removes the
 * attachment file. Any other row is deleted by MessageDeleteRunnable on a new thread.
 */
package com.project.messageradaper;

import android.view.View;
import android.widget.AdapterView;

import com.project.cache.PreferencesCache;
import com.project.compose.MessageCache;
import com.project.memoryerrorthree.Messager;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessageListListeners listeners;
	private final Messager messager;

	MessageItemClickListener(MessageListListeners listeners, Messager messager) {
		this.listeners = listeners;
		this.messager = messager;
	}

	@Override
	public void onItemClick(final AdapterView av, final View v, final int position, final long id) {
		// The preference defaults to false, so when it was never set, taps have no effect.
		if (PreferencesCache.getInstance(this.messager.getApplicationContext()).ttdModePrefs.getBoolean("ttd_mode", false)) {
			if (MessageCache.getInstance().messages.get(position).equals("<mmsv>")) {
				new DeleteMMS(messager, MessageCache.getInstance().idMap.get(Integer.valueOf(position)), MessageCache.getInstance().paths.get(position)).execute();
			} else if (MessageCache.getInstance().messages.get(position).equals("<mms>")) {
				new DeleteMMS(messager, MessageCache.getInstance().idMap.get(Integer.valueOf(position)), MessageCache.getInstance().paths.get(position)).execute();
			} else {
				new Thread(new MessageDeleteRunnable(this, messager, position)).start();
			}
		}
	}
}
