/*
 * Builds a per-device key by trying identifier sources in a fixed order: SIM serial, Wi-Fi MAC,
 * IMEI, Bluetooth address, then Android ID. The key is the digit 1 to 5 for the source used, then
 * the identifier, then the app_code string resource, and it is returned as "key|mode". A source is
 * skipped only when its call throws; a null identifier is concatenated as the text "null" and
 * still returned. Only when all five calls throw does the method return "Error|Error".
 */
package com.welvodor.epstopik;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class GetSuitableAndroidIDs {
	
	public String getCheckModeAndKey(Context context)
	{
		String key = "";
		boolean ok = false;
		String mode = "";
		String main_code = context.getString(R.string.app_code);
		
		//1- SIM Card serial number
		if(!ok)
		{
			try
			{
				key = "1" + ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber() + main_code;
				mode = "CardSerialNo";
				ok = true;
			}catch(Exception e){
				key = "";
				ok = false;
				e.printStackTrace();}
		}
		// Returning as soon as one source succeeds means later sources are reached only after an
		// exception; the else branches just clear key.
		if(ok)
			return key+"|"+mode;
		else
			key="";

		//2- Mac Address of WiFi
		if(!ok)
		{
			try
			{
				key = "2" + ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress() + main_code;
				mode = "WiFi";
				ok = true;
			}catch(Exception e) {e.printStackTrace();}
		}
		if(ok)
			return key+"|"+mode;
		else
			key="";
		
		
		//3- International Mobile station Equipment Identifier
		if(!ok)
		{
			try
			{									
				key = "3" + ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId() +main_code;
				mode = "IMEI";
				ok = true;
			}catch(Exception e) {e.printStackTrace();}
		}
			
		if(ok)
			return key+"|"+mode;
		else
			key="";
		
		//4- Bluetooth
		if(!ok)
		{
			try
			{
				key = "4" + BluetoothAdapter.getDefaultAdapter().getAddress() + main_code;
				mode = "Bluetooth";
				ok = true;
			}catch(Exception e) {e.printStackTrace();}
		}
		
		if(ok)
			return key+"|"+mode;
		else
			key="";
		
		//5- AndroidID
		if(!ok)
		{
			try
			{
				key = "5" +Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + main_code;
				mode = "AndroidID";
				ok = true;
			}catch(Exception e) {ok = false;
				e.printStackTrace();}
		}
			
		if(ok)
			return key+"|"+mode;
		else
			return "Error|Error";
	}
}
