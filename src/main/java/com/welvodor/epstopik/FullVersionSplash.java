/*
 * Checks whether this device holds a full-version licence with a web service and stores the
 * outcome. onCreate builds a device identifier from the first available hardware or system ID,
 * tagged with a digit for its source, appends the app code and starts AsyncTaskRunner. The task
 * encrypts and sends that string. onPostExecute then decrypts the reply, picks a message and
 * writes FULL_VERSION_ACCESS as FULLFINISHED or GRANT. Static fields carry the request and reply
 * between onCreate, the task and the OK button, which re-reads the reply, stores the access value
 * again and opens the main menu.
 */
package com.welvodor.epstopik;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint("NewApi")
public class FullVersionSplash extends Activity 
{
	
	Typeface typeFace;
    Typeface typeFaceWin;
    /**
     * Plain request built in onCreate, replaced by its encrypted form in doInBackground before
     * sending.
     */
    static String SentData="";
    /**
     * Raw service reply, set in onPostExecute and decrypted again when the OK button is pressed.
     */
    static String TempResult="";
    /**
     * The two "-" separated parts of the reply's fourth "|" field; equal parts mean the
     * full-version path.
     */
    static String[] ArrTimeUsed;
    ImageButton myOKButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);       
        setContentView(R.layout.fullversionsplash);
        myOKButton = (ImageButton) findViewById(R.id.myOKButton);
        myOKButton.setOnClickListener(new View.OnClickListener() 
    	{
	        @Override
	        public void onClick(View arg0) 
	        {	 
	            try 
	            {	                	         
	            	EncryptDecrypt EncryptSendData = new EncryptDecrypt();	            	
	                // Decrypts the stored reply and compares the two parts of its fourth "|"
	                // field: equal parts store FULLFINISHED, unequal parts store GRANT. Any
	                // exception, including a reply with too few fields to index, also stores
	                // FULLFINISHED. Every path then opens MenuMainActivity and finishes this
	                // screen.
	                String[] FirstDivide_1 = EncryptSendData.Decrypt(TempResult ,"DECRYPT_KEY_PLACEHOLDER").split("\\|");
	                String[] SecondDivide = FirstDivide_1[3].split("-");
	                if (TextUtils.equals(SecondDivide[0],SecondDivide[1]))
	        		{

                        SharedPreferences SP = getSharedPreferences(FullVersionSplash.class.getSimpleName(),Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = SP.edit();
                        editor.putString("FULL_VERSION_ACCESS", "FULLFINISHED");
                        editor.commit();
                        Intent myIntent = new Intent(FullVersionSplash.this.getBaseContext(), MenuMainActivity.class);
                        startActivity(myIntent);
                        finish();

	        		}
	                else
	                {
                        SharedPreferences SP = getSharedPreferences(FullVersionSplash.class.getSimpleName(),Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = SP.edit();
                        editor.putString("FULL_VERSION_ACCESS", "GRANT");
                        editor.commit();
                        Intent myIntent = new Intent(FullVersionSplash.this.getBaseContext(), MenuMainActivity.class);
                        startActivity(myIntent);
                        finish();
	                }	                
	             	                
				} catch (Exception e) 
	    	    {
                    SharedPreferences SP = getSharedPreferences(FullVersionSplash.class.getSimpleName(),Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = SP.edit();
                    editor.putString("FULL_VERSION_ACCESS", "FULLFINISHED");
                    editor.commit();
                    Intent myIntent = new Intent(FullVersionSplash.this.getBaseContext(), MenuMainActivity.class);
                    startActivity(myIntent);
                    finish();
	    	    }    	   	                		    
	        }
	    });
 	    try 
 	    {
 	        // If the font asset cannot be loaded, typeFace stays null and the message view keeps
 	        // its default typeface.
 	        typeFace =   Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
 	    } catch (Exception e) {
 	        e.printStackTrace();
 	    } 
 	    

 	    TextView TextViewFull = (TextView) findViewById(R.id.message_1);
 		TextViewFull.setTypeface(typeFace);
 	   
 		String serial = null;
 		String mac = null;
 		String imei = null;
 		String blueMac = null;
 		String andrID = null;
 	   
 		// Each identifier is read in its own try, so a missing permission or absent radio leaves
 		// only that value null and the next source is still tried.
 		try 
	    {	   
	        TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	        serial=mngr.getSimSerialNumber();
	   	} 
 		catch (Exception e) 
 		{
 			e.printStackTrace();
 		}
 		try 
	    {	      
		 	WifiManager wifiMan = (WifiManager) getApplicationContext().getSystemService( Context.WIFI_SERVICE );
	 	    WifiInfo wifiInf = wifiMan.getConnectionInfo();
	 	    mac = wifiInf.getMacAddress();
	 	} 
 		catch (Exception e) 
 		{
 	 	    e.printStackTrace();
 	 	}
 	   
 	   try{
 	       TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);           
 	       imei = telephonyManager.getDeviceId();
 	   	 }
 	   	 catch (Exception e) 
 	   	 {
 	   	    e.printStackTrace();
 	   	 } 
 	   		  	    
 	   try
 	   {
 	          blueMac =  BluetoothAdapter.getDefaultAdapter().getAddress();
 	   	 }
 		 catch(Exception e)
 		 {
 	      e.printStackTrace();
 	     }
 	 
 	   
 	   try{
 		   andrID = Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
      	}catch(Exception e){
            e.printStackTrace();
        }
 	   String DeviecIDFromIME = null;
 	   String DeviceID = "Error";   
 		// First non-null source wins, prefixed 1 to 5 in this order: SIM serial, Wi-Fi MAC, IMEI,
 		// Bluetooth address, Android ID. For example, no SIM serial but a Wi-Fi MAC gives "2"
 		// followed by that address. If every source is null, the DeviceID object itself is used.
 		if(serial!=null)
 		{
 			DeviecIDFromIME="1" +serial;     		
 		}
 		else if(mac!=null)
 		{
 			DeviecIDFromIME="2" + mac;     		
 		}
 		else if(imei!=null)
 		{
 			DeviecIDFromIME ="3"+ imei;
 		}
 		else if(blueMac!=null)
 		{
 			DeviecIDFromIME ="4"+ blueMac;
 		}		
 		else if(andrID!=null)
	    {
	        DeviecIDFromIME ="5"+ andrID;
	    }
 		else
 		{
 			DeviecIDFromIME =DeviceID;
 		}
 	
 		// Identity comparison: true only when the fallback branch assigned the DeviceID object
 		// itself, since every built identifier is a new string.
 		if (DeviecIDFromIME == DeviceID)
 		{
 			Toast.makeText(getApplicationContext(), "Error Read Code!", Toast.LENGTH_LONG).show();
 		}
 		else
 		{
 			 // Request format is the identifier, "|", then the general_app_code string; no request
 			 // is sent when no identifier was found.
 			 SentData  = DeviecIDFromIME+"|"+getString(R.string.general_app_code);
 			 
 			 new AsyncTaskRunner().execute();
 		}		       			 		 		
 	    
   }   
    class AsyncTaskRunner extends AsyncTask<String, String, String> 
    {
    
	    private String resp;	   
	    @Override
	    protected String doInBackground(String... params) 
	    {
	    
	    	WebserviceCall WebserviceCallClass = new WebserviceCall();
	    	String EncryptedQuestion=SentData;
     	    // The app_id string and APP_TOKEN text are prepended before encryption; if encryption
     	    // throws, the unencrypted request is sent instead.
     	    try 
    		{
     	    	 	
     	    	 EncryptDecrypt OtoEncrataion = new EncryptDecrypt(); 	    	 	
     	    	 String Secretkey="ENCRYPT_KEY_PLACEHOLDER";
     	    	
	             EncryptedQuestion = OtoEncrataion.Encrypt(getResources().getString(R.string.app_id)+"APP_TOKEN"+EncryptedQuestion,Secretkey);	  //Encrypted

     	   	 } catch (Exception e) {
                e.printStackTrace();
            }
	    	
	    	SentData =  EncryptedQuestion;	
	    	// Blocking service call on the background thread; its return value becomes the result
	    	// passed to onPostExecute.
	    	resp=WebserviceCallClass.getConvertedWeight("ProcessData3",SentData); 
    	    return resp;
  	    }

	    @Override
	    protected void onPostExecute(String result) 
	    {
	    	showDialog(2);
	    	// Kept in the static field so the OK button can decrypt the same reply again later.
	    	TempResult=result;
	    	String TempResult2 =result;
	    	// A literal "Fail" reply shows full_msg_2, hides the detail layout by making it
	    	// invisible with zero height, reveals OK and stores FULLFINISHED.
	    	if(TextUtils.equals(TempResult2, "Fail"))
    		{
    			TextView TextViewFull2 = (TextView) findViewById(R.id.message_1);
   		 		TextViewFull2.setText(getResources().getString (R.string.full_msg_2));
   		 		TextViewFull2.setTypeface(typeFace);
   		 	    LinearLayout linear = (LinearLayout)findViewById(R.id.myshowhidelayout);
   		 	    linear.setVisibility (View.INVISIBLE);
   		 	    linear.getLayoutParams().height = 0;
   		 	    myOKButton.setVisibility(View.VISIBLE);
   		  		myOKButton.setVisibility(View.VISIBLE);

                SharedPreferences SP = getSharedPreferences(FullVersionSplash.class.getSimpleName(),Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = SP.edit();
                editor.putString("FULL_VERSION_ACCESS", "FULLFINISHED");
                editor.commit();
    		}
    		else         		
        	{    
        		try 
                {	                	         
	            	EncryptDecrypt EncryptSendData = new EncryptDecrypt();
	            	TempResult2 = EncryptSendData.Decrypt(TempResult2 ,"DECRYPT_KEY_PLACEHOLDER");
	                // The decrypted reply is read as "|" fields: field 0 must equal app_id, and
	                // field 3 holds two "-" separated values. If field 0 differs, neither the
	                // screen nor the preferences change.
	                String[] FirstDivide = TempResult2.split("\\|");
	                ArrTimeUsed = FirstDivide[3].split("-");
	                if (TextUtils.equals(FirstDivide[0],getResources().getString(R.string.app_id)))//FullVer Access
	        		{
	                	// Equal values show full_msg_1 and store FULLFINISHED. Otherwise the first
	                	// value appears between full_msg_3 and full_msg_4 and GRANT is stored. For
	                	// example, a field 3 of "3-10" shows "( 3 )" and stores GRANT.
	                	if (TextUtils.equals(ArrTimeUsed[0],ArrTimeUsed[1]))//Full
	        		 	{
	                		TextView TextViewFull2 = (TextView) findViewById(R.id.message_1);
	               		 	TextViewFull2.setText(getResources().getString (R.string.full_msg_1));
	               		 	TextViewFull2.setTypeface(typeFace);
	               		 	LinearLayout linear = (LinearLayout)findViewById(R.id.myshowhidelayout);
	               		 	linear.setVisibility (View.INVISIBLE);
	               		 	linear.getLayoutParams().height = 0;
	               		 	myOKButton.setVisibility(View.VISIBLE);
                            SharedPreferences SP = getSharedPreferences(FullVersionSplash.class.getSimpleName(),Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = SP.edit();
                            editor.putString("FULL_VERSION_ACCESS", "FULLFINISHED");
                            editor.commit();

	                 	 }
	                	 else
	                	 {
	                		 LinearLayout linear = (LinearLayout)findViewById(R.id.myshowhidelayout);
	               		 	 linear.setVisibility (View.INVISIBLE);
	               		 	 linear.getLayoutParams().height = 0;
	                		 TextView TextViewFull2 = (TextView) findViewById(R.id.message_1);
	               		 	 TextViewFull2.setText(getResources().getString (R.string.full_msg_3)+" ( "+ArrTimeUsed[0]+" ) "+getResources().getString (R.string.full_msg_4));
	               		 	 TextViewFull2.setTypeface(typeFace);
	               		 	 myOKButton.setVisibility(View.VISIBLE);

                             SharedPreferences SP = getSharedPreferences(FullVersionSplash.class.getSimpleName(),Context.MODE_PRIVATE);
                             SharedPreferences.Editor editor = SP.edit();
                             editor.putString("FULL_VERSION_ACCESS", "GRANT");
                             editor.commit();
	                	 }
	        		}

				} catch (Exception e) 
	    	    {
				   // Any decrypt or parse failure shows full_msg_5 and reveals OK but writes no
				   // preference, leaving the choice to the OK button's own check.
				   TextView TextViewFull2 = (TextView) findViewById(R.id.message_1);
     		 	   TextViewFull2.setText(getResources().getString (R.string.full_msg_5));
     		 	   TextViewFull2.setTypeface(typeFace);
     		 	   LinearLayout linear = (LinearLayout)findViewById(R.id.myshowhidelayout);
     		 	   linear.setVisibility (View.INVISIBLE);
     		 	   linear.getLayoutParams().height = 0;
     		 	   myOKButton.setVisibility(View.VISIBLE);
    	    	}
        	}		
      }

      @Override
      protected void onPreExecute()
      {  
            
    	  // Requests dialog id 1 before the background call starts; onPostExecute later requests
    	  // id 2.
    	  showDialog(1);      
      }
      
    }

}
