/*
 * Builds a true-or-false exercise screen from rows of a bundled SQLite database. onCreateView
 * takes unit, question-type and block-code arguments, copies each matching row's columns into
 * parallel lists, then uses row 0 as the screen title and lays out rows 1 onward into slots of the
 * inflated layout whose ids end in that row's slot number. Each row's category column chooses one
 * of three renderings: text only, picture only, or numbered picture. A non-empty category also
 * wires that slot's Yes and No images so a tap marks a matching status image right or wrong. The
 * language preference chooses between two description columns, a typeface and font sizes.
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
import android.text.TextUtils;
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

/**
 * All input is read in onCreateView from the arguments chap_no, ques_type_no and block_type_no.
 * Other fields hold views built there or static preference state shared across instances.
 */
public class ExerciseTrueOrFalseFragment extends Fragment {

	/**
	 * Rebuilt on each onCreateView from row 0's description, and the only header view that is
	 * added to the screen.
	 */
	private TextView MainTitle;
	
	private TextView QuestionTitle_1;
	
	private TextView QuestionTitle_2;
	
	private TextView QuestionTitle_3;
	
	private TextView AnswerTextView_1;
	
	// Korean character
	private TextView firstValue;
	private TextViewEx firstValueEx;
	
	/**
	 * Overwritten on every pass of the row loop, like firstValue, so afterwards it refers to the
	 * last row's category label.
	 */
	private TextView secondValue; 

	private TextView QuestionTag;

	private TextView LanguageDes;

	// linear layout for Question
	private LinearLayout myLInearLayout;
	
	// linear layout for side
	private LinearLayout LanguageHelpLInearLayout;

	// image view for Question
	private ImageView myImage;

	// image object for side
	private ImageView LanguageImage;
	
	private LinearLayout QuestionTagLInearLayout;
	
	private Button valueB;
	
	/**
	 * Opened and closed within the query step of onCreateView.
	 */
	SQLiteDatabase db;
	String BeginStr = "<![CDATA[";
	/**
	 * Static, so every instance shares it. Each onCreateView reassigns it from the private
	 * preferences file named after MenuMainActivity's simple class name.
	 */
	static SharedPreferences prefs2;
	
