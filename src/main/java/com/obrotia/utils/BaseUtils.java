/*
 * Normalizes strings so callers never get null back.
 */
package com.obrotia.utils;

/**
 * 基础工具类
 */
public class BaseUtils {

	/**
	 * 去掉首尾空白，null 视为空串
	 */
	public static String processString(String value) {
		return value == null ? "" : value.trim();
	}
}
