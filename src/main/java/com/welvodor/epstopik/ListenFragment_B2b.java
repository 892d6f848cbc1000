/*
 * Builds a listening exercise screen from the unit, question type and block code passed in the
 * fragment's arguments. The first query reads tbl_Main joined with tbl_CategoryType to get a
 * title, prompt texts and a sound name. These fill a header with play and stop images that call
 * into MyAudio. A second query lists the distinct non-empty Sub_Unit values, and each one gets its
 * own tbl_Main query whose rows become text-and-image cells placed into fixed containers of
 * listen_fragment. Tapping a cell's image sets a right or wrong background on a Pic_Fixed panel.
 * The LANG_MYAN_ENG preference chooses the translation column, typeface and text size throughout,
 * and the shared db field stays open from the first query until the layout is finished.
 */
package com.welvodor.epstopik;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Fragment whose whole view is assembled in onCreateView; the inflated layout only supplies named
 * containers (MainlinearLayout1, A to F linear layouts, MainLayout_1 to 3, Number_One to Three)
 * that the code fills at runtime.
 */
public class ListenFragment_B2b extends Fragment{
	private TextView firstValue;
	private TextViewEx firstValueEx;
	private TextView AnswerTextView_1,QuestionTag,LanguageDes;
	private TextView QuestionTitle_1,QuestionTitle_2,QuestionTitle_3;
	private TextView secondValue;	
	private ImageView myImage,LanguageImage;
	private Button valueB;
	private LinearLayout FirstLInearLayout,myLInearLayout,QuestionTagLInearLayout,LanguageHelpLInearLayout;
	private TextView MainTitle;
	/**
	 * HTML source rendered by setColor; being static, one value is shared by every instance of
	 * this fragment.
	 */
	static String stringValue = "";
	SQLiteDatabase db;
	/**
	 * Static and reassigned on every onCreateView; it points at the preferences file named after
	 * MenuMainActivity's simple class name and is read for LANG_MYAN_ENG.
	 */
	static SharedPreferences prefs2;
	String BeginStr = "<![CDATA[";
	static int unit_section_resID;
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
    	// These parallel lists are filled row by row from the first query, so the same index in
    	// each refers to the same joined row.
    	ArrayList<String> content_k = new ArrayList<String>();
    	ArrayList<String> content_m = new ArrayList<String>();
    	ArrayList<String> content_MainTitle = new ArrayList<String>();
    	ArrayList<String> cont_sounds = new ArrayList<String>();
    	ArrayList<String> CorrectAns = new ArrayList<String>();
    	ArrayList<String> TotalUnit = new ArrayList<String>();
    	ArrayList<String> TotalUnit_1 = new ArrayList<String>();
    	prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
    	DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
    	// Each key is bound as a query parameter; a missing key gives null, which String.valueOf
    	// turns into the text "null".
    	String unit = getArguments().getString("chap_no");
    	String ques_type = getArguments().getString("ques_type_no");
		String block_type = getArguments().getString("block_type_no");

		// createDataBase has to run before the database is opened; an IOException is turned into
		// an Error, which aborts building the view.
		try {
			myDbHelper.createDataBase();
	 	} catch (IOException ioe) {
	 		throw new Error("Unable to create database");
	 	}
		 
