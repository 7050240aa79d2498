/*
 * Saves the choice from the swap dialog under swapPressLongPress: No stores false and Yes stores
 * true. A choice is matched by its label text, not by its position.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

class SwapPressClickListener implements DialogInterface.OnClickListener
{
  private final CharSequence[] choices;
  private final Activity activity;
  final SwapPressDialog swapDialog;
  
  SwapPressClickListener(SwapPressDialog swapDialog, CharSequence[] choices, Activity activity)
  {
    this.swapDialog= swapDialog;
    this.choices= choices;
    this.activity= activity;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    // The comparison uses the current resource string, so the entries in choices must come from
    // the same resources. A label that matches neither leaves the preference as it is.
    if (choices[which].equals(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.No)))
    {
      dialog.dismiss();
      boolean success= false;
      int attempts= 0;
      // Commit is tried at most five times, and a save that still fails is not reported.
      while (!success && attempts < 5)
      {
        SharedPreferences.Editor editor= PreferencesCache.getInstance(activity.getApplicationContext()).preferences.edit();
        editor.putBoolean("swapPressLongPress", false);
        success= editor.commit();
        attempts++;
      }
    }
    if (choices[which].equals(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Yes)))
    {
      dialog.dismiss();
      boolean success= false;
      int attempts= 0;
      while (!success && attempts < 5)
      {
        SharedPreferences.Editor editor= PreferencesCache.getInstance(activity.getApplicationContext()).preferences.edit();
        editor.putBoolean("swapPressLongPress", true);
        success= editor.commit();
        attempts++;
      }
    }
  }
}
