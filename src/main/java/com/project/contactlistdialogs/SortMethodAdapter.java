/*
 * Draws the four rows of the sort-method picker, each a label beside a red or green indicator
 * image. The green row is derived from two preferences, sortMethod and disableAutoArrange. It uses
 * the same row-to-setting mapping that SortMethodClickListener writes, so the highlight shows the
 * current choice.
 */
package com.project.contactlistdialogs;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

class SortMethodAdapter extends BaseAdapter {
	final SortMethodDialog dialog;
	final CharSequence[] labels;
	final String[] sortMethods;
	private SharedPreferences preferences;
	
	public SortMethodAdapter(SortMethodDialog dialog, final CharSequence [] labels, final String[] sortMethods, final SharedPreferences preferences) {
		this.dialog = dialog;
		this.labels = labels;
		this.sortMethods = sortMethods;
		this.preferences = preferences;
	}
	
	/**
	 * Fixed at four to match the four labels SortMethodDialog passes; the labels lookup and the
	 * green checks cover rows 0 to 3.
	 */
	@Override
	public int getCount() { return 4; }

	/**
	 * No item objects or ids are used, because clicks are handled by position in
	 * SortMethodClickListener.
	 */
	@Override
	public Object getItem(int arg0) { return null; }

	@Override
	public long getItemId(int arg0) { return 0; }

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		View view = convertView;
		try {
			// A new row is built on every call rather than reusing convertView, so each row starts
			// red before the checks below.
			view = new LinearLayout(dialog.activity);
			TextView textView = new TextView(dialog.activity);
		    float scale = ResourcesCache.getInstance(dialog.activity.getApplicationContext()).resources.getDisplayMetrics().density;
		    // Converts 220 dp to pixels, e.g. 330 px at density 1.5, and the button area takes the
		    // remaining width through its weight of 1.
		    textView.setLayoutParams(new ViewGroup.LayoutParams((int)(220*scale),ViewGroup.LayoutParams.FILL_PARENT));
		    LinearLayout buttonArea = new LinearLayout(dialog.activity);
		    buttonArea.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.FILL_PARENT,1));
		    buttonArea.setGravity(Gravity.CENTER);
		    ImageView iv = new ImageView(dialog.activity);
		    // The indicator is 60 by 60 raw pixels and is not scaled by density.
		    iv.setLayoutParams(new ViewGroup.LayoutParams(60,60));
		    iv.setImageResource(R.drawable.red);
		    buttonArea.addView(iv);
		    ((LinearLayout)view).addView(textView);
		    ((LinearLayout)view).addView(buttonArea);
		    // Row 0 is green when sortMethod is sortMethods[0] with auto-arrange on, and row 1
		    // when it is sortMethods[0] with auto-arrange off. Row 2 is green for sortMethods[1]
		    // and row 3 for sortMethods[2], whatever the flag. With nothing saved, both defaults
		    // select row 0.
		    if (preferences.getString("sortMethod", sortMethods[0]).equals(sortMethods[0]) &&
		    	!preferences.getBoolean("disableAutoArrange", false)&&i==0) {
		    	iv.setImageResource(R.drawable.green);
		    } else if (preferences.getString("sortMethod", sortMethods[0]).equals(sortMethods[0])&&
		    		   preferences.getBoolean("disableAutoArrange", false)&&i==1) {
		    	iv.setImageResource(R.drawable.green);
		    } else if (preferences.getString("sortMethod", sortMethods[0]).equals(sortMethods[1])&&i==2) {
		    	iv.setImageResource(R.drawable.green);
		    } else if (preferences.getString("sortMethod", sortMethods[0]).equals(sortMethods[2])&&i==3) {
		    	iv.setImageResource(R.drawable.green);
		    }
		    textView.setText(labels[i]);
		    textView.setTextSize(16);
		    textView.setTextColor(Color.BLACK);
		    textView.setGravity(Gravity.LEFT);
		    view.setPadding(12, 12, 12, 12);
		} catch (Exception e) { e.printStackTrace(); }
		return view;
	}
}
