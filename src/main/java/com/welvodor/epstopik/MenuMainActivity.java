/*
 * Shows the app's main menu: it reads tbl_Menu rows from the bundled SQLite database into five
 * parallel static lists, binds them to a ListView through CustomListAdapter2, and turns each tap
 * into an Intent for another screen. Which screen opens depends on the row's chapter id, the row's
 * position and the paid state from CheckPaidStatus. Unpaid users see an interstitial ad before
 * most screens, and a higher chapter id gets an info dialog instead. A dialog from the action bar
 * and the options menu switch the menu language and the font stored in preferences, then reload
 * the lists. Audio download first builds AudioFiles2 from the AudioFiles entries with no .m4a file
 * on disk, then DownloadTask fetches those files in the background and reports progress in one
 * notification. The static lists, prefs2, typeFace and the notification fields are shared by the
 * adapters, the fragment and the tasks, so they must be filled before any of these reads them.
 */
package com.welvodor.epstopik;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The activity is its own interstitial ad listener, so the ad callbacks below run on this instance
 * and reload through the interstitialAd field.
 */
public class MenuMainActivity extends AppCompatActivity   implements MaxAdListener {

    static int picTotalCounter = 1;
    /**
     * Typeface applied to Myanmar text in the list rows, the dialog rows and the buy dialog. The
     * Unicode font choice sets it to null, which leaves those views on the default typeface.
     */
    static Typeface typeFace;


    ListView lv;

    /**
     * serialnoItems, menuItems, unitItems, cateIDs and chapIDs are parallel: index i in each comes
     * from the same tbl_Menu row. They are replaced as a set, and the adapters index all five by
     * the same position.
     */
    static ArrayList<String> serialnoItems;
    static ArrayList<String> menuItems;
    static ArrayList<String> unitItems;
    static ArrayList<String> cateIDs;

    /**
     * chapIDs drives tap routing. An empty id opens Intro_Activity, "3", "4" and "5" open Unit_1,
     * and any other value is parsed as an integer and compared with 6.
     */
    static ArrayList<String> chapIDs;
    /**
     * Spinner dialog owned by UnicodeCodeConvertAsyncTaskRunner, which shows it, updates its
     * message and cancels it.
     */
    ProgressDialog pd;

    /**
     * AudioFiles holds audio base names from column 11 of tbl_Main, without the .m4a extension.
     * LoadList fills it, and both download paths read it by index.
     */
    static ArrayList<String> AudioFiles;
    /**
     * AudioFiles2 holds the subset of AudioFiles with no file on disk yet. It is rebuilt before
     * each download and is the only list DownloadTask reads.
     */
    static ArrayList<String> AudioFiles2;

    static String folderPath;


    DownloadTask downloadTask = null;


    /**
     * mNotifyManager and mBuilder are created in Get120AudioLisAsyncTaskRunner.onPostExecute and
     * then used by DownloadTask from both threads, so they must be set before DownloadTask runs.
     */
    private NotificationManagerCompat mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Base URL for audio downloads. It can be overridden by a system property and must end with a
     * slash, because each file is fetched from this base plus "audio/" plus the name plus ".m4a".
     */
    String DownloadUrl = System.getProperty("epstopik.download.url", "http://service.vendor.example/EPSTopik/");
    /**
     * Notification id used by DownloadTask. Its value of 1 matches the notify(1, ...) in the
     * runner, so every update replaces the same notification.
     */
    int id = 1;

    /**
     * Preference keys for the stored registration id and the app version it was saved with.
     */
    public static final String REG_ID = "regId";
    private static final String APP_VERSION = "appVersion";
    String regId;
    String regId2;
    AsyncTask<Void, Void, String> shareRegidTask;

    AsyncTask<Void, Void, String> registerBackGround;


    /**
     * Private preferences file named after this class. It holds LANG_MYAN_ENG and, through the
     * registration methods, the stored ids.
     */
    static SharedPreferences prefs2;
    /**
     * tempStatus2 is true when the paid state was "Status_OK" at onCreate. It suppresses ads and,
     * in the options-menu download, lifts the 31-file limit.
     */
    static boolean tempStatus2;

    private CustomAdapter adapter;
    private MaxInterstitialAd interstitialAd;
    /**
     * retryAttempt counts consecutive ad load failures and sets the backoff delay. A successful
     * load resets it to zero.
     */
    private int retryAttempt;


