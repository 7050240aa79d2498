package com.project.memoryerrorthree;

/**
 * Click handler for the icon choice stored as 8.
 */
class SelectNotificationIcon24ClickListener extends SelectNotificationIcon1ClickListener {

    SelectNotificationIcon24ClickListener(MainSettings mainSettings) {
        super(mainSettings, mainSettings.customNotificationIcon2_4Selected, 8);
    }
}
