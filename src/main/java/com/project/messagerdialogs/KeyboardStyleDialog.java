/*
 * Offers the two keyboard styles for a contact as a single-choice list, with the stored style
 * checked in advance. The label order fixes the stored values, so style must be 0 or 1 to match.
 * Each tap goes to KeyboardStyleClickListener.
 */
package com.project.messagerdialogs;

import android.widget.EditText;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

public class KeyboardStyleDialog extends LogoAlertDialogBuilder
{
	public KeyboardStyleDialog(Messager messager, EditText messageInput, int contactId, int style)
	{
		super(messager);

		CharSequence[] displayStyles = {ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Smiley_Face), ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Space_Button)};
		setTitle(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Keyboard_Style));

		setSingleChoiceItems(displayStyles, style, new KeyboardStyleClickListener(this, displayStyles, messager, contactId, messageInput));
	}
}
