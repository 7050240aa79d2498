/*
 * Closes a photo task's progress dialog if it is still showing; posted with a delay, it ends the
 * spinner even without a result.
 */
package com.project.activityresult;

class DialogDismisser implements Runnable {
    DialogDismisser(ContactPhotoFromSD photoImporter) {
        this.photoTask = photoImporter;
    }

    @Override
    public void run() {
        if ((photoTask.progressDialog != null) && (photoTask.progressDialog.isShowing())) {
            photoTask.progressDialog.dismiss();
        }
    }

    private final ContactPhotoFromSD photoTask;
}
