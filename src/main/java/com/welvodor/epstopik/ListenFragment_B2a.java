/*
 * Builds a listening-exercise screen from a SQLite database. onCreateView reads the rows for the
 * unit, question type and block passed in the fragment arguments, picks Myanmar or English text by
 * a stored language preference, and fills an inflated layout with title views, a play/stop audio
 * bar and per-sub-unit answer rows. A grouped second query lists the sub units, and a third query
 * per sub unit fetches its items; each item becomes a text plus a numbered red button whose tag
 * holds that row's answer column. Clicking a red button paints the Pic_F_1, Pic_F_2 or Pic_F_3
 * container with a right or wrong background, depending on whether the tag is "R". Playback is
 * handed to the application object cast to MyAudio, and the database stays open across all queries
 * until just before the view is returned.
 */
package com.welvodor.epstopik;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The fragment's whole view is built in onCreateView. The view fields hold only the views created
 * most recently in its loops, not one per item.
 */
public class ListenFragment_B2a extends Fragment {

    private TextView QuestionTitle_1;
    private TextView QuestionTitle_2;
    private TextView QuestionTitle_3;
    private TextView LanguageDes;
    private TextView secondValue;
    private TextView QuestionTag;
    private TextView firstValue;
    private TextView AnswerTextView_1;
    private TextView MainTitle;
    private TextViewEx firstValueEx;
    private Button valueB;
    private LinearLayout myLInearLayout;
    private LinearLayout LanguageHelpLInearLayout;
    private LinearLayout QuestionTagLInearLayout;
    private ImageView LanguageImage;
    private ImageView myImage;

    static int unit_section_resID;

    /**
     * Static and reassigned on every onCreateView call. It points at the private preferences file
     * named after MenuMainActivity's simple class name, and only the LANG_MYAN_ENG key is read
     * from it.
     */
    static SharedPreferences prefs2;

    /**
     * Opened at the start of onCreateView and used by both the header queries and the per-sub-unit
     * queries inside the layout loop, so it must stay open until the loop ends.
     */
    SQLiteDatabase db;
    String BeginStr = "<![CDATA[";

    static String stringValue = "";

