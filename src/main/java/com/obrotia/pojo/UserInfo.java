package com.obrotia.pojo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so any change to the class shape changes the derived ID and
 * breaks reading stored instances.
 */
public class UserInfo implements Serializable {
	private String ctime;
	private String isBlack;
	private String lastLoginTime;
	/**
	 * Password and session id are ordinary non-transient fields, so Java serialization writes them
	 * out along with everything else.
	 */
	private String password;
	private String realName;
	private String registerStatus;
	
	private String sessionId;
	private String signature;
	private String state;
	private String userHeadImageId;
	private String userHeadImageUrl;
	
	private String userId;
	private String userType;
	private String username;

	/**
	 * A fresh object already has null fields; calling clearUserInfo here keeps construction and
	 * reset on the same path.
	 */
	public UserInfo() {
		this.clearUserInfo();
	}
	
	/**
	 * Nulls every field except ctime, isBlack and state, which keep their values. A caller reusing
	 * an instance for another user must reset those three itself.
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
	public void setCtime(String paramString) {
		this.ctime = paramString;
	}

	public void setIsBlack(String paramString) {
		this.isBlack = paramString;
	}

	public void setLastLoginTime(String paramString) {
		this.lastLoginTime = paramString;
	}

	public void setPassword(String paramString) {
		this.password = paramString;
	}

	public void setRealName(String paramString) {
		this.realName = paramString;
	}

	public void setRegisterStatus(String paramString) {
		this.registerStatus = paramString;
	}

	public void setSessionId(String paramString) {
		this.sessionId = paramString;
	}

	public void setSignature(String paramString) {
		this.signature = paramString;
	}

	public void setState(String paramString) {
		this.state = paramString;
	}

	public void setUserHeadImageId(String paramString) {
		this.userHeadImageId = paramString;
	}

	public void setUserHeadImageUrl(String paramString) {
		this.userHeadImageUrl = paramString;
	}

	public void setUserId(String paramString) {
		this.userId = paramString;
	}

	public void setUserType(String paramString) {
		this.userType = paramString;
	}

	public void setUsername(String paramString) {
		this.username = paramString;
	}
}
