/*
 * Caches a row's layout, text, image and two indicator views, and is stored in the row's tag.
 */
package com.project.messageradaper;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	LinearLayout row;
	TextView text;
	ImageView image;
	ImageView receivedNotifier;
	ImageView sentNotifier;
	
	
	ViewHolder(){}
	
}
