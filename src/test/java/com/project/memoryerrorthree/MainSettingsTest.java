/*
 * Robolectric tests of Main's settings page and of the backup, restore, reset, mail export and
 * icon-pack jobs that the page starts. Before each test, fresh() drops the static caches so they
 * bind to the new application, and forces AsyncTask work to run on the calling thread, so one
 * click plus a looper drain completes a whole job. open() builds Main and drains the looper. bg
 * turns a view's background into the drawable resource id it was inflated from, so on/off states
 * compare against R.drawable.red and R.drawable.green. started drains the application's queue of
 * started activities and returns the last match. Tests change preferences, reopen Main, tap views
 * and assert on preferences, backgrounds, visibility and toasts.
 */
package com.project.memoryerrorthree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.media.RingtoneManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The Settings page (pager page 2 of Main) and the backup, restore, reset, export and icon-pack jobs. */
@RunWith(RobolectricTestRunner.class)
public class MainSettingsTest
{
	private final Context app = RuntimeEnvironment.getApplication();
	private SharedPreferences prefs;
	private Main main;

	@Before
	public void fresh()
	{
		// The caches are static, while every test has a new application
		PreferencesCache.getInstance(app).release();
		ResourcesCache.getInstance(app).release();
		// The preferences are fetched after release() so that they belong to this test's
		// application.
		prefs = PreferencesCache.getInstance(app).preferences;
		// Runnable::run executes each background task at once on the calling thread, so the
		// post-execute work is already queued when idle() runs.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private void open()
	{
		main = Robolectric.buildActivity(Main.class).setup().get();
		idle();
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View view(int id)
	{
		return main.findViewById(id);
	}

	private void click(int id)
	{
		view(id).performClick();
		idle();
	}

	private String text(int id)
	{
		return ((TextView) view(id)).getText().toString();
	}

	private int bg(int id)
	{
		Drawable background = view(id).getBackground();
		// A view with no background reports 0, so bg(id) == 0 means an unmarked view; an icon slot
		// that is not selected is one example.
		return background == null ? 0 : shadowOf(background).getCreatedFromResId();
	}

	private int shown(int id)
	{
		return view(id).getVisibility();
	}

	private void toast(int string)
	{
		assertEquals(app.getString(string), ShadowToast.getTextOfLatestToast());
	}

	private static void press(int button)
	{
		// press always acts on the most recent AlertDialog, so it must follow the tap that opened
		// that dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	/** The last started activity whose class or action is the one given, or null. */
	private static Intent started(String classOrAction)
	{
		Intent found = null;
		// Each call to getNextStartedActivity removes one intent, so this loop empties the queue;
		// a later call sees only activities started after this one. A match is made on either the
		// action or the component class name.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
			if (classOrAction.equals(i.getAction()) || i.getComponent() != null && i.getComponent().getClassName().equals(classOrAction))
				found = i;
		return found;
	}

	private void addContact()
	{
		ContentValues contact = new ContentValues();
		// Columns and values are parallel arrays; the contact is inserted without an id, so the
		// provider assigns one.
		String[] columns = {"Name", "Cellphone", "OtherPhone", "Address", "City", "State", "Zip", "StarColor"};
		String[] values = {"Ann Lee", "5551234", "", "12 Main St", "Springfield", "IL", "62701", "red"};
		for (int i = 0; i < columns.length; i++)
			contact.put(columns[i], values[i]);
		app.getContentResolver().insert(ContactsUris.contactsContentUri, contact);
	}

	@Test
	public void pageShowsTheStoredSettingsWithMatchingLabelsAndChecks()
	{
		open();
		assertEquals(app.getString(R.string.additional_sms_security_disabled), text(R.id.additionalSMSSecurityText));
		// With the preferences a fresh test starts from, additional SMS security shows red and
		// off, filtering shows green, and only the first regular icon slot and the first shady
		// icon slot are marked.
		assertEquals(R.drawable.red, bg(R.id.additionalSMSSecurityCheck));
		assertEquals(R.drawable.green, bg(R.id.enableDisableCheck));
		assertEquals(View.GONE, shown(R.id.dummyTextRow));
		assertEquals(R.drawable.dividergreenhorizontal, bg(R.id.customNotificationIconSelection2));
		assertEquals(R.drawable.dividergreenhorizontal, bg(R.id.customShadyNotificationIconSelection3_2));
		assertEquals(View.VISIBLE, shown(R.id.iconPack1RegularButton));
		assertEquals(View.GONE, shown(R.id.iconPack1RegularIcons));

		// The values are committed before open() is called again, so the new Main reads them while
		// it builds the page.
		prefs.edit().putBoolean("additional_sms_security", true).putString("dummyText", "on").putBoolean("customNotificationIcon", false)
				.putInt("notificationIcon", 7).putString("recoveryPhrase", "blue moon").commit();
		open();
		assertEquals(app.getString(R.string.additional_sms_security_enabled), text(R.id.additionalSMSSecurityText));
		assertEquals(R.drawable.green, bg(R.id.additionalSMSSecurityCheck));
		assertEquals(View.VISIBLE, shown(R.id.dummyTextRow));
		// With "customNotificationIcon" false, both icon grids are hidden even though a slot is
		// stored.
		assertEquals(View.GONE, shown(R.id.regularIconRow));
		assertEquals(View.GONE, shown(R.id.shadyIconRow));
		// "notificationIcon" = 7 marks slot 7: (7-1)/4+1 = row 2 and (7-1)%4+1 = column 3, giving
		// the suffix 2_3; slot 2 is then unmarked.
		assertEquals(R.drawable.dividergreenhorizontal, bg(R.id.customNotificationIconSelection2_3));
		assertEquals(0, bg(R.id.customNotificationIconSelection2));
		// A stored recovery phrase is shown as the hint, not as text in the field.
		assertEquals("blue moon", ((EditText) view(R.id.recoveryPhrase)).getHint().toString());
	}

	@Test
	public void filteringOffAfterItsWarningTurnsTheDependentsOffAndRefusesThem()
	{
		open();
		// Additional security is turned on first, so the test can show that confirming the
		// filtering warning also turns it off.
		click(R.id.additionalSMSSecurityCheck);
		assertTrue(prefs.getBoolean("additional_sms_security", false));
		click(R.id.enableDisableCheck);
		assertEquals(app.getString(R.string.Disable_Filtering_Warning), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("off", prefs.getString("enableDisable", "on"));
		assertFalse(prefs.getBoolean("additional_sms_security", true));
		assertFalse(prefs.getBoolean("enableDisableMMSService", true));
		assertEquals(R.drawable.red, bg(R.id.additionalSMSSecurityCheck));
		assertEquals(R.drawable.red, bg(R.id.enableDisableMMSServiceCheck));

		// While filtering is off, both dependent toggles refuse to change and show the same toast.
		click(R.id.additionalSMSSecurityCheck);
		click(R.id.enableDisableMMSServiceCheck);
		assertFalse(prefs.getBoolean("additional_sms_security", true) || prefs.getBoolean("enableDisableMMSService", true));
		toast(R.string.please_enable_sms_mms_first);

		// Turning filtering back on needs no confirmation; turning MMS off does, hence the press
		// after the second tap.
		click(R.id.enableDisableCheck);
		assertEquals("on", prefs.getString("enableDisable", "off"));
		click(R.id.enableDisableMMSServiceCheck);
		assertTrue(prefs.getBoolean("enableDisableMMSService", false));
		click(R.id.enableDisableMMSServiceCheck);
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(prefs.getBoolean("enableDisableMMSService", true));
	}

	@Test
	public void eachToggleFlipsItsSettingCheckAndLabel()
	{
		open();
		int[] checks = {R.id.dialerKillerCheck, R.id.globalRegularContactNotificationsCheck, R.id.globalShadyContactNotificationsCheck,
				R.id.regularContactNotificationsSoundCheck, R.id.regularContactNotificationsVibrationCheck, R.id.shadyContactNotificationsSoundCheck,
				R.id.shadyContactNotificationsVibrationCheck, R.id.shadyNotificationLedCheck, R.id.regularNotificationLedCheck,
				R.id.disableRegularNotificationTextCheck, R.id.disableRegularNotificationBodyCheck, R.id.missedCallNotificationsCheck};
		// The keys line up with checks by index; every listed setting is expected to start true,
		// since the first tap must store false.
		String[] keys = {"dialerkiller", "globalJustNonBlacklistNotifications", "globalJustBlacklistNotifications", "globalSounds",
				"globalVibration", "blacklistSounds", "blacklistVibration", "shadyNotificationLed", "regularNotificationLed",
				"disableRegularNotificationTextText", "disableRegularNotificationBodyText", "missedCallNotifications"};
		for (int i = 0; i < checks.length; i++)
		{
			// The label is taken to be the second child of the row that holds the check, and its
			// text must differ between the on and off states.
			TextView label = (TextView) ((ViewGroup) view(checks[i]).getParent()).getChildAt(1);
			String on = label.getText().toString();
			click(checks[i]);
			assertFalse(keys[i], prefs.getBoolean(keys[i], true));
			assertEquals(keys[i], R.drawable.red, bg(checks[i]));
			assertNotEquals(keys[i], on, label.getText().toString());
			if (checks[i] == R.id.globalShadyContactNotificationsCheck)
				assertEquals(R.drawable.silence_selected, bg(R.id.silence));
			click(checks[i]);
			assertTrue(keys[i], prefs.getBoolean(keys[i], false));
			assertEquals(keys[i], R.drawable.green, bg(checks[i]));
			assertEquals(keys[i], on, label.getText().toString());
		}
		assertEquals(R.drawable.silence, bg(R.id.silence));

		click(R.id.dummyCheck);
		assertEquals("on", prefs.getString("dummyText", "off"));
		assertEquals(View.VISIBLE, shown(R.id.dummyTextRow));
		click(R.id.dummyCheck);
		// The dummy row hides only after posted delayed work, so the looper is advanced one second
		// before the row is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("off", prefs.getString("dummyText", "on"));
		assertEquals(View.GONE, shown(R.id.dummyTextRow));
	}

	@Test
	public void customSoundsComeFromTheRingtonePickerAndACancelledPickFallsBack()
	{
		open();
		// Turning a custom sound on stores true right away and starts the system ringtone picker
		// for a result.
		click(R.id.customNotificationSoundCheck);
		assertTrue(prefs.getBoolean("customNotificationSoundOnOff", false));
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, pick.intent.getAction());
		Uri tone = Uri.parse("content://media/internal/audio/media/7");
		// The picked URI is stored as its string form under "notificationSound".
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
		idle();
		assertEquals(tone.toString(), prefs.getString("notificationSound", null));

		click(R.id.customNotificationSound2Check);
		pick = shadowOf(main).getNextStartedActivityForResult();
		// A cancelled pick with no data turns the option back off and stores the system default
		// ringtone URI instead.
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		idle();
		assertFalse(prefs.getBoolean("customNotificationSound2OnOff", true));
		assertEquals("content://settings/system/ringtone", prefs.getString("notificationSound2", null));
		assertEquals(R.drawable.red, bg(R.id.customNotificationSound2Check));
		assertEquals(app.getString(R.string.Custom_Regular_Contact_Notification_Sound_Default), text(R.id.customNotificationSoundText2));
	}

	@Test
	public void customLedColoursAreConfirmedThenPickedFromTheList()
	{
		open();
		// Each LED option asks for confirmation first and then shows a colour list; item 1 stores
		// "Red" and item 3 stores "Yellow".
		click(R.id.customShadyLedColorCheck);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(prefs.getBoolean("customShadyLedColor", false));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		idle();
		assertEquals("Red", prefs.getString("shadyLedColor", null));

		click(R.id.customRegularLedColorCheck);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(R.drawable.green, bg(R.id.customRegularLedColorCheck));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		idle();
		assertEquals("Yellow", prefs.getString("regularLedColor", null));
		// Turning the option off opens no dialog, so no press follows.
		click(R.id.customRegularLedColorCheck);
		assertFalse(prefs.getBoolean("customRegularLedColor", true));
	}

	private int slot(String grid, String part, int slot)
	{
		// Slots count from 1 in rows of four, and the first row has no row prefix. For example
		// slot 3 gives "<grid><part>3", and slot 7 gives "<grid><part>2_3".
		int row = (slot - 1) / 4 + 1, column = (slot - 1) % 4 + 1;
		return main.getResources().getIdentifier(grid + part + (row == 1 ? "" + column : row + "_" + column), "id", main.getPackageName());
	}

	@Test
	public void iconSlotsMarkTheTappedSlotAndStoreItsNumber()
	{
		open();
		for (String grid : new String[] {"customNotificationIcon", "customShadyNotificationIcon"})
			for (int n = 1; n <= 24; n++)
			{
				// Each grid has 24 slots; a tap stores the slot number under the grid's own key
				// and marks only that slot's Selection view.
				click(slot(grid, "", n));
				assertEquals(grid + n, n, prefs.getInt(grid.contains("Shady") ? "shadyNotificationIcon" : "notificationIcon", 0));
				for (int other = 1; other <= 24; other++)
					assertEquals(grid + n, other == n ? R.drawable.dividergreenhorizontal : 0, bg(slot(grid, "Selection", other)));
			}

		// Turning custom icons off hides both grids after a delay; turning them on again shows
		// them without one.
		click(R.id.customNotificationIconCheck);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(prefs.getBoolean("customNotificationIcon", true));
		assertEquals(View.GONE, shown(R.id.regularIconRow));
		assertEquals(View.GONE, shown(R.id.shadyIconRow));
		click(R.id.customNotificationIconCheck);
		assertEquals(View.VISIBLE, shown(R.id.shadyIconRow));
	}

	@Test
	public void savedTextsBecomeTheHintsAndAnEmptyRecoveryPhraseDisablesIt()
	{
		open();
		// The five arrays line up by index: field, save button, preference key and expected toast.
		int[] fields = {R.id.customNotificationTextTitle, R.id.customNotificationTextBody, R.id.customDummyTextTitle, R.id.customDummyTextBody, R.id.recoveryPhrase};
		int[] buttons = {R.id.customNotificationTitleButton, R.id.customNotificationBodyButton, R.id.customDummyTitleButton, R.id.customDummyBodyButton, R.id.recoveryPhraseButton};
		String[] keys = {"customNotificationTextTitle", "customNotificationTextBody", "customDummyTextTitle", "customDummyTextBody", "recoveryPhrase"};
		int[] toasts = {R.string.Title_Set, R.string.Body_Set, R.string.Title_Set, R.string.Body_Set, R.string.Recovery_Phrase_Set};
		for (int i = 0; i < fields.length; i++)
		{
			EditText field = (EditText) view(fields[i]);
			field.setText("text " + i);
			click(buttons[i]);
			assertEquals("text " + i, prefs.getString(keys[i], null));
			// A saved text clears the field and becomes its hint, so the tap after the loop finds
			// an empty recovery field and stores "".
			assertEquals("", field.getText().toString());
			assertEquals("text " + i, field.getHint().toString());
			toast(toasts[i]);
		}
		click(R.id.recoveryPhraseButton);
		assertEquals("", prefs.getString("recoveryPhrase", null));
		toast(R.string.Recovery_Phrase_Disabled);
	}

	@Test
	public void backupZipsTheAppDataAndRestorePutsItBack() throws Exception
	{
		open();
		addContact();
		// External storage is not mounted yet, so backup stops with the unavailable-card toast.
		click(R.id.backupContactList);
		toast(R.string.Your_SD_Card_Is_Unavailable);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The backup always goes to this file; restore reports no backup when the file is missing
		// and reports an incompatible backup when the zip lacks the expected entries.
		File zip = new File(Environment.getExternalStorageDirectory(), "nadareally.zip");
		zip.getParentFile().mkdirs();
		click(R.id.restoreContactList);
		toast(R.string.No_Backup_Available);
		try (ZipOutputStream other = new ZipOutputStream(new FileOutputStream(zip)))
		{
			other.putNextEntry(new ZipEntry("notes.txt"));
		}
		click(R.id.restoreContactList);
		toast(R.string.shady_two_backups_not_compatible);

		click(R.id.dialerKillerCheck);
		// a name in two folders is kept apart, and each goes back to its own folder
		File note = new File(app.getFilesDir(), "notes.txt"), cached = new File(app.getCacheDir(), "notes.txt");
		Files.write(note.toPath(), "kept".getBytes());
		Files.write(cached.toPath(), "cached".getBytes());
		// After confirmation Main finishes and starts BackupContactListActivity; the test builds
		// that activity from the captured intent, and the job then restarts Main.
		click(R.id.backupContactList);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
		Robolectric.buildActivity(BackupContactListActivity.class, started(BackupContactListActivity.class.getName())).setup();
		idle();
		toast(R.string.Backup_Successful);
		assertNotNull(started(Main.class.getName()));
		// The preferences file sits in shared_prefs beside the files folder in the app data
		// directory, under the name shown here.
		File prefsFile = new File(app.getFilesDir().getParent(), "shared_prefs/preferences.xml.xml");
		byte[] saved = Files.readAllBytes(prefsFile.toPath());
		try (ZipFile backup = new ZipFile(zip))
		{
			// Entries are stored with paths relative to the app data directory, such as
			// databases/contacts.db.
			assertNotNull(backup.getEntry("databases/contacts.db"));
			assertNotNull(backup.getEntry("shared_prefs/preferences.xml.xml"));
		}
		// Changing one file and deleting the other after the backup proves that restore writes
		// both back into their own folders.
		Files.write(note.toPath(), "changed".getBytes());
		cached.delete();

		open();
		click(R.id.dialerKillerCheck);
		assertNotEquals(new String(saved), new String(Files.readAllBytes(prefsFile.toPath())));
		click(R.id.restoreContactList);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
		Robolectric.buildActivity(RestoreContactListActivity.class, started(RestoreContactListActivity.class.getName())).setup();
		idle();
		toast(R.string.Restore_Successful);
		assertNotNull(started(Main.class.getName()));
		assertEquals(new String(saved), new String(Files.readAllBytes(prefsFile.toPath())));
		assertEquals("kept", new String(Files.readAllBytes(note.toPath())));
		assertEquals("cached", new String(Files.readAllBytes(cached.toPath())));
	}

	@Test
	public void backupAndRestoreReportAFileTheyCouldNotTake() throws Exception
	{
		// Main is never opened here; each job activity is built directly, as its intent would
		// start it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File zip = new File(Environment.getExternalStorageDirectory(), "nadareally.zip");
		zip.getParentFile().mkdirs();
		// a file whose data is gone cannot be read
		Files.createSymbolicLink(new File(app.getFilesDir(), "gone.txt").toPath(), new File(app.getFilesDir(), "missing").toPath());
		Robolectric.buildActivity(BackupContactListActivity.class).setup();
		idle();
		// A failed backup reports something other than success and does not restart Main.
		assertNotEquals(app.getString(R.string.Backup_Successful), ShadowToast.getTextOfLatestToast());
		assertEquals(null, started(Main.class.getName()));

		// an entry whose data is damaged
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
		{
			out.putNextEntry(new ZipEntry("files/notes.txt"));
			out.write("a note".getBytes());
		}
		try (RandomAccessFile damage = new RandomAccessFile(zip, "rw"))
		{
			// A ZIP local file header has a fixed part of 30 bytes, so this offset lands just past
			// the entry name, inside the data that follows it.
			damage.seek(30 + "files/notes.txt".length());
			damage.write(0xFF);
		}
		Robolectric.buildActivity(RestoreContactListActivity.class).setup();
		idle();
		// A failed restore likewise reports no success and leaves Main closed.
		assertNotEquals(app.getString(R.string.Restore_Successful), ShadowToast.getTextOfLatestToast());
		assertEquals(null, started(Main.class.getName()));
	}

	@Test
	public void contactListIsMailedThroughTheEmailChooser()
	{
		open();
		addContact();
		click(R.id.backupContactListToEmail);
		// The mail goes through a chooser titled "Email:", and its body has the same
		// one-field-per-line form as the single-contact export.
		Intent chooser = started(Intent.ACTION_CHOOSER);
		assertEquals("Email:", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Contact Export", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Ann Lee\n5551234\n12 Main St\nSpringfield\nIL\n62701\n\n", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void resetClearsTheSettingsAndRestartsMain() throws Exception
	{
		open();
		click(R.id.dialerKillerCheck);
		// The reset asks for confirmation and then runs on its own thread.
		click(R.id.resetToDefault);
		press(DialogInterface.BUTTON_POSITIVE);
		// The reset runs on its own thread and reports through the main looper
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() == 0; i++)
		{
			// The poll waits at most 500 × 20 ms = 10 s for the result toast, draining the looper
			// each time so the thread's report gets through.
			Thread.sleep(20);
			idle();
		}
		toast(R.string.preferences_successfully_reset);
		// All preferences are gone, and Main finishes and starts itself again.
		assertTrue(prefs.getAll().isEmpty());
		assertTrue(main.isFinishing());
		assertNotNull(started(Main.class.getName()));
	}

	@Test
	public void installedPackIsEnabledAndAMissingPackOpensItsMarketPage()
	{
		PackageInfo pack = new PackageInfo();
		pack.packageName = "com.project.iconpack2";
		// Pack 2 is installed before Main opens, so Main finds it while starting, stores true,
		// shows a toast, shows its icons and hides its get-pack button.
		shadowOf(app.getPackageManager()).installPackage(pack);
		open();
		assertTrue(prefs.getBoolean("iconPack2", false));
		toast(R.string.pack_detected);
		assertEquals(View.VISIBLE, shown(R.id.iconPack2ShadyIcons));
		assertEquals(View.GONE, shown(R.id.iconPack2RegularButton));

		// Pack 1 is not installed, so its button opens the store page for that package and
		// finishes Main.
		click(R.id.iconPack1ShadyButton);
		assertEquals("market://details?id=com.project.iconpack1", started(Intent.ACTION_VIEW).getDataString());
		toast(R.string.while_shopping);
		assertTrue(main.isFinishing());
	}

	/** Delivers a package broadcast to the receiver the manifest declares for it, as the system does. */
	private void packageBroadcast(String action, String pack) throws Exception
	{
		Intent intent = new Intent(action, Uri.parse("package:" + pack));
		// The manifest must declare exactly one receiver for this broadcast; it is created by
		// reflection and called directly, so no real broadcast is sent.
		List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
		assertEquals(1, receivers.size());
		((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
	}

	@Test
	public void packsReceiverFollowsPacksAddedAndRemoved() throws Exception
	{
		// The added package name here is expected to set all three pack flags, while removing
		// iconpack3 clears only iconPack3.
		packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.project.iconpack123");
		assertTrue(prefs.getBoolean("iconPack1", false) && prefs.getBoolean("iconPack2", false) && prefs.getBoolean("iconPack3", false));
		packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.project.iconpack3");
		assertFalse(prefs.getBoolean("iconPack3", true));
		open();
		assertEquals(View.VISIBLE, shown(R.id.iconPack1RegularIcons));
		// On the next open, pack 1 shows its icons and pack 3 shows its get-pack button again.
		assertEquals(View.VISIBLE, shown(R.id.iconPack3RegularButton));
	}

	@Test
	public void everyDescriptionToggleOpensAndClosesTheRowUnderIt()
	{
		open();
		// The settings table is the grandparent of the filtering check; its rows are scanned in
		// layout order.
		ViewGroup table = (ViewGroup) view(R.id.enableDisableCheck).getParent().getParent();
		int toggles = 0;
		// The bound i + 1 keeps the row below a setting in range. Rows with an id are skipped, and
		// only rows whose last child's resource name ends in "Toggle" are tested.
		for (int i = 0; i + 1 < table.getChildCount(); i++)
		{
			if (!(table.getChildAt(i) instanceof TableRow) || table.getChildAt(i).getId() != View.NO_ID)
				continue;
			ViewGroup setting = (ViewGroup) table.getChildAt(i);
			int toggle = setting.getChildAt(setting.getChildCount() - 1).getId();
			String name = toggle == View.NO_ID ? "" : main.getResources().getResourceEntryName(toggle);
			if (!name.endsWith("Toggle"))
				continue;
			View row = table.getChildAt(i + 1);
			click(toggle);
			assertEquals(name, View.VISIBLE, row.getVisibility());
			assertEquals(name, R.drawable.close, bg(toggle));
			click(toggle);
			// Closing the row also waits on delayed work, so the looper is advanced one second.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertEquals(name, View.GONE, row.getVisibility());
			assertEquals(name, R.drawable.open, bg(toggle));
			toggles++;
		}
		// The page must contain exactly 22 such toggle rows, so this number has to change whenever
		// a described setting is added or removed.
		assertEquals(22, toggles);
	}
}
