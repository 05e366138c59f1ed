/*
 * Stores the user's fields as strings in the private preferences file "app_settings". saveUserInfo
 * writes all nine keys, turning null into "" and storing the password as hex of its trimmed bytes.
 * getUserInfo reads them back with "" defaults and hex-decodes the password. clearUserInfo
 * overwrites every key with "". getString and readString are identical, as are saveString and
 * writeString; each skips the preferences call when preferences are null or the key is empty.
 */
package com.obrotia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obrotia.pojo.UserInfo;

/**
 * 用户信息存储器
 */
public class UserInfoStore {
	
	/**
	 * Must be non-null, because getPreferences calls it directly.
	 */
	private Context context = null ;

	public UserInfoStore(Context context) {
		super();
		this.context = context ;
		init() ;
	}
	
	private void init() {
		
	}
	
	public SharedPreferences getDefaultPreferences() {
		return getPreferences("app_settings") ;
	}

	/**
	 * A null or empty name gives null. The read helpers then return their default, and the write
	 * helpers return false.
	 */
	public SharedPreferences getPreferences(String preferencesName) {
		SharedPreferences preferences = null ;
		if (!TextUtils.isEmpty(preferencesName)) {
			preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE) ;
		}
		
		return preferences ;
	}
	
	/**
	 * 读取String
	 * @param preferences
	 * @param key
	 * @return
	 */
	public String getString(SharedPreferences preferences,String key,String defValue) {
		// Falls back to defValue when preferences are null, the key is empty, or the key is not
		// stored.
		String value = defValue ;
		if (preferences != null && !TextUtils.isEmpty(key)) {
			value = preferences.getString(key, defValue) ;
		}
		return value ;
	}
	
	/**
	 * 读取String
	 * @param preferences
	 * @param key
	 * @return
	 */
	public String readString(SharedPreferences preferences,String key,String defValue) {
		String value = defValue ;
		if (preferences != null && !TextUtils.isEmpty(key)) {
			value = preferences.getString(key, defValue) ;
		}
		return value ;
	}
	
	
	/**
	 * 保存String
	 * @param preferences
	 * @param key
	 * @param value
	 * @return
	 */
	public boolean saveString(SharedPreferences preferences,String key,String value) {
		// commit writes synchronously and reports success. False also covers null preferences and
		// an empty key.
		boolean r = false ;
		if (preferences != null && !TextUtils.isEmpty(key)) {
			r = preferences.edit().putString(key, value).commit() ;
		}
		return r ;
	}
	
	/**
	 * 写入String
	 * @param preferences
	 * @param key
	 * @param value
	 * @return
	 */
	public boolean writeString(SharedPreferences preferences,String key,String value) {
		boolean r = false ;
		if (preferences != null && !TextUtils.isEmpty(key)) {
			r = preferences.edit().putString(key, value).commit() ;
		}
		return r ;
	}
	
	/**
	 * 清空本地存储的用户信息,返回是否全部写入成功
	 */
	public boolean clearUserInfo() {
		// The non-short-circuit & writes every key even after a failed commit. If the third write
		// fails, r becomes false, but the remaining six keys are still cleared.
		boolean r = true ;
		String realName = "" ;
		String username = "" ;
		String password = "" ;
		String userId = "" ;
		String userType = "" ;
		String sessionId = "" ;
		String registerStatus = "" ;
		String userHeadImageId = "" ;
		String userHeadImageUrl = "" ;
		
		
		SharedPreferences sharedPreferences = getDefaultPreferences() ;
		r = r & writeString(sharedPreferences, "realName", realName) ;
		r = r & writeString(sharedPreferences, "username", username) ;
		r = r & writeString(sharedPreferences, "password", password) ;
		r = r & writeString(sharedPreferences, "userId", userId) ;
		r = r & writeString(sharedPreferences, "userType", userType) ;
		r = r & writeString(sharedPreferences, "sessionId", sessionId) ;
		r = r & writeString(sharedPreferences, "registerStatus", registerStatus) ;
		r = r & writeString(sharedPreferences, "userHeadImageId", userHeadImageId) ;
		r = r & writeString(sharedPreferences, "userHeadImageUrl", userHeadImageUrl) ;
		
		
		return r ;
	}
	
	/**
	 * 保存用户信息
	 * @param userInfo
	 * @return
	 */
	public boolean saveUserInfo(UserInfo userInfo) {
		// A null userInfo writes nothing and returns true.
		boolean r = true ;
		SharedPreferences sharedPreferences = getDefaultPreferences() ;
		if (null != userInfo) {
			
			String userId = "" ;
			String userType = "" ;
			String realName = "" ;
			String username = "" ;
			String password = "" ;
			String sessionId = "" ;
			String registerStatus = "" ;
			String userHeadImageId = "" ;
			String userHeadImageUrl = "" ;
			
			if (null != userInfo.getUserId()) {
				userId = userInfo.getUserId();
			}
			if (null != userInfo.getUserType()) {
				userType = userInfo.getUserType() ;
			}
			if (null != userInfo.getRealName()) {
				realName = userInfo.getRealName() ;
			}
			if (null != userInfo.getUsername()) {
				username = userInfo.getUsername() ;
			}
			//密码保存前先转换编码
			if (null != userInfo.getPassword()) {
				// Leading and trailing spaces are trimmed before encoding, so a password saved as
				// " ab " reads back as "ab".
				password = AppUtils.bytesToHex(userInfo.getPassword().trim().getBytes()) ;
			}
			if (null != userInfo.getSessionId()) {
				sessionId = userInfo.getSessionId() ;
			}
			if (null != userInfo.getRegisterStatus()) {
				registerStatus = userInfo.getRegisterStatus() ;
			}
			if (null != userInfo.getUserHeadImageId()) {
				userHeadImageId = userInfo.getUserHeadImageId() ;
			}
			if (null != userInfo.getUserHeadImageUrl()) {
				userHeadImageUrl = userInfo.getUserHeadImageUrl() ;
			}
			
			// Each key is a separate commit, so a failure partway leaves earlier keys updated and
			// later ones untouched.
			r = r & writeString(sharedPreferences, "userId", userId) ;
			r = r & writeString(sharedPreferences, "userType", userType) ;
			r = r & writeString(sharedPreferences, "realName", realName) ;
			r = r & writeString(sharedPreferences, "username", username) ;
			r = r & writeString(sharedPreferences, "password", password == null ? "" : password) ;
			r = r & writeString(sharedPreferences, "sessionId", sessionId) ;
			r = r & writeString(sharedPreferences, "registerStatus", registerStatus) ;
			r = r & writeString(sharedPreferences, "userHeadImageId", userHeadImageId) ;
			r = r & writeString(sharedPreferences, "userHeadImageUrl", userHeadImageUrl) ;
			
		}
		return r ;
	}
	
	/**
	 * 获取用户信息,未保存的项为空字符串
	 * @return
	 */
	public UserInfo getUserInfo() {
		// Always returns a new UserInfo. Keys never saved come back as "", and the password
		// decodes to "".
		SharedPreferences sharedPreferences = getDefaultPreferences() ;
		String userId = readString(sharedPreferences, "userId", "") ;
		String userType = readString(sharedPreferences, "userType", "") ;
		String realName = readString(sharedPreferences, "realName", "") ;
		String username = readString(sharedPreferences, "username", "") ;
		String password = hexToString(readString(sharedPreferences, "password", "")) ;
		String sessionId = readString(sharedPreferences, "sessionId", "") ;
		String userHeadImageId = readString(sharedPreferences, "userHeadImageId", "") ;
		String userHeadImageUrl = readString(sharedPreferences, "userHeadImageUrl", "") ;
		String registerStatus = readString(sharedPreferences, "registerStatus","") ;
		
		UserInfo userInfo = new UserInfo() ;
		userInfo.setUserId(userId);
		userInfo.setUserType(userType) ;
		userInfo.setRealName(realName);
		userInfo.setUsername(username);
		userInfo.setPassword(password);
		userInfo.setSessionId(sessionId);
		userInfo.setRegisterStatus(registerStatus);
		userInfo.setUserHeadImageId(userHeadImageId);
		userInfo.setUserHeadImageUrl(userHeadImageUrl);
		
		return userInfo ;
	}
	
	/**
	 * 还原保存时转换了编码的密码
	 */
	private String hexToString(String hex) {
		// Each pair of characters is parsed as one base-16 byte. For example, "6162" gives bytes
		// 0x61 and 0x62 and decodes to "ab" in the default charset. An odd trailing character is
		// dropped by the halved length. "ff" parses to 255 and wraps to byte -1. Non-hex
		// characters throw NumberFormatException.
		byte[] bytes = new byte[hex.length() / 2] ;
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16) ;
		}
		return new String(bytes) ;
	}
	
	/**
	 * Reads only the username key, without building a whole UserInfo.
	 */
	public String getUsername() {
		SharedPreferences sharedPreferences = getDefaultPreferences() ;
		return readString(sharedPreferences, "username", "") ;
	}
	
}
