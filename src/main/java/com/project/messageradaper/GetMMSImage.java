/*
 * Produces a 150x150 thumbnail for one MMS list row in the background. It stores the thumbnail in
 * the shared LruCache under the row position and sets it on the row's ImageView on the UI thread.
 * The bundled mms drawable is decoded first as a placeholder, and it is replaced by the
 * attachment's own thumbnail when the resolved file exists.
 */
package com.project.messageradaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

import java.io.File;

public class GetMMSImage extends AsyncTask<Void, Bitmap, Void> {

    private int position;
    private android.support.v4.util.LruCache imageCache;
    private ImageView imageView;
    private Messager messager;
    private String path;
    private BitmapFactory.Options options;
    private Bitmap thumb;

    public GetMMSImage(int position, String path, Messager messager, android.support.v4.util.LruCache imageCache, ImageView view) {
        this.position = position;
        this.imageCache = imageCache;
        this.imageView = view;
        this.messager = messager;
        this.path = resolvePath(this.messager, path);
    }

    private String resolvePath(Messager messager, String unresolvedPath){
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

    @Override
    protected Void doInBackground(Void... arg0) {
        try {
            options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            boolean success = false;
            // Each OutOfMemoryError raises inSampleSize by one, so the second try decodes at
            // sample size 2, which is half width and height. After 10 failed tries the loop stops,
            // and thumb keeps whatever the attempts assigned, possibly null.
            int attempt = 0;

            // On running out of memory, retry with a larger sample size
            while (!success && attempt < 10) {
                try {
                    // OPTIONS_RECYCLE_INPUT recycles the full-size decode once the thumbnail is
                    // made, so only the 150x150 copy stays in memory.
                    thumb = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeResource(ResourcesCache.getInstance(
                            messager.getApplicationContext()).resources, R.drawable.mms, options), 150, 150,
                            ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                    // A missing file keeps the placeholder. A null path makes new File throw,
                    // which leaves the loop for the outer catch; that catch still publishes the
                    // placeholder already held in thumb, but the cache put is skipped.
                    if (new File(path).exists())
                        thumb = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(path, options), 150, 150,
                                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                    success = true;
                } catch (OutOfMemoryError error) {
                    System.gc();
                    options.inSampleSize++;
                    attempt++;
                }
            }

            // The cache key is the list position as an Integer. LruCache rejects a null value, so
            // a null thumb ends in the outer catch instead.
            imageCache.put(Integer.valueOf(position), thumb);
            imageCache.get(Integer.valueOf(position));
            super.publishProgress(thumb);
        } catch (Throwable error) {
            System.gc();
            // The ImageView is updated on failure too, with the placeholder or with null.
            super.publishProgress(thumb);
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Bitmap... bitmap) {
        try {
            imageView.setImageBitmap(bitmap[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
