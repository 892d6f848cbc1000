/*
 * Builds a listening-quiz screen for one unit, question type and block, taken from the fragment
 * arguments. onCreateView opens the database through DataBaseHelper and reads question text, an
 * audio name and the distinct sub-units. It then inflates a fixed layout and adds views into its
 * named containers: a header, play and stop controls for the block audio, and for each of the
 * first three sub-units a number badge, a picture and rows of tappable answer buttons. Tapping an
 * answer button gives that sub-unit's feedback area a right or wrong background, based on a marker
 * read from the database. The LANG_MYAN_ENG preference picks the text columns, typeface and text
 * size used throughout.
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
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

/**
 * All views are built in onCreateView. Several fields below only hold whichever view was created
 * last.
 */
public class ListenFragment_C2 extends Fragment
{	
	 private TextView QuestionTag;	
	 private TextView QuestionTitle_1;
	 private TextView QuestionTitle_2;
	 private TextView QuestionTitle_3;
	 
	 private TextView AnswerTextView_1;	
	 
	 private TextViewEx firstValueEx;	
	 /**
	  * firstValue and secondValue are reassigned on each pass of the answer loop, so afterwards
	  * they refer to the last answer's views.
	  */
	 private TextView firstValue;	
	 private TextView secondValue;	
	private Button valueB;		
	/**
	 * Reassigned for each answer button, so after onCreateView it holds the last button built.
	 */
	private ImageView myImage;		
	private LinearLayout myLInearLayout;

	private ImageView LanguageImage;
	private TextView LanguageDes;
	private LinearLayout QuestionTagLInearLayout;
	private LinearLayout LanguageHelpLInearLayout;
	
	private TextView MainTitle;	
	/**
	 * Opened in onCreateView and used both by the first two queries and by the per-sub-unit
	 * queries in the loop, then closed just before the view is returned.
	 */
	SQLiteDatabase db;
	static int unit_section_resID;
	/**
	 * Source HTML for setColor, which reads this field for the text it shows.
	 */
	static String stringValue = "";	
	String BeginStr = "<![CDATA[";	 
	/**
	 * Static, so it is shared by all instances and reassigned on every onCreateView.
	 */
	static SharedPreferences prefs2;

