/*
 * Extends ListView so that a gesture starting in the left tenth of the list is handled here
 * instead of by the list, but only while the sortMethod preference equals the first of
 * Client.sortMethods. A move shortly after the down copies the pressed row into a floating window
 * image that follows the finger. On release the image is removed, and the code either cycles the
 * star color of the row's contact (a short tap on one row) or reports from and to positions to the
 * DropListener. The DragListener hears start, move and end. Gesture state is kept in fields from
 * the down through the moves to the release; every other touch goes to ListView.
 */
package com.project.dragndrop;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.project.database.ContactsUris;
import com.project.memoryerrorthree.Client;
import com.project.memoryerrorthree.Main;
import com.project.cache.PreferencesCache;

public class DragNDropListView extends ListView {

	/**
	 * Set by a down in the left tenth and kept through the gesture's later events; it gates all
	 * custom handling.
	 */
	private boolean edgeTouched;

	/**
	 * Makes sure the overlay is created only once per gesture; it is cleared together with
	 * edgeTouched when the gesture ends.
	 */
	private boolean dragStarted = false;
	/**
	 * These are adapter positions, not child indexes; getChildAt needs them minus
	 * getFirstVisiblePosition(), so first visible 12 and pressed 15 give child 3.
	 */
	private int pressedPosition;
	private int dropPosition;
	private int downX;
	private int upX;
	private long downTime;
	private int dragOffsetY;

	private WindowManager.LayoutParams dragParams;
	private WindowManager windowManager;
	private Bitmap dragBitmap;
	private ImageView dragImage;
	private View itemView;
	private WindowManager.LayoutParams currentParams;
	/**
	 * The overlay currently added to the window manager, or null when no drag is shown; endDrag
	 * and moveDrag do nothing while it is null.
	 */
	private ImageView activeDragImage;

	/**
	 * Copies of the current event's action and coordinates, overwritten on each event.
	 */
	private int touchX;
	private int touchY;
	private int touchAction;

	private Cursor cursor;
	private ContentValues starValues;

	private DragListener dragListener;
	private DropListener dropListener;
	private Context context;

	public DragNDropListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Takes a child index. Removes the overlay from the window and drops its drawable; with no
	 * overlay it does nothing, which lets startDrag call it first.
	 */
	private void endDrag(int pressedPosition) {
		if (activeDragImage != null) {
			if (dragListener != null) {
				dragListener.onDragEnd(getChildAt(pressedPosition));
			}
			activeDragImage.setVisibility(View.GONE);
			WindowManager windowManager = (WindowManager) getContext()
					.getSystemService(Context.WINDOW_SERVICE);
			windowManager.removeView(activeDragImage);
			activeDragImage.setImageDrawable(null);
			activeDragImage = null;
		}
	}

	/**
	 * Repositions the overlay using the same dragOffsetY as startDrag, so the image keeps the
	 * finger's grip point within the row; onDrag receives null for the list.
	 */
	private void moveDrag(int x, int y) {
		if (activeDragImage != null) {
			currentParams = (WindowManager.LayoutParams) activeDragImage
					.getLayoutParams();
			currentParams.x = x;
			currentParams.y = y - dragOffsetY;
			windowManager = (WindowManager) getContext().getSystemService(
					Context.WINDOW_SERVICE);
			windowManager.updateViewLayout(activeDragImage, currentParams);
			if (dragListener != null) {
				dragListener.onDrag(x, y, null);
			}
		}
	}

	/**
	 * Takes a child index and the touch y in list coordinates. Renders the row in software, turns
	 * its bitmap into an image in a translucent window that cannot take focus or touches, so
	 * events keep reaching this list, then notifies the drag listener.
	 */
	private void startDrag(int pressedPosition, int y) {
		// Removes any overlay left from an earlier drag so that only one is attached.
		endDrag(pressedPosition);
		itemView = getChildAt(pressedPosition);
		if (itemView != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				itemView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			itemView.setDrawingCacheEnabled(true);
			dragBitmap = Bitmap.createBitmap(itemView.getDrawingCache());
			dragParams = new WindowManager.LayoutParams();
			dragParams.gravity = Gravity.TOP;
			dragParams.x = 0;
			dragParams.y = y - dragOffsetY;
			dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
					| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
					| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
					| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
			dragParams.format = PixelFormat.TRANSLUCENT;
			dragParams.windowAnimations = 0;

			dragImage = new ImageView(getContext());
			dragImage.setImageBitmap(dragBitmap);
			windowManager = (WindowManager) getContext().getSystemService(
					Context.WINDOW_SERVICE);
			windowManager.addView(dragImage, dragParams);
			if (dragListener != null) {
				dragListener.onDragStart(itemView);
			}
			activeDragImage = dragImage;
		}
	}

	public void setDragListener(DragListener dragListener) {
		this.dragListener = dragListener;
	}

