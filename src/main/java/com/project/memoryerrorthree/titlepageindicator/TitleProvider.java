package com.project.memoryerrorthree.titlepageindicator;

/**
 * The TitleProvider supplies the titles of the ViewPager items to a page
 * indicator.
 * 
 */
public interface TitleProvider {

	/**
	 * Look up the title for the view on the given position.
	 * 
	 * @param position
	 *            of the view to provide a title for.
	 * 
	 * @return title corresponding to the view on the given position.
	 */
	public String getTitle(int position);
}
