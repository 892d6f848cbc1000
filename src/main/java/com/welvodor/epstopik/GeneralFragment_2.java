/*
 * Builds one screen of practice material from a local SQLite database, chosen by chapter, question
 * type and block code passed in the fragment arguments. onCreateView copies the matching rows into
 * parallel string lists, closes the database, and then walks the lists to add views to a layout
 * inflated from general_fragment_layout_2. Row 0 only supplies the question heading, and each
 * later row becomes one item. Each item's display-type string decides how its question text,
 * answer text, images and audio buttons are arranged, and which of the inflated column layouts
 * receives it. The Myanmar/English preference chooses both the answer and heading columns read
 * from the database and the font and text size used to show them.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A fragment whose whole view is built in onCreateView. The view fields are overwritten on every
 * pass of the item loop, so after the view is built each field holds only the last view created.
 */
public class GeneralFragment_2 extends Fragment {

	private TextView firstValue,secondValue;
	private TextViewEx firstValueEx;
	private TextView MainTitle;
	private TextView QuestionTag;
	private LinearLayout myLInearLayout,FirstLInearLayout,BulletLikeLInearLayout,BulletLikeLInearLayout_2;
	private LinearLayout QuestionTagLInearLayout,AnswerLInearLayout;
	private LinearLayout ImageLInearLayout;
	private ImageView PlayImage,StopImage,myImage,conImage;
	private Button valueB;
	/**
	 * Shared preferences named after MenuMainActivity. This is reassigned every time onCreateView
	 * runs, and the "LANG_MYAN_ENG" key is read from it three times during the build.
	 */
	static SharedPreferences prefs2;	
 	static int unit_section_resID;
	private TextView LanguageDes,QuestionTitle_1,QuestionTitle_2,QuestionTitle_3;
	private TextView AnswerTextView_1;
	String BeginStr = "<![CDATA[";
	
	/**
	 * Control flow is: read the arguments, copy the rows into lists, close the cursor and
	 * database, then build views from the lists. Because the lists hold copies of the row data,
	 * nothing after the close touches the database. The display-type branches all attach views to
	 * layouts found in the inflated file, so those layouts must be present in
	 * general_fragment_layout_2.
	 */
	public View onCreateView(LayoutInflater inflater,final ViewGroup container, Bundle savedInstanceState)
	{
		// Parallel lists with one entry per result row, all appended in the same loop pass. Index
		// i in every list therefore refers to the same database row.
		ArrayList<String> SerialNoArray = new ArrayList<String>();
		ArrayList<String> QuestionArray = new ArrayList<String>();
		ArrayList<String> AnswerArray = new ArrayList<String>();
		ArrayList<String> DisplayTypeArray = new ArrayList<String>();
		ArrayList<String> QuestionTagArray = new ArrayList<String>();
		
		ArrayList<String> ImageNameArray = new ArrayList<String>();
		ArrayList<String> AudioNameArray = new ArrayList<String>();
		ArrayList<String> ColNoArray = new ArrayList<String>();
		
		 // The preferences are loaded before the query loop because each row's choice of answer
		 // and heading column depends on the language setting.
		 prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);		
		DataBaseHelper myDBHelper = new DataBaseHelper(getActivity());
		
		 // All three selectors are read as strings. They are bound as query parameters below, so
		 // missing keys reach the query as null.
		 String chap_no = getArguments().getString("chap_no");
		 String ques_type_no = getArguments().getString("ques_type_no");
		 String block_type_no = getArguments().getString("block_type_no");
		 
   	    // createDataBase must succeed before the database can be opened. An IOException is turned
   	    // into an Error, so no partial screen is ever built.
   	    try 
    	 {
   	    	myDBHelper.createDataBase();
    	 } 
    	 catch (IOException ioe) 
    	 {
    		 throw new Error("Unable to create database");
    	 }

   	    SQLiteDatabase sqlDB;
   	    // An SQLException from opening the database is rethrown unchanged and ends onCreateView.
   	    try 
   	    {
   	    	sqlDB = myDBHelper.OpenMyReadableDatabase();
   	    } 
   	    catch (SQLException sqle)
   	    {
   	    	throw sqle;
   	    }
   	    
   	Cursor sQuery;
   	
