/*
 * Builds a reading-question screen in code from rows of a SQLite database that DataBaseHelper
 * prepares, chosen by the unit, question type and block code passed in the fragment arguments.
 * onCreateView first reads the header rows and the distinct sub-unit labels. Then, for each
 * sub-unit, it queries that sub-unit's rows, turns row 0 into a header picture and italic text,
 * and turns each later row into a tappable answer option. Sub-units at positions 0 to 2 go into
 * fixed slots of the inflated layout. Tapping an option marks that sub-unit's result area in the
 * activity as right or wrong from the option's tag. The stored language preference decides which
 * text columns, font sizes and typeface are used.
 */
package com.welvodor.epstopik;

import android.app.Fragment;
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
import android.widget.TextView.BufferType;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Several view fields are reassigned once per answer option, so after onCreateView they point at
 * the last option built.
 */
public class ReadingFragment_5 extends Fragment
{
	private TextView MainTitle;
	private LinearLayout QuestionTagLInearLayout;
	private TextView QuestionTag;
	private TextView QuestionTitle_1;
	private TextView QuestionTitle_2;
	private TextView QuestionTitle_3;
	private LinearLayout LanguageHelpLInearLayout;
	private TextView LanguageDes;
	private ImageView LanguageImage;
	private LinearLayout myLInearLayout;
	private TextView firstValue;
	private TextViewEx firstValueEx;
	private TextView secondValue;
	private Button valueB;
	private ImageView myImage;	
	private TextView AnswerTextView_1;
	/**
	 * Static, so one value is shared by every instance; it is read only by setColor.
	 */
	static String stringValue = "";  
	 static int unit_section_resID ;

	/**
	 * Opened before the first query and closed only after the last per-sub-unit query, so it must
	 * stay open through the whole layout loop.
	 */
	SQLiteDatabase db;
	String BeginStr = "<![CDATA["; 
	
