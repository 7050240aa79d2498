/*
 * Subclass that only binds customNotificationIcon3_1Selected to the number 9, row 3 column 1;
 * onClick is inherited.
 */
package com.project.memoryerrorthree;

/**
 * Click handler for the icon choice stored as 9.
 */
class RegularNotificationIcon3_1Listener extends RegularNotificationIcon1Listener {

    RegularNotificationIcon3_1Listener(MainSettings mainSettings) {
        super(mainSettings, mainSettings.customNotificationIcon3_1Selected, 9);
    }
}
