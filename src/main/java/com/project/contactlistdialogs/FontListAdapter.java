/*
 * Draws each row of the font picker as a centred TextView in the font it names, colouring the
 * currently saved font green and the rest black.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.project.cache.PreferencesCache;
import com.project.memoryerrorthree.Main;

class FontListAdapter extends ArrayAdapter {
	Activity activity;
	String[] fontNames;
	
	public FontListAdapter(Activity a, int textViewResourceId, String[] objects) {
		super(a,textViewResourceId,objects);
		activity = a;
		fontNames = objects;
	}
	
	@Override
    public View getView(int index, View convertView, ViewGroup parent) {
		View view = convertView;
		// Gravity, padding and the 23 sp size are set only when a new view is made. Typeface and
		// colour are therefore set on both branches below, overwriting what a recycled row
		// carried.
		if (view == null) {
			view = new TextView(activity);
			((TextView)view).setGravity(Gravity.CENTER);
			view.setPadding(0, 12, 0, 12);
			((TextView)view).setTextSize(23);
		}
		try {
			// Position 0 is the stock font, and other positions load Main.FONTS at the same index
			// from the app's assets. A failure is printed, and the row keeps whatever it already
			// showed.
			if (index != 0) ((TextView)view).setTypeface(Typeface.createFromAsset(activity.getAssets(), Main.FONTS[index]));
			else ((TextView)view).setTypeface(Typeface.DEFAULT);
			((TextView)view).setText(fontNames[index]);
			// Compared against the saved contactListFont, which defaults to 0, so with nothing
			// saved the Stock row is green.
			if (PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("contactListFont", 0) == index) ((TextView)view).setTextColor(Color.GREEN);
			else ((TextView)view).setTextColor(Color.BLACK);
		} catch (Exception e) { e.printStackTrace(); }
	    return view;
    }
}
