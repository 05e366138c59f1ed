/*
 * Draws one month as a 6-by-7 grid of CalendarDayCell objects and turns taps into date selections.
 * fillDate rebuilds the cells from the shared mShowDate. onSizeChanged fixes the cell size that
 * drawing and touch mapping rely on, so nothing is placed before the first layout. setData
 * supplies the course days. leftSlide and rightSlide move the shared month, clear the selection
 * and report the new month to the listener. Each cell is built with this card and draws itself
 * from onDraw.
 */
package com.obrotia.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.obrotia.pojo.CustomDate;
import com.obrotia.pojo.SortableItem;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 月历卡片：6行7列（周日在前）的日期表格，有课的日子下面画一个点。
 * 显示的月份变化时回调 onDateUnselected，点击某天回调 onDateSelected
 */
public class CalendarCard extends View {

    /**
     * 42 cells always suffice: at worst the 1st falls on Saturday (offset 6) and the month has 31
     * days, which uses 37 cells.
     */
    private static final int TOTAL_COL = 7;
    private static final int TOTAL_ROW = 6;

    public enum State {
        TODAY, CURRENT_MONTH_DAY, PAST_MONTH_DAY, NEXT_MONTH_DAY, UNREACH_DAY
    }

    Paint mTextPaint;// 日期文字
    Paint mLightCirclePaint;// 今天的圆
    private Paint mSelectedCirclePaint;// 选中的圆
    private Paint mCoursePaint;// 有课的标记
    float mHorizontalCellSpace;// 单元格宽
    float mCellSpace;// 单元格高
    /**
     * A value of -1 in mCol and mRow means no day is selected.
     */
    int mCol = -1;// 选中的列
    int mRow = -1;// 选中的行
    private DateSelectListener mListener;
    private CalendarDayCell[][] mCells = new CalendarDayCell[TOTAL_ROW][TOTAL_COL];
    // 日历翻页时三张卡片轮流显示，显示的月份由三张卡片共用
    private static CustomDate mShowDate;
    private ArrayList<SortableItem> mCourseDays = new ArrayList<SortableItem>();
    private int mCourseMonth;
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public CalendarCard(Context context, DateSelectListener listener) {
        super(context);
        mListener = listener;
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLightCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLightCirclePaint.setColor(Color.parseColor("#fbe3e2"));
        mSelectedCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectedCirclePaint.setColor(Color.parseColor("#ffe082"));
        mCoursePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCoursePaint.setColor(Color.parseColor("#e65100"));
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        Calendar today = Calendar.getInstance();
        // Every new card resets the shared month to today's month for all cards that read it.
        mShowDate = new CustomDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH));
        fillDate();
        // The listener must be non-null; it is told the starting month once, during construction.
        mListener.onDateUnselected(mShowDate);
    }

    /**
     * 按显示的月份排出42个单元格
     */
    private void fillDate() {
        Calendar calendar = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        String today = new CustomDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH)).toString();
        // clear() zeroes the time fields so only the date set on the next line counts.
        calendar.clear();
        calendar.set(mShowDate.year, mShowDate.month - 1, 1);
        // Gives the column of the 1st with Sunday as 0: a month that starts on Wednesday gives 4 -
        // 1 = 3.
        int firstDayIndex = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int monthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Steps back to the Sunday that opens the grid, so in that example cells 0 to 2 hold the
        // end of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -firstDayIndex);
        for (int j = 0; j < TOTAL_ROW; j++) {
            for (int i = 0; i < TOTAL_COL; i++) {
                int index = j * TOTAL_COL + i;
                CustomDate date = new CustomDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH));
                State state;
                // For a 30-day month with firstDayIndex 3, cells 0 to 2 belong to the previous
                // month, 3 to 32 to this month, and 33 to 41 to the next month.
                if (index < firstDayIndex) {
                    state = State.PAST_MONTH_DAY;
                } else if (index >= firstDayIndex + monthDays) {
                    state = State.NEXT_MONTH_DAY;
                } else if (date.toString().equals(today)) {
                    state = State.TODAY;
                } else if (date.toString().compareTo(today) > 0) {
                    state = State.UNREACH_DAY;
                } else {
                    state = State.CURRENT_MONTH_DAY;
                }
                mCells[j][i] = new CalendarDayCell(this, date, state, i, j);
                // Advancing the Calendar one day per cell lets it roll over month and year ends.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cells split the view evenly, and the text is set to half a cell's height.
        mHorizontalCellSpace = w / (float) TOTAL_COL;
        mCellSpace = h / (float) TOTAL_ROW;
        mTextPaint.setTextSize(mCellSpace / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int j = 0; j < TOTAL_ROW; j++) {
            for (int i = 0; i < TOTAL_COL; i++) {
                mCells[j][i].draw(canvas);
            }
        }
    }

    /**
     * 画选中日期的圆
     */
    void drawCircleImage(Canvas canvas) {
        // The y terms reduce to the cell's vertical centre, (row + 0.7) * h - h / 5 = (row + 0.5)
        // * h. The radius is a third of the cell height.
        canvas.drawCircle((mCol + 0.5f) * mHorizontalCellSpace, (mRow + 0.7f) * mCellSpace - mCellSpace / 5,
                mCellSpace / 3, mSelectedCirclePaint);
    }

    /**
     * 当月有课的日子，在日期下面画一个点
     */
    void drawCourseSignStatus(Canvas canvas, int col, int row) {
        CustomDate date = mCells[row][col].date;
        // Only the month is compared, not the year. Grid cells from adjacent months are skipped
        // because their month differs.
        if (date.month != mCourseMonth) {
            return;
        }
        for (SortableItem item : mCourseDays) {
            // Linear search for an item whose code equals the day. The first match draws one dot
            // 92% of the way down the cell, with a radius of one twelfth of the cell height.
            if (item.getCode() == date.day) {
                canvas.drawCircle((col + 0.5f) * mHorizontalCellSpace, (row + 0.92f) * mCellSpace,
                        mCellSpace / 12, mCoursePaint);
                return;
            }
        }
    }

    /**
     * 设置当月有课的日子（SortableItem的code为日）
     */
    public void setData(ArrayList<SortableItem> items, int month) {
        // The list is copied, so later changes to the caller's list don't change the dots until
        // setData is called again.
        mCourseDays = new ArrayList<SortableItem>(items);
        mCourseMonth = month;
        invalidate();
    }

    /**
     * 显示下一个月
     */
    public void rightSlide() {
        showMonth(1);
    }

    /**
     * 显示上一个月
     */
    public void leftSlide() {
        showMonth(-1);
    }

    private void showMonth(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar is lenient by default, so month -1 or 12 rolls over: January 2024 with offset
        // -1 becomes December 2023.
        calendar.set(mShowDate.year, mShowDate.month - 1 + offset, 1);
        mShowDate = new CustomDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1);
        // The selection is cleared because the old row and column would point at a different date
        // in the new grid.
        mCol = -1;
        mRow = -1;
        fillDate();
        invalidate();
        mListener.onDateUnselected(mShowDate);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mDownX = event.getX();
            mDownY = event.getY();
            break;
        case MotionEvent.ACTION_UP:
            // A touch counts as a tap only if the finger moved less than the touch slop on both
            // axes. The size check stops the division from running before layout.
            if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop
                    && mHorizontalCellSpace > 0 && mCellSpace > 0) {
                // The cell comes from the down position: in a 700px-wide view each column is
                // 100px, so x = 250 gives column 2.
                int col = (int) (mDownX / mHorizontalCellSpace);
                int row = (int) (mDownY / mCellSpace);
                if (col >= 0 && col < TOTAL_COL && row >= 0 && row < TOTAL_ROW) {
                    mCol = col;
                    mRow = row;
                    invalidate();
                    mListener.onDateSelected(mCells[row][col].date);
                }
            }
            break;
        default:
            break;
        }
        // Returning true for every event, including DOWN, keeps the UP coming to this view.
        return true;
    }
}
