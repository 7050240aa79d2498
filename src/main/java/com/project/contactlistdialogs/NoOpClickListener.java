/*
 * Close button of the wallpaper prompt. The click does nothing here, and the dialog closes on its
 * own after a button press.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener
{
  final BackgroundClickListener backgroundListener;
  
  NoOpClickListener(BackgroundClickListener backgroundListener)
  {
    this.backgroundListener= backgroundListener;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
