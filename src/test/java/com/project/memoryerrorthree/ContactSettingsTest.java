/*
 * Robolectric tests that run the ContactSettings activity against a real contacts provider row and
 * check that the stored column, the on-screen label and the toast agree after each action. Before
 * each test, start() clears the shared preferences, inserts one contact and opens the activity for
 * that contact's id. The helpers column and text read back the database value and the label. click
 * and answer perform a tap and then drain the main looper, so dialogs, toasts and provider writes
 * posted by a handler are finished before any assertion runs. Every query in column targets the id
 * from start(), so contacts inserted later are never read back.
 */
package com.project.memoryerrorthree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.project.cache.PreferencesCache;
import com.project.contactlistdialogs.AddressDialog;
import com.project.database.ContactsUris;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactSettingsTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	private SharedPreferences prefs;
	private ContactSettings settings;
	private int id;

	@Before
	public void start()
	{
		// Every key is removed, leaving only "CLBG" = 1, which the first test expects to give a
		// black background; commit() writes synchronously, so the activity reads this value when
		// it is created.
		prefs = PreferencesCache.getInstance(app).preferences;
		prefs.edit().clear().putInt("CLBG", 1).commit();
		// The contact must exist before open(), because the activity loads it while the lifecycle
		// runs through setup().
		id = insert("Ann Lee");
		settings = open(id);
	}

	private int insert(String name)
	{
		ContentValues row = new ContentValues();
		// Empty strings for OtherPhone and PhotoPath let the tests check how the activity shows
		// unset fields; the other values appear in the label and export assertions below.
		String[][] texts = {{"Name", name}, {"Cellphone", "5551234"}, {"OtherPhone", ""}, {"Address", "12 Main St"},
				{"City", "Springfield"}, {"State", "IL"}, {"Zip", "62701"}, {"Email", "ann@mail.org"}, {"Birthday", "1/2"},
				{"StarColor", "red"}, {"SignatureText", "-Ann"}, {"PhotoPath", ""}};
		for(String[] text : texts)
			row.put(text[0], text[1]);
		row.put("VibrationSetting", 1);
		row.put("SoundSetting", 0);
		// The provider returns a URI whose last path segment is the new row id; parseInt throws if
		// that segment is not numeric.
		return Integer.parseInt(app.getContentResolver().insert(ContactsUris.contactsContentUri, row).getLastPathSegment());
	}

	private ContactSettings open(int contactId)
	{
		// setup() runs create, start and resume, so the returned activity has already read the
		// "contactId" extra and filled its views.
		return Robolectric.buildActivity(ContactSettings.class, new Intent(app, ContactSettings.class).putExtra("contactId", contactId)).setup().get();
	}

	private String column(String name)
	{
		// The filter uses the fixture id, not an argument, so this always reads the contact from
		// start(); moveToFirst is assumed to succeed because that row exists.
		Cursor c = app.getContentResolver().query(ContactsUris.contactsContentUri, null, "ContactId=?", new String[] {"" + id}, null);
		c.moveToFirst();
		String value = c.getString(c.getColumnIndex(name));
		c.close();
		return value;
	}

	private String text(int viewId)
	{
		return ((TextView) settings.findViewById(viewId)).getText().toString();
	}

	private void click(int viewId)
	{
		settings.findViewById(viewId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types into the open field dialog and presses the given button. */
	private void answer(String value, int button)
	{
		// The field dialog is assumed to be the most recent AlertDialog, and its custom view is
		// assumed to be a single EditText, otherwise the cast fails.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(value);
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsTheContactOverTheListBackgroundAndFinishesOnAnUnknownContact()
	{
		assertEquals(Color.BLACK, ((ColorDrawable) settings.findViewById(R.id.contactsettings).getBackground()).getColor());
		assertEquals("Name: Ann Lee", text(R.id.nameText));
		assertEquals("Cellphone: 5551234\nSMS and Call Filtering", text(R.id.telephoneText));
		assertEquals("City: Springfield", text(R.id.contactCityText));
		assertEquals("Email: ann@mail.org", text(R.id.emailText));
		assertEquals("-Ann", ((EditText) settings.findViewById(R.id.signatureText)).getHint().toString());
		assertEquals("Star Color Red", text(R.id.starText));
		assertEquals("Notification Vibration On", text(R.id.vibrationText));
		assertEquals("Notification Sound Off", text(R.id.soundText));

		// Only one contact exists, so id + 1 matches no row; the activity is expected to finish
		// itself and hand over to ExceptionHandler.
		ContactSettings missing = open(id + 1);
		assertTrue(missing.isFinishing());
		assertEquals(ExceptionHandler.class.getName(), shadowOf(missing).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void fieldDialogsSaveNameAndPhonesAsTheCodeSays()
	{
		click(R.id.nameButton);
		// An empty name is stored as "New Contact" rather than as an empty string.
		answer("", DialogInterface.BUTTON_POSITIVE);
		assertEquals("New Contact", column("Name"));
		assertEquals("Name: New Contact", text(R.id.nameText));
		assertEquals("Info Saved", ShadowToast.getTextOfLatestToast());

		click(R.id.telephoneButton);
		// Every character except digits is dropped: "555 12.34#" loses the spaces, the dot and the
		// '#', giving "5551234".
		answer("555 12.34#", DialogInterface.BUTTON_POSITIVE);
		assertEquals("5551234", column("Cellphone"));
		assertEquals("Cellphone: 5551234\nSMS and Call Filtering", text(R.id.telephoneText));

		click(R.id.telephoneButton2);
		// A leading '+' survives while the space is dropped ("+44 20" gives "+4420"), and the
		// number also opens an "International Detected" dialog.
		answer("+44 20", DialogInterface.BUTTON_POSITIVE);
		assertEquals("+4420", column("OtherPhone"));
		assertEquals("Other Tel: +4420\nOnly Call Filtering!", text(R.id.telephoneText2));
		assertEquals("International Detected", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// With allToVoiceMail on, the phone button only shows a toast; assertSame proves that no
		// new dialog was opened.
		prefs.edit().putBoolean("allToVoiceMail", true).commit();
		Dialog before = ShadowDialog.getLatestDialog();
		click(R.id.telephoneButton);
		assertEquals("Disable Send To Voicemail First", ShadowToast.getTextOfLatestToast());
		assertSame(before, ShadowDialog.getLatestDialog());
	}

	@Test
	public void addressDialogEditsAFieldAndComesBack()
	{
		click(R.id.addressButton);
		AddressDialog address = (AddressDialog) ShadowDialog.getLatestDialog();
		assertEquals("City: Springfield", ((TextView) address.findViewById(R.id.cityText)).getText().toString());

		// The address dialog hides while a single field is edited and is shown again with the new
		// value once that edit is saved.
		address.findViewById(R.id.cityButton).performClick();
		assertTrue(!address.isShowing());
		answer("Shelbyville", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Shelbyville", column("City"));
		assertEquals("City: Shelbyville", text(R.id.contactCityText));
		address = (AddressDialog) ShadowDialog.getLatestDialog();
		assertEquals("City: Shelbyville", ((TextView) address.findViewById(R.id.cityText)).getText().toString());

		address.findViewById(R.id.zipButton).performClick();
		// Cancelling leaves the Zip column at its fixture value and still reopens the address
		// dialog.
		answer("99999", DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Canceled", ShadowToast.getTextOfLatestToast());
		assertEquals("62701", column("Zip"));
		address = (AddressDialog) ShadowDialog.getLatestDialog();
		address.findViewById(R.id.addressSave).performClick();
		assertTrue(!address.isShowing());
	}

	@Test
	public void signatureIsSetAndCleared()
	{
		EditText signature = (EditText) settings.findViewById(R.id.signatureText);
		// The saved text becomes the hint and the field is emptied, so a second tap with an empty
		// field clears the stored signature.
		signature.setText("Bye");
		click(R.id.signatureTextButton);
		assertEquals("Bye", column("SignatureText"));
		assertEquals("Bye", signature.getHint().toString());
		assertEquals("", signature.getText().toString());
		assertEquals("Signature set", ShadowToast.getTextOfLatestToast());

		click(R.id.signatureTextButton);
		assertEquals("", column("SignatureText"));
		assertEquals("Signature cleared", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void secondTapsOfTheTogglesSeeTheFirst()
	{
		// The star starts as "red" from the fixture; two taps end on "white", because the second
		// tap acts on the colour that the first tap stored.
		click(R.id.star);
		click(R.id.star);
		assertEquals("white", column("StarColor"));
		assertEquals("Star Color White", text(R.id.starText));

		// Vibration starts at 1, so two taps return it to 1; sound starts at 0, goes On and then
		// back to 0, stored as an integer that the cursor reads as "0".
		click(R.id.vibrationCheck);
		click(R.id.vibrationCheck);
		assertEquals("1", column("VibrationSetting"));
		assertEquals("Notification Vibration On", text(R.id.vibrationText));

		click(R.id.soundCheck);
		assertEquals("Notification Sound On", text(R.id.soundText));
		click(R.id.soundCheck);
		assertEquals("0", column("SoundSetting"));
		assertEquals("Notification Sound Off", text(R.id.soundText));

		// "star_enabled" is absent after the clear; the first tap hides star_row, and the second
		// tap shows it and stores true.
		click(R.id.starEnabledCheck);
		assertEquals(View.GONE, settings.findViewById(R.id.star_row).getVisibility());
		click(R.id.starEnabledCheck);
		assertTrue(prefs.getBoolean("star_enabled", false));
		assertEquals(View.VISIBLE, settings.findViewById(R.id.star_row).getVisibility());
	}

	@Test
	public void exportMailsOnlyThisContact()
	{
		// The second contact shows that the export contains only the contact this activity was
		// opened for.
		insert("Bob");
		// The AsyncTask background work waits in this executor until runAll(); the looper is
		// drained before it so the confirm click has been handled, and after it so the
		// post-execute step starts the mail intent.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		click(R.id.exportContact);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Export This Contact", shadowOf(confirm).getTitle().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		Intent mail = shadowOf(settings).getNextStartedActivity();
		// The send intent may be wrapped in a chooser, so the inner intent is taken out before its
		// extras are checked.
		if(Intent.ACTION_CHOOSER.equals(mail.getAction()))
			mail = mail.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The body lists name, cellphone, street, city, state and zip, one per line, and ends with
		// an extra blank line.
		assertEquals("Ann Lee\n5551234\n12 Main St\nSpringfield\nIL\n62701\n\n", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void saveAndBackCloseWithTheChosenTransition()
	{
		// "transitions" = 2 is expected to close the activity with the flip_in enter animation,
		// and saving resets "newContactCancelled" to false.
		prefs.edit().putInt("transitions", 2).putBoolean("newContactCancelled", true).commit();
		click(R.id.saveSettings);
		assertEquals("Settings Saved", ShadowToast.getTextOfLatestToast());
		assertTrue(settings.isFinishing());
		assertEquals(R.anim.flip_in, shadowOf(settings).getPendingTransitionEnterAnimationResourceId());
		assertTrue(!prefs.getBoolean("newContactCancelled", true));

		// A back press also finishes the activity and records this contact's id under "contactId".
		ContactSettings again = open(id);
		again.onBackPressed();
		assertTrue(again.isFinishing());
		assertEquals(id, prefs.getInt("contactId", -1));
	}
}
