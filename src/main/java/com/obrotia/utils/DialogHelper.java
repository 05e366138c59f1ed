/*
 * Factory for two dialogs that use R.style.dialog and no title bar. getInstance returns a new
 * helper each time, bound to the given context. Each show method builds, shows and returns its
 * dialog, so the caller can dismiss it or set texts and button listeners.
 */
package com.obrotia.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.obrotia.R;

/**
 * 加载对话框与警告对话框
 */
public class DialogHelper {

	private final Context context;

	private DialogHelper(Context context) {
		this.context = context;
	}

	public static DialogHelper getInstance(Context context) {
		return new DialogHelper(context);
	}

	/**
	 * @param textResId 提示文字，0 为默认的“正在加载…”
	 */
	public LoadingDialog showLoadingDialog(int textResId) {
		// A textResId of 0 selects R.string.loading.
		LoadingDialog dialog = new LoadingDialog(context, textResId == 0 ? R.string.loading : textResId);
		dialog.show();
		return dialog;
	}

	public WarningDialog showWarningDialog() {
		WarningDialog dialog = new WarningDialog(context);
		dialog.show();
		return dialog;
	}

	public static class LoadingDialog extends Dialog {
		/**
		 * Applied in onCreate, which runs when the dialog is first shown.
		 */
		private final int textResId;

		LoadingDialog(Context context, int textResId) {
			super(context, R.style.dialog);
			this.textResId = textResId;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// requestWindowFeature must come before setContentView, or the platform throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_loading);
			((TextView) findViewById(R.id.loading_text)).setText(textResId);
		}
	}

	/**
	 * 带取消、确定按钮的提示框，按钮由调用方设置监听
	 */
	public static class WarningDialog extends Dialog {

		public WarningDialog(Context context) {
			super(context, R.style.dialog);
			// The layout is set in the constructor, so the setters below already find their views
			// before show is called.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_warning);
		}

		public void setContent(String content) {
			((TextView) findViewById(R.id.content)).setText(content);
		}

		public void setCancelContent(String content) {
			((TextView) findViewById(R.id.cancel)).setText(content);
		}

		public void setConfrimContent(String content) {
			((TextView) findViewById(R.id.confirm)).setText(content);
		}
	}
}
