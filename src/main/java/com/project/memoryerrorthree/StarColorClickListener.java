/*
 * Moves a contact's star color one step per click. It updates the star image and label, then
 * writes the next value to the StarColor column of the contact's provider row. The color already
 * held in contactDetails under "starcolor" decides which step is taken.
 */
package com.project.memoryerrorthree;

import android.content.ContentValues;
import android.view.View;
import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;

class StarColorClickListener implements View.OnClickListener {

	final ContactSettings settings;

	StarColorClickListener(final ContactSettings settings) {
		this.settings = settings;
	}

	public void onClick(final View v) {
		// A stored "red" shows the blue star and label but writes "green". The stored values then
		// cycle red, green, white, gold and back to red.
		if (settings.contactDetails.get("starcolor").equals("red")) {
			settings.starView
					.setBackgroundResource(R.drawable.btn_star_big_on_blue);
			settings.starView.invalidate();
			settings.starText
					.setText(ResourcesCache
							.getInstance(
									settings.activity.getApplicationContext())
							.resources.getString(R.string.Star_Color_Blue));
			// The update targets rows whose ContactId equals the contact id as a string. The
			// in-memory contactDetails map is left as it is, so the next branch depends on that
			// map being reloaded.
			final ContentValues args = new ContentValues();
			args.put("StarColor", "green");
			settings.activity
					.getContentResolver()
					.update(ContactsUris.contactsContentUri,
							args,
							"ContactId=?",
							new String[] { String.valueOf(settings.contactId) });
		} else if (settings.contactDetails.get("starcolor").equals("green")) {
			settings.starView
					.setBackgroundResource(R.drawable.btn_star_big_on_white);
			settings.starView.invalidate();
			settings.starText
					.setText(ResourcesCache
							.getInstance(
									settings.activity.getApplicationContext())
							.resources.getString(R.string.Star_Color_White));
			final ContentValues args = new ContentValues();
			args.put("StarColor", "white");
			settings.activity
					.getContentResolver()
					.update(ContactsUris.contactsContentUri,
							args,
							"ContactId=?",
							new String[] { String.valueOf(settings.contactId) });
		} else if (settings.contactDetails.get("starcolor").equals("white")) {
			// A stored "white" shows the gold star and writes "gold".
			settings.starView
					.setBackgroundResource(R.drawable.btn_star_big_on_gold);
			settings.starView.invalidate();
			settings.starText
					.setText(ResourcesCache
							.getInstance(
									settings.activity.getApplicationContext())
							.resources.getString(R.string.Star_Color_Gold));
			final ContentValues args = new ContentValues();
			args.put("StarColor", "gold");
			settings.activity
					.getContentResolver()
					.update(ContactsUris.contactsContentUri,
							args,
							"ContactId=?",
							new String[] { String.valueOf(settings.contactId) });
		} else if (settings.contactDetails.get("starcolor").equals("gold")) {
			// Gold wraps back to red. Any other stored value matches no branch, and the click does
			// nothing.
			settings.starView
					.setBackgroundResource(R.drawable.btn_star_big_on_red);
			settings.starView.invalidate();
			settings.starText
					.setText(ResourcesCache
							.getInstance(
									settings.activity.getApplicationContext())
							.resources.getString(R.string.Star_Color_Red));
			final ContentValues args = new ContentValues();
			args.put("StarColor", "red");
			settings.activity
					.getContentResolver()
					.update(ContactsUris.contactsContentUri,
							args,
							"ContactId=?",
							new String[] { String.valueOf(settings.contactId) });
		}
	}

}
