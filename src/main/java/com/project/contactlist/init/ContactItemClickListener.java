/*
 * Handles a tap on a contact row, swapping roles with the long-press handler according to the
 * swapPressLongPress preference. With the preference off, the default, a tap opens
 * ContactMenuDialog. With it on, a tap opens Messager for that contact. Every value is read from
 * ContactListCache with the tapped position, so each of its parallel lists is indexed with the
 * same row number.
 */
package com.project.contactlist.init;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.contactlisthelpers.ContactListCache;
import com.project.contactlistdialogs.ContactMenuDialog;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    ContactItemClickListener(ContactListController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        try {
            // Without an activity, as on a controller that was never initialized, the tap does
            // nothing.
            if (controller.activity != null) {
                if (PreferencesCache.getInstance(controller.activity.getApplicationContext()).preferences.getBoolean(
                        "swapPressLongPress", false) == false) {
                    new ContactMenuDialog(
                            controller.activity,
                            ContactListCache.getInstance().contactIds.get(position),
                            ContactListCache.getInstance().hourFormats.get(position),
                            ContactListCache.getInstance().cellphones.get(position),
                            ContactListCache.getInstance().otherPhones.get(position),
                            ContactListCache.getInstance().names.get(position),
                            ContactListCache.getInstance().newCallCounts.get(position),
                            ContactListCache.getInstance().newMessageCounts.get(position)).show();
                } else {
                    // The notification with id 500000 is cancelled before the conversation opens;
                    // this path uses the manager stored by initialize.
                    controller.notificationManager.cancel(500000);
                    // A missing cellphone only shows a warning; Messager is still opened.
                    if (ContactListCache.getInstance().cellphones.get(position).equals("")) {
                        Toast.makeText(
                                controller.activity,
                                ResourcesCache
                                        .getInstance(controller.activity.getApplicationContext()).resources
                                        .getString(R.string.cellphone_not_set), Toast.LENGTH_SHORT)
                                .show();
                    }
                    controller.activity.startActivity(new Intent(controller.activity,
                            Messager.class).putExtra("contactId",
                            ContactListCache.getInstance().contactIds.get(position)));
                    // applyTransition must follow startActivity, since it overrides the animation
                    // of the activity just started.
                    controller.applyTransition();
                }
            }
        } catch (Exception ex) {
            // Any failure, such as a position outside the cached lists, is only logged.
            ex.printStackTrace();
        }
    }

    private final ContactListController controller;
}
