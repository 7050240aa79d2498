/*
 * Single-choice dialog for the transition setting, with four entries. The saved transitions value,
 * which is 1 when nothing is stored, is used directly as the ticked index, so values 0 to 3 must
 * keep the none, slide, vertical, horizontal order.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

public class TransitionsDialog extends AppDialog
{
  public TransitionsDialog(Activity activity)
  {
    super(activity);
    try
    {
      SharedPreferences preferences= PreferencesCache.getInstance(activity.getApplicationContext()).preferences;
      Resources resources= ResourcesCache.getInstance(activity.getApplicationContext()).resources;
      String[] transitions= {resources.getString(R.string.none), resources.getString(R.string.slide), resources.getString(R.string.verticalflip), resources.getString(R.string.horizontalflip)};
      int mode= preferences.getInt("transitions", 1);
      setTitle(resources.getString(R.string.settransitions));
      setSingleChoiceItems(transitions, mode, new TransitionsClickListener(this, transitions, activity));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
