/*
 * Sends each drop, given as a from position and a to position, to the client's contact list
 * adapter. Nothing is sent while the adapter is null.
 */
package com.project.memoryerrorthree;

import com.project.dragndrop.DropListener;

class ContactDropListener implements DropListener {
    final Client client;

    ContactDropListener(Client client) {
        this.client = client;
    }

    @Override
    public void onDrop(int from, int to) {
        // An exception from the move is printed and not rethrown.
        try {
            if (client.contactListAdapter != null) {
                client.contactListAdapter.moveContact(from, to);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
