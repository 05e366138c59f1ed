/*
 * Registration screen. onActivityCreated stores the application, then wires the role radio group,
 * fields and buttons. Requesting a verify code needs a username; it disables the code button,
 * starts a 60-second countdown and asks AccountApi to send the code. Registering checks every
 * field in a fixed order, then posts the username, password, code and selected userType with a
 * RegisterResponseListener. The countdown timer, role listener and Handler are separate classes,
 * each built with this fragment.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obrotia.MyApplication;
import com.obrotia.R;
import com.obrotia.network.AccountApi;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.DialogUtils;
import com.obrotia.utils.ToastUtil;
import com.obrotia.views.ToolbarTopFirstView;

import java.util.HashMap;
import java.util.Map;

public class RegisterFragment extends Fragment implements View.OnClickListener,
		TextView.OnEditorActionListener {

	public static final String TAG = RegisterFragment.class.getSimpleName();
	private ToolbarTopFirstView toolbar;
	private EditText usernameEdit;
	private EditText passwordEdit;
	private EditText confirmPasswordEdit;
	private EditText verifyCodeEdit;
	private CheckBox agreeCheck;
	/**
	 * Toggled on each checkbox click; register() reads agreeCheck.isChecked() rather than this
	 * flag.
	 */
	private boolean agreed;
	private View registerButton;
	Button verifyCodeButton;
	private AccountApi accountService;
	MyApplication app;
	private CountDownTimer countDownTimer;
	
	private RadioGroup roleGroup;
	private RadioButton teacherRadio;
	private RadioButton institutionRadio;

	/**
	 * 老师：teacher 机构：institution
	 */
	String userType = "teacher";
	
	private Handler handler = new RegisterCountdownHandler(this);

	private final int maxCount = 10;

	/**
	 * app must already be set, since AccountApi is built with it here; onActivityCreated assigns
	 * it before calling this.
	 */
	private void initViews() {
		View rootView = getView();
		if (rootView != null) {
			toolbar = (ToolbarTopFirstView) rootView
					.findViewById(R.id.toolbartopview);
			toolbar.getBackView().setOnClickListener(this);
			toolbar.getTitleView().setText(R.string.register);

			roleGroup = (RadioGroup) rootView.findViewById(R.id.rg_register);
			// Checking before the listener is attached means the initial selection raises no
			// change callback.
			roleGroup.check(R.id.rb_register_teacher);
			roleGroup.setOnCheckedChangeListener(new RegisterRoleChangeListener(this));
			teacherRadio = (RadioButton) rootView.findViewById(R.id.rb_register_teacher);
			institutionRadio = (RadioButton) rootView
					.findViewById(R.id.rb_register_institutation);

			agreeCheck = (CheckBox) rootView.findViewById(R.id.agree_check);
			verifyCodeButton = (Button) rootView
					.findViewById(R.id.vertify_code_btn);

			usernameEdit = (EditText) rootView
					.findViewById(R.id.register_username_edittext);
			passwordEdit = (EditText) rootView
					.findViewById(R.id.register_password_edittext);
			confirmPasswordEdit = (EditText) rootView
					.findViewById(R.id.register_confirm_password_edittext);
			verifyCodeEdit = (EditText) rootView
					.findViewById(R.id.register_vertifycode_edittext);
			verifyCodeButton = (Button) rootView
					.findViewById(R.id.vertify_code_btn);
			registerButton = rootView.findViewById(R.id.register_register_btn);

			confirmPasswordEdit.setOnEditorActionListener(this);
			verifyCodeButton.setOnClickListener(this);
			registerButton.setOnClickListener(this);
			agreeCheck.setOnClickListener(this);

			usernameEdit.requestFocus();
			DialogUtils.showKeyboard(getActivity());
			accountService = new AccountApi(app, getActivity());
		}
	}

	/**
	 * obtainMessage takes a Message from the pool instead of allocating one.
	 */
	final void sendMessage(int what, int arg1, Object obj) {
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.arg1 = arg1;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	private void requestVerifyCode() {
		String username = usernameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(username)) {
			ToastUtil.showToast(getActivity(),
					getString(R.string.pls_input_username));
		} else {
			// The countdown starts before the request, so the button is disabled even if sending
			// the code fails.
			startCountDown();
			((BaseFragmentActivity) getActivity()).showLoadingDialog();
			accountService.sendRandCode(username, 1);
		}
	}

	private void startCountDown() {
		setVerifyCodeEnabled(false);
		// 60000 ms in total with 1000 ms ticks, giving 60 ticks.
		countDownTimer = new RegisterCountDownTimer(this, 60000L, 1000L);
		countDownTimer.start();
	}

	private void register() {
		String username = usernameEdit.getText().toString().trim();
		String verifyCode = verifyCodeEdit.getText().toString().toString();
		String password = passwordEdit.getText().toString().trim();
		String confirmPassword = confirmPasswordEdit.getText().toString()
				.trim();
		// Checks in order: username, both passwords, verify code, matching passwords, then
		// agreement. The first failure shows its toast and stops.
		if (TextUtils.isEmpty(username)) {
			ToastUtil.showToast(getActivity(),
					getString(R.string.pls_input_username));
		} else if (TextUtils.isEmpty(password)
				|| TextUtils.isEmpty(confirmPassword)) {
			ToastUtil.showToast(getActivity(),
					getString(R.string.pls_input_password));
		} else if (TextUtils.isEmpty(verifyCode)) {
			ToastUtil.showToast(getActivity(),
					getString(R.string.wrong_vertifycode));
		} else if (!password.equals(confirmPassword)) {
			ToastUtil.showToast(getActivity(),
					getString(R.string.password_not_same));
		} else if (!agreeCheck.isChecked()) {
			ToastUtil.showToast(getActivity(),
					getString(R.string.agree_protocal_prompt));
		} else {
			((BaseFragmentActivity) getActivity()).showLoadingDialog();
			register(username, password, verifyCode, userType);
		}
	}

	/**
	 * Unlike the other requests, this one sets no session id. The password also goes to the
	 * listener.
	 */
	private void register(String username, String password,
			String phoneRandCode, String userType) {
		String url = "http://203.0.113.10//user/teacherRegister.do";
		if (!TextUtils.isEmpty(url)) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("username", username);
			params.put("password", password);
			params.put("phoneRandCode", phoneRandCode);
			params.put("userType", userType);
			SessionStringRequest request = new SessionStringRequest(
					1, url, params, null);
			RegisterResponseListener listener = new RegisterResponseListener(this,
					request, password);
			// 添加请求头
			request.addHeader("Accept-Encoding", "*");
			request.setListener(listener);
			request.sendIfConnected(getActivity());
		}
	}

	/**
	 * The button's text is cleared while it is disabled and restored when enabled. The text colour
	 * is white in both states, and a failed colour lookup is only printed.
	 */
	@SuppressLint("ResourceAsColor")
	public void setVerifyCodeEnabled(boolean enabled) {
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
			ColorStateList csl = getResources().getColorStateList(
					R.color.white);
			verifyCodeButton.setTextColor(csl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must come before initViews, which passes app to AccountApi.
		app = (MyApplication) getActivity().getApplication();
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolbar_top_back_btn:
			// Pops the back stack, returning to the fragment that added this one.
			FragmentManager fm = getFragmentManager();
			if(null != fm)
				fm.popBackStack();
			break;
		case R.id.vertify_code_btn:
			requestVerifyCode();
			break;
		case R.id.agree_check:
			agreed = !agreed;
			break;
		case R.id.register_register_btn:
			register();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_register, container, false);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_DONE:
			register();
			break;
		default:
			break;
		}
		return true;
	}

	
}
