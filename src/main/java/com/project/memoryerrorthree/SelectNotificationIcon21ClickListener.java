package com.project.memoryerrorthree;

/**
 * Click handler for the icon choice stored as 5.
 */
class SelectNotificationIcon21ClickListener extends SelectNotificationIcon1ClickListener {

    SelectNotificationIcon21ClickListener(MainSettings mainSettings) {
        super(mainSettings, mainSettings.customNotificationIcon2_1Selected, 5);
    }
}
