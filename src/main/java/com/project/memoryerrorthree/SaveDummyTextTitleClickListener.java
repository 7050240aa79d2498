/*
 * Reuses the body saver's click steps for the dummy title field, with its own preference key and
 * the title-set toast.
 */
package com.project.memoryerrorthree;

/**
 * <p>Saves the dummy text title.</p>
 */
class SaveDummyTextTitleClickListener extends SaveNotificationTextBodyClickListener {

	SaveDummyTextTitleClickListener(final MainSettings globalSettings) {
		super(globalSettings, globalSettings.customDummyTextTitle, "customDummyTextTitle", R.string.Title_Set);
	}
}
