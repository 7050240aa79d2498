/*
 * Runs on a worker thread, scans all installed packages for the wallpaper app, and posts one of
 * two runnables to the handler. This way the dialog that follows is shown on the handler's thread.
 */
package com.project.contactlistdialogs;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.util.List;

class InstalledPackageChecker implements Runnable
{
  final WallpaperCheckLauncher owner;
  boolean wallpaperInstalled;
  private final Runnable foundAction;
  private final Handler handler;
  private final Runnable notFoundAction;
  
  InstalledPackageChecker(WallpaperCheckLauncher owner, Handler handler, Runnable foundAction, Runnable notFoundAction)
  {
    this.owner= owner;
    this.handler= handler;
    this.foundAction= foundAction;
    this.notFoundAction= notFoundAction;
    wallpaperInstalled= false;
  }
  
  public void run()
  {
    PackageManager packageManager= owner.activity.getPackageManager();
    List<PackageInfo> pkgAppsList= packageManager.getInstalledPackages(0);
    for (PackageInfo packageInfo : pkgAppsList)
    {
      // The loop goes on after a match. The flag only ever changes from false to true, so one
      // match is enough to choose foundAction.
      if (packageInfo.packageName.equals("com.flikie.wallpapers.hd"))
      {
        wallpaperInstalled= true;
      }
    }
    if (wallpaperInstalled)
    {
      handler.post(foundAction);
    }
    else
    {
      handler.post(notFoundAction);
    }
  }
}
