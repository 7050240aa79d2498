package com.project.messageradaper;

import android.content.res.Resources;
import android.widget.ListView;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

public class MessageListAdapter {
    Resources context;

    /**
     * Keeps the last path segment and puts it under the files directory. Null stays null.
     */
    String resolvePath(Messager messager, String unresolvedPath){
        String resolvedPath;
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
	 * Installs the tap and long-press listeners on the message list. position is passed only to
	 * the long-press listener.
	 */
	public void attachListeners(final Messager messager, final int position){
	    try {
	    	context = ResourcesCache.getInstance(messager.getApplicationContext()).resources;
	    	// The three label arrays reach the long-press listener in the order v, i, o, which
	    	// differs from their declaration order here.
	    	final CharSequence[] i = new CharSequence[]{context.getString(R.string.View_FullSize), context.getString(R.string.Save_To_SD_Card), context.getString(R.string.export_directly_to_shady_photo_safe), context.getString(R.string.Save_As_Contact_Photo), context.getString(R.string.Send_Image), context.getString(R.string.Delete)};
	        final CharSequence[] v = new CharSequence[]{context.getString(R.string.View_Video), context.getString(R.string.Export_Video), context.getString(R.string.Delete_Video)};
	        final CharSequence[] o = new CharSequence[]{context.getString(R.string.Copy), context.getString(R.string.Resend), context.getString(R.string.Forward), context.getString(R.string.Info), context.getString(R.string.Delete)};
	        ((ListView) messager.findViewById(R.id.messagerView)).setOnItemClickListener(new MessageItemClickListener(this, messager));	
	        ((ListView) messager.findViewById(R.id.messagerView)).setOnItemLongClickListener(new MessageItemLongClickListener(this, messager, v, i, o, position));
	    } catch (Exception e) {
	        // Exceptions are reported as they are. Any other throwable is wrapped so reportError
	        // still receives an Exception.
	        Messager.reportError(messager, e);
	    } catch (Throwable e) {
	        Messager.reportError(messager, new Exception(e));
	    }
	}
}
