/*
 * Builds a list of study entries for one unit, question type and block code, read from the bundled
 * SQLite database, with no click handling. onCreateView copies the matching rows into parallel
 * lists, choosing the translation and info columns by the LANG_MYAN_ENG preference. It then
 * inflates automatic_control and fills linearLayout1. Row 0 forms a header: its info text on top,
 * with its main text and translation side by side below. Each later row becomes one block whose
 * layout depends on its block type. "pic" rows show only their drawable, "txt_Title_Bold" rows
 * show bold main text above the translation, and other rows show the same two texts without bold.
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
import android.widget.TextView.BufferType;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The view fields hold whatever was built last; the whole list is assembled inside onCreateView.
 */
public class General_Temp_1 extends Fragment {

 private TextView MainTitle,QuestionTitle_1,QuestionTitle_2,QuestionTitle_3,QuestionTag,LanguageDes;
 private TextView firstValue,secondValue;
 private Button valueB;
 String BeginStr = "<![CDATA[";
 static int unit_section_resID;
 private ImageView myImage,PlayImage,StopImage,conImage;
 private LinearLayout myLInearLayout,FirstLInearLayout,AnswerLInearLayout,ImageLInearLayout,QuestionTagLInearLayout,AudioLInearLayout;
 private TextViewEx firstValueEx;
 private TextView AnswerTextView_1;
 /**
  * Static and shared by every instance; it is reassigned from the MenuMainActivity-named
  * preferences file on each onCreateView.
  */
 static SharedPreferences prefs2;
 /**
  * Needs the arguments chap_no, ques_type_no and block_type_no; a missing one becomes the string
  * "null" and matches no row. Row 0 is read unconditionally for the header, so an empty result
  * throws IndexOutOfBoundsException.
  */
 public View onCreateView(LayoutInflater inflater,final ViewGroup container, Bundle savedInstanceState) {
  ArrayList<String> MainValues = new ArrayList<String>(); 
  ArrayList<String> SubValues = new ArrayList<String>(); 
  ArrayList<String> SoundValues = new ArrayList<String>(); 
  ArrayList<String> InfoValues = new ArrayList<String>(); 
  ArrayList<String> ImageValues = new ArrayList<String>();
  ArrayList<String> BlockTypeValues = new ArrayList<String>();
  prefs2 = getActivity().getSharedPreferences(
    MenuMainActivity.class.getSimpleName(),
    Context.MODE_PRIVATE);
  DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
  String now_chap_no  = getArguments().getString("chap_no");
  String now_ques_type_no  = getArguments().getString("ques_type_no");
  String now_block_type_no  = getArguments().getString("block_type_no");
  try {
         // Must run before opening; an IOException is rethrown as an unchecked Error, so the
         // fragment cannot be built without the database.
         myDbHelper.createDataBase();
  } catch (IOException ioe) {
      throw new Error("Unable to create database");
     }
     try {
      SQLiteDatabase myDb = myDbHelper.OpenMyReadableDatabase();
      // With SELECT * the indexes passed to getString are positions in the joined column list of
      // both tables, so any schema change to either table shifts them.
      String query = "SELECT * FROM tbl_Main,tbl_CategoryType" +
        " On tbl_Main.QuesType = tbl_CategoryType.SerialNo" +
        " Where tbl_Main.Unit_No = ?" +
        " And tbl_Main.QuesType = ?" +
        " And tbl_Main.BlockCode = ?"
        ;
      Cursor cur = myDb.rawQuery(query, new String[] {
        String.valueOf(now_chap_no),
        String.valueOf(now_ques_type_no),
        String.valueOf(now_block_type_no) });
         
      // Each row appends to all six lists in one pass, so a shared index always refers to the same
      // row; the order is whatever the cursor returns, as no ORDER BY is given.
      while (cur.moveToNext()) {
       // Empty or "0" is the case that later gets the ZawGyi font and MyanmarFontSize, and it
       // reads columns 15 and 8; any other value reads 14 and 7.
       String sp_lang_str = prefs2.getString("LANG_MYAN_ENG", "");
       if(sp_lang_str.equals("") || sp_lang_str.equals("0")){
        InfoValues.add(cur.getString(15));
        SubValues.add(cur.getString(8));
       }else{
        SubValues.add(cur.getString(7));
        InfoValues.add(cur.getString(14));
       }       
       BlockTypeValues.add(cur.getString(5));
       MainValues.add(cur.getString(6));
       ImageValues.add(cur.getString(9));
       SoundValues.add(cur.getString(11));
      }
      // Cursor and database are closed before views are built; everything below works from the
      // copied lists.
      cur.close();
      myDb.close();
      
     } catch (SQLException sqle) {
      throw sqle;
     }
  
     // Inflated without a parent, so the root's XML layout params are ignored here.
     View view = inflater.inflate(R.layout.automatic_control, null);

   // fc stays null if the shared font cannot be read, and setTypeface(null) then keeps the default
   // typeface.
   Typeface fc = null;
          try{
            fc = MyAudio.ZawGyiFont;}
            catch(Exception ex){
                ex.printStackTrace();
            }
  
  // Entry layout i gets id and tag 1000+i and its wrapper 1000+i+5, since img_id and ansid both
  // rise by one per pass; for i=1 that is 1001 and 1006.
  int myid=1000;
  int ansid=0;
  int img_id=0;
  
  myLInearLayout = (LinearLayout) view.findViewById(R.id.linearLayout1);
  
//=======================
  
  LinearLayout.LayoutParams param_list = new LinearLayout.LayoutParams(
    LinearLayout.LayoutParams.FILL_PARENT,
    LinearLayout.LayoutParams.WRAP_CONTENT);

  AudioLInearLayout = new LinearLayout(getActivity());
  AudioLInearLayout.setId(61);
  AudioLInearLayout.setOrientation(0);
  LinearLayout.LayoutParams lp =  new LinearLayout.LayoutParams(
    LinearLayout.LayoutParams.WRAP_CONTENT,
    LinearLayout.LayoutParams.WRAP_CONTENT);
  AudioLInearLayout.setLayoutParams(lp);
  
  ImageLInearLayout = new LinearLayout(getActivity());
  ImageLInearLayout.setId(61);
  ImageLInearLayout.setOrientation(0);
  LinearLayout.LayoutParams lp1 =  new LinearLayout.LayoutParams(
    LinearLayout.LayoutParams.WRAP_CONTENT,
    LinearLayout.LayoutParams.WRAP_CONTENT);
  ImageLInearLayout.setLayoutParams(lp1);
  
  QuestionTagLInearLayout = new LinearLayout(getActivity());
  QuestionTagLInearLayout.setId(61);
  // Vertical (1), so the info text sits above the horizontal main-and-translation row.
  QuestionTagLInearLayout.setOrientation(1);
  LinearLayout.LayoutParams lp2 =  new LinearLayout.LayoutParams(
    LinearLayout.LayoutParams.FILL_PARENT,
    LinearLayout.LayoutParams.WRAP_CONTENT);
  QuestionTagLInearLayout.setLayoutParams(lp2);
  
  QuestionTag = new TextView(getActivity());
  // The header's top line is row 0's info column, not its main text.
  QuestionTag.setText(InfoValues.get(0));
  QuestionTag.setId(2345);
  QuestionTag.setLayoutParams(param_list);
  QuestionTag.setPadding(15, 10, 0, 10);
  QuestionTag.setTextColor(getResources().getColorStateList(
    R.color.title_color));
  
  String sp_lang_str = prefs2.getString("LANG_MYAN_ENG", "");
  if(sp_lang_str.equals("") || sp_lang_str.equals("0")){
   
   QuestionTag.setTypeface(fc);
   // String resources parsed as integers; a non-numeric value throws NumberFormatException, and
   // the number is read in sp.
   int mm_size = Integer.parseInt( getResources().getString(R.string.MyanmarFontSize));
          QuestionTag.setTextSize(mm_size);
  }else{
         
   int en_size = Integer.parseInt( getResources().getString(R.string.EnglishFontSize));
   QuestionTag.setTextSize(en_size); 
  }
  QuestionTagLInearLayout.addView(QuestionTag);
  
  
  TextView txtview1 = new TextView(getActivity());
  txtview1.setText(MainValues.get(0));
  
  txtview1.setLayoutParams(param_list);
  txtview1.setPadding(15, 10, 0, 10);
  
  // Row 0's main text always uses KoreanFontSize, whatever the language setting.
  int kt_size = Integer.parseInt( getResources().getString(R.string.KoreanFontSize) );
  txtview1.setTextSize(kt_size);
  
  txtview1.setTextColor(getResources().getColorStateList(
    R.color.title_color));
  
  
  TextView txtview2 = new TextView(getActivity());
  txtview2.setText(SubValues.get(0));
  txtview2.setLayoutParams(param_list);
  txtview2.setPadding(15, 10, 0, 10);
  txtview2.setTextColor(getResources().getColorStateList(
    R.color.title_color));
  // Same test as for QuestionTag, so the translation's typeface matches the column that was read.
  if(sp_lang_str.equals("") || sp_lang_str.equals("0")){
   int mt_size = Integer.parseInt( getResources().getString(R.string.MyanmarFontSize));
   txtview2.setTypeface(fc);
   txtview2.setTextSize(mt_size);
  }else{
   txtview2.setTextSize(Integer.parseInt( getResources().getString(
     R.string.EnglishFontSize) ));
  }
  
  LinearLayout myLayout = new LinearLayout(getActivity());
  myLayout.setId(61);
  // Orientation 0 puts the main text and translation side by side.
  myLayout.setOrientation(0);
  LinearLayout.LayoutParams myParam = new LinearLayout.LayoutParams(
  LinearLayout.LayoutParams.WRAP_CONTENT,
    LinearLayout.LayoutParams.WRAP_CONTENT);
  myLayout.setLayoutParams(myParam);
  myLayout.addView(txtview1);
  myLayout.addView(txtview2);
  
  QuestionTagLInearLayout.addView(myLayout);
  
  LinearLayout.LayoutParams CoustomParam = new LinearLayout.LayoutParams(
    LinearLayout.LayoutParams.FILL_PARENT,
    LinearLayout.LayoutParams.WRAP_CONTENT);
  CoustomParam.bottomMargin = 30;
  // Replaces lp2, which had the same width and height, so the only effect is a 30 px gap below the
  // header.
  QuestionTagLInearLayout.setLayoutParams(CoustomParam);
  myLInearLayout.addView(QuestionTagLInearLayout);
  
//=========================================================================
  String newvoc=""; //previous block type, repeated labels are faded out
      // Starts at 1 because row 0 went into the header; with a single matching row nothing is
      // built here.
      for (int i = 1; i <MainValues.size(); i++) {
       img_id++;
    FirstLInearLayout = new LinearLayout(getActivity());
    FirstLInearLayout.setId(myid+img_id);
    // Vertical, so the main text sits above its translation.
    FirstLInearLayout.setOrientation(1);
    LinearLayout.LayoutParams parall =  new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.WRAP_CONTENT,
      LinearLayout.LayoutParams.WRAP_CONTENT);
    FirstLInearLayout.setLayoutParams(parall);
    FirstLInearLayout.setTag(myid+img_id);
    
    myLInearLayout = (LinearLayout) view.findViewById(R.id.linearLayout1);
    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.FILL_PARENT,
      LinearLayout.LayoutParams.WRAP_CONTENT);
    myLInearLayout.setOrientation(1);
// First Textview for displaying First value of Values array 
    
