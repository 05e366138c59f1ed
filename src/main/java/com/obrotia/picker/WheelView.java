/*
 * Draws a vertical wheel of adapter items, with the current item on a shaded middle row and
 * scrollingOffset shifting every row while the wheel turns. Touches go to a GestureDetector with
 * WheelGestureListener, and scroll distances arrive at doScroll, which turns whole item heights
 * into current-item changes. On release, justify starts a Scroller run and posts message 1 to
 * WheelScrollHandler. setCurrentItem notifies the changing listeners of each change; setAdapter
 * only clamps the index, silently.
 */
package com.obrotia.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * A vertical wheel of text items. The current item sits in the highlighted middle row; dragging or
 * flinging turns the wheel (WheelGestureListener, WheelScrollHandler) and each change of the current
 * item is told to the changing listeners.
 */
public class WheelView extends View {

	/** 选中项的文字颜色 */
	private static final int CURRENT_TEXT_COLOR = 0xFF222222;
	/** 其他项的文字颜色 */
	private static final int ITEM_TEXT_COLOR = 0xFF999999;
	/** 选中行的底色 */
	private static final int CURRENT_ROW_COLOR = 0xFFE8E8E8;
	/** 回弹动画时长(毫秒) */
	private static final int JUSTIFY_DURATION = 400;

	/**
	 * Null until setAdapter; onTouchEvent and onDraw do nothing without it.
	 */
	WheelAdapter adapter;
	/**
	 * Zero-based index into the adapter, kept in range by setAdapter and setCurrentItem.
	 */
	int currentItem;
	/**
	 * Sets the measured height; onDraw paints one row more than half this count on each side, so
	 * rows sliding in are already drawn.
	 */
	private int visibleItems = 5;
	boolean isCyclic;

	/** Set while a drag or fling turns the wheel. */
	boolean isScrollingPerformed;
	/** How far the items are drawn off their rest place, in pixels (positive: moved down). */
	int scrollingOffset;
	/** The scroller's Y at the last step; its change is what doScroll gets. */
	int lastScrollY;
	Scroller scroller;
	private final GestureDetector gestureDetector;
	/**
	 * clearMessages and setNextMessage use message codes 0 and 1 on this handler.
	 */
	Handler animationHandler = new WheelScrollHandler(this);

	/**
	 * 36 dp in pixels, fixed at construction; offsets, steps and the row height all use this unit.
	 */
	private final int itemHeight;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint rowPaint = new Paint();

	/**
	 * Called in the order added, synchronously inside setCurrentItem.
	 */
	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		itemHeight = (int) (36 * density);
		textPaint.setTextSize(18 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		rowPaint.setColor(CURRENT_ROW_COLOR);
		setBackgroundColor(Color.WHITE);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		// With long press off, a finger held still before moving still scrolls the wheel.
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// A shorter adapter (a shorter month) keeps the current item on its last item.
		if (currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(0, adapter.getItemsCount() - 1);
		}
		// Dropping the offset draws the new items at rest.
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Makes index the current item; a cyclic wheel wraps an index outside the items, another wheel
	 * ignores it. A change is told to the changing listeners.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// The double modulo also maps negatives: with 12 items, -1 becomes 11 and 13 becomes
			// 1.
			index = (index % count + count) % count;
		}
		// An unchanged index redraws and notifies nothing, so listeners only hear real changes.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// Cleared before the listeners run; doScroll puts its remaining offset back
			// afterwards.
			scrollingOffset = 0;
			invalidate();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	int getItemHeight() {
		return itemHeight;
	}

	void clearMessages() {
		// Both codes are removed, so no queued step runs after this.
		animationHandler.removeMessages(0);
		animationHandler.removeMessages(1);
	}

	void setNextMessage(int message) {
		// Clearing first leaves at most one pending message.
		clearMessages();
		animationHandler.sendEmptyMessage(message);
	}

	void startScrolling() {
		isScrollingPerformed = true;
	}

