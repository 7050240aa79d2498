package com.project.memoryerrorthree;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.contactlist.ContactListAdapter;
import com.project.activityresult.ContactPhotoFromSD;
import com.project.activityresult.ImportContactStuff;
import com.project.contactlistdialogs.ChangeLogDialog;
import com.project.contactlistdialogs.ContactListFontDialog;
import com.project.contactlistdialogs.ContactListStyleDialog;
import com.project.contactlistdialogs.DeleteAllThreadsDialog;
import com.project.contactlistdialogs.DialCodeDialog;
import com.project.contactlistdialogs.DisableHeaderDialog;
import com.project.contactlistdialogs.FontColorPickerDialog;
import com.project.contactlistdialogs.FontSizeDialog;
import com.project.contactlistdialogs.SortMethodDialog;
import com.project.contactlistdialogs.StartingPopups;
import com.project.contactlistdialogs.SwapPressDialog;
import com.project.contactlistdialogs.ThemeDialog;
import com.project.contactlistdialogs.TransitionsDialog;
import com.project.contactlistdialogs.WallpaperCheckLauncher;
import com.project.contactlisthelpers.ContactListCache;
import com.project.contactlisthelpers.DetermineIfContactCancelled;
import com.project.contactlisthelpers.HeaderViewHolder;
import com.project.crop.CropImage;
import com.project.database.ContactsUris;
import com.project.dragndrop.DragListener;
import com.project.dragndrop.DragNDropListView;
import com.project.dragndrop.DropListener;
import com.project.memoryerrorthree.base.BaseFragment;
import com.project.memoryerrorthree.base.UpdateCallback;
import com.project.receivers.TaskHiderFactory;

import java.io.File;

/**
 * Fragment showing the drag-and-drop contact list. The screen-off receiver lives from
 * onActivityCreated to onDestroy. The contacts observer and the wallpaper drawable live from
 * onStart to onStop. Each menu case below must match the id the options menu item was
 * created with.
 */
public class Client extends BaseFragment
{
	
	// Declare a context variable for the activity context
	Activity mContext;
		
	// Declare the handler for the application
	private Handler mHandler = new Handler();
	
	// The receiver responsible for turning off the current task
	private BroadcastReceiver screenOffReceiver;
	
	// The observer for observing any changes to the contacts database
	private ContactListObserver contactsObserver;
	
	// The wallpaper ImageView
	private ImageView wallpaper;
	
	// The drag n drop listview
	private DragNDropListView dragDropListView;
	
	// Keep the count of the current number of contacts
	private int currentContactCount = -1;
	
	// Set a new listener for when items are dropped somewhere
	private DropListener mDropListener = new ContactDropListener(this);
	
	/**
	 * Both listeners hold a reference to this fragment. They are attached to dragDropListView in
	 * initializeAdapter, so they only take effect after getLayouts has found the list.
	 */
	private DragListener mDragListener = new ContactDragListener(this);
	
	/**
	 * Package-private. Assigned in initializeAdapter and notified at the end of every
	 * updateContactList call, so it must exist before onStart runs.
	 */
	ContactListAdapter contactListAdapter;
	
	// The provided callback to be used to update the contact list
	private UpdateCallback updateContactList;
	
	/**
	 * Reads "dropping" from droppingPrefs and is false when the key is absent. It needs mContext,
	 * which is only set in onActivityCreated.
	 */
	final boolean getDroppingMode()
	{
		return PreferencesCache.getInstance(mContext.getApplicationContext()).droppingPrefs.getBoolean("dropping", false);
	}
	
	/**
	 * False when the key is absent. updateContactList clears it after its next refresh, so it only
	 * affects one reload.
	 */
	private boolean getAddNewContactMode()
	{
		return PreferencesCache.getInstance(mContext.getApplicationContext()).addContactPrefs.getBoolean("add_new_contact_mode", false);
	}
	
