/*
 * Computes MD5 digests. hashString hashes the string's bytes in the platform default charset and
 * hex-encodes them with AppUtils.bytesToHex.
 */
package com.obrotia.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5工具类
 */
public class Md5Util {
	
	public static String hashString(String data) {  
		return AppUtils.bytesToHex(digest(data.getBytes())) ;  
	}
	
	public static byte[] digest(byte[] b) {
		byte[] digest = null ;
		try {  
	        MessageDigest mdinst = MessageDigest.getInstance("MD5");  
	        
	        mdinst.update(b);  
	        digest = mdinst.digest();  
	    } catch (NoSuchAlgorithmException e) {  
	        e.printStackTrace();  
	    }  
		
		return digest;
	}

}