    /**
     * The order of steps matters here: prefs2 and setContentView must come before LoadList,
     * because LoadList reads the language preference and looks up R.id.listView in the layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs2 = getSharedPreferences(
                MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
        // typeFace takes whatever font MyAudio already holds. The FontType action later changes
        // both values together.
        typeFace = MyAudio.ZawGyiFont;


        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The custom action bar view is inflated with no parent. Its size and left gravity come
        // from the ActionBar.LayoutParams given to setCustomView.
        View customNav = inflater.inflate(R.layout.action_bar, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.LEFT);


        TextView txtTitle = (TextView) customNav.findViewById(R.id.title);
        txtTitle.setText(getResources().getString(R.string.app_name));
        txtTitle.setTextColor(Color.BLACK);

        getSupportActionBar().setCustomView(customNav, layoutParams);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);


        // The dialog can't be cancelled, so it stays up until the conversion task's onPostExecute
        // cancels it.
        pd = new ProgressDialog(this);
        pd.setIndeterminate(true);
        pd.setMessage("Converting ...! Please, wait!");
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);


        CheckPaidStatus mypaidStatus;
        mypaidStatus = new CheckPaidStatus();
        // Both branches set the same layout. The paid check only decides tempStatus2, which later
        // controls ads and download limits.
        String paidState = mypaidStatus.getPaidState(getApplicationContext());
        if (TextUtils.equals(paidState,"Status_OK"))
        {
            tempStatus2 = true;
            setContentView(R.layout.menu_main_activity_2);
        }else
        {
            setContentView(R.layout.menu_main_activity_2);
            tempStatus2 = false;
        }


        // The ad starts loading here because loading is asynchronous. The tap handlers only call
        // showAd after isReady returns true, so a tap before the load finishes just opens the
        // screen.
        createInterstitialAd();


        // The button lives in the custom action bar view, not in the activity layout, so it is
        // found through customNav.
        ImageButton myImageButton1 = (ImageButton) customNav.findViewById(R.id.imageButton);
        myImageButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // items and numbers are parallel arrays. The dialog position picks the action from
                // items and the row labels from numbers. For example, position 2 is "FontType"
                // with code "7", so its row shows to_do_7 plus the font-prefixed to_do_m_8 string.
                final CharSequence[] items = { "DownloadAudio","MyanEng","FontType","ShareThisApp","Info","MoreApps","Privacy"};

                final String[] numbers = new String[] { "1", "2","7", "3", "4", "5","8"};


                final MySimpleArrayAdapter3 adapter = new MySimpleArrayAdapter3(MenuMainActivity.this, android.R.layout.simple_list_item_1, numbers);

                AlertDialog.Builder builder = new AlertDialog.Builder(MenuMainActivity.this);
                builder.setTitle("Select to do");
                builder.setIcon(R.drawable.main_bullet2);

                // The item argument is the tapped adapter position, which indexes items directly
                // because both arrays have the same order.
                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {

                        if (TextUtils.equals("DownloadAudio",items[item]))
                        {

                            // execute runs the missing-file scan on a background thread, then
                            // onPostExecute on the main thread posts the notification and starts
                            // DownloadTask.
                            new Get120AudioLisAsyncTaskRunner(MenuMainActivity.this).execute();

                        }else if (TextUtils.equals("MyanEng",items[item]))
                        {
                            new DataBaseHelper(getApplicationContext());

                            DataBaseHelper myDbHelper = new DataBaseHelper(getApplicationContext());

                            try {

                                // createDataBase may throw IOException. It is rethrown as an
                                // Error, which is not caught anywhere in this class.
                                myDbHelper.createDataBase();

                            } catch (IOException ioe) {

                                throw new Error("Unable to create database");

                            }

                            try {

                                SQLiteDatabase myDataBase = myDbHelper.OpenMyReadableDatabase();

                                // New list objects replace the statics before they are filled. Any
                                // adapter built afterwards reads the new lists, while the old ones
                                // are left as they were.
                                menuItems = new ArrayList<String>();
                                unitItems = new ArrayList<String>();
                                serialnoItems = new ArrayList<String>();
                                cateIDs = new ArrayList<String>();

                                chapIDs = new ArrayList<String>();


                                // SELECT * is read by column index below, so the column order of
                                // tbl_Menu is part of this code's contract.
                                Cursor locations = myDataBase.rawQuery("SELECT * FROM tbl_Menu", null);


                                SharedPreferences.Editor editor;

                                String langMyanEng = prefs2.getString("LANG_MYAN_ENG","");
                                // The toggle works like this: an empty or "0" value becomes "1"
                                // with an "In English!" toast, and any other value becomes "0".
                                // commit writes synchronously, so the read that follows sees the
                                // new value.
                                if (TextUtils.equals(langMyanEng,"")||TextUtils.equals(langMyanEng,"0"))
                                {
                                    editor = prefs2.edit();
                                    editor.putString("LANG_MYAN_ENG", "1");
                                    editor.commit();
                                    Toast.makeText(getApplicationContext(), "In English!", Toast.LENGTH_SHORT).show();

                                }else
                                {
                                    editor = prefs2.edit();
                                    editor.putString("LANG_MYAN_ENG", "0");
                                    editor.commit();

                                    Toast.makeText(getApplicationContext(), "In Myanmar!", Toast.LENGTH_SHORT).show();
                                }


                                langMyanEng = prefs2.getString("LANG_MYAN_ENG","");


                                while (locations.moveToNext()) {

                                    // The flag chooses the menu text column. "" or "0" reads
                                    // column 5 and anything else reads column 4, so after
                                    // switching from "0" to "1" every row takes column 4.
                                    if (TextUtils.equals(langMyanEng,"")|| (TextUtils.equals(langMyanEng,"0")))
                                    {
                                        menuItems.add(locations.getString(5));

                                    }else
                                    {
                                        menuItems.add(locations.getString(4));

                                    }

                                    // unitItems, serialnoItems, cateIDs and chapIDs take columns
                                    // 3, 0, 6 and 2, whatever the language.
                                    unitItems.add(locations.getString(3));
                                    serialnoItems.add(locations.getString(0));

                                    cateIDs.add(locations.getString(6));
                                    chapIDs.add(locations.getString(2));

                                }
                                locations.close();
                                myDataBase.close();


                            } catch (Exception e) {
                                // Any failure while querying or reading, not just a database
                                // error, is rethrown as this Error.
                                throw new Error("Unable to create database");
                            }


                            // This branch rebinds the list and closes the cursor and the
                            // database, but it does not reattach the item click listener. The
                            // listener set by LoadList stays on the ListView and reads the static
                            // lists, which were just refilled here.
                            lv = (ListView) findViewById(R.id.listView);
                            lv.setVerticalFadingEdgeEnabled(true);
                            lv.setBackgroundColor(Color.parseColor("#fbf0d9"));


                            // The adapter is given the application context. It only uses the
                            // context to get a LayoutInflater for new rows.
                            CustomListAdapter2 adapter2 = new CustomListAdapter2(getApplicationContext());
                            lv.setAdapter(adapter2);


                        }else  if (TextUtils.equals("FontType",items[item])){

                            MyUtilities tempHelper1 = new MyUtilities();

                            String preferenceValue =tempHelper1.getPreferenceValue(MenuMainActivity.this,"FontType");


                            // Font toggle: "Unicode" or an unset value switches to Zawgyi, and
                            // anything else switches to Unicode. RenderFontPrefix then becomes
                            // "zaw_" or "uni_" and picks string resources by name, such as
                            // "zaw_buyer_message".
                            if (TextUtils.equals(preferenceValue,"Unicode")||TextUtils.equals(preferenceValue,""))
                            {
                                tempHelper1.storePreferenceKeyValue(MenuMainActivity.this,"FontType","Zawgyi");

                                try{
                                    // If the asset can't be loaded, the exception is printed and
                                    // MyAudio.ZawGyiFont keeps its previous value, which typeFace
                                    // then copies.
                                    MyAudio.ZawGyiFont = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
                                }catch(Exception e) {
                                    e.printStackTrace();
                                }

                                MyAudio.RenderFontPrefix ="zaw_";
                                typeFace = MyAudio.ZawGyiFont;


                                Toast.makeText(MenuMainActivity.this,"Zawgyi Font!", Toast.LENGTH_SHORT).show();


                            }else
                            {
                                tempHelper1.storePreferenceKeyValue(MenuMainActivity.this,"FontType","Unicode");
                                MyAudio.ZawGyiFont = null;
                                typeFace = null;

                                MyAudio.RenderFontPrefix ="uni_";
                                Toast.makeText(MenuMainActivity.this,"Unicode Font!", Toast.LENGTH_SHORT).show();
                            }


                            // LoadList rebuilds the lists and creates a new adapter, so every row
                            // is drawn again with the typeFace just chosen.
                            LoadList();


                        }else if (TextUtils.equals("Info",items[item]))
                        {
                            Intent intent = new Intent();
                            intent.setClass(v.getContext(),InformationForm.class);
                            startActivity(intent);
                        }else if (TextUtils.equals("MoreApps",items[item]))
                        {

                            // Opens the developer's store page in whatever app handles ACTION_VIEW
                            // for the URI.
                            Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                            startActivity(intent);
                        }else if (TextUtils.equals("ShareThisApp",items[item]))
                        {
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            // Plain-text share of the app's store page through the system chooser.
                            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.welvodor.epstopik");
                            startActivity(Intent.createChooser(shareIntent, "Share"));
                        }else if (TextUtils.equals("Privacy",items[item]))
                        {

                            Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("http://vendor.example/privacy.aspx"));
                            startActivity(intent);

                        } else if (TextUtils.equals("Convert",items[item]))
                        {
                            // The conversion task shows pd, rewrites Description_Myan row by row
                            // and then cancels pd.
                            new UnicodeCodeConvertAsyncTaskRunner(MenuMainActivity.this).execute();

                        }

                    }
                }

                );
                AlertDialog alert = builder.create();
                alert.show();

            }

        });


        LoadList();


    }



    /**
     * Rebuilds the five menu lists and AudioFiles from the database, then binds a fresh
     * CustomListAdapter2 and the tap listener to R.id.listView. It must run after setContentView
     * and after prefs2 is set.
     */
    void LoadList()
    {
        menuItems = new ArrayList<String>();
        unitItems = new ArrayList<String>();
        serialnoItems = new ArrayList<String>();
        cateIDs = new ArrayList<String>();

        chapIDs = new ArrayList<String>();

        // The helper gets the activity itself as context, unlike the dialog path, which uses the
        // application context.
        DataBaseHelper myDbHelper3 = new DataBaseHelper(this);

        try {

            myDbHelper3.createDataBase();

        } catch (IOException ioe) {

            throw new Error("Unable to create database");

        }

        try {

            SQLiteDatabase myDataBase3 = myDbHelper3.OpenMyReadableDatabase();

            Cursor locations = myDataBase3.rawQuery("SELECT * FROM tbl_Menu" , null);

            while (locations.moveToNext()) {

                // The language flag is read again for every row. It keeps the same value for the
                // whole loop, so all rows use the same column, 5 for "" or "0" and 4 otherwise.
                String langMyanEng = prefs2.getString("LANG_MYAN_ENG","");

                if (TextUtils.equals(langMyanEng,"")||(TextUtils.equals(langMyanEng,"0")))
                {
                    menuItems.add(locations.getString(5));

                }else
                {
                    menuItems.add(locations.getString(4));

                }


                unitItems.add(locations.getString(3));
                serialnoItems.add(locations.getString(0));

                cateIDs.add(locations.getString(6));

                chapIDs.add(locations.getString(2));

            }

            // The cursor is closed before the second query, which runs on the same open database.
            locations.close();


            AudioFiles = new ArrayList<String>();
            // Rows whose Audio_File is empty or one of two excluded values are left out. Column 11
            // of each remaining row becomes one AudioFiles entry.
            Cursor locations2 = myDataBase3.rawQuery("select * from tbl_Main where Audio_File <> 'Example' And Audio_File <> '' And Audio_File <> 'UseThis'" , null);

            while (locations2.moveToNext()) {

                AudioFiles.add(locations2.getString(11));

            }

            locations2.close();


            myDataBase3.close();
            myDbHelper3.close();


        }catch (SQLException sqle){

            // Only SQLException is caught, and it is rethrown unchanged. Other runtime exceptions
            // pass through as well.
            throw sqle;

        }


        lv = (ListView) findViewById(R.id.listView);
        // The same colour is used as the background of category "1" rows, so those rows blend with
        // the list.
        lv.setBackgroundColor(Color.parseColor("#fbf0d9"));


        CustomListAdapter2 adapter = new CustomListAdapter2(this);
        lv.setAdapter(adapter);
        // The position indexes the static lists directly, since CustomListAdapter2.getItemId
        // returns the position itself.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View clickedView, final int position , long id) {

                String temp_Cat_ID = chapIDs.get(position);

                // Position 0 always opens Intro_Activity whatever its chapter id, and passes that
                // row's menu text as Eng_Or_MM.
                if (position ==0 )
                {

                    // For unpaid users an ad is shown only if one is already loaded. startActivity
                    // follows in either case, with no wait for the ad to close.
                    if (tempStatus2 == false) {
                        if (interstitialAd.isReady())
                            interstitialAd.showAd();
                    }


                    Intent intent = new Intent();
                    intent.setClass(clickedView.getContext(),Intro_Activity.class);
                    intent.putExtra("Eng_Or_MM", menuItems.get(position));
                    startActivity(intent);


                }else if (!TextUtils.equals(temp_Cat_ID,""))
                {


                    if (TextUtils.equals(chapIDs.get(position),""))
                    {


                        if (tempStatus2 == false) {
                            if (interstitialAd.isReady())
                                interstitialAd.showAd();
                        }


                        Intent intent = new Intent();
                        intent.setClass(clickedView.getContext(),Intro_Activity.class);
                        intent.putExtra("Eng_Or_MM", menuItems.get(position));
                        startActivity(intent);


                    }else if (TextUtils.equals(chapIDs.get(position),"3"))
                    {


                        if (tempStatus2 == false) {
                            if (interstitialAd.isReady())
                                interstitialAd.showAd();
                        }


                        Intent intent = new Intent();

                        intent.putExtra("sub_name", unitItems.get(position));
                        intent.putExtra("sub_no", "");
                        intent.putExtra("chap_no", chapIDs.get(position));
                        intent.putExtra("chap_title", unitItems.get(position));
                        intent.putExtra("ques_type_no", "26");

                        intent.putExtra("block_type_no", "1");

                        intent.putExtra("template_name", "General_Temp_2");
                        intent.setClass(clickedView.getContext(),Unit_1.class);

                        startActivity(intent);


                    }else if (TextUtils.equals(chapIDs.get(position),"4"))
                    {


                        if (tempStatus2 == false) {
                            if (interstitialAd.isReady())
                                interstitialAd.showAd();
                        }


                        Intent intent = new Intent();

                        intent.putExtra("sub_name", unitItems.get(position));
                        intent.putExtra("sub_no", "");
                        intent.putExtra("chap_no", chapIDs.get(position));
                        intent.putExtra("chap_title", unitItems.get(position));
                        intent.putExtra("ques_type_no", "27");

                        intent.putExtra("block_type_no", "1");

                        intent.putExtra("template_name", "General_Temp_2");
                        intent.setClass(clickedView.getContext(),Unit_1.class);

                        startActivity(intent);


                    }else if (TextUtils.equals(chapIDs.get(position),"5"))
                    {


                        if (tempStatus2 == false) {
                            if (interstitialAd.isReady())
                                interstitialAd.showAd();
                        }


                        Intent intent = new Intent();

                        intent.putExtra("sub_name", unitItems.get(position));
                        intent.putExtra("sub_no", "");
                        intent.putExtra("chap_no", chapIDs.get(position));
                        intent.putExtra("chap_title", unitItems.get(position));
                        intent.putExtra("ques_type_no", "28");

                        intent.putExtra("block_type_no", "1");

                        intent.putExtra("template_name", "General_Temp_2");
                        intent.setClass(clickedView.getContext(),Unit_1.class);

                        startActivity(intent);


                    }else
                    {
                        CheckPaidStatus mypaidStatus3;
                        mypaidStatus3 = new CheckPaidStatus();
                        String paidState = mypaidStatus3.getPaidState(parent.getContext());
                        // Paid users go straight to MainActivity for any other chapter, with no ad
                        // and no chapter limit.
                        if (TextUtils.equals(paidState,"Status_OK"))
                        {

                            Intent intent = new Intent();
                            intent.putExtra("chap_no", chapIDs.get(position));
                            intent.putExtra("chap_title", unitItems.get(position));
                            intent.setClass(clickedView.getContext(), MainActivity.class);
                            startActivity(intent);

                        }


                        else {

                            // Integer.valueOf throws NumberFormatException for a non-numeric id.
                            // For an unpaid user, chapter "7" shows the info dialog, while "6"
                            // shows an ad if ready and then opens MainActivity.
                            if (Integer.valueOf(chapIDs.get(position)) >6)

                            {


                                // Info opens InformationForm. OK only lets the dialog close, as
                                // the button already dismisses it.
                                DialogInterface.OnClickListener buyDialogClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                Intent intent = new Intent();
                                                intent.setClass(MenuMainActivity.this,InformationForm.class);
                                                startActivity(intent);
                                                break;

                                            case DialogInterface.BUTTON_NEGATIVE:
                                                break;
                                        }

                                    }
                                };
                                // The placeholder message makes the dialog include its message
                                // TextView. After show the view exists, so its text can be
                                // replaced with the font-specific resource.
                                AlertDialog buydialog = new AlertDialog.Builder(MenuMainActivity.this).setTitle("Info!!")
                                        .setIcon(R.drawable.main_bullet)
                                        .setMessage("Hello world")
                                        .setPositiveButton("Info", buyDialogClickListener)
                                        .setNegativeButton("OK", buyDialogClickListener)
                                        .show();

                                TextView messageText = (TextView)buydialog.findViewById(android.R.id.message);
                                // The resource name is the prefix plus "buyer_message", for
                                // example "uni_buyer_message". getIdentifier returns 0 when no
                                // such string exists, and getString(0) then throws
                                // Resources.NotFoundException.
                                messageText.setText(getResources().getString(
                                        getResources().getIdentifier(
                                                MyAudio.RenderFontPrefix+"buyer_message",
                                                "string",
                                                getPackageName())));
                                messageText.setTextSize(15);
                                messageText.setTypeface(typeFace);
                                buydialog.show();


                                // Returning here skips the ad-and-open path below, so a blocked
                                // chapter only shows the dialog.
                                return;


                            }else
                            {


                                if (tempStatus2 == false) {
                                    if (interstitialAd.isReady())
                                        interstitialAd.showAd();
                                }


                                Intent intent = new Intent();
                                intent.putExtra("chap_no", chapIDs.get(position));
                                intent.putExtra("chap_title", unitItems.get(position));
                                intent.setClass(clickedView.getContext(), MainActivity.class);
                                startActivity(intent);


                            }


                        }

                    }


                }

            }
        });

    }



    /**
     * Creates the interstitial with the unit id from resources and starts the first asynchronous
     * load. Results come back through the listener methods below.
     */
    void createInterstitialAd()
    {
        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.inter_ad_unit_id), this);
        interstitialAd.setListener(this);

        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // A successful load resets the backoff, so the next failure waits 2 seconds again.
        retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // After an ad closes, the next one is loaded at once so a later tap can show it.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Retry with exponential backoff, capped at 64 seconds
        retryAttempt++;
        // The delay is 2^min(6, attempt) seconds. Attempt 1 waits 2000 ms, attempt 3 waits 8000
        // ms, and attempt 6 or later waits 64000 ms.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        // The no-argument Handler uses the calling thread's looper. Ad callbacks arrive on the
        // main thread, so the retry load runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // If showing fails, a new load is started so a later tap may find an ad ready.
        interstitialAd.loadAd();
    }



    /**
     * Stores the id together with the current versionCode, so getRegistrationId can discard it
     * after the app is updated.
     */
    private void storeRegistrationId(Context context, String regId) {
        SharedPreferences prefs = getSharedPreferences(
                MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
        int appVersion = getAppVersion(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(REG_ID, regId);
        editor.putInt(APP_VERSION, appVersion);
        editor.commit();
    }

    /**
     * Unlike storeRegistrationId, no app version is stored with this second id, so it is never
     * invalidated.
     */
    private void storeRegistrationId2(Context context, String regId2) {
        SharedPreferences prefs = getSharedPreferences(
                MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("REG_ID2", regId2);
        editor.commit();
    }

    /**
     * Returns "" when no id is stored, or when the stored version differs from the running
     * versionCode. A missing version reads as Integer.MIN_VALUE, which differs from any ordinary
     * versionCode.
     */
    private String getRegistrationId(Context context) {
        SharedPreferences prefs = getSharedPreferences(
                MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
        String registrationId = prefs.getString(REG_ID, "");
        if (registrationId.isEmpty()) {
            return "";
        }
        int registeredVersion = prefs.getInt(APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }

    private String getRegistrationId2(Context context) {
        SharedPreferences prefs = getSharedPreferences(
                MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
        String registrationId2 = prefs.getString("REG_ID2", "");
        if (registrationId2.isEmpty()) {
            return "";
        }
        return registrationId2;
    }

    /**
     * Reads this package's own versionCode. NameNotFoundException is logged and wrapped in an
     * unchecked RuntimeException.
     */
    private static int getAppVersion(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("RegisterActivity",
                    "I never expected this! Going down, going down!" + e);
            throw new RuntimeException(e);
        }
    }



    /**
     * List fragment used by the options-menu language change. It reads the activity's static
     * lists, so they must be filled before onActivityCreated runs.
     */
    public static class ArrayListFragment extends ListFragment {

        /**
         * myContext is set by the MyArrayAdapter constructor and used in getView to get a
         * LayoutInflater.
         */
        Context myContext;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // serialnoItems supplies the row count and the value getItem returns. getView below
            // builds its own rows, so the two layout ids passed here are never used to draw them.
            setListAdapter(new MyArrayAdapter(getActivity(),R.id.textview1, android.R.layout.simple_list_item_1, serialnoItems));


        }

        /**
         * Routes a tap the same way as the activity's list, but without ads and without the
         * special case for position 0.
         */
        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
            // Get the item that was clicked

            String item = (String) getListAdapter().getItem(position);


            // A row with an empty serial number does nothing. Otherwise its chapter id picks the
            // target, just as in LoadList's listener.
            if (!TextUtils.equals(item,""))
            {


                if (TextUtils.equals(chapIDs.get(position),"")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), Intro_Activity.class);
                    intent.putExtra("Eng_Or_MM", menuItems.get(position));
                    startActivity(intent);
                } else if (TextUtils.equals(chapIDs.get(position),"3")) {
                    Intent intent = new Intent();

                    intent.putExtra("sub_name", unitItems.get(position));
                    intent.putExtra("sub_no", "");
                    intent.putExtra("chap_no", chapIDs.get(position));
                    intent.putExtra("chap_title", unitItems.get(position));
                    intent.putExtra("ques_type_no", "26");

                    intent.putExtra("block_type_no", "1");
                    intent.putExtra("template_name", "General_Temp_2");
                    intent.setClass(getActivity(), Unit_1.class);

                    startActivity(intent);


                } else if (TextUtils.equals(chapIDs.get(position),"4")) {
                    Intent intent = new Intent();

                    intent.putExtra("sub_name", unitItems.get(position));
                    intent.putExtra("sub_no", "");
                    intent.putExtra("chap_no", chapIDs.get(position));
                    intent.putExtra("chap_title", unitItems.get(position));
                    intent.putExtra("ques_type_no", "27");

                    intent.putExtra("block_type_no", "1");
                    intent.putExtra("template_name", "General_Temp_2");
                    intent.setClass(getActivity(), Unit_1.class);

                    startActivity(intent);


                }else if (TextUtils.equals(chapIDs.get(position),"5")) {
                    Intent intent = new Intent();

                    intent.putExtra("sub_name", unitItems.get(position));
                    intent.putExtra("sub_no", "");
                    intent.putExtra("chap_no", chapIDs.get(position));
                    intent.putExtra("chap_title", unitItems.get(position));
                    intent.putExtra("ques_type_no", "28");

                    intent.putExtra("block_type_no", "1");
                    intent.putExtra("template_name", "General_Temp_2");
                    intent.setClass(getActivity(), Unit_1.class);

                    startActivity(intent);


                } else {
                    CheckPaidStatus mypaidStatus3;
                    mypaidStatus3 = new CheckPaidStatus();
                    String paidState = mypaidStatus3.getPaidState(v.getContext());
                    // Paid users open MainActivity for any other chapter.
                    if (TextUtils.equals(paidState, "Status_OK")) {

                        Intent intent = new Intent();
                        intent.putExtra("chap_no", chapIDs.get(position));
                        intent.putExtra("chap_title", unitItems.get(position));
                        intent.setClass(getActivity(), MainActivity.class);
                        startActivity(intent);

                    } else {

                        // For unpaid users, ids above 6 show the info dialog. An id of 6 or below
                        // has no branch here, so the tap opens nothing.
                        if (Integer.valueOf(chapIDs.get(position)) >6)
                        {

                            DialogInterface.OnClickListener buyDialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:

                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(),InformationForm.class);
                                            startActivity(intent);


                                            break;

                                        case DialogInterface.BUTTON_NEGATIVE:
                                            break;
                                    }

                                }
                            };
                            // The placeholder message is replaced after show with the
                            // prefix-selected buyer_message string, the same as in the activity.
                            AlertDialog buydialog = new AlertDialog.Builder(getActivity()).setTitle("Info!")
                                    .setIcon(R.drawable.main_bullet)
                                    .setMessage("Hello world")
                                    .setPositiveButton("Info", buyDialogClickListener)
                                    .setNegativeButton("OK", buyDialogClickListener)
                                    .show();

                            TextView messageText = (TextView)buydialog.findViewById(android.R.id.message);
                            messageText.setText(getResources().getString(
                                    getResources().getIdentifier(
                                            MyAudio.RenderFontPrefix+"buyer_message",
                                            "string",
                                            v.getContext().getPackageName())));
                            messageText.setTextSize(15);
                            messageText.setTypeface(typeFace);
                            buydialog.show();


                            return;

                        }


                    }
                }

            }	}



        /**
         * MyArrayAdapter is an inner class of the fragment. Its constructor writes the fragment's
         * myContext, which getView needs for inflation.
         */
        private class MyArrayAdapter extends ArrayAdapter<String> {


            public MyArrayAdapter(Context context,int resource, int textViewResourceId,
                                  ArrayList<String> objects) {
                super(context,resource, textViewResourceId, objects);

                myContext = context;

            }


            /**
             * Rows are recycled through the ViewHolder kept in the view's tag. A new row is
             * inflated and its four views looked up only when convertview is null.
             */
            @Override
            public View getView(int position, View convertview, ViewGroup parent) {
                // Make sure we have a convertView
                ViewHolder holder;

                if(convertview == null) {
                    LayoutInflater inflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertview = inflater.inflate(R.layout.home_list_item,parent,false);

                    holder = new ViewHolder();


                    holder.iv = (ImageView) convertview.findViewById(R.id.imageView1);
                    holder.tv_Korean = (TextView)convertview.findViewById(R.id.tv_unitno);
                    holder.tv_English = (TextView)convertview.findViewById(R.id.tv_english);


                    holder.tv_chapter = (TextView)convertview.findViewById(R.id.tv_chapter);


                    convertview.setTag(holder);
                }else
                {
                    holder = (ViewHolder) convertview.getTag();


                }


                // Category "1" rows are made not clickable and not focusable, get a blank pin and
                // orange unit text, and hide the chapter number by colouring it the same as the
                // background.
                if (TextUtils.equals(cateIDs.get(position), "1"))
                {

                    convertview.setClickable(false);
                    convertview.setEnabled(false);
                    convertview.setFocusableInTouchMode(false);
                    convertview.setFocusable(false);


                    holder.tv_English.setPadding(5, 5, 0, 15);


                    holder.iv.setImageResource(R.drawable.pin_blank);


                    holder.tv_Korean.setTextColor(Color.parseColor("#f7941e"));

                    convertview.setBackgroundColor(Color.parseColor("#fbf0d9"));

                    holder.tv_chapter.setTextColor(Color.parseColor("#fbf0d9"));


                    holder.tv_Korean.setText(unitItems.get(position));

                    holder.tv_English.setText(menuItems.get(position));


                    prefs2.getString("LANG_MYAN_ENG","");


                }
                else if (TextUtils.equals(cateIDs.get(position), "2"))
                {

                    // Category "2" rows show a bulb icon and a black chapter number, and category
                    // "3" rows below show a pin.
                    holder.iv.setImageResource(R.drawable.bulb);

                    holder.tv_chapter.setText(chapIDs.get(position));
                    holder.tv_chapter.setTextColor(Color.BLACK);

                    holder.tv_Korean.setText(unitItems.get(position));

                    holder.tv_Korean.setTextColor(Color.BLACK);


                    holder.tv_English.setText(menuItems.get(position));


                    prefs2.getString("LANG_MYAN_ENG","");


                }
                else if (TextUtils.equals(cateIDs.get(position), "3"))
                {

                    holder.iv.setImageResource(R.drawable.pin);


                    holder.tv_chapter.setText(chapIDs.get(position));
                    holder.tv_chapter.setTextColor(Color.BLACK);

                    holder.tv_Korean.setText(unitItems.get(position));

                    holder.tv_Korean.setTextColor(Color.BLACK);

                    holder.tv_English.setText(menuItems.get(position));


                    prefs2.getString("LANG_MYAN_ENG","");


                }
                else
                    Toast.makeText(getActivity(),"Reach Here!", Toast.LENGTH_LONG).show();


                // A cateIDs value other than "1", "2" or "3" only raises a toast, and the recycled
                // row keeps its old text.
                return convertview;
            }

        }


    }

    /**
     * Holds the four subviews of a home_list_item row. Both list adapters store it with setTag, so
     * a reused row skips findViewById.
     */
    private static class ViewHolder {
        ImageView iv;
        TextView tv_Korean;
        TextView tv_English;
        TextView tv_chapter;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Handles the options menu. Each recognised id starts its action and returns true. Unknown
     * items with a submenu return false, and any other item toasts its title.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.our_apps)
        {
            Intent intent = new Intent();
            intent.setClass(this,AdvertiseActivity.class);

            startActivity(intent);

            return true;
        }

        else if (id == R.id.about)
        {
            Intent intent = new Intent();
            intent.setClass(this,AboutUs.class);

            startActivity(intent);

            return true;
        }

        else if (id == R.id.share_app)
        {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.welvodor.epstopik");
            startActivity(Intent.createChooser(shareIntent, "Share"));

            return true;
        }

        else if (id == R.id.lang_change)
        {

            // This branch toggles LANG_MYAN_ENG and refills the menu lists in the same way as the
            // MyanEng dialog action. The difference is that the result is shown through
            // ArrayListFragment instead of the activity's ListView.
            new DataBaseHelper(getApplicationContext());

            DataBaseHelper myDbHelper = new DataBaseHelper(getApplicationContext());

            try {

                myDbHelper.createDataBase();

            } catch (IOException ioe) {

                throw new Error("Unable to create database");

            }

            try {

                SQLiteDatabase myDataBase = myDbHelper.OpenMyReadableDatabase();

                menuItems = new ArrayList<String>();
                unitItems = new ArrayList<String>();
                serialnoItems = new ArrayList<String>();
                cateIDs = new ArrayList<String>();

                chapIDs = new ArrayList<String>();


                Cursor locations = myDataBase.rawQuery("SELECT * FROM tbl_Menu", null);


                SharedPreferences.Editor editor;

                // The toggle works the same way: "" or "0" becomes "1" (English) and anything else
                // becomes "0", then the value is read back for the loop.
                String langMyanEng = prefs2.getString("LANG_MYAN_ENG","");
                if (TextUtils.equals(langMyanEng,"")||TextUtils.equals(langMyanEng,"0"))
                {
                    editor = prefs2.edit();
                    editor.putString("LANG_MYAN_ENG", "1");
                    editor.commit();
                    Toast.makeText(this, "In English!", Toast.LENGTH_SHORT).show();

                }else
                {
                    editor = prefs2.edit();
                    editor.putString("LANG_MYAN_ENG", "0");
                    editor.commit();

                    Toast.makeText(this, "In Myanmar!", Toast.LENGTH_SHORT).show();
                }


                langMyanEng = prefs2.getString("LANG_MYAN_ENG","");


                while (locations.moveToNext()) {

                    // Column 5 is used when the flag is "" or "0", and column 4 otherwise.
                    if (TextUtils.equals(langMyanEng,"")|| (TextUtils.equals(langMyanEng,"0")))
                    {
                        menuItems.add(locations.getString(5));

                    }else
                    {
                        menuItems.add(locations.getString(4));

                    }

                    unitItems.add(locations.getString(3));
                    serialnoItems.add(locations.getString(0));

                    cateIDs.add(locations.getString(6));
                    chapIDs.add(locations.getString(2));

                }
                locations.close();
                myDataBase.close();


            } catch (Exception e) {
                throw new Error("Unable to create database");
            }


            // The language lists were refilled above before the fragment is created, because its
            // onActivityCreated reads serialnoItems. A ListView can't hold a fragment, so the
            // fragment's list goes into the content frame in place of the hidden main list.
            ArrayListFragment arrayListFragment = new ArrayListFragment();

            FragmentManager fragmentManager = this.getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            findViewById(R.id.listView).setVisibility(View.GONE);
            fragmentTransaction.replace(android.R.id.content, arrayListFragment).commit();

            return true;
        }
        else  if (id == R.id.info_link)
        {
            Intent intent = new Intent();
            intent.setClass(this,InformationForm.class);

            startActivity(intent);

            return true;
        }

        else if (id == R.id.download_files)
        {


            // Unpaid users check only the first 31 AudioFiles entries. Paid users, judged by
            // tempStatus2 from onCreate, check every entry. For example, with 120 entries an
            // unpaid user checks indices 0 to 30.
            Integer totalAudioFiles = 31;


            if (tempStatus2)
            {
                totalAudioFiles = MenuMainActivity.AudioFiles.size();

            }


            MenuMainActivity.AudioFiles2 = new ArrayList<String>();

            for(int i=0; i<totalAudioFiles; i++)
            {

                // An entry is missing when name + ".m4a" doesn't exist in the app's files folder,
                // and only missing names go into AudioFiles2.
                File tempFileObj = new File(getFolderPath(getApplicationContext()),MenuMainActivity.AudioFiles.get(i)+".m4a");


                if (!tempFileObj.exists())
                {

                    MenuMainActivity.AudioFiles2.add(MenuMainActivity.AudioFiles.get(i));
                }

            }


            // The runner's onPostExecute sets up mBuilder and mNotifyManager, posts the
            // notification and starts DownloadTask on the AudioFiles2 built above.
            new Get120AudioLisAsyncTaskRunner(this).onPostExecute(null);


            return true;
        }

        // Items not matched above fall back to the platform rule: returning false for a submenu
        // lets the system open it.
        if (item.hasSubMenu()) {

            return false;
        } else {

            Toast.makeText(this, item.getTitle(), Toast.LENGTH_SHORT).show();
            return true;
        }
    }



    /**
     * Returns the app's internal files directory as a string ending in "/", so callers can append
     * a file name or pass it as the parent of a File. It creates the directory when it is absent
     * and ignores any exception while doing so.
     */
    public static String getFolderPath(Context myContext) {

        File folderObjFile = null;

        try{
            folderObjFile = new File(myContext.getFilesDir(),"/");

        }catch (Exception e1)
        {
        }

        try{
            File newFolder2 = new File(folderObjFile.getPath(),"/");

            if (!newFolder2.exists()){
                // mkdirs creates any missing parent folders as well. Its boolean result is not
                // checked.
                newFolder2.mkdirs();

            }
        }catch (Exception e2)
        {
        }

        return folderObjFile.getPath() + "/";

    }



    /**
     * Row adapter for the action dialog. Each code in values chooses a fixed title string and a
     * subtitle whose resource name starts with the current font prefix.
     */
    class MySimpleArrayAdapter3 extends ArrayAdapter<String> {
        private final Context context;
        private final String[] values;

        public MySimpleArrayAdapter3(Context context, int simpleListItem1, String[] values) {
            // The resource id -1 is passed to the superclass because getView inflates
            // R.layout.mytesting3 itself and never calls the superclass view.
            super(context, -1, values);
            this.context = context;
            this.values = values;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call, with no recycling. The list is only as long as
            // the numbers array.
            View rowView = inflater.inflate(R.layout.mytesting3, parent, false);
            TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
            TextView textView2 = (TextView) rowView.findViewById(R.id.mytitle2);
            ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView1);

            // Code "1" shows to_do_1 over the prefixed to_do_11, and code "8" shows eng_to_do_a11
            // over the prefixed to_do_a11. An unknown code leaves both texts as the layout defines
            // them.
            if (TextUtils.equals(values[position], "1"))
            {
                textView.setText(getResources().getString(R.string.to_do_1));
                textView2.setText(getResources().getString(
                        getResources().getIdentifier(
                                MyAudio.RenderFontPrefix+"to_do_11",
                                "string",
                                getPackageName())));
            }
            else if (TextUtils.equals(values[position], "2"))
            {
                textView.setText(getResources().getString(R.string.to_do_2));
                textView2.setText(getResources().getString(
                        getResources().getIdentifier(
                                MyAudio.RenderFontPrefix+"to_do_22",
                                "string",
                                getPackageName())));
            }
            else if (TextUtils.equals(values[position], "3"))
            {
                textView.setText(getResources().getString(R.string.to_do_3));
                textView2.setText(getResources().getString(
                        getResources().getIdentifier(
                                MyAudio.RenderFontPrefix+"to_do_33",
                                "string",
                                getPackageName())));
            }
            else if (TextUtils.equals(values[position], "4"))
            {
                textView.setText(getResources().getString(R.string.to_do_4));
                textView2.setText(getResources().getString(
                        getResources().getIdentifier(
                                MyAudio.RenderFontPrefix+"to_do_44",
                                "string",
                                getPackageName())));
            }
            else if (TextUtils.equals(values[position], "5"))
            {
                textView.setText(getResources().getString(R.string.to_do_5));
                textView2.setText(getResources().getString(
                        getResources().getIdentifier(
                                MyAudio.RenderFontPrefix+"to_do_55",
                                "string",
                                getPackageName())));
            }
            else if (TextUtils.equals(values[position], "6"))
            {
                textView.setText(getResources().getString(R.string.to_do_6));
                textView2.setText(getResources().getString(
                        getResources().getIdentifier(
                                MyAudio.RenderFontPrefix+"to_do_66",
                                "string",
                                getPackageName())));
            }
            else if (TextUtils.equals(values[position], "7"))
            {
                textView.setText(getResources().getString(R.string.to_do_7));
                textView2.setText(getResources().getString(
                        getResources().getIdentifier(
                                MyAudio.RenderFontPrefix+"to_do_m_8",
                                "string",
                                getPackageName())));
            }
            else if (TextUtils.equals(values[position], "8"))
            {
                textView.setText(getResources().getString(R.string.eng_to_do_a11));
                textView2.setText(getResources().getString(
                        getResources().getIdentifier(
                                MyAudio.RenderFontPrefix+"to_do_a11",
                                "string",
                                getPackageName())));
            }

            textView.setTextSize(15);
            // Only the subtitle gets typeFace, as it holds the prefix-selected text.
            textView2.setTypeface(typeFace);
            textView2.setTextSize(13);

            imageView.setPadding(20, 0, 0, 0);
            imageView.setImageResource(R.drawable.ok);

            return rowView;
        }
    }



    /**
     * Main list adapter over the static menu lists. Each row's look comes from its cateIDs value,
     * and its texts from unitItems, menuItems and chapIDs at the same position.
     */
    class CustomListAdapter2 extends BaseAdapter {
        public ImageLoader imageLoader;
        private LayoutInflater inflate;
        private Context myContext;


        /**
         * This constructor also caches an inflater, but getView gets its inflater from myContext,
         * so either constructor is enough for drawing rows.
         */
        public CustomListAdapter2(MainActivity synoymsList) {

            inflate = (LayoutInflater)synoymsList.getSystemService(LAYOUT_INFLATER_SERVICE);
            myContext = synoymsList;

        }


        public CustomListAdapter2(Context mainMenuActivity) {

            this.myContext = mainMenuActivity;

        }


        @Override
        public int getCount() {
            // The count comes from serialnoItems, so the other four lists must be at least as
            // long, or get(position) throws IndexOutOfBoundsException.
            return serialnoItems.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId both return the position, so click handlers index the static
            // lists directly with it.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertview, ViewGroup parent) {

            ViewHolder holder = null;

            if(convertview == null) {
                LayoutInflater inflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertview = inflater.inflate(R.layout.home_list_item,parent,false);

                holder = new ViewHolder();


                holder.iv = (ImageView) convertview.findViewById(R.id.imageView1);
                holder.tv_Korean = (TextView)convertview.findViewById(R.id.tv_unitno);
                holder.tv_English = (TextView)convertview.findViewById(R.id.tv_english);


                holder.tv_chapter = (TextView)convertview.findViewById(R.id.tv_chapter);


                convertview.setTag(holder);
            }else
            {
                holder = (ViewHolder) convertview.getTag();


            }


            // Category "1" rows get padding above the unit text and below the menu text, and an
            // orange unit line. They are made not clickable and not focusable, and the chapter
            // number is hidden by colouring it the same as the background.
            if (TextUtils.equals(cateIDs.get(position), "1"))
            {

                convertview.setClickable(false);
                convertview.setEnabled(false);
                convertview.setFocusableInTouchMode(false);
                convertview.setFocusable(false);


                holder.tv_English.setPadding(0, 5, 0, 15);

                holder.tv_Korean.setPadding(0, 15, 0, 0);


                holder.iv.setImageResource(R.drawable.pin_blank);


                convertview.setBackgroundColor(Color.parseColor("#fbf0d9"));

                holder.tv_chapter.setTextColor(Color.parseColor("#fbf0d9"));


                holder.tv_Korean.setText(unitItems.get(position));
                holder.tv_Korean.setTextColor(Color.parseColor("#f7941e"));


                holder.tv_English.setText(menuItems.get(position));

                holder.tv_English.setTextColor(Color.BLACK);
                holder.tv_English.setTypeface(typeFace);


            }
            else if (TextUtils.equals(cateIDs.get(position), "2"))
            {


                // Category "2" rows show a bulb icon. The chapter number and the menu text are
                // drawn in typeFace and black.
                holder.tv_English.setPadding(0, 5, 0, 0);

                holder.iv.setImageResource(R.drawable.bulb);

                holder.tv_chapter.setText(chapIDs.get(position));
                holder.tv_chapter.setTextColor(Color.BLACK);
                holder.tv_chapter.setTypeface(typeFace);

                holder.tv_English.setTypeface(typeFace);
                holder.tv_Korean.setText(unitItems.get(position));

                holder.tv_Korean.setTextColor(Color.BLACK);


                holder.tv_English.setText(menuItems.get(position));


                holder.tv_English.setTextColor(Color.BLACK);


            }
            else if (TextUtils.equals(cateIDs.get(position), "3"))
            {


                // Category "3" rows match category "2" except for the pin icon.
                holder.tv_English.setPadding(0, 5, 0, 0);

                holder.iv.setImageResource(R.drawable.pin);

                holder.tv_chapter.setText(chapIDs.get(position));
                holder.tv_chapter.setTextColor(Color.BLACK);

                holder.tv_Korean.setText(unitItems.get(position));

                holder.tv_Korean.setTextColor(Color.BLACK);

                holder.tv_chapter.setTypeface(typeFace);
                holder.tv_English.setTypeface(typeFace);


                holder.tv_English.setText(menuItems.get(position));


                holder.tv_English.setTextColor(Color.BLACK);


            }

            else
                Toast.makeText(convertview.getContext(),"Reach Here!", Toast.LENGTH_LONG).show();


            return convertview;
        }

    }



    /**
     * Two-stage task. doInBackground scans the disk for missing audio files and rebuilds
     * AudioFiles2, then onPostExecute on the main thread creates the notification and starts
     * DownloadTask.
     */
    class Get120AudioLisAsyncTaskRunner extends AsyncTask<String, String, String> {

        Context innerContext;
        /**
         * conStat keeps its initial value and is returned unchanged. The onPostExecute below
         * ignores its argument.
         */
        String conStat ="NOTOK";


        Get120AudioLisAsyncTaskRunner(Context tempCox)
        {
            innerContext = tempCox;
        }


        @Override
        protected String doInBackground(String... params) {


            String tempPaidState = "";
            CheckPaidStatus mypaidStatus;
            mypaidStatus = new CheckPaidStatus();
            // The paid state is checked again on the background thread for each run, rather than
            // read from tempStatus2.
            tempPaidState = mypaidStatus.getPaidState(MenuMainActivity.this);


            // For unpaid users only the first 31 entries are checked, for paid users all of them.
            // The loop needs AudioFiles to hold at least that many entries.
            Integer totalAudioFiles = 31;


            if (TextUtils.equals(tempPaidState, "Status_OK"))
            {
                totalAudioFiles = MenuMainActivity.AudioFiles.size();

            }


            // A new list replaces the static one. DownloadTask later reads this list for both the
            // loop and the notification totals.
            MenuMainActivity.AudioFiles2 = new ArrayList<String>();

            for(int i=0; i<totalAudioFiles; i++)
            {

                File tempFileObj = new File(getFolderPath(getApplicationContext()),MenuMainActivity.AudioFiles.get(i)+".m4a");


                if (!tempFileObj.exists())
                {

                    MenuMainActivity.AudioFiles2.add(MenuMainActivity.AudioFiles.get(i));
                }


            }


            return conStat;
        }


        /**
         * Runs on the main thread after doInBackground, or directly from the options menu after it
         * has built AudioFiles2 itself. That is why it builds mBuilder and mNotifyManager each
         * time.
         */
        @Override
        protected void onPostExecute(String result)
        {


            mNotifyManager = NotificationManagerCompat.from(innerContext);
            String channelId = "channel-01";
            mBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId);

            // Create the notification channel, only on API 26+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // IMPORTANCE_LOW posts without sound. Creating a channel again with the same id
                // keeps the existing channel, so repeating this on every run is harmless.
                int importance2 = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel channel = new NotificationChannel(channelId, "eps-topik-1", importance2);
                channel.setDescription("EPSTOPIK I");
                // Register the channel with the system
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            }


            mBuilder.setAutoCancel(true);

            // The title starts at item 1 of the missing count. With 12 missing files it reads
            // "Downloading ... (1/12)".
            mBuilder.setContentTitle("Downloading ... (1/"+ AudioFiles2.size()+")")
                    .setContentText("Download in progress")
                    .setSmallIcon(R.drawable.download_icon)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setChannelId(channelId);
            // Notification id 1 is the same as the activity's id field, so DownloadTask's updates
            // replace this notification instead of adding new ones.
            mNotifyManager.notify(1, mBuilder.build());


            // No URLs are passed to execute. DownloadTask takes its work from AudioFiles2 and
            // DownloadUrl.
            downloadTask = new DownloadTask(getApplicationContext());
            downloadTask.execute();

        }

        @Override
        protected void onPreExecute() {
        }


    }



    /**
     * Converts the text in column 8 of each tbl_Main row with MyUtilities.zg2uni2 and writes it
     * back into Description_Myan. pd stays on screen while it runs and shows the current row
     * number.
     */
    class UnicodeCodeConvertAsyncTaskRunner extends AsyncTask<String, Integer, String>{

        Context innerContext;
        String conStat ="NOTOK";


        UnicodeCodeConvertAsyncTaskRunner(Context tempCox)
        {
            innerContext = tempCox;
        }


        @Override
        protected String doInBackground(String... params) {

            // Only the serial-number and description lists are filled. The others stay empty.
            ArrayList<String> myList_SerialNo = new ArrayList<String>();
            ArrayList<String> myList_Milies = new ArrayList<String>();
            ArrayList<String> myList_Who = new ArrayList<String>();
            ArrayList<String> myList_What = new ArrayList<String>();
            ArrayList<String> myList_When = new ArrayList<String>();
            ArrayList<String> myList_Where = new ArrayList<String>();
            ArrayList<String> myList_Why = new ArrayList<String>();
            ArrayList<String> myList_How = new ArrayList<String>();
            ArrayList<String> myList_MsgTo = new ArrayList<String>();


            ArrayList<String>  myList_Description = new ArrayList<String>();


            ArrayList<String> myList_Audio_File = new ArrayList<String>();
            ArrayList<String> myList_Image_File = new ArrayList<String>();

            ArrayList<String> myList_Description_Myan = new ArrayList<String>();
            ArrayList<String>  myList_Price = new ArrayList<String>();
            ArrayList<String> myList_Question = new ArrayList<String>();
            ArrayList<String> myList_Answer_A = new ArrayList<String>();
            ArrayList<String> myList_Answer_B = new ArrayList<String>();
            ArrayList<String> myList_Answer_C = new ArrayList<String>();


            DataBaseHelper myDbHelper = new DataBaseHelper(innerContext);


            try {

                myDbHelper.createDataBase();

            } catch (IOException ioe) {

                throw new Error("Unable to create database");

            }

            try {

                SQLiteDatabase myDataBase = myDbHelper.OpenMyReadableDatabase();
                // SELECT * is read by index: column 0 gives the serial number and column 8 the
                // text to convert.
                Cursor locations = myDataBase.rawQuery("SELECT * FROM tbl_Main", null);


                while (locations.moveToNext()) {

                    myList_SerialNo.add(locations.getString(0));

                    myList_Description.add(locations.getString(8));

                }

                locations.close();
                myDataBase.close();
                // Every row is read into memory and the database is closed before any update
                // begins, so the updates never run while the cursor is open.
                myDbHelper.close();


            }catch (SQLException sqle){
                throw sqle;
            }


            for(int i = 0; i < myList_SerialNo.size(); i++){
                myList_SerialNo.set(i, myList_SerialNo.get(i).toString());


                // Each description is replaced in memory by its converted form before it is
                // written back.
                myList_Description.set(i, MyUtilities.zg2uni2(myList_Description.get(i).toString()));


                // The progress value is the zero-based row index, so the first row shows "Row Num:
                // 0".
                publishProgress(i);


                // A new helper and database handle are opened for each row and closed after its
                // transaction, so every row is committed on its own.
                DataBaseHelper myDbHelper3 = new DataBaseHelper(innerContext);
                SQLiteDatabase db = myDbHelper3.OpenMyReadableDatabase();


                try {
                    db.beginTransaction();

                    SQLiteStatement stmt2 = db.compileStatement("UPDATE tbl_Main " +
                            "SET Description_Myan  = ? " +
                            "Where SerialNo = ?");
                    stmt2.clearBindings();
                    stmt2.bindString(1, myList_Description.get(i).toString());
                    // The WHERE value is i + 1, not the serial read from column 0. Row i is only
                    // updated correctly when SerialNo runs 1, 2, 3 in the order the cursor
                    // returned.
                    stmt2.bindString(2, String.valueOf(i + 1));

                    // executeInsert runs the compiled UPDATE. The row id it returns is not used.
                    stmt2.executeInsert();

                    // A row is committed only if nothing above threw. On an exception the empty
                    // catch lets endTransaction roll back that row, and the loop moves on.
                    db.setTransactionSuccessful();

                } catch (Exception e) {
                }

                finally { db.endTransaction(); }
                db.close();


            }

            return conStat;
        }


        @Override
        protected void onPostExecute(String result) {
            // cancel dismisses the spinner that onPreExecute showed.
            pd.cancel();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the main thread for each publishProgress call and replaces the spinner's
            // message with the current row index.
            pd.setMessage("Converting ...! Row Num: "+ values[0]);
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {
            pd.show();
        }


    }



    /**
     * Async Task to download file from URL
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {
        /**
         * Context used only to find the download folder through getFolderPath.
         */
        private Context context;


        public DownloadTask(Context context) {
            this.context = context;
        }

        /**
         * Downloads each name in AudioFiles2 into the files folder, skipping any file already
         * present. A failure on one file is caught, so the loop goes on to the next.
         */
        @Override
        protected String doInBackground(String... sUrl) {

            String intPath = getFolderPath(context);


            // Cancellation is checked once before the loop starts. After that, the loop runs to
            // the end of AudioFiles2.
            if (isCancelled()) {
                DownloadTask.this.cancel(true);

            }else
            {


                for(int i=0; i<AudioFiles2.size(); i++)
                {


                    // Progress reported to the notification goes from 0 to size-1.
                    publishProgress(i);


                    try {


                        // mBuilder is shared with onProgressUpdate, so the new title appears the
                        // next time the main thread calls notify.
                        mBuilder.setContentTitle("Downloading ... ("+ (i+1)+"/"+ AudioFiles2.size()+")");

                        File tempFileObj = new File(intPath,AudioFiles2.get(i)+".m4a");


                        // The file is checked again here because it may have appeared after
                        // AudioFiles2 was built.
                        if (!tempFileObj.exists())
                        {


                            URL url = new URL(DownloadUrl+"audio/"+AudioFiles2.get(i)+".m4a");


                            // This connection is opened and connected, but the file content is
                            // read through the HttpClient request below.
                            URLConnection conection = url.openConnection();
                            conection.connect();

                            url.getPath();

                            HttpClient myClient = new DefaultHttpClient();

                            HttpGet myGet = new HttpGet(DownloadUrl+"audio/"+AudioFiles2.get(i)+".m4a");
                            HttpResponse myResponse = myClient.execute(myGet);

                            // Integer division keeps only 2xx responses. For example, 404 / 100 =
                            // 4 is skipped before any file is created, while 206 / 100 = 2 is
                            // written.
                            if (myResponse.getStatusLine().getStatusCode() / 100 != 2) {
                                myGet.abort();
                                continue;
                            }


                            // The response body is wrapped in an 8 KB buffer and copied into the
                            // target file by the loop below.
                            InputStream input = new BufferedInputStream(myResponse.getEntity().getContent(), 8192);


                            // Output stream
                            FileOutputStream output = new FileOutputStream(tempFileObj.getPath());

                            byte data[] = new byte[1024];

                            int count;

                            // The response is copied in 1 KB chunks until end of stream. If an
                            // exception occurs mid-copy, the partial file is deleted so later
                            // runs fetch it again.
                            while ((count = input.read(data)) != -1) {
                                output.write(data, 0, count);
                            }


                            output.flush();
                            output.close();

                            // abort releases the connection held by the request once the body has
                            // been copied.
                            myGet.abort();
                            input.close();

                        }


                    } catch (Exception e) {
                        e.getMessage();
                        // The partial file is deleted by rebuilding its path, since tempFileObj is
                        // declared inside the try block.
                        new File(intPath, AudioFiles2.get(i)+".m4a").delete();
                    }

                }

            }


            return null;
        }

        /**
         * Runs on the main thread before doInBackground and shows a determinate bar of
         * AudioFiles2.size() steps starting at 0.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mBuilder.setProgress(MenuMainActivity.AudioFiles2.size(), 0, false);

            mNotifyManager.notify(id, mBuilder.build());
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);

            // The maximum is read from AudioFiles2 on every update, so the bar scales to the
            // current list size.
            mBuilder.setProgress(MenuMainActivity.AudioFiles2.size(), progress[0], false);

            mNotifyManager.notify(id, mBuilder.build());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Runs on the main thread after the loop ends. The last title, for example "(12/12)",
            // stays and only the text and the bar change.
            mBuilder.setContentText("Download complete");
            // Removes the progress bar
            mBuilder.setProgress(0, 0, false);


            mNotifyManager.notify(id, mBuilder.build());
        }


    }



}
