/*
 * Fragment for the call-filter settings screen. onCreateView inflates the layout, reads each
 * boolean preference through PreferencesCache, and uses it to pick a status string from
 * ResourcesCache and a green or red background for the matching check image. It then attaches a
 * separate listener object, each built with this fragment, to every check, description toggle,
 * restore radio button and the custom contact save button. Description toggles rely on
 * processDescriptionRow together with slideIn and slideOut to show or hide a row with a sideways
 * slide. Most view fields are package-visible, and the fragment is handed to each listener.
 */
package com.project.memoryerrorthree;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.base.BaseFragment;

public class CallFilters extends BaseFragment {

	/**
	 * Host activity, set at the start of onCreateView; it supplies the application context for
	 * both caches and is finished on failure.
	 */
	FragmentActivity mContext;
	/**
	 * Inflated layout root; onCreateView searches it for every control and returns it.
	 */
	View view;
	TextView silenceText;
	TextView callTerminatorText;
	TextView callMaskText;
	TextView callHistoryFilterText;
	/**
	 * Check images show green for on and red for off, following the preference read in
	 * onCreateView.
	 */
	ImageView silenceCheck;
	ImageView callTerminatorCheck;
	ImageView callMaskCheck;
	ImageView callHistoryFilterCheck;
	ImageView sendToVoicemailCheck;
	/**
	 * Description toggles show the close drawable while their row is shown and the open drawable
	 * after processDescriptionRow starts hiding it.
	 */
	ImageView sendToVoicemailDescriptionToggle;
	ImageView silenceDescriptionToggle;
	ImageView callMaskDescriptionToggle;
	ImageView callTerminatorDescriptionToggle;
	ImageView callHistoryFilterDescriptionToggle;
	/**
	 * Exactly one is set checked in onCreateView: restoreTo false checks sound, true checks
	 * vibration.
	 */
	RadioButton restoreToSoundButton;
	RadioButton restoreToVibrationButton;
	private TextView restoreToSoundText;
	private TextView restoreToVibrationText;
	TextView sendToVoicemailText;
	/**
	 * Its hint shows the saved custom contact name, or the Spam_Call_Blocker string when none is
	 * saved.
	 */
	EditText customContactEditText;
	private Button customContactButton;
	private TextView customContactText;
	ImageView stockNotificationsSuppressionCheck;
	TextView stockNotificationsSuppressionText;
	ImageView missedCallNotificationsSuppressionDescriptionToggle;

	/**
	 * This function toggles the display of the message in the description box
	 * which appears under every call filter
	 */
	final void processDescriptionRow(ImageView descriptionToggle,
			TableRow descriptionRow) {

		// toggle visibility
		if (descriptionRow.getVisibility() == TableRow.GONE) {

			// set visible
			descriptionRow.setVisibility(TableRow.VISIBLE);

			// start animation
			descriptionRow.startAnimation(slideIn());

			// set to close image
			descriptionToggle.setBackgroundResource(R.drawable.close);

		} else {

			// start animation
			descriptionRow.startAnimation(slideOut(descriptionRow));

			// set to open image
			descriptionToggle.setBackgroundResource(R.drawable.open);
		}
	}

	/**
	 * slide in animation for call filter descriptions
	 */
	static Animation slideIn() {
		// Starts one parent width to the right and slides into place over 600 ms, slowing as it
		// goes; with a 480-pixel parent it begins 480 pixels right, and y does not move.
		Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		slide.setDuration(600);
		slide.setInterpolator(new DecelerateInterpolator());
		return slide;
	}

	/**
	 * slide out animation for call filter descriptions
	 */
	static Animation slideOut(View view) {
		// Mirror of slideIn: moves from its place to one parent width right over 500 ms.
		// processDescriptionRow does not set the row GONE itself; the row is passed to the
		// HideOnAnimationEndListener attached here.
		Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		slide.setAnimationListener(new HideOnAnimationEndListener(view));
		slide.setDuration(500);
		slide.setInterpolator(new DecelerateInterpolator());
		return slide;
	}

