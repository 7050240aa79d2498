/*
 * Holds the attribute id arrays for the ViewPagerIndicator, CirclePageIndicator and
 * TitlePageIndicator styles. It also holds index constants that point into those arrays, in the
 * shape used when reading styled attributes through obtainStyledAttributes and a TypedArray. Each
 * index must equal the position of its attribute in the matching array.
 */
package com.project.memoryerrorthree;

/**
 * The index constants follow array order, not name order. In TitlePageIndicator, footerLineHeight
 * is the third entry, so TitlePageIndicator_footerLineHeight is 2, while footerIndicatorStyle is 3
 * and footerIndicatorHeight is 4. Likewise selectedColor sits at position 7 and selectedBold at 8,
 * matching their constants. Reordering or inserting an attribute in an array means renumbering
 * every index after it, or lookups will read the wrong attribute.
 */
public final class PageIndicatorStyleable {
	
	/**
	 * Attributes that can be used with ViewPagerIndicator style.
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#ViewPagerIndicator_circlePageIndicatorStyle
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#ViewPagerIndicator_titlePageIndicatorStyle
	 */
	public static final int[] ViewPagerIndicator = new int[] {
		R.attr.circlePageIndicatorStyle,
		R.attr.titlePageIndicatorStyle,
	};
	/**
	 * @attr name com.project.memoryerrorthree:circlePageIndicatorStyle
	 */
	public static final int ViewPagerIndicator_circlePageIndicatorStyle = 0;
	/**
	 * @attr name com.project.memoryerrorthree:titlePageIndicatorStyle
	 */
	public static final int ViewPagerIndicator_titlePageIndicatorStyle = 1;
	

	/**
	 * Attributes that can be used with CirclePageIndicator style.
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#CirclePageIndicator_centered
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#CirclePageIndicator_fillColor
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#CirclePageIndicator_orientation
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#CirclePageIndicator_radius
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#CirclePageIndicator_snap
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#CirclePageIndicator_strokeColor
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#CirclePageIndicator_strokeWidth
	 */
	public static final int[] CirclePageIndicator = new int[] {
		R.attr.centered,
		R.attr.fillColor,
		R.attr.orientation,
		R.attr.radius,
		R.attr.snap,
		R.attr.strokeColor,
		R.attr.strokeWidth,
	};
	/**
	 * @attr name com.project.memoryerrorthree:centered
	 */
	public static final int CirclePageIndicator_centered = 0;
	/**
	 * @attr name com.project.memoryerrorthree:fillColor
	 */
	public static final int CirclePageIndicator_fillColor = 1;
	/**
	 * @attr name com.project.memoryerrorthree:orientation
	 */
	public static final int CirclePageIndicator_orientation = 2;
	/**
	 * @attr name com.project.memoryerrorthree:radius
	 */
	public static final int CirclePageIndicator_radius = 3;
	/**
	 * @attr name com.project.memoryerrorthree:snap
	 */
	public static final int CirclePageIndicator_snap = 4;
	/**
	 * @attr name com.project.memoryerrorthree:strokeColor
	 */
	public static final int CirclePageIndicator_strokeColor = 5;
	/**
	 * @attr name com.project.memoryerrorthree:strokeWidth
	 */
	public static final int CirclePageIndicator_strokeWidth = 6;

	/**
	 * Attributes that can be used with TitlePageIndicator style.
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#TitlePageIndicator_clipPadding
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#TitlePageIndicator_footerColor
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#TitlePageIndicator_footerIndicatorHeight
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#TitlePageIndicator_footerIndicatorStyle
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#TitlePageIndicator_footerIndicatorUnderlinePadding
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#TitlePageIndicator_footerLineHeight
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#TitlePageIndicator_footerPadding
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#TitlePageIndicator_selectedBold
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#TitlePageIndicator_selectedColor
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#TitlePageIndicator_textColor
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#TitlePageIndicator_textSize
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#TitlePageIndicator_titlePadding
	 * @see com.project.memoryerrorthree.PageIndicatorStyleable#TitlePageIndicator_topPadding
	 */
	public static final int[] TitlePageIndicator = new int[] {
		R.attr.clipPadding,
		R.attr.footerColor,
		R.attr.footerLineHeight,
		R.attr.footerIndicatorStyle,
		R.attr.footerIndicatorHeight,
		R.attr.footerIndicatorUnderlinePadding,
		R.attr.footerPadding,
		R.attr.selectedColor,
		R.attr.selectedBold,
		R.attr.textColor,
		R.attr.textSize,
		R.attr.titlePadding,
		R.attr.topPadding,
	};
	/**
	 * @attr name com.project.memoryerrorthree:clipPadding
	 */
	public static final int TitlePageIndicator_clipPadding = 0;
	/**
	 * @attr name com.project.memoryerrorthree:footerColor
	 */
	public static final int TitlePageIndicator_footerColor = 1;
	/**
	 * @attr name com.project.memoryerrorthree:footerIndicatorHeight
	 */
	public static final int TitlePageIndicator_footerIndicatorHeight = 4;
	/**
	 * @attr name com.project.memoryerrorthree:footerIndicatorStyle
	 */
	public static final int TitlePageIndicator_footerIndicatorStyle = 3;
	/**
	 * @attr name com.project.memoryerrorthree:footerIndicatorUnderlinePadding
	 */
	public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 5;
	/**
	 * @attr name com.project.memoryerrorthree:footerLineHeight
	 */
	public static final int TitlePageIndicator_footerLineHeight = 2;
	/**
	 * @attr name com.project.memoryerrorthree:footerPadding
	 */
	public static final int TitlePageIndicator_footerPadding = 6;
	/**
	 * @attr name com.project.memoryerrorthree:selectedBold
	 */
	public static final int TitlePageIndicator_selectedBold = 8;
	/**
	 * @attr name com.project.memoryerrorthree:selectedColor
	 */
	public static final int TitlePageIndicator_selectedColor = 7;
	/**
	 * @attr name com.project.memoryerrorthree:textColor
	 */
	public static final int TitlePageIndicator_textColor = 9;
	/**
	 * @attr name com.project.memoryerrorthree:textSize
	 */
	public static final int TitlePageIndicator_textSize = 10;
	/**
	 * @attr name com.project.memoryerrorthree:titlePadding
	 */
	public static final int TitlePageIndicator_titlePadding = 11;
	/**
	 * @attr name com.project.memoryerrorthree:topPadding
	 */
	public static final int TitlePageIndicator_topPadding = 12;

}
