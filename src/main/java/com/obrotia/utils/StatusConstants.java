/*
 * Pairs server status codes with the messages shown for them: invalid session and session timeout.
 */
package com.obrotia.utils;

public class StatusConstants {
	public static String CODE_INVALID_SESSION = "1002" ;
	public static String MSG_NOT_LOGGED_IN = "未登录,请登录" ; 
	
	public static String CODE_SESSION_TIMEOUT = "1003" ;
	public static String MSG_LOGIN_TIMEOUT = "登录超时，请重新登录" ; 
}
