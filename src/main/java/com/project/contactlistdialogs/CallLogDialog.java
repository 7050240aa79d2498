package com.project.contactlistdialogs;

import android.app.Activity;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

public class CallLogDialog
{
  AppDialog builder;
  Activity activity;
  int contactId;
  int format;
  
  /**
   * format 0 shows call times in 12-hour style, and any other value in 24-hour style.
   */
  public CallLogDialog(Activity activity, int contactId, int format)
  {
    this.activity= activity;
    this.contactId= contactId;
    this.format= format;
  }
  
  /**
   * Builds the dialog, which CallLogLoadTask shows with the log once it is read. Clear, Close and
   * cancel all reset the contact's NewCall value.
   */
  public void showCallLog()
  {
    builder= new AppDialog(activity);
    builder.setTitle(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Call_Log));
    builder.setNeutralButton(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Clear), new CallLogClearListener(this));
    builder.setNegativeButton(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Close), new CallLogCloseListener(this));
    builder.setOnCancelListener(new CallLogCancelListener(this));
    new CallLogLoadTask(this).execute();
  }
}
