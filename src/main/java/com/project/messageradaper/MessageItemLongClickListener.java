/*
 * Handles a long press on a message row by reading the cached message text at that position to
 * pick a dialog. The marker texts for video and image MMS choose the media branches. Each media
 * branch first checks that the resolved file exists and then shows either an options list or a
 * download-failed dialog with delete and close buttons. The option and button handlers each get
 * this listener as owner, and they reach shared resources and path resolution through its
 * listeners field.
 */
package com.project.messageradaper;

import android.view.View;
import android.widget.AdapterView;

import com.project.compose.MessageCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;
import com.project.messagerdialogs.LogoAlertDialogBuilder;

import java.io.File;

/**
 * Handles long press on message items.
 * Shows context-specific options based on message type (text, video, image).
 */
class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * Shared holder that gives the child handlers string resources and path resolution.
     */
    final MessageListListeners listeners;
    private final Messager activity;
    /**
     * The three label arrays are passed through to the option handlers, which match taps against
     * these same labels.
     */
    private final CharSequence[] videoOptions;
    private final CharSequence[] imageOptions;
    private final CharSequence[] messageOptions;
    /**
     * Passed on to the image and text handlers for contact-scoped queries and saving a contact
     * photo.
     */
    private final int contactId;

    MessageItemLongClickListener(MessageListListeners listeners, Messager activity,
                                  CharSequence[] videoOptions, CharSequence[] imageOptions,
                                  CharSequence[] messageOptions, int contactId) {
        this.listeners = listeners;
        this.activity = activity;
        this.videoOptions = videoOptions;
        this.imageOptions = imageOptions;
        this.messageOptions = messageOptions;
        this.contactId = contactId;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        try {
            // The cached message text acts as a type marker: this exact text marks a video MMS,
            // and the image branch uses a second marker.
            if (MessageCache.getInstance().messages.get(position).equals("<mmsv>")) {
                // MMS Video
                if (listeners.resolvePath(activity, MessageCache.getInstance().paths.get(position)) != null &&
                    new File(listeners.resolvePath(activity, MessageCache.getInstance().paths.get(position))).exists()) {
                    // The file was resolved and exists, so the full video option list is offered.
                    LogoAlertDialogBuilder bld = new LogoAlertDialogBuilder(activity);
                    bld.setTitle(listeners.resources.getString(R.string.Action_To_Take));
                    bld.setItems(videoOptions, new VideoOptionClickListener(
                            this, videoOptions, activity, position));
                    bld.show();
                } else {
                    // A null path or a missing file is treated as a failed download, and the only
                    // choices are deleting the entry or closing.
                    LogoAlertDialogBuilder bld = new LogoAlertDialogBuilder(activity);
                    bld.setTitle(listeners.resources.getString(R.string.download_failed));
                    bld.setMessage(listeners.resources.getString(R.string.the_video_failed_to_download));
                    bld.setPositiveButton(listeners.resources.getString(R.string.Delete),
                            new DeleteVideoClickListener(this, activity, position));
                    bld.setNegativeButton(listeners.resources.getString(R.string.Close),
                            new DismissVideoClickListener(this));
                    bld.show();
                }
            } else if (MessageCache.getInstance().messages.get(position).equals("<mms>")) {
                // MMS Image
                if (listeners.resolvePath(activity, MessageCache.getInstance().paths.get(position)) != null &&
                    new File(listeners.resolvePath(activity, MessageCache.getInstance().paths.get(position))).exists()) {
                    // Same existence check as the video branch, but with the image option list and
                    // the contact id.
                    LogoAlertDialogBuilder bld = new LogoAlertDialogBuilder(activity);
                    bld.setTitle(listeners.resources.getString(R.string.Action_To_Take));
                    bld.setItems(imageOptions, new ImageOptionClickListener(
                            this, imageOptions, activity, position, contactId));
                    bld.show();
                } else {
                    // A missing image file gets the same delete-or-close dialog as a missing
                    // video.
                    LogoAlertDialogBuilder bld = new LogoAlertDialogBuilder(activity);
                    bld.setTitle(listeners.resources.getString(R.string.download_failed));
                    bld.setMessage(listeners.resources.getString(R.string.the_image_failed_to_download));
                    bld.setPositiveButton(listeners.resources.getString(R.string.Delete),
                            new DeleteImageClickListener(this, activity, position));
                    bld.setNegativeButton(listeners.resources.getString(R.string.Close),
                            new DismissImageClickListener(this));
                    bld.show();
                }
            } else {
                // Plain text message
                LogoAlertDialogBuilder bld = new LogoAlertDialogBuilder(activity);
                bld.setTitle(listeners.resources.getString(R.string.Message_Options));
                bld.setItems(messageOptions, new MessageOptionClickListener(
                        this, messageOptions, activity, position, contactId));
                bld.show();
            }
        } catch (Exception e) {
            // Errors, for example a position past the end of the cache, are reported rather than
            // thrown out of the event.
            Messager.reportError(activity, e);
        } catch (Throwable e) {
            Messager.reportError(activity, new Exception(e));
        }
        // Returns true even after an error, so the long press counts as handled and no normal item
        // click follows.
        return true;
    }
}
