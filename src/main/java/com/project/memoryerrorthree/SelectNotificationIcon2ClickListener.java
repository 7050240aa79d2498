package com.project.memoryerrorthree;

/**
 * Click handler for the icon choice stored as 2.
 */
class SelectNotificationIcon2ClickListener extends SelectNotificationIcon1ClickListener {

    SelectNotificationIcon2ClickListener(MainSettings mainSettings) {
        super(mainSettings, mainSettings.customNotificationIcon2Selected, 2);
    }
}
