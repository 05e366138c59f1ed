/*
 * A plain holder for the merchant fields and signature of an Alipay order, all Strings with plain
 * accessors.
 */
package com.obrotia.pojo;

/**
 * 支付宝订单的商户信息与签名（order/alipay.do 返回）
 */
public class AlipayOrder {
	private String partner; // 合作者身份ID
	private String seller_id; // 卖家支付宝账号
	private String subject; // 商品名称
	private String body; // 商品详情
	private String sign; // 签名

	public String getPartner() {
		return partner;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	/**
	 * The accessor names keep the underscore of seller_id, matching the field name.
	 */
	public String getSeller_id() {
		return seller_id;
	}

	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	/**
	 * The signature is stored and returned as given; nothing here computes or checks it.
	 */
	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
