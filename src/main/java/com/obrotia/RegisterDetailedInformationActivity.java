/*
 * Shows an editable profile form for the current user, with text fields, gender radio buttons, a
 * birthday date picker, a pay-method wheel popup and head-image selection. onCreate reads the
 * "register_user_detail_info" extra to decide whether the change-password row is hidden. It then
 * calls initView to bind views and set defaults (today's date, male), initData to fill the name
 * and head image from the session, initPayMethods to build the two pay-method labels, and loadData
 * to request the full detail from the server. fillUserInfo copies a detail object into the form.
 * On submit, checkInput enforces the required fields, buildParams maps displayed labels back to
 * server values, and the result is posted with the session id. The year/month/day and gender
 * fields are shared by the pickers, dialogs and parameter building.
 */
package com.obrotia;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.obrotia.config.PathUtils;
import com.obrotia.image.ImageLoader2;
import com.obrotia.network.UploadUtil;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.KeyValueEntry;
import com.obrotia.pojo.UserDetail;
import com.obrotia.pojo.UserInfo;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.AppUtils;
import com.obrotia.utils.DialogHelper;
import com.obrotia.utils.DialogUtils;
import com.obrotia.stacklib.Logger;
import com.obrotia.utils.LoginUtils;
import com.obrotia.utils.ToastUtil;
import com.obrotia.views.ImagePopupWindow;
import com.obrotia.views.ToolbarTopFirstView;
import com.obrotia.views.wheel.ArrayWheelAdapter;
import com.obrotia.views.wheel.OnWheelChangedListener;
import com.obrotia.views.wheel.WheelView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterDetailedInformationActivity extends BaseFragmentActivity
        implements OnClickListener, OnWheelChangedListener {
    /**
     * Holds the displayed pay-method label (WeChat or Alipay in Chinese); buildParams converts it
     * back to the server value.
     */
    TextView payMethodView;
    private EditText payAccountView;
    private WheelView wheelView;
    /**
     * Updated by wheel movement and by selectDefaultPayMethod, and copied into payMethodView only
     * when the popup's confirm button is pressed.
     */
    String selectedPayMethod;
    private final int defaultType = 0;
    private final int typeCode = 2;
    private ToolbarTopFirstView toolbarTopView;
    ImageView headIcon;
    private EditText signatureEdit, realNameEdit, addressEdit, schoolEdit,
            contactEdit;

    private TextView birthdayView;
    private Button pickDateButton;
    private TextView submitView;
    private View modifyPasswordLayout;

    private RadioGroup sexGroup;
    RadioButton maleButton, femaleButton;
    private View contentView;
    private ImageLoader2 imageLoader;

    /**
     * month is zero-based as returned by Calendar, so updateDateDisplay adds 1 when formatting it.
     */
    int year, month, day;
    /**
     * Holds the Chinese label for male ("男") or female ("女") and is sent to the server unchanged.
     */
    String gender;
    UserInfo userInfo;
    KeyValueEntry userDetail;
    /**
     * One popup instance is reused every time; showPayPopup replaces its content view on each
     * opening.
     */
    PopupWindow payPopup = new PopupWindow();
    /**
     * Null until initPayMethods runs. It is an array copy of payMethodList, indexed by wheel
     * position.
     */
    private String[] payMethods = null;
    private List<String> payMethodList = new ArrayList<String>();

    /**
     * Uploads the file at fpath under the form field "file" to urlpath and returns the response
     * text, or an empty string when fpath is null or the upload throws.
     */
    String uploadFile(String urlpath, String fpath) {
        String result = "";
        if (fpath != null) {
            try {
                UploadUtil uploadUtil = UploadUtil.getInstance();
                File myFile = new File(fpath);
                Map<String, File> map = new HashMap<String, File>();
                map.put("file", myFile);
                result = uploadUtil.upload(myFile, "file", urlpath, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 弹出选择头像框
     */
    private void showPopupWindow(View v) {
        ImagePopupWindow win = new ImagePopupWindow(this, false);
        win.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    void fillUserInfo(UserDetail user) {
        // A null detail object is ignored, leaving the session-filled values in place.
        if (user != null) {
            loadImage(headIcon, user.getUserHeadImageUrl());

            if (signatureEdit != null) {
                signatureEdit.setText(user.getPersonalitySignature());
            }

            if (realNameEdit != null) {
                realNameEdit.setText(user.getRealName());
            }

            if (birthdayView != null) {
                String birthDay = user.getBirthDay();
                // A null birthday becomes a single space, which checkInput and buildParams trim,
                // so it is sent as an empty string.
                birthDay = birthDay == null ? " " : birthDay;
                birthdayView.setText(birthDay);
            }
            // Any gender value other than the male label, including null, checks the female button
            // and sets gender to female.
            if ("男".equals(user.getGender())) {
                maleButton.setChecked(true);
                gender = "男";
            } else {
                femaleButton.setChecked(true);
                gender = "女";
            }

            if (addressEdit != null) {
                addressEdit.setText(user.getAddressDetail());
            }

            if (schoolEdit != null) {
                schoolEdit.setText(user.getSchool());
            }

            if (contactEdit != null) {
                contactEdit.setText(user.getContactInfo());
            }
            if (payMethodView != null) {

                // The server value "wechat" shows the WeChat label. Any other value, including
                // null, shows the Alipay label, which buildParams turns back into "alipay".
                if ("wechat".equals(user.getUserAccountType())) {
                    payMethodView.setText("微信");
                } else {
                    payMethodView.setText("支付宝");
                }

            }
            if (payAccountView != null) {
                payAccountView.setText(user.getUserAccount());
            }
            Log.i("tage", "用户信息" + user.toString());
        }
    }

    /**
     * Empty paths are ignored. The upload runs on a RegisterFileLoadThread that is given this
     * activity, so the UI thread is not blocked.
     */
    private void uploadHeadImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            new RegisterFileLoadThread(this, path).start();
        }
    }

    /**
     * List order defines the wheel indices: 0 is WeChat and 1 is Alipay. Each call appends again,
     * and onCreate calls it exactly once.
     */
    private void initPayMethods() {

        payMethodList.add("微信");
        payMethodList.add("支付宝");
        payMethods = new String[payMethodList.size()];
        for (int i = 0; i < payMethodList.size(); i++) {
            payMethods[i] = payMethodList.get(i);
        }
    }

    private void initView() {
        // A separate, unattached inflation of the layout, used only as the anchor for the
        // head-image popup.
        contentView = LayoutInflater.from(this)
                .inflate(R.layout.register_detail_info, null);
        toolbarTopView = (ToolbarTopFirstView) findViewById(R.id.toolbartopview);
        toolbarTopView.getBackView().setVisibility(View.VISIBLE);
        toolbarTopView.getTitleView().setText(R.string.basic_user_info);
        toolbarTopView.getCommitView().setVisibility(View.INVISIBLE);

        payMethodView = (TextView) findViewById(R.id.tv_user_pay_method);
        payMethodView.setOnClickListener(this);

        payAccountView = (EditText) findViewById(R.id.et_pay_account);

        headIcon = (ImageView) findViewById(R.id.user_head_icon);
        signatureEdit = (EditText) findViewById(R.id.user_signature_content);
        realNameEdit = (EditText) findViewById(R.id.user_realname_content);
        birthdayView = (TextView) findViewById(R.id.user_birthday_content);
        pickDateButton = (Button) findViewById(R.id.pickdate);
        sexGroup = (RadioGroup) findViewById(R.id.sex);
        maleButton = (RadioButton) super.findViewById(R.id.male);
        femaleButton = (RadioButton) super.findViewById(R.id.female);
        addressEdit = (EditText) findViewById(R.id.user_address_content);
        schoolEdit = (EditText) findViewById(R.id.user_school_content);
        contactEdit = (EditText) findViewById(R.id.user_contact_information_content);
        submitView = (TextView) findViewById(R.id.consummate_btn);
        modifyPasswordLayout = findViewById(R.id.user_modify_password_lay);
        imageLoader = new ImageLoader2(RegisterDetailedInformationActivity.this,
                40, 40, 0);
        // The change-password row is hidden when the launching intent set the registration flag,
        // and shown otherwise.
        if (fromRegisterDetail) {
            modifyPasswordLayout.setVisibility(View.GONE);
        } else {
            modifyPasswordLayout.setVisibility(View.VISIBLE);
        }

        // The birthday picker starts at today's date, and gender defaults to male with the male
        // button checked; fillUserInfo can later overwrite both.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        gender = "男";
        maleButton.setChecked(true);
        femaleButton.setChecked(false);
        setListeners();
    }

    private void setListeners() {
        headIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showAvatarDialog();
            }
        });
        modifyPasswordLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(
                        RegisterDetailedInformationActivity.this,
                        ModifyPasswordActivity.class);
                startActivity(i);
            }
        });
        toolbarTopView.getBackView().setOnClickListener(this);
        submitView.setOnClickListener(this);
        pickDateButton.setOnClickListener(this);
        // Keeps `gender` in sync with the radio buttons; an unmatched id leaves it unchanged.
        sexGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.male:
                        gender = "男";
                        break;
                    case R.id.female:
                        gender = "女";
                        break;

                }

            }
        });
    }

    /**
     * Fills the name and head image from the session at once, before the server detail arrives.
     */
    private void initData() {
        fillFromSession();
    }

    private void loadData() {
        requestUserDetail();
    }

    private void requestUserDetail() {
        // When offline, only a toast is shown and neither the loading dialog nor the request is
        // started.
        if (!isNetworkAvailable()) {
            Toast.makeText(this, R.string.network_unavailable,
                    Toast.LENGTH_LONG).show();
        } else {
            showLoadingDialog();

            String url = "http://203.0.113.10//user/queryCurrentUserDetail.do";
            if (!TextUtils.isEmpty(url)) {
                SessionStringRequest request = new SessionStringRequest(
                        1, url, null, null);
                RegisterDetailedUserInfoRequest listener = new RegisterDetailedUserInfoRequest(
                        this, request);

                request.addHeader("Accept-Encoding", "*");
                request.setListener(listener);
                // Requires a logged-in session, because getUserInfo() is dereferenced without a
                // null check. The reply is handled by RegisterDetailedUserInfoRequest, which holds
                // this activity and the request.
                request.setSessionId(app.getUserInfo()
                        .getSessionId());

                request.sendIfConnected(this);
            }
        }
    }

    private void fillFromSession() {
        // Only `app` is null-checked; the session user info is assumed to be present.
        if (app != null) {
            loadImage(headIcon, app.getUserInfo()
                    .getUserHeadImageUrl());

            if (realNameEdit != null) {
                realNameEdit.setText(app.getUserInfo().getRealName());
            }
        }
    }

    private void showPayPopup() {

        // A new popup view and wheel are inflated on every opening, so the change listener is
        // attached to the new wheel each time.
        LayoutInflater inflater = getLayoutInflater();
        View popupView = inflater.inflate(R.layout.layout_pop_wheel_one_view,
                null);
        TextView title = (TextView) popupView
                .findViewById(R.id.tv_pop_wheel_title);
        title.setText("请选择支付方式");
        payPopup.setContentView(popupView);
        payPopup.setFocusable(true);
        payPopup.setBackgroundDrawable(new BitmapDrawable());
        payPopup.setWidth(LayoutParams.MATCH_PARENT);
        payPopup.setHeight(LayoutParams.WRAP_CONTENT);
        View parentView = inflater.inflate(R.layout.register_detail_info, null);
        payPopup.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        wheelView = (WheelView) popupView.findViewById(R.id.wv_teaching_type);

        if (payMethods != null) {
            wheelView.setViewAdapter(new ArrayWheelAdapter<String>(this,
                    payMethods));
            wheelView.addChangingListener(this);
            wheelView.setVisibleItems(5);
        }

        // The selection resets to payMethods[0] on every opening, so confirming without turning
        // the wheel always writes the WeChat label, even if Alipay was shown before. Requires
        // initPayMethods to have run.
        selectDefaultPayMethod();
        Button btn_cancel = (Button) popupView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (payPopup != null && payPopup.isShowing()) {
                    payPopup.dismiss();
                }

            }
        });

        Button btn_confirm = (Button) popupView.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (payPopup != null && payPopup.isShowing()) {
                    payPopup.dismiss();
                    // The label is applied only when the popup was still showing; cancel closes
                    // the popup without changing the displayed method.
                    payMethodView.setText(selectedPayMethod);
                }

            }
        });

        payPopup.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full window opacity whenever the popup closes, whichever button closes
                // it.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);

            }
        });

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Ignores any other wheel. newValue is the wheel position and indexes payMethods directly;
        // for example, position 1 gives the Alipay label.
        if (wheel == wheelView) {

            selectedPayMethod = payMethods[newValue];
        }

    }

    private void selectDefaultPayMethod() {

        selectedPayMethod = payMethods[0];

    }

    /**
     * Required fields are realName, address, contact, pay type and pay account; signature,
     * birthday and school may be empty. Every missing field shows the same toast. On success it
     * hides the keyboard and shows the loading dialog as side effects.
     */
    private boolean checkInput() {
        String signature = signatureEdit.getText().toString().trim();
        String realName = realNameEdit.getText().toString().trim();
        String birthday = birthdayView.getText().toString().trim();
        String sex = gender;
        String address = addressEdit.getText().toString().trim();
        String school = schoolEdit.getText().toString().trim();
        String contact = contactEdit.getText().toString().trim();
        String payType = payMethodView.getText().toString().trim();
        String payAccount = payAccountView.getText().toString().trim();
        boolean isPassed = false;
        if (TextUtils.isEmpty(realName)) {

            ToastUtil.showToast(this, getString(R.string.complete_userinfo));
        } else if (TextUtils.isEmpty(address)) {

            ToastUtil.showToast(this, getString(R.string.complete_userinfo));
        } else if (TextUtils.isEmpty(contact)) {

            ToastUtil.showToast(this, getString(R.string.complete_userinfo));
        } else if (TextUtils.isEmpty(payType)) {

            ToastUtil.showToast(this, getString(R.string.complete_userinfo));
        } else if (TextUtils.isEmpty(payAccount)) {

            ToastUtil.showToast(this, getString(R.string.complete_userinfo));
        } else {
            isPassed = true;
            DialogUtils.hideKeyboard(this);
            showLoadingDialog();
        }
        return isPassed;
    }

    private Map<String, String> buildParams() {
        // Text values are sent trimmed. Only the two pay-method labels are translated ("微信" to
        // "wechat", "支付宝" to "alipay"); any other text passes through unchanged.
        Map<String, String> params = new HashMap<String, String>();
        String signature = signatureEdit.getText().toString().trim();
        String realName = realNameEdit.getText().toString().trim();
        String birthday = birthdayView.getText().toString().trim();
        String sex = gender;
        String address = addressEdit.getText().toString().trim();
        String school = schoolEdit.getText().toString().trim();
        String contact = contactEdit.getText().toString().trim();
        String payType = payMethodView.getText().toString().trim();
        if (payType.equals("微信")) {
            payType = "wechat";
        } else if (payType.equals("支付宝")) {
            payType = "alipay";
        }
        String payAccount = payAccountView.getText().toString().trim();

        // The head-image id and URL come from the session user info, not from the form, and are
        // omitted when `app` is null.
        if (app != null) {
            params.put("userType", "user");
            params.put("userHeadImageId", app.getUserInfo()
                    .getUserHeadImageId());
            params.put("userHeadImageUrl", app.getUserInfo()
                    .getUserHeadImageUrl());
        }
        params.put("userCategoryType ", "");
        params.put("personalitySignature", signature);
        params.put("realName", realName);
        params.put("birthDay", birthday);
        params.put("gender", sex);
        params.put("addressDetail", address);
        params.put("school", school);
        params.put("contactInfo", contact);
        params.put("userAccountType", payType);
        params.put("userAccount", payAccount);

        return params;

    }

    /**
     * Sends nothing when checkInput fails. Otherwise the loading dialog is already showing, and
     * RegisterDetailResponseListener handles the reply.
     */
    private void submit() {
        if (checkInput()) {
            String url = "http://203.0.113.10//user/updateNoUserBaseInfo.do";
            if (!TextUtils.isEmpty(url)) {
                Map<String, String> params = new HashMap<String, String>();
                params = buildParams();
                Logger.log(
                        "",
                        "register consummate:params>>>>>> "
                                + params.toString());
                SessionStringRequest request = new SessionStringRequest(
                        1, url, params, null);
                RegisterDetailResponseListener listener = new RegisterDetailResponseListener(
                        this, request);

                request.addHeader("Accept-Encoding", "*");
                request.setSessionId(app.getUserInfo()
                        .getSessionId());
                request.setListener(listener);

                request.sendIfConnected(this);
            }
        }
    }

    /**
     * 以 yyyy-MM-dd 格式显示所选日期
     */
    final void updateDateDisplay() {
        // Zero-pads month and day to two digits and adds 1 to the zero-based month; for example,
        // month 0 and day 7 produce "<year>-01-07".
        birthdayView.setText(new StringBuilder().append(year).append("-")
                .append(month + 1 < 10 ? "0" + (month + 1) : month + 1).append("-")
                .append(day < 10 ? "0" + day : day));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Null views or URLs are ignored. The URL is passed through PathUtils.resolveUploadUrl before
     * display.
     */
    public void loadImage(ImageView imageView, String url) {
        if (imageLoader != null && imageView != null && url != null) {
            imageLoader.display(PathUtils.resolveUploadUrl(url), imageView);
        }
    }

    /**
     * Creates the icon directory that the crop files in onActivityResult are read from. It refuses
     * to open the picker while an upload is running.
     */
    public void showAvatarDialog() {
        String savePath = AppUtils.iconDir;
        if (!new File(savePath).exists()) {
            new File(savePath).mkdirs();
        }
        if (!uploading) {
            showPopupWindow(contentView);
        } else {
            ToastUtil.showToast(this, getString(R.string.uploading));
        }
    }

    /**
     * While true, showAvatarDialog shows an "uploading" toast instead of the picker.
     */
    boolean uploading = false;

    private DialogHelper.LoadingDialog loadingDialog;

    @Override
    public Dialog showLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return loadingDialog;
        } else {
            loadingDialog = DialogHelper.getInstance(this).showLoadingDialog(
                    0);
            return loadingDialog;
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String headPath;
        switch (requestCode) {
            case 1:
                // Crops icon.jpg from the icon directory only if that file exists.
                File tempFile = new File(AppUtils.iconDir + "icon.jpg");
                if (tempFile != null && tempFile.exists()) {
                    LoginUtils.cropImage(this, Uri.fromFile(tempFile),
                            40);
                }
                break;

            // 获取选择图片uri
            case 2:
                if (data != null) {
                    Uri selectedUri = data.getData();
                    LoginUtils.cropImage(this, selectedUri,
                            40);
                }
                break;

            // 截取选择图片
            case 3:
                headPath = AppUtils.iconDir + "zoom_icon.jpg";
                if (!TextUtils.isEmpty(headPath)) {
                    File file = new File(headPath);
                    // A missing or empty crop result has length 0 and is skipped. Unlike the
                    // registration screen, this path only starts the upload; headIcon is not
                    // changed here.
                    if (file != null && file.length() > 0) {
                        uploadHeadImage(headPath);
                    }
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_pay_method:
                showPayPopup();
                break;
            case R.id.toolbar_top_back_btn:
                finish();
                break;
            case R.id.pickdate:
                // The date picker is not opened here; a message with what = 2 is posted to the
                // activity's handler instead.
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
                break;

            case R.id.consummate_btn:
                submit();
                break;

            default:
                break;
        }
    }

    /**
     * True only when the launching intent carried "register_user_detail_info" = true; it controls
     * the change-password row.
     */
    private boolean fromRegisterDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_detail_info);

        fromRegisterDetail = false;

        Intent intent = getIntent();
        if (intent != null) {
            fromRegisterDetail = intent.getBooleanExtra(
                    "register_user_detail_info", false);
        }

        // initView must run first, because initData writes into views and through the image loader
        // it creates. initPayMethods must run before the pay popup can open.
        initView();
        initData();
        initPayMethods();
        loadData();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 3:
                return new DatePickerDialog(this, dateSetListener, year, month, day);

        }
        return null;
    }

    /**
     * Created at construction with this activity, which lets it write the picked date back into
     * the year/month/day fields.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new BirthdayDateSetListener(this);

    @SuppressWarnings("deprecation")
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 3:
                ((DatePickerDialog) dialog).updateDate(year, month, day);
                break;
        }
    }

    /**
     * Created when the activity object is constructed and given this activity; onClick posts the
     * date-picker message to it.
     */
    Handler handler = new RegisterDetailedHandler(this);
}
