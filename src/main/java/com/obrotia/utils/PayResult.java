/*
 * Splits a raw payment result string into its status and result values; any other keys, such as
 * memo, are ignored.
 */
package com.obrotia.utils;

import android.text.TextUtils;

/**
 * 支付宝支付结果，形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		// For null or empty input both getters return null.
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String part : rawResult.split(";")) {
			// resultStatus must be tested first because it also starts with "result" and would
			// otherwise land in the result field.
			if (part.startsWith("resultStatus")) {
				resultStatus = value(part, "resultStatus");
			} else if (part.startsWith("result")) {
				result = value(part, "result");
			}
		}
	}

	private static String value(String part, String key) {
		// Drops the leading "key={" and everything from the last "}", so "resultStatus={9000}"
		// gives "9000".
		String prefix = key + "={";
		return part.substring(prefix.length(), part.lastIndexOf("}"));
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResultInfo() {
		return result;
	}
}
