/*
 * Builds a listening exercise screen from a local SQLite database, keyed by the unit, question
 * type and block code passed in the fragment arguments. A first query supplies the title, the
 * instruction text and the sound for the Play button, and a grouped query lists the distinct
 * sub-units. Each sub-unit is then queried for its rows, and every row becomes a text plus a
 * numbered answer button placed into one of three fixed panels of the inflated layout. The
 * language preference chooses which text columns and font sizes are used. Tapping an answer button
 * paints that sub-unit's result panel with a right or wrong background.
 */
package com.welvodor.epstopik;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

public class ListenFragment_2 extends Fragment {
	private ImageView myImage;
	private LinearLayout myLInearLayout;
	private ImageView LanguageImage;
	private LinearLayout LanguageHelpLInearLayout;
	private TextView QuestionTitle_1;
	private TextView QuestionTitle_2;
	private TextView QuestionTitle_3;
	private TextView LanguageDes;
	private TextView MainTitle;
	private Button valueB;
	private TextView firstValue;
	private TextViewEx firstValueEx;
	private TextView secondValue;
	private TextView AnswerTextView_1;
	private LinearLayout QuestionTagLInearLayout;
	String BeginStr="<![CDATA[";
	private TextView QuestionTag;
	/**
	 * Opened near the start of onCreateView, used by the per-sub-unit queries in its loop, and
	 * closed just before the view is returned, so it is not open once onCreateView has finished.
	 */
	SQLiteDatabase db;
	
	static String stringValue = "";
	/**
	 * Static, so every instance of this fragment shares it; each onCreateView reassigns it before
	 * reading the language setting.
	 */
	static SharedPreferences prefs2;
	static int unit_section_resID;
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		ArrayList<String> InstructionArray = new ArrayList<String>();
		ArrayList<String> Text_desArray = new ArrayList<String>();
		ArrayList<String> AnswerArray = new ArrayList<String>();
		ArrayList<String> SubUnitArray = new ArrayList<String>();
		ArrayList<String> TextSourceArray = new ArrayList<String>();
		ArrayList<String> InstructionMyanArray = new ArrayList<String>();
		ArrayList<String> SoundArray = new ArrayList<String>();
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		String Unit_No = getArguments().getString("chap_no");
		String QuestionType_No = getArguments().getString("ques_type_no");
		String BlockCode_No = getArguments().getString("block_type_no");
		
