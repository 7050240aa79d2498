/*
 * Handles a long press on a contact row as the mirror image of ContactItemClickListener. With
 * swapPressLongPress off, the default, it opens Messager for that contact; with it on, it opens
 * ContactMenuDialog. Row data comes from ContactListCache at the pressed position. The controller
 * must be initialized first so its activity is set.
 */
package com.project.contactlist.init;

import android.app.NotificationManager;
import android.content.Context;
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

class ContactItemLongClickListener implements AdapterView.OnItemLongClickListener {
    ContactItemLongClickListener(ContactListController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        try {
            if (controller.activity != null) {
                // false is the case where a tap opens the menu, so the long press takes the
                // messaging action; it fetches the notification manager itself rather than using
                // the controller's field, then cancels notification 500000.
                if (PreferencesCache.getInstance(controller.activity.getApplicationContext()).preferences.getBoolean(
                        "swapPressLongPress", false) == false) {
                    ((NotificationManager) controller.activity
                            .getSystemService(Context.NOTIFICATION_SERVICE)).cancel(500000);
                    // An empty cellphone value only triggers a warning toast; the conversation
                    // opens regardless.
                    if (ContactListCache.getInstance().cellphones.get(position).equals("")) {
                        Toast.makeText(
                                controller.activity,
                                ResourcesCache
                                        .getInstance(controller.activity.getApplicationContext()).resources
                                        .getString(R.string.cellphone_not_set), Toast.LENGTH_SHORT)
                                .show();
                    }
                    // The cached contact id is passed as the contactId extra, the only extra this
                    // intent carries.
                    controller.activity.startActivity(new Intent(controller.activity,
                            Messager.class).putExtra("contactId",
                            ContactListCache.getInstance().contactIds.get(position)));
                    // Called right after startActivity so the chosen transition applies to
                    // Messager.
                    controller.applyTransition();
                } else {
                    // The menu receives every cached field of the row, including the new call and
                    // message counts.
                    new ContactMenuDialog(
                            controller.activity,
                            ContactListCache.getInstance().contactIds.get(position),
                            ContactListCache.getInstance().hourFormats.get(position),
                            ContactListCache.getInstance().cellphones.get(position),
                            ContactListCache.getInstance().otherPhones.get(position),
                            ContactListCache.getInstance().names.get(position),
                            ContactListCache.getInstance().newCallCounts.get(position),
                            ContactListCache.getInstance().newMessageCounts.get(position)).show();
                }
            }

        } catch (Exception ex) {
            // Failures are only logged, and the long press is still consumed.
            ex.printStackTrace();
        }

        // Returning true consumes the long press, so the release is not also treated as a click.
        return true;
    }

    private final ContactListController controller;
}
