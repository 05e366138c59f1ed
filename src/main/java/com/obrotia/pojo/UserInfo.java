/*
 * Holds a user account record as strings: ids, type, username, password, session id, login and
 * creation times, status fields, signature and head image. The constructor calls clearUserInfo,
 * and callers can call it again to reset identity and session fields in place. Apart from that
 * reset, each accessor only stores or returns its field.
 */
package com.obrotia.pojo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field makes earlier serialized instances fail to read back.
 */
public class UserInfo implements Serializable {
	private String ctime;
	private String isBlack;
	private String lastLoginTime;
	/**
	 * password is kept as the string given; only clearUserInfo sets it back to null.
	 */
	private String password;
	private String realName;
	private String registerStatus;
	
	/**
	 * sessionId is nulled by clearUserInfo, so getSessionId returns null after a reset until
	 * setSessionId runs again.
	 */
	private String sessionId;
	private String signature;
	private String state;
	private String userHeadImageId;
	private String userHeadImageUrl;
	
	private String userId;
	private String userType;
	private String username;

	public UserInfo() {
		this.clearUserInfo();
	}
	
	/**
	 * Nulls eleven of the fourteen fields, while ctime, isBlack and state keep their values, so a
	 * cleared instance still reports them. A new identity field must be added here, or it survives
	 * a reset.
	 */
	public void clearUserInfo(){
		this.realName = null;
		this.userId = null;
		this.userType = null;
		this.username = null;
		this.password = null;
		this.lastLoginTime = null;
		this.sessionId = null;
		this.registerStatus = null;
		this.userHeadImageId = null;
		this.userHeadImageUrl = null;
		this.signature = null;
	}
	

	public String getCtime() {
		return this.ctime;
	}

	public String getIsBlack() {
		return this.isBlack;
	}

	public String getLastLoginTime() {
		return this.lastLoginTime;
	}

	public String getPassword() {
		return this.password;
	}

	public String getRealName() {
		return this.realName;
	}

	public String getRegisterStatus() {
		return this.registerStatus;
	}

	public String getSessionId() {
		return this.sessionId;
	}

	public String getSignature() {
		return this.signature;
	}

	public String getState() {
		return this.state;
	}

	public String getUserHeadImageId() {
		return this.userHeadImageId;
	}

	public String getUserHeadImageUrl() {
		return this.userHeadImageUrl;
	}

	public String getUserId() {
		return this.userId;
	}

	public String getUserType() {
		return this.userType;
	}

	public String getUsername() {
		return this.username;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setIsBlack(String isBlack) {
		this.isBlack = isBlack;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setRegisterStatus(String registerStatus) {
		this.registerStatus = registerStatus;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setUserHeadImageId(String userHeadImageId) {
		this.userHeadImageId = userHeadImageId;
	}

	public void setUserHeadImageUrl(String userHeadImageUrl) {
		this.userHeadImageUrl = userHeadImageUrl;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
