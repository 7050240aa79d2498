/*
 * Keeps the adapter's isScrolling flag in step with the list: touch scrolling and flinging set it,
 * so the row binders skip bitmap work.
 */
package com.project.messageradaper;

import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {
	
	
	final MessageAdapter adapter;
	
	
	ScrollListener(MessageAdapter adapter){		
		this.adapter = adapter;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			adapter.isScrolling = false;
			// Rebinding the visible rows at idle lets them load the images that were skipped while
			// scrolling.
			adapter.notifyDataSetChanged();
		}
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			adapter.isScrolling = true;
		}
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			adapter.isScrolling = true;
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

}
