/*
 * Decides whether the app counts as paid by rebuilding a device code and comparing it to one
 * stored at registration. getPaidState reads USED_REG_NAME and USED_REG_ID from the preferences
 * file named after EnterRegCode and passes both through ANOdecrypt. The first value picks which
 * device identifier to read, and the second is the code that identifier must reproduce. A
 * FULL_VERSION_ACCESS value of GRANT in the same preferences returns Status_OK whatever the device
 * comparison gives.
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

public class CheckPaidStatus {
	public String getPaidState(Context context) {
		String Status_Not_OK = "Status_Not_OK";
		String Status_OK = "Status_OK";

		String appcode = context.getString(R.string.app_code);
		String paid_state = "";
		
		//Check whether the current device code for the recorded registration method equals the recorded code
		SharedPreferences preferences = context.getSharedPreferences(EnterRegCode.class.getSimpleName(), Context.MODE_PRIVATE);
		String savedUserMethod = preferences.getString("USED_REG_NAME", "");
		
		String Descryptor = new EncryptDecrypt().ANOdecrypt(savedUserMethod, context);
		String userSavedRegCode = "";
		userSavedRegCode = preferences.getString("USED_REG_ID", "");
		
		String descryptedID = new EncryptDecrypt().ANOdecrypt(userSavedRegCode, context);

		// This stays null when the decoded method name matches none of the five branches, or when
		// reading the identifier throws. Otherwise each code is a one-digit method prefix, then
		// the identifier, then the app_code string. For WiFi with identifier M and app code A, it
		// becomes 2MA.
		String methodRegisterNowCode = null;
		if (TextUtils.equals(Descryptor,"CardSerialNo")) {
			try {
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
				String device_id = telephonyManager.getSimSerialNumber(); 
				methodRegisterNowCode = "1"+device_id +appcode;
			} catch (Exception e) {
				e.printStackTrace();
				methodRegisterNowCode = null;
			}
		}
		
		else if (TextUtils.equals(Descryptor,"WiFi")) {
			try {
				WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE); 
				WifiInfo info = manager.getConnectionInfo(); 
				String macWifi = info.getMacAddress();
				methodRegisterNowCode ="2"+macWifi+appcode;
			} catch (Exception e) {
				e.printStackTrace();
				methodRegisterNowCode = null;
			}
		}
		else if (TextUtils.equals(Descryptor,"IMEI")) {
			try {
				TelephonyManager telephonyManager =((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
				String device_id = telephonyManager.getDeviceId();
				methodRegisterNowCode = "3"+device_id +appcode;
			} catch (Exception e) {
				e.printStackTrace();
				methodRegisterNowCode = null;
			}
		}
		else if (TextUtils.equals(Descryptor, "Bluetooth")) {
			try {
				BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				String bt_mac = bluetoothAdapter.getAddress();
				methodRegisterNowCode = "4"+bt_mac +appcode;
			} catch (Exception e) {
				e.printStackTrace();
				methodRegisterNowCode = null;
			}
		}
		else if (TextUtils.equals(Descryptor, "AndroidID")) {
			try {
				String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				methodRegisterNowCode = "5"+androidId +appcode;
			} catch (Exception e) {
				e.printStackTrace();
				methodRegisterNowCode = null;
			}
		}

		// TextUtils.equals counts two nulls as equal, so the result is Status_OK only when both
		// codes are the same text or both are null.
		if (TextUtils.equals(methodRegisterNowCode,descryptedID)) {
			paid_state = Status_OK;
		} else {
			paid_state = Status_Not_OK;
		}
		
		//==================full version check
		String requested_time_string = "";
		String resultFull = "";
		SharedPreferences sharedPreferences = context.getSharedPreferences(EnterRegCode.class.getSimpleName(), Context.MODE_PRIVATE);
        requested_time_string = sharedPreferences.getString("FULL_VERSION_ACCESS", "");
        // The GRANT flag is checked after the device comparison and, when present, replaces its
        // result.
        if (TextUtils.equals(requested_time_string,"GRANT")) {
        	resultFull = "Status_OK";
		} else {
			resultFull = paid_state;
		}
        //======================================
		
		return resultFull;
	}
}
