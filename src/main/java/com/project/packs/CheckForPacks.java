/*
 * Runs as a background task that scans the installed packages for the companion icon packs, stores
 * each newly found pack as a true boolean preference, then updates the screen on the UI thread.
 * The constructor takes a snapshot of the three flags. doInBackground compares packages against
 * that snapshot and writes the preferences. It calls publishProgress only when it wrote something,
 * and that routes control to onProgressUpdate, which wires the market buttons to the sibling
 * listener classes.
 */
package com.project.packs;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Main;
import com.project.memoryerrorthree.R;

import java.util.List;

/**
 * Void is used for params, progress and result: execute takes no input, and progress only signals
 * that the views must be refreshed.
 */
public class CheckForPacks extends AsyncTask<Void,Void,Void> {
	/**
	 * Package-private so the market listeners can start activities on it and finish it.
	 */
	FragmentActivity activity;
	private List<PackageInfo> packageList;
	private PackageInfo currentPackage;

	/**
	 * Snapshot of the stored flags taken at construction and never refreshed here; all three stay
	 * false if the constructor's reads throw.
	 */
	private boolean iconPack1Enabled;
	private boolean iconPack2Enabled;
	private boolean iconPack3Enabled;

	/**
	 * Reads each flag with a default of false when the key is absent; any exception is printed and
	 * swallowed.
	 */
	public CheckForPacks(Main mainActivity) {
		try {
			this.activity = mainActivity;
			this.iconPack1Enabled = PreferencesCache.getInstance(this.activity.getApplicationContext()).preferences.getBoolean("iconPack1", false);
			this.iconPack2Enabled = PreferencesCache.getInstance(this.activity.getApplicationContext()).preferences.getBoolean("iconPack2", false);
			this.iconPack3Enabled = PreferencesCache.getInstance(this.activity.getApplicationContext()).preferences.getBoolean("iconPack3", false);
		}
        catch (Exception ex) {
		    ex.printStackTrace();
		}
    }

    @Override
    protected Void doInBackground(Void... voids) {
		try {
			// Set only when a pack is found whose flag was false in the snapshot; it decides
			// whether the UI step runs at all.
			boolean enablePacks = false;

			// Flags 0 requests no extra package data, since only packageName is read below.
			packageList = activity.getPackageManager().getInstalledPackages(0);

			for(int i=0; i < packageList.size(); i++) {
				currentPackage = packageList.get(i);

				// contains is a substring test, so com.project.iconpack123 also passes this check;
				// the combined branch below sets this flag as well.
				if(currentPackage.packageName.contains("com.project.iconpack1") && !this.iconPack1Enabled) {
					boolean result = false;
					int count = 0;

					// commit writes synchronously and returns false on failure, so the write is
					// retried with a new editor at most five times (count 0 to 4); enablePacks is
					// set even if all five fail.
					while(!result && count < 5) {
						SharedPreferences.Editor editor = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.edit();
						editor.putBoolean("iconPack1", true);
						result = editor.commit();
						count++;
					}

					enablePacks = true;
				}

				if(currentPackage.packageName.contains("com.project.iconpack2") && !this.iconPack2Enabled) {
					boolean result = false;
					int count = 0;

					while(!result && count < 5) {
						SharedPreferences.Editor editor = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.edit();
						editor.putBoolean("iconPack2", true);
						result = editor.commit();
						count++;
					}

					enablePacks = true;
				}

				if(currentPackage.packageName.contains("com.project.iconpack3") && !this.iconPack3Enabled) {
					boolean result = false;
					int count = 0;

					while(!result && count < 5) {
						SharedPreferences.Editor editor = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.edit();
						editor.putBoolean("iconPack3", true);
						result = editor.commit();
						count++;
					}

					enablePacks = true;
				}

				// Any flag that was off in the snapshot triggers one commit of all three; e.g.
				// with only iconPack2 already true, all three are still rewritten to true.
				if(currentPackage.packageName.contains("com.project.iconpack123") && (!this.iconPack1Enabled || !this.iconPack2Enabled || !this.iconPack3Enabled)) {
					boolean result = false;
					int count = 0;

					while(!result && count < 5) {
						SharedPreferences.Editor editor = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.edit();
						editor.putBoolean("iconPack1", true);
						editor.putBoolean("iconPack2", true);
						editor.putBoolean("iconPack3", true);
						result = editor.commit();
						count++;
					}

					enablePacks = true;
				}
			}

			// Hands control to onProgressUpdate on the UI thread; when nothing new was written,
			// this task changes nothing on screen.
			if(enablePacks) {
				publishProgress();
			}

			// The result is unused; an exception during the scan skips the rest of the loop.
			return null;
		}
        catch (Exception e) {
			e.printStackTrace();

			return null;
		}
	}