	public void setDropListener(DropListener dropListener) {
		this.dropListener = dropListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		try {

			try {

				touchAction = ev.getAction();
				touchX = (int) ev.getX();
				touchY = (int) ev.getY();

				if (touchAction == MotionEvent.ACTION_DOWN) {

					// A down within the left tenth arms drag handling. For example, on a
					// 480-pixel-wide list, x must be below 48. The default branch below, or a
					// sort other than by position, clears the flag.
					if (touchX < this.getWidth() / 10) {

						edgeTouched = true;

					}
				}

				if (edgeTouched) { // only handle touches that started near the left edge

					// Read again on every event; any sort other than the first hands the event to
					// the list.
					String sortMethod = PreferencesCache.getInstance(context.getApplicationContext()).preferences.getString("sortMethod", Client.sortMethods[0]);

					if (sortMethod.equals(Client.sortMethods[0])) {

						switch (touchAction) {

						case MotionEvent.ACTION_DOWN:

							pressedPosition = pointToPosition(touchX, touchY);
							downX = touchX;
							downTime = ev.getDownTime();
							return true;

						case MotionEvent.ACTION_MOVE:
							// The drag starts on the first move that comes more than 50 ms after
							// the down on a real row; a down at 1000 ms allows it from a move at
							// 1051 ms onward.
							if (pressedPosition != INVALID_POSITION
									&& ev.getEventTime() > downTime + 50
									&& !dragStarted) {

								dragStarted = true;
								// Row top 100, touchY 130 and rawY 330 give 30 minus 200, which is
								// -170, so the overlay y (touchY minus offset) is 300: the row's
								// top on screen, that is 100 plus the list's 200.
								dragOffsetY = touchY
										- getChildAt(
												pressedPosition
														- getFirstVisiblePosition())
												.getTop();
								// account for the list's offset on screen
								dragOffsetY -= (int) ev.getRawY() - touchY;
								startDrag(pressedPosition - getFirstVisiblePosition(),
										touchY);
							}
							// The overlay follows only while the finger stays in the left tenth,
							// pinned at x 0; farther right it stays where it was.
							if (touchX <= this.getWidth() / 10) {

								moveDrag(0, touchY);

							}
							return true;

						default:

							// Any action other than down and move, such as up or cancel, ends the
							// gesture.
							edgeTouched = dragStarted = false;
							upX = touchX;
							dropPosition = pointToPosition(touchX, touchY);
							endDrag(pressedPosition - getFirstVisiblePosition());

							// a short tap on the same row cycles the star color
							if ((upX - downX < 50) && (pressedPosition == dropPosition)) {
								// A tap means x grew by less than 50 pixels and the release is on
								// the pressed row, for example down at 20 and up at 40; the row's
								// contact is then found by its Position column.
								cursor = context.getContentResolver().query(
										ContactsUris.contactsContentUri,
										new String[]{"StarColor",
												"ContactId"},
										"Position"
												+ "='"
												+ pointToPosition(touchX, touchY)
												+ "'", null, null);
								if (cursor.moveToFirst()) {

									// Only the four listed colors advance; any other value leaves
									// starValues empty.
									starValues = new ContentValues();
									// red -> green -> white -> gold -> red
									if (cursor.getString(
											cursor.getColumnIndex("StarColor"))
											.equals("red")) {

										starValues.put("StarColor", "green");

									} else if (cursor.getString(
											cursor.getColumnIndex("StarColor"))
											.equals("green")) {

										starValues.put("StarColor", "white");

									} else if (cursor.getString(
											cursor.getColumnIndex("StarColor"))
											.equals("white")) {

										starValues.put("StarColor", "gold");

									} else if (cursor.getString(
											cursor.getColumnIndex("StarColor"))
											.equals("gold")) {

										starValues.put("StarColor", "red");

									}
									// Writes the new color to the row keyed by the contact id read
									// from the same cursor.
									getContext()
											.getContentResolver()
											.update(ContactsUris.contactsContentUri,
													starValues,
													"ContactId"
															+ "='"
															+ cursor.getInt(cursor
																	.getColumnIndex("ContactId"))
															+ "'", null);
								}
								// release cursor
								cursor.close();
							} else if ((dropListener != null)
									&& (pressedPosition != INVALID_POSITION)
									&& (dropPosition != INVALID_POSITION)
									&& (touchX < this.getWidth() / 8)) {

								// Reached when this is not a tap, both positions are valid and the
								// release is within the left eighth, under 60 on a 480-pixel list;
								// the listener gets the start and release rows.
								if (dropListener != null) {
									dropListener.onDrop(pressedPosition, dropPosition);
								}
							} else {
								if (dropListener != null) {
									// In every other case the row is reported as dropped onto its
									// own position.
									dropListener.onDrop(pressedPosition, pressedPosition);
								}
							}
							return true;
						}
					} else {
						// With the flag cleared, the later events of this gesture go straight to
						// the list.
						edgeTouched = false;
						return super.onTouchEvent(ev);
					}

				} else {
					return super.onTouchEvent(ev);
				}

			} catch (Exception e) {

				// A failure mid-gesture closes any open cursor and reports the pressed row dropped
				// onto itself, still consuming the event.
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}

				if (dropListener != null) {

					dropListener.onDrop(pressedPosition, pressedPosition);
				}

				e.printStackTrace();

				return true;

			}

		} catch (Exception e) {

			e.printStackTrace();

			return true;

		} catch (Throwable e) {

			// Throwables that are not Exceptions finish the host activity, which needs context to
			// be an Activity, and then show the exception popup.
			e.printStackTrace();

			((Activity) context).finish();
			Main.exceptionPopup((Activity) context, new Exception(e));

			return true;
		}
	}
}
