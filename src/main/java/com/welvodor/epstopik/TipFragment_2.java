/*
 * Builds a picture-tip screen from the same database query and language-dependent column choice as
 * the text tip screen. The matched rows are copied into parallel lists. Row 0 then forms a
 * centered header with the tag above the Korean title and its translation. Every later row adds
 * only its named drawable, stacked vertically and centered, whatever its slide type. At least one
 * row must match, because index 0 is read directly.
 */
package com.welvodor.epstopik;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class TipFragment_2 extends Fragment{
	private Button valueB;
	static int unit_section_resID;
	private LinearLayout myLInearLayout,FirstLInearLayout,AnswerLInearLayout,AudioLInearLayout,ImageLInearLayout,QuestionTagLInearLayout;
	private ImageView myImage;
	private ImageView conImage;
	private TextView firstValue;
	private TextViewEx firstValueEx;
	private TextView secondValue;
	private TextView AnswerTextView_1,QuestionTitle_1,QuestionTitle_2,QuestionTitle_3,LanguageDes,QuestionTag;
	private TextView MainTitle;
	private ImageView PlayImage,StopImage;

	/**
	 * Static and shared by every instance of this class; onCreateView assigns it before any read.
	 */
	static SharedPreferences prefs2;
	
	String BeginStr = "<![CDATA[";
	
	//to create Tip View with pictures
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
	{
		
		ArrayList<String> Ques_Content_Korean 			= new ArrayList<String>();
		ArrayList<String> Ques_Content_Translation 		= new ArrayList<String>();   
		ArrayList<String> Slide_Type  			        = new ArrayList<String>(); 
		ArrayList<String> Question_Tag				 	= new ArrayList<String>(); 
		ArrayList<String> Picture_Name					= new ArrayList<String>(); 
		ArrayList<String> AudioFileName					= new ArrayList<String>(); 
		
		// LANG_MYAN_ENG in this preferences file decides which translation columns are read and
		// which font applies.
		prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE); 
		
		//Local Database Variables
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		String chap_no						=	getArguments().getString("chap_no");
		String ques_type_no					=	getArguments().getString("ques_type_no");
		String block_type					=	getArguments().getString("block_type_no");
		
		//Local Database Create
		try{
			// If the database cannot be created, the IOException becomes an Error and no view is
			// produced.
			myDbHelper.createDataBase();
		}catch (IOException ioe){
			throw new Error("Unable to create database");
		}

		try{
			SQLiteDatabase dbReadable = myDbHelper.OpenMyReadableDatabase();
			// Columns are read by position from SELECT * over the join, so the indexes below
			// depend on the tables' column order.
			Cursor cursorAddBook = dbReadable.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?",
					new String[]{String.valueOf(chap_no), String.valueOf(ques_type_no), String.valueOf(block_type)});
			while (cursorAddBook.moveToNext()) { 		
				String Language = prefs2.getString("LANG_MYAN_ENG", "");
				// A non-empty value other than "0" reads columns 14 and 7; "" or "0" reads 15 and
				// 8.
				if(!TextUtils.equals(Language, "") && !TextUtils.equals(Language, "0")){
					Question_Tag.add(cursorAddBook.getString(14));
					Ques_Content_Translation.add(cursorAddBook.getString(7));
				}else{
					Question_Tag.add(cursorAddBook.getString(15));
					Ques_Content_Translation.add(cursorAddBook.getString(8));
				}
				Slide_Type.add(cursorAddBook.getString(5));
				Ques_Content_Korean.add(cursorAddBook.getString(6));
				Picture_Name.add(cursorAddBook.getString(9));
				AudioFileName.add(cursorAddBook.getString(11));
			}		
			cursorAddBook.close();
			// The data lives only in the lists once the cursor and database are closed here.
			dbReadable.close();
		}catch (SQLException sqle){
			throw sqle;
		}
		
		View view = inflater.inflate(R.layout.automatic_control, null);  
				
		//for zawgyi font
		Typeface font = null;
		try{
			font 		= MyAudio.ZawGyiFont;
		}catch (Exception e) {
			e.printStackTrace();
		}

		//Set up For Mydynamic controls--Parent Linear Layout
		LinearLayout.LayoutParams layoutParamsMain = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		myLInearLayout 		= (LinearLayout) view.findViewById(R.id.linearLayout1);
		// These margins sit on one shared params object, so the tag and both titles all get the 20
		// left and top margins.
		layoutParamsMain.leftMargin 	= 20; 
		layoutParamsMain.topMargin 	= 20; 
		
		//Child Question Tag Linear Layout
		QuestionTagLInearLayout = new LinearLayout(getActivity()); 
		QuestionTagLInearLayout.setId(61);
		QuestionTagLInearLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams QuestionTagLInearLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		QuestionTagLInearLayout.setLayoutParams(QuestionTagLInearLayoutParam);
		
	
		//Array master header get from Database
		QuestionTag = new TextView(getActivity());
		QuestionTag.setText(Question_Tag.get(0));
		QuestionTag.setId(2345);
		QuestionTag.setLayoutParams(layoutParamsMain);
		QuestionTag.setTextColor(getResources().getColorStateList(R.color.title_color));
		
		String Language = prefs2.getString("LANG_MYAN_ENG", "");

		if(!TextUtils.equals(Language, "") && !TextUtils.equals(Language, "0")){
			QuestionTag.setTextSize(Integer.parseInt(getResources().getString(R.string.EnglishFontSize)));
		}else{
			QuestionTag.setTypeface(font);
			QuestionTag.setTextSize(Integer.parseInt(getResources().getString(R.string.MyanmarFontSize)));
		}
		// Centering the text inside the tag lines it up with the centered header container below.
		QuestionTag.setGravity(Gravity.CENTER_HORIZONTAL);
		QuestionTagLInearLayout.addView(QuestionTag);

		
		//Title Dynamically create
		TextView QuestionTitle_1 = new TextView(getActivity());
		QuestionTitle_1.setText(Ques_Content_Korean.get(0));
		QuestionTitle_1.setLayoutParams(layoutParamsMain);
		QuestionTitle_1.setPadding(15, 10,0, 10);
		QuestionTitle_1.setTextSize(Integer.parseInt(getResources().getString(R.string.KoreanFontSize)));
		QuestionTitle_1.setTextColor(getResources().getColorStateList(R.color.title_color));
		
		//Entrance Translation
		TextView QuestionTitle_2 = new TextView(getActivity());
		QuestionTitle_2.setText(Ques_Content_Translation.get(0));
		QuestionTitle_2.setLayoutParams(layoutParamsMain);
		QuestionTitle_2.setPadding(15, 10,0, 10);
		QuestionTitle_2.setTextColor(getResources().getColorStateList(R.color.title_color));
		
		
		// The translation's font follows the same language test, so it matches the column chosen
		// in the query loop.
		if(!TextUtils.equals(Language, "") && !TextUtils.equals(Language, "0")){
			QuestionTitle_2.setTextSize(Integer.parseInt(getResources().getString(R.string.EnglishFontSize)));
		}else{
			int myanmarFontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
			
			QuestionTitle_2.setTypeface(font);
			QuestionTitle_2.setTextSize(myanmarFontSize);
		}

		//Header Linear Layout...child
		LinearLayout horizontal01 = new LinearLayout(getActivity());
		horizontal01.setId(61);
		horizontal01.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutParamshorizontal01 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		// A 2-pixel margin on every side keeps the title row off the header's edges.
		layoutParamshorizontal01.setMargins(2, 2, 2, 2);
		horizontal01.setLayoutParams(layoutParamshorizontal01);
		horizontal01.addView(QuestionTitle_1);
		horizontal01.addView(QuestionTitle_2);
		QuestionTagLInearLayout.addView(horizontal01);
		
		LinearLayout.LayoutParams layoutParamsQuestionTagLInearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsQuestionTagLInearLayout.bottomMargin = 30;
		QuestionTagLInearLayout.setLayoutParams(layoutParamsQuestionTagLInearLayout);
		// Centering the header's children places the wrap-content title row in the middle of the
		// full-width container.
		QuestionTagLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		
		myLInearLayout.addView(QuestionTagLInearLayout);

		// Array List To Casting In Dynamic Controls	
		int iCountId = 1;
		// The loop starts at row 1 because row 0 was used for the header; iCountId rises with i,
		// so each image container gets id 1000 + i.
		for(int i=1;i<Ques_Content_Korean.size();i++){

			final int id 				= iCountId + 1000;
			
			FirstLInearLayout 			= new LinearLayout(getActivity()); 
			FirstLInearLayout.setId(id);
			FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			FirstLInearLayout.setLayoutParams(layoutParams1);
			FirstLInearLayout.setTag(id);

			//Get Object for master Linear Layout
			myLInearLayout 	= (LinearLayout) view.findViewById(R.id.linearLayout1);

			//Set up Layout parameter of master linear layout
			final LinearLayout.LayoutParams layoutParams 		= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);
			// Centering the master layout centers each wrap-content image container across the
			// screen.
			myLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				
				//Get Picture Name for dynamic control img setting
				String PicDesName = Picture_Name.get(i);
				// This looks up a drawable by the row's stored name within this app's package; it
				// returns 0 when no drawable has that name.
				int resId 			= getActivity().getApplicationContext().getResources().getIdentifier(PicDesName, "drawable", getActivity().getApplicationContext().getPackageName());

				ImageView drawableImg = new ImageView(getActivity().getApplicationContext()); 
				// The image keeps its own size, with a 30 left margin and 20 below it to separate
				// it from the next picture.
				LinearLayout.LayoutParams layoutParamsMyIM = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParamsMyIM.leftMargin = 30;
				layoutParamsMyIM.bottomMargin = 20;
				
				drawableImg.setLayoutParams(layoutParamsMyIM);	
				drawableImg.setImageResource(resId);	
				
				FirstLInearLayout.addView(drawableImg);
				// Adding the container last places each picture below the previous one in row
				// order.
				myLInearLayout.addView(FirstLInearLayout);
				
				iCountId = iCountId + 1;	
		}
				
		return view;
		
	}

}