	void finishScrolling() {
		isScrollingPerformed = false;
		scrollingOffset = 0;
		invalidate();
	}

	/**
	 * Moves the items by delta pixels (positive: down, toward the earlier items); every whole item
	 * height passed makes the neighbour current. A wheel that is not cyclic stops at its ends.
	 */
	void doScroll(int delta) {
		// Example with itemHeight 72 and currentItem 5: delta 150 makes passed 2 and pos 3,
		// leaving offset 6. Division truncates toward zero, so -150 gives passed -2 and pos 7.
		scrollingOffset += delta;
		int count = adapter.getItemsCount();
		int passed = scrollingOffset / itemHeight;
		int pos = currentItem - passed;
		if (!isCyclic) {
			// At an end of a wheel that is not cyclic, only the items that exist are passed and
			// the rest stays in the offset: currentItem 1 with offset 150 stops at 0 with offset
			// 78.
			if (pos < 0) {
				passed = currentItem;
				pos = 0;
			} else if (pos >= count) {
				passed = currentItem - count + 1;
				pos = count - 1;
			}
		}
		// Saved because setCurrentItem zeroes scrollingOffset.
		int offset = scrollingOffset;
		setCurrentItem(pos);
		scrollingOffset = offset - passed * itemHeight;
		invalidate();
	}

	/**
	 * Turns the wheel to the nearest item: to the neighbour when more than half of it shows, else
	 * back to the current one.
	 */
	void justify() {
		if (adapter == null) {
			return;
		}
		lastScrollY = 0;
		int offset = scrollingOffset;
		// A positive offset turns toward earlier items and needs currentItem above 0; a negative
		// one needs a later item.
		boolean canMove = isCyclic
				|| (offset < 0 ? currentItem < adapter.getItemsCount() - 1 : currentItem > 0);
		int delta = -offset;
		// With itemHeight 72: offset 40 gives delta 32, reaching one whole step back; offset 20
		// gives -20, back to rest; offset -50 gives -22, one step forward.
		if (canMove && Math.abs(offset) > itemHeight / 2) {
			delta = offset < 0 ? -(itemHeight + offset) : itemHeight - offset;
		}
		// Nothing to animate, so scrolling ends at once.
		if (delta == 0) {
			finishScrolling();
			return;
		}
		// WheelScrollHandler hands doScroll lastScrollY - currY, so the scroller runs to -delta.
		scroller.startScroll(0, 0, 0, -delta, JUSTIFY_DURATION);
		setNextMessage(1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without an adapter, touches are consumed but ignored.
		if (adapter == null) {
			return true;
		}
		// justify runs only for an up event that the detector reports as unhandled.
		if (!gestureDetector.onTouchEvent(event)
				&& event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxLength = adapter != null ? adapter.getMaxLength() : 0;
		// The width is the width of "0" times the longest item length plus two, so 2-character
		// items take four digit widths.
		int width = (int) (textPaint.measureText("0") * (maxLength + 2));
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(visibleItems * itemHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int center = getHeight() / 2;
		canvas.drawRect(0, center - itemHeight / 2, getWidth(), center + itemHeight / 2, rowPaint);
		// ascent is negative, so subtracting half of descent plus ascent centres the text
		// vertically on the middle row.
		float baseline = center - (textPaint.descent() + textPaint.ascent()) / 2;
		// With 3 visible items, half is 2, and rows -2 to 2 are drawn.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			String text = getItemText(currentItem + i);
			if (text == null) {
				continue;
			}
			textPaint.setColor(i == 0 ? CURRENT_TEXT_COLOR : ITEM_TEXT_COLOR);
			textPaint.setFakeBoldText(i == 0);
			canvas.drawText(text, getWidth() / 2f, baseline + i * itemHeight + scrollingOffset, textPaint);
		}
	}

	private String getItemText(int index) {
		int count = adapter.getItemsCount();
		// Outside the items, a wheel that is not cyclic returns null and onDraw skips that row.
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return null;
			}
			index = (index % count + count) % count;
		}
		return adapter.getItem(index);
	}
}
