/*
 * Builds a listening-practice screen from the bundled SQLite database for one unit, question type
 * and block, all taken from the fragment arguments. onCreateView first reads the page title and
 * the translated question line, then the distinct non-empty sub-units, and then the rows of each
 * sub-unit. In each sub-unit the first row is a sample, shown with a picture and italic text, and
 * each later row becomes a tappable option image. Samples and options go into fixed containers of
 * the inflated layout, picked by the sub-unit's position and the option's position. Tapping an
 * option paints a right or wrong background on its sub-unit's result box, based on the answer code
 * stored in the option's tag.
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

import java.io.IOException;
import java.util.ArrayList;

public class SelectTwoFragment extends Fragment {

	 private TextView LanguageDes;
	 private Button valueB;
	 private TextView MainTitle;
	 private TextView QuestionTag;
	 private TextView AnswerTextView_1;
	 private TextView QuestionTitle_1;
	 private TextView QuestionTitle_2;
	 private TextView QuestionTitle_3;

	 private TextView firstValue;
	 private TextView secondValue;
	 
	 private ImageView myImage;
	 private ImageView LanguageImage;
	 
	 static String stringValue = "";
	 
	 private LinearLayout myLInearLayout;
	 private LinearLayout QuestionTagLInearLayout;
	 private LinearLayout LanguageHelpLInearLayout; 
	 
	 private  TextViewEx firstValueEx;
	 
	 static int unit_section_resID;
	 
	 /**
	  * Static, and reassigned at the start of every onCreateView, so it must be set before any of
	  * the language checks below read from it.
	  */
	 static SharedPreferences prefs2;
	 
	 String BeginStr = "<![CDATA[";
	 
	 /**
	  * Kept as a field so that the per-sub-unit queries later in onCreateView reuse the connection
	  * opened in the first try block.
	  */
	 SQLiteDatabase db;
	
	/**
	 * Needs arguments holding the keys chap_no, ques_type_no and block_type_no, and a layout with
	 * every container id looked up below. It returns the inflated view with all sample and option
	 * views already attached.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        
		ArrayList<String> ArrChapterNo = new ArrayList<String>();
		ArrayList<String> ArrChapterTitle = new ArrayList<String>();
		ArrayList<String> ArrAnsCode = new ArrayList<String>();
		ArrayList<String> ArrSubUnit = new ArrayList<String>();
		ArrayList<String> Instruction = new ArrayList<String>();
		ArrayList<String> Unit = new ArrayList<String>();
		// The preferences file is named after MenuMainActivity's simple name, so this reads the
		// same LANG_MYAN_ENG setting that is stored under that name.
		prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
		
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		
		// Get Value from Bundle which is getting during fragment calling
		Bundle b = getArguments();
		// The three argument strings are passed straight in as bind parameters for every query, so
		// they must match the stored column values as text.
		final String Unit_No = b.getString("chap_no");
		final String Ques_Type = b.getString("ques_type_no");
		final String Block_No = b.getString("block_type_no");
 
        try 
        {
        	// The database must be created or copied before it can be opened below. Wrapping the
        	// IOException in an Error means ordinary Exception handlers up the stack will not
        	// catch it.
        	myDbHelper.createDataBase();
        } catch (IOException ioe) 
        {
        	throw new Error("Unable to create database");
        }
 
        try 
        {
        	db = myDbHelper.OpenMyReadableDatabase();
        	// SELECT * over the join returns the tbl_Main columns first and then the
        	// tbl_CategoryType columns. Because of that, indexes 6, 7, 8, 11 and 13 below are
        	// positional and shift if either table's columns change.
        	String query = "SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?";
            Cursor cursor=db.rawQuery(query, new String[] { Unit_No, Ques_Type, Block_No });
            while(cursor.moveToNext())
            {	
            	ArrChapterTitle.add(cursor.getString(6));
            	// The preference is read again for each row. An unset value ("") or "0" selects
            	// column 8, and any other value, such as "1", selects column 7.
            	String M_E_State = prefs2.getString("LANG_MYAN_ENG", ""); // Getting M/E State
            	// Check M_E_State
            	if(TextUtils.equals(M_E_State,"") || TextUtils.equals(M_E_State,"0")) ArrChapterNo.add(cursor.getString(8));
            	else ArrChapterNo.add(cursor.getString(7));
            	
            	Instruction.add(cursor.getString(11));
            	ArrAnsCode.add(cursor.getString(13));
            }
            cursor.close();
            
            // Same filter, plus Sub_Unit != '' and grouped by Sub_Unit. This yields one row per
            // distinct non-empty sub-unit, and rows with an empty Sub_Unit never get a panel of
            // their own.
            query = "SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ? And tbl_Main.Sub_Unit != '' Group by Sub_Unit";
            cursor=db.rawQuery(query, new String[] { Unit_No, Ques_Type, Block_No });
            while(cursor.moveToNext())
            {
            	// Column 2 holds the sub-unit value. It is used both as the key for the
            	// per-sub-unit query and as the number badge text.
            	ArrSubUnit.add(cursor.getString(2));
            }
            cursor.close();
        }
        catch(SQLException sqle)
        {
        	// SQLException is unchecked, so rethrowing it behaves as if it had not been caught at
        	// all.
        	throw sqle;
        }
        
        // Myanmar font
        Typeface newFont = null;
        try {
                  // If reading the shared font throws, newFont stays null and is still passed to
                  // setTypeface below.
                  newFont =  MyAudio.ZawGyiFont;
        } catch (Exception e) {
                  e.printStackTrace();
        }
		
		
		// The layout is inflated with no parent. The ids MainlinearLayout1, A–F linearLayout1,
		// MainLayout_1–3, Number_One/Two/Three and Pic_1–3 must all exist in it.
		View v = inflater.inflate(R.layout.reading_fragment_3, null);
		
		LinearLayout.LayoutParams lparams;
		
		// Getting Main Layout
        lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT); 
        LinearLayout linearLayout = (LinearLayout)v.findViewById(R.id.MainlinearLayout1);
 		// This lparams object is shared by MainTitle and QuestionTitle, so both get the 20 px left
 		// margin. Later code assigns new objects to lparams instead of changing this one.
 		lparams.leftMargin = 20;
 		
        // Main Title
        MainTitle = new TextView(getActivity());
        // get(0) needs the first query to return at least one row, or it throws
        // IndexOutOfBoundsException. The title is column 6 of the first row.
        MainTitle.setText(ArrChapterTitle.get(0));
        MainTitle.setId(2345);
        MainTitle.setLayoutParams(lparams);
        // Font sizes are stored as string resources and parsed here, so any value that is not an
        // integer throws NumberFormatException.
        int KoreanFontSize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
        MainTitle.setTextSize(KoreanFontSize);
        MainTitle.setPadding(25, 10, 5, 20);
        MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
            
      	// Question Title
      	TextView QuestionTitle = new TextView(getActivity());
      	QuestionTitle.setText(ArrChapterNo.get(0));
      	QuestionTitle.setLayoutParams(lparams);
      	QuestionTitle.setPadding(25, 10, 5, 20);
        QuestionTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
        // Same language rule as the query loop: "" or "0" gives the shared font at the Myanmar
        // size, and anything else gives the English size with the default typeface.
        String M_E_State = prefs2.getString("LANG_MYAN_ENG", ""); // Getting M/E State
        // Check M_E_State
        if(TextUtils.equals(M_E_State,"") || TextUtils.equals(M_E_State,"0"))
        {
        	QuestionTitle.setTypeface(newFont);
    		int MyanmarFontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
    		QuestionTitle.setTextSize(MyanmarFontSize);
        }
        else
        {
        	int EnglishFontSize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
        	QuestionTitle.setTextSize(EnglishFontSize);
        }
       
      	// Add views to Layout
        linearLayout.addView(MainTitle);
        linearLayout.addView(QuestionTitle);
      	
      	// Add Linear Layout for three numbers
      	LinearLayout numberlayout = new LinearLayout(getActivity());
      	numberlayout.setId(61);
      	numberlayout.setOrientation(0);
      	lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
      	numberlayout.setLayoutParams(lparams);
      	
      	// One pass per sub-unit, in the order the grouped query returned them. Only i = 0, 1 and 2
      	// have containers, so a fourth sub-unit is still queried but nothing of it is added.
      	for(int i=0;i<ArrSubUnit.size();i++)
      	{
      		ArrayList<String> ListenBlock = new ArrayList<String>();
      		ArrayList<String> LBQuestion = new ArrayList<String>();
      		ArrayList<String> Picture = new ArrayList<String>();
      		ArrayList<String> ArrAnswerCode = new ArrayList<String>();
      		
      		// Getting listening block for each unit
            Cursor cursor=db.rawQuery("SELECT * FROM tbl_Main Where Unit_No = ? And BlockCode = ? And Sub_Unit = ?", new String[] { Unit_No, Block_No, ArrSubUnit.get(i) });
            while(cursor.moveToNext())
            {
            	ListenBlock.add(cursor.getString(6));
            	ArrAnswerCode.add(cursor.getString(5));
            	M_E_State = prefs2.getString("LANG_MYAN_ENG", ""); // Getting M/E State
	        	// Check M_E_State
	        	if(TextUtils.equals(M_E_State,"") || TextUtils.equals(M_E_State,"0"))
	        	{
	        		LBQuestion.add(cursor.getString(8));
	        	}
	        	else
	        	{
	        		LBQuestion.add(cursor.getString(7));
	        	}
	        	
	        	Picture.add(cursor.getString(9));
            }
            cursor.close();
            
            // Starts at 1 because row 0 is the sample, whose text and picture are read through
            // get(0). For example, four rows give options j = 1, 2 and 3.
            for(int j=1;j<ListenBlock.size();j++)
      		{	
		            // Answer Option 
		            
		            LinearLayout ImageLayout = new LinearLayout(getActivity());
		            ImageLayout.setOrientation(LinearLayout.VERTICAL);
		        	LinearLayout.LayoutParams llps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		            llps.width = 250;
		            llps.setMargins(10, 30, 10, 30);
		            llps.gravity = Gravity.CENTER;
		            ImageLayout.setLayoutParams(llps);
		            ImageLayout.setGravity(1);
		            
		            LinearLayout TextImageLayout = new LinearLayout(getActivity());
		            TextImageLayout.setOrientation(LinearLayout.VERTICAL);
		            llps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		            llps.gravity = 1;
		            TextImageLayout.setLayoutParams(llps);
		            TextImageLayout.setGravity(1);
            	
		            LinearLayout LinearLayoutImage = new LinearLayout(getActivity());
		            LinearLayoutImage.setOrientation(LinearLayout.VERTICAL);
		            llps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		            llps.gravity = Gravity.CENTER;
		            LinearLayoutImage.setLayoutParams(llps);
		            LinearLayoutImage.setTag(ArrChapterTitle.get(i));
            	
		            LinearLayout LinearLayout1 = new LinearLayout(getActivity());
		            LinearLayout1.setOrientation(LinearLayout.VERTICAL);
		            llps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		            llps.gravity = Gravity.CENTER;
		            LinearLayout1.setLayoutParams(llps);
		            
		            // Answer Option 
		            
            	
		            myLInearLayout = (LinearLayout) v.findViewById(R.id.AlinearLayout1);
		            LinearLayout AlinearLayout1 = (LinearLayout) v.findViewById(R.id.AlinearLayout1);
		            LinearLayout BlinearLayout1 = (LinearLayout) v.findViewById(R.id.BlinearLayout1);
		         	LinearLayout ClinearLayout1 = (LinearLayout) v.findViewById(R.id.ClinearLayout1);
		         	LinearLayout DlinearLayout1 = (LinearLayout) v.findViewById(R.id.DlinearLayout1);
		            LinearLayout ElinearLayout1 = (LinearLayout) v.findViewById(R.id.ElinearLayout1);
		            LinearLayout FlinearLayout1 = (LinearLayout) v.findViewById(R.id.FlinearLayout1);
		            
		            myLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		         	
		            // Korean option text
		            firstValue = new TextView(getActivity());
	                // Html.fromHtml turns markup stored in the Korean text into spans. The
	                // SPANNABLE buffer type keeps the text open to later span changes.
	                firstValue.setText(Html.fromHtml(ListenBlock.get(j)),TextView.BufferType.SPANNABLE);
	                lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	                lparams.gravity = Gravity.CENTER;
	                firstValue.setLayoutParams(lparams);
	                KoreanFontSize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
	            	firstValue.setTextSize(KoreanFontSize);
	            	firstValue.setGravity(1);
	            	
		         	// Translated option text
	            	secondValue = new TextView(getActivity());
	            	
	            	secondValue.setText(LBQuestion.get(j));
	            	secondValue.setId(234235);
	            	lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	            	lparams.gravity = Gravity.CENTER;
	            	secondValue.setLayoutParams(lparams);
	            	secondValue.setGravity(1);
            	
               
		         	// The language rule is checked once more for each option, with the same "" or
		         	// "0" test used for the title.
		         	M_E_State = prefs2.getString("LANG_MYAN_ENG", ""); // Getting M/E State
		         	// Check M_E_State
		         	if(TextUtils.equals(M_E_State,"") || TextUtils.equals(M_E_State,"0")) 
		         	{
		         		int MyanmarFontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
		         		secondValue.setTextSize(MyanmarFontSize);
		         		secondValue.setTypeface(newFont);
		         	}
		         	else
		         	{
		         		int EnglishFontSize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
		         		secondValue.setTextSize(EnglishFontSize);
		         	}
		         	
		         	TextView SampleQuestion = new TextView(getActivity());
		         	// The sample text and image are built on every pass, but they are attached
		         	// only when j is 1. The copies made on later passes are left unused.
		         	SampleQuestion.setText(Html.fromHtml(ListenBlock.get(0)),TextView.BufferType.SPANNABLE);
		         	SampleQuestion.setId(234235);
		         	lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		         	SampleQuestion.setTextSize(Integer.parseInt(getResources().getString(R.string.KoreanFontSize)));
		         	SampleQuestion.setTypeface(null, Typeface.ITALIC);
		         	lparams.leftMargin = 25;
		         	lparams.rightMargin = 25;
		         	SampleQuestion.setLineSpacing(1,1.5f);
                    SampleQuestion.setLayoutParams(lparams);
                    
                    // Getting Image Resource for each Question
                    Context context = getActivity().getApplicationContext();
            		// Turns the picture name stored in the sample row into a drawable id within
            		// this app's package.
            		int sampleResId = context.getResources().getIdentifier(Picture.get(0), "drawable", context.getPackageName());
                    
                    // Sample Image
                    ImageView SampleImage = new ImageView(getActivity().getApplicationContext());
                    lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            		lparams.topMargin = 10;
            		lparams.bottomMargin = 15;
            		lparams.gravity = Gravity.CENTER;
            		SampleImage.setLayoutParams(lparams);
            		SampleImage.setImageResource(sampleResId);
            		
            		// The option image name is built from the option index. For example, j = 2
            		// looks up "red_btn_pressed_2", so a drawable must exist for each option
            		// number in use.
            		int optionResId = context.getResources().getIdentifier("red_btn_pressed_"+String.valueOf(j), "drawable", context.getPackageName());
            		
                    // Option Image
            		myImage = new ImageView(getActivity().getApplicationContext());
            		lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            		lparams.topMargin = 10;
            		lparams.gravity = Gravity.CENTER;
            		myImage.setLayoutParams(lparams);
            		myImage.setImageResource(optionResId);
            		// The id 31 + i links the option to its sub-unit, so i = 0 gives 31. The tag
            		// holds that row's answer code, and the click handler reads both.
            		myImage.setId(31+i);
            		myImage.setTag(ArrAnswerCode.get(j));
            		
            		// Click Event
            		myImage.setOnClickListener(new View.OnClickListener() {
    					@Override
    					public void onClick(View v) {
    						v.getId();
    						// Here v is the tapped image. Its id picks result box Pic_F_1, Pic_F_2
    						// or Pic_F_3, looked up in the activity. Tag "R" sets the right
    						// drawable and any other tag sets wrong, so a tap on an option with id
    						// 32 and tag "R" paints Pic_F_2 right. Later taps replace the earlier
    						// background.
    						if(v.getId() == 31)
    						{
    							if(TextUtils.equals(v.getTag().toString(), "R")) ((LinearLayout) getActivity().findViewById(R.id.Pic_F_1)).setBackgroundResource(R.drawable.right);
    							else ((LinearLayout) getActivity().findViewById(R.id.Pic_F_1)).setBackgroundResource(R.drawable.wrong);
    						}
    						else if(v.getId() == 32)
    						{
    							if(TextUtils.equals(v.getTag().toString(), "R")) ((LinearLayout) getActivity().findViewById(R.id.Pic_F_2)).setBackgroundResource(R.drawable.right);
    							else ((LinearLayout) getActivity().findViewById(R.id.Pic_F_2)).setBackgroundResource(R.drawable.wrong);
    						}
    						else if(v.getId() == 33)
    						{
    							if(TextUtils.equals(v.getTag().toString(), "R")) ((LinearLayout) getActivity().findViewById(R.id.Pic_F_3)).setBackgroundResource(R.drawable.right);
    							else ((LinearLayout) getActivity().findViewById(R.id.Pic_F_3)).setBackgroundResource(R.drawable.wrong);
    						}
    					}
    				});
            		
            		// Background layout of this sub unit
            		LinearLayout MainLayout = (LinearLayout) v.findViewById(R.id.MainLayout_1);
            		// MainLayout_1 is the default, and sub-units 1 and 2 switch to MainLayout_2
            		// and MainLayout_3.
            		if(i==1) MainLayout = (LinearLayout) v.findViewById(R.id.MainLayout_2);
            		if(i==2) MainLayout = (LinearLayout) v.findViewById(R.id.MainLayout_3);
            		
            		// Sub unit number
            		TextView Number = new TextView(getActivity());
            		Number.setText(ArrSubUnit.get(i));
                	Number.setId(234235);
                	lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                	lparams.gravity = Gravity.CENTER;
                	Number.setLayoutParams(lparams);
                	Number.setGravity(1);
                	// The badge and sample slots are looked up on every pass. Only the slot that
                	// matches i is used, and only when j is 1.
                	LinearLayout Number_One1 = (LinearLayout) v.findViewById(R.id.Number_One);
                	LinearLayout Number_Two1 = (LinearLayout) v.findViewById(R.id.Number_Two);
                	LinearLayout Number_Three1 = (LinearLayout) v.findViewById(R.id.Number_Three);
                	LinearLayout Pic_1 = (LinearLayout) v.findViewById(R.id.Pic_1);
                	LinearLayout Pic_2 = (LinearLayout) v.findViewById(R.id.Pic_2);
                	LinearLayout Pic_3 = (LinearLayout) v.findViewById(R.id.Pic_3);
            		
                	// For sub-unit 0, option 1 also adds the number badge, and the sample goes
                	// into Pic_1. Options 1 and 2 go into the A row and option 3 onward into the B
                	// row, so options 1–4 split 1 and 2 in A, 3 and 4 in B.
                	if(i == 0)
                	{
                		// Add number and sample image for the first option
	                		if(j==1)
	                		{
	                			Number_One1.addView(Number);
	                			Number_One1.setBackgroundResource(R.drawable.circle_in_white);
	                			
				                // On this pass TextImageLayout becomes the sample holder inside
				                // Pic_1. That is why options with j < 3 are wrapped in
				                // LinearLayout1, since a view can have only one parent.
				                TextImageLayout.addView(SampleImage);
				                TextImageLayout.addView(SampleQuestion);
	                			
	                			Pic_1.addView(TextImageLayout);
	                		}
	                		
	                		if(j<3) 
	                		{
	                			LinearLayout1.addView(firstValue);
				                LinearLayout1.addView(secondValue);
				                LinearLayout1.addView(myImage);
				                ImageLayout.addView(LinearLayout1);
				                AlinearLayout1.addView(ImageLayout);
	                		}
	                		else 
	                		{
	                			// From j = 3 on, the TextImageLayout created fresh on this pass is
	                			// empty, so it can hold the option itself.
	                			TextImageLayout.addView(firstValue);
				                TextImageLayout.addView(secondValue);
				                TextImageLayout.addView(myImage);
				                ImageLayout.addView(TextImageLayout);
				                BlinearLayout1.addView(ImageLayout);
	                		}
	                		
		                	// The background is set again on each pass with the same drawable, so
		                	// doing it more than once has no further effect.
		                	MainLayout.setBackgroundResource(R.drawable.listening_background);
                	}
                	else if(i == 1)
                	{
	                		// Sub-unit 1 follows the same pattern: the badge goes in Number_Two,
	                		// the sample in Pic_2, options 1 and 2 in C, and the rest in D.
	                		if(j==1)
	                		{
	                			Number_Two1.addView(Number);
	                			Number_Two1.setBackgroundResource(R.drawable.circle_in_white);
				                
				                TextImageLayout.addView(SampleImage);
				                TextImageLayout.addView(SampleQuestion);
				                Pic_2.addView(TextImageLayout);
	                		}
	                		
	                		if(j<3) 
	                		{
	                			LinearLayout1.addView(firstValue);
				                LinearLayout1.addView(secondValue);
				                LinearLayout1.addView(myImage);
				                ImageLayout.addView(LinearLayout1);
				                ClinearLayout1.addView(ImageLayout);
	                		}
	                		else 
	                		{
	                			TextImageLayout.addView(firstValue);
				                TextImageLayout.addView(secondValue);
				                TextImageLayout.addView(myImage);
				                ImageLayout.addView(TextImageLayout);
				                DlinearLayout1.addView(ImageLayout);
	                		}
			                
			                MainLayout.setBackgroundResource(R.drawable.listening_background);
                	}
                	else if(i == 2)
                	{
	                		// Sub-unit 2 uses Number_Three and Pic_3 for the badge and sample, E
	                		// for options 1 and 2, and F for the rest.
	                		if(j==1)
	                		{
	                			Number_Three1.addView(Number);
	                			Number_Three1.setBackgroundResource(R.drawable.circle_in_white);
		                			
				                TextImageLayout.addView(SampleImage);
				                TextImageLayout.addView(SampleQuestion);
		                			
		                		Pic_3.addView(TextImageLayout);
	                		}
	                		if(j<3) 
	                		{
	                			LinearLayout1.addView(firstValue);
				                LinearLayout1.addView(secondValue);
				                LinearLayout1.addView(myImage);
				                ImageLayout.addView(LinearLayout1);
				                ElinearLayout1.addView(ImageLayout);
	                		}
	                		else 
	                		{
	                			TextImageLayout.addView(firstValue);
				                TextImageLayout.addView(secondValue);
				                TextImageLayout.addView(myImage);
				                ImageLayout.addView(TextImageLayout);
				                FlinearLayout1.addView(ImageLayout);
	                		}
			                
			                MainLayout.setBackgroundResource(R.drawable.listening_background);
                	}
          		}
      		}
            
      	
        return v;

    }
	
	private void setColor(TextView tv, String text, String phrase, int color) 
	{
        tv.setText(Html.fromHtml(stringValue),TextView.BufferType.SPANNABLE);
        ((Spannable)tv.getText()).setSpan(new ForegroundColorSpan(color), 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}	
}
