/*
 * Builds a list screen at run time: once the automatic_control layout is set, ten horizontal rows
 * are appended one below another to the container linearLayout1, each row a starflower image
 * followed by a text line.
 */
package com.welvodor.epstopik;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AutomaticControl extends Activity {
	private LinearLayout FirstLInearLayout, myLInearLayout;
	private ImageView myImage;
	
	private Button valueB;
	private TextView valueTV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.automatic_control);
		
		String abc = "Extra Text";
		for(int i=0; i< 10; i++) {
			// Doubling runs before the text is set, so row i shows the phrase 2^(i+1) times: row 0
			// shows it twice and row 9 shows it 1024 times, while the length goes 10, 21, 43
			// characters and so on.
			abc = abc + " " + abc;
			
			FirstLInearLayout = new LinearLayout(this);
			FirstLInearLayout.setId(6);
			FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			// Each pass finds the same container view, and its orientation is set to vertical so
			// the rows stack down the screen.
			myLInearLayout = (LinearLayout) findViewById(R.id.linearLayout1);
			
			LinearLayout.LayoutParams btnTag = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);
			
			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
			imageParams.width = 15;
			imageParams.height = 15;
			
			myImage = new ImageView(this);
			myImage.setImageResource(R.drawable.starflower);
			myImage.setId(5);
			myImage.setPadding(5, 5, 10, 5);
			
			valueTV = new TextView(this);
			valueTV.setText(i + " " +abc + " =>  This is my first dynamic controls so that I can save so much of dev time forward.");
			valueTV.setId(5);
			valueTV.setLayoutParams(btnTag);
			valueTV.setTextSize(18);
			valueTV.setPadding(0, 0, 5, 10);

			FirstLInearLayout.addView(myImage);
			FirstLInearLayout.addView(valueTV);
			myLInearLayout.addView(FirstLInearLayout);
		}
	}
}
