/*
 * Subclass that only binds customNotificationIcon2_2Selected to the number 6, row 2 column 2;
 * onClick is inherited.
 */
package com.project.memoryerrorthree;

/**
 * Click handler for the icon choice stored as 6.
 */
class RegularNotificationIcon2_2Listener extends RegularNotificationIcon1Listener {

    RegularNotificationIcon2_2Listener(MainSettings mainSettings) {
        super(mainSettings, mainSettings.customNotificationIcon2_2Selected, 6);
    }
}
