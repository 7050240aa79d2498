/*
 * onCreate builds the pager and the indicator, links them, and starts CheckForPacks; an exception
 * anywhere there finishes the activity and shows the crash popup. The three on*Click methods are
 * the IndicatorClickHandler callbacks and move the indicator to pages 0, 1 and 2. The two static
 * helpers serve other screens: exceptionPopup for crash reports and overridePendingTransition for
 * the closing animation.
 */
package com.project.memoryerrorthree;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.project.cache.PreferencesCache;
import com.project.memoryerrorthree.base.BaseFragmentActivity;
import com.project.memoryerrorthree.titlepageindicator.PageIndicator;
import com.project.memoryerrorthree.titlepageindicator.TitlePageIndicator;
import com.project.packs.CheckForPacks;

/**
 * Launcher activity: the header, the title indicator and the pager of the three pages (Call
 * Filters, Contact List, Settings). Results of activities started by the pages reach them through
 * FragmentActivity.onActivityResult.
 */
public class Main extends BaseFragmentActivity implements IndicatorClickHandler {

	/**
	 * Written by PageChangeListener. Both start on the Contact List page, the one Main opens on,
	 * so opening it shows no Settings_Saved toast.
	 */
	int focusedPage = 1;
	int previousPage = 1;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.main);

			final ViewPager pager = (ViewPager) findViewById(R.id.pager);
			pager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));

			// The indicator is the pager's page change listener and forwards to PageChangeListener
			final TitlePageIndicator indicator = (TitlePageIndicator) findViewById(R.id.indicator);
			// The second argument opens the pager on page 1, matching the starting values of
			// focusedPage and previousPage.
			indicator.setViewPager(pager, 1);
			indicator.setOnPageChangeListener(new PageChangeListener(this));
			indicator.setOnClickHandler(this);

			new CheckForPacks(this).execute();
		} catch (final Exception e) {
			finish();
			exceptionPopup(this, e);
		}
	}

	public void onFirstClick(final View view) {
		((PageIndicator) view).setCurrentItem(0);
	}

	public void onSecondClick(final View view) {
		((PageIndicator) view).setCurrentItem(1);
	}

	public void onThirdClick(final View view) {
		((PageIndicator) view).setCurrentItem(2);
	}

	/**
	 * Shows the crash report (changelog title and stack trace) in ExceptionHandler.
	 */
	public static void exceptionPopup(final Activity activity, final Exception e) {
		popup(activity, e);
	}

	/**
	 * The closing transition chosen by the "transitions" preference, for an activity that has just
	 * called finish().
	 */
	public static void overridePendingTransition(final Activity activity) {
		// Values 0 to 3 pick an animation pair, with 1 as the default when nothing is stored; any
		// other value leaves the system transition in place, and 0 passes 0, 0, which turns the
		// animation off.
		final int transitions = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("transitions", 1);
		if (transitions == 0) {
			activity.overridePendingTransition(0, 0);
		} else if (transitions == 1) {
			// The first resource plays on the activity coming in and the second on the one going
			// out.
			activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
		} else if (transitions == 2) {
			activity.overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
		} else if (transitions == 3) {
			activity.overridePendingTransition(R.anim.left_horflip_in, R.anim.left_horflip_out);
		}
	}
}
