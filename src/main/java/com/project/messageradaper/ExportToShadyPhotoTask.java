/*
 * Checks in the background whether a companion package is installed, then on the UI thread either
 * broadcasts the image path to it or opens its store page. The constructor resolves the path once
 * through the owner. doInBackground scans the installed packages and publishes the yes or no
 * result as progress, and onProgressUpdate hands that to handleInstallCheck. The result travels
 * through publishProgress, not the return value, so doInBackground returns null.
 */
package com.project.messageradaper;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

import java.util.List;

class ExportToShadyPhotoTask extends AsyncTask {
    final MessageListListeners owner;
    Messager activity;
    String imagePath;

    @SuppressWarnings("deprecation")
    public ExportToShadyPhotoTask(MessageListListeners owner, Messager acty, String strPath) {
        this.owner = owner;
        activity = acty;
        // Resolved in the constructor, which runs on the calling thread, before the task starts.
        imagePath = owner.resolvePath(activity, strPath);
    }

    protected Void checkShadyPhotoSafeInstalled(Void... v) {
        List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(0);
        boolean installed = false;
        // Stops at the first package whose name matches; an empty list leaves installed false.
        for(int i=0; i < packages.size(); i++) {
            PackageInfo p = packages.get(i);
            if (p.packageName.equals("com.project.memoryerrorsafetwo")) {
                installed = true;
                break;
            }
        }
        publishProgress(new Boolean[]{installed});
        return null;
    }

    protected void handleInstallCheck(Boolean... installed) {
        if(installed[0]) {
            // The broadcast is limited to the companion package and carries the resolved path
            // under the image extra.
            Intent shadyPhotoImport = new Intent("Shady_Photo_Safe_Import");
            shadyPhotoImport.setPackage("com.project.memoryerrorsafetwo");
            shadyPhotoImport.putExtra("image", imagePath);
            activity.sendBroadcast(shadyPhotoImport);
            Toast.makeText(activity, owner.resources.getString(R.string.request_for_export_sent), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setData(Uri.parse("market://details?id=com.project.memoryerrorsafetwo"));
            activity.startActivity(intent);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.checkShadyPhotoSafeInstalled((Void[]) params);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        this.handleInstallCheck((Boolean[]) values);
    }
}
