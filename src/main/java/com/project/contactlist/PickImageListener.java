/*
 * Starts an image picker for one contact's thumbnail. It first stores that contact's id in
 * preferences under "contactId" for whatever handles the picker result. The commit is tried up to
 * five times, with a new editor each time, and the picker starts even if every commit failed.
 */
package com.project.contactlist;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.MediaStore;

import com.project.cache.PreferencesCache;
import com.project.contactlisthelpers.ContactListCache;
import com.project.memoryerrorthree.Main;
import com.project.memoryerrorthree.base.BaseFragment;

class PickImageListener implements DialogInterface.OnClickListener
{
    private final int position;
    
    final ContactPhotoClickListener photoListener;
    
    PickImageListener(ContactPhotoClickListener photoListener, int position)
    {
    	this.photoListener = photoListener;
    	this.position = position;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		try
    	{
	    	boolean success = false;

	    	// Retry the commit a few times until it succeeds
			for (int i = 0; success == false && i < 5; i++)
			{
				SharedPreferences.Editor editor = PreferencesCache.getInstance(photoListener.adapter.activity.getApplicationContext()).preferences.edit();
		    		
				editor.putInt("contactId", ContactListCache.getInstance().contactIds.get(position));
					
					success = editor.commit();
			}
	       	
	       	// The picker is started through the fragment, so its result goes to the fragment with
	       	// request code THUMB_FROM_SD rather than to the activity.
	       	photoListener.adapter.fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), BaseFragment.THUMB_FROM_SD);
    	}
    	catch (Exception e)
    	{	
    		photoListener.adapter.activity.finish();
			Main.exceptionPopup(photoListener.adapter.activity, e);
    	}
	}
}
