/*
 * Feeds ForwardMessageHelper's loaded contacts to the forward dialog as centred black text rows.
 * The row count is the size of contactIds. Each position is looked up in the helper's
 * position-keyed maps: names for the row text and contactIds for the row id.
 */
package com.project.messagerdialogs;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class ForwardContactListAdapter extends BaseAdapter
{
	final ForwardMessageHelper owner;
	
	ForwardContactListAdapter(ForwardMessageHelper owner)
	{
		super();
		
		this.owner = owner;
	}
	
	public int getCount()
	{			
		return owner.contactIds.size();
	}

	public Object getItem(int position)
	{
		// No item object is exposed; callers work with the position or the id instead.
		return null;
	}

	public long getItemId(int position)
	{
		return ((Integer) owner.contactIds.get(position)).intValue();
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView;

		if (row == null)
		{
			row = new TextView(owner.messager);
			((TextView) row).setGravity(Gravity.CENTER);
			((TextView) row).setTextColor(Color.BLACK);
			((TextView) row).setTextSize(18f);
			((TextView) row).setPadding(12, 12, 12, 12);
		}
		
		((TextView) row).setText((CharSequence) owner.names.get(Integer.valueOf(position)));
		
		return row;
	}
}
