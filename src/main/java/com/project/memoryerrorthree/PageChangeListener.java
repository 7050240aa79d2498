/*
 * Records the selected pager page in Main and shows the Settings_Saved toast when the user moves
 * onto page 1 from another page.
 */
package com.project.memoryerrorthree;

import android.support.v4.view.ViewPager;
import android.widget.Toast;
import com.project.cache.ResourcesCache;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final Main main;

	PageChangeListener(final Main main) {
		this.main = main;
	}

	public void onPageScrollStateChanged(final int state) {

	}

	public void onPageScrolled(final int position, final float positionOffset,
			final int positionOffsetPixels) {
	}

	public void onPageSelected(final int position) {
		main.focusedPage = position;
		// For example, selecting 1 after 2 shows the toast, but selecting 1 again while
		// previousPage is already 1 does not.
		if (main.previousPage != main.focusedPage) {
			if (main.focusedPage == 1) {
				Toast
						.makeText(
								main,
								ResourcesCache
										.getInstance(
												main.getApplicationContext())
										.resources.getString(
												R.string.Settings_Saved),
								Toast.LENGTH_SHORT).show();
			}
		}
		main.previousPage = main.focusedPage;
	}

}
