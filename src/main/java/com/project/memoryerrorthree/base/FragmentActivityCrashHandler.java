package com.project.memoryerrorthree.base;

class FragmentActivityCrashHandler implements Thread.UncaughtExceptionHandler {
	
	final BaseFragmentActivity activity;
	
	FragmentActivityCrashHandler(BaseFragmentActivity activity){
		this.activity = activity;
	}
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The crashed activity is closed before the report screen starts, and the process ends so
		// that the report starts in a fresh one.
		activity.finish();
		activity.popup(activity, new Exception(ex));
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
