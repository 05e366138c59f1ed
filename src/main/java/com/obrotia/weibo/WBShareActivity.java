/*
 * Shows a share's title, content and link, read from the Serializable ShareCommonData under
 * "extra_common_object" in the starting intent, below a toolbar titled with the blog string.
 * onCreate binds the views before filling them. When the extra is absent, the three text views
 * keep the layout's text.
 */
package com.obrotia.weibo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obrotia.R;
import com.obrotia.share.ShareCommonData;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.views.ToolbarTopFirstView;

/**
 * 微博分享界面：显示要分享的标题、内容和链接
 */
public class WBShareActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ToolbarTopFirstView toolbar;
    private TextView titleView;
    private TextView contentView;
    private TextView urlView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wb_share);
        toolbar = (ToolbarTopFirstView) findViewById(R.id.ttfv_head);
        toolbar.getTitleView().setText(R.string.blog);
        toolbar.getBackView().setOnClickListener(this);
        // INVISIBLE keeps the commit view's space in the toolbar, unlike GONE, while hiding it
        // from the user.
        toolbar.getCommitView().setVisibility(View.INVISIBLE);
        titleView = (TextView) findViewById(R.id.tv_share_title);
        contentView = (TextView) findViewById(R.id.tv_share_content);
        urlView = (TextView) findViewById(R.id.tv_share_url);

        ShareCommonData data = (ShareCommonData) getIntent().getSerializableExtra("extra_common_object");
        if (data != null) {
            titleView.setText(data.getShareTitle());
            contentView.setText(data.getShareContent());
            urlView.setText(data.getShareUrl());
        }
    }

    @Override
    public void onClick(View v) {
        // This compares by identity, so only the toolbar's own back view closes the screen; any
        // other click does nothing.
        if (v == toolbar.getBackView()) {
            finish();
        }
    }
}
