/*
 * Runs as a background thread that waits, then removes each MediaStore external image titled
 * TempMMS and sends a media-mounted broadcast for external storage.
 */
package com.project.messageradaper;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.project.memoryerrorthree.Messager;

import java.lang.ref.SoftReference;

//Deletes the temporary MMS image after two minutes
class TempMmsDeleter extends Thread {
	
	final SendImage sender;
	
	TempMmsDeleter(SendImage sender){
		this.sender = sender;
	}
	
	public void run(){
		try{
			@SuppressWarnings("rawtypes")
			SoftReference reference = new SoftReference(sender.messager);
			try {
				// An interrupt ends the wait early, and deletion then goes ahead at once.
				Thread.sleep(120000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			((Messager) reference.get()).getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "title='TempMMS'", null);
			((Messager) reference.get()).sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
			Log.d("SMS Messager", "TempMMS Deleted...");
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
}