	 	try {
	 		db = myDbHelper.OpenMyReadableDatabase();
	 		// SELECT * returns the tbl_Main columns followed by the tbl_CategoryType columns, and
	 		// the reads below go by position, so changing either table's column order shifts every
	 		// index used here.
	 		Cursor c = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType " +
	 				"= tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And " +
	 				"tbl_Main.BlockCode = ?",
	 				new String[] { String.valueOf(unit), String.valueOf(ques_type), String.valueOf(block_type) });
    		while (c.moveToNext()) { 
            	// An empty or "0" preference selects Myanmar, which takes column 8; any other
            	// value takes column 7.
            	String MyanmarOrEnglish = prefs2.getString("LANG_MYAN_ENG", "");
            	content_MainTitle.add(c.getString(6));	
            	
            	if (TextUtils.equals(MyanmarOrEnglish, "") || TextUtils.equals(MyanmarOrEnglish, "0")) {
            		content_m.add(c.getString(8));
				}
				else {
					content_m.add(c.getString(7));	
				}
            	content_k.add(c.getString(9));	
            	CorrectAns.add(c.getString(13));	
            	cont_sounds.add(c.getString(11));
            }
    		c.close();
    		// Same filter plus a non-empty Sub_Unit, grouped so each sub-unit name appears once;
    		// column 2 of each group becomes an entry of TotalUnit, and its size drives the layout
    		// loop further down.
    		Cursor c1 = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType " +
	 				"= tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And " +
	 				"tbl_Main.BlockCode = ?  And tbl_Main.Sub_Unit !='' Group by Sub_Unit",
	 				new String[] { String.valueOf(unit), String.valueOf(ques_type), String.valueOf(block_type) });
    		
    		while (c1.moveToNext()) { 
    			TotalUnit.add(c1.getString(2));	
            }
    		c1.close();
         	} 
	 	catch (SQLException sqle) { throw sqle; }  
		 
		 
        // Inflated without a parent, so the layout's own root layout parameters are not applied
        // against the container.
        final View rootview = inflater.inflate(R.layout.listen_fragment,null);

    	Typeface ZawGyiFont = null;
    	// The typeface comes from a static field on MyAudio and is shared with the rest of the app
    	// rather than loaded here.
    	try {
    		ZawGyiFont = MyAudio.ZawGyiFont;   			
    	}
    	catch (Exception e) {
    		e.printStackTrace();
    	}		        
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);	 
		LinearLayout MainLInearLayout = (LinearLayout)rootview.findViewById(R.id.MainlinearLayout1);	
			 
		// params is one object shared by MainTitle, Question_one and Question_two, so this margin,
		// and any later change to it, applies to all three.
		params.leftMargin = 20;
		MainTitle = new TextView(getActivity());		
 		// The header reads index 0 of the title list and indexes 0 and 1 of content_m, so the
 		// first query must return at least two rows, or get throws IndexOutOfBoundsException.
 		MainTitle.setText(content_MainTitle.get(0));
		MainTitle.setId(2345);
		MainTitle.setLayoutParams(params);
		MainTitle.setPadding(25, 10, 5, 20);
		MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
		// Font sizes are stored as string resources and parsed here; a value that is not an
		// integer throws NumberFormatException.
		int KoreanTextSize1 = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
		MainTitle.setTextSize(KoreanTextSize1);

		
		String MyanmarOrEnglish = prefs2.getString("LANG_MYAN_ENG", "");
					 	
		TextView Question_one = new TextView(getActivity());		
	 	Question_one.setText(content_m.get(0));
	 	Question_one.setId(2345);
	 	Question_one.setLayoutParams(params);
	 	Question_one.setPadding(25, 10, 5, 20);
	 	Question_one.setTextColor(getResources().getColorStateList(R.color.title_color));
	 	MainLInearLayout.addView(MainTitle);					
	 	MainLInearLayout.addView(Question_one);	 
	 	 
	 	TextView Question_two = new TextView(getActivity());
	 	Question_two.setText(content_m.get(1));
	 	Question_two.setId(2345);
	 	Question_two.setLayoutParams(params);
	 	Question_two.setPadding(25, 10, 5, 20);
	 	Question_two.setTextColor(getResources().getColorStateList(R.color.title_color));
	 	// Same language test as in the row loop: Myanmar text gets the ZawGyi typeface and
	 	// MyanmarFontSize, while English keeps the default typeface and uses EnglishFontSize.
	 	if (TextUtils.equals(MyanmarOrEnglish, "") || TextUtils.equals(MyanmarOrEnglish, "0")) {
    	Question_two.setTypeface(ZawGyiFont); 
    	Question_one.setTypeface(ZawGyiFont);
		int KoreanTextSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
	
		Question_two.setTextSize(KoreanTextSize);
		Question_one.setTextSize(KoreanTextSize);
		}
		else
		{
		
		int KoreanTextSize_ = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));		
		Question_two.setTextSize(KoreanTextSize_);
		Question_one.setTextSize(KoreanTextSize_);
		}
			 	
		// Horizontal strip holding the play and stop images, with the audio background and 30/35
		// pixel side and bottom margins.
		LinearLayout layout = new LinearLayout(getActivity());			
		layout.setId(61);
		layout.setOrientation(LinearLayout.HORIZONTAL);			
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
		parms.setMargins(30, 0, 30, 35);
		layout.setLayoutParams(parms);
		layout.setBackgroundResource(R.drawable.audio_background);
			 
		ImageView myImg = new ImageView(getActivity().getApplicationContext());
		LinearLayout.LayoutParams parmsImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
	            LinearLayout.LayoutParams.WRAP_CONTENT);
		myImg.setImageResource(R.drawable.speak_btn_pressed);
		myImg.setLayoutParams(parmsImg);
		myImg.setPadding(35, 15, 35, 15);
		// The sound name from column 11 of the first row is stored as the tag, and the listener
		// reads it back from the clicked view instead of capturing it.
		myImg.setTag(cont_sounds.get(0));
		
		myImg.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View myImg) {
	            	// Both catch branches log the error and show the same toast, so a playback
	            	// failure never escapes the click handler.
	            	try {
	            		((MyAudio)getActivity().getApplication()).PlayMyAudio(myImg.getContext(), myImg.getTag().toString());      
	            	}
	            	catch (java.lang.IllegalStateException ex)	{
	            		ex.printStackTrace();
	            	   	Toast.makeText(myImg.getContext(), "Error!", Toast.LENGTH_LONG).show();	            			
	            	}
	            	catch (Exception e) {
	            		e.printStackTrace();
	            		Toast.makeText(myImg.getContext(), "Error!", Toast.LENGTH_LONG).show();
	            	}
	            }
	     });
		
		
		ImageView myImg2 = new ImageView(getActivity().getApplicationContext());
		LinearLayout.LayoutParams parmsImg2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
	            LinearLayout.LayoutParams.WRAP_CONTENT);
		myImg2.setImageResource(R.drawable.stop_btn_pressed);
		myImg.setLayoutParams(parmsImg2);
		myImg2.setPadding(35, 15, 35, 15);
		
		// Stop failures are only logged; unlike play, the user sees no toast.
		myImg2.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View myImg2) {
	            	try {
	            		((MyAudio)getActivity().getApplication()).StopMyAudio();
	            	}
	            	catch (java.lang.IllegalStateException ex)	{
	            		ex.printStackTrace();
	            	}
	            	catch (Exception e) {
	            		e.printStackTrace();
	            	}

	            }
	     });
		 
		layout.addView(myImg);
		layout.addView(myImg2);
		MainLInearLayout.addView(layout);
		// start stays 0, so every sub-unit's cells are drawn from its first row; next_start counts
		// sub-units from 1 and later becomes the image id offset.
		int start = 0; 
		int next_start = 1; 
		
		// Every sub-unit in TotalUnit is queried, but only l equal to 0, 1 or 2 has a container
		// branch below.
		for (int l = 0; l < TotalUnit.size();l++) {	
			 
				ArrayList<String> unit_content_k = new ArrayList<String>();
		    	ArrayList<String> unit_content_m = new ArrayList<String>();	
		    	ArrayList<String> unit_sounds = new ArrayList<String>();	
		    	// This query reads tbl_Main alone and ignores QuesType, so column 6 is the Korean
		    	// text, column 5 the image tag and columns 8 or 7 the translation, all counted
		    	// within tbl_Main only.
		    	Cursor c = db.rawQuery("SELECT * FROM tbl_Main Where Unit_No = ? And BlockCode = ? And Sub_Unit = ?",
		    			new String[] { String.valueOf(unit), String.valueOf(block_type), String.valueOf(TotalUnit.get(l)) });
		    	 
		    	while (c.moveToNext()) { 
	            	
	            	unit_content_k.add(c.getString(6));	
	            	unit_sounds.add(c.getString(5));    			
	            	if (TextUtils.equals(MyanmarOrEnglish, "") || TextUtils.equals(MyanmarOrEnglish, "0")) {
	            		unit_content_m.add(c.getString(8));
					}
					else {
						unit_content_m.add(c.getString(7));	
					}	            	
	            }
		    	c.close();
        	// i is advanced at the end of the body; every pass builds a fresh set of wrapper
        	// layouts for one row.
        	for(int i = start; i < unit_content_k.size();){
        	  	LinearLayout.LayoutParams params_OC = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        	               LinearLayout.LayoutParams.WRAP_CONTENT);
        		params_OC.width = 250;
        		params_OC.setMargins(10, 10, 10, 10);
        		params_OC.gravity = Gravity.CENTER;
        		LinearLayout myLInearLayout = new LinearLayout(getActivity());	
        		myLInearLayout.setOrientation(LinearLayout.VERTICAL);
        		myLInearLayout.setLayoutParams(params_OC); 
        		myLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        		 
        		LinearLayout LInearLayout2 = new LinearLayout(getActivity());	
        		LInearLayout2.setOrientation(LinearLayout.VERTICAL);
        		LInearLayout2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        	               LinearLayout.LayoutParams.WRAP_CONTENT)); 
        		
        		FirstLInearLayout = new LinearLayout(getActivity());	
	        	FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
	        	LinearLayout.LayoutParams params_gravity = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
       	            LinearLayout.LayoutParams.WRAP_CONTENT);
 	            params_gravity.gravity = Gravity.CENTER;
	        	FirstLInearLayout.setLayoutParams(params_gravity);
	        	// Indexing the title list by l needs the first query to have returned more rows
	        	// than the current sub-unit index.
	        	FirstLInearLayout.setTag(content_MainTitle.get(l));
	        	
	        	LinearLayout FullParentLayout = new LinearLayout(getActivity());	
	        	FullParentLayout.setOrientation(LinearLayout.VERTICAL);
	        	FullParentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        	               LinearLayout.LayoutParams.WRAP_CONTENT));   			
        		 
        		// These lookups run on every pass but always return the same views from rootview,
        		// which collect the cells across iterations.
        		LinearLayout myLInearLayout_A = (LinearLayout)rootview.findViewById(R.id.AlinearLayout1);				
        		LinearLayout ALInearLayout2_B = (LinearLayout)rootview.findViewById(R.id.BlinearLayout1);
        		LinearLayout myLInearLayout_C = (LinearLayout)rootview.findViewById(R.id.ClinearLayout1);				
        		LinearLayout ALInearLayout2_D = (LinearLayout)rootview.findViewById(R.id.DlinearLayout1);	
        		LinearLayout myLInearLayout_E = (LinearLayout)rootview.findViewById(R.id.ElinearLayout1);				
        		LinearLayout ALInearLayout2_F = (LinearLayout)rootview.findViewById(R.id.FlinearLayout1);	
        		firstValue = new TextView(getActivity());
        		// The Korean text is parsed as HTML, so markup stored in column 6 renders as
        		// styled spans.
        		firstValue.setText(Html.fromHtml(unit_content_k.get(i)), TextView.BufferType.SPANNABLE);			
        		LinearLayout.LayoutParams parms_params =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
			            LinearLayout.LayoutParams.WRAP_CONTENT);
    			parms_params.gravity = Gravity.CENTER;
    			firstValue.setLayoutParams(parms_params);
    			int KoreanTextSize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
    			firstValue.setTextSize(KoreanTextSize);
        		firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
    			secondValue= new TextView(getActivity());
    			secondValue.setText(unit_content_m.get(i));
    			LinearLayout.LayoutParams parms_params_2 =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
			            LinearLayout.LayoutParams.WRAP_CONTENT);
				parms_params_2.gravity = Gravity.CENTER;
				secondValue.setLayoutParams(parms_params_2);		
				secondValue.setGravity(Gravity.CENTER_HORIZONTAL);
				if (TextUtils.equals(MyanmarOrEnglish, "") || TextUtils.equals(MyanmarOrEnglish, "0")) {
					int KoreanTextSize2 = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
	    			secondValue.setTextSize(KoreanTextSize2);
	    			secondValue.setTypeface(ZawGyiFont); 
				}
				else {
					int KoreanTextSize3 = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
					secondValue.setTextSize(KoreanTextSize3);	
				}
    			// Copied into a final local so the id set below reflects this sub-unit: the first
    			// sub-unit gives 31, the second 32, the third 33.
    			final int number = next_start;
    			Resources r = getActivity().getApplicationContext().getResources();	
    			// The drawable name is built from the row position, so the third row uses
    			// red_btn_pressed_3; if no such drawable exists, getIdentifier returns 0.
    			int resID = r.getIdentifier("red_btn_pressed_"+String.valueOf(i + 1), "drawable", 
    					getActivity().getApplicationContext().getPackageName()); 
    			  
    			
    			myImage = new ImageView(getActivity().getApplicationContext());
    			LinearLayout.LayoutParams parmsImage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
    		            LinearLayout.LayoutParams.WRAP_CONTENT);
    			
    			parmsImage.topMargin = 10;
    			parmsImage.gravity = Gravity.CENTER_HORIZONTAL;
    			myImage.setLayoutParams(parmsImage);
    		    myImage.setImageResource(resID);  		    
    		    myImage.setTag(unit_sounds.get(i));
    		    // ids 31, 32, 33 tell the click handler which sub-unit the answer belongs to
    		    myImage.setId(number+30);
    		    
    		    
    	        // The handler decides by the view id which Pic_Fixed panel to change and by the
    	        // tag whether to show right or wrong; a tag equal to "R" shows right. Any other
    	        // id, such as 34 from a fourth sub-unit, falls through every branch and nothing
    	        // changes. The panels are looked up in the activity at click time, not in
    	        // rootview.
    	        myImage.setOnClickListener( new View.OnClickListener() {
    		        @Override 
    		             public void onClick(View v) {
    		        	 if (v.getId() == 31) {
    		        		 if (TextUtils.equals(v.getTag().toString(), "R")) {     		        		
    		        			 LinearLayout Pic_Fixed_1  = (LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_1);
    		        			 Pic_Fixed_1.setBackgroundResource(R.drawable.right);
    		        		 }
    		        		 else {
    		        			 LinearLayout Pic_Fixed_1  = (LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_1);
    		        			 Pic_Fixed_1.setBackgroundResource(R.drawable.wrong);    		        			 
    		        		}
    		        	 }
    		        	 else if (v.getId() == 32) {
    		        		 if (TextUtils.equals(v.getTag().toString(), "R")) {
    		        			 LinearLayout Pic_Fixed_2  = (LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_2);
    		        			 Pic_Fixed_2.setBackgroundResource(R.drawable.right);    		        			 
    		        		 }
    		        		 else {
    		        			 LinearLayout Pic_Fixed_2  = (LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_2);
    		        			 Pic_Fixed_2.setBackgroundResource(R.drawable.wrong);
    		        		 }
    		        	 }
    		        	 else if (v.getId() == 33) {   		        		 
    		        		 if (TextUtils.equals(v.getTag().toString(), "R")) {
    		        			 LinearLayout Pic_Fixed_3  = (LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_3);
    		        			 Pic_Fixed_3.setBackgroundResource(R.drawable.right);    		        			 
    		        		 }
    		        		 else {
    		        			 LinearLayout Pic_Fixed_3  = (LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_3);
    		        			 Pic_Fixed_3.setBackgroundResource(R.drawable.wrong);
    		        		 }
    		        	 }
    		        }
    		    });
    			
    			LinearLayout myaLInear = (LinearLayout)rootview.findViewById(R.id.MainLayout_1);				
    			LinearLayout myLInear = (LinearLayout)rootview.findViewById(R.id.MainLayout_2);
    			LinearLayout myLInearj = (LinearLayout)rootview.findViewById(R.id.MainLayout_3);
			 
			    // The sub-unit name becomes the label in that sub-unit's numbered circle; it is
			    // added only when i is 0, so each circle gets a single label.
			    TextView MTitle = new TextView(getActivity());	
			    MTitle.setText(TotalUnit.get(l)); 
			    MTitle.setId(234235);
			    LinearLayout.LayoutParams paramstitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
   	               LinearLayout.LayoutParams.WRAP_CONTENT);	      			    
			    paramstitle.gravity = Gravity.CENTER;
			    MTitle.setLayoutParams(paramstitle);
			    MTitle.setGravity(Gravity.CENTER_HORIZONTAL);
			    
			    LinearLayout myNumberOne = (LinearLayout)rootview.findViewById(R.id.Number_One);
			    LinearLayout myNumberTwo = (LinearLayout)rootview.findViewById(R.id.Number_Two);
			    LinearLayout myNumberThree = (LinearLayout)rootview.findViewById(R.id.Number_Three);

    		    // l picks the container pair: 0 uses A and B, 1 uses C and D, 2 uses E and F. Rows
    		    // 0 and 1 go into the first container of the pair through FullParentLayout, and
    		    // later rows into the second through LInearLayout2. For example, l 1 with i 3
    		    // lands in D.
    		    if (l == 0) {    		    		
    		    	if (i == 0) {
    		    		myNumberOne.addView(MTitle);
    			    	myNumberOne.setBackgroundResource(R.drawable.circle_in_white);
					}
    		    	if (i < 2) {
    		    		FullParentLayout.addView(firstValue);  	    		
    	    			FullParentLayout.addView(secondValue);
    	    			FullParentLayout.addView(myImage);
    	    			myLInearLayout.addView(FullParentLayout);
    	    			myLInearLayout_A.addView(myLInearLayout);
    		    	}
    		    	else {
    		    		LInearLayout2.addView(firstValue);  	    		
    	    			LInearLayout2.addView(secondValue);
    	    			LInearLayout2.addView(myImage);
    	    			myLInearLayout.addView(LInearLayout2);
    	    			ALInearLayout2_B.addView(myLInearLayout);
    		    	}
					
    		    	// Set on every pass for this sub-unit; repeating it only reapplies the same
    		    	// background.
    		    	myaLInear.setBackgroundResource(R.drawable.listening_background);
				}
    		    else if (l == 1) {  
    		    	if (i == 0) {
    		    		myNumberTwo.addView(MTitle);
    		    		myNumberTwo.setBackgroundResource(R.drawable.circle_in_white);	
					}
    		    	if (i < 2) {
    		    		FullParentLayout.addView(firstValue);  	    		
    	    			FullParentLayout.addView(secondValue);
    	    			FullParentLayout.addView(myImage);
    	    			myLInearLayout.addView(FullParentLayout);
    	    			myLInearLayout_C.addView(myLInearLayout);
    		    	}
    		    	else {
    		    		LInearLayout2.addView(firstValue);  	    		
    	    			LInearLayout2.addView(secondValue);
    	    			LInearLayout2.addView(myImage);
    	    			myLInearLayout.addView(LInearLayout2);
    	    			ALInearLayout2_D.addView(myLInearLayout);
    		    	}    		    	
							
					myLInear.setBackgroundResource(R.drawable.listening_background);
				}
    		    else if (l == 2) { 
    		    	if (i == 0) {
    		    		myNumberThree.addView(MTitle);	    	
    			    	myNumberThree.setBackgroundResource(R.drawable.circle_in_white);
					}
    		    	if (i < 2) {
    		    		FullParentLayout.addView(firstValue);  	    		
    	    			FullParentLayout.addView(secondValue);
    	    			FullParentLayout.addView(myImage);
    	    			myLInearLayout.addView(FullParentLayout);
    	    			myLInearLayout_E.addView(myLInearLayout);
    		    	}
    		    	else {
    		    		LInearLayout2.addView(firstValue);  	    		
    	    			LInearLayout2.addView(secondValue);
    	    			LInearLayout2.addView(myImage);
    	    			myLInearLayout.addView(LInearLayout2);
    	    			ALInearLayout2_F.addView(myLInearLayout);
    		    	}
    				myLInearj.setBackgroundResource(R.drawable.listening_background);
				}
    			
    			i++;
			  }
        	next_start++;
    	}
	        
		// Closed only after the loop, because each sub-unit's query above reuses the db opened
		// before the first query.
		db.close();
		return rootview;
	}

	/**
	 * Renders the static stringValue as HTML into the view and colours part of it; the cast to
	 * Spannable relies on the SPANNABLE buffer type requested in setText.
	 */
	private void setColor(TextView textView, String strSpan, String strColor, int color) {
		 textView.setText(Html.fromHtml(stringValue), TextView.BufferType.SPANNABLE);
	    //Span to set text color
   	 Spannable  spanText = (Spannable) textView.getText();  //Get the text from TextView

	        // The span runs from character 0 to 16 of the rendered text, so that text must be at
	        // least 16 characters long for setSpan to accept the range.
	        ForegroundColorSpan fcs = new ForegroundColorSpan(color);
	     
	        //Set the text color for 16 characters only.
	        spanText.setSpan(fcs, 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
