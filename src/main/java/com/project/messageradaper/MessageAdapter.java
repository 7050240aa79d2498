/*
 * Feeds a ListView with one conversation's messages, reading each row's body, type, time and path
 * by position from the MessageCache singleton, which is loaded lazily on the first getCount.
 * getView reuses rows through a ViewHolder tag, inflates one of three layouts and sizes the text.
 * It then binds the row with bindRow for theme 6, or with IncomingRowBinder or OutgoingRowBinder
 * otherwise. ScrollListener writes isScrolling, which the binders check before decoding or loading
 * bitmaps, and calls notifyDataSetChanged when scrolling stops so the skipped images are filled
 * in. The settings map supplies theme, colors, font, widths and contact data, cast to Integer or
 * String.
 */
package com.project.messageradaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.util.Linkify;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.compose.MessageCache;
import com.project.memoryerrorthree.Main;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;
import com.project.util.SmileyParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class MessageAdapter extends BaseAdapter {
	
	private Messager activity;
	/**
	 * Reassigned on every getView call; it refers to the row currently being bound.
	 */
	private ViewHolder holder;
	private Map settings;
	private Display display;
	private Typeface typeface = null;
	private int graphicsStyle;
	/**
	 * Scratch values for bindRow, overwritten on each call.
	 */
	private String messageBody;
	private String messageTime;
	boolean isScrolling;//True if the user is currently scrolling the ListView
	
	/**
	 * The settings map must hold an Integer under "font". A nonzero value indexes Main.FONTS for
	 * an asset typeface, which is loaded once here and applied to each newly inflated row.
	 */
	public MessageAdapter (Messager activity, int contactId, Map settings){
		this.activity = activity;
		this.settings = settings;
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
		
		//If the font is not 0 built-in, pull it from assets and set typeface of view
		if(((Integer) settings.get("font"))!=0){//sets the font
			typeface = Typeface.createFromAsset(activity.getAssets(), Main.FONTS[((Integer) settings.get("font"))]);
		}
		
		// Read once here and used only for text widths; getView reads the same preference again
		// when it chooses a layout.
		graphicsStyle = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("notification_graphics", 0);
		
		MessageListListeners listeners = new MessageListListeners();
		listeners.attachListeners(activity, contactId);
		
		// The activity's content view must already contain messagerView, or findViewById returns
		// null and this call throws.
		setupScrollListener();
	}
	
	private void setupScrollListener(){
		ListView listView = (ListView) activity.findViewById(R.id.messagerView);
		listView.setOnScrollListener(new ScrollListener(this));
	}
	
	/**
	 * Binds a row in the plain theme-6 layout, prefixing the body with displayName such as "Me: ".
	 * Colors, padding and gravity are reset first because the holder may still carry another row's
	 * styling.
	 */
	private void bindRow(ViewHolder holder, int position, String displayName, String address, int hourFormat, Display display, Context context, boolean isScrolling){
		holder.receivedNotifier.setVisibility(View.GONE);
		holder.sentNotifier.setVisibility(View.GONE);
		holder.row.setBackgroundColor(Color.BLACK);
		holder.row.setPadding(0, 0, 0, 3);
		holder.row.setGravity(Gravity.LEFT);
		holder.text.setTextColor(Color.BLACK);
		holder.text.setGravity(Gravity.LEFT);
		holder.text.setPadding(30, 10, 35, 10);
		holder.text.setBackgroundColor(Color.WHITE);
		holder.image.setAdjustViewBounds(true);
		holder.image.setBackgroundColor(Color.WHITE);
			
		messageBody = MessageCache.getInstance().messages.get(position);
		
		if(hourFormat == 0){
			messageTime = new SimpleDateFormat("MMM d, h:mm a").format(new Date(MessageCache.getInstance().timeMap.get(position)));
		}else{
			messageTime = new SimpleDateFormat("MMM d, HH:mm").format(new Date(MessageCache.getInstance().timeMap.get(position)));
		}
		
		// MMS rows keep a text caption ending in "(Long Click Here)" above the image, and the
		// caption is 200 px narrower than the display.
		if(messageBody.equals("<mms>") || messageBody.equals("<mmsv>")){
			holder.text.setText(displayName + messageBody + "\n" + messageTime + "\n" + "(Long Click Here)");
			holder.text.setWidth(display.getWidth()-200);
			holder.text.setAnimation(null);
			holder.text.setVisibility(View.VISIBLE);
			holder.image.setVisibility(View.VISIBLE);
			// Unlike IncomingRowBinder, this caches the full-size mms icon without thumbnailing.
			// While scrolling nothing is decoded, and the image stays null until the idle rebind.
			if (MessageCache.getInstance().bitmapCache.get(position)==null&&!isScrolling){
				MessageCache.getInstance().bitmapCache.put(position, BitmapFactory.decodeResource(ResourcesCache.getInstance(context.getApplicationContext()).resources, R.drawable.mms));
			}
			holder.image.setImageBitmap((Bitmap) MessageCache.getInstance().bitmapCache.get(position));
		} else {
			holder.image.setImageBitmap(null);
			holder.image.setVisibility(View.GONE);
			holder.text.setVisibility(View.VISIBLE);
			holder.text.setMinimumHeight(0);
			SmileyParser parser = new SmileyParser(context);
			holder.text.setText(parser.replaceSmileys(displayName + messageBody + "\n" + messageTime));
			holder.text.setWidth(display.getWidth());
			Linkify.addLinks(holder.text, Linkify.ALL);
		}
	}
	
	@Override
	public int getCount() {
		// A count of -1 marks the cache as unloaded, so the first call loads the conversation for
		// the contactId in settings before returning the count.
		if(MessageCache.getInstance().getCount()==-1&&settings!=null){
			MessageCache.getInstance().loadMessages(activity, (Integer) settings.get("contactId"));
		}
		return MessageCache.getInstance().getCount();
	}

	@Override
	public Object getItem(int position) {
		// Rows are not looked up through getItem or getItemId; getView reads MessageCache directly
		// by position.
		return new Object();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
		
		try{
			// A recycled view already has its holder in the tag, and its layout was fixed when it
			// was inflated, so theme or graphics changes affect only newly inflated rows.
			if (view != null) {
				holder = (ViewHolder) view.getTag();
				
	        }else{
	        	if((Integer) settings.get("theme")==6){
		        	view = activity.getLayoutInflater().inflate(R.layout.messagerlayoutstock, null);
	        	}else if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("notification_graphics", 0)==0){
	        		view = activity.getLayoutInflater().inflate(R.layout.messagerlayout, null);
	        	}else{
	        		view = activity.getLayoutInflater().inflate(R.layout.messagerlayoutbars, null);
	        	}
	        	
	        	holder = new ViewHolder();
	        	holder.image = (ImageView) view.findViewById(R.id.mms);
	        	holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	        	holder.image.setAdjustViewBounds(true);
		        holder.text = (TextView) view.findViewById(R.id.sms);
		        holder.text.setTextSize(((Integer) settings.get("fontSize")));
		        if(typeface!=null){
		        	holder.text.setTypeface(typeface);
		        }
		        holder.text.setTextColor(Color.WHITE);
		        holder.receivedNotifier = (ImageView) view.findViewById(R.id.receivednotifier);
		        holder.sentNotifier = (ImageView) view.findViewById(R.id.sentnotifier);
		        holder.row = (LinearLayout) view.findViewById(R.id.messagerrow);
		        // New rows start with 20 px of bottom padding; bindRow later sets 3 px for theme
		        // 6.
		        holder.row.setPadding(0, 0, 0, 20);
	        
		        view.setTag(holder);
	        }
			// Example on a 480 px wide display: full width gives 430 px with graphicsStyle 0 and
			// 460 px otherwise. Without full width, the cap is 330 px unless getOrientation
			// returns ROTATION_90, in which case it is 80 px.
			if(((Integer) settings.get("fullWidth")==1)&&((Integer) settings.get("theme"))!=6){
				if(graphicsStyle==0){
					holder.text.setWidth(display.getWidth()-50);
				}else{
					holder.text.setWidth(display.getWidth()-20);
				}
			}else {
				if(display.getOrientation()!=Surface.ROTATION_90){
					holder.text.setMaxWidth(display.getWidth()-150);
				}else{
					holder.text.setMaxWidth(display.getWidth()-400);
				}
			}
			
			// A typeMap value other than "incoming" or "outgoing" leaves the row showing whatever
			// the recycled view last held.
			if(MessageCache.getInstance().typeMap.get(position).equals("incoming")){
				holder.receivedNotifier.setVisibility(View.GONE);
				holder.sentNotifier.setVisibility(View.GONE);
				if((Integer) settings.get("theme") == 6){
					// Only the first space-separated word of the contact name is shown, followed
					// by ": ".
					bindRow(holder, position, ((String) settings.get("name")).split(" ")[0] + ": ", (String) settings.get("cellphone"), (Integer) settings.get("hourFormat"), display, activity, isScrolling);
				}else{
					IncomingRowBinder inRowB = new IncomingRowBinder();
					inRowB.bindIncoming(activity, (Integer) settings.get("contactId"), holder, (Integer) settings.get("theme"), (Integer) settings.get("iColor"), (String) settings.get("cellphone"), (Integer) settings.get("hourFormat"), MessageCache.getInstance().messages.get(position), MessageCache.getInstance().paths.get(position), MessageCache.getInstance().timeMap.get(position), position, isScrolling);
				}
			} else if(MessageCache.getInstance().typeMap.get(position).equals("outgoing")){
				if((Integer) settings.get("theme") == 6){
					bindRow(holder, position, "Me: ", (String) settings.get("cellphone"), (Integer) settings.get("hourFormat"), display, activity, isScrolling);
				} else {
					OutgoingRowBinder outRowB = new OutgoingRowBinder();
					outRowB.bindOutgoing(activity, holder, (Integer) settings.get("theme"), (Integer) settings.get("iColor"), (String) settings.get("cellphone"), (Integer) settings.get("sentReports"), (Integer) settings.get("deliveryReports"), (Integer) settings.get("hourFormat"), MessageCache.getInstance().receivedMap.get(position), MessageCache.getInstance().sentMap.get(position), MessageCache.getInstance().messages.get(position), MessageCache.getInstance().timeMap.get(position));
				}
			}
		}catch(Exception e){
			// Any exception is printed, and the view is still returned as far as it was bound.
			e.printStackTrace();
		}
		return view;
	}
	
}
