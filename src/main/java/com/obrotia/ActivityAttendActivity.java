/*
 * Collects a name, a phone number and a message for attending the activity whose id arrives in the
 * extra_activity_id extra, then posts them as an application. Submitting requires a logged-in user
 * first and then three non-empty fields; only after both checks does submitApply build the POST
 * and hand the reply to ActivityAttendCommitListener. initViews wires the toolbar back button to
 * finish and the submit view to submit.
 */
package com.obrotia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.mobile.netroid.Request;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.LoginUtils;
import com.obrotia.utils.ToastUtil;
import com.obrotia.views.ToolbarTopFirstView;

import java.util.HashMap;
import java.util.Map;

public class ActivityAttendActivity extends BaseFragmentActivity {

    private MyApplication app;
    /**
     * Empty when the extra is absent from a non-null bundle. It stays null if the intent carries
     * no extras at all, and is then put into the request parameters as null.
     */
    private String activityId;
    private ToolbarTopFirstView toolbar;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText messageEdit;
    private TextView submitView;

    private void initViews() {
        toolbar = (ToolbarTopFirstView) findViewById(R.id.toolbartopview);
        toolbar.getTitleView().setText(R.string.want_to_attend);
        toolbar.getCommitView().setVisibility(View.INVISIBLE);
        nameEdit = (EditText) findViewById(R.id.name_edittext);
        phoneEdit = (EditText) findViewById(R.id.phone_edittext);
        messageEdit = (EditText) findViewById(R.id.leave_message_edittext);
        submitView = (TextView) findViewById(R.id.submit_id);
        // Listeners are attached only after every view is found, since the submit handler reads
        // all three edit fields.
        setListeners();
    }

    private void setListeners() {

        toolbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

    }
    final void submit() {
        // Login is checked before the fields, so a logged-out user gets the login prompt even when
        // the fields are empty.
        if (!this.app.hasUsername()) {
            LoginUtils.promptLogin(this);
            return;
        }
        // TextUtils.isEmpty treats null and zero-length text alike, so whitespace-only input
        // passes this check.
        if (TextUtils.isEmpty(this.nameEdit.getText())||TextUtils.isEmpty(this.phoneEdit.getText())||TextUtils.isEmpty(this.messageEdit.getText()) ) {
            ToastUtil.showToast(this, R.string.please_consummate_info);
            return;
        }
        submitApply();
    }


    private void submitApply() {
        String url = "http://203.0.113.10//mobile/activity/addActivityApply.do";
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", nameEdit.getText().toString());
        params.put("phone", phoneEdit.getText().toString());
        // The message field is sent under the server key remark.
        params.put("remark", messageEdit.getText().toString());
        params.put("activityId", activityId);
        SessionStringRequest request = new SessionStringRequest(Request.Method.POST, url, params, null);
        // The listener is given both this activity and the request, so the reply is handled
        // outside this class.
        ActivityAttendCommitListener listener = new ActivityAttendCommitListener(this, request);
        request.addHeader("Accept-Encoding", "*");
        request.setListener(listener);
        request.sendIfConnected(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend_lay);
        app = (MyApplication) getApplication();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The empty-string default applies only when the bundle exists but lacks this key.
            activityId = bundle.getString("extra_activity_id", "");
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
