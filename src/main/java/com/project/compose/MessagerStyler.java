/*
 * Applies the chosen look to the composer's text box and send button: font size, keyboard input
 * type, typeface, and a background drawable pair with text colors picked by a style code and, for
 * style 5, a variation code. The two views are looked up on every call, and the activity is
 * finished if either is missing. A style outside 0 to 6 changes only size, input type and
 * typeface.
 */
package com.project.compose;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;

import com.project.memoryerrorthree.Main;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

public class MessagerStyler {

    /**
     * Both fields are reassigned from the activity at the start of each applyStyle call, so views
     * from an earlier layout are not reused.
     */
    private EditText messageEdit;
    private Button submitButton;

    public void applyStyle(Messager messager, int style, int variation, int inputType, int fontType,
                           int fontSize) {

        messageEdit = (EditText) messager.findViewById(R.id.messagerEdit);
        submitButton = (Button) messager.findViewById(R.id.messagerSubmitButton);

        if (messageEdit == null || submitButton == null) {
            messager.finish();
            return;
        } else {

            // An int passed to setTextSize is taken as scaled pixels (sp), so fontSize follows the
            // system text scale.
            messageEdit.setTextSize(fontSize);
            submitButton.setTextSize(fontSize);

            // inputType 0 adds the short-message variation, a hint keyboards may use for a
            // messaging layout; any other value gives plain multi-line text that capitalizes
            // sentences.
            if (inputType == 0) {
                messageEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        | InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE | InputType.TYPE_CLASS_TEXT);
            } else {
                messageEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
            }

            // fontType indexes Main.FONTS, whose entries are loaded as asset font files; 0 picks
            // the default typeface, and an index past the array's end throws
            // ArrayIndexOutOfBoundsException.
            if (fontType != 0) {
                messageEdit.setTypeface(Typeface.createFromAsset(messager.getAssets(),
                        Main.FONTS[fontType]));
                submitButton.setTypeface(Typeface.createFromAsset(messager.getAssets(),
                        Main.FONTS[fontType]));
            } else {
                messageEdit.setTypeface(Typeface.DEFAULT);
                submitButton.setTypeface(Typeface.DEFAULT);
            }

            // The style checks are separate ifs, but style holds a single value, so at most one of
            // them runs; style 6 uses the same drawable pair as style 5 variation 0, with a
            // 7-pixel right padding on the button.
            if (style == 6) {
                messageEdit.setBackgroundResource(R.drawable.iphoneto);
                messageEdit.setTextColor(Color.BLACK);
                submitButton.setBackgroundResource(R.drawable.iphonefrom);
                submitButton.setPadding(0, 0, 7, 0);
                submitButton.setGravity(Gravity.CENTER);
                submitButton.setTextColor(Color.WHITE);
            }

            // Styles 0 to 3 differ only in drawables: all use white text on both views and a
            // button padding of 13 pixels right and 12 bottom, in setPadding's left, top, right,
            // bottom order.
            if (style == 0) {
                messageEdit.setBackgroundResource(R.drawable.to);
                messageEdit.setTextColor(Color.WHITE);
                submitButton.setBackgroundResource(R.drawable.from);
                submitButton.setTextColor(Color.WHITE);
                submitButton.setGravity(Gravity.CENTER);
                submitButton.setPadding(0, 0, 13, 12);
            }

            if (style == 1) {
                messageEdit.setBackgroundResource(R.drawable.totrans);
                messageEdit.setTextColor(Color.WHITE);
                submitButton.setBackgroundResource(R.drawable.fromtrans);
                submitButton.setTextColor(Color.WHITE);
                submitButton.setGravity(Gravity.CENTER);
                submitButton.setPadding(0, 0, 13, 12);
            }

            if (style == 2) {
                messageEdit.setBackgroundResource(R.drawable.towhite);
                messageEdit.setTextColor(Color.WHITE);
                submitButton.setBackgroundResource(R.drawable.fromblue);
                submitButton.setTextColor(Color.WHITE);
                submitButton.setGravity(Gravity.CENTER);
                submitButton.setPadding(0, 0, 13, 12);
            }

            if (style == 3) {
                messageEdit.setBackgroundResource(R.drawable.ito);
                messageEdit.setTextColor(Color.WHITE);
                submitButton.setBackgroundResource(R.drawable.ifrom);
                submitButton.setTextColor(Color.WHITE);
                submitButton.setGravity(Gravity.CENTER);
                submitButton.setPadding(0, 0, 13, 12);
            }

            // Style 4 is the only one besides 5 and 6 with black box text; its button gets 2
            // pixels of right padding and none at the bottom.
            if (style == 4) {
                messageEdit.setBackgroundResource(R.drawable.sensation_out);
                messageEdit.setTextColor(Color.BLACK);
                submitButton.setBackgroundResource(R.drawable.sensation_in);
                submitButton.setTextColor(Color.WHITE);
                submitButton.setGravity(Gravity.CENTER);
                submitButton.setPadding(0, 0, 2, 0);
            }

            // Colors, gravity and padding are shared by every variation; only the drawable pair
            // depends on variation, and several pairs mix two colors, e.g. 3 puts the blue box
            // beside the green button.
            if (style == 5) {
                messageEdit.setTextColor(Color.BLACK);
                submitButton.setPadding(0, 0, 7, 0);
                submitButton.setGravity(Gravity.CENTER);
                submitButton.setTextColor(Color.WHITE);

                // A variation outside 0 to 12 sets no backgrounds, so both views keep whatever
                // drawables they had before this call.
                if (variation == 0) {
                    messageEdit.setBackgroundResource(R.drawable.iphoneto);
                    submitButton.setBackgroundResource(R.drawable.iphonefrom);
                } else if (variation == 1) { // blue
                    messageEdit.setBackgroundResource(R.drawable.iblueto);
                    submitButton.setBackgroundResource(R.drawable.ibluefrom);
                } else if (variation == 2) { // green
                    messageEdit.setBackgroundResource(R.drawable.igreento);
                    submitButton.setBackgroundResource(R.drawable.igreenfrom);
                } else if (variation == 3) { // blue green
                    messageEdit.setBackgroundResource(R.drawable.iblueto);
                    submitButton.setBackgroundResource(R.drawable.igreenfrom);
                } else if (variation == 4) { // pink
                    messageEdit.setBackgroundResource(R.drawable.ipinkto);
                    submitButton.setBackgroundResource(R.drawable.ipinkfrom);
                } else if (variation == 5) { // gray
                    messageEdit.setBackgroundResource(R.drawable.igrayto);
                    submitButton.setBackgroundResource(R.drawable.igrayfrom);
                } else if (variation == 6) { // gray pink
                    messageEdit.setBackgroundResource(R.drawable.igrayto);
                    submitButton.setBackgroundResource(R.drawable.ipinkfrom);
                } else if (variation == 7) { // blue pink
                    messageEdit.setBackgroundResource(R.drawable.iblueto);
                    submitButton.setBackgroundResource(R.drawable.ipinkfrom);
                } else if (variation == 8) { // orange
                    messageEdit.setBackgroundResource(R.drawable.iorangeto);
                    submitButton.setBackgroundResource(R.drawable.iorangefrom);
                } else if (variation == 9) { // blue orange
                    messageEdit.setBackgroundResource(R.drawable.iblueto);
                    submitButton.setBackgroundResource(R.drawable.iorangefrom);
                } else if (variation == 10) { // violet
                    messageEdit.setBackgroundResource(R.drawable.ivioletto);
                    submitButton.setBackgroundResource(R.drawable.ivioletfrom);
                } else if (variation == 11) { // violet orange
                    messageEdit.setBackgroundResource(R.drawable.ivioletto);
                    submitButton.setBackgroundResource(R.drawable.iorangefrom);
                } else if (variation == 12) { // violet blue
                    messageEdit.setBackgroundResource(R.drawable.ivioletto);
                    submitButton.setBackgroundResource(R.drawable.ibluefrom);
                }
            }
        }
    }
}
