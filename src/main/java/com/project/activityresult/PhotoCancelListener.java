/*
 * When the user cancels the SD photo spinner before a result was shown, publishes a null result
 * and cancels the task, allowing its thread to be interrupted.
 */
package com.project.activityresult;

import android.content.DialogInterface;

class PhotoCancelListener implements DialogInterface.OnCancelListener {
    PhotoCancelListener(ContactPhotoFromSD asyncTask) {
        this.photoTask = asyncTask;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (photoTask.done == false) {
            photoTask.publishResult((Boolean[]) null);

            photoTask.cancel(true);
        }
    }

    private final ContactPhotoFromSD photoTask;
}
