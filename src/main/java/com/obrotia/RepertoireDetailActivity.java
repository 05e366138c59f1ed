/*
 * Shows one repertoire's details and its comments, and lets a logged-in user post a comment or
 * collect the repertoire. onCreate reads the id from the intent, builds the views with the comment
 * box and detail scroll view hidden, then requests the detail. parseRepertoire fills the views and
 * only then asks for the comments, so the two requests always run in that order.
 * parseLeaveMessages replaces the comment list the adapter shows, and scrolls the detail view on
 * the first load only. Posting and collecting go through AccountApi with this activity's handler,
 * and a successful post reloads the comments.
 */
package com.obrotia;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obrotia.adapter.CommentGridAdapter;
import com.obrotia.image.ImageLoader2;
import com.obrotia.network.AccountApi;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.CommentInfo;
import com.obrotia.pojo.ItemListHolder;
import com.obrotia.pojo.RepertoireInfo;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.LoginUtils;
import com.obrotia.utils.ToastUtil;
import com.obrotia.views.ScrollGridView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RepertoireDetailActivity extends BaseFragmentActivity {

    private ImageView thumbnail;

    private TextView repertoireName;

    private TextView ticketPrice;

    private TextView repertoireType;

    private TextView repertoireTime;

    private TextView premiere;

    private TextView buyNowButton;

    private TextView director;

    private TextView actor;

    private TextView drama;

    private TextView commentTitle;

    private TextView commentButton;

    private View collectionLayout;

    private View shareLayout;

    private View commentChatLayout;

    private EditText commentInput;

    private TextView sendButton;

    private ScrollGridView commentList;

    ScrollView detailView;

    /**
     * Tracks whether the comment box is shown. It starts false because initViews sets the box
     * GONE, and toggleCommentBox flips the flag and the visibility together.
     */
    private boolean commentsVisible = false;

    private String repertoireId;

    /**
     * Stays null until a detail response with code "0" is parsed. Until then sendComment and
     * collect send nothing for a logged-in user.
     */
    private RepertoireInfo repertoireInfo;

    private ImageLoader2 imageLoader;

    private AccountApi messageSender;

    private MyApplication app;

    CommentGridAdapter commentAdapter;

    /**
     * Handed to the adapter on each comment load. Each load replaces its items rather than
     * appending to them.
     */
    private ItemListHolder comments;

    /**
     * Receives the results of the AccountApi calls made in sendComment and collect.
     */
    private Handler handler = new RepertoireDetailHandler(this);

    /**
     * Set true in onCreate and cleared after the first comment list is shown, so only that first
     * load scrolls the view.
     */
    private boolean needScrollToComments;

    /**
     * 初始化视图
     */
    private void initViews() {

        thumbnail = (ImageView) findViewById(R.id.thumbnail);
        repertoireName = (TextView) findViewById(R.id.repertoire_name_id);
        ticketPrice = (TextView) findViewById(R.id.ticket_price);
        repertoireType = (TextView) findViewById(R.id.repertoire_type_id);
        repertoireTime = (TextView) findViewById(R.id.repertoire_time_id);
        premiere = (TextView) findViewById(R.id.repertoire_premiere_id);
        buyNowButton = (TextView) findViewById(R.id.repertoire_buynow_id);
        director = (TextView) findViewById(R.id.repertoire_director_id);
        actor = (TextView) findViewById(R.id.repertoire_actor_id);
        drama = (TextView) findViewById(R.id.repertoire_drama_id);
        commentTitle = (TextView) findViewById(R.id.pleasure_comment_title_id);
        commentButton = (TextView) findViewById(R.id.pleasure_comment_btn_id);
        collectionLayout = findViewById(R.id.collection_layout);
        shareLayout = findViewById(R.id.share_layout);
        commentChatLayout = findViewById(R.id.comment_chat_discuss_lay);
        commentInput = (EditText) findViewById(R.id.comment_chat_discuss_content);
        sendButton = (TextView) findViewById(R.id.comment_chat_discuss_send);
        commentChatLayout = findViewById(R.id.comment_chat_discuss_lay);
        commentList = (ScrollGridView) findViewById(R.id.pleasure_comment_list_id);
        detailView = (ScrollView) findViewById(R.id.repertoire_detail_view_lay);

        // The adapter starts with no data; parseLeaveMessages passes the comments in later.
        commentAdapter = new CommentGridAdapter(this, null);
        commentList.setAdapter(commentAdapter);

        // Both views start hidden, and commentsVisible must agree with the GONE state set here.
        commentChatLayout.setVisibility(View.GONE);
        detailView.setVisibility(View.GONE);

        bindClickListeners();
    }

    /**
     * 请求剧目详情的数据
     */
    private void requestRepertoire(int start, int pageSize) {
        if (TextUtils.isEmpty("http://203.0.113.10//mobile/repertoire/queryRepertoire.do")) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("repertoireId", repertoireId);
        SessionStringRequest stringRequest = new SessionStringRequest(1, "http://203.0.113.10//mobile/repertoire/queryRepertoire.do", params, null);
        RepertoireDetailResponseListener l = new RepertoireDetailResponseListener(this, stringRequest);
        stringRequest.addHeader("Accept-Encoding", "*");
        stringRequest.setSessionId(app.getUserInfo().getSessionId());
        stringRequest.setListener(l);
        stringRequest.sendIfConnected(this);
    }

    /**
     * 展示剧目信息
     */
    private void showRepertoire(RepertoireInfo rep) {
        if (rep == null) {
            return;
        }
        imageLoader.display(rep.getThumbnail(), thumbnail);
        repertoireName.setText(rep.getName());
        ticketPrice.setText(getString(R.string.repertoire_ticketPrice, rep.getTicketPrice()));
        repertoireType.setText(getString(R.string.repertoire_type, rep.getType()));
        repertoireTime.setText(getString(R.string.repertoire_time, rep.getTime()));
        premiere.setText(getString(R.string.repertoire_premiere, rep.getPremiere()));
        director.setText(getString(R.string.repertoire_director, rep.getDirector()));
        actor.setText(getString(R.string.repertoire_actor, rep.getActor()));
        String dramaContent = rep.getDrama();
        // The formatted template and the drama text go through Html.fromHtml together, so markup
        // in either shows as styled text instead of raw tags.
        drama.setText(Html.fromHtml((getString(R.string.repertoire_drama, dramaContent))));
    }

    /**
     * 解析剧目数据
     */
    void parseRepertoire(String response) {
        try {
            // Only code "0" is acted on. Any other code, or a null code, leaves the views
            // unchanged and shows no message.
            BaseResponse resp = JSON.parseObject(response, BaseResponse.class);
            if (resp.getCode() != null) {
                if (resp.getCode().equals("0")) {
                    // The body is read a second time with org.json to pull "data" out as a string
                    // before mapping it to RepertoireInfo. A missing "data" key throws and is
                    // caught below, so nothing is shown.
                    JSONObject jsonObject = new JSONObject(response);
                    String dataString = jsonObject.getString("data");
                    repertoireInfo = JSON.parseObject(dataString,
                            RepertoireInfo.class);
                    showRepertoire(repertoireInfo);
                    // Comments are requested only after the detail succeeds, because the comment
                    // query needs the id of the parsed repertoire.
                    requestLeaveMessages(repertoireInfo);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 请求剧目详情的评论数据
     *
     * @param repertoire
     *            剧目信息
     */
    private void requestLeaveMessages(RepertoireInfo repertoire) {
        if (TextUtils.isEmpty("http://203.0.113.10//mobile/leaveMsg/queryPageLeaveMsg.do")) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        // Sends the same id and "repertoire" pair that sendComment passes to addLeaveMessage, so a
        // sent comment appears in this query.
        params.put("leaveObject", repertoire.getId());
        params.put("leaveObjectType", "repertoire");
        SessionStringRequest stringRequest = new SessionStringRequest(1, "http://203.0.113.10//mobile/leaveMsg/queryPageLeaveMsg.do", params, null);
        RepertoireCommentDetailResponseListener l = new RepertoireCommentDetailResponseListener(this, stringRequest);
        stringRequest.addHeader("Accept-Encoding", "*");
        stringRequest.setSessionId(app.getUserInfo().getSessionId());
        stringRequest.setListener(l);
        stringRequest.sendIfConnected(this);
    }

    /**
     * 解析剧目评论数据
     */
    void parseLeaveMessages(String response) {
        try {
            BaseResponse resp = JSON.parseObject(response, BaseResponse.class);
            if (resp.getCode() != null) {
                if (resp.getCode().equals("0")) {
                    if (resp.getData() != null) {
                        // data is itself JSON text, and its "resultData" array holds the comments.
                        // When that key is absent, the adapter keeps its old list.
                        JSONObject result = new JSONObject(resp.getData());
                        JSONArray array = result.optJSONArray("resultData");
                        if (array != null) {
                            comments.setItems(JSON.parseArray(array.toString(), CommentInfo.class));
                            commentAdapter.setComments(comments);
                            commentAdapter.notifyDataSetChanged();

                            if (needScrollToComments) {
                                // Posting defers the scroll until the messages already queued on
                                // the UI thread have run, instead of scrolling in the middle of
                                // this parse.
                                detailView.post(new RepertoireDetailScrollToTopRunnable(this));
                                // Cleared here so later reloads, such as the one after a sent
                                // comment, do not scroll again.
                                needScrollToComments = false;
                            }
                        }
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析评论发送后的返回
     *
     * @param response 返回的数据
     */
    final void handleCommentSent(String response) {
        try {
            BaseResponse resp = JSON.parseObject(response, BaseResponse.class);
            if (resp.getCode() != null) {
                if (resp.getCode().equals("0")) {
                    ToastUtil.showToast(this, R.string.send_comment_successful);
                    // A successful post reloads the whole comment list for the same repertoire.
                    // repertoireInfo is set here because sendComment only sends when it is
                    // non-null.
                    requestLeaveMessages(repertoireInfo);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定控件事件
     */
    private void bindClickListeners() {
        buyNowButton.setOnClickListener(new RepertoireDetailNoopClickListener(this));
        commentButton.setOnClickListener(new RepertoireDetailCommentClickListener(this));
        sendButton.setOnClickListener(new RepertoireDetailSendClickListener(this));
        collectionLayout.setOnClickListener(new RepertoireDetailCollectClickListener(this));
        shareLayout.setOnClickListener(new RepertoireDetailWaitingClickListener(this));
    }

    /**
     * 发表评论
     */
    final void sendComment() {
        // Without a username the user is prompted to log in and nothing is posted, even if text
        // was typed.
        if (!app.hasUsername()) {
            LoginUtils.promptLogin(this);
        }

        else if (repertoireInfo != null) {
            // Empty input shows a prompt and sends nothing. The text is not trimmed, so input made
            // only of spaces passes this check.
            if (TextUtils.isEmpty(commentInput.getText())) {
                ToastUtil.showToast(this, R.string.please_input_context);
                return;
            }

            // The server's answer arrives through handler, not as a return value here.
            messageSender.addLeaveMessage(handler, repertoireInfo.getId(), "repertoire", commentInput.getText().toString());
        }
    }

    /**
     * 收藏
     */
    final void collect() {
        if (!app.hasUsername()) {
            LoginUtils.promptLogin(this);
        }

        else if (repertoireInfo != null) {
            // The argument order differs from addLeaveMessage: the type comes first, then the id.
            messageSender.addCollection(handler, "repertoire", repertoireInfo.getId());
        }
    }

    /**
     * 切换评论框展示状态
     */
    final void toggleCommentBox() {
        // Example: the first tap shows the box and sets the flag to true; the second tap hides it
        // and sets the flag to false.
        if (!commentsVisible) {
            commentChatLayout.setVisibility(View.VISIBLE);
        } else {
            commentChatLayout.setVisibility(View.GONE);
        }
        commentsVisible = !commentsVisible;
    }

    private void loadData() {
        requestRepertoire(0, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pleasure_repertoire_detail_lay);
        // Set before loadData so the first comment load that follows the detail triggers the
        // scroll.
        needScrollToComments = true;
        app = (MyApplication) getApplication();
        messageSender = new AccountApi((MyApplication) getApplication(), this);
        imageLoader = MyApplication.getFullScreenImageLoader(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If extras exist but lack the key, the id becomes ""; with no extras at all it stays
            // null, and that value is sent as the query parameter.
            repertoireId = extras.getString("extra_repertoire_id", "");
        }
        comments = new ItemListHolder();
        // initViews must run before loadData, because the parse methods write into the views and
        // the adapter it creates.
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
