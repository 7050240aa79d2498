/*
 * Shows each font name in its own typeface so the user can compare fonts, and highlights the
 * current choice in green. Row texts and Main.FONTS are read at the same position, so the two
 * arrays must line up.
 */
package com.project.messagerdialogs;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.project.memoryerrorthree.Main;
import com.project.memoryerrorthree.Messager;

class FontListAdapter extends ArrayAdapter
{
	Messager messager;
	int selectedIndex;
	String[] texts;
	
	public FontListAdapter(Messager messager, int textViewResourceId, String[] parTexts, int parSelectedIndex)
	{
		super(messager, textViewResourceId, parTexts);
		
		this.messager = messager;
		this.texts = parTexts;
		selectedIndex = parSelectedIndex;
	}
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		
		// Only new TextViews are set up here. Recycled rows already have their gravity, padding
		// and size.
		if (view == null)
		{
			view = new TextView(messager);
			((TextView) view).setGravity(Gravity.CENTER);
			view.setPadding(0,12,0,12);
			((TextView) view).setTextSize(23f);
		}
		
		try
		{
			// Row 0 uses the system default typeface. Every other row loads the asset at
			// Main.FONTS[position].
			if (position != 0)
			{
				((TextView) view).setTypeface(Typeface.createFromAsset(messager.getAssets(), Main.FONTS[position]));
			}
			else
			{
				((TextView) view).setTypeface(Typeface.DEFAULT);
			}
			
			((TextView) view).setText(texts[position]);
			
			if (selectedIndex == position)
			{
				((TextView) view).setTextColor(Color.GREEN);
			}
			else
			{
				((TextView) view).setTextColor(Color.BLACK);
			}
		}
		catch (Exception error)
		{
			// Any failure, such as a missing asset, is only logged. The row is still returned,
			// possibly without its new text or colour.
			error.printStackTrace();
		}
		
		return view;
	}
}
