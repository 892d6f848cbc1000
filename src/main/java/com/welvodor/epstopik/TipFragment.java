/*
 * Builds a tip screen from the local SQLite database. It reads every row matching the chapter,
 * question type and block code passed in the fragment arguments, and copies their columns into
 * parallel lists. A language preference picks which translation and tag columns are read and which
 * font size and typeface apply. Row 0 becomes a header: the tag above a Korean title with its
 * translation beside it. Each later row becomes a picture, a plain Korean line with its
 * translation, or a bulb-marked pair, chosen by its slide type. At least two rows must match,
 * because index 1 is read directly.
 */
package com.welvodor.epstopik;

import android.annotation.SuppressLint;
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

import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class TipFragment extends Fragment{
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
	 * Static, so every instance of this class shares it; onCreateView reassigns it before any
	 * read, so it is never read while unset within this method.
	 */
	static SharedPreferences prefs2;
	
	String BeginStr = "<![CDATA[";
	
	//to create Tip View
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
	{
		
		// The six lists are filled in step, one entry per cursor row, so the same index in each
		// list describes the same database row, in query order.
		ArrayList<String> Ques_Content_Korean 			= new ArrayList<String>();
		ArrayList<String> Ques_Content_Translation 		= new ArrayList<String>();   
		ArrayList<String> Slide_Type  			        = new ArrayList<String>(); 
		ArrayList<String> Question_Tag				 	= new ArrayList<String>(); 
		ArrayList<String> Picture_Name					= new ArrayList<String>(); 
		ArrayList<String> AudioFileName					= new ArrayList<String>(); 
		
		// The preferences file is named after MenuMainActivity's simple class name, and its
		// LANG_MYAN_ENG entry drives every language choice below.
		prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE); 
		
		//Local Database Variables
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		// The arguments bundle must carry these three string keys. String.valueOf on a missing
		// (null) value binds the text "null" to the query, which then matches no rows.
		String chap_no						=	getArguments().getString("chap_no");
		String ques_type_no					=	getArguments().getString("ques_type_no");
		String block_type					=	getArguments().getString("block_type_no");
		
		//Local Database Create
		try{
			// The database must be created before it is opened; an IOException here becomes an
			// Error, so the fragment cannot continue without its data.
			myDbHelper.createDataBase();
		}catch (IOException ioe){
			throw new Error("Unable to create database");
		}

		try{
			SQLiteDatabase dbReadable = myDbHelper.OpenMyReadableDatabase();
			// The columns are read by position from SELECT * over the join, so indexes 5 to 15
			// depend on the column order of tbl_Main followed by tbl_CategoryType; any schema
			// change shifts them.
			Cursor cursorAddBook = dbReadable.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?",
					new String[]{String.valueOf(chap_no), String.valueOf(ques_type_no), String.valueOf(block_type)});
			while (cursorAddBook.moveToNext()) { 		
				// Any stored value other than empty or "0" selects columns 14 and 7. For example,
				// "1" gives 14 and 7, while "" or "0" gives 15 and 8. The same test later picks
				// the English or Myanmar font size.
				String Language = prefs2.getString("LANG_MYAN_ENG", "");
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
			// Both the cursor and the database are closed before any view is built; from here on
			// only the lists hold the data.
			cursorAddBook.close();
			dbReadable.close();
		}catch (SQLException sqle){
			throw sqle;
		}
		
		// Inflating with a null root means the layout's root layout_* attributes are not applied
		// against the container.
		View view = inflater.inflate(R.layout.automatic_control, null);  
				
		//for zawgyi font
		Typeface font = null;
		// If reading the shared typeface throws, font stays null and the Myanmar views get
		// setTypeface(null).
		try{
			font 		= MyAudio.ZawGyiFont;
		}catch (Exception e) {
			e.printStackTrace();
		}

		//Set up For Mydynamic controls--Parent Linear Layout
		LinearLayout.LayoutParams layoutParamsMain = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		myLInearLayout 		= (LinearLayout) view.findViewById(R.id.linearLayout1);
		// This single params object is shared by the tag and both header titles, so the 20 left
		// margin applies to all three.
		layoutParamsMain.leftMargin 	= 20; 
		
	
		//Child Audio Linear Layout
		AudioLInearLayout = new LinearLayout(getActivity()); 
		AudioLInearLayout.setId(61);
		AudioLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams AudioLInearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		AudioLInearLayout.setLayoutParams(AudioLInearLayoutParams);
			
	
		//Child Image Linear Layout
		ImageLInearLayout = new LinearLayout(getActivity()); 
		ImageLInearLayout.setId(61);
		ImageLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams ImageLInearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		ImageLInearLayout.setLayoutParams(ImageLInearLayoutParams);
		
		//Child Question Tag Linear Layout
		QuestionTagLInearLayout = new LinearLayout(getActivity()); 
		QuestionTagLInearLayout.setId(61);
		QuestionTagLInearLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams QuestionTagLInearLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		QuestionTagLInearLayout.setLayoutParams(QuestionTagLInearLayoutParam);
		
	
		//Array master header get from Database
		QuestionTag = new TextView(getActivity());
		// The header tag always comes from row 0; an empty result throws here.
		QuestionTag.setText(Question_Tag.get(0));
		QuestionTag.setId(2345);
		QuestionTag.setLayoutParams(layoutParamsMain);
		QuestionTag.setPadding(15, 10,0, 10);
		QuestionTag.setTextColor(getResources().getColorStateList(R.color.title_color));
		String Language = prefs2.getString("LANG_MYAN_ENG", "");

		// This is the same test as in the query loop, so the font matches the column that was
		// read: English size, or the Zawgyi typeface at the Myanmar size.
		if(!TextUtils.equals(Language, "") && !TextUtils.equals(Language, "0")){
			QuestionTag.setTextSize(Integer.parseInt(getResources().getString(R.string.EnglishFontSize)));
		}else{
			QuestionTag.setTypeface(font);
			QuestionTag.setTextSize(Integer.parseInt(getResources().getString(R.string.MyanmarFontSize)));
		}
		QuestionTagLInearLayout.addView(QuestionTag);

		
		//Title Dynamically create
		TextView QuestionTitle_1 = new TextView(getActivity());
		// Row 0's Korean text sits beside its translation in the header; the loop below starts at
		// row 1 so this row is not repeated.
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
		
		
		//Second Korean Title
		TextView QuestionTitle_3 = new TextView(getActivity());
		QuestionTitle_3.setText(Ques_Content_Korean.get(1));
		QuestionTitle_3.setLayoutParams(layoutParamsMain);
		QuestionTitle_3.setPadding(15, 10,0, 10);
		QuestionTitle_3.setTextSize(Integer.parseInt(getResources().getString(R.string.KoreanFontSize)));
		QuestionTitle_3.setTextColor(getResources().getColorStateList(R.color.title_color));
		
		//Second Translation
		TextView LanguageDes = new TextView(getActivity());
		LanguageDes.setText(Ques_Content_Translation.get(1));
		LanguageDes.setLayoutParams(layoutParamsMain);
		LanguageDes.setPadding(15, 10,0, 10);
		LanguageDes.setTextColor(getResources().getColorStateList(R.color.title_color));
		
		if(!TextUtils.equals(Language, "") && !TextUtils.equals(Language, "0")){
			LanguageDes.setTextSize(Integer.parseInt(getResources().getString(R.string.EnglishFontSize)));
			QuestionTitle_2.setTextSize(Integer.parseInt(getResources().getString(R.string.EnglishFontSize)));
		}else{
			int myanmarFontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
			LanguageDes.setTypeface(font);
			LanguageDes.setTextSize(myanmarFontSize);
			
			QuestionTitle_2.setTypeface(font);
			QuestionTitle_2.setTextSize(myanmarFontSize);
		}
		

		//Header Linear Layout...child
		LinearLayout horizontal01 = new LinearLayout(getActivity());
		horizontal01.setId(61);
		horizontal01.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutParamshorizontal01 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		horizontal01.setLayoutParams(layoutParamshorizontal01);
		horizontal01.addView(QuestionTitle_1);
		horizontal01.addView(QuestionTitle_2);
		QuestionTagLInearLayout.addView(horizontal01);
		
		// These params replace the ones set earlier so that a 30 bottom margin separates the
		// header from the rows added by the loop.
		LinearLayout.LayoutParams layoutParamsQuestionTagLInearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsQuestionTagLInearLayout.bottomMargin = 30;
		QuestionTagLInearLayout.setLayoutParams(layoutParamsQuestionTagLInearLayout);
		
		myLInearLayout.addView(QuestionTagLInearLayout);

		// iCountId starts at 1 and rises once per pass, so it always equals i. For example, at i =
		// 3 the container id is 1003 and the answer row id is 1008.
		int iCountId = 1;
		// TempDesID holds the previous row's slide type; it starts empty, so row 1 is compared
		// against "".
		String TempDesID = "";
		// Array List To Casting In Dynamic Controls	
		for(int i=1;i<Ques_Content_Korean.size();i++){

			final int id 				= iCountId + 1000;
			
			FirstLInearLayout 			= new LinearLayout(getActivity()); 
			FirstLInearLayout.setId(id);
			FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			FirstLInearLayout.setLayoutParams(layoutParams1);
			FirstLInearLayout.setTag(id);

			//Get Object for master Linear Layout
			myLInearLayout 	= (LinearLayout) view.findViewById(R.id.linearLayout1);

			//Set up Layout parameter of master linear layout
			final LinearLayout.LayoutParams layoutParams 		= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);


			//Set Korean Slide Detail In Dynamic Layout	
				firstValue = new TextView(getActivity());
				String newText = Ques_Content_Korean.get(i);
				// The stored text is parsed as HTML, so tags in the database become spans; plain
				// text shows unchanged.
				firstValue.setText(Html.fromHtml(newText), TextView.BufferType.SPANNABLE);
				firstValue.setId(234235);
				firstValue.setLayoutParams(layoutParams);
				int iFontSize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize)); 
				firstValue.setTextSize(iFontSize);
				firstValue.setPadding(5, 0,15, 0);
				firstValue.setTag(iCountId);
			
				secondValue = new TextView(getActivity());
				secondValue.setText(Slide_Type.get(i));
				secondValue.setId(234325);
				secondValue.setTextColor(getResources().getColorStateList(R.color.title_color));
				
				if(TextUtils.equals(Slide_Type.get(i), TempDesID))
				{
					secondValue.setTextColor(Color.parseColor("#fbf0d9"));
				}
				
				TempDesID = Slide_Type.get(i);
				
				layoutParams.leftMargin= 25;
				secondValue.setLayoutParams(layoutParams);
				secondValue.setTextSize(Integer.parseInt(getResources().getString(R.string.KoreanFontSize)));
				secondValue.setPadding(20, 0,5, 30);
			
				
				//Second Linear Layout inside first Linear Layout
				AnswerLInearLayout = new LinearLayout(getActivity()); 
				// The answer row uses id + 5, so its id is derived from the Korean row's id for
				// the same pass.
				AnswerLInearLayout.setId(id+5);
				AnswerLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams AnswerLInearLayoutlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				AnswerLInearLayout.setLayoutParams(AnswerLInearLayoutlayoutParams);
				AnswerLInearLayout.setTag(id+5);
					
				//Set Translation Detail In Dynamic Layout
				AnswerTextView_1 = new TextView(getActivity());
				String newText1 = Ques_Content_Translation.get(i);
				AnswerTextView_1.setText(Html.fromHtml(newText1), TextView.BufferType.SPANNABLE);
				AnswerTextView_1.setId(234235);
				AnswerTextView_1.setLayoutParams(layoutParams);
				AnswerTextView_1.setPadding(5, 10,15, 30);
				// Language is read again on each pass with the same empty-or-"0" test, so the
				// translation font always matches the header's.
				String Languageok = prefs2.getString("LANG_MYAN_ENG", "");
				if(!TextUtils.equals(Languageok, "") && !TextUtils.equals(Languageok, "0")){
					AnswerTextView_1.setTextSize(Integer.parseInt(getResources().getString(R.string.EnglishFontSize)));
				}else{
					AnswerTextView_1.setTypeface(font);
					AnswerTextView_1.setTextSize(Integer.parseInt(getResources().getString(R.string.MyanmarFontSize)));
				}
				
				// The bulb marks the Korean line. bulbBlank below has the same 30 left margin and
				// goes before the translation, so both lines start from the same indent.
				ImageView bulb = new ImageView(getActivity().getApplicationContext()); 
				LinearLayout.LayoutParams BulbParamsMain = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				BulbParamsMain.leftMargin = 30;
				bulb.setLayoutParams(BulbParamsMain);
				bulb.setImageResource(R.drawable.bulb);
				
				ImageView bulbBlank = new ImageView(getActivity().getApplicationContext()); 
				LinearLayout.LayoutParams BulbBlankParamsMain = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				BulbBlankParamsMain.leftMargin = 30;
				bulbBlank.setLayoutParams(BulbBlankParamsMain);
				bulbBlank.setImageResource(R.drawable.bulb_blank);
				
				// The layout is chosen by the row's slide type. "pic" adds only an image.
				// "txt_Title" adds the Korean and translation rows without bulbs. Any other value,
				// including null, adds both rows led by the bulb images.
				if(TextUtils.equals(Slide_Type.get(iCountId), "pic")){
					//Get Picture Name for dynamic control img setting
					String PicDesName = Picture_Name.get(iCountId);
					// The drawable is looked up by the name stored in the row, within this app's
					// package; getIdentifier returns 0 when no drawable has that name.
					int resId 			= getActivity().getApplicationContext().getResources().getIdentifier(PicDesName, "drawable", getActivity().getApplicationContext().getPackageName());

					ImageView drawableImg = new ImageView(getActivity().getApplicationContext()); 
					LinearLayout.LayoutParams layoutParamsMyIM = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutParamsMyIM.gravity=Gravity.CENTER;
					drawableImg.setLayoutParams(layoutParamsMyIM);	
					drawableImg.setPadding(0, 0, 0, 30);
					drawableImg.setImageResource(resId);	
					
					FirstLInearLayout.addView(drawableImg);
					// For a picture row only the image container is added; the translation row
					// built this pass is discarded.
					myLInearLayout.addView(FirstLInearLayout);
				}
				else if(TextUtils.equals(Slide_Type.get(iCountId), "txt_Title")){
					FirstLInearLayout.addView(firstValue);
					AnswerLInearLayout.addView(AnswerTextView_1);
					AnswerLInearLayout.setPadding(0, 0, 0, 20);
					
					myLInearLayout.addView(FirstLInearLayout);
					// The order matters: the Korean row is added before its translation so the two
					// read top to bottom within the vertical parent.
					myLInearLayout.addView(AnswerLInearLayout);
				}else {
					FirstLInearLayout.addView(bulb);
					FirstLInearLayout.addView(firstValue);
					AnswerLInearLayout.addView(bulbBlank);
					AnswerLInearLayout.addView(AnswerTextView_1);
					
					myLInearLayout.addView(FirstLInearLayout);
					myLInearLayout.addView(AnswerLInearLayout);
				}
				
				iCountId = iCountId + 1;
				
		}
				
		// The returned view holds the header and every generated row.
		return view;
		
	}

}
