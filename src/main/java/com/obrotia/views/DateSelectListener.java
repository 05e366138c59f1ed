/*
 * Callback for a tapped date cell, reporting whether that date became selected or unselected.
 */
package com.obrotia.views;

import com.obrotia.pojo.CustomDate;

/**
 * Cell是否点击的接口，供调用者实现进行相应的监听
 * 
 *
 */
public interface DateSelectListener {
    void onDateUnselected(CustomDate date);//点击时日期是否非选取状态

    void onDateSelected(CustomDate date);//点击时候日期日期是否选取状态
}
