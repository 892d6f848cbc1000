/*
 * Builds one lesson page for a unit, question type and block by reading matching rows from the
 * bundled database and turning each row into views created in code. onCreateView makes sure the
 * database exists, runs a join query and copies the needed columns into parallel lists. The answer
 * and tag columns it copies depend on the language preference. Row 0 becomes a header block. Each
 * later row becomes a question row plus an answer row, whose content depends on the row's
 * condition text ("pic", "pic_center", "txt_left" or any other label). Everything is appended to
 * linearLayout1 of the inflated automatic_control layout.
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

import java.io.IOException;
import java.util.ArrayList;

public class ActionFragment extends Fragment {
	/**
	 * These view fields are reassigned on each loop pass, so after onCreateView they refer only to
	 * the last row's views.
	 */
	private TextView firstValue,secondValue,secondValue2;
	private LinearLayout FirstLInearLayout,myLInearLayout,AnswerLInearLayout,AudioLInearLayout,
	ImageLInearLayout,QuestionTagLInearLayout;
	private ImageView myImage,PlayImage,StopImage,conImage;
	private TextView MainTitle,QuestionTitle_1,QuestionTitle_2,QuestionTitle_3,AnswerTextView_1,QuestionTag,LanguageDes;
	private TextViewEx firstValueEx;
	private Button valueB;
  
	String BeginStr = "<![CDATA[";
	
	static int unit_section_resID;
	/**
	 * Static, so it is shared by every instance; it is reassigned each time a view is created.
	 */
	static SharedPreferences prefs2;
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		ArrayList<String> Question_array = new ArrayList<String>();
		ArrayList<String> Answer_array = new ArrayList<String>();
		ArrayList<String> Condition_array = new ArrayList<String>();
		ArrayList<String> AnswerTag_array = new ArrayList<String>();
		ArrayList<String> ImageName_array = new ArrayList<String>(); 
		ArrayList<String> Extra1_array = new ArrayList<String>();
		
		// The preference store is named after MenuMainActivity's simple name; LANG_MYAN_ENG is
		// read from it below.
		prefs2 = getActivity().getSharedPreferences(  
				  MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE ); 
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		
		
		// The fragment's arguments must carry chap_no, ques_type_no and block_type_no; each is
		// bound as a query parameter.
		String SelectedQNo = getArguments().getString("chap_no"); 
		
		String StrQuesType = getArguments().getString("ques_type_no");
		String ChTitle = getArguments().getString("block_type_no");
		// Join condition linking each main row to its category-type row.
		String strOption = "tbl_Main.QuesType = tbl_CategoryType.SerialNo";
        
		try {
			// The database must be created or copied before it is opened; an IOException is turned
			// into an Error, which is not caught here.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
				SQLiteDatabase myDb = myDbHelper.OpenMyReadableDatabase();
				// The values are bound as parameters, not concatenated into the SQL.
				// String.valueOf turns a missing argument into the text "null", which then matches
				// no rows.
				Cursor myCursor = myDb.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On "+strOption+" Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?",
						new String[] { String.valueOf(SelectedQNo), String.valueOf(StrQuesType), String.valueOf(ChTitle) }); 
				try {
				// Columns are read by position over SELECT * of both tables: 5 is the condition, 6
				// the question, 7 and 8 the answers, 9 the image name, 11 an extra value, and 14
				// and 15 the tags.
				while (myCursor.moveToNext()) {
					Condition_array.add(myCursor.getString(5));
					Question_array.add(myCursor.getString(6));
					
					String abc = prefs2.getString("LANG_MYAN_ENG", ""); //Language Myanmar/English
					// An empty or "0" preference selects columns 8 and 15, which are shown below
					// in the Myanmar font. Any other value selects columns 7 and 14.
					if(TextUtils.equals(abc, "")||TextUtils.equals(abc, "0")){
						Answer_array.add(myCursor.getString(8));
						AnswerTag_array.add(myCursor.getString(15));
					}
					else{
						Answer_array.add(myCursor.getString(7));
						AnswerTag_array.add(myCursor.getString(14));
					}
					ImageName_array.add(myCursor.getString(9));
					Extra1_array.add(myCursor.getString(11));
				}
				} finally {
					// Runs even if reading a row throws, so the cursor and database are always
					// closed.
					myCursor.close();
					myDb.close();
				}
			 
		} catch (SQLException sqle) {
			throw sqle;
		}
		
	    // Inflated with no parent, so any layout params on the XML root are not applied.
	    final View view = inflater.inflate(R.layout.automatic_control, null);
	    
	    Typeface font = MyAudio.ZawGyiFont;
	
	    LinearLayout.LayoutParams lparamTXT = new
	    		LinearLayout.LayoutParams(
		   		LinearLayout.LayoutParams.MATCH_PARENT,
		   		LinearLayout.LayoutParams.WRAP_CONTENT);
	    myLInearLayout = (LinearLayout)view.findViewById(R.id.linearLayout1);
	    
	    lparamTXT.leftMargin = 20;
	    AudioLInearLayout = new LinearLayout(getActivity());
	    AudioLInearLayout.setId(61);
	    AudioLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
	    LinearLayout.LayoutParams lparamSound2 = new
	    		LinearLayout.LayoutParams(
		   		LinearLayout.LayoutParams.WRAP_CONTENT,
		   		LinearLayout.LayoutParams.WRAP_CONTENT); 
	    AudioLInearLayout.setLayoutParams(lparamSound2);
	    
	    ImageLInearLayout = new LinearLayout(getActivity());
	    ImageLInearLayout.setId(61);
	    ImageLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
	    LinearLayout.LayoutParams lparamSound3 = new
	    		LinearLayout.LayoutParams(
		   		LinearLayout.LayoutParams.WRAP_CONTENT,
		   		LinearLayout.LayoutParams.WRAP_CONTENT);
	    ImageLInearLayout.setLayoutParams(lparamSound3);
	   
	    
	    QuestionTagLInearLayout = new LinearLayout(getActivity());
	    QuestionTagLInearLayout.setId(61);
	    QuestionTagLInearLayout.setOrientation(LinearLayout.VERTICAL);
	    LinearLayout.LayoutParams lparamTag = new
	    		LinearLayout.LayoutParams(
		   		LinearLayout.LayoutParams.WRAP_CONTENT,
		   		LinearLayout.LayoutParams.WRAP_CONTENT);
	    QuestionTagLInearLayout.setLayoutParams(lparamTag);
    
	    QuestionTag = new TextView(getActivity());
	    // Index 0 requires at least one matching row; an empty result throws
	    // IndexOutOfBoundsException here.
	    QuestionTag.setText(AnswerTag_array.get(0));
		QuestionTag.setId(2345);
		QuestionTag.setLayoutParams(lparamTXT);
		// Font sizes are kept as string resources and parsed, so non-integer text throws
		// NumberFormatException.
		int Korean_fontsize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
		QuestionTag.setTextSize(Korean_fontsize);
		QuestionTag.setPadding(15, 10, 0, 10);
		QuestionTag.setTextColor(getResources().getColorStateList(R.color.title_color));
		
		MainTitle = new TextView(getActivity());
		MainTitle.setText(Question_array.get(0));
		MainTitle.setId(2345);
		MainTitle.setLayoutParams(lparamTXT);
		int Korean_fontsize_main = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
		MainTitle.setTextSize(Korean_fontsize_main);
		MainTitle.setPadding(25, 10, 5, 20);
		MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
		
		TextView AnswerTextView_1_0 = new TextView(getActivity());
		AnswerTextView_1_0.setText(Answer_array.get(0));
		AnswerTextView_1_0.setLayoutParams(lparamTXT);
		AnswerTextView_1_0.setPadding(25, 10, 5, 20);
		AnswerTextView_1_0.setTextColor(getResources().getColorStateList(R.color.title_color));
		
		
		String abc = prefs2.getString("LANG_MYAN_ENG", ""); //Language Myanmar/English
		// In the Myanmar setting, the tag and first answer use the ZawGyi typeface and the Myanmar
		// size; otherwise they use the English size. MainTitle keeps the Korean size in both
		// cases.
		if(TextUtils.equals(abc, "")||TextUtils.equals(abc, "0")){
			AnswerTextView_1_0.setTypeface(font);
			float MyanmarFontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
			AnswerTextView_1_0.setTextSize(MyanmarFontSize);
			
			AnswerTextView_1_0.setTypeface(font);
			QuestionTag.setTypeface(font);
			QuestionTag.setTextSize(MyanmarFontSize);
		}
		else{
			int English_fontsize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
			QuestionTag.setTextSize(English_fontsize);
			AnswerTextView_1_0.setTextSize(English_fontsize);
		}
		
		QuestionTagLInearLayout.addView(QuestionTag);
		QuestionTagLInearLayout.addView(MainTitle);
		QuestionTagLInearLayout.addView(AnswerTextView_1_0);
		LinearLayout.LayoutParams lparamTXT_1 = new
	    		LinearLayout.LayoutParams(
		   		LinearLayout.LayoutParams.WRAP_CONTENT,
		   		LinearLayout.LayoutParams.WRAP_CONTENT);
		// The bottom margin of 30 separates the header block from the first question row.
		lparamTXT_1.setMargins(0, 0, 0, 30);
		QuestionTagLInearLayout.setLayoutParams(lparamTXT_1);
		
		myLInearLayout.addView(QuestionTagLInearLayout);
		
		// Question row id is 1000 + row number, its answer row id is 5 higher
		int k=1;
		// Holds the previous label row's condition text, so that repeated consecutive labels can
		// be shown in a lighter color.
		String abc2="";
		// Starts at 1 because row 0 became the header; k stays equal to i. For i = 2, the question
		// row gets id 1002 and the answer row 1007.
		for(int i=1;i<Answer_array.size();i++){
			int j = k + 1000;
			FirstLInearLayout = new LinearLayout(getActivity());
		    FirstLInearLayout.setId(j);
		    FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		    LinearLayout.LayoutParams lparamSound = new
		    		LinearLayout.LayoutParams(
			   		LinearLayout.LayoutParams.WRAP_CONTENT,
			   		LinearLayout.LayoutParams.WRAP_CONTENT);
		    FirstLInearLayout.setLayoutParams(lparamSound);
		    FirstLInearLayout.setTag(j);
		    
		    // The same container is found again on every pass; rows are appended to it in order.
		    myLInearLayout = (LinearLayout)view.findViewById(R.id.linearLayout1);
		    LinearLayout.LayoutParams lparam = new
		    		LinearLayout.LayoutParams(
			   		LinearLayout.LayoutParams.MATCH_PARENT,
			   		LinearLayout.LayoutParams.WRAP_CONTENT);
				
		    myLInearLayout.setOrientation(LinearLayout.VERTICAL);
		    
		    firstValue = new TextView(getActivity());
		    firstValue.setText(Question_array.get(i));
		    firstValue.setId(234235);
		    LinearLayout.LayoutParams firstV = new
		    		LinearLayout.LayoutParams(
			   		LinearLayout.LayoutParams.MATCH_PARENT,
			   		LinearLayout.LayoutParams.WRAP_CONTENT);
		    firstV.leftMargin = 30;
		    firstValue.setLayoutParams(firstV);
		    int Korean_fontsize_a = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
		    firstValue.setTextSize(Korean_fontsize_a);
		    
		    
		    firstValue.setPadding(0, 0, 5, 30);
		    firstValue.setTag(k);
		    
		    ImageView IV=null;
		    // For "pic" and "pic_center", the image column is looked up as a drawable name in the
		    // app package, and the image gets margins of 5 above, 25 on the left and 40 below.
		    if(TextUtils.equals(Condition_array.get(i), "pic")){
		    	String pic = ImageName_array.get(i);
		    	int id = getActivity().getApplicationContext().getResources().getIdentifier(pic, "drawable", getActivity().getApplicationContext().getPackageName());
		    	IV = new ImageView(getActivity().getApplicationContext());
		    	LinearLayout.LayoutParams layoutParams = new
	 		    		LinearLayout.LayoutParams(
	 			   		LinearLayout.LayoutParams.WRAP_CONTENT,
	 			   		LinearLayout.LayoutParams.WRAP_CONTENT);
		    	layoutParams.topMargin = 5;
		    	layoutParams.leftMargin = 25;
		    	layoutParams.bottomMargin = 40;
		    	IV.setLayoutParams(layoutParams);
		    	IV.setImageResource(id);
		    }
		    else if(TextUtils.equals(Condition_array.get(i), "pic_center")){
		    	String pic = ImageName_array.get(i);
		    	int id = getActivity().getApplicationContext().getResources().getIdentifier(pic, "drawable", getActivity().getApplicationContext().getPackageName());
		    	IV = new ImageView(getActivity().getApplicationContext());
		    	LinearLayout.LayoutParams layoutParams = new
	 		    		LinearLayout.LayoutParams(
	 			   		LinearLayout.LayoutParams.WRAP_CONTENT,
	 			   		LinearLayout.LayoutParams.WRAP_CONTENT);
		    	layoutParams.topMargin = 5;
		    	layoutParams.leftMargin = 25;
		    	layoutParams.bottomMargin = 40;
		    	IV.setLayoutParams(layoutParams);
		    	IV.setImageResource(id);
		    }
		    else{
			    // For any other condition, the condition text itself becomes a label beside the
			    // question.
			    secondValue = new TextView(getActivity());
			    secondValue.setText(Condition_array.get(i));
			    secondValue.setId(234325);
			    
			    secondValue.setTextColor(getResources().getColorStateList(R.color.title_color));
			    // A label that repeats the previous row's label is drawn in the lighter color
			    // #fbf0d9.
			    if(TextUtils.equals(Condition_array.get(i), abc2)){
			    	secondValue.setTextColor(Color.parseColor("#fbf0d9"));
			    }
			    abc2=Condition_array.get(i);
			    lparam.leftMargin = 30;
			    secondValue.setLayoutParams(lparam);
			    int Korean_fontsize_j = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
			    secondValue.setTextSize(Korean_fontsize_j);
			    secondValue.setPadding(30, 0, 5, 30);
		    }
		    
		    // The answer row id is 5 above the question row id.
		    j=j+5;
		    AnswerLInearLayout = new LinearLayout(getActivity());
		    AnswerLInearLayout.setId(j);
		    AnswerLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		    LinearLayout.LayoutParams lparamSound1 = new
		    		LinearLayout.LayoutParams(
			   		LinearLayout.LayoutParams.WRAP_CONTENT,
			   		LinearLayout.LayoutParams.WRAP_CONTENT);
		    AnswerLInearLayout.setLayoutParams(lparamSound1);
		    AnswerLInearLayout.setTag(j);
		    
		    AnswerTextView_1 = new TextView(getActivity());
		    // Answer text is parsed as HTML, so markup stored in the database renders as styled
		    // spans.
		    AnswerTextView_1.setText(Html.fromHtml(Answer_array.get(i)),TextView.BufferType.SPANNABLE);
		   
		    AnswerTextView_1.setId(234235);
		    // Shares the question text's params, including the 30 left margin.
		    AnswerTextView_1.setLayoutParams(firstV);
		    AnswerTextView_1.setPadding(0, 0, 5, 30);
		    
			if(TextUtils.equals(abc, "")||TextUtils.equals(abc, "0")){
				int MyanmarFontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
				AnswerTextView_1.setTextSize(MyanmarFontSize);
				AnswerTextView_1.setTypeface(font);
			}
			else{
				int English_fontsize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
				AnswerTextView_1.setTextSize(English_fontsize);
			}
			
		    // The "txt_left" case shows only the answer text, aligned left, and adds no labels.
		    // The "pic_center" case stacks the answer text above the image. Other non-picture
		    // conditions add a label to both rows.
		    if(!TextUtils.equals(Condition_array.get(i), "pic")){
		    	
		    	if(TextUtils.equals(Condition_array.get(i), "txt_left")){
		    		AnswerLInearLayout.setGravity(Gravity.LEFT);
		    	}
		    	else if(TextUtils.equals(Condition_array.get(i), "pic_center")){
		    		AnswerLInearLayout.setOrientation(LinearLayout.VERTICAL);
		    	}
		    	else{
			    	secondValue2 = new TextView(getActivity());
				    secondValue2.setText(Condition_array.get(i));
				    secondValue2.setId(234325);
				    secondValue2.setTextColor(getResources().getColorStateList(R.color.title_color));
				    // By this point abc2 already equals this row's condition, set when the
				    // question label was made, so this second label always takes the lighter
				    // color.
				    if(TextUtils.equals(Condition_array.get(i), abc2)){
				    	secondValue2.setTextColor(Color.parseColor("#fbf0d9"));
				    }
				    abc2=Condition_array.get(i);
				    
				    lparam.leftMargin = 30;
				    secondValue2.setLayoutParams(lparam);
				    int Korean_fontsize_b = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
				    secondValue2.setTextSize(Korean_fontsize_b);
				    secondValue2.setPadding(30, 0, 5, 30);
				    AnswerLInearLayout.addView(secondValue2);
				    
		    		// The label is added before the question text, so it appears to its left.
		    		FirstLInearLayout.addView(secondValue);
		    	}
		    }
	   		FirstLInearLayout.addView(firstValue);
	   		
	   		
		    // A "pic" row's answer row holds only the image, shifted 25 to the right; the answer
		    // text is not added.
		    if(TextUtils.equals(Condition_array.get(i), "pic")){
			    lparamSound1.setMargins(25, 0, 0, 0);
			    AnswerLInearLayout.setLayoutParams(lparamSound1);
			    
		    	AnswerLInearLayout.setGravity(Gravity.NO_GRAVITY); 
		    	AnswerLInearLayout.addView(IV);
		    }
		    else if (TextUtils.equals(Condition_array.get(i), "pic_center")) {
			    AnswerLInearLayout.setLayoutParams(lparamSound1);
			    
		    	AnswerLInearLayout.setGravity(Gravity.NO_GRAVITY); 
		    	AnswerLInearLayout.addView(AnswerTextView_1);
		    	AnswerLInearLayout.addView(IV);
			}
		    else{
		    	AnswerLInearLayout.addView(AnswerTextView_1);
		    }
		    
		    // Each pass appends its question row, then its answer row.
		    myLInearLayout.addView(FirstLInearLayout);
		    myLInearLayout.addView(AnswerLInearLayout);
		    k++;
	    }
		return view;
	}
	
}
