/*
 * Holds a list row's name and photo views so recycled rows are rebound without lookups.
 */
package com.project.contactlist;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{
    TextView nameView;
    ImageView photoView;
    
    final ContactListAdapter adapter;
    
    ViewHolder(ContactListAdapter adapter)
    {
    	this.adapter = adapter;
    }
}
