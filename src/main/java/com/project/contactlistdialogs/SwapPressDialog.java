/*
 * Single-choice dialog for the swap setting. It opens with the saved swapPressLongPress value
 * ticked: index 1 for true and 0 for false, which matches the No, Yes order of the choices.
 */
package com.project.contactlistdialogs;

import android.app.Activity;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

public class SwapPressDialog extends AppDialog
{
  public SwapPressDialog(Activity activity)
  {
    super(activity);
    CharSequence[] choices= {ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.No),
                             ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Yes)};
    int checked;
    if (PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getBoolean("swapPressLongPress", false))
    {
      checked= 1;
    }
    else
    {
      checked= 0;
    }
    setTitle(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Swap));
    // The listener gets the same array so it can match the picked label against Yes and No.
    setSingleChoiceItems(choices, checked, new SwapPressClickListener(this, choices, activity));
  }
}
