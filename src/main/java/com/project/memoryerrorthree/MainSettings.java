/*
 * Builds and runs a settings screen fragment whose state lives in SharedPreferences reached
 * through PreferencesCache, with every display string taken from ResourcesCache. onCreateView
 * inflates the layout and stores each toggle image, status label, text editor, button and icon
 * view in a field. It then sets each label and green or red check from the stored value, marks the
 * stored regular and shady notification icons in two 24-cell grids, and attaches a listener built
 * with this fragment to each control. onActivityResult handles the two ringtone picker results,
 * either storing the chosen sound URI or turning the custom sound off and resetting it.
 * getDialerKillerDefault supplies the API-dependent default for the dialerkiller key, and
 * processDescriptionRow opens or closes a description row. Both lifecycle methods catch every
 * exception, report it through Main.exceptionPopup and finish the hosting activity.
 */
package com.project.memoryerrorthree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.contactlistdialogs.AppDialog;
import com.project.memoryerrorthree.base.BaseFragment;

/**
 * The request codes SHADY_RINGTONE and REGULAR_RINGTONE used in onActivityResult are not declared
 * in this class, so they come from BaseFragment or its supertypes. Fields without an access
 * modifier are package-private, so any class in this package that holds a reference to this
 * fragment can read and change those views.
 */
public class MainSettings extends BaseFragment{

	/**
	 * Private builder that onCreateView fills each time the view is created, with the filters
	 * description title, the MMS filter type description as its message, and a Close button.
	 * Nothing in this class calls create() or show() on it.
	 */
	private AlertDialog.Builder filtersDescriptionDialog;
	/**
	 * Editors for the shady notification title and body and for the dummy text title and body.
	 * onCreateView puts the stored value, or a resource default, into each one's hint rather than
	 * its text, so every editor starts empty.
	 */
	EditText customNotificationTextTitle;
	EditText customNotificationTextBody;
	EditText customDummyTextTitle;
	EditText customDummyTextBody;
	/**
	 * Editor whose hint shows the stored recoveryPhrase, or an empty hint when no phrase is
	 * stored.
	 */
	EditText recoveryPhrase;
	/**
	 * Row that onCreateView shows only while the dummyText key holds exactly "on" and hides
	 * otherwise.
	 */
	TableRow dummyTextRow;
	/**
	 * The regular and shady icon rows are shown or hidden together, both from the
	 * customNotificationIcon key.
	 */
	TableRow regularIconRow;
	TableRow shadyIconRow;

	/**
	 * Every check image in this block shows its setting through its background drawable: green for
	 * on and red for off. onCreateView sets each one from the same key and default as the matching
	 * TextView label.
	 */
	ImageView enableDisableCheck;

	ImageView additionalSMSSecurityCheck;

	ImageView enableDisableMMSServiceCheck;
	ImageView dialerKillerCheck;
	ImageView dummyCheck;
	ImageView globalRegularContactNotificationsCheck;
	ImageView globalShadyContactNotificationsCheck;
	ImageView regularContactNotificationsVibrationCheck;
	ImageView regularContactNotificationsSoundCheck;
	ImageView shadyContactNotificationsVibrationCheck;
	ImageView shadyContactNotificationsSoundCheck;
	ImageView customNotificationSoundCheck;
	ImageView customNotificationSound2Check;
	ImageView shadyNotificationLedCheck;
	ImageView regularNotificationLedCheck;
	ImageView customShadyLedColorCheck;
	ImageView customRegularLedColorCheck;
	ImageView missedCallNotificationsCheck;
	/**
	 * Status labels. Each one is set to an on or an off resource string from its preference key,
	 * read with the same default that its check image uses, so the label and the check agree even
	 * when no value has been stored yet.
	 */
	TextView enableDisableText;

	TextView additionalSMSSecurityText;

	TextView enableDisableMMSServiceText;
	TextView dialerKillerText;
	TextView dummyText;
	TextView globalRegularContactNotificationsText;
	TextView globalShadyContactNotificationsText;
	TextView regularContactNotificationsSoundText;
	TextView regularContactNotificationsVibrationText;
	TextView shadyContactNotificationsVibrationText;
	TextView shadyContactNotificationsSoundText;
	TextView customNotificationSoundText;
	TextView customNotificationSoundText2;
	TextView shadyNotificationLedText;
	TextView regularNotificationLedText;
	TextView customShadyLedColorText;
	TextView customRegularLedColorText;
	TextView missedCallNotificationsText;

	/**
	 * Pair for the regular notification title setting, stored under
	 * disableRegularNotificationTextText. A true value, which is also the default, shows the
	 * Title_Enabled string and a green check.
	 */
	ImageView disableRegularNotificationTextCheck;
	TextView disableRegularNotificationTextText;

	/**
	 * Pair for the regular notification body setting, stored under
	 * disableRegularNotificationBodyText. A true value, the default, shows the Body_Enabled string
	 * and a green check.
	 */
	ImageView disableRegularNotificationBodyCheck;
	TextView disableRegularNotificationBodyText;
	
	/**
	 * Pair for the customNotificationIcon key, default true. The same key also decides whether the
	 * regular and shady icon rows are visible.
	 */
	ImageView customNotificationIconCheck;
	TextView customNotificationIconText;
	
	/**
	 * Save buttons for the four text editors. Each button gets its own listener class, built with
	 * this fragment.
	 */
	private Button customNotificationTitleButton;
	private Button customNotificationBodyButton;
	private Button customDummyTitleButton;
	private Button customDummyBodyButton;
	

	/**
	 * Buttons for contact list export, backup, restore, saving the recovery phrase and resetting
	 * all settings. onCreateView looks up each one and sets its listener in a single step.
	 */
	private Button backupContactListToEmail;
	private Button backupContactList;
	private Button restoreContactList;
	private Button resetAllSettingsToDefault;
	private Button recoveryPhraseButton;
	
	/**
	 * The regular icon grid has 6 rows of 4 tappable images. Row 1 has no row number in its names;
	 * rows 2 to 6 use row_column. A stored notificationIcon value v maps to row (v-1)/4+1 and
	 * column (v-1)%4+1. For example, 7 gives row 2, column 3, which is customNotificationIcon2_3.
	 */
	private ImageView customNotificationIcon1;
	private ImageView customNotificationIcon2;
	private ImageView customNotificationIcon3;
	private ImageView customNotificationIcon4;
	
	/**
	 * One marker view sits under each icon. onCreateView gives the green horizontal divider
	 * background only to the marker of the stored choice, and leaves the other markers with the
	 * background the layout gives them.
	 */
	ImageView customNotificationIcon1Selected;
	ImageView customNotificationIcon2Selected;
	ImageView customNotificationIcon3Selected;
	ImageView customNotificationIcon4Selected;
	
	private ImageView customNotificationIcon2_1;
	private ImageView customNotificationIcon2_2;
	private ImageView customNotificationIcon2_3;
	private ImageView customNotificationIcon2_4;
	
	ImageView customNotificationIcon2_1Selected;
	ImageView customNotificationIcon2_2Selected;
	ImageView customNotificationIcon2_3Selected;
	ImageView customNotificationIcon2_4Selected;
	
	private ImageView customNotificationIcon3_1;
	private ImageView customNotificationIcon3_2;
	private ImageView customNotificationIcon3_3;
	private ImageView customNotificationIcon3_4;
	
	ImageView customNotificationIcon3_1Selected;
	ImageView customNotificationIcon3_2Selected;
	ImageView customNotificationIcon3_3Selected;
	ImageView customNotificationIcon3_4Selected;
	
	private ImageView customNotificationIcon4_1;
	private ImageView customNotificationIcon4_2;
	private ImageView customNotificationIcon4_3;
	private ImageView customNotificationIcon4_4;
	
	ImageView customNotificationIcon4_1Selected;
	ImageView customNotificationIcon4_2Selected;
	ImageView customNotificationIcon4_3Selected;
	ImageView customNotificationIcon4_4Selected;
	
	private ImageView customNotificationIcon5_1;
	private ImageView customNotificationIcon5_2;
	private ImageView customNotificationIcon5_3;
	private ImageView customNotificationIcon5_4;
	
	ImageView customNotificationIcon5_1Selected;
	ImageView customNotificationIcon5_2Selected;
	ImageView customNotificationIcon5_3Selected;
	ImageView customNotificationIcon5_4Selected;
	
	private ImageView customNotificationIcon6_1;
	private ImageView customNotificationIcon6_2;
	private ImageView customNotificationIcon6_3;
	private ImageView customNotificationIcon6_4;
	
	ImageView customNotificationIcon6_1Selected;
	ImageView customNotificationIcon6_2Selected;
	ImageView customNotificationIcon6_3Selected;
	ImageView customNotificationIcon6_4Selected;
	
	/**
	 * The shady grid uses the same 6-by-4 layout and the same index rule, keyed by
	 * shadyNotificationIcon with default 10. With nothing stored, (10-1)/4+1 = 3 and (10-1)%4+1 =
	 * 2, so customShadyNotificationIcon3_2 is marked.
	 */
	private ImageView customShadyNotificationIcon1;
	private ImageView customShadyNotificationIcon2;
	private ImageView customShadyNotificationIcon3;
	private ImageView customShadyNotificationIcon4;
	
	ImageView customShadyNotificationIcon1Selected;
	ImageView customShadyNotificationIcon2Selected;
	ImageView customShadyNotificationIcon3Selected;
	ImageView customShadyNotificationIcon4Selected;
	
	private ImageView customShadyNotificationIcon2_1;
	private ImageView customShadyNotificationIcon2_2;
	private ImageView customShadyNotificationIcon2_3;
	private ImageView customShadyNotificationIcon2_4;
	
	ImageView customShadyNotificationIcon2_1Selected;
	ImageView customShadyNotificationIcon2_2Selected;
	ImageView customShadyNotificationIcon2_3Selected;
	ImageView customShadyNotificationIcon2_4Selected;
	
