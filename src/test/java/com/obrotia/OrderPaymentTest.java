/*
 * Drives the order flow from ConfirmOrderActivity to PayOrderActivity against the backend.
 * logInAsBuyer signs in, chosen builds the intent the choosing screen sends, and ordered confirms
 * two lessons of course 1002 to get the payment intent. The backend stores that order as 5009.
 * WeChat and Alipay are observed through the static WXAPIFactory.sent and registered and
 * PayTask.orders and answer; these outlive a test, so tests clear or restore them.
 */
package com.obrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.obrotia.network.AccountApi;
import com.obrotia.pojo.CoursePageListInfo;
import com.obrotia.pojo.UserOrder;
import com.obrotia.share.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Confirming an order (J5: ConfirmOrderActivity, started by ChooseClassActivity), paying it with WeChat
 * or Alipay (J6), and the WeChat registration hooks (J7). Both payment stand-ins answer unpaid.
 */
public class OrderPaymentTest extends BackendTest {

    @Test
    public void confirmingStoresTheOrderAndOpensItsPayment() {
        logInAsBuyer();
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, chosen("1002", 2))
                .setup().get();
        // The unit line is the course price times the count, ￥200.0 X2, and the total is 200.0 * 2
        // = 400.0.
        assertEquals(Arrays.asList("13800000003", "王老师", "钢琴考级辅导", "示范讲解", "￥200.0/课时X2", "线下一对一",
                "￥400.0"), Arrays.asList(text(confirm, R.id.tv_student), text(confirm, R.id.tv_teacher_name),
                text(confirm, R.id.tv_class_name), text(confirm, R.id.tv_teaching_type),
                text(confirm, R.id.tv_calculate), text(confirm, R.id.tv_way_of_class),
                text(confirm, R.id.tv_total_price_class)));

