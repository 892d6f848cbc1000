/*
 * Builds one fill-in-the-blank screen from the bundled question database. onCreateView reads the
 * chapter, question-type and block codes from the fragment arguments and runs one joined query. It
 * copies each row's question, title, subtitle and image name into parallel lists, choosing the
 * question and title columns by the LANG_MYAN_ENG preference. It then inflates the layout, shows
 * the first row's title as a centred heading, and adds one image-and-text card per remaining row
 * into one of two containers. Font and text size follow the same preference, so the styling
 * matches the language of the columns that were read.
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FillTheBlankFragment extends Fragment {
	private ImageView LanguageImage;
	private TextView LanguageDes;
	private LinearLayout LanguageHelpLInearLayout;
	private LinearLayout QuestionTagLInearLayout;
	private LinearLayout AnswerLInearLayout;
	private TextView QuestionTag,QuestionTitle_1,QuestionTitle_2,QuestionTitle_3,AnswerTextView_1,MainTitle;
	private Button valueB;
	private TextView firstValue,secondValue;
	private TextViewEx firstValueEx;
	private ImageView myImage;
	private LinearLayout myLInearLayout;
	private LinearLayout FirstLInearLayout;
	String BeginStr="<![CDATA[";
	/**
	 * Shared preferences of the menu activity, reassigned on every onCreateView and read there for
	 * each language choice.
	 */
	static SharedPreferences prefs2;
	static String stringValue="";
	static int unit_section_resID;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
    	View view = null;
    	List<String> questionList = new ArrayList<String>();
    	List<String> imagesList1 = new ArrayList<String>();
    	List<String> imagesList2 = new ArrayList<String>();
    	List<String> mainTitleList = new ArrayList<String>();
    	List<String> subTitleList = new ArrayList<String>();
    	LayoutParams LI=null;
    	Typeface ZawGyiFont = null;
 		Cursor cur;
    	DataBaseHelper myControllerR = new DataBaseHelper(getActivity());
     	// All three argument keys must be set by whoever creates this fragment, because they form
     	// the whole filter of the query below.
     	String unit_no=this.getArguments().getString("chap_no");//Chapter NO
     	String Section_no=this.getArguments().getString("ques_type_no");//Section No
     	String BlockCode=this.getArguments().getString("block_type_no");//Block Code
    	prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
    	// createDataBase runs before any database is opened; an IOException becomes an unchecked
    	// Error, so the fragment never goes on to build with an unprepared database.
    	try 
        {
        	myControllerR.createDataBase(); 		    
    	} 
        	catch (IOException e)
      	{
            throw new Error("Unable to create database");  		    
      	}
      	try 
        {       		
        	SQLiteDatabase db = myControllerR.OpenMyReadableDatabase();
        	// Each tbl_Main row for this unit, question type and block is joined to its
        	// tbl_CategoryType row. The numeric column indexes read below count across both tables
        	// in SELECT * order, so they shift if either table gains or loses columns.
        	cur = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?",
        			new String[] { String.valueOf(unit_no), String.valueOf(Section_no), String.valueOf(BlockCode) });        	   
       	    while (cur.moveToNext()) 
        	{
           	    // An unset preference or "0" selects columns 8 and 15, matching the Burmese sizing
           	    // used later; any other value selects columns 7 and 14. Subtitle (6) and image
           	    // name (9) are read the same way in both cases.
           	    if(TextUtils.equals(prefs2.getString("LANG_MYAN_ENG", ""), "")|| TextUtils.equals(prefs2.getString("LANG_MYAN_ENG", ""), "0"))
           	    {
           	    	questionList.add(cur.getString(8));
             		mainTitleList.add(cur.getString(15));
            	}	
           	    else
           	    {
           	    		questionList.add(cur.getString(7));
           	    		mainTitleList.add(cur.getString(14));
           	    }
           	    subTitleList.add(cur.getString(6));
          	    imagesList1.add(cur.getString(9));
         	}
        	// Cursor and database are closed before any view is built; all later work uses only
        	// the copied lists.
        	cur.close();
        	db.close();

	 	} 	 
    	catch (SQLException mySQLException) 
         {
         	throw mySQLException;
         } 
     	view = inflater.inflate(R.layout.filltheblank_control, null);

	    try
	    {
	        // A null value here leaves the views below on their default typeface.
	        ZawGyiFont = MyAudio.ZawGyiFont;
	    }
	    catch(Exception e)
	    {
	    	e.printStackTrace();
	    }

	    LayoutParams newParams = null; 
	    newParams = new LayoutParams( LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);		    	    		    	 
	    int counter=1;
	    final LinearLayout mainLinearLayout = (LinearLayout) view.findViewById(R.id.MainlinearLayout1);
	 	newParams.leftMargin=20;
		MainTitle = new TextView(getActivity());
		// Only row 0 supplies the heading, and at least one row must have matched, since get(0) on
		// an empty list throws.
		MainTitle.setText(mainTitleList.get(0));  		    
		MainTitle.setId(2345);
		MainTitle.setLayoutParams(newParams);
	    MainTitle.setPadding(25, 10, 5, 20);
	    // Same language test as in the query loop, so the heading's font and size match the column
	    // chosen for its text.
	    if(TextUtils.equals(prefs2.getString("LANG_MYAN_ENG", ""), "")|| TextUtils.equals(prefs2.getString("LANG_MYAN_ENG", ""), "0"))
		{

            MainTitle.setTypeface(ZawGyiFont);
 			int textfontsize  = getResources().getDimensionPixelSize(R.dimen.burmese_font_size);
			MainTitle.setTextSize(textfontsize);


		}
	    else
	    {
			int textfontsize  = getResources().getDimensionPixelSize(R.dimen.english_font_size);
	    	MainTitle.setTextSize(textfontsize);
	    }
	    MainTitle.setGravity(Gravity.CENTER_HORIZONTAL);
	    MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
	    mainLinearLayout.addView(MainTitle);	    
	  		    
       	// Starts at 1, so row 0 produces only the heading above and each later row becomes one
       	// card.
       	for (int i=1; i<questionList.size();i++)
	    {
        	final LinearLayout linear_Lang_Image_Text = new LinearLayout(getActivity());
       	 linear_Lang_Image_Text.setId(1001);
       	 linear_Lang_Image_Text.setOrientation(LinearLayout.VERTICAL);
       	 LI = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
       	 // Fixed 300 by 350 pixel card size, replacing the wrap-content values passed to the
       	 // constructor.
       	 LI.width = 300;
       	 LI.height = 350;
       	 LI.gravity= Gravity.CENTER_HORIZONTAL;
       	 linear_Lang_Image_Text.setLayoutParams(LI);
       	 linear_Lang_Image_Text.setGravity(Gravity.CENTER_HORIZONTAL);

		FirstLInearLayout = new LinearLayout(getActivity());
		FirstLInearLayout.setId(1001);
		FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams LayoutParamsFirstLayout = new  LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		LayoutParamsFirstLayout.gravity = Gravity.CENTER_HORIZONTAL;
		FirstLInearLayout.setLayoutParams(LayoutParamsFirstLayout);
		// The raw HTML subtitle of this row is attached to the image container as its tag.
		FirstLInearLayout.setTag(subTitleList.get(i));

		final LinearLayout myLinearLayout_Text = new LinearLayout(getActivity());
       	 myLinearLayout_Text.setOrientation(LinearLayout.VERTICAL);
       	 LayoutParams LayoutParamsq = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		LayoutParamsq.gravity= Gravity.CENTER;
		myLinearLayout_Text.setLayoutParams(LayoutParamsq);
       	 
       	// These lookups return the same views on every iteration; only the B and C containers
       	// receive cards below.
       	myLInearLayout =  (LinearLayout) view.findViewById(R.id.AlinearLayout1);
       	final LinearLayout myLInearLayout1 =  (LinearLayout) view.findViewById(R.id.BlinearLayout1);
       	final LinearLayout myLInearLayout2 =  (LinearLayout) view.findViewById(R.id.ClinearLayout1);
       	final LinearLayout myLInearLayout3 =  (LinearLayout) view.findViewById(R.id.DlinearLayout1);
       	final LinearLayout myLInearLayout4 =  (LinearLayout) view.findViewById(R.id.ElinearLayout1);
       	LayoutParams newParamsLayout = new  LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
       	 myLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
       	firstValue = new TextView(getActivity());
       	// The subtitle is parsed as HTML and kept spannable, so markup stored in the database is
       	// rendered instead of shown as text.
       	firstValue.setText(Html.fromHtml((subTitleList.get(i))), BufferType.SPANNABLE);
       	firstValue.setId(234235);
       	newParamsLayout.gravity = Gravity.CENTER_HORIZONTAL;
       	firstValue.setLayoutParams(newParamsLayout);
		int textFontSize = getResources().getDimensionPixelSize(R.dimen.korean_font_size);
		firstValue.setTextSize(textFontSize);
		firstValue.setPadding(5, 0, 15, 0);
		firstValue.setTypeface(ZawGyiFont);
		firstValue.setTag(1);

       	 secondValue = new TextView(getActivity());
       	 secondValue.setText(questionList.get(i));
       	secondValue.setId(234235);
       	LayoutParams LayoutParamsTextView = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
       	LayoutParamsTextView.gravity= Gravity.CENTER;
       	secondValue.setLayoutParams(LayoutParamsTextView);
       	secondValue.setGravity(Gravity.CENTER_HORIZONTAL);
       	secondValue.setTag(1);
		if(TextUtils.equals(prefs2.getString("LANG_MYAN_ENG", ""), "")|| TextUtils.equals(prefs2.getString("LANG_MYAN_ENG", ""), "0")) {
			secondValue.setTypeface(ZawGyiFont);
			int textfontsize  = getResources().getDimensionPixelSize(R.dimen.burmese_font_size);
			secondValue.setTextSize(textfontsize);
		}
		else{
			int textfontsize  = getResources().getDimensionPixelSize(R.dimen.english_font_size);
			secondValue.setTextSize(textfontsize);
		}
       	// The image column is lower-cased and resolved as a drawable name in this package; an
       	// unknown name yields 0, and the ImageView then shows nothing.
       	int resID = getActivity().getApplicationContext().getResources().getIdentifier(imagesList1.get(i).toLowerCase(), "drawable", getActivity().getApplicationContext().getPackageName());
        myImage = new ImageView(getActivity().getApplicationContext());
       	LayoutParams LayoutParamsMyImage = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
       	LayoutParamsMyImage.gravity= Gravity.CENTER_HORIZONTAL;
       	LayoutParamsMyImage.topMargin= 20;
		LayoutParamsMyImage.bottomMargin= 25;
       	myImage.setLayoutParams(LayoutParamsMyImage);
       	myImage.setImageResource(resID);
		FirstLInearLayout.addView(myImage);

		myLinearLayout_Text.addView(firstValue);
       	myLinearLayout_Text.addView(secondValue);

		linear_Lang_Image_Text.addView(FirstLInearLayout);
		linear_Lang_Image_Text.addView(myLinearLayout_Text);

		// counter always equals i here, so rows 1 to 8 go to BlinearLayout1 and rows 9 onward to
		// ClinearLayout1. For example, with 12 rows, rows 1 to 8 fill B and rows 9 to 11 fill C.
		if(counter<=8){
			myLInearLayout1.addView(linear_Lang_Image_Text);
		}
		else if(counter>8){
			myLInearLayout2.addView(linear_Lang_Image_Text);
		}
       	 counter++;       	 	  	 		   		   
       }
       
       return view;          
    }

	private void setColor(TextView TextViewFull,String MainText,String wantToChange,int Color)
   	{       
       	TextViewFull.setText(Html.fromHtml(stringValue), BufferType.SPANNABLE); 
   		Spannable s = (Spannable)TextViewFull.getText();
   		s.setSpan(new ForegroundColorSpan(Color), 0,16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 		
   	}
}
