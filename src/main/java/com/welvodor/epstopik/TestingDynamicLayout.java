/*
 * Builds four buttons in code each time addAButton runs, with black text on A and B, blue text on
 * C and D, and wrap-content layout parameters on all four. onCreate calls it once without setting
 * a content view. The activity is the click listener for button B only, and each click runs
 * addAButton again to build a fresh set of four buttons.
 */
package com.welvodor.epstopik;

import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class TestingDynamicLayout extends AppCompatActivity implements View.OnClickListener {
    PrefaceFragment fram0;
    FragmentTransaction fragMentTra = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addAButton();
    }

    private void addAButton() {
        Button btnA = new Button(this);
        Button btnB = new Button(this);
        Button btnC = new Button(this);
        Button btnD = new Button(this);

        // One LayoutParams object is shared by all four buttons.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        btnA.setText("Button A");
        btnB.setText("Button B");
        btnA.setTextColor(Color.BLACK);
        btnB.setTextColor(Color.BLACK);
        btnA.setLayoutParams(params);
        btnB.setLayoutParams(params);
        // Only B gets a listener, so only B can start another round of button creation.
        btnB.setOnClickListener(this);

        btnC.setText("Button C");
        btnD.setText("Button D");
        btnC.setTextColor(Color.BLUE);
        btnD.setTextColor(Color.BLUE);
        btnC.setLayoutParams(params);
        btnD.setLayoutParams(params);


    }

    @Override
    public void onClick(View v) {
        // Each click builds four new Button objects.
        addAButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
}
