/*
 * Builds a vocabulary screen from the tbl_Main rows that match the unit, question type and block
 * code in the fragment arguments. Rows are read into parallel lists, one entry per row and all in
 * the same order. Row 0 gives the page title, and every row, row 0 included, is then laid out by
 * its type. A "pic" row adds its picture to the main layout. A "txt_point" row adds its Korean and
 * translated text to a highlighted box. Any other row becomes a fixed-size picture-and-text card
 * placed in one of two columns.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The fragment must be created with a Bundle holding "chap_no", "ques_type_no" and
 * "block_type_no", which are read in onCreateView.
 */
public class VocFragment_4 extends Fragment{
	
	/**
	 * The view fields below are reassigned for every row in onCreateView, so after layout each one
	 * holds the views of the last row only.
	 */
	private LinearLayout myLInearLayout;
	private LinearLayout FirstLInearLayout;
	private LinearLayout AnswerLInearLayout;
	
	private LinearLayout QuestionTagLInearLayout;
	private LinearLayout LanguageHelpLInearLayout;
	
	private TextView AnswerTextView_1;
	private TextViewEx firstValueEx;
	private TextView secondValue;
	private Button valueB;
	private ImageView myImage;
	private ImageView LanguageImage;
	private TextView firstValue;	
	private TextView MainTitle;	
	private TextView QuestionTitle_1; 
	private TextView QuestionTitle_2;
	private TextView QuestionTitle_3;	
	private TextView QuestionTag;
	private TextView LanguageDes;
	static int unit_section_resID;
	
	/**
	 * Static and shared by every instance; it is reassigned on each onCreateView and supplies the
	 * "LANG_MYAN_ENG" language choice.
	 */
	static SharedPreferences prefs2;
	
