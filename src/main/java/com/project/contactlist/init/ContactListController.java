/*
 * Wires tap and long-press handlers onto the contact list and provides the screen transition they
 * use. initialize must run before the list is touched, because both listeners read the activity
 * and notification manager it stores.
 */
package com.project.contactlist.init;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;

import com.project.cache.PreferencesCache;
import com.project.memoryerrorthree.R;

@SuppressWarnings("deprecation")
public class ContactListController {
    public void initialize(Activity activity) {
        this.activity = activity;
        this.notificationManager = (NotificationManager) this.activity
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The list is looked up by the id tableLayout and cast to ListView.
        this.listView = (ListView) this.activity.findViewById(R.id.tableLayout);

        // Without the list view the activity is closed and no listeners are attached.
        if ((this.activity == null) || (this.listView == null)) {
            this.activity.finish();
            return;
        }

        // PRESS AND LONG PRESS FUNCTIONALITY
        this.listView.setOnItemClickListener(new ContactItemClickListener(this));
        this.listView.setOnItemLongClickListener(new ContactItemLongClickListener(this));
    }

    final void applyTransition() {
        // The transitions preference, default 1, selects the animation: 0 none, 1 left slide, 2
        // flip, 3 horizontal flip, e.g. 2 uses flip_in and flip_out. Any other value leaves the
        // system default, and the preference is read again for each comparison.
        if (PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt(
                "transitions", 1) == 0) {
            this.activity.overridePendingTransition(0, 0);
        } else if (PreferencesCache.getInstance(activity.getApplicationContext()).preferences
                .getInt("transitions", 1) == 1) {
            this.activity.overridePendingTransition(
                    R.anim.left_in, R.anim.left_out);
        } else if (PreferencesCache.getInstance(activity.getApplicationContext()).preferences
                .getInt("transitions", 1) == 2) {
            this.activity.overridePendingTransition(
                    R.anim.flip_in, R.anim.flip_out);
        } else if (PreferencesCache.getInstance(activity.getApplicationContext()).preferences
                .getInt("transitions", 1) == 3) {
            this.activity.overridePendingTransition(
                    R.anim.left_horflip_in, R.anim.left_horflip_out);
        }
    }

    Activity activity;
    NotificationManager notificationManager;

    private ListView listView;
}
