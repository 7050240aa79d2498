/*
 * Supplies rows for a list belonging to a CustomOrImportDialog. Each row is a centered black
 * TextView with padding, showing one entry of the given items in the bbb.ttf asset font.
 */
package com.project.contactlistdialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class TextItemAdapter extends BaseAdapter {
    final CustomOrImportDialog dialog;
    private Context context;
    private CharSequence[] items;

    public TextItemAdapter(CustomOrImportDialog customImportDialog, Context c, int id, CharSequence[] items) {
        this.dialog = customImportDialog;
        this.context = c;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The count is fixed at 3 whatever the length of items, so getView only reads items[0] to
        // items[2].
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a fresh TextView on every call and never reuses convertView.
        TextView textView = new TextView(this.context);
        textView.setText(this.items[position]);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18.0f);
        textView.setPadding(20, 10, 20, 10);
        textView.setTextColor(Color.BLACK);
        textView.setShadowLayer(0.0f, 0.0f, 0.0f, Color.parseColor("#000000"));
        // The font file is loaded from assets on every getView call.
        textView.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "bbb.ttf"));
        return textView;
    }
}
