/*
 * Drives RollViewPager's auto-roll: each message shows pager.currentItem and posts viewPagerTask
 * again after ROLL_DURATION ms, repeating until the pager clears the handler.
 */
package com.obrotia.views;

import android.os.Handler;
import android.os.Message;

	class RollViewPagerHandler extends Handler{
		final RollViewPager pager;

		public RollViewPagerHandler(RollViewPager rollViewPager){
			this.pager = rollViewPager;
		}		
		/**
	      * handler处理由TimerTask发送来的消息，页面跳转到下一页，设置下一次的定时任务
	      */
		public void handleMessage(Message msg) {
			pager.setCurrentItem(pager.currentItem);
		    pager.handler.postDelayed(pager.viewPagerTask, pager.ROLL_DURATION);
		}
		
	}
