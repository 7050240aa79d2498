/*
 * Chooses the next startup popup by checking the flags on StartingPopups in a fixed order. The
 * first flag that is set wins, and the stock instructions show when no flag is set.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;

class StartingPopupsClickListener implements DialogInterface.OnClickListener
{
  final StartingPopups popups;
  
  StartingPopupsClickListener(StartingPopups popups)
  {
    this.popups= popups;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    if (popups.advancedTaskKillerFroyoInstalled)
    {
      popups.showAtkFroyoDetected();
    }
    else if (popups.netqinInstalled)
    {
      popups.showAndroidBoosterDetected();
    }
    else if (popups.memoryErrorInstalled)
    {
      popups.showShadyDetected();
    }
    else
    {
      popups.showStockInstructions();
    }
  }
}
