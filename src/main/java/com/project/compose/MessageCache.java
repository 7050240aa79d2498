package com.project.compose;

import android.content.Context;
import android.database.Cursor;

import com.project.database.SmsColumns;

import java.util.HashMap;

/**
 * Singleton holding one conversation's messages in parallel maps.
 */
public class MessageCache {

	private static MessageCache instance;
	
	/**
	 * The map is used to store IDs of messages in the conversation. 
	 */
	public HashMap<Integer,Integer> idMap = new HashMap<Integer,Integer>();
	
	/**
	 * The map is used to store the text of messages in the conversation.
	 */
	public HashMap<Integer,String> messages = new HashMap<Integer,String>();
	
	/**
	 * The map is used to store the path of each message in the conversation.
	 */
	public HashMap<Integer,String> paths = new HashMap<Integer,String>();
	
	/**
	 * The map is used to store receiving confirmations of messages in the conversation.
	 */
	public HashMap<Integer,Integer> receivedMap = new HashMap<Integer,Integer>();
	
	/**
	 * The map is used to store sending confirmations of messages in the conversation.
	 */
	public HashMap<Integer,Integer> sentMap = new HashMap<Integer,Integer>();
	
	/**
	 * The map is used to store time for each message in the conversation.
	 */
	public HashMap<Integer,Long> timeMap = new HashMap<Integer,Long>();
	
	/**
	 * The map is used to store the type of each message in the conversation.
	 */
	public HashMap<Integer,String> typeMap = new HashMap<Integer,String>();
	
	public android.support.v4.util.LruCache bitmapCache;

	/**
	 * Total number of messages in this conversation.
	 */
	public int count = -1;
	
	private MessageCache() {
		// BitmapCache measures entries in bytes, so this limit is 4194304 bytes (4 MiB).
		bitmapCache = new BitmapCache(this, 4194304);
	}
	
	public static MessageCache getInstance() {
		if (instance == null) {
			createInstance();
		}
		
		return instance;
	}
	
	private static void createInstance() {
		instance = new MessageCache();
	}
	
	/**
	 * Every map is keyed by cursor position 0..n-1, with rows in ascending _id order. Key 0 is the
	 * lowest id, and the same key in each map describes one message. Synchronized so that loads on
	 * this instance do not interleave their puts.
	 */
	public synchronized void loadMessages(final Context context, final int contactId) {
    	Cursor cursor = context.getContentResolver().
    				query(
					SmsColumns.smsContentUri,
					null,
					"ContactId='" + contactId + "'",
					null,
					"_id ASC"
				);
    	
    	while (cursor != null && cursor.moveToNext()) {
    		idMap.put(cursor.getPosition(), cursor.getInt(
    				cursor.getColumnIndex("_id")));
    		 
    		messages.put(cursor.getPosition(), cursor.getString(
    				cursor.getColumnIndex("Message")));
    		 
    		paths.put(cursor.getPosition(), cursor.getString(
    				cursor.getColumnIndex("Path")));
    		 
    		receivedMap.put(cursor.getPosition(), cursor.getInt(
    				cursor.getColumnIndex("Received")));
    		 
    		sentMap.put(cursor.getPosition(), cursor.getInt(
    				cursor.getColumnIndex("Sent")));
    		 
    		timeMap.put(cursor.getPosition(), cursor.getLong(
    				cursor.getColumnIndex("Time")));
    		 
    		typeMap.put(cursor.getPosition(), cursor.getString(
    				cursor.getColumnIndex("Type")));
    	}
    	
		count = cursor == null ? 0 : cursor.getCount();
    	if (cursor != null)
    		cursor.close();
	 }
	
	/**
	 * Clears every map and drops the singleton, so the next getInstance builds a fresh cache.
	 */
	public void release() {
		clearAll();
		instance = null;
		System.gc();
	}
	
	public void clearAll() {
		idMap.clear();
		messages.clear();
        paths.clear();
        receivedMap.clear();
        sentMap.clear();
        timeMap.clear();
        typeMap.clear();
        bitmapCache.evictAll();
	}
	
	/**
	 * This is -1 until loadMessages has run, then the row count of the last load.
	 */
	public int getCount() {
		return count;
	}
}
