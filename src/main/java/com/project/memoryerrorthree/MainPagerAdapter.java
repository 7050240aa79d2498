/*
 * Supplies the three main pager pages and their titles: call filters, contact list and settings.
 */
package com.project.memoryerrorthree;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import com.project.memoryerrorthree.titlepageindicator.TitleProvider;

class MainPagerAdapter extends FragmentPagerAdapter implements TitleProvider {

	final Main main;

	public MainPagerAdapter(final Main main, final FragmentManager fm) {
		super(fm);
		this.main = main;
	}

	@Override
	public String getTitle(final int position) {
		// Positions outside 0 to 2 get an empty title.
		if (position == 0) {
			return "Call Filters";
		} else if (position == 1) {
			return "Contact List";
		} else if (position == 2) {
			return "  Settings  ";
		} else {
			return "";
		}
	}

	@Override
	public void destroyItem(final View container, final int position,
			final Object object) {
		// Exceptions from the base destroyItem are printed and swallowed, so tearing down a page
		// never throws out of the pager.
		try {
			super.destroyItem(container, position, object);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Fragment getItem(final int pos) {
		try {
			if (pos == 0) {
				// Fragment.instantiate builds each page from its class name, with the activity as
				// the context.
				return CallFilters.instantiate(main,
						CallFilters.class.getName());
			} else if (pos == 1) {
				return Client.instantiate(main, Client.class.getName());
			} else if (pos == 2) {
				return MainSettings.instantiate(main,
						MainSettings.class.getName());
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// Reached for any other position or when instantiation throws; a blank Fragment keeps the
		// pager from getting null.
		return new Fragment();
	}

}
