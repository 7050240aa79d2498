package com.project.contactlistdialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.project.cache.PreferencesCache;

class ZipButtonListener implements View.OnClickListener
{
  final AddressDialog dialog;
  
  ZipButtonListener(AddressDialog dialog)
  {
    this.dialog= dialog;
  }
  
  /**
   * Clears newContactCancelled, opens the Zip field editor for the same contact, then forces the
   * soft keyboard up for it.
   */
  public void onClick(View vw)
  {
    boolean success= false;
    int attempts= 0;
    while (!success && attempts < 5)
    {
      SharedPreferences.Editor editor= PreferencesCache.getInstance(dialog.activity.getApplicationContext()).preferences.edit();
      editor.putBoolean("newContactCancelled", false);
      success= editor.commit();
      attempts++;
    }
    try
    {
      ContactFieldDialog zipDialog= new ContactFieldDialog(dialog.activity, "Zip", dialog.contactId);
      zipDialog.show();
    }
    catch (Exception e)
    {
      // If the field dialog cannot be built or shown, the address dialog closes here, and the
      // keyboard is not forced up with nothing to type into.
      dialog.dismiss();
      return;
    }
    InputMethodManager inputMethodManager= (InputMethodManager)dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    dialog.dismiss();
  }
}
