/*
 * Builds one exam question screen as a fragment from database rows. onCreateView reads the unit,
 * question type and block code from its arguments, loads every matching row into parallel lists,
 * and turns each row into views placed by the row's layout keyword and group number. The first row
 * supplies only the heading text, whose column depends on the stored language preference. Later
 * rows become text blocks, pictures, bullet lines, numbered two-column entries or audio controls.
 * Audio buttons ask the application object to play or stop sound, and tappable group-3 entries set
 * a right or wrong background on a marker view found through an id carried in their tag.
 */
package com.welvodor.epstopik;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
 * Overrides only onCreateView, so the whole screen is rebuilt from the database each time the
 * framework asks for the view.
 */
public class GeneralFragment_3 extends Fragment {

  /**
   * firstValue, secondValue, AnswerTextView_1 and the per-row layouts are replaced on every loop
   * pass; earlier rows stay reachable only through the containers they were added to.
   */
  private TextView firstValue;
  private TextViewEx firstValueEx;
  private TextView secondValue;
  private TextView MainTitle;
  private TextView LanguageDes;
  private TextView AnswerTextView_1;
  private TextView QuestionTitle_1;
  private TextView QuestionTitle_2;
  private TextView QuestionTitle_3;
  private ImageView myImage;
  private ImageView conImage;
  private ImageView PlayImage;
  private ImageView StopImage;
  private TextView QuestionTag;
  private Button valueB;
  String BeginStr = "<![CDATA[";

  /**
   * myLInearLayout is the main container from the inflated layout; FirstLInearLayout,
   * ImageLInearLayout and both BulletLike layouts are rebuilt for each row, while
   * QuestionTagLInearLayout is built once for the heading.
   */
  private LinearLayout myLInearLayout;
  private LinearLayout FirstLInearLayout;
  private LinearLayout AnswerLInearLayout;
  private LinearLayout ImageLInearLayout;
  private LinearLayout BulletLikeLInearLayout;
  private LinearLayout BulletLikeLInearLayout_2;
  private LinearLayout QuestionTagLInearLayout;
  static int unit_section_resID;
  /**
   * Static, so every instance shares it; it is reassigned on each onCreateView and read only for
   * the LANG_MYAN_ENG key.
   */
  static SharedPreferences prefs2;

