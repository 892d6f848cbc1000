/*
 * Checks whether the identifier saved at registration still matches this device, then shows an
 * introductory text chosen by the "Eng_Or_MM" extra. The source name and id are read encrypted
 * from the preferences file named after EnterRegCode and decrypted with EncryptDecrypt. The id is
 * rebuilt from the named hardware or settings source, with a source digit in front and the app
 * code behind, and then compared. AsyncTaskRunner shows dialog 1, calls the Register service and
 * then shows dialog 2, whose Ok opens the uninstall screen for this app.
 */
package com.welvodor.epstopik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

public class Intro_Activity extends AppCompatActivity {
	private TextView textView;
	private static Typeface typeFace;
	/**
	 * Passed unchanged to the Register call by AsyncTaskRunner; it starts as null.
	 */
	String EncryptedWlan = null;

	public static class PlaceholderFragment extends Fragment {
		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_main, container,
					false);
			return rootView;
		}
	}

	ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro_activity);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.small_launcher);

		// Only the exact value "Explanatory Notes" selects dear_customer2; anything else,
		// including null, uses the prefixed dear_customer string.
		String Eng_Or_MM = getIntent().getStringExtra("Eng_Or_MM");
		String temp_app_code = getString(R.string.app_code);
		SharedPreferences setting = getSharedPreferences(
				EnterRegCode.class.getSimpleName(), MODE_PRIVATE);
		// A missing key yields "", which is still passed through ANOdecrypt.
		String REG_NAME = setting.getString("USED_REG_NAME", "");
		EncryptDecrypt enDe = new EncryptDecrypt();
		String REG_NAME_DEC = enDe.ANOdecrypt(REG_NAME, getBaseContext());
		String REG_ID = setting.getString("USED_REG_ID", "");
		String REG_ID_DEC = enDe.ANOdecrypt(REG_ID, getBaseContext());
		// Rebuild the device id from the source used at registration
		String current_card_id = null;
		// The leading digit records the source: CardSerialNo 1, WiFi 2, IMEI 3, Bluetooth 4,
		// AndroidID 5; for example, ANDROID_ID "ab" with app code "K" gives "5abK".
		if (TextUtils.equals(REG_NAME_DEC, "CardSerialNo")) {
			try {
				current_card_id = "1"
						+ ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
								.getSimSerialNumber() + temp_app_code;
			} catch (Exception e) {
				// Each lookup sits in its own try, so a denied permission or missing hardware
				// leaves current_card_id null, as does an unrecognised source name.
				e.printStackTrace();
			}
		} else if (TextUtils.equals(REG_NAME_DEC, "WiFi")) {
			try {
				WifiManager wifiManager = (WifiManager) getApplicationContext()
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wInfo = wifiManager.getConnectionInfo();
				current_card_id = "2" + wInfo.getMacAddress() + temp_app_code;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (TextUtils.equals(REG_NAME_DEC, "IMEI")) {
			try {
				current_card_id = "3"
						+ ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
								.getDeviceId() + temp_app_code;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (TextUtils.equals(REG_NAME_DEC, "Bluetooth")) {
			try {
				current_card_id = "4"
						+ BluetoothAdapter.getDefaultAdapter().getAddress()
						+ temp_app_code;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (TextUtils.equals(REG_NAME_DEC, "AndroidID")) {
			try {
				current_card_id = "5"
						+ Settings.Secure.getString(this.getContentResolver(),
								Settings.Secure.ANDROID_ID) + temp_app_code;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// TextUtils.equals treats two nulls as equal, so a null rebuilt id also matches a null
		// decrypted id.
		if (TextUtils.equals(current_card_id, REG_ID_DEC)) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.height = 0;
		}

		typeFace = MyAudio.ZawGyiFont;
		TextViewEx textView = (TextViewEx) findViewById(R.id.textview_dear_cus);
		if (TextUtils.equals(Eng_Or_MM, "Explanatory Notes")) {
			textView.setText(getResources().getString(R.string.dear_customer2),
					false);
		} else {
			// Resource resolved by name from MyAudio.RenderFontPrefix + "dear_customer"; an
			// unknown name makes getString throw Resources.NotFoundException.
			textView.setText(
					getResources().getString(
							getResources().getIdentifier(
									MyAudio.RenderFontPrefix + "dear_customer",
									"string", getPackageName())), false);

		}
		textView.setTypeface(typeFace);
		textView.setTextSize(18);

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 1:
			dialog = new ProgressDialog(this);
			dialog.setTitle("Submitting");
			dialog.setMessage("Please wait while submitting...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			return dialog;

		case 2:
			return new AlertDialog.Builder(Intro_Activity.this)
			.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// Ask the user to uninstall this app
							Intent deleteIntent = new Intent(Intent.ACTION_DELETE);
							// "package:" plus this app's own package name targets the uninstall
							// screen at this app.
							deleteIntent.setData(Uri.parse("package:"+getApplicationContext().getPackageName()));
							startActivity(deleteIntent);
							
						}

					}).create();
		}
		return null;
	}

	public FileOutputStream getFileStream(String fileName)
			throws FileNotFoundException {
		FileOutputStream fos = openFileOutput(fileName, Context.MODE_PRIVATE);
		return fos;
	}

	public String readFile() {
		String output = "";
		try {
			FileInputStream fileIn = openFileInput("test.txt");

			byte[] byteArray = new byte[fileIn.available()];
			fileIn.read(byteArray);
			output = EncodingUtils.getString(byteArray, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return output;
	}

	public static void initTypeFace(Context context) {
		if (typeFace == null) {
			try {
				typeFace = Typeface.createFromAsset(context.getAssets(),
						"A_TYPE.TTF");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Items with a submenu return false so the framework opens the submenu; every other item is
	 * consumed.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.our_apps) {
			Intent i = new Intent();
			i.setClass(this, AdvertiseActivity.class);
			startActivity(i);
			return true;
		}
		if (itemId == R.id.about) {
			Intent i = new Intent();
			i.setClass(this, AboutUs.class);
			startActivity(i);
			return true;
		}
		if (itemId == R.id.info_link) {
			Intent i = new Intent();
			// Starts a new Intro_Activity without the "Eng_Or_MM" extra, so that screen shows the
			// prefixed dear_customer text.
			i.setClass(this, Intro_Activity.class);
			startActivity(i);
			return true;
		}
		return !item.hasSubMenu();
	}

	/**
	 * Inner, so it can call showDialog and cancel the activity's dialog field, which only dialog
	 * id 1 assigns.
	 */
	class AsyncTaskRunner extends AsyncTask<String, String, String> {
		private String resp;

		@Override
		protected String doInBackground(String... params) {
			resp = new WebserviceCall().getConvertedWeight("Register",
					EncryptedWlan);
			return resp;
		}

		@Override
		protected void onPostExecute(String result) {
			// Dialog 2 is shown whatever the service returned; resp is not inspected here.
			dialog.cancel();
			showDialog(2);
		}

		@Override
		protected void onPreExecute() {
			showDialog(1);
		}
	}
}
