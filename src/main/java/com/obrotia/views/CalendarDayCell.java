/*
 * Draws one day cell of a month grid onto a Canvas, using the paints, cell sizes and selected
 * column and row held by the owning CalendarCard. draw sets the text paint's color from the cell
 * state, and for today also draws a circle. It then asks the card for the selection image and the
 * course mark, and writes the day number last. The text paint is shared by every cell, so each
 * draw sets its color before drawing text.
 */
package com.obrotia.views;

import android.graphics.Canvas;
import android.graphics.Color;

import com.obrotia.pojo.CustomDate;

/**
 * 具体单个日期Cell class，就是实际的代表日期的表格
 * 
 *
 */
class CalendarDayCell {
    public CustomDate date;//日期
    public CalendarCard.State state;//状态
    public int col;//表格（列）
    public int row;//表格（行）
    final CalendarCard calendarCard;

    /**
     * 构造方法
     * @param date 日期
     * @param state 状态
     * @param col 表格（列）
     * @param row 表格（行）
     */
    public CalendarDayCell(CalendarCard card, CustomDate date, CalendarCard.State state, int col, int row) {
        calendarCard = card;
        this.date = date;
        this.state = state;
        this.col = col;
        this.row = row;
    }

    public void draw(Canvas canvas) {
        switch (state) {
            case TODAY: //今天
                calendarCard.mTextPaint.setColor(Color.parseColor("#ce3d3a"));
                // y is (row + 0.7) cell heights minus a fifth of a cell, about the row's middle:
                // row 2 with a 90 px cell gives 243 - 18 = 225, which is 2.5 × 90.
                canvas.drawCircle((col + 0.5f) * calendarCard.mHorizontalCellSpace, (row + 0.7f)//确定⚪位置
                        * calendarCard.mCellSpace - calendarCard.mCellSpace * 1 / 5, calendarCard.mCellSpace / 3, calendarCard.mLightCirclePaint);
                break;
            case CURRENT_MONTH_DAY: //当前月日期
                calendarCard.mTextPaint.setColor(Color.BLACK); 
                break;
            case PAST_MONTH_DAY: //过去一个月
            case NEXT_MONTH_DAY: //下个月
                calendarCard.mTextPaint.setColor(Color.parseColor("#fffffe")); // 白色
                break;
            case UNREACH_DAY: //未到的日子
                calendarCard.mTextPaint.setColor(Color.BLACK);
                break;
        }

        //如果点击的表格是当前的cell,进行圈圈或圆 
        if ((col == calendarCard.mCol && row == calendarCard.mRow)) {
        	 // Only black or today-red text gets the selection image, so a selected past or next
        	 // month day, drawn in white, gets none.
        	 if( calendarCard.mTextPaint.getColor() == Color.BLACK 
        			 || calendarCard.mTextPaint.getColor() == Color.parseColor("#ce3d3a")){
        		 calendarCard.drawCircleImage(canvas);
        	 }
        }
        
        calendarCard.drawCourseSignStatus(canvas,col,row);
        //画出日期
        String day = "";
    	day += date.day;
        // x is the column center minus half the text width, and y is offset by half the width of
        // the first digit.
        canvas.drawText(day,
                (col + 0.5f) * calendarCard.mHorizontalCellSpace - calendarCard.mTextPaint.measureText(day) / 2,
                ((row + 0.7f) * calendarCard.mCellSpace - calendarCard.mTextPaint.measureText(day, 0, 1) / 2)
               , calendarCard.mTextPaint);
    }
}
