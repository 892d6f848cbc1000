/*
 * Collects a name, phone, email and, in one mode, an agent code, checks that the fields are
 * filled, and joins them with a registration code into one pipe-separated string. onCreate stores
 * the "SMSorInternet" extra in ReceivedValue and hides one of two radio groups. onClick reads the
 * same field again to choose the submission path. On the web path, AsyncTaskRunner2 shows managed
 * dialog 1 from onCreateDialog before the call and cancels it afterwards. On success it marks
 * registration done in the preferences file named after EnterRegCode, which Intro_Activity also
 * reads.
 */
package com.welvodor.epstopik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

/**
 * Registration form whose layout depends on the "SMSorInternet" extra. Submitting hands an SMS to
 * the messaging app in "SMS" mode, else sends the registration to the web service.
 */
public class InternetRegistrationForm extends AppCompatActivity implements
		
		View.OnClickListener {
	/**
	 * Submit button; the activity itself is its click listener, so onClick below handles only this
	 * button.
	 */
	ImageButton tempB = null;
	/**
	 * radio3 is read again in onClick: when it is checked, the agent code becomes a required
	 * field.
	 */
	RadioButton radio0, radio1, radio2, radio3;

	private TextView textView;
	/**
	 * Static, so it is shared by every instance; onCreate overwrites it with MyAudio.ZawGyiFont,
	 * and initTypeFace loads the asset only while it is still null.
	 */
	private static Typeface typeFace;
	static ProgressDialog mProgressDialog;
	/**
	 * Only the exact string "SMS" selects the SMS path; null or any other value selects the
	 * web-service path.
	 */
	String ReceivedValue = null;

	/**
	 * Inflates fragment_main with attachToRoot false, leaving the attaching to the fragment
	 * manager.
	 */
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

	/**
	 * Assigned only when onCreateDialog builds id 1, so onPostExecute can cancel it only because
	 * onPreExecute calls showDialog(1) first.
	 */
	ProgressDialog dialog;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registeration_form);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; its layout params are supplied separately through
		// setCustomView.
		View v = inflater.inflate(R.layout.action_bar_2, null);
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
		TextView textViewTitle = ((TextView) v.findViewById(R.id.title));
		textViewTitle.setText("Device Registration");
		textViewTitle.setTextColor(Color.BLACK);
		getSupportActionBar().setCustomView(v, params);
		this.getSupportActionBar().setDisplayShowTitleEnabled(false);
		this.getSupportActionBar().setDisplayShowCustomEnabled(true);
		ReceivedValue = getIntent().getStringExtra("SMSorInternet");
		tempB = (ImageButton) findViewById(R.id.button1);
		tempB.setOnClickListener(this);
		radio0 = (RadioButton) findViewById(R.id.radio0);
		radio1 = (RadioButton) findViewById(R.id.radio1);
		radio2 = (RadioButton) findViewById(R.id.radio2);
		radio3 = (RadioButton) findViewById(R.id.radio3);
		// INVISIBLE alone would still reserve space, so each hidden view also gets height 0 to
		// collapse it; both branches start with the agent-code row collapsed.
		if (TextUtils.equals(ReceivedValue, "SMS")) {
			tempB.setImageResource(R.drawable.reg_via_sms);
			RadioGroup rg2 = (RadioGroup) findViewById(R.id.radioGroup2);
			rg2.setVisibility(View.INVISIBLE);
			rg2.getLayoutParams().height = 0;

			LinearLayout lly = (LinearLayout) findViewById(R.id.agent_code_linerlayout);
			lly.setVisibility(View.INVISIBLE);
			lly.getLayoutParams().height = 0;
		} else {
			// Web mode hides radioGroup1 instead and keeps radioGroup2, whose radio2 and radio3
			// toggle the agent-code row below.
			tempB.setImageResource(R.drawable.reg_via_sms);
			RadioGroup rg1 = (RadioGroup) findViewById(R.id.radioGroup1);
			rg1.setVisibility(View.INVISIBLE);
			rg1.getLayoutParams().height = 0;

			LinearLayout lly = (LinearLayout) findViewById(R.id.agent_code_linerlayout);
			lly.setVisibility(View.INVISIBLE);
			lly.getLayoutParams().height = 0;

			RadioButton r2 = (RadioButton) findViewById(R.id.radio2);
			RadioButton r3 = (RadioButton) findViewById(R.id.radio3);
			// Agent code field is shown only when radio3 is selected
			r2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Replaces the row's params with fresh ones of height 0 so it collapses again
					// after radio3 expanded it.
					LinearLayout lly = (LinearLayout) findViewById(R.id.agent_code_linerlayout);
					lly.setVisibility(View.INVISIBLE);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.height = 0;
					lly.setLayoutParams(params);
					lly.getLayoutParams();
				}
			});
			r3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LinearLayout lly = (LinearLayout) findViewById(R.id.agent_code_linerlayout);
					// Restores visibility and WRAP_CONTENT params, undoing the height 0 set in
					// onCreate.
					lly.setVisibility(View.VISIBLE);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					lly.setLayoutParams(params);
					lly.getLayoutParams();
				}
			});
		}

		typeFace = MyAudio.ZawGyiFont;
		TextView textView = (TextView) findViewById(R.id.myTextView);
		
		textView.setTextSize(15);
		textView.setTypeface(typeFace);
		// Resource looked up by name: a prefix "p_" would give "p_reg_message"; if no such string
		// exists, getIdentifier returns 0 and getString throws Resources.NotFoundException.
		textView.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix+"reg_message", "string", getPackageName())));
	}

	/**
	 * Legacy managed-dialog hook: id 1 is the progress dialog, id 2 an alert whose Ok finishes the
	 * activity, and any other id returns null.
	 */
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
			return new AlertDialog.Builder(InternetRegistrationForm.this)
			.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							InternetRegistrationForm.this.finish();
						}

					}).create();
		}
		return null;
	}

	/**
	 * MODE_PRIVATE without append truncates an existing file; the caller owns the stream and must
	 * close it.
	 */
	public FileOutputStream getFileStream(String fileName)
			throws FileNotFoundException {
		FileOutputStream fos = openFileOutput(fileName, Context.MODE_PRIVATE);
		return fos;
	}

	/**
	 * Reads test.txt into one buffer sized by available(); any exception, such as a missing file,
	 * leaves the result as the empty string.
	 */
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

	/**
	 * Holds "Error" until a valid submission replaces it with the code from getRegCode.
	 */
	String Code_to_Send="Error";
	@Override
	public void onClick(final View v) {
		EditText ed_name = (EditText) findViewById(R.id.editText_name);
		EditText ed_email = (EditText) findViewById(R.id.editText_email);
		String ed_phone_no = ((EditText) findViewById(R.id.editText_phone))
				.getText().toString();
		String ed_agent_code = ((EditText) findViewById(R.id.editText_agentCode))
				.getText().toString();

		String name = ed_name.getText().toString();
		String email = ed_email.getText().toString();
		String phone = ed_phone_no.toString();
		String agentCode = ed_agent_code.toString();

		// Every check runs rather than stopping at the first failure, so each empty field raises
		// its own toast.
		boolean ready = true;
		if (name.equals("")) {
			ready = false;
			Toast.makeText(this, "Enter Name!", Toast.LENGTH_SHORT).show();
		}
		if (phone.equals("")) {
			ready = false;
			Toast.makeText(this, "Enter Phone Number!", Toast.LENGTH_SHORT)
					.show();
		}
		if (email.equals("")) {
			ready = false;
			Toast.makeText(this, "Enter Email Address!", Toast.LENGTH_SHORT)
					.show();
		}
		if (radio3.isChecked() && agentCode.equals("")) {
			ready = false;
			Toast.makeText(this, "Enter Agent Code!", Toast.LENGTH_SHORT)
					.show();
		}

		if (!(ready)) {
			return;
		}
		// The code generated here goes both into the message and, through AsyncTaskRunner2, into
		// preferences as "FeaturedCode".
		Code_to_Send = new MyUtilities().getRegCode(this);

		// Registration is sent as name|phone|email|code|app code
		String app_code = getString(R.string.general_app_code);
		// For name "Ann", phone "55", email "a@b", code "C1" and app code "X", com becomes
		// "Ann|55|a@b|C1|X".
		String com = name + "|" + phone + "|" + email + "|";
		com += Code_to_Send + "|";
		com += app_code;
		// The web path returns without finishing; the activity stays open until the result
		// dialog's Ok closes it.
		if (!TextUtils.equals(ReceivedValue, "SMS")) {
			new AsyncTaskRunner2(this, com, Code_to_Send).execute();
			return;
		}

		// Opens the messaging app with the body prefilled; sending is left to the user, and the
		// form finishes at once.
		Uri uri = Uri.parse("smsto:" + "09000000000");
		Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
		smsIntent.putExtra("sms_body", com);
		startActivity(smsIntent);
		finish();
	}

	/**
	 * Inner, not static, so it can call showDialog and reach the activity's dialog field and
	 * resources.
	 */
	class AsyncTaskRunner2 extends AsyncTask<String, String, String> {
		String reqStr = "";
		String fetureCode = "";
		Context context;

		AsyncTaskRunner2(Context myContext, String tempVal, String fCode) {
			reqStr = tempVal;
			context = myContext;
			fetureCode = fCode;
		}

		@Override
		protected String doInBackground(String... parmas) {
			// The returned string is interpreted in onPostExecute: an exact match means success,
			// and certain substrings mean a connection failure.
			return new WebserviceCall2().runQuery("MyGetData", reqStr,
					"InternetRegistration");
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.cancel();

			if (result.equals("RegistrationDone")) {

				// Registered only as the negative "Ok" button, so pressing it finishes the
				// activity.
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_NEGATIVE:
							InternetRegistrationForm.this.finish();
							break;
						case DialogInterface.BUTTON_POSITIVE:
							Intent i = new Intent(getBaseContext(),InformationForm.class);
							startActivity(i);
							InternetRegistrationForm.this.finish();
							break;

						}
					}
				};

				// The dialog must be shown before findViewById can return its message view; the
				// placeholder text is then replaced with buyerMessage_1 in the loaded font.
				AlertDialog alert = new AlertDialog.Builder(context)
						.setTitle("Info!")
						.setIcon(R.drawable.main_bullet)
						.setMessage("Hello world")
						.setNegativeButton("Ok", dialogClickListener).show();

				Typeface myTypeface = Typeface.createFromAsset(
						context.getAssets(), "ZAWGYI-ONE-20051130.TTF");
				TextView textView = (TextView) alert
						.findViewById(android.R.id.message);
				textView.setText(getResources().getString(
						R.string.buyerMessage_1));
				textView.setTextSize(15);
				textView.setTypeface(myTypeface);
				alert.show();

				// Same preferences file Intro_Activity opens; commit writes synchronously, so the
				// flags are on disk before the user can leave.
				SharedPreferences settings = context
						.getSharedPreferences(EnterRegCode.class
								.getSimpleName(), MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("RegDone", "OK");
				editor.putString("FeaturedCode", fetureCode);
				editor.commit();

			} else {
				// Results containing these substrings are treated as a transport or service
				// failure; any other text is shown to the user as the server's reply.
				if (result.contains("anyType")
						|| result.contains("SoapFault")
						|| result.contains("Exception")) {
					Toast.makeText(context, "Connection Error!",
							Toast.LENGTH_LONG).show();

				} else {
					DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case DialogInterface.BUTTON_NEGATIVE:
								InternetRegistrationForm.this.finish();
								break;
							case DialogInterface.BUTTON_POSITIVE:
								Intent i = new Intent(getBaseContext(),
										InformationForm.class);
								startActivity(i);
								InternetRegistrationForm.this.finish();
								break;
							}
						}
					};

					AlertDialog alert = new AlertDialog.Builder(context)
							.setTitle("Info!")
							.setIcon(R.drawable.main_bullet_red)
							.setMessage("Hello world")
							.setNegativeButton("Ok", dialogClickListener)
							.show();

					Typeface myTypeface = Typeface.createFromAsset(
							context.getAssets(), "ZAWGYI-ONE-20051130.TTF");
					TextView textView = (TextView) alert
							.findViewById(android.R.id.message);
					// Shows the server's reply verbatim, under the red bullet icon that marks a
					// failed registration.
					textView.setText(result);
					textView.setTextSize(15);
					textView.setTypeface(myTypeface);
					alert.show();

				}
			}
		}

		/**
		 * Runs on the UI thread before doInBackground, which is what creates and assigns dialog.
		 */
		@Override
		protected void onPreExecute() {
			showDialog(1);
		}

	}

}
