/*
 * Exercises the Call Filters page of Main end to end under Robolectric. Each test writes
 * preferences, starts the activity on page 0 and clicks views by id. It then checks the stored
 * preferences, the shown text and each switch's background drawable. Send-to-voicemail also writes
 * to the system contacts provider, which a test replaces with SystemContacts to capture every
 * write. freshPreferences resets the shared cache, the executor and the fake before each test, so
 * no state carries over.
 */
package com.project.memoryerrorthree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContacts;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.project.cache.PreferencesCache;
import com.project.database.ContactsUris;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallFiltersTest
{
	/** Stands for the phone's contacts: keeps each write (op, uri, values), or refuses all of them. */
	public static class SystemContacts extends ContentProvider
	{
		/**
		 * Static because Robolectric creates the provider instance itself; tests read the writes
		 * through the class.
		 */
		static final List<ContentValues> writes = new ArrayList<ContentValues>();
		static boolean refuse;

		private int keep(String op, Uri uri, ContentValues values, String[] args)
		{
			// Copies the values so later changes by the caller do not alter the record. It adds an
			// op key built from the operation, the path and the first selection argument only,
			// such as "delete /raw_contacts Bobs blocker".
			ContentValues write = values == null ? new ContentValues() : new ContentValues(values);
			write.put("op", op + " " + uri.getPath() + (args == null ? "" : " " + args[0]));
			writes.add(write);
			// With refuse set, every write is still recorded but reports no rows changed.
			return refuse ? 0 : 1;
		}

		@Override public boolean onCreate() { return true; }
		/**
		 * The new URI's id is the count of writes so far, so a test's first insert returns id 1,
		 * which the later RAW_CONTACT_ID checks expect; a refused insert returns null.
		 */
		@Override public Uri insert(Uri uri, ContentValues values) { return keep("insert", uri, values, null) == 0 ? null : ContentUris.withAppendedId(uri, writes.size()); }
		@Override public int update(Uri uri, ContentValues values, String where, String[] args) { return keep("update", uri, values, args); }
		@Override public int delete(Uri uri, String where, String[] args) { return keep("delete", uri, null, args); }
		/**
		 * Queries answer null, so code reading the system contacts gets no cursor.
		 */
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri uri) { return null; }
	}

	private Main main;
	/**
	 * The same preferences file the page reads, so values written here are the ones it shows.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("preferences.xml", 0);

	@Before
	public void freshPreferences()
	{
		// the cache is a static singleton; let it open this test's preferences
		PreferencesCache.getInstance(RuntimeEnvironment.getApplication()).release();
		// background tasks run in place, so none outlives its test
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		SystemContacts.writes.clear();
		SystemContacts.refuse = false;
		// a returning user: no first-run or update popups over the page
		prefs.edit().putBoolean("first_run", false).putBoolean("popup277", true).commit();
	}

	/** Starts Main and turns to the Call Filters page. */
	private void start()
	{
		// Page 0 of the pager is the Call Filters page; idling one second lets its views and any
		// posted work settle.
		main = Robolectric.buildActivity(Main.class).setup().get();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(0);
		idle();
	}

	private void idle()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private void click(int id)
	{
		main.findViewById(id).performClick();
		idle();
	}

	private String text(int id)
	{
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private String string(int id)
	{
		return main.getString(id);
	}

	/** The drawable resource the view's background was made from (green, red, open, close). */
	private int background(int id)
	{
		return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/**
	 * Inserts a contact into the app's own provider; an empty number counts as a missing one,
	 * which send-to-voicemail skips.
	 */
	private void addContact(String cellphone, String otherPhone)
	{
		ContentValues values = new ContentValues();
		values.put("Name", "Bob");
		values.put("Cellphone", cellphone);
		values.put("OtherPhone", otherPhone);
		values.put("StarColor", "red");
		values.put("PhotoPath", "");
		RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsUris.contactsContentUri, values);
	}

	@Test
	public void pageShowsEverySettingFromPreferences()
	{
		// endCall and stockNotificationsSuppression are not written here: the terminator shows
		// disabled, while suppression shows on even though callHistoryFilter is false.
		prefs.edit().putBoolean("allToVoiceMail", true).putBoolean("silenceCall", true).putBoolean("restoreTo", true)
				.putBoolean("callMask", true).putBoolean("callHistoryFilter", false).commit();
		start();
		assertEquals(string(R.string.send_to_voicemail_enabled), text(R.id.sendToVoicemailText));
		assertEquals(R.drawable.green, background(R.id.sendToVoicemailCheck));
		assertEquals(string(R.string.Incoming_Call_Silence_On), text(R.id.silenceText));
		assertEquals(R.drawable.green, background(R.id.silenceCheck));
		assertEquals(View.VISIBLE, main.findViewById(R.id.restoreToVibrationRow).getVisibility());
		// restoreTo true selects the vibration choice, and its row is visible because silenceCall
		// is on.
		assertTrue(((RadioButton) main.findViewById(R.id.restoreToVibrationButton)).isChecked());
		assertEquals(string(R.string.Call_Terminator_Disabled), text(R.id.endCallText));
		assertEquals(R.drawable.red, background(R.id.endCallCheck));
		assertEquals(string(R.string.Call_Mask_Enabled), text(R.id.callMaskText));
		assertEquals(R.drawable.green, background(R.id.callMaskCheck));
		assertEquals(string(R.string.Stock_Missed_Call_Notifications_Suppressed), text(R.id.stockNotificationsSuppressionText));
		assertEquals(R.drawable.green, background(R.id.stockNotificationsSuppressionCheck));
		assertEquals(string(R.string.Call_History_Filter_Disabled), text(R.id.callHistoryFilterText));
		assertEquals(R.drawable.red, background(R.id.callHistoryFilterCheck));
		// With no custom contact name stored, the name field's hint is the default string.
		assertEquals(string(R.string.Spam_Call_Blocker), ((EditText) main.findViewById(R.id.customContactEditText)).getHint().toString());
	}

	@Test
	public void sendToVoicemailWritesTheNamedSystemContactAndRemovesIt()
	{
		// Routes the system contacts authority to SystemContacts for this test only.
		Robolectric.setupContentProvider(SystemContacts.class, ContactsContract.AUTHORITY);
		// One contact has only a cellphone and one has only another phone: two numbers to copy and
		// two empty ones to skip.
		addContact("5551234", "");
		addContact("", "5559876");
		start();
		EditText name = (EditText) main.findViewById(R.id.customContactEditText);
		name.setText("Bob's blocker");
		click(R.id.customContactButton);
		// The apostrophe is removed before the name is stored and shown as the hint.
		assertEquals("Bobs blocker", prefs.getString("customSendToVoicemailContact", null));
		assertEquals("Bobs blocker", name.getHint().toString());
		assertEquals(string(R.string.dummy_contact_set), ShadowToast.getTextOfLatestToast());

		click(R.id.sendToVoicemailCheck);
		assertTrue(prefs.getBoolean("allToVoiceMail", false));
		assertEquals(R.drawable.green, background(R.id.sendToVoicemailCheck));
		assertEquals(string(R.string.send_to_voicemail_enabled), text(R.id.sendToVoicemailText));
		List<ContentValues> writes = SystemContacts.writes;
		// Four writes in order: the raw contact flagged for voicemail, its display name, then one
		// phone row per non-empty number. All of them are tied to raw contact 1, from the fake's
		// first insert.
		assertEquals(4, writes.size());
		assertEquals("insert /raw_contacts", writes.get(0).getAsString("op"));
		assertEquals(1, (int) writes.get(0).getAsInteger(RawContacts.SEND_TO_VOICEMAIL));
		assertEquals("Bobs blocker", writes.get(1).getAsString(StructuredName.DISPLAY_NAME));
		assertEquals(1, (long) writes.get(1).getAsLong(StructuredName.RAW_CONTACT_ID));
		assertEquals("5551234", writes.get(2).getAsString(Phone.NUMBER));
		assertEquals("5559876", writes.get(3).getAsString(Phone.NUMBER));
		assertEquals(1, (long) writes.get(3).getAsLong(Phone.RAW_CONTACT_ID));

		// while it is on, a new name, the call terminator and the call mask are refused
		name.setText("Other");
		click(R.id.customContactButton);
		assertEquals("Bobs blocker", prefs.getString("customSendToVoicemailContact", null));
		assertEquals(string(R.string.Disable_Send_To_Voicemail_First), ShadowToast.getTextOfLatestToast());
		click(R.id.endCallCheck);
		click(R.id.callMaskCheck);
		// Neither click turns its switch on while send-to-voicemail is on.
		assertFalse(prefs.getBoolean("endCall", false) || prefs.getBoolean("callMask", false));

		// Cleared so the indexes below count only the writes made by turning the feature off.
		writes.clear();
		click(R.id.sendToVoicemailCheck);
		assertFalse(prefs.getBoolean("allToVoiceMail", true));
		assertEquals(R.drawable.red, background(R.id.sendToVoicemailCheck));
		// Turning off first clears the flag on contacts matched by the stored name, then deletes
		// the raw contact by that name; no dialog follows a successful removal.
		assertEquals("update /contacts Bobs blocker", writes.get(0).getAsString("op"));
		assertEquals(0, (int) writes.get(0).getAsInteger(RawContacts.SEND_TO_VOICEMAIL));
		assertEquals("delete /raw_contacts Bobs blocker", writes.get(1).getAsString("op"));
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	@Test
	public void refusingSystemContactsGiveTheErrorToastThenTheActionRequiredDialog()
	{
		Robolectric.setupContentProvider(SystemContacts.class, ContactsContract.AUTHORITY);
		// Every system write now reports failure.
		SystemContacts.refuse = true;
		start();
		click(R.id.sendToVoicemailCheck);
		// The first failed attempt gives only a toast; the second brings the action-required
		// dialog, whose positive button dismisses it.
		assertEquals(string(R.string.Error_Please_Try_Again), ShadowToast.getTextOfLatestToast());
		click(R.id.sendToVoicemailCheck);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(string(R.string.action_required), shadowOf(dialog).getTitle().toString());
		assertEquals(string(R.string.stvmar1), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void callTerminatorAndMaskToggleAndKeepSendToVoicemailOff()
	{
		start();
		click(R.id.endCallCheck);
		assertTrue(prefs.getBoolean("endCall", false));
		assertEquals(R.drawable.green, background(R.id.endCallCheck));
		assertEquals(string(R.string.Call_Terminator_Enabled), text(R.id.endCallText));
		// With the call terminator on, send-to-voicemail is refused with a toast and stays off.
		click(R.id.sendToVoicemailCheck);
		assertFalse(prefs.getBoolean("allToVoiceMail", false));
		assertEquals(string(R.string.Please_Disable_Call_Terminator_And_Mask), ShadowToast.getTextOfLatestToast());
		click(R.id.endCallCheck);
		assertFalse(prefs.getBoolean("endCall", true));
		assertEquals(R.drawable.red, background(R.id.endCallCheck));
		assertEquals(string(R.string.Call_Terminator_Disabled), text(R.id.endCallText));

		// With the terminator off again, the call mask toggles on and off on its own.
		click(R.id.callMaskCheck);
		assertTrue(prefs.getBoolean("callMask", false));
		assertEquals(R.drawable.green, background(R.id.callMaskCheck));
		assertEquals(string(R.string.Call_Mask_Enabled), text(R.id.callMaskText));
		click(R.id.callMaskCheck);
		assertFalse(prefs.getBoolean("callMask", true));
		assertEquals(R.drawable.red, background(R.id.callMaskCheck));
	}

	@Test
	public void silenceShowsTheRestoreModesWhichStoreTheChoice()
	{
		start();
		// The restore choices are hidden while silence is off, which it is until the first click.
		assertEquals(View.GONE, main.findViewById(R.id.restoreToSoundRow).getVisibility());
		click(R.id.silenceCheck);
		assertTrue(prefs.getBoolean("silenceCall", false));
		assertEquals(R.drawable.green, background(R.id.silenceCheck));
		assertEquals(string(R.string.Incoming_Call_Silence_On), text(R.id.silenceText));
		assertEquals(View.VISIBLE, main.findViewById(R.id.restoreToSoundRow).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.restoreToVibrationRow).getVisibility());

		// restoreTo stores the choice as a boolean, true for vibration and false for sound, and
		// the two radio buttons exclude each other.
		click(R.id.restoreToVibrationButton);
		assertTrue(prefs.getBoolean("restoreTo", false));
		assertFalse(((RadioButton) main.findViewById(R.id.restoreToSoundButton)).isChecked());
		click(R.id.restoreToSoundButton);
		assertFalse(prefs.getBoolean("restoreTo", true));
		assertFalse(((RadioButton) main.findViewById(R.id.restoreToVibrationButton)).isChecked());

		click(R.id.silenceCheck);
		assertFalse(prefs.getBoolean("silenceCall", true));
		assertEquals(R.drawable.red, background(R.id.silenceCheck));
		assertEquals(View.GONE, main.findViewById(R.id.restoreToSoundRow).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.restoreToVibrationRow).getVisibility());
	}

	@Test
	public void callHistoryFilterWarnsOnTheWayOffAndGatesMissedCallSuppression()
	{
		start();
		// The filter starts on, so the first click is the way off and asks first; the negative
		// button leaves it on.
		click(R.id.callHistoryFilterCheck);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(string(R.string.Call_History_Filter_Warning), shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(prefs.getBoolean("callHistoryFilter", true));
		click(R.id.callHistoryFilterCheck);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming with the positive button turns the filter off and also switches missed-call
		// suppression off.
		idle();
		assertFalse(prefs.getBoolean("callHistoryFilter", true));
		assertFalse(prefs.getBoolean("stockNotificationsSuppression", true));
		assertEquals(R.drawable.red, background(R.id.callHistoryFilterCheck));
		assertEquals(string(R.string.Call_History_Filter_Disabled), text(R.id.callHistoryFilterText));
		assertEquals(R.drawable.red, background(R.id.stockNotificationsSuppressionCheck));
		assertEquals(string(R.string.Stock_Missed_Call_Notifications_Allowed), text(R.id.stockNotificationsSuppressionText));

		// Suppression depends on the filter: with the filter off, the click gives a toast and
		// changes nothing.
		click(R.id.stockNotificationsSuppressionCheck);
		assertEquals("Call History Filter Must be Enabled", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs.getBoolean("stockNotificationsSuppression", true));

		// Turning the filter back on needs no confirmation, and suppression can then be turned on.
		click(R.id.callHistoryFilterCheck);
		assertTrue(prefs.getBoolean("callHistoryFilter", false));
		assertEquals(R.drawable.green, background(R.id.callHistoryFilterCheck));
		assertEquals(string(R.string.Call_History_Filter_Enabled), text(R.id.callHistoryFilterText));
		click(R.id.stockNotificationsSuppressionCheck);
		assertTrue(prefs.getBoolean("stockNotificationsSuppression", false));
		assertEquals(R.drawable.green, background(R.id.stockNotificationsSuppressionCheck));
		assertEquals(string(R.string.Stock_Missed_Call_Notifications_Suppressed), text(R.id.stockNotificationsSuppressionText));
	}

	@Test
	public void eachDescriptionRowOpensAndClosesFromItsToggle()
	{
		start();
		// Each pair is a toggle view and the row it shows or hides; the toggle's background swaps
		// between the close and open drawables.
		int[][] toggleAndRow = {
				{R.id.sendToVoicemailDescriptionToggle, R.id.send_to_voicemail_description_row},
				{R.id.callSilenceDescriptionToggle, R.id.call_silence_description_row},
				{R.id.callTerminatorDescriptionToggle, R.id.call_terminator_description_row},
				{R.id.callMaskDescriptionToggle, R.id.call_mask_description_row},
				{R.id.missedCallNotificationsSuppressionDescriptionToggle, R.id.missed_call_notifications_suppression_description_row},
				{R.id.callHistoryFilterDescriptionToggle, R.id.call_history_filter_description_row}};
		for (int[] pair : toggleAndRow)
		{
			click(pair[0]);
			assertEquals(View.VISIBLE, main.findViewById(pair[1]).getVisibility());
			assertEquals(R.drawable.close, background(pair[0]));
			click(pair[0]);
			assertEquals(View.GONE, main.findViewById(pair[1]).getVisibility());
			assertEquals(R.drawable.open, background(pair[0]));
		}
	}
}