	static String stringValue = "";
	static int unit_section_resID;
	
			
	/**
	 * Builds and returns the view in one pass: query, fill the lists, set the title, then lay out
	 * each later row. At least two matching rows are needed, since index 1 is read
	 * unconditionally. The suppression covers FILL_PARENT, one-argument Html.fromHtml and
	 * getColorStateList without a theme.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater,final ViewGroup container, Bundle savedInstanceState) {
		// Seven of these lists receive one entry per cursor row, so index k lines up across them
		// and refers to the same database row.
		final ArrayList<String> data_QuesNo = new ArrayList<String>();
		ArrayList<String> data_blockType = new ArrayList<String>();
		final ArrayList<String> data_blockDescription = new ArrayList<String>();
		final ArrayList<String> data_BlockPicture = new ArrayList<String>();
		final ArrayList<String> data_CategoryType = new ArrayList<String>();
		final ArrayList<String> data_BlockAnswerText = new ArrayList<String>();
		final ArrayList<String> data_CorrectAnswer = new ArrayList<String>();
		final ArrayList<String> data_Answer_type = new ArrayList<String>();
		
		
		// Reassigning the static here means the most recently created fragment's Activity supplies
		// the preferences read below.
		prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(),Context.MODE_PRIVATE);	
	
		final DataBaseHelper myDbHelper;
		myDbHelper = new DataBaseHelper(getActivity());
		// A missing key makes getString return null, and String.valueOf then binds the text "null"
		// as the query parameter.
		String unit_No = getArguments().getString("chap_no");		
		String ques_type = getArguments().getString("ques_type_no");	
		String blk_No = getArguments().getString("block_type_no");	
		
		try 
		{
			// Has to run before the database is opened. An IOException is rethrown as an Error,
			// which ordinary catch (Exception) blocks do not catch.
			myDbHelper.createDataBase();
		} 
		catch (IOException ioe) 
		{
			throw new Error("Unable to create database");
		}
		
		try 
		{
			db = myDbHelper.OpenMyReadableDatabase();
			// Joins main rows to their category on QuesType = SerialNo. The column indexes read
			// below are positions in SELECT *, so they depend on the column order of both tables
			// in FROM order.
			Cursor c = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType"
					+ " = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ?"
					+ " And tbl_Main.QuesType = ?"
					+ " And tbl_Main.BlockCode = ?",
					new String[] { String.valueOf(unit_No), String.valueOf(ques_type), String.valueOf(blk_No) });
	
			// An empty result leaves every list empty, and the get(0) for the title then throws
			// IndexOutOfBoundsException.
			while (c.moveToNext()) 
			{
				// Column 6 is both the displayed answer text and, for Yes/No rows, the key
				// compared against "YES" and "NO" when the buttons are tagged.
				data_BlockAnswerText.add(c.getString(6));
			
				// Check Language Myanmar-English
				String Myan_Eng_Flag = prefs2.getString("LANG_MYAN_ENG", "");
				// An unset preference counts the same as "0" and selects column 8; any other value
				// selects column 7. The same test later picks the typeface and font sizes.
				if (TextUtils.equals(Myan_Eng_Flag, "")|| TextUtils.equals(Myan_Eng_Flag, "0")) {
					data_blockDescription.add(c.getString(8));
				}
				else
				{
					data_blockDescription.add(c.getString(7));
				}
				
				data_Answer_type.add(c.getString(11));
				data_CorrectAnswer.add(c.getString(13));

				data_blockType.add(c.getString(2));
				data_BlockPicture.add(c.getString(9));
				data_CategoryType.add(c.getString(5));
			}
			// Everything needed has already been copied into the lists, so nothing after this
			// touches the cursor or the database.
			c.close();
			db.close();
		}
		catch (SQLException sqle) 
		{
			throw sqle;
		}

		// Inflated with a null parent, so the root's layout params from XML are not applied at
		// inflation time.
		View rootView = inflater.inflate(R.layout.exercise_true_or_false_fragment, null);
		
	    Typeface tf = null;

		try {
			// If reading this throws, tf stays null, and setTypeface(null) leaves the default
			// typeface.
			tf = MyAudio.ZawGyiFont;
		} 
		catch (Exception e) {
			e.printStackTrace();        
		}

		// One LayoutParams object is shared by MainTitle, CategoryDescription and
		// BlockDescription, so the 20 px left margin set below applies to all three.
		LayoutParams LayoutParam2 = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		LinearLayout layout1 = (LinearLayout) rootView.findViewById(R.id.MainlinearLayout1);
					
		 LayoutParam2.leftMargin = 20; 
		 
		 MainTitle = new TextView(getActivity()); 
		 
		 // Row 0 supplies only this title; the row loop starts after it.
		 MainTitle.setText((CharSequence) data_blockDescription.get(0));
		 
		 MainTitle.setId(2345);
		 
		 MainTitle.setLayoutParams(LayoutParam2);
		 
		 MainTitle.setPadding(25, 10, 5, 20);
		 
		 MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
		 
		 TextView CategoryDescription = new TextView(getActivity());  
		
		 // Reads index 1, so this throws if the query returned fewer than two rows.
		 CategoryDescription.setText((CharSequence)data_BlockAnswerText.get(1));  					 
		 
		 CategoryDescription.setId(2345);
		 
		 CategoryDescription.setLayoutParams(LayoutParam2);
			
		 // Font sizes are stored as integer strings in resources. Integer.parseInt throws
		 // NumberFormatException if one is not a plain integer, and setTextSize treats the value
		 // as sp.
		 CategoryDescription.setTextSize(Integer.parseInt(getResources().getString(R.string.KoreanFontSize)));
						 
		 CategoryDescription.setPadding(25, 10, 5, 20);	
			
		 CategoryDescription.setTextColor(getResources().getColorStateList(R.color.title_color));
		   
		 
		TextView BlockDescription = new TextView(getActivity()); 
		 		 
		BlockDescription.setText((CharSequence)data_blockDescription.get(1));  
							
		BlockDescription.setLayoutParams(LayoutParam2);								
		BlockDescription.setPadding(25, 10, 5, 20);			
		
		BlockDescription.setTextColor(getResources().getColorStateList(R.color.title_color));	
		
		// The same preference test as in the query loop. The result is reused for DescriptionText
		// inside the row loop.
		String Myan_Eng_Flag = prefs2.getString("LANG_MYAN_ENG", "");
		
		// Myanmar branch: the loaded typeface and the Myanmar font size go on both description
		// views.
		if (TextUtils.equals(Myan_Eng_Flag, "")|| TextUtils.equals(Myan_Eng_Flag, "0"))
		{	
			int FocusFontSize3 = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize)); 
							
			BlockDescription.setTypeface(tf);
			BlockDescription.setTextSize(FocusFontSize3);	
			
			MainTitle.setTypeface(tf);
			MainTitle.setTextSize(FocusFontSize3);			
		}
		else
		{
			// English branch: only the size changes, and the default typeface stays.
			float FocusFontSize2 = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));    
			BlockDescription.setTextSize(FocusFontSize2);
			MainTitle.setTextSize(FocusFontSize2);	
		}
		
		// Of the header views, only the title is attached, to MainlinearLayout1 from the inflated
		// layout.
		layout1.addView(MainTitle); 
		
		LinearLayout LayoutInner = new LinearLayout(getActivity());

        LayoutInner.setId(61);

        LayoutInner.setOrientation(LinearLayout.HORIZONTAL);

        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        LayoutInner.setLayoutParams(params1);	       
        
        // Slot number. It starts at 1 and is incremented at the end of each pass, so it always
        // equals i. It names this row's layout ids; for example, row 3 uses MainLayout_3,
        // my_btn_Yes_3 and my_btn_No_3.
        int sdfsdf = 1;
        
      
        // Row k fills slot k. If a slot id named by getIdentifier is missing, the lookup yields
        // null; the text-only and numbered branches catch the resulting exception, but the button
        // and "pic" code does not.
        for(int i=1; i < data_BlockAnswerText.size(); i++)
        {
        	// Layout Outer of Number and answer text
   		 	LinearLayout LayoutOuter = new LinearLayout(getActivity());
   		 	LayoutOuter.setOrientation(LinearLayout.VERTICAL);
				
   		 	LayoutParams params3 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
   		 	// This fixed width of 350 px replaces the FILL_PARENT passed to the constructor.
   		 	params3.width = 350;
   		 	params3.setMargins(10,	30,	10, 30);   
   		 	params3.gravity = Gravity.CENTER;
   		 	LayoutOuter.setLayoutParams(params3);
   		   LayoutOuter.setGravity(Gravity.CENTER_HORIZONTAL);
   		   
   		   // holder for the block picture
   		   LinearLayout LayoutForListNumber = new LinearLayout(getActivity());
   		   
   		   LayoutForListNumber.setOrientation(LinearLayout.VERTICAL);
   			
	   		LayoutParams paramsListNumber = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
	   		paramsListNumber.gravity = Gravity.CENTER_HORIZONTAL;
	   		LayoutForListNumber.setLayoutParams(paramsListNumber);
	   		LayoutForListNumber.setGravity(Gravity.CENTER_HORIZONTAL);
	   		
	   		LinearLayout LayoutForListTextNumber = new LinearLayout(getActivity());
	   		
	   		LayoutForListTextNumber.setOrientation(LinearLayout.VERTICAL);
   			
	   		LayoutParams paramsListTextNumber = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
	   		paramsListTextNumber.gravity = Gravity.CENTER;
	   		LayoutForListTextNumber.setLayoutParams(paramsListTextNumber);
	   		// for position answertext
	   		LinearLayout InnerLayoutForAnswerText = new LinearLayout(getActivity());
	   		
	   		InnerLayoutForAnswerText.setOrientation(LinearLayout.VERTICAL);
   			
	   		LayoutParams paramsInner = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);		   		
	   		InnerLayoutForAnswerText.setGravity(Gravity.CENTER_HORIZONTAL);
	   		InnerLayoutForAnswerText.setLayoutParams(paramsInner);
	   		
	   		firstValue = new TextView(getActivity());
			   
			 // HTML markup in the answer text is rendered as spans.
			 firstValue.setText(Html.fromHtml(data_BlockAnswerText.get(i)),BufferType.SPANNABLE);
			 					 
			 LayoutParams lpq1 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			 					 
			 // The id is the slot number plus 100, for example 103 for slot 3.
			 firstValue.setId(sdfsdf+100);
			 
			 lpq1.gravity = Gravity.CENTER;				 
	               				 
			 firstValue.setLayoutParams(lpq1);
			 
			 int iddsa = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
	  		 firstValue.setTextSize(iddsa);
	  	    	  	
	   		firstValue.setTypeface(tf);
	   		firstValue.setGravity(Gravity.CENTER_HORIZONTAL);	
	   		   		
	   		secondValue = new TextView(getActivity());
	   		
	   		// Shows the row's category value as a label above the answer text in the numbered
	   		// layout.
	   		secondValue.setText((CharSequence)data_CategoryType.get(i));
	   		
		    secondValue.setId(234235);
		    
		    LayoutParams lpq_Second = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		    
		    lpq_Second.gravity = Gravity.CENTER;
		           				 
		    secondValue.setLayoutParams(lpq_Second);
		    
		    int idq = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
			 
			secondValue.setTextSize(idq);
   		       		     
	   		
		    // Looks up a drawable whose name is the row's picture column. getIdentifier returns 0
		    // when no drawable has that name.
		    int Blockpic = getActivity().getApplicationContext().getResources().getIdentifier(
					data_BlockPicture.get(i), "drawable", 
					getActivity().getApplicationContext().getPackageName());
		    
		    // This local hides the field of the same name. It is the instance placed into the
		    // "pic" or numbered layouts below.
		    ImageView myImage = new ImageView(getActivity().getApplicationContext()); 
		    
		    LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		    layoutParams.topMargin = 10;
		    layoutParams.bottomMargin = 20;
		    layoutParams.gravity = Gravity.CENTER;
		    
		    myImage.setLayoutParams(layoutParams);
		    
		    
	   		myImage.setImageResource(Blockpic);			
	   		
	   		// Any non-empty category, "pic" included, gets its Yes/No images wired. An empty
	   		// category skips straight to the text-only rendering.
	   		if(!TextUtils.equals((CharSequence)(data_CategoryType.get(i)), ""))
	   		{
		   		// The button comes from the inflated layout by name. If my_btn_Yes_<slot> does not
		   		// exist, the lookup yields null and the next call throws, uncaught here.
		   		ImageView myImageYes = (ImageView) rootView.findViewById(
	    				getActivity().getApplicationContext().getResources().getIdentifier(
	    						"my_btn_Yes_"+String.valueOf((sdfsdf)), "id", 
	    						getActivity().getApplicationContext().getPackageName()));
		   		
		   		LayoutParams layoutParamsYes = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		   		
		   		layoutParamsYes.topMargin = 10;
			    layoutParamsYes.gravity = Gravity.CENTER;			    
		   		
			    myImageYes.setImageResource(R.drawable.btn_true_pressed_1);
			    
			    myImageYes.setPadding(0,0,35,0);
			    
			    // The tag is "YES" only when the answer text is exactly "YES", since
			    // TextUtils.equals is case-sensitive. Any other value, even "yes", tags "-" and
			    // grades a Yes tap as wrong.
			    if (TextUtils.equals("YES", (CharSequence)data_BlockAnswerText.get(i) ))
				{
					myImageYes.setTag("YES"); 
				}
				else
				{
					myImageYes.setTag("-");
				}
			    
				// Each listener can handle slots 1 to 7. findViewById on the tapped view returns
				// that view only for the id it carries, so at most one v == myImageYes_k test
				// succeeds. For example, tapping my_btn_Yes_2 updates only my_Status_2, while a
				// button in slot 8 changes nothing.
				myImageYes.setOnClickListener(new View.OnClickListener() {
												
					public void onClick(View v)
					{
						
						ImageView myImageYes_1 = (ImageView) v.findViewById(R.id.my_btn_Yes_1);
			    		ImageView myImageYes_2 = (ImageView) v.findViewById(R.id.my_btn_Yes_2);
			    		ImageView myImageYes_3 = (ImageView) v.findViewById(R.id.my_btn_Yes_3);
			    		ImageView myImageYes_4 = (ImageView) v.findViewById(R.id.my_btn_Yes_4);
			    		ImageView myImageYes_5 = (ImageView) v.findViewById(R.id.my_btn_Yes_5);
			    		ImageView myImageYes_6 = (ImageView) v.findViewById(R.id.my_btn_Yes_6);
			    		ImageView myImageYes_7 = (ImageView) v.findViewById(R.id.my_btn_Yes_7);				    	 
					    
				   		 // Status images are looked up in the whole Activity, not in rootView, on
				   		 // every tap.
				   		 ImageView my_Status_1 = (ImageView) getActivity().findViewById(R.id.my_Status_1);
				   		 ImageView my_Status_2 = (ImageView) getActivity().findViewById(R.id.my_Status_2);
				   		 ImageView my_Status_3 = (ImageView) getActivity().findViewById(R.id.my_Status_3);
				   		 ImageView my_Status_4 = (ImageView) getActivity().findViewById(R.id.my_Status_4);
				   		 ImageView my_Status_5 = (ImageView) getActivity().findViewById(R.id.my_Status_5);
				   		 ImageView my_Status_6 = (ImageView) getActivity().findViewById(R.id.my_Status_6);
				   		 ImageView my_Status_7 = (ImageView) getActivity().findViewById(R.id.my_Status_7);
				   		 
				   		 if(v == myImageYes_1)
				   		 {
				   			 // The tag was set before the listener was attached, so it is present
				   			 // here. "YES" shows the right marker, and anything else shows the
				   			 // wrong marker.
				   			 if (TextUtils.equals(v.getTag().toString(), "YES")) {
				   				my_Status_1.setBackgroundResource(R.drawable.right);
				   			}
				   			else
				   			{
				   				my_Status_1.setBackgroundResource(R.drawable.wrong);
				   			}
				   		 }
				   		 
				   		if(v == myImageYes_2)
				   		 {
				   			 if (TextUtils.equals(v.getTag().toString(), "YES")) {
				   				my_Status_2.setBackgroundResource(R.drawable.right);
				   			}
				   			else
				   			{
				   				my_Status_2.setBackgroundResource(R.drawable.wrong);
				   			}
				   		 }
				   		 
				   		if(v == myImageYes_3)
				   		 {
				   			 if (TextUtils.equals(v.getTag().toString(), "YES")) {
				   				my_Status_3.setBackgroundResource(R.drawable.right);
				   			}
				   			else
				   			{
				   				my_Status_3.setBackgroundResource(R.drawable.wrong);
				   			}
				   		 }
				   		 
				   		if(v == myImageYes_4)
				   		 {
				   			 if (TextUtils.equals(v.getTag().toString(), "YES")) {
				   				my_Status_4.setBackgroundResource(R.drawable.right);
				   			}
				   			else
				   			{
				   				my_Status_4.setBackgroundResource(R.drawable.wrong);
				   			}
				   		 }
				   		 
				   		if(v == myImageYes_5)
				   		 {
				   			 if (TextUtils.equals(v.getTag().toString(), "YES")) {
				   				my_Status_5.setBackgroundResource(R.drawable.right);
				   			}
				   			else
				   			{
				   				my_Status_5.setBackgroundResource(R.drawable.wrong);
				   			}
				   		 }
				   		 
				   		if(v == myImageYes_6)
				   		 {
				   			 if (TextUtils.equals(v.getTag().toString(), "YES")) {
				   				my_Status_6.setBackgroundResource(R.drawable.right);
				   			}
				   			else
				   			{
				   				my_Status_6.setBackgroundResource(R.drawable.wrong);
				   			}
				   		 }
				   		 
				   		if(v == myImageYes_7)
				   		 {
				   			 if (TextUtils.equals(v.getTag().toString(), "YES")) {
				   				my_Status_7.setBackgroundResource(R.drawable.right);
				   			}
				   			else
				   			{
				   				my_Status_7.setBackgroundResource(R.drawable.wrong);
				   			}
				   		 }										

					}
			    }
			    );
	   		 
	   		 // Same by-name lookup as the Yes button, with the same uncaught failure if
	   		 // my_btn_No_<slot> is missing.
	   		 ImageView myImageNo = (ImageView) rootView.findViewById(
	    				getActivity().getApplicationContext().getResources().getIdentifier(
	    						"my_btn_No_"+String.valueOf(sdfsdf), "id", 
	    						getActivity().getApplicationContext().getPackageName()));
		   		
		   		LayoutParams layoutParamsNo = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		   		
		   		layoutParamsNo.topMargin = 10;
			    layoutParamsNo.gravity = Gravity.CENTER;
	    
		   		
	   		 	myImageNo.setImageResource(R.drawable.btn_false_pressed_2);
	   		 
	   		 	myImageNo.setPadding(35, 0, 0, 0);
	   		 
				// Mirrors the Yes rule. For a row whose answer text is "NO", a No tap marks right
				// and a Yes tap marks wrong; for any other text, a No tap marks wrong.
				if (TextUtils.equals("NO", (CharSequence)data_BlockAnswerText.get(i) ))
				{
					myImageNo.setTag("NO"); 
				}
				else
				{
					myImageNo.setTag("-");
				}
	   		
				// Same id-matching dispatch as the Yes listener. Both listeners write the same
				// my_Status_k, so the last tap in a slot decides what is shown.
				myImageNo.setOnClickListener(new View.OnClickListener() {
				
					public void onClick(View v)
					{
						
						ImageView myImageNo_1 = (ImageView) v.findViewById(R.id.my_btn_No_1);
			    		ImageView myImageNo_2 = (ImageView) v.findViewById(R.id.my_btn_No_2);
			    		ImageView myImageNo_3 = (ImageView) v.findViewById(R.id.my_btn_No_3);
			    		ImageView myImageNo_4 = (ImageView) v.findViewById(R.id.my_btn_No_4);
			    		ImageView myImageNo_5 = (ImageView) v.findViewById(R.id.my_btn_No_5);
			    		ImageView myImageNo_6 = (ImageView) v.findViewById(R.id.my_btn_No_6);
			    		ImageView myImageNo_7 = (ImageView) v.findViewById(R.id.my_btn_No_7);				    	 
					    
				   		 ImageView my_Status_1 = (ImageView) getActivity().findViewById(R.id.my_Status_1);
				   		 ImageView my_Status_2 = (ImageView) getActivity().findViewById(R.id.my_Status_2);
				   		 ImageView my_Status_3 = (ImageView) getActivity().findViewById(R.id.my_Status_3);
				   		 ImageView my_Status_4 = (ImageView) getActivity().findViewById(R.id.my_Status_4);
				   		 ImageView my_Status_5 = (ImageView) getActivity().findViewById(R.id.my_Status_5);
				   		 ImageView my_Status_6 = (ImageView) getActivity().findViewById(R.id.my_Status_6);
				   		 ImageView my_Status_7 = (ImageView) getActivity().findViewById(R.id.my_Status_7);
				   		 
				   		 if(v == myImageNo_1)
				   		 {
				   			 if (TextUtils.equals(v.getTag().toString(), "NO")) {
				   				my_Status_1.setBackgroundResource(R.drawable.right);
				   			}
				   			else
				   			{
				   				my_Status_1.setBackgroundResource(R.drawable.wrong);
				   			}
				   		 }
				   		 
				   		if(v == myImageNo_2)
				   		 {
				   			 if (TextUtils.equals(v.getTag().toString(), "NO")) {
				   				my_Status_2.setBackgroundResource(R.drawable.right);
				   			}
				   			else
				   			{
				   				my_Status_2.setBackgroundResource(R.drawable.wrong);
				   			}
				   		 }
				   		 
				   		if(v == myImageNo_3)
				   		 {
				   			 if (TextUtils.equals(v.getTag().toString(), "NO")) {
				   				my_Status_3.setBackgroundResource(R.drawable.right);
				   			}
				   			else
				   			{
				   				my_Status_3.setBackgroundResource(R.drawable.wrong);
				   			}
				   		 }
				   		 
				   		if(v == myImageNo_4)
				   		 {
				   			 if (TextUtils.equals(v.getTag().toString(), "NO")) {
				   				my_Status_4.setBackgroundResource(R.drawable.right);
				   			}
				   			else
				   			{
				   				my_Status_4.setBackgroundResource(R.drawable.wrong);
				   			}
				   		 }
				   		 
				   		if(v == myImageNo_5)
				   		 {
				   			 if (TextUtils.equals(v.getTag().toString(), "NO")) {
				   				my_Status_5.setBackgroundResource(R.drawable.right);
				   			}
				   			else
				   			{
				   				my_Status_5.setBackgroundResource(R.drawable.wrong);
				   			}
				   		 }
				   		 
				   		if(v == myImageNo_6)
				   		 {
				   			 if (TextUtils.equals(v.getTag().toString(), "NO")) {
				   				my_Status_6.setBackgroundResource(R.drawable.right);
				   			}
				   			else
				   			{
				   				my_Status_6.setBackgroundResource(R.drawable.wrong);
				   			}
				   		 }
				   		 
				   		if(v == myImageNo_7)
				   		 {
				   			 if (TextUtils.equals(v.getTag().toString(), "NO")) {
				   				my_Status_7.setBackgroundResource(R.drawable.right);
				   			}
				   			else
				   			{
				   				my_Status_7.setBackgroundResource(R.drawable.wrong);
				   			}
				   		 }										

					}
	    }
            
	    );
				
			}
	    
	   		 
	   		// text shown in the number circle
	   		 	 TextView AnswerTextView_1 = new TextView(getActivity());
					   
	   		 	// The number drawn in the circle comes from column 2 of the row.
	   		 	AnswerTextView_1.setText((CharSequence)data_blockType.get(i)); 
	   		 					 
	   		 	LayoutParams params_2 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	   		 					 
	   		 	AnswerTextView_1.setId(234235);
	   		 	
	   		 	params_2.gravity = Gravity.CENTER;
	   		 	
	   		 	AnswerTextView_1.setLayoutParams(params_2);
	   		  	    	  	
	   		 			AnswerTextView_1.setGravity(Gravity.CENTER_HORIZONTAL);
				
					// Text-only rendering: the answer text plus the row's description, with the
					// language font rules applied again.
					if(TextUtils.equals((CharSequence)(data_CategoryType.get(i)), ""))
					{
						// text only block: answer text and its description
						try
						{
							LayoutParams paramsText = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
							
							TextView AnswerText = new TextView(getActivity());
							AnswerText.setText((CharSequence)data_BlockAnswerText.get(i));
							AnswerText.setId(2345);
							AnswerText.setLayoutParams(paramsText);
							AnswerText.setTextSize(Integer.parseInt(getResources().getString(R.string.KoreanFontSize)));
							AnswerText.setPadding(25, 10, 5, 10);
							AnswerText.setTextColor(getResources().getColorStateList(R.color.title_color));
							
							TextView DescriptionText = new TextView(getActivity());
							DescriptionText.setText((CharSequence)data_blockDescription.get(i));
							DescriptionText.setId(2345);
							DescriptionText.setLayoutParams(paramsText);
							DescriptionText.setPadding(25, 10, 5, 20);
							DescriptionText.setTextColor(getResources().getColorStateList(R.color.title_color));
							
							if (TextUtils.equals(Myan_Eng_Flag, "")|| TextUtils.equals(Myan_Eng_Flag, "0"))
							{
								DescriptionText.setTypeface(tf);
								DescriptionText.setTextSize(Integer.parseInt(getResources().getString(R.string.MyanmarFontSize)));
							}
							else
							{
								DescriptionText.setTextSize(Integer.parseInt(getResources().getString(R.string.EnglishFontSize)));
							}
							
							LinearLayout TextLayout = new LinearLayout(getActivity());
							TextLayout.setOrientation(LinearLayout.VERTICAL);
							LayoutParams paramsTextLayout = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
							paramsTextLayout.gravity = Gravity.LEFT;
							TextLayout.setLayoutParams(paramsTextLayout);
							TextLayout.addView(AnswerText);
							TextLayout.addView(DescriptionText);
							
							// If MainLayout_<slot> is missing, the null lookup makes
							// removeAllViews throw; the exception is caught and printed below, and
							// the slot stays as inflated.
							LinearLayout Layout6 = (LinearLayout) rootView.findViewById(
										getResources().getIdentifier(
												"MainLayout_"+String.valueOf(sdfsdf), "id", 
												getActivity().getPackageName()));
							// Clears whatever the XML placed in the slot, so the text block
							// replaces it instead of being appended.
							Layout6.removeAllViews();
							Layout6.addView(TextLayout);
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
					else if (TextUtils.equals((CharSequence)(data_CategoryType.get(i)), "pic"))
					{
						// "pic" rows show only the picture, added to MylinearLayout_<slot>.
						// Missing ids in this branch are not caught.
						LinearLayout Layout6 = (LinearLayout) rootView.findViewById(
					    				getResources().getIdentifier(
					    						"MainLayout_"+String.valueOf(sdfsdf), "id", 
					    						getActivity().getPackageName()));
						
						LinearLayout myButtonLayout = (LinearLayout) rootView.findViewById(getResources().getIdentifier(
	 									"myButtonLayout_"+String.valueOf(sdfsdf), "id", 
	 									getActivity().getPackageName())); 
						
						// GONE removes the button container from layout entirely, so it takes no
						// space.
						myButtonLayout.setVisibility(View.GONE);
										
						LinearLayout MylinearLayout  = (LinearLayout) rootView.findViewById(getResources().getIdentifier(
	 									"MylinearLayout_"+String.valueOf(sdfsdf), "id", 
	 									getActivity().getPackageName())); 
						
						MylinearLayout.addView(myImage);
					}
					else {
						// Any other category value gets the numbered layout: the number in a
						// circle, the picture under Pic_<slot>, and the labels in
						// MylinearLayout_<slot>.
						try
						{
				 		    	  LinearLayout Layout6 = (LinearLayout) rootView.findViewById(
				 							getResources().getIdentifier(
				 									"MainLayout_"+String.valueOf(sdfsdf), "id", 
				 									getActivity().getPackageName()));
								  
									LinearLayout Layout4 = (LinearLayout) rootView.findViewById(
				 								getResources().getIdentifier(
				 									"Number_"+String.valueOf(sdfsdf), "id", 
				 									getActivity().getPackageName())); 
									
									LinearLayout Layout5 = (LinearLayout) rootView.findViewById(
				 								getResources().getIdentifier(
				 									"Pic_"+String.valueOf(sdfsdf), "id", 
				 									getActivity().getPackageName())); 
									
									LinearLayout Layout3  = (LinearLayout) rootView.findViewById(
				 								getResources().getIdentifier(
				 									"MylinearLayout_"+String.valueOf(sdfsdf), "id", 
				 									getActivity().getPackageName()));
									
									Layout4.addView(AnswerTextView_1);	
									
									// White circle background behind the slot number.
									Layout4.setBackgroundResource(R.drawable.circle_in_white);
						   			
									LayoutForListNumber.addView(myImage);
									
									Layout5.addView(LayoutForListNumber);
									 
									// Background for the whole slot in the numbered rendering.
									Layout6.setBackgroundResource(R.drawable.listening_background);
						   		 	
						   		 // The Korean answer text is hidden unless the answer type is
						   		 // exactly "Example". INVISIBLE, unlike GONE, still reserves its
						   		 // space.
						   		 if (!TextUtils.equals((CharSequence)data_Answer_type.get(i), "Example")) 
						   		 {
						   			 firstValue.setVisibility(View.INVISIBLE);	
						   		 }					   			
						   		 
						   		 
						   		 // In the vertical inner layout, the category label goes first and
						   		 // the answer text second.
						   		 InnerLayoutForAnswerText.addView(secondValue);
						   		 					 
						   		 InnerLayoutForAnswerText.addView(firstValue);
				 			   					   		 		 
						   		 if (TextUtils.equals((CharSequence)data_Answer_type.get(i), "Example")) 
						   		 {
						   			 
						   		 }
				 			   
					   			    LayoutOuter.addView(InnerLayoutForAnswerText);
					   			    
		
									// An exception anywhere in this branch is printed, and the
									// slot may be left partly filled.
									Layout3.addView(LayoutOuter);
								} 
						  		 catch (Exception e) {
						  			 e.printStackTrace();
						  		 }
					}
     				     				
     				     				
     				// Keeps the slot number equal to i for the next pass.
     				sdfsdf++;
	            } 
				
		// Views were attached into rootView's slots during the loop.
		return rootView;
	}

	
}
