/*
 * Shows an about screen with a custom action-bar title, the installed version name and a button
 * that opens a contact menu. onCreate fills the layout and registers the activity as the button's
 * click listener. onClick builds a dialog whose rows are drawn by the inner adapter, and the
 * chosen row starts a dial, email or browser intent. The adapter's row codes "1" to "4" and the
 * dialog's four labels line up by index, so the two arrays must stay in the same order.
 */
package com.welvodor.epstopik;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class AboutUs extends AppCompatActivity implements
		View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.about_us);
		// The action-bar view is inflated with no parent, so its layout params are supplied
		// separately when it becomes the custom view.
		LayoutInflater inflator = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		/* Inflate action bar layout */
		View v = inflator.inflate(R.layout.action_bar_2, null);
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
		/* Set Title text */
		TextView title = (TextView) v
				.findViewById(R.id.title);
		// The title is set on the detached view before it is handed to the action bar.
		title.setText("About us");
		title.setTextColor(Color.BLACK);
		
		getSupportActionBar().setCustomView(v, params);
		// The default title must be hidden and custom display turned on, or the inflated view is
		// not shown in its place.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		/* getting the app version */
		Context context = getApplicationContext();
		PackageManager manager = context.getPackageManager();
		String packname = context.getPackageName();
		// Fallback text kept if the package lookup throws, so the screen then reads "v not
		// available".
		String pVersion = "not available";

		try {
			// Flag 0 asks for no extra package details; only versionName is read.
			pVersion = manager.getPackageInfo(packname, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		TextView TVVersion = (TextView) findViewById(R.id.tv_version);
		// A version name of 1.2, for example, is shown as "v 1.2".
		TVVersion.setText("v " + pVersion);
		ImageButton actionButton = (ImageButton) findViewById(R.id.action_button);
		actionButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// These labels only decide which action a clicked index runs; the visible row text comes
		// from the adapter. Indexes 0 and 1 dial, 2 sends email, and 3 or any other index opens
		// the website.
		final CharSequence items[] = { "Telenor", "Ooredoo", "Email", "Website" };
		String[] values = new String[] { "1", "2", "3", "4" };

		// The layout argument is ignored by the adapter's constructor, since its getView inflates
		// its own row layout.
		MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(v.getContext(),
				android.R.layout.simple_list_item_1, values);

		AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
		TextView tv = new TextView(v.getContext());

		// The string's resource name is built at runtime from MyAudio.RenderFontPrefix plus
		// "title_info_1". If no such string exists, getIdentifier yields 0 and getString then
		// throws Resources.NotFoundException.
		String getMyanmarViaEnglish = getResources().getString(getResources().getIdentifier(
				MyAudio.RenderFontPrefix + "title_info_1", "string",
				AboutUs.this.getPackageName()));
		tv.setText(getMyanmarViaEnglish);
		tv.setBackgroundColor(Color.DKGRAY);
		tv.setPadding(10, 10, 10, 10);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(20);
		tv.setTypeface(MyAudio.ZawGyiFont);
		// The styled TextView replaces the dialog's default title bar.
		builder.setCustomTitle(tv);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// The clicked position is mapped back to its label and compared as text, not by
				// the number itself.
				if (TextUtils.equals("Telenor", items[item])) {
					String phoneNumber = getResources().getString(R.string.telenorPhone);
					// The phone resource is parsed as a URI as it stands; ACTION_DIAL only opens
					// the dialer and does not place the call.
					Intent dialPhoneIntent = new Intent(
							Intent.ACTION_DIAL, Uri.parse(phoneNumber));
					startActivity(dialPhoneIntent);
				} else if (TextUtils.equals("Ooredoo", items[item])) {
					String phoneNumber = getResources().getString(R.string.ooredooPhone);
					Intent dialPhoneIntent = new Intent(
							Intent.ACTION_DIAL, Uri.parse(phoneNumber));
					startActivity(dialPhoneIntent);
				} else if (TextUtils.equals("Email", items[item])) {
					// ACTION_SENDTO together with the mailto data set below limits the chooser to
					// apps that handle that scheme.
					Intent intent = new Intent(Intent.ACTION_SENDTO);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_SUBJECT,
							getResources().getString(R.string.app_name));
					intent.putExtra(Intent.EXTRA_TEXT, "");
					intent.setData(Uri.parse("mailto:info@appmaker.example"));
					// The email app is started in a new task.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} else {
					// Every index not matched above ends here, which in practice is index 3.
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.appmaker.example"));
					startActivity(intent);
				}
			}
		});
		// A new dialog and adapter are built on each button click.
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Declared as an inner class so it can call the activity's getResources and getPackageName.
	 */
	class MySimpleArrayAdapter extends ArrayAdapter<String> {
		private final Context context;
		private final String[] values;

		public MySimpleArrayAdapter(Context context, int length,
				String[] values) {
			// Passes -1 as the row resource because getView is overridden and never uses it.
			super(context, -1, values);
			this.context = context;
			this.values = values;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh row is inflated on every call, with no reuse of convertView. The parent
			// supplies layout params, but attachToRoot is false so the row is not added to it
			// here.
			View rowView = inflater.inflate(R.layout.mytesting, parent, false);
			TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
			ImageView imageView = (ImageView) rowView
					.findViewById(R.id.imageView1);
			// Codes "1" to "4" select the strings share_info_1 to share_info_4 with their icons;
			// codes 1 and 2 share the phone icon. Any other code leaves the row's text and image
			// as inflated.
			if (TextUtils.equals(values[position], "1")) {
				// For code "1" the resource name is RenderFontPrefix followed by "share_info_1".
				String getMyanmarViaEnglish = getResources().getString(getResources().getIdentifier(
						MyAudio.RenderFontPrefix + "share_info_1", "string",
						AboutUs.this.getPackageName()));
				textView.setText(getMyanmarViaEnglish);
				imageView.setBackgroundResource(R.drawable.phonecall);
			} else if (TextUtils.equals(values[position], "2")) {
				String getMyanmarViaEnglish = getResources().getString(getResources().getIdentifier(
						MyAudio.RenderFontPrefix + "share_info_2", "string",
						AboutUs.this.getPackageName()));
				textView.setText(getMyanmarViaEnglish);
				imageView.setBackgroundResource(R.drawable.phonecall); 
			} else if (TextUtils.equals(values[position], "3")) {
				String getMyanmarViaEnglish = getResources().getString(getResources().getIdentifier(
						MyAudio.RenderFontPrefix + "share_info_3", "string",
						AboutUs.this.getPackageName()));
				textView.setText(getMyanmarViaEnglish);
				imageView.setBackgroundResource(R.drawable.email);
			}else if (TextUtils.equals(values[position], "4")) {
				String getMyanmarViaEnglish = getResources().getString(getResources().getIdentifier(
						MyAudio.RenderFontPrefix + "share_info_4", "string",
						AboutUs.this.getPackageName()));
				textView.setText(getMyanmarViaEnglish);
				imageView.setBackgroundResource(R.drawable.visit);
			}

			// The typeface and size apply to every row, whichever branch ran.
			textView.setTypeface(MyAudio.ZawGyiFont);
			textView.setTextSize(16);
			return rowView;
		}

	}
}
