/*
 * Builds a reading-quiz screen at runtime from the bundled SQLite database, using the unit,
 * question type and block code passed in the fragment arguments. A first query supplies the title,
 * the body text in the chosen language, and the optional main image. A second query lists the
 * distinct sub-units. A third query per sub-unit supplies that sub-unit's prompt row and its
 * option rows. Views are inflated and then filled in one pass inside onCreateView, and the
 * database is closed before the view is returned. Each option's image carries the correct-answer
 * tag, and its click listener paints a right or wrong background on the result panel that belongs
 * to its sub-unit.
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

import java.io.IOException;
import java.util.ArrayList;

public class ReadingFragment_6 extends Fragment {
	
	private ImageView myImage;
	

	private ImageView LanguageImage;
	private LinearLayout LanguageHelpLInearLayout;
	
	private LinearLayout QuestionTagLInearLayout;
	private TextView LanguageDes;
	private TextView MainTitle;
	private TextView QuestionTitle_1;
	private TextView AnswerTextView_1;
	private TextView QuestionTitle_2;
	private TextView QuestionTitle_3;
	private LinearLayout myLInearLayout;
	private Button valueB;
	private TextView firstValue;
	private TextView secondValue;
	private TextView QuestionTag;
	private TextViewEx firstValueEx;
	
	
	
	static int unit_section_resID;
	/**
	 * Static, so every instance shares it; it is reassigned on each onCreateView and read only for
	 * the LANG_MYAN_ENG language key.
	 */
	static SharedPreferences  prefs2;					
	String BeginStr = "<![CDATA[";	    
	
    /**
     * Only setColor reads this value, which it renders as HTML; it holds the empty string unless
     * it is assigned somewhere outside the code shown.
     */
    static String stringValue = "";

	/**
	 * Opened at the start of onCreateView and closed just before it returns, so the click
	 * listeners attached to the views never use it.
	 */
	SQLiteDatabase db;
	 
    /**
     * Runs three queries into parallel lists, then builds every view by hand into the inflated
     * layout. It assumes the first query returns at least one row and that the font-size string
     * resources parse as integers; otherwise get(0) or parseInt throws and the view is never
     * created.
     */
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		
		
        // These lists stay parallel: index k in each one comes from row k of the first query.
        ArrayList<String> paraMainTitle = new ArrayList<String>();
        ArrayList<String> paraMainText1 = new ArrayList<String>();
        ArrayList<String> paraImage = new ArrayList<String>();        
        ArrayList<String> paraQuesTag = new ArrayList<String>();  
       
       
        // Holds one value per distinct non-empty Sub_Unit group; each value is later passed back
        // as the Sub_Unit filter of the per-sub-unit query.
        ArrayList<String> arrPara 			= new ArrayList<String>();       
	    	       
	    ArrayList<String> arrQuesTag 			= new ArrayList<String>(); 
	    
	    ArrayList<String> arrUniqueNoTag 			= new ArrayList<String>(); 
        
        // The preferences file is named after MenuMainActivity's simple class name, so this screen
        // reads the same LANG_MYAN_ENG setting that the rest of the app writes there.
        prefs2=   getActivity().getSharedPreferences(
        MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
        
	    
        DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());	        
        
        
 
        
        // All three keys must be present in the arguments; getArguments() returning null would
        // throw here.
        String rec_chap_no		= this.getArguments().getString("chap_no");
        String rec_quest_no 	= this.getArguments().getString("ques_type_no");
        String rec_block_code 	= this.getArguments().getString("block_type_no");
        
        // createDataBase must run before the database is opened. An IOException is turned into an
        // unchecked Error, so the fragment cannot continue without its database.
        try {			
			myDbHelper.createDataBase();
			} catch (IOException ioe) {
			throw new Error("Unable to create database");
			}
			try {			
			db=myDbHelper.OpenMyReadableDatabase();
			
			}catch(SQLException sqle){
			throw sqle;
			}       
       
        
	    try {	    
	                          	                
	                // Columns are read by position from SELECT * over the join of tbl_Main and
	                // tbl_CategoryType, so any change in the column order of either table shifts
	                // what columns 6 to 13 mean.
	                Cursor cur_Main = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType" +
	                		" = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ?" + " And tbl_Main.QuesType = ?" 
	                + " And " +"tbl_Main.BlockCode = ?",
	                new String[] { String.valueOf(rec_chap_no), String.valueOf(rec_quest_no), String.valueOf(rec_block_code) });
	                
	               
	                
	            	while(cur_Main.moveToNext()){	            		
	        		paraMainTitle.add(cur_Main.getString(6));
	        		
	        		String checkLang = prefs2.getString("LANG_MYAN_ENG", "");
	  	          		 		  	          		  	          		 			  	         	
	        		// An empty or "0" setting selects column 8; any other value selects column 7.
	        		// The same test picks the font and size further down.
	        		if(TextUtils.equals(checkLang,"")||TextUtils.equals(checkLang,"0")){
	      			 
	      			paraMainText1.add(cur_Main.getString(8));
	  		        
	        		}else{
	        			
	        			paraMainText1.add(cur_Main.getString(7));
	        		}
	        		
	        		
	        		// Column 9 is used as a drawable resource name, and an empty value means no
	        		// image.
	        		paraImage.add(cur_Main.getString(9));
	            	 paraQuesTag.add(cur_Main.getString(11)); 
	            	
	            	arrUniqueNoTag.add(cur_Main.getString(13)); 
	            	
	        		}
	            	cur_Main.close();
			
	    } catch (SQLException sqle) {
			throw sqle;
		}
	    
	    
	    try {	    
            
			 // Grouping by Sub_Unit with the empty value excluded gives one row per distinct
			 // sub-unit, so arrPara's order fixes which on-screen block (first, second or third)
			 // each sub-unit fills.
			 Cursor cur_Main = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType" +
                		" = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ?" + " And tbl_Main.QuesType = ?" 
                + " And " +"tbl_Main.BlockCode = ?" + " And " + "tbl_Main.Sub_Unit" + " != " + "''"
                		+ " " + "Group by Sub_Unit",
                new String[] { String.valueOf(rec_chap_no), String.valueOf(rec_quest_no), String.valueOf(rec_block_code) });
			           
			           while(cur_Main.moveToNext()){		            		
							
			        	   arrPara.add(cur_Main.getString(2));	  					
			            		            		
			              }
			           cur_Main.close();
				           
				        	         
        } catch (SQLException sqle) {
			throw sqle;
		}
       

	          
				// The layout is inflated with no parent and returned as the fragment's view. All
				// of the findViewById lookups below search this tree.
				View rootView = inflater.inflate(R.layout.reading_fragment_7, null);			
				
				// The font comes from a static field on MyAudio. If it is null, setTypeface falls
				// back to the default typeface.
				Typeface ZawGyiFont = null;
			    try {
			    	ZawGyiFont = MyAudio.ZawGyiFont;
			    } catch (Exception e) {
			        e.printStackTrace();
			    }     
			      
			    	        		
							
			    // This one params object is shared by MainTitle and mainText1, so the 20-pixel
			    // left margin applies to both.
			    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
		                android.view.ViewGroup.LayoutParams.FILL_PARENT,
		                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			    			    
			    LinearLayout ll1 = (LinearLayout) rootView.findViewById(R.id.MainlinearLayout1);
			    
		     		    		   
		    		   localLayoutParams.leftMargin = 20;
		    		   
			    	   MainTitle = new TextView(getActivity());	    		    
			       	   // Only the first row's title and text are shown. Any extra rows from the
			       	   // first query are collected but not displayed.
			       	   MainTitle.setText(paraMainTitle.get(0));	
			       	 MainTitle.setId(2345);
			       	   MainTitle.setLayoutParams(localLayoutParams);
			       	   
			       	   String FontSizeKorean = getResources().getString(R.string.KoreanFontSize);
			       	   
			       	   // KoreanFontSize is a string resource and must hold a plain integer such as
			       	   // "18"; setTextSize treats it as scaled pixels.
			       	   int    parseFontSizeKorean  =  Integer.parseInt(FontSizeKorean);
			       	   
			       	   MainTitle.setTextSize(parseFontSizeKorean);
			       	   MainTitle.setPadding(25, 30, 5, 20);			       	        	   			    	 
			    	   
			       	MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
			       	   
			       	   TextView mainText1 = new TextView(getActivity());
			       	   mainText1.setText(paraMainText1.get(0));
			       	   mainText1.setLayoutParams(localLayoutParams);
			       	   mainText1.setPadding(25, 10, 5, 20);
			       	   mainText1.setTextColor(getResources().getColorStateList(R.color.title_color));
					    
					    String checkLang = prefs2.getString("LANG_MYAN_ENG", "");   
					    
					    // The Myanmar branch also applies the loaded font. The English branch
					    // keeps the default typeface and uses only a different size.
					    if(TextUtils.equals(checkLang,"")||TextUtils.equals(checkLang,"0")){
					  	      		  
					    	mainText1.setTypeface(ZawGyiFont);
					    	
					    	String FontSizeMyanmar = getResources().getString(R.string.MyanmarFontSize);
					  	  
					  	    int    parseFontSizeMyanmar  =  Integer.parseInt(FontSizeMyanmar);
					       
					        mainText1.setTextSize(parseFontSizeMyanmar);						    		
					        
					    }else{
					    	
					    	String FontSizeEnglish = getResources().getString(R.string.EnglishFontSize);
					  	  
					  	    int    parseFontSizeEnglish  =  Integer.parseInt(FontSizeEnglish);
					    	
					    	mainText1.setTextSize(parseFontSizeEnglish);
					    }
					  
			       	  
			       	  
			       	   ll1.addView(MainTitle);
			       	   ll1.addView(mainText1);	  
			       	  
		                
		                // getIdentifier returns 0 when no drawable has this name, and that
		                // includes the empty name.
		                int resID = getActivity().getApplicationContext().getResources().getIdentifier(paraImage.get(0), "drawable", 
		                		getActivity().getApplicationContext().getPackageName());   
		              		       
		                ImageView mainImage = new ImageView(getActivity().getApplicationContext());
		    						
		    			LayoutParams lp = new LayoutParams(
		                android.view.ViewGroup.LayoutParams.FILL_PARENT,
		                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		    						
		    			lp.topMargin = 10;
		    			lp.gravity=Gravity.CENTER;		
		    						
		    			mainImage.setLayoutParams(lp);
		                
		                mainImage.setImageResource(resID);
		    			
		                // The image view is attached only when a name is present, so an empty
		                // column 9 leaves no gap in the layout.
		                if(!TextUtils.equals(paraImage.get(0),"")){
		    			ll1.addView(mainImage);
		                }

		                
		                final LinearLayout alinear1 = new LinearLayout(getActivity());
		    			alinear1.setId(61);	    		
		    			alinear1.setOrientation(LinearLayout.HORIZONTAL);	
		    			LinearLayout.LayoutParams localLayoutParam1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
		    	           	    ViewGroup.LayoutParams.WRAP_CONTENT);	    				
		    			alinear1.setLayoutParams(localLayoutParam1);
		    			
		    			// Increases once per sub-unit, not once per option. The answer images of
		    			// sub-unit i therefore all get id i+31, for example 31 for the first
		    			// sub-unit and 33 for the third.
		    			int count = 1;
		    			
		    			// Only sub-units 0, 1 and 2 are attached to the layout. Views built for
		    			// later ones are created and then dropped.
		    			for(int i = 0; i < arrPara.size(); i++){
		    				
		    				  ArrayList<String> arrCusME  = new ArrayList<String>();
		    	              ArrayList<String> arrCusEE = new ArrayList<String>();
		    	              ArrayList<String> arrCusII = new ArrayList<String>(); 
		    	              ArrayList<String> arrCusAnswer = new ArrayList<String>();
		    				
		    				// This query filters by unit, block and the sub-unit value, but not by
		    				// question type. Rows come back in the database's order, and row 0 is
		    				// treated as the prompt.
		    				Cursor cur_Main10 = db.rawQuery("SELECT * FROM tbl_Main Where Unit_No = ?" 
		    			    		+ " And " + "BlockCode = ?" 				    				
		    			    			+ " And " + "Sub_Unit = ?",
		    			    	new String[] { String.valueOf(rec_chap_no), String.valueOf(rec_block_code), String.valueOf(arrPara.get(i)) });
		    			        
		    				 while(cur_Main10.moveToNext()){	
		    					 				 			            	
		    					 arrCusME.add(cur_Main10.getString(6)); 					 
		    					
		    					 arrCusAnswer.add(cur_Main10.getString(5)); 
		    					 
		    					 // Reuses the language setting read once before the loop, so every
		    					 // sub-unit uses the same language column as the main text.
		    					 if(TextUtils.equals(checkLang,"")||TextUtils.equals(checkLang,"0")){
		        			      		  
		        			    	 arrCusEE.add(cur_Main10.getString(8));
		        				  		        
		        				    }else{
		        				    	
		        				    	arrCusEE.add(cur_Main10.getString(7));
		        				    }
		    					 
		    					 arrCusII.add(cur_Main10.getString(9));
		    					 
		    				 }				    	 
		    				 cur_Main10.close();
		    				 
		    				 
		    				 // Starts at 1 because row 0 is the prompt, shown once beside the
		    				 // sub-unit number. Each later row is one answer option.
		    				 for(int j = 1; j < arrCusME.size(); j++){
								  
								  LinearLayout testItem = new LinearLayout(getActivity());
								  testItem.setOrientation(LinearLayout.VERTICAL);
								  LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				    	           	    ViewGroup.LayoutParams.WRAP_CONTENT);	    				
								  // The fixed width of 250 pixels replaces the MATCH_PARENT passed
								  // to the constructor.
								  itemParam.width = 250;				  
								  itemParam.setMargins(10, 30, 10, 30);
								  itemParam.gravity=Gravity.CENTER;
								  
								  testItem.setLayoutParams(itemParam);
								  testItem.setGravity(1);
								  
								  LinearLayout tempItem = new LinearLayout(getActivity());
								  tempItem.setOrientation(LinearLayout.VERTICAL);
								  LinearLayout.LayoutParams tempParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				    	           	    ViewGroup.LayoutParams.WRAP_CONTENT);	    				
								  tempParam.gravity=Gravity.CENTER_HORIZONTAL;	 
								  
								  tempItem.setLayoutParams(tempParam);
								  tempItem.setGravity(1);
								  
								  
								  LinearLayout ansItem = new LinearLayout(getActivity());
								  ansItem.setOrientation(LinearLayout.VERTICAL);
								  LinearLayout.LayoutParams ansParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				    	           	    ViewGroup.LayoutParams.WRAP_CONTENT);	    				
								  ansParam.gravity=Gravity.CENTER;
								  ansItem.setLayoutParams(ansParam);
								  
								  ansItem.setTag(paraMainTitle.get(i));
								  
								  LinearLayout parentItem1 = new LinearLayout(getActivity());
								  parentItem1.setOrientation(LinearLayout.VERTICAL);
								  LinearLayout.LayoutParams parentParam1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				    	           	    ViewGroup.LayoutParams.WRAP_CONTENT);	    			
								  parentParam1.gravity=Gravity.CENTER;
								  parentItem1.setLayoutParams(parentParam1);
				    		   
				    			// Looks up the same view as linearA; only the orientation is set
				    			// through this field, which makes the first option container lay
				    			// out horizontally.
				    			myLInearLayout = (LinearLayout) rootView.findViewById(R.id.AlinearLayout1);
				    			LinearLayout linearA = (LinearLayout) rootView.findViewById(R.id.AlinearLayout1);
				    			LinearLayout linearB = (LinearLayout) rootView.findViewById(R.id.BlinearLayout1);
				    			LinearLayout linearC = (LinearLayout) rootView.findViewById(R.id.ClinearLayout1);
				    			LinearLayout linearD = (LinearLayout) rootView.findViewById(R.id.DlinearLayout1);
				    			LinearLayout linearE = (LinearLayout) rootView.findViewById(R.id.ElinearLayout1);
				    			LinearLayout linearF = (LinearLayout) rootView.findViewById(R.id.FlinearLayout1);
				    			
				    			myLInearLayout.setOrientation(LinearLayout.HORIZONTAL);	
				    				
				    				 
					                (this.firstValue) = new TextView(getActivity());					
			    					(this.firstValue).setText(Html.fromHtml(arrCusME.get(j)), TextView.BufferType.SPANNABLE);
			    					// A fresh params object is needed for each view, because
			    					// LayoutParams carry per-child state once a view is attached.
			    					LinearLayout.LayoutParams localLayoutParam7 = new LinearLayout.LayoutParams(
			                        android.view.ViewGroup.LayoutParams.MATCH_PARENT, 
			                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			    					localLayoutParam7.gravity=Gravity.CENTER;
			    					
			    					(this.firstValue).setLayoutParams(localLayoutParam7);
			    					
			    					String FontSizeKorean1 = getResources().getString(R.string.KoreanFontSize);
			    			       	   
			    			   	   int    parseFontSizeKorean1  =  Integer.parseInt(FontSizeKorean1);
			    					
			    					(this.firstValue).setTextSize(parseFontSizeKorean1);
			    					(this.firstValue).setGravity(Gravity.CENTER_HORIZONTAL);				    					
			    					
			    					(this.secondValue) = new TextView(getActivity());					
			    					(this.secondValue).setText(arrCusEE.get(j)); 
			    		        	(this.secondValue).setId(234235);	      	
			    		        	
			    					LinearLayout.LayoutParams localLayoutParam8 = new LinearLayout.LayoutParams(
			                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
			                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			    					
			    					localLayoutParam8.gravity=Gravity.CENTER;
			    					(this.secondValue).setLayoutParams(localLayoutParam8);
			    					(this.secondValue).setGravity(Gravity.CENTER_HORIZONTAL);		
			    							    					
			    					if(TextUtils.equals(checkLang,"")||TextUtils.equals(checkLang,"0")){			    						
			    						
			    						// The secondary text uses the same language rule as the
			    						// main text: Myanmar size and font for an empty or "0"
			    						// setting, English size otherwise.
			    						int size = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
			    						(this.secondValue).setTextSize(size);
			    						(this.secondValue).setTypeface(ZawGyiFont);
			    	                    	
			    			    	 }else{
			    			    			
			    			    		 	int size = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
			    			    			(this.secondValue).setTextSize(size);
			    			    	 }
			    					
			    					// The prompt text from row 0 is rebuilt for every option but
			    					// attached only when j is 1. On other passes it is discarded.
			    					TextView firstItem = new TextView(getActivity());					
			    					   
			    					firstItem.setText(Html.fromHtml(arrCusME.get(0)), TextView.BufferType.SPANNABLE); 
			    					   
			    		        	firstItem.setId(234235);
			    					
			    					LinearLayout.LayoutParams localLayoutParamsFirst = new LinearLayout.LayoutParams(
			     	                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
			     	                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			     					
			     					firstItem.setLayoutParams(localLayoutParamsFirst); 
			     					
			     					firstItem.setTextSize(Integer.parseInt(getResources().getString(R.string.KoreanFontSize)));	
			    							    					
			    							    					
			    					// The prompt image also comes from row 0; an unknown or empty
			    					// name yields id 0.
			    					int resImgID = getActivity().getApplicationContext().getResources().getIdentifier(arrCusII.get(0), "drawable", 
			    			       			getActivity().getApplicationContext().getPackageName());
			    					
			    					ImageView imgCus = new ImageView(getActivity().getApplicationContext());
			    	   					
			    	    			LayoutParams cusLP = new LayoutParams(
			    	                android.view.ViewGroup.LayoutParams.FILL_PARENT,
			    	                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			    	    						
			    	    			cusLP.topMargin = 10;
			    	    			cusLP.gravity=Gravity.CENTER;		
			    	    						
			    	    			imgCus.setLayoutParams(cusLP);
			    							    					
			    					imgCus.setImageResource(resImgID);
			    					
			    					// Picks a numbered drawable by option position. For example, j
			    					// = 2 looks up "red_btn_pressed_2", and an unknown name gives
			    					// 0 and no image.
			    					int resAnsID = getActivity().getApplicationContext().getResources().getIdentifier("red_btn_pressed_" + String.valueOf(j), "drawable", 
			    		       			getActivity().getApplicationContext().getPackageName());

			    								
			    					myImage = new ImageView(getActivity().getApplicationContext());
			    								
			    					LayoutParams lp2 = new LayoutParams(
			    			                android.view.ViewGroup.LayoutParams.FILL_PARENT,
			    			                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			    						
			    					lp2.topMargin = 10;	
			    					
			    					lp2.gravity=Gravity.CENTER;
			    						
			    					myImage.setLayoutParams(lp2);
			    								
			    					myImage.setImageResource(resAnsID);  
			    					
			    					// Encodes the sub-unit in the view id, which is the only thing
			    					// the click listener uses to find the matching result panel.
			    					myImage.setId(count+30);
			    					
			    					// Column 5 of the option row is stored as the tag; the
			    					// listener treats the exact value "R" as the correct answer.
			    					myImage.setTag(arrCusAnswer.get(j));	
			    					
			    					
			    					
			    					// The listener reads only the clicked view's id and tag. It
			    					// never uses the fields overwritten on later passes, so each
			    					// image keeps its own behavior.
			    					myImage.setOnClickListener(new View.OnClickListener() {
			   						 	   
		   							public void onClick(View v) {
	   											
		   								   	int id = v.getId();
											
		   								
		   									
			   								 // Id 31 belongs to the first sub-unit, and its result
			   								 // panel is looked up in the activity's whole view
			   								 // tree, not only in this fragment's view. Ids other
			   								 // than 31, 32 and 33 do nothing.
			   								 if (v.getId() == 31) {		    											
			   										
			   										// Any tag other than exactly "R", including an empty
			   										// or differently cased one, shows the wrong
			   										// background.
			   										if(TextUtils.equals(v.getTag().toString(), "R")){	    											
			   											   											   																												
			   											LinearLayout subL = (LinearLayout) getActivity().findViewById(R.id.A_Pic_F_11);
			   											subL.setBackgroundResource(R.drawable.right);
			   											
			   										}else{			   										
			   											
			   											LinearLayout subL = (LinearLayout) getActivity().findViewById(R.id.A_Pic_F_11);
	   													subL.setBackgroundResource(R.drawable.wrong);
			   											
			   										}
			   										
			   									
			   								}else if (v.getId() == 32) {        									   								
			   										
			   										if(TextUtils.equals(v.getTag().toString(), "R")){			   												
			   											
			   											LinearLayout subL = (LinearLayout) getActivity().findViewById(R.id.A_Pic_F_21);
			   											subL.setBackgroundResource(R.drawable.right);			   											
			   										}else{
			   											
			   											LinearLayout subL = (LinearLayout) getActivity().findViewById(R.id.A_Pic_F_21);
	   													subL.setBackgroundResource(R.drawable.wrong);
			   										}
			   								}
			   								 else if (v.getId() == 33) {
			   										if(TextUtils.equals(v.getTag().toString(), "R")){	    											
			   											
			   											LinearLayout subL = (LinearLayout) getActivity().findViewById(R.id.A_Pic_F_31);
			   											subL.setBackgroundResource(R.drawable.right);
			   									}else{			   					
			   											LinearLayout subL = (LinearLayout) getActivity().findViewById(R.id.A_Pic_F_31);
	   													subL.setBackgroundResource(R.drawable.wrong);
			   										
			   									}
	   									}
			   								 
		   							}
	    								 });
			    					
			    					// One outer panel per on-screen block; each gets its
			    					// background once its sub-unit has at least one option.
			    					LinearLayout TestAll = (LinearLayout) rootView.findViewById(R.id.MainLayout_1);
			    					LinearLayout TestAll1 = (LinearLayout) rootView.findViewById(R.id.MainLayout_2);
			    					LinearLayout TestAll2 = (LinearLayout) rootView.findViewById(R.id.MainLayout_3);
			    					  
			    					 // Labels the block with the sub-unit value itself, shown
			    					 // inside the number circle.
			    					 TextView firstItem1 = new TextView(getActivity());					
			    					   
			    					 firstItem1.setText(arrPara.get(i)); 
			    					   
			    		        	 firstItem1.setId(234235);
			    					
			    					LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(
			    	                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
			    	                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			    					
			    					localLayoutParams4.gravity=Gravity.CENTER;
			    					firstItem1.setLayoutParams(localLayoutParams4); 
			    					
			    					firstItem1.setGravity(1);
			    					
			    					LinearLayout numberOne = (LinearLayout) rootView.findViewById(R.id.Number_One);
			    					LinearLayout numberTwo = (LinearLayout) rootView.findViewById(R.id.Number_Two);
			    					LinearLayout numberThree = (LinearLayout) rootView.findViewById(R.id.Number_Three);
									   
			    					LinearLayout picOne = (LinearLayout) rootView.findViewById(R.id.Pic_1);
			    					LinearLayout picTwo = (LinearLayout) rootView.findViewById(R.id.Pic_2);
			    					LinearLayout picThree = (LinearLayout) rootView.findViewById(R.id.Pic_3);
			    					
			    					LinearLayout picA = (LinearLayout) rootView.findViewById(R.id.Pic_A);
			    					LinearLayout picB = (LinearLayout) rootView.findViewById(R.id.Pic_B);
			    					LinearLayout picC = (LinearLayout) rootView.findViewById(R.id.Pic_C);
			    					
			    					// A fresh wrapper for each option. It is used only on the j ==
			    					// 1 pass to hold the prompt image.
			    					LinearLayout tempItemNew = new LinearLayout(getActivity());
									tempItemNew.setOrientation(LinearLayout.VERTICAL);
									LinearLayout.LayoutParams tempParamNew = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					    	           	    ViewGroup.LayoutParams.WRAP_CONTENT);	    				
									tempParamNew.gravity=Gravity.CENTER_HORIZONTAL;	 
									  
									tempItemNew.setLayoutParams(tempParamNew);
									tempItemNew.setGravity(1);
									
			    					
			    					// Routes sub-unit 0, 1 and 2 into fixed layout slots. Within
			    					// each slot, options 1 and 2 fill the first container and
			    					// options 3 and later fill the second.
			    					if(i == 0){
				    					
					    					// The number label, prompt text and prompt image are
					    					// added only once per sub-unit, on the first option
					    					// pass.
					    					if(j==1){
					    						numberOne.addView(firstItem1);
					    						numberOne.setBackgroundResource(R.drawable.circle_in_white);

										    	tempItem.addView(firstItem);										    				
							     				
							     				picOne.addView(tempItem);
							     				
							     				tempItemNew.addView(imgCus);
							     				
							     				picA.addView(tempItemNew);
					    					}
					    					
										    // For example, with four options, options 1 and 2 go
										    // into linearA and options 3 and 4 go into linearB.
										    if(j<3){
					    							
		    										parentItem1.addView(firstValue);
		    										parentItem1.addView(this.secondValue);
		    										parentItem1.addView(myImage);
		    										
		    										testItem.addView(parentItem1);
		    									    
		    									    linearA.addView(testItem);
		    										
											    }else{
											    	
									    			tempItem.addView(firstValue);
										    		tempItem.addView(this.secondValue);
										    		tempItem.addView(myImage);
										    		
										    		testItem.addView(tempItem);
									    		
									    		linearB.addView(testItem);
											    
											    }
							    			
							    			// Setting the same background on every pass has no
							    			// further effect after the first one.
							    			TestAll.setBackgroundResource(R.drawable.listening_background);
							    			
						    			 }else if(i == 1){
						    				
						    				if(j==1){
					    						numberTwo.addView(firstItem1);
					    						numberTwo.setBackgroundResource(R.drawable.circle_in_white);

										    	tempItem.addView(firstItem);										    				
							     				
							     				picTwo.addView(tempItem);
							     				
							     				tempItemNew.addView(imgCus);
							     				
							     				picB.addView(tempItemNew);
					    					}
						    				
						    					
											    if(j<3){
						    							
			    										parentItem1.addView(firstValue);
			    										parentItem1.addView(this.secondValue);
			    										parentItem1.addView(myImage);
			    										
			    										testItem.addView(parentItem1);
			    									    
			    									    linearC.addView(testItem);
			    										
												    }else{
												    	
										    			tempItem.addView(firstValue);
											    		tempItem.addView(this.secondValue);
											    		tempItem.addView(myImage);										    		
											    		
											    		testItem.addView(tempItem);
										    			
										    			linearD.addView(testItem);
					    							    
												    }
								    		
								    		TestAll1.setBackgroundResource(R.drawable.listening_background);
								    		
					    				 }else if(i == 2){
					    					 
					    					 if(j==1){
						    						numberThree.addView(firstItem1);
						    						numberThree.setBackgroundResource(R.drawable.circle_in_white);

											    	tempItem.addView(firstItem);										    				
								     				
								     				picThree.addView(tempItem);
								     				
								     				tempItemNew.addView(imgCus);
								     				
								     				picC.addView(tempItemNew);
						    					}
					    					 
					    					 if(j<3){												 
					    							
		    										parentItem1.addView(firstValue);
		    										parentItem1.addView(this.secondValue);
		    										parentItem1.addView(myImage);
		    										
		    										testItem.addView(parentItem1);
		    									    
		    									    linearE.addView(testItem);
		    										
										    }else{
											    	
								    			tempItem.addView(firstValue);
									    		tempItem.addView(this.secondValue);
									    		tempItem.addView(myImage);								    		
									    		
									    		testItem.addView(tempItem);
								    			
								    			linearF.addView(testItem);
							    				
										    }
					    			
							    			TestAll2.setBackgroundResource(R.drawable.listening_background);
										    			
					    				 }						    			
		    				}                					
		    			 								   
		    			// Must run once per sub-unit, after all of its options, so the next
		    			// sub-unit's images get the next id.
		    			count++;
	            	}
		    			               

						
		// Every cursor is closed inside the loops before this point; closing here releases the
		// connection before the views are shown.
		db.close();
		return rootView;
	}
	
	
	
    
	
	/**
	 * Renders stringValue as HTML into mView and paints characters 0 to 16 in the given color. The
	 * rendered text must be at least 16 characters long or setSpan throws.
	 */
	private void setColor(TextView mView, String fulltext, String subtext, int color) {		
		   					    
		   	mView.setText(Html.fromHtml(stringValue), TextView.BufferType.SPANNABLE);
		   	Spannable str = (Spannable) mView.getText();
		    str.setSpan(new ForegroundColorSpan(color), 0,16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		   	
	}
	
	

}
