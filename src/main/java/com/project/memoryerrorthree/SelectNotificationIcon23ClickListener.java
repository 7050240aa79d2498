package com.project.memoryerrorthree;

/**
 * Click handler for the icon choice stored as 7.
 */
class SelectNotificationIcon23ClickListener extends SelectNotificationIcon1ClickListener {

    SelectNotificationIcon23ClickListener(MainSettings mainSettings) {
        super(mainSettings, mainSettings.customNotificationIcon2_3Selected, 7);
    }
}
