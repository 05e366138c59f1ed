/*
 * Shows an order number and amount passed in through the launching Intent, lets the user pick
 * WeChat Pay or Alipay, and starts the chosen payment. onCreate must build the views before
 * reading the Intent, because the Intent values are written straight into those views. Pressing
 * the next button sends the order's out_trade_no to the server with the session id. The parsed
 * reply fills the WeChat or Alipay fields of this activity, which are then used to build the
 * payment request. Payment type, order fields and signatures all live in instance fields, so each
 * step relies on the one before it having filled them.
 */
package com.obrotia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obrotia.config.AlipayConfig;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.AlipayOrder;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.UserOrder;
import com.obrotia.pojo.WechatOrder;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.StatusConstants;
import com.obrotia.views.ToolbarTopFirstView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayOrderActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnFocusChangeListener{
	private Bundle intentBundle = null;
	/**
	 * Set only when the Intent's "type" is "type_activity"; only its order number is read.
	 */
	private UserOrder userOrder = null;
	/**
	 * Filled by handleAlipayResponse and read by startAlipayPay for the server-side signature, so
	 * startAlipayPay must not run before a successful Alipay reply.
	 */
	private AlipayOrder alipayOrder = null;
	private WechatOrder wechatOrder = null;
	private MyApplication app = null;
	private ToolbarTopFirstView toolbar; 
	
	private TextView orderNoView, totalAmountView;
	private LinearLayout wechatLayout, alipayLayout;
	private Button wechatButton, alipayButton, nextButton;
	// 当前选择的支付方式
	private String paymentType = "wechat";

	/**
	 * Alipay merchant and item fields come from the server reply in handleAlipayOrder; outTradeNo
	 * and totalPrice come from the Intent instead.
	 */
	private String partner = null;
	private String sellerId = null;
	private String subject = null;
	private String body = null;
	private String outTradeNo = null;
	private double totalPrice = 0;
	// 数字签名
	String sign = null;
	// 时间戳
	private String timestamp = null;
	
	/**
	 * WeChat request fields: the fixed package value and appId below, plus the values copied from
	 * the server reply in handleWechatOrder.
	 */
	private final String packageValue = "Sign=WXPay";
	private String nonceStr = null;
	private String prepayId = null;
	private String sign2 = null;
	private final String appId = "YOUR_WECHAT_APP_ID";
	private String partnerId = null;
	private String orderNo = null;
	/**
	 * Created and registered in initViews with appId, and later used by sendWechatPayRequest.
	 */
	private IWXAPI api;
	
	Handler mHandler = new PayOrderHandler(this);
	String unusedValue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_order);
		// Must run before readIntentArgs, which writes into orderNoView and totalAmountView.
		initViews();
		readIntentArgs();
	}
	
	private void initViews(){
		toolbar = (ToolbarTopFirstView) findViewById(R.id.ttfv_head);
    	toolbar.getTitleView().setText("支付订单");
    	toolbar.getBackView().setOnClickListener(this);
    	toolbar.getCommitView().setVisibility(View.INVISIBLE);
		
		orderNoView = (TextView) findViewById(R.id.tv_order_no);
		totalAmountView = (TextView) findViewById(R.id.tv_order_total_amount);
		
		wechatLayout = (LinearLayout) findViewById(R.id.layout_wechat);
		wechatLayout.setOnClickListener(this);
		
		wechatButton = (Button) findViewById(R.id.btn_wechat);
		// 设置焦点转移监听
		wechatButton.setOnFocusChangeListener(this);
		// 默认选中微信
		wechatButton.requestFocus();

		alipayLayout = (LinearLayout) findViewById(R.id.layout_alipay);
		alipayLayout.setOnClickListener(this);
		
		
		alipayButton = (Button) findViewById(R.id.btn_alipay);
		// 设置焦点转移监听
		alipayButton.setOnFocusChangeListener(this);
		
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		
		 //注册微信appId
		api = WXAPIFactory.createWXAPI(this, appId);
		// Registers the WeChat API object created just above with the same appId that
		// sendWechatPayRequest later places in every PayReq.
		api.registerApp(appId);
	}
	
	/**
	 * Reads the "bundle" extra and fills the order fields by one of two layouts, chosen by its
	 * "type" string. A missing bundle, a missing or empty type, or an unknown type leaves the
	 * fields null and totalPrice 0.
	 */
	private void readIntentArgs(){
		try {
			app = (MyApplication) getApplication();
			intentBundle = getIntent().getBundleExtra("bundle");
			if(intentBundle != null){
				String arg = intentBundle.getString("type");
				if(arg == null || arg.equals("")){
					return;
				}
				
				// "type_activity" carries a serialized UserOrder under "obj" plus the price under
				// "totalPrice"; nothing is shown when "obj" is null.
				if(arg.equals("type_activity")){
					userOrder = (UserOrder) intentBundle.getSerializable("obj");
					if(userOrder != null){
						showOrder(intentBundle, userOrder);
					}
				}else if(arg.equals("type_adapter")){
					outTradeNo = intentBundle.getString("out_trade_no");
					orderNo = intentBundle.getString("orderNo");
					orderNoView.setText(orderNo);
					totalPrice = intentBundle.getDouble("totalAmount",0.00);
					
					
					// The double is concatenated as is, so 12.5 displays as "￥12.5" and 100 as
					// "￥100.0".
					totalAmountView.setText("￥" + totalPrice);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Takes the order number from the UserOrder object but the trade number and price from the
	 * bundle, defaulting the price to 0.00 when absent.
	 */
	private void showOrder(Bundle bundle, UserOrder order){
		outTradeNo = bundle.getString("out_trade_no");
		orderNo = order.getOrderNo();
		orderNoView.setText(orderNo);
		totalPrice = bundle.getDouble("totalPrice",0.00);
		totalAmountView.setText("￥" + totalPrice);
	}
	
/**
 * 请求微信支付调用的方法
 * */
	private void requestWechatPay() {
		// With no network, a toast is shown and no loading dialog is opened.
		if (!isNetworkAvailable()) {
			Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_LONG).show();
			return;
		}
		// 显示加载框
		this.showLoadingDialog();
		String url = "http://203.0.113.10//order/wechat.do";
		Map<String, String> params = new HashMap<String, String>();
		params.put("out_trade_no", outTradeNo);
		if(TextUtils.isEmpty(url)){
			return;
		}
		// The request carries only out_trade_no and the session id; the server reply is handed to
		// PayOrderWechatListener together with this request.
		SessionStringRequest request = new SessionStringRequest(1, url, params, null);
		PayOrderWechatListener wechatPayOrderInitListener = new PayOrderWechatListener(this, request);
		request.addHeader("Accept-Encoding", "*");
		request.setListener(wechatPayOrderInitListener);
		// Assumes the application already holds a UserInfo; its session id authenticates the call.
		String sessionId = app.getUserInfo().getSessionId();
		request.setSessionId(sessionId);
		request.sendIfConnected(this);
	}
	/**
	 * @fun 请求支付宝支付的方法
	 * */
	private void requestAlipayPay() {
		// Same flow as requestWechatPay, differing only in the endpoint and the listener.
		if (!isNetworkAvailable()) {
			Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_LONG).show();
			return;
		}
		// 显示加载框
		this.showLoadingDialog();
		String url = "http://203.0.113.10//order/alipay.do";
		Map<String, String> params = new HashMap<String, String>();
		params.put("out_trade_no", outTradeNo);
		if(TextUtils.isEmpty(url)){
			return;
		}
		SessionStringRequest request = new SessionStringRequest(1, url, params, null);
		PayOrderAlipayListener alipayPayOrderInitListener = new PayOrderAlipayListener(this, request);
		request.addHeader("Accept-Encoding", "*");
		request.setListener(alipayPayOrderInitListener);
		String sessionId = app.getUserInfo().getSessionId();
		request.setSessionId(sessionId);
		request.sendIfConnected(this);
	}
	/**
	 * 执行微信支付请求
	 * */
	private void sendWechatPayRequest(){
		// Every field except appId and packageValue must first be filled by handleWechatOrder; the
		// signature is the server's, not one computed here.
		PayReq req = new PayReq();
		req.appId = appId;
		req.partnerId = partnerId;
		req.prepayId = prepayId;
		req.packageValue = packageValue;
		req.nonceStr = nonceStr;
		req.timeStamp = timestamp;
		req.sign = sign2;
		api.sendReq(req);
	}
	
	  /**
     * create the order info. 创建订单信息
     *
     */
    public String buildOrderString(String partner, String seller, String subject, String body, String price, String out_trade_no) {
        // Builds key="value" pairs joined by "&" with no encoding of the values. For example,
        // partner p1 and seller s1 start the string as
        // partner="p1"&seller_id="s1"&out_trade_no=..., and the fixed service fields come from
        // AlipayConfig.
        String source = "partner=" + "\"" + partner + "\"";
        source += "&seller_id=" + "\"" + seller + "\"";
        source += "&out_trade_no=" + "\"" + out_trade_no + "\"";
        source += "&subject=" + "\"" + subject + "\"";
        source += "&body=" + "\"" + body + "\"";
        source += "&total_fee=" + "\"" + price + "\"";
        source += "&notify_url=" + "\"" + AlipayConfig.notifyUrl + "\"";
        source += "&service=" + "\"" + AlipayConfig.payMethod + "\"";
        source += "&payment_type=" + "\"" + AlipayConfig.paymentType + "\"";
        source += "&_input_charset=" + "\"" + AlipayConfig.charset + "\"";
        // 未付款交易的超时时间
        source += "&it_b_pay=" + "\"" + AlipayConfig.timeout + "\"";
        source += "&return_url=" + "\"" + AlipayConfig.returnUrl + "\"";

        return source;
    }
	/**
	 * 调用支付宝支付
	 * */
	 public void startAlipayPay() {
	        // Partner and seller come from the server reply; if either is empty a warning dialog
	        // is shown and no payment thread is started.
	        if (TextUtils.isEmpty(partner) ||
	                TextUtils.isEmpty(sellerId)) {
	            new AlertDialog.Builder(this).setTitle("警告").setMessage("需要配置商户信息")
	                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
	                        public void onClick(DialogInterface dialoginterface, int i) {
	                        }
	                    }).show();
	            return;
	        }
	        // The price is sent as String.valueOf(double), so 12.5 becomes "12.5" and 30 becomes
	        // "30.0".
	        String orderInfo = buildOrderString(partner, sellerId, subject, body, String.valueOf(totalPrice), outTradeNo);
	        // 使用服务端返回的签名
	        String signContent = alipayOrder.getSign();
	        System.out.println(signContent);
	        String sign = signContent;
	        try {
	            // The server signature is URL-encoded in UTF-8, so "a+b=" becomes "a%2Bb%3D". If
	            // encoding throws, the raw signature is used.
	            sign = URLEncoder.encode(signContent,"UTF-8");
	        } catch (UnsupportedEncodingException e) {
	            e.printStackTrace();
	        }
	        // 设置订单信息
	        final String orderInfo3 = orderInfo + "&sign=\"" + sign + "\"&" + getSignTypeParam();
	        // 在新线程中执行支付任务
	        Runnable payRunnable = new PayOrderEmptyRunnable(PayOrderActivity.this, orderInfo3);

	        // The complete order string, with sign and sign_type appended, runs on a new thread
	        // instead of the UI thread.
	        Thread payThread = new Thread(payRunnable);
	        payThread.start();
	    }
	
	protected void handleWechatResponse(String wechatJson) {
		try {
			// Expects a BaseResponse whose data field is itself a JSON object string; code "0"
			// means success.
			BaseResponse baseResponse = JSON.parseObject(wechatJson, BaseResponse.class);
			String code = baseResponse.getCode();
			
			if (code != null && code.equals("0")) {
				if (baseResponse.getData() != null) {
					// Round-trips data through org.json and then fastjson, so a data value that is
					// not a JSON object throws and ends in the catch below.
					JSONObject responseDataObject = new JSONObject(baseResponse.getData());
					if (responseDataObject != null) {
						wechatOrder = JSON.parseObject(responseDataObject.toString(), WechatOrder.class);
						if (wechatOrder != null) {
							handleWechatOrder(wechatOrder);
						}
					}
				}
			} else {
				// The two session codes show a login dialog instead of the server message; any
				// other non-zero code shows the server's message as a toast.
				if(code.equals(StatusConstants.CODE_INVALID_SESSION)){
					showErrorDialog(PayOrderActivity.this, StatusConstants.MSG_NOT_LOGGED_IN);
					return;
				}else if(code.equals(StatusConstants.CODE_SESSION_TIMEOUT)){
					showErrorDialog(PayOrderActivity.this, StatusConstants.MSG_LOGIN_TIMEOUT);
					return;
				}
				String errorMessage = baseResponse.getMessage();
				Toast.makeText(PayOrderActivity.this, errorMessage, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void handleAlipayResponse(String alipayJson) {
		try {
			// Mirrors handleWechatResponse, but stores the result in alipayOrder, which
			// startAlipayPay later reads for the signature.
			BaseResponse baseResponse = JSON.parseObject(alipayJson, BaseResponse.class);
			String code = baseResponse.getCode();
			
			if (code != null && code.equals("0")) {
				if (baseResponse.getData() != null) {
					JSONObject responseDataObject = new JSONObject(baseResponse.getData());
					if (responseDataObject != null) {
						alipayOrder = JSON.parseObject(responseDataObject.toString(), AlipayOrder.class);
						if (alipayOrder != null) {
							handleAlipayOrder(alipayOrder);
						}
					}
				}
			} else {
				if(code.equals(StatusConstants.CODE_INVALID_SESSION)){
					showErrorDialog(PayOrderActivity.this, StatusConstants.MSG_NOT_LOGGED_IN);
					return;
				}else if(code.equals(StatusConstants.CODE_SESSION_TIMEOUT)){
					showErrorDialog(PayOrderActivity.this, StatusConstants.MSG_LOGIN_TIMEOUT);
					return;
				}
				String errorMessage = baseResponse.getMessage();
				Toast.makeText(PayOrderActivity.this, errorMessage, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 把支付宝的返回设置到对象中并调支付宝的支付
	 */
	private void handleAlipayOrder(AlipayOrder order){
		// Copies the merchant fields before calling startAlipayPay, which checks partner and
		// sellerId and fails with a dialog if they are empty.
		partner = order.getPartner();
		sellerId = order.getSeller_id();
		subject = order.getSubject();
		body = order.getBody();
		startAlipayPay();
	}
	/**
	 * 保存微信订单的值
	 */
	private void handleWechatOrder(WechatOrder order){
		// All five values must come from the same reply, because sendWechatPayRequest sends them
		// together with sign2 as one signed request.
		nonceStr = order.getNoncestr();
		partnerId = order.getPartnerid();
		prepayId = order.getPrepayid();
		timestamp = order.getTimestamp();
		sign2 = order.getSign();
		// 调起微信支付
		sendWechatPayRequest();
	}
	
	public String getSignTypeParam() {
		// Gives sign_type="<AlipayConfig.signType>", with the value in quotes to match
		// buildOrderString.
		return "sign_type=" + "\"" + AlipayConfig.signType + "\"";
	}
	
	@Override
	public void onClick(View v) {
		if(v == toolbar.getBackView()){
	    	this.finish();
	    } else if(v == nextButton){
			// Dispatches on the payment type most recently set by onFocusChange; any other value
			// does nothing.
			if(paymentType.equals("alipay")){
				// 支付宝
				requestAlipayPay();
			}else if(paymentType.equals("wechat")){
				// 微信
				this.requestWechatPay();
			}
		} else if(v == wechatLayout){
        	// Tapping a row only moves focus; the focus change is what updates paymentType.
        	wechatButton.requestFocus();
        } else if(v == alipayLayout){
        	alipayButton.requestFocus();
        }
	}
	
	@Override
	public void onFocusChange(View v, boolean isLostFocus) {
		// Android passes true when the view gains focus, so the focused button becomes the
		// selected type and turns "choose_on"; the button that loses focus turns "choose_off". The
		// initial requestFocus in initViews takes this path for WeChat.
		if(v == wechatButton){
			if(isLostFocus){
				paymentType = "wechat";
				wechatButton.setBackgroundResource(R.drawable.choose_on);
			}else{
				wechatButton.setBackgroundResource(R.drawable.choose_off);
			}
		}else if(v == alipayButton){
			if(isLostFocus){
				paymentType = "alipay";
				alipayButton.setBackgroundResource(R.drawable.choose_on);
			}else{
				alipayButton.setBackgroundResource(R.drawable.choose_off);
			}
		}
	}
}
