/*
 * Handles a pick in the background list dialog by its position. Positions 0 and 1 store a plain
 * white or black background under the CLBG preference, clear the image and notify the callback.
 * Position 2 opens the gallery picker for a result that goes to the fragment. Position 3 opens a
 * prompt whose Continue button hands off to WallpaperContinueListener. The positions match the
 * order of the option arrays built by the two options tasks, so reordering those arrays changes
 * what each pick does.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Main;
import com.project.memoryerrorthree.R;
import com.project.memoryerrorthree.base.BaseFragment;
import com.project.memoryerrorthree.base.UpdateCallback;

class BackgroundClickListener implements DialogInterface.OnClickListener
{
  private final Fragment fragment;
  private final ImageView imageView;
  private final UpdateCallback callback;
  final BackgroundDialog backgroundDialog;
  
  BackgroundClickListener(BackgroundDialog backgroundDialog, Fragment fragment, ImageView backgroundImage, UpdateCallback callback)
  {
    this.backgroundDialog= backgroundDialog;
    this.fragment= fragment;
    imageView= backgroundImage;
    this.callback= callback;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    try
    {
      if (which==0)
      {
        dialog.dismiss();
        boolean success= false;
        int attempts= 0;
        // Commit is tried up to five times. If all five attempts fail, the loop still ends and the
        // view still changes, so the stored value and the screen can differ.
        while (!success && attempts < 5)
        {
          SharedPreferences.Editor editor= PreferencesCache.getInstance(fragment.getActivity().getApplicationContext()).preferences.edit();
          editor.putInt("CLBG", 0);
          success= editor.commit();
          attempts++;
        }
        // The drawable is cleared first so that an image chosen earlier does not cover the plain
        // colour set on the next line.
        imageView.setImageDrawable(null);
        imageView.setBackgroundColor(Color.WHITE);
        callback.onUpdate();
        callback.onUpdate();
      }
      if (which==1)
      {
        dialog.dismiss();
        boolean success= false;
        int attempts= 0;
        while (!success && attempts < 5)
        {
          SharedPreferences.Editor editor= PreferencesCache.getInstance(fragment.getActivity().getApplicationContext()).preferences.edit();
          editor.putInt("CLBG", 1);
          success= editor.commit();
          attempts++;
        }
        imageView.setImageDrawable(null);
        imageView.setBackgroundColor(Color.BLACK);
        callback.onUpdate();
        callback.onUpdate();
      }
      if (which==2)
      {
        dialog.dismiss();
        Intent intent= new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The picked image comes back in the fragment's own result handling under this request
        // code, not to this listener.
        fragment.startActivityForResult(intent, BaseFragment.GET_CONTACT_LIST_BACKGROUND);
      }
      // Position 3 exists only when the dialog was built with the four-entry list from
      // BackgroundOptionsWithWallpaperTask; with the three-entry list it is never reached.
      if (which== 3)
      {
        AppDialog wallpaperDialog= new AppDialog(backgroundDialog.activity);
        wallpaperDialog.setTitle(ResourcesCache.getInstance(backgroundDialog.activity.getApplicationContext()).resources.getString(R.string.flikie_wallpaper));
        wallpaperDialog.setMessage(ResourcesCache.getInstance(backgroundDialog.activity.getApplicationContext()).resources.getString(R.string.flikie_message));
        wallpaperDialog.setPositiveButton(ResourcesCache.getInstance(backgroundDialog.activity.getApplicationContext()).resources.getString(R.string.Continue), new WallpaperContinueListener(this, fragment));
        wallpaperDialog.setNegativeButton(ResourcesCache.getInstance(backgroundDialog.activity.getApplicationContext()).resources.getString(R.string.Close), new NoOpClickListener(this));
        wallpaperDialog.show();
      }
    }
    catch (Exception e)
    {
      // Any failure in a branch, such as a fragment that is no longer attached to an activity, is
      // shown through the app's exception popup instead of escaping the click.
      Main.exceptionPopup(backgroundDialog.activity, e);
    }
  }
}
