/*
 * Builds the background chooser for one contact's conversation screen. When theme is 6 it only
 * shows a short toast and sets no title or items. Otherwise it titles the dialog and hands the
 * background names, along with the contact, wallpaper view, path and theme, to
 * BackgroundPickListener.
 */
package com.project.messagerdialogs;

import android.widget.ImageView;
import android.widget.Toast;

import com.project.cache.ResourcesCache;
import com.project.contactlistdialogs.AppDialog;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

public class BackgroundPickerDialog extends AppDialog
{
	public BackgroundPickerDialog(Messager messager, ImageView wallpaperView, int contactId, int background, int theme, String backgroundPath, CharSequence[] backgrounds)
	{
		super(messager);

		if (theme == 6)
		{
			Toast.makeText(messager, ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.No_Backgrounds_For_Stock_Theme), Toast.LENGTH_SHORT).show();
		}
		else
		{
			this.setTitle(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Pick_A_Background));
			this.setItems(backgrounds, new BackgroundPickListener(this, messager, contactId, wallpaperView, backgroundPath, theme));
		}
	}
}
