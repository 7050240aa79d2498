/*
 * Builds a new scaling Matrix for contact photos from the ContactList preference: Tiny Photos
 * gives 0.5, Medium Photos 0.75 and Full, the default, 1.0, so a 100 by 100 thumbnail draws at 50,
 * 75 or 100 pixels. Any other value returns the identity matrix; the zero translations change
 * nothing.
 */
package com.project.contactlist.init;

import android.content.Context;
import android.graphics.Matrix;

import com.project.cache.PreferencesCache;

public class ContactPhotoMatrix {
    private Matrix matrix;

    public Matrix getPhotoMatrix(Context context) {
        matrix = new Matrix();

        if (PreferencesCache.getInstance(context.getApplicationContext()).preferences.getString(
                "ContactList", "Full").equals("Tiny Photos")) {
            matrix.postScale(0.5f, 0.5f);
            matrix.postTranslate(0, 0);
        } else if (PreferencesCache.getInstance(context.getApplicationContext()).preferences
                .getString("ContactList", "Full").equals("Medium Photos")) {
            matrix.postScale(0.75f, 0.75f);
            matrix.postTranslate(0, 0);
        } else if (PreferencesCache.getInstance(context.getApplicationContext()).preferences
                .getString("ContactList", "Full").equals("Full")) {
            matrix.postScale(1.0f, 1.0f);
            matrix.postTranslate(0, 0);
        }

        return matrix;
    }
}
