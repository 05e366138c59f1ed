/*
 * Lets the user change the password. Three fields are read and checked, and if valid the old and
 * new password go to AccountApi.updatePassword along with ModifyPasswordHandler, which gets the
 * result. The keyboard opens on the old-password field when the screen starts and is hidden just
 * before the request. The confirmation value is only compared, never sent.
 */
package com.obrotia;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obrotia.network.AccountApi;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.DialogUtils;
import com.obrotia.utils.ToastUtil;
import com.obrotia.views.ToolbarTopFirstView;

public class ModifyPasswordActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	/**
	 * Passed to every updatePassword call; built with this activity.
	 */
	private Handler handler = new ModifyPasswordHandler(this);

	private ToolbarTopFirstView toolbar;// 标题视图
	private TextView sendButton;// 提交按钮
	private EditText oldPasswordInput;// 旧密码输入
	private EditText newPasswordInput;// 新密码输入
	private EditText confirmPasswordInput;// 密码确认
	private AccountApi presenter;// 账户的操作请求
	public static final String TAG = ModifyPasswordActivity.class
			.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_password);
		initViews();// 初始化视图
	}

	private void initViews() {

		toolbar = (ToolbarTopFirstView) findViewById(R.id.toolbartopview);// 获取标题视图
		oldPasswordInput = (EditText) findViewById(R.id.old_password_edittext);// 获取输入旧密码组件
		newPasswordInput = (EditText) findViewById(R.id.please_input_newpassword_edittext);// 获取新密码组件
		confirmPasswordInput = (EditText) findViewById(R.id.confirm_input_newpassword_edittext);// 获取确认密码组件
		sendButton = (TextView) findViewById(R.id.getback_password_send_btn);// 获取提交按钮

		toolbar.getBackViewlay().setOnClickListener(this);// 设置监听
		toolbar.getTitleView().setText(R.string.modify_password);// 设置标题
		toolbar.getCommitView().setVisibility(View.INVISIBLE);// 按钮隐藏
		sendButton.setOnClickListener(this);// 监听

		oldPasswordInput.requestFocus();// 输入框获取焦点
		DialogUtils.showKeyboard(this);// 弹出键盘

		presenter = new AccountApi((MyApplication) getApplication(), this);// 账户请求
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Clicks are routed by view id: the toolbar back layout closes the screen and the send
		// button submits.
		case R.id.toolbar_top_back_btn_lay:
			finish();
			break;
		case R.id.getback_password_send_btn:
			submitPasswordChange();// 修改密码
			break;
		}
	}

	private void submitPasswordChange() {
		String oldPassword;
		String newPassword;
		String confirmPassword;
		try {
			// All three values are trimmed, so a confirmation of "abc " matches a new password of
			// "abc".
			oldPassword = oldPasswordInput.getText().toString().trim();
			newPassword = newPasswordInput.getText().toString().trim();
			confirmPassword = confirmPasswordInput.getText().toString().trim();
			// Checks stop at the first failure, in this order: old password empty, then new or
			// confirm empty, then a mismatch, each with its own toast.
			if (TextUtils.isEmpty(oldPassword)) {
				ToastUtil.showToast(ModifyPasswordActivity.this,
						getString(R.string.pls_input_old_password));// 提示
				return;
			}
			if (TextUtils.isEmpty(newPassword)
					|| TextUtils.isEmpty(confirmPassword)) {
				ToastUtil.showToast(ModifyPasswordActivity.this,
						getString(R.string.pls_input_password));// 提示设置密码
				return;
			} else {// 如果新密码和确认密码不一致
				if (!newPassword.equals(confirmPassword)) {
					ToastUtil.showToast(ModifyPasswordActivity.this,
							getString(R.string.password_not_same));// 密码不一致提示
					return;
				}
			}
			DialogUtils.hideKeyboard(this);//隐藏键盘
			presenter.updatePassword(handler, oldPassword, newPassword);//发出密码修改处理
		} catch (Exception e) {
			// Exceptions are only printed, with no message to the user.
			e.printStackTrace();
		}

	}

}
