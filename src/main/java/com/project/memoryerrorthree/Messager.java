/*
 * Shows the message thread for one contact: it reads that contact's settings row into the
 * contactData map and builds the composer, send controller, styler and message list from it.
 * onCreate runs bindViews, then initContactData, then setupMessageView, because the setup reads
 * both the bound views and the map. Each start refills the shared MessageCache, watches the SMS
 * URI and repaints the wallpaper, and each stop undoes the observer and clears the image. Each
 * pause clears the contact's new-message flag, stores the draft and turns ttd mode off. Menu items
 * reload the map before opening a settings dialog.
 */
package com.project.memoryerrorthree;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.compose.ImageViewLoader;
import com.project.compose.MessageCache;
import com.project.compose.MessageComposer;
import com.project.compose.MessagerStyler;
import com.project.compose.SendController;
import com.project.contactlistdialogs.ChangeLogDialog;
import com.project.crop.CropImage;
import com.project.database.ContactsUris;
import com.project.database.SmsColumns;
import com.project.memoryerrorthree.base.BaseActivity;
import com.project.messageradaper.MessageAdapter;
import com.project.messagerdialogs.FontPickerDialog;
import com.project.messagerdialogs.FontSizeDialog;
import com.project.messagerdialogs.KeyboardStyleDialog;
import com.project.messagerdialogs.MessageWidthDialog;
import com.project.messagerdialogs.NotificationGraphicsDialog;
import com.project.messagerdialogs.ReportTypeDialog;
import com.project.messagerdialogs.SmileyDialog;
import com.project.messagerdialogs.ThemeDialog;
import com.project.messagerdialogs.ThreadOptionsDialog;
import com.project.messagerdialogs.TimeFormatDialog;
import com.project.messagerdialogs.WallpaperAppChecker;
import com.project.receivers.MessagerReceiverFactory;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class Messager extends BaseActivity {

    /**
     * Maps string keys to the Integer or String values read from the contact row. Callers cast
     * each value to the type it was stored with, and a key missing from the map reads as null.
     */
    private Map contactData;
    private MessageAdapter adapter;

    private ListView messageList;
    private BroadcastReceiver screenOffReceiver;
    private ImageView wallpaperView;
    private EditText messageInput;
    private TextView actionBarText;
    private LinearLayout menuLayout;
    private Button menuButton;

    /**
     * Registered in onStart and unregistered in onStop, so there is at most one registration for
     * each visible period.
     */
    private MessageChangeObserver messageObserver;
    /**
     * Created with the activity, so it is bound to the main thread's looper and the observer's
     * callbacks run there.
     */
    private Handler handler = new Handler();
    boolean active = false;

    /**
     * The views and the map must be filled first, because every call here reads the bound fields
     * or casts values from contactData.
     */
    private void setupMessageView() {
        new MessageComposer().setupInput(
                this,
                (Integer) contactData.get("contactId"),
                (String) contactData.get("name"),
                (String) contactData.get("draft"),
                this.menuLayout,
                this.menuButton,
                this.actionBarText);

        new SendController().setup(
                this,
                (Integer) contactData.get("contactId"),
                (String) contactData.get("signature"),
                (String) contactData.get("cellphone"),
                (Integer) contactData.get("sentReport"),
                (Integer) contactData.get("receivedReport"));

        new MessagerStyler().applyStyle(
                this,
                (Integer) contactData.get("theme"),
                (Integer) contactData.get("iColor"),
                (Integer) contactData.get("keyboardStyle"),
                (Integer) contactData.get("font"),
                (Integer) contactData.get("fontSize"));

        // The adapter gets the whole map as well as the id, so it reads the contact's settings
        // from the same map this activity reloads.
        adapter = new MessageAdapter(this,
                (Integer) contactData.get("contactId"),
                this.contactData);

        messageList.setAdapter(adapter);

        // Stacking from the bottom keeps the newest messages in view when the list is shorter than
        // the screen.
        messageList.setStackFromBottom(true);
    }

    /**
     * Only the first matching row is read. If no row matches, the map keeps whatever it held
     * before: on the first load that is just contactId.
     */
    private void loadContactData(final int contactId) {
        // The selection is built by concatenating the int id into the text, and no selection
        // arguments are passed.
        final Cursor cursor = this.getContentResolver().query(
                ContactsUris.contactsContentUri,
                null,
                "ContactId='" + contactId + "'",
                null,
                null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The keys sentReports and sentReport are both filled from the SentReports column,
                // and deliveryReports and receivedReport are both filled from DeliveryReports. The
                // report dialog reads the plural keys and SendController reads the singular ones.
                contactData.put("signature", cursor.getString(cursor.getColumnIndex("SignatureText")).intern());

                contactData.put("cellphone", cursor.getString(cursor.getColumnIndex("Cellphone")).intern());

                contactData.put("background", cursor.getInt(cursor.getColumnIndex("Background")));

                contactData.put("backgroundSDPath", cursor.getString(cursor.getColumnIndex("BackgroundSDFilepath")));

                contactData.put("theme", cursor.getInt(cursor.getColumnIndex("Theme")));

                contactData.put("iColor", cursor.getInt(cursor.getColumnIndex("Iphone_Colors")));

                contactData.put("sentReports", cursor.getInt(cursor.getColumnIndex("SentReports")));

                contactData.put("deliveryReports", cursor.getInt(cursor.getColumnIndex("DeliveryReports")));

                contactData.put("keyboardStyle", cursor.getInt(cursor.getColumnIndex("KeyboardStyle")));

                contactData.put("font", cursor.getInt(cursor.getColumnIndex("Font")));

                contactData.put("fontSize", cursor.getInt(cursor.getColumnIndex("FontSize")));

                contactData.put("fullWidth", cursor.getInt(cursor.getColumnIndex("FullWidth")));

                contactData.put("hourFormat", cursor.getInt(cursor.getColumnIndex("HourFormat")));

                contactData.put("name", cursor.getString(cursor.getColumnIndex("Name")));

                contactData.put("sentReport", cursor.getInt(cursor.getColumnIndex("SentReports")));

                contactData.put("receivedReport", cursor.getInt(cursor.getColumnIndex("DeliveryReports")));

                contactData.put("draft", cursor.getString(cursor.getColumnIndex("DraftMessage")));
            }
        }

        // The cursor is closed whether or not a row was found.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * The activity is finished before the error screen starts, so the user lands on
     * ExceptionHandler rather than on a broken thread view.
     */
    public static void reportError(final Messager messager, final Exception e) {
        messager.finish();

        final Intent intent = new Intent(messager, ExceptionHandler.class);
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        // The message is the change-log title, a blank line and then the full stack trace, and it
        // is passed under the "exception" extra.
        String msg = ChangeLogDialog.changeLogTitle + "\n\n";
        msg += sw.toString();
        pw.close();
        intent.putExtra("exception", msg);
        messager.startActivity(intent);
    }

    private void initContactData() {
        contactData = new HashMap();

        // If the launching intent has no contactId extra, the id is 0 and the row query looks for
        // ContactId 0.
        contactData.put("contactId", this.getIntent().getIntExtra("contactId", 0));

        this.loadContactData((Integer) contactData.get("contactId"));
    }

    private void bindViews() {
        this.wallpaperView = (ImageView) findViewById(R.id.messager_wallpaper);

        this.messageList = (ListView) findViewById(R.id.messagerView);

        messageInput = (EditText) findViewById(R.id.messagerEdit);

        menuLayout = (LinearLayout) findViewById(R.id.messager_menu_layout);

        actionBarText = (TextView) findViewById(R.id.messager_action_bar_text);

        menuButton = (Button) findViewById(R.id.messager_menu);
    }

    /**
     * The cache is emptied before it is refilled, so if the load throws, the error is only printed
     * and the list may show nothing until the next refresh.
     */
    final void refreshMessages() {
        try {
            MessageCache.getInstance().clearAll();
            MessageCache.getInstance().loadMessages(this, (Integer) contactData.get("contactId"));
            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregistered in onDestroy, whose null check covers an onCreate that threw before this ran.
     */
    private void registerScreenOffReceiver() {
        screenOffReceiver = new MessagerReceiverFactory().createMessagerHidingReceiver(this);

        registerReceiver(screenOffReceiver,
                new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    private void registerMessageObserver() {
        messageObserver = new MessageChangeObserver(this, this.handler);

        // Passing true also reports changes to URIs beneath the SMS URI, not only to the URI
        // itself.
        this.getContentResolver().registerContentObserver(
                SmsColumns.smsContentUri,
                true,
                messageObserver);
    }

    /**
     * Returns true only when the ttd_mode preference was on. onBackPressed uses that to spend the
     * first back press on turning the mode off, and a second press finishes the activity.
     */
    private boolean disableTtdMode() {
        boolean ttdWasActive = false;

        if (PreferencesCache.getInstance(this.getApplicationContext()).ttdModePrefs.getBoolean("ttd_mode", false)) {
            int tries = 0;
            boolean committed = false;
            SharedPreferences.Editor editor;

            // commit may fail, so retry a limited number of times
            while (!committed && tries < 10) {
                // The loop stops at the first successful commit or after ten tries. For example,
                // two failed commits and one success leave tries at 3. Even if all ten fail, the
                // toast still shows and the method returns true.
                editor = PreferencesCache.getInstance(this.getApplicationContext()).ttdModePrefs.edit();
                editor.putBoolean("ttd_mode", false);
                committed = editor.commit();
                tries++;
            }

            Toast.makeText(
                    this,
                    ResourcesCache.getInstance(getApplicationContext()).resources.getString(R.string.ttdmode_disabled),
                    Toast.LENGTH_SHORT).show();

            ttdWasActive = true;
        }

        return ttdWasActive;
    }

    /**
     * An empty input is still written, so clearing the text field erases the stored draft. The
     * toast shows only for non-empty text.
     */
    private void saveDraft() {
        int tries = 0;
        int rowsUpdated = 0;

        final String input = this.messageInput.getText().toString();

        if (!input.equals("")) {
            Toast.makeText(
                    this,
                    ResourcesCache.getInstance(this.getApplicationContext()).resources.getString(R.string.Draft_Message_Saved),
                    Toast.LENGTH_SHORT).show();
        }

        final ContentValues values = new ContentValues();

        values.put("DraftMessage", input);

        // The update is retried until it changes at least one row or has run ten times. When no
        // row has this ContactId, all ten calls return 0.
        while (rowsUpdated == 0 && tries < 10) {
            rowsUpdated = this.getContentResolver().update(
                    ContactsUris.contactsContentUri,
                    values,
                    "ContactId='" + contactData.get("contactId") + "'",
                    null);

            tries++;
        }
    }

    private void clearNewMessageFlag() {
        int tries = 0;
        int rowsUpdated = 0;

        final ContentValues values = new ContentValues();

        values.put("NewMessage", 0);

        // Uses the same bounded retry as saveDraft: at most ten updates, stopping as soon as one
        // row is changed.
        while (rowsUpdated == 0 && tries < 10) {
            rowsUpdated = this.getContentResolver().update(
                    ContactsUris.contactsContentUri,
                    values,
                    "ContactId='" + contactData.get("contactId") + "'",
                    null);

            tries++;
        }
    }

    @Override
    public void onActivityResult(final int reqCode, final int resultCode, final Intent imageReturnedIntent) {
        try {
            // Request 14 returns a chosen image, whose data URI is passed on to CropImage. A null
            // returned intent throws here and goes to reportError.
            if (resultCode == Activity.RESULT_OK && reqCode == 14) {
                // The crop output is sized to the screen. For example, a 480×800 display gives
                // outputX 480, outputY 800 and an aspect of 480:800.
                final Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

                final Intent intent = new Intent(Messager.this, CropImage.class);

                intent.putExtra("image-path", imageReturnedIntent.getData());

                // The crop is saved in the app's files directory as messager_background followed
                // by the contact id and .jpg, so each contact has its own wallpaper file and a new
                // crop overwrites the old one.
                intent.putExtra(
                        "save-path",
                        this.getFilesDir() + "/" + "messager_background" + contactData.get("contactId") + ".jpg");

                intent.putExtra("scale", true);
                intent.putExtra("scaleUpIfNeeded", true);
                intent.putExtra("outputX", display.getWidth());
                intent.putExtra("outputY", display.getHeight());
                intent.putExtra("aspectX", display.getWidth());
                intent.putExtra("aspectY", display.getHeight());

                // Request code 16 is matched below to handle the finished crop.
                this.startActivityForResult(intent, 16);

                this.loadContactData((Integer) contactData.get("contactId"));
            }

            if (resultCode == Activity.RESULT_OK && reqCode == 16) {
                // Only the file name is stored in BackgroundSDFilepath, not the directory that was
                // passed as save-path.
                final String cropPath = "messager_background" + contactData.get("contactId") + ".jpg";

                final ContentValues values = new ContentValues();

                values.put("BackgroundSDFilepath", cropPath);

                this.getContentResolver().update(
                        ContactsUris.contactsContentUri,
                        values,
                        "ContactId='" + contactData.get("contactId") + "'",
                        null);

                // The map is reloaded so that background and backgroundSDPath reflect the updated
                // row before the loader reads them.
                this.loadContactData((Integer) contactData.get("contactId"));

                // onStart has already painted the old wallpaper, so the crop is painted here.
                new ImageViewLoader(this, this.wallpaperView, (Integer) contactData.get("background"),
                        (String) contactData.get("backgroundSDPath"), (Integer) contactData.get("theme"));
            }
        } catch (Exception e) {
            // Any failure in either branch finishes the activity and opens the error screen.
            Messager.reportError(this, e);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The activity finishes only when ttd mode was already off. Otherwise this press just
            // turns the mode off and stays on the thread.
            if (!this.disableTtdMode()) {
                this.finish();
                Main.overridePendingTransition(this);
            }
        } catch (Exception e) {
            Messager.reportError(this, new Exception(e));
        }

    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Messages are reloaded after the configuration change.
        this.refreshMessages();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the try, so that bindViews can find the views.
        this.setContentView(R.layout.messager);

        // Catching Throwable also sends errors such as running out of memory to the error screen.
        try {
            this.bindViews();

            this.initContactData();

            this.registerScreenOffReceiver();

            // This must run after bindViews and initContactData, because it passes the bound views
            // and casts map values that those two methods fill.
            this.setupMessageView();

        } catch (Throwable e) {
            Messager.reportError(this, new Exception(e));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The numbers given as item ids are the ones matched in onOptionsItemSelected. Every
            // item has order 0, so the menu shows them in the order they are added here, not in id
            // order.
            menu.add(0, 3, 0, ResourcesCache.getInstance(this.getApplicationContext()).resources.getString(R.string.Send_MMS)).setIcon(
                    R.drawable.ic_menu_upload);

            menu.add(0, 12, 0, "Smileys").setIcon(R.drawable.android_smile);

            menu.add(0, 4, 0, ResourcesCache.getInstance(this.getApplicationContext()).resources.getString(R.string.Export_Delete)).setIcon(
                    R.drawable.ic_menu_preferences);

            menu.add(0, 5, 0, "Reports").setIcon(R.drawable.ic_menu_camera);

            menu.add(0, 6, 0, ResourcesCache.getInstance(this.getApplicationContext()).resources.getString(R.string.Set_Theme)).setIcon(
                    R.drawable.ic_menu_gallery);

            menu.add(0, 9, 0, ResourcesCache.getInstance(this.getApplicationContext()).resources.getString(R.string.Font)).setIcon(
                    R.drawable.ic_menu_manage);

            menu.add(0, 2, 0, ResourcesCache.getInstance(this.getApplicationContext()).resources.getString(R.string.Width)).setIcon(
                    R.drawable.ic_menu_manage);

            menu.add(0, 8, 0, ResourcesCache.getInstance(this.getApplicationContext()).resources.getString(R.string.Font_Size)).setIcon(
                    R.drawable.ic_menu_manage);

            menu.add(0, 7, 0, ResourcesCache.getInstance(this.getApplicationContext()).resources.getString(R.string.Background)).setIcon(
                    R.drawable.ic_menu_view);

            menu.add(0, 13, 0, "Time Format").setIcon(R.drawable.ic_menu_manage);

            menu.add(0, 11, 0, ResourcesCache.getInstance(this.getApplicationContext()).resources.getString(R.string.Keyboard_Style)).setIcon(
                    R.drawable.ic_menu_manage);

            menu.add(0, 15, 0, ResourcesCache.getInstance(this.getApplicationContext()).resources.getString(R.string.notification_graphics)).setIcon(
                    R.drawable.ic_menu_manage);

            menu.add(0, 10, 0, ResourcesCache.getInstance(this.getApplicationContext()).resources.getString(R.string.Close_Messager)).setIcon(
                    R.drawable.ic_menu_manage);
        } catch (Exception e) {
            Messager.reportError(this, e);
        }

        // Returns true even after an exception, so the menu is still shown with whatever items
        // were added.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // The null check covers an onCreate that failed before the receiver was registered.
            if (screenOffReceiver != null) {
                this.unregisterReceiver(screenOffReceiver);
            }

            // Releases the shared message cache when the activity is destroyed.
            MessageCache.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        try {
            switch (item.getItemId()) {
                case 15:
                    new NotificationGraphicsDialog(this, (Integer) contactData.get("contactId")).show();
                    return true;
                case 13:
                    // Most items reload the map first, so that a dialog opens with the settings
                    // stored in the row now, including changes made by an earlier dialog.
                    loadContactData((Integer) contactData.get("contactId"));
                    new TimeFormatDialog(this, (Integer) contactData.get("contactId"), (Integer) contactData.get("hourFormat")).show();
                    return true;
                case 12:
                    new SmileyDialog(this, (EditText) findViewById(R.id.messagerEdit)).show();
                    return true;
                case 11:
                    loadContactData((Integer) contactData.get("contactId"));
                    new KeyboardStyleDialog(this, (EditText) findViewById(R.id.messagerEdit), (Integer) contactData.get(
                            "contactId"), (Integer) contactData.get("keyboardStyle")).show();
                    return true;
                case 10:
                    this.finish();
                    return true;
                case 9:
                    loadContactData((Integer) contactData.get("contactId"));
                    new FontPickerDialog(this,
                            (Integer) contactData.get("theme"),
                            (Integer) contactData.get("iColor"),
                            (Integer) contactData.get("keyboardStyle"),
                            (Integer) contactData.get("font"),
                            (Integer) contactData.get("fontSize"),
                            (Integer) contactData.get("contactId")).show();
                    return true;
                case 8:
                    loadContactData((Integer) contactData.get("contactId"));
                    new FontSizeDialog(this,
                            (Integer) contactData.get("contactId"),
                            (Integer) contactData.get("theme"),
                            (Integer) contactData.get("iColor"),
                            (Integer) contactData.get("keyboardStyle"),
                            (Integer) contactData.get("font"),
                            (Integer) contactData.get("fontSize")).show();
                    return true;
                case 7:
                    loadContactData((Integer) contactData.get("contactId"));
                    new WallpaperAppChecker(this, this.wallpaperView,
                            (Integer) contactData.get("contactId"),
                            (Integer) contactData.get("background"),
                            (Integer) contactData.get("theme"),
                            (String) contactData.get("backgroundSDPath"));
                    return true;
                case 6:
                    loadContactData((Integer) contactData.get("contactId"));
                    new ThemeDialog(this,
                            (Integer) contactData.get("contactId"),
                            (Integer) contactData.get("iColor"),
                            (Integer) contactData.get("keyboardStyle"),
                            (Integer) contactData.get("font"),
                            (Integer) contactData.get("fontSize"),
                            (Integer) contactData.get("background"),
                            (String) contactData.get("backgroundSDPath")).show();
                    return true;
                case 5:
                    loadContactData((Integer) contactData.get("contactId"));
                    new ReportTypeDialog(this,
                            (Integer) contactData.get("contactId"),
                            (Integer) contactData.get("sentReports"),
                            (Integer) contactData.get("deliveryReports")).show();
                    return true;
                case 4:
                    loadContactData((Integer) contactData.get("contactId"));
                    new ThreadOptionsDialog(this, (Integer) contactData.get("contactId"),
                            (String) contactData.get("name"),
                            (Integer) contactData.get("hourFormat")).show();
                    return true;
                case 3:
                    try {
                        Toast.makeText(this, ResourcesCache.getInstance(this.getApplicationContext()).resources.getString(R.string.Outgoing_MMS_Isnt_Filtered),
                                Toast.LENGTH_SHORT).show();

                        Toast.makeText(this, ResourcesCache.getInstance(this.getApplicationContext()).resources.getString(R.string.Please_Delete_Manually),
                                Toast.LENGTH_SHORT).show();

                        // The MMS case has its own try, so a failure to start the mmsto: intent
                        // also goes to reportError. The two toasts show before the intent starts.
                        this.startActivity(new Intent(Intent.ACTION_SENDTO,
                                Uri.parse("mmsto:" + contactData.get("cellphone"))));
                    } catch (Exception e) {
                        Messager.reportError(this, e);
                    }
                    return true;
                case 2:
                    loadContactData((Integer) contactData.get("contactId"));
                    new MessageWidthDialog(
                            this,
                            (Integer) contactData.get("contactId"),
                            (Integer) contactData.get("fullWidth")).show();
                    return true;
            }
        } catch (Exception e) {
            Messager.reportError(this, e);
        }

        // Unmatched ids, and any exception, fall through to false.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Clearing the new-message flag, saving the draft and turning off ttd mode run in this
            // order. A failure stops the later steps, but it is only printed, so pausing still
            // completes.
            this.clearNewMessageFlag();
            this.saveDraft();
            this.disableTtdMode();

            ((NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(500000);
        } catch (Exception e) {
            // The notification with id 500000 is cancelled only if the three updates above did not
            // throw.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            // The cache is refilled before the observer is registered, and the wallpaper is
            // repainted because onStop cleared it.
            this.refreshMessages();

            this.registerMessageObserver();

            new ImageViewLoader(
                    this,
                    this.wallpaperView,
                    (Integer) contactData.get("background"),
                    (String) contactData.get("backgroundSDPath"),
                    (Integer) contactData.get("theme"));
        } catch (Exception e) {
            Messager.reportError(this, new Exception(e));
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // Pairs with the registration in onStart, so no change callbacks arrive while the
            // activity is stopped.
            this.getContentResolver().unregisterContentObserver(messageObserver);
            // Drops the drawable so the image view does not hold the wallpaper while stopped.
            // onStart paints it again.
            wallpaperView.setImageDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
