/*
 * Starts the background picker. It creates both option tasks, then scans the installed packages on
 * a new thread, and the handler brings the chosen task back to the thread that created this
 * object.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.project.memoryerrorthree.base.UpdateCallback;

public class WallpaperCheckLauncher
{
  Activity activity;
  
  public WallpaperCheckLauncher(Fragment fragment, ImageView backgroundImage, UpdateCallback callback)
  {
    activity= fragment.getActivity();
    // The handler binds to the thread running this constructor, so that thread must have a Looper,
    // normally the main thread, for the posted task to show its dialog.
    Handler handler= new Handler();
    BackgroundOptionsTask backgroundOptions= new BackgroundOptionsTask(this, fragment, backgroundImage, callback);
    BackgroundOptionsWithWallpaperTask backgroundOptionsWallpaper= new BackgroundOptionsWithWallpaperTask(this, fragment, backgroundImage, callback);
    // The wallpaper entry is only offered when the wallpaper app is not installed yet
    new Thread(new InstalledPackageChecker(this, handler, backgroundOptions, backgroundOptionsWallpaper)).start();
  }
}
