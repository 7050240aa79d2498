/*
 * Lets the client act as an UpdateCallback, so that each onUpdate call runs
 * client.updateContactList().
 */
package com.project.memoryerrorthree;

import com.project.memoryerrorthree.base.UpdateCallback;

class ContactListRefresher implements UpdateCallback {

    final Client client;

    ContactListRefresher(Client client) {
        this.client = client;
    }

    @Override
    public void onUpdate() {
        client.updateContactList();
    }
}