	/**
	 * Shows the text as a short toast in the given context.
	 */
	void notification(CharSequence text, Context context) {

		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Defines the xml file for the fragment
		view = inflater.inflate(R.layout.callfilters, null);

		// All preference reads and view lookups run inside this try, so any failure reaches the
		// catch below.
		try {

			// Taken before any preference read, because every cache lookup below uses its
			// application context.
			mContext = getActivity();

			/**
			 * The following navigates through the fragment's layout by ID
			 * searching for all of the fragment's options so as to initialize
			 * them based on the current status of their associated
			 * preferences/configurations
			 */

			sendToVoicemailText = (TextView) view
					.findViewById(R.id.sendToVoicemailText);

			// load preferences for allToVoiceMail (boolean)
			Boolean sendToVoicemail = PreferencesCache
					.getInstance(mContext.getApplicationContext()).preferences
					.getBoolean("allToVoiceMail", false);

			// if preference is true
			if (sendToVoicemail) {

				// allToVoiceMail defaults to false, so with no saved value the disabled text
				// shows.
				sendToVoicemailText.setText(ResourcesCache
						.getInstance(mContext.getApplicationContext()).resources
						.getString(R.string.send_to_voicemail_enabled));

				// otherwise if preference is false
			} else {

				sendToVoicemailText.setText(ResourcesCache
						.getInstance(mContext.getApplicationContext()).resources
						.getString(R.string.send_to_voicemail_disabled));
			}

			// initialized EditText inputfield
			customContactEditText = (EditText) view
					.findViewById(R.id.customContactEditText);
			// set hint from shared preferences
			customContactEditText
					.setHint(PreferencesCache
							.getInstance(mContext.getApplicationContext())
							.preferences.getString(
									"customSendToVoicemailContact",
									ResourcesCache
											.getInstance(
													mContext.getApplicationContext()).resources
											.getString(R.string.Spam_Call_Blocker)));
			// set text color
			customContactEditText.setTextColor(Color.BLACK);

			customContactText = (TextView) view
					.findViewById(R.id.customContactText);
			customContactText.setText(ResourcesCache
					.getInstance(mContext.getApplicationContext()).resources
					.getString(R.string.Custom_Dummy_Contact));

			silenceText = (TextView) view.findViewById(R.id.silenceText);

			// set silence text based on current preference
			if (!PreferencesCache
					.getInstance(mContext.getApplicationContext()).preferences
					.getBoolean("silenceCall", false)) {

				// silenceCall defaults to false, so an unset preference shows the off text.
				silenceText.setText(ResourcesCache
						.getInstance(mContext.getApplicationContext()).resources
						.getString(R.string.Incoming_Call_Silence_Off));

			} else {

				silenceText.setText(ResourcesCache
						.getInstance(mContext.getApplicationContext()).resources
						.getString(R.string.Incoming_Call_Silence_On));

			}

			restoreToSoundText = (TextView) view
					.findViewById(R.id.restoreToSoundText);
			restoreToSoundText.setText(ResourcesCache
					.getInstance(mContext.getApplicationContext()).resources
					.getString(R.string.Restore_To_Sound_Mode));

			restoreToVibrationText = (TextView) view
					.findViewById(R.id.restoreToVibrationText);
			restoreToVibrationText.setText(ResourcesCache
					.getInstance(mContext.getApplicationContext()).resources
					.getString(R.string.Restore_To_Vibration_Mode));

			callTerminatorText = (TextView) view.findViewById(R.id.endCallText);

			// set terminator based on current preference
			if (PreferencesCache
					.getInstance(mContext.getApplicationContext()).preferences
					.getBoolean("endCall", false)) {

				// endCall also defaults to false, so the terminator reads as disabled until it is
				// saved as true.
				callTerminatorText.setText(ResourcesCache
						.getInstance(mContext.getApplicationContext()).resources
						.getString(R.string.Call_Terminator_Enabled));

			} else {

				callTerminatorText.setText(ResourcesCache
						.getInstance(mContext.getApplicationContext()).resources
						.getString(R.string.Call_Terminator_Disabled));
			}

			// set call mask based on current preferences
			callMaskText = (TextView) view.findViewById(R.id.callMaskText);

			if (PreferencesCache
					.getInstance(mContext.getApplicationContext()).preferences
					.getBoolean("callMask", false)) {

				callMaskText.setText(ResourcesCache
						.getInstance(mContext.getApplicationContext()).resources
						.getString(R.string.Call_Mask_Enabled));

			} else {

				callMaskText.setText(ResourcesCache
						.getInstance(mContext.getApplicationContext()).resources
						.getString(R.string.Call_Mask_Disabled));
			}

			stockNotificationsSuppressionText = (TextView) view
					.findViewById(R.id.stockNotificationsSuppressionText);

			// Unlike the filters above, stockNotificationsSuppression and callHistoryFilter
			// default to true, so with no saved value both read as on.
			if (PreferencesCache
					.getInstance(mContext.getApplicationContext()).preferences
					.getBoolean("stockNotificationsSuppression", true)) {

				stockNotificationsSuppressionText
						.setText(ResourcesCache
								.getInstance(mContext.getApplicationContext()).resources
								.getString(R.string.Stock_Missed_Call_Notifications_Suppressed));

			} else {

				stockNotificationsSuppressionText
						.setText(ResourcesCache
								.getInstance(mContext.getApplicationContext()).resources
								.getString(R.string.Stock_Missed_Call_Notifications_Allowed));

			}

			callHistoryFilterText = (TextView) view
					.findViewById(R.id.callHistoryFilterText);

			if (PreferencesCache
					.getInstance(mContext.getApplicationContext()).preferences
					.getBoolean("callHistoryFilter", true)) {

				callHistoryFilterText.setText(ResourcesCache
						.getInstance(mContext.getApplicationContext()).resources
						.getString(R.string.Call_History_Filter_Enabled));

			} else {

				callHistoryFilterText.setText(ResourcesCache
						.getInstance(mContext.getApplicationContext()).resources
						.getString(R.string.Call_History_Filter_Disabled));
			}

			// line up all image views with their counter parts (checks,
			// expansions, descriptions) with their respective clicklisteners
			// defined
			callMaskCheck = (ImageView) view.findViewById(R.id.callMaskCheck);
			// Every listener is built with this fragment rather than with the clicked view.
			callMaskCheck.setOnClickListener(new CallMaskToggleListener(this));

			callMaskDescriptionToggle = (ImageView) view
					.findViewById(R.id.callMaskDescriptionToggle);
			callMaskDescriptionToggle
					.setOnClickListener(new CallMaskDescriptionListener(this));

			silenceCheck = (ImageView) view.findViewById(R.id.silenceCheck);
			silenceCheck.setOnClickListener(new SilenceCallListener(this));

			silenceDescriptionToggle = (ImageView) view
					.findViewById(R.id.callSilenceDescriptionToggle);
			silenceDescriptionToggle
					.setOnClickListener(new SilenceDescriptionListener(this));

			// These radio buttons sit in the restore rows, which are shown only while silence is
			// on.
			restoreToSoundButton = (RadioButton) view
					.findViewById(R.id.restoreToSoundButton);
			restoreToSoundButton
					.setOnClickListener(new RestoreToSoundClickListener(this));

			restoreToVibrationButton = (RadioButton) view
					.findViewById(R.id.restoreToVibrationButton);
			restoreToVibrationButton
					.setOnClickListener(new RestoreToVibrationClickListener(
							this));

			stockNotificationsSuppressionCheck = (ImageView) view
					.findViewById(R.id.stockNotificationsSuppressionCheck);
			stockNotificationsSuppressionCheck
					.setOnClickListener(new StockNotificationsListener(this));

			missedCallNotificationsSuppressionDescriptionToggle = (ImageView) view
					.findViewById(R.id.missedCallNotificationsSuppressionDescriptionToggle);
			missedCallNotificationsSuppressionDescriptionToggle
					.setOnClickListener(new MissedCallSuppressionDescriptionListener(
							this));

			callHistoryFilterCheck = (ImageView) view
					.findViewById(R.id.callHistoryFilterCheck);
			callHistoryFilterCheck
					.setOnClickListener(new CallHistoryFilterClickListener(this));

			callHistoryFilterDescriptionToggle = (ImageView) view
					.findViewById(R.id.callHistoryFilterDescriptionToggle);
			callHistoryFilterDescriptionToggle
					.setOnClickListener(new CallHistoryDescriptionToggleListener(
							this));

			sendToVoicemailCheck = (ImageView) view
					.findViewById(R.id.sendToVoicemailCheck);
			sendToVoicemailCheck
					.setOnClickListener(new SendToVoicemailListener(this));

			customContactButton = (Button) view
					.findViewById(R.id.customContactButton);
			customContactButton
					.setOnClickListener(new CustomContactSaveListener(this));

			callTerminatorCheck = (ImageView) view
					.findViewById(R.id.endCallCheck);
			callTerminatorCheck
					.setOnClickListener(new CallTerminatorToggleListener(this));

			callTerminatorDescriptionToggle = (ImageView) view
					.findViewById(R.id.callTerminatorDescriptionToggle);
			callTerminatorDescriptionToggle
					.setOnClickListener(new CallTerminatorDescriptionListener(
							this));

			sendToVoicemailDescriptionToggle = (ImageView) view
					.findViewById(R.id.sendToVoicemailDescriptionToggle);
			sendToVoicemailDescriptionToggle
					.setOnClickListener(new SendToVoicemailDescriptionListener(
							this));

			// initialize settings based on preferences/configurations
			if (PreferencesCache
					.getInstance(mContext.getApplicationContext()).preferences
					.getBoolean("stockNotificationsSuppression", true)) {

				// The check backgrounds repeat the reads above with the same keys and defaults, so
				// each color matches its status text.
				stockNotificationsSuppressionCheck
						.setBackgroundResource(R.drawable.green);

			} else {
				stockNotificationsSuppressionCheck
						.setBackgroundResource(R.drawable.red);
			}

			if (PreferencesCache
					.getInstance(mContext.getApplicationContext()).preferences
					.getBoolean("callHistoryFilter", true)) {

				callHistoryFilterCheck.setBackgroundResource(R.drawable.green);

			} else {
				callHistoryFilterCheck.setBackgroundResource(R.drawable.red);
			}

			if (!PreferencesCache
					.getInstance(mContext.getApplicationContext()).preferences
					.getBoolean("silenceCall", false)) {

				// With silence off, both restore rows are hidden.
				silenceCheck.setBackgroundResource(R.drawable.red);

				TableRow tableRestoreToSound = (TableRow) view
						.findViewById(R.id.restoreToSoundRow);

				tableRestoreToSound.setVisibility(View.GONE);

				TableRow tableRestoreToVibration = (TableRow) view
						.findViewById(R.id.restoreToVibrationRow);

				tableRestoreToVibration.setVisibility(View.GONE);

			} else {

				silenceCheck.setBackgroundResource(R.drawable.green);

				TableRow tableRestoreToSound = (TableRow) view
						.findViewById(R.id.restoreToSoundRow);

				tableRestoreToSound.setVisibility(View.VISIBLE);

				TableRow tableRestoreToVibration = (TableRow) view
						.findViewById(R.id.restoreToVibrationRow);

				tableRestoreToVibration.setVisibility(View.VISIBLE);

			}

			if (!PreferencesCache
					.getInstance(mContext.getApplicationContext()).preferences
					.getBoolean("restoreTo", false)) {

				// restoreTo false, the default, selects sound.
				restoreToSoundButton.setChecked(true);
				restoreToVibrationButton.setChecked(false);

			} else {

				restoreToSoundButton.setChecked(false);
				restoreToVibrationButton.setChecked(true);

			}

			if (!PreferencesCache
					.getInstance(mContext.getApplicationContext()).preferences
					.getBoolean("endCall", false)) {

				callTerminatorCheck.setBackgroundResource(R.drawable.red);

			} else {

				callTerminatorCheck.setBackgroundResource(R.drawable.green);
			}

			if (PreferencesCache
					.getInstance(mContext.getApplicationContext()).preferences
					.getBoolean("allToVoiceMail", false)) {

				sendToVoicemailCheck.setBackgroundResource(R.drawable.green);
			} else {
				sendToVoicemailCheck.setBackgroundResource(R.drawable.red);
			}

			if (PreferencesCache
					.getInstance(mContext.getApplicationContext()).preferences
					.getBoolean("callMask", false)) {

				callMaskCheck.setBackgroundResource(R.drawable.green);
			} else {
				callMaskCheck.setBackgroundResource(R.drawable.red);
			}

		} catch (Exception e) {

			// Any failure while setting up finishes the host activity and shows the exception
			// popup; the partly set-up view is still returned.
			mContext.finish();
			Main.exceptionPopup(mContext, e);

		}

		return view;
	}

	/**
	 * Returns s with every occurrence of c removed, adding kept characters one at a time;
	 * removeChar("1-800", '-') gives "1800", an empty s gives an empty result, and a null s
	 * throws.
	 */
	public String removeChar(String s, char c) {

		String r = "";

		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) != c)
				r += s.charAt(i);
		}
		return r;
	}

}
