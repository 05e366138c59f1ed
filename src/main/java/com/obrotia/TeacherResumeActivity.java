/*
 * Shows a resume with a profession line, an introduction text and two swipeable photo pagers, one
 * for licenses and one for certificates. When the intent carries a license list, the resume comes
 * entirely from extras; otherwise it is requested for the logged-in user and parsed in
 * parseResumeResponse. Both paths end in showResume, which sets the texts, creates one ImageView
 * per photo entry and builds the pager adapters. applyUserType picks teacher or institution labels
 * and takes the type from the same extras when they are present. The views must be found before
 * any content is filled.
 */
package com.obrotia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obrotia.adapter.MyViewPagerAdapter;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.CertificateOrLicenseInfo;
import com.obrotia.pojo.UserDetail;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.StatusConstants;
import com.obrotia.views.SlideViewPager;
import com.obrotia.views.ToolbarTopFirstView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户简历
 */
public class TeacherResumeActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ToolbarTopFirstView toolbar;
  
    private SlideViewPager licensePager;
    private SlideViewPager certificatePager;
    private TextView personalIntroView;

    private LinearLayout professionLayout;
    private TextView titleView;
    private TextView licenseTitleView;
    private TextView introTitleView;

    /**
     * One ImageView per license entry, each tagged with its entry; it is handed to the license
     * adapter together with the entry list.
     */
    private List<ImageView> licenseImages = new ArrayList<ImageView>();
    private List<ImageView> certificateImages = new ArrayList<ImageView>();

    private MyViewPagerAdapter licenseAdapter;
    private MyViewPagerAdapter certificateAdapter;
    /**
     * These lists start empty, so a reply without a licenses or certificates array still yields
     * valid, empty pagers.
     */
    private ArrayList<CertificateOrLicenseInfo> licenses = new ArrayList<CertificateOrLicenseInfo>();
    private ArrayList<CertificateOrLicenseInfo> certificates = new ArrayList<CertificateOrLicenseInfo>();

    private MyApplication app;
    /**
     * Stays null when a successful reply has no userDetail; showResume then leaves the texts
     * alone.
     */
    private UserDetail userDetail = null;

    /** initialize the request data */
    private void initContent() {
        // 从老师/机构详情打开时显示其简历（由详情页带来），否则请求自己的
        ArrayList<CertificateOrLicenseInfo> licenseExtra = getIntent().getParcelableArrayListExtra("licenseInfoList");
        // certificateList may still be missing even when the license extra is present; a null list
        // then throws inside showResume's try, leaving the pagers unset.
        if (licenseExtra != null) {
            // A fresh UserDetail that carries only intro and profession, the two fields showResume
            // reads.
            userDetail = new UserDetail();
            userDetail.setIntro(getIntent().getStringExtra("intro"));
            userDetail.setProfession(getIntent().getStringExtra("profession"));
            showResume(licenseExtra, getIntent().<CertificateOrLicenseInfo>getParcelableArrayListExtra("certificateList"), userDetail);
            return;
        }
        requestResume();
    }

    private void setupPagers(ArrayList<CertificateOrLicenseInfo> licenses,ArrayList<CertificateOrLicenseInfo> certificates) {
        // Each pager gets its own listener bound to that pager, so page changes are tracked
        // separately.
        licensePager.setCanScroll(true);
        // The adapter pairs the ImageView list and the entry list by index, so fillImageViews must
        // run before this.
        licenseAdapter = new MyViewPagerAdapter(licenseImages, licenses, this);
        licensePager.setAdapter(licenseAdapter);
        licensePager.setOnPageChangeListener(new TeacherResumePageChangeListener( this, licensePager));
        certificatePager.setCanScroll(true);
        certificateAdapter = new MyViewPagerAdapter(certificateImages,certificates, this);
        certificatePager.setAdapter(certificateAdapter);
        certificatePager.setOnPageChangeListener(new TeacherResumePageChangeListener(this, certificatePager));
    }

    private void showResume(ArrayList<CertificateOrLicenseInfo> licenses,ArrayList<CertificateOrLicenseInfo> certificates,UserDetail detail) {
        try {
            // A null detail skips the texts but still fills the pagers.
            if (detail != null) {
                titleView.setText(detail.getProfession());
                personalIntroView.setText(detail.getIntro());
            }
            fillImageViews(licenses, licenseImages);
            fillImageViews(certificates, certificateImages);
            setupPagers(licenses, certificates);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends to the list rather than clearing it, so each call adds photo.size() views, with
     * images[i] tagged by photo[i].
     */
    private void fillImageViews(ArrayList<CertificateOrLicenseInfo> photo, List<ImageView> images) {
        for (int i = 0; i < photo.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setTag(photo.get(i));
            images.add(imageView);
        }
    }

    /** 请求用户简历 */
    private void requestResume() {
        // When offline this returns before the loading dialog appears.
        if (!isNetworkAvailable()) {
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_LONG).show();
            return;
        }
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        // Always sends the current user's id; another user's resume only arrives through the
        // extras path.
        params.put("userId", app.getCurrentUserId());
        if (!TextUtils.isEmpty("http://203.0.113.10//user/queryUserDetail.do")) {
            SessionStringRequest request = new SessionStringRequest(1, "http://203.0.113.10//user/queryUserDetail.do",params, null);
            TeacherResumeResponseListener listener = new TeacherResumeResponseListener(this, request);
            request.addHeader("Accept-Encoding", "*");
            request.setListener(listener);
            request.setSessionId(app.getUserInfo().getSessionId());
            request.sendIfConnected(this);
        }
    }

    /** initialize the view components */
    private void initViews() {
        // app is set first because applyUserType reads the user type from it.
        app = (MyApplication) getApplication();
        toolbar = (ToolbarTopFirstView) findViewById(R.id.ttfv_head);
        toolbar.getBackView().setOnClickListener(this);
        toolbar.getTitleView().setText("老师简历");
        toolbar.getCommitView().setVisibility(View.INVISIBLE);
        professionLayout = (LinearLayout) findViewById(R.id.layout_profession);
        titleView = (TextView) findViewById(R.id.tv_title);
        licenseTitleView = (TextView) findViewById(R.id.tv_license_title);
        introTitleView = (TextView) findViewById(R.id.tv_intro_or_hornour);
        // Runs before the pagers are found and touches only the toolbar and the three label views
        // above.
        applyUserType();
        licensePager = (SlideViewPager) findViewById(R.id.svp_license_photo_teacher);
        certificatePager = (SlideViewPager) findViewById(R.id.svp_award_certificate_teacher);
        personalIntroView = (TextView) findViewById(R.id.tv_personal_introduction);
    }

    /** 根据用户身份设置标题及说明文字 */
    private void applyUserType() {
        try {
            // Uses the extra type only when the license extra is present, matching the source that
            // initContent picks. A null type throws, and the catch keeps the teacher title set in
            // initViews.
            String type = getIntent().hasExtra("licenseInfoList") ? getIntent().getStringExtra("teacher_detail_user_type")
                    : app.getUserInfo().getUserType();
            if (type.equals("teacher")) {
                toolbar.getTitleView().setText("老师简历");
                professionLayout.setVisibility(View.VISIBLE);
                licenseTitleView.setText("个人执照照片：");
                introTitleView.setText("个人介绍：");
            } else if (type.equals("institution")) {
                toolbar.getTitleView().setText("机构简历");
                professionLayout.setVisibility(View.GONE);
                licenseTitleView.setText("机构执照照片：");
                introTitleView.setText("荣誉：");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void parseResumeResponse(String result) {
        try {
            BaseResponse response = JSON.parseObject(result, BaseResponse.class);
            // Success needs code "0" and non-null data; data is itself a JSON string that holds
            // userDetail, licenses and certificates.
            if ((response.getCode() != null)
                    && response.getCode().equals("0")) {
                if (response.getData() != null) {
                    JSONObject object = new JSONObject(response.getData());
                    JSONObject detail = object.optJSONObject("userDetail");
                    if (detail != null) {
                        userDetail = JSON.parseObject(detail.toString(),UserDetail.class);
                    }
                    JSONArray licenseArray = object.optJSONArray("licenses");
                    if (licenseArray != null) {
                        licenses = (ArrayList<CertificateOrLicenseInfo>) JSON.parseArray(licenseArray.toString(),CertificateOrLicenseInfo.class);
                    }
                    JSONArray certificateArray = object.optJSONArray("certificates");
                    if (certificateArray != null) {
                        certificates = (ArrayList<CertificateOrLicenseInfo>) JSON.parseArray(certificateArray.toString(),CertificateOrLicenseInfo.class);
                    }
                    // Called even when parts are missing, with the previous field values used for
                    // those parts.
                    showResume(licenses, certificates, userDetail);
                }
            } else if (response.getCode().equals(StatusConstants.CODE_INVALID_SESSION)) {
                showErrorDialog(TeacherResumeActivity.this,StatusConstants.MSG_NOT_LOGGED_IN);
            } else if (response.getCode().equals(StatusConstants.CODE_SESSION_TIMEOUT)) {
                showErrorDialog(TeacherResumeActivity.this,StatusConstants.MSG_LOGIN_TIMEOUT);
            } else {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // 返回
        if (v == toolbar.getBackView()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_resume);
        // initViews must precede initContent, because showResume writes to the views and pagers
        // found there.
        initViews();
        initContent();
    }
}
