/*
 * Saves the notification graphics choice and reloads the conversation screen. The value goes into
 * the app-wide notification_graphics preference, not into the contact row; the first option stores
 * 0 and the second stores 1. contactId is only used to reopen Messager on the same contact, and
 * errors go to Messager.reportError.
 */
package com.project.messagerdialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.project.cache.PreferencesCache;
import com.project.memoryerrorthree.Messager;

class NotificationGraphicsClickListener implements DialogInterface.OnClickListener
{
	private final int contactId;
	private final Messager messager;
	private final CharSequence[] options;
	final NotificationGraphicsDialog owner;

	NotificationGraphicsClickListener(NotificationGraphicsDialog owner, CharSequence[] options, Messager messager, int contactId)
	{
		this.owner = owner;
		this.options = options;
		this.messager = messager;
		this.contactId = contactId;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		try
		{
			// Options are compared by reference within the array the dialog built, so a tap on row
			// 0 takes this branch.
			if (this.options[which] == this.options[0])
			{
				boolean saved = false;
				
				for (int i = 0; (!saved) && (i < 5); i++)
				{
					// Store the chosen notification graphics, retrying the commit up to five times.
					SharedPreferences.Editor preferencesEditor = PreferencesCache.getInstance(messager.getApplicationContext()).preferences.edit();
					preferencesEditor.putInt("notification_graphics", 0);
					// commit writes synchronously and returns false if the write fails. If all
					// five attempts fail, the screen still reloads with the old value.
					saved = preferencesEditor.commit();
				}
				
				dialog.dismiss();
				// A new Messager is launched for the contact without animation, and this one is
				// finished, so the screen is redrawn with the new setting.
				Intent intent = new Intent(this.messager, Messager.class);
				intent.putExtra("contactId", contactId);
				this.messager.startActivity(intent);
				this.messager.overridePendingTransition(0, 0);
				this.messager.finish();
			}

			if (this.options[which] == this.options[1])
			{
				boolean saved = false;
				
				for (int i = 0; (!saved) && (i < 5); i++)
				{
					// Store the chosen notification graphics, retrying the commit up to five times.
					SharedPreferences.Editor preferencesEditor = PreferencesCache.getInstance(messager.getApplicationContext()).preferences.edit();
					preferencesEditor.putInt("notification_graphics", 1);
					saved = preferencesEditor.commit();
				}
				
				dialog.dismiss();
				Intent intent = new Intent(this.messager, Messager.class);
				intent.putExtra("contactId", contactId);
				this.messager.startActivity(intent);
				this.messager.overridePendingTransition(0, 0);
				this.messager.finish();
			}
		}
		catch (Exception error)
		{
			Messager.reportError(this.messager, error);
		}
	}
}
