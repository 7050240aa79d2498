package com.project.messageradaper;

import android.content.DialogInterface;
import android.content.Intent;

import com.project.compose.MessageCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.PhotoViewer;
import com.project.memoryerrorthree.R;

/**
 * Runs the action picked from an image message's options dialog, matching the chosen label against
 * string resources.
 */
class ImageOptionClickListener implements DialogInterface.OnClickListener {
    final MessageItemLongClickListener owner;
    private final CharSequence[] options;
    private final Messager activity;
    private final int position;
    private final int contactId;

    ImageOptionClickListener(MessageItemLongClickListener owner, CharSequence[] options,
                              Messager activity, int position, int contactId) {
        this.owner = owner;
        this.options = options;
        this.activity = activity;
        this.position = position;
        this.contactId = contactId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Each label is compared by text, so the options array may list them in any order, but
            // each entry must equal its resource string exactly. A label that matches nothing does
            // nothing.
            if (options[which].equals(owner.listeners.resources.getString(R.string.View_FullSize))) {
                Intent intent = new Intent(activity, PhotoViewer.class);
                intent.putExtra("url", MessageCache.getInstance().paths.get(position));
                activity.startActivity(intent);
            } else if (options[which].equals(owner.listeners.resources.getString(R.string.Save_To_SD_Card))) {
                // Every action reads the file path at the same position from the message cache
                // when the user taps, not when the dialog is built.
                new SaveImage(activity, MessageCache.getInstance().paths.get(position)).execute(new Void[0]);
            } else if (options[which].equals(owner.listeners.resources.getString(R.string.export_directly_to_shady_photo_safe))) {
                // Only this action passes the listeners holder, which the task needs to build the
                // file path and to fetch strings.
                new ExportToShadyPhotoTask(owner.listeners, activity, MessageCache.getInstance().paths.get(position)).execute(new Void[0]);
            } else if (options[which].equals(owner.listeners.resources.getString(R.string.Save_As_Contact_Photo))) {
                new SaveAsContactPhoto(activity, MessageCache.getInstance().paths.get(position), contactId).execute(new Void[0]);
            } else if (options[which].equals(owner.listeners.resources.getString(R.string.Send_Image))) {
                new SendImage(activity, MessageCache.getInstance().paths.get(position)).execute(new Void[0]);
            } else if (options[which].equals(owner.listeners.resources.getString(R.string.Delete))) {
                // Delete also needs the cached row id, taken from idMap at the same position.
                new DeleteMMS(activity, MessageCache.getInstance().idMap.get(position), MessageCache.getInstance().paths.get(position)).execute(new Void[0]);
            }
        } catch (Exception e) {
            // Failures in any action, including an index past the cache, are sent to the
            // activity's error reporter.
            Messager.reportError(activity, e);
        } catch (Throwable e) {
            // Errors that are not Exceptions are wrapped, because reportError takes an Exception.
            Messager.reportError(activity, new Exception(e));
        }
    }
}
