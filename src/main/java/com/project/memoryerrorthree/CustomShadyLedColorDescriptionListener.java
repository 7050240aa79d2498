/*
 * Click handler holding only its MainSettings, whose mContext supplies the view lookup and whose
 * processDescriptionRow does the work.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class CustomShadyLedColorDescriptionListener implements View.OnClickListener {

    final MainSettings settings;

    CustomShadyLedColorDescriptionListener(MainSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        // The row is looked up on every click. processDescriptionRow receives both the toggle and
        // this row.
        TableRow descriptionRow = (TableRow) settings.mContext.findViewById(R.id.custom_shady_led_color_description_row);
        // findViewById returns null when the layout lacks the row, and that null reaches
        // processDescriptionRow unchanged.
        settings.processDescriptionRow(settings.customShadyLedColorDescriptionToggle, descriptionRow);
    }
}
