/*
 * Reads the contact's calls off the main thread, oldest first, into one text with one line per
 * call. It then shows that text as the message of the builder prepared by CallLogDialog. A spinner
 * is visible while the rows are read. The owner's format field chooses between 12-hour and 24-hour
 * times.
 */
package com.project.contactlistdialogs;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;

import com.project.cache.ResourcesCache;
import com.project.database.CallColumns;
import com.project.memoryerrorthree.R;

import java.text.SimpleDateFormat;
import java.util.Date;

class CallLogLoadTask extends AsyncTask<Void, Void, String>
{
  /**
   * Starts empty and grows by one line per call row. An AsyncTask runs only once, so a new task is
   * made for each load.
   */
  String log= "";
  ProgressDialog progressDialog;
  String timeText;
  final CallLogDialog owner;
  
  CallLogLoadTask(CallLogDialog owner)
  {
    this.owner= owner;
  }
  
  protected String loadCallLog(Void... params)
  {
    Cursor callCursor= owner.activity.getContentResolver().query(CallColumns.callContentUri, null, "ContactId='" + owner.contactId + "'", null, "Time ASC");
    if (callCursor.getCount()!=0)
    {
      while (callCursor.moveToNext())
      {
        if (owner.format== 0)
        {
          // Format 0 gives 12-hour times such as "Mar 5, 3:07 PM". Any other value uses the k
          // pattern, hours 1 to 24, such as "Mar 5, 15:07".
          timeText= new SimpleDateFormat("MMM d, h:mm a").format(new Date(callCursor.getLong(callCursor.getColumnIndex("Time"))));
        }
        else
        {
          timeText= new SimpleDateFormat("MMM d, k:mm").format(new Date(callCursor.getLong(callCursor.getColumnIndex("Time"))));
        }
        // Each line is the time, a colon, and then the Type column as stored, followed by a
        // newline.
        log= log + timeText + ": " + callCursor.getString(callCursor.getColumnIndex("Type")) + " \n";
      }
    }
    else
    {
      // With no rows, this fixed text is the whole message.
      log= "Empty, No Calls";
    }
    callCursor.close();
    progressDialog.dismiss();
    return log;
  }
  
  protected String doInBackground(Void... params)
  {
    return loadCallLog(params);
  }
  
  protected void onPostExecute(String result)
  {
    owner.builder.setMessage(result).show();
  }
  
  protected void onCancelled()
  {
    // A load that throws ends here, and the message asks the user to clear the log.
    owner.builder.setMessage("Call log corruption, please clear").show();
  }
  
  protected void onPreExecute()
  {
    progressDialog= new ProgressDialog(owner.activity);
    // An indeterminate spinner.
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.setMessage(ResourcesCache.getInstance(owner.activity.getApplicationContext()).resources.getString(R.string.Generating_Call_Log));
    progressDialog.show();
  }
}
