/*
 * Checks a registration code against one built from this device. The code's first character
 * selects an identifier source, and the expected string is that digit, the identifier and the
 * R.string.app_code resource joined together. On an exact match, the encrypted source name and the
 * code are saved to the preferences file named after EnterRegCode before "Success" is returned;
 * every other path returns "Fail".
 */
package com.welvodor.epstopik;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class InsertCode {

	// The expected code is the method digit, a device identifier and the app code.
	protected String PutCode(String c,Context context) {

		String resigter_Type = null;

		try {

			String app_code = context.getString(R.string.app_code);

			String Store_pass = null;
			
			// Only the first character is tested. A leading character outside 1–5 leaves
			// Store_pass null, and TextUtils.equals with one null argument is false, so the result
			// is "Fail".
			if (c.startsWith("1", 0)) {

				try {

					TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

					String IMEI = manager.getSimSerialNumber();

					// A null identifier is joined as the text "null", so the comparison below
					// still runs instead of throwing.
					Store_pass = "1" + IMEI + app_code;

					resigter_Type = "CardSerialNo";

				} catch (Exception e) {

					// A failed lookup leaves Store_pass null, so this path also ends in "Fail".
					e.printStackTrace();

				}

			} else if (c.startsWith("2", 0)) {

				try {

					//  WiFi MAC address
					WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(
							Context.WIFI_SERVICE);

					WifiInfo info = manager.getConnectionInfo();

					String address = info.getMacAddress();

					Store_pass = "2" + address + app_code;

					resigter_Type = "WiFi";

				} catch (Exception e) {

					e.printStackTrace();

				}

			} else if (c.startsWith("3", 0)) {

				try {

					TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

					String IMEI = manager.getDeviceId();

					Store_pass = "3" + IMEI + app_code;

					resigter_Type = "IMEI";

				} catch (Exception e) {

					e.printStackTrace();

				}

			} else if (c.startsWith("4", 0)) {

				try {

					//  Bluetooth MAC address
					BluetoothAdapter manager = BluetoothAdapter.getDefaultAdapter();

					String address = manager.getAddress();

					Store_pass = "4" + address + app_code;

					resigter_Type = "Bluetooth";

				} catch (Exception e) {

					e.printStackTrace();

				}

			} else if (c.startsWith("5", 0)) {

				String android_id;

				try {

					android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

					Store_pass = "5" + android_id + app_code;

					resigter_Type = "AndroidID";

				} catch (Exception e) {

					e.printStackTrace();

				}

			} 

			SharedPreferences preferences = context.getSharedPreferences(EnterRegCode.class.getSimpleName(),
					Context.MODE_PRIVATE);

			// Needs an exact, case-sensitive match of the whole string, digit and app code
			// included.
			if (TextUtils.equals(c, Store_pass)) {

			SharedPreferences.Editor ed = preferences.edit();
			
			String s = new EncryptDecrypt().ANOencrypt(resigter_Type, context);
			
			ed.putString("USED_REG_NAME", s);

			String id = new EncryptDecrypt().ANOencrypt(c, context);
			
			ed.putString("USED_REG_ID", id);

			// commit writes synchronously, so both values are stored before "Success" is returned.
			ed.commit();

			return "Success";

			}else{
				
				String Success = "Fail";

				return Success;

			}

		} catch (Exception e2) {

			// A null c throws at startsWith and lands here, returning "Fail" instead of
			// propagating.
			String Fail = "Fail";

			return Fail;

		}

	}

}
