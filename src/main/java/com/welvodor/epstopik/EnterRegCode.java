package com.welvodor.epstopik;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen where the user types the registration code received from the vendor. The code goes
 * through the same device check as the other paths; nothing is stored unless it passes. The class
 * name is also the name of the licence preferences file.
 */
public class EnterRegCode extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enter_reg_code);

		final EditText codeText = (EditText) findViewById(R.id.et_reg_code);
		final TextView resultText = (TextView) findViewById(R.id.tv_reg_code_result);
		Button okButton = (Button) findViewById(R.id.btn_reg_code_ok);

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed so that spaces around a pasted code do not reach the decoder.
				String code = codeText.getText().toString().trim();
				if (TextUtils.isEmpty(code)) {
					resultText.setText("Please enter the registration code.");
				} else if (TextUtils.equals("Success", new MyUtilities().PutCodeInTheApp(EnterRegCode.this, code))) {
					resultText.setText("Registration successful! Thank you.");
				} else {
					resultText.setText("Invalid code! Please check it and try again.");
				}
			}
		});
	}
}
