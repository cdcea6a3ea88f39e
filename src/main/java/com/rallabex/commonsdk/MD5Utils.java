package com.rallabex.commonsdk;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	/** The MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits. */
	public static String getMD5(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			return String.format("%032x", new BigInteger(1, digest.digest(text.getBytes(StandardCharsets.UTF_8))));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The device's id for activation: the MD5 of its Android id, maker and model, stable on a device. */
	public static String getAdviceID(Activity act) {
		String androidId = Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID);
		return getMD5(androidId + Build.MANUFACTURER + Build.MODEL);
	}
}
