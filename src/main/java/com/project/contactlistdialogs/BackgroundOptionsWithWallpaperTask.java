/*
 * Does the same as BackgroundOptionsTask but adds a fourth entry for the wallpaper app. It runs
 * when InstalledPackageChecker does not find that app, and picking the fourth entry sends
 * BackgroundClickListener to its position 3 prompt.
 */
package com.project.contactlistdialogs;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Main;
import com.project.memoryerrorthree.R;
import com.project.memoryerrorthree.base.UpdateCallback;

class BackgroundOptionsWithWallpaperTask implements Runnable
{
  private final Fragment fragment;
  private final ImageView imageView;
  private final UpdateCallback callback;
  final WallpaperCheckLauncher owner;
  
  BackgroundOptionsWithWallpaperTask(WallpaperCheckLauncher owner, Fragment fragment, ImageView backgroundImage, UpdateCallback callback)
  {
    this.owner= owner;
    this.fragment= fragment;
    imageView= backgroundImage;
    this.callback= callback;
  }
  
  public void run()
  {
    // The order must stay default, black, SD card, wallpaper, because BackgroundClickListener acts
    // on the index and not on the label text.
    CharSequence[] options= {ResourcesCache.getInstance(owner.activity.getApplicationContext()).resources.getString(R.string.Default),
                             ResourcesCache.getInstance(owner.activity.getApplicationContext()).resources.getString(R.string.Black),
                             ResourcesCache.getInstance(owner.activity.getApplicationContext()).resources.getString(R.string.From_SD_Card),
                             ResourcesCache.getInstance(owner.activity.getApplicationContext()).resources.getString(R.string.flikie_wallpaper)};
    try
    {
      // Any failure to build or show the dialog goes to the app's exception popup.
      new BackgroundDialog(fragment, options, imageView, callback).show();
    }
    catch (Exception e)
    {
      Main.exceptionPopup(owner.activity, e);
    }
  }
}