   	/*
   	 * Load data from database
   	 */
   	sQuery = sqlDB.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?",
   			new String[] {String.valueOf(chap_no), String.valueOf(ques_type_no), String.valueOf(block_type_no)});
   	
 	 // The query joins tbl_Main to tbl_CategoryType on QuesType, and SELECT * returns the tbl_Main
 	 // columns first. Every getString below therefore reads by position: 0 is the serial number, 2
 	 // the column number, 5 the display type, 6 the question, 9 the image name and 11 the audio
 	 // name.
 	 while (sQuery.moveToNext())
     {
		 
		//**********Load Language Preference for title
		 String pref_lang = prefs2.getString("LANG_MYAN_ENG", "");
		 
		 // A preference value other than "" or "0" selects columns 14 (heading) and 7 (answer). An
		 // empty or "0" value selects columns 15 and 8 instead. This same test sets the font
		 // choice further down, so the texts and the fonts stay in agreement.
		 if (!TextUtils.equals(pref_lang, "") && !TextUtils.equals(pref_lang, "0")){
    		 
			 QuestionTagArray.add(sQuery.getString(14));
			 AnswerArray.add(sQuery.getString(7));
		 }
    	 else{
    		 
    		 QuestionTagArray.add(sQuery.getString(15));
    		 AnswerArray.add(sQuery.getString(8));
    	 }
		 
		 // These columns do not depend on the language, so they are added for every row whichever
		 // branch ran above.
		 SerialNoArray.add(sQuery.getString(0));
		 ColNoArray.add(sQuery.getString(2));
		 
		 DisplayTypeArray.add(sQuery.getString(5));
		 
		 QuestionArray.add(sQuery.getString(6));
		 
		 ImageNameArray.add(sQuery.getString(9));
		 AudioNameArray.add(sQuery.getString(11));
     }
 	 // The cursor is closed before the database. This is possible because all needed values are
 	 // already copied into the lists.
 	 sQuery.close();
 	 sqlDB.close();
 	 
	    // Inflating with a null root means the inflated root's own layout parameters are not tied
	    // to the container.
	    final View mylayout = inflater.inflate(R.layout.general_fragment_layout_2, null);
	    
		// tf stays null if reading the shared font throws. Later calls to setTypeface then receive
		// null.
		Typeface tf = null;
		
		// Load font
		try {         
        // The font comes from a static field on MyAudio rather than being loaded here. It is used
        // only for Myanmar-language headings and answers and for the question texts.
        tf = MyAudio.ZawGyiFont;
		}catch (Exception ex){
			ex.printStackTrace();
		}
		
		 //******** Load the column layouts
		 LinearLayout myLInearLayout1 = (LinearLayout)mylayout.findViewById(R.id.linearLayout2);
		 // myLInearLayout1 to myLInearLayout3 are the targets for column numbers "2" to "4" in the
		 // txt_left, txt_center and audio branches. Column "1" goes into linearLayout1.
		 LinearLayout myLInearLayout2 = (LinearLayout) mylayout.findViewById(R.id.linearLayout3);
		 LinearLayout myLInearLayout3 = (LinearLayout) mylayout.findViewById(R.id.linearLayout4);
		
		 LinearLayout myLInearLayout1_col_A1 = (LinearLayout) mylayout.findViewById(R.id.linearColLayoutA1);
		 LinearLayout myLInearLayout2_col_A2 = (LinearLayout) mylayout.findViewById(R.id.linearColLayoutA2);
		 LinearLayout myLInearLayout3_col_A3 = (LinearLayout) mylayout.findViewById(R.id.linearColLayoutA3);
		 LinearLayout myLInearLayout4_col_A4 = (LinearLayout) mylayout.findViewById(R.id.linearColLayoutA4);
		 
		 LinearLayout myLInearLayout1_col_B1 = (LinearLayout) mylayout.findViewById(R.id.linearColLayoutB1);
		 LinearLayout myLInearLayout2_col_B2 = (LinearLayout) mylayout.findViewById(R.id.linearColLayoutB2);
		 LinearLayout myLInearLayout3_col_B3 = (LinearLayout) mylayout.findViewById(R.id.linearColLayoutB3);
		 LinearLayout myLInearLayout4_col_B4 = (LinearLayout) mylayout.findViewById(R.id.linearColLayoutB4);
		 
		 /**********Counter variables***************/
		 // 0: the next 2-column item goes to column A, 1: to column B
		 int ColSide = 0;
		 // Running item numbers for the txt_2_col groups, one counter per column number. Each
		 // starts at 1 and is shown in secondValue.
		 int Col1_Count = 1;
		 int Col2_Count = 1;
		 int Col3_Count = 1;
		 int Col4_Count = 1;

		//*************************************************************************
		// ***********For Question Tag			 
		 
		 myLInearLayout = (LinearLayout) mylayout.findViewById(R.id.linearLayout1);
	  
		 //********** create text view  - question tag
		 QuestionTagLInearLayout = new LinearLayout(getActivity());
		 // params3 gives the heading text its top margin of 20. params34, set later, gives the
		 // heading container a bottom margin of 30.
		 LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		 params3.topMargin = 20;
		 QuestionTagLInearLayout.setId(61);
		 QuestionTagLInearLayout.setOrientation(LinearLayout.VERTICAL);
		 QuestionTagLInearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
		 QuestionTag = new TextView(getActivity());
		 // The heading always comes from row 0. If the query returned no rows, get(0) throws
		 // IndexOutOfBoundsException and the fragment view is never created.
		 QuestionTag.setText(QuestionTagArray.get(0));
		 QuestionTag.setId(2345);
		 QuestionTag.setLayoutParams(params3);
		 QuestionTag.setGravity(Gravity.CENTER_HORIZONTAL);
		 QuestionTag.setTextColor(getResources().getColorStateList(R.color.title_color));
	     
	     //********Set Text Size based on the Myanmar and English*******
			String pref_lang = prefs2.getString("LANG_MYAN_ENG", "");
			
			// The English setting uses the English size only. Myanmar headings also switch to the
			// shared tf typeface.
			if (!TextUtils.equals(pref_lang, "") && !TextUtils.equals(pref_lang, "0")){
	    		
				String EnglishFontSize3 = this.getResources().getString(R.string.EnglishFontSize);
		    	QuestionTag.setTextSize(Integer.parseInt(EnglishFontSize3));
		    }
	    	 else{
	    		 
	    		 QuestionTag.setTypeface(tf);
				 String MyanFontSize3 = this.getResources().getString(R.string.MyanmarFontSize);
				 QuestionTag.setTextSize(Integer.parseInt(MyanFontSize3));
	    		 
	    	 } 
	     
	     QuestionTagLInearLayout.addView(QuestionTag);
	     
	     //SET layout param for Question Tag Layout
	     LinearLayout.LayoutParams params34 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	     // This replaces the layout parameters set on the container just above, so the bottom
	     // margin of 30 is the one that applies.
	     params34.setMargins(0, 0, 0, 30);
		 
		 QuestionTagLInearLayout.setLayoutParams(params34);
		
		//****************************************************************
		 
		// *********** Get the ID of layout
				int LayID = 1;
		    	 
		    	 // The loop starts at 1 because row 0 only provides the heading. Each later row
		    	 // builds a fresh set of views and ends by incrementing LayID, so LayID always
		    	 // equals i. For example, the row at i = 1 gets the container id 1001 and the
		    	 // right/wrong image id 2121556.
		    	 for (int i = 1; i < QuestionArray.size(); i++)
				 {
		    		 
		    	 //********* create linear layout dynamically--display-type
		   		 FirstLInearLayout = new LinearLayout(getActivity());
		   		 // The container's id and its tag both carry 1000 + LayID, which is unique per
		   		 // item within this screen.
		   		 FirstLInearLayout.setId(1000+LayID);
		   		 FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
		   		 LinearLayout.LayoutParams paramsXX0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		   		 FirstLInearLayout.setLayoutParams(paramsXX0);
		   		 FirstLInearLayout.setTag(1000+LayID);
		   		 
		   		 //********* create linear layout dynamically--display-type
		   		 BulletLikeLInearLayout = new LinearLayout(getActivity());
		   		 BulletLikeLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		   		 LinearLayout.LayoutParams paramsXY1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		   		 BulletLikeLInearLayout.setLayoutParams(paramsXY1);
		   		 
		   		 //---2 ---
		   		 BulletLikeLInearLayout_2 = new LinearLayout(getActivity());
			   		// A second horizontal row, used by the bullet display types to put the answer
			   		// under the question with an indent in front of it.
			   		BulletLikeLInearLayout_2.setOrientation(LinearLayout.HORIZONTAL);
			   		LinearLayout.LayoutParams paramsXY2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			   		BulletLikeLInearLayout_2.setLayoutParams(paramsXY2);
		   		 
		   		// *************************************************************************
		   		 // ***********For image linear layout
		   		 ImageLInearLayout = new LinearLayout(getActivity());
		   		 ImageLInearLayout.setId(61);
		   		 
		   		 // This container holds either the picture (pic types) or the play/stop buttons
		   		 // (txt_center and audio), with a top margin of 15.
		   		 LinearLayout.LayoutParams params32 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		   		 params32.topMargin = 15;
		   		 
		   		 ImageLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		   		 ImageLInearLayout.setLayoutParams(params32);		 
		   		 
		   		// params2 is a single object shared by firstValue, secondValue and
		   		// AnswerTextView_1. Any change to it affects all three views.
		   		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		   		params2.gravity = Gravity.CENTER_HORIZONTAL;
		   		params2.setMargins(0, 15, 0, 5);
		   		 myLInearLayout.setOrientation(LinearLayout.VERTICAL);
		   		
				 firstValue = new TextView(getActivity());
				 // The question text is parsed as HTML, so markup stored in the database shows as
				 // styled text. The text size is taken from the KoreanFontSize string resource.
				 firstValue.setText(Html.fromHtml(QuestionArray.get(i)),TextView.BufferType.SPANNABLE);
				 firstValue.setLayoutParams(params2);
				
				String KoreanFontSize2 = this.getResources().getString(R.string.KoreanFontSize);
				firstValue.setTextSize(Integer.parseInt(KoreanFontSize2));	
				firstValue.setLineSpacing(10.0f, 1.0f);
		
				firstValue.setTypeface(tf);
				
				// secondValue is the circled number badge used only by the txt_2_col branch. Other
				// branches create it but never attach it.
				secondValue = new TextView(getActivity());
				secondValue.setLayoutParams(params2);
				String KoreanFontSize = this.getResources().getString(R.string.KoreanFontSize);
				firstValue.setTextSize(Integer.parseInt(KoreanFontSize2));
				secondValue.setTextSize(Integer.parseInt(KoreanFontSize));

				// The circle_in_white background is replaced with the blank true/false drawable
				// when a B-side item has an empty question.
				secondValue.setBackgroundResource(R.drawable.circle_in_white);
				secondValue.setGravity(Gravity.CENTER_HORIZONTAL);

				secondValue.setPadding(0, 10, 0, 0);
				
				//*******************************************
				AnswerTextView_1 = new TextView(getActivity());
				// The answer text comes from the language-selected column, is parsed as HTML and
				// is shown centred.
				AnswerTextView_1.setText(Html.fromHtml(AnswerArray.get(i)),TextView.BufferType.SPANNABLE);
				AnswerTextView_1.setId(234235);
				AnswerTextView_1.setLayoutParams(params2);							
				AnswerTextView_1.setGravity(Gravity.CENTER_HORIZONTAL);	
				AnswerTextView_1.setLineSpacing(10.0f, 1.0f);
				//****************************************
				
				//*****For number sequence bullet
				//******************
				String EnglishFontSize21 = this.getResources().getString(R.string.EnglishFontSize);
				
				TextView SequenceNumTextView = new TextView(getActivity());
				// Shows the row's column-number value in parentheses. For example, a ColNo of "2"
				// appears as "(2)".
				SequenceNumTextView.setText("("+Html.fromHtml(ColNoArray.get(i))+")",TextView.BufferType.SPANNABLE);
				SequenceNumTextView.setLineSpacing(10.0f, 1.0f);
				SequenceNumTextView.setTextColor(getResources().getColorStateList(R.color.title_color));
				SequenceNumTextView.setPadding(0, 0, 10, 0);
				
				SequenceNumTextView.setTextSize(Integer.parseInt(EnglishFontSize21));
				
				//******hidden number sequence bullet
				TextView SequenceNumTextView_2 = new TextView(getActivity());
				// This copy has the same text, size and padding as the visible number. Placed in
				// front of the answer, it gives the answer row the same indent as the question row
				// in txt_num_bullet items.
				SequenceNumTextView_2.setText("("+Html.fromHtml(ColNoArray.get(i))+")",TextView.BufferType.SPANNABLE);
				SequenceNumTextView_2.setLineSpacing(10.0f, 1.0f);
				SequenceNumTextView_2.setTextColor(Color.parseColor("#fbf0d9"));
				SequenceNumTextView_2.setPadding(0, 0, 10, 0);
				
				SequenceNumTextView_2.setTextSize(Integer.parseInt(EnglishFontSize21));
				
				//*******************************************
				// Create audio layout
				ImageView playImage;
				ImageView stopImage;
		   		 // An empty audio name leaves both buttons null. Every branch that adds the
		   		 // buttons checks the same condition first, so null views are never added.
		   		 if (TextUtils.equals(AudioNameArray.get(i), "")) {
						 
					 playImage = null;
					  stopImage = null;
				
				} else {
				
				 playImage = new ImageView(getActivity().getApplicationContext());
				LinearLayout.LayoutParams imageParams1= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				playImage.setImageResource(R.drawable.speak_btn_pressed);
				
				playImage.setLayoutParams(imageParams1);
				playImage.setPadding(35, 15, 35, 15);
				// The play button keeps its audio file name in its tag, and the click listener
				// reads it back from there.
				playImage.setTag(AudioNameArray.get(i));
				
				//Play button plays the audio named in the tag
				playImage.setOnClickListener(new View.OnClickListener() {
					 // Playback is handed to the application object, which must be a MyAudio. Any
					 // failure, including a wrong application type or a missing tag, is logged and
					 // shown as an "Error!" toast.
					 public void onClick(View v) {
					 try {							
					 	 MyAudio app = (MyAudio) getActivity().getApplication();
					 	 app.PlayMyAudio(v.getContext(), v.getTag().toString());
					 	 
					 	 }catch (IllegalStateException ex){
					 		
					 		ex.printStackTrace();
					 		Toast.makeText(v.getContext(), "Error!", Toast.LENGTH_LONG).show();
					 	 }
					 	 catch (Exception ex){
					 		ex.printStackTrace();
					 		Toast.makeText(v.getContext(), "Error!", Toast.LENGTH_LONG).show();
					 	 }
					}
			  	});

				//Stop Button
				
				stopImage = new ImageView(getActivity().getApplicationContext());
				LinearLayout.LayoutParams imageParams2= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				stopImage.setImageResource(R.drawable.stop_btn_pressed);
				
				stopImage.setLayoutParams(imageParams2);
				stopImage.setPadding(35, 15, 35, 15);
				
				// The stop button calls StopMyAudio on the same application object. Failures are
				// only logged, with no message to the user.
				stopImage.setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {
				 try {							
				 	 MyAudio app = (MyAudio) getActivity().getApplication();
				 	 app.StopMyAudio();
				 	 }catch (IllegalStateException ex){
				 		ex.printStackTrace();
				 		
				 	 }
				 	 catch (Exception ex){
				 		ex.printStackTrace();
				 		
				 	 }
				}
				});
				
				}
		   		 // ** Audio layout was created 
		   		 
		   		//*******************************************
		   		//*** Set the answer text size based on the language
				pref_lang = prefs2.getString("LANG_MYAN_ENG", "");
				
				// This repeats the heading's language test for the answer text. Myanmar answers
				// get the tf typeface and the Myanmar size, and English answers keep the default
				// typeface.
				if (!TextUtils.equals(pref_lang, "") && !TextUtils.equals(pref_lang, "0")){
		    		
					String AnswerFontSize2 = this.getResources().getString(R.string.EnglishFontSize);		    		
					AnswerTextView_1.setTextSize(Integer.parseInt(AnswerFontSize2));			    		
		    		
			    }

		    	 else{
		    		 
		    		 AnswerTextView_1.setTypeface(tf);
		    		 String AnswerFontSize2 = this.getResources().getString(R.string.MyanmarFontSize);
		    		 AnswerTextView_1.setTextSize(Integer.parseInt(AnswerFontSize2));
		    		 
		    	 }
		
				// The image name is looked up as a drawable in this package. getIdentifier returns
				// 0 when no drawable has that name.
				int resID2 = getActivity().getApplicationContext()
	    	      .getResources().getIdentifier(ImageNameArray.get(i), "drawable", getActivity().getApplicationContext().getPackageName());
				ImageView picImage = new ImageView(getActivity().getApplicationContext());
				picImage.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
				picImage.setImageResource(resID2);
				
				// bulletImage is resolved from the same image name as picImage. It is a separate
				// view because the two are attached in different branches.
				int resID3 = getActivity().getApplicationContext()
		    	      .getResources().getIdentifier(ImageNameArray.get(i), "drawable", getActivity().getApplicationContext().getPackageName());
				ImageView bulletImage = new ImageView(getActivity().getApplicationContext());
				LinearLayout.LayoutParams imageParams2= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				bulletImage.setPadding(0, 10, 10, 0);
				bulletImage.setLayoutParams(imageParams2);
				bulletImage.setImageResource(resID3);
				
				ImageView rightWrongImage = new ImageView(getActivity().getApplicationContext());
				LinearLayout.LayoutParams rightParam= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// Gives each item's right/wrong marker its own id, 2121555 + LayID. This id is
				// written into the clickable tag of column-3 txt_2_col items.
				rightWrongImage.setId(2121555+LayID);
				rightParam.setMargins(0, 30, 0, 0);
				rightWrongImage.setLayoutParams(rightParam);
				rightWrongImage.setImageResource(R.drawable.right_wrong_blank2);

				// The blank variant adds "_blank" to the image name. For example, an image named
				// "apple" looks for the drawable "apple_blank".
				int resID4 = getActivity().getApplicationContext()
		    	      .getResources().getIdentifier(ImageNameArray.get(i)+"_blank", "drawable", getActivity().getApplicationContext().getPackageName());
				ImageView blankImage = new ImageView(getActivity().getApplicationContext());
				LinearLayout.LayoutParams imageParams3= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				blankImage.setPadding(0, 10, 10, 0);
				blankImage.setLayoutParams(imageParams3);
				blankImage.setImageResource(resID4);
				
				//*************************************************************************
				     				
				//** Build the layout for the display type ********
				if (TextUtils.equals(DisplayTypeArray.get(i), "pic")) {
				
					// For every display type except txt_num_bullet, the heading container is added
					// at the start of the main layout when the row at index 1 is processed. Which
					// branch row 1 takes therefore also sets the heading's padding and gravity.
					if (i == 1) {
						myLInearLayout.addView(QuestionTagLInearLayout);
					}
					
				//**Image Layout
					FirstLInearLayout.setPadding(30, 0, 0, 0);
				 	ImageLInearLayout.addView(picImage);
				 	FirstLInearLayout.addView(ImageLInearLayout);
					
					myLInearLayout.addView(FirstLInearLayout);

				} else if (TextUtils.equals(DisplayTypeArray.get(i), "pic_center")) {
				
					if (i == 1) {
						myLInearLayout.addView(QuestionTagLInearLayout);
					}
					
				//**Image Layout
					
					FirstLInearLayout.setPadding(0, 0, 0, 30);
					FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				 	ImageLInearLayout.addView(picImage);
				 	FirstLInearLayout.addView(ImageLInearLayout);
					
					myLInearLayout.addView(FirstLInearLayout);

				} else if (TextUtils.equals(DisplayTypeArray.get(i), "txt")) {

					if (i == 1) {
						myLInearLayout.addView(QuestionTagLInearLayout);
					}
					
					FirstLInearLayout.addView(firstValue);
					FirstLInearLayout.addView(AnswerTextView_1);
					
					myLInearLayout.addView(FirstLInearLayout);

				} else if (TextUtils.equals(DisplayTypeArray.get(i),"txt_left")) {

					if (i == 1) {
						QuestionTagLInearLayout.setPadding(30, 0, 0, 0);
						myLInearLayout.addView(QuestionTagLInearLayout);
					}
					FirstLInearLayout.setPadding(30, 0, 0, 0);
					FirstLInearLayout.addView(firstValue);
					FirstLInearLayout.addView(AnswerTextView_1);
					
					FirstLInearLayout.setGravity(Gravity.LEFT);
					
					// The txt_left column number picks the target layout: "1" is the main layout,
					// "2" is linearLayout2 and "3" is linearLayout3. Any other value leaves the
					// item unattached.
					if (TextUtils.equals(ColNoArray.get(i),"1")){
						myLInearLayout.addView(FirstLInearLayout);
					}
					else if (TextUtils.equals(ColNoArray.get(i),"2")){
						myLInearLayout1.addView(FirstLInearLayout);
					}
					else if (TextUtils.equals(ColNoArray.get(i),"3")){
						myLInearLayout2.addView(FirstLInearLayout);
					}
					
				} else if (TextUtils.equals(DisplayTypeArray.get(i),"txt_center")) {

					if (i == 1) {
						QuestionTagLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
						myLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
						myLInearLayout.addView(QuestionTagLInearLayout);

					}
					// Centred items show both question and answer in bold tf. The play/stop
					// buttons are added below them only when the row names an audio file.
					FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					FirstLInearLayout.setPadding(0, 20, 0, 0);
					firstValue.setTypeface(tf,Typeface.BOLD);
					AnswerTextView_1.setTypeface(tf,Typeface.BOLD);
				
					FirstLInearLayout.addView(firstValue);
					FirstLInearLayout.addView(AnswerTextView_1);
					
					// Add the audio view
					if (!TextUtils.equals(AudioNameArray.get(i), "")) {
					   	 ImageLInearLayout.addView(playImage);
					   	 ImageLInearLayout.addView(stopImage);
					   	 ImageLInearLayout.setBackgroundResource(R.drawable.audio_background);
					   	 ImageLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					   	 FirstLInearLayout.addView(ImageLInearLayout);
					}

					// Layout will be loaded based on the column number
					if (TextUtils.equals(ColNoArray.get(i),"1")){
						
						// Column numbers "1" to "4" go to the main layout and to linearLayout2, 3
						// and 4. Each target is centred before the item is added. Other values
						// leave the item unattached.
						myLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
						myLInearLayout.addView(FirstLInearLayout);
					} else if (TextUtils.equals(ColNoArray.get(i),"2")){
						
						myLInearLayout1.setGravity(Gravity.CENTER_HORIZONTAL);
						myLInearLayout1.addView(FirstLInearLayout);
					}
					else if (TextUtils.equals(ColNoArray.get(i),"3")){
						
						myLInearLayout2.setGravity(Gravity.CENTER_HORIZONTAL);
						myLInearLayout2.addView(FirstLInearLayout);
					}
					else if (TextUtils.equals(ColNoArray.get(i),"4")){
						
						myLInearLayout3.setGravity(Gravity.CENTER_HORIZONTAL);
						myLInearLayout3.addView(FirstLInearLayout);
					}
				} 
				else if (TextUtils.equals(DisplayTypeArray.get(i),"txt_left_2")) {
					
					if (i == 1) {
						QuestionTagLInearLayout.setPadding(30, 0, 0, 0);
						myLInearLayout.addView(QuestionTagLInearLayout);

					}
					FirstLInearLayout.setPadding(30, 0, 0, 0);
					
					// Question and answer sit side by side in one horizontal row, with the
					// container indented by 30.
					BulletLikeLInearLayout.addView(firstValue);
					BulletLikeLInearLayout.addView(AnswerTextView_1);
					
					FirstLInearLayout.addView(BulletLikeLInearLayout);
					
					myLInearLayout.addView(FirstLInearLayout);

				} 
				
				//---Number sequence bullet
				else if (TextUtils.equals(DisplayTypeArray.get(i),"txt_num_bullet")) {
					
					// The first row holds the visible "(n)" label and the question. The second row
					// holds the invisible label and the answer, so the answer lines up under the
					// question text.
					BulletLikeLInearLayout.addView(SequenceNumTextView);
					BulletLikeLInearLayout.addView(firstValue);
					
					BulletLikeLInearLayout_2.addView(SequenceNumTextView_2);
					BulletLikeLInearLayout_2.addView(AnswerTextView_1);
					
					FirstLInearLayout.setPadding(30, 30, 0, 15);
					
					FirstLInearLayout.addView(BulletLikeLInearLayout);
					FirstLInearLayout.addView(BulletLikeLInearLayout_2);
					
					myLInearLayout.addView(FirstLInearLayout);

				} 
				
				//---Image bullet
				else if (TextUtils.equals(DisplayTypeArray.get(i),"txt_Bullet")) {
					
					if (i == 1) {
					QuestionTagLInearLayout.setPadding(30, 0, 0, 0);
					myLInearLayout.addView(QuestionTagLInearLayout);

					}
					
					// Like the number bullet, but using images: the row's image goes before the
					// question and its "_blank" variant goes before the answer.
					BulletLikeLInearLayout.addView(bulletImage);
					BulletLikeLInearLayout.addView(firstValue);
					
					BulletLikeLInearLayout_2.addView(blankImage);
					BulletLikeLInearLayout_2.addView(AnswerTextView_1);
					
					FirstLInearLayout.setPadding(30, 30, 0, 15);
					
					FirstLInearLayout.addView(BulletLikeLInearLayout);
					FirstLInearLayout.addView(BulletLikeLInearLayout_2);
					
					myLInearLayout.addView(FirstLInearLayout);

				} 
				
				//--------- Load 2 columns ---------------- 
				else if (TextUtils.equals(DisplayTypeArray.get(i),"txt_2_col")) {

					// In txt_2_col, ColSide alternates between the A and B layout for each item,
					// and this one flag is shared by all column numbers. For example, a col "1"
					// item goes to A1 and sets ColSide to 1, so a following col "2" item goes to
					// B2 and resets it to 0.
					if (i == 1) {
						QuestionTagLInearLayout.setPadding(30, 0, 0, 0);
						myLInearLayout.addView(QuestionTagLInearLayout);

					}
					
					// Col1_Count increases on both sides, so items in group 1 are numbered 1, 2, 3
					// in order across A1 and B1.
					if (TextUtils.equals(ColNoArray.get(i), "1")) {
					
						firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
						AnswerTextView_1.setGravity(Gravity.CENTER_HORIZONTAL);
						
						// A-side items always show the running number. Only B-side items check for
						// an empty question.
						if (ColSide == 0) {
							
							secondValue.setText(String.valueOf(Col1_Count));
							FirstLInearLayout.addView(secondValue);
							
							FirstLInearLayout.addView(bulletImage);
							FirstLInearLayout.addView(firstValue);
							FirstLInearLayout.addView(AnswerTextView_1);
							FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
							
							myLInearLayout1_col_A1.addView(FirstLInearLayout);
							ColSide = 1;
							}
						else {
							
							//Check option type
							if (TextUtils.equals(QuestionArray.get(i), "")) {
								
								// A B-side item with an empty question shows an empty badge on the
								// blank true/false background instead of a number.
								secondValue.setBackgroundResource(R.drawable.btn_true_or_false_blank);
							
								secondValue.setText("");
								FirstLInearLayout.addView(secondValue);
							
							} else {
								
								secondValue.setText(String.valueOf(Col1_Count));
								FirstLInearLayout.addView(secondValue);
								
							}
							
							FirstLInearLayout.addView(bulletImage);
							FirstLInearLayout.addView(firstValue);
							FirstLInearLayout.addView(AnswerTextView_1);
							FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

							myLInearLayout1_col_B1.addView(FirstLInearLayout);
							ColSide = 0;
							
						}
						
						// The count advances after the item is placed, so the next item in column
						// group 1 shows the following number whichever side it lands on.
						Col1_Count = Col1_Count + 1;
					} else
					if (TextUtils.equals(ColNoArray.get(i), "2")) {
				
						firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
						AnswerTextView_1.setGravity(Gravity.CENTER_HORIZONTAL);
						if (ColSide == 0) {
							
							secondValue.setText(String.valueOf(Col2_Count));
							FirstLInearLayout.addView(secondValue);
							
							FirstLInearLayout.addView(bulletImage);
							FirstLInearLayout.addView(firstValue);
							FirstLInearLayout.addView(AnswerTextView_1);
							FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

							myLInearLayout2_col_A2.addView(FirstLInearLayout);
							ColSide = 1;
							}
						else {
							
							//Check option type
							if (TextUtils.equals(QuestionArray.get(i), "")) {
								
								secondValue.setBackgroundResource(R.drawable.btn_true_or_false_blank);
							
								secondValue.setText("");
								FirstLInearLayout.addView(secondValue);
							
							} else {
								
								secondValue.setText(String.valueOf(Col2_Count));
								FirstLInearLayout.addView(secondValue);
								
							}
							
							FirstLInearLayout.addView(bulletImage);
							
							FirstLInearLayout.addView(firstValue);
							FirstLInearLayout.addView(AnswerTextView_1);
							FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

							myLInearLayout2_col_B2.addView(FirstLInearLayout);
							ColSide = 0;
							
						}
						
						Col2_Count = Col2_Count + 1;
					
					}
					else
						
					if (TextUtils.equals(ColNoArray.get(i), "3")) {
						
						//*****************BULLET LAYOUT*****************
						//Change text view as rounded text
						firstValue.setBackgroundResource(R.drawable.circle_in_white2);
						// Column-3 items turn the question into a round, centred, clickable badge,
						// and the marker image beside it shows the result after a tap.
						firstValue.setGravity(Gravity.CENTER);
						AnswerTextView_1.setGravity(Gravity.CENTER_HORIZONTAL);
						
						// Tag: right/wrong image id | question | serial number
						firstValue.setTag(rightWrongImage.getId()+"|"+QuestionArray.get(i)+"|"+SerialNoArray.get(i));
						
						// The tag is built as "markerId|question|serial". For example, marker
						// 2121556, question "3" and serial "3" give "2121556|3|3".
						firstValue.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
			
							try {
								
								// The pipe is escaped because split takes a regular expression. A
								// question that itself contains "|" would move the serial into a
								// later field, and the comparison would then read the wrong
								// values.
								String getTagInfo[] = v.getTag().toString().split("\\|");
								
								int ImageViewID;
								
								// The answer counts as right when the question text equals the
								// row's serial number. In the example tag "2121556|3|3", fields 1
								// and 2 are both "3", so the right2 image is used.
								if (TextUtils.equals(getTagInfo[1],getTagInfo[2])){
									
									// The marker is found by resolving the first tag field with
									// getIdentifier and searching the activity's view tree. A
									// failed lookup gives a null view, and the exception is caught
									// and logged below.
									ImageViewID = getActivity().getApplicationContext()
											.getResources().getIdentifier(getTagInfo[0], "id", getActivity().getApplicationContext().getPackageName());
									ImageView RightWrongImageView = (ImageView) getActivity().findViewById(ImageViewID);
									RightWrongImageView.setBackgroundResource(R.drawable.right2);
								}
								else{
									
									// On a mismatch the marker gets the wrong2 background. The two
									// layouts fetched here are not used in the lookup itself.
									LinearLayout LayoutMain_1 = (LinearLayout) getActivity().findViewById(R.id.linearColLayoutMain3);
									LinearLayout LayoutSub_1 = (LinearLayout) getActivity().findViewById(R.id.linearColLayoutA3);
									
									ImageViewID = LayoutSub_1.getResources().getIdentifier(getTagInfo[0], "id", getActivity().getApplicationContext().getPackageName());
									ImageView RightWrongImageView = (ImageView) getActivity().findViewById(ImageViewID);
									RightWrongImageView.setBackgroundResource(R.drawable.wrong2);
								}
				
					 }catch (IllegalStateException ex){
						 ex.printStackTrace();
						}
				 	 catch (Exception ex){
				 		ex.printStackTrace();
				 	 }
				}
			  	});

						// A-side column-3 items have a number badge, the marker and the text in
						// one horizontal row. Col3_Count advances only here, so a run of A, B, A
						// items is numbered 1, none, 2.
						if (ColSide == 0) {
							
							secondValue.setText(String.valueOf(Col3_Count));
							BulletLikeLInearLayout.addView(secondValue);
							
							BulletLikeLInearLayout.addView(rightWrongImage);
							FirstLInearLayout.addView(firstValue);
							FirstLInearLayout.addView(AnswerTextView_1);
							FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

							BulletLikeLInearLayout.addView(FirstLInearLayout);
							
							myLInearLayout3_col_A3.addView(BulletLikeLInearLayout);
							
							Col3_Count = Col3_Count + 1;
							ColSide = 1;
							}
						else {
							
							// B-side column-3 items show the row's image instead of a number, with
							// the marker after the text.
							BulletLikeLInearLayout.addView(bulletImage);

							FirstLInearLayout.addView(firstValue);
							FirstLInearLayout.addView(AnswerTextView_1);
							FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

							BulletLikeLInearLayout.addView(FirstLInearLayout);
							BulletLikeLInearLayout.addView(rightWrongImage);
					
							myLInearLayout3_col_B3.addView(BulletLikeLInearLayout);
							ColSide = 0;
							
						}
					
					}
					else
						
					if (TextUtils.equals(ColNoArray.get(i), "4")) {
						
						// Column-4 items follow the column-1 and column-2 pattern but have no
						// bullet image. Col4_Count advances on both sides.
						firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
						AnswerTextView_1.setGravity(Gravity.CENTER_HORIZONTAL);
						if (ColSide == 0) {
							
							secondValue.setText(String.valueOf(Col4_Count));
							FirstLInearLayout.addView(secondValue);
							
							FirstLInearLayout.addView(firstValue);
							FirstLInearLayout.addView(AnswerTextView_1);
							FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

							myLInearLayout4_col_A4.addView(FirstLInearLayout);
							ColSide = 1;
							}
						else {
							
							//Check option type
							if (TextUtils.equals(QuestionArray.get(i), "")) {
								
								secondValue.setBackgroundResource(R.drawable.btn_true_or_false_blank);
							
								secondValue.setText("");
								FirstLInearLayout.addView(secondValue);
							
							} else {
								
								secondValue.setText(String.valueOf(Col4_Count));
								FirstLInearLayout.addView(secondValue);
								
							}
							FirstLInearLayout.addView(firstValue);
							FirstLInearLayout.addView(AnswerTextView_1);
							FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

							myLInearLayout4_col_B4.addView(FirstLInearLayout);
							ColSide = 0;
							
						}
						
						// All four column-number checks only act on "1" to "4". A txt_2_col row
						// with any other value still toggles nothing and is not attached.
						Col4_Count = Col4_Count + 1;
					
					}
					
				}
				
				//*******2 columns loading code end
				//-------- Layout loading based on Audio
				else if (TextUtils.equals(DisplayTypeArray.get(i),"audio")) {

					// The audio type builds only the centred play/stop panel, with no question or
					// answer text. The column number places it exactly as in txt_center.
					if (i == 1) {
						QuestionTagLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
						myLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
						myLInearLayout.addView(QuestionTagLInearLayout);

					}
					
					FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					
					// Add the audio view
					if (!TextUtils.equals(AudioNameArray.get(i), "")) {
					   	 ImageLInearLayout.addView(playImage);
					   	 ImageLInearLayout.addView(stopImage);
					   	 ImageLInearLayout.setBackgroundResource(R.drawable.audio_background);
					   	 ImageLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					   	 FirstLInearLayout.addView(ImageLInearLayout);
					}

					// Layout will be loaded based on the column number
					if (TextUtils.equals(ColNoArray.get(i),"1")){
						
						myLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
						myLInearLayout.addView(FirstLInearLayout);
					} else if (TextUtils.equals(ColNoArray.get(i),"2")){
						
						myLInearLayout1.setGravity(Gravity.CENTER_HORIZONTAL);
						myLInearLayout1.addView(FirstLInearLayout);
					}
					else if (TextUtils.equals(ColNoArray.get(i),"3")){
						
						myLInearLayout2.setGravity(Gravity.CENTER_HORIZONTAL);
						myLInearLayout2.addView(FirstLInearLayout);
					}
					else if (TextUtils.equals(ColNoArray.get(i),"4")){
						
						myLInearLayout3.setGravity(Gravity.CENTER_HORIZONTAL);
						myLInearLayout3.addView(FirstLInearLayout);
					}
				} 
				
				// LayID advances on every pass, including rows with an unknown display type that
				// add nothing. This keeps the ids 1000 + LayID and 2121555 + LayID in step with i.
				LayID++;

			}
		    	 
	 		// The returned view already contains every item, so nothing else has to fill it after
	 		// this method returns.
	 		return mylayout;
	}
		    
}
