/*
 * Extends the stack library's base fragment with helpers its subclasses share: an image loader
 * fetched from the application on first use, the application object cast to MyApplication, and one
 * loading dialog that is reused while it is still showing.
 */
package com.obrotia.fragment.library;

import android.app.Dialog;

import com.obrotia.MyApplication;
import com.obrotia.image.ImageLoader2;
import com.obrotia.utils.DialogHelper;

/**
 * stacklib BaseFragment的拓展，提供加载对话框等公共方法
 */
public class BaseFragment extends com.obrotia.stacklib.BaseFragment {

    private ImageLoader2 imageLoader;

    private DialogHelper.LoadingDialog loadingDialog;

    @Override
    public void finishActivity() {
        super.finishActivity();
        // Runs after the superclass handling so the host activity closes too; getActivity() must
        // not be null here.
        getActivity().finish();
    }

    public ImageLoader2 getImageLoader(){
        if(this.imageLoader == null){
            imageLoader = MyApplication.getImageLoader(getActivity());
        }
        return this.imageLoader;
    }

    public MyApplication getApp(){
        return (MyApplication) getActivity().getApplication();
    }

    public Dialog showLoadingDialog(){
        Dialog dialog;
        // A dialog that is still showing is returned as is, so repeated calls open no second one;
        // otherwise a new dialog replaces the field.
        if(loadingDialog != null && loadingDialog.isShowing()){
            dialog = loadingDialog;
        }else {
            loadingDialog = DialogHelper.getInstance(getActivity()).showLoadingDialog(0);
            dialog = loadingDialog;
        }
        return dialog;
    }

    public void dismissLoadingDialog(){
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
}
