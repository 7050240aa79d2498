/*
 * Save-button handler for AddressDialog that performs the same five-try flag reset as
 * AddressButtonListener and then closes the dialog without opening anything else.
 */
package com.project.contactlistdialogs;

import android.content.SharedPreferences;
import android.view.View;

import com.project.cache.PreferencesCache;

class AddressSaveListener implements View.OnClickListener
{
  final AddressDialog dialog;
  
  AddressSaveListener(AddressDialog dialog)
  {
    this.dialog= dialog;
  }
  
  /**
   * Clears the newContactCancelled flag, retrying commit() up to 5 times, before closing the
   * address dialog.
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
    // The dialog is dismissed whether or not any of the commits succeeded.
    dialog.dismiss();
  }
}
