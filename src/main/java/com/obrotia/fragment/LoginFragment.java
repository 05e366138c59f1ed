/*
 * Login screen of the account flow. onActivityCreated wires the toolbar, fields and buttons, and
 * pre-fills the username from the application's stored user info. Tapping login, or pressing done
 * on the password field, validates the input and calls AccountApi.login with the static
 * LoginCallback set earlier through setLoginCallback. Forgot-password and register replace this
 * fragment in the account container and push the change onto the back stack.
 */
package com.obrotia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obrotia.AccountActivity;
import com.obrotia.MyApplication;
import com.obrotia.R;
import com.obrotia.callback.LoginCallback;
import com.obrotia.network.AccountApi;
import com.obrotia.pojo.UserInfo;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.ToastUtil;
import com.obrotia.views.ToolbarTopFirstView;

public class LoginFragment extends Fragment implements View.OnClickListener,
		TextView.OnEditorActionListener {

	public static final String TAG = LoginFragment.class.getSimpleName();
	/**
	 * Created at the end of initViews, so login only works after onActivityCreated.
	 */
	AccountApi accountService;
	private ToolbarTopFirstView toolbar;
	private EditText usernameEdit;
	private EditText passwordEdit;
	private View loginButton;
	private View forgotPasswordButton;
	private View registerButton;

	private MyApplication app;
	/**
	 * Static, so it is shared by every instance and outlives any one fragment. If setLoginCallback
	 * was never called, login passes null.
	 */
	private static LoginCallback loginCallback;

	/**
	 * When getView() is null, nothing is wired and app stays null, yet accountService is still
	 * built below.
	 */
	private void initViews() {
		View rootView = getView();
		if (rootView != null) {
			toolbar = (ToolbarTopFirstView) rootView
					.findViewById(R.id.toolbartopview);
			toolbar.getBackView().setOnClickListener(this);
			toolbar.getTitleView().setText(R.string.login);
			toolbar.getCommitView().setVisibility(View.INVISIBLE);

			usernameEdit = (EditText) rootView
					.findViewById(R.id.login_username_edittext);
			passwordEdit = (EditText) rootView
					.findViewById(R.id.login_password_edittext);
			loginButton = rootView.findViewById(R.id.login_btn);
			forgotPasswordButton = rootView
					.findViewById(R.id.login_forgot_password_btn);
			registerButton = rootView.findViewById(R.id.login_register_btn);

			passwordEdit.setOnEditorActionListener(this);
			loginButton.setOnClickListener(this);
			forgotPasswordButton.setOnClickListener(this);
			registerButton.setOnClickListener(this);

			app = (MyApplication) getActivity().getApplication();
			if (app != null) {
				UserInfo userInfo = app.getUserInfo();
				if (userInfo != null) {
					usernameEdit.setText(userInfo.getUsername());
					// Puts the cursor after the pre-filled name.
					if (!TextUtils.isEmpty(userInfo.getUsername())) {
						usernameEdit.setSelection(userInfo.getUsername()
								.length());
					}
				}
			}
		}
		accountService = new AccountApi(app, getActivity());
	}

	public static void setLoginCallback(LoginCallback callback) {
		loginCallback = callback;
	}

	private void showGetbackPasswordFragment() {
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		// Adding to the back stack lets the back key return to this login screen.
		transaction.replace(R.id.account_container,
				new GetbackPasswordFragment(), GetbackPasswordFragment.TAG);
		transaction.addToBackStack(null);
		transaction.commit();

	}

	private void showRegisterFragment() {
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.account_container, new RegisterFragment(),
				RegisterFragment.TAG);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * Checks the username first, then the password, so each attempt shows at most one toast. The
	 * loading dialog is shown before the asynchronous call.
	 */
	private void login() {
		String username = usernameEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(username)) {
			ToastUtil.showToast(getActivity(),
					getString(R.string.pls_input_username));
		} else if (TextUtils.isEmpty(password)) {
			ToastUtil.showToast(getActivity(),
					getString(R.string.pls_input_password));
		} else {
			((BaseFragmentActivity) getActivity()).showLoadingDialog();
			accountService.login(username, password, loginCallback);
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
			// Flags the account activity as exiting before finishing it.
			AccountActivity.setExiting(true);
			getActivity().finish();
			break;
		case R.id.login_btn:
			login();
			break;
		case R.id.login_forgot_password_btn:
			showGetbackPasswordFragment();
			break;
		case R.id.login_register_btn:
			showRegisterFragment();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_login, container, false);
	}

	@Override
	public void onDestroy() {
		// Sets the same exiting flag as the back button whenever this fragment is destroyed.
		AccountActivity.setExiting(true);
		super.onDestroy();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_DONE:
			login();
			break;
		default:
			break;
		}
		return true;
	}
}
