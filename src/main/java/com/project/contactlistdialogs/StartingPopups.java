/*
 * Picks and shows one startup dialog, based on which other packages are installed on the device.
 * As an AsyncTask, doInBackground runs on a worker thread. On first run it scans the installed
 * package list once and sets one Boolean flag per recognised package. It then calls
 * publishProgress, so showNextPopup runs on the UI thread and reads those flags. That method shows
 * the instructions or notice for the first flag that is set in a fixed priority order, or stock
 * instructions if none is set. After first run the scan is skipped and only the update-notes
 * dialog can appear. Each dialog's button and cancel listeners receive this task instance.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

import java.util.List;

/**
 * Only one progress update is ever published, so onProgressUpdate runs once per execution and
 * shows at most one dialog directly.
 */
public class StartingPopups extends AsyncTask<Void, Void, Void> {
    
  Activity activity;
  /**
   * Detection flags, written by the scan on the worker thread and read by showNextPopup on the UI
   * thread. They stay false when the first_run preference is false, because the scan is skipped.
   */
  Boolean gosmsInstalled = false;
  Boolean handcentInstalled = false;
  Boolean chompInstalled = false;
  Boolean advancedTaskKillerInstalled = false;
  Boolean advancedTaskKillerFroyoInstalled = false;
  Boolean netqinInstalled = false;
  Boolean memoryErrorInstalled = false;

  
  public StartingPopups(Activity act) {
	  activity = act;
  }
  
  /**
   * Builds a scrolling instruction page: a text block followed by nine image views, stacked
   * vertically in order. The ScrollView lets the long content scroll inside the dialog.
   */
  private void showGoSmsInstructions() {
	
	  AppDialog dialog = new AppDialog(activity);
  	  dialog.setTitle(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Go_SMS_Instructions));

  	
  	  ScrollView sv = new ScrollView(activity);
  	  // Padding is given in raw pixels, so its visual size varies with screen density.
  	  sv.setPadding(12, 12, 12, 12);
  	
