/*
 * Full-screen popup offering take photo, pick photo or cancel. The constructor inflates the panel
 * and routes each button and the root view's touches to this object. Each button calls the
 * matching LoginUtils method with the activity, then dismisses the popup. A release above the
 * panel's top edge also dismisses it.
 */
package com.obrotia.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrotia.R;
import com.obrotia.utils.LoginUtils;

public class ImagePopupWindow extends PopupWindow implements View.OnClickListener,View.OnTouchListener{
	private LayoutInflater inflater;
	private View popupView;
	private TextView takePhotoBtn,fetchPhotoBtn,cancelBtn;
	/**
	 * Kept for the LoginUtils calls and for reading the background color resource.
	 */
	private Activity activity;

	/** 是否直接调用摄像机 */
	private boolean isFromCamera;

	public ImagePopupWindow(Activity activity, boolean isFromCamera) {
		super(activity);
		this.activity = activity;
		this.isFromCamera = isFromCamera;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		initViews();
	}
	
	
	private void initViews() {
        this.popupView = inflater.inflate(R.layout.image_popup_view, null);
        this.takePhotoBtn = (TextView) popupView.findViewById(R.id.image_take_photo_btn);
        this.fetchPhotoBtn = (TextView) popupView.findViewById(R.id.image_fetch_photo_btn);
        this.cancelBtn = (TextView) popupView.findViewById(R.id.image_cancel_btn);
        
        this.popupView.setOnTouchListener(this);
        this.takePhotoBtn.setOnClickListener(this);
        this.fetchPhotoBtn.setOnClickListener(this);
        this.cancelBtn.setOnClickListener(this);
        
        this.setContentView(popupView);
        // A focusable popup receives key input ahead of the activity window.
        this.setFocusable(true);//可获取焦点
        // Width and height match the parent so the root view covers the screen and onTouch sees
        // taps outside the panel.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//宽
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//高
        
        //透明背景
        int windowsBackgroundColor = activity.getResources().getColor(R.color.popup_root_view_bg);
        this.setBackgroundDrawable(new ColorDrawable(windowsBackgroundColor));
    }
    
    /**
     * 实现OnClickListener接口，监听拍照、选取、取消按钮
     */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.image_take_photo_btn:
			// isFromCamera, fixed at construction, picks takeCameraPhoto over takePhoto for the
			// same button.
			if(isFromCamera){
				LoginUtils.takeCameraPhoto(activity);
			}else{
				LoginUtils.takePhoto(activity);
			}
			this.dismiss();
			break;
		case R.id.image_fetch_photo_btn:
			LoginUtils.fetchPhoto(activity);
			this.dismiss();
			break;
		case R.id.image_cancel_btn:
			this.dismiss();
			break;
		}
	}


	/**
     * 实现OnTouchListener接口，监听Touch事件，点击弹出框外部消失
     */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Both values are in popupView coordinates: with the panel top at 1200, a release at y 500
		// dismisses and one at y 1300 does not.
		int height = popupView.findViewById(R.id.image_pop_layout).getTop();
        int y=(int) event.getY();
        if(event.getAction()==MotionEvent.ACTION_UP){
            if(y<height){
                dismiss();
            }
        }
        // Returning true keeps the root view receiving the gesture until its release; only
        // ACTION_UP is acted on.
        return true;
	}
}
