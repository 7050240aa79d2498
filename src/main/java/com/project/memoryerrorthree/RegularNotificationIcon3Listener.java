/*
 * Subclass that only binds customNotificationIcon3Selected to the number 3; all click behaviour is
 * inherited.
 */
package com.project.memoryerrorthree;

/**
 * Click handler for the icon choice stored as 3.
 */
class RegularNotificationIcon3Listener extends RegularNotificationIcon1Listener {

    RegularNotificationIcon3Listener(MainSettings mainSettings) {
        super(mainSettings, mainSettings.customNotificationIcon3Selected, 3);
    }
}
