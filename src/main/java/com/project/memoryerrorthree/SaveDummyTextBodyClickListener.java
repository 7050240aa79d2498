/*
 * Reuses the body saver's click steps for the dummy body field, with its own preference key and
 * the body-set toast.
 */
package com.project.memoryerrorthree;

/**
 * <p>Saves the dummy text body.</p>
 */
class SaveDummyTextBodyClickListener extends SaveNotificationTextBodyClickListener {

	SaveDummyTextBodyClickListener(final MainSettings globalSettings) {
		super(globalSettings, globalSettings.customDummyTextBody, "customDummyTextBody", R.string.Body_Set);
	}
}
