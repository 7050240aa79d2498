/*
 * Shows an "about" dialog when its view is clicked, using the activity held by the shared
 * HeaderViewHolder. onClick only goes ahead while that activity is non-null. It then builds an
 * AppDialog whose title, message and button label all come from the cached Resources.
 */
package com.project.contactlisthelpers;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.project.cache.ResourcesCache;
import com.project.contactlistdialogs.AppDialog;
import com.project.memoryerrorthree.R;

class AboutClickListener implements View.OnClickListener
{
	final HeaderViewHolder holder;

	AboutClickListener(HeaderViewHolder holder)
	{
		this.holder = holder;
	}

	private void showAboutDialog()
	{
		AppDialog builder = new AppDialog(holder.activity);

		builder.setTitle((ResourcesCache.getInstance(holder.activity.getApplicationContext()).resources).getString(R.string.about_shady));

		// The message sits in a ScrollView so long text can scroll inside the dialog instead of
		// being cut off.
		ScrollView scrollView = new ScrollView(holder.activity);

		TextView textView = new TextView(holder.activity);
		Spannable instructionsText = new SpannableString((ResourcesCache.getInstance(holder.activity.getApplicationContext()).resources).getString(R.string.about_shady_message));
		textView.setText(instructionsText);
		// TextView padding values are in pixels, not density-independent units.
		textView.setPadding(12, 12, 12, 12);

		scrollView.addView(textView);

		builder.setView(scrollView);

		builder.setPositiveButton((ResourcesCache.getInstance(holder.activity.getApplicationContext()).resources).getString(R.string.Close), null);

		builder.show();
	}

	public void onClick(View view)
	{
		if(holder.activity != null)
		{
			showAboutDialog();
		}
	}
}
