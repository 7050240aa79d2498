/*
 * Feeds a contact list view from the shared ContactListCache singleton. getCount loads the cache
 * on demand. getView inflates or reuses a row, then binds the star, name, name colour and photo in
 * that order. Photos are decoded from files in the app's files directory and kept per position in
 * the cache's bitmapCache. moveContact reorders contacts by rewriting the Position column through
 * the content resolver, sets a "dropping" preference flag while it works, then reloads the cache
 * and refreshes the list. The viewHolder field is shared, so every bind helper acts on the row
 * most recently handed to getView.
 */
package com.project.contactlist;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.contactlist.init.ContactListController;
import com.project.contactlisthelpers.ContactListCache;
import com.project.database.ContactsUris;
import com.project.memoryerrorthree.Main;
import com.project.memoryerrorthree.R;

public class ContactListAdapter extends BaseAdapter
{	
	/**
	 * Scratch result of the latest decode in bindPhoto; only the transformed copy stored in the
	 * cache is ever displayed.
	 */
	private Bitmap bitmap;

	Fragment fragment;

	/**
	 * Holder of the row being bound; getView sets it before calling any bind helper, which read it
	 * without a parameter.
	 */
	private ViewHolder viewHolder;

	Activity activity;
     
    /**
     * Shared decode options. bindPhoto resets inSampleSize to 1 before decoding an uncached photo
     * and raises it after memory errors. DeleteThumbnailListener decodes its placeholder with
     * whatever sample size these options were last left at.
     */
    BitmapFactory.Options decodeOptions;
    
    public ContactListAdapter(Fragment fragment)
    {
    	this.fragment = fragment;
    	// The activity is read once here, so the fragment must already be attached; every later
    	// inflate, preference, resource and content resolver call goes through this reference.
    	activity = fragment.getActivity();
        decodeOptions = new BitmapFactory.Options();
        
        new ContactListController().initialize(activity);
    }
    
    private View.OnClickListener createPhotoClickListener(final int position, final ImageView photoView)
    {
    	return new ContactPhotoClickListener(this, position, photoView);
    }
   
    /**
     * Sets "dropping" to true in droppingPrefs. Each attempt uses a fresh editor and a synchronous
     * commit, with at most five attempts; if all of them fail the flag is left unwritten and
     * nothing is reported.
     */
    private void enableDropping()
    {
        boolean success = false;

        // Retry the commit a few times until it succeeds
		for (int i = 0; success == false && i < 5; i++)
		{
			SharedPreferences.Editor droppingEditor = PreferencesCache.getInstance(activity.getApplicationContext()).droppingPrefs.edit();
    	
    		droppingEditor.putBoolean("dropping", true);
			success = droppingEditor.commit();
		}	
    }
    
