package com.project.memoryerrorthree.base;

class FragmentCrashHandler implements Thread.UncaughtExceptionHandler {
	
	final BaseFragment fragment;
	
	FragmentCrashHandler(BaseFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The host activity is closed, then the report is launched from it.
		fragment.getActivity().finish();
		fragment.popup(fragment.getActivity(), new Exception(ex));
	}

}