  /**
   * Runs the query, then builds the screen in one pass over the rows and returns the inflated view
   * with all dynamic children attached. The query must return at least one row, because row 0 is
   * read for the heading before the loop and an empty list throws IndexOutOfBoundsException there.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container,
      Bundle savedInstanceState) {

    // Eight parallel lists with one entry per cursor row in cursor order, so index x names the
    // same row in every list.
    ArrayList<String> mQuesBodyIdArray = new ArrayList<String>();
    ArrayList<String> mQuesBodyValueArray = new ArrayList<String>();
    ArrayList<String> mQuesBodyAnswerArray = new ArrayList<String>();
    ArrayList<String> mQuesBodyLayoutArray = new ArrayList<String>();
    ArrayList<String> mQuesBodyQuestionArray = new ArrayList<String>();
    ArrayList<String> mQuesBodyImageNameArray = new ArrayList<String>();
    ArrayList<String> mQuesBodyAudioFileNameArray = new ArrayList<String>();
    ArrayList<String> mQuesBodyGroupArray = new ArrayList<String>();

    // Getting data from the prefences xml
    prefs2 = getActivity().getSharedPreferences(
        MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
    // New Database helper
    DataBaseHelper myDBHelper = new DataBaseHelper(getActivity());
    // Getting Suitable ID
    String passedUnitNo = getArguments().getString("chap_no");
    // Arguments are read by key; String.valueOf below turns a missing argument (null) into the
    // text "null" for binding instead of passing null.
    String passedQuesTypekNo = getArguments().getString("ques_type_no");
    String passedBlockTypeNo = getArguments().getString("block_type_no");

    // Creating Data Base
    try {
      // Must finish before the database is opened; an IOException becomes an Error, which ends
      // view creation.
      myDBHelper.createDataBase();
    } catch (IOException ioe) {
      throw new Error("Unable to create database");
    }

    // Queriying data from the rom and storing them into the array for display
    try {
      // The three placeholders are bound in order to unit, question type and block code. Columns
      // are later read by position in the joined row, tbl_Main's columns first and then
      // tbl_CategoryType's as SELECT * returns them, so adding or reordering columns in either
      // table shifts every index used below.
      String selectQuery = "SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo"
          + " Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?";

      SQLiteDatabase db = myDBHelper.OpenMyReadableDatabase();

      // There is no ORDER BY, so the order SQLite returns decides which row becomes the heading
      // and the order rows are laid out in.
      Cursor cursor = db.rawQuery(selectQuery, new String[] {
          String.valueOf(passedUnitNo), String.valueOf(passedQuesTypekNo),
          String.valueOf(passedBlockTypeNo) });

      while (cursor.moveToNext()) {
        // A non-empty value other than "0" selects columns 14 and 7, which the view code pairs
        // with the English font size; empty or "0" selects 15 and 8, shown in the Zawgyi typeface.
        // Example: preference "1" reads column 14 as the question text and column 7 as the answer.
        String langInfo = prefs2.getString("LANG_MYAN_ENG", "");
        if ((!TextUtils.equals(langInfo, ""))
            && (!TextUtils.equals(langInfo, "0"))) {
          mQuesBodyQuestionArray.add(cursor.getString(14));
          mQuesBodyAnswerArray.add(cursor.getString(7));
        } else {
          mQuesBodyQuestionArray.add(cursor.getString(15));
          mQuesBodyAnswerArray.add(cursor.getString(8));

        }

        // The rest map by position: 0 row id, 2 group, 5 layout keyword, 6 value text, 9 image
        // name, 11 audio file name; group and layout drive where each row is placed.
        mQuesBodyIdArray.add(cursor.getString(0));
        mQuesBodyGroupArray.add(cursor.getString(2));
        mQuesBodyLayoutArray.add(cursor.getString(5));
        mQuesBodyValueArray.add(cursor.getString(6));
        mQuesBodyImageNameArray.add(cursor.getString(9));
        mQuesBodyAudioFileNameArray.add(cursor.getString(11));
      }
      // Closing here releases the cursor and database before any view work begins.
      cursor.close();
      db.close();

    } catch (SQLException sqle) {

      // Query failures reach the caller unchanged.
      throw sqle;

    }

    // List back to fragment for displaying
    View mView = inflater.inflate(R.layout.general_fragment_layout_2, null);

    // Stays null if reading the shared font throws, and the later setTypeface calls then receive
    // null.
    Typeface Zawgyi_One = null;
    try {
      // Myanmar Font
      Zawgyi_One = MyAudio.ZawGyiFont;
    } catch (Exception e) {
      e.printStackTrace();

    }

    // Layout params for the question tag text
    LinearLayout.LayoutParams textViewparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT);
    // Our main Layout
    myLInearLayout = (LinearLayout) mView.findViewById(R.id.linearLayout1);
    // Used only by the heading; the 20-pixel top margin spaces it from the top of the main layout.
    textViewparams.topMargin = 20;

    // Linear layout holding the question tag
    QuestionTagLInearLayout = new LinearLayout(getActivity());
    // Each row's ImageLInearLayout is given the same id 61, so a lookup by 61 returns whichever
    // match the search meets first.
    QuestionTagLInearLayout.setId(61);
    QuestionTagLInearLayout.setOrientation(LinearLayout.VERTICAL);
    LinearLayout.LayoutParams imageButtonparams2 = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    QuestionTagLInearLayout.setLayoutParams(imageButtonparams2);

    // Creating our main Questin Tag
    QuestionTag = new TextView(getActivity());
    // Row 0 supplies only this heading text; its other columns are never shown, because the loop
    // starts at index 1.
    QuestionTag.setText(mQuesBodyQuestionArray.get(0));
    QuestionTag.setId(2345);
    QuestionTag.setLayoutParams(textViewparams);
    QuestionTag.setGravity(Gravity.CENTER_HORIZONTAL);
    QuestionTag.setTextColor(getResources()
        .getColorStateList(R.color.title_color));

    // Same preference test as in the query loop: English size when set and not "0", otherwise
    // Zawgyi typeface with Myanmar size. Sizes are string resources parsed as integers, so a
    // non-numeric resource throws NumberFormatException.
    String langInfo = prefs2.getString("LANG_MYAN_ENG", "");
    if ((!TextUtils.equals(langInfo, ""))
        && (!TextUtils.equals(langInfo, "0"))) {

      int englishFontSizeTitle = Integer.parseInt(getResources().getString(
          R.string.EnglishFontSize));
      QuestionTag.setTextSize(englishFontSizeTitle);
    } else {

      QuestionTag.setTypeface(Zawgyi_One);
      int MyanmarFontSizeTitle = Integer.parseInt(getResources().getString(
          R.string.MyanmarFontSize));
      QuestionTag.setTextSize(MyanmarFontSizeTitle);
    }

    // Finally adding our Question Tag to the Main Linear Layout
    QuestionTagLInearLayout.addView(QuestionTag);

    // Layout params for the question tag layout
    LinearLayout.LayoutParams textViewparamsQuestionTag = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);

    // These params replace imageButtonparams2 set earlier, so only this 30-pixel bottom margin is
    // in effect.
    textViewparamsQuestionTag.bottomMargin = 30;
    QuestionTagLInearLayout.setLayoutParams(textViewparamsQuestionTag);

    // Some necessary variables
    int i = 1;
    // A for Loop for looping array for display value
    // Some variable for creating dynaminc view

    LinearLayout linearLayoutMain = (LinearLayout) mView.findViewById(R.id.linearLayout2);
    // linearLayoutMain, linearLayoutMain2 and linearLayoutMain3 take rows of groups 2, 3 and 4 in
    // the layouts that split by group; group 1 goes to myLInearLayout.
    LinearLayout linearLayoutMain2 = (LinearLayout) mView.findViewById(R.id.linearLayout3);
    LinearLayout linearLayoutMain3 = (LinearLayout) mView.findViewById(R.id.linearLayout4);

    // Column pairs for txt_2_col: A columns hold the first entry of each pair and B columns the
    // second, one pair per group 1 to 4.
    LinearLayout linearColLayoutA1 = (LinearLayout) mView.findViewById(R.id.linearColLayoutA1);
    LinearLayout linearColLayoutA2 = (LinearLayout) mView.findViewById(R.id.linearColLayoutA2);
    LinearLayout linearColLayoutA3 = (LinearLayout) mView.findViewById(R.id.linearColLayoutA3);
    LinearLayout linearColLayoutA4 = (LinearLayout) mView.findViewById(R.id.linearColLayoutA4);

    LinearLayout linearColLayoutB1 = (LinearLayout) mView.findViewById(R.id.linearColLayoutB1);
    LinearLayout linearColLayoutB2 = (LinearLayout) mView.findViewById(R.id.linearColLayoutB2);
    LinearLayout linearColLayoutB3 = (LinearLayout) mView.findViewById(R.id.linearColLayoutB3);
    LinearLayout linearColLayoutB4 = (LinearLayout) mView.findViewById(R.id.linearColLayoutB4);

    int MyImageLayoutid;

    // Alternates A and B placement and is shared by all four groups, so if group 1 has three rows
    // (A, B, A) the first group 2 row lands in column B2.
    boolean evenText = false;
    // One running badge number per group, starting at 1. Groups 1, 2 and 4 advance on both A and B
    // entries, so A shows 1, 3, 5 and B shows 2, 4, 6; group 3 advances only on A entries.
    int num2n1counter = 1;
    int num2n2counter = 1;
    int num2n3counter = 1;
    int num2n4counter = 1;

    // Starts at i = 1 to skip the heading row; i is incremented at the end of each pass in step
    // with x, so i equals x inside the body.
    for (int x = i; x < mQuesBodyValueArray.size(); x++) {
      // Row container ids start at 1001 for x = 1, and the same number is stored as its tag.
      MyImageLayoutid = x + 1000;
      FirstLInearLayout = new LinearLayout(getActivity());
      FirstLInearLayout.setId(MyImageLayoutid);
      FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);

      LinearLayout.LayoutParams imageButtonparams = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      FirstLInearLayout.setLayoutParams(imageButtonparams);
      FirstLInearLayout.setTag(MyImageLayoutid);

      // Horizontal rows for bullet-style layouts; they are created on every pass but attached only
      // by the branches that use them.
      BulletLikeLInearLayout = new LinearLayout(getActivity());
      BulletLikeLInearLayout.setOrientation(LinearLayout.HORIZONTAL);

      LinearLayout.LayoutParams imageButtonparamsBulletLike = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      BulletLikeLInearLayout.setLayoutParams(imageButtonparamsBulletLike);

      BulletLikeLInearLayout_2 = new LinearLayout(getActivity());
      BulletLikeLInearLayout_2.setOrientation(LinearLayout.HORIZONTAL);

      LinearLayout.LayoutParams imageButtonparamsBulletLike_2 = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      BulletLikeLInearLayout_2.setLayoutParams(imageButtonparamsBulletLike_2);

      // Holds the picture or the audio buttons; its 15-pixel top margin comes from the params
      // below.
      ImageLInearLayout = new LinearLayout(getActivity());
      ImageLInearLayout.setId(61);
      ImageLInearLayout.setOrientation(LinearLayout.HORIZONTAL);

      LinearLayout.LayoutParams LinearLayoutparams = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);

      LinearLayoutparams.topMargin = 15;
      ImageLInearLayout.setLayoutParams(LinearLayoutparams);

      // Creating a dynamic LInear Layoutparams for text value

      LinearLayout.LayoutParams textViewparams1 = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      // This one params object is shared by firstValue, secondValue and AnswerTextView_1 of the
      // row, so changing it changes all three.
      textViewparams1.gravity = Gravity.CENTER_HORIZONTAL;
      textViewparams1.setMargins(0, 15, 0, 5);

      myLInearLayout.setOrientation(LinearLayout.VERTICAL);

      firstValue = new TextView(getActivity());
      // The value column is parsed as HTML, so markup there becomes text spans; firstValue gets
      // the Zawgyi typeface whatever the language preference.
      firstValue.setText(
          Html.fromHtml(mQuesBodyValueArray.get(x)), TextView.BufferType.SPANNABLE);
      firstValue.setLayoutParams(textViewparams1);

      int KoreanFontSize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
      firstValue.setTextSize(KoreanFontSize);
      firstValue.setLineSpacing(10, 1f);
      firstValue.setTypeface(Zawgyi_One);

      secondValue = new TextView(getActivity());
      secondValue.setLayoutParams(textViewparams1);

      // secondValue is the round number badge; it receives text only in the txt_2_col branches.
      int QuesFontSize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
      firstValue.setTextSize(KoreanFontSize);
      secondValue.setTextSize(QuesFontSize);
      secondValue.setBackgroundResource(R.drawable.circle_in_white);
      secondValue.setGravity(Gravity.CENTER_HORIZONTAL);
      secondValue.setPadding(0, 10, 0, 0);

      AnswerTextView_1 = new TextView(getActivity());
      AnswerTextView_1.setText(
          Html.fromHtml(mQuesBodyAnswerArray.get(x)), TextView.BufferType.SPANNABLE);
      AnswerTextView_1.setId(234235);
      AnswerTextView_1.setLayoutParams(textViewparams1);
      AnswerTextView_1.setLineSpacing(10, 1f);

      int EnglishFontSize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));

      TextView BulletLikeTextView = new TextView(getActivity());
      // Concatenation turns the Spanned from Html.fromHtml back into plain text, so only the
      // characters of the group value remain, wrapped in parentheses; group "2" shows "(2)".
      BulletLikeTextView.setText("(" + Html.fromHtml(mQuesBodyGroupArray.get(x)) + ")", TextView.BufferType.SPANNABLE);
      BulletLikeTextView.setLineSpacing(10, 1f);
      BulletLikeTextView.setTextColor(getResources()
          .getColorStateList(R.color.title_color));
      BulletLikeTextView.setPadding(0, 0, 10, 0);
      BulletLikeTextView.setTextSize(EnglishFontSize);

      TextView BulletLikeTextView_2 = new TextView(getActivity());
      // Same label, size and padding as the first, so the answer line below is indented by the
      // label's width; only the colour differs.
      BulletLikeTextView_2.setText( "(" + Html.fromHtml(mQuesBodyGroupArray.get(x)) + ")", TextView.BufferType.SPANNABLE);
      BulletLikeTextView_2.setLineSpacing(10, 1f);
      BulletLikeTextView_2.setTextColor(Color.parseColor("#fbf0d9"));
      BulletLikeTextView_2.setPadding(0, 0, 10, 0);
      BulletLikeTextView_2.setTextSize(EnglishFontSize);

      // Controlling our audio file
      ImageView PlayImageView = null;
      ImageView StopImageView = null;
      // Play and stop buttons exist only for rows with a non-empty audio name; otherwise both stay
      // null, and the branches that attach them repeat this check so a null view is not added.
      if (!TextUtils.equals(mQuesBodyAudioFileNameArray.get(x), "")) {

        PlayImageView = new ImageView(getActivity().getApplicationContext());
        LinearLayout.LayoutParams PlayImageViewparams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        PlayImageView.setImageResource(R.drawable.speak_btn_pressed);
        PlayImageView.setLayoutParams(PlayImageViewparams);
        PlayImageView.setPadding(35, 15, 35, 15);
        // The file name travels in the view's tag, so the listener reads it back from the clicked
        // view rather than from loop variables.
        PlayImageView.setTag(mQuesBodyAudioFileNameArray.get(x));
        PlayImageView.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {

            // Play Audio
            try {

              // A row whose audio column is null passes the check above with a null tag, so
              // toString throws here and the generic catch shows the same "Error!" toast.
              String Audioname = v.getTag().toString();
              ((MyAudio) getActivity().getApplication()).PlayMyAudio(
                  v.getContext(), Audioname);

            } catch (IllegalStateException e) {
              e.printStackTrace();
              Toast.makeText(v.getContext(), "Error!", Toast.LENGTH_LONG)
                  .show();

            } catch (Exception e) {
              e.printStackTrace();
              Toast.makeText(v.getContext(), "Error!", Toast.LENGTH_LONG)
                  .show();
            }
          }
        });

        // Carries no tag; its listener calls StopMyAudio on the application object and only logs
        // failures, with no toast.
        StopImageView = new ImageView(getActivity().getApplicationContext());

        LinearLayout.LayoutParams StopImageViewparams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

        StopImageView.setImageResource(R.drawable.stop_btn_pressed);
        StopImageView.setLayoutParams(StopImageViewparams);
        StopImageView.setPadding(35, 15, 35, 15);

        StopImageView.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {

            try {
              ((MyAudio) getActivity().getApplication()).StopMyAudio();

            } catch (IllegalStateException e) {

              e.printStackTrace();

            } catch (Exception e) {
              e.printStackTrace();

            }

          }
        });

      }

      // Answer text follows the preference: English size when set and not "0", otherwise Zawgyi
      // typeface with Myanmar size.
      langInfo = prefs2.getString("LANG_MYAN_ENG", "");
      if ((!TextUtils.equals(langInfo, ""))
          && (!TextUtils.equals(langInfo, "0"))) {

        int MyanmarFontSizeTitle = Integer.parseInt(getResources().getString(
            R.string.EnglishFontSize));
        AnswerTextView_1.setTextSize(MyanmarFontSizeTitle);
      } else {
        AnswerTextView_1.setTypeface(Zawgyi_One);
        int EnglishFontSizeTitle = Integer.parseInt(getResources().getString(
            R.string.MyanmarFontSize));
        AnswerTextView_1.setTextSize(EnglishFontSizeTitle);
      }

      // getIdentifier returns 0 when no drawable has this name. The same name is resolved again
      // below into a second ImageView because one view can have only one parent and branches place
      // these two differently.
      int resID = getActivity().getApplicationContext().getResources().getIdentifier(mQuesBodyImageNameArray.get(x),"drawable", getActivity().getApplicationContext().getPackageName());
      ImageView imageView = new ImageView(getActivity().getApplicationContext());
      LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      imageView.setLayoutParams(imageParams);

      imageView.setImageResource(resID);

      int resID_bullet = getActivity().getApplicationContext().getResources().getIdentifier(mQuesBodyImageNameArray.get(x), "drawable",
          getActivity().getApplicationContext().getPackageName());
      ImageView imageView_bullet = new ImageView(getActivity().getApplicationContext());
      LinearLayout.LayoutParams imageParams_bullet = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      imageView_bullet.setPadding(0, 10, 10, 0);
      imageView_bullet.setLayoutParams(imageParams_bullet);
      imageView_bullet.setImageResource(resID_bullet);

      ImageView right_wrong_blank_bullet = new ImageView(getActivity().getApplicationContext());
      LinearLayout.LayoutParams right_wrong_blank_bullet_Params = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      // 2121555 plus the row index, e.g. 2121558 for x = 3. It becomes the marker's id and the
      // first field of the group-3 tag, linking a tapped entry to its marker.
      int rightID = 2121555 + i;
      right_wrong_blank_bullet.setId(rightID);
      right_wrong_blank_bullet_Params.topMargin = 30;
      right_wrong_blank_bullet.setLayoutParams(right_wrong_blank_bullet_Params);
      right_wrong_blank_bullet
          .setImageResource(R.drawable.right_wrong_blank2);

      // Resolves the image name with "_blank" appended, so "abc" looks up "abc_blank"; txt_Bullet
      // puts it beside the answer line.
      int resID_bullet_blank = getActivity().getApplicationContext().getResources().getIdentifier(
          mQuesBodyImageNameArray.get(x) + "_blank", "drawable",
          getActivity().getApplicationContext().getPackageName());
      ImageView imageView_bullet_blank = new ImageView(
          getActivity().getApplicationContext());
      LinearLayout.LayoutParams imageParams_bullet_blank = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      imageView_bullet_blank.setPadding(0, 10, 10, 0);
      imageView_bullet_blank.setLayoutParams(imageParams_bullet_blank);
      imageView_bullet_blank.setImageResource(resID_bullet_blank);

      // The layout keyword picks one branch; a keyword matching none builds the row's views but
      // attaches nothing. The heading is added only when row 1 reaches a branch with the x == 1
      // check, and txt_num_bullet has none.
      if (TextUtils.equals(mQuesBodyLayoutArray.get(x), "pic")) {

        // Adding the heading before row 1's own view puts it first in myLInearLayout.
        if (x == 1) {
          myLInearLayout.addView(QuestionTagLInearLayout);
        }
        // Indented 30 pixels on the left; only the picture is shown, not the value or answer text.
        FirstLInearLayout.setPadding(30, 0, 0, 0);
        ImageLInearLayout.addView(imageView);
        FirstLInearLayout.addView(ImageLInearLayout);
        myLInearLayout.addView(FirstLInearLayout);

      } else if (TextUtils.equals(mQuesBodyLayoutArray.get(x), "pic_center")) {

        if (x == 1) {
          myLInearLayout.addView(QuestionTagLInearLayout);
        }
        // Centred with 30 pixels below; again only the picture is shown.
        FirstLInearLayout.setPadding(0, 0, 0, 30);
        FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageLInearLayout.addView(imageView);
        FirstLInearLayout.addView(ImageLInearLayout);
        myLInearLayout.addView(FirstLInearLayout);

      } else if (TextUtils.equals(mQuesBodyLayoutArray.get(x), "txt")) {

        if (x == 1) {
          myLInearLayout.addView(QuestionTagLInearLayout);

        }

        // Value above answer, both in the main layout whatever the group.
        FirstLInearLayout.addView(firstValue);
        FirstLInearLayout.addView(AnswerTextView_1);
        myLInearLayout.addView(FirstLInearLayout);

      } else if (TextUtils.equals(mQuesBodyLayoutArray.get(x), "txt_left")) {

        // The heading is indented too so it lines up with these 30-pixel indented rows.
        if (x == 1) {
          QuestionTagLInearLayout.setPadding(30, 0, 0, 0);
          myLInearLayout.addView(QuestionTagLInearLayout);
        }
        FirstLInearLayout.setPadding(30, 0, 0, 0);
        FirstLInearLayout.addView(firstValue);
        FirstLInearLayout.addView(AnswerTextView_1);
        FirstLInearLayout.setGravity(Gravity.LEFT);

        // Groups 1 to 3 choose the container; group 4 or any other value leaves the row
        // unattached.
        if (TextUtils.equals(mQuesBodyGroupArray.get(x), "1")) {
          myLInearLayout.addView(FirstLInearLayout);
        } else if (TextUtils.equals(mQuesBodyGroupArray.get(x), "2")) {
          linearLayoutMain.addView(FirstLInearLayout);
        } else if (TextUtils.equals(mQuesBodyGroupArray.get(x), "3")) {
          linearLayoutMain2.addView(FirstLInearLayout);
        }


      } else if (TextUtils.equals(mQuesBodyLayoutArray.get(x), "txt_center")) {

        if (x == 1) {
          // Centres both the heading and the main layout when row 1 is centred text.
          QuestionTagLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
          myLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
          myLInearLayout.addView(QuestionTagLInearLayout);
        }

        FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        FirstLInearLayout.setPadding(0, 20, 0, 0);

        // Bold Zawgyi replaces the typefaces set earlier on both views, including the answer under
        // the English preference.
        firstValue.setTypeface(Zawgyi_One, Typeface.BOLD);
        AnswerTextView_1.setTypeface(Zawgyi_One, Typeface.BOLD);

        FirstLInearLayout.addView(firstValue);
        FirstLInearLayout.addView(AnswerTextView_1);

        // Audio controls go under the text inside the same centred row container.
        if (!TextUtils.equals(mQuesBodyAudioFileNameArray.get(x), "")) {

          ImageLInearLayout.addView(PlayImageView);
          ImageLInearLayout.addView(StopImageView);

          ImageLInearLayout.setBackgroundResource(R.drawable.audio_background);
          ImageLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
          FirstLInearLayout.addView(ImageLInearLayout);
        }

        // Each group centres its container before adding; an unmatched group leaves the row
        // unattached.
        if (TextUtils.equals(mQuesBodyGroupArray.get(x), "1")) {
          myLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
          myLInearLayout.addView(FirstLInearLayout);
        } else if (TextUtils.equals(mQuesBodyGroupArray.get(x), "2")) {
          linearLayoutMain.setGravity(Gravity.CENTER_HORIZONTAL);
          linearLayoutMain.addView(FirstLInearLayout);
        } else if (TextUtils.equals(mQuesBodyGroupArray.get(x), "3")) {
          linearLayoutMain2.setGravity(Gravity.CENTER_HORIZONTAL);
          linearLayoutMain2.addView(FirstLInearLayout);
        } else if (TextUtils.equals(mQuesBodyGroupArray.get(x), "4")) {
          linearLayoutMain3.setGravity(Gravity.CENTER_HORIZONTAL);
          linearLayoutMain3.addView(FirstLInearLayout);
        }

      } else if (TextUtils.equals(mQuesBodyLayoutArray.get(x), "txt_left_2")) {

        if (x == 1) {
          QuestionTagLInearLayout.setPadding(30, 0, 0, 0);
          myLInearLayout.addView(QuestionTagLInearLayout);
        }

        FirstLInearLayout.setPadding(30, 0, 0, 0);

        // Value and answer sit side by side in one horizontal row.
        BulletLikeLInearLayout.addView(firstValue);
        BulletLikeLInearLayout.addView(AnswerTextView_1);
        FirstLInearLayout.addView(BulletLikeLInearLayout);
        myLInearLayout.addView(FirstLInearLayout);

      } else if (TextUtils.equals(mQuesBodyLayoutArray.get(x), "txt_num_bullet")) {

        // Group label before the question, then the same label in another colour before the answer
        // so both lines start at the same offset.
        BulletLikeLInearLayout.addView(BulletLikeTextView); // item
        BulletLikeLInearLayout.addView(firstValue); // Question

        BulletLikeLInearLayout_2.addView(BulletLikeTextView_2); // spacer in background color
        BulletLikeLInearLayout_2.addView(AnswerTextView_1); // answer

        FirstLInearLayout.setPadding(30, 30, 0, 15);
        FirstLInearLayout.addView(BulletLikeLInearLayout);
        FirstLInearLayout.addView(BulletLikeLInearLayout_2);

        myLInearLayout.addView(FirstLInearLayout);

      } else if (TextUtils.equals(mQuesBodyLayoutArray.get(x), "txt_Bullet")) {

        if (x == 1) {
          QuestionTagLInearLayout.setPadding(30, 0, 0, 0);
          myLInearLayout.addView(QuestionTagLInearLayout);
        }

        // Bullet image beside the value and its "_blank" counterpart beside the answer so both
        // lines start at the same offset.
        BulletLikeLInearLayout.addView(imageView_bullet);
        BulletLikeLInearLayout.addView(firstValue);
        BulletLikeLInearLayout_2.addView(imageView_bullet_blank);
        BulletLikeLInearLayout_2.addView(AnswerTextView_1);
        FirstLInearLayout.setPadding(30, 30, 0, 15);
        FirstLInearLayout.addView(BulletLikeLInearLayout);
        FirstLInearLayout.addView(BulletLikeLInearLayout_2);
        myLInearLayout.addView(FirstLInearLayout);

      } else if (TextUtils.equals(mQuesBodyLayoutArray.get(x), "txt_2_col")) {

        // Numbered entries in two columns per group; rows of a group alternate between its A and B
        // column.
        if (x == 1) {
          QuestionTagLInearLayout.setPadding(30, 0, 0, 0);
          myLInearLayout.addView(QuestionTagLInearLayout);
        }

        if (TextUtils.equals(mQuesBodyGroupArray.get(x), "1")) {

          // Group 1: badge, bullet image, value and answer stacked and centred.
          firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
          AnswerTextView_1.setGravity(Gravity.CENTER_HORIZONTAL);

          // First entry of a pair goes to A1 with the running number as its badge.
          if (evenText == false) {

            // A1
            secondValue.setText(String.valueOf(num2n1counter));
            FirstLInearLayout.addView(secondValue);
            FirstLInearLayout.addView(imageView_bullet);
            FirstLInearLayout.addView(firstValue);
            FirstLInearLayout.addView(AnswerTextView_1);
            FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            linearColLayoutA1.addView(FirstLInearLayout);
            evenText = true;

          } else {

            // An empty value shows a blank badge without a number, yet the counter still advances
            // below, so the next A entry skips that number (A 1, blank B, A 3).
            if (TextUtils.equals(mQuesBodyValueArray.get(x), "")) {

              secondValue.setBackgroundResource(R.drawable.btn_true_or_false_blank);
              secondValue.setText("");
              FirstLInearLayout.addView(secondValue);

            } else {
              // B1
              secondValue.setText(String.valueOf(num2n1counter));
              FirstLInearLayout.addView(secondValue);
            }
            FirstLInearLayout.addView(imageView_bullet);
            FirstLInearLayout.addView(firstValue);
            FirstLInearLayout.addView(AnswerTextView_1);
            FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            linearColLayoutB1.addView(FirstLInearLayout);
            evenText = false;

          }

          // Advances for both A and B entries of group 1.
          num2n1counter++;

        } else if (TextUtils.equals(mQuesBodyGroupArray.get(x), "2")) {

          firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
          AnswerTextView_1.setGravity(Gravity.CENTER_HORIZONTAL);

          if (evenText == false) {

            // A2
            secondValue.setText(String.valueOf(num2n2counter));
            FirstLInearLayout.addView(secondValue);
            FirstLInearLayout.addView(imageView_bullet);
            FirstLInearLayout.addView(firstValue);
            FirstLInearLayout.addView(AnswerTextView_1);
            FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            linearColLayoutA2.addView(FirstLInearLayout);
            evenText = true;

          } else {

            if (TextUtils.equals(mQuesBodyValueArray.get(x), "")) {

              secondValue.setBackgroundResource(R.drawable.btn_true_or_false_blank);
              secondValue.setText("");
              FirstLInearLayout.addView(secondValue);

            } else {
              // B2
              secondValue.setText(String.valueOf(num2n2counter));
              FirstLInearLayout.addView(secondValue);
            }
            FirstLInearLayout.addView(imageView_bullet);
            FirstLInearLayout.addView(firstValue);
            FirstLInearLayout.addView(AnswerTextView_1);
            FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            linearColLayoutB2.addView(FirstLInearLayout);
            evenText = false;

          }
          num2n2counter++;

        } else if (TextUtils.equals(mQuesBodyGroupArray.get(x), "3")) {

          // Group 3 turns the value into a round tappable answer choice instead of using a badge.
          firstValue.setBackgroundResource(R.drawable.circle_in_white2);
          firstValue.setGravity(Gravity.CENTER);

          AnswerTextView_1.setGravity(Gravity.CENTER_HORIZONTAL);

          /********************************************
           Important information for checking wheter your answer is right or wrong
          ********************************************/
          firstValue.setTag(
              String.valueOf(rightID) + "|" + mQuesBodyValueArray.get(x) + "|" +
                  mQuesBodyIdArray.get(x));

