/*
 * Builds a titled single-choice dialog with Short and Full entries for a contact's message width.
 * It checks the row given by fullWidth (0 Short, 1 Full) and passes clicks to
 * MessageWidthListener, which stores the choice.
 */
package com.project.messagerdialogs;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

public class MessageWidthDialog extends LogoAlertDialogBuilder {
	public MessageWidthDialog(final Messager messager,final int contactId, final int fullWidth) {
		super(messager);
		
		final CharSequence[] items = { 
				ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Short),
				ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Full)
				};
		  setTitle(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Message_Width));  
		  setSingleChoiceItems(items, fullWidth, new MessageWidthListener(this,items,messager,contactId));
	}
}
