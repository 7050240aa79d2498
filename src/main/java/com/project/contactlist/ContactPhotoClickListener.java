/*
 * Handles a tap on a contact photo by opening a dialog with cancel, delete and pick-from-storage
 * buttons. Each button listener gets this object, which gives it access to the adapter's activity,
 * fragment and decode options. The position and photo view are captured when the row was bound.
 */
package com.project.contactlist;

import android.view.View;
import android.widget.ImageView;

import com.project.cache.ResourcesCache;
import com.project.contactlistdialogs.AppDialog;
import com.project.memoryerrorthree.R;

class ContactPhotoClickListener implements View.OnClickListener
{
    private final int position;
    
    private final ImageView photoView;
    
	final ContactListAdapter adapter;
	
    ContactPhotoClickListener(ContactListAdapter adapter, int position, ImageView photoView)
    {
    	this.adapter = adapter;
    	this.position = position;
    	this.photoView = photoView;
    }
    
	@Override
	public void onClick(View v)
	{
		AppDialog builder = new AppDialog(adapter.activity);
        
        builder.setTitle(ResourcesCache.getInstance(adapter.activity.getApplicationContext()).resources.getString(R.string.Camera_Shot_Or_Delete));
        builder.setNegativeButton(ResourcesCache.getInstance(adapter.activity.getApplicationContext()).resources.getString(R.string.Cancel), new CancelClickListener(this));
        builder.setNeutralButton(ResourcesCache.getInstance(adapter.activity.getApplicationContext()).resources.getString(R.string.Delete), new DeleteThumbnailListener(this, position, photoView));
        // The pick listener gets only the position; it starts an activity rather than changing
        // this view.
        builder.setPositiveButton(ResourcesCache.getInstance(adapter.activity.getApplicationContext()).resources.getString(R.string.From_SD), new PickImageListener(this, position));
            
		builder.show();		
	}
}
