/*
 * Builds the single-choice list of five font sizes, 12 to 20 pixels, for one contact, with the
 * logo icon from LogoAlertDialogBuilder. The contact's current size decides which row starts
 * checked. Taps go to FontSizeClickListener, which saves the size and restarts Messager.
 */
package com.project.messagerdialogs;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

public class FontSizeDialog extends LogoAlertDialogBuilder
{
    public FontSizeDialog(Messager messager, int contactId, int theme, int iphoneColor, int keyboardStyle, int font, int currentSize)
    {
        super(messager);

        final CharSequence[] items =
        {
            ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Twelve_Pixels_Number),
            ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Fourteen_Pixels_Number),
            ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Sixteen_Pixels_Number),
            ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Eighteen_Pixels_Number),
            ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Twenty_Pixels_Number)
        };

        setTitle(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Pick_A_Size));
        int selectedSize;
        // Maps the size to its row; for example, 16 gives row 2. Any size not in the list, such as
        // 15 or 0, falls back to row 0, the 12-pixel entry.
        if (currentSize == 12)
            selectedSize = 0;

        else if (currentSize == 14)
            selectedSize = 1;

        else if (currentSize == 16)
            selectedSize = 2;

        else if (currentSize == 18)
            selectedSize = 3;

        else if (currentSize == 20)
            selectedSize = 4;

        else
            selectedSize = 0;

        // The same items array goes to the listener, which compares labels against it by text.
        setSingleChoiceItems(items, selectedSize, new FontSizeClickListener(this, items, messager, contactId));
    }
}
