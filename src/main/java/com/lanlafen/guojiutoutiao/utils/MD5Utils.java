/*
 * Hashes a string with MD5 and returns the digest as lowercase hexadecimal, or an empty string if
 * the platform provides no MD5 implementation.
 */
package com.lanlafen.guojiutoutiao.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	/**
	 * @param inputText
	 * @return 32位md5
	 */
	public static String getMd5Value(String inputText) {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");

			md.update(inputText.getBytes());
			int i;
			StringBuffer buf = new StringBuffer();
			byte[] array = md.digest();
			// Each of the 16 digest bytes becomes two hex digits, giving 32 characters in all. For
			// example, byte -1 becomes 255 and then ff, while byte 5 is below 16, gets a leading
			// zero and becomes 05.
			for (int offset = 0; offset < array.length; offset++) {
				i = array[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			return buf.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
}