    firstValue = new TextView(getActivity());
    // The main text is parsed as HTML, so tags from the database render as styling.
    firstValue.setText(Html.fromHtml(MainValues.get(i)), BufferType.SPANNABLE);
    // This LayoutParams object is also given to the later text views, so its 25 px left margin
    // applies to all of them.
    param.leftMargin = 25;
    firstValue.setId(234235);
    firstValue.setLayoutParams(param);
    int resID_m_size = Integer.parseInt( getResources().getString(
      R.string.KoreanFontSize) );
    firstValue.setTextSize(resID_m_size);
    firstValue.setPadding(5, 10, 15, 15);//(left,up,right,bottom)
    firstValue.setTag(i);
    
// Second Textview for displaying the block type value
    secondValue = new TextView(getActivity());
    secondValue.setText(BlockTypeValues.get(i));
    secondValue.setId(234325);
    secondValue.setTextColor(getResources().getColorStateList(
      R.color.title_color));
    if(TextUtils.equals(BlockTypeValues.get(i), newvoc)){
     secondValue.setTextColor(Color.parseColor("#fbf0d9"));
    }
    newvoc = BlockTypeValues.get(i);
    secondValue.setLayoutParams(param);
    int resID_k_size2 = Integer.parseInt( getResources().getString(
      R.string.KoreanFontSize) );
    secondValue.setTextSize(resID_k_size2);
    secondValue.setPadding(20, 0, 5, 30);
   
/*
   Second LinearLayout for displaying Answer value of Values array  
*/
    ansid++;
    // The wrapper holds the entry layout; "pic" rows skip it and add the entry directly.
    AnswerLInearLayout = new LinearLayout(getActivity());
    AnswerLInearLayout.setId(myid+ansid+5);
    AnswerLInearLayout.setOrientation(0);
    LinearLayout.LayoutParams layball =  new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.WRAP_CONTENT,
      LinearLayout.LayoutParams.WRAP_CONTENT);
    
    AnswerLInearLayout.setLayoutParams(layball);
    AnswerLInearLayout.setTag(myid+ansid+5);
    AnswerLInearLayout.setGravity(Gravity.CENTER);
    
    
    AnswerTextView_1 = new TextView(getActivity());
    // The translation is also parsed as HTML.
    AnswerTextView_1.setText(Html
      .fromHtml(SubValues.get(i)), BufferType.SPANNABLE);
    AnswerTextView_1.setId(234235);
    AnswerTextView_1.setLayoutParams(param);
    AnswerTextView_1.setPadding(5, 0, 0, 30);
    
    
    
    // Reads the same preference again, so the font choice matches the columns taken in the query
    // loop.
    String answer_str = prefs2.getString("LANG_MYAN_ENG", "");
            if(answer_str.equals("") || answer_str.equals("0")){
                int resID_m_size2 = Integer.parseInt( getResources().getString(
                  R.string.MyanmarFontSize) );
                AnswerTextView_1.setTypeface(fc);
                AnswerTextView_1.setTextSize(resID_m_size2);
            }else{
             int resID_m_size2 = Integer.parseInt( getResources().getString(
               R.string.EnglishFontSize) );
             AnswerTextView_1.setTextSize(resID_m_size2);
            }
    
    
    // getIdentifier returns 0 when no drawable has that name.
    int img_value = getActivity().getApplicationContext().getResources().getIdentifier(ImageValues.get(i),
      "drawable", getActivity().getApplicationContext().getPackageName());
    
    ImageView myImage = new ImageView(getActivity().getApplicationContext());
    LinearLayout.LayoutParams paramimg = new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.WRAP_CONTENT,
      LinearLayout.LayoutParams.WRAP_CONTENT);
    paramimg.leftMargin = 10;
    paramimg.topMargin = 20;
    paramimg.bottomMargin = 10;
    myImage.setLayoutParams(paramimg);
    myImage.setImageResource(img_value);
