/*
 * Resets a forgotten password in two steps: the user first requests a verification code for a
 * mobile number, then submits that code with a new password typed twice. initViews, run from
 * onActivityCreated, wires the views and creates the AccountApi used by both steps. Requesting a
 * code disables the button and starts a GetbackPasswordTimer. The reset call is given handler, a
 * GetbackPasswordHandler bound to this fragment, and sendHandlerMessage posts to that same
 * handler. Pressing Done on the code field submits the same way the send button does.
 */
package com.obrotia.fragment;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obrotia.MyApplication;
import com.obrotia.R;
import com.obrotia.network.AccountApi;
import com.obrotia.utils.AppUtils;
import com.obrotia.utils.DialogUtils;
import com.obrotia.utils.ToastUtil;
import com.obrotia.views.ToolbarTopFirstView;

/**
 * 找回密码界面
 */
public class GetbackPasswordFragment extends Fragment implements
		View.OnClickListener, TextView.OnEditorActionListener {
	public static final String TAG = GetbackPasswordFragment.class
			.getSimpleName();
	private EditText mobileEdit, verifyCodeEdit,newPasswordEdit,confirmPasswordEdit;
	Button verifyCodeButton;
	private TextView sendButton;
	private final int countdownSeconds = 10;
	/**
	 * Assigned a new timer on every startCountdown call.
	 */
	private CountDownTimer countDownTimer;// 获取验证码倒计时
	private AccountApi accountService;

	private Handler handler = new GetbackPasswordHandler(this);// handler处理画面上数据表示
	private ToolbarTopFirstView toolbar;

	/**
	 * 初始化界面
	 */
	private void initViews() {
		// getView() is non-null only after onCreateView has returned a view; when it is null
		// nothing is wired and accountService stays null.
		View rootView = getView();
		if (rootView != null) {
			toolbar=(ToolbarTopFirstView)rootView.findViewById(R.id.toolbartopview);
			mobileEdit = (EditText) rootView
					.findViewById(R.id.getback_password_mobile_edittext);
			verifyCodeEdit = (EditText) rootView
					.findViewById(R.id.getback_password_vertify_code_edittext);
			 newPasswordEdit = (EditText) rootView
					.findViewById(R.id.please_input_newpassword_edittext);
			 confirmPasswordEdit = (EditText) rootView
					.findViewById(R.id.confirm_input_newpassword_edittext);
			verifyCodeButton = (Button) rootView
					.findViewById(R.id.getback_password_vertify_code_btn);
			sendButton = (TextView) rootView
					.findViewById(R.id.getback_password_send_btn);
			// 返回监听
			toolbar.getBackView().setOnClickListener(this);
			toolbar.getTitleView().setText(R.string.getback_password);
			toolbar.getCommitView().setVisibility(View.INVISIBLE);
			// 事件监听
			verifyCodeButton.setOnClickListener(this);
			sendButton.setOnClickListener(this);
			// The code field also gets this click listener, but onClick has no case for its id, so
			// a tap on it does nothing here.
			verifyCodeEdit.setOnClickListener(this);
			verifyCodeEdit.setOnEditorActionListener(this);
			// Focuses the mobile field and opens the keyboard so typing can start right away.
			mobileEdit.requestFocus();
			DialogUtils.showKeyboard(getActivity());
			accountService = new AccountApi((MyApplication) getActivity()
					.getApplication(), getActivity());
		}
	}

	/**
	 * Fills a pooled Message from obtainMessage with what, arg1 and obj, then queues it for
	 * handler's thread.
	 */
	final void sendHandlerMessage(int what, int arg1, Object obj) {
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.arg1 = arg1;
		msg.obj = obj;
		handler.sendMessage(msg);
	}
	/**
	 * Checks run in this order: mobile present, code present, mobile format via
	 * AppUtils.isMobileNumber, both passwords present, passwords equal. The first check that fails
	 * shows its toast and stops. Inputs are trimmed first, so "  " counts as empty. For example, a
	 * valid mobile and code with passwords "abc1" and "abc2" reach the mismatch toast. Only when
	 * every check passes is the keyboard hidden and resetPassword called with handler.
	 */
	private void submitNewPassword(){
		try {
			String mobile = mobileEdit.getText().toString().trim();//手机号码
			String verifyCode = verifyCodeEdit.getText().toString().trim();
			String password=newPasswordEdit.getText().toString().trim();
			String confirmPassword=confirmPasswordEdit.getText().toString().trim();
			if (TextUtils.isEmpty(mobile)) {
				ToastUtil.showToast(getActivity(),
						getString(R.string.pls_input_mobile));
			} else if (TextUtils.isEmpty(verifyCode)) {
				ToastUtil.showToast(getActivity(),
						getString(R.string.pls_input_vertify_code));
			}else if (!AppUtils.isMobileNumber(mobile)) {
				ToastUtil.showToast(getActivity(),
						getString(R.string.wrong_phone_number));
			}else if (TextUtils.isEmpty(password)||TextUtils.isEmpty(confirmPassword)) {
				ToastUtil.showToast(getActivity(),
						getString(R.string.pls_input_password));
			}else if (!password.equals(confirmPassword)) {
				ToastUtil.showToast(getActivity(),
						getString(R.string.password_not_same));
			}else{
				DialogUtils.hideKeyboard(getActivity());
			accountService.resetPassword(handler, mobile, verifyCode, password);	
	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Disables the code button first, then runs a timer of 60 * 1000 ms that ticks every 1000 ms,
	 * i.e. one minute in one-second steps.
	 */
	private void startCountdown(){
		// 改变按钮状态
		setVerifyButtonEnabled(false);
		countDownTimer = new GetbackPasswordTimer(this, 60 * 1000,
				1 * 1000);
		countDownTimer.start();
	}

	/**
	 * Enabled shows the get-code text on the normal background; disabled clears the text and
	 * switches to the disabled drawable. The text color is set to white in both cases, and a
	 * failed resource lookup is only printed.
	 */
	@SuppressLint("ResourceAsColor")
	public void setVerifyButtonEnabled(boolean enabled) {
		verifyCodeButton.setEnabled(enabled);
		if (enabled) {
			verifyCodeButton.setText(R.string.get_vertify_code);
			verifyCodeButton.setBackgroundResource(R.drawable.obtain);
		} else {
			verifyCodeButton.setText("");
			verifyCodeButton
					.setBackgroundResource(R.drawable.obtain_disabled);
		}
		try {
			ColorStateList disable_color = getResources().getColorStateList(
					R.color.white);
			verifyCodeButton.setTextColor(disable_color);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolbar_top_back_btn:
			// Back pops the fragment back stack, and only when a FragmentManager is present.
			FragmentManager manager = getFragmentManager();
			if (manager != null) {
				manager.popBackStack();
			}
			break;

		case R.id.getback_password_vertify_code_btn:
			DialogUtils.hideKeyboard(getActivity());
			// Only an empty mobile number blocks the request here; the number's format is checked
			// only at submit time.
			String mobile = mobileEdit.getText().toString().trim();

			if (TextUtils.isEmpty(mobile)) {
				ToastUtil.showToast(getActivity(),
						getString(R.string.pls_input_mobile));
			} else {
				// The countdown starts before sendRandCode is called, so the button stays disabled
				// whatever that call returns.
				startCountdown();
				accountService.sendRandCode(mobile, 2);
			}
			break;
		case R.id.getback_password_send_btn:
			submitNewPassword();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater
				.inflate(R.layout.fragment_getback_password, container, false);
	}

	/**
	 * Returns true for every action, so the editor event is always consumed, although only
	 * IME_ACTION_DONE triggers a submit.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_DONE:
			submitNewPassword();
			break;

		default:
			break;
		}
		return true;
	}
}
