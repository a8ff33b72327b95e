/*
 * Computes an MD5 digest of text encoded as UTF-8, or of raw bytes, and writes each of the
 * digest's 16 bytes as two hex digits.
 */
package com.Zenbevio.Purchase;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lowercase hex digits.
 */
public class MD5 {
	public static String md5(String text)
	{
		return getMessageDigest(text.getBytes(StandardCharsets.UTF_8));
	}
	
	public static String getMessageDigest(byte[] buffer)
	{
		try {
			StringBuilder hex = new StringBuilder();
			// Masking with 0xFF maps a negative byte such as -1 to 255, so it prints as ff instead
			// of a sign-extended value.
			for (byte b : MessageDigest.getInstance("MD5").digest(buffer))
				hex.append(String.format("%02x", b & 0xFF));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			// If no MD5 provider is available, the caller gets null rather than an exception.
			return null;
		}
	}
}
