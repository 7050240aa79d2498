/*
 * Root of the thread-options dialogs for one contact: Export leads to ExportTypeClickListener,
 * Delete to DeleteOptionsClickListener, and Cancel closes the dialog. Its package-private fields
 * hold the context and contact data that listeners further down the chain read through their
 * parent references.
 */
package com.project.messagerdialogs;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

public class ThreadOptionsDialog extends LogoAlertDialogBuilder
{
    Messager messager;
    int contactId;
    String contactName;
    int hourFormat;

    public ThreadOptionsDialog(Messager inMessager, int inContactId, String inContactName, int inHourFormat)
    {
        super(inMessager);
        contactId = inContactId;
        messager = inMessager;
        contactName = inContactName;
        hourFormat = inHourFormat;
        setTitle(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Thread_Options));
        setMessage(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Export_Or_Delete_This_Thread));
        setPositiveButton(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Export), new ExportTypeClickListener(this));
        setNeutralButton(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Delete), new DeleteOptionsClickListener(this));
        setNegativeButton(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Cancel), new ThreadOptionsCancelListener(this));
    }

    /**
     * Maps a stored attachment path to a file in the app's files directory by keeping only the
     * last segment. Both a/b/pic.jpg and pic.jpg give filesDir/pic.jpg, and null gives null. split
     * drops trailing empty parts, so dir/ gives filesDir/dir.
     */
    final String resolveFilePath(Messager messager, String path)
    {
        String resolved;
        if(path != null && path.contains("/"))
        {
            String[] temp = path.split("/");
            resolved = messager.getFilesDir() + "/" + temp[temp.length-1];
        }
        else if(path != null)
        {
            resolved = messager.getFilesDir() + "/" + path;
        }
        else
        {
            resolved = null;
        }

        return(resolved);
    }
}
