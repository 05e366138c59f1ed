/*
 * Holds the fields of a WeChat pre-pay order as Strings that are passed through unchanged.
 */
package com.obrotia.pojo;

/**
 * 微信支付的预支付订单（order/wechat.do 返回）
 */
public class WechatOrder {
	private String noncestr; // 随机字符串
	private String partnerid; // 商户号
	private String prepayid; // 预支付交易会话ID
	/**
	 * Kept as text and never converted to a number here.
	 */
	private String timestamp; // 时间戳
	/**
	 * Stored as received; nothing in this class computes or checks the signature.
	 */
	private String sign; // 签名

	public String getNoncestr() {
		return noncestr;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
