package com.project.memoryerrorthree.base;

class FragmentActivityCrashHandler implements Thread.UncaughtExceptionHandler {
	
	final BaseFragmentActivity activity;
	
	FragmentActivityCrashHandler(BaseFragmentActivity activity){
		this.activity = activity;
	}
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The crashed activity is closed before the report screen starts.
		activity.finish();
		activity.popup(activity, new Exception(ex));
	}

}
