package com.project.memoryerrorthree;

/**
 * Click handler for the icon choice stored as 3.
 */
class SelectNotificationIcon3ClickListener extends SelectNotificationIcon1ClickListener {

    SelectNotificationIcon3ClickListener(MainSettings mainSettings) {
        super(mainSettings, mainSettings.customNotificationIcon3Selected, 3);
    }
}
