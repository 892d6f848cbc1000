/*
 * Shows one unit screen. onCreate reads the chapter number and the starting template, question
 * type and block from the launching Intent. It loads the unit's rows from the database prepared by
 * DataBaseHelper into parallel static lists, sets up the action bar and then calls SetMyLayout.
 * SetMyLayout matches the template name against a fixed set of literals and, for the one that
 * matches, commits one to three fragment replacements into the containers whose ids are named
 * my_layout_id_1 to my_layout_id_3, handing each fragment the chapter, question type and a block
 * number in a Bundle. updateDisplay_2 reruns SetMyLayout for one loaded row, so onCreate must have
 * filled the lists first.
 */
package com.welvodor.epstopik;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity for a single unit. State is shared through static fields: the seven row lists, chap_no
 * and the scroll pair belong to the class, not the instance. If a second instance of this screen
 * runs onCreate, it replaces the lists and chapter number that the first instance reads as well.
 */
public class Unit_1 extends AppCompatActivity {


    private CharSequence mTitle;

    private CharSequence mDrawerTitle;

    MediaPlayer mediaPlayer = null;

    /**
     * Set in onCreate from R.id.myScroll after setContentView, so it is null before onCreate
     * reaches that point.
     */
    ScrollView scrollView = null;

    /**
     * Public static, so one pair is shared by every instance of this activity and can be read or
     * written by other classes. Both start at 0 when the class loads, and onCreate does not reset
     * them.
     */
    public static int scrollX = 0;
    public static int scrollY = 0;


    int arr_resID = 0;
    String[] UnitArray2 = null;

    private DrawerLayout mDrawerLayout;
    private CustomAdapter2 adapter;
    private List<RowItem2> rowItems;
    private ListView mDrawerList = null;
    ArrayList<String> menutitles, unittitles, parttitles, audiotitles;
    TypedArray menuIcons;

    /**
     * Parallel lists filled in one loop in onCreate with one entry per row of the unit query, so
     * index i in every list describes the same row. updateDisplay_2 relies on this when it reads
     * four of them at one position. They are static and are rebuilt on each onCreate.
     */
    static ArrayList<String> KrDesc, EnDesc, QueryType, BlockCode, TemplateName, PartNo, AudItems;
    /**
     * Chapter number taken from the Intent in onCreate and reused by updateDisplay_2. Inside
     * SetMyLayout a parameter of the same name hides this field, so that method only sees what its
     * caller passes.
     */
    static String chap_no;


