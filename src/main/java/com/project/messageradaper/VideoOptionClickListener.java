package com.project.messageradaper;

import android.content.DialogInterface;
import android.content.Intent;

import com.project.compose.MessageCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;
import com.project.memoryerrorthree.VideoPlayer;

/**
 * Runs the action picked from a video message's options dialog: play, export or delete. The chosen
 * label is compared with string resources, and the file path and row id come from the shared
 * message cache at the pressed position.
 */
class VideoOptionClickListener implements DialogInterface.OnClickListener {
    final MessageItemLongClickListener owner;
    private final CharSequence[] options;
    private final Messager activity;
    private final int position;

    VideoOptionClickListener(MessageItemLongClickListener owner, CharSequence[] options,
                              Messager activity, int position) {
        this.owner = owner;
        this.options = options;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The player gets the stored path under the path extra, without going through the
            // owner's path resolution.
            if (options[which].equals(owner.listeners.resources.getString(R.string.View_Video))) {
                Intent intent = new Intent(activity, VideoPlayer.class);
                intent.putExtra("path", MessageCache.getInstance().paths.get(position));
                activity.startActivity(intent);
            }
            // These are separate if statements, not an else-if chain, so every label is tested.
            // Only one action runs as long as the three resource strings differ.
            if (options[which].equals(owner.listeners.resources.getString(R.string.Export_Video))) {
                new ExportVideoTask(activity, MessageCache.getInstance().paths.get(position)).execute(new Void[0]);
            }
            if (options[which].equals(owner.listeners.resources.getString(R.string.Delete_Video))) {
                // Delete uses the cached row id and path at the same position, like the
                // failed-download delete button.
                new DeleteMMS(activity, MessageCache.getInstance().idMap.get(position), MessageCache.getInstance().paths.get(position)).execute(new Void[0]);
            }
        } catch (Exception e) {
            // Errors from any action are reported through the activity; non-Exception throwables
            // are wrapped first.
            Messager.reportError(activity, e);
        } catch (Throwable e) {
            Messager.reportError(activity, new Exception(e));
        }
    }
}
