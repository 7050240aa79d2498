/*
 * Exercises the contact list page, the Client fragment inside Main, under Robolectric with native
 * graphics. It covers list drawing, the header buttons, the contact menu, touch gestures, the
 * options menu, importing, photos, backgrounds and screen-off. Contacts are written straight into
 * the app's provider and read back from the ListView's children, so each check covers the path
 * from stored row to shown view. Some steps run off the UI thread; those tests switch the
 * AsyncTask executor to real threads and poll the main looper until the awaited dialog appears.
 */
package com.project.memoryerrorthree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.project.cache.PreferencesCache;
import com.project.contactlistdialogs.ChangeLogDialog;
import com.project.contactlisthelpers.ContactListCache;
import com.project.crop.CropImage;
import com.project.database.CallColumns;
import com.project.database.ContactsUris;
import com.project.database.SmsColumns;
import com.project.memoryerrorthree.base.BaseFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClientTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<Main> controller;
	private Main main;
	private Client client;
	private ListView list;

	@Before
	public void start()
	{
		// Tasks run where they are started; the caches are process-wide, so each test opens them afresh
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Releasing before writing makes the next getInstance open this test's preferences;
		// first_run false and popup277 true keep the startup popups off the page.
		PreferencesCache.getInstance(app).release();
		ContactListCache.getInstance().release();
		PreferencesCache.getInstance(app).preferences.edit().putBoolean("first_run", false).putBoolean("popup277", true).commit();
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
		idle();
		// FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
		// position 1 is the contact list.
		client = (Client) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
		list = (ListView) main.findViewById(R.id.tableLayout);
	}

	private void idle()
	{
		// Runs main-looper work that falls due within the next 100 ms of looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** A contact row made through the app's provider, last in position order; returns its id. */
	private int contact(String name, String cellphone, int newMessage)
	{
		Cursor all = app.getContentResolver().query(ContactsUris.contactsContentUri, null, null, null, null);
		ContentValues values = new ContentValues();
		// Position is set to the current row count, so a new contact goes last: with two rows
		// already, it gets Position 2.
		values.put("Position", all.getCount());
		all.close();
		values.put("Name", name);
		values.put("Cellphone", cellphone);
		values.put("OtherPhone", "");
		values.put("StarColor", "red");
		values.put("NewMessage", newMessage);
		values.put("NewCall", 0);
		values.put("HourFormat", 0);
		int id = Integer.parseInt(app.getContentResolver().insert(ContactsUris.contactsContentUri, values).getLastPathSegment());
		values.clear();
		// The photo path needs the id, which is known only after the insert, so it is set by a
		// second update.
		values.put("PhotoPath", "thumbnail" + id);
		app.getContentResolver().update(ContactsUris.contactsContentUri, values, "ContactId=" + id, null);
		idle();
		return id;
	}

	private SharedPreferences prefs()
	{
		return PreferencesCache.getInstance(app).preferences;
	}

	private static void image(File file, int size) throws Exception
	{
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private AlertDialog alert()
	{
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private String title()
	{
		return shadowOf(alert()).getTitle().toString();
	}

	/** Opens the options menu as the header's menu button does and picks an item. */
	private void menu(int id)
	{
		main.findViewById(R.id.menu).performClick();
		idle();
		// The assertion fails when the menu holds no item with that id or nothing handles it.
		assertTrue(shadowOf(main).getOptionsMenu().performIdentifierAction(id, 0));
		main.closeOptionsMenu(); // as a tap on an item does on a device
		idle();
	}

	/** Taps a row and then the contact menu's item. */
	private void contactMenu(int row, int item)
	{
		list.performItemClick(list.getChildAt(row), row, 0);
		ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.contact_menu_list);
		// Contact menu positions as the tests use them: 0 call, 1 call log, 2 text, 3 mark as new,
		// 4 edit, 5 delete.
		items.performItemClick(null, item, 0);
		idle();
	}

	private Intent started()
	{
		return shadowOf(main).getNextStartedActivity();
	}

	private String column(int id, String column)
	{
		Cursor c = app.getContentResolver().query(ContactsUris.contactsContentUri, null, "ContactId=" + id, null, null);
		// Returns null when no row has that ContactId, which tests use to check a deletion.
		String value = c.moveToFirst() ? c.getString(c.getColumnIndex(column)) : null;
		c.close();
		return value;
	}

	private TextView name(int row)
	{
		return (TextView) list.getChildAt(row).findViewById(R.id.contactname);
	}

	private ImageView photo(int row)
	{
		return (ImageView) list.getChildAt(row).findViewById(R.id.contactphoto);
	}

	@Test
	public void listShowsContactsInPositionOrderWithStarPhotoAndColours() throws Exception
	{
		// The font size is read when rows are drawn, so it is set before any contact exists.
		prefs().edit().putInt("contactListFontSize", 24).commit();
		int alice = contact("Alice", "5551", 1);
		image(new File(app.getFilesDir(), "thumbnail" + alice), 100);
		contact("Bob", "5552", 0);

		assertEquals(2, list.getChildCount());
		assertEquals("Alice", name(0).getText().toString());
		assertEquals("Bob", name(1).getText().toString());
		// NewMessage 1 draws the name green and 0 draws it black.
		assertEquals(Color.GREEN, name(0).getCurrentTextColor());
		assertEquals(Color.BLACK, name(1).getCurrentTextColor());
		assertEquals(24f, name(1).getTextSize(), 0.1f);
		assertNotNull(name(0).getCompoundDrawables()[0]);
		// Alice's row shows the 100-pixel thumbnail stored under her PhotoPath; the page
		// background is white by default.
		assertEquals(100, ((BitmapDrawable) photo(0).getDrawable()).getBitmap().getWidth());
		assertEquals(Color.WHITE, ((ColorDrawable) main.findViewById(R.id.main_wallpaper).getBackground()).getColor());
	}

	@Test
	public void headerSilenceAboutAndMenuButtons()
	{
		main.findViewById(R.id.silence).performClick();
		// The silence button turns globalJustBlacklistNotifications off and shows a toast.
		assertFalse(prefs().getBoolean("globalJustBlacklistNotifications", true));
		assertEquals(app.getString(R.string.shady_notifications_disabled), ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.action_bar_text).performClick();
		assertEquals(app.getString(R.string.about_shady), title());
		main.findViewById(R.id.menu).performClick();
		idle();
		Menu menu = shadowOf(main).getOptionsMenu();
		assertEquals("Change Log", menu.findItem(BaseFragment.CHANGE_LOG).getTitle());
		assertEquals(app.getString(R.string.sort_method), menu.findItem(BaseFragment.CONTACT_LIST_OPTIONS).getSubMenu().findItem(BaseFragment.SORTMETHOD).getTitle());
	}

	@Test
	public void newCustomContactOpensContactSettingsAndIsRemovedWhenLeftEmpty()
	{
		// The add button offers custom or import; item 0 makes a placeholder row named "New
		// Contact" and opens its settings with its id.
		main.findViewById(R.id.button).performClick();
		ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_or_import_list);
		choices.performItemClick(null, 0, 0);
		idle();
		Intent settings = started();
		assertEquals(ContactSettings.class.getName(), settings.getComponent().getClassName());
		int id = settings.getIntExtra("contactId", -1);
		assertEquals("New Contact", column(id, "Name"));

		// Back from the settings screen untouched: the list comes back and drops the placeholder
		controller.pause().stop().restart().start().resume();
		// Two seconds of looper time let the list reload and drop the untouched placeholder.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(column(id, "Name"));
		assertEquals(0, list.getCount());
	}

	@Test
	public void contactMenuCallsLogsTextsMarksEditsAndDeletes() throws Exception
	{
		int alice = contact("Alice Smith", "5551", 0);
		int bob = contact("Bob", "5552", 0);
		contactMenu(0, 0);
		// The call item opens a number choice, and item 0 calls the cellphone.
		shadowOf(alert()).clickOnItem(0);
		Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5551", call.getDataString());

		ContentValues values = new ContentValues();
		values.put("ContactId", alice);
		values.put("Time", 0L);
		values.put("Type", "Missed");
		// One missed call for Alice gives the log dialog a line to show.
		app.getContentResolver().insert(CallColumns.callContentUri, values);
		// The log is read off the UI thread, which shows the spinner until the log dialog comes
		ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(task).start());
		list.performItemClick(list.getChildAt(0), 0, 0);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.contact_menu_list)).performItemClick(null, 1, 0);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		// Polls up to 1000 times at 10 ms each, so about ten seconds pass at most before the check
		// below fails.
		for (int i = 0; i < 1000 && ShadowDialog.getLatestDialog() instanceof ProgressDialog; i++)
		{
			SystemClock.sleep(10);
			idle();
		}
		// Back to running tasks in place for the rest of the test.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		assertTrue(shadowOf(alert()).getMessage().toString().contains("Missed"));
		// The neutral button clears the log: with one call stored, the table ends empty.
		alert().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		Cursor calls = app.getContentResolver().query(CallColumns.callContentUri, null, null, null, null);
		assertEquals(0, calls.getCount());
		calls.close();

		contactMenu(0, 2);
		Intent text = started();
		assertEquals(Messager.class.getName(), text.getComponent().getClassName());
		assertEquals(alice, text.getIntExtra("contactId", -1));

		// Marking Bob's row sets NewMessage to 1 and turns his name green.
		contactMenu(1, 3);
		assertEquals("1", column(bob, "NewMessage"));
		assertEquals(Color.GREEN, name(1).getCurrentTextColor());

		contactMenu(1, 4);
		Intent edit = started();
		assertEquals(ContactSettings.class.getName(), edit.getComponent().getClassName());
		assertEquals(bob, edit.getIntExtra("contactId", -1));

		image(new File(app.getFilesDir(), "thumbnail" + alice), 100);
		contactMenu(0, 5);
		// Confirming the delete removes the row and its thumbnail file, and Bob's Position moves
		// from 1 to 0 to close the gap.
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(column(alice, "Name"));
		assertFalse(new File(app.getFilesDir(), "thumbnail" + alice).exists());
		assertEquals("0", column(bob, "Position"));
		assertEquals("Bob", name(0).getText().toString());
	}

	/** Holds a finger on the middle of the row past the long-press timeout, then lifts it. */
	private void longPress(int row)
	{
		long t = SystemClock.uptimeMillis();
		// Down and up carry the same down time, so the list reads them as one gesture.
		touch(MotionEvent.ACTION_DOWN, list.getWidth() / 2, row, t, t);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		touch(MotionEvent.ACTION_UP, list.getWidth() / 2, row, t, SystemClock.uptimeMillis());
	}

	@Test
	public void longPressOpensMessagerAndSwapPressSwapsTheGestures()
	{
		int alice = contact("Alice", "5551", 0);
		longPress(0);
		assertEquals(alice, started().getIntExtra("contactId", -1));
		// The long press is consumed, so the release is no tap that opens the contact menu too
		assertNull(ShadowDialog.getLatestDialog());

		menu(BaseFragment.SWAP_PRESS);
		// Item 1 of the swap dialog sets swapPressLongPress, so a tap then opens Messager and a
		// long press opens the contact menu.
		shadowOf(alert()).clickOnItem(1);
		assertTrue(prefs().getBoolean("swapPressLongPress", false));
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(Messager.class.getName(), started().getComponent().getClassName());
		longPress(0);
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.contact_menu_list));
		assertNull(started());
	}

	/** Sends a touch to the list at x, on the middle of the row. */
	private void touch(int action, float x, int row, long downTime, long time)
	{
		View child = list.getChildAt(row);
		// The last argument is the meta state; y is the row's vertical middle in list coordinates.
		MotionEvent event = MotionEvent.obtain(downTime, time, action, x, child.getTop() + child.getHeight() / 2f, 0);
		list.dispatchTouchEvent(event);
		// Recycled after dispatch because the event came from obtain.
		event.recycle();
		idle();
	}

	@Test
	public void leftEdgeDragReordersAndLeftEdgeTapCyclesTheStar()
	{
		int alice = contact("Alice", "5551", 0);
		int bob = contact("Bob", "5552", 0);
		long t = SystemClock.uptimeMillis();
		// x = 2 lands on the left edge; moving onto row 1 before the up drags Alice below Bob,
		// swapping their positions.
		touch(MotionEvent.ACTION_DOWN, 2, 0, t, t);
		touch(MotionEvent.ACTION_MOVE, 2, 1, t, t + 100);
		touch(MotionEvent.ACTION_UP, 2, 1, t, t + 200);
		assertEquals("1", column(alice, "Position"));
		assertEquals("0", column(bob, "Position"));
		assertEquals("Bob", name(0).getText().toString());

		t = SystemClock.uptimeMillis();
		// A short tap at the edge cycles Bob's star from red to green.
		touch(MotionEvent.ACTION_DOWN, 2, 0, t, t);
		touch(MotionEvent.ACTION_UP, 2, 0, t, t + 50);
		assertEquals("green", column(bob, "StarColor"));

		// A left-edge touch under another sort, then back to position order: a tap in the middle is no edge gesture
		prefs().edit().putString("sortMethod", BaseFragment.sortMethods[2]).commit();
		t = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, 2, 0, t, t);
		touch(MotionEvent.ACTION_UP, 2, 0, t, t + 50);
		prefs().edit().putString("sortMethod", BaseFragment.sortMethods[0]).commit();
		client.updateContactList();
		idle();
		t = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, list.getWidth() / 2, 0, t, t);
		touch(MotionEvent.ACTION_UP, list.getWidth() / 2, 0, t, t + 50);
		// Still green: neither the edge touch under sortMethods[2] nor the middle tap changed the
		// star.
		assertEquals("green", column(bob, "StarColor"));
	}

	/**
	 * Builds a cursor with one row of the given values under the given column names.
	 */
	private static RoboCursor cursor(String[] columns, Object... row)
	{
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(columns));
		cursor.setResults(new Object[][] {row});
		return cursor;
	}

	private Bitmap bitmap(ImageView view)
	{
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void importPicksASystemContactAndFillsTheNewRowAndItsPhoto() throws Exception
	{
		main.findViewById(R.id.button).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_or_import_list)).performItemClick(null, 1, 0);
		idle();
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		// Item 1 of the add dialog starts a pick for a system contact.
		assertEquals("vnd.android.cursor.dir/contact", pick.getType());

		// The contacts app answers with contact 7; the system provider holds its details
		Uri picked = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		ShadowContentResolver system = shadowOf(app.getContentResolver());
		system.setCursor(picked, cursor(new String[] {"display_name", "_id"}, "Carol Jones", 7L));
		system.setCursor(Phone.CONTENT_URI, cursor(new String[] {Phone.NUMBER}, "5553"));
		system.setCursor(Email.CONTENT_URI, cursor(new String[] {Email.DATA}, "carol@example.org"));
		system.setCursor(StructuredPostal.CONTENT_URI, cursor(new String[] {StructuredPostal.STREET, StructuredPostal.CITY, StructuredPostal.REGION, StructuredPostal.POSTCODE}, "1 Main St", "Springfield", "IL", "62701"));
		// The photo is read from the picked contact's photo sub-URI as the bytes of a 300x300 PNG.
		system.setCursor(Uri.withAppendedPath(picked, "photo"), cursor(new String[] {ContactsContract.CommonDataKinds.Photo.PHOTO}, png.toByteArray()));
		// Feeding the result back lets Main read the cursors above, and the name, phone, email and
		// address fill a new row.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		idle();

		assertEquals("Carol Jones", name(0).getText().toString());
		int id = ContactListCache.getInstance().contactIds.get(0);
		assertEquals("5553", column(id, "Cellphone"));
		assertEquals("carol@example.org", column(id, "Email"));
		assertEquals("Springfield", column(id, "City"));
		// The 300x300 photo is stored as a 100-pixel thumbnail named after the new id, and the
		// import dialog follows.
		assertEquals(100, BitmapFactory.decodeFile(app.getFilesDir() + "/thumbnail" + id).getWidth());
		assertEquals(app.getString(R.string.Import_Contact), title());
	}

	@Test
	public void photoTapPicksFromSdDeletesTheThumbnailOrCancels() throws Exception
	{
		int alice = contact("Alice", "5551", 0);
		photo(0).performClick();
		assertEquals(app.getString(R.string.Camera_Shot_Or_Delete), title());
		// The positive button starts an image pick over the external media store.
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		assertEquals("image/*", pick.getType());

		// The gallery holds a 300x300 picture
		ContentValues media = new ContentValues();
		media.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
		media.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media);
		OutputStream out = app.getContentResolver().openOutputStream(uri);
		Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		idle();
		File thumbnail = new File(app.getFilesDir(), "thumbnail" + alice);
		// A 300x300 pick becomes a 100x100 thumbnail, which the row then shows.
		assertEquals(100, BitmapFactory.decodeFile(thumbnail.getPath()).getHeight());
		Bitmap shown = bitmap(photo(0));
		assertEquals(100, shown.getWidth());

		// A picked file that does not decode leaves the thumbnail as it was
		photo(0).performClick();
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		pick = shadowOf(main).getNextStartedActivityForResult().intent;
		uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media);
		out = app.getContentResolver().openOutputStream(uri);
		// A single byte cannot decode; the toast shown is the out_of_memory string.
		out.write(1);
		out.close();
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		idle();
		assertEquals(app.getString(R.string.out_of_memory), ShadowToast.getTextOfLatestToast());
		assertEquals(100, BitmapFactory.decodeFile(thumbnail.getPath()).getHeight());

		photo(0).performClick();
		// The neutral button deletes the thumbnail file; after the adapter redraws, the row shows
		// a different bitmap.
		alert().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertFalse(thumbnail.exists());
		((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
		idle();
		assertNotSame(shown, bitmap(photo(0)));

		photo(0).performClick();
		// The negative button closes the prompt without starting any pick.
		alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(alert().isShowing());
		assertNull(shadowOf(main).getNextStartedActivityForResult());
	}

	@Test
	public void menuOpensPagesHelpAndCloses()
	{
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		menu(BaseFragment.SETTINGS);
		// Settings is pager page 2; from there CALL_FILTERS goes to page 0 and CLOSE_THE_MENU back
		// to the list on page 1.
		assertEquals(2, pager.getCurrentItem());
		// From the Settings page Menu opens the contact list's menu, and its items work
		menu(BaseFragment.CALL_FILTERS);
		assertEquals(0, pager.getCurrentItem());
		menu(BaseFragment.CLOSE_THE_MENU);
		assertEquals(1, pager.getCurrentItem());

		// Help runs the first-run popups again, whose last Close ends them
		menu(BaseFragment.HELP);
		assertEquals(app.getString(R.string.Stock_Instructions), title());
		// Positive moves on to the closing question, whose negative button ends the popups with
		// first_run false.
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(app.getString(R.string.Are_You_Sure), title());
		alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(prefs().getBoolean("first_run", true));

		menu(BaseFragment.MENU_CLOSE);
		// MENU_CLOSE finishes Main.
		assertTrue(main.isFinishing());
	}

	@Test
	public void menuDialogsSaveTheirSettings()
	{
		menu(BaseFragment.CHANGE_LOG);
		assertEquals(ChangeLogDialog.changeLogTitle, title());

		// The code dialog's view is an EditText, and the entered text is stored as the int
		// preference code.
		menu(BaseFragment.SET_CODE);
		((EditText) shadowOf(alert()).getView()).setText("456");
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(456, prefs().getInt("code", 123));

		ContentValues sms = new ContentValues();
		sms.put("Cellphone", "5551");
		app.getContentResolver().insert(SmsColumns.smsContentUri, sms);
		// DELETE_ALL, once confirmed, empties the SMS table.
		menu(BaseFragment.DELETE_ALL);
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Cursor threads = app.getContentResolver().query(SmsColumns.smsContentUri, null, null, null, null);
		assertEquals(0, threads.getCount());
		threads.close();

		menu(BaseFragment.TRANSITIONS);
		// These list dialogs store the chosen item's index: transitions 0 and header_theme 1; item
		// 1 of DISABLEHEADER hides the gradient header.
		shadowOf(alert()).clickOnItem(0);
		assertEquals(0, prefs().getInt("transitions", 1));
		menu(BaseFragment.POPUP_HEADER_THEME);
		shadowOf(alert()).clickOnItem(1);
		assertEquals(1, prefs().getInt("header_theme", 5));
		menu(BaseFragment.DISABLEHEADER);
		shadowOf(alert()).clickOnItem(1);
		assertEquals(View.GONE, main.findViewById(R.id.gradienttop).getVisibility());
	}

	@Test
	public void menuRestylesTheList()
	{
		contact("Bob", "5552", 0);
		contact("Alice", "5551", 0);
		menu(BaseFragment.SORTMETHOD);
		// Bob was added first, so position order shows him first; sort item 3 puts Alice ahead.
		shadowOf(alert()).clickOnItem(3);
		idle();
		assertEquals("Alice", name(0).getText().toString());

		menu(BaseFragment.FONTSIZE);
		// Font size item 7 gives a text size of 30.
		shadowOf(alert()).clickOnItem(7);
		idle();
		assertEquals(30f, name(0).getTextSize(), 0.1f);

		menu(BaseFragment.FONT);
		shadowOf(alert()).clickOnItem(1);
		idle();
		assertNotSame(Typeface.DEFAULT, name(0).getTypeface());

		menu(BaseFragment.SIZE);
		// Size item 3 hides the photos and drops the drawable left of the name.
		shadowOf(alert()).clickOnItem(3);
		idle();
		assertEquals(View.GONE, photo(0).getVisibility());
		assertNull(name(0).getCompoundDrawables()[0]);

		menu(BaseFragment.FONT_COLOR_PICKER);
		shadowOf(alert()).clickOnItem(0);
		idle();
		((SeekBar) ((ViewGroup) shadowOf(alert()).getView()).getChildAt(2)).setProgress(255);
		// With the colour dialog's third child, a seek bar, at 255, the saved name colour is red.
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Color.RED, name(0).getCurrentTextColor());
	}

	private void backgroundChoice(int item)
	{
		menu(BaseFragment.BACKGROUND);
		// The chooser is posted once a worker thread has looked for the wallpaper app
		for (int i = 0; i < 1000 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing() && title().equals(app.getString(R.string.Background))); i++)
		{
			SystemClock.sleep(10);
			idle();
		}
		shadowOf(alert()).clickOnItem(item);
		idle();
	}

	@Test
	public void backgroundIsBlackOrAPictureCroppedToTheScreen() throws Exception
	{
		contact("Alice", "5551", 0);
		ImageView wallpaper = (ImageView) main.findViewById(R.id.main_wallpaper);
		backgroundChoice(1);
		// Item 1 gives a black background, with names drawn white.
		assertEquals(Color.BLACK, ((ColorDrawable) wallpaper.getBackground()).getColor());
		assertEquals(Color.WHITE, name(0).getCurrentTextColor());

		// Item 2 picks a gallery image, then starts CropImage on it; the test runs the cropper
		// itself, presses Save and hands the result back to Main.
		backgroundChoice(2);
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		assertEquals("image/*", pick.getType());
		File picked = new File(app.getCacheDir(), "picked.png");
		image(picked, 300);
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		idle();
		Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
		Activity cropper = Robolectric.buildActivity(CropImage.class, crop).setup().get();
		ViewGroup buttons = (ViewGroup) ((ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		buttons.getChildAt(0).performClick();
		shadowOf(main).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
		idle();
		// CLBG records the chosen background, 2 for a cropped picture, and the wallpaper view gets
		// a drawable.
		assertEquals(2, prefs().getInt("CLBG", 0));
		assertNotNull(wallpaper.getDrawable());

		backgroundChoice(3);
		// Item 3 asks about the wallpaper app; its positive button starts a market view of that
		// app's package.
		assertEquals(app.getString(R.string.flikie_wallpaper), title());
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("market://details?id=com.flikie.wallpapers.hd", started().getDataString());
	}

	@Test
	public void screenOffFinishesTheActivity()
	{
		// A screen-off broadcast alone is enough to finish Main.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertTrue(main.isFinishing());
	}
}
