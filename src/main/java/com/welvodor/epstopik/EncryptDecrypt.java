package com.welvodor.epstopik;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (GCM) with a key made by SHA-256 from the key string; the text form is Base64 of a random
 * 12-byte IV followed by the cipher text. The ANO methods use a key of this device and app, so
 * what they store can only be read back here.
 */
public class EncryptDecrypt {

	private static final int IV_LENGTH = 12;

	public String Encrypt(String plain, String key) throws Exception {
		byte[] iv = new byte[IV_LENGTH];
		// A fresh random IV on every call, because GCM must never use one IV twice with the same
		// key.
		new SecureRandom().nextBytes(iv);

		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, makeKey(key), new GCMParameterSpec(128, iv));
		// doFinal appends the 128-bit (16-byte) tag, so 5 UTF-8 bytes give 12 + 5 + 16 = 33 bytes,
		// or 44 Base64 characters.
		byte[] encrypted = cipher.doFinal(plain.getBytes("UTF-8"));

		byte[] out = new byte[IV_LENGTH + encrypted.length];
		System.arraycopy(iv, 0, out, 0, IV_LENGTH);
		System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	/**
	 * Throws for text that was not made by Encrypt with the same key.
	 */
	public String Decrypt(String cipherText, String key) throws Exception {
		byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
		// Real output is at least 28 bytes; shorter input that gets past this check still fails
		// the tag check in doFinal.
		if (in.length <= IV_LENGTH) {
			throw new IllegalArgumentException("Too short");
		}

		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, makeKey(key), new GCMParameterSpec(128, in, 0, IV_LENGTH));
		return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), "UTF-8");
	}

	public String ANOencrypt(String plain, Context context) throws Exception {
		return Encrypt(plain, deviceKey(context));
	}

	/**
	 * Returns "" for empty text and for anything it cannot decrypt; never null, never throws, so an
	 * empty or damaged stored value can not compare equal to a missing one.
	 */
	public String ANOdecrypt(String cipherText, Context context) {
		if (TextUtils.isEmpty(cipherText)) {
			return "";
		}
		try {
			String plain = Decrypt(cipherText, deviceKey(context));
			return plain == null ? "" : plain;
		} catch (Exception e) {
			return "";
		}
	}

	// The same for every Context of the app on this device.
	private String deviceKey(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// If ANDROID_ID or the package name changes, values stored earlier decrypt to "".
		return androidId + context.getPackageName();
	}

	private SecretKeySpec makeKey(String key) throws Exception {
		// SHA-256 always gives 32 bytes, so every key string becomes an AES-256 key.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
		return new SecretKeySpec(digest, "AES");
	}
}
