/*
 * Saves the font size picked for one contact, then restarts the conversation screen. The tapped
 * position indexes the labels FontSizeDialog built, and the label text selects a size of 12, 14,
 * 16, 18 or 20. That number is written to the contact's FontSize column through the content
 * resolver. A new Messager is then started for the same contactId with no transition animation,
 * and the current one is finished.
 */
package com.project.messagerdialogs;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;

import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

class FontSizeClickListener implements DialogInterface.OnClickListener
{
    final FontSizeDialog parent;
    /**
     * This is the same array FontSizeDialog passed to setSingleChoiceItems, so positions here line
     * up with the rows shown.
     */
    private final CharSequence[] items;
    private final Messager messager;
    private final int contactId;

    FontSizeClickListener(FontSizeDialog inParent, CharSequence[] inItems, Messager inMessager, int inContactId)
    {
        parent = inParent;
        items = inItems;
        messager = inMessager;
        contactId = inContactId;
    }

    /**
     * item is the position of the tapped row in the single-choice list.
     */
    public void onClick(DialogInterface dialog, int item)
    {
        try
        {
            // Labels are compared by text with the ResourcesCache strings. If none matches, nothing
            // is saved.
            if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Twelve_Pixels_Number)))
            {
                // For example, position 0 holds the Twelve_Pixels_Number label, so a tap there
                // stores FontSize 12. The later blocks are separate ifs, not else-ifs, so their
                // comparisons still run, but each acts only if its string also equals this label.
                ContentValues values = new ContentValues();
                values.put("FontSize", 12);
                // The update runs before the restart, so the new size is stored before the new
                // Messager starts.
                messager.getContentResolver().update(ContactsUris.contactsContentUri, values, "ContactId='" + contactId + "'", null);
                dialog.dismiss();
                // The new Messager gets the same contactId under the extra key contactId.
                Intent intent = new Intent(messager, Messager.class);
                intent.putExtra("contactId", contactId);
                messager.startActivity(intent);
                // overridePendingTransition(0, 0) turns off the switch animation, and finish
                // removes the old instance, so the restart looks like an in-place refresh.
                messager.overridePendingTransition(0, 0);
                messager.finish();

            }
            // The same steps for the 14-pixel label, storing 14.
            if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Fourteen_Pixels_Number)))
            {
                ContentValues values = new ContentValues();
                values.put("FontSize", 14);
                messager.getContentResolver().update(ContactsUris.contactsContentUri, values, "ContactId='" + contactId + "'", null);
                dialog.dismiss();
                Intent intent = new Intent(messager, Messager.class);
                intent.putExtra("contactId", contactId);
                messager.startActivity(intent);
                messager.overridePendingTransition(0, 0);
                messager.finish();

            }

            if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Sixteen_Pixels_Number)))
            {
                ContentValues values = new ContentValues();
                values.put("FontSize", 16);
                messager.getContentResolver().update(ContactsUris.contactsContentUri, values, "ContactId='" + contactId + "'", null);
                dialog.dismiss();
                Intent intent = new Intent(messager, Messager.class);
                intent.putExtra("contactId", contactId);
                messager.startActivity(intent);
                messager.overridePendingTransition(0, 0);
                messager.finish();

            }

            if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Eighteen_Pixels_Number)))
            {
                ContentValues values = new ContentValues();
                values.put("FontSize", 18);
                messager.getContentResolver().update(ContactsUris.contactsContentUri, values, "ContactId='" + contactId + "'", null);
                dialog.dismiss();
                Intent intent = new Intent(messager, Messager.class);
                intent.putExtra("contactId", contactId);
                messager.startActivity(intent);
                messager.overridePendingTransition(0, 0);
                messager.finish();

            }

            // The same steps for the last label, storing 20.
            if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Twenty_Pixels_Number)))
            {
                ContentValues values = new ContentValues();
                values.put("FontSize", 20);
                messager.getContentResolver().update(ContactsUris.contactsContentUri, values, "ContactId='" + contactId + "'", null);
                dialog.dismiss();
                Intent intent = new Intent(messager, Messager.class);
                intent.putExtra("contactId", contactId);
                messager.startActivity(intent);
                messager.overridePendingTransition(0, 0);
                messager.finish();

            }
        }
        catch (Exception error)
        {
            // Any exception from the lookup, the update or the restart goes to
            // Messager.reportError.
            Messager.reportError(messager, error);
        }
    }
}
