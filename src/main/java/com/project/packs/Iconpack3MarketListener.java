/*
 * Handles clicks on the third pack's market buttons: it opens that pack's store page, shows a
 * short toast, and finishes the activity held by the CheckForPacks task that created it.
 */
package com.project.packs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

class Iconpack3MarketListener implements View.OnClickListener {
	final CheckForPacks checkForPacks;

	Iconpack3MarketListener(CheckForPacks checkForPacks) {
		this.checkForPacks = checkForPacks;
	}

	@Override
	public void onClick(View view) {
		Intent openPack = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.project.iconpack3"));
		// Starts the store page in its own task rather than this activity's.
		openPack.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		checkForPacks.activity.startActivity(openPack);

		Toast whileShopping = Toast.makeText(checkForPacks.activity, ResourcesCache.getInstance(checkForPacks.activity.getApplicationContext()).resources.getString(R.string.while_shopping), Toast.LENGTH_SHORT);
		whileShopping.show();

		// Runs last, after the store intent and the toast have been issued.
		checkForPacks.activity.finish();
	}
}
