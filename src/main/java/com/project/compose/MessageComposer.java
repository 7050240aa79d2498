/*
 * Prepares the compose area of a Messager screen: on API 14 and newer it fills the header with the
 * contact name in the bbb.ttf asset font and wires the options button, then finds the text box and
 * send button, finishing the activity if either is missing. It attaches a CharCountWatcher that
 * reads and writes the package-visible fields, hides the soft keyboard, sizes the box, sets a
 * hint, restores any draft and sets the first button label.
 */
package com.project.compose;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

public class MessageComposer {

    EditText messageEdit;
    /**
     * Filled by CharCountWatcher; stays null until the first text change.
     */
    int segmentCounts[];
    Button submitButton;

    public void setupInput(Messager messager,
                           int contactId,
                           String contactName,
                           String draftText,
                           LinearLayout messagerLayout,
                           Button messagerOptionsButton,
                           TextView messagerTextView) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            messagerLayout.setVisibility(View.VISIBLE);
            messagerTextView.setTypeface(Typeface.createFromAsset(messager.getAssets(), "bbb.ttf"));
            messagerOptionsButton.setOnClickListener(new OptionsMenuListener(this, messager));
            messagerTextView.setText(contactName);
        }

        messageEdit = (EditText) messager.findViewById(R.id.messagerEdit);
        submitButton = (Button) messager.findViewById(R.id.messagerSubmitButton);

        // Without both views the activity is finished and none of the steps below run.
        if (messageEdit == null || submitButton == null) {
            messager.finish();
            return;
        } else {

            // The watcher also fires on the draft setText below, but the label set at the end of
            // this method replaces its output until the next edit.
            messageEdit.addTextChangedListener(new CharCountWatcher(this, messager));

            Window window = messager.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }

            WindowManager windowManager = (WindowManager) messager.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            // Box width is the raw display width minus 100 pixels, e.g. 620 on a 720-pixel
            // display.
            messageEdit.setWidth(display.getWidth() - 100);

            messageEdit.setVerticalScrollBarEnabled(true);

            // Only the first space-separated word of contactName goes into the hint, e.g. "Ann
            // Lee" gives "Ann:" after the prompt text.
            messageEdit.setHint(ResourcesCache.getInstance(messager.getApplicationContext()).
                    resources.getString(R.string.Enter_Message_To) + " " +
                    contactName.split(" ")[0] + ":");

            if (draftText != null && !draftText.equals("")) {
                messageEdit.setText(draftText);
                Toast toastText = Toast.makeText(messager,
                        ResourcesCache.getInstance(messager.getApplicationContext()).
                                resources.getString(R.string.Draft_Message_Restored),
                        Toast.LENGTH_SHORT);
                toastText.show();
            }

            // The first label shows the Send string and the character count in parentheses, e.g.
            // (0) when there is no draft.
            submitButton.setText(ResourcesCache.getInstance(messager.getApplicationContext()).
                    resources.getString(
                            R.string.Send) + "\n" + "(" + messageEdit.getText().toString().length() + ")");
        }
    }
}