    /**
     * The order of steps matters here. The layout is inflated first, because findViewById and the
     * fragment containers that SetMyLayout targets are looked up in it. The row lists are then
     * filled before anything indexes them. SetMyLayout runs last, after the action bar is
     * configured.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // unit_layout_default_3 is expected to supply the myScroll view and the containers named
        // my_layout_id_1 to my_layout_id_3 that the templates below fill. Some templates use only
        // the first container, others two or three.
        setContentView(R.layout.unit_layout_default_3);


        Intent i = getIntent();
        // Stored in the static field rather than a local so that updateDisplay_2 can reuse it
        // later. getStringExtra returns null when the launching Intent has no extra of that name.
        chap_no = i.getStringExtra("chap_no");
        String sub_no = i.getStringExtra("sub_no");
        String ques_type_no = i.getStringExtra("ques_type_no");
        String block_type_no = i.getStringExtra("block_type_no");
        String template_name = i.getStringExtra("template_name");
        String sub_name = i.getStringExtra("sub_name");
        // String concatenation turns a missing extra into the text null. For example, sub_name
        // Unit and sub_no 3 give the title "Unit 3", but a missing sub_no gives "Unit null".
        setTitle(sub_name + " " + sub_no);

/////// Initialize all Array ///////
        KrDesc = new ArrayList<String>();
        // New lists are made on every onCreate, so rows from a unit opened earlier never mix with
        // this one's. All seven are appended in the same loop step, which keeps their lengths
        // equal.
        EnDesc = new ArrayList<String>();
        QueryType = new ArrayList<String>();
        BlockCode = new ArrayList<String>();
        TemplateName = new ArrayList<String>();
        PartNo = new ArrayList<String>();
        AudItems = new ArrayList<String>();
/////// Fill data to Array from DB. ///////
        DataBaseHelper myDbHalper = new DataBaseHelper(this);
        // createDataBase has to run before the database is opened. An IOException is turned into
        // an unchecked Error that nothing here catches, so creation stops at this point instead of
        // going on with empty lists.
        try {
            myDbHalper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            // The database is opened read-only and closed again once the cursor has been read.
            // Everything after this block works from the in-memory lists, not from the database.
            SQLiteDatabase sql_db = myDbHalper.OpenMyReadableDatabase();
            // Joins tbl_Main to tbl_CategoryType on QuesType = SerialNo and keeps this unit's rows
            // whose Con_Template is non-empty and is neither Reading_Temp_2 nor Listen_Temp_2. A
            // NULL Con_Template also fails the != tests in SQL, so those rows drop out too. With
            // select *, the column indices below count across both tables' columns in stored
            // order, so adding or reordering a column in either table shifts them. String.valueOf
            // turns a null chap_no into the text null before binding.
            Cursor c = sql_db.rawQuery("select * from tbl_Main, tbl_CategoryType on tbl_Main.QuesType = tbl_CategoryType.SerialNo where tbl_Main.Unit_No = ? and tbl_Main.Con_Template != '' and tbl_Main.Con_Template != 'Reading_Temp_2' and tbl_Main.Con_Template != 'Listen_Temp_2'", new String[]{String.valueOf(chap_no)});
            // The cursor starts before the first row and moveToNext returns false once rows run
            // out. An empty result therefore leaves all seven lists empty, and any later
            // updateDisplay_2 call would have no valid position.
            while (c.moveToNext()) {
                // Each number is a column position in the joined row. Column 13 feeds KrDesc,
                // which updateDisplay_2 uses as the title, and column 14 feeds EnDesc.
                KrDesc.add(c.getString(13));
                EnDesc.add(c.getString(14));
                // Column 4 becomes the question type and column 3 the block number that
                // updateDisplay_2 hands to SetMyLayout. For templates that fill a second or third
                // container, the block value must parse as an integer.
                QueryType.add(c.getString(4));
                BlockCode.add(c.getString(3));
                // Column 10 is the template name that selects the branch in SetMyLayout. Column 16
                // is the part number appended to the title, and column 11 goes into AudItems.
                TemplateName.add(c.getString(10));
                PartNo.add(c.getString(16));
                AudItems.add(c.getString(11));
            }
            c.close();
            sql_db.close();
        } catch (SQLException sqle) {
            throw sqle;
        }

        // Turns on the home-as-up affordance and draws it with small_launcher. A tap on it reaches
        // onOptionsItemSelected as android.R.id.home, which finishes this activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.small_launcher);

        // The result is cast without a check. findViewById returns null if the inflated layout has
        // no view with the id myScroll.
        scrollView = (ScrollView) findViewById(R.id.myScroll);

        try {

            final ActionBar tabBar = getSupportActionBar();
            // setDisplayOptions with a zero value and the DISPLAY_SHOW_TITLE mask clears only the
            // title flag and leaves the other flags as they were. The next two calls turn home and
            // title display on, so the title set earlier ends up visible.
            tabBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
            tabBar.setDisplayShowHomeEnabled(true);
            tabBar.setDisplayShowTitleEnabled(true);
            tabBar.show();

            // This runs only when the activity is re-created with saved state. The index stored
            // under onetab, defaulting to 0, is selected again; a fresh start skips it.
            if (savedInstanceState != null) {
                int previouslySelectedIndex = savedInstanceState.getInt("onetab", 0);
                tabBar.setSelectedNavigationItem(previouslySelectedIndex);
            }
        } catch (Exception ex) {
            // The message is read and discarded. Any exception from the action bar setup above is
            // therefore ignored, and creation still goes on to SetMyLayout.
            ex.getMessage();
        }


        // The first display uses the template, question type and block from the Intent, not a row
        // of the lists just loaded. The chap_no passed here is the static field set from the same
        // Intent.
        SetMyLayout(template_name, chap_no, ques_type_no, block_type_no);
    }

    /**
     * Shows the loaded row at position. Its template, question type and block go to SetMyLayout
     * with the current chap_no, and the title becomes KrDesc and PartNo joined by a space, so
     * KrDesc Intro and PartNo 2 give "Intro 2". position must run from 0 to the list size minus
     * one, or get throws IndexOutOfBoundsException. Because the lists are parallel, one bound
     * covers all four reads.
     */
    private void updateDisplay_2(int position) {
        SetMyLayout(TemplateName.get(position), chap_no, QueryType.get(position), BlockCode.get(position));
        getSupportActionBar().setTitle(KrDesc.get(position) + " " + PartNo.get(position));
        // This runs after SetMyLayout has committed its transactions. Those commits are carried
        // out later on the main thread, not inside this call, so the drawer starts closing before
        // the new fragments are attached.
        mDrawerLayout.closeDrawer(mDrawerList);
    }
    ////////////// set my layout based on block template type /////////////
    public void SetMyLayout(String template_name, String chap_no, String ques_type_no, String block_type_no) {
        //Conversation Sub_Template
        if(TextUtils.equals(template_name, "Conver_Temp")){
            // Each branch below is a separate if rather than else-if. The template names are
            // distinct literals, though, so at most one branch matches a given call.
            // TextUtils.equals accepts null, so a null or unknown template_name matches nothing
            // and leaves every container as it was. Each branch creates new fragments, gives each
            // one chap_no, ques_type_no and a block number in a Bundle, and commits a replace into
            // a numbered container. Here Conver_Temp puts ConversationFragment in container 1 with
            // the block unchanged.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ConversationFragment myFrag = new ConversationFragment();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            // getIdentifier looks up the id named my_layout_id_1 in this app's package at run time
            // and returns 0 if no id of that name exists. replace removes whatever fragment that
            // container held before, so calling SetMyLayout again swaps the content instead of
            // stacking it.
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            // commit only schedules the transaction, which runs later on the main thread. A commit
            // made after the activity has saved its instance state throws IllegalStateException.
            Tran.commit();
        }//Fill the Blank Sub_Template
        if(TextUtils.equals(template_name, "Block_Temp")){
            // Block_Temp puts FillTheBlankFragment in container 1 with all three values passed
            // through unchanged. Containers 2 and 3 are not touched, so after a change of template
            // they keep whatever fragment an earlier call placed there.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            FillTheBlankFragment myFrag = new FillTheBlankFragment();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }//Fill the Blank multiple  Sub_Template
        if(TextUtils.equals(template_name, "Block_Temp_2")){
            // Block_Temp_2 uses container 1 only, holding BlockFragment with the block number as
            // received. This is the same single-container pattern as the branches before it.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            BlockFragment myFrag = new BlockFragment();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }//Culture Sub_Template
        if(TextUtils.equals(template_name, "Culture_Temp")){
            // Culture_Temp puts CultureFragment in container 1 with chap_no, ques_type_no and
            // block_type_no unchanged.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            CultureFragment myFrag = new CultureFragment();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }//General Sub_Template 1 Part
        if(TextUtils.equals(template_name, "General_Temp")){
            // General_Temp puts GeneralFragment in container 1 and nothing else. Each branch
            // builds its own transaction, so no transaction object is shared between templates.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            // Start Fragment
            GeneralFragment myFrag = new GeneralFragment();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            // setArguments has to be called before the fragment is added to a manager, which is
            // why the Bundle is attached here, ahead of replace and commit.
            myFrag.setArguments(data);
            // Start Fragment
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }//General Sub_Template 2 Parts
        if(TextUtils.equals(template_name, "General_Temp_2")){
            // General_Temp_2 also fills only container 1, holding GeneralFragment_2 with the
            // values unchanged. No second container is used here.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            // Start Fragment
            GeneralFragment_2 myFrag = new GeneralFragment_2();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            // Start Fragment
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }//General Sub_Template 3 Parts
        if(TextUtils.equals(template_name, "General_Temp_3")){
            // General_Temp_3 puts GeneralFragment_3 in container 1 with the three values
            // unchanged. Containers 2 and 3 keep their earlier content.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            // Start Fragment
            GeneralFragment_3 myFrag = new GeneralFragment_3();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            // Start Fragment
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }//Vocabulary Sub_Template Incomple dialogue
        if(TextUtils.equals(template_name, "Voc_Temp")){
            // Voc_Temp puts VocFragment in container 1 with the values passed through unchanged.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            VocFragment myFrag = new VocFragment();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }
        ///// this Sub_Template type called two template
        if(TextUtils.equals(template_name, "Voc_Temp_4")){
            // Voc_Temp_4 fills two containers: VocFragment goes in container 1 with the plain
            // block number, and VocFragment_4 goes in container 2. The two transactions are
            // committed one after the other, so they are carried out in that order.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            VocFragment myFrag = new VocFragment();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            VocFragment_4 myFrag2 = new VocFragment_4();
            Bundle data2 = new Bundle();
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            // Container 2 gets the chapter and block joined by a dot instead of an incremented
            // block. For example, chap_no 3 and block 5 give "3.5". No integer parsing happens, so
            // this branch accepts any block text.
            data2.putString("block_type_no", chap_no + "." + block_type_no);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }//Too many Choice behind strange round
        if(TextUtils.equals(template_name, "Voc_Temp_2")){
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            // Voc_Temp_2 puts VocFragment_2 in container 1 with the values unchanged.
            VocFragment_2 myFrag = new VocFragment_2();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }//Single choice Sub_Template
        if(TextUtils.equals(template_name, "Voc_Temp_3")){
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            // Voc_Temp_3 puts VocFragment_3 in container 1 with the values unchanged.
            VocFragment_3 myFrag = new VocFragment_3();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }//Culture Sub_Template
        if(TextUtils.equals(template_name, "Culture_Temp_2")){
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            // Start Fragment
            CultureFragment_2 myFrag = new CultureFragment_2();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            // Start Fragment
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }//Listening Sub_Template
        if(TextUtils.equals(template_name, "Listen_Temp")){
            // Listen_Temp puts ListenFragment in container 1 with the given block and
            // ListenFragment_2 in container 2 with the next block. This is the two-container
            // pattern most listening, reading and exercise templates below follow.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ListenFragment myFrag = new ListenFragment();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            ListenFragment_2 myFrag2 = new ListenFragment_2();
            Bundle data2 = new Bundle();
            // Integer.valueOf parses the block text and 1 is added, so "7" becomes "8". Text that
            // is not a plain integer, such as "7a", an empty string or null, throws
            // NumberFormatException here, after container 1's transaction has already been
            // committed.
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }//Listening Sub_Template
        if(TextUtils.equals(template_name, "Listen_Temp_G")){
            // Listen_Temp_G puts ListenFragment in container 1 and ListeningFragment_3 in
            // container 2, with the block one higher for the second.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ListenFragment myFrag = new ListenFragment();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            ListeningFragment_3 myFrag2 = new ListeningFragment_3();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }
        if(TextUtils.equals(template_name, "Listen_Temp_B")){
            // Listen_Temp_B uses the same two classes as Listen_Temp but swaps them.
            // ListenFragment_2 takes container 1 with the given block, and ListenFragment takes
            // container 2 with block plus one.
            FragmentTransaction Tran1 = getFragmentManager().beginTransaction();
            ListenFragment_2 myFrag1 = new ListenFragment_2();
            Bundle data1 = new Bundle();
            data1.putString("chap_no", chap_no);
            data1.putString("ques_type_no", ques_type_no);
            data1.putString("block_type_no", block_type_no);
            myFrag1.setArguments(data1);
            Tran1.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag1);
            Tran1.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            ListenFragment myFrag2 = new ListenFragment();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }
        if(TextUtils.equals(template_name, "Listen_Temp_B2")){
            // Listen_Temp_B2 puts ListenFragment_B2a in container 1 and ListenFragment_B2b in
            // container 2. With block 4, they receive "4" and "5".
            FragmentTransaction Tran1 = getFragmentManager().beginTransaction();
            ListenFragment_B2a myFrag1 = new ListenFragment_B2a();
            Bundle data1 = new Bundle();
            data1.putString("chap_no", chap_no);
            data1.putString("ques_type_no", ques_type_no);
            data1.putString("block_type_no", block_type_no);
            myFrag1.setArguments(data1);
            Tran1.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag1);
            Tran1.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            ListenFragment_B2b myFrag2 = new ListenFragment_B2b();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }//Listening Harder
        if(TextUtils.equals(template_name, "Listen_Temp_H")){
            // Listen_Temp_H puts ListenFragment_2 in container 1 and ListeningFragment_3 in
            // container 2 with the incremented block.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ListenFragment_2 myFrag = new ListenFragment_2();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            ListeningFragment_3 myFrag2 = new ListeningFragment_3();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }//Listening Harder
        if(TextUtils.equals(template_name, "Listen_Temp_H2")){
            // Listen_Temp_H2 differs from Listen_Temp_H only in container 1, which holds
            // ListenFragment_H2. Container 2 is again ListeningFragment_3 with block plus one.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ListenFragment_H2 myFrag = new ListenFragment_H2();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            ListeningFragment_3 myFrag2 = new ListeningFragment_3();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }//Diloge Action
        if(TextUtils.equals(template_name, "Listen_Temp_C")){
            // Listen_Temp_C puts ListenFragment_2 in container 1 and Listen_Temp_C_Fragment in
            // container 2, which reads the next block.
            FragmentTransaction Tran1 = getFragmentManager().beginTransaction();
            ListenFragment_2 myFrag1 = new ListenFragment_2();
            Bundle data1 = new Bundle();
            data1.putString("chap_no", chap_no);
            data1.putString("ques_type_no", ques_type_no);
            data1.putString("block_type_no", block_type_no);
            myFrag1.setArguments(data1);
            Tran1.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag1);
            Tran1.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            Listen_Temp_C_Fragment myFrag2 = new Listen_Temp_C_Fragment();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }//Diloge Action Harder
        if(TextUtils.equals(template_name, "Listen_Temp_C2")){
            // Listen_Temp_C2 keeps Listen_Temp_C_Fragment in container 2 but puts
            // ListenFragment_C2 in container 1.
            FragmentTransaction Tran1 = getFragmentManager().beginTransaction();
            ListenFragment_C2 myFrag1 = new ListenFragment_C2();
            Bundle data1 = new Bundle();
            data1.putString("chap_no", chap_no);
            data1.putString("ques_type_no", ques_type_no);
            data1.putString("block_type_no", block_type_no);
            myFrag1.setArguments(data1);
            Tran1.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag1);
            Tran1.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            Listen_Temp_C_Fragment myFrag2 = new Listen_Temp_C_Fragment();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }//announce Action
        if(TextUtils.equals(template_name, "Listen_Temp_D")){
            // Listen_Temp_D puts Listen_Temp_DFragment in container 1 and Listen_Temp_DFragment_2
            // in container 2. With block 20, they get "20" and "21".
            FragmentTransaction Tran1 = getFragmentManager().beginTransaction();
            Listen_Temp_DFragment myFrag1 = new Listen_Temp_DFragment();
            Bundle data1 = new Bundle();
            data1.putString("chap_no", chap_no);
            data1.putString("ques_type_no", ques_type_no);
            data1.putString("block_type_no", block_type_no);
            myFrag1.setArguments(data1);
            Tran1.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag1);
            Tran1.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            Listen_Temp_DFragment_2 myFrag2 = new Listen_Temp_DFragment_2();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }// News cast Action
        if(TextUtils.equals(template_name, "Listen_Temp_E")){
            // Listen_Temp_E pairs ListenFragment_2 in container 1 with Listen_Temp_DFragment_2 in
            // container 2, using the same plus-one block rule.
            FragmentTransaction Tran1 = getFragmentManager().beginTransaction();
            ListenFragment_2 myFrag1 = new ListenFragment_2();
            Bundle data1 = new Bundle();
            data1.putString("chap_no", chap_no);
            data1.putString("ques_type_no", ques_type_no);
            data1.putString("block_type_no", block_type_no);
            myFrag1.setArguments(data1);
            Tran1.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag1);
            Tran1.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            Listen_Temp_DFragment_2 myFrag2 = new Listen_Temp_DFragment_2();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }// news cast Action Harder
        if(TextUtils.equals(template_name, "Listen_Temp_F")){
            // Listen_Temp_F puts Listen_Temp_DFragment in container 1 and ListenFragment_B in
            // container 2 with the incremented block.
            FragmentTransaction Tran1 = getFragmentManager().beginTransaction();
            Listen_Temp_DFragment myFrag1 = new Listen_Temp_DFragment();
            Bundle data1 = new Bundle();
            data1.putString("chap_no", chap_no);
            data1.putString("ques_type_no", ques_type_no);
            data1.putString("block_type_no", block_type_no);
            myFrag1.setArguments(data1);
            Tran1.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag1);
            Tran1.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            ListenFragment_B myFrag2 = new ListenFragment_B();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }
        if(TextUtils.equals(template_name, "Listen_Temp_A")){
            // Listen_Temp_A puts ListenFragment_A in container 1 and ListenFragment_B in container
            // 2, the same second fragment as Listen_Temp_F.
            FragmentTransaction Tran1 = getFragmentManager().beginTransaction();
            ListenFragment_A myFrag1 = new ListenFragment_A();
            Bundle data1 = new Bundle();
            data1.putString("chap_no", chap_no);
            data1.putString("ques_type_no", ques_type_no);
            data1.putString("block_type_no", block_type_no);
            myFrag1.setArguments(data1);
            Tran1.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag1);
            Tran1.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            ListenFragment_B myFrag2 = new ListenFragment_B();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }//Reading Part 1
        if(TextUtils.equals(template_name, "Reading_Temp")){
            // Reading_Temp puts ReadingFragment_2 in container 1 and ReadingFragment_3 in
            // container 2 with block plus one. No branch matches Reading_Temp_2 or Listen_Temp_2,
            // the two names the onCreate query filters out, so such a name changes no container.
            FragmentTransaction Tran1 = getFragmentManager().beginTransaction();
            ReadingFragment_2 myFrag1 = new ReadingFragment_2();
            Bundle data1 = new Bundle();
            data1.putString("chap_no", chap_no);
            data1.putString("ques_type_no", ques_type_no);
            data1.putString("block_type_no", block_type_no);
            myFrag1.setArguments(data1);
            Tran1.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag1);
            Tran1.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            ReadingFragment_3 myFrag2 = new ReadingFragment_3();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }//Reading Part 2
        if(TextUtils.equals(template_name, "Reading_Temp_A")){
            // Reading_Temp_A puts ReadingFragment_5 in container 1 and ReadingFragment_4 in
            // container 2. A non-integer block fails while building container 2.
            FragmentTransaction Tran1 = getFragmentManager().beginTransaction();
            ReadingFragment_5 myFrag1 = new ReadingFragment_5();
            Bundle data1 = new Bundle();
            data1.putString("chap_no", chap_no);
            data1.putString("ques_type_no", ques_type_no);
            data1.putString("block_type_no", block_type_no);
            myFrag1.setArguments(data1);
            Tran1.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag1);
            Tran1.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            ReadingFragment_4 myFrag2 = new ReadingFragment_4();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }//Reading Part 3
        if(TextUtils.equals(template_name, "Reading_Temp_B")){
            // Reading_Temp_B keeps ReadingFragment_5 in container 1 but puts ReadingFragment_6 in
            // container 2 with the next block.
            FragmentTransaction Tran1 = getFragmentManager().beginTransaction();
            ReadingFragment_5 myFrag1 = new ReadingFragment_5();
            Bundle data1 = new Bundle();
            data1.putString("chap_no", chap_no);
            data1.putString("ques_type_no", ques_type_no);
            data1.putString("block_type_no", block_type_no);
            myFrag1.setArguments(data1);
            Tran1.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag1);
            Tran1.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            ReadingFragment_6 myFrag2 = new ReadingFragment_6();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }//Reading Part 2
        if(TextUtils.equals(template_name, "Reading_Temp_3")){
            // Reading_Temp_3 puts ReadingFragment_2 in container 1, as Reading_Temp does, and
            // ReadingFragment_4 in container 2, as Reading_Temp_A does.
            FragmentTransaction Tran1 = getFragmentManager().beginTransaction();
            ReadingFragment_2 myFrag1 = new ReadingFragment_2();
            Bundle data1 = new Bundle();
            data1.putString("chap_no", chap_no);
            data1.putString("ques_type_no", ques_type_no);
            data1.putString("block_type_no", block_type_no);
            myFrag1.setArguments(data1);
            Tran1.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag1);
            Tran1.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            ReadingFragment_4 myFrag2 = new ReadingFragment_4();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }//grammar template
        if(TextUtils.equals(template_name, "Gram_Temp")){
            // Gram_Temp puts GrammerFragment in container 1 with the values unchanged.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            GrammerFragment myFrag = new GrammerFragment();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }
        if(TextUtils.equals(template_name, "Tip_Temp")){
            // Tip_Temp puts TipFragment in container 1 with the values unchanged.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            TipFragment myFrag = new TipFragment();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }
        if(TextUtils.equals(template_name, "Tip_Temp_B")){
            // Tip_Temp_B puts TipFragment_3 in container 1, so the class suffix here does not
            // follow the template suffix.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            TipFragment_3 myFrag = new TipFragment_3();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }//Order, Combination
        if(TextUtils.equals(template_name, "General_Temp_1")){
            // General_Temp_1 puts the fragment class General_Temp_1, named like the template, in
            // container 1.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            General_Temp_1 myFrag = new General_Temp_1();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            // Start Fragment
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }//// if action is combination
        if(TextUtils.equals(template_name, "Action_Temp_B")){
            // Action_Temp_B puts the fragment class Action_Temp_B in container 1 with the three
            // values unchanged.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            Action_Temp_B myFrag = new Action_Temp_B();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            // Start Fragment
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }//if action is information
        if(TextUtils.equals(template_name, "Info_Temp")){
            // Info_Temp puts InfoFragment in container 1 with the values unchanged.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            InfoFragment myFrag = new InfoFragment();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            // Start Fragment
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }
        if(TextUtils.equals(template_name, "Tip_Temp_2")){
            // Tip_Temp_2 puts TipFragment_2 in container 1 with the values unchanged.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            TipFragment_2 myFrag = new TipFragment_2();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }//if Action contain one question
        if(TextUtils.equals(template_name, "Action_Temp_3")){
            // Action_Temp_3 puts ActionFragment_3 in container 1 with the values unchanged.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ActionFragment_3 myFrag = new ActionFragment_3();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }
        if(TextUtils.equals(template_name, "Pronun_Temp")){
            // Pronun_Temp puts PronunFragment in container 1 with the values unchanged.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            PronunFragment myFrag = new PronunFragment();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }//Check Yourself
        if(TextUtils.equals(template_name, "Exercise_Temp_1")){
            // Exercise_Temp_1 uses container 1 only, holding ExerciseFragment_1. The lettered
            // exercise templates that follow reuse this class in container 1 and add a second
            // container.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ExerciseFragment_1 myFrag = new ExerciseFragment_1();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }////Check Yourself with sub header
        if(TextUtils.equals(template_name, "Exercise_Temp_A")){
            // Exercise_Temp_A puts ExerciseFragment_1 in container 1 and ExerciseFragment_2 in
            // container 2 with block plus one. With block 9, they get "9" and "10".
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ExerciseFragment_1 myFrag = new ExerciseFragment_1();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            ExerciseFragment_2 myFrag2 = new ExerciseFragment_2();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }//Check Yourself with main and sub question
        if(TextUtils.equals(template_name, "Exercise_Temp_B")){
            // Exercise_Temp_B puts ExerciseFragment_3 in container 1 and
            // ExerciseFragment_With_Drop in container 2 with the next block.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ExerciseFragment_3 myFrag = new ExerciseFragment_3();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            ExerciseFragment_With_Drop myFrag2 = new ExerciseFragment_With_Drop();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }// Check Yourself choose two as right
        if(TextUtils.equals(template_name, "Exercise_Temp_C")){
            // Exercise_Temp_C puts ExerciseFragment_1 in container 1 and SelectTwoFragment in
            // container 2 with the incremented block.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ExerciseFragment_1 myFrag = new ExerciseFragment_1();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            SelectTwoFragment myFrag2 = new SelectTwoFragment();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }///////////this type of question contain drop image
        if(TextUtils.equals(template_name, "Exercise_Temp_D")){
            // Exercise_Temp_D fills three containers with three consecutive blocks.
            // ExerciseFragment_D gets the given block in container 1, GeneralFragment_A gets block
            // plus one in container 2, and SelectTwoFragment gets block plus two in container 3.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ExerciseFragment_D myFrag = new ExerciseFragment_D();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();

            //Before normal layout
            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            GeneralFragment_A myFrag2 = new GeneralFragment_A();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();

            FragmentTransaction Tran4 = getFragmentManager().beginTransaction();
            SelectTwoFragment myFrag4 = new SelectTwoFragment();
            Bundle data4 = new Bundle();
            // Container 3's block is two past the given one, so "10" gives "12" and the three
            // containers read blocks 10, 11 and 12. The block is parsed again here, but a bad
            // value already fails at container 2's parse, after container 1 is committed.
            String b_4 = String.valueOf(Integer.valueOf(block_type_no) + 2);
            data4.putString("chap_no", chap_no);
            data4.putString("ques_type_no", ques_type_no);
            data4.putString("block_type_no", b_4);
            myFrag4.setArguments(data4);
            // This is one of the three templates that need my_layout_id_3 in the layout.
            // getIdentifier returns 0 if the layout defines no id of that name.
            Tran4.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(3), "id", getApplicationContext().getPackageName()), myFrag4);
            Tran4.commit();
        }////////////Layout with drag and drop
        if(TextUtils.equals(template_name, "Exercise_Temp_E")){
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            // Exercise_Temp_E puts ExerciseFragment_E in container 1 and SelectTwoFragment in
            // container 2 with block plus one.
            ExerciseFragment_E myFrag = new ExerciseFragment_E();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            SelectTwoFragment myFrag2 = new SelectTwoFragment();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }////////////Layout with drag and drop Image MatchWOrd
        if(TextUtils.equals(template_name, "Exercise_Temp_F")){
            // Exercise_Temp_F matches Exercise_Temp_D in containers 1 and 2 and in all block
            // offsets. Only container 3 differs: it holds ExerciseDropFragment_3 with block plus
            // two.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ExerciseFragment_D myFrag = new ExerciseFragment_D();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();

            //Before normal layout
            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            GeneralFragment_A myFrag2 = new GeneralFragment_A();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();

            //This one is drop template
            FragmentTransaction Tran4 = getFragmentManager().beginTransaction();
            ExerciseDropFragment_3 myFrag4 = new ExerciseDropFragment_3();
            Bundle data4 = new Bundle();
            String b_4 = String.valueOf(Integer.valueOf(block_type_no) + 2);
            data4.putString("chap_no", chap_no);
            data4.putString("ques_type_no", ques_type_no);
            data4.putString("block_type_no", b_4);
            myFrag4.setArguments(data4);
            Tran4.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(3), "id", getApplicationContext().getPackageName()), myFrag4);
            Tran4.commit();
        }////////////Layout with Real word Image MatchWOrd
        if(TextUtils.equals(template_name, "Exercise_Temp_G")){
            // Exercise_Temp_G uses two containers. ExerciseFragment_D goes in container 1, and
            // ExerciseDropFragment_3 goes in container 2 with block plus one, not in container 3
            // as in Exercise_Temp_F.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ExerciseFragment_D myFrag = new ExerciseFragment_D();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();

            //Start realimage drop Fragment ExerciseDropFragment_3
            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            ExerciseDropFragment_3 myFrag2 = new ExerciseDropFragment_3();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();

        }////////////Layout with Text2Text MatchWOrd
        if(TextUtils.equals(template_name, "Exercise_Temp_H")){
            // Exercise_Temp_H builds the same three fragments, containers and block offsets as
            // Exercise_Temp_D, so both template names produce the same screen content.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ExerciseFragment_D myFrag = new ExerciseFragment_D();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();

            //Before normal layout
            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            GeneralFragment_A myFrag2 = new GeneralFragment_A();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();

            FragmentTransaction Tran4 = getFragmentManager().beginTransaction();
            SelectTwoFragment myFrag4 = new SelectTwoFragment();
            Bundle data4 = new Bundle();
            String b_4 = String.valueOf(Integer.valueOf(block_type_no) + 2);
            data4.putString("chap_no", chap_no);
            data4.putString("ques_type_no", ques_type_no);
            data4.putString("block_type_no", b_4);
            myFrag4.setArguments(data4);
            Tran4.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(3), "id", getApplicationContext().getPackageName()), myFrag4);
            Tran4.commit();
        }/////////////////////Exercise Critical Thinking MatchWOrd
        if(TextUtils.equals(template_name, "Exercise_Drop_Temp")){
            // Exercise_Drop_Temp uses container 1 only, holding ExerciseDropFragment with the
            // values unchanged.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ExerciseDropFragment myFrag = new ExerciseDropFragment();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }/////////////////////Same MatchWords but layout different Image2word
        if(TextUtils.equals(template_name, "Exercise_Drop_Temp_A")){
            // Exercise_Drop_Temp_A puts ExerciseDropFragment in container 1 and
            // ExerciseFragment_With_Drop in container 2 with block plus one.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ExerciseDropFragment myFrag = new ExerciseDropFragment();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_" + String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            ExerciseFragment_With_Drop myFrag2 = new ExerciseFragment_With_Drop();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }//////Critical thinking choose image same word layout is ManWord
        if(TextUtils.equals(template_name, "Exercise_Drop_Temp_B")){
            // Exercise_Drop_Temp_B puts ExerciseDropFragment_2 in container 1 and
            // ExerciseDropFragment_3 in container 2. With block 30, they get "30" and "31".
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ExerciseDropFragment_2 myFrag = new ExerciseDropFragment_2();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();

            //Start realimage drop Fragment ExerciseDropFragment_3
            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            ExerciseDropFragment_3 myFrag2 = new ExerciseDropFragment_3();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }/////Similar Matchword but layout too friendly
        if(TextUtils.equals(template_name, "Exercise_Drop_Temp_C")){
            // Exercise_Drop_Temp_C puts ExerciseDropFragment in container 1 and SelectTwoFragment
            // in container 2 with the next block.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ExerciseDropFragment myFrag = new ExerciseDropFragment();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            SelectTwoFragment myFrag2 = new SelectTwoFragment();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }/////////Different MatchWord
        if(TextUtils.equals(template_name, "Exercise_Drop_Temp_D")){
            // Exercise_Drop_Temp_D builds exactly what Exercise_Drop_Temp_C does:
            // ExerciseDropFragment in container 1 and SelectTwoFragment with block plus one in
            // container 2.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ExerciseDropFragment myFrag = new ExerciseDropFragment();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            SelectTwoFragment myFrag2 = new SelectTwoFragment();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }/// T or F template
        if(TextUtils.equals(template_name, "Exercise_T_OR_F_Temp")){
            // Exercise_T_OR_F_Temp puts ExerciseTrueOrFalseFragment in container 1 and
            // ExerciseFragment_With_Drop in container 2 with the incremented block.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ExerciseTrueOrFalseFragment myFrag = new ExerciseTrueOrFalseFragment();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();

            //This one is drop template
            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            ExerciseFragment_With_Drop myFrag2 = new ExerciseFragment_With_Drop();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }////////same but layout too easy
        if(TextUtils.equals(template_name, "Action_Temp_T_F")){
            // Action_Temp_T_F keeps ExerciseTrueOrFalseFragment in container 1 but puts
            // ReadingFragment_4 in container 2 with block plus one.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ExerciseTrueOrFalseFragment myFrag = new ExerciseTrueOrFalseFragment();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();

            FragmentTransaction Tran2 = getFragmentManager().beginTransaction();
            ReadingFragment_4 myFrag2 = new ReadingFragment_4();
            Bundle data2 = new Bundle();
            String b_2 = String.valueOf(Integer.valueOf(block_type_no) + 1);
            data2.putString("chap_no", chap_no);
            data2.putString("ques_type_no", ques_type_no);
            data2.putString("block_type_no", b_2);
            myFrag2.setArguments(data2);
            Tran2.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(2), "id", getApplicationContext().getPackageName()), myFrag2);
            Tran2.commit();
        }///Default Action Template
        if(TextUtils.equals(template_name, "Action_Temp")){
            // Action_Temp puts ActionFragment in container 1 with the values unchanged.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ActionFragment myFrag = new ActionFragment();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }//Action Proper Noun
        if(TextUtils.equals(template_name, "Action_P_Temp")){
            // Action_P_Temp puts Action_P_Fragment in container 1 with the values unchanged.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            Action_P_Fragment myFrag = new Action_P_Fragment();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }//Action one question
        if(TextUtils.equals(template_name, "Action_Temp_2")){
            // Action_Temp_2 puts ActionFragment_2 in container 1. This is the last branch, so any
            // template name not listed above leaves all containers unchanged.
            FragmentTransaction Tran = getFragmentManager().beginTransaction();
            ActionFragment_2 myFrag = new ActionFragment_2();
            Bundle data = new Bundle();
            data.putString("chap_no", chap_no);
            data.putString("ques_type_no", ques_type_no);
            data.putString("block_type_no", block_type_no);
            myFrag.setArguments(data);
            Tran.replace(getApplicationContext().getResources().getIdentifier("my_layout_id_"+String.valueOf(1), "id", getApplicationContext().getPackageName()), myFrag);
            Tran.commit();
        }
    }


    ////////////// when menu item select /////////////
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the items inflated from R.menu.main appear in the action bar or its
        // overflow.
        return true;
    }

    /**
     * Compares the tapped item's id with each handled id in turn and returns at the first match,
     * so a single tap triggers only one action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // our_apps, about and info_link each start another screen of this app through an explicit
        // Intent and return true. This activity is not finished, so Back returns to it.
        if (id == R.id.our_apps) {

            Intent localIntent = new Intent();

            // setClass names the target class directly, so no intent filter is involved in
            // choosing the screen.
            localIntent.setClass(Unit_1.this, AdvertiseActivity.class);
            startActivity(localIntent);

            return true;

        }

        if(id == R.id.about){

            Intent localIntent = new Intent();

            localIntent.setClass(Unit_1.this, AboutUs.class);
            startActivity(localIntent);

            return true;

        }

        if(id == R.id.info_link){

            Intent localIntent = new Intent();

            localIntent.setClass(Unit_1.this, InformationForm.class);
            startActivity(localIntent);

            return true;

        }


        // The up arrow enabled in onCreate arrives with this id. finish closes the screen and
        // control goes back to the previous activity in the task, without building a parent
        // Intent.
        if (id == android.R.id.home) {


            finish();
            return true;

        }


        // Items with a submenu return false and so are left unhandled here.
        if (item.hasSubMenu())
        {
            return false;
        }
        else
        {
            // Every other id ends up in this branch. A menu item added to R.menu.main without its
            // own check above just shows its title in a short toast and is reported as handled.
            Toast.makeText(this, item.getTitle(), Toast.LENGTH_SHORT).show();
            return true;
        }

    }




}