	private ImageView customShadyNotificationIcon3_1;
	private ImageView customShadyNotificationIcon3_2;
	private ImageView customShadyNotificationIcon3_3;
	private ImageView customShadyNotificationIcon3_4;
	
	ImageView customShadyNotificationIcon3_1Selected;
	ImageView customShadyNotificationIcon3_2Selected;
	ImageView customShadyNotificationIcon3_3Selected;
	ImageView customShadyNotificationIcon3_4Selected;
	
	private ImageView customShadyNotificationIcon4_1;
	private ImageView customShadyNotificationIcon4_2;
	private ImageView customShadyNotificationIcon4_3;
	private ImageView customShadyNotificationIcon4_4;
	
	ImageView customShadyNotificationIcon4_1Selected;
	ImageView customShadyNotificationIcon4_2Selected;
	ImageView customShadyNotificationIcon4_3Selected;
	ImageView customShadyNotificationIcon4_4Selected;
	
	private ImageView customShadyNotificationIcon5_1;
	private ImageView customShadyNotificationIcon5_2;
	private ImageView customShadyNotificationIcon5_3;
	private ImageView customShadyNotificationIcon5_4;
	
	ImageView customShadyNotificationIcon5_1Selected;
	ImageView customShadyNotificationIcon5_2Selected;
	ImageView customShadyNotificationIcon5_3Selected;
	ImageView customShadyNotificationIcon5_4Selected;
	
	private ImageView customShadyNotificationIcon6_1;
	private ImageView customShadyNotificationIcon6_2;
	private ImageView customShadyNotificationIcon6_3;
	private ImageView customShadyNotificationIcon6_4;
	
	ImageView customShadyNotificationIcon6_1Selected;
	ImageView customShadyNotificationIcon6_2Selected;
	ImageView customShadyNotificationIcon6_3Selected;
	ImageView customShadyNotificationIcon6_4Selected;

	/**
	 * Images that open or close a description row under their setting. Each one gets its own
	 * description listener in onCreateView. processDescriptionRow shows the drawable such a toggle
	 * carries: close while its row is open, open while it is closed.
	 */
	ImageView enableDisableDescriptionToggle;
	ImageView additionalSMSSecurityDescriptionToggle;
	ImageView enableDisableMMSServiceDescriptionToggle;
	ImageView dialerKillerToggle;
	ImageView dummyTextsDescriptionToggle;
	ImageView globalRegularContactNotificationsDescriptionToggle;
	ImageView globalShadyContactNotificationsDescriptionToggle;
	ImageView regularContactNotificationsVibrationDescriptionToggle;
	ImageView regularContactNotificationsSoundDescriptionToggle;
	ImageView shadyContactNotificationsVibrationDescriptionToggle;
	ImageView shadyContactNotificationsSoundDescriptionToggle;
	ImageView customNotificationSoundDescriptionToggle;
	ImageView customNotificationSound2DescriptionToggle;
	ImageView shadyNotificationLedDescriptionToggle;
	ImageView regularNotificationLedDescriptionToggle;
	ImageView customShadyLedColorDescriptionToggle;
	ImageView customRegularLedColorDescriptionToggle;
	ImageView missedCallNotificationsDescriptionToggle;
	ImageView disableRegularNotificationTextDescriptionToggle;
	ImageView disableRegularNotificationBodyDescriptionToggle;
	ImageView customNotificationIconDescriptionToggle;
	ImageView recoveryPhraseDescriptionToggle;

	/**
	 * Both fields are set at the top of onCreateView and stay null until then. mContext is the
	 * hosting activity and serves every preference and resource lookup, every toast, and finish()
	 * in both catch blocks.
	 */
	Fragment fragment;
	Activity mContext;
	
	/**
	 * Default for the dialerkiller key when nothing is stored: false below API 14 (Ice Cream
	 * Sandwich), true from 14 up. On an API 10 device with no stored value, the screen shows
	 * dialer killer as disabled with a red check; on API 21 it shows enabled and green. Both reads
	 * of the key in onCreateView pass this value, so the label and the check agree.
	 */
	final boolean getDialerKillerDefault(){
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			return false;
		else
			return true;		
	}
	
	/**
	 * Uses the row's current visibility as its open or closed state. GONE means closed, so the row
	 * is made VISIBLE, slides in, and the toggle gets the close drawable. Any other visibility
	 * counts as open: the CallFilters slide-out animation is started with the row passed in, and
	 * the toggle gets the open drawable. This method sets VISIBLE but never sets GONE itself.
	 */
	final void processDescriptionRow(ImageView image, TableRow row){
		if(row.getVisibility() == View.GONE){		
			row.setVisibility(View.VISIBLE);
			// VISIBLE has to be set before the animation starts, because a GONE view is neither
			// laid out nor drawn, so the slide-in would not be seen.
			row.startAnimation(CallFilters.slideIn());
			image.setBackgroundResource(R.drawable.close);
		}else{		
			row.startAnimation(CallFilters.slideOut(row));
			image.setBackgroundResource(R.drawable.open);
		}
	}