// Layout by block type
    if(TextUtils.equals(BlockTypeValues.get(i), "pic")) {
      LinearLayout.LayoutParams CustomParam = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.WRAP_CONTENT);
      CustomParam.topMargin = 5;
      CustomParam.bottomMargin = 55;
      CustomParam.leftMargin =  33;
      FirstLInearLayout.setLayoutParams(CustomParam);
      
      // Looks up the same drawable name as img_value, so both lookups yield the same resource id.
      int custom_img_value = getActivity().getApplicationContext().getResources().getIdentifier(ImageValues.get(i),
        "drawable", getActivity().getApplicationContext().getPackageName());
      ImageView custom_Img = new ImageView(getActivity().getApplicationContext());
      custom_Img.setImageResource(custom_img_value);
      
      
      FirstLInearLayout.addView(custom_Img);
      myLInearLayout.addView(FirstLInearLayout);
    }else if(TextUtils.equals(BlockTypeValues.get(i), "txt_Title_Bold")){
      // A null family with Typeface.BOLD selects the default family in bold.
      firstValue.setTypeface(null, Typeface.BOLD);
      FirstLInearLayout.addView(firstValue);
      FirstLInearLayout.addView(AnswerTextView_1);
      
      AnswerLInearLayout.addView(FirstLInearLayout);
      myLInearLayout.addView(AnswerLInearLayout);
    }
    else{
      
      // Any other block type, including null, gets the same stacked texts as the bold case but in
      // normal weight.
      FirstLInearLayout.addView(firstValue);
      FirstLInearLayout.addView(AnswerTextView_1);
      
      AnswerLInearLayout.addView(FirstLInearLayout);
      myLInearLayout.addView(AnswerLInearLayout);
    }
//==========================================================================   
  }
      
      
      
 return view;
 
 }
}