	/**
	 * Re-reads the flags from preferences rather than the snapshot, so values committed in
	 * doInBackground are what decide the views.
	 */
	@Override
	protected void onProgressUpdate(Void... voids) {
		try {
			Toast toast = Toast.makeText(activity, ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.pack_detected), Toast.LENGTH_SHORT);
			toast.show();

			// For each pack, a true flag shows its four icon and selector rows and hides both
			// market buttons; a false flag hides the rows and shows the buttons with a listener. A
			// missing view throws, and the catch then skips the packs after it.
			if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getBoolean("iconPack1", false)) {
				((LinearLayout) activity.findViewById(R.id.iconPack1RegularIcons)).setVisibility(View.VISIBLE);
				((LinearLayout) activity.findViewById(R.id.iconPack1RegularSelectors)).setVisibility(View.VISIBLE);
				((LinearLayout) activity.findViewById(R.id.iconPack1ShadyIcons)).setVisibility(View.VISIBLE);
				((LinearLayout) activity.findViewById(R.id.iconPack1ShadySelectors)).setVisibility(View.VISIBLE);

				((Button) activity.findViewById(R.id.iconPack1RegularButton)).setVisibility(View.GONE);
				((Button) activity.findViewById(R.id.iconPack1ShadyButton)).setVisibility(View.GONE);
			}
			else {
				((LinearLayout) activity.findViewById(R.id.iconPack1RegularIcons)).setVisibility(View.GONE);
				((LinearLayout) activity.findViewById(R.id.iconPack1RegularSelectors)).setVisibility(View.GONE);
				((LinearLayout) activity.findViewById(R.id.iconPack1ShadyIcons)).setVisibility(View.GONE);
				((LinearLayout) activity.findViewById(R.id.iconPack1ShadySelectors)).setVisibility(View.GONE);

				// One listener instance serves both the regular and shady buttons of this pack.
				Iconpack1MarketListener iconpack1MarketListener = new Iconpack1MarketListener(this);

				((Button) activity.findViewById(R.id.iconPack1RegularButton)).setVisibility(View.VISIBLE);
				((Button) activity.findViewById(R.id.iconPack1RegularButton)).setOnClickListener(iconpack1MarketListener);

				((Button) activity.findViewById(R.id.iconPack1ShadyButton)).setVisibility(View.VISIBLE);
				((Button) activity.findViewById(R.id.iconPack1ShadyButton)).setOnClickListener(iconpack1MarketListener);
			}

			// Same rule for the second pack, with its own view ids and listener.
			if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getBoolean("iconPack2", false)) {
				((LinearLayout) activity.findViewById(R.id.iconPack2RegularIcons)).setVisibility(View.VISIBLE);
				((LinearLayout) activity.findViewById(R.id.iconPack2RegularSelectors)).setVisibility(View.VISIBLE);
				((LinearLayout) activity.findViewById(R.id.iconPack2ShadyIcons)).setVisibility(View.VISIBLE);
				((LinearLayout) activity.findViewById(R.id.iconPack2ShadySelectors)).setVisibility(View.VISIBLE);

				((Button) activity.findViewById(R.id.iconPack2RegularButton)).setVisibility(View.GONE);
				((Button) activity.findViewById(R.id.iconPack2ShadyButton)).setVisibility(View.GONE);
			}
			else {
				((LinearLayout) activity.findViewById(R.id.iconPack2RegularIcons)).setVisibility(View.GONE);
				((LinearLayout) activity.findViewById(R.id.iconPack2RegularSelectors)).setVisibility(View.GONE);
				((LinearLayout) activity.findViewById(R.id.iconPack2ShadyIcons)).setVisibility(View.GONE);
				((LinearLayout) activity.findViewById(R.id.iconPack2ShadySelectors)).setVisibility(View.GONE);

				Iconpack2MarketListener iconpack2MarketListener = new Iconpack2MarketListener(this);

				((Button) activity.findViewById(R.id.iconPack2RegularButton)).setVisibility(View.VISIBLE);
				((Button) activity.findViewById(R.id.iconPack2RegularButton)).setOnClickListener(iconpack2MarketListener);

				((Button) activity.findViewById(R.id.iconPack2ShadyButton)).setVisibility(View.VISIBLE);
				((Button) activity.findViewById(R.id.iconPack2ShadyButton)).setOnClickListener(iconpack2MarketListener);
			}

			// Same rule for the third pack.
			if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getBoolean("iconPack3", false)) {
				((LinearLayout) activity.findViewById(R.id.iconPack3RegularIcons)).setVisibility(View.VISIBLE);
				((LinearLayout) activity.findViewById(R.id.iconPack3RegularSelectors)).setVisibility(View.VISIBLE);
				((LinearLayout) activity.findViewById(R.id.iconPack3ShadyIcons)).setVisibility(View.VISIBLE);
				((LinearLayout) activity.findViewById(R.id.iconPack3ShadySelectors)).setVisibility(View.VISIBLE);

				((Button) activity.findViewById(R.id.iconPack3RegularButton)).setVisibility(View.GONE);
				((Button) activity.findViewById(R.id.iconPack3ShadyButton)).setVisibility(View.GONE);
			}
			else {
				((LinearLayout) activity.findViewById(R.id.iconPack3RegularIcons)).setVisibility(View.GONE);
				((LinearLayout) activity.findViewById(R.id.iconPack3RegularSelectors)).setVisibility(View.GONE);
				((LinearLayout) activity.findViewById(R.id.iconPack3ShadyIcons)).setVisibility(View.GONE);
				((LinearLayout) activity.findViewById(R.id.iconPack3ShadySelectors)).setVisibility(View.GONE);

				Iconpack3MarketListener iconpack3MarketListener = new Iconpack3MarketListener(this);

				((Button) activity.findViewById(R.id.iconPack3RegularButton)).setVisibility(View.VISIBLE);
				((Button) activity.findViewById(R.id.iconPack3RegularButton)).setOnClickListener(iconpack3MarketListener);

				((Button) activity.findViewById(R.id.iconPack3ShadyButton)).setVisibility(View.VISIBLE);
				((Button) activity.findViewById(R.id.iconPack3ShadyButton)).setOnClickListener(iconpack3MarketListener);
			}
		}
        catch (Exception e) {
			// Packs handled before the failure keep their new visibility.
			e.printStackTrace();
		}
	}
}
