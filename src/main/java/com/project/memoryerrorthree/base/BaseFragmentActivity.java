/*
 * A base FragmentActivity that holds the FONTS name table. When created, it installs a
 * FragmentActivityCrashHandler as the default handler for uncaught exceptions. Its static popup
 * starts the ExceptionHandler activity with a stack-trace report.
 */
package com.project.memoryerrorthree.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.project.contactlistdialogs.ChangeLogDialog;
import com.project.memoryerrorthree.ExceptionHandler;

import java.io.PrintWriter;
import java.io.StringWriter;

public class BaseFragmentActivity extends FragmentActivity {
	/**
	 * The table has 26 entries, indexes 0 to 25. Every entry after the first is a .ttf file name.
	 */
	public static final String[] FONTS = {
        "",
        "bbb.ttf",
        "br.ttf",
        "ab.ttf",
        "aab.ttf",
        "a.ttf",
        "bd.ttf",
        "kb.ttf",
        "brr.ttf",
        "kasn.ttf",
        "rmf.ttf",
        "bbt.ttf",
        "fd.ttf",
        "fm.ttf",
        "ftus.ttf",
        "ptbs.ttf",
        "socs.ttf",
        "wcrt.ttf",
        "wds.ttf",
        "kber.ttf",
        "army.ttf",
        "cc.ttf",
        "eatnow.ttf",
        "lms.ttf",
        "bn.ttf",
        "d.ttf"
    };
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This replaces any default handler set earlier, so the crash handler follows the most
		// recently created activity of this kind.
		Thread.setDefaultUncaughtExceptionHandler(new FragmentActivityCrashHandler(this));
	}
	/**
	 * The method is static, so code can report an exception without an instance. The crash handler
	 * calls it through its activity reference. The report text matches the one built in
	 * BaseActivity.showException.
	 */
	public static void popup(Context context, Exception e){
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
}
