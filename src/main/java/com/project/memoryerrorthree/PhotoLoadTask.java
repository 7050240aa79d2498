/*
 * Loads a photo into a zoomable image view in the background, behind a cancelable spinner dialog.
 * loadImage decodes the file whose path comes from buildFilePath and the intent's "url" extra,
 * fits it to the screen size through fitBitmap, and reports success or failure with a single
 * boolean progress update. showResult then dismisses the dialog and either adds the view to the
 * viewer layout or finishes the viewer with a toast.
 */
package com.project.memoryerrorthree;

import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.project.cache.ResourcesCache;
import com.project.zoom.ZoomImageView;

class PhotoLoadTask extends AsyncTask<Void, Boolean, Void> {
	final PhotoViewer photoViewer;
	
	/**
	 * Created in loadImage and added to the layout only after a true update.
	 */
	ZoomImageView imageView;
	ProgressDialog progressDialog;
	
	PhotoLoadTask(PhotoViewer photoViewer) {
		this.photoViewer = photoViewer;
	}
	
	@Override
	protected void onPreExecute() {
		this.progressDialog = new ProgressDialog(this.photoViewer);
		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.progressDialog.setMessage(ResourcesCache.getInstance(photoViewer.getApplicationContext()).resources.getString(R.string.Processing_Image));
		this.progressDialog.setCancelable(true);
		this.progressDialog.show();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
        return this.loadImage(params);
    }
	
	@Override
	protected void onProgressUpdate(Boolean... values) {
		this.showResult(values);
	}
	
	protected Void loadImage(Void...args) {
		try { 	
			this.imageView = new ZoomImageView(this.photoViewer);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decoding starts at full resolution. Each OutOfMemoryError raises the sample size by
			// one, so ten attempts try sizes 1 through 10. Example: failures at 1 and 2 and
			// success at 3 decode with inSampleSize 3.
			options.inSampleSize = 1;
			int attempts = 0;
			boolean done = false;
			// retry with a larger sample size while decoding runs out of memory
			while (!done && attempts < 10) {
				try {
					this.imageView.fitBitmap(BitmapFactory.decodeFile(this.photoViewer.buildFilePath(this.photoViewer, this.photoViewer.getIntent().getStringExtra("url")), options), this.photoViewer.getWindowManager().getDefaultDisplay().getWidth(), this.photoViewer.getWindowManager().getDefaultDisplay().getHeight());
					done = true;
				}
				catch (OutOfMemoryError e) {
					System.gc();
					options.inSampleSize++;
					attempts++;
				}
			}
			// All ten attempts failed. Throwing sends control to the outer catch, which stores the
			// error in photoViewer.failure and reports false.
			if (!done) {
				throw new OutOfMemoryError();
			}
			this.imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			this.publishProgress(true);
		}
		catch (Throwable t) {
			this.photoViewer.failure = t;
			this.publishProgress(false);
		}
		return null;
	}
	
	protected void showResult(Boolean...values) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
        // On success the image view is added to the viewer layout. On failure the viewer is
        // finished, and a toast shows the stored failure if there is one.
        if (values[0]) {
        	((LinearLayout) this.photoViewer.findViewById(R.id.viewer)).addView(this.imageView);
		} else {
			this.photoViewer.finish();
			if (this.photoViewer.failure != null) {
				Toast t = Toast.makeText(this.photoViewer, this.photoViewer.failure.toString(), Toast.LENGTH_SHORT);
				t.show();
			}
		}
    }
}
