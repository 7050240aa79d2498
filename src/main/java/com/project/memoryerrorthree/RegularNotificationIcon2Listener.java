/*
 * Subclass that only binds customNotificationIcon2Selected to the number 2; all click behaviour is
 * inherited.
 */
package com.project.memoryerrorthree;

/**
 * Click handler for the icon choice stored as 2.
 */
class RegularNotificationIcon2Listener extends RegularNotificationIcon1Listener {

    RegularNotificationIcon2Listener(MainSettings mainSettings) {
        super(mainSettings, mainSettings.customNotificationIcon2Selected, 2);
    }
}