    /**
     * Requires fragment arguments holding chap_no, ques_type_no and block_type_no. Without an
     * arguments bundle, getArguments() returns null and the first call on it throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // These are parallel lists, one entry per row of the first query and in cursor order, so
        // index k in each list refers to the same row.
        ArrayList<String> answersSubs = new ArrayList<>();
        ArrayList<String> answersTexts = new ArrayList<String>();
        ArrayList<String> answers = new ArrayList<String>();
        ArrayList<String> answerSubs = new ArrayList<String>();
        ArrayList<String> answerSubTrans = new ArrayList<String>();
        ArrayList<String> answerQuesIDs = new ArrayList<String>();
        ArrayList<String> myAudioFileNames = new ArrayList<String>();

        DataBaseHelper DB_Helper = new DataBaseHelper(getActivity());

        String Unit_No = getArguments().getString("chap_no");
        String Ques_Type_No = getArguments().getString("ques_type_no");
        String BlockType = getArguments().getString("block_type_no");

        prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(),
                Context.MODE_PRIVATE);

        // The database must be created or copied before it is opened below. An IOException is
        // turned into an Error, which ends view creation instead of continuing with no data.
        try {
            DB_Helper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        // ################################# DataBase #######################################
        try {
            db = DB_Helper.OpenMyReadableDatabase();

            // String.valueOf keeps a missing argument as the text "null"
            String mySql = "SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?";

            Cursor c = db.rawQuery(mySql, new String[]{String.valueOf(Unit_No), String.valueOf(Ques_Type_No), String.valueOf(BlockType)});

            while (c.moveToNext()) {

                answersSubs.add(c.getString(6)); // QuesTitle

                // The preference is read again for every row. An empty value or "0" selects the
                // Myanmar columns (8 and 15); any other value selects the English columns (7 and
                // 14).
                String LanguageKey = prefs2.getString("LANG_MYAN_ENG", "");

                if (TextUtils.equals(LanguageKey, "") || TextUtils.equals(LanguageKey, "0")) {

                    answersTexts.add(c.getString(8)); // Myanmar Text

                    answers.add(c.getString(15));

                } else {

                    answersTexts.add(c.getString(7)); // English Text

                    answers.add(c.getString(14)); // Trans
                }

                answerQuesIDs.add(c.getString(13));

                myAudioFileNames.add(c.getString(11)); // Audio
            }
            c.close();

            // GROUP BY Sub_Unit with the non-empty filter yields one row per distinct sub unit,
            // and column 2 of that row is the sub unit name. The order of these rows decides which
            // of the three on-screen blocks each sub unit fills.
            String Question_SQL = "SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ? And tbl_Main.Sub_Unit != '' Group by Sub_Unit";

            Cursor ca = db.rawQuery(Question_SQL, new String[]{String.valueOf(Unit_No), String.valueOf(Ques_Type_No), String.valueOf(BlockType)});
            while (ca.moveToNext()) {

                answerSubs.add(ca.getString(2));// Sub_Unit

            }
            ca.close();

        } catch (SQLException sqle) {
            throw sqle;
        }

        // No parent is passed and attachToRoot is false, so the view is only built here; the
        // framework attaches the returned view to the fragment's container.
        View rootView = inflater.inflate(
                R.layout.listen_fragment_2, null, false);

        // fontMM stays null if reading the shared typeface throws; the exception is only printed.
        Typeface fontMM = null;
        try {
            fontMM = MyAudio.ZawGyiFont;
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // One params object is shared by the three title views. Setting leftMargin on it
        // afterwards therefore applies to all three.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout myLInearLayout1 = (LinearLayout) rootView
                .findViewById(R.id.MainlinearLayout1);

        myLInearLayout1.setPadding(0, 30, 0, 0);

        // ####################### Unit Code & Title #################
        params.leftMargin = 20;

        MainTitle = new TextView(getActivity());
        // The first query must return at least two rows. Row 1's title becomes MainTitle, row 0's
        // text becomes listeningTitle and row 1's text becomes listeningSubTitle. They are added
        // in the order listeningTitle, MainTitle, listeningSubTitle, so MainTitle appears between
        // the other two.
        MainTitle.setText(answersSubs.get(1));
        MainTitle.setLayoutParams(params);

        // Font sizes are stored as string resources and parsed here, so a non-integer value throws
        // NumberFormatException. setTextSize(float) treats the number as scaled pixels.
        int KoreanFontSize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));

        MainTitle.setTextSize(KoreanFontSize);

        MainTitle.setPadding(25, 10, 5, 20);

        MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));

        TextView listeningTitle = new TextView(getActivity());
        listeningTitle.setText(answersTexts.get(0));
        listeningTitle.setId(2345);
        listeningTitle.setLayoutParams(params);
        listeningTitle.setPadding(25, 10, 5, 40);

        listeningTitle.setTextColor(getResources().getColorStateList(R.color.title_color));

        TextView listeningSubTitle = new TextView(getActivity());
        listeningSubTitle.setText(answersTexts.get(1));
        listeningSubTitle.setId(2345);
        listeningSubTitle.setLayoutParams(params);
        listeningSubTitle.setPadding(25, 10, 5, 20);

        listeningSubTitle.setTextColor(getResources().getColorStateList(R.color.title_color));

        String LanguageKey = prefs2.getString("LANG_MYAN_ENG", "");

        // This is the inverse of the per-row test above. A non-empty key other than "0" means
        // English, which gets the English size and keeps the default typeface.
        if (!TextUtils.equals(LanguageKey, "") && !TextUtils.equals(LanguageKey, "0")) {
            int EnglishFontSize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));

            listeningTitle.setTextSize(EnglishFontSize);
            listeningSubTitle.setTextSize(EnglishFontSize);

        } else {
            listeningTitle.setTypeface(fontMM);

            int MyanmarFontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));

            listeningTitle.setTextSize(MyanmarFontSize);

            listeningSubTitle.setTypeface(fontMM);
            listeningSubTitle.setTextSize(MyanmarFontSize);

        }

        myLInearLayout1.addView(listeningTitle);
        myLInearLayout1.addView(MainTitle);
        myLInearLayout1.addView(listeningSubTitle);

        // The horizontal bar holds the play and stop icons and sits below the three title views.
        LinearLayout myLinearLayoutAudio1 = new LinearLayout(getActivity());

        myLinearLayoutAudio1.setId(61);
        myLinearLayoutAudio1.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams myLinearLayoutAudioLayout1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        myLinearLayoutAudioLayout1.setMargins(30, 0, 0, 35);
        myLinearLayoutAudio1.setBackgroundResource(R.drawable.audio_background);
        myLinearLayoutAudio1.setLayoutParams(myLinearLayoutAudioLayout1);

        ImageView play = new ImageView(getActivity().getApplicationContext());
        LinearLayout.LayoutParams paramsplay = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        paramsplay.setMargins(0, 0, 0, 0);

        play.setImageResource(R.drawable.speak_btn_pressed);

        play.setPadding(35, 15, 35, 15);

        // The first row's audio file name travels on the view's tag, and the click handler reads
        // it back as the file to play.
        play.setTag(myAudioFileNames.get(0));

        play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    // If the application object is not a MyAudio, the cast throws
                    // ClassCastException; the general catch below handles it, and the user sees an
                    // "Error!" toast.
                    MyAudio myAudio = (MyAudio) getActivity().getApplication();

                    myAudio.PlayMyAudio(v.getContext(), v.getTag().toString());
                } catch (IllegalStateException e) {
                    e.printStackTrace();

                    Toast.makeText(v.getContext(), "Error!", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();

                    Toast.makeText(v.getContext(), "Error!", Toast.LENGTH_LONG).show();
                }

            }

        });

        ImageView stop = new ImageView(getActivity().getApplicationContext());
        LinearLayout.LayoutParams paramsstop = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        paramsstop.setMargins(0, 0, 0, 0);

        stop.setImageResource(R.drawable.stop_btn_pressed);

        stop.setPadding(35, 15, 35, 15);

        // Stop failures are only printed, unlike play failures, which also show a toast.
        stop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    MyAudio myAudio = (MyAudio) getActivity().getApplication();

                    myAudio.StopMyAudio();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        myLinearLayoutAudio1.addView(play);
        myLinearLayoutAudio1.addView(stop);
        myLInearLayout1.addView(myLinearLayoutAudio1);

        // Red button ids are 31, 32, 33 for the first, second and third sub unit
        int red_btn_number = 1;

        // One pass per sub unit from the grouped query. The index i selects which pair of
        // containers and which number circle the sub unit's views go into.
        for (int i = 0; i < answerSubs.size(); i++) {

            ArrayList<String> subAnswers = new ArrayList<String>();
            ArrayList<String> answersText = new ArrayList<String>();
            ArrayList<String> answersPics = new ArrayList<>();
            ArrayList<String> answersRight = new ArrayList<>();

            // This query filters by Unit_No, BlockCode and Sub_Unit but not by QuesType, so it can
            // return rows from any question type that share the sub unit name.
            String mySql = "SELECT * FROM tbl_Main Where Unit_No = ? And BlockCode = ? And Sub_Unit = ?";

            Cursor c = db.rawQuery(mySql, new String[]{String.valueOf(Unit_No), String.valueOf(BlockType), String.valueOf(answerSubs.get(i))});

            while (c.moveToNext()) {

                subAnswers.add(c.getString(6)); // QuesTitle
                // Column 5 holds the answer marker that later becomes the red button's tag.
                answersRight.add(c.getString(5)); // Answer

                if (TextUtils.equals(LanguageKey, "") || TextUtils.equals(LanguageKey, "0")) {
                    answersText.add(c.getString(8)); // Myanmar Text
                } else {
                    answersText.add(c.getString(7)); // English Text
                }

                answersPics.add(c.getString(9)); // Picture

            }
            c.close();

            // One pass per item of the current sub unit. Fresh layouts are built for every item,
            // so no view is added to two parents.
            for (int j = 0; j < subAnswers.size(); j++) {

                // ######### Main Layout ##############
                final LinearLayout MainLinearLayout = new LinearLayout(
                        getActivity());
                MainLinearLayout.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams MainLinearLayoutLayout = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // Width is replaced after construction, so the container is a fixed 250 pixels
                // wide rather than FILL_PARENT.
                MainLinearLayoutLayout.width = 250;
                MainLinearLayoutLayout.setMargins(10, 30, 10, 30);
                MainLinearLayoutLayout.gravity = Gravity.CENTER;
                MainLinearLayout.setLayoutParams(MainLinearLayoutLayout);

                MainLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

                LinearLayout myLayout = new LinearLayout(
                        getActivity());
                myLayout.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams myLayoutLayout = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                myLayoutLayout.gravity = Gravity.CENTER_HORIZONTAL;
                myLayout.setLayoutParams(myLayoutLayout);

                myLayout.setGravity(Gravity.CENTER_HORIZONTAL);

                LinearLayout myLayout1 = new LinearLayout(
                        getActivity());
                myLayout1.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams myLayoutLayout1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                myLayoutLayout1.gravity = Gravity.CENTER;
                myLayout1.setLayoutParams(myLayoutLayout1);

                myLayout1.setTag(answersSubs.get(i));

                // ###################### Answers ############

                LinearLayout eachListenLinearLayout = new LinearLayout(
                        getActivity());
                eachListenLinearLayout.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams eachListenLinearLayoutLayout = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                eachListenLinearLayoutLayout.gravity = Gravity.CENTER;
                eachListenLinearLayout.setLayoutParams(eachListenLinearLayoutLayout);

                // The field is pointed at AlinearLayout1 on every pass and made horizontal, so the
                // first sub unit's first two items sit side by side there.
                myLInearLayout = (LinearLayout) rootView.findViewById(R.id.AlinearLayout1);
                LinearLayout AlinearLayout1 = (LinearLayout) rootView.findViewById(R.id.AlinearLayout1);
                LinearLayout BlinearLayout1 = (LinearLayout) rootView.findViewById(R.id.BlinearLayout1);
                LinearLayout ClinearLayout1 = (LinearLayout) rootView.findViewById(R.id.ClinearLayout1);
                LinearLayout DlinearLayout1 = (LinearLayout) rootView.findViewById(R.id.DlinearLayout1);
                LinearLayout ElinearLayout1 = (LinearLayout) rootView.findViewById(R.id.ElinearLayout1);
                LinearLayout FlinearLayout1 = (LinearLayout) rootView.findViewById(R.id.FlinearLayout1);

                myLInearLayout.setOrientation(LinearLayout.HORIZONTAL);

                firstValue = new TextView(getActivity());
                // SPANNABLE buffer type keeps the HTML-parsed title editable as a Spannable for
                // span changes.
                firstValue.setText(Html.fromHtml(subAnswers.get(j)), TextView.BufferType.SPANNABLE);

                LinearLayout.LayoutParams firstValueParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                firstValueParams.gravity = Gravity.CENTER;

                firstValue.setLayoutParams(firstValueParams);
                int KoreanFontSize1 = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));

                firstValue.setTextSize(KoreanFontSize1);

                firstValue.setGravity(Gravity.CENTER_HORIZONTAL);

                secondValue = new TextView(getActivity());
                secondValue.setText(answersText.get(j));
                secondValue.setId(234235);

                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params1.gravity = Gravity.CENTER;

                secondValue.setLayoutParams(params1);
                secondValue.setGravity(Gravity.CENTER_HORIZONTAL);

                if (!TextUtils.equals(LanguageKey, "") && !TextUtils.equals(LanguageKey, "0")) {
                    int EnglishFontSize1 = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));

                    secondValue.setTextSize(EnglishFontSize1);
                } else {
                    int MyanmarFontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));

                    secondValue.setTextSize(MyanmarFontSize);
                    secondValue.setTypeface(fontMM);
                }

                // ################ Sub Title

                TextView sub_title = new TextView(getActivity());
                sub_title.setText(answerSubs.get(i));
                sub_title.setId(234235);

                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params2.gravity = Gravity.CENTER;

                sub_title.setLayoutParams(params2);
                sub_title.setGravity(Gravity.CENTER_HORIZONTAL);

                // The picture name always comes from the sub unit's first row, so every item
                // shares it. getIdentifier returns 0 when no drawable has that name. The image is
                // placed only when j is 0.
                int QuestionResourceId = getActivity().getApplicationContext().getResources().getIdentifier(
                        answersPics.get(0), "drawable",
                        getActivity().getApplicationContext().getPackageName());

                ImageView eachImageOne = new ImageView(getActivity().getApplicationContext());
                LinearLayout.LayoutParams paramsQ1Q = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                paramsQ1Q.topMargin = 10;
                paramsQ1Q.gravity = Gravity.CENTER;
                eachImageOne.setLayoutParams(paramsQ1Q);
                eachImageOne.setImageResource(QuestionResourceId);

                // ################# Red Buttons #################
                int myAnswerResourceId = getActivity().getApplicationContext().getResources().getIdentifier(
                        "red_btn_pressed" + "_" + String.valueOf(j + 1), "drawable",
                        getActivity().getApplicationContext().getPackageName());

                myImage = new ImageView(getActivity().getApplicationContext());
                LinearLayout.LayoutParams paramsQ1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                paramsQ1.topMargin = 10;
                paramsQ1.gravity = Gravity.CENTER;
                myImage.setLayoutParams(paramsQ1);
                // All buttons of one sub unit share one id: 31 for every item of the first, 32 of
                // the second, 33 of the third. A fourth or later sub unit gets 34 or higher, which
                // the click handler does not match, so clicks there do nothing.
                myImage.setId(red_btn_number + 30);
                myImage.setImageResource(myAnswerResourceId);
                // The tag is the row's answer column, read back on click to decide right or wrong.
                myImage.setTag(answersRight.get(j));

                // ############# Red Button Click Action ##################

                myImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The id picks which Pic_F container is marked. Because every button in a
                        // sub unit shares an id, any of its buttons marks the same container. The
                        // lookup goes through the activity, so the fragment must still be attached
                        // when clicked.
                        if (v.getId() == 31) {

                            String ListeningAnswerTag = v.getTag().toString();

                            // Only the exact text "R" counts as right; any other value, including
                            // empty, shows the wrong background.
                            if (TextUtils.equals(ListeningAnswerTag, "R")) {

                                LinearLayout myLINearLayout = (LinearLayout) getActivity().findViewById(R.id.Pic_F_1);

                                myLINearLayout.setBackgroundResource(R.drawable.right);

                            } else {

                                LinearLayout myLINearLayout = (LinearLayout) getActivity().findViewById(R.id.Pic_F_1);

                                myLINearLayout.setBackgroundResource(R.drawable.wrong);

                            }
                        }

                        else if (v.getId() == 32) {

                            String ListeningAnswerTag = v.getTag().toString();

                            if (TextUtils.equals(ListeningAnswerTag, "R")) {

                                LinearLayout myLINearLayout = (LinearLayout) getActivity().findViewById(R.id.Pic_F_2);

                                myLINearLayout.setBackgroundResource(R.drawable.right);

                            } else {

                                LinearLayout myLINearLayout = (LinearLayout) getActivity().findViewById(R.id.Pic_F_2);

                                myLINearLayout.setBackgroundResource(R.drawable.wrong);

                            }
                        }

                        else if (v.getId() == 33) {

                            String ListeningAnswerTag = v.getTag().toString();

                            if (TextUtils.equals(ListeningAnswerTag, "R")) {

                                LinearLayout myLINearLayout = (LinearLayout) getActivity().findViewById(R.id.Pic_F_3);

                                myLINearLayout.setBackgroundResource(R.drawable.right);

                            } else {

                                LinearLayout myLINearLayout = (LinearLayout) getActivity().findViewById(R.id.Pic_F_3);

                                myLINearLayout.setBackgroundResource(R.drawable.wrong);

                            }
                        }

                    }
                });

                // Sub unit i goes into container pairs A/B, C/D or E/F. Items with j below 2 go
                // into the first container of the pair and the rest into the second; for example,
                // i = 1 and j = 3 lands in DlinearLayout1. A sub unit with i of 3 or more matches
                // no branch, so its views are built but never added.
                if (i == 0) {

                    // Only the first item fills the number circle with the sub unit name and
                    // places the shared picture. That myLayout is then already used, but j is 0
                    // there, so the j >= 2 branch never reuses it.
                    if (j == 0) {
                        LinearLayout NumberOne = (LinearLayout) rootView.findViewById(R.id.Number_One);
                        LinearLayout Pic_1 = (LinearLayout) rootView.findViewById(R.id.Pic_1);

                        NumberOne.addView(sub_title);
                        NumberOne.setBackgroundResource(R.drawable.circle_in_white);

                        myLayout.addView(eachImageOne);
                        Pic_1.addView(myLayout);
                    }

                    if (j < 2) {
                        eachListenLinearLayout.addView(firstValue);
                        eachListenLinearLayout.addView(myImage);
                        MainLinearLayout.addView(eachListenLinearLayout);
                        AlinearLayout1.addView(MainLinearLayout);
                    } else {

                        myLayout.addView(firstValue);
                        myLayout.addView(myImage);
                        MainLinearLayout.addView(myLayout);
                        BlinearLayout1.addView(MainLinearLayout);

                    }
                    // The background is set again for every item of the sub unit. Repeating it has
                    // no further effect.
                    LinearLayout MainLayout1 = (LinearLayout) rootView.findViewById(R.id.MainLayout_1);
                    MainLayout1.setBackgroundResource(R.drawable.listening_background);

                } else if (i == 1) {

                    if (j == 0) {
                        LinearLayout NumberTwo = (LinearLayout) rootView.findViewById(R.id.Number_Two);
                        LinearLayout Pic2 = (LinearLayout) rootView.findViewById(R.id.Pic_2);

                        NumberTwo.addView(sub_title);
                        NumberTwo.setBackgroundResource(R.drawable.circle_in_white);

                        myLayout.addView(eachImageOne);
                        Pic2.addView(myLayout);
                    }

                    if (j < 2) {
                        eachListenLinearLayout.addView(firstValue);
                        eachListenLinearLayout.addView(myImage);
                        MainLinearLayout.addView(eachListenLinearLayout);
                        ClinearLayout1.addView(MainLinearLayout);

                    } else {

                        myLayout.addView(firstValue);
                        myLayout.addView(myImage);
                        MainLinearLayout.addView(myLayout);
                        DlinearLayout1.addView(MainLinearLayout);

                    }
                    LinearLayout MainLayout2 = (LinearLayout) rootView.findViewById(R.id.MainLayout_2);
                    MainLayout2.setBackgroundResource(R.drawable.listening_background);

                } else if (i == 2) {

                    if (j == 0) {
                        LinearLayout NumberThree = (LinearLayout) rootView.findViewById(R.id.Number_Three);
                        LinearLayout Pic3 = (LinearLayout) rootView.findViewById(R.id.Pic_3);

                        NumberThree.addView(sub_title);
                        NumberThree.setBackgroundResource(R.drawable.circle_in_white);

                        myLayout.addView(eachImageOne);

                        Pic3.addView(myLayout);
                    }

                    if (j < 2) {
                        eachListenLinearLayout.addView(firstValue);
                        eachListenLinearLayout.addView(myImage);
                        MainLinearLayout.addView(eachListenLinearLayout);
                        ElinearLayout1.addView(MainLinearLayout);

                    } else {

                        myLayout.addView(firstValue);
                        myLayout.addView(myImage);
                        MainLinearLayout.addView(myLayout);
                        FlinearLayout1.addView(MainLinearLayout);

                    }
                    LinearLayout MainLayout3 = (LinearLayout) rootView.findViewById(R.id.MainLayout_3);
                    MainLayout3.setBackgroundResource(R.drawable.listening_background);

                }

            }

            // Incremented once per sub unit, not per item, which is what keeps button ids aligned
            // with sub units.
            red_btn_number++;
        }
        // Closed after the last per-sub-unit query. None of the click listeners use the database,
        // so closing it here leaves them working.
        db.close();
        return rootView;
    }

    /**
     * Sets the view's text to the static stringValue parsed as HTML, then colors characters 0 to
     * 16 of the resulting Spannable.
     */
    private void setColor(TextView view, String fulltext, String subtext, int color) {
        view.setText(Html.fromHtml(stringValue), TextView.BufferType.SPANNABLE);
        Spannable str = (Spannable) view.getText();
        // setSpan throws IndexOutOfBoundsException if the parsed text is shorter than 16
        // characters.
        str.setSpan(new ForegroundColorSpan(color), 0, 16, 33);
    }
}
