package com.project.memoryerrorthree;

/**
 * Click handler for the icon choice stored as 9.
 */
class SelectNotificationIcon31ClickListener extends SelectNotificationIcon1ClickListener {

    SelectNotificationIcon31ClickListener(MainSettings mainSettings) {
        super(mainSettings, mainSettings.customNotificationIcon3_1Selected, 9);
    }
}
