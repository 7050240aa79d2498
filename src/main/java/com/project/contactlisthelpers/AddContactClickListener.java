/*
 * Add-contact button handler that works through the activity, fragment and pager fields of
 * HeaderViewHolder: it moves the pager to page 1, then either opens CustomOrImportDialog for the
 * fragment or shows a Toast from the cached resources.
 */
package com.project.contactlisthelpers;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.contactlistdialogs.CustomOrImportDialog;
import com.project.memoryerrorthree.Main;
import com.project.memoryerrorthree.R;

class AddContactClickListener implements View.OnClickListener
{
	final HeaderViewHolder holder;

	AddContactClickListener(HeaderViewHolder holder)
	{
		this.holder = holder;
	}

	public void onClick(View view)
	{
		// activity stays null until setup() has run.
		if(holder.activity != null)
		{
			// The pager is looked up again on every click and written into the holder's shared
			// field, so a missing pager is simply skipped.
			holder.pager = (ViewPager)holder.activity.findViewById(R.id.pager);

			if(holder.pager != null)
			{
				// Index 1 is the second page, the Contact List in Main's page order.
				holder.pager.setCurrentItem(1);
			}

			// The dialog opens only while "allToVoiceMail" is off; otherwise a Toast asks the user
			// to turn that off first.
			if(!PreferencesCache.getInstance(holder.activity.getApplicationContext()).preferences.getBoolean("allToVoiceMail", false))
			{
				try
				{
					new CustomOrImportDialog(holder.fragment).show();
				}
				catch(Exception exception)
				{
					// If the dialog fails to show, the activity is closed and the exception goes
					// to Main.exceptionPopup.
					holder.activity.finish();

					Main.exceptionPopup(holder.activity, exception);
				}
			}
			else
			{
				Toast.makeText(holder.activity, ((ResourcesCache.getInstance(holder.activity.getApplicationContext()).resources).getString(R.string.Disable_Send_To_Voicemail_First)), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