          // The tag joins marker id, value text and row id with "|"; rightID 2121558, value "5"
          // and id "5" give "2121558|5|5".
          firstValue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

              try {

                String getMyTag = v.getTag().toString();
                // split takes a regex, hence the escaped bar. Trailing empty fields are dropped,
                // so an empty row id leaves two parts and separated[2] throws, which the generic
                // catch logs; a "|" inside the value shifts the fields.
                String[] separated = getMyTag.split("\\|");

                // The choice counts as right when the value text equals the row id column.
                if (TextUtils.equals(separated[1], separated[2])) {

                  // separated[0] is resolved as a resource name of type id and the found view gets
                  // the right2 background; when no view is found the null result throws and the
                  // generic catch logs it.
                  int resID_right = getActivity().getApplicationContext()
                      .getResources().getIdentifier(separated[0], "id",
                          getActivity().getApplicationContext().getPackageName());

                  ((ImageView) getActivity()
                      .findViewById(resID_right))
                      .setBackgroundResource(R.drawable.right2);

                } else {

                  LinearLayout myLayout = (LinearLayout) getActivity()
                      .findViewById(R.id.linearColLayoutMain3);
                  LinearLayout LAYOUTmyLayout = (LinearLayout) getActivity()
                      .findViewById(R.id.linearColLayoutA3);

                  // Resolves the same name as the right case, through the resources of
                  // linearColLayoutA3, and sets wrong2 on the found view.
                  int resID_wrong = LAYOUTmyLayout.getResources()
                      .getIdentifier(separated[0], "id",
                          getActivity().getApplicationContext().getPackageName());

                  ((ImageView) getActivity()
                      .findViewById(resID_wrong))
                      .setBackgroundResource(R.drawable.wrong2);

                }

              } catch (IllegalStateException e) {
                e.printStackTrace();

              } catch (Exception e) {
                e.printStackTrace();

              }

            }
          });

          // A3 row: number badge and right/wrong marker first in the horizontal row, then the
          // value and answer column.
          if (evenText == false) {

            // A3
            secondValue.setText(String.valueOf(num2n3counter));
            BulletLikeLInearLayout.addView(secondValue);
            BulletLikeLInearLayout.addView(right_wrong_blank_bullet);
            FirstLInearLayout.addView(firstValue);
            FirstLInearLayout.addView(AnswerTextView_1);
            FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            BulletLikeLInearLayout.addView(FirstLInearLayout);
            linearColLayoutA3.addView(BulletLikeLInearLayout);

            // Group 3 numbers only A entries, so its badges run 1, 2, 3 down column A3.
            num2n3counter++;
            evenText = true;

          } else {

            // B3
            BulletLikeLInearLayout.addView(imageView_bullet);
            // B3 row shows no number: bullet image leads, the value and answer column follows, and
            // the marker goes last.
            FirstLInearLayout.addView(firstValue);
            FirstLInearLayout.addView(AnswerTextView_1);
            FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            BulletLikeLInearLayout.addView(FirstLInearLayout);
            BulletLikeLInearLayout.addView(right_wrong_blank_bullet);
            linearColLayoutB3.addView(BulletLikeLInearLayout);

            evenText = false;

          }

        } else if (TextUtils.equals(mQuesBodyGroupArray.get(x), "4")) {

          // Group 4 matches group 1 but has no bullet image.
          firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
          AnswerTextView_1.setGravity(Gravity.CENTER_HORIZONTAL);

          if (evenText == false) {

            // A4
            secondValue.setText(String.valueOf(num2n4counter));
            FirstLInearLayout.addView(secondValue);
            FirstLInearLayout.addView(firstValue);
            FirstLInearLayout.addView(AnswerTextView_1);
            FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            linearColLayoutA4.addView(FirstLInearLayout);
            evenText = true;

          } else {

            if (TextUtils.equals(mQuesBodyValueArray.get(x), "")) {

              secondValue.setBackgroundResource(R.drawable.btn_true_or_false_blank);
              secondValue.setText("");
              FirstLInearLayout.addView(secondValue);

            } else {
              // B4
              secondValue.setText(String.valueOf(num2n4counter));
              FirstLInearLayout.addView(secondValue);
            }
            FirstLInearLayout.addView(firstValue);
            FirstLInearLayout.addView(AnswerTextView_1);
            FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            linearColLayoutB4.addView(FirstLInearLayout);
            evenText = false;

          }
          num2n4counter++;
        }

      } else if (TextUtils.equals(mQuesBodyLayoutArray.get(x), "audio")) {

        // Only the audio controls are shown; value and answer text are not added.
        if (x == 1) {
          QuestionTagLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
          myLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
          myLInearLayout.addView(QuestionTagLInearLayout);
        }

        FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        if (!TextUtils.equals(mQuesBodyAudioFileNameArray.get(x), "")) {

          ImageLInearLayout.addView(PlayImageView);
          ImageLInearLayout.addView(StopImageView);

          ImageLInearLayout.setBackgroundResource(R.drawable.audio_background);
          ImageLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
          FirstLInearLayout.addView(ImageLInearLayout);
        }


        // Each group centres its container before adding; an unmatched group leaves the row
        // unattached.
        if (TextUtils.equals(mQuesBodyGroupArray.get(x), "1")) {

          myLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
          myLInearLayout.addView(FirstLInearLayout);

        } else if (TextUtils.equals(mQuesBodyGroupArray.get(x), "2")) {

          linearLayoutMain.setGravity(Gravity.CENTER_HORIZONTAL);
          linearLayoutMain.addView(FirstLInearLayout);

        } else if (TextUtils.equals(mQuesBodyGroupArray.get(x), "3")) {

          linearLayoutMain2.setGravity(Gravity.CENTER_HORIZONTAL);
          linearLayoutMain2.addView(FirstLInearLayout);

        } else if (TextUtils.equals(mQuesBodyGroupArray.get(x), "4")) {

          linearLayoutMain3.setGravity(Gravity.CENTER_HORIZONTAL);
          linearLayoutMain3.addView(FirstLInearLayout);

        }
      }

      // Keeps i equal to x for the rightID computed on the next pass.
      i++;

    }

    // Returned with every attached row; the views are already built, so no later adapter or
    // refresh step fills them.
    return mView;

  }

}
