/*
 * Resolves stored file paths into the Messager's files directory and installs the message list's
 * tap and long-press handlers. attachListeners sets the resources field before creating the
 * listeners, and both listeners receive this object. Until attachListeners has run, resources is
 * null.
 */
package com.project.messageradaper;

import android.content.res.Resources;
import android.widget.ListView;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

public class MessageListListeners {
    Resources resources;

    /**
     * Keeps the last path segment and puts it under the files directory. Null stays null.
     */
    String resolvePath(Messager messager, String unresolvedPath){
        String resolvedPath;
        // Example: "media/pics/a.jpg" keeps "a.jpg" and becomes filesDir + "/a.jpg". split drops
        // trailing empty strings, so "pics/" keeps "pics".
        if (unresolvedPath != null && unresolvedPath.contains("/")) {
            String[] array = unresolvedPath.split("/");
            resolvedPath = messager.getFilesDir() + "/" + array[array.length - 1];
        } else if (unresolvedPath != null) {
            resolvedPath = messager.getFilesDir() + "/" + unresolvedPath;
        } else {
            resolvedPath = null;
        }
        return resolvedPath;
    }
	/**
	 * Installs the tap and long-press listeners on the message list. contactId is passed only to
	 * the long-press listener.
	 */
	public void attachListeners(final Messager messager, final int contactId){
	    try {
	    	resources = ResourcesCache.getInstance(messager.getApplicationContext()).resources;
	    	// The three label arrays reach the long-press listener in the order video, image,
	    	// message, which differs from their declaration order here.
	    	final CharSequence[] imageOptions = new CharSequence[]{resources.getString(R.string.View_FullSize), resources.getString(R.string.Save_To_SD_Card), resources.getString(R.string.export_directly_to_shady_photo_safe), resources.getString(R.string.Save_As_Contact_Photo), resources.getString(R.string.Send_Image), resources.getString(R.string.Delete)};
	        final CharSequence[] videoOptions = new CharSequence[]{resources.getString(R.string.View_Video), resources.getString(R.string.Export_Video), resources.getString(R.string.Delete_Video)};
	        final CharSequence[] messageOptions = new CharSequence[]{resources.getString(R.string.Copy), resources.getString(R.string.Resend), resources.getString(R.string.Forward), resources.getString(R.string.Info), resources.getString(R.string.Delete)};
	        ((ListView) messager.findViewById(R.id.messagerView)).setOnItemClickListener(new MessageItemClickListener(this, messager));	
	        ((ListView) messager.findViewById(R.id.messagerView)).setOnItemLongClickListener(new MessageItemLongClickListener(this, messager, videoOptions, imageOptions, messageOptions, contactId));
	    } catch (Exception e) {
	        // Exceptions are reported as they are. Any other throwable is wrapped so reportError
	        // still receives an Exception.
	        Messager.reportError(messager, e);
	    } catch (Throwable e) {
	        // Reached for throwables that are not Exceptions, such as an Error. The original is
	        // kept as the cause.
	        Messager.reportError(messager, new Exception(e));
	    }
	}
}