	/**
	 * Static, so each new fragment instance overwrites it with the same preferences file; it is
	 * read for the LANG_MYAN_ENG choice.
	 */
	static SharedPreferences prefs2;
	
	
	/**
	 * Builds and returns the whole view synchronously: database setup, the two header queries, one
	 * query per sub-unit, then view construction. It needs at least two rows from the first query,
	 * because index 1 of the category and question lists is read.
	 */
	@Override
	public View onCreateView( final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState ) {
		
		// Filled in lockstep, one entry per row of the first query, so index n in each list comes
		// from the same joined row.
		ArrayList<String> ArrayListAnswer=new ArrayList<String>();
        ArrayList<String> ArrayListBookKey=new ArrayList<String>();
        ArrayList<String> ArrayListQuestionTitle=new ArrayList<String>();
        ArrayList<String> ArrayListSubQuestionTitle=new ArrayList<String>();
        ArrayList<String> ArrayListAnswerTitle=new ArrayList<String>();
        
        //add arraylist for save quest category type 
        ArrayList<String> ArrayListCategoryType=new ArrayList<String>();
        // One entry per distinct non-empty Sub_Unit; its size sets how many passes the layout loop
        // makes.
        ArrayList<String> ArrayListReSection=new ArrayList<String>();
        
 
   	   	// Mode 0 is private mode; the file is named after MenuMainActivity's simple class name.
   	   	prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), 0);

    		
   	   	DataBaseHelper dbHelper = new DataBaseHelper(getActivity());

   	   	// A missing key gives a null String, and String.valueOf then binds the text "null", which
   	   	// matches no rows and makes the later get(0) throw.
   	   	String MyUnitNo = getArguments().getString("chap_no");
   	   	String MyQuesNo = getArguments().getString("ques_type_no");
   	   	String MyBlockCode = getArguments().getString("block_type_no");


        	try {
            	// Must run before the database is opened; an IOException here aborts with an Error
            	// rather than a recoverable exception.
            	dbHelper.createDataBase();
        	} catch (IOException ioe) {
            throw new Error("Unable to create database");
        	}
        
       	try { 		
        	
		        // Joins each tbl_Main row to its category row, so the numeric column indices below
		        // address the combined column list of both tables.
		        String sql= "SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?";
        		
		        db = dbHelper.OpenMyReadableDatabase();
		        Cursor mycursor = db.rawQuery(sql, new String[] { String.valueOf(MyUnitNo), String.valueOf(MyQuesNo), String.valueOf(MyBlockCode) });
		        while (mycursor.moveToNext()) 
		        {
		        	ArrayListCategoryType.add(mycursor.getString(6));
		        	// An empty value or "0" selects the columns in the first branch, and below it
		        	// the Myanmar font; any other value selects the alternative columns.
		        	String strLangState = prefs2.getString("LANG_MYAN_ENG", "");  	
		        	if(TextUtils.equals(strLangState, "") || TextUtils.equals(strLangState, "0"))
		        	{
		        		ArrayListQuestionTitle.add(mycursor.getString(8));
		        		ArrayListAnswerTitle.add(mycursor.getString(15));
		        	}
		        	else
		        	{
		        		ArrayListQuestionTitle.add(mycursor.getString(7));
		        		ArrayListAnswerTitle.add(mycursor.getString(14));
		        	}
		        	ArrayListSubQuestionTitle.add(mycursor.getString(11));
		        	
		        	ArrayListBookKey.add(mycursor.getString(13));
		            
		        }
		        mycursor.close();
		        
		        // Same filter, but Group by returns one row per distinct non-empty Sub_Unit;
		        // column 2 of each row is kept as the sub-unit label.
		        String mysql= "SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ? And tbl_Main.Sub_Unit != '' Group by Sub_Unit";
		        
		        Cursor mycursor1 = db.rawQuery(mysql, new String[] { String.valueOf(MyUnitNo), String.valueOf(MyQuesNo), String.valueOf(MyBlockCode) });
		        while (mycursor1.moveToNext()) 
		        {
		        
		        	ArrayListReSection.add(mycursor1.getString(2));
		        	
		        }   
		        mycursor1.close();
		        
			} catch (SQLException sqle){throw sqle;	}   
    		

		   	View view;
		   	// Inflated without a parent; the slot containers looked up below by id must exist in
		   	// this layout.
		   	view = inflater.inflate(R.layout.listen_temp_c_fragment, null);
		
		   	Typeface MyWinTypeFace = null;
		   	try {

		   		// If reading the font fails, the typeface stays null and setTypeface falls back to
		   		// the default typeface.
		   		MyWinTypeFace=MyAudio.ZawGyiFont;
	   		
		   	} catch (Exception e) {e.printStackTrace();}
		   	
		   	// This one LayoutParams instance is shared by the three header views, so the
		   	// leftMargin of 20 applies to all three.
		   	LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);

			LinearLayout myLinear1= (LinearLayout) view.findViewById(R.id.MainlinearLayout1);
			 				
			LP.leftMargin = 20;
				MainTitle = new TextView(getActivity());
				// Header texts come from fixed rows: the answer title from row 0, and the category
				// and question title from row 1 of the first query.
				MainTitle.setText(ArrayListAnswerTitle.get(0));	
				MainTitle.setId(2345);
				MainTitle.setLayoutParams(LP);
				MainTitle.setPadding(25, 10, 5, 20);
				MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
				
			TextView MainTitleOne = new TextView(getActivity());
			MainTitleOne.setText(ArrayListCategoryType.get(1));	
			MainTitleOne.setTextSize(Integer.parseInt(getResources().getString(R.string.KoreanFontSize)));
			MainTitleOne.setLayoutParams(LP);
			MainTitleOne.setPadding(25, 10, 5, 20);
			MainTitleOne.setTextColor(getResources().getColorStateList(R.color.title_color));
				
			TextView MainContent = new TextView(getActivity());
			MainContent.setText(ArrayListQuestionTitle.get(1));
			MainContent.setId(2345);
			MainContent.setLayoutParams(LP);
			// Overridden below by the language-specific size.
			MainContent.setTextSize(19);
			
			MainContent.setPadding(25, 10, 5, 20);
			MainContent.setTypeface(MyWinTypeFace);
			MainContent.setTextColor(getResources().getColorStateList(R.color.title_color));
				
			String strLangState = prefs2.getString("LANG_MYAN_ENG", "");  	
	       	// MainContent already has the font typeface in both branches; this branch also gives
	       	// it to MainTitle, and only in the empty or "0" case.
	       	if(TextUtils.equals(strLangState, "") || TextUtils.equals(strLangState, "0"))
	       	{
	       		MainTitle.setTypeface(MyWinTypeFace);
	       		MainContent.setTypeface(MyWinTypeFace);
	         	// The size resource is stored as a string and parsed, so it must hold a plain
	         	// integer or parseInt throws NumberFormatException.
	         	int valueID = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
	         	MainContent.setTextSize(valueID);
	         	MainTitle.setTextSize(valueID);
	       	}
	       	else
	       	{
	       		int valueID = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
	       		MainContent.setTextSize(valueID);
	       		MainTitle.setTextSize(valueID);
	       	}
	       	
	       	myLinear1.addView(MainTitle);
	       	myLinear1.addView(MainTitleOne);
	       	myLinear1.addView(MainContent);
	       	
	       	LinearLayout linearLayout = new LinearLayout(getActivity());
	       	linearLayout.setId(61);
	       	linearLayout.setOrientation(LinearLayout.HORIZONTAL);
	     	LinearLayout.LayoutParams mylinearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	     	linearLayout.setLayoutParams(mylinearLayout);
	       	       
	      
			// Incremented at the end of each outer pass, so it always equals position + 1; for
			// example, position 2 gives image id 33.
			int position_1 = 1;
			for( int position=0;position<(ArrayListReSection.size());position++)
			{
			
				ArrayList<String> ArrayListAnswerTitle_Two=new ArrayList<String>();
		       	ArrayList<String> ArrayListAnswerTitle_content =new ArrayList<String>();
		       	ArrayList<String> ArrayListAnswerTitle_image =new ArrayList<String>();
		       	ArrayList<String> ArrayListAnswerTitle_Tag =new ArrayList<String>();
		       	
				

				// Filters by unit, block and sub-unit but not by question type; row 0 of the
				// result serves as the sub-unit's header rather than as an option.
				String strSQL = "SELECT * FROM tbl_Main Where Unit_No = ? And BlockCode = ? And Sub_Unit = ?";
				Cursor c1 = db.rawQuery(strSQL, new String[] { String.valueOf(MyUnitNo), String.valueOf(MyBlockCode), String.valueOf(ArrayListReSection.get(position)) });
				
				 // Builds four parallel lists, one entry per row: the display text, the
				 // right/wrong tag, the content chosen by language, and a drawable name.
				 while (c1.moveToNext()) 
				 {
					 ArrayListAnswerTitle_Two.add(c1.getString(6));
					 ArrayListAnswerTitle_Tag.add(c1.getString(5));
			       	 
			       	 if(TextUtils.equals(strLangState, "") || TextUtils.equals(strLangState, "0"))
			       	 {
			       		 ArrayListAnswerTitle_content.add(c1.getString(8));
			       	 }
			       	 else
			       	 {
			       		ArrayListAnswerTitle_content.add(c1.getString(7));
			       	 }
			       	 
			       	 
			       	 ArrayListAnswerTitle_image.add(c1.getString(9));
			       	 
				 }
				c1.close();
				
	
				// Starts at 1 because row 0 is the header; a sub-unit with one row shows neither
				// options nor header, since the header is attached only when i is 1. Example: five
				// rows give header row 0, options 1 and 2 in the first container, and options 3
				// and 4 in the second.
				for(int i=1;i<ArrayListAnswerTitle_Two.size();i++)
				 {
					
					 // Fresh containers for each option: myLinearA wraps one option at a fixed
					 // width of 250. myLinearD holds options 1 and 2, while myLinearZ holds either
					 // the header, when i is 1, or an option numbered 3 or above.
					 LinearLayout myLinearA = new LinearLayout(getActivity());
					 myLinearA.setOrientation( LinearLayout.VERTICAL);
					 LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
					 Params.width=250;
					 Params.setMargins(10, 30, 10, 30);
					 Params.gravity=Gravity.CENTER;
					 myLinearA.setLayoutParams(Params);
					 myLinearA.setGravity(Gravity.CENTER_HORIZONTAL);
					 
					     
					 LinearLayout myLinearZ = new LinearLayout(getActivity());
					 myLinearZ.setOrientation( LinearLayout.VERTICAL);
					 LinearLayout.LayoutParams ParamsZ = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
					 ParamsZ.gravity=Gravity.CENTER_HORIZONTAL;
					 myLinearZ.setLayoutParams(ParamsZ);
					 myLinearZ.setGravity(Gravity.CENTER_HORIZONTAL);
					     
					 LinearLayout myLinearC = new LinearLayout(getActivity());
					 myLinearC.setOrientation( LinearLayout.VERTICAL);
					 LinearLayout.LayoutParams ParamsC = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
					 ParamsC.gravity=Gravity.CENTER;
					 myLinearC.setLayoutParams(ParamsC);
					 myLinearC.setTag(ArrayListCategoryType.get(position));
				     
				     
				     LinearLayout myLinearD = new LinearLayout(getActivity());
				     myLinearD.setOrientation( LinearLayout.VERTICAL);
					 LinearLayout.LayoutParams ParamsD = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
					 ParamsD.gravity=Gravity.CENTER;
					 myLinearD.setLayoutParams(ParamsD);
				     	
				     
				     	
					 // Looked up again on every pass; the same six slot containers are reused, two
					 // per sub-unit position.
					 myLInearLayout = (LinearLayout) view.findViewById(R.id.AlinearLayout1);	     	 
					 LinearLayout myLInearLayoutOne = (LinearLayout) view.findViewById(R.id.AlinearLayout1);
					 LinearLayout myLInearLayoutTwo = (LinearLayout) view.findViewById(R.id.BlinearLayout1);
					 LinearLayout myLInearLayoutThree = (LinearLayout) view.findViewById(R.id.ClinearLayout1);
					 LinearLayout myLInearLayoutFor = (LinearLayout) view.findViewById(R.id.DlinearLayout1);
					 LinearLayout myLInearLayoutFive = (LinearLayout) view.findViewById(R.id.ElinearLayout1);
					 LinearLayout myLInearLayoutSix = (LinearLayout) view.findViewById(R.id.FlinearLayout1);
					     
					 myLInearLayout.setOrientation( LinearLayout.HORIZONTAL);
					     
					 this.firstValue=new TextView(getActivity());
					 // Row i's column 6 is parsed as HTML into spannable text and shown at the
					 // Korean font size.
					 this.firstValue.setText(Html.fromHtml(ArrayListAnswerTitle_Two.get(i)), BufferType.SPANNABLE);
					 LinearLayout.LayoutParams  LP1 = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
					 LP1.gravity=Gravity.CENTER;
					 this.firstValue.setLayoutParams(LP1);
					 int valueID = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
					 firstValue.setTextSize(valueID);
					 firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
					
					 this.secondValue=new TextView(getActivity());
				     // Assigns the field with the option's content, which is styled below by the
				     // language choice.
				     this.secondValue.setText(ArrayListAnswerTitle_content.get(i));
				     this.secondValue.setId(234235);
				  			 
				     LinearLayout.LayoutParams LP2 = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
				     LP2.gravity=Gravity.CENTER;
				     secondValue.setLayoutParams(LP2);
				     secondValue.setGravity(Gravity.CENTER_HORIZONTAL);

				     if(TextUtils.equals(strLangState, "") || TextUtils.equals(strLangState, "0"))
				     {
				    	 int valueIDone = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
				    	 secondValue.setTextSize(valueIDone);
				    	 secondValue.setTypeface(MyWinTypeFace);
				     }
				     else
				     {
				         int valueIDtwo = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
				         secondValue.setTextSize(valueIDtwo);
				     }
				     
				     
				     // This local shadows the field from here on. Bare secondValue now means the
				     // header text from row 0, while this.secondValue is still the option content.
				     // Each pass builds a new header view, but only the one from the pass where i
				     // is 1 is attached.
				     TextView secondValue = new TextView(getActivity());
				     secondValue.setText(Html.fromHtml(ArrayListAnswerTitle_Two.get(0)), BufferType.SPANNABLE);
				     secondValue.setId(234235);
				  
				     LinearLayout.LayoutParams LPthree = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
				     
				     int valueIDthree = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
				     secondValue.setTextSize(valueIDthree);
				     secondValue.setTypeface(null, Typeface.ITALIC);

				     LPthree.leftMargin = 25; 
				     LPthree.rightMargin = 25; 
				     // Adds one pixel of extra spacing and multiplies the line height by 1.5.
				     secondValue.setLineSpacing(1, 1.5f);
				     secondValue.setLayoutParams(LPthree);
		    		 
				 	// Resolves the header picture by its drawable name from row 0, column 9;
				 	// getIdentifier returns 0 when no drawable has that name.
				 	int resId = getActivity().getApplicationContext().getResources().getIdentifier(ArrayListAnswerTitle_image.get(0), "drawable", getActivity().getApplicationContext().getPackageName());
				 	ImageView imageOne = new ImageView(getActivity().getApplicationContext());
				 	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				 	layoutParams.topMargin = 10;
				 	layoutParams.gravity = Gravity.CENTER;
				 	imageOne.setLayoutParams(layoutParams);
				 	imageOne.setImageResource(resId);
				 		    		 
				 	// The button picture is chosen by option number; for example, i = 2 resolves
				 	// the drawable named red_btn_pressed_2.
				 	int resId_one = getActivity().getApplicationContext().getResources().getIdentifier("red_btn_pressed_"+String.valueOf(i), "drawable", getActivity().getApplicationContext().getPackageName());
				 	myImage=new ImageView(getActivity().getApplicationContext());
				 	LinearLayout.LayoutParams layoutParamsA = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				 	layoutParamsA.topMargin = 10;
				 	layoutParamsA.gravity = Gravity.CENTER;
				 	myImage.setLayoutParams(layoutParamsA);
				 	myImage.setImageResource(resId_one);
				 	// ids 31, 32, 33 tell the click handler which sub unit the answer belongs to
				 	myImage.setId(position_1+30);
				 	// The tag is row i's column 5; the click handler treats the text R as right
				 	// and any other text as wrong.
				 	myImage.setTag(ArrayListAnswerTitle_Tag.get(i));
				 		     	
				 	myImage.setOnClickListener(new View.OnClickListener() 
				     {
						@Override
						public void onClick(View v) {
							// Ids other than 31 to 33, which sub-units at position 3 or beyond
							// would get, fall through with no change.
							int id = v.getId();
							
							if (id == 31)
							{
								if(TextUtils.equals(v.getTag().toString(),"R"))
								{	
									// Looked up in the activity's view hierarchy, not in this
									// fragment's inflated view, so Pic_F_11 must be reachable from
									// the activity when the image is tapped.
									LinearLayout layoutOne = (LinearLayout) getActivity().findViewById(R.id.Pic_F_11);
									layoutOne.setBackgroundResource(R.drawable.right);
								}
								else
								{
									LinearLayout layoutOne = (LinearLayout) getActivity().findViewById(R.id.Pic_F_11);
									layoutOne.setBackgroundResource(R.drawable.wrong);
								}
							}
							else if (id == 32)
							{
								if(TextUtils.equals(v.getTag().toString(),"R"))
								{	
									LinearLayout layoutTwo = (LinearLayout) getActivity().findViewById(R.id.Pic_F_21);
									layoutTwo.setBackgroundResource(R.drawable.right);
								}else
								{
									LinearLayout layoutTwo = (LinearLayout) getActivity().findViewById(R.id.Pic_F_21);
									layoutTwo.setBackgroundResource(R.drawable.wrong);
								}
							}
							else if (id == 33)
							{
								if(TextUtils.equals(v.getTag().toString(),"R"))
								{	
									LinearLayout layoutThree = (LinearLayout) getActivity().findViewById(R.id.Pic_F_31);
									layoutThree.setBackgroundResource(R.drawable.right);
								}else
								{
									LinearLayout layoutThree = (LinearLayout) getActivity().findViewById(R.id.Pic_F_31);
									layoutThree.setBackgroundResource(R.drawable.wrong);
								}
							}
							 
						}
					 });
									
					 
					LinearLayout MainLayout_1 = (LinearLayout)  view.findViewById(R.id.MainLayout_1);
					LinearLayout MainLayout_2 = (LinearLayout)  view.findViewById(R.id.MainLayout_2);
					LinearLayout MainLayout_3 = (LinearLayout)  view.findViewById(R.id.MainLayout_3);
					 
					// The sub-unit label is placed once, in that sub-unit's number circle.
					TextView ReSection = new TextView(getActivity());
					ReSection.setText(ArrayListReSection.get(position));
					ReSection.setId(234235);	
					LinearLayout.LayoutParams LPOne = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
					LPOne.gravity = Gravity.CENTER;
					ReSection.setLayoutParams(LPOne);
					ReSection.setGravity(Gravity.CENTER_HORIZONTAL);
					
					// Slot containers for sub-units 0, 1 and 2; position picks one matching set of
					// Number, Pic and option containers.
					LinearLayout Numberone = (LinearLayout) view.findViewById(R.id.Number_One);
                    LinearLayout Numbertwo = (LinearLayout) view.findViewById(R.id.Number_Two);
                    LinearLayout Numberthree = (LinearLayout) view.findViewById(R.id.Number_Three);


                    LinearLayout Picone = (LinearLayout) view.findViewById(R.id.Pic_1);
                    LinearLayout Pictwo = (LinearLayout) view.findViewById(R.id.Pic_2);
                    LinearLayout Picthree = (LinearLayout) view.findViewById(R.id.Pic_3);
                     
					// Only positions 0 to 2 attach anything; the views built for any later
					// sub-unit are left detached.
					if(position == 0)
					{
						// Only the first option's pass attaches the label, the circle background,
						// and the header image and text to the picture slot.
						if(i == 1 )
						{   
							Numberone.addView(ReSection);
							
							Numberone.setBackgroundResource(R.drawable.circle_in_white);
						    myLinearZ.addView(imageOne);
						    
						    myLinearZ.addView(secondValue);
						    
						    Picone.addView(myLinearZ);
							
						}
						
						// Options 1 and 2 go to this sub-unit's first option container, and
						// options 3 and above to its second.
						if(i < 3)
						{
							myLinearD.addView(firstValue);
							myLinearD.addView(this.secondValue);
							myLinearD.addView(myImage);
						
							myLinearA.addView(myLinearD);
							
							myLInearLayoutOne.addView(myLinearA);
						}
						else
						{
							myLinearZ.addView(firstValue);
							myLinearZ.addView(this.secondValue);
							myLinearZ.addView(myImage);
						
							myLinearA.addView(myLinearZ);
							
							myLInearLayoutTwo.addView(myLinearA);
						}
						
						// Set again on every option pass; repeating it changes nothing after the
						// first time.
						MainLayout_1.setBackgroundResource(R.drawable.listening_background);
						
					}
					else if(position == 1)
					{
						if(i == 1 )
						{
							Numbertwo.addView(ReSection);
							
						    Numbertwo.setBackgroundResource(R.drawable.circle_in_white);
						    myLinearZ.addView(imageOne);
						    
						    myLinearZ.addView(secondValue);
						    
						    Pictwo.addView(myLinearZ);
						}

						
						if(i < 3)
						{
							myLinearD.addView(firstValue);
							myLinearD.addView(this.secondValue);
							myLinearD.addView(myImage);
						
							myLinearA.addView(myLinearD);
							
							myLInearLayoutThree.addView(myLinearA);
						}
						else
						{
							myLinearZ.addView(firstValue);
							myLinearZ.addView(this.secondValue);
							myLinearZ.addView(myImage);
						
							myLinearA.addView(myLinearZ);
							
							myLInearLayoutFor.addView(myLinearA);
						}
						
						MainLayout_2.setBackgroundResource(R.drawable.listening_background);
						
					} 
					else if(position == 2)
					{
						if(i == 1 )
						{
							Numberthree.addView(ReSection);
							
							Numberthree.setBackgroundResource(R.drawable.circle_in_white);
							 myLinearZ.addView(imageOne);
							    
							 myLinearZ.addView(secondValue);
							    
							 Picthree.addView(myLinearZ);
						}
						
						if(i < 3)
						{
							myLinearD.addView(firstValue);
							myLinearD.addView(this.secondValue);
							myLinearD.addView(myImage);
						
							myLinearA.addView(myLinearD);
							
							myLInearLayoutFive.addView(myLinearA);
						}
						else
						{
							myLinearZ.addView(firstValue);
							myLinearZ.addView(this.secondValue);
							myLinearZ.addView(myImage);
						
							myLinearA.addView(myLinearZ);
							
							myLInearLayoutSix.addView(myLinearA);
						}
						
						MainLayout_3.setBackgroundResource(R.drawable.listening_background);
						
					} 
					 
			 	}
				
				position_1 = position_1+1;
			}
			
			// Closed only after every per-sub-unit query has run; the returned views hold only the
			// strings and resources copied out of the cursors.
			db.close();
			return view;
	}

	  /**
	   * Renders the static stringValue as HTML and colours its first 16 characters with colorid;
	   * it works only from stringValue, not from its string arguments. The rendered text must have
	   * at least 16 characters, or setSpan throws IndexOutOfBoundsException.
	   */
	  private void setColor(TextView view, String fulltext, String subtext, int colorid) {
		  
		   view.setText(Html.fromHtml(stringValue), BufferType.SPANNABLE);
		   Spannable str = (Spannable) view.getText();
		   str.setSpan(new ForegroundColorSpan(colorid), 0, 16,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
