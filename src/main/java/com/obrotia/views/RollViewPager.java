/*
 * ViewPager that can advance banner pages on a timer. init sets the adapter and a
 * RollPageChangeListener, and with doAutoRoll posts viewPagerTask on handler after ROLL_DURATION
 * ms. Each message to RollViewPagerHandler shows currentItem and reposts the task, so rolling
 * repeats. Leaving the window clears the handler and stops the loop. Fields are package-private so
 * these helper classes can read them.
 */
package com.obrotia.views;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.obrotia.adapter.BannerSlideAdapter;

public class RollViewPager extends ViewPager{
	/**
	 * 定时变化页面的时间
	 */
	final int ROLL_DURATION = 2000;
	/**
	 * 页面是否改变
	 */
	boolean mIsChanged = false;
	/**
	 * 实例
	 */
	private RollViewPager mInstance ;
    /**
     * 图片适配器
     */
    BannerSlideAdapter adapter;
    /**
     * 广告页面改变时触发的监听器
     */
    OnViewPagerChangeListener onViewPagerChangeListener;
    /**
     * handler，处理页面改变事件
     */
	Handler handler=new RollViewPagerHandler(this);
	
	long currentTimeMillis=0;
	/**
	 * 记录当前页面的变化位置
	 */
	int currentItem;
	
	/**
	 * 广告页面循环播放的任务
	 */
	RollViewPagerTask viewPagerTask ;
	
	/**
	 * 构造方法
	 * @param context
	 */
	public RollViewPager(Context context) {
		super(context);
		
		 if (viewPagerTask == null)
	        {
	        	viewPagerTask = new RollViewPagerTask(this);
	        }
       
		mInstance = this;
	}
	/**
	 * 
	 * @param context
	 * @param attrs
	 */
	public RollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		 if (viewPagerTask == null)
	        {
	        	viewPagerTask = new RollViewPagerTask(this);
	        }
	        
		mInstance = this;
	}
    /**
     * 设置ViewPager监视器以及Adapter，自动播放广告
     * @param adapter
     */
    public void init(Context ctx,boolean doAutoRoll,BannerSlideAdapter adapter)
    {
    	if (mInstance == null)
        {
    		new RollViewPager(ctx);
        }
        this.adapter = adapter;
        
        // The page change listener is set before the adapter.
        this.setOnPageChangeListener(new RollPageChangeListener(this));
        this.setAdapter(adapter);
        
        // Without doAutoRoll nothing is posted, so the pager only moves by swiping.
        if(doAutoRoll){
            
            handler.postDelayed(viewPagerTask, ROLL_DURATION);
        }	
    }
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// A null token removes every pending callback and message on this handler, ending the
		// auto-roll loop.
		handler.removeCallbacksAndMessages(null);
	}
	/**
	 * 为ViewPager添加页面滚动作的监听器
	 * @param onViewPagerChangeListener 监听器
	 */
	public void setOnViewPagerChangeListener(OnViewPagerChangeListener onViewPagerChangeListener){
		this.onViewPagerChangeListener = onViewPagerChangeListener;
	}
}
