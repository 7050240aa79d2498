/*
 * Binds one received message into a recycled list row, choosing the layout from the message body:
 * the marker "<mmsv>" shows a fixed MMS placeholder thumbnail, "<mms>" shows an image from the
 * shared MessageCache bitmap cache or starts a GetMMSImage task for it, and any other body shows
 * timestamped text with smileys and links. Each branch picks a bubble background from themeId, and
 * from iColor for theme 5. Bitmaps are keyed by list position in the MessageCache singleton. No
 * new bitmap work starts while isScrolling is true, so images appear when the adapter rebinds
 * after scrolling stops.
 */
package com.project.messageradaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;

import com.project.cache.ResourcesCache;
import com.project.compose.MessageCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;
import com.project.util.SmileyParser;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IncomingRowBinder {
	
	/**
	 * Called from the adapter's getView with values from the settings map and the MessageCache
	 * entries at position. The holder must already hold the row's views, and text and time must be
	 * non-null, since text is compared with equals and time is unboxed into a Date.
	 */
	public void bindIncoming(Messager activity, int contactId, ViewHolder holder, int themeId, int iColor, String number, int timeFormat, String text, String path, Long time, int position, boolean isScrolling){
		
		holder.row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);//Make the row incoming
		
		// With this marker only the image view is shown, and it holds a generic MMS icon rather
		// than message content.
		if(text.equals("<mmsv>")){
			
			holder.text.setVisibility(View.GONE);
			holder.row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			holder.image.setVisibility(View.VISIBLE);
			
			// Theme ids 0 to 5 each select a received-bubble background; any other id leaves
			// whatever background the recycled view already had.
			if (themeId==0){
				holder.image.setBackgroundResource(R.drawable.from);
			}else if (themeId==1) {
				holder.image.setBackgroundResource(R.drawable.fromtrans);
			}else if (themeId == 2){
				holder.image.setBackgroundResource(R.drawable.fromblue);
			}else if ((themeId == 3)){
				holder.image.setBackgroundResource(R.drawable.ifrom);
			}else if ((themeId == 4)){
				holder.image.setBackgroundResource(R.drawable.sensation_in);
			}else if (themeId == 5){
				
				// Theme 5 uses iColor 0 to 12 to pick a color variant, and several values share
				// one drawable; other values keep the previous background.
				if (iColor==0){
					holder.image.setBackgroundResource(R.drawable.iphonefrom);
				}else if (iColor==1){
					holder.image.setBackgroundResource(R.drawable.ibluefrom);
				}else if (iColor==2){
					holder.image.setBackgroundResource(R.drawable.igreenfrom);
				}else if (iColor==3){
					holder.image.setBackgroundResource(R.drawable.igreenfrom);
				}else if (iColor==4){
					holder.image.setBackgroundResource(R.drawable.ipinkfrom);
				}else if (iColor==5){
					holder.image.setBackgroundResource(R.drawable.igrayfrom);
				}else if (iColor==6){
					holder.image.setBackgroundResource(R.drawable.ipinkfrom);
				}else if (iColor==7){
					holder.image.setBackgroundResource(R.drawable.ipinkfrom);
				}else if (iColor==8){
					holder.image.setBackgroundResource(R.drawable.iorangefrom);
				}else if (iColor==9){
					holder.image.setBackgroundResource(R.drawable.iorangefrom);
				}else if (iColor==10){
					holder.image.setBackgroundResource(R.drawable.ivioletfrom);
				}else if (iColor==11){
					holder.image.setBackgroundResource(R.drawable.iorangefrom);
				}else if (iColor==12){
					holder.image.setBackgroundResource(R.drawable.ibluefrom);
				}
			}
			
			// The placeholder bitmap is built once per position and reused from the shared cache
			// on later binds.
			if (MessageCache.getInstance().bitmapCache.get(position)==null){
				holder.image.setImageBitmap(null);
				// While scrolling, decoding is skipped and the image stays empty; ScrollListener
				// triggers a rebind at idle, which builds the bitmap then.
				if(!isScrolling){
					Bitmap defaultBitmap = BitmapFactory.decodeResource(ResourcesCache.getInstance(activity.getApplicationContext()).resources,  R.drawable.mms);

					// Scales the decoded icon into a 150 by 150 thumbnail; OPTIONS_RECYCLE_INPUT
					// lets ThumbnailUtils recycle defaultBitmap, so defaultBitmap must not be used
					// afterwards.
					Bitmap cache = ThumbnailUtils.extractThumbnail(defaultBitmap, 150, 150,
							ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
					
					MessageCache.getInstance().bitmapCache.put(position, cache);
				}
			}
			// Shows the cached bitmap, or null again if the build was skipped while scrolling.
			holder.image.setImageBitmap((Bitmap) MessageCache.getInstance().bitmapCache.get(position));
			
		} else if (text.equals("<mms>")) {//Incoming MMS image
			
			holder.text.setVisibility(View.GONE);
			holder.row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			holder.image.setVisibility(View.VISIBLE);
			
			if (themeId==0){
				holder.image.setBackgroundResource(R.drawable.from);
			}else if (themeId==1) {
				holder.image.setBackgroundResource(R.drawable.fromtrans);
			}else if (themeId == 2){
				holder.image.setBackgroundResource(R.drawable.fromblue);
			}else if ((themeId == 3)){
				holder.image.setBackgroundResource(R.drawable.ifrom);
			}else if ((themeId == 4)){
				holder.image.setBackgroundResource(R.drawable.sensation_in);
				holder.text.setTextColor(Color.BLACK);
			}else if (themeId == 5){
				
				if (iColor==0){
					holder.image.setBackgroundResource(R.drawable.iphonefrom);
				}else if (iColor==1){
					holder.image.setBackgroundResource(R.drawable.ibluefrom);
				}else if (iColor==2){
					holder.image.setBackgroundResource(R.drawable.igreenfrom);
				}else if (iColor==3){
					holder.image.setBackgroundResource(R.drawable.igreenfrom);
				}else if (iColor==4){
					holder.image.setBackgroundResource(R.drawable.ipinkfrom);
				}else if (iColor==5){
					holder.image.setBackgroundResource(R.drawable.igrayfrom);
				}else if (iColor==6){
					holder.image.setBackgroundResource(R.drawable.ipinkfrom);
				}else if (iColor==7){
					holder.image.setBackgroundResource(R.drawable.ipinkfrom);
				}else if (iColor==8){
					holder.image.setBackgroundResource(R.drawable.iorangefrom);
				}else if (iColor==9){
					holder.image.setBackgroundResource(R.drawable.iorangefrom);
				}else if (iColor==10){
					holder.image.setBackgroundResource(R.drawable.ivioletfrom);
				}else if (iColor==11){
					holder.image.setBackgroundResource(R.drawable.iorangefrom);
				}else if (iColor==12){
					holder.image.setBackgroundResource(R.drawable.ibluefrom);
				}
			}
			
			// On a cache miss the view is cleared first, so a recycled row does not keep showing
			// another position's image while loading.
			if (MessageCache.getInstance().bitmapCache.get(position)==null){
				holder.image.setImageBitmap(null);
				if(!isScrolling){
					// Passes the position, the file path, the shared cache and the target view to
					// a GetMMSImage task; this is skipped while scrolling and retried on the idle
					// rebind.
					new GetMMSImage(position, path, activity, MessageCache.getInstance().bitmapCache, holder.image).execute();
				}
			}else{
				holder.image.setImageBitmap((Bitmap) MessageCache.getInstance().bitmapCache.get(position));
			}
		} else {//This is a regular incoming message
			
			// A recycled row may come from an MMS binding, so the image is hidden and its bitmap
			// released before the text is shown.
			holder.image.setVisibility(View.GONE);
			holder.image.setImageBitmap(null);
			holder.text.setVisibility(View.VISIBLE);
			String timeText = null;
			
			// timeFormat 0 gives a 12-hour clock, so 15:07 reads as 3:07 PM; any other value gives
			// 24-hour 15:07.
			if(timeFormat==0){
				timeText = new SimpleDateFormat("MMM d, h:mm a").format(new Date(time));
			}else{
				timeText = new SimpleDateFormat("MMM d, HH:mm").format(new Date(time));
			}
			
			SmileyParser parser = new SmileyParser(activity);
			// The time sits on its own line above the body, and smiley parsing runs on the whole
			// combined string.
			holder.text.setText(parser.replaceSmileys(timeText + "\n" + text));
			// Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in
			// the text into tappable links.
			Linkify.addLinks(holder.text, Linkify.ALL);
			
			if (themeId==0){
				holder.text.setBackgroundResource(R.drawable.from);
			}else if (themeId==1) {
				holder.text.setBackgroundResource(R.drawable.fromtrans);
			}else if (themeId == 2){
				holder.text.setBackgroundResource(R.drawable.fromblue);
			}else if ((themeId == 3)){
				holder.text.setBackgroundResource(R.drawable.ifrom);
			}else if ((themeId == 4)){
				holder.text.setBackgroundResource(R.drawable.sensation_in);
				// Theme 4's bubble gets black text; other themes keep the color the view was given
				// when created or last bound.
				holder.text.setTextColor(Color.BLACK);
			}else if (themeId == 5){
				
				if (iColor==0){
					holder.text.setBackgroundResource(R.drawable.iphonefrom);
				}else if (iColor==1){
					holder.text.setBackgroundResource(R.drawable.ibluefrom);
				}else if (iColor==2){
					holder.text.setBackgroundResource(R.drawable.igreenfrom);
				}else if (iColor==3){
					holder.text.setBackgroundResource(R.drawable.igreenfrom);
				}else if (iColor==4){
					holder.text.setBackgroundResource(R.drawable.ipinkfrom);
				}else if (iColor==5){
					holder.text.setBackgroundResource(R.drawable.igrayfrom);
				}else if (iColor==6){
					holder.text.setBackgroundResource(R.drawable.ipinkfrom);
				}else if (iColor==7){
					holder.text.setBackgroundResource(R.drawable.ipinkfrom);
				}else if (iColor==8){
					holder.text.setBackgroundResource(R.drawable.iorangefrom);
				}else if (iColor==9){
					holder.text.setBackgroundResource(R.drawable.iorangefrom);
				}else if (iColor==10){
					holder.text.setBackgroundResource(R.drawable.ivioletfrom);
				}else if (iColor==11){
					holder.text.setBackgroundResource(R.drawable.iorangefrom);
				}else if (iColor==12){
					holder.text.setBackgroundResource(R.drawable.ibluefrom);
				}
				holder.text.setTextColor(Color.BLACK);
			}
		}
	}
}
