/*
 * Dialog button handler that opens the market details page for a fixed package id through the
 * fragment, whichever button index it receives.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * Continue button of the wallpaper prompt, shown when the wallpaper app that
 * InstalledPackageChecker looks for is not installed. It opens that app's market page.
 */
class WallpaperContinueListener implements DialogInterface.OnClickListener
{
  final BackgroundClickListener backgroundListener;
  private final Fragment fragment;
  
  WallpaperContinueListener(BackgroundClickListener backgroundListener, Fragment fragment)
  {
    this.backgroundListener= backgroundListener;
    this.fragment= fragment;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    Intent market= new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.flikie.wallpapers.hd"));
    // FLAG_ACTIVITY_NEW_TASK starts the market screen in a task of its own rather than on this
    // app's back stack.
    market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The fragment must still be attached to an activity here, since Fragment.startActivity needs
    // a host.
    fragment.startActivity(market);
  }
}
