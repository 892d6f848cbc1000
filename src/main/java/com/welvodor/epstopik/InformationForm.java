/*
 * Shows and drives a three-step unlock flow for the app (register, pay, switch to full version),
 * with a status image and a tick image for each step. onCreate stores the views in static fields
 * and binds the buttons. The payment and full-version buttons send a query through
 * CheckOnlineCodeRunner2, and a hidden check button sends an encrypted code through
 * CheckTextOnlineCodeRunner. Both static tasks redraw the step images through those static fields
 * and write flags to the SharedPreferences file named after EnterRegCode, so onCreate must have
 * run before either task finishes. CallUserLevelStatus reads the same flags to choose which step
 * to show, and it runs on create and again on restart.
 */
package com.welvodor.epstopik;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

public class InformationForm extends AppCompatActivity {

	/**
	 * Progress dialog built by onCreateDialog(1); AsyncTaskRunner cancels it when its request
	 * returns.
	 */
	ProgressDialog dialog;
	/**
	 * Payload that AsyncTaskRunner sends with the Register call; it starts as null.
	 */
	String EncryptedWlan = null;
	/**
	 * Font shared by every static helper and task in this class; onCreate overwrites it with
	 * MyAudio.ZawGyiFont, so initTypeFace only has an effect if it is called while this is still
	 * null.
	 */
	private static Typeface typeFace = null;

	/**
	 * These views are static so the static task classes and helpers can reach them; they always
	 * point at the views of the most recently created instance of this activity.
	 */
	static LinearLayout myLinearLayout, myLinear_btn_check2;
	static ImageButton btn_check2;
	/**
	 * Counts taps on the team text; being static, the count carries over between instances in the
	 * same process.
	 */
	static Integer counterBtn = 0;
	static ImageButton ib_registra, ib_payment, ib_fullversion;
	/**
	 * Spinner shared between the click handlers and the tasks: each click builds a new one, the
	 * task's onPreExecute shows it and its onPostExecute dismisses it.
	 */
	static ProgressDialog mProgressDialog = null;
	
	static ImageView iv_status_1, iv_status_2, iv_status_3, 
					 iv_tick_1, iv_tick_2, iv_tick_3, iv_reg_no;
	static TextView tv_App_Reg_No, tv_App_Price, tv_App_Desc, tv_ebz_team;
	static ArrayList<String> PhonesArr = null;
	static String[] PhonesArr2 = null;
	static TextView dear_cus_tohide;
	

	/**
	 * Holds the most recently started code-status check.
	 */
	static CheckTextOnlineCodeRunner runner22;
	static TextView tv_App_Title_2;
	
