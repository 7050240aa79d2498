/*
 * Switches the TitlePageIndicator to page 1 if it is in the layout, then posts OpenMenuRunnable to
 * run on the next animation frame of the activity's window.
 */
package com.project.contactlisthelpers;

import android.view.View;

import com.project.memoryerrorthree.R;
import com.project.memoryerrorthree.titlepageindicator.TitlePageIndicator;

class MenuClickListener implements View.OnClickListener
{
	final HeaderViewHolder holder;

	MenuClickListener(HeaderViewHolder holder)
	{
		this.holder = holder;
	}

	public void onClick(View view)
	{
		if(holder.activity != null)
		{
			holder.indicator = (TitlePageIndicator)holder.activity.findViewById(R.id.indicator);

			if(holder.indicator != null)
			{
				holder.indicator.setCurrentItem(1);
			}

			holder.activity.getWindow().getDecorView().postOnAnimation(new OpenMenuRunnable(holder.activity));
		}
	}
}
