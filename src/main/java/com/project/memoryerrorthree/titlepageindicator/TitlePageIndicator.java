/*
 * Draws one title per pager page in equal-width columns, with a footer line along the bottom and
 * an indicator (triangle, underline or none) under the current column. The ViewPager reports
 * scrolling through the OnPageChangeListener methods. These update mCurrentPage and mPageOffset,
 * redraw, and pass each event on to mListener. Drawing and touch do nothing until a pager that has
 * an adapter is set, and that adapter must also implement TitleProvider.
 */
package com.project.memoryerrorthree.titlepageindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.project.memoryerrorthree.PageIndicatorStyleable;
import com.project.memoryerrorthree.R;
import com.project.memoryerrorthree.ViewPagerIndicator;

/**
 * Shows the titles of the pager's pages (from the adapter's TitleProvider) side by side, one part
 * of the width each. The current page's title is in the selected colour and marked by the footer
 * indicator, which follows the pager while it is swiped. A tap on a title is a click on that part.
 */
public class TitlePageIndicator extends ViewPagerIndicator implements PageIndicator {

	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	/**
	 * Together with mPageOffset this places the footer. For example, page 1 with offset 0.25 puts
	 * it a quarter of a column past column 1.
	 */
	private int mCurrentPage;
	private float mPageOffset;
	private int mScrollState;

	private final Paint mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintFooter = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path mPath = new Path();
	private final IndicatorStyle mFooterIndicatorStyle;
	private final float mFooterLineHeight;
	private final float mFooterIndicatorHeight;
	private final float mFooterIndicatorUnderlinePadding;
	private final float mFooterPadding;
	private final float mTopPadding;
	private final int mColorText;
	private final int mColorSelected;
	private final boolean mBoldText;

	public TitlePageIndicator(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		final float density = context.getResources().getDisplayMetrics().density;
		// Attributes not set in XML fall back to the theme's titlePageIndicatorStyle, then to the
		// defaults below. The defaults are multiplied by density, so 2 * density is 2dp in pixels.
		final TypedArray a = context.obtainStyledAttributes(attrs, PageIndicatorStyleable.TitlePageIndicator, R.attr.titlePageIndicatorStyle, 0);
		mFooterLineHeight = a.getDimension(PageIndicatorStyleable.TitlePageIndicator_footerLineHeight, 2 * density);
		mFooterIndicatorStyle = IndicatorStyle.fromValue(a.getInteger(PageIndicatorStyleable.TitlePageIndicator_footerIndicatorStyle, IndicatorStyle.Underline.value));
		mFooterIndicatorHeight = a.getDimension(PageIndicatorStyleable.TitlePageIndicator_footerIndicatorHeight, 4 * density);
		mFooterIndicatorUnderlinePadding = a.getDimension(PageIndicatorStyleable.TitlePageIndicator_footerIndicatorUnderlinePadding, 20 * density);
		mFooterPadding = a.getDimension(PageIndicatorStyleable.TitlePageIndicator_footerPadding, 7 * density);
		mTopPadding = a.getDimension(PageIndicatorStyleable.TitlePageIndicator_topPadding, 7 * density);
		mColorSelected = a.getColor(PageIndicatorStyleable.TitlePageIndicator_selectedColor, 0xFFFFFFFF);
		mColorText = a.getColor(PageIndicatorStyleable.TitlePageIndicator_textColor, 0xBBFFFFFF);
		mBoldText = a.getBoolean(PageIndicatorStyleable.TitlePageIndicator_selectedBold, true);
		mPaintText.setTextSize(a.getDimension(PageIndicatorStyleable.TitlePageIndicator_textSize, 15 * density));
		mPaintFooter.setColor(a.getColor(PageIndicatorStyleable.TitlePageIndicator_footerColor, 0xFF33B5E5));
		a.recycle();
	}

	public void setViewPager(final ViewPager view) {
		mViewPager = view;
		// This replaces any page change listener already on the pager. Other code that needs the
		// events gets them by registering through setOnPageChangeListener, which receives them
		// forwarded.
		mViewPager.setOnPageChangeListener(this);
		invalidate();
	}

