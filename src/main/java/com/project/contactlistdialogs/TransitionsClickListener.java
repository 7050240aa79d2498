/*
 * Stores the transition picked in TransitionsDialog as an int under transitions: none is 0, slide
 * is 1, vertical flip is 2 and horizontal flip is 3. The pick is matched by label, not by
 * position, so the stored number does not depend on the list order. Each match dismisses the
 * dialog before saving.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

class TransitionsClickListener implements DialogInterface.OnClickListener
{
  private final String[] options;
  private final Activity activity;
  final TransitionsDialog transitionsDialog;
  
  TransitionsClickListener(TransitionsDialog transitionsDialog, String[] options, Activity activity)
  {
    this.transitionsDialog= transitionsDialog;
    this.options= options;
    this.activity= activity;
  }
  
  public void onClick(DialogInterface dialog, int position)
  {
    // Each branch compares against resource text read fresh. The labels must be distinct, or more
    // than one branch would run and the last write would win.
    if (options[position].equals(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.none)))
    {
      dialog.dismiss();
      boolean success= false;
      int attempts= 0;
      // Commit is tried up to five times, and a failure after all five is silent.
      while (!success && attempts < 5)
      {
        SharedPreferences.Editor editor= PreferencesCache.getInstance(activity.getApplicationContext()).preferences.edit();
        editor.putInt("transitions", 0);
        success= editor.commit();
        attempts++;
      }
    }
    if (options[position].equals(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.slide)))
    {
      dialog.dismiss();
      boolean success= false;
      int attempts= 0;
      while (!success && attempts < 5)
      {
        SharedPreferences.Editor editor= PreferencesCache.getInstance(activity.getApplicationContext()).preferences.edit();
        editor.putInt("transitions", 1);
        success= editor.commit();
        attempts++;
      }
    }
    if (options[position].equals(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.verticalflip)))
    {
      dialog.dismiss();
      boolean success= false;
      int attempts= 0;
      while (!success && attempts < 5)
      {
        SharedPreferences.Editor editor= PreferencesCache.getInstance(activity.getApplicationContext()).preferences.edit();
        editor.putInt("transitions", 2);
        success= editor.commit();
        attempts++;
      }
    }
    // A label that matches none of the four leaves the preference untouched and the dialog open.
    if (options[position].equals(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.horizontalflip)))
    {
      dialog.dismiss();
      boolean success= false;
      int attempts= 0;
      while (!success && attempts < 5)
      {
        SharedPreferences.Editor editor= PreferencesCache.getInstance(activity.getApplicationContext()).preferences.edit();
        editor.putInt("transitions", 3);
        success= editor.commit();
        attempts++;
      }
    }
  }
}