	// Disables add new contact mode after clearing the shared preference
	private void disableAddNewContactMode()
	{
		// If add new contact mode is enabled
		if(getAddNewContactMode())
		{
			// Declare a new shared preferences editor
			SharedPreferences.Editor editor = PreferencesCache.getInstance(mContext.getApplicationContext()).addContactPrefs.edit();
			
			//Put the key new contact mode as false
			editor.putBoolean("add_new_contact_mode", false);
						
			// Initialize the boolean to return
			boolean success = false;
						
			// Get a counter for the number of tries
			int count = 0;
						
			// While the shared preference hasn't been saved and the number of tries is less than 5
			while(!success && count < 5)
			{
				// Try to save the shared preference change
				success = editor.commit();
			
				// Increment the number of tries
				count++;
			}
		}
	}
	
	/**
	 * True only when sortMethod is exactly "Position ASC". A missing key defaults to that value,
	 * so a fresh install counts as position order. Any other stored string, including other
	 * position sorts, gives false.
	 */
	private boolean isPositionOrder()
	{
		// Determine if the order is by position or not
		return PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getString("sortMethod", "Position ASC").equals("Position ASC");
	}
	
	/**
	 * Called to get the layouts for the activity and start working with them
	 */
	private void getLayouts()
	{
		// Get the wallpaper image view
		wallpaper = (ImageView) mContext.findViewById(R.id.main_wallpaper);
		
		// Get the table layout
		dragDropListView = (DragNDropListView) mContext.findViewById(R.id.tableLayout);
	}

	/**
	 * Initializes the adapter responsible for putting the list of contacts on the list
	 */
	private void initializeAdapter()
	{
		// Initialize the list adapter
		contactListAdapter = new ContactListAdapter(this);
		
		// Assign the adapter
		dragDropListView.setAdapter(contactListAdapter);
		
		// Assign the drop listener
		dragDropListView.setDropListener(mDropListener);
		
		// Set the drag listener
		dragDropListView.setDragListener(mDragListener);
	}
	
	/**
	 * The activity lifecycle hook for when the activity is created.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// Always call the superclass first
		try
		{
			// Order matters below. mContext must be set before getLayouts. The adapter can only be
			// attached once the list view is found. The refresh callback is created last, so if
			// any earlier step throws it stays null for the dialogs that receive it.
			super.onActivityCreated(savedInstanceState);
			
			// Set the fragment to have options menu
			super.setHasOptionsMenu(true);
	
			// Assign the activity context
			mContext = this.getActivity();
			
			// Get the necessary view references
			getLayouts();
			
			// Create and setup the viewholder for intial setup
			new HeaderViewHolder().setup(this);
			
			// Initialize the list view adapter for the project
			initializeAdapter();
				
			// Register the receiver for closing the Contacts Activity
			registerScreenOffReceiver();
	
			// Start up the service immediately for synchronizing items (explicit to this package, as the host requires)
			mContext.startService(new Intent().setAction("com.project.persistence.FilterServiceThree").setPackage(mContext.getPackageName()));
			
			// Now determine if the important popups need to be displayed
			new StartingPopups(mContext).execute();
			
			// Now that the onCreate is finished, initialize the updateContactList callback
			this.updateContactList = new ContactListRefresher(this);
		}
		// If anything goes wrong
		catch(Throwable t)
		{
			// Report the exception
			Main.exceptionPopup(mContext, new Exception(t));
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the view to the container.
		// getLayouts searches the activity's hierarchy, not this returned view.
		return inflater.inflate(R.layout.client, container, false);
	}
	
	/**
	 * Registers the listener which will automatically hide the activity when the screen turns off
	 */
	private void registerScreenOffReceiver()
	{
		// Initialize the screen off broadcast receiver
		screenOffReceiver = new TaskHiderFactory().createTaskHidingReceiver(mContext);
			
		// Filter on SCREEN OFF intents
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		
		// Register the receiver
		mContext.registerReceiver(screenOffReceiver, filter);
	}
	
	/**
	 * Unregisters the screen off receiver and releases the contact list cache
	 */
	@Override
	public void onDestroy()
	{
		// Call the super
		super.onDestroy();
		
		// If an exception occurs during the shutdown process
		try
		{
			// If the TaskHider Broadcast receiver is currently set
			if (screenOffReceiver != null) 
			{
				// Try to remove the screen off receiver
				try
				{
					// unregisterReceiver throws if the receiver is not registered. Swallowing that
					// here lets the cache release below still run.
					mContext.unregisterReceiver(screenOffReceiver);
				}
				// If an exception occurred
				catch(Exception e)
				{
					// Do nothing for now
				}
			}
			
			// Release the cache
			ContactListCache.getInstance().release();
		}
		// If anything goes wrong
		catch(Exception e)
		{
			// Print out a stack trace inside logcat for debugging
			e.printStackTrace();
		}
		
		// Return back to the top-level function
		return;
	}
	
