/*
 * Robolectric tests for Messager, the screen that shows one contact's message thread, and for the
 * PhotoViewer and VideoPlayer screens it opens. start adds one contact and runs AsyncTasks inline,
 * and sms fills the thread with rows through the same content providers that Messager reads. Each
 * test then opens Messager with that contact's id and drives it through menu items, dialog rows,
 * buttons and long presses. It checks what reaches the database, SmsManager, files, toasts and
 * started intents. Work that ends on another thread is waited for with await, which keeps running
 * the main looper between checks.
 */
package com.project.memoryerrorthree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.VideoView;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.crop.CropImage;
import com.project.database.ContactsUris;
import com.project.database.SmsColumns;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MessagerTest
{
	/**
	 * The application context used for every database query, file and shared preference below.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private int contactId;

	@Before
	public void start()
	{
		// With this executor an AsyncTask's background step runs at once on the calling thread,
		// and its result step still waits on the main looper, which idle then runs.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Both caches are shared across activities, so they are released before each test and
		// nothing built for an earlier test carries over.
		PreferencesCache.getInstance(app).release();
		ResourcesCache.getInstance(app).release();
		// Tests wait for getLastSentTextMessageParams to become non-null, so a message left over
		// from an earlier test must not count.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		// contactId is still 0 during this first call, so this contact's Position column gets 0.
		contactId = contact("Ann Lee", "5551234", "-- Ann");
	}

	/** Adds a contact with the values CustomOrImportDialog gives a new one (reports both on). */
	private int contact(String name, String phone, String signature)
	{
		ContentValues cv = new ContentValues();
		// The array holds column, value pairs, hence the step of 2.
		String[] texts = {"Name", name, "Cellphone", phone, "SignatureText", signature, "DraftMessage", "", "BackgroundSDFilepath", "", "PhotoPath", "thumbnail"};
		for (int i = 0; i < texts.length; i += 2)
			cv.put(texts[i], texts[i + 1]);
		// ints and values pair up by index, so both arrays must keep the same length and order.
		// Position takes the current contactId; a second contact added later gets the first
		// contact's id there.
		String[] ints = {"Position", "Background", "Theme", "Iphone_Colors", "Font", "FontSize", "SentReports", "DeliveryReports", "FullWidth", "KeyboardStyle", "HourFormat"};
		int[] values = {contactId, 1, 5, 0, 0, 16, 1, 1, 0, 0, 0};
		for (int i = 0; i < ints.length; i++)
			cv.put(ints[i], values[i]);
		// The new row's id is the last segment of the Uri that insert returns.
		return (int) ContentUris.parseId(app.getContentResolver().insert(ContactsUris.contactsContentUri, cv));
	}

	private void sms(String type, String message, String path, int sent, int received)
	{
		ContentValues cv = new ContentValues();
		// Every row belongs to the contact made in start and uses its phone number. Type is
		// "incoming" or "outgoing", Path names a media file or is empty, and Sent and Received are
		// 0 or 1.
		cv.put("ContactId", contactId);
		cv.put("Cellphone", "5551234");
		cv.put("Message", message);
		cv.put("Time", 1700000000000L);
		cv.put("Type", type);
		cv.put("Path", path);
		cv.put("Sent", sent);
		cv.put("Received", received);
		app.getContentResolver().insert(SmsColumns.smsContentUri, cv);
	}

	private ActivityController<Messager> open()
	{
		// Messager reads which contact to show from the "contactId" int extra.
		return Robolectric.buildActivity(Messager.class, new Intent(app, Messager.class).putExtra("contactId", contactId)).setup();
	}

	private void idle()
	{
		// A second of looper time also runs callbacks that were posted with a delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private int contactInt(String column)
	{
		// Expects the contact row to exist; moveToFirst's result is not checked.
		Cursor c = app.getContentResolver().query(ContactsUris.contactsContentUri, null, "ContactId=?", new String[]{"" + contactId}, null);
		c.moveToFirst();
		int value = c.getInt(c.getColumnIndex(column));
		c.close();
		return value;
	}

	/** Picks the menu item, then the given row of each dialog that follows. */
	private Messager choose(int menuId, int... rows)
	{
		// Each call opens a new Messager, so the steps of one choice don't depend on an earlier
		// one.
		Messager messager = open().get();
		shadowOf(messager).clickMenuItem(menuId);
		idle();
		for (int row : rows)
		{
			// Each row is clicked on the newest dialog, so every click must open the next dialog
			// before the loop goes on.
			shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(row);
			idle();
		}
		return messager;
	}

	/** Idles until work done on another thread has made the condition true. */
	private void await(BooleanSupplier condition) throws InterruptedException
	{
		// Checks up to 500 times, 10 ms apart, about five seconds in all, running the looper each
		// time so results posted back from other threads are handled; the last assert fails the
		// test on timeout.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(10);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private AlertDialog awaitDialog(Dialog previous) throws InterruptedException
	{
		// Compares by identity with the dialog that was newest before, so any new dialog ends the
		// wait.
		await(() -> ShadowDialog.getLatestDialog() != previous);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private void press(int button)
	{
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	private Cursor rows()
	{
		// Sorted by ascending _id, so the newest row comes last.
		return app.getContentResolver().query(SmsColumns.smsContentUri, null, "ContactId=?", new String[]{"" + contactId}, "_id ASC");
	}

	private int count()
	{
		Cursor c = rows();
		int n = c.getCount();
		c.close();
		return n;
	}

	/** A column of the newest sms row of the contact. */
	private String last(String column)
	{
		Cursor c = rows();
		c.moveToLast();
		String value = c.getString(c.getColumnIndex(column));
		c.close();
		return value;
	}

	@Test
	public void sendStoresTheTextAndTheReceiverSendsItAndMarksTheRowOnReports() throws Exception
	{
		Messager messager = open().get();
		EditText edit = (EditText) messager.findViewById(R.id.messagerEdit);
		Button send = (Button) messager.findViewById(R.id.messagerSubmitButton);
		edit.setText("Hello there");
		// 149 is 160 less the 11 characters typed, and "(1)" is the number of messages, so the
		// signature is not counted.
		assertEquals("Send\n149\n(1)", send.getText().toString());
		send.performClick();
		idle();

		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		ShadowSmsManager.TextSmsParams params = sms.getLastSentTextMessageParams();
		assertNotNull(params);
		assertEquals("5551234", params.getDestinationAddress());
		// The contact's signature is added after a blank line, both in the text sent and in the
		// stored row.
		assertEquals("Hello there\n\n-- Ann", params.getText());
		assertEquals("Hello there\n\n-- Ann", last("Message"));
		// The row counts as unsent until the sent report comes back.
		assertEquals("0", last("Sent"));

		// Firing the sent and delivery PendingIntents with RESULT_OK stands in for the radio's
		// reports, which set Sent and Received to 1 and turn both marks in the row green.
		params.getSentIntent().send(app, Activity.RESULT_OK, null);
		params.getDeliveryIntent().send(app, Activity.RESULT_OK, null);
		idle();
		assertEquals("1", last("Sent"));
		assertEquals("1", last("Received"));
		View row = ((ListView) messager.findViewById(R.id.messagerView)).getChildAt(0);
		assertEquals(R.drawable.green_small, shadowOf(((ImageView) row.findViewById(R.id.sentnotifier)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.green_small, shadowOf(((ImageView) row.findViewById(R.id.receivednotifier)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void threadShowsIncomingAndOutgoingRowsWithSmileysLinksAndMarks()
	{
		// The incoming text holds one smiley and one web address, and each should become a span.
		sms("incoming", "Hi :-) see www.example.com", "", 0, 0);
		sms("outgoing", "Fine", "", 1, 0);
		Messager messager = open().get();
		idle();
		ListView list = (ListView) messager.findViewById(R.id.messagerView);
		assertEquals(2, list.getChildCount());

		TextView in = (TextView) list.getChildAt(0).findViewById(R.id.sms);
		Spanned text = (Spanned) in.getText();
		assertTrue(text.toString().endsWith("Hi :-) see www.example.com"));
		assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);
		assertEquals(1, text.getSpans(0, text.length(), URLSpan.class).length);
		// The iphonefrom and iphoneto bubbles come from Theme 5, which start gives the contact.
		assertEquals(R.drawable.iphonefrom, shadowOf(in.getBackground()).getCreatedFromResId());
		// Incoming rows hide the sent mark.
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.sentnotifier).getVisibility());

		View out = list.getChildAt(1);
		assertEquals(R.drawable.iphoneto, shadowOf(out.findViewById(R.id.sms).getBackground()).getCreatedFromResId());
		ImageView sent = (ImageView) out.findViewById(R.id.sentnotifier), received = (ImageView) out.findViewById(R.id.receivednotifier);
		assertEquals(View.VISIBLE, sent.getVisibility());
		// Sent=1 shows green and Received=0 shows red.
		assertEquals(R.drawable.green_small, shadowOf(sent.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.red_small, shadowOf(received.getDrawable()).getCreatedFromResId());
		// Background 1, set in start, is plain white.
		assertEquals(Color.WHITE, ((ColorDrawable) messager.findViewById(R.id.messager_wallpaper).getBackground()).getColor());

		// The stock theme in 24-hour time and a bigger font: plain rows named by first name
		ContentValues cv = new ContentValues();
		cv.put("Theme", 6);
		cv.put("HourFormat", 1);
		cv.put("FontSize", 20);
		// A null selection updates every contact row; here only the one from start exists.
		app.getContentResolver().update(ContactsUris.contactsContentUri, cv, null, null);
		messager = open().get();
		idle();
		list = (ListView) messager.findViewById(R.id.messagerView);
		in = (TextView) list.getChildAt(0).findViewById(R.id.sms);
		// The pattern wants the sender, the text, then a line with a month word, a day and a
		// two-digit hour and minute.
		assertTrue(in.getText().toString().matches("Ann: Hi :-\\) see www.example.com\n\\w+ \\d+, \\d\\d:\\d\\d"));
		// FontSize is in sp, so the pixel size is 20 times scaledDensity.
		assertEquals(20 * app.getResources().getDisplayMetrics().scaledDensity, in.getTextSize(), 0.01f);
		assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.sms)).getText().toString().startsWith("Me: Fine"));
	}

	@Test
	public void draftIsKeptOnLeavingAndBackOrScreenOffCloseTheScreen()
	{
		ActivityController<Messager> controller = open();
		((EditText) controller.get().findViewById(R.id.messagerEdit)).setText("half written");
		// Destroying with text in the box saves it as the contact's draft and shows a toast;
		// opening again restores it.
		controller.pause().stop().destroy();
		assertEquals(app.getString(R.string.Draft_Message_Saved), ShadowToast.getTextOfLatestToast());
		Messager messager = open().get();
		assertEquals("half written", ((EditText) messager.findViewById(R.id.messagerEdit)).getText().toString());
		assertEquals(app.getString(R.string.Draft_Message_Restored), ShadowToast.getTextOfLatestToast());

		// With tap-to-delete on, back only turns it off
		app.getSharedPreferences("ttd_mode", 0).edit().putBoolean("ttd_mode", true).commit();
		// With the ttd_mode flag on, the first back press only clears the flag and the screen
		// stays open; the second back press closes it.
		messager.onBackPressed();
		assertTrue(!messager.isFinishing());
		assertTrue(!app.getSharedPreferences("ttd_mode", 0).getBoolean("ttd_mode", true));
		messager.onBackPressed();
		assertTrue(messager.isFinishing());

		messager = open().get();
		// A screen-off broadcast closes an open conversation.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertTrue(messager.isFinishing());
	}

	@Test
	public void settingMenuItemsStoreTheChoiceAndReopenTheConversation()
	{
		// menu id, the rows picked, then the column and the value it gets
		Object[][] cases = {{5, new int[]{0, 0}, "SentReports", 0}, {5, new int[]{1, 0}, "DeliveryReports", 0},
				{6, new int[]{1, 4}, "Iphone_Colors", 4}, {6, new int[]{0, 1}, "Theme", 1}, {6, new int[]{2}, "Theme", 4},
				{9, new int[]{3}, "Font", 3}, {2, new int[]{1}, "FullWidth", 1}, {8, new int[]{4}, "FontSize", 20},
				{13, new int[]{1}, "HourFormat", 1}};
		// Each case gives the menu id, the dialog rows picked in order, the contact column and the
		// value it should get. For example, menu 8 then row 4 sets FontSize to 20, up from the 16
		// that contact() gives.
		for (Object[] c : cases)
		{
			Messager messager = choose((Integer) c[0], (int[]) c[1]);
			// The column name is the failure message; c[3] is boxed, so this compares Integer
			// objects.
			assertEquals((String) c[2], c[3], contactInt((String) c[2]));
			// Every one of these choices restarts Messager for the same contact and finishes the
			// old screen, so the new setting is applied from onCreate.
			Intent restart = shadowOf(messager).getNextStartedActivity();
			assertEquals(Messager.class.getName(), restart.getComponent().getClassName());
			assertEquals(contactId, restart.getIntExtra("contactId", -1));
			assertTrue(messager.isFinishing());
		}

		// The keyboard style changes the box in place; the graphics choice is app-wide
		Messager messager = choose(11, 1);
		assertEquals(1, contactInt("KeyboardStyle"));
		// Keyboard style 1 drops the short-message variation from the box's input type, and the
		// screen is not restarted.
		assertEquals(0, ((EditText) messager.findViewById(R.id.messagerEdit)).getInputType() & InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE);
		choose(15, 1);
		// This choice goes to the app's preferences.xml and not to the contact row.
		assertEquals(1, app.getSharedPreferences("preferences.xml", 0).getInt("notification_graphics", 0));
	}

	@Test
	public void withTheMessageStoreUnavailableTheThreadOpensEmpty()
	{
		// With no provider for the message authority the thread query has nothing to read, and
		// Messager must still open, with an empty list.
		ShadowContentResolver.registerProviderInternal(SmsColumns.smsContentUri.getAuthority(), null);
		Messager messager = open().get();
		idle();
		assertEquals(0, ((ListView) messager.findViewById(R.id.messagerView)).getChildCount());
		assertTrue(!messager.isFinishing());
	}

	@Test
	public void sendMmsSmileysAndCloseMenuItems()
	{
		Messager messager = open().get();
		shadowOf(messager).clickMenuItem(3);
		Intent mms = shadowOf(messager).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mms.getAction());
		// The mms intent is addressed to the contact's phone.
		assertEquals("mmsto:5551234", mms.getDataString());

		shadowOf(messager).clickMenuItem(12);
		idle();
		TableRow row = (TableRow) ShadowDialog.getLatestDialog().findViewById(R.id.smileytablerow1);
		// The first smiley cell adds its text and a trailing space to the box.
		row.getChildAt(0).performClick();
		assertEquals(":-) ", ((EditText) messager.findViewById(R.id.messagerEdit)).getText().toString());

		shadowOf(messager).clickMenuItem(10);
		// Menu item 10 closes the screen.
		assertTrue(messager.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void backgroundMenuPicksFromSdThroughCropImageOrWhiteOrBlackOrOffersTheWallpaperApp() throws Exception
	{
		File picked = new File(app.getFilesDir(), "picked.png");
		// NATIVE graphics mode lets real image files be decoded; this 200 by 100 picture plays the
		// one chosen from storage.
		ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", picked);
		Messager messager = open().get();
		ImageView wallpaper = (ImageView) messager.findViewById(R.id.messager_wallpaper);
		int[] colours = {0, Color.WHITE, Color.BLACK};
		// The rows are picked from 2 down to 0 so that the last pick, row 0, leaves its image-pick
		// intent as the next one to read. Rows 2 and 1 paint the wallpaper black and white at
		// once.
		for (int which = 2; which >= 0; which--)
		{
			shadowOf(messager).clickMenuItem(7);
			AlertDialog dialog = awaitDialog(ShadowDialog.getLatestDialog());
			assertEquals(4, dialog.getListView().getCount());
			shadowOf(dialog).clickOnItem(which);
			// Each row's index is stored as the contact's Background value.
			assertEquals(which, contactInt("Background"));
			if (which > 0)
				assertEquals(colours[which], ((ColorDrawable) wallpaper.getBackground()).getColor());
		}
		ShadowActivity.IntentForResult pick = shadowOf(messager).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
		// The picked image's Uri is handed to Messager as if the gallery had returned it, which
		// sends it on to CropImage.
		shadowOf(messager).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		ShadowActivity.IntentForResult crop = shadowOf(messager).getNextStartedActivityForResult();
		// Request code 16 tells Messager the result comes from the crop.
		assertEquals(16, crop.requestCode);
		assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
		// The crop is saved in the app's files directory under a name built from the contact id.
		assertEquals(messager.getFilesDir() + "/messager_background" + contactId + ".jpg", crop.intent.getStringExtra("save-path"));
		Activity cropImage = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
		((ViewGroup) ((ViewGroup) ((ViewGroup) cropImage.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
		shadowOf(messager).receiveResult(crop.intent, shadowOf(cropImage).getResultCode(), shadowOf(cropImage).getResultIntent());
		// The crop shows at once, at the screen's size
		int width = messager.getWindowManager().getDefaultDisplay().getWidth();
		// The cropped wallpaper is shown right away at the display's width.
		assertEquals(width, ((BitmapDrawable) wallpaper.getDrawable()).getBitmap().getWidth());
		Cursor c = app.getContentResolver().query(ContactsUris.contactsContentUri, null, "ContactId=?", new String[]{"" + contactId}, null);
		c.moveToFirst();
		// Only the file name is stored, not the full path that went to CropImage.
		assertEquals("messager_background" + contactId + ".jpg", c.getString(c.getColumnIndex("BackgroundSDFilepath")));
		c.close();

		// Without the wallpaper app the fourth row prompts for it and Continue opens its market page
		shadowOf(messager).clickMenuItem(7);
		shadowOf(awaitDialog(ShadowDialog.getLatestDialog())).clickOnItem(3);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(shadowOf(messager).getNextStartedActivity().getDataString().startsWith("market://details?id="));
	}

	@Test
	public void threadOptionsExportTextByMailExportVideosDeleteTheThreadAndTapToDelete() throws Exception
	{
		sms("incoming", "Hi", "", 0, 0);
		sms("outgoing", "Yo", "", 1, 1);
		// The stored path is "/data/clip.mp4" while the file sits in the app's files directory as
		// clip.mp4; the tests expect media to be found by file name in that directory.
		sms("incoming", "<mmsv>", "/data/clip.mp4", 0, 0);
		Files.write(new File(app.getFilesDir(), "clip.mp4").toPath(), new byte[]{1, 2, 3});
		// External storage must be mounted for the video export to run.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Messager messager = open().get();

		shadowOf(messager).clickMenuItem(4);
		// Menu 4 then two positive buttons export the thread's text by mail; the started intent is
		// a chooser that wraps the mail intent.
		press(DialogInterface.BUTTON_POSITIVE);
		press(DialogInterface.BUTTON_POSITIVE);
		Intent mail = shadowOf(messager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Entries are "Name: text", with the contact's full name for incoming rows and "Me" for
		// outgoing ones, separated by a blank line.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Ann Lee: Hi\n"));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("\n\nMe: Yo\n"));

		shadowOf(messager).clickMenuItem(4);
		press(DialogInterface.BUTTON_POSITIVE);
		// Positive then neutral exports videos: the 3-byte clip is copied to dcim/Videos on
		// external storage.
		press(DialogInterface.BUTTON_NEUTRAL);
		File exported = new File(Environment.getExternalStorageDirectory(), "dcim/Videos/clip.mp4");
		assertEquals(3, exported.length());
		assertEquals(messager.getString(R.string.Export_Successful), ShadowToast.getTextOfLatestToast());

		// Tap-to-delete mode: a tap on a row deletes it
		shadowOf(messager).clickMenuItem(4);
		// Neutral twice turns tap-to-delete on.
		press(DialogInterface.BUTTON_NEUTRAL);
		press(DialogInterface.BUTTON_NEUTRAL);
		ListView list = (ListView) messager.findViewById(R.id.messagerView);
		list.performItemClick(list.getChildAt(0), 0, 0);
		// The row is deleted off the main thread, so the test waits until 2 of the 3 rows remain.
		await(() -> count() == 2);

		shadowOf(messager).clickMenuItem(4);
		press(DialogInterface.BUTTON_NEUTRAL);
		// Neutral, positive, positive deletes the whole thread, and the video file goes with it.
		press(DialogInterface.BUTTON_POSITIVE);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count());
		assertTrue(!new File(app.getFilesDir(), "clip.mp4").exists());
	}

	/** Long-presses the row and picks the option of the dialog that opens. */
	private void longPress(ListView list, int position, int option)
	{
		// The listener is called directly with the row's view, then the given option is clicked on
		// the dialog it opens.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, 0);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(option);
		idle();
	}

	@Test
	public void longPressOnATextCopiesResendsForwardsShowsInfoAndDeletes() throws Exception
	{
		sms("incoming", "Hi", "", 0, 0);
		sms("outgoing", "Yo\n\n-- Ann", "", 1, 1);
		contact("Bob", "5559999", null);
		Messager messager = open().get();
		ListView list = (ListView) messager.findViewById(R.id.messagerView);
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());

		longPress(list, 0, 0);
		assertEquals("Hi", ((ClipboardManager) messager.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

		// Option 1 resends: a new outgoing row is stored and the current signature is added again,
		// so 3 rows remain after the resend.
		longPress(list, 0, 1);
		await(() -> sms.getLastSentTextMessageParams() != null);
		assertEquals("Hi\n\n-- Ann", sms.getLastSentTextMessageParams().getText());
		assertEquals(3, count());
		// Without a signature the bare text is resent
		ContentValues cv = new ContentValues();
		cv.putNull("SignatureText");
		app.getContentResolver().update(ContactsUris.contactsContentUri, cv, "ContactId=?", new String[]{"" + contactId});
		// With the signature column null, the bare text goes out and the count reaches 4.
		longPress(list, 0, 1);
		await(() -> count() == 4 && sms.getLastSentTextMessageParams().getText().equals("Hi"));

		// Forward to Bob, the second contact
		longPress(list, 0, 2);
		// The contact list in the forward dialog puts the second contact at row 1; the positive
		// button sends the text there, and the row count for this thread stays 4.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		press(DialogInterface.BUTTON_POSITIVE);
		await(() -> sms.getLastSentTextMessageParams().getDestinationAddress().equals("5559999"));
		assertEquals("Hi", sms.getLastSentTextMessageParams().getText());

		longPress(list, 1, 3);
		// Option 3 on the outgoing row, which has Received=1, shows an info message that ends with
		// the received-yes text.
		assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().endsWith(messager.getString(R.string.Received_Yes)));

		longPress(list, 0, 4);
		// Option 4 deletes, so 4 rows drop to 3.
		await(() -> count() == 3);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void imageRowShowsItsPictureAndItsOptionsViewSaveExportSetPhotoSendAndDelete() throws Exception
	{
		ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", new File(app.getFilesDir(), "pic.png"));
		// The text "<mms>" marks an image row; its path is resolved to pic.png in the files
		// directory.
		sms("incoming", "<mms>", "/sdcard/pic.png", 0, 0);
		Messager messager = open().get();
		idle();
		ListView list = (ListView) messager.findViewById(R.id.messagerView);
		assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.mms)).getDrawable());

		longPress(list, 0, 0);
		Intent view = shadowOf(messager).getNextStartedActivity();
		assertEquals(PhotoViewer.class.getName(), view.getComponent().getClassName());
		assertEquals("/sdcard/pic.png", view.getStringExtra("url"));

		FileOutputStream gallery = new FileOutputStream(new File(app.getFilesDir(), "gallery.jpg"));
		// Saving to the gallery inserts an image row and writes through this stream, registered
		// for the first inserted image Uri; after the write the stream must be closed.
		shadowOf(messager.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
		longPress(list, 0, 1);
		assertEquals(messager.getString(R.string.Image_Saved_Successfully), ShadowToast.getTextOfLatestToast());
		assertTrue(!gallery.getChannel().isOpen());

		// Without the photo-safe app its market page opens; with it the image path is sent to it
		longPress(list, 0, 2);
		// Without the photo-safe package installed, the export option opens its market page.
		assertEquals("market://details?id=com.project.memoryerrorsafetwo", shadowOf(messager).getNextStartedActivity().getDataString());
		PackageInfo safe = new PackageInfo();
		safe.packageName = "com.project.memoryerrorsafetwo";
		shadowOf(app.getPackageManager()).installPackage(safe);
		longPress(list, 0, 2);
		Intent export = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("Shady_Photo_Safe_Import", export.getAction());
		// Once the package is installed, the option broadcasts the resolved file path to it
		// instead.
		assertEquals(app.getFilesDir() + "/pic.png", export.getStringExtra("image"));

		longPress(list, 0, 3);
		assertEquals(messager.getString(R.string.Photo_Saved_To_Contact), ShadowToast.getTextOfLatestToast());
		// PhotoPath "thumbnail" from contact() is the file that setting the contact photo writes.
		assertTrue(new File(app.getFilesDir(), "thumbnail").length() > 0);

		longPress(list, 0, 4);
		// Sending opens a chooser whose inner ACTION_SEND carries the image as a stream extra.
		Intent send = shadowOf(messager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

		longPress(list, 0, 5);
		assertEquals(0, count());
		// Deleting an image row also deletes its file.
		assertTrue(!new File(app.getFilesDir(), "pic.png").exists());
	}

	@Test
	public void videoRowPlaysExportsAndDeletesAndAMissingPictureOffersDelete() throws Exception
	{
		Files.write(new File(app.getFilesDir(), "clip.mp4").toPath(), new byte[]{1, 2, 3});
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// One video row with a file and one image row whose file does not exist.
		sms("incoming", "<mmsv>", "clip.mp4", 0, 0);
		sms("incoming", "<mms>", "gone.png", 0, 0);
		Messager messager = open().get();
		ListView list = (ListView) messager.findViewById(R.id.messagerView);

		longPress(list, 0, 0);
		Intent play = shadowOf(messager).getNextStartedActivity();
		VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, play).setup().get();
		ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video));
		assertEquals(app.getFilesDir() + "/clip.mp4", video.getVideoPath());
		// VideoPlayer starts the clip at once and finishes when playback completes.
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		video.getOnCompletionListener().onCompletion(null);
		assertTrue(player.isFinishing());

		longPress(list, 0, 1);
		assertEquals(3, new File(Environment.getExternalStorageDirectory(), "dcim/Videos/clip.mp4").length());

		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 0);
		// A row whose picture is missing opens a download-failed dialog instead of the options,
		// and its positive button deletes the row, leaving 1.
		assertEquals(messager.getString(R.string.download_failed), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, count());

		longPress(list, 0, 2);
		// Deleting the video row also removes the clip file.
		assertEquals(0, count());
		assertTrue(!new File(app.getFilesDir(), "clip.mp4").exists());
	}

	@Test
	public void photoViewerShowsThePictureFittedAndPansAndPinchZooms() throws Exception
	{
		// A 200 by 100 picture, so the fitted scale and the vertical centring are easy to check.
		ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", new File(app.getFilesDir(), "pic.png"));
		PhotoViewer viewer = Robolectric.buildActivity(PhotoViewer.class, new Intent(app, PhotoViewer.class).putExtra("url", "/sdcard/pic.png")).setup().get();
		idle();
		ImageView zoom = (ImageView) ((LinearLayout) viewer.findViewById(R.id.viewer)).getChildAt(0);
		float width = viewer.getWindowManager().getDefaultDisplay().getWidth();
		// The picture is fitted to the display's width: scale is width / 200, with no left offset.
		assertEquals(width / 200, values(zoom)[Matrix.MSCALE_X], 0.01f);
		float height = viewer.getWindowManager().getDefaultDisplay().getHeight();
		assertEquals(0, values(zoom)[Matrix.MTRANS_X], 0.01f);
		// The fitted picture is width / 2 high, centred vertically: (height - 100 * width / 200) /
		// 2 from the top.
		assertEquals((height - 100 * width / 200) / 2, values(zoom)[Matrix.MTRANS_Y], 0.01f);

		long t = SystemClock.uptimeMillis();
		float[] before = values(zoom);
		// A one-finger drag from (10, 10) to (40, 30) should move the picture by 30 and 20.
		touch(zoom, t, MotionEvent.ACTION_DOWN, 10, 10);
		touch(zoom, t, MotionEvent.ACTION_MOVE, 40, 30);
		touch(zoom, t, MotionEvent.ACTION_UP, 40, 30);
		assertEquals(before[Matrix.MTRANS_X] + 30, values(zoom)[Matrix.MTRANS_X], 0.01f);
		assertEquals(before[Matrix.MTRANS_Y] + 20, values(zoom)[Matrix.MTRANS_Y], 0.01f);

		before = values(zoom);
		touch(zoom, t, MotionEvent.ACTION_DOWN, 100, 100);
		// The second pointer, index 1, goes down, so the two fingers start 100 apart.
		touch(zoom, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
		// The fingers spread to 200 apart, twice the starting distance.
		touch(zoom, t, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
		// The pinch scales by the ratio of the distances, 200 / 100, so the scale doubles.
		assertEquals(before[Matrix.MSCALE_X] * 2, values(zoom)[Matrix.MSCALE_X], 0.01f);
	}

	private static float[] values(ImageView view)
	{
		float[] values = new float[9];
		// getValues fills the 3 by 3 matrix row by row, read through the Matrix index constants.
		view.getImageMatrix().getValues(values);
		return values;
	}

	/** A touch with one pointer per x, y pair. */
	private static void touch(View view, long downTime, int action, float... xy)
	{
		// xy holds x, y pairs, so n is half its length; pointer ids are 0 to n - 1 in order.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++)
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Event time equals down time; the trailing arguments give no meta state, buttons or
		// flags, precision 1 and device and source 0.
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}
}
