/*
 * Offers the choice between the free and full version and records it. The full-version button
 * hands over to FullVersionSplash. The free button writes FULL_VERSION_ACCESS into the preferences
 * file named after FullVersionSplash, the same file that class writes, and opens the main menu.
 * onCreateDialog supplies a progress dialog (id 1) and an alert whose Ok button requests removal
 * of this package (id 2), and the nested AsyncTaskRunner shows these around a "Register" web call.
 * Small helpers open and read private files and load a shared typeface.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

public class FullFreeVersion extends AppCompatActivity 
{
		/**
		 * Static, so initTypeFace loads it once per process and later calls reuse it.
		 */
		private static Typeface typeFace;
		private TextView textView;
		ProgressDialog dialog;
		String EncryptedWlan=null;

		@Override
		protected void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.full_free_verion);		
	        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	    View view = inflater.inflate(R.layout.action_bar_3, null); 
    	    ActionBar.LayoutParams params = new ActionBar.LayoutParams( ActionBar.LayoutParams.WRAP_CONTENT,ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);      
    	    /* Setting Title*/
	  	    TextView MyTitle = ((TextView) view.findViewById(R.id.title));  	      
	    	MyTitle.setText("Free or Full version");  
	    	MyTitle.setTextColor(Color.BLACK);
	    	getSupportActionBar().setCustomView(view, params);        
	    	getSupportActionBar().setDisplayShowTitleEnabled(false);
	    	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    	getSupportActionBar().setHomeAsUpIndicator(R.drawable.small_launcher); 
	    	getSupportActionBar().setDisplayShowCustomEnabled(true);
		
			ImageButton myOKButton = (ImageButton) findViewById(R.id.btn_full_version);
			myOKButton.setOnClickListener(new View.OnClickListener() 
	        {
	            @Override
	            public void onClick(View arg0) 
	            {	                			    	            			
					Intent myIntent = new Intent(FullFreeVersion.this.getBaseContext(), FullVersionSplash.class);
	            	startActivity(myIntent);
	              	finish();         
	            }
	        });
			ImageButton myOKButton2 = (ImageButton) findViewById(R.id.btn_free_version);
			myOKButton2.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					// Save FULL_VERSION_ACCESS
					SharedPreferences SP = getSharedPreferences(FullVersionSplash.class.getSimpleName(),Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = SP.edit();
					editor.putString("FULL_VERSION_ACCESS", "FULLFINISHED");
					editor.commit();
					Intent myIntent2 = new Intent(FullFreeVersion.this.getBaseContext(), MenuMainActivity.class);
					startActivity(myIntent2);
					finish();
				}
			});
		
		}
		class AsyncTaskRunner extends AsyncTask<String, String, String> 
		{
		    private String resp;    
			@Override
			protected String doInBackground(String... params) 
			{
				WebserviceCall WebserviceCallClass = new WebserviceCall();			    	
				resp=WebserviceCallClass.getConvertedWeight("Register",EncryptedWlan); 
			    return resp;
			}
			@Override
			protected void onPostExecute(String result) 
			{
				// The dialog field was filled by onCreateDialog(1) when onPreExecute showed it;
				// cancelling it first leaves only the alert on screen.
				dialog.cancel();
				showDialog(2);
			}
			@Override
	        protected void onPreExecute()
	        {                        
				showDialog(1);      
	        }
	    }
		@Override
		protected Dialog onCreateDialog(int id) 
		{
	      switch (id) {
	      case 1:
	            dialog = new ProgressDialog(this);
	            dialog.setTitle("Submitting");
	            dialog.setMessage("Please wait while submitting...");
	            dialog.setIndeterminate(true);
	            dialog.setCancelable(true);
	            return dialog;
	      case 2:
		        AlertDialog alertDialog = (new AlertDialog.Builder(this))
		        .setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {

		              public void onClick(DialogInterface dialog,
		                  int which) 
		              {
		            	// ACTION_DELETE with a package: URI asks the system to uninstall this app,
		            	// and the user still has to confirm.
		            	Intent intentPref= new Intent(Intent.ACTION_DELETE);
		                intentPref.setData(Uri.parse("package:"+FullFreeVersion.this.getApplicationContext().getPackageName()));
		                startActivity(intentPref);
		              }

		            }).create();      
		        return alertDialog;
		        
	      }
	      return null;
	    }		  
		  public FileOutputStream getFileStream(String filename) throws FileNotFoundException {
		    
			    // Private mode makes the file visible only to this app and overwrites it if it
			    // already exists.
			    return(openFileOutput(filename, Context.MODE_PRIVATE));

		  }
		  public String readFile() 
		  {
				String returnstr="";
				try {
					FileInputStream fis= openFileInput("test.txt");
					// available() sizes the buffer to the whole local file and one read fills it.
					// Any failure, such as a missing test.txt, is printed, and the empty starting
					// value is returned.
					byte[] buffer = new byte[fis.available()];
					fis.read(buffer);
					String fileContent = EncodingUtils.getString(buffer,"UTF-8");
					returnstr=fileContent;
				}
			    catch (Exception e) {
			       e.printStackTrace();
			    }
		        return returnstr;
		  }
		  public static void initTypeFace(Context context) {
				// Only a call that finds the field still null tries the asset; if loading fails
				// the field stays null, and the next call tries again.
				if (typeFace == null) 
				{
					try 
					{
						typeFace =   Typeface.createFromAsset(context.getAssets(), "A_TYPE.TTF");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		
		public static class PlaceholderFragment extends Fragment 
		{
			public PlaceholderFragment() 
			{}
			@Override
			public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
			{
				// Inflates fragment_main without attaching it, leaving attachment to the fragment
				// manager.
				View rootView = inflater.inflate(R.layout.fragment_main,container, false);
				return rootView;
			}
		}

	}
