/*
 * Subclass that only binds customNotificationIcon2_3Selected to the number 7, row 2 column 3;
 * onClick is inherited.
 */
package com.project.memoryerrorthree;

/**
 * Click handler for the icon choice stored as 7.
 */
class RegularNotificationIcon2_3Listener extends RegularNotificationIcon1Listener {

    RegularNotificationIcon2_3Listener(MainSettings mainSettings) {
        super(mainSettings, mainSettings.customNotificationIcon2_3Selected, 7);
    }
}