	/**
	 * Reloads the contact data and refreshes the list, scrolling to the new contact
	 * if one was just added while sorting by position.
	 */
	final void updateContactList()
	{
		// Reset the contacts cache instance before loading
		ContactListCache.getInstance().clear();
		
		// Reload the entire contact list with all image bitmaps
		ContactListCache.getInstance().load(mContext);
		
		// Get the number of contacts before the notifying
		int numContactsAfter = ContactListCache.getInstance().getCount();
		
		// If the number of items changed
		if(currentContactCount != -1 && (currentContactCount != numContactsAfter) && getAddNewContactMode() && isPositionOrder())
		{
			// Scroll down to the last position when a new contact is saved
			dragDropListView.smoothScrollToPosition(numContactsAfter - 1);
		}
		
		// Disable the add new contact mode after the assumption is made that someone which added a new contact
		disableAddNewContactMode();
		
		// Refresh the adapter so that the animation takes place and names are refreshed
		contactListAdapter.notifyDataSetChanged();
		
		// Store the number of contacts existing in the database after refreshing the list
		currentContactCount = numContactsAfter;
	}
	
	/**
	 * Builds the options menu with the ids handled in onOptionsItemSelected; the contact list
	 * settings sit in the CONTACT_LIST_OPTIONS submenu, closed by CLOSE_THE_MENU.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		menu.add(0, CHANGE_LOG, 0, "Change Log");
		menu.add(0, SETTINGS, 0, "Settings");
		menu.add(0, CALL_FILTERS, 0, "Call Filters");
		menu.add(0, SET_CODE, 0, getString(R.string.Set_Your_Dial_Code));
		menu.add(0, DELETE_ALL, 0, "Delete All Threads");
		menu.add(0, SWAP_PRESS, 0, getString(R.string.Swap));
		menu.add(0, TRANSITIONS, 0, getString(R.string.settransitions));
		menu.add(0, POPUP_HEADER_THEME, 0, getString(R.string.popup_header_theme));
		menu.add(0, DISABLEHEADER, 0, getString(R.string.disable_header));
		menu.add(0, HELP, 0, "Help");
		menu.add(0, MENU_CLOSE, 0, getString(R.string.Close));
		SubMenu options = menu.addSubMenu(0, CONTACT_LIST_OPTIONS, 0, "Contact List Options");
		options.add(0, SIZE, 0, getString(R.string.Contact_List_Style));
		options.add(0, FONT, 0, getString(R.string.contact_list_font));
		options.add(0, FONTSIZE, 0, getString(R.string.Contact_List_Font_Size));
		options.add(0, FONT_COLOR_PICKER, 0, getString(R.string.font_color_picker));
		options.add(0, SORTMETHOD, 0, getString(R.string.sort_method));
		options.add(0, BACKGROUND, 0, getString(R.string.Background));
		options.add(0, CLOSE_THE_MENU, 0, getString(R.string.Cancel));
	}
	
	/**
	 * Called to handle any device option menu item clicks
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Attempt to get the activity context for creating dialogs
		try
		{
			// Determine which item was selected
		    switch (item.getItemId())
		    {
		    	// Handle the Exit item clicks
		        case MENU_CLOSE:
		        {
		        	// Stop the Activity
		        	mContext.finish();
		        	
		        	// Override with the correct pending transition
		        	Main.overridePendingTransition(mContext);
		            
		        	// Exit the function
		        	return true;
		        }
		        // Unlike most dialogs here, this one receives the fragment itself rather than the
		        // activity, along with the refresh callback.
		        case FONT_COLOR_PICKER:
		        {
		        	// Create the new dialog for updating font color
					new FontColorPickerDialog(Client.this, updateContactList).show();
					
					// Make the function return with true for updating option
		        	return true;
		        }
		        // CLOSE_THE_MENU is consumed with no action. Returning true marks it handled, so it is
		        // not passed on to other handlers.
		        case CLOSE_THE_MENU:
		        {
		        	return true;
		        }
		        
		       // first_run is written before StartingPopups executes, so anything that task reads
		       // from preferences already sees true.
		       case HELP:
		       {
		    	   // Maximum number of attempts
					int count = 0;

					// Whether the preference was saved
					boolean success = false;

		           	// Try to save the first run preference
		           	while(!success && count < 5)
		           	{
		           		//Initialize the editor from firstrunprefs
		           		SharedPreferences.Editor prefsEditor = PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.edit();
				       	
		           		// Put the boolean true				   
		           		prefsEditor.putBoolean("first_run", true);

		           		// commit() returns false when the write fails. A new editor is built on
		           		// each attempt, up to 5 tries. After the fifth failure the loop gives up
		           		// silently and the popups still run.
		           		success = prefsEditor.commit();
		           		count++;
		           	}
				     	
		           	// Runs whether or not the commit above succeeded.
		           	new StartingPopups(mContext).execute();

		        	return true;
		        }
		       
		       // Handle the font item clicks
		        case FONT:
		        {
		        	// Create the new dialog for updating the font
					new ContactListFontDialog(mContext, updateContactList).show();
					
					// Return true for updating the option
		        	return true;
		        }
		        
		        // Handle the font size item clicks
		        case FONTSIZE:
		        {
		        	// Create the new dialog for updating the font size of the contents
		        	new FontSizeDialog(mContext, updateContactList).show();
		        	
		        	// Return true for the option to be updating properly
		        	return true;
		        }
		        // Handle the Delete All Threads item clicks
		        case DELETE_ALL:
		        {
		        	// Create the new dialog for deleting all the message threads from the database
		        	new DeleteAllThreadsDialog(mContext).show();
			            
		        	// Return true for the option to be updating properly
		        	return true;
		        }
		        // Handle the swap press item clicks
		        case SWAP_PRESS:
		        {
		        	// Create the new swap press dialog
		        	new SwapPressDialog(mContext).show();
			        
		        	// Return true for the option to be updating properly
		        	return true;
		        }
		        // Handle the Dial Code item clicks
		        case SET_CODE:
		        {
		        	// Create the new dialog for updating the dial code
		        	new DialCodeDialog(mContext).show();
			            
		        	// Return true for the option to be updating properly
		        	return true;
		        }
		        
		        // Handle the Transitions item clicks		        
		        case TRANSITIONS:
		        {
		        	// Create the new dialog custom transitions to use
		        	new TransitionsDialog(mContext).show();
			           
		        	// Return true for the option to be updating properly
		        	return true;
		        }
		        
		        // If the pager view is not found, the call throws and the catch below shows the
		        // exception popup. It still returns true even if the page did not change.
		        case CALL_FILTERS:
		        {
		        	// Shift the pager to the first page
		        	((ViewPager) mContext.findViewById(R.id.pager)).setCurrentItem(0);
			        
		        	// Just return true, as view is already focused if success
		        	return true;
		        }
		        
		        // Same pattern as CALL_FILTERS but with index 2. A missing pager is reported by the
		        // catch below.
		        case SETTINGS:
		        {
		        	// Shift the pager to the third page
		        	((ViewPager) mContext.findViewById(R.id.pager)).setCurrentItem(2);
			        
		        	// Just return true, as view is already focused if success
		        	return true;
		        }
		        
		        // Handle the Theme item clicks
		        case POPUP_HEADER_THEME:
		        {
		        	// Create the new dialog for the theme to use
		        	new ThemeDialog(mContext).show();
			            
		        	// Return true for the option to be updating properly
		        	return true;
		        }
		        
		        // Handle the Wallpaper item clicks
		        case BACKGROUND:
		        {
		        	// Create the new dialog for the wallpaper to use
		        	new WallpaperCheckLauncher(Client.this, wallpaper, updateContactList);
			            
		        	// Return true for the option to be updating properly
		        	return true;
		        } 
		        // Handle the Header item clicks
		        case DISABLEHEADER:
		        {
		        	// Create the new dialog for the header setting
		        	new DisableHeaderDialog(mContext).show();
			            
		        	// Return true for the option to be updating properly
		        	return true;
		        }
		        // Handle the Sort Method item clicks
		        case SORTMETHOD:
		        {
		        	// Create the new dialog for the sort method to use
		        	new SortMethodDialog(mContext, updateContactList).show();
			        
		        	// Return true for the option to be updating properly
		        	return true;
		        }
		        // Handle the Change Log item clicks
		        case CHANGE_LOG:
		        {
		        	// Create the change log dialog
		        	new ChangeLogDialog(mContext).show();
			            
		        	// Return true for the option to be updating properly
		        	return true;
		        	
		        }
		        // Handle the style item clicks
		        case SIZE:
		        {
		        	// Create the new dialog for the style to use
		        	new ContactListStyleDialog(mContext, updateContactList).show();
			            
		        	// Return true for the option to be updating properly
		        	return true;
		        	
		        }
		    }
		}
		// If anything goes wrong
		catch(Exception e)
		{
			// Report the exception
			Main.exceptionPopup(mContext, e);	
		}
	    
	    // Just return false if the item wasn't found
	    return false;
	}
	
	/**
	 * Just refreshes the contacts when the activity starts up again
	 */
	@Override
	public void onStart()
	{
		// Called outside the try block, so a failure in the superclass propagates instead of
		// reaching the popup.
		super.onStart();
		
		// The list is refreshed before the observer is registered. The first refresh after
		// creation sees currentContactCount == -1, so it only records the count and never scrolls.
		// A new observer is created on every start and paired with the unregister in onStop.
		try
		{
			// Refresh the list for the first time
			updateContactList();
			
			// Initialize the contacts observer
			contactsObserver = new ContactListObserver(this, mHandler);
			
			// Register the observer for observing any changes to the contents
			mContext.getContentResolver().registerContentObserver(ContactsUris.contactsContentUri, true, contactsObserver);
			
			// Determine whether or not a contact was just cancelled
			// If true, that means go to the homescreen after loading
			new DetermineIfContactCancelled(mContext).execute();
			
			// Try to apply any new backgrounds
			processBackground();
		}
		// If anything goes wrong
		catch(Exception e)
		{
			// Report the exception
			Main.exceptionPopup(mContext, e);	
		}
	}
	
