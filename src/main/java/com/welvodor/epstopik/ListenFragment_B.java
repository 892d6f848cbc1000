/*
 * Builds one listening exercise screen from a local SQLite database, using the unit, question-type
 * and block codes passed in the fragment arguments. It first loads the question's title,
 * translated text and audio file, then groups the matching rows by sub-unit and fills up to three
 * fixed slots in the inflated layout, each with a number label, a picture and numbered choice
 * buttons. The saved language preference decides whether column 8 (shown in the Myanmar typeface
 * and size) or column 7 is displayed. Tapping a choice button paints a result area with a right or
 * wrong background from the row's tag, while the speak and stop buttons call the application's
 * MyAudio player. All work happens inside onCreateView, which opens the database, runs every query
 * and closes it before returning the view.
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
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

public class ListenFragment_B extends Fragment {
	/**
	 * Opened in onCreateView and closed at the end of that same call, so it is not usable from
	 * other methods or listeners afterwards.
	 */
	SQLiteDatabase db;	
    private TextView QuestionTitle_1, QuestionTitle_2, QuestionTitle_3, LanguageDes, QuestionTag;
    private TextView MainTitle, firstValue, secondValue, AnswerTextView_1;
	private Button valueB;
	private TextViewEx firstValueEx;
	private ImageView LanguageImage,myImage;
	private LinearLayout LanguageHelpLInearLayout, QuestionTagLInearLayout, myLInearLayout;
	static int unit_section_resID;
	String BeginStr = "<![CDATA[";
	/**
	 * Static, so one value is shared by every instance; setColor reads it as the HTML text it
	 * shows.
	 */
	static String stringValue = "";	
	/**
	 * Static and reassigned on each onCreateView. It points at the preferences file named after
	 * MenuMainActivity's simple class name and is read only for the LANG_MYAN_ENG key.
	 */
	static SharedPreferences prefs2;
	
	/**
	 * Runs synchronously on the UI thread, including every database query. getArguments() must be
	 * non-null, or the first getString call throws a NullPointerException.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		// Define ArrayList
		final ArrayList<String> QuesTitleArrlst = new ArrayList<String>();		
		final ArrayList<String> ChoiceArrlst = new ArrayList<String>();
		final ArrayList<String> Answer = new ArrayList<String>();
		final ArrayList<String> SubUnitArrlst = new ArrayList<String>();
		final ArrayList<String> QuesTitle = new ArrayList<String>();
		final ArrayList<String> AudioArrlst = new ArrayList<String>();
		final DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
        Cursor myCursor;

        // Get the arguments' variable
		String ChapNo = getArguments().getString("chap_no");
		String Q_Type_No = getArguments().getString("ques_type_no");
		String Block_Type_No = getArguments().getString("block_type_no");
		
		// Must be set before the cursor loop, which reads LANG_MYAN_ENG from it for every row.
		prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
				
		//Check Database
		try {
			// Runs before the database is opened. An IOException is rethrown as an Error, which
			// ordinary catch (Exception) handlers do not catch.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		
		//Open Database
		try {
			db = myDbHelper.OpenMyReadableDatabase();
			// SELECT * returns tbl_Main's columns followed by tbl_CategoryType's, so the positions
			// read below (6, 7, 8, 11, 13) are counted across both tables. A column change in
			// either table shifts them.
			myCursor = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?",
					new String[] { String.valueOf(ChapNo), String.valueOf(Q_Type_No), String.valueOf(Block_Type_No) });
			//Add to the Array
			while(myCursor.moveToNext()) { 
	    		QuesTitle.add(myCursor.getString(6));
	    		// An empty or "0" preference selects column 8 (Myanmar). Any other value selects
	    		// column 7.
	    		String prefValue = prefs2.getString("LANG_MYAN_ENG", "");

	    		if(TextUtils.equals(prefValue, "") || TextUtils.equals(prefValue, "0")){
	    			//Myanmar
		    		ChoiceArrlst.add(myCursor.getString(8));
	    		}else{
	    			//English or Korean
	    			ChoiceArrlst.add(myCursor.getString(7));
	    		}
	    		Answer.add(myCursor.getString(13));
	    		AudioArrlst.add(myCursor.getString(11));

	    	}
			myCursor.close();
			
			//Sub_Unit Group by
		    myCursor = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ? And tbl_Main.Sub_Unit != '' Group by Sub_Unit",
		    		new String[] { String.valueOf(ChapNo), String.valueOf(Q_Type_No), String.valueOf(Block_Type_No) });
            // One row comes back per distinct non-empty Sub_Unit. A group's position in this list
            // (0, 1 or 2) decides which of the three layout slots it fills below.
            while(myCursor.moveToNext()) {
                SubUnitArrlst.add(myCursor.getString(2));
            }
            myCursor.close();
		} catch(SQLException sqle) {
			throw sqle;
		}
    
		final View view = inflater.inflate(R.layout.listen_fragment_b, null);

        Typeface ZawGyiFont = null;

        try {
            // If the shared typeface is null, setTypeface(null) below leaves the platform default
            // font in place.
            ZawGyiFont = MyAudio.ZawGyiFont;
        } catch (Exception e) {
            e.printStackTrace();
        }

        //LinearLayout Params
	    LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	    final LinearLayout MainlinearLayout = (LinearLayout)view.findViewById(R.id.MainlinearLayout1);

		//TextView for Question Title
    	MainTitle = new TextView(getActivity());
		// LLParams is one object shared by MainTitle and answerTextView. The left margin of 20
		// therefore applies to both, and any later change to it affects both.
		LLParams.leftMargin = 20;
    	// Only the first row's title, choice text and audio are shown. get(0) throws
    	// IndexOutOfBoundsException when the first query matched no rows.
    	String myStr = QuesTitle.get(0);
		MainTitle.setText(myStr);
		MainTitle.setLayoutParams(LLParams);
		// Font sizes are stored as string resources and parsed as integers, for example "20"
		// becomes 20 sp. A non-numeric value throws NumberFormatException.
		int Korean_FontSize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
		MainTitle.setTextSize(Korean_FontSize);
		MainTitle.setPadding(25, 40 , 5, 20);
		MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
		
		//TextView for Answer
		TextView answerTextView = new TextView(getActivity());
    	String myAnswerStr = ChoiceArrlst.get(0);
    	answerTextView.setText(myAnswerStr);    	
    	answerTextView.setId(2345);
    	answerTextView.setLayoutParams(LLParams);
    	answerTextView.setPadding(25, 10 , 5, 20);
    	answerTextView.setTextColor(getResources().getColorStateList(R.color.title_color));
    	
        String prefValue = prefs2.getString("LANG_MYAN_ENG", "");
        if(TextUtils.equals(prefValue, "") || TextUtils.equals(prefValue, "0")){
            //Set Myanmar font
            answerTextView.setTypeface(ZawGyiFont);
                	
	    	int Myanmar_FontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
	    	answerTextView.setTextSize(Myanmar_FontSize);

    	}else{
    		//English or Korean
    		int English_FontSize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
    		answerTextView.setTextSize(English_FontSize);
    	}		    	
		
		MainlinearLayout.addView(MainTitle);
		MainlinearLayout.addView(answerTextView);
		
		// Performing the Speak Sound
		LinearLayout SpeakLinearLayout = new LinearLayout(this.getActivity());
		SpeakLinearLayout.setId(61);
		SpeakLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams Speak_LLParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		Speak_LLParams.setMargins(30, 0, 0, 35);
		SpeakLinearLayout.setBackgroundResource(R.drawable.audio_background);
		SpeakLinearLayout.setLayoutParams(Speak_LLParams);
		//Make Speak Button
		ImageView SpeakImage = new ImageView(getActivity().getApplicationContext());
		@SuppressWarnings("unused")
		LinearLayout.LayoutParams myLI = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);	    		
		SpeakImage.setImageResource(R.drawable.speak_btn_pressed);
		SpeakImage.setPadding(35, 15, 35, 15);
		
		// The tag carries the first row's audio name (column 11), and the click handler reads it
		// back to choose what to play.
		SpeakImage.setTag(AudioArrlst.get(0));
		SpeakImage.setOnClickListener(
				new View.OnClickListener() {
		    		@Override
		    		public void onClick(View myView) {
		    			// Failures from playback, whether IllegalStateException or any other
		    			// exception, are logged and reported with the same "Error!" toast, so a
		    			// tap never crashes the screen.
		    			try {
                            ((MyAudio)getActivity().getApplication()).PlayMyAudio(myView.getContext(), myView.getTag().toString());
		    			}catch(IllegalStateException e) {
		    	    		e.printStackTrace();
		    	    		Toast.makeText(myView.getContext(), "Error!", Toast.LENGTH_LONG).show();
		    	    	}
		    		   	catch(Exception e) {
		    		   		e.printStackTrace();
		    		   		Toast.makeText(myView.getContext(), "Error!", Toast.LENGTH_LONG).show();
		    		   	}
		    		}
		    	}
		    );
		
		// Stop Button
		ImageView StopImage = new ImageView(getActivity().getApplicationContext());
		@SuppressWarnings("unused")
		LinearLayout.LayoutParams myLI2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);	    		
		StopImage.setImageResource(R.drawable.stop_btn_pressed);
		StopImage.setPadding(35, 15, 35, 15);
		StopImage.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Unlike the speak button, stop failures are only logged and no message is
						// shown.
						try {
							((MyAudio)getActivity().getApplication()).StopMyAudio();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}					
					}	 				
				}
		);
		  
		//Add All Buttons
		SpeakLinearLayout.addView(SpeakImage);
		SpeakLinearLayout.addView(StopImage);
				 	
		//Add Speak Linear Layout to Main Linear Layout
		MainlinearLayout.addView(SpeakLinearLayout);
		
        // Incremented once per sub-unit, after all of its rows. Every choice button of sub-unit i
        // therefore gets id 30 + ObjectNo = 31 + i; for example, the second sub-unit (i = 1) gives
        // 32.
        int ObjectNo = 1;
	    for(int i = 0; i<SubUnitArrlst.size(); i++){
            final ArrayList<String> SubQuesTitleArrlst = new ArrayList<>();
            final ArrayList<String> SubChoiceArrlst = new ArrayList<>();
            final ArrayList<String> ImageArrlst = new ArrayList<>();
            final ArrayList<String> QuesTypeArr = new ArrayList<>();
        	// Filters by unit, block and sub-unit only, not by question type. Rows of other
        	// question types that share these codes are included as extra choices.
        	myCursor = db.rawQuery("SELECT * FROM tbl_Main Where Unit_No = ? And BlockCode = ? And Sub_Unit = ?",
        			new String[] { String.valueOf(ChapNo), String.valueOf(Block_Type_No), String.valueOf(SubUnitArrlst.get(i)) });	    		
        	while(myCursor.moveToNext()) {
        		SubQuesTitleArrlst.add(myCursor.getString(6));
        		// Column 5 becomes the button's tag. The click handler treats exactly "R" as right
        		// and any other non-null value as wrong.
        		QuesTypeArr.add(myCursor.getString(5));

        		if(TextUtils.equals(prefValue, "") || TextUtils.equals(prefValue, "0")){
        			//Myanmar
        			SubChoiceArrlst.add(myCursor.getString(8));
        		}else{
        			//English or Korean
        			SubChoiceArrlst.add(myCursor.getString(7));
        		}
            	// Column 9 is a drawable name, resolved by name further down.
            	ImageArrlst.add(myCursor.getString(9));
        	}
        	myCursor.close();
        	
        	
	        //LinearLayout for Layout
	        for(int n = 0; n < SubQuesTitleArrlst.size(); n++){
	        	
	        	//Create Linear Layout for adding items
	        	LinearLayout SubLinearLayout1 = new LinearLayout(getActivity());
	        	SubLinearLayout1.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams SubLLParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				// A fixed width of 250 pixels replaces the FILL_PARENT width given in the
				// constructor.
				SubLLParams.width = 250;
				SubLLParams.setMargins(10, 30, 10, 30);
				SubLLParams.gravity = Gravity.CENTER;
				SubLinearLayout1.setLayoutParams(SubLLParams);
				SubLinearLayout1.setGravity(Gravity.CENTER_HORIZONTAL);
				
				// Plays two roles. For row 0 it holds the sub-unit picture inside a Pic slot; for
				// rows 2 and later it wraps the choice text and button instead.
				LinearLayout SubLinearLayout3 = new LinearLayout(getActivity());
				SubLinearLayout3.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams SubLLParams3 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				SubLLParams3.gravity = Gravity.CENTER_HORIZONTAL;
				SubLinearLayout3.setLayoutParams(SubLLParams3);
				SubLinearLayout3.setGravity(Gravity.CENTER_HORIZONTAL);
	        	
	           	//Sub Linear Layout
				LinearLayout SubLinearLayout2 = new LinearLayout(getActivity());
				SubLinearLayout2.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams SubLLParams2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				SubLLParams2.gravity = Gravity.CENTER;
				SubLinearLayout2.setLayoutParams(SubLLParams2);
				SubLinearLayout2.setTag(QuesTitle.get(i));
				
				//Holder for the first two choices
				LinearLayout SubLinearLayout4 = new LinearLayout(getActivity());
				SubLinearLayout4.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams SubLLParams4 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				SubLLParams4.gravity = Gravity.CENTER;
				SubLinearLayout4.setLayoutParams(SubLLParams4);
				
				//LinearLayout
				final LinearLayout aLinearLayout = (LinearLayout)view.findViewById(R.id.AlinearLayout1);
				final LinearLayout bLinearLayout = (LinearLayout)view.findViewById(R.id.BlinearLayout1);
				final LinearLayout cLinearLayout = (LinearLayout)view.findViewById(R.id.ClinearLayout1);
				final LinearLayout dLinearLayout = (LinearLayout)view.findViewById(R.id.DlinearLayout1);
				final LinearLayout eLinearLayout = (LinearLayout)view.findViewById(R.id.ElinearLayout1);
				final LinearLayout fLinearLayout = (LinearLayout)view.findViewById(R.id.FlinearLayout1);
	    		
		    	//TextView for Choice
		    	firstValue = new TextView(getActivity());
		    	// Choice text is parsed as HTML. The SPANNABLE buffer lets spans be applied to the
		    	// text afterwards.
		    	firstValue.setText(Html.fromHtml(SubQuesTitleArrlst.get(n)), TextView.BufferType.SPANNABLE);
		    	LinearLayout.LayoutParams myTextView_LLParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		    	myTextView_LLParams.gravity = Gravity.CENTER;
		    	firstValue.setLayoutParams(myTextView_LLParams);
		    	int Korean_FontSize5 = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
				firstValue.setTextSize(Korean_FontSize5);
		    	firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
		    	
		    	//TextView for translated text
		    	secondValue = new TextView(getActivity());
		    	secondValue.setText(SubChoiceArrlst.get(n));
		    	secondValue.setId(234235);
		    	LinearLayout.LayoutParams myTextView_LLParams2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		    	myTextView_LLParams2.gravity = Gravity.CENTER;
		    	secondValue.setLayoutParams(myTextView_LLParams2);
		    	secondValue.setGravity(Gravity.CENTER_HORIZONTAL);
		    	
		    	if(TextUtils.equals(prefValue, "") || TextUtils.equals(prefValue, "0")){
		    		//Myanmar Font Size
		    		int Myanmar_FontSize2 = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
		    		secondValue.setTextSize(Myanmar_FontSize2);
			    	//Set Myanmar font
			    	secondValue.setTypeface(ZawGyiFont);
			    	
		    	}else{
					int English_FontSize4 = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
					secondValue.setTextSize(English_FontSize4);
		    	}		    	
		    	
		    
                //TextView for Sub Unit number
                TextView thirdValue = new TextView(getActivity());
                // Shows the sub-unit value. It is attached only for row 0, so each slot gets a
                // single label.
                thirdValue.setText(SubUnitArrlst.get(i));
                thirdValue.setId(234235);
                LinearLayout.LayoutParams myTextView_LLParams3 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                myTextView_LLParams3.gravity = Gravity.CENTER;
                thirdValue.setLayoutParams(myTextView_LLParams3);
                thirdValue.setGravity(Gravity.CENTER_HORIZONTAL);


                // Always resolves the first row's image name, so every row of a sub-unit computes
                // the same picture. getIdentifier returns 0 when no drawable has that name.
                int myImageID = getActivity().getApplicationContext().getResources().getIdentifier(ImageArrlst.get(0),"drawable", getActivity().getApplicationContext().getPackageName());
				//ImageView
				ImageView myImage2 = new ImageView(getActivity().getApplicationContext());
				LinearLayout.LayoutParams myImageLI2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);	    		
				myImageLI2.topMargin = 10;
				myImageLI2.gravity = Gravity.CENTER;
				myImage2.setLayoutParams(myImageLI2);
				myImage2.setImageResource(myImageID);

				
				//Red Button
				int my_R = getActivity().getApplicationContext().getResources().getIdentifier("red_btn_pressed_"+String.valueOf(n+1),"drawable", getActivity().getApplicationContext().getPackageName());
				myImage = new ImageView(getActivity().getApplicationContext());
				LinearLayout.LayoutParams myImageLI = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);	    		
				myImageLI.topMargin = 10;
				myImageLI.gravity = Gravity.CENTER;
				myImage.setLayoutParams(myImageLI);
				// All buttons of one sub-unit share this id. The click handler uses it to decide
				// which result area to mark, not which button was pressed.
				myImage.setId(30+ObjectNo);
				myImage.setImageResource(my_R);
				//Check and Get the Answer 
				myImage.setTag(QuesTypeArr.get(n));
				
				//Set OnClick
			    myImage.setOnClickListener(

	    				new View.OnClickListener() {
	    		    		@Override
	    		    		public void onClick(View myView) {
	    		    			// Only ids 31, 32 and 33 are handled, one per slot. A tap on a
	    		    			// button in any other sub-unit does nothing.
	    		    			int currentViewID = myView.getId();
								if(currentViewID == 31){
									String snd_str = myView.getTag().toString();

									// Result areas are found through the activity, so the
									// fragment's view must be attached when the tap happens. Each
									// tap overwrites the background set by an earlier tap in the
									// same sub-unit.
									if(TextUtils.equals(snd_str, "R")){
										LinearLayout aa = (LinearLayout)getActivity().findViewById(R.id.A_Pic_F_1);									
										aa.setBackgroundResource(R.drawable.right);
									}else{
										LinearLayout aa = (LinearLayout)getActivity().findViewById(R.id.A_Pic_F_1);									
										aa.setBackgroundResource(R.drawable.wrong);
									}
								}else if(currentViewID == 32){
									String snd_str = myView.getTag().toString();

									if(TextUtils.equals(snd_str, "R")){
										LinearLayout aa_1 = (LinearLayout)getActivity().findViewById(R.id.A_Pic_F_2);									
										aa_1.setBackgroundResource(R.drawable.right);									
									}else{
										LinearLayout aa_1 = (LinearLayout)getActivity().findViewById(R.id.A_Pic_F_2);									
										aa_1.setBackgroundResource(R.drawable.wrong);									
									}
								}else if(currentViewID == 33){
									String snd_str = myView.getTag().toString();
									if(TextUtils.equals(snd_str, "R")){
										LinearLayout aa_2 = (LinearLayout)getActivity().findViewById(R.id.A_Pic_F_3);									
										aa_2.setBackgroundResource(R.drawable.right);									
									}else{
										LinearLayout aa_2 = (LinearLayout)getActivity().findViewById(R.id.A_Pic_F_3);									
										aa_2.setBackgroundResource(R.drawable.wrong);									
									}
								}
	    		    		} 		    		
	    		    	}    			    			    		
	    		);
			   
			    //Add to All Linear Layout
                final LinearLayout ass1 = (LinearLayout)view.findViewById(R.id.MainLayout_1);
                final LinearLayout ass2 = (LinearLayout)view.findViewById(R.id.MainLayout_2);
                final LinearLayout ass3 = (LinearLayout)view.findViewById(R.id.MainLayout_3);

                final LinearLayout ab1 = (LinearLayout)view.findViewById(R.id.Number_One);
                final LinearLayout ab2 = (LinearLayout)view.findViewById(R.id.Number_Two);
                final LinearLayout ab3 = (LinearLayout)view.findViewById(R.id.Number_Three);

                final LinearLayout img1 = (LinearLayout)view.findViewById(R.id.Pic_1);
                final LinearLayout img2 = (LinearLayout)view.findViewById(R.id.Pic_2);
                final LinearLayout img3 = (LinearLayout)view.findViewById(R.id.Pic_3);

                // i picks the slot group and n picks the row within it. For example, sub-unit 1
                // with four rows puts rows 0 and 1 into cLinearLayout and rows 2 and 3 into
                // dLinearLayout, while row 0 also fills Number_Two and Pic_2. Sub-units from index
                // 3 onward are queried, but none of their views are attached.
                if(i == 0){
                    // Row 0 attaches SubLinearLayout3 to the picture slot. Because n == 0 also
                    // satisfies n < 2, its choice goes through SubLinearLayout4, so no view is
                    // given two parents; that would throw IllegalStateException.
                    if(n==0){
                        //Create only One
						ab1.addView(thirdValue);
                        ab1.setBackgroundResource(R.drawable.circle_in_white);
                        SubLinearLayout3.addView(myImage2);
                        img1.addView(SubLinearLayout3);
                    }
                    if(n<2){
                        SubLinearLayout4.addView(firstValue);
                        SubLinearLayout4.addView(myImage);
                        SubLinearLayout1.addView(SubLinearLayout4);
                        aLinearLayout.addView(SubLinearLayout1);
                    }else{

                        SubLinearLayout3.addView(firstValue);
                        SubLinearLayout3.addView(myImage);
                        SubLinearLayout1.addView(SubLinearLayout3);
                        bLinearLayout.addView(SubLinearLayout1);
                    }

					// Set again on every row of the sub-unit. Repeating it has no further effect.
					ass1.setBackgroundResource(R.drawable.listening_background);
                }else if(i == 1){
                    if(n==0){
						ab2.addView(thirdValue);
                        ab2.setBackgroundResource(R.drawable.circle_in_white);
                        SubLinearLayout3.addView(myImage2);
                        img2.addView(SubLinearLayout3);
                    }
                    if(n<2){
                        SubLinearLayout4.addView(firstValue);
                        SubLinearLayout4.addView(myImage);
                        SubLinearLayout1.addView(SubLinearLayout4);
                        cLinearLayout.addView(SubLinearLayout1);
                    }else{
                        SubLinearLayout3.addView(firstValue);
                        SubLinearLayout3.addView(myImage);
                        SubLinearLayout1.addView(SubLinearLayout3);
                        dLinearLayout.addView(SubLinearLayout1);
                    }

					ass2.setBackgroundResource(R.drawable.listening_background);
                }else if(i == 2){
                    if(n==0){
						ab3.addView(thirdValue);
                        ab3.setBackgroundResource(R.drawable.circle_in_white);
                        SubLinearLayout3.addView(myImage2);
                        img3.addView(SubLinearLayout3);
                    }

                    if(n<2){
                        SubLinearLayout4.addView(firstValue);
                        SubLinearLayout4.addView(myImage);
                        SubLinearLayout1.addView(SubLinearLayout4);
                        eLinearLayout.addView(SubLinearLayout1);
                    }else{
                        SubLinearLayout3.addView(firstValue);
                        SubLinearLayout3.addView(myImage);
                        SubLinearLayout1.addView(SubLinearLayout3);
                        fLinearLayout.addView(SubLinearLayout1);
                    }

					ass3.setBackgroundResource(R.drawable.listening_background);
                }
	        }
	        // Advances the button id base to the next slot, giving 32 and then 33.
	        ObjectNo++;
	    }
		
		// Every cursor was closed right after it was read, so closing the database here ends all
		// access to it for this view.
		db.close();
		return view;
    }
	
	/**
	 * subString and textToHighlight are not read. The text shown is always the static stringValue
	 * parsed as HTML.
	 */
	private void setColor(TextView tv, String subString, String textToHighlight, int color) {
		tv.setText(Html.fromHtml(stringValue), TextView.BufferType.SPANNABLE);
		Spannable spans = (Spannable) tv.getText();
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
		// Colours characters 0 to 15, so the parsed text must be at least 16 characters long or
		// setSpan throws IndexOutOfBoundsException. EXCLUSIVE_EXCLUSIVE keeps text later inserted
		// at either edge uncoloured.
		spans.setSpan(colorSpan, 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	  
	}
}
