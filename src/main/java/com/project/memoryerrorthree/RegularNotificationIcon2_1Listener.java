/*
 * Subclass that only binds customNotificationIcon2_1Selected to the number 5, row 2 column 1;
 * onClick is inherited.
 */
package com.project.memoryerrorthree;

/**
 * Click handler for the icon choice stored as 5.
 */
class RegularNotificationIcon2_1Listener extends RegularNotificationIcon1Listener {

    RegularNotificationIcon2_1Listener(MainSettings mainSettings) {
        super(mainSettings, mainSettings.customNotificationIcon2_1Selected, 5);
    }
}