  	  LinearLayout ll = new LinearLayout(activity);
  	  ll.setOrientation(LinearLayout.VERTICAL);
  	  TextView callText = new TextView(activity);
  	  callText.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Go_SMS_Instructions_Message));
  	  ImageView gosms1 = new ImageView(activity);	 	  
  	  gosms1.setImageResource(R.drawable.gosms1);
  	  ImageView gosms2 = new ImageView(activity);	 	  
  	  gosms2.setImageResource(R.drawable.gosms2);
  	  ImageView gosms3 = new ImageView(activity);	 	  
  	  gosms3.setImageResource(R.drawable.gosms3);
  	  ImageView gosms4 = new ImageView(activity);	 	  
  	  gosms4.setImageResource(R.drawable.gosms4);
  	  ImageView gosms5 = new ImageView(activity);	 	  
  	  gosms5.setImageResource(R.drawable.gosms5);
  	  ImageView gosms6 = new ImageView(activity);	 	  
  	  gosms6.setImageResource(R.drawable.gosms2);
  	  ImageView gosms7 = new ImageView(activity);	 	  
  	  gosms7.setImageResource(R.drawable.gosms6);
  	  ImageView gosms8 = new ImageView(activity);	 	  
  	  gosms8.setImageResource(R.drawable.gosms7);
  	  ImageView gosms9 = new ImageView(activity);	 	  
  	  gosms9.setImageResource(R.drawable.gosms8);
  	  
  	
  	  ll.addView(callText);
  	  ll.addView(gosms1);
  	  ll.addView(gosms2);
  	  ll.addView(gosms3);
  	  ll.addView(gosms4);
  	  ll.addView(gosms5);
  	  ll.addView(gosms6);
  	  ll.addView(gosms7);
  	  ll.addView(gosms8);
  	  ll.addView(gosms9);
  	  
  	  
  	  sv.addView(ll);
  	    
  	  dialog.setView(sv);
  	  // The Continue button and the cancel action (back key or outside touch) each get a listener
  	  // holding this task, so both ways of leaving the dialog are handled.
  	  dialog.setPositiveButton(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Continue), 
  		  new PopupChainClickListener(this)); 
      dialog.setOnCancelListener(new PopupChainCancelListener(this));
	  // Showing a dialog on an activity that is finishing fails because its window is going away,
	  // so the dialog is only built, not shown, in that case.
	  if (!activity.isFinishing()) {
		dialog.show();
	  }
  }

  /**
   * Package-visible and final, unlike the private GoSms method, so other classes in this package
   * that hold this task can call it.
   */
  final void showHandcentInstructions() {
		
	  AppDialog dialog = new AppDialog(activity);
  	  dialog.setTitle(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Handcent_Instructions));

  	
  	  ScrollView sv = new ScrollView(activity);
  	  sv.setPadding(12, 12, 12, 12);
  	
  	  LinearLayout ll = new LinearLayout(activity);
  	  ll.setOrientation(LinearLayout.VERTICAL);
  	  TextView callText = new TextView(activity);
  	  callText.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Handcent_Instructions_Message));
  	  ImageView handcent1 = new ImageView(activity);	 	  
  	  handcent1.setImageResource(R.drawable.handcent1);
  	  ImageView handcent2 = new ImageView(activity);	 	  
  	  handcent2.setImageResource(R.drawable.handcent2);
  	  ImageView handcent3 = new ImageView(activity);	 	  
  	  handcent3.setImageResource(R.drawable.handcent3);
  	  ImageView handcent4 = new ImageView(activity);	 	  
  	  handcent4.setImageResource(R.drawable.handcent4);
  	  
  	
  	  ll.addView(callText);
  	  ll.addView(handcent1);
  	  ll.addView(handcent2);
  	  ll.addView(handcent3);
  	  ll.addView(handcent4);
  	  
  	  
  	  sv.addView(ll);
  	  
  	  dialog.setView(sv);
  	  // The Continue action here is attached as the negative button, while the other instruction
  	  // dialogs use the positive button.
  	  dialog.setNegativeButton(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Continue),
  		new PopupChainFromChompClickListener(this));
  	  dialog.setOnCancelListener(new PopupChainFromChompCancelListener(this));
  	  if (!activity.isFinishing()) {
  		dialog.show();
  	  }
  }
  
  final void showChompInstructions() {

	  AppDialog dialog = new AppDialog(activity);
  	  dialog.setTitle(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Chomp_Instructions));

  	
  	  ScrollView sv = new ScrollView(activity);
  	  sv.setPadding(12, 12, 12, 12);
  	
  	  LinearLayout ll = new LinearLayout(activity);
  	  ll.setOrientation(LinearLayout.VERTICAL);
  	  TextView callText = new TextView(activity);
  	  callText.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Chomp_Instructions_Message));
  	  ImageView chomp1 = new ImageView(activity);	 	  
  	  chomp1.setImageResource(R.drawable.chomp1);
  	  ImageView chomp2 = new ImageView(activity);	 	  
  	  chomp2.setImageResource(R.drawable.chomp2);
  	  ImageView chomp3 = new ImageView(activity);	 	  
  	  chomp3.setImageResource(R.drawable.chomp3);
  	  ImageView chomp4 = new ImageView(activity);	 	  
  	  chomp4.setImageResource(R.drawable.chomp4);
  	  ImageView chomp5 = new ImageView(activity);	 	  
  	  chomp5.setImageResource(R.drawable.chomp5);
  	  
  	
  	  ll.addView(callText);
  	  ll.addView(chomp1);
  	  ll.addView(chomp2);
  	  ll.addView(chomp3);
  	  ll.addView(chomp4);
  	  ll.addView(chomp5);
  	  
  	  
  	  sv.addView(ll);
  	    
  	  dialog.setView(sv);
  	  dialog.setPositiveButton(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Close), 
  		  new PopupChainFromAtkClickListener(this)); 
      dialog.setOnCancelListener(new PopupChainFromAtkCancelListener(this));
	  if (!activity.isFinishing()) {
		dialog.show();
	  }
  }

  /**
   * Plain message dialogs: title and message text only, with a single Close button plus a cancel
   * listener, each built with this task.
   */
  final void showAtkDetected() {
	  
	  AppDialog dialog = new AppDialog(activity);
	  dialog.setTitle(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.ATK_Detected));
	  dialog.setMessage(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.ATK_Detected_Message));
	  dialog.setPositiveButton(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Close),
			  new StartingPopupsClickListener(this));
		dialog.setOnCancelListener(new StartingPopupsFirstCancelListener(this));
	  if (!activity.isFinishing()) {
		  dialog.show();
	  }
  }
  
  final void showAtkFroyoDetected() {
	  
	  AppDialog dialog = new AppDialog(activity);
	  dialog.setTitle(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.ATK_Froyo_Detected));
	  dialog.setMessage(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.ATK_Froyo_Detected_Message));
	  dialog.setPositiveButton(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Close),
			  new PopupChainFromNetqinClickListener(this));
		dialog.setOnCancelListener(new PopupChainFromNetqinCancelListener(this));
	  if (!activity.isFinishing()) {
		  dialog.show();
	  }
  }
  
  final void showAndroidBoosterDetected() {
	  
	  AppDialog dialog = new AppDialog(activity);
	  dialog.setTitle(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Android_Booster_Detected));
	  dialog.setMessage(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Android_Booster_Detected_Message));
	  dialog.setPositiveButton(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Close),
			  new PopupChainFromMemoryErrorClickListener(this));
		dialog.setOnCancelListener(new PopupChainFromMemoryErrorCancelListener(this));
	  if (!activity.isFinishing()) {
		  dialog.show();
	  }
  }
  
  final void showShadyDetected() {
  	  
	  AppDialog dialog = new AppDialog(activity);
	  dialog.setTitle(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Shady_Detected));
	  dialog.setMessage(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Shady_Detected_Message));
	  dialog.setPositiveButton(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Close),
			  new PopupSkipClickListener(this));
		dialog.setOnCancelListener(new PopupSkipCancelListener(this));
	  if (!activity.isFinishing()) {
		  dialog.show();
	  }
  }

  /**
   * The stock instructions are the fallback when no recognised package was found; the text is
   * coloured, then followed by two screenshots.
   */
  final void showStockInstructions() {

	  AppDialog dialog = new AppDialog(activity);
  	  dialog.setTitle(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Stock_Instructions));

  	
  	  ScrollView sv = new ScrollView(activity);
  	  sv.setPadding(12, 12, 12, 12);
  	
  	  LinearLayout ll = new LinearLayout(activity);
  	  ll.setOrientation(LinearLayout.VERTICAL);
  	  TextView callText = new TextView(activity);
  	  SpannableString str = new SpannableString(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Stock_Instructions_Message));
  	  // Spans use fixed character offsets into the localized message, so every translation must be
  	  // at least 487 characters long. A shorter string makes setSpan throw
  	  // IndexOutOfBoundsException.
  	  str.setSpan(new ForegroundColorSpan(Color.GREEN), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
  	  str.setSpan(new ForegroundColorSpan(Color.GREEN), 263, 265, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
  	  str.setSpan(new ForegroundColorSpan(Color.GREEN), 483, 487, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
  	  callText.setText(str);
  	  ImageView stock1 = new ImageView(activity);
  	  stock1.setImageResource(R.drawable.stock1);
  	  ImageView stock2 = new ImageView(activity);
  	  stock2.setImageResource(R.drawable.stock2);	  	    
  	  ll.addView(callText);  	  
  	  ll.addView(stock1);
  	  ll.addView(stock2);
   	  
  	  
  	  sv.addView(ll);
  	    
  	  dialog.setView(sv);
  	  dialog.setPositiveButton(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Close), 
  		  new AreYouSurePromptClickListener(this)); 
      dialog.setOnCancelListener(new AreYouSurePromptCancelListener(this));
	  if (!activity.isFinishing()) {
		  dialog.show();
	  }

  }

  final void showAreYouSure() {

	  AppDialog dialog = new AppDialog(activity);
  	  dialog.setTitle(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Are_You_Sure));
  	  TextView areYouSure = new TextView(activity);
  	  SpannableString str = new SpannableString(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Are_You_Sure_Message));
  	  // Colours characters 70 to 175 of the message; the same length rule applies, so the string
  	  // needs at least 175 characters.
  	  str.setSpan(new ForegroundColorSpan(Color.GREEN), 70, 175, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
  	  areYouSure.setText(str);
  	  areYouSure.setPadding(12, 12, 12, 12);
  	  dialog.setView(areYouSure);
  	  // Two explicit choices are offered: the positive button is passed to a retry listener and
  	  // the negative one to a first-run listener. Cancelling goes to its own first-run cancel
  	  // listener.
  	  dialog.setPositiveButton(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Again), 
  		  new StartingPopupsRetryListener(this)); 
	  dialog.setNegativeButton(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Close),
  		  new FirstRunClickListener(this));
	  dialog.setOnCancelListener(new FirstRunCancelListener(this));
	  if (!activity.isFinishing()) {
		  dialog.show();
	  }

  }
    
  /**
   * Runs on the worker thread through doInBackground. When first_run is true (including when the
   * key is missing, since the default is true), it lists all installed packages and sets the
   * matching flags. It always ends by publishing progress, so a popup decision happens even when
   * the scan is skipped.
   */
  protected Void checkInstalledApps(Void... voids) {
	   
  	  
  	  boolean firstRun = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getBoolean("first_run", true);
  	  if (firstRun) {

  		  final PackageManager pm = activity.getPackageManager();
  		  // Flag 0 asks only for basic package info, which is enough because only packageName is
  		  // compared.
  		  List<PackageInfo> packages = pm.getInstalledPackages(0);
  		
  		  // Each package is tested against a fixed chain of exact names; a flag only ever goes
  		  // from false to true, so the order of the package list does not matter.
  		  for (int i=0;i<packages.size();i++) {
  			final PackageInfo currentPack = packages.get(i);
  			if (currentPack.packageName.equals("com.jb.gosms")) { 
  				gosmsInstalled = true;
  			} else if (currentPack.packageName.equals("com.handcent.nextsms")) {
  				handcentInstalled = true;
  			} else if (currentPack.packageName.equals("com.p1.chompsms")) {
  				chompInstalled = true;
  			} else if (currentPack.packageName.equals("com.rechild.advancedtaskkiller")) {
  				advancedTaskKillerInstalled = true;
  			} else if (currentPack.packageName.equals("com.rechild.advancedtaskkillerfroyo")) {
  				advancedTaskKillerFroyoInstalled = true;
  			} else if (currentPack.packageName.equals("com.netqin.mobileguard")) {
  				netqinInstalled = true;
  			} else if (currentPack.packageName.equals("com.project.memoryerrortwo")) {
  				memoryErrorInstalled = true; 
  			} else if (currentPack.packageName.equals("com.project.memoryerror")) {
  				memoryErrorInstalled = true;		
  			} else if (currentPack.packageName.equals("com.project.memoryerrorpro")) {
  				memoryErrorInstalled = true;		
  			}
  		  }
  	  }

	  // Hands control to the UI thread, where onProgressUpdate calls showNextPopup after the flags
	  // are final.
	  publishProgress();
	  return null;
	  
  }
  
  /**
   * Shows the hard-coded update notes once, unless forced. The popup277 preference defaults to
   * false, so a missing key counts as not yet shown. This method only reads the flag.
   */
  public void showNewInUpdate(boolean forced) {
	  
      boolean alreadyShown = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getBoolean("popup277", false);
      
      if (!alreadyShown || forced) {
    	  
		  AppDialog dialog = new AppDialog(activity);
	   	  dialog.setTitle(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.New_In_This_Update));
    
   	   	  // The notes text is a literal in code, not a string resource, so it is not localized.
   	   	  dialog.setMessage("12/16/11 4:00 PM-EST\n\nNew Updates: 2\n\n1150) Fixed blue info button font sizes on qHD and 720p displays\n\n1149) Fixed contact popup stutter on Ice Cream Sandwich, hardware acceleration needed to be disabled for the popup\n\nNotes:\n\nFor everyones knowledge if you uninstall an Android app it erases all data contained in that app. do consider using the BACKUP feature in Shady's main settings, before uninstalling Shady, to prevent loosing all your data\n\nFor users sensitive to Shady's updates, and it showing in the installed apps list on the market, please install \"App Locker 2 - Fake Crash\" and use it to lock the market! I will publish updates when something needs to change, unlike carriers and other developers I don't hold anything back. You will always get the latest and greatest tweaks and features to your Shady software in a timely fashion!\n\nPlease diable \"auto update\" for Shady in the Market. After Shady is updated the background filters are DISABLED automatically by Android, and are only re-enabled when you either open the application, or reboot the phone. I highly recommend updating Shady manually because of this!\n\nCreate a full backup every once in a while in the main settings. The backup contains everything, all SMS/MMS/Call, contact, contact photos, and all settings data\n\nAuto Killer Memory Optimizer is the preferred FREE app to significantly improve device performance\n\nSprint does not support message received notifications, therefore for your Sprint contacts the bar will always remain red. I think T-Mobile contacts also\n\nI thank everyone for their patience with occasional bugs, and as always look forward to consistent updates, upgrades, and the best support on the market\n\nEmail anytime,\nJordan");
   			// Close and cancel both go to listeners that receive this task.
   			dialog.setOnCancelListener(new RebootPromptCancelListener(this));
	    							 
   			dialog.setPositiveButton(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Close), new RebootPromptListener(this)); 
   			if (!activity.isFinishing()) {
   				dialog.show();
   			}
      }
  }
  
  /**
   * Runs on the UI thread. On first run, exactly one dialog is chosen by the first true flag in
   * the order GoSms, Handcent, Chomp, Atk, AtkFroyo, Netqin, memoryError. For example, with both
   * handcentInstalled and netqinInstalled set, only showHandcentInstructions runs. If no flag is
   * set, the stock instructions appear.
   */
  protected void showNextPopup(Void... voids) {
	  
	  boolean firstRun = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getBoolean("first_run", true);
	  if (firstRun) {
	    	//first run stuff
		  
		  if (gosmsInstalled) {
			  showGoSmsInstructions();
		  } else if (handcentInstalled) {
			  showHandcentInstructions();
		  } else if (chompInstalled) {
			  showChompInstructions();
		  } else if (advancedTaskKillerInstalled) {
			  showAtkDetected();
		  } else if (advancedTaskKillerFroyoInstalled) {
			  showAtkFroyoDetected();
		  } else if (netqinInstalled) {
			  showAndroidBoosterDetected();
		  } else if (memoryErrorInstalled) {
			  showShadyDetected();
		  } else {
			  showStockInstructions();
		  }
		  
	  } else {
		  
		  // Only the update-notes path is guarded: a failure while building that dialog becomes a
		  // retry toast instead of an exception on the UI thread.
		  try {
			  showNewInUpdate(false);
		  } catch (Exception e) {
			  Toast.makeText(activity, ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Error_Please_Try_Again), Toast.LENGTH_SHORT).show();	  
		  }
		  
	  }
  }

  
  /**
   * The scan is done here so the package lookup does not block the UI thread. The result is always
   * null, because all outcomes are delivered through the progress callback.
   */
  @Override
  protected Void doInBackground(Void... params) {
	  return checkInstalledApps(params);
  }

  /**
   * Android delivers this on the UI thread, which is why the dialogs are created here and not in
   * doInBackground.
   */
  @Override
  protected void onProgressUpdate(Void... values) {
	  showNextPopup(values);
  }
}
