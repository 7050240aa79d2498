/*
 * Builds a dialog that shows a fixed change log: the constructor sets a title from a static field
 * and a long message of numbered release entries, newest first, then attaches two buttons. The
 * positive button is labelled "Recent" and hands the activity to RecentButtonListener, whose click
 * asks StartingPopups to show its update popup. The negative button uses NegativeButtonListener,
 * whose click runs no code. The Close label is read from the resources object that
 * ResourcesCache.getInstance returns for the activity's application context, so that context must
 * be available when the dialog is built.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.res.Resources;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

/**
 * All content is set inside the constructor, and the class declares no other instance members. Two
 * instances can therefore differ only in the activity they were built for and in the title value
 * read when each was constructed.
 */
public class ChangeLogDialog extends AppDialog {
	/**
	 * Public, static and not final, so any code can replace it. The constructor reads it once and
	 * passes the string on, so a new value affects only dialogs built afterwards. A dialog that
	 * already exists keeps the title string it was given.
	 */
	public static String changeLogTitle = "Change Log 25.61";
	
	/**
	 * The same activity goes to the superclass and to the Recent button's listener, so the dialog
	 * and its Recent action both work on one activity. Its application context is also used below
	 * to look up the Close label.
	 */
	public ChangeLogDialog(Activity activity) {
		// Java requires an explicit superclass constructor call to be the first statement, so the
		// title, message and button setup must all come after it.
		super(activity);
		setTitle(changeLogTitle);
		// Each entry is a number, a closing parenthesis and its text. Entries are joined with two
		// newlines, so a blank line separates them, and the last entry has no trailing newlines.
		// The list runs from the highest number at the top down to 1000 at the bottom, so new
		// entries belong at the top of this concatenation. Because the expression is made only of
		// string literals joined with +, Java treats it as one compile-time constant, and no
		// concatenation runs when a dialog is built.
		setMessage(
			"1150) Fixed blue info button font sizes on qHD and 720p displays\n\n" +
			"1149) Fixed contact popup stutter on Ice Cream Sandwich, hardware acceleration needed to be disabled for the popup\n\n" +
			"1148) Fixed background cropping activity on Ice Cream Sandwich\n\n" +
			"1147) Optimizations for Android 4.0 Ice Cream Sandwich\n\n" +
			"1146) This is a serious update, and I expect everyone to read this carefully and email with questions if necessary. The dialer has been a random issue on random phones for a long time now. Android 4.0 Ice Cream Sandwich has made me address this issue, because it is even more serious in the new version of Android. I have gone back and forth over the last couple of days trying to work out the best way to deal with this issue without breaking anything or annoying anyone. Tonight's update includes the dialer killer feature, and I have re-added the toggle to enable/disable it as the forth option on the settings page. I have coded it so it will automatically be enabled on Ice Cream Sandwich, otherwise it will be disabled. If you have the dialer issue you now have a solution. If you enable the feature and you experience an outbound phone call when you open Shady you have a choice, deal with the dialer in your recently launched apps list and disable the dialer killer, or keep the dialer killer enabled and deal with needing to end the outbound call. Most users will not experience the outbound call, it is an issue with your custom ROM or your device! This is why have been going back and forth the last coupe of days; attempting to determine the best way to provide the feature, establish excellent security on Android 4.0, and also provide a way for current users to not notice a difference. Tonight's update is the best for everyone\n\n" +
			"1145) Modified the dialer killer code, no more setting, it just does what it does. Fragmentation makes my brain hurt\n\n" +
			"1144) Fixed draft message issue in the messager\n\n" +
			"1143) Removed redundant memory cleanup algorithm from the messager\n\n" +
			"1142) Addressed contact list refresh bug\n\n" +
			"1141) Increased dialer handling delay to 3 seconds\n\n" +
			"1140) Cleaned up the changelog, removed up until entry 1000\n\n" +
			"1139) Adjusted launcher disabling code to not only fire from a launcher press, but also from a dialed opening of the app\n\n" +
			"1138) Improved handling of the dialer, particularly on Android 4.0 Ice Cream Sandwich. No need to clear the entire recent apps list\n\n" +
			"1137) Addressed messager refresh bug. The same condition is applicable to the contact list although less prevalent\n\n" +
			"1136) Added a new hack to clear the entire recently launched apps list resolving the dialer bug that some users experience. You can turn this feature off with the 4'th option on the settings page. It takes 36 seconds to clear the list\n\n" +
			"1135) Fixed feature to directly export MMS images to Shady Photo Safe\n\n" +
			"1134) Fixed stretching background when contact list is in landscape mode\n\n" +
			"1133) Fixed stretching background when messager onscreen keyboard is opened\n\n" +
			"1132) Fixed stretching background when messager is in landscape mode\n\n" +
			"1131) Improved backup and restore\n\n" +
			"1130) Finally got auto clearing read regular contact MMS notifications to work\n\n" +
			"1129) Fixed contact list background stretching\n\n" +
			"1128) Fixed regular contact MMS notifications to open the correct thread in the stock messager\n\n" +
			"1127) Fixed fast scrolling in the messager, which also results in faster caching hence faster launching\n\n" +
			"1126) Added an Ubuntu based font as #7, unfortunately it does add almost 450k to the package size\n\n" +
			"1125) Added new instruction to the required reading. Press menu and select help to review the new required instruction #3\n\n" +
			"1124) Fixed export all mms feature\n\n" +
			"1123) Updated call terminator description and stock missed call notifications suppression description\n\n" +
			"1122) Fixed bug in contact list black and white backgrounds where the contact list would not update while using the default font colors\n\n" +
			"1121) Improved explanation of how Facebook contact's are handled during import\n\n" +
			"1120) Improved speed of contact delete code\n\n" +
			"1119) Because of the climate around permissions I have remove the power download MMS filter. This allowed me to remove the internet and wifi permissions. I have also modified the call terminator to no longer need the bluetooth permissions. These changes results in 6 permissions no longer being required\n\n" +
			"1118) Awesome code cleanup allowing the full version to be directly portable to the PAYG version\n\n" +
			"1117) Removed cursor management tech from contact list and messager adapters. Preferred hashmap caching instead\n\n" +
			"1116) New Android phones have large internal data stores that are handled as virtual external data. When Shady creates a backup it can only target the primary storage assigned, so on your new phone you may need to either configure your primary external data storage or manually switch the files to the primary\n\n" +
			"1115) Improved support for Shady PAYG backups\n\n" +
			"1114) Improved backup restore identification of external SD card\n\n" +
			"1113) Fixed stock Android smileys on all devices\n\n" +
			"1112) Fixed Shady contact notifications on ICS\n\n" +
			"1111) Fix for black background craziness in Android 4.0 Ice Cream Sandwich\n\n" +
			"1110) Addresses a reported crash condition, and substantially improved crash handler mechanic\n\n" +
			"1109 Addressed a crash report received today\n\n" +
			"1108) Added excellent support for low memory devices particular with regard to images. This is a port from Shady Photo Safe 3.0\n\n" +
			"1107) Improved on-rotate events\n\n" +
			"1106) I Added a new tap to delete mode to the messager by request. Enable it in the Export/Delete menu. You can disable it using the same menu button, or by pressing the back button; it auto disables if the messager is closed using the home button\n\n" +
			"1105) Additional stability improvements\n\n" +
			"1104) Stability improvements, a huge amount of issues fixed\n\n" +
			"1103) New preferences assurance code. There are now three layers ensuring preferences are retained!\n\n" +
			"1102) Added direct export MMS option. You can now directly export your MMS images to Shady Photo Safe 3.0!\n\n" +
			"1101) Added redundant preferences system\n\n" +
			"1100) Added fast scrollbar to the messager by request ;-)\n\n" +
			"1099) Small line break mod to new SMS counter\n\n" +
			"1098) Awesome new SMS counter. It calculates the remaining characters available to the current SMS, and displays how many total SMS are required to send the entire message. The code supports Cyrillic and other accented languages\n\n" +
			"1097) Added message to new preferences reset feature. Resetting all preferences restores the default 123/321 dialing code!\n\n" +
			"1096) Enhanced color scheme\n\n" +
			"1095) A subtle tweak to the backup and restore features. Realtime counting of the files being processed\n\n" +
			"1094) Added a preferences reset to default feature to the bottom of the settings page\n\n" +
			"1093) Considering new viewPager context hierarchy a mod was needed to tweak the menu button per previously implemented specification\n\n" +
			"1092) Awesome page caching improvement, swiping between the call filters, contact list, and settings pages will be ooooober smooth :)\n\n" +
			"1091) Updated applicable classes to the new v4r4 of the official Android compatibility libraries\n\n" +
			"1090) Added save settings feature when swiping from the call filters page, or the settings page, back to the contact list\n\n" +
			"1089) Substantially improved restore feature using buffered streams and an incrementing horizontal progress bar showing percentage\n\n" +
			"1088) Minor fix to call filters intro text\n\n" +
			"1087) Changed the default notification LED color to green. Previously the default was blue so it wasn't working out of the box on all devices without actually changing the setting to a supported color. Green should be on all devices\n\n" +
			"1086) Awesome new backup code with horizontal realtime percentage progression\n\n" +
			"1085) Tweak for even better Android 4.0 Ice Cream Sandwich compatibility. Shady is ready for the new Android 4.0 :)\n\n" +
			"1084) Small mod needed to the swipe-pages, the base memory consumption is now an extremely low 3.2MB to cache a little more graphics\n\n" +
			"1083) Implemented an innovative preference security feature that will better ensure integrity\n\n" +
			"1082) Got the base memory consumption down to a remarkable 2.4MB, wow!\n\n" +
			"1081) Moved save button in crop activity to the top\n\n" +
			"1080) Added the custom blue theme to the save button in the crop background activity\n\n" +
			"1079) Established an unchanging 18/24 font size and typeface for the contact popup and add contact popup\n\n" +
			"1078) Small tweak of popup slide speed\n\n" +
			"1077) Added colored underline to the main title\n\n" +
			"1076) Tweak to page management, will further cut memory use\n\n" +
			"1075) Tweak to new silence toggle to accommodate toggling independent of the active page\n\n" +
			"1074) Added convenient header toggle to enable and disable shady contact notifications\n\n" +
			"1073) Reorganized the main menu\n\n" +
			"1072) Removed the built in messager backgrounds trimming over 2MB from the package! Please use Flikie and the background from SD feature\n\n" +
			"1071) Quick update: forgot to close the cursor in 1070\n\n" +
			"1070) Added messager feature to export all mms attachments to the sd card\n\n" +
			"1069) Trimmed close to 1MB from the package simply by changing up some fonts\n\n" +
			"1068) Applied custom buttons to contact's edit menu buttons\n\n" +
			"1067) Applied main settings transparent background style to the contacts edit menu\n\n" +
			"1066) Moved header menu button to right, and new contact button to the middle\n\n" +
			"1065) To accommodate Android 4.0 (Ice Cream Sandwich) Shady must have an icon the first time it's opened; for the dialing code to work the app needs to be run once, then the icon is deactivated and removed from the system when rebooted. An instructional popup will explain that the first time Shady is opened the icon and Market open button are completely disabled, and a reboot is required to eliminate the icon from the system\n\n" +
			"1064) Shift title to left, and all buttons to the right\n\n" +
			"1063) Added menu button to header\n\n" +
			"1062) Added subtle colors to bottom of header buttons\n\n" +
			"1061) Improved smoothness of contact popup\n\n" +
			"1060) Enabled hardware acceleration support, a feature of Ice Cream Sandwich\n\n" +
			"1059) Added support for Android 4.0 Ice Cream Sandwich\n\n" +
			"1059) New custom font selector popup, you can now set transparency to the fonts!\n\n" +
			"1058) New blue info button to show/hide setting descriptions\n\n" +
			"1057) Added description to recovery phrase in main settings\n\n" +
			"1056) Added a description to the call history filter toggle at the bottom of the call filters page\n\n" +
			"1055) Added description and slide effect to the custom notification icons section of the main settings page\n\n" +
			"1054) Reverted header icon colors\n\n" +
			"1053) Added a description button to each and every main setting :)\n\n" +
			"1052) Tweak to page caching system\n\n" +
			"1051) Added new star graphics, and two additional star colors that get cycled\n\n" +
			"1050) Added new fading fire popup header theme\n\n" +
			"1049) Added slide in/out effect to dummy texts toggle in main settings\n\n" +
			"1048) Full width intro description for call filters page\n\n" +
			"1047) New buttons at bottom of call filters, and main settings pages\n\n" +
			"1046) Tweaks to transparent backgrounds of call filters and settings pages\n\n" +
			"1045) Added a hand drawn color feel to the home and add contact buttons\n\n" +
			"1044) Added slide in animation to call filters descriptions\n\n" +
			"1043) Cool cleanup of the call filters page. Description are hidden and shown by the up/down arrow to the left of the on/off toggle\n\n" +
			"1042) Changed page title indicator to a fading underline with the official Android color\n\n" +
			"1041) Added on click color change selector to the header text\n\n" +
			"1040) Tweaks layout of edit text boxes on call filters and settings pages\n\n" +
			"1039) Custom set button in call filters and settings pages. Arrow facing to the right\n\n" +
			"1048) Minor tweak to draft message code\n\n" +
			"1057) Awesome page caching system will substantially improve memory management of contact list, call filters, and settings pages\n\n" +
			"1036) Added 5 new fonts :)\n\n" +
			"1035) Changed send to voicemail button to be consistent with all other toggles\n\n" +
			"1034) Layout tweaks to call filters and settings pages; centered all buttons vertically on the right\n\n" +
			"1033) Hard fragment and activity reference in the contact list adapter; will alleviate a rare crash condition\n\n" +
			"1032) Minor enhancement to contact list exception handling\n\n" +
			"1031) New custom enabled/disabled buttons for the settings and call filters pages\n\n" +
			"1030) Changed settings and call filters pages to 50% transparent\n\n" +
			"1029) Substantial code cleanup!\n\n" +
			"1028) Added default Android header as a popup header theme, and set it as the default\n\n" +
			"1027) Addressed rare crash condition in the contact list broadcast receiver\n\n" +
			"1026) Modified header font color\n\n" +
			"1025) When disabling all SMS/MMS filters(the top main settings options) the two settings below it are automatically toggled off\n\n" +
			"1024) Menu presses in the call filters and main settings pages switch back to the contact list page automatically\n\n" +
			"1023) Adjusted height of page title bar to center the titles vertically\n\n" +
			"1022) Added official Android header background\n\n" +
			"1021) Added separator between header and page titles\n\n" +
			"1020) Fixed colors in Go SMS help menu instructions\n\n" +
			"1019) Added exception handling to progress dialogs to handle screen orientation changes, which automatically close the dialog\n\n" +
			"1018) Resolved minor lag in the initial loading of the contact list\n\n" +
			"1017) Resolved minor issue with new Honeycomb compatibility library dealing with fragment caching in the onSaveInstanceState\n\n" +
			"1016) Cool new header. You can disable the header by pressing menu, more, disable header\n\n" +
			"1015) Addressed rare crash condition in contact list broadcast receiver\n\n" +
			"1014) Fixed contact thumbs from SD. It needed the fragment context when firing the image picker intent\n\n" +
			"1013) Tweaked padding and format of the main header\n\n" +
			"1012) Changed default popup header to abstract green\n\n" +
			"1011) Changed page title font colors\n\n" +
			"1010) Improved logic of contact list broadcast receivers exception handling\n\n" +
			"1009) Improved logic of drag and drop exception handling\n\n" +
			"1008) Improved logic of exception handler for contact list onClickListeners\n\n" +
			"1007) Tweak to contact list receivers exception handler\n\n" +
			"1006) Refactored descriptions in call filters menu\n\n" +
			"1005) Added strategic exception handling to new Main class\n\n" +
			"1004) Tweaked the header in the contact edit menu\n\n" +
			"1003) Fixed bug closing Shady from within the messager by hitting the back button several times fast\n\n" +
			"1002) Added bad app installation detector that will show the help menu when you open Shady if you install an app that needs to be removed, or configure, for Shady to work correctly\n\n" +
			"1001) Added an about popup when you click the header\n\n" +
			"1000) Added 14 new selectable fonts"
		);
		
		// The "Recent" label is a literal string, while the Close label below comes from string
		// resources. The listener keeps the activity so that its click opens the update popup for
		// that same activity.
		setPositiveButton("Recent", new RecentButtonListener(this, activity)); 
		// ResourcesCache is asked for its instance with the application context rather than the
		// activity itself. Its resources field supplies the text for the Close button on the next
		// line.
		Resources resources = ResourcesCache.getInstance(activity.getApplicationContext()).resources;
		// NegativeButtonListener's onClick is empty, so pressing Close runs no code of its own.
		// Any closing of the dialog on that press comes from the dialog, not from this listener.
		setNegativeButton(resources.getString(R.string.Close), new NegativeButtonListener(this));
	}
}
