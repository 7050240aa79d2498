package com.project.memoryerrorthree.base;

import android.app.Activity;

class FragmentCrashHandler implements Thread.UncaughtExceptionHandler {
	
	final BaseFragment fragment;
	
	/** The host activity, kept because the fragment forgets it when it is detached. */
	final Activity activity;
	
	FragmentCrashHandler(BaseFragment fragment){
		this.fragment = fragment;
		this.activity = fragment.getActivity();
	}
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The host activity is closed, then the report is launched from it, and the process ends
		// so that the report starts in a fresh one.
		activity.finish();
		fragment.popup(activity, new Exception(ex));
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
