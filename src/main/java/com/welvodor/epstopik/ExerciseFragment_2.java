/*
 * Builds an exercise screen from rows of a bundled SQLite database, chosen by three fragment
 * arguments. onCreateView copies the matching rows into parallel lists, one per column, and picks
 * the translation column from a stored language preference. It then inflates a fixed layout: row 0
 * gives the heading, and each later row becomes either a note or a question with number, picture,
 * texts and a reveal button. Each row's views go into layout containers found by names built from
 * the row index, so the layout decides which rows can be shown. A reveal button finds its hidden
 * text through the view id set on that text while building.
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class ExerciseFragment_2 extends Fragment  {
	private TextView MainTitle;
	private TextView AnswerTextView_1;
	private TextView QuestionTitle_1;
	private TextView QuestionTitle_2;
	private TextView QuestionTitle_3;
	private TextView QuestionTag;
	private LinearLayout QuestionTagLInearLayout;
	private LinearLayout myLInearLayout;
	private LinearLayout LanguageHelpLInearLayout;
	private ImageView myImage;
	private ImageView LanguageImage;
	private TextView LanguageDes;
	/**
	 * Reassigned for every question row, so after building it refers only to the last row's
	 * TextView; earlier rows are reached through their view ids.
	 */
	private TextView firstValue;
	private TextViewEx firstValueEx;
	private TextView secondValue;
	private Button valueB;
	String BeginStr = "<![CDATA[";
	/**
	 * Static and shared by all instances; setColor renders this HTML rather than either text
	 * argument it is given.
	 */
	static String stringValue = "";
	/**
	 * Static, so each onCreateView replaces it; an empty or "0" LANG_MYAN_ENG value selects the
	 * Myanmar translation column and the ZawGyi font, and any other value selects English.
	 */
	static SharedPreferences prefs2;
	
	static int unit_section_resID;
	
	/**
	 * Opened and closed within onCreateView, so no handle stays open after the query.
	 */
	SQLiteDatabase db;
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		
		// These lists are parallel: index n of each holds a column from the n-th cursor row, so
		// they are all filled in the same loop pass to stay aligned.
		ArrayList<String> TranslationList = new ArrayList<String>();
	  	final ArrayList<String> TranslationList_Main = new ArrayList<String>();
	  	ArrayList<String> General_NumberList = new ArrayList<String>();
	  	ArrayList<String> General_ExamList = new ArrayList<String>();
	  	ArrayList<String> General_HTMLFileNameList = new ArrayList<String>();
	  	ArrayList<String> General_QuestionTypeList = new ArrayList<String>();
	  	ArrayList<String> General_ImageFileNameList = new ArrayList<String>();
	  	ArrayList<String> General_AnswerList = new ArrayList<String>();
		
		// Mode 0 is the private mode; the preference file is named after MenuMainActivity's simple
		// class name.
		prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(),0);
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		
        // The three values bind in order to Unit_No, QuesType and BlockCode; String.valueOf on a
        // missing argument would bind the text "null".
        String des = getArguments().getString("chap_no");
        String intro = getArguments().getString("ques_type_no");
        String Step = getArguments().getString("block_type_no");
        
        // createDataBase has to run before the open below; an IOException is turned into an Error,
        // which ends fragment creation.
        try {
        	myDbHelper.createDataBase();
     	} catch (IOException ioe) {
     		throw new Error("Unable to create database");
     	}
        
        try {
 			
        	db =  myDbHelper.OpenMyReadableDatabase();
        	// Only main rows whose QuesType matches a SerialNo in tbl_CategoryType are returned;
        	// with SELECT * the column indexes read below depend on the column order of both
        	// joined tables.
        	String selectQuery = "SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?";
        	
        	Cursor mycursor = db.rawQuery(selectQuery, new String[]{String.valueOf(des), String.valueOf(intro), String.valueOf(Step)});
        	
        	// Per row: column 6 is the question text, 8 or 7 the translation, 11 the question
        	// type, 13 an HTML file name, 2 the number, 9 the image name and 5 the answer.
        	while (mycursor.moveToNext()) {
        		General_ExamList.add(mycursor.getString(6));
        		
        		// Empty or "0" takes column 8, the Myanmar text; any other value takes column 7.
        		String LANG_MYAN_ENG = prefs2.getString("LANG_MYAN_ENG", "");
        		if(TextUtils.equals(LANG_MYAN_ENG, "") || TextUtils.equals(LANG_MYAN_ENG, "0")){
        			TranslationList.add(mycursor.getString(8));
            	}else{
            		TranslationList.add(mycursor.getString(7));
            	}
        		General_QuestionTypeList.add(mycursor.getString(11));
        		General_HTMLFileNameList.add(mycursor.getString(13));
            	General_NumberList.add(mycursor.getString(2));
            	General_ImageFileNameList.add(mycursor.getString(9));
            	General_AnswerList.add(mycursor.getString(5));
     		}
        	// After this the views are built only from the lists, never from the cursor.
        	mycursor.close();
        	db.close();
        }catch(SQLException sqle){
		    throw sqle;
		}
        
        // Inflating with a null parent means the root element's layout parameters are not resolved
        // against container here.
        View view = inflater.inflate(R.layout.exercise_fragment_1_1, null);
		
		// Stays null if reading the shared font throws; setTypeface(null) then leaves the default
		// typeface in place.
		Typeface ZawGyiFont = null;
		try{
			ZawGyiFont = MyAudio.ZawGyiFont;
		}catch(Exception e){
			e.printStackTrace();
		}
		
		LinearLayout.LayoutParams params_title = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		
		LinearLayout MainLinearLayout = (LinearLayout) view.findViewById(R.id.MainlinearLayout1);  // For Questions
		
		params_title.leftMargin = 20;
		MainTitle = new TextView(getActivity());
		// Row 0 supplies the heading, and TranslationList.get(1) below needs a second row, so
		// fewer than two matching rows makes this method throw IndexOutOfBoundsException.
		MainTitle.setText(General_ExamList.get(0));
		MainTitle.setId(2345);
		MainTitle.setLayoutParams(params_title);
		MainTitle.setPadding(25, 10, 5, 20);
		MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
		
		TextView MainTitle2 = new TextView(getActivity());
		MainTitle2.setText(TranslationList.get(0));
		MainTitle2.setId(2345);
		MainTitle2.setLayoutParams(params_title);
		MainTitle2.setTextSize(19);
		MainTitle2.setPadding(25, 10, 5, 20);
		MainTitle2.setTextColor(getResources().getColorStateList(R.color.title_color));
		
		// TranslationList
		final TextView MainTitle3 = new TextView(getActivity());
		
		String LANG_MYAN_ENG =  prefs2.getString("LANG_MYAN_ENG","");
		
		// Myanmar branch: ZawGyi goes to both translation lines and the Myanmar size to MainTitle3
		// and the title, while MainTitle2 keeps size 19; the English branch sets no typeface.
		if(TextUtils.equals(LANG_MYAN_ENG, "") || TextUtils.equals(LANG_MYAN_ENG, "0")){
			
			// The font size strings must be plain integers, or parseInt throws
			// NumberFormatException and creation fails.
			int TransFontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
			
			MainTitle3.setTypeface(ZawGyiFont);
			float TransFontSize2 = TransFontSize;
			MainTitle3.setTextSize(TransFontSize2);
			MainTitle2.setTypeface(ZawGyiFont);
			MainTitle.setTextSize(TransFontSize2);
		}else{
			
			int TransFontSize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
			float TransFontSize2 = TransFontSize;
			MainTitle3.setTextSize(TransFontSize2);
			MainTitle.setTextSize(TransFontSize2);
		}
		
		// The third heading line is row 1's translation, while row 1's question and answer are
		// built again in the loop.
		MainTitle3.setText(TranslationList.get(1));
		MainTitle3.setLayoutParams(params_title);
		
		MainTitle3.setPadding(25, 10, 5, 20);
		MainTitle3.setTextColor(getResources().getColorStateList(R.color.title_color));
		
		MainLinearLayout.addView(MainTitle);
		MainLinearLayout.addView(MainTitle2);
		MainLinearLayout.addView(MainTitle3);
		
		LinearLayout mylinearLayout2=new LinearLayout(getActivity());
		mylinearLayout2.setId(61);
		mylinearLayout2.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LayoutParams2 = new LinearLayout.LayoutParams (
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		mylinearLayout2.setLayoutParams(LayoutParams2);
		
		// Starts at 1 because row 0 is the heading; for i = 3 the views go into the containers
		// named MainLayout_3, Number_3, Pic_3 and MylinearLayout_3.
		for(int i = 1 ; i < General_ExamList.size(); i++){
			
			LinearLayout MainLayout = new LinearLayout(getActivity());
    		MainLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams Params0 = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT,
    				LayoutParams.WRAP_CONTENT);
			Params0.setMargins(10, 30, 10, 30);
			Params0.gravity=Gravity.CENTER;
			MainLayout.setLayoutParams(Params0);
			MainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			
			// Picture Layout
			LinearLayout PicLayout = new LinearLayout(getActivity());
			PicLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams PicLayout_Params0 = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT,
    				LayoutParams.WRAP_CONTENT);
			PicLayout_Params0.gravity=Gravity.CENTER_HORIZONTAL;
			PicLayout.setLayoutParams(PicLayout_Params0);
			PicLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			
			final LinearLayout MylinearLayout = new LinearLayout(getActivity());
			MylinearLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams MylinearLayout_params = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			MylinearLayout_params.gravity=Gravity.CENTER;
			MylinearLayout.setLayoutParams(MylinearLayout_params);
    		
    		LinearLayout MylinearLayout4=new LinearLayout(getActivity());
			MylinearLayout4.setOrientation(LinearLayout.VERTICAL);
    		LinearLayout.LayoutParams LayoutParams5 = new LinearLayout.LayoutParams (
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    		MylinearLayout4.setGravity(Gravity.CENTER_HORIZONTAL);
    		MylinearLayout4.setLayoutParams(LayoutParams5);
    		
			firstValue =new TextView(getActivity());
			
			// The SPANNABLE buffer type keeps the parsed HTML as a Spannable so spans can be
			// changed on it later.
			firstValue.setText(Html.fromHtml(General_ExamList.get(i)), TextView.BufferType.SPANNABLE);
        	
        	LinearLayout.LayoutParams paramsB0 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
            // Id 110+i, for example 113 for row 3, is the number stored in the reveal button's
            // tag, so the button can find this text by id.
            firstValue.setId(110+i);
            paramsB0.gravity=Gravity.CENTER;
            firstValue.setLayoutParams(paramsB0);
            
            int koreanFont_Size = 0;
            
            koreanFont_Size = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
            
            firstValue.setTextSize(koreanFont_Size);
            firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
            
    		secondValue = new TextView(getActivity());
    		
    		secondValue.setText(Html.fromHtml(General_AnswerList.get(i)),TextView.BufferType.SPANNABLE);
    		
    		secondValue.setId(234235);
        	
        	LinearLayout.LayoutParams paramsB = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
            
        	secondValue.setLayoutParams(paramsB);
        			secondValue.setTextSize(koreanFont_Size);
        			
        			secondValue.setPadding(10, 0, 10, 0);
        			
        			// Resolves a drawable whose resource name equals the row's image column;
        			// getIdentifier returns 0 when no such drawable exists.
        			int MLayoutGetId = getActivity().getApplicationContext().getResources()
                            .getIdentifier(General_ImageFileNameList.get(i), "drawable",
                                    getActivity().getApplicationContext().getPackageName());
        			
        			// Picture
        			final ImageView PicImageView0 = new ImageView(getActivity().getApplicationContext());
        			LinearLayout.LayoutParams PicImageView_Params40 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        			PicImageView_Params40.topMargin = 10;
        			PicImageView_Params40.gravity = Gravity.CENTER;
	    			
	    			PicImageView0.setLayoutParams(PicImageView_Params40);
	    			
	    			PicImageView0.setImageResource(MLayoutGetId);
	    			
	    			// Button that reveals the hidden answer text
	    			myImage = new ImageView(getActivity().getApplicationContext());
        			LinearLayout.LayoutParams ImageView_Params4 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        			ImageView_Params4.topMargin = 10;
        			ImageView_Params4.gravity = Gravity.CENTER;
	    			
	    			myImage.setLayoutParams(ImageView_Params4);
	    			
	    			myImage.setImageResource(R.drawable.show_buttom_pressed);
	    			
	    			// The tag carries the same number as firstValue's id, tying each button to its
	    			// own row's text.
	    			int OriginalSelectPosition_ID = 110+i;
	    			
	    			 myImage.setTag(String.valueOf(OriginalSelectPosition_ID));
	    			
	    			 // The listener reads only its argument view and tag, not the myImage field,
	    			 // so later rows reassigning that field do not change earlier buttons.
	    			 myImage.setOnClickListener(new View.OnClickListener() {
        					
        					@Override
        					public void onClick(View v) {
        						// The tag holds a bare number such as "113"; getIdentifier returns
        						// a numeric name as that number, the id 110+i given to the
        						// TextView to reveal.
        						int OriginalSelectPosition = getResources().getIdentifier(v.getTag().toString(), "id",
        		                		getActivity().getPackageName());
        						
        						// Searches the whole activity hierarchy, so the lookup works only
        						// once this fragment's view is attached; a null result would throw
        						// on the next line.
        						TextView text = (TextView) getActivity().findViewById(OriginalSelectPosition);
        						text.setVisibility(View.VISIBLE);
        						
        						// INVISIBLE rather than GONE keeps the button's space, so the row
        						// does not shift when the text appears.
        						v.setVisibility(View.INVISIBLE);
        						
        					}
        				});
	    			 
        			TextView Num = new TextView(getActivity());   			
        			Num.setText(General_NumberList.get(i));
        			Num.setId(234235);
        			LinearLayout.LayoutParams paramsB_Num = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        			paramsB_Num.gravity=Gravity.CENTER;
        			Num.setLayoutParams(paramsB_Num);
        			Num.setGravity(Gravity.CENTER_HORIZONTAL);
        			 
        			 // An empty answer marks a note row, which shows the question text and its
        			 // translation in place of the question widgets.
        			 String AnswerValue = General_AnswerList.get(i);
        			 
        			 if(TextUtils.equals(AnswerValue, "")){
        				 try{
    	    				TextView NoteTitle = new TextView(getActivity());
    	        			NoteTitle.setText(General_ExamList.get(i));
    	        			NoteTitle.setId(2345);
    	        			NoteTitle.setLayoutParams(params_title);
    	        			NoteTitle.setTextSize(Integer.parseInt(getResources().getString(R.string.KoreanFontSize)));
    	        			
    	        			NoteTitle.setPadding(25, 10, 5, 20);
    	        			NoteTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
    	        			
    	        			// Only the local reference changes; the heading view already added to
    	        			// MainLinearLayout keeps its own text and settings.
    	        			MainTitle2 = new TextView(getActivity());
    	        			MainTitle2.setText(TranslationList.get(i));
    	        			MainTitle2.setId(2345);
    	        			MainTitle2.setLayoutParams(params_title);
    	        			MainTitle2.setPadding(25, 10, 5, 20);
    	        			MainTitle2.setTextColor(getResources().getColorStateList(R.color.title_color));
    	            		
    	            		if(TextUtils.equals(LANG_MYAN_ENG, "") || TextUtils.equals(LANG_MYAN_ENG, "0")){
    	            			
    	            			MainTitle2.setTypeface(ZawGyiFont);
    	            			MainTitle2.setTextSize(Integer.parseInt(getResources().getString(R.string.MyanmarFontSize)));
    	            			
    	            		}else{
    	            			MainTitle2.setTextSize(Integer.parseInt(getResources().getString(R.string.EnglishFontSize)));
    	            		}
    	            		
    	            		LinearLayout LayoutOuter = new LinearLayout(getActivity());
    	            		
    	            		LayoutOuter.setOrientation(LinearLayout.VERTICAL);
    	        			LinearLayout.LayoutParams MylinearLayout_Params = new LinearLayout.LayoutParams(
    	                            LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	        			MylinearLayout_Params.gravity=Gravity.CENTER;
    	        			LayoutOuter.setLayoutParams(MylinearLayout_Params);
    	        					
    	        					LayoutOuter.addView(NoteTitle);
    	        					LayoutOuter.addView(MainTitle2);
    	        					
    	        				// The note goes into the row's MainLayout_ container, found by a
    	        				// name built from the index.
    	        				LinearLayout MylinearLayoutNotes = (LinearLayout) view.findViewById(getResources().getIdentifier("MainLayout_"+String.valueOf(i), "id",
    		    		                		getActivity().getPackageName()));
    	        				    // Clears whatever the layout already placed in this container
    	        				    // before the note is added.
    	        				    MylinearLayoutNotes.removeAllViews();
    		            		MylinearLayoutNotes.addView(LayoutOuter);
    		            		
        				 }catch(Exception e){
    		            	// Any failure, such as a container name the layout lacks, is printed
    		            	// and only this row is skipped.
    		            	e.printStackTrace(); 
    		         }
        			 }else{
            		 try{
            			 
            			 // If a name is missing, getIdentifier returns 0 and findViewById gives
            			 // null, so the first addView throws and the catch below skips the row.
            			 LinearLayout MainLayout_Item = (LinearLayout) view.findViewById(getResources().getIdentifier("MainLayout_"+String.valueOf(i), "id",
	    		                		getActivity().getPackageName()));
            			 
            			 LinearLayout NumberLayout = (LinearLayout) view.findViewById(getResources().getIdentifier("Number_"+String.valueOf(i), "id",
	    		                		getActivity().getPackageName()));
            			 
            			 LinearLayout PicLinearLayout = (LinearLayout) view.findViewById(getResources().getIdentifier("Pic_"+String.valueOf(i), "id",
	    		                		getActivity().getPackageName()));
            			 
            			 final LinearLayout MYlinearlayoutwork_3 = (LinearLayout) view.findViewById(getResources().getIdentifier("MylinearLayout_"+String.valueOf(i), "id",
	    		                		getActivity().getPackageName()));
            			 
            			 // Num, PicLayout and MainLayout are created anew for each row, so no view
            			 // is given two parents.
            			 NumberLayout.addView(Num);
            			 
            			 NumberLayout.setBackgroundResource(R.drawable.circle_in_white);
            			 
            			 PicLayout.addView(PicImageView0);
            			 
            			 PicLinearLayout.addView(PicLayout);
            			 
            			 MainLayout_Item.setBackgroundResource(R.drawable.listening_background);
            			 
            			 // Answers stay hidden except for the example question
            			 if(!TextUtils.equals(General_QuestionTypeList.get(i), "Example")){
            				 // INVISIBLE keeps the text's space until its reveal button sets it
            				 // VISIBLE.
            				 firstValue.setVisibility(View.INVISIBLE);
            			 }
	            			 
	       			    	// Inside the row the answer text comes first, then the question text,
	       			    	// then the reveal button.
	       			    	MylinearLayout4.addView(secondValue);
	       			    	MylinearLayout4.addView(firstValue);
	       			    	
	       			    	// Example rows show their text from the start and get no button.
	       			    	if(!TextUtils.equals(General_QuestionTypeList.get(i), "Example")){
	       			    		MylinearLayout4.addView(myImage);
	       			    	}
	       			    	
       			    	MainLayout.addView(MylinearLayout4);
       			    	
       			    	MYlinearlayoutwork_3.addView(MainLayout);
       			    	
            		 }catch(Exception e){
    		            	// Printed and skipped, so later rows are still built when one row's
    		            	// containers are missing.
    		            	e.printStackTrace(); 
    		         }
            		 
        			 } 
		}
		
    return view;
	}
	
	/**
	 * Ignores fulltext and subtext: it renders the static stringValue as HTML and colors
	 * characters 0 to 16 with flag 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; text shorter than 16
	 * characters makes setSpan throw.
	 */
	private void setColor(TextView view,String fulltext,String subtext,int color) {
		
		 	view.setText(Html.fromHtml(stringValue), TextView.BufferType.SPANNABLE);
		    Spannable str = (Spannable)view.getText();
		    str.setSpan(new ForegroundColorSpan(color), 0,16, 33);
		} 
	
}
