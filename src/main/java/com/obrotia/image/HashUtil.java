/*
 * Hashes a string with MD5 into a short base-36 key used as a file name.
 */
package com.obrotia.image;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
	public static String hashToString(String inputString) {
		byte[] byteArray = md5(inputString.getBytes());
		// The 16 digest bytes are read as a signed number and made non-negative, so the result has
		// at most 25 characters.
		String md5 = new BigInteger(byteArray).abs().toString(36);
		return md5;
	}

	private static byte[] md5(byte[] source) {
		byte[] result = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(source);
			result = md.digest();			
		} catch (NoSuchAlgorithmException e) {			
			e.printStackTrace();
		}		
		return result;
	}
}
