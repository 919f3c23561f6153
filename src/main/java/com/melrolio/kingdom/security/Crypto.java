package com.melrolio.kingdom.security;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.melrolio.kingdom.Kingdom;

/**
 * Encrypts the login file with AES (CBC, random IV written first), keyed by the app's package and
 * device id, so only this app on this device reads it back.
 */
public class Crypto {
	private static final String CIPHER = "AES/CBC/PKCS5Padding";

	private static SecretKeySpec key() throws Exception {
		byte[] seed = (Kingdom.instance.getPackageName() + ":" + Kingdom.deviceId).getBytes("UTF-8");
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed);
		return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
	}

	public static byte[] encrypt(String text) throws Exception {
		byte[] iv = new byte[16];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(CIPHER);
		cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
		byte[] body = cipher.doFinal(text.getBytes("UTF-8"));
		byte[] out = Arrays.copyOf(iv, iv.length + body.length);
		System.arraycopy(body, 0, out, iv.length, body.length);
		return out;
	}

	public static String decrypt(byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance(CIPHER);
		cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(data, 0, 16));
		return new String(cipher.doFinal(data, 16, data.length - 16), "UTF-8");
	}
}
