package com.project.database;

import android.net.Uri;

public final class ContactsUris
{
	/**
	 * The authority must match ContactsContentProvider's UriMatcher. Unlike the other column
	 * classes, this one does not implement BaseColumns, because the table's key is ContactId.
	 */
	public static final Uri contactsContentUri = Uri.parse("content://com.project.database.ContactsContentProvider/contacts/");
	
	/*
	 * 0. ContactId
	 * 1. Position in list
	 * 2. Name
	 * 3. Cellphone
	 * 4. OtherPhone
	 * 5. Address
	 * 6. City
	 * 7. State
	 * 8. Zip
	 * 9. Email
	 * 10. Birthday
	 * 
	 * 11. VibrationSetting
	 * 12. SoundSetting
	 * 13. StarColor
	 * 14. SignatureText
	 * 15. PhotoPath
	 * 
	 * 16. NewMessage
	 * 17. NewCall
	 * 18. DraftMessage
	 * 19. Background
	 * 20. BackgroundSDFilepath
	 * 21. Theme
	 * 22. Iphone_Colors
	 * 23. Font
	 * 24. FontSize
	 * 25. SentReports
	 * 26. DeliveryReports
	 * 27. FullWidth
	 * 28. KeyboardStyle
	 * 29. HourFormat
	 */
}
