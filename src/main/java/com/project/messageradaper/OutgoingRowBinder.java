/*
 * Binds one sent message into a recycled list row. It aligns the row right, hides the image, and
 * sets the sent and delivery indicators from the report settings and status values. Each indicator
 * is green when its status is 1 and red otherwise, using small or tall icons depending on the
 * notification_graphics preference. For bodies other than "<mms>" it writes the timestamped,
 * smiley-parsed, linkified text and picks a bubble background and indicator padding from themeId,
 * and from iColor for theme 5.
 */
package com.project.messageradaper;

import android.graphics.Color;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;

import com.project.cache.PreferencesCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;
import com.project.util.SmileyParser;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OutgoingRowBinder {

	/**
	 * Called by the adapter for outgoing rows outside theme 6. text and time must be non-null,
	 * since text is compared with equals and time is unboxed into a Date.
	 */
	public void bindOutgoing(Messager activity, ViewHolder holder, int themeId, int iColor, String number, int sentReports, int deliveryReports, int timeFormat, int receivedStatus, int sentStatus, String text, Long time){
		
		holder.row.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		// Outgoing rows show no image here, so any bitmap left by a recycled MMS row is cleared.
		holder.image.setVisibility(View.GONE);
		holder.image.setImageBitmap(null);
		holder.text.setVisibility(View.VISIBLE);
		
		// Each indicator is visible only when its report setting equals 1.
		if(deliveryReports==1){
			holder.receivedNotifier.setVisibility(View.VISIBLE);
		}else{
			holder.receivedNotifier.setVisibility(View.GONE);
		}
		
		if(sentReports==1){
			holder.sentNotifier.setVisibility(View.VISIBLE);
		}else{
			holder.sentNotifier.setVisibility(View.GONE);
		}

		// Status 1 picks green and any other value picks red; preference 0 selects the small
		// icons, and any other value the tall ones.
		if (receivedStatus==1){
			if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("notification_graphics", 0)==0){
				holder.receivedNotifier.setImageResource(R.drawable.green_small);
			}else{
				holder.receivedNotifier.setImageResource(R.drawable.sentnotifiergreentall);
			}
		}else{
			if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("notification_graphics", 0)==0){
				holder.receivedNotifier.setImageResource(R.drawable.red_small);
			}else{
				holder.receivedNotifier.setImageResource(R.drawable.sentnotifierredtall);
			}
		}
		
		if (sentStatus==1){
			if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("notification_graphics", 0)==0){
				holder.sentNotifier.setImageResource(R.drawable.green_small);
			}else{
				holder.sentNotifier.setImageResource(R.drawable.sentnotifiergreentall);
			}
		}else{
			if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("notification_graphics", 0)==0){
				holder.sentNotifier.setImageResource(R.drawable.red_small);
			}else{
				holder.sentNotifier.setImageResource(R.drawable.sentnotifierredtall);
			}	
		}
		
		// For "<mms>" bodies only the alignment and indicators are updated; the text and
		// background keep what the recycled view held.
		if (!text.equals("<mms>")) {
			String timeText = null;
			// timeFormat 0 gives 12-hour times with AM or PM; other values give 24-hour times.
			if(timeFormat==0){
				timeText = new SimpleDateFormat("MMM d, h:mm a").format(new Date(time));
				SmileyParser parser = new SmileyParser(activity);
				holder.text.setText(parser.replaceSmileys(timeText + "\n" + text));
			}else{
				timeText = new SimpleDateFormat("MMM d, HH:mm").format(new Date(time));
				SmileyParser parser = new SmileyParser(activity);
				holder.text.setText(parser.replaceSmileys(timeText + "\n" + text));
			}
			Linkify.addLinks(holder.text, Linkify.ALL);
			// Themes 0 to 3 pad the indicators 13 px at the bottom, theme 4 pads them 7 px at the
			// top, and theme 5 pads them 2 px at the bottom.
			if (themeId==0){
				holder.text.setBackgroundResource(R.drawable.to);
				holder.receivedNotifier.setPadding(0, 0, 0, 13);
				holder.sentNotifier.setPadding(0, 0, 0, 13);
			} else if (themeId==1) {
				holder.text.setBackgroundResource(R.drawable.totrans);
				holder.receivedNotifier.setPadding(0, 0, 0, 13);
				holder.sentNotifier.setPadding(0, 0, 0, 13);
			} else if (themeId == 2){
				holder.text.setBackgroundResource(R.drawable.towhite);
				holder.receivedNotifier.setPadding(0, 0, 0, 13);
				holder.sentNotifier.setPadding(0, 0, 0, 13);
			} else if ((themeId == 3)){
				holder.text.setBackgroundResource(R.drawable.ito);
				holder.receivedNotifier.setPadding(0, 0, 0, 13);
				holder.sentNotifier.setPadding(0, 0, 0, 13);
			} else if ((themeId == 4)){
				holder.receivedNotifier.setPadding(0, 7, 0, 0);
				holder.sentNotifier.setPadding(0, 7, 0, 0);
				holder.text.setBackgroundResource(R.drawable.sensation_out);
				holder.text.setTextColor(Color.BLACK);
			} else if (themeId == 5){
				
				holder.receivedNotifier.setPadding(0, 0, 0, 2);
				holder.sentNotifier.setPadding(0, 0, 0, 2);
				
				// iColor 0 to 12 pick a sent-bubble color, and several values share one drawable;
				// other values keep the earlier background.
				if (iColor==0){
					holder.text.setBackgroundResource(R.drawable.iphoneto);
				}else if (iColor==1){
					holder.text.setBackgroundResource(R.drawable.iblueto);
				}else if (iColor==2){
					holder.text.setBackgroundResource(R.drawable.igreento);
				}else if (iColor==3){
					holder.text.setBackgroundResource(R.drawable.iblueto);
				}else if (iColor==4){
					holder.text.setBackgroundResource(R.drawable.ipinkto);
				}else if (iColor==5){
					holder.text.setBackgroundResource(R.drawable.igrayto);
				}else if (iColor==6){
					holder.text.setBackgroundResource(R.drawable.igrayto);
				}else if (iColor==7){
					holder.text.setBackgroundResource(R.drawable.iblueto);
				}else if (iColor==8){
					holder.text.setBackgroundResource(R.drawable.iorangeto);
				}else if (iColor==9){
					holder.text.setBackgroundResource(R.drawable.iblueto);
				}else if (iColor==10){
					holder.text.setBackgroundResource(R.drawable.ivioletto);
				}else if (iColor==11){
					holder.text.setBackgroundResource(R.drawable.ivioletto);
				}else if (iColor==12){
					holder.text.setBackgroundResource(R.drawable.ivioletto);
				}
				holder.text.setTextColor(Color.BLACK);
			}
		}
	}
}
