/*
 * Deletes a contact's thumbnail file and shows the placeholder at once. The file is named
 * "thumbnail" plus the contact id from the cache, in the activity's files directory. Removing the
 * cache entry makes the next bindPhoto decode again instead of reusing the old bitmap.
 */
package com.project.contactlist;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.project.cache.ResourcesCache;
import com.project.contactlisthelpers.ContactListCache;
import com.project.memoryerrorthree.Main;
import com.project.memoryerrorthree.R;

import java.io.File;

class DeleteThumbnailListener implements DialogInterface.OnClickListener
{
    private final int position;
    
    private final ImageView photoView;
    
    final ContactPhotoClickListener photoListener;
    
    DeleteThumbnailListener(ContactPhotoClickListener photoListener, int position, ImageView photoView)
    {
    	this.photoListener = photoListener;
    	this.position = position;
    	this.photoView = photoView;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		try
    	{
			File thumbnailFile = new File(photoListener.adapter.activity.getFilesDir() + "/thumbnail" + ContactListCache.getInstance().contactIds.get(position));
	    		
	    	// The boolean from delete is ignored, so a missing file still continues to the cache
	    	// removal.
	    	thumbnailFile.delete();
	    	ContactListCache.getInstance().bitmapCache.remove(position);
	    	
	    	photoView.setImageBitmap(BitmapFactory.decodeResource(ResourcesCache.getInstance(photoListener.adapter.activity.getApplicationContext()).resources, R.drawable.unknown, photoListener.adapter.decodeOptions));
    	}
    	catch (Exception e)
    	{	
    		// On any exception the activity is finished before the exception popup is shown.
    		photoListener.adapter.activity.finish();
			Main.exceptionPopup(photoListener.adapter.activity, e);
    	}
	}
}
