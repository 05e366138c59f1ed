/*
 * Collects feedback text and contact details, posts them with the user's session id and reports
 * the server's answer. submitFeedback validates the form and sends the request with a
 * HelpFeedbackListener built around the activity and the request. onSubmitResponse turns a
 * response string into a toast or an error dialog. The toolbar back view and the commit button
 * share one click handler.
 */
package com.obrotia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.StatusConstants;
import com.obrotia.views.ToolbarTopFirstView;

import java.util.HashMap;
import java.util.Map;

public class HelpAndFeedbackActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private ToolbarTopFirstView toolbar;
	private EditText feedbackInput;
	private EditText contactInput;
	private Button commitButton;
	private ScrollView scrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_and_feedback);
		initViews();
	}

	private void initViews() {
		toolbar = (ToolbarTopFirstView) findViewById(R.id.ttfv_head);
		toolbar.getTitleView().setText("帮助与反馈");
		toolbar.getBackView().setOnClickListener(this);
		// The toolbar's commit view is hidden; submission goes through commitButton only.
		toolbar.getCommitView().setVisibility(View.INVISIBLE);
		scrollView=(ScrollView) findViewById(R.id.sv);
		// Starts the form scrolled to the top.
		scrollView.smoothScrollTo(0, 0);
		feedbackInput = (EditText) findViewById(R.id.et_feedback);
		contactInput = (EditText) findViewById(R.id.et_contact_info);
		commitButton = (Button) findViewById(R.id.btn_commit);
		commitButton.setOnClickListener(this);
	}

	private void submitFeedback() {
		// Checks run in the order feedback, contact, network; the first failure shows its toast
		// and nothing is sent. Whitespace-only input counts as empty because of trim.
		if (feedbackInput.getText().toString().trim().length() == 0) {
			Toast.makeText(HelpAndFeedbackActivity.this, "反馈信息不能为空！",
					Toast.LENGTH_LONG).show();
			return;
		}
		if (contactInput.getText().toString().trim().length() == 0) {
			Toast.makeText(HelpAndFeedbackActivity.this, "联系人信息不能为空！",
					Toast.LENGTH_LONG).show();
			return;
		}
		if (!isNetworkAvailable()) {
			Toast.makeText(HelpAndFeedbackActivity.this,
					R.string.network_unavailable, Toast.LENGTH_LONG).show();
			return;
		}
		// The loading dialog appears only after every check has passed.
		showLoadingDialog();
		Map<String, String> paramsMap = new HashMap<String, String>();
		// Values are sent trimmed, e.g. "  hi " is sent as "hi".
		paramsMap.put("userFeedbackContent", feedbackInput.getText().toString()
				.trim());
		paramsMap.put("contactInfomation", contactInput.getText().toString()
				.trim());
		String url = "http://203.0.113.10//mobile/userFee/add.do";
		if (!TextUtils.isEmpty(url)) {
			SessionStringRequest sr = new SessionStringRequest(Request.Method.POST,
					url, paramsMap, null);
			HelpFeedbackListener listener = new HelpFeedbackListener(this,
					sr);
			sr.addHeader("Accept-Encoding", "*");
			sr.setListener(listener);
			sr.setSessionId(app.getUserInfo().getSessionId());
			sr.sendIfConnected(this);
		}

	}

	protected void onSubmitResponse(String response) {
		try {
			BaseResponse baseResponse = JSON.parseObject(response, BaseResponse.class);
			// Code "0" is success; the two session codes from StatusConstants open an error
			// dialog; any other code shows the server's message.
			if (baseResponse.getCode() != null && baseResponse.getCode().equals("0")) {
				Toast.makeText(HelpAndFeedbackActivity.this, "提交成功！",
						Toast.LENGTH_LONG).show();
			} else if (baseResponse.getCode().equals(StatusConstants.CODE_INVALID_SESSION)) {
				showErrorDialog(HelpAndFeedbackActivity.this, StatusConstants.MSG_NOT_LOGGED_IN);
			} else if (baseResponse.getCode().equals(StatusConstants.CODE_SESSION_TIMEOUT)) {
				showErrorDialog(HelpAndFeedbackActivity.this, StatusConstants.MSG_LOGIN_TIMEOUT);
			} else {
				Toast.makeText(HelpAndFeedbackActivity.this, baseResponse.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Parse failures are only printed, so the user sees no message.
			e.printStackTrace();
		}
	}


	@Override
	public void onClick(View v) {
		// Views are matched by identity, not by id.
		if(v==toolbar.getBackView()){
			finish();
		}else if(v==commitButton){
			submitFeedback();
		}
		
	}
}
