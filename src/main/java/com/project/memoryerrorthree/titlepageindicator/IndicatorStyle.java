package com.project.memoryerrorthree.titlepageindicator;

/**
 * Defines the indicator style.
 * 
 */
public enum IndicatorStyle {
	/**
	 * Do not draw the indicators on screen.
	 */
	None(0),
	/**
	 * Draw triangles on screen.
	 */
	Triangle(1),
	/**
	 * Draw an underline on screen.
	 */
	Underline(2);

	public final int value;

	/**
	 * Searches the constants by their stored value and returns null when none carries it, e.g. for
	 * 3.
	 */
	public static IndicatorStyle fromValue(int value) {
		IndicatorStyle[] views = IndicatorStyle.values();
		for (int i = 0; i < views.length; i++) {
			if (views[i].value == value)
				return views[i];
		}
		return null;
	}

	private IndicatorStyle(int value) {
		this.value = value;
	}
}
