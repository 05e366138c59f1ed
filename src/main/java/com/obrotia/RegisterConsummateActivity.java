/*
 * Shows a registration-completion screen that lists the user's profile fields as key/value rows,
 * lets the user pick and crop a head image, and posts the fields to the server. onCreate fills the
 * seven-row `items` list first. initView then binds that list to ConsummateAdapter, and loadData
 * asks the server for the user detail. The `items` list is the shared state: adapter callbacks,
 * activity results and submit all read or write it by row index, so the index-based setters depend
 * on the order set in initItems. Head-image selection goes from onItemAction to the image popup,
 * then through onActivityResult cases 1 and 2 (cropping) to case 3, which shows the cropped file
 * and uploads it on a background thread.
 */
package com.obrotia;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrotia.adapter.ConsummateAdapter;
import com.obrotia.adapter.ConsummateCallback;
import com.obrotia.config.PathUtils;
import com.obrotia.image.ImageLoader2;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.network.UploadUtil;
import com.obrotia.network.RequestParams;
import com.obrotia.pojo.KeyValueEntry;
import com.obrotia.pojo.StringPair;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RegisterConsummateActivity extends BaseFragmentActivity implements OnClickListener,
        ConsummateCallback {
    private final int defaultType = 0;
    private final int typeCode = 2;
    private ToolbarTopFirstView toolbarTopView;
    private ListView listView;
    private ConsummateAdapter adapter;
    private ImageLoader2 imageLoader;
    /**
     * Never assigned, so the adapter is constructed with a null callback; setListeners installs
     * this activity as the callback right after.
     */
    private ConsummateCallback listener;
    private TextView submitView;

    private View contentView;

    /**
     * Uploads the file at fpath under the form field "file" to urlpath and returns the response
     * text. A null fpath or any exception thrown by the upload gives an empty string, so a caller
     * cannot tell a failure from an empty reply.
     */
    String uploadFile(String urlpath, String fpath) {
        String result = "";
        if (fpath != null) {
            try {
                UploadUtil uploadUtil = UploadUtil.getInstance();
                File myFile = new File(fpath);
                Map<String, File> map = new HashMap<String, File>();
                map.put("file", myFile);
                Log.i("zhangsan", "myFile.exists() is:" + myFile.exists());
                result = uploadUtil.upload(myFile, "file", urlpath, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;

    }

    private void initView() {
        // A separate, unattached inflation of the layout, kept only as the anchor view for the
        // head-image popup.
        contentView = LayoutInflater.from(this)
                .inflate(R.layout.register_consummate, null);
        toolbarTopView = (ToolbarTopFirstView) findViewById(R.id.toolbartopview);
        toolbarTopView.getBackView().setVisibility(View.VISIBLE);
        toolbarTopView.getTitleView()
                .setText(R.string.register);
        toolbarTopView.getCommitView().setVisibility(View.INVISIBLE);

        listView = (ListView) findViewById(R.id.register_consummate_list_item);
        submitView = (TextView) findViewById(R.id.consummate_btn);

        imageLoader = new ImageLoader2(RegisterConsummateActivity.this, 40, 40,
                0);
        // The adapter receives the same list that initItems has already filled, so initItems must
        // run before this method.
        adapter = new ConsummateAdapter(RegisterConsummateActivity.this,
                imageLoader, items, listener);
        listView.setAdapter(adapter);

        // Re-applies the session's head image and name to rows 0 and 1 now that the adapter
        // exists, and triggers one list refresh.
        UserInfo user = app.getUserInfo();
        if (null != user) {
            setItemValues(new int[] {
                    0, 1
            }, new String[] {
                    user.getUserHeadImageUrl(), user.getRealName()
            });
        }

        setListeners();
    }

    /**
     * Does nothing until both the list and the adapter exist. An index outside 0..6 throws,
     * because initItems always creates exactly seven rows.
     */
    void setItemValue(int index, String value) {
        if (items != null && adapter != null) {
            items.get(index).setSecond(value);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 弹出选择头像框
     */
    private void showPopupWindow(View v) {
        ImagePopupWindow win = new ImagePopupWindow(this, false);
        win.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void uploadHeadImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            new HeadImageUploadThread(this, path).start();
        }
    }

    /**
     * indexs and values are parallel arrays, so values must be at least as long as indexs. All
     * rows are updated before a single notifyDataSetChanged call.
     */
    private void setItemValues(int[] indexs, String[] values) {
        if (items != null && adapter != null) {
            for (int i = 0, size = indexs.length; i < size; i++) {
                items.get(indexs[i]).setSecond(values[i]);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void setListeners() {
        // Replaces the null callback given at construction, so the adapter's loadImage and
        // onItemAction calls reach this activity.
        adapter.setCallback(this);
        toolbarTopView.getBackView().setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    /**
     * Row order is fixed: 0 head image, 1 realName, 2 birthDay, 3 gender, 4 addressDetail, 5
     * school, 6 contactInfo. `first` holds the server field name and `second` holds the value.
     */
    private ArrayList<StringPair> items = new ArrayList<StringPair>();

    /**
     * 初始化item数据
     */
    private void initItems() {
        UserInfo userInfo = app.getUserInfo();
        StringPair item = new StringPair();
        item.setFirst("userHeadImageUrl");
        item.setSecond(userInfo != null ? userInfo.getUserHeadImageUrl() : "");
        items.add(item);

        item = new StringPair();
        item.setFirst("realName");
        item.setSecond(userInfo != null ? userInfo.getRealName() : "");
        items.add(item);

        item = new StringPair();
        item.setFirst("birthDay");
        item.setSecond("");
        items.add(item);

        item = new StringPair();
        item.setFirst("gender");
        item.setSecond("");
        items.add(item);

        item = new StringPair();
        item.setFirst("addressDetail");
        item.setSecond("");
        items.add(item);

        item = new StringPair();
        item.setFirst("school");
        item.setSecond("");
        items.add(item);

        item = new StringPair();
        item.setFirst("contactInfo");
        item.setSecond("");
        items.add(item);
    }

    private void loadData() {
        requestUserDetail();
        // The detail request is asynchronous, so this hands the adapter the current local rows
        // straight away, without waiting for the reply.
        adapter.setItems(items);
    }

    UserInfo userInfo = null;

    /**
     * Stays null until something assigns it; submit passes it to RequestParams.buildParams
     * together with the rows.
     */
    KeyValueEntry userDetail;

    /**
     * Needs a logged-in session, because the session id is read from app.getUserInfo() with no
     * null check. The reply is handled by RegisterConsummateUserInfoRequest, which is given this
     * activity and the request.
     */
    private void requestUserDetail() {
        String url = "http://203.0.113.10/user/queryUserDetail.do";
        if (!TextUtils.isEmpty(url)) {
            SessionStringRequest request = new SessionStringRequest(
                    1, url, null,
                    null);
            RegisterConsummateUserInfoRequest listener = new RegisterConsummateUserInfoRequest(
                    this, request);

            request.addHeader("Accept-Encoding", "*");
            request.setListener(listener);
            request.setSessionId(app.getUserInfo().getSessionId());

            request.sendIfConnected(this);
        }
    }

    /**
     * Always rewrites the name row from the session. The head-image row is rewritten only when the
     * session URL is non-empty, so an empty URL never blanks a locally chosen image path.
     */
    final void refreshItems() {
        if (app != null) {
            setItemValue(1, app.getUserInfo().getRealName());
            if (!TextUtils.isEmpty(app.getUserInfo().getUserHeadImageUrl())) {
                setItemValue(0, app.getUserInfo().getUserHeadImageUrl());
            }
        }
    }

    /**
     * While true, onItemAction shows an "uploading" toast instead of opening the image popup.
     */
    boolean uploading = false;

    /**
     * 对输入信息进行校验
     */
    private boolean validateInput() {
        if (items != null) {
            for (int i = 0, size = items.size(); i < size; i++) {
                switch (i) {
                    default:
                        break;
                }
            }
        }

        DialogUtils.hideKeyboard(this);
        showLoadingDialog();
        return true;
    }

    private void submit() {
        if (validateInput()) {
            String url = "http://203.0.113.10/user/userCompleteInfo.do";
            if (!TextUtils.isEmpty(url)) {
                // Server parameters are built from the "user" prefix, the fetched detail entry and
                // the current row values.
                Map<String, String> params = RequestParams.buildParams("user", userDetail, items);
                Logger.log("", "register consummate:params>>>>>> " + params);
                SessionStringRequest request = new SessionStringRequest(
                        1, url, params,
                        null);
                RegisterConsummateSubmitRequest listener = new RegisterConsummateSubmitRequest(
                        this, request);

                request.addHeader("Accept-Encoding", "*");
                request.setSessionId(app.getUserInfo().getSessionId());
                request.setListener(listener);

                request.sendIfConnected(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void loadImage(ImageView imageView, String url) {
        // Null views or URLs are ignored. The stored value is passed through
        // PathUtils.resolveUploadUrl before display.
        if (imageLoader != null && imageView != null && url != null) {
            imageLoader.display(PathUtils.resolveUploadUrl(url), imageView);
        }
    }

    @Override
    public void onItemAction(StringPair item, int index) {
        if (item != null) {
            // Only action index 1 is handled. It creates the icon directory, where the icon.jpg
            // and zoom_icon.jpg files read in onActivityResult are expected, and opens the
            // image-source popup unless an upload is running.
            switch (index) {
                case 1:
                    String savePath = AppUtils.iconDir;
                    if (!new File(savePath).exists()) {
                        new File(savePath).mkdirs();
                    }
                    if (!uploading) {
                        showPopupWindow(contentView);
                    } else {
                        ToastUtil.showToast(this, getString(R.string.uploading));
                    }
                    break;

                default:
                    break;
            }
        }
    }

    private DialogHelper.LoadingDialog loadingDialog;

    @Override
    public Dialog showLoadingDialog() {
        // Returns the dialog that is already showing, so repeated calls never stack several
        // loading dialogs.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return loadingDialog;
        } else {
            loadingDialog = DialogHelper.getInstance(this).showLoadingDialog(0);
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
                    // File.length() is 0 for a missing file, so this skips both an absent and an
                    // empty crop result. Row 0 is set to the local path so the new image shows
                    // before the upload finishes.
                    if (file != null && file.length() > 0) {
                        setItemValue(0, headPath);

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
            case R.id.toolbar_top_back_btn:
                finish();
                break;

            case R.id.consummate_btn:
                submit();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order below matters: initView needs the filled `items` list, and loadData needs the
        // adapter that initView creates.
        setContentView(R.layout.register_consummate);

        initItems();
        initView();
        loadData();
    }

    /**
     * Created when the activity object is constructed and given this activity.
     */
    Handler handler = new RegisterConsummateHandler(this);
}