	/**
	 * Handles results for the two ringtone request codes. Results with any other request code only
	 * reach super. Each handled branch writes its values with up to five commit attempts. The
	 * method reads mContext and the sound views, so it depends on onCreateView having already run.
	 */
	@Override
	public
	void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The whole body, including the super call, is inside the try. A failure anywhere
		// therefore shows the popup and closes the activity instead of returning normally.
		try{
			// Logged for every result, whatever its request or result code.
			Log.d("Main Settings","Activity Result");
			// The two RESULT_OK branches have to stay ahead of the bare requestCode checks below
			// them. A successful pick also matches SHADY_RINGTONE or REGULAR_RINGTONE, so if the bare checks
			// came first, every chosen sound would be switched off and reset to the system
			// ringtone. A pick is only stored when the result is OK, the Intent is present and it
			// carries a picked URI.
			if(resultCode == Activity.RESULT_OK && requestCode == SHADY_RINGTONE && data != null
					&& data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI) != null){
				// The URI read in the condition is read again here and stored in its string form
				// under notificationSound. This is the same key that the non-OK shady branch below
				// resets to the system ringtone string.
				Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
				SharedPreferences.Editor editor;
				boolean success = false;
				// commit() writes synchronously and returns false if the write failed. The loop
				// takes a fresh editor on each pass and stops at the first true result or after
				// five passes, with i running from 0 to 4. For example, one failure followed by a
				// success leaves i at 2. If all five fail, the method simply goes on.
				int i= 0;
				while(!success && i < 5){
					editor = PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.edit();
					editor.putString("notificationSound", uri.toString());
					success = editor.commit();
					i = i+1;
				}
			}else if(resultCode == Activity.RESULT_OK && requestCode == REGULAR_RINGTONE && data != null
					&& data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI) != null){
				// Regular counterpart of the shady branch above: the picked URI is stored as a
				// string under notificationSound2.
				Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
				SharedPreferences.Editor editor;
				boolean success = false;
				int i= 0;
				// Same five-attempt commit loop as in the shady branch, writing only
				// notificationSound2.
				while(!success && i < 5){
					editor = PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.edit();
					editor.putString("notificationSound2", uri.toString());
					success = editor.commit();
					i = i+1;
				}
			}else if(requestCode == SHADY_RINGTONE){
				Toast.makeText(mContext, "Please Use the Shady Contact Notifications Options to Silence the Ringtone", Toast.LENGTH_LONG).show();
				// The screen and the stored state are reset together. The check turns red and the
				// label shows the default text here, then the loop below writes the flag and the
				// URI, so a reopened screen shows the same state.
				customNotificationSoundCheck.setBackgroundResource(R.drawable.red);
				customNotificationSoundText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Custom_Shady_Contact_Notification_Sound_Default));
				SharedPreferences.Editor editor;
				boolean success = false;
				int i = 0;
				// The flag and the URI string go into one editor on each attempt, so a commit that
				// succeeds writes both together and one that fails writes neither.
				while(!success && i < 5){
					editor = PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.edit();
					editor.putBoolean("customNotificationSoundOnOff", false);
					editor.putString("notificationSound", "content://settings/system/ringtone");
					success = editor.commit();
					i++;
				}						
				// Requests a redraw of the check image after its background was changed.
				customNotificationSoundCheck.invalidate();
			}else if(requestCode == REGULAR_RINGTONE){				
				Toast.makeText(mContext, "Please Use the Regular Contact Notifications Options to Silence the Ringtone", Toast.LENGTH_LONG).show();
				customNotificationSound2Check.setBackgroundResource(R.drawable.red);
				customNotificationSoundText2.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Custom_Regular_Contact_Notification_Sound_Default));
				SharedPreferences.Editor editor;
				boolean success = false;
				int i = 0;
				// Same combined five-attempt commit for the regular keys: the flag and the URI
				// string are written together.
				while(!success && i < 5){
					editor = PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.edit();
					editor.putBoolean("customNotificationSound2OnOff", false);
					editor.putString("notificationSound2", "content://settings/system/ringtone");
					success = editor.commit();
					i++;
				}								
				// Requests a redraw of the regular sound check after its background was changed.
				customNotificationSound2Check.invalidate();
			}
					
			// Passed on for every request code, including the two handled above, so BaseFragment
			// and Fragment still receive each result.
			super.onActivityResult(requestCode, resultCode, data);
		}catch(Exception e){
			// The popup is shown with the activity before that same activity is finished.
			Main.exceptionPopup(mContext, e);
			
			mContext.finish();
		}
	}

	/**
	 * Builds the view in a fixed order: inflate, status labels, description dialog, editor hints,
	 * view lookups, listeners, icon drawables, selected-icon markers, check colours, then row and
	 * icon pack visibility. Every lookup must come before the listener and background calls that
	 * use it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 

		// Inflated with a null root, so the view is not attached to the container here. The
		// fragment attaches the returned view, and that view is returned even if the try fails
		// part way.
		View layout = inflater.inflate(R.layout.mainsettings, null); 

		try{
			// Set first, because every later step reads mContext and the catch block calls
			// mContext.finish().
			fragment = this;
			mContext = this.getActivity();
			enableDisableText = (TextView) layout.findViewById(R.id.enableDisableText);		
			// enableDisable is stored as a string. Only a value equal to "on" counts as enabled,
			// and a missing key defaults to "on". The enableDisableCheck colour further down reads
			// the key the same way.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getString("enableDisable","on").equals("on")){
				enableDisableText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.SMS_MMS_Filtering_Enabled));
			}else{
				enableDisableText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.SMS_MMS_Filtering_Disabled));
			}
			
			additionalSMSSecurityText = (TextView) layout.findViewById(R.id.additionalSMSSecurityText);		
			// additional_sms_security defaults to false, so with nothing stored the disabled
			// string is shown and, further down, a red check.
			if(!PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("additional_sms_security",false)){
				additionalSMSSecurityText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.additional_sms_security_disabled));
			}else{
				additionalSMSSecurityText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.additional_sms_security_enabled));
			}

			enableDisableMMSServiceText = (TextView) layout.findViewById(R.id.enableDisableMMSServiceText);		
			// enableDisableMMSService is a boolean that defaults to true, so the enabled string
			// shows until it is stored as false.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("enableDisableMMSService",true)){
				enableDisableMMSServiceText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.MMS_Service_Filtering_Enabled));
			}else{
				enableDisableMMSServiceText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.MMS_Service_Filtering_Disabled));
			}

			dialerKillerText = (TextView) layout.findViewById(R.id.dialerKillerText);
			// The default comes from getDialerKillerDefault(), so it depends on the API level the
			// app runs on rather than being a constant.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("dialerkiller", this.getDialerKillerDefault())){
				dialerKillerText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.dialer_killer_enabled));
			}else{
				dialerKillerText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.dialer_killer_disabled));
			}

			// AppDialog is assigned to an AlertDialog.Builder field, so it is a builder type, and
			// this code only configures it. The positive button has a null listener, so pressing
			// Close just dismisses the dialog, as AlertDialog does for its buttons.
			filtersDescriptionDialog = new AppDialog(mContext);
			filtersDescriptionDialog.setTitle(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.filters_description));
			filtersDescriptionDialog.setMessage(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.mms_filter_type_description));

			filtersDescriptionDialog.setPositiveButton(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Close), null);

			dummyText = (TextView) layout.findViewById(R.id.dummyText);		
			// dummyText is a string key that defaults to "off". Any stored value other than "on"
			// shows the off string, hides the dummy row and gives a red check further down.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getString("dummyText","off").equals("on")){
				dummyText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Dummy_Texts_On));
			}else{
				dummyText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Dummy_Texts_Off));
			}

			// These rows are only stored here. Their visibility is set near the end of the method,
			// once the matching preference is read for the check images.
			dummyTextRow = (TableRow) layout.findViewById(R.id.dummyTextRow);

			regularIconRow = (TableRow) layout.findViewById(R.id.regularIconRow);

			shadyIconRow = (TableRow) layout.findViewById(R.id.shadyIconRow);

			globalRegularContactNotificationsText = (TextView) layout.findViewById(R.id.globalRegularContactNotificationsText);		
			// globalJustNonBlacklistNotifications drives the regular-contact label and
			// globalJustBlacklistNotifications drives the shady-contact label. Both default to
			// true.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("globalJustNonBlacklistNotifications",true)){
				globalRegularContactNotificationsText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Global_Regular_Contact_Notifications_On));
			}else{
				globalRegularContactNotificationsText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Global_Regular_Contact_Notifications_Off));
			}

			globalShadyContactNotificationsText = (TextView) layout.findViewById(R.id.globalShadyContactNotificationsText);		
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("globalJustBlacklistNotifications",true)){
				globalShadyContactNotificationsText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Global_Shady_Contact_Notifications_On));
			}else{
				globalShadyContactNotificationsText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Global_Shady_Contact_Notifications_Off));
			}


			regularContactNotificationsSoundText = (TextView) layout.findViewById(R.id.regularContactNotificationsSoundText);		
			// globalSounds and globalVibration drive the regular-contact sound and vibration
			// labels, and blacklistSounds and blacklistVibration drive the shady-contact ones. All
			// four default to true.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("globalSounds",true)){
				regularContactNotificationsSoundText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Regular_Contact_Notifications_Sound_Alert_On));
			}else{
				regularContactNotificationsSoundText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Regular_Contact_Notifications_Sound_Alert_Off));
			}

			regularContactNotificationsVibrationText = (TextView) layout.findViewById(R.id.regularContactNotificationsVibrationText);		
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("globalVibration",true)){
				regularContactNotificationsVibrationText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Regular_Contact_Notifications_Vibrations_Alert_On));
			}else{
				regularContactNotificationsVibrationText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Regular_Contact_Notifications_Vibrations_Alert_Off));
			}

			shadyContactNotificationsVibrationText = (TextView) layout.findViewById(R.id.shadyContactNotificationsVibrationText);		
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("blacklistVibration",true)){
				shadyContactNotificationsVibrationText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Shady_Contact_Notifications_Vibration_Alert_On));
			}else{
				shadyContactNotificationsVibrationText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Shady_Contact_Notifications_Vibration_Alert_Off));
			}

			shadyContactNotificationsSoundText = (TextView) layout.findViewById(R.id.shadyContactNotificationsSoundText);		
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("blacklistSounds",true)){
				shadyContactNotificationsSoundText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Shady_Contact_Notifications_Sound_Alert_On));
			}else{
				shadyContactNotificationsSoundText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Shady_Contact_Notifications_Sound_Alert_Off));
			}
			
			customNotificationSoundText = (TextView) layout.findViewById(R.id.customNotificationSoundText);		
			// customNotificationSoundOnOff defaults to false, which shows the Default string.
			// onActivityResult also puts this label back to the Default string when a shady pick
			// is not kept.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("customNotificationSoundOnOff",false)){
				customNotificationSoundText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Custom_Shady_Contact_Notification_Sound_Custom));
			}else{
				customNotificationSoundText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Custom_Shady_Contact_Notification_Sound_Default));
			}
			
			customNotificationSoundText2 = (TextView) layout.findViewById(R.id.customNotificationSoundText2);		
			// Regular counterpart, keyed by customNotificationSound2OnOff with default false, and
			// reset the same way by onActivityResult.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("customNotificationSound2OnOff",false)){
				customNotificationSoundText2.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Custom_Regular_Contact_Notification_Sound_Custom));
			}else{
				customNotificationSoundText2.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Custom_Regular_Contact_Notification_Sound_Default));
			}



			shadyNotificationLedText = (TextView) layout.findViewById(R.id.shadyNotificationLedText);		
			// Notification LEDs default to on for both shady and regular contacts, while the two
			// custom colour keys below default to off.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("shadyNotificationLed",true)){
				shadyNotificationLedText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Shady_Notification_LEDS_On));
			}else{
				shadyNotificationLedText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Shady_Notification_LEDS_Off));
			}

			regularNotificationLedText = (TextView) layout.findViewById(R.id.regularNotificationLedText);		
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("regularNotificationLed",true)){
				regularNotificationLedText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Regular_Notification_LEDS_On));
			}else{
				regularNotificationLedText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Regular_Notification_LEDS_Off));
			}

			customShadyLedColorText = (TextView) layout.findViewById(R.id.customShadyLedColorText);		
			// customShadyLedColor and customRegularLedColor both default to false, so the Off
			// strings show until one of them is stored as true.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("customShadyLedColor",false)){
				customShadyLedColorText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Shady_LED_Color_On));
			}else{
				customShadyLedColorText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Shady_LED_Color_Off));
			}

			customRegularLedColorText = (TextView) layout.findViewById(R.id.customRegularLedColorText);		
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("customRegularLedColor",false)){
				customRegularLedColorText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Regular_LED_Color_On));
			}else{
				customRegularLedColorText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Regular_LED_Color_Off));
			}

			missedCallNotificationsText = (TextView) layout.findViewById(R.id.missedCallNotificationsText);		
			// missedCallNotifications defaults to true, which shows the enabled string.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("missedCallNotifications",true)){
				missedCallNotificationsText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Missed_Call_Notifications_Enabled));
			}else{
				missedCallNotificationsText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Missed_Call_Notifications_Disabled));
			}

			disableRegularNotificationTextText = (TextView) layout.findViewById(R.id.disableRegularNotificationTextText);	
			// Despite the disable prefix in the key, a true value, which is also the default,
			// selects the Title_Enabled string. The body key below works the same way.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("disableRegularNotificationTextText",true)){
				disableRegularNotificationTextText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Regular_Notifications_Title_Enabled));
			}else{
				disableRegularNotificationTextText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Regular_Notifications_Title_Disabled));
			}

			disableRegularNotificationBodyText = (TextView) layout.findViewById(R.id.disableRegularNotificationBodyText);	
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("disableRegularNotificationBodyText",true)){
				disableRegularNotificationBodyText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Regular_Notifications_Body_Enabled));
			}else{
				disableRegularNotificationBodyText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Regular_Notifications_Body_Disabled));
			}
			
			customNotificationIconText = (TextView) layout.findViewById(R.id.customNotificationIconText);		
			// customNotificationIcon defaults to true. The same value decides further down whether
			// both icon rows are visible.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("customNotificationIcon",true)){
				customNotificationIconText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Custom_Notification_Icons_On));
			}else{
				customNotificationIconText.setText(ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Custom_Notification_Icons_Off));
			}

			recoveryPhrase = (EditText) layout.findViewById(R.id.recoveryPhrase);	
			// The stored phrase goes into the hint, or an empty string when none is stored, so the
			// editor's text starts empty.
			recoveryPhrase.setHint(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getString("recoveryPhrase", ""));
			// Sets the colour of typed text only; the hint keeps whatever colour the layout gives
			// it.
			recoveryPhrase.setTextColor(Color.BLACK);

			customNotificationTextTitle = (EditText) layout.findViewById(R.id.customNotificationTextTitle);	
			customNotificationTextBody = (EditText) layout.findViewById(R.id.customNotificationTextBody);	

			// The hint shows the stored customNotificationTextTitle, or the
			// Default_Shady_Notification_Title string when the key is absent. The body editor
			// falls back to Default_Shady_Notification_Body in the same way.
			customNotificationTextTitle.setHint(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getString("customNotificationTextTitle",ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Default_Shady_Notification_Title)));
			customNotificationTextBody.setHint(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getString("customNotificationTextBody",ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Default_Shady_Notification_Body)));

			customNotificationTextTitle.setTextColor(Color.BLACK);
			customNotificationTextBody.setTextColor(Color.BLACK);

			customDummyTextTitle = (EditText) layout.findViewById(R.id.customDummyTextTitle);	
			customDummyTextBody = (EditText) layout.findViewById(R.id.customDummyTextBody);	

			// Dummy text hints follow the same pattern, falling back to the
			// Default_Dummy_Text_Title and Default_Dummy_Text_Body strings when their keys are
			// absent.
			customDummyTextTitle.setHint(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getString("customDummyTextTitle",ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Default_Dummy_Text_Title)));
			customDummyTextBody.setHint(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getString("customDummyTextBody",ResourcesCache.getInstance(mContext.getApplicationContext()).resources.getString(R.string.Default_Dummy_Text_Body)));

			customDummyTextTitle.setTextColor(Color.BLACK);
			customDummyTextBody.setTextColor(Color.BLACK);

			
			// Looks up every check image and description toggle. A missing id yields null, and the
			// setOnClickListener or setBackgroundResource call that later uses that view throws,
			// which ends in the catch.
			enableDisableMMSServiceCheck = (ImageView) layout.findViewById(R.id.enableDisableMMSServiceCheck);
			
			enableDisableMMSServiceDescriptionToggle = (ImageView) layout.findViewById(R.id.enableDisableMMSServiceDescriptionToggle);

			additionalSMSSecurityCheck = (ImageView) layout.findViewById(R.id.additionalSMSSecurityCheck);
			additionalSMSSecurityDescriptionToggle = (ImageView) layout.findViewById(R.id.additionalSMSSecurityDescriptionToggle);			

			enableDisableCheck = (ImageView) layout.findViewById(R.id.enableDisableCheck);
			
			enableDisableDescriptionToggle = (ImageView) layout.findViewById(R.id.enableDisableDescriptionToggle);
			
			dialerKillerCheck = (ImageView) layout.findViewById(R.id.dialerKillerCheck);
			

			dialerKillerToggle = (ImageView) layout.findViewById(R.id.dialerKillerToggle);

			dummyCheck = (ImageView) layout.findViewById(R.id.dummyCheck);
			

			dummyTextsDescriptionToggle = (ImageView) layout.findViewById(R.id.dummyTextsDescriptionToggle);

			globalRegularContactNotificationsCheck = (ImageView) layout.findViewById(R.id.globalRegularContactNotificationsCheck);
			

			globalRegularContactNotificationsDescriptionToggle = (ImageView) layout.findViewById(R.id.globalRegularContactNotificationsDescriptionToggle);
						

			globalShadyContactNotificationsCheck = (ImageView) layout.findViewById(R.id.globalShadyContactNotificationsCheck);
			

			globalShadyContactNotificationsDescriptionToggle = (ImageView) layout.findViewById(R.id.globalShadyContactNotificationsDescriptionToggle);

			regularContactNotificationsVibrationCheck = (ImageView) layout.findViewById(R.id.regularContactNotificationsVibrationCheck);

			regularContactNotificationsVibrationDescriptionToggle = (ImageView) layout.findViewById(R.id.regularContactNotificationsVibrationDescriptionToggle);

			regularContactNotificationsSoundCheck = (ImageView) layout.findViewById(R.id.regularContactNotificationsSoundCheck);

			regularContactNotificationsSoundDescriptionToggle = (ImageView) layout.findViewById(R.id.regularContactNotificationsSoundDescriptionToggle);

			shadyContactNotificationsSoundCheck = (ImageView) layout.findViewById(R.id.shadyContactNotificationsSoundCheck);

			shadyContactNotificationsSoundDescriptionToggle = (ImageView) layout.findViewById(R.id.shadyContactNotificationsSoundDescriptionToggle);

			shadyContactNotificationsVibrationCheck = (ImageView) layout.findViewById(R.id.shadyContactNotificationsVibrationCheck);

			shadyContactNotificationsVibrationDescriptionToggle = (ImageView) layout.findViewById(R.id.shadyContactNotificationsVibrationDescriptionToggle);

			customNotificationSoundCheck = (ImageView) layout.findViewById(R.id.customNotificationSoundCheck);

			customNotificationSoundDescriptionToggle = (ImageView) layout.findViewById(R.id.customNotificationSoundDescriptionToggle);
			
			customNotificationSound2Check = (ImageView) layout.findViewById(R.id.customNotificationSound2Check);

			customNotificationSound2DescriptionToggle = (ImageView) layout.findViewById(R.id.customNotificationSound2DescriptionToggle);

			shadyNotificationLedCheck = (ImageView) layout.findViewById(R.id.shadyNotificationLedCheck);

			shadyNotificationLedDescriptionToggle = (ImageView) layout.findViewById(R.id.shadyNotificationLedDescriptionToggle);

			regularNotificationLedCheck = (ImageView) layout.findViewById(R.id.regularNotificationLedCheck);

			regularNotificationLedDescriptionToggle = (ImageView) layout.findViewById(R.id.regularNotificationLedDescriptionToggle);

			customShadyLedColorCheck = (ImageView) layout.findViewById(R.id.customShadyLedColorCheck);

			customShadyLedColorDescriptionToggle = (ImageView) layout.findViewById(R.id.customShadyLedColorDescriptionToggle);

			customRegularLedColorCheck = (ImageView) layout.findViewById(R.id.customRegularLedColorCheck);

			customRegularLedColorDescriptionToggle = (ImageView) layout.findViewById(R.id.customRegularLedColorDescriptionToggle);

			missedCallNotificationsCheck = (ImageView) layout.findViewById(R.id.missedCallNotificationsCheck);

			missedCallNotificationsDescriptionToggle = (ImageView) layout.findViewById(R.id.missedCallNotificationsDescriptionToggle);

			disableRegularNotificationTextCheck = (ImageView) layout.findViewById(R.id.disableRegularNotificationTextCheck);

			disableRegularNotificationTextDescriptionToggle = (ImageView) layout.findViewById(R.id.disableRegularNotificationTextDescriptionToggle);

			disableRegularNotificationBodyCheck = (ImageView) layout.findViewById(R.id.disableRegularNotificationBodyCheck);

			disableRegularNotificationBodyDescriptionToggle = (ImageView) layout.findViewById(R.id.disableRegularNotificationBodyDescriptionToggle);

			customNotificationIconCheck = (ImageView) layout.findViewById(R.id.customNotificationIconCheck);
			
			customNotificationIconDescriptionToggle = (ImageView) layout.findViewById(R.id.customNotificationIconDescriptionToggle);
			
			recoveryPhraseDescriptionToggle = (ImageView) layout.findViewById(R.id.recoveryPhraseDescriptionToggle);
			
			// Save buttons for the four editors, wired further down to one listener class each.
			customNotificationTitleButton = (Button) layout.findViewById(R.id.customNotificationTitleButton);
			customNotificationBodyButton = (Button) layout.findViewById(R.id.customNotificationBodyButton);
			customDummyTitleButton = (Button) layout.findViewById(R.id.customDummyTitleButton);
			customDummyBodyButton = (Button) layout.findViewById(R.id.customDummyBodyButton);
			
			// Row 1 icons and markers use ids without a row number, while rows 2 to 6 use
			// row_column ids. Marker ids use the customNotificationIconSelection prefix, not the
			// Selected suffix of the field names.
			customNotificationIcon1 = (ImageView) layout.findViewById(R.id.customNotificationIcon1);
			customNotificationIcon2 = (ImageView) layout.findViewById(R.id.customNotificationIcon2);
			customNotificationIcon3 = (ImageView) layout.findViewById(R.id.customNotificationIcon3);
			customNotificationIcon4 = (ImageView) layout.findViewById(R.id.customNotificationIcon4);
			
			customNotificationIcon1Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection1);
			customNotificationIcon2Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection2);
			customNotificationIcon3Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection3);
			customNotificationIcon4Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection4);
						
			customNotificationIcon2_1 = (ImageView) layout.findViewById(R.id.customNotificationIcon2_1);
			customNotificationIcon2_2 = (ImageView) layout.findViewById(R.id.customNotificationIcon2_2);
			customNotificationIcon2_3 = (ImageView) layout.findViewById(R.id.customNotificationIcon2_3);
			customNotificationIcon2_4 = (ImageView) layout.findViewById(R.id.customNotificationIcon2_4);
			
			customNotificationIcon2_1Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection2_1);
			customNotificationIcon2_2Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection2_2);
			customNotificationIcon2_3Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection2_3);
			customNotificationIcon2_4Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection2_4);
			
			customNotificationIcon3_1 = (ImageView) layout.findViewById(R.id.customNotificationIcon3_1);
			customNotificationIcon3_2 = (ImageView) layout.findViewById(R.id.customNotificationIcon3_2);
			customNotificationIcon3_3 = (ImageView) layout.findViewById(R.id.customNotificationIcon3_3);
			customNotificationIcon3_4 = (ImageView) layout.findViewById(R.id.customNotificationIcon3_4);
			
			customNotificationIcon3_1Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection3_1);
			customNotificationIcon3_2Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection3_2);
			customNotificationIcon3_3Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection3_3);
			customNotificationIcon3_4Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection3_4);	
						
			customNotificationIcon4_1 = (ImageView) layout.findViewById(R.id.customNotificationIcon4_1);
			customNotificationIcon4_2 = (ImageView) layout.findViewById(R.id.customNotificationIcon4_2);
			customNotificationIcon4_3 = (ImageView) layout.findViewById(R.id.customNotificationIcon4_3);
			customNotificationIcon4_4 = (ImageView) layout.findViewById(R.id.customNotificationIcon4_4);
			
			customNotificationIcon4_1Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection4_1);
			customNotificationIcon4_2Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection4_2);
			customNotificationIcon4_3Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection4_3);
			customNotificationIcon4_4Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection4_4);
			
			customNotificationIcon5_1 = (ImageView) layout.findViewById(R.id.customNotificationIcon5_1);
			customNotificationIcon5_2 = (ImageView) layout.findViewById(R.id.customNotificationIcon5_2);
			customNotificationIcon5_3 = (ImageView) layout.findViewById(R.id.customNotificationIcon5_3);
			customNotificationIcon5_4 = (ImageView) layout.findViewById(R.id.customNotificationIcon5_4);
			
			customNotificationIcon5_1Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection5_1);
			customNotificationIcon5_2Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection5_2);
			customNotificationIcon5_3Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection5_3);
			customNotificationIcon5_4Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection5_4);
			
			customNotificationIcon6_1 = (ImageView) layout.findViewById(R.id.customNotificationIcon6_1);
			customNotificationIcon6_2 = (ImageView) layout.findViewById(R.id.customNotificationIcon6_2);
			customNotificationIcon6_3 = (ImageView) layout.findViewById(R.id.customNotificationIcon6_3);
			customNotificationIcon6_4 = (ImageView) layout.findViewById(R.id.customNotificationIcon6_4);
			
			customNotificationIcon6_1Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection6_1);
			customNotificationIcon6_2Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection6_2);
			customNotificationIcon6_3Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection6_3);
			customNotificationIcon6_4Selected = (ImageView) layout.findViewById(R.id.customNotificationIconSelection6_4);
			
			// The shady grid lookups follow the regular grid's id scheme, with Shady inserted in
			// both the icon and the selection ids.
			customShadyNotificationIcon1 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon1);
			customShadyNotificationIcon2 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon2);
			customShadyNotificationIcon3 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon3);
			customShadyNotificationIcon4 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon4);
			
			customShadyNotificationIcon1Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection1);
			customShadyNotificationIcon2Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection2);
			customShadyNotificationIcon3Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection3);
			customShadyNotificationIcon4Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection4);
						
			customShadyNotificationIcon2_1 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon2_1);
			customShadyNotificationIcon2_2 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon2_2);
			customShadyNotificationIcon2_3 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon2_3);
			customShadyNotificationIcon2_4 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon2_4);
			
			customShadyNotificationIcon2_1Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection2_1);
			customShadyNotificationIcon2_2Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection2_2);
			customShadyNotificationIcon2_3Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection2_3);
			customShadyNotificationIcon2_4Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection2_4);
			
			customShadyNotificationIcon3_1 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon3_1);
			customShadyNotificationIcon3_2 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon3_2);
			customShadyNotificationIcon3_3 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon3_3);
			customShadyNotificationIcon3_4 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon3_4);
			
			customShadyNotificationIcon3_1Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection3_1);
			customShadyNotificationIcon3_2Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection3_2);
			customShadyNotificationIcon3_3Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection3_3);
			customShadyNotificationIcon3_4Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection3_4);	
						
			customShadyNotificationIcon4_1 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon4_1);
			customShadyNotificationIcon4_2 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon4_2);
			customShadyNotificationIcon4_3 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon4_3);
			customShadyNotificationIcon4_4 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon4_4);
			
			customShadyNotificationIcon4_1Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection4_1);
			customShadyNotificationIcon4_2Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection4_2);
			customShadyNotificationIcon4_3Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection4_3);
			customShadyNotificationIcon4_4Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection4_4);
			
			customShadyNotificationIcon5_1 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon5_1);
			customShadyNotificationIcon5_2 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon5_2);
			customShadyNotificationIcon5_3 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon5_3);
			customShadyNotificationIcon5_4 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon5_4);
			
			customShadyNotificationIcon5_1Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection5_1);
			customShadyNotificationIcon5_2Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection5_2);
			customShadyNotificationIcon5_3Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection5_3);
			customShadyNotificationIcon5_4Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection5_4);
			
			customShadyNotificationIcon6_1 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon6_1);
			customShadyNotificationIcon6_2 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon6_2);
			customShadyNotificationIcon6_3 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon6_3);
			customShadyNotificationIcon6_4 = (ImageView) layout.findViewById(R.id.customShadyNotificationIcon6_4);
			
			customShadyNotificationIcon6_1Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection6_1);
			customShadyNotificationIcon6_2Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection6_2);
			customShadyNotificationIcon6_3Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection6_3);
			customShadyNotificationIcon6_4Selected = (ImageView) layout.findViewById(R.id.customShadyNotificationIconSelection6_4);
			

			// Each listener gets this fragment. Through it, a listener in this package can reach
			// the package-private views above and the helper methods.
			enableDisableCheck.setOnClickListener(new EnableDisableToggleListener(this));

			enableDisableDescriptionToggle.setOnClickListener(new EnableDisableDescriptionListener(this));

			additionalSMSSecurityCheck.setOnClickListener(new AdditionalSmsSecurityClickListener(this));

			additionalSMSSecurityDescriptionToggle.setOnClickListener(new SmsSecurityDescriptionClickListener(this));

			enableDisableMMSServiceCheck.setOnClickListener(new EnableDisableMmsServiceToggleListener(this));

			enableDisableMMSServiceDescriptionToggle.setOnClickListener(new EnableDisableMmsServiceDescriptionListener(this));
						
			dialerKillerCheck.setOnClickListener(new DialerKillerToggleListener(this));
			
			dialerKillerToggle.setOnClickListener(new DialerKillerDescriptionListener(this));
			
			dummyCheck.setOnClickListener(new DummyTextToggleListener(this));
			
			dummyTextsDescriptionToggle.setOnClickListener(new DummyTextDescriptionListener(this));
			
			globalRegularContactNotificationsCheck.setOnClickListener(new GlobalRegularContactNotificationsToggleListener(this));
			
			globalRegularContactNotificationsDescriptionToggle.setOnClickListener(new GlobalRegularContactNotificationsDescriptionListener(this));
			
			globalShadyContactNotificationsCheck.setOnClickListener(new GlobalShadyContactNotificationsToggleListener(this));
			
			globalShadyContactNotificationsDescriptionToggle.setOnClickListener(new GlobalShadyContactNotificationsDescriptionListener(this));

			regularContactNotificationsVibrationCheck.setOnClickListener(new RegularContactVibrationToggleListener(this));

			regularContactNotificationsVibrationDescriptionToggle.setOnClickListener(new RegularContactVibrationDescriptionListener(this));

			regularContactNotificationsSoundCheck.setOnClickListener(new RegularContactSoundToggleListener(this));

			regularContactNotificationsSoundDescriptionToggle.setOnClickListener(new RegularContactSoundDescriptionListener(this));

			shadyContactNotificationsVibrationCheck.setOnClickListener(new ShadyContactVibrationToggleListener(this));

			shadyContactNotificationsVibrationDescriptionToggle.setOnClickListener(new ShadyContactVibrationDescriptionListener(this));

			shadyContactNotificationsSoundCheck.setOnClickListener(new ShadyContactSoundToggleListener(this));

			shadyContactNotificationsSoundDescriptionToggle.setOnClickListener(new ShadyContactSoundDescriptionListener(this));

			customNotificationSoundCheck.setOnClickListener(new CustomNotificationSoundClickListener(this));
					
			customNotificationSoundDescriptionToggle.setOnClickListener(new CustomNotificationSoundDescriptionListener(this));
			
			customNotificationSound2Check.setOnClickListener(new CustomNotificationSound2ClickListener(this));
			
			customNotificationSound2DescriptionToggle.setOnClickListener(new CustomNotificationSound2DescriptionListener(this));

			shadyNotificationLedCheck.setOnClickListener(new ShadyNotificationLedToggleListener(this));

			shadyNotificationLedDescriptionToggle.setOnClickListener(new ShadyNotificationLedDescriptionListener(this));

			regularNotificationLedCheck.setOnClickListener(new RegularNotificationLedToggleListener(this));

			regularNotificationLedDescriptionToggle.setOnClickListener(new RegularNotificationLedDescriptionListener(this));

			customRegularLedColorCheck.setOnClickListener(new CustomRegularLedColorClickListener(this));

			customRegularLedColorDescriptionToggle.setOnClickListener(new CustomRegularLedColorDescriptionListener(this));

			customShadyLedColorCheck.setOnClickListener(new CustomShadyLedColorClickListener(this));

			customShadyLedColorDescriptionToggle.setOnClickListener(new CustomShadyLedColorDescriptionListener(this));

			missedCallNotificationsCheck.setOnClickListener(new MissedCallNotificationsToggleListener(this));

			missedCallNotificationsDescriptionToggle.setOnClickListener(new MissedCallNotificationsDescriptionListener(this));
			
			disableRegularNotificationTextCheck.setOnClickListener(new RegularNotificationTextToggleListener(this));

			disableRegularNotificationTextDescriptionToggle.setOnClickListener(new RegularNotificationTextDescriptionListener(this));

			disableRegularNotificationBodyCheck.setOnClickListener(new RegularNotificationBodyToggleListener(this));
			
			disableRegularNotificationBodyDescriptionToggle.setOnClickListener(new RegularNotificationBodyDescriptionListener(this));

			customNotificationIconCheck.setOnClickListener(new CustomNotificationIconClickListener(this));
			
			customNotificationIconDescriptionToggle.setOnClickListener(new CustomNotificationIconDescriptionListener(this));
			
			// The recovery phrase has only a description toggle here, plus the hint editor above
			// and its save button below; it has no on/off check.
			recoveryPhraseDescriptionToggle.setOnClickListener(new RecoveryPhraseDescriptionListener(this));
			
			// Each grid icon gets its own listener class, named after the grid and the
			// row_column of the view it is attached to.
			customNotificationIcon1.setOnClickListener(new RegularNotificationIcon1Listener(this));
			
			customNotificationIcon2.setOnClickListener(new RegularNotificationIcon2Listener(this));
			
			customNotificationIcon3.setOnClickListener(new RegularNotificationIcon3Listener(this));
			
			customNotificationIcon4.setOnClickListener(new RegularNotificationIcon4Listener(this));
			
			customNotificationIcon2_1.setOnClickListener(new RegularNotificationIcon2_1Listener(this));
			
			customNotificationIcon2_2.setOnClickListener(new RegularNotificationIcon2_2Listener(this));
			
			customNotificationIcon2_3.setOnClickListener(new RegularNotificationIcon2_3Listener(this));
			
			customNotificationIcon2_4.setOnClickListener(new RegularNotificationIcon2_4Listener(this));
			
			customNotificationIcon3_1.setOnClickListener(new RegularNotificationIcon3_1Listener(this));
			
			customNotificationIcon3_2.setOnClickListener(new RegularNotificationIcon3_2Listener(this));
			
			customNotificationIcon3_3.setOnClickListener(new RegularNotificationIcon3_3Listener(this));
			
			customNotificationIcon3_4.setOnClickListener(new RegularNotificationIcon3_4Listener(this));
						
			customNotificationIcon4_1.setOnClickListener(new RegularNotificationIcon4_1Listener(this));
			
			customNotificationIcon4_2.setOnClickListener(new RegularNotificationIcon4_2Listener(this));
			
			customNotificationIcon4_3.setOnClickListener(new RegularNotificationIcon4_3Listener(this));
			
			customNotificationIcon4_4.setOnClickListener(new RegularNotificationIcon4_4Listener(this));
			
			customNotificationIcon5_1.setOnClickListener(new RegularNotificationIcon5_1Listener(this));
			
			customNotificationIcon5_2.setOnClickListener(new RegularNotificationIcon5_2Listener(this));
			
			customNotificationIcon5_3.setOnClickListener(new RegularNotificationIcon5_3Listener(this));
			
			customNotificationIcon5_4.setOnClickListener(new RegularNotificationIcon5_4Listener(this));
			
			customNotificationIcon6_1.setOnClickListener(new RegularNotificationIcon6_1Listener(this));
			
			customNotificationIcon6_2.setOnClickListener(new RegularNotificationIcon6_2Listener(this));
			
			customNotificationIcon6_3.setOnClickListener(new RegularNotificationIcon6_3Listener(this));
			
			customNotificationIcon6_4.setOnClickListener(new RegularNotificationIcon6_4Listener(this));
			
			// The shady grid is wired in the same cell order, each cell with its own
			// ShadyNotificationIcon listener class.
			customShadyNotificationIcon1.setOnClickListener(new ShadyNotificationIcon1Listener(this));
			
			customShadyNotificationIcon2.setOnClickListener(new ShadyNotificationIcon2Listener(this));
			
			customShadyNotificationIcon3.setOnClickListener(new ShadyNotificationIcon3Listener(this));
			
			customShadyNotificationIcon4.setOnClickListener(new ShadyNotificationIcon4Listener(this));
			
			customShadyNotificationIcon2_1.setOnClickListener(new ShadyNotificationIcon2_1Listener(this));
			
			customShadyNotificationIcon2_2.setOnClickListener(new ShadyNotificationIcon2_2Listener(this));
			
			customShadyNotificationIcon2_3.setOnClickListener(new ShadyNotificationIcon2_3Listener(this));
			
			customShadyNotificationIcon2_4.setOnClickListener(new ShadyNotificationIcon2_4Listener(this));
			
			customShadyNotificationIcon3_1.setOnClickListener(new ShadyNotificationIcon3_1Listener(this));
			
			customShadyNotificationIcon3_2.setOnClickListener(new ShadyNotificationIcon3_2Listener(this));
			
			customShadyNotificationIcon3_3.setOnClickListener(new ShadyNotificationIcon3_3Listener(this));
			
			customShadyNotificationIcon3_4.setOnClickListener(new ShadyNotificationIcon3_4Listener(this));
						
			customShadyNotificationIcon4_1.setOnClickListener(new ShadyNotificationIcon4_1Listener(this));
			
			customShadyNotificationIcon4_2.setOnClickListener(new ShadyNotificationIcon4_2Listener(this));
			
			customShadyNotificationIcon4_3.setOnClickListener(new ShadyNotificationIcon4_3Listener(this));
			
			customShadyNotificationIcon4_4.setOnClickListener(new ShadyNotificationIcon4_4Listener(this));
			
			customShadyNotificationIcon5_1.setOnClickListener(new ShadyNotificationIcon5_1Listener(this));
			
			customShadyNotificationIcon5_2.setOnClickListener(new ShadyNotificationIcon5_2Listener(this));
			
			customShadyNotificationIcon5_3.setOnClickListener(new ShadyNotificationIcon5_3Listener(this));
			
			customShadyNotificationIcon5_4.setOnClickListener(new ShadyNotificationIcon5_4Listener(this));
			
			customShadyNotificationIcon6_1.setOnClickListener(new ShadyNotificationIcon6_1Listener(this));
			
			customShadyNotificationIcon6_2.setOnClickListener(new ShadyNotificationIcon6_2Listener(this));
			
			customShadyNotificationIcon6_3.setOnClickListener(new ShadyNotificationIcon6_3Listener(this));
			
			customShadyNotificationIcon6_4.setOnClickListener(new ShadyNotificationIcon6_4Listener(this));
			
			// The four editor save buttons are wired here, after the lookups at the start of the
			// try.
			customNotificationTitleButton.setOnClickListener(new CustomNotificationTitleSaveListener(this));
			
			customNotificationBodyButton.setOnClickListener(new SaveNotificationTextBodyClickListener(this));
			
			customDummyTitleButton.setOnClickListener(new SaveDummyTextTitleClickListener(this));
			
			customDummyBodyButton.setOnClickListener(new SaveDummyTextBodyClickListener(this));
			

			// Buttons for contact export, backup, restore, recovery phrase saving and settings
			// reset are looked up and wired in one step each.
			backupContactListToEmail = (Button) layout.findViewById(R.id.backupContactListToEmail);
			backupContactListToEmail.setOnClickListener(new ContactListExportClickListener(this));

			backupContactList = (Button) layout.findViewById(R.id.backupContactList);
			backupContactList.setOnClickListener(new BackupClickListener(this));
			
			restoreContactList = (Button) layout.findViewById(R.id.restoreContactList);
			restoreContactList.setOnClickListener(new RestoreClickListener(this));
			
			recoveryPhraseButton = (Button) layout.findViewById(R.id.recoveryPhraseButton);
			recoveryPhraseButton.setOnClickListener(new RecoveryPhraseSaveListener(this));

			resetAllSettingsToDefault = (Button) layout.findViewById(R.id.resetToDefault);
			resetAllSettingsToDefault.setOnClickListener(new ResetSettingsClickListener(this));
			
					
			// Both grids use the same 24 drawables in the same cell order, so a given index shows
			// the same image in the regular grid and in the shady grid.
			customNotificationIcon1.setBackgroundResource(R.drawable.customnotificationicon1);			
			customNotificationIcon2.setBackgroundResource(R.drawable.customnotificationicon2);			
			customNotificationIcon3.setBackgroundResource(R.drawable.customnotificationicon3);			
			customNotificationIcon4.setBackgroundResource(R.drawable.customnotificationicon4);
			
			customNotificationIcon2_1.setBackgroundResource(R.drawable.custom_notification_icon2_1);			
			customNotificationIcon2_2.setBackgroundResource(R.drawable.custom_notification_icon2_2);			
			customNotificationIcon2_3.setBackgroundResource(R.drawable.custom_notification_icon2_3);			
			customNotificationIcon2_4.setBackgroundResource(R.drawable.custom_notification_icon2_4);
			
			customNotificationIcon3_1.setBackgroundResource(R.drawable.custom_notification_icon3_1);			
			customNotificationIcon3_2.setBackgroundResource(R.drawable.custom_notification_icon3_2);			
			customNotificationIcon3_3.setBackgroundResource(R.drawable.custom_notification_icon3_3);			
			customNotificationIcon3_4.setBackgroundResource(R.drawable.custom_notification_icon3_4);
			
			customNotificationIcon4_1.setBackgroundResource(R.drawable.custom_notification_icon4_1);			
			customNotificationIcon4_2.setBackgroundResource(R.drawable.custom_notification_icon4_2);			
			customNotificationIcon4_3.setBackgroundResource(R.drawable.custom_notification_icon4_3);			
			customNotificationIcon4_4.setBackgroundResource(R.drawable.custom_notification_icon4_4);
			
			customNotificationIcon5_1.setBackgroundResource(R.drawable.custom_notification_icon5_1);			
			customNotificationIcon5_2.setBackgroundResource(R.drawable.custom_notification_icon5_2);			
			customNotificationIcon5_3.setBackgroundResource(R.drawable.custom_notification_icon5_3);			
			customNotificationIcon5_4.setBackgroundResource(R.drawable.custom_notification_icon5_4);
			
			customNotificationIcon6_1.setBackgroundResource(R.drawable.custom_notification_icon6_1);			
			customNotificationIcon6_2.setBackgroundResource(R.drawable.custom_notification_icon6_2);			
			customNotificationIcon6_3.setBackgroundResource(R.drawable.custom_notification_icon6_3);			
			customNotificationIcon6_4.setBackgroundResource(R.drawable.custom_notification_icon6_4);
			
			customShadyNotificationIcon1.setBackgroundResource(R.drawable.customnotificationicon1);			
			customShadyNotificationIcon2.setBackgroundResource(R.drawable.customnotificationicon2);			
			customShadyNotificationIcon3.setBackgroundResource(R.drawable.customnotificationicon3);			
			customShadyNotificationIcon4.setBackgroundResource(R.drawable.customnotificationicon4);
			
			customShadyNotificationIcon2_1.setBackgroundResource(R.drawable.custom_notification_icon2_1);			
			customShadyNotificationIcon2_2.setBackgroundResource(R.drawable.custom_notification_icon2_2);			
			customShadyNotificationIcon2_3.setBackgroundResource(R.drawable.custom_notification_icon2_3);			
			customShadyNotificationIcon2_4.setBackgroundResource(R.drawable.custom_notification_icon2_4);
			
			customShadyNotificationIcon3_1.setBackgroundResource(R.drawable.custom_notification_icon3_1);			
			customShadyNotificationIcon3_2.setBackgroundResource(R.drawable.custom_notification_icon3_2);			
			customShadyNotificationIcon3_3.setBackgroundResource(R.drawable.custom_notification_icon3_3);			
			customShadyNotificationIcon3_4.setBackgroundResource(R.drawable.custom_notification_icon3_4);
			
			customShadyNotificationIcon4_1.setBackgroundResource(R.drawable.custom_notification_icon4_1);			
			customShadyNotificationIcon4_2.setBackgroundResource(R.drawable.custom_notification_icon4_2);			
			customShadyNotificationIcon4_3.setBackgroundResource(R.drawable.custom_notification_icon4_3);			
			customShadyNotificationIcon4_4.setBackgroundResource(R.drawable.custom_notification_icon4_4);
			
			customShadyNotificationIcon5_1.setBackgroundResource(R.drawable.custom_notification_icon5_1);			
			customShadyNotificationIcon5_2.setBackgroundResource(R.drawable.custom_notification_icon5_2);			
			customShadyNotificationIcon5_3.setBackgroundResource(R.drawable.custom_notification_icon5_3);			
			customShadyNotificationIcon5_4.setBackgroundResource(R.drawable.custom_notification_icon5_4);
			
			customShadyNotificationIcon6_1.setBackgroundResource(R.drawable.custom_notification_icon6_1);			
			customShadyNotificationIcon6_2.setBackgroundResource(R.drawable.custom_notification_icon6_2);			
			customShadyNotificationIcon6_3.setBackgroundResource(R.drawable.custom_notification_icon6_3);			
			customShadyNotificationIcon6_4.setBackgroundResource(R.drawable.custom_notification_icon6_4);
			
			// notificationIcon, default 2, is read again for each comparison. A value from 1 to 24
			// marks one cell by the row and column rule on the icon fields; any value outside that
			// range marks none. The default 2 marks customNotificationIcon2Selected, row 1, column
			// 2.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 1){
				customNotificationIcon1Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 2){
				customNotificationIcon2Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 3){
				customNotificationIcon3Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 4){
				customNotificationIcon4Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 5){
				customNotificationIcon2_1Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 6){
				customNotificationIcon2_2Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 7){
				customNotificationIcon2_3Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 8){
				customNotificationIcon2_4Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 9){
				customNotificationIcon3_1Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 10){
				customNotificationIcon3_2Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 11){
				customNotificationIcon3_3Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 12){
				customNotificationIcon3_4Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 13){
				customNotificationIcon4_1Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 14){
				customNotificationIcon4_2Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 15){
				customNotificationIcon4_3Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 16){
				customNotificationIcon4_4Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 17){
				customNotificationIcon5_1Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 18){
				customNotificationIcon5_2Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 19){
				customNotificationIcon5_3Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 20){
				customNotificationIcon5_4Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 21){
				customNotificationIcon6_1Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 22){
				customNotificationIcon6_2Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 23){
				customNotificationIcon6_3Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("notificationIcon",2) == 24){
				customNotificationIcon6_4Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}
			
			// Same 1-to-24 mapping for the shady grid, with shadyNotificationIcon defaulting to 10
			// instead of 2. Values outside 1 to 24 mark no cell.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 1){
				customShadyNotificationIcon1Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 2){
				customShadyNotificationIcon2Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 3){
				customShadyNotificationIcon3Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 4){
				customShadyNotificationIcon4Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 5){
				customShadyNotificationIcon2_1Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 6){
				customShadyNotificationIcon2_2Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 7){
				customShadyNotificationIcon2_3Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 8){
				customShadyNotificationIcon2_4Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 9){
				customShadyNotificationIcon3_1Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 10){
				customShadyNotificationIcon3_2Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 11){
				customShadyNotificationIcon3_3Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 12){
				customShadyNotificationIcon3_4Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 13){
				customShadyNotificationIcon4_1Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 14){
				customShadyNotificationIcon4_2Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 15){
				customShadyNotificationIcon4_3Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 16){
				customShadyNotificationIcon4_4Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 17){
				customShadyNotificationIcon5_1Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 18){
				customShadyNotificationIcon5_2Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 19){
				customShadyNotificationIcon5_3Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 20){
				customShadyNotificationIcon5_4Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 21){
				customShadyNotificationIcon6_1Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 22){
				customShadyNotificationIcon6_2Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 23){
				customShadyNotificationIcon6_3Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}else if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getInt("shadyNotificationIcon",10) == 24){
				customShadyNotificationIcon6_4Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
			}
			
			// The checks are coloured from the same keys and defaults as the labels at the top. A
			// key or default changed in one place must be changed in the other, or the label and
			// the check will disagree.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getString("enableDisable","on").equals("on")){
				enableDisableCheck.setBackgroundResource(R.drawable.green);
			}else{
				enableDisableCheck.setBackgroundResource(R.drawable.red);
			}

			if(!PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("additional_sms_security",false)){
				additionalSMSSecurityCheck.setBackgroundResource(R.drawable.red);		
			}else{
				additionalSMSSecurityCheck.setBackgroundResource(R.drawable.green);	
			}

			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("enableDisableMMSService",true)){
				enableDisableMMSServiceCheck.setBackgroundResource(R.drawable.green);
			}else{
				enableDisableMMSServiceCheck.setBackgroundResource(R.drawable.red);
			}

			// Uses getDialerKillerDefault again, matching the label read, so on an API 10 device
			// with nothing stored the check is red.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("dialerkiller", this.getDialerKillerDefault())){
				dialerKillerCheck.setBackgroundResource(R.drawable.green);
			}else{
				dialerKillerCheck.setBackgroundResource(R.drawable.red);
			}

			// The dummy check and the dummy row follow the same string test, so the row is visible
			// exactly when the check is green.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getString("dummyText","off").equals("on")){
				dummyCheck.setBackgroundResource(R.drawable.green);
				// Looks up the same R.id.dummyTextRow view the field already holds; the local
				// variable shadows the field but refers to the same row.
				TableRow dummyTextRow = (TableRow) layout.findViewById(R.id.dummyTextRow);
				dummyTextRow.setVisibility(View.VISIBLE);
			}else{
				dummyCheck.setBackgroundResource(R.drawable.red);
				TableRow dummyTextRow = (TableRow) layout.findViewById(R.id.dummyTextRow);
				dummyTextRow.setVisibility(View.GONE);
			}

			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("globalJustNonBlacklistNotifications",true)){
				globalRegularContactNotificationsCheck.setBackgroundResource(R.drawable.green);
			}else{
				globalRegularContactNotificationsCheck.setBackgroundResource(R.drawable.red);
			}

			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("globalJustBlacklistNotifications",true)){
				globalShadyContactNotificationsCheck.setBackgroundResource(R.drawable.green);
			}else{
				globalShadyContactNotificationsCheck.setBackgroundResource(R.drawable.red);
			}

			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("globalVibration",true)){
				regularContactNotificationsVibrationCheck.setBackgroundResource(R.drawable.green);
			}else{
				regularContactNotificationsVibrationCheck.setBackgroundResource(R.drawable.red);
			}

			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("globalSounds",true)){
				regularContactNotificationsSoundCheck.setBackgroundResource(R.drawable.green);
			}else{
				regularContactNotificationsSoundCheck.setBackgroundResource(R.drawable.red);
			}

			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("blacklistVibration",true)){
				shadyContactNotificationsVibrationCheck.setBackgroundResource(R.drawable.green);
			}else{
				shadyContactNotificationsVibrationCheck.setBackgroundResource(R.drawable.red);
			}

			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("blacklistSounds",true)){
				shadyContactNotificationsSoundCheck.setBackgroundResource(R.drawable.green);
			}else{
				shadyContactNotificationsSoundCheck.setBackgroundResource(R.drawable.red);
			}

			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("customNotificationSoundOnOff",false)){
				customNotificationSoundCheck.setBackgroundResource(R.drawable.green);
			}else{
				customNotificationSoundCheck.setBackgroundResource(R.drawable.red);
			}
			
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("customNotificationSound2OnOff",false)){
				customNotificationSound2Check.setBackgroundResource(R.drawable.green);			
			}else{
				customNotificationSound2Check.setBackgroundResource(R.drawable.red);
			}

			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("shadyNotificationLed",true)){
				shadyNotificationLedCheck.setBackgroundResource(R.drawable.green);
			}else{
				shadyNotificationLedCheck.setBackgroundResource(R.drawable.red);
			}

			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("regularNotificationLed",true)){
				regularNotificationLedCheck.setBackgroundResource(R.drawable.green);
			}else{
				regularNotificationLedCheck.setBackgroundResource(R.drawable.red);
			}

			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("customShadyLedColor",false)){
				customShadyLedColorCheck.setBackgroundResource(R.drawable.green);
			}else{
				customShadyLedColorCheck.setBackgroundResource(R.drawable.red);
			}

			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("customRegularLedColor",false)){
				customRegularLedColorCheck.setBackgroundResource(R.drawable.green);
			}else{
				customRegularLedColorCheck.setBackgroundResource(R.drawable.red);
			}

			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("missedCallNotifications",true)){
				missedCallNotificationsCheck.setBackgroundResource(R.drawable.green);
			}else{
				missedCallNotificationsCheck.setBackgroundResource(R.drawable.red);
			}

			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("disableRegularNotificationTextText",true)){
				disableRegularNotificationTextCheck.setBackgroundResource(R.drawable.green);
			}else{
				disableRegularNotificationTextCheck.setBackgroundResource(R.drawable.red);
			}

			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("disableRegularNotificationBodyText",true)){
				disableRegularNotificationBodyCheck.setBackgroundResource(R.drawable.green);
			}else{
				disableRegularNotificationBodyCheck.setBackgroundResource(R.drawable.red);
			}
			
			// The customNotificationIcon value shows or hides both icon rows at once, alongside
			// the check colour.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("customNotificationIcon",true)){
				customNotificationIconCheck.setBackgroundResource(R.drawable.green);
				TableRow regularRow = (TableRow) layout.findViewById(R.id.regularIconRow);
				regularRow.setVisibility(View.VISIBLE);
				TableRow shadyRow = (TableRow) layout.findViewById(R.id.shadyIconRow);
				shadyRow.setVisibility(View.VISIBLE);
			}else{
				customNotificationIconCheck.setBackgroundResource(R.drawable.red);
				TableRow regularRow = (TableRow) layout.findViewById(R.id.regularIconRow);
				regularRow.setVisibility(View.GONE);
				TableRow shadyRow = (TableRow) layout.findViewById(R.id.shadyIconRow);
				shadyRow.setVisibility(View.GONE);
			}
			
			// iconPack1 defaults to false. When true, its icon and selector strips are shown in
			// both grids and its two buttons are hidden. When false, the strips are hidden and the
			// regular and shady buttons are shown. Packs 2 and 3 below repeat this with their own
			// keys and ids.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("iconPack1",false)){
				LinearLayout iconPack1RegularIcons = (LinearLayout) layout.findViewById(R.id.iconPack1RegularIcons);
				iconPack1RegularIcons.setVisibility(View.VISIBLE);
				LinearLayout iconPack1RegularSelectors = (LinearLayout) layout.findViewById(R.id.iconPack1RegularSelectors);
				iconPack1RegularSelectors.setVisibility(View.VISIBLE);
				LinearLayout iconPack1ShadyIcons = (LinearLayout) layout.findViewById(R.id.iconPack1ShadyIcons);
				iconPack1ShadyIcons.setVisibility(View.VISIBLE);
				LinearLayout iconPack1ShadySelectors = (LinearLayout) layout.findViewById(R.id.iconPack1ShadySelectors);
				iconPack1ShadySelectors.setVisibility(View.VISIBLE);
				Button iconPack1RegularButton = (Button) layout.findViewById(R.id.iconPack1RegularButton);
				iconPack1RegularButton.setVisibility(View.GONE);
				Button iconPack1ShadyButton = (Button) layout.findViewById(R.id.iconPack1ShadyButton);
				iconPack1ShadyButton.setVisibility(View.GONE);
			}else{
				LinearLayout iconPack1RegularIcons = (LinearLayout) layout.findViewById(R.id.iconPack1RegularIcons);
				iconPack1RegularIcons.setVisibility(View.GONE);
				LinearLayout iconPack1RegularSelectors = (LinearLayout) layout.findViewById(R.id.iconPack1RegularSelectors);
				iconPack1RegularSelectors.setVisibility(View.GONE);
				LinearLayout iconPack1ShadyIcons = (LinearLayout) layout.findViewById(R.id.iconPack1ShadyIcons);
				iconPack1ShadyIcons.setVisibility(View.GONE);
				LinearLayout iconPack1ShadySelectors = (LinearLayout) layout.findViewById(R.id.iconPack1ShadySelectors);
				iconPack1ShadySelectors.setVisibility(View.GONE);
				
				// One listener instance is shared by the regular and the shady button of this
				// pack.
				IconPack1ClickListener iconPack1Listener = new IconPack1ClickListener(this);
				Button iconPack1RegularButton = (Button) layout.findViewById(R.id.iconPack1RegularButton);
				iconPack1RegularButton.setVisibility(View.VISIBLE);
				iconPack1RegularButton.setOnClickListener(iconPack1Listener);
				Button iconPack1ShadyButton = (Button) layout.findViewById(R.id.iconPack1ShadyButton);
				iconPack1ShadyButton.setVisibility(View.VISIBLE);
				iconPack1ShadyButton.setOnClickListener(iconPack1Listener);				
			}
			
			// Same show-or-offer logic as pack 1, keyed by iconPack2, with one
			// IconPack2ClickListener shared by both buttons.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("iconPack2",false)){
				LinearLayout iconPack2RegularIcons = (LinearLayout) layout.findViewById(R.id.iconPack2RegularIcons);
				iconPack2RegularIcons.setVisibility(View.VISIBLE);
				LinearLayout iconPack2RegularSelectors = (LinearLayout) layout.findViewById(R.id.iconPack2RegularSelectors);
				iconPack2RegularSelectors.setVisibility(View.VISIBLE);
				LinearLayout iconPack2ShadyIcons = (LinearLayout) layout.findViewById(R.id.iconPack2ShadyIcons);
				iconPack2ShadyIcons.setVisibility(View.VISIBLE);
				LinearLayout iconPack2ShadySelectors = (LinearLayout) layout.findViewById(R.id.iconPack2ShadySelectors);
				iconPack2ShadySelectors.setVisibility(View.VISIBLE);
				Button iconPack2RegularButton = (Button) layout.findViewById(R.id.iconPack2RegularButton);
				iconPack2RegularButton.setVisibility(View.GONE);
				Button iconPack2ShadyButton = (Button) layout.findViewById(R.id.iconPack2ShadyButton);
				iconPack2ShadyButton.setVisibility(View.GONE);
			}else{
				LinearLayout iconPack2RegularIcons = (LinearLayout) layout.findViewById(R.id.iconPack2RegularIcons);
				iconPack2RegularIcons.setVisibility(View.GONE);
				LinearLayout iconPack2RegularSelectors = (LinearLayout) layout.findViewById(R.id.iconPack2RegularSelectors);
				iconPack2RegularSelectors.setVisibility(View.GONE);
				LinearLayout iconPack2ShadyIcons = (LinearLayout) layout.findViewById(R.id.iconPack2ShadyIcons);
				iconPack2ShadyIcons.setVisibility(View.GONE);
				LinearLayout iconPack2ShadySelectors = (LinearLayout) layout.findViewById(R.id.iconPack2ShadySelectors);
				iconPack2ShadySelectors.setVisibility(View.GONE);
				
				IconPack2ClickListener iconPack2Listener = new IconPack2ClickListener(this);
				Button iconPack2RegularButton = (Button) layout.findViewById(R.id.iconPack2RegularButton);
				iconPack2RegularButton.setVisibility(View.VISIBLE);
				iconPack2RegularButton.setOnClickListener(iconPack2Listener);
				Button iconPack2ShadyButton = (Button) layout.findViewById(R.id.iconPack2ShadyButton);
				iconPack2ShadyButton.setVisibility(View.VISIBLE);
				iconPack2ShadyButton.setOnClickListener(iconPack2Listener);				
			}
			
			// Same logic again for iconPack3, with one IconPack3ClickListener shared by both
			// buttons.
			if(PreferencesCache.getInstance(mContext.getApplicationContext()).preferences.getBoolean("iconPack3",false)){
				LinearLayout iconPack3RegularIcons = (LinearLayout) layout.findViewById(R.id.iconPack3RegularIcons);
				iconPack3RegularIcons.setVisibility(View.VISIBLE);
				LinearLayout iconPack3RegularSelectors = (LinearLayout) layout.findViewById(R.id.iconPack3RegularSelectors);
				iconPack3RegularSelectors.setVisibility(View.VISIBLE);
				LinearLayout iconPack3ShadyIcons = (LinearLayout) layout.findViewById(R.id.iconPack3ShadyIcons);
				iconPack3ShadyIcons.setVisibility(View.VISIBLE);
				LinearLayout iconPack3ShadySelectors = (LinearLayout) layout.findViewById(R.id.iconPack3ShadySelectors);
				iconPack3ShadySelectors.setVisibility(View.VISIBLE);
				Button iconPack3RegularButton = (Button) layout.findViewById(R.id.iconPack3RegularButton);
				iconPack3RegularButton.setVisibility(View.GONE);
				Button iconPack3ShadyButton = (Button) layout.findViewById(R.id.iconPack3ShadyButton);
				iconPack3ShadyButton.setVisibility(View.GONE);
			}else{
				LinearLayout iconPack3RegularIcons = (LinearLayout) layout.findViewById(R.id.iconPack3RegularIcons);
				iconPack3RegularIcons.setVisibility(View.GONE);
				LinearLayout iconPack3RegularSelectors = (LinearLayout) layout.findViewById(R.id.iconPack3RegularSelectors);
				iconPack3RegularSelectors.setVisibility(View.GONE);
				LinearLayout iconPack3ShadyIcons = (LinearLayout) layout.findViewById(R.id.iconPack3ShadyIcons);
				iconPack3ShadyIcons.setVisibility(View.GONE);
				LinearLayout iconPack3ShadySelectors = (LinearLayout) layout.findViewById(R.id.iconPack3ShadySelectors);
				iconPack3ShadySelectors.setVisibility(View.GONE);
				
				IconPack3ClickListener iconPack3Listener = new IconPack3ClickListener(this);
				Button iconPack3RegularButton = (Button) layout.findViewById(R.id.iconPack3RegularButton);
				iconPack3RegularButton.setVisibility(View.VISIBLE);
				iconPack3RegularButton.setOnClickListener(iconPack3Listener);
				Button iconPack3ShadyButton = (Button) layout.findViewById(R.id.iconPack3ShadyButton);
				iconPack3ShadyButton.setVisibility(View.VISIBLE);
				iconPack3ShadyButton.setOnClickListener(iconPack3Listener);				
			}

		}catch(Exception e){
			// A failure at any step skips all the remaining steps, finishes the hosting activity,
			// and then shows the popup with that activity.
			mContext.finish();
			Main.exceptionPopup(mContext, e);
		}
		
		// Returned whether or not the try completed, so after a caught failure the view may be
		// only partly set up.
		return layout; 
	} 
	
}
