/*
 * Builds a drag-and-drop exercise screen that pairs pictures with text, from database rows, and
 * grades each drop. onCreateView reads the rows matching the unit, question type and block code
 * passed in the arguments, and fills parallel lists in which index k of every list comes from
 * query row k. It uses row 0 as the header and lays out rows 1 onward into the numbered slots of
 * the inflated layout. Picture views get MyClickListener, which starts a drag carrying the picture
 * view as local state. Slot layouts get MyDragListener, which on a drop looks the picture up in
 * PictureItems and ExtraItems and sets the slot's status image to right or wrong. Because those
 * lists are static, the drop handler reads whatever the latest onCreateView stored.
 */
package com.welvodor.epstopik;

import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnDragListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Expects string arguments "chap_no", "ques_type_no" and "block_type_no"; getArguments() must be
 * non-null by the time onCreateView runs.
 */
public class ExerciseDropFragment_3 extends Fragment {

	// Static Variable
	static SharedPreferences prefs2;
		
	private TextView firstValue;
	private TextView QuestionTag;
	private TextView AnswerTextView_1;
	private TextView QuestionTitle_1;
	private TextViewEx firstValueEx;
	private TextView QuestionTitle_2;
	private TextView QuestionTitle_3;
	private TextView LanguageDes;
	private TextView secondValue;
	private TextView MainTitle;
	private ImageView myImage;
	private Button valueB;
	private ImageView LanguageImage;
	private LinearLayout myLInearLayout;
	private LinearLayout QuestionTagLInearLayout;
	private LinearLayout AnswerLInearLayout;
	private LinearLayout FirstLInearLayout;
	private LinearLayout LanguageHelpLInearLayout;
	
	/**
	 * PictureItems, KoreaItems and ExtraItems are static, so the inner listeners and every
	 * instance share them. Each onCreateView replaces all three with new lists.
	 */
	static ArrayList<String> PictureItems;
	static ArrayList<String> KoreaItems;
	static ArrayList<String> ExtraItems;
	
	static String stringValue = "";
	static int unit_section_resID;
	
	String BeginStr = "<![CDATA[";
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
				
		// Variable Declare
		ArrayList<String> EngMyaItems = new ArrayList<String>();		
		PictureItems         = new  ArrayList<String>(); 
		ArrayList<String> PositionItems = new ArrayList<String>();
		ArrayList<String> CheckItems    = new ArrayList<String>();
		ArrayList<String> ESLangItems   = new ArrayList<String>();
		ArrayList<String> CategoryItems = new ArrayList<String>();
		KoreaItems    = new  ArrayList<String>(); 
		ExtraItems    = new  ArrayList<String>(); 
		
		// createDataBase runs before the database is opened; an IOException from it is rethrown as
		// an Error, which ends view creation.
		DataBaseHelper myDbHelper = new DataBaseHelper(this.getActivity());
		
		// Arguments passed to the fragment
		String Unit_Section_Array = getArguments().getString("chap_no");
		String ques_type_Array = getArguments().getString("ques_type_no");	
		String block_type_Array = getArguments().getString("block_type_no");	
		
		// SharedPreferences
		prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
		
		//Database Creation and Connection
		try { myDbHelper.createDataBase(); } catch (IOException ioe) { throw new Error("Unable to create database");}			
		try {
			SQLiteDatabase myDataBase = myDbHelper.OpenMyReadableDatabase();					
			// Inner join of each main row with its category on QuesType = SerialNo. With SELECT *,
			// columns are read by position, so the indexes used below (2, 5, 6, 7, 8, 9, 11, 14)
			// depend on the column order of both tables.
			String sqlquery ="SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?" ;				
			// String.valueOf turns a null argument into the text "null", so a missing argument
			// matches no row here instead of failing.
			Cursor cursor = myDataBase.rawQuery(sqlquery, new String[] { String.valueOf(Unit_Section_Array), String.valueOf(ques_type_Array), String.valueOf(block_type_Array) });			
			while (cursor.moveToNext()) {
				KoreaItems.add(cursor.getString(6));	
				
					// The language preference is read once per row. An unset value or "0" takes
					// column 8, anything else takes column 7; for example "1" gives column 7.
					String StrMyanOrEng = prefs2.getString("LANG_MYAN_ENG", "");
					if ( TextUtils.equals(StrMyanOrEng,"") ||  TextUtils.equals(StrMyanOrEng,"0")) {
						EngMyaItems.add(cursor.getString(8));
					} else {
						EngMyaItems.add(cursor.getString(7));
					}	
				
				PictureItems.add(cursor.getString(9));				
				CheckItems.add(cursor.getString(14));
				// Column 2 decides placement later: "1" to "8" name a slot, "" marks a question
				// block, and "11" to "55" mark an extra block.
				PositionItems.add(cursor.getString(2));				
				ExtraItems.add(cursor.getString(5));
				// Column 11 is compared with "Example" to decide whether the answer text starts
				// out visible.
				CategoryItems.add(cursor.getString(11));
			}			
			cursor.close();
			myDataBase.close();
		} catch (SQLException sqle) {throw sqle;}	

