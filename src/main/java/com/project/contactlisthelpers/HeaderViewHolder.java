/*
 * setup records the fragment and its activity on this holder, sets the window to RGBA_8888 with
 * dithering, and gives each header view it finds a listener that receives this holder, so those
 * listeners read the shared activity, fragment and pager fields from here. The silence button's
 * background is chosen from the stored preference at setup time, and the top gradient is hidden
 * when disable_header is set. setup must be called while the fragment is attached, because the
 * activity it returns is used without a null check.
 */
package com.project.contactlisthelpers;

import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.cache.PreferencesCache;
import com.project.memoryerrorthree.R;
import com.project.memoryerrorthree.titlepageindicator.TitlePageIndicator;

/**
 * Wires the header views of the fragment's activity, and each lookup may return null when the
 * layout lacks that view.
 */
public class HeaderViewHolder
{
	FragmentActivity activity;
	Fragment fragment;
	Button silenceButton;
	ImageView checkImage;
	TextView checkText;
	TitlePageIndicator indicator;
	ViewPager pager;
	private Window window;
	private Button menuButton;
	private Button addContactButton;
	private TextView actionBarText;

	public void setup(Fragment fragment)
	{
		// Kept so AddContactClickListener can hand the fragment to CustomOrImportDialog.
		this.fragment = fragment;

		activity = fragment.getActivity();

		// getWindow may return null, in which case the format and dither flags are skipped.
		window = activity.getWindow();

		if(window != null)
		{
			window.setFormat(PixelFormat.RGBA_8888);
			window.addFlags(WindowManager.LayoutParams.FLAG_DITHER);
		}

		silenceButton = (Button)activity.findViewById(R.id.silence);

		if(silenceButton != null)
		{
			silenceButton.setOnClickListener(new SilenceToggleListener(this));

			// The default true must match SilenceToggleListener: true shows the plain silence
			// drawable and false the selected one.
			if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getBoolean("globalJustBlacklistNotifications", true))
			{
				silenceButton.setBackgroundResource(R.drawable.silence);
				silenceButton.invalidate();
			}
			else
			{
				silenceButton.setBackgroundResource(R.drawable.silence_selected);
				silenceButton.invalidate();
			}
		}

		addContactButton = (Button)activity.findViewById(R.id.button);

		if(addContactButton != null)
		{
			// AddContactClickListener is given this holder, not the button, since it reads
			// activity, fragment and pager from it.
			addContactButton.setOnClickListener(new AddContactClickListener(this));
		}

		actionBarText = (TextView)activity.findViewById(R.id.action_bar_text);

		if(actionBarText != null)
		{
			// The font is read from assets again on every setup call.
			Typeface tf = Typeface.createFromAsset(activity.getAssets(), "bbb.ttf");

			actionBarText.setTypeface(tf);

			actionBarText.setOnClickListener(new AboutClickListener(this));
		}

		menuButton = (Button)activity.findViewById(R.id.menu);

		if(menuButton != null)
		{
			menuButton.setOnClickListener(new MenuClickListener(this));
		}

		// gradienttop isn't null-checked, so the layout must contain it whenever "disable_header"
		// is true.
		if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getBoolean("disable_header", false))
		{
			((LinearLayout)activity.findViewById(R.id.gradienttop)).setVisibility(View.GONE);
		}
	}
}