	/**
	 * Undoes what onStart set up. A stop must follow every start, or observers pile up on the
	 * contacts URI.
	 */
	@Override
	public void onStop()
	{
		super.onStop();
		
		// Free up the contactsObserver
		if(contactsObserver != null)
		{
			// contactsObserver is not reset to null. onStart replaces it on the next start.
			mContext.getContentResolver().unregisterContentObserver(contactsObserver);
		}
		
		// Free up image views to avoid memory leaks
		wallpaper.setImageDrawable(null);	
	}
	
	/**
	 * Handles the results of the contact photo, contact import, background crop and
	 * background pick requests.
	 */
	@Override
	public void onActivityResult(int requestCode, int returnCode, Intent data)
	{	
		// Request codes handled here: THUMB_FROM_SD is a contact photo, IMPORT_CONTACT is a contact
		// import, GET_CONTACT_LIST_BACKGROUND is a picked background image and CROP is a cropped
		// background. A background pick launches the crop, so it arrives here twice. Every
		// branch requires RESULT_OK. Otherwise the result is only passed to super.
		try
		{
			// DEBUG
			Log.d("Client", "Activity Result");
			
			// If a successful result was found
			// And the request code matches the result code
			// And the data Intent is not null
			if(returnCode == Activity.RESULT_OK && requestCode == THUMB_FROM_SD && data != null)
			{
				// Load up the contact picture from SD to main storage
				new ContactPhotoFromSD(mContext, data, updateContactList).execute();
			}
			
			// If the import code was found
			if(returnCode == Activity.RESULT_OK && requestCode == IMPORT_CONTACT && data != null)
			{
				// Process the phone contact data after return results
		    	new ImportContactStuff(mContext, data, updateContactList).execute();
			}
			
			// If the request found matches the background, set the background
			if (returnCode == Activity.RESULT_OK && requestCode == CROP) 
			{
				// Maximum number of attempts
				int count = 0;

				// Whether the preference was saved
				boolean success = false;
				
				// Attempt to set the preference
				while(!success && count < 5)
				{
					// Initialize the editor
					SharedPreferences.Editor prefsEditor = PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.edit();
					
					// Put an integer value 2
					prefsEditor.putInt("CLBG", 2);

					// Up to 5 commit attempts. processBackground and the refresh below run even if
					// all of them fail.
					success = prefsEditor.commit();

					// Increment count for next guess
					count++;
				}
				
				// Now try to process the background
				this.processBackground();
				
				// Additionally, update the contact list, as this is intense activity
				this.updateContactList();
			}
			
			// If a background image was picked, crop it to the display size
			if (returnCode == Activity.RESULT_OK && requestCode == GET_CONTACT_LIST_BACKGROUND) 
			{
				// The crop output is sized to the default display in pixels. For a 480x800
				// display, outputX=480 and outputY=800, with aspect 480:800, so the cropped image
				// matches the screen.
				Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				Intent intent = new Intent(mContext, CropImage.class);
				intent.putExtra("image-path", data.getData());
				// This path must stay identical to the one read in processBackground and in
				// ContactSettings.applyBackground, or the custom background is reported as not
				// available.
				intent.putExtra("save-path", mContext.getFilesDir() + "/contact_list_background.jpg");
				intent.putExtra("scale", true);
				intent.putExtra("scaleUpIfNeeded", true);
				intent.putExtra("outputX", display.getWidth());
				intent.putExtra("outputY", display.getHeight());
				intent.putExtra("aspectX", display.getWidth());
				intent.putExtra("aspectY", display.getHeight());
				// Started from the fragment, so the crop result comes back to this
				// onActivityResult with CROP, which stores CLBG=2 and applies the file.
				startActivityForResult(intent, CROP);
			}
			
		    // Call the Super method
			super.onActivityResult(requestCode, returnCode, data);
		}
		// If anything goes wrong
		catch(Exception e)
		{
			// Call the exception popup from the Main.java class
			Main.exceptionPopup(mContext, e);	
		}
				
		// Return back to the top-level function
		return;
	}
	
