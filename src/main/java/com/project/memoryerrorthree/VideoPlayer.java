/*
 * Plays a video stored in the app's files directory. The path comes from the intent's "path"
 * extra, and only its last segment is kept. A media controller is anchored to the video view, and
 * a completion listener is attached before playback starts. Any Throwable during setup finishes
 * the activity and shows the out_of_memory message.
 */
package com.project.memoryerrorthree;

import android.content.Context;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.base.BaseActivity;

public class VideoPlayer extends BaseActivity {

    private MediaController mediaController;

    /**
     * Keeps only the last path segment. For example, "media/clip.mp4" becomes the files directory
     * plus "/clip.mp4". A null path becomes the files directory plus "/null", by string
     * concatenation.
     */
    private String buildFilePath(Context context, String path) {
        String filePath;

        if (path != null && path.contains("/")) {
            String[] segments = path.split("/");

            filePath = context.getFilesDir() + "/" + segments[segments.length - 1];
        } else {
            filePath = context.getFilesDir() + "/" + path;
        }
        return (filePath);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 for both animations removes the transition when leaving.
        this.overridePendingTransition(0, 0);
        this.finish();
    }

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);

        this.setContentView(R.layout.player);

        try {
            this.mediaController = new MediaController(this);
            this.mediaController.setAnchorView(this.findViewById(R.id.video));

            ((VideoView) findViewById(R.id.video)).setOnCompletionListener(new VideoCompletionListener(this));
            // Asks the runtime for garbage collection before and after the video path is set.
            System.gc();
            System.gc();
            System.gc();
            ((VideoView) findViewById(R.id.video)).setVideoPath(this.buildFilePath(this, this.getIntent().getStringExtra("path")));
            System.gc();
            System.gc();
            System.gc();
            ((VideoView) findViewById(R.id.video)).setMediaController(this.mediaController);
            ((VideoView) findViewById(R.id.video)).start();
        } catch (Throwable t) {
            // The activity finishes before the toast is shown.
            this.finish();
            Toast.makeText(
                    this,
                    ResourcesCache.getInstance(getApplicationContext()).resources.getString(R.string.out_of_memory),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        System.gc();
        System.gc();
    }
}
