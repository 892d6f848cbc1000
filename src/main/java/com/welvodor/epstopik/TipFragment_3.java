/*
 * Builds a tip screen for one unit, question type and block, all three taken from the fragment
 * arguments. onCreateView first loads every matching row of tbl_Main joined with tbl_CategoryType
 * into parallel lists and closes the database. It then builds the view tree in code inside the
 * linearLayout1 container of the inflated automatic_control layout. Row 0 becomes a header of
 * three texts, and each later row becomes one block whose shape is chosen by its category text:
 * "pic", "txt_Title", "txt_Title_B" or anything else. The LANG_MYAN_ENG preference decides which
 * columns fill two of the lists and which font and size the translated texts use.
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

public class TipFragment_3 extends Fragment{
		
	/**
	 * Reassigned on each pass of the row loop in onCreateView, so once it returns these hold only
	 * the views built for the last row.
	 */
	private LinearLayout myLInearLayout,FirstLInearLayout, AnswerLInearLayout,AudioLInearLayout,ImageLInearLayout,QuestionTagLInearLayout;
	private ImageView myImage, PlayImage,StopImage;
	private TextView MainTitle,LanguageDes,firstValue,secondValue,AnswerTextView_1; 
	private TextView QuestionTag,QuestionTitle_1,QuestionTitle_2,QuestionTitle_3;
	private TextViewEx firstValueEx;
	private Button valueB;
	private ImageView conImage;

	/**
	 * Static, so every instance shares one reference; each onCreateView reassigns it before
	 * reading any value from it.
	 */
	static SharedPreferences prefs2;
    static int unit_section_resID;

	String BeginStr = "<![CDATA[";

    @Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,	Bundle savedInstanceState) {
		
		// Parallel lists: index k in each holds one column of the k-th result row, so all six are
		// filled together in the same pass to stay aligned.
		ArrayList<String> myArrList_Category   	= new ArrayList<String>();
		ArrayList<String> myArrList_Korean 		= new ArrayList<String>();
		ArrayList<String> myArrList_Myanmar 	= new ArrayList<String>();
		ArrayList<String> myArrList_Eng 		= new ArrayList<String>();
		ArrayList<String> myArrList_Image 		= new ArrayList<String>();
		ArrayList<String> myArrList_listenrec 	= new ArrayList<String>();

		// Reads the preferences file named by MenuMainActivity's simple class name, so any code
		// writing to that same file name shares these values.
		prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);

		DataBaseHelper myDBHelper2 = new DataBaseHelper(getActivity());
		// The arguments bundle must be set; a missing key yields null, which String.valueOf in the
		// query binds as the text "null".
		String chap_no  = getArguments().getString("chap_no");
		String quest_NO = getArguments().getString("ques_type_no");
		String block_type = getArguments().getString("block_type_no");

		try{
			// A failure to prepare the database file is turned into an Error, so the fragment
			// cannot be built without it.
			myDBHelper2.createDataBase();
		}
		catch(IOException ioe){
			throw new Error("Unable to create database");
		}
		
		try{
			SQLiteDatabase db2 = myDBHelper2.OpenMyReadableDatabase();
			// SELECT * over the join returns tbl_Main's columns followed by tbl_CategoryType's,
			// and the getString indexes below are positions in that combined row, so reordering
			// columns in either table changes what each list receives.
			String sqlQuery2 = "SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?";
			
			Cursor myCursor2 = db2.rawQuery(sqlQuery2, new String[]{String.valueOf(chap_no), String.valueOf(quest_NO), String.valueOf(block_type)});
			
			while( myCursor2.moveToNext())
			{
				// An unset or "0" LANG_MYAN_ENG reads columns 15 and 8, and any other value reads
				// 14 and 7. The same test later picks the ZawGyi font and MyanmarFontSize, so both
				// choices stay in step.
				if (TextUtils.equals( prefs2.getString("LANG_MYAN_ENG", ""),"") || TextUtils.equals( prefs2.getString("LANG_MYAN_ENG", ""),"0")){
					myArrList_Eng.add(myCursor2.getString(15));
					myArrList_Myanmar.add(myCursor2.getString(8));
				}
				else{
					myArrList_Eng.add(myCursor2.getString(14));
					myArrList_Myanmar.add(myCursor2.getString(7));
	
				}
				myArrList_Category.add(myCursor2.getString(5));
				myArrList_Korean.add(myCursor2.getString(6));
				myArrList_Image.add(myCursor2.getString(9));
				myArrList_listenrec.add(myCursor2.getString(11));
			}
			// The cursor and database are closed before any view is built; everything after this
			// works only from the lists.
			myCursor2.close();
			db2.close();
		}
		catch (SQLException sqle){ 
				throw sqle;
		}
	    
	    //for xml file
		View v1 = inflater.inflate(R.layout.automatic_control, null);
		
		// Stays null if reading MyAudio.ZawGyiFont throws, and is then passed as null to every
		// setTypeface call below.
		Typeface ZawGyiFont = null;
		try {
			ZawGyiFont = MyAudio.ZawGyiFont;
		} catch (Exception e) {	e.printStackTrace();}	
		
		// One params object shared by the three header texts; leftMargin is set after creation and
		// still reaches every view given it, because they all hold the same object.
		LinearLayout.LayoutParams viewWithParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);	
		
		myLInearLayout = (LinearLayout) v1.findViewById(R.id.linearLayout1);	
		viewWithParam.leftMargin = 20;
		
		AudioLInearLayout = new LinearLayout(getActivity());
		AudioLInearLayout.setId(61);
		// In LinearLayout, orientation 0 is horizontal and 1 is vertical.
		AudioLInearLayout.setOrientation(0);
		LinearLayout.LayoutParams afl_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		AudioLInearLayout.setLayoutParams(afl_param);
		
		ImageLInearLayout = new LinearLayout(getActivity());
		ImageLInearLayout.setId(61);
		ImageLInearLayout.setOrientation(0);
		LinearLayout.LayoutParams il_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ImageLInearLayout.setLayoutParams(il_param);
		
		QuestionTagLInearLayout = new LinearLayout(getActivity());
		QuestionTagLInearLayout.setId(61);
		QuestionTagLInearLayout.setOrientation(1);
		LinearLayout.LayoutParams ql_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		QuestionTagLInearLayout.setLayoutParams(ql_param);
		
    	QuestionTag = new TextView(getActivity());
        // Row 0 is the header, so the query must return at least one row; get(0) throws
        // IndexOutOfBoundsException otherwise.
        QuestionTag.setText(myArrList_Eng.get(0));
        QuestionTag.setId(2345);
        QuestionTag.setLayoutParams(viewWithParam);
        QuestionTag.setPadding(15, 10, 0, 10);
        QuestionTag.setTextColor(getResources().getColorStateList(R.color.title_color));
        
        if (TextUtils.equals( prefs2.getString("LANG_MYAN_ENG", ""),"") || TextUtils.equals( prefs2.getString("LANG_MYAN_ENG", ""),"0")){
        	QuestionTag.setTypeface(ZawGyiFont);
        	// Font sizes are kept as string resources and parsed here; a value that is not a plain
        	// integer throws NumberFormatException.
        	int fontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
            QuestionTag.setTextSize(fontSize);
        }
        else{
        	int fontSize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
            QuestionTag.setTextSize(fontSize);
        }
        QuestionTagLInearLayout.addView(QuestionTag);
        
        TextView QTextKorean = new TextView(getActivity());
        QTextKorean.setText(myArrList_Korean.get(0));
        QTextKorean.setLayoutParams(viewWithParam);
        QTextKorean.setPadding(15, 10, 0, 10);
        // Korean text always uses KoreanFontSize, whatever the language preference.
        int fontSize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
        QTextKorean.setTextSize(fontSize);
        QTextKorean.setTextColor(getResources().getColorStateList(R.color.title_color));
        
        TextView QTextMyanmar = new TextView(getActivity());
        QTextMyanmar.setText(myArrList_Myanmar.get(0));
        QTextMyanmar.setLayoutParams(viewWithParam);
        QTextMyanmar.setPadding(15, 10, 0, 10);
        QTextMyanmar.setTextColor(getResources().getColorStateList(R.color.title_color));
        if (TextUtils.equals( prefs2.getString("LANG_MYAN_ENG", ""),"") || TextUtils.equals( prefs2.getString("LANG_MYAN_ENG", ""),"0")){
        	fontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
        	QTextMyanmar.setTypeface(ZawGyiFont);
        	QTextMyanmar.setTextSize(fontSize);
        }
        else{
        	fontSize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
        	QTextMyanmar.setTextSize(fontSize);
        }
        
        // Puts the Korean and translated header texts side by side in one horizontal row under
        // QuestionTag.
        LinearLayout QTextKMenLInearLayout = new LinearLayout(getActivity());
        QTextKMenLInearLayout.setId(61);
        QTextKMenLInearLayout.setOrientation(0);
        LinearLayout.LayoutParams qt_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        QTextKMenLInearLayout.setLayoutParams(qt_param);
        QTextKMenLInearLayout.addView(QTextKorean);
        QTextKMenLInearLayout.addView(QTextMyanmar);
        
        QuestionTagLInearLayout.addView(QTextKMenLInearLayout);
        
        // Replaces ql_param on the header container with new params that add a 30-pixel bottom
        // margin; ql_param itself stays margin-free and is reused later for the txt_Title answer
        // row.
        LinearLayout.LayoutParams ql_bottom_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ql_bottom_param.bottomMargin = 30;
        QuestionTagLInearLayout.setLayoutParams(ql_bottom_param);
        
        myLInearLayout.addView(QuestionTagLInearLayout);
        
        String old_category= "";
        
        // Starts at 1 because row 0 was used for the header; a result of a single row gives no
        // body blocks.
        for(int i =1 ; i<myArrList_Korean.size(); i++){
            // Ids derive from the row index: row 1 gets 1001 for its first layout and, after the
            // +5 below, 1006 for its answer layout.
            int tempValue = i+1000;

            FirstLInearLayout = new LinearLayout(getActivity());
            FirstLInearLayout.setId(tempValue);
            FirstLInearLayout.setOrientation(1);
            LinearLayout.LayoutParams fl_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            FirstLInearLayout.setLayoutParams(fl_param);
            FirstLInearLayout.setTag(tempValue);
            
            // Looks up the same container on every pass; the earlier assignment already points at
            // it.
            myLInearLayout = (LinearLayout) v1.findViewById(R.id.linearLayout1);	
            // A fresh params object per row with leftMargin 25, shared by firstValue, secondValue
            // and AnswerTextView_1; reassigning viewWithParam later in the pass does not alter
            // them.
            viewWithParam= new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);	
            myLInearLayout.setOrientation(1);
            
            //first result   
			firstValue = new TextView(getActivity());
			// The Korean text may carry HTML markup, which Html.fromHtml renders into a spannable.
			firstValue.setText(Html.fromHtml(myArrList_Korean.get(i)), TextView.BufferType.SPANNABLE);
			viewWithParam.leftMargin = 25;
			firstValue.setId(234235);
			firstValue.setLayoutParams(viewWithParam);
			fontSize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
			firstValue.setTextSize(fontSize);
			firstValue.setPadding(20, 0, 5, 0);
			firstValue.setTag(i);
 
			secondValue = new TextView(getActivity());
			secondValue.setText(myArrList_Category.get(i));
			secondValue.setId(234325);
			secondValue.setTextColor(getResources().getColorStateList(R.color.title_color));
			// a repeated category is drawn in the background color
			if(TextUtils.equals(myArrList_Category.get(i),old_category)){
				secondValue.setTextColor(Color.parseColor("#fbf0d9"));
			}
			// Only the immediately preceding row is compared; because old_category starts as "",
			// the first looped row keeps the title color unless its category is empty.
			old_category = myArrList_Category.get(i);
			secondValue.setLayoutParams(viewWithParam);
			fontSize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
			secondValue.setTextSize(fontSize);
			secondValue.setPadding(20, 0, 5, 30);
			
			tempValue = tempValue+5;
			
			AnswerLInearLayout = new LinearLayout(getActivity());
            AnswerLInearLayout.setId(tempValue);
            AnswerLInearLayout.setOrientation(0);
            LinearLayout.LayoutParams al_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            al_param.setMargins(50, 0, 0, 0);
            AnswerLInearLayout.setLayoutParams(al_param);
            AnswerLInearLayout.setTag(tempValue);
            AnswerLInearLayout.setGravity(Gravity.CENTER); 
         
			AnswerTextView_1 = new TextView(getActivity());
			// The translated text is also parsed as HTML, like the Korean text.
			AnswerTextView_1.setText(Html.fromHtml(myArrList_Myanmar.get(i)), TextView.BufferType.SPANNABLE);
			AnswerTextView_1.setId(234235);
			AnswerTextView_1.setLayoutParams(viewWithParam);
			AnswerTextView_1.setPadding(20, 0, 5, 0);	
			
			if (TextUtils.equals( prefs2.getString("LANG_MYAN_ENG", ""),"") || TextUtils.equals( prefs2.getString("LANG_MYAN_ENG", ""),"0")){
	        	AnswerTextView_1.setTypeface(ZawGyiFont);
				fontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
	        	AnswerTextView_1.setTextSize(fontSize);
	        }
	        else{
	        	fontSize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
	        	AnswerTextView_1.setTextSize(fontSize);
	        }         
			
			int image_resID = 1;
			     
			String soundName = myArrList_Image.get(i);
			// Resolves a drawable by the name held in the image column; getIdentifier returns 0
			// when no drawable has that name.
			image_resID  = getActivity().getApplicationContext().getResources().getIdentifier(soundName, "drawable", getActivity().getApplicationContext().getPackageName());
			final ImageView myImage = new ImageView(getActivity().getApplicationContext());
			LinearLayout.LayoutParams im_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            im_param.leftMargin = 10;
            im_param.topMargin = 10;
            im_param.bottomMargin = 10;
            myImage.setLayoutParams(im_param);
            myImage.setImageResource(image_resID);
			
			// New params for the two bullet images (left 50, top 5); only the txt_Title_B branch
			// places these bullets.
			viewWithParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            viewWithParam.leftMargin = 50;
            viewWithParam.topMargin = 5;
			
			ImageView myImage_1 = new ImageView(getActivity().getApplicationContext());
			myImage_1.setImageResource(R.drawable.bullet_right); 		
			myImage_1.setLayoutParams(viewWithParam);
			
			ImageView myImage_2 = new ImageView(getActivity().getApplicationContext());
			myImage_2.setImageResource(R.drawable.bullet_right_blank); 		
			myImage_2.setLayoutParams(viewWithParam);
			
			//category = type
			if(TextUtils.equals( myArrList_Category.get(i),"pic")){
				int image_resID_2 = 1;
				soundName = myArrList_Image.get(i);
				image_resID_2 = getActivity().getApplicationContext().getResources().getIdentifier(soundName, "drawable", getActivity().getApplicationContext().getPackageName());
				final ImageView myImage_pic = new ImageView(getActivity().getApplicationContext());
                LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                linearParams2.topMargin = 5;
                linearParams2.bottomMargin = 55;
                linearParams2.leftMargin = 33;
                FirstLInearLayout.setLayoutParams(linearParams2);
				
				myImage_pic.setPadding(20, 0, 0, 0);
				myImage_pic.setImageResource(image_resID_2);
				
				FirstLInearLayout.addView(myImage_pic);
				myLInearLayout.addView(FirstLInearLayout);
			}
			else if(TextUtils.equals( myArrList_Category.get(i),"txt_Title")){
				
				viewWithParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);	
				AnswerLInearLayout.setLayoutParams(ql_param);
				
			    FirstLInearLayout.addView(firstValue);
                AnswerLInearLayout.addView(AnswerTextView_1);
                FirstLInearLayout.setPadding(10, 20, 0, 0);
                AnswerLInearLayout.setPadding(10, 0, 0, 20);
                myLInearLayout.addView(FirstLInearLayout);
				myLInearLayout.addView(AnswerLInearLayout);
			}
			else if(TextUtils.equals( myArrList_Category.get(i),"txt_Title_B")){
				viewWithParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);	
				FirstLInearLayout.setOrientation(0);
				AnswerLInearLayout.setOrientation(0);
				LinearLayout.LayoutParams al_param_new = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	            al_param_new.setMargins(0, 0, 0, 0);
				firstValue.setPadding(0, 0, 0, 0);
				AnswerTextView_1.setPadding(0, 0, 0, 0);
				LinearLayout.LayoutParams fl_param_new = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				fl_param_new.leftMargin = 10;
				firstValue.setLayoutParams(fl_param_new);
				AnswerTextView_1.setLayoutParams(fl_param_new);
				AnswerLInearLayout.setLayoutParams(al_param_new);
				FirstLInearLayout.addView(myImage_1);
				FirstLInearLayout.addView(firstValue);
				AnswerLInearLayout.addView(myImage_2);
				AnswerLInearLayout.addView(AnswerTextView_1);
				FirstLInearLayout.setPadding(10, 20, 0, 0);
                AnswerLInearLayout.setPadding(10, 0, 0, 20);
				myLInearLayout.addView(FirstLInearLayout);
				myLInearLayout.addView(AnswerLInearLayout);
			}
			else{
				FirstLInearLayout.addView(firstValue);
				FirstLInearLayout.addView(AnswerTextView_1);
				AnswerLInearLayout.addView(myImage);
                AnswerLInearLayout.addView(FirstLInearLayout);
				myLInearLayout.addView(AnswerLInearLayout);
			}
		}

        // Returns the inflated root; every block built above was added to its linearLayout1
        // container.
        return v1;
	}
}
