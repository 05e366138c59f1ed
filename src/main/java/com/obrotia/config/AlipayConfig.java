/*
 * Groups the request parameters, result codes and trade status strings used with the mobile
 * payment service. The fields are static but not final, so any code can reassign them at run time,
 * and every reader then sees the new value.
 */
package com.obrotia.config;

/**
 * 定义支付包参数类
 */
public class AlipayConfig {
	
	/**
	 * 设置支付包请求参数
	 */
	public static	String payMethod = "mobile.securitypay.pay" ;//接口名称	 	fix	String
	public static	String charset = "utf-8";//请求使用的字符集	 	fix	String
	public static	String signType = "RSA";//签名类型	 	默认值: RSA	String
	public static	String timeout = "30m";// 该笔订单允许的最晚付款时间
	public static	String notifyUrl = "http://203.0.113.1/order/alipayNotify.do";//支付宝服务器主动通知商家服务器里指定的页面http路径。
	public static	String returnUrl = "http://203.0.113.1/order/alipayReturn.do";//支付宝返回给商家的终端服务器里指定的页面http路径。
	public static	String paymentType = "1";//支付类型
	
	public static	String tempDir = "D://";

	/**
	 * 支付包返回码
	 */
	public static String resultSuccessCode="9000";//订单支付成功
	public static String resultProcessingCode="8000";//正在处理中
	public static String resultErrorCode="4000";//订单支付失败
	public static String resultCancelledCode="6001";//用户中途取消
	public static String resultNetworkErrorCode="6002";//网络连接出错
	
	/**
	 * 交易状态总结
	 */
	public static String tradeSuccess="TRADE_SUCCESS";//交易支付成功
	public static String tradeFinished="TRADE_FINISHED";//交易结束
	public static String waitBuyerPay="WAIT_BUYER_PAY";//等待付款
	public static String tradeClosed="TRADE_CLOSED";//交易关闭
}//AlipayConfig