	/**
	 * Determines if the background has to be processed as a Bitmap, customized color, or with default 
	 * color values.
	 */
	private void processBackground()
	{
		// If the wallpaper is set to custom
		if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("CLBG", 0) == 2)
		{
			// Create a file type object with the custom wallpaper's path
			String wallpaperPath = mContext.getFilesDir() + "/contact_list_background.jpg";
			
			// Create a new file object using the wallpaper path
			File backgroundWall = new File(wallpaperPath);
			
			// If the custom background does exist, then apply it
			if(backgroundWall != null && backgroundWall.exists())
			{
				// CLBG values: 2 is the custom image file, 1 is black and 0 is white. Any other
				// value leaves the wallpaper unchanged. createFromPath returns null if the file
				// cannot be decoded, which leaves the view with no image. The background color set
				// by the other branches is not reset here.
				wallpaper.setImageDrawable(Drawable.createFromPath(wallpaperPath));
			}
			// Otherwise, use the default white background
			else
			{
				// Make a toast warning that that background is not available
				Toast.makeText(mContext, ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.background_not_available), Toast.LENGTH_SHORT).show();
					
				// Set the wallpaper back to default
				wallpaper.setImageDrawable(null);
				
				// Instead make the background white
				wallpaper.setBackgroundColor(Color.WHITE);
			}
		}
		// Otherwise, if black wallpaper is set
		else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("CLBG", 0) == 1)
		{
			// Set the wallpaper back to default
			wallpaper.setImageDrawable(null);
			
			// Instead make the background black
			wallpaper.setBackgroundColor(Color.BLACK);
		}
		// Otherwise use if 0 => the default value
		else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("CLBG", 0) == 0)
		{
			// Set the wallpaper back to default
			wallpaper.setImageDrawable(null);
							
			// Instead make the background white
			wallpaper.setBackgroundColor(Color.WHITE);
		}
		
		// Otherwise return back to the function
		return;
	}
}