	 @Override
	    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) 
	 {
		 
		 
		 // These lists are filled in parallel from the first query, one entry per matching row, so
		 // index k refers to the same row in each. list_Ans instead gets one entry per distinct
		 // non-empty Sub_Unit.
		 ArrayList<String> list_QuesTitle_1 = new ArrayList<String>();		 
		 ArrayList<String> list_QuesNo = new ArrayList<String>();
		 ArrayList<String> list_QuesID = new ArrayList<String>();
		 ArrayList<String> list_AnsContent = new ArrayList<String>();
		 ArrayList<String> list_Ans = new ArrayList<String>();	
		 
		 ArrayList<String> list_QuesTag = new ArrayList<String>();	
		 ArrayList<String> list_QuesAudio = new ArrayList<String>();

			
		 
		 DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		 // A missing key yields null, which String.valueOf below binds as the text "null". If
		 // there is no arguments bundle at all, getArguments() returns null and this line throws.
		 String chapValue=this.getArguments().getString("chap_no");
		 String typeValue=this.getArguments().getString("ques_type_no");
		 String typeBlock=this.getArguments().getString("block_type_no");
		 		 
		 
		 // The preferences file is named after MenuMainActivity's simple class name. Its
		 // LANG_MYAN_ENG value is read again each time it is needed below.
		 prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);	
         


			try {
				// createDataBase must run before the database is opened. An IOException is
				// rethrown as an unchecked Error, so this method cannot continue without the
				// database.
				myDbHelper.createDataBase();
			} 
			catch (IOException ioe) {
				throw new Error("Unable to create database");
			
			}
			     
			    try {
			
			        // db stays open until this method ends, because the loop below runs more
			        // queries on it.
			        db = myDbHelper.OpenMyReadableDatabase();
			        // Plain join of tbl_Main with tbl_CategoryType. SELECT * lists tbl_Main's
			        // columns first, so the numeric getString indexes below depend on both tables'
			        // column order.
			        Cursor cursor = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?", new String[] { String.valueOf(chapValue), String.valueOf(typeValue), String.valueOf(typeBlock) }); 
			        
			        while(cursor.moveToNext())  
			        { 
			        	
			        	// MainTitle later shows entry 1 of this list, so the query must return at
			        	// least two rows or get(1) throws IndexOutOfBoundsException.
			        	list_QuesTag.add(cursor.getString(6));
			        	
						String language = prefs2.getString("LANG_MYAN_ENG","");
						
						// An empty or "0" value selects columns 8 and 15, and any other value
						// selects 7 and 14. The same test later chooses the ZawGyi font with
						// MyanmarFontSize or plain text with EnglishFontSize.
						if (TextUtils.equals(language, "") || TextUtils.equals(language, "0"))
						{
							list_QuesNo.add(cursor.getString(8));
							list_AnsContent.add(cursor.getString(15));
						}
						else
						{
							list_QuesNo.add(cursor.getString(7));
							list_AnsContent.add(cursor.getString(14));
						}
						
	        			// The ID and audio columns do not depend on language. Only audio entry 0
	        			// is used later, as the speak button's tag.
	        			list_QuesID.add(cursor.getString(13));
	        			list_QuesAudio.add(cursor.getString(11));
			        } 
			        cursor.close();
			      

			        // Same filter plus a non-empty Sub_Unit, grouped so each sub-unit yields one
			        // row. The order of these rows decides which sub-unit becomes block 0, 1 or 2
			        // below.
			        Cursor cursor2 = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ? And tbl_Main.Sub_Unit != '' Group by Sub_Unit", new String[] { String.valueOf(chapValue), String.valueOf(typeValue), String.valueOf(typeBlock) }); 
			        
			        while(cursor2.moveToNext())  
			        { 

			        	// The value from column 2 serves both as the Sub_Unit key in the loop's
			        	// query and as the badge text.
			        	list_Ans.add(cursor2.getString(2));					       

			        } 
			        cursor2.close();
			    } catch (SQLException sqle) {
			
			        // Query failures are rethrown unchanged, so they escape onCreateView.
			        throw sqle;
			    }	    
		 	
		
	        LayoutInflater myInflater = inflater;
	        // The inflated layout supplies the containers filled below: MainlinearLayout1,
	        // AlinearLayout1 to FlinearLayout1, MainLayout_n, Number_*, and Pic_n. The Pic_F_n
	        // areas are looked up later through the activity.
	        final View view = myInflater.inflate(R.layout.listen_fragment_2, null);
	        	        
	        Typeface m_Font = null;
	        try
	        {
	        	 // If reading the static typeface fails, the catch only logs it, leaving m_Font
	        	 // null for the setTypeface calls below.
	        	 m_Font = MyAudio.ZawGyiFont;
	        }
	        catch(Exception e)
	        {
	        	e.printStackTrace();
	        }
		   
	        LinearLayout.LayoutParams controlsParams = new LinearLayout.LayoutParams(
	                LinearLayout.LayoutParams.MATCH_PARENT,
	                LinearLayout.LayoutParams.WRAP_CONTENT);
	        
	        LinearLayout post = (LinearLayout) view.findViewById(R.id.MainlinearLayout1);      
	        post.setPadding(0, 30, 0, 0);
      
	        // One params object is shared by MainTitle, qTag and q1, so this left margin of 20
	        // applies to all three.
	        controlsParams.leftMargin = 20;
	       
	        MainTitle = new TextView(getActivity());		    
	        MainTitle.setText(list_QuesTag.get(1));
	        MainTitle.setLayoutParams(controlsParams);		        
	        String headingSize = getResources().getString(R.string.KoreanFontSize);
	        // Font sizes are stored as string resources and parsed here. A non-numeric value would
	        // throw NumberFormatException.
	        int s_KoreanFontSize = Integer.parseInt(headingSize);
	        MainTitle.setTextSize(s_KoreanFontSize);
			MainTitle.setPadding(25, 10, 5, 20);
			MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
			
			
	        TextView qTag = new TextView(getActivity());
	        // qTag shows row 0's question text and q1 shows row 1's, both from the language-chosen
	        // column.
	        qTag.setText(list_QuesNo.get(0));
	        qTag.setId(2345);
	        qTag.setLayoutParams(controlsParams);
	        qTag.setPadding(25, 10, 5, 40);
	        qTag.setTextColor(getResources().getColorStateList(R.color.title_color));

	        TextView q1 = new TextView(getActivity());
	        q1.setText(list_QuesNo.get(1));
	        q1.setId(2345);
	        q1.setLayoutParams(controlsParams);		        
	        q1.setPadding(25, 10, 5, 20);
	        
	        
			String language = prefs2.getString("LANG_MYAN_ENG","");
			
			if (TextUtils.equals(language, "") || TextUtils.equals(language, "0"))
			{
				qTag.setTypeface(m_Font);
				headingSize = getResources().getString(R.string.MyanmarFontSize);
				int s_MyanmarFontSize = Integer.parseInt(headingSize);
				qTag.setTextSize(s_MyanmarFontSize);
				q1.setTypeface(m_Font);
				q1.setTextSize(s_MyanmarFontSize);
			}
			else
			{
				headingSize = getResources().getString(R.string.EnglishFontSize);
				int s_EnglishFontSize = Integer.parseInt(headingSize);
				qTag.setTextSize(s_EnglishFontSize);
				q1.setTextSize(s_EnglishFontSize);
			}
	

	        // The order of addView calls puts MainTitle between the two question lines.
	        post.addView(qTag);	   
	        post.addView(MainTitle);	   
	        post.addView(q1);
	        
	        
	        // Horizontal bar with a left margin of 30 and a bottom margin of 35 that holds the
	        // speak and stop buttons.
	        LinearLayout relLayout = new LinearLayout(getActivity());
	        relLayout.setId(61);
	        relLayout.setOrientation(LinearLayout.HORIZONTAL);
	        LinearLayout.LayoutParams layParamsItem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	        int topvalue = 0;
	        int rightvalue = 0;
	        int bottomvalue = 35;
	        int leftvalue = 30;
	        layParamsItem.setMargins(leftvalue, topvalue, rightvalue, bottomvalue);
	        relLayout.setBackgroundResource(R.drawable.audio_background);
	        relLayout.setLayoutParams(layParamsItem);
	        
	        ImageView speakButton = new ImageView(this.getActivity().getApplicationContext());
	        LinearLayout.LayoutParams lip = new LinearLayout.LayoutParams(
	                LinearLayout.LayoutParams.WRAP_CONTENT,
	                LinearLayout.LayoutParams.WRAP_CONTENT);	        
	        int resSpeakButton = R.drawable.speak_btn_pressed;	       
	        speakButton.setImageResource(resSpeakButton);
	        speakButton.setPadding(35, 15, 35, 15);
	        // The audio name travels on the view's tag. The click handler reads it back with
	        // getTag, so it needs no reference to the lists.
	        speakButton.setTag(list_QuesAudio.get(0));
	        speakButton.setOnClickListener(new View.OnClickListener() {
	            // Start the MediaPlayer
	            @Override
	            public void onClick(View v) {
	            	
	            	try							
					{
						 
						// The application object must be a MyAudio. A failed cast, or a null
						// activity once the fragment is detached, is caught by the generic catch
						// and shown as the same toast.
						MyAudio MyApp=(MyAudio)getActivity().getApplication();				
						
						MyApp.PlayMyAudio(v.getContext(), v.getTag().toString());
					}
					catch(IllegalStateException e){
						e.printStackTrace();
						Toast.makeText(v.getContext(), "Error!", Toast.LENGTH_LONG).show();
					}catch (Exception e){
						e.printStackTrace();
						Toast.makeText(v.getContext(), "Error!", Toast.LENGTH_LONG).show();
					}
	            }
	        });
	        ImageView stopButton = new ImageView(this.getActivity().getApplicationContext());
	        LinearLayout.LayoutParams lip_2 = new LinearLayout.LayoutParams(
	                LinearLayout.LayoutParams.WRAP_CONTENT,
	                LinearLayout.LayoutParams.WRAP_CONTENT);	        
	        int resStopButton = R.drawable.stop_btn_pressed;	
	        stopButton.setImageResource(resStopButton);
	        stopButton.setPadding(35, 15, 35, 15);        
	        stopButton.setOnClickListener(new View.OnClickListener() {
	            // Stop the MediaPlayer
	            @Override
	            public void onClick(View v) {
	            	
	            	try							
					{
						 
						// Failures when stopping are only logged, with no toast shown.
						MyAudio MyApp=(MyAudio)getActivity().getApplication();						
						MyApp.StopMyAudio();
					}
					catch(IllegalStateException e){
						e.printStackTrace();
					}catch (Exception e){
						e.printStackTrace();
					}
	            }
	        });
	        
	        relLayout.addView(speakButton);
	        relLayout.addView(stopButton);
	        post.addView(relLayout);
	 
	        
		   // num counts sub-units from 1, and each answer button gets id num+30. The first three
		   // sub-units therefore give ids 31, 32 and 33, which the click handler maps to Pic_F_1,
		   // Pic_F_2 and Pic_F_3.
		   int num = 1;
		   for(int i=0;i<list_Ans.size();i++)
		   {
			   
			   
			   ArrayList<String> list_QuesImage = new ArrayList<String>();
			   ArrayList<String> list_QuesSecond = new ArrayList<String>();
			   ArrayList<String> list_QuesFirst = new ArrayList<String>();
			   ArrayList<String> list_PictNumber = new ArrayList<String>();
			   			 		 
	           // This query filters only on unit, block and sub-unit, without QuesType. Its
	           // indexes refer to tbl_Main's columns alone.
	           Cursor cursor = db.rawQuery("SELECT * FROM tbl_Main Where Unit_No = ? And BlockCode = ? And Sub_Unit = ?", new String[] { String.valueOf(chapValue), String.valueOf(typeBlock), String.valueOf(list_Ans.get(i)) }); 
	        	        
	           while(cursor.moveToNext())  
	           { 
	        	   
	        	    // Column 6 is HTML for the answer label, and column 5 is the marker compared
	        	    // with "R" on click. Column 9, below, is a drawable name.
	        	    list_QuesFirst.add(cursor.getString(6));
	        	    list_PictNumber.add(cursor.getString(5));
	        	    
					String language_2 = prefs2.getString("LANG_MYAN_ENG","");
					
					if (TextUtils.equals(language_2, "") || TextUtils.equals(language_2, "0"))
					{
						list_QuesSecond.add(cursor.getString(8));
					}
					else
					{
						list_QuesSecond.add(cursor.getString(7));
					}
	            	
					list_QuesImage.add(cursor.getString(9));
	           } 
	           cursor.close();
	           
	           
	           
                // One pass per answer row a. Every pass creates fresh containers and views, so
                // nothing from an earlier pass is re-parented.
                for(int a=0;a<list_QuesSecond.size();a++)
		        {   

		        	LinearLayout bottomlinearLayoutForInner = new LinearLayout(this.getActivity());
		        	bottomlinearLayoutForInner.setOrientation(LinearLayout.VERTICAL);	        	       		        	
		        	LinearLayout.LayoutParams controlsParams_8 = new LinearLayout.LayoutParams(
		        			LinearLayout.LayoutParams.MATCH_PARENT,
			        		LinearLayout.LayoutParams.WRAP_CONTENT);	        	
		        	// The fixed width of 250 replaces the MATCH_PARENT given to the constructor.
		        	controlsParams_8.width = 250;
		        	controlsParams_8.setMargins(10,30,10,30);
		        	controlsParams_8.gravity =  Gravity.CENTER;
		        	bottomlinearLayoutForInner.setLayoutParams(controlsParams_8);
		        	bottomlinearLayoutForInner.setGravity(Gravity.CENTER_HORIZONTAL); 
		        	
		        	LinearLayout bottomlinearLayoutForInner_2 = new LinearLayout(this.getActivity());
		        	bottomlinearLayoutForInner_2.setOrientation(LinearLayout.VERTICAL);	        	       		        	
		        	LinearLayout.LayoutParams controlsParams_9 = new LinearLayout.LayoutParams(
		        			LinearLayout.LayoutParams.MATCH_PARENT,
			        		LinearLayout.LayoutParams.WRAP_CONTENT);	        		 		
		        	controlsParams_9.gravity =  Gravity.CENTER_HORIZONTAL;
		        	bottomlinearLayoutForInner_2.setLayoutParams(controlsParams_9);
		        	bottomlinearLayoutForInner_2.setGravity(Gravity.CENTER_HORIZONTAL); 
		        	
		        	LinearLayout bottomlinearLayoutForInner_4 = new LinearLayout(this.getActivity());
		        	bottomlinearLayoutForInner_4.setOrientation(LinearLayout.VERTICAL);	        	       		        	
		        	LinearLayout.LayoutParams controlsParams_11 = new LinearLayout.LayoutParams(
		        			LinearLayout.LayoutParams.MATCH_PARENT,
			        		LinearLayout.LayoutParams.WRAP_CONTENT);	        		 		
		        	controlsParams_11.gravity =  Gravity.CENTER;
		        	bottomlinearLayoutForInner_4.setLayoutParams(controlsParams_11);
		        	bottomlinearLayoutForInner_4.setTag(list_QuesTag.get(i));
		        	
		        	
		        	LinearLayout bottomlinearLayoutForInner_5 = new LinearLayout(this.getActivity());
		        	bottomlinearLayoutForInner_5.setOrientation(LinearLayout.VERTICAL);	        	       		        	
		        	LinearLayout.LayoutParams controlsParams_12 = new LinearLayout.LayoutParams(
		        			LinearLayout.LayoutParams.MATCH_PARENT,
			        		LinearLayout.LayoutParams.WRAP_CONTENT);	        		 		
		        	controlsParams_12.gravity =  Gravity.CENTER;
		        	bottomlinearLayoutForInner_5.setLayoutParams(controlsParams_12);
		        	
		        	
        		    // These lookups repeat on each pass and return the same containers. Only
        		    // AlinearLayout1 is switched to horizontal here.
        		    myLInearLayout = (LinearLayout) view.findViewById(R.id.AlinearLayout1);       		      
        		            		           
        		    LinearLayout linear_1 = (LinearLayout) view.findViewById(R.id.AlinearLayout1);
        		    LinearLayout linear_2 = (LinearLayout) view.findViewById(R.id.BlinearLayout1); 
        		    LinearLayout linear_3 = (LinearLayout) view.findViewById(R.id.ClinearLayout1); 
	 
			        LinearLayout linear_4 = (LinearLayout) view.findViewById(R.id.DlinearLayout1); 
			        LinearLayout linear_5 = (LinearLayout) view.findViewById(R.id.ElinearLayout1); 
			        LinearLayout linear_6 = (LinearLayout) view.findViewById(R.id.FlinearLayout1); 
			        
	
		        	myLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		        	
		        	
			        firstValue = new TextView(getActivity()) ; 
			        // The label is parsed as HTML and stored with a spannable buffer, so markup in
			        // column 6 is rendered as styling.
			        firstValue.setText(Html.fromHtml(list_QuesFirst.get(a)), TextView.BufferType.SPANNABLE);
			        LinearLayout.LayoutParams controlsParams_2 = new LinearLayout.LayoutParams(
			                LinearLayout.LayoutParams.MATCH_PARENT,
			                LinearLayout.LayoutParams.WRAP_CONTENT);
			        controlsParams_2.gravity =  Gravity.CENTER;			        
			        firstValue.setLayoutParams(controlsParams_2);		        
			        String LevelTwoHeading = getResources().getString(R.string.KoreanFontSize);
			        int s_KoreanFontSize_2 = Integer.parseInt(LevelTwoHeading);
			        firstValue.setTextSize(s_KoreanFontSize_2);
			        firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
			        
			        
					secondValue = new TextView(getActivity()) ;
					secondValue.setText(list_QuesSecond.get(a));
					secondValue.setId(234235);
			        LinearLayout.LayoutParams controlsParams_3 = new LinearLayout.LayoutParams(
			                LinearLayout.LayoutParams.MATCH_PARENT,
			                LinearLayout.LayoutParams.WRAP_CONTENT);
			        controlsParams_3.gravity =  Gravity.CENTER;
			        secondValue.setLayoutParams(controlsParams_3);	
			        secondValue.setGravity(Gravity.CENTER_HORIZONTAL);
			        
					if (TextUtils.equals(language, "") || TextUtils.equals(language, "0"))
					{
						String LevelThreeHeading = getResources().getString(R.string.MyanmarFontSize);
				        int s_MyanmarFontSize = Integer.parseInt(LevelThreeHeading);
				        secondValue.setTextSize(s_MyanmarFontSize);
				        secondValue.setTypeface(m_Font);
					}
					else
					{
						String LevelThreeHeading = getResources().getString(R.string.EnglishFontSize);
				        int s_EnglishFontSize= Integer.parseInt(LevelThreeHeading);
				        secondValue.setTextSize(s_EnglishFontSize);
					}
			             
			        
			        TextView qTag_1 = new TextView(getActivity());
			        // The badge shows the sub-unit value and is attached only on the a == 0 pass.
			        qTag_1.setText(list_Ans.get(i));
			        qTag_1.setId(234235);
			        LinearLayout.LayoutParams controlsParams_12_1 = new LinearLayout.LayoutParams(
			                LinearLayout.LayoutParams.MATCH_PARENT,
			                LinearLayout.LayoutParams.WRAP_CONTENT);
			        controlsParams_12_1.gravity =  Gravity.CENTER;		        
			        qTag_1.setLayoutParams(controlsParams_12_1);
			        qTag_1.setGravity(Gravity.CENTER_HORIZONTAL);	    

					
					// The drawable name always comes from row 0 of this sub-unit, so every row
					// would get the same picture. Only the a == 0 pass attaches it. An unknown
					// name makes getIdentifier return 0.
					int resSpeakImage_1 = getActivity().getApplicationContext().getResources().getIdentifier(list_QuesImage.get(0), "drawable", getActivity().getApplicationContext().getPackageName());
					ImageView PicImage = new ImageView(this.getActivity().getApplicationContext());
			        LinearLayout.LayoutParams lip_17 = new LinearLayout.LayoutParams(
			                LinearLayout.LayoutParams.MATCH_PARENT,
			                LinearLayout.LayoutParams.WRAP_CONTENT);	        
			        lip_17.topMargin = 10;			       
			        lip_17.gravity = Gravity.CENTER;
			        PicImage.setLayoutParams(lip_17);
			        PicImage.setImageResource(resSpeakImage_1);
			        
			        
					
					// The button image name is built from the answer position: a=0 gives
					// red_btn_pressed_1 and a=2 gives red_btn_pressed_3. A drawable must exist for
					// each position reached, or getIdentifier returns 0.
					int button_res = getActivity().getApplicationContext().getResources().getIdentifier("red_btn_pressed" + "_" + String.valueOf(a+1) , "drawable", getActivity().getApplicationContext().getPackageName());
					myImage = new ImageView(this.getActivity().getApplicationContext());
			        LinearLayout.LayoutParams lip_16 = new LinearLayout.LayoutParams(
			                LinearLayout.LayoutParams.MATCH_PARENT,
			                LinearLayout.LayoutParams.WRAP_CONTENT);	        
			        lip_16.topMargin = 10;			       
			        lip_16.gravity = Gravity.CENTER;
			        myImage.setLayoutParams(lip_16);
			        // All buttons of one sub-unit share an id; for example, every answer of the
			        // second sub-unit gets 32. The id picks the feedback area, and the tag set
			        // next picks right or wrong.
			        myImage.setId(num+30);
			        //set a image from drawable
			        myImage.setImageResource(button_res);
			        //register a onclicklistener to image
			        myImage.setTag(list_PictNumber.get(a));
			        myImage.setOnClickListener(new View.OnClickListener() {
			            

						@Override
			        	public void onClick(View v) {
			        		
							
			        		// The lookup goes through the activity, so it only finds Pic_F_n while
			        		// this fragment's view is attached. Ids other than 31 to 33 do
			        		// nothing. A tag of "R" gives the right background and anything else
			        		// gives wrong, and each tap replaces the previous background.
			        		if (v.getId() == 31)
			        		{
			        			if (TextUtils.equals(v.getTag().toString(), "R"))
			        			{
			        				LinearLayout layout = (LinearLayout) getActivity().findViewById(R.id.Pic_F_1);
			        				layout.setBackgroundResource(R.drawable.right);
			        					
			        			}
			        			else
			        			{
			        				LinearLayout layout = (LinearLayout) getActivity().findViewById(R.id.Pic_F_1);
			        				layout.setBackgroundResource(R.drawable.wrong);
			        			}
			        		}
			        		else if (v.getId() == 32)
			        		{
			        			if (TextUtils.equals(v.getTag().toString(), "R"))
			        			{
			        				LinearLayout layout = (LinearLayout) getActivity().findViewById(R.id.Pic_F_2);
			        				layout.setBackgroundResource(R.drawable.right);
							                
			        			}
			        			else
			        			{
			        				  LinearLayout layout = (LinearLayout) getActivity().findViewById(R.id.Pic_F_2);
			        				  layout.setBackgroundResource(R.drawable.wrong);
			        			}	        			
			        			
			        		}
			        		else if (v.getId() == 33)
			        		{
			        			if (TextUtils.equals(v.getTag().toString(), "R"))
			        			{
			        				LinearLayout layout = (LinearLayout) getActivity().findViewById(R.id.Pic_F_3);
			        				layout.setBackgroundResource(R.drawable.right);
							                
			        			}
			        			else
			        			{
			        				  LinearLayout layout = (LinearLayout) getActivity().findViewById(R.id.Pic_F_3);
			        				  layout.setBackgroundResource(R.drawable.wrong);
			        			}
			        		}
			        	}
				    }); 
					
					
					LinearLayout ListenLocation_1 = (LinearLayout) view.findViewById(R.id.MainLayout_1);
					LinearLayout ListenLocation_2 = (LinearLayout) view.findViewById(R.id.MainLayout_2);
					LinearLayout ListenLocation_3 = (LinearLayout) view.findViewById(R.id.MainLayout_3);
					
					LinearLayout Number_One = (LinearLayout) view.findViewById(R.id.Number_One);
					LinearLayout Number_Two = (LinearLayout) view.findViewById(R.id.Number_Two);
					LinearLayout Number_Three = (LinearLayout) view.findViewById(R.id.Number_Three);
					
					LinearLayout Picture_One = (LinearLayout) view.findViewById(R.id.Pic_1);
					LinearLayout Picture_Two = (LinearLayout) view.findViewById(R.id.Pic_2);
					LinearLayout Picture_Three = (LinearLayout) view.findViewById(R.id.Pic_3);
	  
					// Only sub-units 0, 1 and 2 place their views. For later sub-units the views
					// are built but attached nowhere.
					if (i == 0)
					{
						// On the first answer, the badge and picture go in, and _2 becomes the
						// picture holder. The a < 2 branch uses _5, so the _2 already given to
						// Picture_One never gets a second parent. When a ≥ 2, _2 is that pass's
						// fresh layout.
						if ( a == 0) 
						{
							Number_One.addView(qTag_1);
							Number_One.setBackgroundResource(R.drawable.circle_in_white);
							
							bottomlinearLayoutForInner_2.addView(PicImage);
							Picture_One.addView(bottomlinearLayoutForInner_2);
						}
						
						// Answers 0 and 1 fill the first container and the rest fill the second;
						// for example, four answers split two and two.
						if (a <2)
						{
							bottomlinearLayoutForInner_5.addView(firstValue);
							bottomlinearLayoutForInner_5.addView(myImage);
							bottomlinearLayoutForInner.addView(bottomlinearLayoutForInner_5);
							
							linear_1.addView(bottomlinearLayoutForInner);
						}
						else
						{
							bottomlinearLayoutForInner_2.addView(firstValue);
							bottomlinearLayoutForInner_2.addView(myImage);
							bottomlinearLayoutForInner.addView(bottomlinearLayoutForInner_2);
							
							linear_2.addView(bottomlinearLayoutForInner);
						}
						
						ListenLocation_1.setBackgroundResource(R.drawable.listening_background);
					}
					else if (i == 1)
					{
						// Same placement as block 0, using Number_Two, Picture_Two and the C and D
						// containers.
						if ( a == 0) 
						{
							Number_Two.addView(qTag_1);
							Number_Two.setBackgroundResource(R.drawable.circle_in_white);
							
							bottomlinearLayoutForInner_2.addView(PicImage);
							Picture_Two.addView(bottomlinearLayoutForInner_2);
						}

						
						if (a <2)
						{
							bottomlinearLayoutForInner_5.addView(firstValue);
							bottomlinearLayoutForInner_5.addView(myImage);
							bottomlinearLayoutForInner.addView(bottomlinearLayoutForInner_5);
							
							linear_3.addView(bottomlinearLayoutForInner);

						}
						else
						{

							bottomlinearLayoutForInner_2.addView(firstValue);
							bottomlinearLayoutForInner_2.addView(myImage);
							bottomlinearLayoutForInner.addView(bottomlinearLayoutForInner_2);
							
							linear_4.addView(bottomlinearLayoutForInner);
						}

						
						ListenLocation_2.setBackgroundResource(R.drawable.listening_background);

						
					}
					else if (i == 2)
					{
						
						// Same placement again, using Number_Three, Picture_Three and the E and F
						// containers.
						if ( a == 0) 
						{
							Number_Three.addView(qTag_1);
							Number_Three.setBackgroundResource(R.drawable.circle_in_white);
							
							
							bottomlinearLayoutForInner_2.addView(PicImage);
							Picture_Three.addView(bottomlinearLayoutForInner_2);
						}

						
						if (a <2)
						{
							bottomlinearLayoutForInner_5.addView(firstValue);
							bottomlinearLayoutForInner_5.addView(myImage);
							bottomlinearLayoutForInner.addView(bottomlinearLayoutForInner_5);
							
							linear_5.addView(bottomlinearLayoutForInner);
						}
						else
						{

							bottomlinearLayoutForInner_2.addView(firstValue);
							bottomlinearLayoutForInner_2.addView(myImage);
							bottomlinearLayoutForInner.addView(bottomlinearLayoutForInner_2);
							
							linear_6.addView(bottomlinearLayoutForInner);
						}

						
						
						ListenLocation_3.setBackgroundResource(R.drawable.listening_background);
					}

		            
		        }
                // Incremented once per sub-unit, after all its answers, so button ids stay equal
                // within a sub-unit and step by one between sub-units.
                num = num + 1;
				
			
		   }
	   
	    // Closed only after the loop's queries have run. The returned view and its listeners do
	    // not use the database.
	    db.close();
	    return view;
	 }


	/**
	 * Shows stringValue parsed as HTML and colors its first 16 characters. The cast to Spannable
	 * relies on BufferType.SPANNABLE. Text shorter than 16 characters makes setSpan throw
	 * IndexOutOfBoundsException.
	 */
	private void setColor(TextView view, String fulltext, String subtext, int color) { 
        int EndStartPos; 
        	view.setText(Html.fromHtml(stringValue), TextView.BufferType.SPANNABLE);  
        	Spannable spannable = (Spannable) view.getText();
	        EndStartPos = 0 + 16;
	        spannable.setSpan(new ForegroundColorSpan(color), 0, EndStartPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    } 

}