		// Getting Fragment XML
		View view = inflater.inflate(R.layout.exercise_drop_fragment_3_layout, null);
		// If reading MyAudio.ZawGyiFont throws, the font stays null, the stack trace is printed
		// and layout carries on.
		Typeface ZawGyiFont = null;
		try {
			ZawGyiFont = MyAudio.ZawGyiFont;	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// This single LayoutParams object is shared by the header views and by every Question1 and
		// Question2 below, so changing its margins changes all of them.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
		// Header views go into MainlinearLayout1; per-row views go into the fixed slots instead.
		LinearLayout MainlinearLayout = (LinearLayout)view.findViewById(R.id.MainlinearLayout1);	
		
		// Title
		params.leftMargin = 20;
		MainTitle = new TextView(getActivity());
		// Row 0 is the header: its translated text becomes the title and its column 6 text the
		// Korean line. With no matching rows, this get(0) throws IndexOutOfBoundsException.
		MainTitle.setText(EngMyaItems.get(0));
		MainTitle.setId(2345);
		MainTitle.setLayoutParams(params);
		MainTitle.setPadding(25, 10, 5, 20);
		MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));	
		
		// Korean Question
		TextView myTextView = new TextView(getActivity());
		myTextView.setText(KoreaItems.get(0));
		myTextView.setId(2345);
		myTextView.setLayoutParams(params);				
		// The font size resources are strings that must parse as integers, or parseInt throws
		// NumberFormatException. setTextSize treats the number as scaled pixels.
		int KoreanFontSize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
		myTextView.setTextSize(KoreanFontSize);
		myTextView.setPadding(25, 10, 5, 20);
		myTextView.setTextColor(getResources().getColorStateList(R.color.title_color));
		
		TextView myTextView1 = new TextView(getActivity());
		myTextView1.setText(EngMyaItems.get(0));
		myTextView1.setId(2345);
		myTextView1.setLayoutParams(params);	
		myTextView1.setPadding(25, 10, 5, 20);
		myTextView1.setTextColor(getResources().getColorStateList(R.color.title_color));	
			
			String StrMyanOrEng = prefs2.getString("LANG_MYAN_ENG", "");
			// Uses the same language test as the query loop. Unset or "0" applies ZawGyiFont and
			// the MyanmarFontSize resource; otherwise only the EnglishFontSize is set and the
			// typeface is left unchanged.
			if ( TextUtils.equals(StrMyanOrEng,"") ||  TextUtils.equals(StrMyanOrEng,"0")) {
				int MyanStringSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
				myTextView1.setTypeface(ZawGyiFont);
				myTextView1.setTextSize(MyanStringSize);	
				MainTitle.setTypeface(ZawGyiFont);
				MainTitle.setTextSize(MyanStringSize);	
			} else {
				int EngStringSize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
				myTextView1.setTextSize(EngStringSize);	
				MainTitle.setTextSize(EngStringSize);	
			}		 
		 
		// The Korean line is added above the title.
		MainlinearLayout.addView(myTextView);
		MainlinearLayout.addView(MainTitle);
		
		// myPos starts at 1 and is incremented once at the end of every iteration, so it always
		// equals i. The ids and slot names built below use it to mean row i.
		int myPos = 1;
		// Main Loop Starts Here
		for (int i=1; i< EngMyaItems.size(); i++) {
			
				// Main LinearLayout
				LinearLayout ItemLInearLayout = new LinearLayout(getActivity());
				ItemLInearLayout.setId(3001);
				ItemLInearLayout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
				params2.setMargins(10, 10, 10, 10);
				params2.gravity = Gravity.CENTER_HORIZONTAL;
				ItemLInearLayout.setLayoutParams(params2);
				ItemLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				
				// First LinearLayout
				FirstLInearLayout = new LinearLayout(getActivity());
				FirstLInearLayout.setId(3001);
				FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams params22 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
				params22.gravity = Gravity.CENTER_HORIZONTAL;
				FirstLInearLayout.setLayoutParams(params22);
				FirstLInearLayout.setTag(KoreaItems.get(i));
				
				// Extra LinearLayout
				LinearLayout ExtraLInearLayout = new LinearLayout(getActivity());
				ExtraLInearLayout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams ExtraParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
				ExtraParams.gravity = Gravity.CENTER;
				ExtraLInearLayout.setLayoutParams(ExtraParams);				
				
					// First Value TextView
					LinearLayout.LayoutParams firstValueParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
					firstValue = new TextView(getActivity());
					// KoreaItems holds HTML. Html.fromHtml turns tags such as <br /> into line
					// breaks, which the drop check later turns back into tags.
					firstValue.setText(Html.fromHtml(KoreaItems.get(i)), TextView.BufferType.SPANNABLE);
					// The id and tag 300 + myPos give row 1 the id 301 and row 8 the id 308. The
					// show button and MyDragListener find this text by that number.
					firstValue.setId(300+myPos);					
					firstValueParams.gravity = Gravity.CENTER_HORIZONTAL;
					firstValue.setLayoutParams(firstValueParams);				
					int myValus = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
					firstValue.setTextSize(myValus);
					firstValue.setPadding(25, 0, 15, 0);
					firstValue.setTag(300+myPos);
						
					// Second Value TextView
					secondValue = new TextView(getActivity());
					secondValue.setText(EngMyaItems.get(i));
					secondValue.setId(234235);
					LinearLayout.LayoutParams secondValueParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
					secondValueParams.gravity = Gravity.CENTER;
					secondValue.setLayoutParams(secondValueParams);			
					secondValue.setGravity(Gravity.CENTER_HORIZONTAL);	
					secondValue.setTag(1);			
			
					// StrMyanOrEng is re-read here on each iteration and read again in the
					// question branch below.
					StrMyanOrEng = prefs2.getString("LANG_MYAN_ENG", "");
					if ( TextUtils.equals(StrMyanOrEng,"") ||  TextUtils.equals(StrMyanOrEng,"0")) {
						int MyanStringSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
						secondValue.setTypeface(ZawGyiFont);
						secondValue.setTextSize(MyanStringSize);						
					} else {
						int EngStringSize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
						secondValue.setTextSize(EngStringSize);
					}
					
					// ImageView
					int drawableID = 0;
					try {						
						// The picture name is lower-cased to form a drawable resource name. An
						// unknown name gives id 0, so setImageResource(0) leaves the image empty.
						// Any exception in this block is caught and ignored.
						drawableID = getActivity().getApplicationContext().getResources().getIdentifier(PictureItems.get(i).toLowerCase(), "drawable", getActivity().getApplicationContext().getPackageName());
					    myImage = new ImageView(getActivity().getApplicationContext());
					    LinearLayout.LayoutParams PictureParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
					    PictureParams.topMargin = 10;
					    PictureParams.gravity = Gravity.CENTER_HORIZONTAL;
					    myImage.setLayoutParams(PictureParams);
					    myImage.setPadding(35, 15, 0, 15);
					    myImage.setImageResource(drawableID);
					    // The tag holds the picture name as a String; MyClickListener casts it to
					    // CharSequence and MyDragListener looks it up in PictureItems.
					    myImage.setTag(PictureItems.get(i));					    
					} catch (Exception e) { }
					
					// The show button is created for every row but attached only in the
					// extra-block branch, and only for rows that are not "Example".
					ImageView myShowButton = new ImageView(getActivity().getApplicationContext());					
					LinearLayout.LayoutParams PicturParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
					PicturParams.topMargin = 10;
					PicturParams.gravity = Gravity.CENTER;					
					myShowButton.setLayoutParams(PicturParams);
					myShowButton.setImageResource(R.drawable.show_buttom_pressed);    
					// The button carries the same tag, 300 + myPos, as the answer text it reveals.
					myShowButton.setTag(300+myPos);	
					myShowButton.setOnClickListener(new OnClickListener() {						
						@Override
						public void onClick(View v) {
						    // The tag is an Integer such as 301. getIdentifier returns a purely
						    // numeric name as that number, so id becomes 301 and the lookup finds
						    // the row's answer text anywhere in the activity, not only in this
						    // fragment.
						    int id = getResources().getIdentifier(v.getTag().toString(), "id", getActivity().getPackageName());
							TextView StatusPosition = (TextView)getActivity().findViewById(id); 
					        // Shows the answer and hides the button itself; nothing here makes the
					        // button visible again.
					        StatusPosition.setVisibility(View.VISIBLE);
					        v.setVisibility(View.INVISIBLE);	
					    }
					});	
					   
					LinearLayout.LayoutParams PictureParams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
					// When applied to a picture slot, this replaces the slot's XML layout params
					// with wrap-content sizing and a 140-pixel right margin.
					PictureParams2.rightMargin = 140; 
				
		    		// The slot is chosen by the row's position value, not by myPos. A row with
		    		// position "3" fills Text_A_3, Pic_A_3 and Status_A_3 whatever its index. A
		    		// value outside "1" to "8" skips all eight branches, and each branch does the
		    		// same work on its own slot ids.
		    		if ( TextUtils.equals(PositionItems.get(i),"1")) {
		    			// Getting LinearLayout from Main XML
			    		LinearLayout TextLayout = (LinearLayout)view.findViewById(R.id.Text_A_1);
			    		LinearLayout PicturLayout = (LinearLayout)view.findViewById(R.id.Pic_A_1);
			    		PicturLayout.setLayoutParams(PictureParams2);
			    		
			    		// Drag Image View
			    		myImage.setOnLongClickListener(new MyClickListener());
			    		TextLayout.setOnDragListener(new MyDragListener());
			    		
			    		// Adding View into specific LinearLayout
			    		PicturLayout.addView(myImage);
			    		TextLayout.setBackgroundResource(R.drawable.exercise_back_drop);
	    	   			TextLayout.addView(firstValue);
	    	   			
	    	   			ImageView StatusPosition = (ImageView)view.findViewById(R.id.Status_A_1);
	    	   			// The status starts blank; each drop on this slot replaces it with the
	    	   			// right or wrong image.
	    	   			StatusPosition.setImageResource(R.drawable.right_wrong_blank);
		    		} else if ( TextUtils.equals(PositionItems.get(i),"2")) {
		    			// Getting LinearLayout from Main XML
			    		LinearLayout TextLayout = (LinearLayout)view.findViewById(R.id.Text_A_2);
			    		LinearLayout PicturLayout = (LinearLayout)view.findViewById(R.id.Pic_A_2);
			    		PicturLayout.setLayoutParams(PictureParams2);
			    		
			    		// Drag Image View
			    		myImage.setOnLongClickListener(new MyClickListener());
			    		TextLayout.setOnDragListener(new MyDragListener());
			    		
			    		// Adding View into specific LinearLayout
			    		PicturLayout.addView(myImage);
			    		TextLayout.setBackgroundResource(R.drawable.exercise_back_drop);
	    	   			TextLayout.addView(firstValue);
	    	   			
	    	   			ImageView StatusPosition = (ImageView)view.findViewById(R.id.Status_A_2);
	    	   			StatusPosition.setImageResource(R.drawable.right_wrong_blank);
		    		} else if ( TextUtils.equals(PositionItems.get(i),"3")) {
		    			// Getting LinearLayout from Main XML
			    		LinearLayout TextLayout = (LinearLayout)view.findViewById(R.id.Text_A_3);
			    		LinearLayout PicturLayout = (LinearLayout)view.findViewById(R.id.Pic_A_3);
			    		PicturLayout.setLayoutParams(PictureParams2);
			    		
			    		// Drag Image View
			    		myImage.setOnLongClickListener(new MyClickListener());
			    		TextLayout.setOnDragListener(new MyDragListener());
			    		
			    		// Adding View into specific LinearLayout
			    		PicturLayout.addView(myImage);
			    		TextLayout.setBackgroundResource(R.drawable.exercise_back_drop);
	    	   			TextLayout.addView(firstValue);
	    	   			
	    	   			ImageView StatusPosition = (ImageView)view.findViewById(R.id.Status_A_3);
	    	   			StatusPosition.setImageResource(R.drawable.right_wrong_blank);
		    		} else if ( TextUtils.equals(PositionItems.get(i),"4")) {
		    			// Getting LinearLayout from Main XML
			    		LinearLayout TextLayout = (LinearLayout)view.findViewById(R.id.Text_A_4);
			    		LinearLayout PicturLayout = (LinearLayout)view.findViewById(R.id.Pic_A_4);
			    		PicturLayout.setLayoutParams(PictureParams2);
			    		
			    		// Drag Image View
			    		myImage.setOnLongClickListener(new MyClickListener());
			    		TextLayout.setOnDragListener(new MyDragListener());
			    		
			    		// Adding View into specific LinearLayout
			    		PicturLayout.addView(myImage);
			    		TextLayout.setBackgroundResource(R.drawable.exercise_back_drop);
	    	   			TextLayout.addView(firstValue);
	    	   			
	    	   			ImageView StatusPosition = (ImageView)view.findViewById(R.id.Status_A_4);
	    	   			StatusPosition.setImageResource(R.drawable.right_wrong_blank);
		    		} else if ( TextUtils.equals(PositionItems.get(i),"5")) {
		    			// Getting LinearLayout from Main XML
			    		LinearLayout TextLayout = (LinearLayout)view.findViewById(R.id.Text_A_5);
			    		LinearLayout PicturLayout = (LinearLayout)view.findViewById(R.id.Pic_A_5);
			    		PicturLayout.setLayoutParams(PictureParams2);
			    		
			    		// Drag Image View
			    		myImage.setOnLongClickListener(new MyClickListener());
			    		TextLayout.setOnDragListener(new MyDragListener());
			    		
			    		// Adding View into specific LinearLayout
			    		PicturLayout.addView(myImage);
			    		TextLayout.setBackgroundResource(R.drawable.exercise_back_drop);
	    	   			TextLayout.addView(firstValue);
	    	   			
	    	   			ImageView StatusPosition = (ImageView)view.findViewById(R.id.Status_A_5);
	    	   			StatusPosition.setImageResource(R.drawable.right_wrong_blank);
		    		} else if ( TextUtils.equals(PositionItems.get(i),"6")) {
		    			// Getting LinearLayout from Main XML
			    		LinearLayout TextLayout = (LinearLayout)view.findViewById(R.id.Text_A_6);
			    		LinearLayout PicturLayout = (LinearLayout)view.findViewById(R.id.Pic_A_6);
			    		PicturLayout.setLayoutParams(PictureParams2);
			    		
			    		// Drag Image View
			    		myImage.setOnLongClickListener(new MyClickListener());
			    		TextLayout.setOnDragListener(new MyDragListener());
			    		
			    		// Adding View into specific LinearLayout
			    		PicturLayout.addView(myImage);
			    		TextLayout.setBackgroundResource(R.drawable.exercise_back_drop);
	    	   			TextLayout.addView(firstValue);
	    	   			
	    	   			ImageView StatusPosition = (ImageView)view.findViewById(R.id.Status_A_6);
	    	   			StatusPosition.setImageResource(R.drawable.right_wrong_blank);
		    		} else if ( TextUtils.equals(PositionItems.get(i),"7")) {
		    			// Getting LinearLayout from Main XML
			    		LinearLayout TextLayout = (LinearLayout)view.findViewById(R.id.Text_A_7);
			    		LinearLayout PicturLayout = (LinearLayout)view.findViewById(R.id.Pic_A_7);
			    		PicturLayout.setLayoutParams(PictureParams2);
			    		
			    		// Drag Image View
			    		myImage.setOnLongClickListener(new MyClickListener());
			    		TextLayout.setOnDragListener(new MyDragListener());
			    		
			    		// Adding View into specific LinearLayout
			    		PicturLayout.addView(myImage);
			    		TextLayout.setBackgroundResource(R.drawable.exercise_back_drop);
	    	   			TextLayout.addView(firstValue);
	    	   			
	    	   			ImageView StatusPosition = (ImageView)view.findViewById(R.id.Status_A_7);
	    	   			StatusPosition.setImageResource(R.drawable.right_wrong_blank);
		    		} else if ( TextUtils.equals(PositionItems.get(i),"8")) {
		    			// Getting LinearLayout from Main XML
			    		LinearLayout TextLayout = (LinearLayout)view.findViewById(R.id.Text_A_8);
			    		LinearLayout PicturLayout = (LinearLayout)view.findViewById(R.id.Pic_A_8);
			    		PicturLayout.setLayoutParams(PictureParams2);
			    		
			    		// Drag Image View
			    		myImage.setOnLongClickListener(new MyClickListener());
			    		TextLayout.setOnDragListener(new MyDragListener());
			    		
			    		// Adding View into specific LinearLayout
			    		PicturLayout.addView(myImage);
			    		TextLayout.setBackgroundResource(R.drawable.exercise_back_drop);
	    	   			TextLayout.addView(firstValue);
	    	   			
	    	   			ImageView StatusPosition = (ImageView)view.findViewById(R.id.Status_A_8);
	    	   			StatusPosition.setImageResource(R.drawable.right_wrong_blank);
		    		}
		    		
		    		// An empty position marks a question block. The Korean and translated texts
		    		// are stacked and appended to slot Text_A_{myPos}; for example, row 4 goes
		    		// into Text_A_4.
		    		if ( TextUtils.equals(PositionItems.get(i),"") )  {
		    			try {
				    		//Korean Question
				    		TextView Question1 = new TextView(getActivity());
				    		Question1.setText(KoreaItems.get(i));
				    		Question1.setId(2345);
				    		Question1.setLayoutParams(params);				
				    		KoreanFontSize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
				    		Question1.setTextSize(KoreanFontSize);
				    		Question1.setPadding(25, 10, 5, 20);
				    		Question1.setTextColor(getResources().getColorStateList(R.color.title_color));
				    		
				    		//Question
				    		TextView Question2 = new TextView(getActivity());
				    		Question2.setText(EngMyaItems.get(i));
				    		Question2.setId(2345);
				    		Question2.setLayoutParams(params);	
				    		Question2.setPadding(25, 10, 5, 20);
				    		Question2.setTextColor(getResources().getColorStateList(R.color.title_color));
		
				    		if ( TextUtils.equals(StrMyanOrEng,"") ||  TextUtils.equals(StrMyanOrEng,"0")) {
				    			int MyanStringSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
				    			Question2.setTypeface(ZawGyiFont);
				    			Question2.setTextSize(MyanStringSize);
				    		} else {
				    			int EngStringSize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
				    			Question2.setTextSize(EngStringSize);
				    		}
		
				    		//Linear Layout
			    			LinearLayout myLinear = new LinearLayout(getActivity());
			    			myLinear.setOrientation(LinearLayout.VERTICAL);
				    		LinearLayout.LayoutParams myLinearParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				    		myLinearParams.gravity = Gravity.CENTER;
				    		myLinear.setLayoutParams(myLinearParams);
		
			    			myLinear.addView(Question1);
			    			myLinear.addView(Question2);
			    			
			    			int Posi = myPos;
			    			// Builds the name "Text_A_" + myPos and resolves it at run time. If
			    			// the name or view does not exist, the resulting exception is caught
			    			// and its stack trace printed.
			    			int id1 = getResources().getIdentifier("Text_A_"+String.valueOf(Posi), "id", getActivity().getPackageName());
			    			LinearLayout myLast = (LinearLayout)view.findViewById(id1); 
			    			myLast.addView(myLinear);		 
			    		} catch (Exception e) {e.printStackTrace();}
		    		} else if ( TextUtils.equals(PositionItems.get(i),"") || 
		    					TextUtils.equals(PositionItems.get(i),"11") || 
		    					TextUtils.equals(PositionItems.get(i),"22") || 
		    					TextUtils.equals(PositionItems.get(i),"33") ||
		    					TextUtils.equals(PositionItems.get(i),"44") || 
		    					TextUtils.equals(PositionItems.get(i),"55") ){
		    			// Positions "11" to "55" mark extra blocks. Like question blocks, they go
		    			// into slot Text_A_{myPos}, not into a slot named by the position.
		    			try {	
		    				
		    				int Posi = myPos;
			    			int id2 = getResources().getIdentifier("Text_A_"+String.valueOf(Posi), "id", getActivity().getPackageName());
			    			LinearLayout myLast = (LinearLayout)view.findViewById(id2); 		    			
		    				
		    				// Second Value TextView
		    				TextView secondValue = new TextView(getActivity());
		    				// This local secondValue hides the field of the same name. It shows
		    				// the row's ExtraItems HTML, which is the text MyDragListener treats
		    				// as the right answer.
		    				secondValue.setText(Html.fromHtml(ExtraItems.get(i)), TextView.BufferType.SPANNABLE);
		    				
		    				int fontValueEx = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
			    			secondValue.setTextSize(fontValueEx);
			    			secondValue.setGravity(Gravity.CENTER_HORIZONTAL);
			    			secondValue.setPadding(5, 0, 15, 15);
			    			ExtraLInearLayout.addView(secondValue);
			    			
			    			// "Example" rows show the answer text at once and get no show button.
			    			// Other rows hide it until the button is pressed; INVISIBLE keeps the
			    			// space it takes.
			    			if (TextUtils.equals(CategoryItems.get(i),"Example"))  {
			    				firstValue.setVisibility(View.VISIBLE);					
							} else {
					    		firstValue.setVisibility(View.INVISIBLE);
							}
			    			
			    			// firstValue is attached here only for rows outside "1" to "8". Rows
			    			// in that range have already added it to their Text_A slot, and a view
			    			// can have only one parent.
			    			ExtraLInearLayout.addView(firstValue);
			    			
			    			if (TextUtils.equals(CategoryItems.get(i),"Example"))  {
							} else {
							    ExtraLInearLayout.addView(myShowButton);
							}			    						
			    			
			    			myLast.addView(ExtraLInearLayout);
							myLast.setBackgroundResource(R.drawable.listening_background);		
			    		} catch (Exception e) {
			    			e.printStackTrace();
			    		}
		    		}
				
			
		    myPos++;
		}
		// Main Loop Ends Here
		
		
		return view;
	}
	
	/**
	 * Attached to each Text_A slot that received a picture row. It accepts every drag event and
	 * acts only on drops.
	 */
	class MyDragListener implements OnDragListener {
		
		Drawable normalShape = getResources().getDrawable(R.drawable.circle_btn_blank);
		Drawable targetShape = getResources().getDrawable(R.drawable.circle_btn_blank);

		@Override
		public boolean onDrag(View v, DragEvent event) {
			
			// The labelled switch lets each case leave with break action. Every path except a
			// rejected drop reaches return true, which keeps this view receiving events for the
			// drag, as Android requires on ACTION_DRAG_STARTED.
			action:
			switch (event.getAction()) {
			
			case DragEvent.ACTION_DRAG_STARTED:
				// do nothing
				break action;
				
			case DragEvent.ACTION_DRAG_ENTERED:

				break action;
	
			case DragEvent.ACTION_DRAG_EXITED:				  			        
				break action;
	
			case DragEvent.ACTION_DROP:
				
				// Dropped, check the dragged picture against the answer text
				View view = (View) event.getLocalState();
				// A picture of the other exercise on the screen is not this box's to grade.
				if (!PictureItems.contains(view.getTag().toString())) return false;
												
				// The drop target is found by comparing it with each slot by identity.
				if ( v == getActivity().findViewById(R.id.Text_A_1) ) {
				    		

					// For slot 1, the right answer is ExtraItems at the dragged picture's row, and
					// the given answer is the text of view 301, which is row 1's firstValue. This
					// pairs slot n with row n, so the result is meaningful only where row n has
					// position n.
					LinearLayout myLInearLayout2 = (LinearLayout)getActivity().findViewById(R.id.Text_A_1);	
					ImageView StatusPosition = (ImageView)getActivity().findViewById(R.id.Status_A_1); 
					 
			        String valueToSave2 = view.getTag().toString(); 
			        // indexOf returns the first row with that picture name. Duplicate names
			        // therefore grade against the first row.
			        int IndexValue2 = PictureItems.indexOf(valueToSave2);
			        // indexOf cannot return -1 here, because the contains test above has already
			        // returned false for an unknown name.
			        String RightAnswer = ExtraItems.get(IndexValue2);
			        
			         int id1 = getResources().getIdentifier("301", "id", getActivity().getPackageName());
		        	 TextView firstValueEx =(TextView)getActivity().findViewById(id1);
		        	 // Html.fromHtml turned <br /> into a newline, and this step turns it back.
		        	 // For example, text stored as "A<br />B" reads as "A\nB" and compares as
		        	 // "A<br />B". Markup other than line breaks is not restored.
		        	 String MyAnswer = firstValueEx.getText().toString().replace("\n", "<br />");		        
			         // A match shows the right image and anything else shows the wrong image. Each
			         // drop overwrites the earlier result for the slot.
			         if ( TextUtils.equals(RightAnswer,MyAnswer )) {
			        	 StatusPosition.setImageResource(R.drawable.right);
			         } else {
			        	 StatusPosition.setImageResource(R.drawable.wrong);
			         }		         				
				} else if ( v == getActivity().findViewById(R.id.Text_A_2) ) {
				    		
					// Slots 2 to 7 repeat the slot 1 steps, using ids 302 to 307 for the answer
					// text.
					LinearLayout myLInearLayout2 = (LinearLayout)getActivity().findViewById(R.id.Text_A_2);	
					ImageView StatusPosition = (ImageView)getActivity().findViewById(R.id.Status_A_2); 
					 
			        String valueToSave2 = view.getTag().toString(); 
			        int IndexValue2 = PictureItems.indexOf(valueToSave2);
			        String RightAnswer = ExtraItems.get(IndexValue2);
			        
			         int id1 = getResources().getIdentifier("302", "id", getActivity().getPackageName());			         
			        	 TextView firstValueEx =(TextView)getActivity().findViewById(id1);
			        	 String MyAnswer = firstValueEx.getText().toString().replace("\n", "<br />");		        			        
			         if ( TextUtils.equals(RightAnswer,MyAnswer )) {
			        	 StatusPosition.setImageResource(R.drawable.right);
			         } else {
			        	 StatusPosition.setImageResource(R.drawable.wrong);
			         }				    		
			         
				} else if ( v == getActivity().findViewById(R.id.Text_A_3) ) {
				    		

					LinearLayout myLInearLayout2 = (LinearLayout)getActivity().findViewById(R.id.Text_A_3);	
					ImageView StatusPosition = (ImageView)getActivity().findViewById(R.id.Status_A_3); 
					 
			        String valueToSave2 = view.getTag().toString(); 
			        int IndexValue2 = PictureItems.indexOf(valueToSave2);
			        String RightAnswer = ExtraItems.get(IndexValue2);
			        
			         int id1 = getResources().getIdentifier("303", "id", getActivity().getPackageName());	
			        	 TextView firstValueEx =(TextView)getActivity().findViewById(id1);
			        	 String MyAnswer = firstValueEx.getText().toString().replace("\n", "<br />");		        			        
			         if ( TextUtils.equals(RightAnswer,MyAnswer )) {
			        	 StatusPosition.setImageResource(R.drawable.right);
			         } else {
			        	 StatusPosition.setImageResource(R.drawable.wrong);
			         }				    		
			         
				} else if ( v == getActivity().findViewById(R.id.Text_A_4) ) {
				    		
					LinearLayout myLInearLayout2 = (LinearLayout)getActivity().findViewById(R.id.Text_A_4);	
					ImageView StatusPosition = (ImageView)getActivity().findViewById(R.id.Status_A_4); 
					 
			        String valueToSave2 = view.getTag().toString(); 
			        int IndexValue2 = PictureItems.indexOf(valueToSave2);
			        String RightAnswer = ExtraItems.get(IndexValue2);
			        
			         int id1 = getResources().getIdentifier("304", "id", getActivity().getPackageName());	
			        	 TextView firstValueEx =(TextView)getActivity().findViewById(id1);
			        	 String MyAnswer = firstValueEx.getText().toString().replace("\n", "<br />");		        			        
			         if ( TextUtils.equals(RightAnswer,MyAnswer )) {
			        	 StatusPosition.setImageResource(R.drawable.right);
			         } else {
			        	 StatusPosition.setImageResource(R.drawable.wrong);
			         }				    		
			         
				} else if ( v == getActivity().findViewById(R.id.Text_A_5) ) {
				    		
					LinearLayout myLInearLayout2 = (LinearLayout)getActivity().findViewById(R.id.Text_A_5);	
					ImageView StatusPosition = (ImageView)getActivity().findViewById(R.id.Status_A_5); 
					 
			        String valueToSave2 = view.getTag().toString(); 
			        int IndexValue2 = PictureItems.indexOf(valueToSave2);
			        String RightAnswer = ExtraItems.get(IndexValue2);
			        
			         int id1 = getResources().getIdentifier("305", "id", getActivity().getPackageName());	
			        	 TextView firstValueEx =(TextView)getActivity().findViewById(id1);
			        	 String MyAnswer = firstValueEx.getText().toString().replace("\n", "<br />");		        			        
			         if ( TextUtils.equals(RightAnswer,MyAnswer )) {
			        	 StatusPosition.setImageResource(R.drawable.right);
			         } else {
			        	 StatusPosition.setImageResource(R.drawable.wrong);
			         }				    		
			         
				} else if ( v == getActivity().findViewById(R.id.Text_A_6) ) {
				    		
					LinearLayout myLInearLayout2 = (LinearLayout)getActivity().findViewById(R.id.Text_A_6);	
					ImageView StatusPosition = (ImageView)getActivity().findViewById(R.id.Status_A_6); 
					 
			        String valueToSave2 = view.getTag().toString(); 
			        int IndexValue2 = PictureItems.indexOf(valueToSave2);
			        String RightAnswer = ExtraItems.get(IndexValue2);
			        
			         int id1 = getResources().getIdentifier("306", "id", getActivity().getPackageName());	
			        	 TextView firstValueEx =(TextView)getActivity().findViewById(id1);
			        	 String MyAnswer = firstValueEx.getText().toString().replace("\n", "<br />");		        			        
			         if ( TextUtils.equals(RightAnswer,MyAnswer )) {
			        	 StatusPosition.setImageResource(R.drawable.right);
			         } else {
			        	 StatusPosition.setImageResource(R.drawable.wrong);
			         }				    		
			         
				} else if ( v == getActivity().findViewById(R.id.Text_A_7) ) {
					

					LinearLayout myLInearLayout2 = (LinearLayout)getActivity().findViewById(R.id.Text_A_7);	
					ImageView StatusPosition = (ImageView)getActivity().findViewById(R.id.Status_A_7); 
					 
			        String valueToSave2 = view.getTag().toString(); 
			        int IndexValue2 = PictureItems.indexOf(valueToSave2);
			        String RightAnswer = ExtraItems.get(IndexValue2);
			        
			         int id1 = getResources().getIdentifier("307", "id", getActivity().getPackageName());	
			        	 TextView firstValueEx =(TextView)getActivity().findViewById(id1);
			        	 String MyAnswer = firstValueEx.getText().toString().replace("\n", "<br />");		        			        
			         if ( TextUtils.equals(RightAnswer,MyAnswer )) {
			        	 StatusPosition.setImageResource(R.drawable.right);
			         } else {
			        	 StatusPosition.setImageResource(R.drawable.wrong);
			         }				    		
			         
				} else if ( v == getActivity().findViewById(R.id.Text_A_8) ) {
					ImageView StatusPosition = (ImageView)getActivity().findViewById(R.id.Status_A_8);
					String RightAnswer = ExtraItems.get(PictureItems.indexOf(view.getTag().toString()));
					// Slot 8 calls findViewById(308) directly, the same id that
					// getIdentifier("308", ...) gives in the other branches.
					String MyAnswer = ((TextView)getActivity().findViewById(308)).getText().toString().replace("\n", "<br />");
					StatusPosition.setImageResource(TextUtils.equals(RightAnswer, MyAnswer) ? R.drawable.right : R.drawable.wrong);
				}
										
				break action;
			default:
				break action;
			}
			return true;					
		}		
			
	}
	
	/**
	 * A long press on a picture starts a drag whose clip label and text are the picture's tag,
	 * with the view itself as local state for MyDragListener.
	 */
	private final class MyClickListener implements OnLongClickListener {
		@Override
		public boolean onLongClick(View view) {
			
			// The tag must be a CharSequence; pictures carry their String name, set when the view
			// was built.
			ClipData.Item item = new ClipData.Item((CharSequence)view.getTag());  
		      
            String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};  
              
            ClipData dragData = new ClipData(  view.getTag().toString(), clipDescription, item  );  
              
            // The drag shadow is drawn from the pressed view.
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);  
              
            // The drop handler reads the dragged view from this local state, not from the clip
            // data.
            view.startDrag(dragData,            //the drag data  
                                myShadow,        //the drag shadow builder  
                                view,            //local state read by the drop target  
                            0        
                            );  
                
				  
			// Returning true consumes the long press, so no click follows it.
			return true;
		}		
	}
	
}
