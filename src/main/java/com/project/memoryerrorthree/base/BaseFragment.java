/*
 * Holds constants shared by fragment subclasses: ordering strings and a set of integer codes. Like
 * the other base classes, it installs a crash handler when created and can start the
 * ExceptionHandler activity with a stack-trace report.
 */
package com.project.memoryerrorthree.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.project.contactlistdialogs.ChangeLogDialog;
import com.project.memoryerrorthree.ExceptionHandler;

import java.io.PrintWriter;
import java.io.StringWriter;

public class BaseFragment extends Fragment{
    /**
     * Each entry has the form of an SQL ORDER BY clause. Index 0 orders by Position. Index 1
     * orders by NewMessage and then NewCall, both descending, and then by Name. Index 2 orders by
     * Name alone.
     */
    public static final String[] sortMethods = {
            "Position ASC",
            "NewMessage DESC, NewCall DESC, Name ASC",
            "Name ASC"
    };

    /**
     * The codes run from 1 to 27 with no repeats. The last six are protected, so only subclasses
     * and this package can use them.
     */
    public static final int CHANGE_LOG = 1;
    public static final int MENU_CLOSE = 2;
    public static final int SETTINGS = 3;
    public static final int SET_CODE = 4;
    public static final int CALL_FILTERS = 5;
    public static final int HELP = 6;
    public static final int SIZE = 7;
    public static final int FONT = 8;
    public static final int FONTSIZE = 9;
    public static final int DELETE_ALL = 10;
    public static final int SWAP_PRESS = 11;
    public static final int BACKGROUND = 12;
    public static final int TRANSITIONS = 13;
    public static final int SORTMETHOD = 14;
    public static final int DISABLEHEADER = 15;
    public static final int FONT_COLOR_PICKER = 16;
    public static final int POPUP_HEADER_THEME = 17;
    public static final int CONTACT_LIST_OPTIONS = 18;
    public static final int CLOSE_THE_MENU = 19;
    public static final int IMPORT_CONTACT = 20;
    public static final int THUMB_FROM_SD = 21;
    protected static final int SHADY_RINGTONE = 22;
    protected static final int REGULAR_RINGTONE = 23;
    public static final int GET_CONTACT_LIST_BACKGROUND = 24;
    protected static final int CROP = 25;
    protected static final int ERROR_EMAIL = 26;
    protected static final int POSSIBLE_RESTORE = 27;    

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler captures getActivity() when it is constructed. It is installed in onCreate,
		// after the fragment is attached, so the captured host is set. Each later fragment
		// replaces the process-wide handler.
		Thread.setDefaultUncaughtExceptionHandler(new FragmentCrashHandler(this));
	}
	/**
	 * Builds the same report as BaseActivity.showException: the change log title, a blank line and
	 * the stack trace. It is put in the "exception" extra and started from the given context.
	 */
	public void popup(Context context, Exception e){
      Intent intent = new Intent(context, ExceptionHandler.class);
      StringWriter stringWriter = new StringWriter();
      PrintWriter printWriter = new PrintWriter(stringWriter);
      e.printStackTrace(printWriter);
      // The title comes first, so the report text never begins with the trace.
      String stackTrace = ChangeLogDialog.changeLogTitle + "\n\n";
      stackTrace += stringWriter.toString();
      printWriter.close();      
      intent.putExtra("exception", stackTrace);
      context.startActivity(intent);
    }
}
