/*
 * A base activity that, when created, installs an ActivityCrashHandler for itself as the default
 * handler for uncaught exceptions. Its showException starts the ExceptionHandler activity with a
 * text report of an exception.
 */
package com.project.memoryerrorthree.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.project.contactlistdialogs.ChangeLogDialog;
import com.project.memoryerrorthree.ExceptionHandler;

import java.io.PrintWriter;
import java.io.StringWriter;

public class BaseActivity extends Activity {
	/**
	 * The report is ChangeLogDialog.changeLogTitle, a blank line, and then the full stack trace
	 * including causes, sent as the "exception" extra.
	 */
	public void showException(Context context, Exception e){
		Intent intent = new Intent(context, ExceptionHandler.class);
        StringWriter stringWriter = new StringWriter();
	    PrintWriter printWriter = new PrintWriter(stringWriter);
	    e.printStackTrace(printWriter);
	    String stackTrace = ChangeLogDialog.changeLogTitle + "\n\n";
	    stackTrace += stringWriter.toString();
	    printWriter.close();      
	    intent.putExtra("exception", stackTrace);
	    context.startActivity(intent);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The default handler is static and covers all threads, so each newly created BaseActivity
		// replaces whatever handler was set before.
		Thread.setDefaultUncaughtExceptionHandler(new ActivityCrashHandler(this));
	}
}