    /**
     * Decodes only when the cache has no bitmap for this position, so later binds of the same row
     * reuse the cached one. The decode is tried up to ten times, and attempt n uses sample size n.
     * Example: two OutOfMemoryErrors lead to a third decode at sample size 3, which gives a
     * smaller image. If all ten attempts fail, nothing is cached and the view is given null.
     */
    private void bindPhoto(int position)
    {
    	boolean squareCreated = false;
    	
    	if (ContactListCache.getInstance().bitmapCache.get(position) == null)
        {
			decodeOptions.inSampleSize = 1;
			
			// On out-of-memory, decode again with a larger sample size
     	    for (int i = 0; squareCreated == false && i < 10; i++)
     	    {
     	    	try
     	    	{
	     	        // decodeFile returns null for a missing or undecodable file, which switches to
	     	        // the bundled unknown placeholder at the same sample size.
	     	        bitmap = BitmapFactory.decodeFile(thumbnailPath(position), decodeOptions);

	     	        if (bitmap == null)
	     	        {
	     	            bitmap = BitmapFactory.decodeResource(ResourcesCache.getInstance(activity.getApplicationContext()).resources, R.drawable.unknown, decodeOptions);
	     	        }
	     	       
	                // The cache stores a full-size copy passed through the cache's transform
	                // matrix, without filtering. Because squareCreated is set only after this put,
	                // a memory error here also triggers a retry.
	                ContactListCache.getInstance().bitmapCache.put(position, Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), ContactListCache.getInstance().transform, false));
	                
	                squareCreated = true;
     	    	}
     	    	catch (OutOfMemoryError e)
     	        {
     	            // Requests a collection before retrying with a one-step larger sample size.
     	            System.gc();
     	            decodeOptions.inSampleSize++;
     	        }
     	    }
        }
        
        viewHolder.photoView.setImageBitmap((Bitmap)ContactListCache.getInstance().bitmapCache.get(position));
        // A new listener is attached on every bind, because reused rows would otherwise keep the
        // position of a contact they showed earlier.
        viewHolder.photoView.setOnClickListener(createPhotoClickListener(position, viewHolder.photoView));
		
		// "Condensed" hides the photo; the default "Full" or any other value shows it.
		if (PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getString("ContactList", "Full").equals("Condensed"))
        {
			viewHolder.photoView.setVisibility(View.GONE);
        }
		else
        {
			viewHolder.photoView.setVisibility(View.VISIBLE);
        }
		
		// CLBG values 1 and 2 give a white photo background. Any other value, including the
		// default 0, gives black. This matches the white or black name text chosen in styleName.
		if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("CLBG", 0) == 2 || PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("CLBG", 0) == 1)
		{
			viewHolder.photoView.setBackgroundColor(android.graphics.Color.WHITE);
		}
		else
		{
			viewHolder.photoView.setBackgroundColor(android.graphics.Color.BLACK);
		}
    }
    
    /**
     * New Position values come from cursor row indexes, not from the stored column. Example with
     * old=5, new=2: rows 2, 3 and 4 get 3, 4 and 5. Example with old=2, new=5: rows 5, 4 and 3 get
     * 4, 3 and 2. In both cases the moved contact is then set to newPosition by its id, since the
     * cursor has left its row. When old equals new, neither loop body runs.
     */
    private void shiftPositions(final int contactId, Cursor cursor, int oldPosition, int newPosition)
    {
    	ContentValues cv = new ContentValues();
    	
		if (newPosition < oldPosition)
		{
			cursor.moveToPosition(newPosition);
			
			while (cursor.getPosition() < oldPosition)
			{
				cv.clear();
				cv.put("Position", cursor.getPosition() + 1);
				
				activity.getContentResolver().update(ContactsUris.contactsContentUri, cv, "ContactId='" + cursor.getInt(cursor.getColumnIndex("ContactId")) + "'" , null);
				cursor.moveToNext();
			}
		}
		else
		{
			cursor.moveToPosition(newPosition);
			
			while (cursor.getPosition() > oldPosition)
			{
				cv.clear();
				cv.put("Position", cursor.getPosition() - 1);
				
				activity.getContentResolver().update(ContactsUris.contactsContentUri, cv, "ContactId='" + cursor.getInt(cursor.getColumnIndex("ContactId")) + "'" , null);
				cursor.moveToPrevious();
			}
		}
		
		cv.clear();
		cv.put("Position", newPosition);
		activity.getContentResolver().update(ContactsUris.contactsContentUri, cv, "ContactId='" + contactId + "'", null);
    }
    
    /**
     * Keeps only the text after the last "/" of the cached path and places it in the files
     * directory. Example: "dir/photo.png" becomes filesDir + "/photo.png". A null entry becomes
     * filesDir + "/null", which fails to decode, so the placeholder is shown.
     */
    private String thumbnailPath(int position)
    {
    	String path = null;
    	
    	String thumbnailFileRelativePath = ContactListCache.getInstance().photoPaths.get(position);    
        
        if (thumbnailFileRelativePath != null && thumbnailFileRelativePath.contains("/"))
        {
        	String[] splitThumbnailFileRelativePath = thumbnailFileRelativePath.split("/");
        	path = activity.getFilesDir() + "/" + splitThumbnailFileRelativePath[splitThumbnailFileRelativePath.length - 1];
        }
        else
        {
        	path = activity.getFilesDir() + "/" + thumbnailFileRelativePath;
        }
        
        return path;
    }
    
    /**
     * Writes "dropping" as false, with the same five-attempt commit as enableDropping.
     */
    private void disableDropping()
    {
        boolean success = false;

        // Retry the commit a few times until it succeeds
        for (int i = 0; success == false && i < 5; i++)
        {
        	SharedPreferences.Editor droppingEditor = PreferencesCache.getInstance(activity.getApplicationContext()).droppingPrefs.edit();
    	
        	droppingEditor.putBoolean("dropping", false);
        	success = droppingEditor.commit();
        }
    }
    
    /**
     * A row is highlighted when its new call count or new message count equals 1. A stored colour
     * of -100, which is also the default, means no custom colour is set. A custom colour is drawn
     * without a shadow; the built-in colours get a one-pixel offset shadow.
     */
    private void styleName(int position)
    {	
        if (ContactListCache.getInstance().newCallCounts.get(position) == 1 || ContactListCache.getInstance().newMessageCounts.get(position) == 1)
        {
		    if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("custom_contact_list_new_message_color", -100) != -100)
		    {
		    	viewHolder.nameView.setTextColor(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("custom_contact_list_new_message_color", -100));
		    	viewHolder.nameView.setShadowLayer(0, 0, 0, android.graphics.Color.BLACK);
		    }
		    else
		    {
                viewHolder.nameView.setTextColor(Color.GREEN);
                viewHolder.nameView.setShadowLayer(2, 1, 1, Color.BLACK);
		    }
        }
        else    
        {
        	if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("custom_contact_list_font_color", -100) != -100)
		    {
		    	viewHolder.nameView.setTextColor(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("custom_contact_list_font_color", -100));
		    	viewHolder.nameView.setShadowLayer(0, 0, 0, android.graphics.Color.BLACK);
		    }
		    else
		    {
        		// The same CLBG values 1 and 2 that make the photo background white make the text
        		// white here; all other values give black text with a white shadow.
        		if (PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("CLBG", 0) == 1 || PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("CLBG", 0) == 2)
        		{
        			viewHolder.nameView.setTextColor(Color.WHITE);
        			viewHolder.nameView.setShadowLayer(2, 1, 1, Color.BLACK);
        		}
        		else
        		{
        			viewHolder.nameView.setTextColor(Color.BLACK);
        			viewHolder.nameView.setShadowLayer(2, 1, 1, Color.WHITE);
        		}
		    }
        }
    }
    
    private void bindName(int position)
    {
        viewHolder.nameView.setText(ContactListCache.getInstance().names.get(position));
        // The default size is 20 in the scaled units TextView.setTextSize(float) uses.
        viewHolder.nameView.setTextSize(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("contactListFontSize", 20));
        
        int fontID = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("contactListFont", 0);
		
		// Font ids 0 and -1 both mean the default typeface. Any other id indexes Main.FONTS, and
		// that asset is loaded again on every bind.
		if (fontID == 0 || fontID == -1)
		{
			viewHolder.nameView.setTypeface(Typeface.DEFAULT);
		}
		else
		{
			viewHolder.nameView.setTypeface(Typeface.createFromAsset(activity.getAssets(), Main.FONTS[fontID]));
		}
    }
   
    /**
     * Condensed mode or a disabled star clears all compound drawables. Otherwise the colour string
     * picks the left star drawable, and any other string leaves the drawables as they are. A null
     * colour throws, which getView catches and prints.
     */
    private void bindStar(int position)
    {
        String starColor = ContactListCache.getInstance().starColors.get(position);
        
        if (PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getString("ContactList", "Full").intern().equals("Condensed") || !PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getBoolean("star_enabled", true))
        {
        	viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        else if (starColor.equals("red"))
        {
            viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_star_big_on_red, 0, 0, 0);
        }
        else if (starColor.equals("green"))
        {
            viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_star_big_on_blue, 0, 0, 0);
        }
        else if (starColor.equals("white"))
        {
            viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_star_big_on_white, 0, 0, 0);
        }
        else if (starColor.equals("gold"))
        {
            viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_star_big_on_gold, 0, 0, 0);
        }
    }
    
    public void moveContact(int oldPosition, int newPosition)
    {
    	try
    	{
    		enableDropping();
    		
    		// The rows come back in the user's "sortMethod" order, so row indexes match positions
    		// only under the default "Position ASC".
    		Cursor cursor = activity.getContentResolver().query(ContactsUris.contactsContentUri, ContactListCache.COLUMNS, null, null, PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getString("sortMethod", "Position ASC"));
    		
    		// An oldPosition outside the cursor leaves the data unchanged and shows the retry
    		// toast.
    		if (cursor != null && cursor.moveToPosition(oldPosition))
       		{
    			// The moved contact's id is read here, before shiftPositions moves the cursor off
    			// its row.
    			shiftPositions(cursor.getInt(cursor.getColumnIndex("ContactId")), cursor, oldPosition, newPosition);
    			
    			// Clearing and reloading the cache makes names, photos and counts follow the
    			// rewritten positions before the list redraws.
    			ContactListCache.getInstance().clear();
    			ContactListCache.getInstance().load(activity);
    			
    			this.notifyDataSetChanged();
       		}
    		else
        	{
        		Toast.makeText(activity, ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
        	}
    		
    		if (cursor != null && !cursor.isClosed())
    		{
    			cursor.close();
    		}
    		
    		disableDropping();
    	}
    	catch (Exception e)
    	{
    		// Any exception still resets the dropping flag before the retry toast is shown.
    		disableDropping();
    		Toast.makeText(activity, ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
    	}
    }
    
    @Override
    public int getCount()
    {
    	// A count of -1 marks the cache as not loaded yet; loading it here lets the first layout
    	// pass fill it.
    	if (ContactListCache.getInstance().getCount() == -1)
        {
        	ContactListCache.getInstance().load(activity);
        }
    	
    	return ContactListCache.getInstance().getCount();
    }

    /**
     * Rows read the cache by position, so this method returns a fresh placeholder object and all
     * item ids are 0.
     */
    @Override
    public Object getItem(int position)
    {
        return new Object();
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{	
		try
    	{
			if (view == null)
			{
				// Inflated with a null parent; the holder is stored as the view's tag so recycled
				// views skip the findViewById lookups.
				view = activity.getLayoutInflater().inflate(R.layout.mainlayout, null);
				
				viewHolder = new ViewHolder(this);
				
				viewHolder.nameView = (TextView)view.findViewById(R.id.contactname);
				viewHolder.photoView = (ImageView)view.findViewById(R.id.contactphoto);
			
				view.setTag(viewHolder);
			}
			else
			{
				viewHolder = (ViewHolder)view.getTag();
			}
			
	    	// bindStar sets the name view's drawables, and then the name text and styling are
	    	// applied to that same view. An exception at any step leaves the row partly bound, and
	    	// the view is still returned.
	    	bindStar(position);
	        bindName(position);
	        styleName(position);
	        bindPhoto(position);
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
        
        return view;
	}
}
