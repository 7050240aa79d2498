/*
 * Worker started by WallpaperAppChecker that looks for one exact package name among the installed
 * packages. It posts onFound or onMissing to the given handler, so the dialog is built on the
 * handler's thread rather than on this worker.
 */
package com.project.messagerdialogs;

import android.content.pm.PackageInfo;
import android.os.Handler;

import java.util.List;

class WallpaperInstalledCheck implements Runnable
{
    final WallpaperAppChecker owner;
    private final Runnable onFound;
    private final Runnable onMissing;
    private final Handler handler;
    boolean found;

    WallpaperInstalledCheck(WallpaperAppChecker inOwner, Handler inHandler, Runnable inOnFound, Runnable inOnMissing)
    {
        owner = inOwner;
        handler = inHandler;
        onFound = inOnFound;
        onMissing = inOnMissing;
        found = false;
    }

    public void run()
    {
        // Scan installed packages off the UI thread, then post the matching dialog back to it
        List<PackageInfo> packages = owner.messager.getPackageManager().getInstalledPackages(0);
        for (PackageInfo installed : packages)
        {
            // The match is exact and case-sensitive. The loop continues after a hit, and found
            // stays true once set.
            if (installed.packageName.equals("com.flikie.wallpapers.hd"))
            {
                found = true;
            }
        }

        if (found)
        {
            handler.post(onFound);
        }
        else
        {
            handler.post(onMissing);
        }

    }

}