		// Preferences come from the file named after MenuMainActivity's simple class name; mode 0
		// is Context.MODE_PRIVATE.
		prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), 0);
		try 
		{ 
			// The database is prepared before it is opened; an IOException here becomes an Error,
			// which ends the app instead of letting it continue without data.
			myDbHelper.createDataBase(); 
		}catch (IOException ioe){ throw new Error("Unable to create database");
		}
		try{   
		    db = myDbHelper.OpenMyReadableDatabase();
		    // SELECT * across the join means the column indexes read below follow tbl_Main's
		    // columns first, then tbl_CategoryType's; changing either table's column order shifts
		    // every index used here.
		    Cursor c = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?", new String[]{String.valueOf(Unit_No), String.valueOf(QuestionType_No), String.valueOf(BlockCode_No)});
		    while (c.moveToNext()) 
		    {
		    		InstructionArray.add(c.getString(6));
		    			String defaultValue = "";
		    	        String languageValue  = prefs2.getString("LANG_MYAN_ENG", defaultValue);
		    	        // An unset preference or "0" selects columns 8 and 15 for the
		    	        // descriptions; any other value selects columns 7 and 14.
		    	        if (TextUtils.equals(languageValue, defaultValue)||TextUtils.equals(languageValue, "0")) {
		    	        	Text_desArray.add(c.getString(8));
		    	        	InstructionMyanArray.add(c.getString(15));
		    	        }
		    	        else{
		    	        	Text_desArray.add(c.getString(7));
		    	        	InstructionMyanArray.add(c.getString(14));
		    	        }
		    	        AnswerArray.add(c.getString(13));
		    	        SoundArray.add(c.getString(11));
		       }
		    c.close();
		    // Grouping by Sub_Unit yields one row per distinct non-empty sub-unit, and column 2 of
		    // each group row is collected as its label. With no ORDER BY, the sub-unit order, and
		    // so which panel each sub-unit fills, is whatever SQLite returns.
		    Cursor c2 = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ? And tbl_Main.Sub_Unit != '' Group by Sub_Unit", new String[]{String.valueOf(Unit_No), String.valueOf(QuestionType_No), String.valueOf(BlockCode_No)});
		    while (c2.moveToNext()) 
		    {
		    	SubUnitArray.add(c2.getString(2));
		    }
		    c2.close();
		}
		     catch(SQLException sqle)
		{ 
			// The SQLException is rethrown unchanged, so a failed query still aborts view
			// creation.
			throw sqle; 
		}
		View rootView = inflater.inflate(R.layout.listen_fragment_2, null);
		Typeface myZawgyiFont = null;
		try {
			// If reading the shared typeface fails, myZawgyiFont stays null, and setTypeface(null)
			// below falls back to the default typeface.
			myZawgyiFont = MyAudio.ZawGyiFont;
		} catch (Exception e) {
			e.printStackTrace();
		}
	    // One LayoutParams instance is shared by the title and the instruction, so the leftMargin
	    // set two lines down applies to both views even though it is assigned after creation.
	    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
	    
		LinearLayout MainLInearLayout= (LinearLayout) rootView.findViewById(R.id.MainlinearLayout1);
		MainLInearLayout.setPadding(0, 30, 0, 0);
		params.leftMargin=20;//add margin in pixels
		
		MainTitle = new TextView(getActivity());
		MainTitle.setText(InstructionArray.get(0));
		MainTitle.setLayoutParams(params);
		String KoreanFontSize=getResources().getString(R.string.KoreanFontSize);
		// Font sizes are kept as string resources and parsed here; a non-integer value throws
		// NumberFormatException. setTextSize(int) takes the number as scaled pixels.
		int KoreanFontSizeinInt = Integer.parseInt(KoreanFontSize);
		MainTitle.setTextSize(KoreanFontSizeinInt);
		MainTitle.setPadding(25, 10, 5, 20);
		ColorStateList Items=getResources().getColorStateList(R.color.title_color);
		MainTitle.setTextColor(Items); 
		
		TextView MainInsturction = new TextView(getActivity());
		MainInsturction.setText(Text_desArray.get(0));
		MainInsturction.setId(2345);
		MainInsturction.setLayoutParams(params);
		MainInsturction.setPadding(25, 10, 5, 40);
		Items=getResources().getColorStateList(R.color.title_color);
		MainInsturction.setTextColor(Items);
		TextView MainInsturctionMyan = new TextView(getActivity());
		MainInsturctionMyan.setText(Text_desArray.get(1));
		MainInsturctionMyan.setId(2345);
		MainInsturctionMyan.setLayoutParams(params);
		MainInsturctionMyan.setPadding(25, 10, 5, 20);
		String defaultValue = "";
        String languageValue  = prefs2.getString("LANG_MYAN_ENG", defaultValue);
        // Same language test as in the query loop: the Myanmar branch sets both the Zawgyi
        // typeface and the Myanmar size, while the other branch changes only the size.
        if (TextUtils.equals(languageValue, defaultValue)||TextUtils.equals(languageValue, "0")) {
        	MainInsturction.setTypeface(myZawgyiFont);
    		String MyanmarFontSize=getResources().getString(R.string.MyanmarFontSize);
    		int MyanmarFontSizeinInt = Integer.parseInt(MyanmarFontSize);
    		MainInsturction.setTextSize(MyanmarFontSizeinInt);
    		MainInsturctionMyan.setTypeface(myZawgyiFont);
    		MainInsturctionMyan.setTextSize(MyanmarFontSizeinInt);
        }
        else{
        	String EnglishFontSize=getResources().getString(R.string.EnglishFontSize);
    		int EnglishFontSizeinInt = Integer.parseInt(EnglishFontSize);
    		MainInsturction.setTextSize(EnglishFontSizeinInt);
    		MainInsturctionMyan.setTextSize(EnglishFontSizeinInt);
        }
		MainLInearLayout.addView(MainTitle);
		MainLInearLayout.addView(MainInsturction);
		
		LinearLayout AudioLinearLayout = new LinearLayout(getActivity());
    	AudioLinearLayout.setId(61);
    	AudioLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
    	LinearLayout.LayoutParams layoutParamsForAudio = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	layoutParamsForAudio.setMargins(30, 0, 0, 35);
    	
    	AudioLinearLayout.setBackgroundResource(R.drawable.audio_background);
    	AudioLinearLayout.setLayoutParams(layoutParamsForAudio);
    	
    	ImageView PlayImage = new ImageView(getActivity().getApplicationContext());
    	LayoutParams layoutParamsForPlayImage = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	PlayImage.setImageResource(R.drawable.speak_btn_pressed);
    	PlayImage.setPadding(35, 15, 35, 15);
    	// The sound name from the first row travels on the view's tag, and the click handler reads
    	// it back with v.getTag().
    	PlayImage.setTag(SoundArray.get(0));
    	PlayImage.setOnClickListener(new View.OnClickListener() {
       		@Override
       		 public void onClick(View v) {
       		        try {
       		        	((MyAudio)getActivity().getApplication()).PlayMyAudio(v.getContext(), v.getTag().toString());
       		        	
       		           } catch(IllegalStateException e) {
       		                  e.printStackTrace();
       		                  Toast.makeText(v.getContext(), "Error!", Toast.LENGTH_LONG).show();
       		           }catch(Exception e) {
       		                  e.printStackTrace();
       		                  Toast.makeText(v.getContext(), "Error!", Toast.LENGTH_LONG).show();
       		          }
       		      } 
       		});

    	ImageView StopImage = new ImageView(getActivity().getApplicationContext());
    	LayoutParams layoutParamsForStopImage = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	StopImage.setImageResource(R.drawable.stop_btn_pressed);
    	StopImage.setPadding(35, 15, 35, 15);	    
    	StopImage.setOnClickListener(new View.OnClickListener() {
       		@Override
       		 public void onClick(View v) {
       		        try {
       		        	((MyAudio)getActivity().getApplication()).StopMyAudio();
       		        	
       		           } catch(IllegalStateException e) {
       		                  e.printStackTrace();
       		           }catch(Exception e) {
       		                  e.printStackTrace();
       		          }
       		      } 
       		});
    	
    	AudioLinearLayout.addView(PlayImage);
    	AudioLinearLayout.addView(StopImage);
		MainLInearLayout.addView(AudioLinearLayout);
		
		// Counts sub-units starting at 1 and is stepped once per outer iteration, so the answer
		// buttons get id MergeNumber + 30: 31 for the first sub-unit, 32 for the second, and 33
		// for the third.
		int MergeNumber=1;
		for (int i = 0; i < SubUnitArray.size(); i++) 
		{
			
			ArrayList<String> DefaultValueArray = new ArrayList<String>();
			ArrayList<String> DefaultMyanValueArray = new ArrayList<String>();
			
			ArrayList<String> MergeValuesImagesArray = new ArrayList<String>();
			ArrayList<String> MergeValuesAnswerArray = new ArrayList<String>();
			
			// This query filters on unit, block code and sub-unit only; QuesType is not part of
			// the filter. Column 6 holds the shown text, column 5 the answer tag, column 8 or 7
			// the translated text, and column 9 the picture name.
			Cursor c2 = db.rawQuery("SELECT * FROM tbl_Main Where Unit_No = ? And BlockCode = ? And Sub_Unit = ?", new String[]{String.valueOf(Unit_No), String.valueOf(BlockCode_No), String.valueOf(SubUnitArray.get(i))});
			while (c2.moveToNext()) 
		    {
				DefaultValueArray.add(c2.getString(6));
				MergeValuesAnswerArray.add(c2.getString(5));
    	        if (TextUtils.equals(languageValue, defaultValue)||TextUtils.equals(languageValue, "0")) {
    	        	DefaultMyanValueArray.add(c2.getString(8));
    	        }
    	        else{
    	        	DefaultMyanValueArray.add(c2.getString(7));
    	        }
				MergeValuesImagesArray.add(c2.getString(9));
		    }
			c2.close();
			// One iteration per row of the current sub-unit. The body runs only when there is at
			// least one row, which is why index 0 of MergeValuesImagesArray is safe to read below.
			for (int j = 0; j < DefaultValueArray.size(); j++) 
			{
				
			 LinearLayout NumberLinearLayout = new LinearLayout(getActivity());
			 NumberLinearLayout.setOrientation(LinearLayout.VERTICAL);
			 LinearLayout.LayoutParams NumberLinearLayoutparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			 // Assigning width replaces the MATCH_PARENT given to the constructor, so each number
			 // block is a fixed 250 pixels wide.
			 NumberLinearLayoutparams.width = 250;
			 NumberLinearLayoutparams.setMargins(10, 30, 10, 30);	// left, top, right, bottom margins
			 NumberLinearLayoutparams.gravity = Gravity.CENTER;
			 NumberLinearLayout.setLayoutParams(NumberLinearLayoutparams);
			 NumberLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			 
			 LinearLayout ImageLinearLayout = new LinearLayout(getActivity());
			 ImageLinearLayout.setOrientation(LinearLayout.VERTICAL);
			 LinearLayout.LayoutParams ImageLinearLayoutparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			 ImageLinearLayoutparams.gravity = Gravity.CENTER_HORIZONTAL;
			 ImageLinearLayout.setLayoutParams(ImageLinearLayoutparams);
			 ImageLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			 
			 LinearLayout PlainLinearLayout = new LinearLayout(getActivity());
			 PlainLinearLayout.setOrientation(LinearLayout.VERTICAL);
			 LinearLayout.LayoutParams PlainLinearLayoutparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			 PlainLinearLayoutparams.gravity = Gravity.CENTER;
			 PlainLinearLayout.setLayoutParams(PlainLinearLayoutparams);
			 PlainLinearLayout.setTag(InstructionArray.get(i));
			 
			 LinearLayout LeftRightLinearLayout = new LinearLayout(getActivity());
			 LeftRightLinearLayout.setOrientation(LinearLayout.VERTICAL);
			 LinearLayout.LayoutParams LeftRightLinearLayoutparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			 LeftRightLinearLayoutparams.gravity = Gravity.CENTER;
			 LeftRightLinearLayout.setLayoutParams(LeftRightLinearLayoutparams);
			 
			 // These panels come from the inflated layout, so every iteration finds the same six
			 // containers; only the new child views differ per row.
			 LinearLayout LeftLinearLayout = (LinearLayout) rootView.findViewById(R.id.AlinearLayout1);
			 LinearLayout RightLinearLayout = (LinearLayout) rootView.findViewById(R.id.BlinearLayout1);
			 LinearLayout LeftNumberLinearLayout2 = (LinearLayout) rootView.findViewById(R.id.ClinearLayout1);
			 LinearLayout LeftLinearLayout2 = (LinearLayout) rootView.findViewById(R.id.DlinearLayout1);
			 LinearLayout RightLinearLayout2 = (LinearLayout) rootView.findViewById(R.id.ElinearLayout1);
			 LinearLayout LeftNumberLinearLayout3 = (LinearLayout) rootView.findViewById(R.id.FlinearLayout1);
			 // This is the same view as LeftLinearLayout, so making it horizontal places the first
			 // two rows of the first sub-unit side by side.
			 myLInearLayout=(LinearLayout)rootView.findViewById(R.id.AlinearLayout1);
			 myLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			     
			     
			     // firstValue and secondValue are fields, but they are reassigned on every row, so
			     // after onCreateView they refer only to the views of the last row built.
			     firstValue = new TextView(getActivity());
			     // The text is parsed as HTML, and the SPANNABLE buffer keeps the resulting spans
			     // editable on the TextView.
			     firstValue.setText(Html.fromHtml(DefaultValueArray.get(j)),BufferType.SPANNABLE);
			     LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			     layoutParams5.gravity = Gravity.CENTER;
			     firstValue.setLayoutParams(layoutParams5);
			     KoreanFontSize=getResources().getString(R.string.KoreanFontSize);
			     KoreanFontSizeinInt = Integer.parseInt(KoreanFontSize);
			     firstValue.setTextSize(KoreanFontSizeinInt);
			     firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
			     secondValue = new TextView(getActivity());
			     secondValue.setText(DefaultMyanValueArray.get(j));
			     secondValue.setId(234235);
			     LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			     layoutParams2.gravity = Gravity.CENTER;
			     secondValue.setLayoutParams(layoutParams2);
			     secondValue.setGravity(Gravity.CENTER_HORIZONTAL);
		         if (TextUtils.equals(languageValue, defaultValue)||TextUtils.equals(languageValue, "0")){
		        	 String MyanmarFontSize=getResources().getString(R.string.MyanmarFontSize);
		     		int MyanmarFontSizeinInt = Integer.parseInt(MyanmarFontSize);
			     	secondValue.setTextSize(MyanmarFontSizeinInt);
			     	secondValue.setTypeface(myZawgyiFont);
			     	
		         }
		         else{
		        	 String EnglishFontSize=getResources().getString(R.string.EnglishFontSize);
		     		int EnglishFontSizeinInt = Integer.parseInt(EnglishFontSize);
		     		secondValue.setTextSize(EnglishFontSizeinInt);
		         }
		     	
			     TextView thirdValue = new TextView(getActivity());
			     thirdValue.setText(SubUnitArray.get(i));
			     thirdValue.setId(234235);
			     LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			     layoutParams6.gravity = Gravity.CENTER;
			     thirdValue.setLayoutParams(layoutParams6);
			     thirdValue.setGravity(Gravity.CENTER_HORIZONTAL);
			     
			     // every row of a sub-unit shows the picture named by the sub-unit's first row
			     int PicResID = getActivity().getApplicationContext().getResources().getIdentifier(MergeValuesImagesArray.get(0) , "drawable", getActivity().getApplicationContext().getPackageName());
			     ImageView wordImageView = new ImageView(getActivity().getApplicationContext());
			     LayoutParams layoutParams9 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			     layoutParams9.setMargins(0, 10, 0, 0);
			     layoutParams9.gravity = Gravity.CENTER;
			     wordImageView.setLayoutParams(layoutParams9);
			     wordImageView.setImageResource(PicResID);
			     
			     myImage = new ImageView(getActivity().getApplicationContext());
			     LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			     layoutParams11.setMargins(0, 10, 0, 0);
			     layoutParams11.gravity = Gravity.CENTER;
			     myImage.setLayoutParams(layoutParams11);
			     myImage.setId(MergeNumber+30);
			     int ResID;
		         // The button drawable is numbered from the row index plus one: row j = 0 uses
		         // "red_btn_pressed_1" and j = 2 uses "red_btn_pressed_3". A row beyond the last
		         // numbered drawable gets resource id 0 and no image.
		         ResID = getActivity().getApplicationContext().getResources().getIdentifier("red_btn_pressed_" +String.valueOf((j+1)), "drawable", getActivity().getApplicationContext().getPackageName());

			     myImage.setImageResource(ResID);
			     myImage.setTag(MergeValuesAnswerArray.get(j));
			     // ids 31..33 belong to the first, second and third sub-unit; the tag "R" marks the right answer
			     myImage.setOnClickListener(new View.OnClickListener() {
		        	 @Override  
		        	 public void onClick(android.view.View v) {
		        		 // Result panels are looked up through the hosting activity rather than
		        		 // rootView, so the fragment must be attached when the button is tapped;
		        		 // if the panel is not found, setBackgroundResource is called on null.
		        		 // Each tap overwrites the background, so only the latest choice stays
		        		 // visible.
		        		 if (v.getId() == 31) {
		        			 if (TextUtils.equals(v.getTag().toString(), "R")) {
		        				 LinearLayout PicLinearLayout_1 = (LinearLayout)(((Activity) getActivity())).findViewById(R.id.Pic_F_1);
		        				 PicLinearLayout_1.setBackgroundResource(R.drawable.right);
		        			 }
		        	    		else{
		        	    			LinearLayout PicLinearLayout_2 = (LinearLayout)(((Activity) getActivity())).findViewById(R.id.Pic_F_1);
		        	    			PicLinearLayout_2.setBackgroundResource(R.drawable.wrong);
		        	    		}
		        		    }
		        		 else if (v.getId() == 32) {
		        			 if (TextUtils.equals(v.getTag().toString(), "R")) {
		        				 LinearLayout PicLinearLayout_1 = (LinearLayout)(((Activity) getActivity())).findViewById(R.id.Pic_F_2);
		        				 PicLinearLayout_1.setBackgroundResource(R.drawable.right);
		        			 }
		        	    		else{
		        	    			LinearLayout PicLinearLayout_2 = (LinearLayout)(((Activity) getActivity())).findViewById(R.id.Pic_F_2);
		        	    			PicLinearLayout_2.setBackgroundResource(R.drawable.wrong);
		        	    		}
		        		    }
		        		 else if (v.getId() == 33) {
		        			 if (TextUtils.equals(v.getTag().toString(), "R")) {
		        				 LinearLayout PicLinearLayout_1 = (LinearLayout)(((Activity) getActivity())).findViewById(R.id.Pic_F_3);
		        				 PicLinearLayout_1.setBackgroundResource(R.drawable.right);
		        			 }
		        	    		else{
		        	    			LinearLayout PicLinearLayout_2 = (LinearLayout)(((Activity) getActivity())).findViewById(R.id.Pic_F_3);
		        	    			PicLinearLayout_2.setBackgroundResource(R.drawable.wrong);
		        	    		}
		        		    }
		        	 }});
			     
			    	 LinearLayout MainLayoutLinearLayout_1 = (LinearLayout) rootView.findViewById(R.id.MainLayout_1);
			    	 LinearLayout MainLayoutLinearLayout_2 = (LinearLayout) rootView.findViewById(R.id.MainLayout_2);
			    	 LinearLayout MainLayoutLinearLayout_3 = (LinearLayout) rootView.findViewById(R.id.MainLayout_3);
			    	 
			    	 LinearLayout NumberLayoutLinearLayout_1 = (LinearLayout) rootView.findViewById(R.id.Number_One);
			    	 LinearLayout NumberLayoutLinearLayout_2 = (LinearLayout) rootView.findViewById(R.id.Number_Two);
			    	 LinearLayout NumberLayoutLinearLayout_3 = (LinearLayout) rootView.findViewById(R.id.Number_Three);
			    	 
			    	 LinearLayout PicLinearLayout_1 = (LinearLayout) rootView.findViewById(R.id.Pic_1);
			    	 LinearLayout PicLinearLayout_2 = (LinearLayout) rootView.findViewById(R.id.Pic_2);
			    	 LinearLayout PicLinearLayout_3 = (LinearLayout) rootView.findViewById(R.id.Pic_3);
			    	 
			    	 // The sub-unit index chooses the panel set, and the row index chooses the
			    	 // column. Rows 0 and 1 go into the left container, and rows 2 and later go
			    	 // into the right one. For example, a first sub-unit with four rows puts rows
			    	 // 0 and 1 side by side in AlinearLayout1 and rows 2 and 3 into
			    	 // BlinearLayout1. Sub-units after the third get no branch, so their views are
			    	 // built but never added.
			    	 if (i == 0) {
			    		 if (j == 0) {
			    			 // Only the first row adds the sub-unit label into the number circle
			    			 // and the picture into Pic_1, so each appears once per sub-unit.
			    			 NumberLayoutLinearLayout_1.addView(thirdValue);
			    			 NumberLayoutLinearLayout_1.setBackgroundResource(R.drawable.circle_in_white);
			    			 ImageLinearLayout.addView(wordImageView);
			    			 PicLinearLayout_1.addView(ImageLinearLayout);
			    		}
			    		 if (j < 2) {
			    			 LeftRightLinearLayout.addView(firstValue);
			    			 LeftRightLinearLayout.addView(myImage);
			    			 NumberLinearLayout.addView(LeftRightLinearLayout);
			    			 LeftLinearLayout.addView(NumberLinearLayout);
						}
						 else{
							 // For rows from 2 on, this ImageLinearLayout is a fresh one created
							 // for this row, so the text and button are never added next to the
							 // picture placed for row 0.
							 ImageLinearLayout.addView(firstValue);
							 ImageLinearLayout.addView(myImage);
							 NumberLinearLayout.addView(ImageLinearLayout);
							 RightLinearLayout.addView(NumberLinearLayout);
						 }
			    		 // The background is set again for every row of the sub-unit; repeating
			    		 // the call has no further effect.
			    		 MainLayoutLinearLayout_1.setBackgroundResource(R.drawable.listening_background);
					}
			    	 else if (i == 1) {
			    		 if (j == 0) {
			    			 // Second sub-unit: the label and picture go into Number_Two and
			    			 // Pic_2, rows 0 and 1 go into ClinearLayout1, and later rows go into
			    			 // DlinearLayout1.
			    			 NumberLayoutLinearLayout_2.addView(thirdValue);
			    			 NumberLayoutLinearLayout_2.setBackgroundResource(R.drawable.circle_in_white);
			    			 ImageLinearLayout.addView(wordImageView);
			    			 PicLinearLayout_2.addView(ImageLinearLayout);
			    		}
			    		 if (j < 2) {
			    			 LeftRightLinearLayout.addView(firstValue);
			    			 LeftRightLinearLayout.addView(myImage);
			    			 NumberLinearLayout.addView(LeftRightLinearLayout);
			    			 LeftNumberLinearLayout2.addView(NumberLinearLayout);
						}
						 else{
							 ImageLinearLayout.addView(firstValue);
							 ImageLinearLayout.addView(myImage);
							 NumberLinearLayout.addView(ImageLinearLayout);
							 LeftLinearLayout2.addView(NumberLinearLayout);
						 }
			    		 MainLayoutLinearLayout_2.setBackgroundResource(R.drawable.listening_background);
					}
			    	 else if (i == 2) {
			    		 if (j == 0) {
			    			 // Third sub-unit: the label and picture go into Number_Three and
			    			 // Pic_3, rows 0 and 1 go into ElinearLayout1, and later rows go into
			    			 // FlinearLayout1.
			    			 NumberLayoutLinearLayout_3.addView(thirdValue);
			    			 NumberLayoutLinearLayout_3.setBackgroundResource(R.drawable.circle_in_white);
			    			 ImageLinearLayout.addView(wordImageView);
			    			 PicLinearLayout_3.addView(ImageLinearLayout);
			    		}
			    		 if (j < 2) {
			    			 LeftRightLinearLayout.addView(firstValue);
			    			 LeftRightLinearLayout.addView(myImage);
			    			 NumberLinearLayout.addView(LeftRightLinearLayout);
			    			 RightLinearLayout2.addView(NumberLinearLayout);
						}
						 else{
							 ImageLinearLayout.addView(firstValue);
							 ImageLinearLayout.addView(myImage);
							 NumberLinearLayout.addView(ImageLinearLayout);
							 LeftNumberLinearLayout3.addView(NumberLinearLayout);
						 }
			    		 MainLayoutLinearLayout_3.setBackgroundResource(R.drawable.listening_background);
					}
			}
			MergeNumber++;
		}
		// Every query has finished by this point, so the database is closed before the finished
		// view is handed back.
		db.close();
		return rootView;
	}
	/**
	 * Replaces the view's text with the static stringValue parsed as HTML, then colours characters
	 * 0 to 16 of the resulting Spannable. The parsed text needs at least 16 characters, or setSpan
	 * throws IndexOutOfBoundsException.
	 */
	private void setColor(TextView view, String fulltext, String subtext, int color) {

        view.setText(Html.fromHtml(stringValue), BufferType.SPANNABLE);
        Spannable str = (Spannable) view.getText();
        str.setSpan(new ForegroundColorSpan(color), 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
	
} // End.class
