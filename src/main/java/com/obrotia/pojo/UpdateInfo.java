package com.obrotia.pojo;

import java.io.Serializable;

/**
 * The fields are public, so the setters are not the only writers and any code can change a value
 * directly.
 */
public class UpdateInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Every value, including version and ctime, is a string. Compared as text, "10" sorts before
	 * "9", so parse version numbers before ordering them.
	 */
	public String apkName;
	public String appType;
	public String ctime;
	public String state;
	public String updateType;
	public String updateUrl;
	public String vdesc;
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

	public void setApkName(String paramString) {
		this.apkName = paramString;
	}

	public void setAppType(String paramString) {
		this.appType = paramString;
	}

	public void setCtime(String paramString) {
		this.ctime = paramString;
	}

	public void setState(String paramString) {
		this.state = paramString;
	}

	public void setUpdateType(String paramString) {
		this.updateType = paramString;
	}

	public void setUpdateUrl(String paramString) {
		this.updateUrl = paramString;
	}

	public void setVdesc(String paramString) {
		this.vdesc = paramString;
	}

	public void setVersion(String paramString) {
		this.version = paramString;
	}

	public void setVersionId(String paramString) {
		this.versionId = paramString;
	}
}
