/*
 * Handles the backup button. It checks that external storage is mounted and writable, and if so
 * asks the user to confirm a full backup in a dialog; otherwise a toast says the card is
 * unavailable. Confirming hands off to BackupConfirmListener, which holds this listener so it can
 * reach the shared settings fragment.
 */
package com.project.memoryerrorthree;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;
import com.project.cache.ResourcesCache;

class BackupClickListener implements View.OnClickListener {

	final MainSettings settings;

	BackupClickListener(final MainSettings settings) {
		this.settings = settings;
	}

	public void onClick(final View v) {
		try {
			boolean mExternalStorageAvailable = false;
			boolean mExternalStorageWriteable = false;
			final String state = Environment.getExternalStorageState();

			// Only MEDIA_MOUNTED sets both flags. A read-only mount or any other state leaves
			// writable false, which leads to the unavailable toast.
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				// We can read and write the media
				mExternalStorageAvailable = mExternalStorageWriteable = true;
			} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
				// We can only read the media
				mExternalStorageAvailable = true;
				mExternalStorageWriteable = false;
			} else {
				mExternalStorageAvailable = mExternalStorageWriteable = false;
			}
			if (mExternalStorageAvailable && mExternalStorageWriteable) {
				final AlertDialog.Builder alert = new AlertDialog.Builder(
						settings.mContext);
				// Every label comes from the cached Resources through the application context. The
				// negative button gets a NoOpDialogClickListener bound to this listener.
				alert
						.setIcon(R.drawable.logo)
						.setTitle(
								ResourcesCache
										.getInstance(
												settings.mContext
														.getApplicationContext())
										.resources.getString(
												R.string.Backup_Everything))
						.setMessage(
								ResourcesCache
										.getInstance(
												settings.mContext
														.getApplicationContext())
										.resources.getString(
												R.string.Backup_Everything_Message))
						.setPositiveButton(
								ResourcesCache
										.getInstance(
												settings.mContext
														.getApplicationContext())
										.resources.getString(R.string.Continue),
								new BackupConfirmListener(this))
						.setNegativeButton(
								ResourcesCache
										.getInstance(
												settings.mContext
														.getApplicationContext())
										.resources.getString(R.string.Close),
								new NoOpDialogClickListener(this)).show();
			} else {
				Toast
						.makeText(
								settings.mContext,
								ResourcesCache
										.getInstance(
												settings.mContext
														.getApplicationContext())
										.resources
										.getString(
												R.string.Your_SD_Card_Is_Unavailable),
								Toast.LENGTH_SHORT).show();
			}
		} catch (final Exception e) {
			// Any exception from the storage check or the dialog building is shown as its toString
			// in a short toast, and is not passed on out of the click.
			Toast.makeText(settings.mContext, e.toString(), Toast.LENGTH_SHORT)
					.show();
		}
	}

}