	/**
	 * Loads the font from the asset A_TYPE.TTF only while typeFace is null; a failed load prints
	 * the trace and leaves it null, so the next call tries again.
	 */
	public static void initTypeFace(Context context)
	{
		if (typeFace == null)
		{
			try {
				typeFace = Typeface.createFromAsset(context.getAssets(), "A_TYPE.TTF");
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Builds the custom action bar, loads the prefixed strings into the text views, stores every
	 * view the tasks use in the static fields, binds each button, and then calls
	 * CallUserLevelStatus to draw the current step.
	 */
	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_form);
		
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent because the view is handed to the action bar below instead of
		// being added to a layout.
		View mCustomView = mInflater.inflate(R.layout.action_bar_2, null);
		
		// custom action bar title
		ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, 
			ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
		
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title);
		mTitleTextView.setText("Info!"); 
		mTitleTextView.setTextColor(Color.BLACK);
		getSupportActionBar().setCustomView(mCustomView, layout);
		// Turning off the default title keeps the bar from showing both the stock title and the
		// custom one.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		typeFace = MyAudio.ZawGyiFont;

		//setup messages and font
		tv_App_Title_2 = (TextView) findViewById(R.id.tv_App_Title_2);
		tv_App_Price = (TextView) findViewById(R.id.tv_App_Price);							
		tv_App_Desc = (TextView) findViewById(R.id.tv_App_Desc);
		tv_App_Title_2.setTypeface(typeFace);
		tv_App_Price.setTypeface(typeFace);
		tv_App_Desc.setTypeface(typeFace);
		
		// The resource name is built at run time, so the prefix picks a string variant: a prefix
		// "x_" looks up "x_app_name_2". getIdentifier returns 0 for a missing name, and
		// getString(0) then throws Resources.NotFoundException.
		tv_App_Title_2.setText(getResources().getString(getResources().getIdentifier(
				MyAudio.RenderFontPrefix + "app_name_2", "string", getPackageName())));
		tv_App_Price.setText(getResources().getString(getResources().getIdentifier(
				MyAudio.RenderFontPrefix + "app_price", "string", getPackageName())));
		tv_App_Desc.setText(getResources().getString(getResources().getIdentifier(
				MyAudio.RenderFontPrefix + "app_desc", "string", getPackageName())));
		
		dear_cus_tohide = (TextView) findViewById(R.id.textview_dear_cus);
		// Kept invisible until CallUserLevelStatus fills in the right message.
		dear_cus_tohide.setVisibility(View.INVISIBLE);
		
		
		/****************************************
		 *  Set the registration button to open
		 *  the internet registration form
		 ****************************************/
		ib_registra = (ImageButton) findViewById(R.id.ib_registra);	
		ib_payment = (ImageButton) findViewById(R.id.ib_payment);
		ib_fullversion = (ImageButton) findViewById(R.id.ib_fullversion);
		
		ib_registra.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(final View myInnContext) {								
				Intent myIntent = new Intent(myInnContext.getContext(), InternetRegistrationForm.class);
				// The extra tells the registration form which mode to use; RequestPermission opens
				// the same form with "SMS".
				myIntent.putExtra("SMSorInternet", "Internet");
				startActivity(myIntent);
			}
        });	

		/****************** When user already payed money ***************/
		ib_payment.setOnClickListener(new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				
				// The spinner must be assigned before execute, because the task's onPreExecute
				// calls show on this static field. It cannot be cancelled, so it stays up until
				// onPostExecute dismisses it.
				mProgressDialog = new ProgressDialog(v.getContext());
                mProgressDialog.setMessage("Checking Payment ... ");
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setCancelable(false);
                
                SharedPreferences sharedPreferences2 = getSharedPreferences(EnterRegCode.class.getSimpleName(), Context.MODE_PRIVATE);            	
                String storedName2 = sharedPreferences2.getString("FeaturedCode", null);

				String appcode = getApplicationContext().getString(R.string.general_app_code);				
				
				/******************************************************************
				 ****		May check Registration Code in the Database   ****
				 ******************************************************************/
				String CODECLICK = new MyUtilities().getRegCode(v.getContext());
				// Selects the registrar row for this code and app code with the highest R_Sale.
				// The second column comes back as the value after SUCCESS, which the CheckPayment
				// branch tests against "0".
				String query = "SELECT R.R_App_ID, R.R_Sale FROM tbl_registrar R Join " +
								"tbl_apps A On R.R_App_Code = A.App_Code_1 WHERE R.R_App_ID = '" + CODECLICK + "'" +
								" And R.R_App_Code = '" + appcode + "' Order by R.R_Sale DESC Limit 1";
				String methodToRun = "Sell_Return_Code";
				// Value_1 receives the query and Value_2 the remote method name; both are passed
				// on to WebserviceCall2.runQuery.
				CheckOnlineCodeRunner2 runner = new CheckOnlineCodeRunner2(v.getContext(), query, methodToRun);		

				// The argument picks the branch in onPostExecute: "CheckPayment" runs the payment
				// update and any other value runs the full-version branch.
				runner.execute("CheckPayment");
			}
			});
		
		/****************** Change to the full version after payment ***************/
		ib_fullversion.setOnClickListener(new OnClickListener(){
			
			@Override
			public void onClick(View v) {
	
				
				mProgressDialog = new ProgressDialog(v.getContext());
                mProgressDialog.setMessage("Changing to Full Version ... ");
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setCancelable(false);    
                
				SharedPreferences sharedPreferences2 = getSharedPreferences(EnterRegCode.class.getSimpleName(), Context.MODE_PRIVATE);            	
                String storedName2 = sharedPreferences2.getString("FeaturedCode", null);

				String appcode = getApplicationContext().getString(R.string.general_app_code);
				
				/******************************************************************
				 ****		May check Registration Code in the Database   ****
				 ******************************************************************/
				String CODECLICK = new MyUtilities().getRegCode(v.getContext());
				// Only rows with a non-zero sale qualify, and the earliest by sale date wins. It
				// returns App_Code_2, which the full-version branch encrypts and stores.
				String query = "SELECT R.R_App_ID, A.App_Code_2 FROM tbl_registrar R Join " +
						"tbl_apps A On R.R_App_Code = A.App_Code_1 WHERE R.R_App_ID = '" + CODECLICK + "'" +
						" And R.R_App_Code = '" + appcode + "' And R.R_Sale != 0 Order by R.R_Sale_Date Limit 1";
				String methodToRun = "Sell_Return_Code";
				CheckOnlineCodeRunner2 runner = new CheckOnlineCodeRunner2(v.getContext(), query, methodToRun);		

				// "FullVersion" is not "CheckPayment", so onPostExecute takes the code-storing
				// branch.
				runner.execute("FullVersion");
			}
			});
			
		/*********************************************************************
		* Status and tick images of the registration steps
		*********************************************************************/	
		iv_status_1 = (ImageView) findViewById(R.id.iv_status_1);
		iv_status_2 = (ImageView) findViewById(R.id.iv_status_2);
		iv_status_3 = (ImageView) findViewById(R.id.iv_status_3);
		iv_tick_1 = (ImageView) findViewById(R.id.iv_tick_1);
		iv_tick_2 = (ImageView) findViewById(R.id.iv_tick_2);
		iv_tick_3 = (ImageView) findViewById(R.id.iv_tick_3);
		iv_reg_no = (ImageView) findViewById(R.id.iv_reg_no);
		
		ImageButton btn_enter_code = (ImageButton) findViewById(R.id.btn_enter_code);
		myLinearLayout = (LinearLayout) findViewById(R.id.myLinearLayout);
		
		/**********************************************
		 * The payment check button stays hidden until
		 * the team text is tapped several times
		 ***********************************************/
		myLinear_btn_check2 = (LinearLayout) findViewById(R.id.myLinear_btn_check2);
		// Height 0 collapses the check-button row without removing it; the team-text tap handler
		// expands it again.
		myLinear_btn_check2.getLayoutParams().height = 0;
		
		tv_App_Price = (TextView) findViewById(R.id.tv_App_Price);							
		tv_App_Desc = (TextView) findViewById(R.id.tv_App_Desc);
		tv_ebz_team = (TextView) findViewById(R.id.tv_ebz_team);
		tv_App_Reg_No = (TextView) findViewById(R.id.tv_App_Reg_No);
		
		TelephonyManager telephonyManager = ((TelephonyManager) getSystemService( Context.TELEPHONY_SERVICE ));
		
		// Shows the registration code so the user can quote it when paying.
		tv_App_Reg_No.setText(new MyUtilities().getRegCode(this));
		
		/*********************************************************************
		 * When already paid cash, check the RegCode on the Server
		 ********************************************************************/
		
		btn_check2=(ImageButton)findViewById(R.id.btn_check2);	
		btn_check2.setOnClickListener(new OnClickListener(){
			@SuppressWarnings("deprecation")		
			@Override
			public void onClick(final View myInnContext) {							

				mProgressDialog = new ProgressDialog(myInnContext.getContext());
                mProgressDialog.setMessage("Checking your Payment status ... ");
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setCancelable(false);
                
            	SharedPreferences sharedPreferences2 = getSharedPreferences(EnterRegCode.class.getSimpleName(), Context.MODE_PRIVATE);            	
                String storedName2 = sharedPreferences2.getString("FeaturedCode", null);
                
				String appcode = getApplicationContext().getString(R.string.general_app_code);
	    		
				// "0" is only the starting payload; doInBackground replaces it with the encrypted
				// code, and if Encrypt throws, this value is what gets sent.
				runner22 = new CheckTextOnlineCodeRunner(myInnContext.getContext(), "0");

				// The payload is the app code, an underscore and the registration code; app code
				// "K" and registration code "123" give "K_123".
				String CODECLICK = appcode + "_" + new MyUtilities().getRegCode(myInnContext.getContext());
				runner22.execute(CODECLICK);
			}
            
        });		
		
		/*************************************************
		 * Tapping the team text repeatedly shows the
		 * payment check button
		 ************************************************/	
		tv_ebz_team.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {	
				
				// Trace from 0: taps one to three raise the count to 3 with no effect. The fourth
				// tap sees 3, expands the row, resets to 0 and then increments to 1, so three more
				// taps are needed before it fires again.
				if (counterBtn >= 3) {
					LayoutParams params = new LinearLayout.LayoutParams(
					        LayoutParams.MATCH_PARENT,
					        LayoutParams.WRAP_CONTENT
					);
					// New params with WRAP_CONTENT replace the collapsed height set earlier, which
					// shows the row.
					myLinear_btn_check2.setLayoutParams(params);
					counterBtn = 0;
				}
				counterBtn++;
				
			}
			});	
		
		// Must run after every status image, text view and button above has been found, since it
		// writes to all of them.
		CallUserLevelStatus();	
		
        
		/**************************************************************
		 ***	When click on We would like to deliver this app button
		 *	We would open the EnterRegCode Activity 		
		 **************************************************************/
		btn_enter_code.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent i = new Intent(InformationForm.this.getBaseContext(), EnterRegCode.class);
				startActivity(i);	
			}
        });	
		
		/**************************************************************
		 ***	when click on more apps button
		 * 	show the more apps browser
		 **************************************************************/		
		ImageButton button  =  (ImageButton) findViewById(R.id.btn_more_apps);
		button.setOnClickListener(new OnClickListener() {

		    @Override
		    public void onClick(View v) {                  
		    	String url = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";

		    	// startActivity throws ActivityNotFoundException if no app on the device handles
		    	// ACTION_VIEW for this URL.
		    	Intent i = new Intent(Intent.ACTION_VIEW);
		    	i.setData(Uri.parse(url));
		    	startActivity(i);	  
		    }
		    });
		
		ImageButton button_about_us  =  (ImageButton) findViewById(R.id.btn_about_us);
		button_about_us.setOnClickListener(new OnClickListener() {

		    @Override
		    public void onClick(View v) {                
		    	Intent i = new Intent(InformationForm.this.getBaseContext(), AboutUs.class);
				startActivity(i);	
		    }
		    });	
		
		ImageButton btn_contacts  =  (ImageButton) findViewById(R.id.btn_contact);
		
		/*****************************************
		 * When clicking on the contact button,
		 * open a dialog box to select Call 1,
		 * Call 2, SMS 1 or SMS 2
		 ****************************************/	
		
		btn_contacts.setOnClickListener(new OnClickListener() {

		    @Override
		    public void onClick(final View v) {       
		    	// items and secondArray run in parallel: the row at position i shows the label for
		    	// secondArray[i], and the click handler acts on items[i], so changing the order of
		    	// one without the other sends taps to the wrong action.
		    	final CharSequence[] items = {"Call_1","Call_2","SMS_1","SMS_2"};

		    	String[] secondArray = {"1", "2", "3", "4"};

		    	
		    	// The layout id passed here is not used, because MySimpleArrayAdapter2 passes -1
		    	// to its superclass and builds each row itself.
		    	ListAdapter adapter = new MySimpleArrayAdapter2(v.getContext(), 
		    										android.R.layout.simple_list_item_1, 
		    										secondArray);

		    	AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
		      			
		    	TextView tv = new TextView(v.getContext());
		    	tv.setText(getResources().getString(R.string.title_info_4));
		    	tv.setBackgroundColor(Color.DKGRAY);
		    	tv.setPadding(10, 10, 10, 10);
		    	tv.setGravity(Gravity.CENTER);
		    	tv.setTextColor(Color.WHITE);
		    	tv.setTextSize(20);
		        
		    	// The custom TextView replaces the stock dialog title so its colours, padding and
		    	// size can be set.
		    	builder.setCustomTitle(tv);
		    	
		    	builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
		    	    public void onClick(DialogInterface dialog, int item) {
		    	    	 if (TextUtils.equals("Call_1", items[item])) {
		    	    		 // ACTION_DIAL only opens the dialer with the number filled in; it
		    	    		 // places no call and needs no call permission.
		    	    		 Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(
			    	    					"tel:" + "09000000001"));
			    	    		startActivity(callIntent);
		    	    	 }
		    	    	 else if (TextUtils.equals("Call_2", items[item])) {
		    	    		 Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(
			    	    					"tel:" + "09000000002"));
			    	    		startActivity(callIntent);
		    	    	 }
		    	    	 else if (TextUtils.equals("SMS_1", items[item])) {
		    	    		 
		    	    		 // If no app can take the SMS intent, the exception is caught and a
		    	    		 // short toast is shown in place of a crash.
		    	    		 try
		    	    			{
		    	    				Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:" + "09000000001"));
		    	                	// An empty body opens the messaging app with a blank draft
		    	                	// addressed to the number.
		    	                	smsIntent.putExtra("sms_body", "");
		    	    				startActivity(smsIntent);
		    	    			}
		    	    			catch (Exception e) 
		    	    		 	{
		    	    				Toast.makeText(InformationForm.this, "Error!",  
		    	                            Toast.LENGTH_SHORT).show();
		    	    			}
		    	    	 }
		    	    	 else if (TextUtils.equals("SMS_2", items[item])) {
		    	    		 try
		    	    			{
		    	    				Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:" + "09000000002"));
		    	                	smsIntent.putExtra("sms_body", "");
		    	    				startActivity(smsIntent);
		    	    			}
		    	    			catch (Exception e) 
		    	    		 	{
		    	    				Toast.makeText(InformationForm.this, "Error!",  
		    	                            Toast.LENGTH_SHORT).show();
		    	    			}
				    	    }
		    	      }
		    	});
		    	
		    	builder.create().show();  
		    		
		    }
		    });	
	}	
	
	/**
	 * Draws the step images, button states and customer message from stored state. A decrypted
	 * USED_REG_ID that matches this device's expected id means fully unlocked and takes priority.
	 * Otherwise RegDone and then Payment pick step 1, 2 or 3. Called from onCreate and again from
	 * onRestart.
	 */
	public void CallUserLevelStatus() {
		
		// if user not registered yet, show the Pay and Register button		
		SharedPreferences sharedPreferences = getSharedPreferences(
				EnterRegCode.class.getSimpleName(), Context.MODE_PRIVATE);

		// Retrieving data based on key        
		String restoredUsed_Reg_Name = sharedPreferences.getString("USED_REG_NAME", "");        
		String DecreypedUsedRegName = new EncryptDecrypt().ANOdecrypt(restoredUsed_Reg_Name, getBaseContext());
		String restoredUsed_Reg_ID = sharedPreferences.getString("USED_REG_ID", "");        
		// USED_REG_ID is stored encrypted, so it is decrypted before the comparison below.
		String DecreypedUsedRegID = new EncryptDecrypt().ANOdecrypt(restoredUsed_Reg_ID, getBaseContext());
		
		String tempUsedRegID = new MyUtilities().getRegCode(this);
		// The expected id is the registration code followed by the app_code string: "123" and "K"
		// give "123K". This uses R.string.app_code, not general_app_code, which the click handlers
		// use.
		tempUsedRegID += getResources().getString(R.string.app_code);
		
		String restoredRegDone = sharedPreferences.getString("RegDone", null);        
		String restoredPayment = sharedPreferences.getString("Payment", null);
		

		// TextUtils.equals handles null on either side, so a missing or failed value simply counts
		// as no match.
		if (TextUtils.equals(tempUsedRegID, DecreypedUsedRegID))
		{
			iv_status_1.setImageResource(R.drawable.now_blank);
			iv_status_2.setImageResource(R.drawable.now_blank);
			iv_status_3.setImageResource(R.drawable.now);
			
			iv_tick_1.setImageResource(R.drawable.ok);
			iv_tick_2.setImageResource(R.drawable.ok);
			iv_tick_3.setImageResource(R.drawable.ok);
			
			// Once fully unlocked, none of the three flow buttons stays clickable.
			ib_payment.setEnabled(false);
			ib_registra.setEnabled(false);
			ib_fullversion.setEnabled(false);
			
			tv_App_Price = (TextView) findViewById(R.id.tv_App_Price);							
			tv_App_Desc = (TextView) findViewById(R.id.tv_App_Desc);
			tv_ebz_team = (TextView) findViewById(R.id.tv_ebz_team);
			tv_App_Reg_No = (TextView) findViewById(R.id.tv_App_Reg_No);
						
			tv_App_Price.setText("");
			tv_App_Price.setBackgroundResource(R.drawable.thankyou);
			tv_App_Desc.setText("");
			tv_App_Desc.setBackgroundResource(R.drawable.ebzteam);
			
			iv_reg_no.setImageResource(R.drawable.registration_green);
			
			tv_ebz_team.setVisibility(View.INVISIBLE);
			
			// HideLayout collapses the purchase block; the lines that follow set the same
			// dear_customer_22 text and styling again.
			HideLayout(InformationForm.this);
			
			dear_cus_tohide.setText(Html.fromHtml(getResources().getString(getResources().getIdentifier(
					MyAudio.RenderFontPrefix + "dear_customer_22", 
					"string", getPackageName()))));
			dear_cus_tohide.setPadding(0, 30, 0, 50);
			dear_cus_tohide.setVisibility(View.VISIBLE);
			dear_cus_tohide.setTypeface(typeFace);
			dear_cus_tohide.setTextSize(17);
			
		} else {
			// Payment is only checked inside this branch, so Payment "OK" without RegDone "OK"
			// still shows step 1.
			if (TextUtils.equals(restoredRegDone, "OK")) {
				iv_status_2.setImageResource(R.drawable.now);
				iv_status_1.setImageResource(R.drawable.now_blank);
				
				iv_tick_1.setImageResource(R.drawable.ok);
				
				if (TextUtils.equals(restoredPayment, "OK")) {
					iv_status_3.setImageResource(R.drawable.now);
					iv_status_2.setImageResource(R.drawable.now_blank);
					iv_tick_2.setImageResource(R.drawable.ok);		
					
					ib_fullversion.setEnabled(true);				
					// Paid but not yet switched: the payment button is disabled and the
					// full-version button is enabled, making step 3 current.
					ib_payment.setEnabled(false);
				} else {
					iv_status_2.setImageResource(R.drawable.now);
					iv_tick_2.setImageResource(R.drawable.not_ok);	
					
					ib_fullversion.setEnabled(false);	
				}			
			} else {
				// Neither flag is set, so step 1 is current and all three ticks show not_ok.
				iv_status_1.setImageResource(R.drawable.now);
				iv_status_2.setImageResource(R.drawable.now_blank);
				iv_status_3.setImageResource(R.drawable.now_blank);
				
				iv_tick_1.setImageResource(R.drawable.not_ok);
				iv_tick_2.setImageResource(R.drawable.not_ok);
				iv_tick_3.setImageResource(R.drawable.not_ok);
				
				ib_fullversion.setEnabled(false);
			}

			// The not-yet-unlocked paths use dear_customer_2; the unlocked path and HideLayout use
			// dear_customer_22.
			dear_cus_tohide.setText(Html.fromHtml(getResources().getString(getResources().getIdentifier(
					MyAudio.RenderFontPrefix + "dear_customer_2", 
					"string", getPackageName()))));
			
			dear_cus_tohide.setPadding(0, 30, 0, 50);
			dear_cus_tohide.setVisibility(View.VISIBLE);
			dear_cus_tohide.setTypeface(typeFace);
			dear_cus_tohide.setTextSize(17);
		}
	}
	
	/**
	 * Row adapter for the contact dialog. It turns the values "1" to "4" into Call 1, Call 2, SMS
	 * 1 and SMS 2 rows, using prefixed string names and a phone or SMS icon. It is an inner class
	 * so it can call the activity's getResources and getPackageName, and it inflates a new row on
	 * each call without reusing convertView.
	 */
	class MySimpleArrayAdapter2 extends ArrayAdapter<String> {
		  private final Context context;
		  private final String[] values;

		  public MySimpleArrayAdapter2(Context context, int resource, String[] values) {
		    // The resource id is -1 because getView builds every row, so ArrayAdapter never
		    // inflates a layout of its own.
		    super(context, -1, values);
		    this.context = context;
		    this.values = values;
		  }
		  
		  @SuppressLint("ResourceAsColor")
		  @Override
		  public View getView(int position, View convertView, ViewGroup parent) {
		   
		    LayoutInflater inflater = (LayoutInflater) context
		        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    View rowView = inflater.inflate(R.layout.mytesting, parent, false);
		   
		    TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
		    ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView1);
		    
		    // A value outside "1" to "4" matches no branch, and the row keeps whatever text and
		    // image the mytesting layout gives it.
		    if (TextUtils.equals(values[position], "1"))
		    {
		    	textView.setText(getResources().getString(getResources().getIdentifier(
						MyAudio.RenderFontPrefix + "call_1", 
						"string", getPackageName())));
		    	imageView.setImageResource(R.drawable.phonecall);
		    }
		    else if (TextUtils.equals(values[position], "2"))
		    {
		    	textView.setText(getResources().getString(getResources().getIdentifier(
						MyAudio.RenderFontPrefix + "call_2", 
						"string", getPackageName())));
		    	imageView.setImageResource(R.drawable.phonecall);
		    }
		    else if (TextUtils.equals(values[position], "3"))
		    {
		    	textView.setText(getResources().getString(getResources().getIdentifier(
						MyAudio.RenderFontPrefix + "sms_1", 
						"string", getPackageName())));
		    	imageView.setImageResource(R.drawable.sms);
		    }
		    else if (TextUtils.equals(values[position], "4"))
		    {
		    	textView.setText(getResources().getString(getResources().getIdentifier(
						MyAudio.RenderFontPrefix + "sms_2", 
						"string", getPackageName())));
		    	imageView.setImageResource(R.drawable.sms);
		    }
			
		    textView.setTypeface(typeFace);
			textView.setTextSize(16);
		    
		    return rowView;
		  }
	}
	
	/**
	 * Same row-building pattern as MySimpleArrayAdapter2, but it maps "1" to "3" onto the fixed
	 * reg_msg_1 to reg_msg_3 strings with the ok icon, with no font prefix.
	 */
	class MySimpleArrayAdapter extends ArrayAdapter<String> {
		  private final Context context;
		  private final String[] values;

		  public MySimpleArrayAdapter(Context context, int resource, String[] values) {
		    super(context, -1, values);
		    this.context = context;
		    this.values = values;
		  }
		  
		  @SuppressLint("ResourceAsColor")
		  @Override
		  public View getView(int position, View convertView, ViewGroup parent) {
		   
		    LayoutInflater inflater = (LayoutInflater) context
		        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    View rowView = inflater.inflate(R.layout.mytesting, parent, false);
		   
		    TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
		    ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView1);
		    
		    if (TextUtils.equals(values[position], "1"))
		    {
		    	textView.setText(getResources().getString(R.string.reg_msg_1));
		    	imageView.setImageResource(R.drawable.ok);
		    }
		    else if (TextUtils.equals(values[position], "2"))
		    {
		    	textView.setText(getResources().getString(R.string.reg_msg_2));
		    	imageView.setImageResource(R.drawable.ok);
		    }
		    else if (TextUtils.equals(values[position], "3"))
		    {
		    	textView.setText(getResources().getString(R.string.reg_msg_3));
		    	imageView.setImageResource(R.drawable.ok);
		    }
			
		    textView.setTypeface(typeFace);
			textView.setTextSize(16);
		    
		    return rowView;
		  }
	}
	
	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		/**
		 * Fragments need a public no-argument constructor so the framework can rebuild them after
		 * a configuration change.
		 */
		public PlaceholderFragment() {
		}

		/**
		 * Inflates fragment_main with attachToRoot false, because the fragment manager adds the
		 * returned view to the container itself.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_main, container,
					false);
			return rootView;
		}
	}
	
	/**
	 * Background query runner for the payment and full-version buttons. It is static, so it holds
	 * no reference to the activity and updates the screen only through the static view fields.
	 * Value_1 is the SQL text, Value_2 the remote method name, and the first execute argument
	 * selects how the reply is applied.
	 */
	static class CheckOnlineCodeRunner2 extends AsyncTask<String, String, String>{

		Context mycontext;
		String Value_1, paymentCheck = "", Value_2;
		
		public CheckOnlineCodeRunner2(Context context, String Value1, String Value2) {
			
			this.mycontext = context;			
			this.Value_1 = Value1;
			this.Value_2 = Value2;
		}

		@Override 
		protected String doInBackground(String... params) {		
			// Set on the worker thread and read in onPostExecute; AsyncTask guarantees that values
			// set in doInBackground are visible in onPostExecute.
			paymentCheck = params[0];
			
			String result = null;
			try {
				// Any exception leaves result null, which onPostExecute reports with the not_line
				// message.
				result = new WebserviceCall2().runQuery("MyGetData", Value_1, Value_2);
	
			} catch (Exception e) {
				e.printStackTrace();
			}
						
			return result;	
		}

		@Override
		protected void onPostExecute(String result) {									
									
			// Dismissed first so that every outcome below closes the spinner.
			mProgressDialog.dismiss();	
			
			if (result != null) {

			// An exact "Not Found" reply means the code has no matching row.
			if (TextUtils.equals(result, "Not Found"))
			{
				InformationForm.ShowMessageBox2(
						mycontext, 
						mycontext.getResources().getString(mycontext.getResources().getIdentifier(
								MyAudio.RenderFontPrefix + "not_found", 
								"string", 
								mycontext.getPackageName())));
			}
			
			else if ((!result.contains("anyType")) && 
					 (!result.contains("SoapFault")) &&
					 (!result.contains("Exception")))
			{
				// The reply is split on "MYDIV" and its first part on "SUCCESS":
				// "ABCSUCCESS0MYDIVzz" gives array2 = {"ABC", "0"}. The first part must contain
				// SUCCESS followed by the second field, because array2[1] is read in both branches
				// below.
				String[] array = result.split("MYDIV");
				String message = array[0];		
				String[] array2 = message.split("SUCCESS");
				
				/* now to check the levels */		
	    		SharedPreferences sharedPreferences = mycontext.getSharedPreferences(EnterRegCode.class.getSimpleName(), Context.MODE_PRIVATE);  
				
				SharedPreferences.Editor editor = sharedPreferences.edit();
				
				if (TextUtils.equals(paymentCheck, "CheckPayment")) 
				{
		    		// A second field of "0" means registered but not paid, so RegDone is stored
		    		// and step 2 becomes current. Any other value, such as "ABCSUCCESS1500",
		    		// counts as paid and moves the flow to step 3.
		    		if (TextUtils.equals(array2[1], "0"))			    									
		    		{		    							    								    		
		    			// put data in shared preferences
		    			editor.putString("RegDone", "OK");
		    			
		    			iv_tick_1.setImageResource(R.drawable.ok);
						iv_tick_2.setImageResource(R.drawable.not_ok);
						iv_tick_3.setImageResource(R.drawable.not_ok);
						
						iv_status_1.setImageResource(R.drawable.now_blank);
						iv_status_2.setImageResource(R.drawable.now);
						iv_status_3.setImageResource(R.drawable.now_blank);
						
						ib_registra.setEnabled(false);
						ib_payment.setEnabled(true);
						
						InformationForm.ShowMessageBox2(mycontext,
								mycontext.getResources().getString(R.string.found_not_reg));						
		    		}
		    		else										    										    			
		    		{		    										    			   		    						    			
		    			// Only Payment is written in this branch; CallUserLevelStatus reads
		    			// Payment only when RegDone is also "OK".
		    			editor.putString("Payment", "OK");
		    			
		    			ib_registra.setEnabled(false);
		    			ib_payment.setEnabled(false);
		    			ib_fullversion.setEnabled(true);
		    			
		    			iv_tick_1.setImageResource(R.drawable.ok);
						iv_tick_2.setImageResource(R.drawable.ok);
						iv_tick_3.setImageResource(R.drawable.not_ok);
						
						iv_status_1.setImageResource(R.drawable.now_blank);
						iv_status_2.setImageResource(R.drawable.now_blank);
						iv_status_3.setImageResource(R.drawable.now);
						
						InformationForm.ShowMessageBox2(mycontext,
								mycontext.getResources().getString(mycontext.getResources().getIdentifier(
										MyAudio.RenderFontPrefix + "found_paid", 
										"string", 
										mycontext.getPackageName())));
		    		}				
					// commit writes synchronously, so the flags are on disk before a later
					// CallUserLevelStatus reads them.
					editor.commit();				
				}
				else 
				{
				/*************************************************************
				 ********	ENCRYPT THE RETURNED CODES BEFORE STORING	 *********
				 ********	THEM IN THE APP							 *********
				 **************************************************************/
				String encryptedData = "";
				try 
				{
					// Both fields are joined before encryption: "ABC" and "XYZ" become "ABCXYZ",
					// encrypted with a fixed key. If Encrypt throws, encryptedData keeps its
					// initial value and is still handed to PutCodeInTheApp.
					String dataToEncrypt = array2[0].toString() + array2[1].toString();
					encryptedData = new EncryptDecrypt().Encrypt(dataToEncrypt, 
						"ENCRYPTION_KEY_PLACEHOLDER");
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				
				MyUtilities objMyUtils = new MyUtilities();
				// PutCodeInTheApp reports "Success" as its status string; any other status is
				// shown as an invalid code.
				String mystatus = objMyUtils.PutCodeInTheApp(mycontext, encryptedData);
				if (TextUtils.equals("Success", mystatus)) {										
					InformationForm.HideLayout(mycontext);							
					tv_App_Price.setText("");
					tv_App_Price.setBackgroundResource(R.drawable.thankyou);
					tv_App_Desc.setText("");
					tv_App_Desc.setBackgroundResource(R.drawable.ebzteam);
					iv_reg_no.setImageResource(R.drawable.registration_green);						
					tv_ebz_team.setVisibility(View.INVISIBLE);
					
					iv_tick_1.setImageResource(R.drawable.ok);
					iv_tick_2.setImageResource(R.drawable.ok);
					iv_tick_3.setImageResource(R.drawable.ok);
						
					iv_status_1.setImageResource(R.drawable.now_blank);
					iv_status_2.setImageResource(R.drawable.now_blank);
					iv_status_3.setImageResource(R.drawable.now);
					
					ib_fullversion.setEnabled(false);
					ib_registra.setEnabled(false);
					ib_payment.setEnabled(false);
					
					// Both full-version flags are written together in one commit.
					editor.putString("FullVersionJustDone", "OK");
					editor.putString("FullVersion", "OK");
					editor.commit();
					
						InformationForm.ShowMessageBox2(
								mycontext, 
								mycontext.getResources().getString(mycontext.getResources().getIdentifier(
										MyAudio.RenderFontPrefix + "success_msg", 
										"string", 
										mycontext.getPackageName())));
					} else {
						InformationForm.ShowMessageBox2(
								mycontext, "Invalid Code! Or Connection Problem!");      				
	                }
					
				}
			} 
			else 
			{
				// Replies that mention anyType, SoapFault or Exception are treated as a service or
				// connection problem.
				InformationForm.ShowMessageBox2(	
						mycontext, 
						mycontext.getResources().getString(mycontext.getResources().getIdentifier(
								MyAudio.RenderFontPrefix + "not_line", 
								"string", 
								mycontext.getPackageName())));        				
			}
			}
			else 
			{
				// A null result, from a failed call, gets the same no-connection message.
				InformationForm.ShowMessageBox2(	
						mycontext, 
						mycontext.getResources().getString(mycontext.getResources().getIdentifier(
								MyAudio.RenderFontPrefix + "not_line", 
								"string", 
								mycontext.getPackageName())));        				
			}
		}

		/**
		 * Runs on the UI thread before doInBackground, so mProgressDialog must already be set by
		 * the click handler that started this task.
		 */
		protected void onPreExecute() {
			mProgressDialog.show();			
		}			
	}

	/**
	 * Shows Code_to_Send in a dialog between the codeMessage_1 and codeMessage_2 strings. "Code
	 * Copy" puts it on the clipboard and "Others" opens a share chooser. The placeholder message
	 * makes the dialog create its message TextView, which is only found after show and then filled
	 * with the real text and font.
	 */
	public static void ShowMessageBox(
										final Context context,
										final String Code_to_Send)
	{

	    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
	        @SuppressWarnings("deprecation")
			@Override
			public void onClick(DialogInterface dialog, int which) {
	            switch (which){
	            case DialogInterface.BUTTON_POSITIVE:
	            	// CLIPBOARD_SERVICE is the Context constant, reached through this activity's
	            	// class.
	            	ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
	                // The clip label is empty; only the code text is copied.
	                ClipData clip = ClipData.newPlainText("", Code_to_Send);
	        	    clipboard.setPrimaryClip(clip);
	        	    Toast.makeText(context, "Code was copied into clipboard!", Toast.LENGTH_LONG).show();
	                break;

	            case DialogInterface.BUTTON_NEGATIVE:
	            	final Intent myIntent = new Intent();
					myIntent.setAction(Intent.ACTION_SEND);
					myIntent.setType("text/plain");
					myIntent.putExtra(Intent.EXTRA_TEXT, Code_to_Send);
					// Wrapping the intent in a chooser makes the user pick a target app each time.
					context.startActivity(Intent.createChooser(myIntent, "Share"));
	                break;
	            }
	        }

	    };

	    AlertDialog theAlertDialog = new AlertDialog.Builder(context)
	    	.setTitle("Info!!")
	    	.setIcon(R.drawable.main_bullet)
	        .setMessage("Hello world")
	        .setPositiveButton("Code Copy", dialogClickListener)
	        .setNegativeButton("Others", dialogClickListener)
	        .show();

	    TextView messageText = (TextView)theAlertDialog.findViewById(android.R.id.message);
	    messageText.setText(context.getResources().getString(R.string.codeMessage_1) + " " + 
	    		Code_to_Send + " " + context.getResources().getString(R.string.codeMessage_2));
	    messageText.setTextSize(15);
	    messageText.setTypeface(typeFace);
	    theAlertDialog.show();
	}
	
	/**
	 * Shows message in a dialog with one "Ok" button, using the shared font. Like ShowMessageBox,
	 * it sets a placeholder message so the message TextView exists, then replaces the text after
	 * show.
	 */
	public static void ShowMessageBox2(
			final Context context,
			final String message)
	{

	    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
	        @SuppressWarnings("deprecation")
			@Override
			public void onClick(DialogInterface dialog, int which) {
	            // Nothing is done here; the dialog closes by itself when the button is pressed.
	            switch (which){
	            case DialogInterface.BUTTON_POSITIVE:
	            	// do nothing
	                break;
	            }
	        }

	    };

	    AlertDialog theAlertDialog = new AlertDialog.Builder(context)
	    	.setTitle("Info!")
	    	.setIcon(R.drawable.main_bullet)
	        .setMessage("Hello world")
	        .setNegativeButton("Ok", dialogClickListener)
	        .show();

	    TextView messageText = (TextView)theAlertDialog.findViewById(android.R.id.message);
	    messageText.setText(message);
	    messageText.setTextSize(15);
	    messageText.setTypeface(typeFace);
	    theAlertDialog.show();
	}
	
	/**
	 * Collapses the purchase block to height 0 and makes it invisible, then shows the
	 * dear_customer_22 message. It uses the static views from onCreate, so it needs an instance of
	 * this activity to have been created first.
	 */
	public static void HideLayout(Context context) {

		LayoutParams params = new LinearLayout.LayoutParams(
		        LayoutParams.MATCH_PARENT,
		        LayoutParams.WRAP_CONTENT
		);
		params.height = 0;
		myLinearLayout.setVisibility(View.INVISIBLE);
		myLinearLayout.setLayoutParams(params);
		
		dear_cus_tohide.setText(Html.fromHtml(context.getResources().getString(context.getResources().getIdentifier(
				MyAudio.RenderFontPrefix + "dear_customer_22", 
				"string", context.getPackageName()))));
		dear_cus_tohide.setPadding(0, 30, 0, 50);
		dear_cus_tohide.setVisibility(View.VISIBLE);
		dear_cus_tohide.setTypeface(typeFace);
		dear_cus_tohide.setTextSize(17);
	}
	
	/**
	 * Builds the dialogs that showDialog asks for. Id 1 is a cancelable "Submitting" spinner kept
	 * in the dialog field. Id 2 is an alert whose Ok button sends ACTION_DELETE for this package,
	 * which opens the uninstall prompt. Any other id returns null. showDialog caches the result
	 * per id.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		final Dialog result;
		switch(id) {
			case 1:
				dialog = new ProgressDialog(this);
				dialog.setTitle("Submitting");
				dialog.setMessage("Please wait while submitting...");
				dialog.setIndeterminate(true);
				dialog.setCancelable(true);
				result = dialog;
				break;
			case 2:
				result = new AlertDialog.Builder(this)			
				    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int whichButton) {   									        	
							Intent intent = new Intent(Intent.ACTION_DELETE);
							intent.setData(Uri.parse("package:"+   getApplicationContext().getPackageName()));
							startActivity(intent);						   
				        }
				    }).create();
				break;
			default:
				result = null;
		}
		return result;
	}

	/**
	 * Opens fileName in the app's private storage for writing, replacing any earlier contents; the
	 * caller must close the stream.
	 */
	public FileOutputStream getFileStream(String fileName) throws FileNotFoundException {
		return (openFileOutput(fileName , MODE_PRIVATE));
	}

	/**
	 * Reads test.txt from private storage in one go, sizing the buffer from available(), and
	 * decodes it as UTF-8. On any exception the trace is printed and no file content is returned.
	 */
	public String readFile() {
		String strTem = "";
		FileInputStream istr = null;
		try {
			istr = (FileInputStream)this.openFileInput("test.txt");
			byte[] barry;
			barry = new byte[istr.available()];
			istr.read(barry);
			strTem = EncodingUtils.getString(barry, "UTF-8");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return strTem;
	}
	
	/**
	 * Redraws the step images when the user comes back from another screen, so preference changes
	 * made while this activity was stopped are shown.
	 */
	@Override
	protected void onRestart()
	{
		super.onRestart();
		CallUserLevelStatus();
	}
	
	/**
	 * Returns false, so menu item events are not consumed here.
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return false;
    }
	
	/**
	 * Makes sure SEND_SMS is granted before the registration form opens in SMS mode. If it is not
	 * granted it asks for it, and onRequestPermissionsResult opens the form once it is granted. If
	 * it is already granted, the form opens directly unless the rationale check returns true, in
	 * which case it asks again.
	 */
	public void RequestPermission() {
		if (ContextCompat.checkSelfPermission(this,
		        Manifest.permission.SEND_SMS)
		        != PackageManager.PERMISSION_GRANTED) {

		        ActivityCompat.requestPermissions(this,
		                new String[]{Manifest.permission.SEND_SMS},
		                MY_PERMISSIONS_REQUEST_LOCATION);
		}
		else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
		            Manifest.permission.SEND_SMS)) {

		        ActivityCompat.requestPermissions(this,
		                new String[]{Manifest.permission.SEND_SMS},
		                MY_PERMISSIONS_REQUEST_LOCATION);
		}
		else
		{
		Intent myIntent = new Intent(this, InternetRegistrationForm.class);
		myIntent.putExtra("SMSorInternet", "SMS");		
		startActivity(myIntent);
		}
	}
	
	/**
	 * Request code that ties RequestPermission to onRequestPermissionsResult.
	 */
	public static final int MY_PERMISSIONS_REQUEST_LOCATION = 199;
	/**
	 * Handles only request code 199. If the dialog is cancelled the grant arrays are empty, so
	 * that takes the denied branch: a toast is shown and finish closes this activity. On a grant,
	 * the permission is checked again before the SMS-mode form is opened.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
	        String permissions[], int[] grantResults) {
	    switch (requestCode) {
	        case MY_PERMISSIONS_REQUEST_LOCATION: {
	            // If request is cancelled, the result arrays are empty.
	            if (grantResults.length > 0
	                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

	            	// permission was granted
	        		if (ContextCompat.checkSelfPermission(this,
	        		        Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED)
	        		{
	        		Intent myIntent = new Intent(this, InternetRegistrationForm.class);
	        		myIntent.putExtra("SMSorInternet", "SMS");		
	        		startActivity(myIntent);
	        		}
	            } else {

	                // permission denied
	            	Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
	            	finish();
	            }
	            return;
	        }
	    }
	}
	
	/**
	 * Sends an encrypted app-and-registration code to CheckCodeStatus and reads the reply. The
	 * replies "0", "1" and "2" mean an error, not found and not allowed. Replies that mention
	 * anyType, SoapFault, Connection refused or Exception mean no connection. Any other reply is
	 * stored as the unlock code, and the screen is then redrawn as unlocked.
	 */
	public static class CheckTextOnlineCodeRunner extends AsyncTask<String, String, String>{

		Context mycontext = null;
		String returnString = "";
		
		public CheckTextOnlineCodeRunner(Context context, String _freeOrPaid) {
			this.mycontext = context;
			this.returnString = _freeOrPaid;
		}

		@Override 
		protected String doInBackground(String... params) {		

	    	EncryptDecrypt objEncrypt = new EncryptDecrypt();

	    	try {
				// The payload is encrypted with a fixed key before it is sent.
				returnString = objEncrypt.Encrypt(params[0], "ENCRYPTION_KEY_PLACEHOLDER");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Runs the remote CheckCodeStatus method with the encrypted payload; its reply becomes
			// freeOrPaid in onPostExecute.
			return new WebserviceCall().getConvertedWeight(
				"CheckCodeStatus", returnString);
		}

		@Override
		protected void onPostExecute(String freeOrPaid) {									
									
			mProgressDialog.dismiss();	
			
			// The exact status strings are checked before the substring tests, so "0", "1" and "2"
			// never reach the store step.
			if (TextUtils.equals(freeOrPaid, "0"))
			{
				InformationForm.ShowMessageBox2(	
						mycontext, 
						"There Was An Error!");            
			}
			else if (TextUtils.equals(freeOrPaid, "1"))
			{
				InformationForm.ShowMessageBox2(
						mycontext, 
						mycontext.getResources().getString(mycontext.getResources().getIdentifier(
								MyAudio.RenderFontPrefix + "not_found", 
								"string", 
								mycontext.getPackageName())));
			}	
			else if (TextUtils.equals(freeOrPaid, "2")) 
			{
				InformationForm.ShowMessageBox2(
						mycontext, 
						"You are not allowed to access! Sorry!");             		
			}
			else if ((!freeOrPaid.contains("anyType")) && 
					 (!freeOrPaid.contains("SoapFault")) &&
					 (!freeOrPaid.contains("Connection refused")) &&
					 (!freeOrPaid.contains("Exception")))
			{	
				// store the returned code in the app
				MyUtilities objMyUtils = new MyUtilities();
				// The whole reply is stored as it is, unlike CheckOnlineCodeRunner2, which splits
				// and encrypts its reply first.
				String mystatus = objMyUtils.PutCodeInTheApp(mycontext, freeOrPaid);
				if (TextUtils.equals("Success", mystatus)) {										
					InformationForm.HideLayout(mycontext);							
					tv_App_Price.setText("");
					tv_App_Price.setBackgroundResource(R.drawable.thankyou);
					tv_App_Desc.setText("");
					tv_App_Desc.setBackgroundResource(R.drawable.ebzteam);
					iv_reg_no.setImageResource(R.drawable.registration_green);						
					tv_ebz_team.setVisibility(View.INVISIBLE);
					
					InformationForm.ShowMessageBox2(
							mycontext, 
							mycontext.getResources().getString(mycontext.getResources().getIdentifier(
									MyAudio.RenderFontPrefix + "success_msg", 
									"string", 
									mycontext.getPackageName())));						
							
					ib_registra.setEnabled(false);
					ib_payment.setEnabled(false);
					ib_fullversion.setEnabled(false);
					
					iv_tick_1.setImageResource(R.drawable.ok);
					iv_tick_2.setImageResource(R.drawable.ok);
					iv_tick_3.setImageResource(R.drawable.ok);
						
					iv_status_1.setImageResource(R.drawable.now_blank);
					iv_status_2.setImageResource(R.drawable.now_blank);
					iv_status_3.setImageResource(R.drawable.now);
					
					// Collapses the hidden check row again once the code is stored.
					myLinear_btn_check2.getLayoutParams().height = 0;
					
                    SharedPreferences sharedPreferences5 = mycontext.getSharedPreferences(EnterRegCode.class.getSimpleName(), Context.MODE_PRIVATE);    						
            		SharedPreferences.Editor e = sharedPreferences5.edit();
                    // Paste value into shared preferences		                    
            		e.putString("FullVersionJustDone", "OK");	
            		// Only FullVersionJustDone is written here; the full-version branch of
            		// CheckOnlineCodeRunner2 also writes FullVersion.
            		e.commit();

				} else {
					InformationForm.ShowMessageBox2(
							mycontext, 
							"Invalid Code! Or Connection Problem!");     				
                 }
				
			}
			else 
			{
				InformationForm.ShowMessageBox2(	
						mycontext, 
						mycontext.getResources().getString(mycontext.getResources().getIdentifier(
								MyAudio.RenderFontPrefix + "not_line", 
								"string", 
								mycontext.getPackageName())));
			}
		}

		/**
		 * Shows the spinner the check button created just before execute.
		 */
		protected void onPreExecute() {
			mProgressDialog.show();			
		}
	}
	
	/**
	 * Inner task that sends EncryptedWlan to the Register method. It shows dialog 1 while the
	 * request runs, then cancels it and shows dialog 2, whose Ok button starts the uninstall
	 * prompt. The reply is kept in resp but does not change which dialog appears.
	 */
	class AsyncTaskRunner extends AsyncTask<String, String, String>{

		private String resp;

		@Override 
		protected String doInBackground(String... params) {		
			
			resp = new WebserviceCall().getConvertedWeight("Register", EncryptedWlan);
			
			return resp;	
		}

		@Override
		protected void onPostExecute(String result) {	
			
			// dialog is the spinner that onCreateDialog(1) created for the showDialog(1) call in
			// onPreExecute.
			dialog.cancel();
			
			showDialog(2);

		}

		@Override
		protected void onPreExecute() {			
			showDialog(1);
		}

	}
}