	String BeginStr = "<![CDATA["; //cdata open tag
	static String stringValue = "";
	
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {	
	    

		//initialization array
		ArrayList<String> myan_spec_ary = new ArrayList<String>();
		ArrayList<String> eng_spec_ary = new ArrayList<String>();
		ArrayList<String> eng_pic_name_ary = new ArrayList<String>();
		ArrayList<String> QType_ary = new ArrayList<String>();
		
		ArrayList<String> eng_title_ary = new ArrayList<String>();
		ArrayList<String> kr_spec_ary = new ArrayList<String>();
		
		prefs2 = getActivity().getSharedPreferences(
				MenuMainActivity.class.getSimpleName(),
				Context.MODE_PRIVATE);

		// get data from DB
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		
		// These values are bound in order to the three "?" placeholders of the query, Unit_No,
		// QuesType and BlockCode.
		String Unit_No = this.getArguments().getString("chap_no");
		String QuesType = this.getArguments().getString("ques_type_no");
		String BlockCode = this.getArguments().getString("block_type_no");

		try {
			// An IOException while the database is being prepared is rethrown as an Error, so view
			// creation stops.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			SQLiteDatabase db = myDbHelper.OpenMyReadableDatabase();
			String strSQL = "SELECT * FROM tbl_Main"+",tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo"+
			" Where tbl_Main.Unit_No = ?"+
			" And tbl_Main.QuesType = ?"+
			" And tbl_Main.BlockCode = ?";
			
			//result array
			Cursor cursor = db.rawQuery(strSQL, new String[] { Unit_No, QuesType, BlockCode });
			//loop db row in array
			while (cursor.moveToNext()) {
				
				// Columns are read by their position in SELECT *, so a change to the column layout
				// of either joined table changes which text ends up in each list.
				String a1  = cursor.getString(6);
				kr_spec_ary.add(a1);
				
				//check for multi language
				String lang_type = prefs2.getString("LANG_MYAN_ENG", "");
				// An empty or "0" setting reads the Myanmar columns (8 for the spec, 15 for the
				// title), any other value reads the English ones (7 and 14); both go into the same
				// lists.
				if (TextUtils.equals(lang_type, "") || TextUtils.equals(lang_type, "0")) { // myanmar
					
					 String a2  = cursor.getString(8);
					 myan_spec_ary.add(a2);	
					 String a7  = cursor.getString(15);
					 eng_title_ary.add(a7);
					
				} else {// english
					
					 String a2  = cursor.getString(7);
					 myan_spec_ary.add(a2);	
					 String a5  = cursor.getString(14);
					 eng_title_ary.add(a5);
					 
				}
				
				String a3  = cursor.getString(9);
				 eng_pic_name_ary.add(a3);
				 
				 String a6  = cursor.getString(5);
				 QType_ary.add(a6);
				
			}//loop
			// Closed before any view is built; the rest of the method uses only the lists.
			cursor.close();
			db.close();
						
		} catch (SQLException sqle) {		 throw sqle;		}
		
		
		//inflating layout
	    View list = inflater.inflate(R.layout.filltheblank_control, null);
	    
	    Typeface CurrentZFont = null;
	    
	    try {		    
	    	// Stays null if reading the shared font throws; the Myanmar branches then pass null to
	    	// setTypeface.
	    	CurrentZFont = MyAudio.ZawGyiFont;
	    } catch (Exception e) { 
	    	e.printStackTrace(); 
	    }
			   
	   LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	   LinearLayout MainlayoutV1 = (LinearLayout) list.findViewById(R.id.MainlinearLayout1);
	      
	   params.leftMargin = 20;  //margin function
	   
	   // display for top title
       MainTitle = new TextView(getActivity());
	   // Throws IndexOutOfBoundsException when the query matched no rows, because index 0 does not
	   // exist.
	   MainTitle.setText(eng_title_ary.get(0));        	 	      
	   MainTitle.setId(2345);
	   MainTitle.setLayoutParams(params);
	   MainTitle.setPadding(25, 20, 5, 20);	
	   MainTitle.setGravity(Gravity.CENTER_HORIZONTAL);
	   MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
	   
	   //check for multi language
	   String lang_type = prefs2.getString("LANG_MYAN_ENG", "");
	   
	   if (TextUtils.equals(lang_type, "") || TextUtils.equals(lang_type, "0")) {//myan
	   	    MainTitle.setTypeface(CurrentZFont);
	   	    // The size is parsed from a string resource, so a value that is not a plain integer
	   	    // throws NumberFormatException.
	   	    int MyanmarTextsize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
 			MainTitle.setTextSize(MyanmarTextsize);  				
	   }else{	//eng
	   	    
	   		int EnglishTextsize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
	   		MainTitle.setTextSize(EnglishTextsize);
	   	
	   	}  	         	   
	   MainlayoutV1.addView(MainTitle);
	   		
	//display from loop
   for (int position  = 0; position < myan_spec_ary.size(); position++) {      	
         
       	LinearLayout L = new LinearLayout(getActivity());
		L.setId(1001);
		L.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params_L = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The width of 300 and height of 400 pixels set here replace the MATCH_PARENT values
		// passed to the constructor.
		params_L.width = 300;
		params_L.height = 400;
		params_L.setMargins(5, 5, 5, 5);
		L.setLayoutParams(params_L);		
		L.setGravity(Gravity.CENTER_HORIZONTAL);
		
		// first layout for the image
		FirstLInearLayout = new LinearLayout(getActivity());
		FirstLInearLayout.setId(1001);
		FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams parms1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		parms1.gravity = Gravity.CENTER_HORIZONTAL;
		FirstLInearLayout.setLayoutParams(parms1);
		// The image container is tagged with the row's Korean text, so holding the container is
		// enough to know which item it shows.
		FirstLInearLayout.setTag(kr_spec_ary.get(position));

		// 2nd layout for Kr and translated text
		LinearLayout SecondL = new LinearLayout(getActivity());
		SecondL.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams parms2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		SecondL.setLayoutParams(parms2);
		SecondL.setPadding(20, 10, 20, 10);
			
		// define layout
		myLInearLayout = (LinearLayout) list.findViewById(R.id.AlinearLayout1);
				
		
		LinearLayout linearLayout5 = (LinearLayout) list.findViewById(R.id.BlinearLayout1);
		LinearLayout linearLayout6 = (LinearLayout) list.findViewById(R.id.ClinearLayout1);
		LinearLayout linearLayout7 = (LinearLayout) list.findViewById(R.id.DlinearLayout1);
		LinearLayout linearLayout8 = (LinearLayout) list.findViewById(R.id.ElinearLayout1);
		
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// display textview in linearlayout

		firstValue = new TextView(getActivity());

		// Parsed as HTML, so markup stored in the Korean column is shown as styling.
		firstValue.setText(Html.fromHtml(kr_spec_ary.get(position)),TextView.BufferType.SPANNABLE);

		firstValue.setId(234235);
		firstValue.setLayoutParams(params3);
		int QuesTextsize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
		firstValue.setTextSize(QuesTextsize);

		firstValue.setPadding(5, 0, 15, 0);
		firstValue.setTag(1);

		secondValue = new TextView(getActivity());

		secondValue.setText(myan_spec_ary.get(position));
		secondValue.setId(234235);
		LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		secondValue.setLayoutParams(params4);
		secondValue.setPadding(5, 0, 15, 0);
		secondValue.setTag(1);

		// check for Language type
		if (TextUtils.equals(lang_type, "")
				|| TextUtils.equals(lang_type, "0")) {// myanmar

			secondValue.setTypeface(CurrentZFont);
			secondValue.setTextSize(Integer.parseInt(getResources().getString(R.string.MyanmarFontSize)));

		} else {

			secondValue.setTextSize(Integer.parseInt(getResources().getString(R.string.EnglishFontSize)));

		}

		// image for the item
		int qid = getActivity().getApplicationContext().getResources().getIdentifier(eng_pic_name_ary.get(position).toLowerCase(), "drawable",
				getActivity().getApplicationContext().getPackageName());

		myImage = new ImageView(getActivity().getApplicationContext());

		LinearLayout.LayoutParams params_que = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params_que.topMargin = 10;
		params_que.gravity = Gravity.CENTER_HORIZONTAL;
		myImage.setLayoutParams(params_que);
		myImage.setPadding(0, 15, 0, 15);
		myImage.setImageResource(qid);
		
		// Row types are compared by exact text, so a value other than "pic" or "txt_point",
		// including null, is laid out as a card.
		if (TextUtils.equals(QType_ary.get(position), "pic")) {      		
      		MainlayoutV1.addView(myImage);      		
      	}else if(TextUtils.equals(QType_ary.get(position), "txt_point")){
      		
      		 // Every "txt_point" row adds its text to the same box, in row order; setting the
      		 // padding and background again for each such row leaves the same result.
      		 LinearLayout lay1 = (LinearLayout) list.findViewById(R.id.linearLayout1);
          	SecondL.addView(firstValue);
          	SecondL.addView(secondValue);     
          	lay1.setPadding(10, 50, 10, 30);
          	lay1.setBackgroundResource(R.drawable.voc_extra_bg);
          	lay1.addView(SecondL);
      		
      	}else{
      		
	    	FirstLInearLayout.addView(myImage);	    //add image to 1st layout
	    	
	    	//add to 2nd layout
	    	SecondL.addView(firstValue);
	    	SecondL.addView(secondValue);
	    	
	    	L.addView(FirstLInearLayout);
	    	L.addView(SecondL);
	    	  // The split uses row positions over all rows, picture and text rows included, not a
	    	  // count of cards. For example, 7 rows give tempval 6 and value 3, so with a picture
	    	  // at row 0 the cards at rows 1 and 2 go to column B and those at rows 3 to 6 go to
	    	  // column C.
	    	  int tempval = myan_spec_ary.size()-1;
		       // first half of the items goes to the first column, the rest to the second
			   int value = tempval/2;

				if (position + 1 <= value) {
					linearLayout5.addView(L);
				} else if (position + 1 > value) {
					linearLayout6.addView(L);
				}

		}//end check for item type

	}// end for loop	   		
    
    return list;
	   
	}
	
	 // colours the first characters of stringValue
			private void setColor(TextView tv, String fulltext, String subtext, int ColorCode) {	 
				
				// Renders stringValue as HTML into tv and colours characters 0 up to 16 (not
				// included); setSpan throws if the rendered text is shorter than 16 characters.
				tv.setText(Html.fromHtml(stringValue), TextView.BufferType.SPANNABLE);
				((Spannable) tv.getText()).setSpan(new ForegroundColorSpan(ColorCode), 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
			}

}
