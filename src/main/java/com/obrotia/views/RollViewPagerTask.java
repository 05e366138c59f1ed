/*
 * Advances RollViewPager's currentItem by one with wrap-around, then sends an empty message to the
 * pager's handler.
 */
package com.obrotia.views;

/**
 * 定时任务：把 currentItem 移到下一页，交给 handler 翻页
 */
class RollViewPagerTask implements Runnable {
	final RollViewPager pager;

	RollViewPagerTask(RollViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		if (pager.adapter != null && pager.adapter.getCount() > 0) {
			// The modulo wraps the last page back to the first: with 3 pages, 2 becomes 0. With no
			// adapter or no pages the index stays, and the message is still sent.
			pager.currentItem = (pager.currentItem + 1) % pager.adapter.getCount();
		}
		pager.handler.obtainMessage().sendToTarget();
	}
}
