/*
 * Startup screen that applies the saved Myanmar font choice and then opens the main menu. onCreate
 * reads "FontType" through MyUtilities and sets the static MyAudio.ZawGyiFont and
 * RenderFontPrefix, which list screens read later. "Unicode" or an empty value gives a null
 * typeface and the prefix "uni_", while any other value loads the Zawgyi asset and the prefix
 * "zaw_". If the "Show" preference is empty, a dialog asks for a font type, stores both
 * preferences and continues. Otherwise it continues at once, and Next waits three seconds on a
 * background thread before starting MenuMainActivity and finishing.
 */
package com.welvodor.epstopik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileInputStream;

import org.apache.http.util.EncodingUtils;

public class SplashActivity extends Activity {
    MyUtilities tempObj;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_main);

        tempObj = new MyUtilities();
        String myvalue = tempObj.getPreferenceValue(this, "FontType");
        // An empty stored value counts as Unicode, so a first launch with nothing saved starts
        // with the prefix "uni_".
        if (TextUtils.equals(myvalue, "Unicode") || TextUtils.equals(tempObj.getPreferenceValue(getApplicationContext(), "FontType"), "")) {
            MyAudio.ZawGyiFont = null;
            MyAudio.RenderFontPrefix = "uni_";
        } else {
            try {
                // If loading fails, the error is logged and ZawGyiFont keeps its earlier value,
                // but the prefix still becomes "zaw_".
                MyAudio.ZawGyiFont = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
            } catch (Exception e) {
                e.printStackTrace();
            }
            MyAudio.RenderFontPrefix = "zaw_";
        }


        // The dialog writes "No" here after a choice, so the dialog appears only until the first
        // selection is made.
        String myvalue2 = tempObj.getPreferenceValue(this, "Show");

        if (TextUtils.equals(myvalue2, null) || TextUtils.equals(myvalue2, "")) {

            ShowInitialMessage();
        } else {

            Next();
        }

    }

    void Next() {
        // Sleeping on a separate thread keeps the UI thread free, so the splash layout stays on
        // screen during the delay. Any exception, including an interrupt, is caught silently, and
        // then the menu is not started.
        Thread logoTimer = new Thread() {
            public void run() {
                try {
                    sleep(3000);
                    Intent intent = new Intent(getBaseContext(), MenuMainActivity.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {

                }
            }

        };
        logoTimer.start();

    }


    private void storeRegistrationId(Context context, String CARD_SERIAL_NO, String MAC_ADDRESS) {
        // The values go to a private preferences file named after this class's simple name. commit
        // writes them synchronously.
        final SharedPreferences prefs = getSharedPreferences(
                SplashActivity.class.getSimpleName(),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CARD_SERIAL_NO", CARD_SERIAL_NO);
        editor.putString("MAC_ADDRESS", MAC_ADDRESS);

        editor.commit();
    }


    private String getRegistrationId(Context context, String WHAT) {
        final SharedPreferences prefs = getSharedPreferences(
                SplashActivity.class.getSimpleName(),
                Context.MODE_PRIVATE);
        String registrationId;
        // Any WHAT other than "CARD_SERIAL_NO" reads MAC_ADDRESS, and a missing key yields "".
        if (TextUtils.equals(WHAT, "CARD_SERIAL_NO")) {
            registrationId = prefs.getString("CARD_SERIAL_NO", "");
        } else {
            registrationId = prefs.getString("MAC_ADDRESS", "");
        }

        if (registrationId.isEmpty()) {
            return "";
        }

        return registrationId;
    }

    /**
     * Reads a private app file into a buffer sized by available() with a single read. Returns ""
     * when opening or reading throws.
     */
    public String readFile() {
        String result = "";
        try {
            FileInputStream fis = openFileInput("eBusinessITSolutions.txt");
            byte[] bytesArray = new byte[fis.available()];
            fis.read(bytesArray);
            result = EncodingUtils.getString(bytesArray, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    protected void onDestory() {
        super.onDestroy();
    }

    String myPath = "";

    void ShowInitialMessage() {

        // items and arrData_100 run in parallel. Index 0 is "1" and Unicode, and index 1 is "2"
        // and Zawgyi; the dialog index selects from items.
        final CharSequence[] items = {"Unicode", "Zawgyi"};
        final String arrData_100[] = {"1", "2"};
        MySimpleArrayAdapter3 adapter = new MySimpleArrayAdapter3(this, android.R.layout.simple_list_item_1, arrData_100);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Font Type");
        builder.setIcon(R.drawable.main_bullet2);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int item) {


                String selectedValue = items[item].toString();
                if (TextUtils.equals("Unicode", selectedValue)) {

                    MyAudio.ZawGyiFont = null;

                    // Both preferences are stored before Next runs, so the next launch skips the
                    // dialog and takes the saved font path in onCreate.
                    tempObj.storePreferenceKeyValue(SplashActivity.this, "Show", "No");
                    MyAudio.RenderFontPrefix = "uni_";
                    tempObj.storePreferenceKeyValue(SplashActivity.this, "FontType", "Unicode");


                    Next();
                } else if (TextUtils.equals("Zawgyi", selectedValue)) {


                    try {
                        MyAudio.ZawGyiFont = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tempObj.storePreferenceKeyValue(SplashActivity.this, "Show", "No");
                    tempObj.storePreferenceKeyValue(SplashActivity.this, "FontType", "Zawgyi");
                    MyAudio.RenderFontPrefix = "zaw_";

                    Next();


                }

            }

        });

        final AlertDialog dialog = builder.create();
        // Cancelling the dialog, for example with back, closes the splash without storing
        // anything, so the dialog returns at the next launch.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();


    }


    class MySimpleArrayAdapter3 extends ArrayAdapter<String> {
        private final Context context;
        private final String[] values;

        public MySimpleArrayAdapter3(Context context, int resource, String[] values) {
            // The base class gets -1 as its layout because getView inflates its own row layout.
            super(context, -1, values);
            this.context = context;
            this.values = values;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call and convertView is not reused.
            View rowView = inflater.inflate(R.layout.mytesting3, parent, false);
            TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
            TextView textView2 = (TextView) rowView.findViewById(R.id.mytitle2);
            ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView1);

            if (TextUtils.equals(values[position], "1")) {
                textView2.setText(getResources().getString(R.string.fonttype_1));
                textView.setText(getResources().getString(R.string.fonttype_a1));
                textView.setTextSize(15);
                textView2.setTextSize(15);
            } else if (TextUtils.equals(values[position], "2")) {
                textView2.setText(getResources().getString(R.string.fonttype_2));
                textView.setText(getResources().getString(R.string.fonttype_b2));
                // The second row previews its label in the Zawgyi typeface, and the asset is
                // loaded again each time the row is bound.
                Typeface myfont = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");

                textView.setTypeface(myfont);
                textView.setTextSize(15);
                textView2.setTextSize(15);
            }


            imageView.setPadding(20, 0, 0, 0);
            return rowView;
        }
    }

}
