/*
 * Toggles the "globalJustBlacklistNotifications" preference each time the silence button is
 * clicked and updates three views to match. When the preference reads true, it becomes false: the
 * check image turns red, the text says notifications are off, and the button shows its selected
 * drawable. The other branch reverses each of these. A toast reports the new state, and invalidate
 * redraws the button.
 */
package com.project.contactlisthelpers;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

class SilenceToggleListener implements View.OnClickListener
{
	final HeaderViewHolder holder;

	SilenceToggleListener(HeaderViewHolder holder)
	{
		this.holder = holder;
	}

	public void onClick(View view)
	{
		if(holder.activity != null)
		{
			// The default true must match HeaderViewHolder, or the button's look and the toggle
			// disagree.
			if(PreferencesCache.getInstance(holder.activity.getApplicationContext()).preferences.getBoolean("globalJustBlacklistNotifications", true))
			{
				// The views are looked up on every click and stored on the holder. They are null
				// when the current layout lacks them, and then only the image and text changes are
				// skipped.
				holder.checkImage = (ImageView)holder.activity.findViewById(R.id.globalShadyContactNotificationsCheck);
				holder.checkText = (TextView)holder.activity.findViewById(R.id.globalShadyContactNotificationsText);

				if((holder.checkImage != null) && (holder.checkText != null))
				{
					holder.checkImage.setBackgroundResource(R.drawable.red);

					holder.checkText.setText((ResourcesCache.getInstance(holder.activity.getApplicationContext()).resources).getString(R.string.Global_Shady_Contact_Notifications_Off));
				}

				// The button's look changes before the preference is written, so it shows the new
				// state even if all five commits fail.
				holder.silenceButton.setBackgroundResource(R.drawable.silence_selected);

				boolean completed = false;
				int i = 0;

				// Retry the commit up to five times
				while((!completed) && (i < 5))
				{
					SharedPreferences.Editor editor = PreferencesCache.getInstance(holder.activity.getApplicationContext()).preferences.edit();
					editor.putBoolean("globalJustBlacklistNotifications", false);

					completed = editor.commit();

					i++;
				}

				Toast.makeText(holder.activity, ((ResourcesCache.getInstance(holder.activity.getApplicationContext()).resources).getString(R.string.shady_notifications_disabled)), Toast.LENGTH_SHORT).show();

				holder.silenceButton.invalidate();
			}
			else
			{
				holder.checkImage = (ImageView)holder.activity.findViewById(R.id.globalShadyContactNotificationsCheck);
				holder.checkText = (TextView)holder.activity.findViewById(R.id.globalShadyContactNotificationsText);

				if((holder.checkImage != null) && (holder.checkText != null))
				{
					holder.checkImage.setBackgroundResource(R.drawable.green);

					holder.checkText.setText((ResourcesCache.getInstance(holder.activity.getApplicationContext()).resources).getString(R.string.Global_Shady_Contact_Notifications_On));
				}

				holder.silenceButton.setBackgroundResource(R.drawable.silence);

				// commit returns false when the write fails, and the loop stops on the first true
				// result or after five attempts.
				boolean completed = false;
				int i = 0;

				while((!completed) && (i < 5))
				{
					SharedPreferences.Editor editor = PreferencesCache.getInstance(holder.activity.getApplicationContext()).preferences.edit();
					editor.putBoolean("globalJustBlacklistNotifications", true);

					completed = editor.commit();

					i++;
				}

				Toast.makeText(holder.activity, ((ResourcesCache.getInstance(holder.activity.getApplicationContext()).resources).getString(R.string.shady_notifications_enabled)), Toast.LENGTH_SHORT).show();

				holder.silenceButton.invalidate();
			}
		}
	}
}
