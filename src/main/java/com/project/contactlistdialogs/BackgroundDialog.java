/*
 * Builds the background chooser as a list dialog over the fragment's activity. The caller supplies
 * the option labels, and BackgroundClickListener maps their positions to actions.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;
import com.project.memoryerrorthree.base.UpdateCallback;

public class BackgroundDialog extends AppDialog
{
  /**
   * Kept for the click listener, which needs it for its nested prompt and its error popups.
   */
  Activity activity;
  
  public BackgroundDialog(Fragment fragment, CharSequence[] options, ImageView backgroundImage, UpdateCallback callback)
  {
    super(fragment.getActivity());
    activity= fragment.getActivity();
    setTitle(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Background));
    setItems(options, new BackgroundClickListener(this, fragment, backgroundImage, callback));
  }
}
