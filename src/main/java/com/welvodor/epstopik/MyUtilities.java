package com.welvodor.epstopik;

import android.content.Context;
import android.content.SharedPreferences;
import android.icu.text.Transliterator;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * App settings (FontType, Show) in one preferences file, the device registration number, and
 * installing a registration code received from the vendor.
 */
public class MyUtilities {

	public String getPreferenceValue(Context context, String key) {
		// The file name is the simple class name, so renaming MyUtilities would lose every stored
		// setting.
		SharedPreferences preferences = context.getSharedPreferences(MyUtilities.class.getSimpleName(),
				Context.MODE_PRIVATE);
		return preferences.getString(key, "");
	}

	public void storePreferenceKeyValue(Context context, String key, String value) {
		SharedPreferences preferences = context.getSharedPreferences(MyUtilities.class.getSimpleName(),
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = preferences.edit();
		ed.putString(key, value);
		// commit writes to disk before it returns.
		ed.commit();
	}

	/**
	 * The method digit and device identifier, without the app code: "5" + ANDROID_ID, which
	 * InsertCode and CheckPaidStatus recompute the same way. "Error" when the device has none, a
	 * value that InsertCode never accepts.
	 */
	public String getRegCode(Context context) {
		try {
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (!TextUtils.isEmpty(androidId)) {
				return "5" + androidId;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "Error";
	}

	/**
	 * Decrypts a code sent by the vendor and installs it through InsertCode's device check.
	 * Returns "Success" only when it was stored, else "Fail".
	 */
	public String PutCodeInTheApp(Context context, String code) {
		try {
			// Decrypt throws for any code not made with this key; the catch below turns that into
			// "Fail".
			String plain = new EncryptDecrypt().Decrypt(code, "ENCRYPTION_KEY_PLACEHOLDER");
			// Only codes for this device's registration number: the other methods read identifiers
			// that many devices share today.
			if (!plain.startsWith(getRegCode(context))) {
				return "Fail";
			}
			return new InsertCode().PutCode(plain, context);
		} catch (Exception e) {
			return "Fail";
		}
	}

	// Zawgyi encoded Myanmar text to standard Unicode (the platform's ICU transform, API 29+).
	public static String zg2uni2(String zawgyi) {
		return Transliterator.getInstance("Zawgyi-my").transliterate(zawgyi);
	}
}
