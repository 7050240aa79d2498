package com.project.memoryerrorthree;

/**
 * Click handler for the icon choice stored as 6.
 */
class SelectNotificationIcon22ClickListener extends SelectNotificationIcon1ClickListener {

    SelectNotificationIcon22ClickListener(MainSettings mainSettings) {
        super(mainSettings, mainSettings.customNotificationIcon2_2Selected, 6);
    }
}
