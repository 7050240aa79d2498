/*
 * Dialog builder that puts the app logo as the icon of each dialog built from it.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.app.AlertDialog;

import com.project.memoryerrorthree.R;

public class AppDialog extends AlertDialog.Builder
{
  public AppDialog(Activity activity)
  {
    super(activity);
    setIcon(R.drawable.logo);
  }
}
