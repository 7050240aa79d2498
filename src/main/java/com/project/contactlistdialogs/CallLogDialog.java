package com.project.contactlistdialogs;

import android.app.Activity;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

public class CallLogDialog
{
  String logText= "";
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
   * Waits for CallLogLoadTask's result before building the dialog. Clear, Close and cancel all
   * reset the contact's NewCall value.
   */
  public void showCallLog()
  {
    AppDialog builder= new AppDialog(activity);
    builder.setTitle(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Call_Log));
    try
    {
      logText= new CallLogLoadTask(this).execute().get();
    }
    catch (Exception e)
    {
      // On any load failure the message asks the user to clear the log.
      logText= "Call log corruption, please clear";
    }
    builder.setMessage(logText);
    builder.setNeutralButton(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Clear), new CallLogClearListener(this));
    builder.setNegativeButton(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Close), new CallLogCloseListener(this));
    builder.setOnCancelListener(new CallLogCancelListener(this));
    builder.show();
  }
}
