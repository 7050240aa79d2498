/*
 * Subclass that only binds customNotificationIcon2_4Selected to the number 8, row 2 column 4;
 * onClick is inherited.
 */
package com.project.memoryerrorthree;

/**
 * Click handler for the icon choice stored as 8.
 */
class RegularNotificationIcon2_4Listener extends RegularNotificationIcon1Listener {

    RegularNotificationIcon2_4Listener(MainSettings mainSettings) {
        super(mainSettings, mainSettings.customNotificationIcon2_4Selected, 8);
    }
}
