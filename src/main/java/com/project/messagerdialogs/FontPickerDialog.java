/*
 * Builds the list dialog from which a user picks a font for one contact's conversation. Twenty-six
 * labels are read from resources through ResourcesCache: the stock font first, then twenty-five
 * custom fonts. They go to a FontListAdapter along with the current font value. A click goes to
 * FontPickListener, which stores the clicked position as the contact's font, so each label's array
 * index is the value saved in the database.
 */
package com.project.messagerdialogs;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

public class FontPickerDialog extends LogoAlertDialogBuilder {

	/**
	 * The listener gets its own copy of the id through its constructor, so this field is not what
	 * the click handler reads.
	 */
	int contactId;

	public FontPickerDialog(Messager messager, int theme,
			int iphoneColor, int keyboardStyle, int font, int fontSize,
			int contactId) {
		super(messager);
		this.contactId = contactId;

		// Every string is resolved against the application context's cached resources, not the
		// activity itself.
		setTitle(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Messager_Font));
		// The size must equal the number of labels filled below. A slot left unset would be null
		// in the list, and an index of 26 or more would throw.
		String[] items = new String[26];
		// Index 0 is the stock font. Inserting or reordering labels changes which font every
		// stored Font value refers to.
		items[0] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Stock));
		items[1] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_1));
		items[2] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_2));
		items[3] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_3));
		items[4] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_4));
		items[5] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_5));
		items[6] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_6));
		items[7] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_7));
		items[8] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_8));
		items[9] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_9));
		items[10] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_10));
		items[11] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_11));
		items[12] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_12));
		items[13] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_13));
		items[14] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_14));
		items[15] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_15));
		items[16] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_16));
		items[17] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_17));
		items[18] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_18));
		items[19] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_19));
		items[20] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_20));
		items[21] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_21));
		items[22] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_22));
		items[23] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_23));
		items[24] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_24));
		// The last slot is 25, which holds Custom_25, so the array has no gaps.
		items[25] = (ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Custom_25));
		

		// simple_list_item_1 is the platform's one-line text row. Passing this to the listener
		// while the constructor is still running is fine, because the listener only stores the
		// reference.
		setAdapter(new FontListAdapter(messager,
				android.R.layout.simple_list_item_1, items, font),
				new FontPickListener(this, messager, contactId));
	}

}
