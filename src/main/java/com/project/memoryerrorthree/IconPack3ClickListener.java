/*
 * Click handler that opens the store details page given by its market: URI, shows the
 * while_shopping toast and closes the settings activity.
 */
package com.project.memoryerrorthree;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;
import com.project.cache.ResourcesCache;

class IconPack3ClickListener implements View.OnClickListener {

	final MainSettings settings;

	IconPack3ClickListener(final MainSettings settings) {
		this.settings = settings;
	}

	public void onClick(final View v) {
		final Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://details?id=com.project.iconpack3"));
		// With FLAG_ACTIVITY_NEW_TASK the store page runs in its own task, apart from the activity
		// finished below.
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		settings.mContext.startActivity(goToMarket);
		Toast.makeText(
				settings.mContext,
				ResourcesCache.getInstance(
						settings.mContext.getApplicationContext()).resources
						.getString(R.string.while_shopping), Toast.LENGTH_SHORT)
				.show();
		settings.mContext.finish();
	}

}
