/*
 * Chooses which background picker to show for one contact. A new thread scans the installed
 * packages and posts one of the two prepared tasks back through the Handler created here.
 */
package com.project.messagerdialogs;

import android.os.Handler;
import android.widget.ImageView;

import com.project.memoryerrorthree.Messager;

public class WallpaperAppChecker
{
    Messager messager;

    public WallpaperAppChecker(Messager inMessager, ImageView inImageView, int inContactId, int inBackground, int inTheme, String inPath)
    {
        messager = inMessager;
        // new Handler() uses the calling thread's looper, so the constructor must run on a looper
        // thread, normally the UI thread, where the posted dialog then runs.
        Handler handler = new Handler();
        Runnable found = new BackgroundChoiceTask(this, inMessager, inImageView, inContactId, inBackground, inTheme, inPath);
        Runnable notFound = new BackgroundChoiceWithDefaultTask(this, inMessager, inImageView, inContactId, inBackground, inTheme, inPath);
        new Thread(new WallpaperInstalledCheck(this, handler, found, notFound)).start();
        return;
    }
}
