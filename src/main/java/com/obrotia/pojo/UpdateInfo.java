/*
 * Carries one update record entirely as raw strings: an apk name, app type, creation time, state,
 * update type, URL, description, version and version id. Each getter and setter only reads or
 * writes its field, and nothing parses or checks the version or URL.
 */
package com.obrotia.pojo;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
	/**
	 * A fixed serial version keeps serialized instances readable after compatible changes; a new
	 * number rejects older data with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The fields are public, so code can read or write them directly, bypassing the accessors;
	 * both paths reach the same storage.
	 */
	public String apkName;
	public String appType;
	public String ctime;
	public String state;
	public String updateType;
	public String updateUrl;
	public String vdesc;
	/**
	 * version is a string, so String.compareTo orders it by characters; for example "1.10" sorts
	 * before "1.9".
	 */
	public String version;
	public String versionId;

	public String getApkName() {
		return this.apkName;
	}

	public String getAppType() {
		return this.appType;
	}

	public String getCtime() {
		return this.ctime;
	}

	public String getState() {
		return this.state;
	}

	public String getUpdateType() {
		return this.updateType;
	}

	public String getUpdateUrl() {
		return this.updateUrl;
	}

	public String getVdesc() {
		return this.vdesc;
	}

	public String getVersion() {
		return this.version;
	}

	public String getVersionId() {
		return this.versionId;
	}

	public void setApkName(String apkName) {
		this.apkName = apkName;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setUpdateType(String updateType) {
		this.updateType = updateType;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public void setVdesc(String vdesc) {
		this.vdesc = vdesc;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}
}