        confirm.findViewById(R.id.btn_next).performClick();
        // The order is created by an asynchronous request, so the next activity is only peeked at
        // until it has been started.
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The new order gets id 5009 and is stored for the buyer with the chosen course, the count
        // and the total.
        JSONObject stored = backend.find("orders", "userOrderId", "5009");
        assertEquals(Arrays.asList("3", "1002", "02", 2, 400.0), Arrays.asList(stored.getString("userId"),
                stored.getString("courseId"), stored.getString("userOrderStatus"), stored.getIntValue("count"),
                stored.getDoubleValue("totalAmount")));
        Bundle bundle = pay.getBundleExtra("bundle");
        assertEquals("5009", bundle.getString("out_trade_no"));
        // out_trade_no and the serialized UserOrder both point at the stored order, one by id and
        // one by orderNo.
        assertEquals(stored.getString("orderNo"), ((UserOrder) bundle.getSerializable("obj")).getOrderNo());
    }

    @Test
    public void payingWithWechatSendsThePayRequestAndNothingIsPaid() {
        logInAsBuyer();
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, ordered()).setup().get();
        JSONObject order = backend.find("orders", "userOrderId", "5009");
        assertEquals(order.getString("orderNo"), text(pay, R.id.tv_order_no));
        assertEquals("￥400.0", text(pay, R.id.tv_order_total_amount));
        // WeChat is the method already chosen when the screen opens.
        assertEquals(R.drawable.choose_on, background(pay, R.id.btn_wechat));
        // Clearing the sent requests and the toasts leaves only what this click produces to check.
        WXAPIFactory.sent.clear();
        ShadowToast.reset();

        pay.findViewById(R.id.btn_next).performClick();
        await(() -> !WXAPIFactory.sent.isEmpty());
        PayReq req = (PayReq) WXAPIFactory.sent.get(0);
        // The request carries the prepayId the backend stored on the order, and its sign is 32
        // uppercase hex digits.
        assertEquals(Arrays.asList("YOUR_WECHAT_APP_ID", "1900000109", order.getString("prepayId"), "Sign=WXPay"),
                Arrays.asList(req.appId, req.partnerId, req.prepayId, req.packageValue));
        assertTrue(req.sign.matches("[0-9A-F]{32}"));
        assertTrue(WXAPIFactory.registered.contains("YOUR_WECHAT_APP_ID"));
        // No toast at all: sending the request to WeChat reports neither success nor failure.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void payingWithAlipayHandsTheSignedOrderToAlipayAndShowsItUnpaid() {
        logInAsBuyer();
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, ordered()).setup().get();
        // Choosing Alipay swaps the choose_on and choose_off backgrounds of the two buttons.
        pay.findViewById(R.id.layout_alipay).performClick();
        assertEquals(R.drawable.choose_on, background(pay, R.id.btn_alipay));
        assertEquals(R.drawable.choose_off, background(pay, R.id.btn_wechat));
        PayTask.orders.clear();

        pay.findViewById(R.id.btn_next).performClick();
        // With PayTask.answer at its default, the screen reports 支付失败; waiting for that toast also
        // ensures the order string has reached PayTask.orders.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        String sent = PayTask.orders.get(0);
        // The signed order string starts with the order id as out_trade_no, the course name as
        // subject, the name plus 2课时 as body and 400.0 as total_fee.
        assertTrue(sent, sent.startsWith("partner=\"2088101568358171\"&seller_id=\"pay@obrotia.example\"&out_trade_no=\"5009\""
                + "&subject=\"钢琴考级辅导\"&body=\"钢琴考级辅导 2课时\"&total_fee=\"400.0\""));
        // Passing sent as the message shows the whole string if a match fails.
        assertTrue(sent, sent.matches(".*&service=\"mobile.securitypay.pay\".*&sign=\"[0-9a-f]{32}\"&sign_type=\"RSA\""));
    }

    @Test
    public void alipayResultsAndMissingMerchantSettings() {
        logInAsBuyer();
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, ordered()).setup().get();
        pay.findViewById(R.id.layout_alipay).performClick();
        try {
            // resultStatus 9000 maps to 支付成功, and 8000 below maps to 支付结果确认中.
            PayTask.answer = "resultStatus={9000};memo={};result={success=\"true\"}";
            pay.findViewById(R.id.btn_next).performClick();
            await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
            PayTask.answer = "resultStatus={8000};memo={};result={}";
            pay.findViewById(R.id.btn_next).performClick();
            await(() -> "支付结果确认中".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restoring the static answer in finally keeps a failed await from leaving a paid
            // answer to later tests.
            PayTask.answer = PayTask.UNPAID;
        }

        // An empty alipayPartner in the backend's merchant settings makes the next attempt show a
        // warning alert instead of paying.
        backend.store.getJSONObject("merchant").put("alipayPartner", "");
        pay.findViewById(R.id.btn_next).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("需要配置商户信息", shadowOf(dialog).getMessage().toString());
        assertEquals("警告", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void anotherUsersOrderIsNotPaid() {
        logInAsBuyer();
        Intent intent = ordered();
        // Order 5001 isn't this buyer's, so the screen answers 订单不存在 and sends nothing to WeChat.
        intent.getBundleExtra("bundle").putString("out_trade_no", "5001");
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        WXAPIFactory.sent.clear();
        pay.findViewById(R.id.btn_next).performClick();
        await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(WXAPIFactory.sent.isEmpty());
    }

    @Test
    public void weChatRefreshRegistersTheAppAndItsCallbackScreenIsDeclared() throws Exception {
        WXAPIFactory.registered.clear();
        // The WeChat refresh broadcast alone, with no screen open, registers the app id.
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        await(() -> WXAPIFactory.registered.contains("YOUR_WECHAT_APP_ID"));

        // getActivityInfo throws PackageManager.NameNotFoundException if WXEntryActivity isn't
        // declared in the manifest, which fails the test.
        app.getPackageManager().getActivityInfo(new ComponentName(app, WXEntryActivity.class), 0);
        // The callback screen finishes as soon as it is set up.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }

    private void logInAsBuyer() {
        // A one-slot array lets the lambda hand its result back, since a lambda can't assign a
        // local; the await ends once the login answers.
        Object[] done = new Object[1];
        new AccountApi(app, app).login("13800000003", "teach456", data -> done[0] = data);
        await(() -> done[0] != null);
    }

    /** The intent ChooseClassActivity starts ConfirmOrderActivity with, for count lessons of a course. */
    private Intent chosen(String courseId, int count) {
        // A fastjson round trip turns the stored course JSON into the CoursePageListInfo that the
        // screens pass around.
        CoursePageListInfo course = JSON.parseObject(backend.find("courses", "courseId", courseId).toJSONString(),
                CoursePageListInfo.class);
        course.setPublishUserName("王老师"); // as the course pages give it
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", course);
        // For course 1002 at 200.0 and a count of 2 this is 400.0, the total shown on
        // confirmation.
        bundle.putDouble("totalPrice", course.getCoursePrice() * count);
        bundle.putInt("count", count);
        // The user name goes both into the bundle and out as its own extra.
        bundle.putString("userName", app.getUserInfo().getUsername());
        return new Intent(app, ConfirmOrderActivity.class).putExtra("userName", app.getUserInfo().getUsername())
                .putExtra("bundle", bundle);
    }

    /** Confirms two lessons of course 1002 and returns the payment intent it starts. */
    private Intent ordered() {
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, chosen("1002", 2))
                .setup().get();
        confirm.findViewById(R.id.btn_next).performClick();
        // The payment intent appears only once the order request returns, so it is peeked at until
        // then.
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        return shadowOf(confirm).getNextStartedActivity();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int background(android.app.Activity activity, int id) {
        // The resource the background was created from tells the chosen payment button from the
        // other.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