	public void setViewPager(final ViewPager view, final int initialPosition) {
		setViewPager(view);
		// setViewPager must run first, because setCurrentItem calls mViewPager, which is null
		// until then.
		setCurrentItem(initialPosition);
	}

	public void setCurrentItem(final int item) {
		mViewPager.setCurrentItem(item);
		mCurrentPage = item;
		invalidate();
	}

	public void setOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	public void onPageScrollStateChanged(final int state) {
		mScrollState = state;
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
		mCurrentPage = position;
		mPageOffset = positionOffset;
		invalidate();
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	public void onPageSelected(final int position) {
		// While the pager scrolls, onPageScrolled moves the footer
		if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
			mCurrentPage = position;
			invalidate();
		}
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Example with density 1 and default attributes: 7 top + a text height of say 20 + 7
		// footer padding + 2 line = 36, plus 4 for the indicator = 40. resolveSize then lets an
		// exact or at-most height from the parent override this value.
		float height = mTopPadding + mPaintText.descent() - mPaintText.ascent() + mFooterPadding + mFooterLineHeight;
		if (mFooterIndicatorStyle != IndicatorStyle.None) {
			height += mFooterIndicatorHeight;
		}
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize((int) height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return;
		}
		final int count = mViewPager.getAdapter().getCount();
		final float partWidth = getWidth() / (float) count;
		// The title nearest the footer is highlighted: page 1 with offset 0.6 selects 2, while
		// offset 0.4 keeps 1.
		final int selected = mPageOffset > 0.5f ? mCurrentPage + 1 : mCurrentPage;
		for (int i = 0; i < count; i++) {
			final String title = ((TitleProvider) mViewPager.getAdapter()).getTitle(i);
			mPaintText.setColor(i == selected ? mColorSelected : mColorText);
			mPaintText.setFakeBoldText(i == selected && mBoldText);
			// Each title is centred in its column with its top at mTopPadding. Width 300, 3 pages
			// and a 60-wide title give x = 100 * 1 + 20 = 120 for page 1.
			canvas.drawText(title, partWidth * i + (partWidth - mPaintText.measureText(title)) / 2, mTopPadding - mPaintText.ascent(), mPaintText);
		}

		final float bottom = getHeight();
		canvas.drawRect(0, bottom - mFooterLineHeight, getWidth(), bottom, mPaintFooter);
		final float left = partWidth * (mCurrentPage + mPageOffset);
		final float top = bottom - mFooterLineHeight - mFooterIndicatorHeight;
		if (mFooterIndicatorStyle == IndicatorStyle.Triangle) {
			final float center = left + partWidth / 2;
			mPath.reset();
			mPath.moveTo(center, top);
			// The tip is at top, and the base, 2 * mFooterIndicatorHeight wide, sits on the footer
			// line.
			mPath.lineTo(center + mFooterIndicatorHeight, bottom - mFooterLineHeight);
			mPath.lineTo(center - mFooterIndicatorHeight, bottom - mFooterLineHeight);
			mPath.close();
			canvas.drawPath(mPath, mPaintFooter);
		} else if (mFooterIndicatorStyle == IndicatorStyle.Underline) {
			// The underline spans the column minus the padding on each side and runs from top down
			// over the footer line.
			canvas.drawRect(left + mFooterIndicatorUnderlinePadding, top, left + partWidth - mFooterIndicatorUnderlinePadding, bottom, mPaintFooter);
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			final int count = mViewPager.getAdapter().getCount();
			// Maps x to a column. Width 300 and 3 pages turn x 150 into 1; an x equal to the width
			// would give 3 and is clamped to 2.
			onPartClick(Math.min(count - 1, (int) (event.getX() * count / getWidth())));
		}
		// Returning true once a pager is set keeps this view receiving the gesture, so the later
		// ACTION_UP arrives.
		return true;
	}
}
