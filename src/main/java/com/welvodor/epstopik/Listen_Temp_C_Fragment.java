/*
 * Builds a listening-question screen from database rows selected by the unit, question type and
 * block passed in the fragment arguments. onCreateView first reads the header rows, then the
 * distinct sub units, then the rows of each sub unit, and adds views it creates in code to fixed
 * slots of the inflated layout. Play and stop images call the MyAudio application object. Each
 * answer image carries its row's identification code and, when tapped, paints a result panel in
 * the hosting activity with a right or wrong background. The stored language preference picks both
 * the text column and the font for the Myanmar and English variants.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

public class Listen_Temp_C_Fragment extends Fragment {

	private TextViewEx firstValueEx;
	private TextView firstValue,secondValue,MainTitle,QuestionTag,LanguageDes,QuestionTitle_1,AnswerTextView_1,QuestionTitle_2,QuestionTitle_3;
	private LinearLayout myLInearLayout,QuestionTagLInearLayout,LanguageHelpLInearLayout;
	private ImageView myImage,LanguageImage;
	private Button valueB;
	/**
	 * Text source for setColor, which renders this static value rather than its own string
	 * arguments.
	 */
	static String stringValue = "";
	String BeginStr = "<![CDATA[";
    /**
     * Opened near the start of onCreateView and reused by the per-sub-unit queries inside the
     * loop, so it must stay open until the final close just before the view is returned.
     */
    SQLiteDatabase db;
    /**
     * Static, but reassigned from the activity's preferences on every onCreateView call, so it
     * always reflects the current preference file when the screen is built.
     */
    static SharedPreferences prefs2;
    static int unit_section_resID;
	/**
	 * Reads the question rows, builds the header and audio controls, then lays out up to three sub
	 * units of answer options, each in its own pair of rows. It throws if the arguments are
	 * missing, the database cannot be created, or the first query returns no rows.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		// The four parallel lists are filled row by row from the first query, so index k in each
		// refers to the same row; only index 0 is used later.
		ArrayList<String>QuesTitle = new ArrayList<String>();
		ArrayList<String>Code = new ArrayList<String>();
		// One entry per distinct non-empty sub unit; its size decides how many sub-unit passes the
		// layout loop makes.
		ArrayList<String>FindIndex = new ArrayList<String>();
		ArrayList<String>QuesMainTitle = new ArrayList<String>();
		ArrayList<String>AudioStr = new ArrayList<String>();
		// Preference file is named after MenuMainActivity's simple class name, so this screen
		// shares its settings, including LANG_MYAN_ENG, with that activity.
		prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), 0);
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		
		String unitno = getArguments().getString("chap_no");
		String QuesType = getArguments().getString("ques_type_no");
		String BlockNo = getArguments().getString("block_type_no");
		
		try{
			// The database must exist before it is opened below; a failed copy or creation is
			// turned into an Error, which stops the screen instead of showing partial content.
			myDbHelper.createDataBase();
		}
		catch(IOException ioe){
			throw new Error("Unable to create database");
		}
			
		try
		{
			db = myDbHelper.OpenMyReadableDatabase();
			 // Joins each question row to its category row and filters on all three arguments.
			 // Column indexes refer to the combined SELECT * column order, so a schema change in
			 // either table shifts them.
			 Cursor CS = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?", new String[]{String.valueOf(unitno), String.valueOf(QuesType), String.valueOf(BlockNo)});
			 while(CS.moveToNext()){
				 	 QuesMainTitle.add(CS.getString(6));
				     String language = prefs2.getString("LANG_MYAN_ENG", "");
				 	 // Only the QuesTitle choice depends on the language. The AudioStr and Code
				 	 // adds that follow the else share the line but run for every row. An empty or
				 	 // "0" preference takes column 8, anything else column 7.
				 	 if(TextUtils.equals(language,"") || TextUtils.equals(language,"0"))
			         QuesTitle.add(CS.getString(8));
				 	 else
				     QuesTitle.add(CS.getString(7));AudioStr.add(CS.getString(11));Code.add(CS.getString(13));}
			 CS.close();
			 // Same filter, but grouped by Sub_Unit with empty sub units excluded, so each sub
			 // unit yields a single row regardless of how many option rows it has.
			 Cursor CD = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ? And tbl_Main.Sub_Unit != '' Group by Sub_Unit", new String[]{String.valueOf(unitno), String.valueOf(QuesType), String.valueOf(BlockNo)});
			 while(CD.moveToNext()){
				// Column 2 of the grouped row is later passed as the Sub_Unit filter of the
				// per-sub-unit query, so it must hold the sub-unit value.
				FindIndex.add(CD.getString(2));
			 }
			 CD.close();
		}catch(SQLException sqle){
		// Database errors are rethrown unchanged, so the cursors opened above are not closed on
		// this path.
		throw sqle;
		}
		
		View view = inflater.inflate(R.layout.listen_temp_c_fragment, null);
		Typeface ZawGyiFont = null;
		try {
			// If the shared font is null, setTypeface later falls back to the default typeface
			// rather than failing.
			ZawGyiFont = MyAudio.ZawGyiFont;
		} catch (Exception e) {
			e.printStackTrace();
		}
		        // This params object is shared by MainTitle and QuestionTitle, so the left margin
		        // of 20 set below applies to both.
		        LinearLayout.LayoutParams tv_SourceParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		        LinearLayout linearmain = (LinearLayout) view.findViewById(R.id.MainlinearLayout1);
		        MainTitle = new TextView(getActivity());
		        // Index 0 assumes the first query returned at least one row; with no rows this
		        // throws IndexOutOfBoundsException.
		        MainTitle.setText(QuesMainTitle.get(0));
		        MainTitle.setId(2345);
		        tv_SourceParams.leftMargin = 20;
		        MainTitle.setLayoutParams(tv_SourceParams);
				// Font sizes come from string resources parsed as integers, so a non-numeric
				// resource throws NumberFormatException. setTextSize(float) interprets the value
				// in scaled pixels.
				int fzKor = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
				MainTitle.setTextSize(fzKor);
				MainTitle.setPadding(25,30,5,20);
				MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
	            TextView QuestionTitle = new TextView(getActivity());
	            QuestionTitle.setText(QuesTitle.get(0));
				QuestionTitle.setLayoutParams(tv_SourceParams);
				QuestionTitle.setPadding(25,10,5,20);
				QuestionTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
				// Read once here and reused by every sub-unit pass below, so all text on the
				// screen follows the same language choice.
				String language = prefs2.getString("LANG_MYAN_ENG", "");
	            if(TextUtils.equals(language,"") || TextUtils.equals(language,"0")){
	            	QuestionTitle.setTypeface(ZawGyiFont);
					int fzEng = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
					QuestionTitle.setTextSize(fzEng);
					}else
					{
					int fzEng = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
					QuestionTitle.setTextSize(fzEng);
					}
	            linearmain.addView(MainTitle);
	            linearmain.addView(QuestionTitle);
	            // Horizontal strip holding the play and stop images, placed after the two titles
	            // in the main layout.
	            LinearLayout LayoutAudio = new LinearLayout(getActivity());
	            LayoutAudio.setId(61);
	            LayoutAudio.setOrientation(LinearLayout.HORIZONTAL);
	            LinearLayout.LayoutParams AudioLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	            AudioLayout.setMargins(30, 0, 0, 35);
	            LayoutAudio.setLayoutParams(AudioLayout);
	            LayoutAudio.setBackgroundResource(R.drawable.audio_background);
	            ImageView playImage = new ImageView(getActivity().getApplicationContext());
	            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	            playImage.setImageResource(R.drawable.speak_btn_pressed);
	            playImage.setPadding(35, 15, 35, 15);
	            // The audio name of the first header row travels on the view's tag, so the click
	            // handler needs no access to the local lists.
	            playImage.setTag(AudioStr.get(0));
	            playImage.setOnClickListener(new Button.OnClickListener()
	            {
	            	public void onClick(View v)
	            	{
	            		try{
	            		// A missing tag throws NullPointerException here, which the generic catch
	            		// turns into an "Error!" toast.
	            		String AudioFile = v.getTag().toString();
	            		 ((MyAudio) getActivity().getApplication()).PlayMyAudio(v.getContext(),AudioFile);    	
	            		}catch(IllegalStateException e){
	            		e.printStackTrace();
						Toast.makeText(v.getContext(), "Error!", Toast.LENGTH_LONG).show();
	            		}catch(Exception e){
	            		e.printStackTrace();		
						Toast.makeText(v.getContext(), "Error!", Toast.LENGTH_LONG).show();
	            	}
	            		}
	            	});
	            ImageView myImage01 = new ImageView(getActivity().getApplicationContext());
	            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	            myImage01.setImageResource(R.drawable.stop_btn_pressed);
	            myImage01.setPadding(35, 15, 35, 15);
	            // Stop failures are only logged, with no toast, unlike the play handler.
	            myImage01.setOnClickListener(new Button.OnClickListener()
	            {
	            	public void onClick(View v)
					{
	            		try{
	    				((MyAudio) getActivity().getApplication()).StopMyAudio();
	            		}catch(IllegalStateException e){
	            		e.printStackTrace();
	            		}catch(Exception e){
	            		e.printStackTrace();	
	            	}
	            		}
	            	});
	            LayoutAudio.addView(playImage);LayoutAudio.addView(myImage01);linearmain.addView(LayoutAudio);
		        // Qnum is incremented after each sub-unit pass, so it always equals j + 1 inside
		        // the loop.
		        int Qnum = 1;
		        // Base for answer-image ids: sub unit j gets id 30 + j + 1, and every option of
		        // that sub unit shares this id.
		        int Anum = 30;
        // Only passes j = 0, 1 and 2 attach views below; from a fourth sub unit on, views are
        // built but never added to the layout.
        for (int j = 0;j<FindIndex.size();j++)
        {
        	ArrayList<String>QuesArrayData = new ArrayList<String>();
	   	    ArrayList<String>AnswerArrayData = new ArrayList<String>();
	   	    ArrayList<String>AnswerArrayImage = new ArrayList<String>();
	   	    ArrayList<String>IdentificationCode = new ArrayList<String>();
        	// This query has no QuesType filter, so it returns every row of the sub unit within
        	// the unit and block. Row 0 serves as the sub unit's heading and picture, and rows 1
        	// onward are answer options.
        	Cursor C = db.rawQuery("SELECT * FROM tbl_Main Where Unit_No = ? And BlockCode = ? And Sub_Unit = ?", new String[]{String.valueOf(unitno), String.valueOf(BlockNo), String.valueOf(FindIndex.get(j))});
        	while(C.moveToNext()){
        		 QuesArrayData.add(C.getString(6));IdentificationCode.add(C.getString(5));
        		 // As in the first query, only the answer text depends on the language. The image
        		 // column 9 is added for every row on the same line as the else branch.
        		 if(TextUtils.equals(language,"") || TextUtils.equals(language,"0"))
		         AnswerArrayData.add(C.getString(8));
		 	     else
		         AnswerArrayData.add(C.getString(7));AnswerArrayImage.add(C.getString(9));
        		}
        	C.close();
        	// Starts at 1 because row 0 is the heading; a sub unit with a single row produces no
        	// options and nothing is attached for it.
        	for(int i=1;i<QuesArrayData.size();i++)
        	{
        		LinearLayout LinearData = new LinearLayout(getActivity());
                LinearData.setOrientation(LinearLayout.VERTICAL);
        		LinearLayout.LayoutParams tv_NewsParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        		// The fixed width of 250 pixels overrides the FILL_PARENT passed to the
        		// constructor, and centre gravity places each option block inside its parent row.
        		tv_NewsParams.width = 250;tv_NewsParams.setMargins(10, 30, 10, 30);tv_NewsParams.gravity = Gravity.CENTER;
        		LinearData.setLayoutParams(tv_NewsParams);LinearData.setGravity(Gravity.CENTER_HORIZONTAL);
        		
        		LinearLayout LinearString = new LinearLayout(getActivity());
        		LinearString.setOrientation(LinearLayout.VERTICAL);
        		LinearLayout.LayoutParams LLNewsParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        		LLNewsParams.gravity = Gravity.CENTER_HORIZONTAL;LinearString.setLayoutParams(LLNewsParams);LinearString.setGravity(Gravity.CENTER_HORIZONTAL);
        		
                LinearLayout LLBlock = new LinearLayout(getActivity());
                LLBlock.setOrientation(LinearLayout.VERTICAL); 
                LinearLayout.LayoutParams LLBlockFillImage = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
                LLBlockFillImage.gravity = Gravity.CENTER;LLBlock.setLayoutParams(LLBlockFillImage);
                LLBlock.setTag(QuesMainTitle.get(j));
        		LinearLayout LLBlockMain = new LinearLayout(getActivity());
                LLBlockMain.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams LLBlockMainParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
                LLBlockMainParams.gravity = Gravity.CENTER;LLBlockMain.setLayoutParams(LLBlockMainParams);
                
                // The same six row containers and the sub-unit slots below are looked up again on
                // every option pass; which of them receives views depends on j and i.
                myLInearLayout = (LinearLayout) view.findViewById(R.id.AlinearLayout1);
                LinearLayout myLInearLayout_Second = (LinearLayout) view.findViewById(R.id.BlinearLayout1);
                LinearLayout myLInearLayout_3rd = (LinearLayout) view.findViewById(R.id.ClinearLayout1);
                LinearLayout myLInearLayout_4th = (LinearLayout) view.findViewById(R.id.DlinearLayout1);
                LinearLayout myLInearLayout_5th = (LinearLayout) view.findViewById(R.id.ElinearLayout1);
                LinearLayout myLInearLayout_6th = (LinearLayout) view.findViewById(R.id.FlinearLayout1);
                // Upper rows A, C and E lay their option blocks side by side. Orientation is set
                // only on the first row container here, so the others keep their layout-file
                // orientation.
                myLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
  			
	        	firstValue = new TextView(getActivity());
  			    // Question text is parsed as HTML and stored as a spannable buffer, so markup in
  			    // the column shows as styled text.
  			    firstValue.setText(Html.fromHtml(QuesArrayData.get(i)), TextView.BufferType.SPANNABLE);
  			    LinearLayout.LayoutParams firstValueParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
  			    firstValueParams.gravity = Gravity.CENTER;firstValue.setLayoutParams(firstValueParams);
  			 	fzKor = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
  			    firstValue.setTextSize(fzKor);firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
  			    
  			    secondValue = new TextView(getActivity());
  			    secondValue.setText(AnswerArrayData.get(i));secondValue.setId(234235);
            	LinearLayout.LayoutParams secondValueParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
            	secondValueParams.gravity = Gravity.CENTER;secondValue.setLayoutParams(secondValueParams);secondValue.setGravity(Gravity.CENTER_HORIZONTAL);
            	
            	  if(TextUtils.equals(language,"") || TextUtils.equals(language,"0")){
		              int fzMya = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
		  			  secondValue.setTextSize(fzMya);secondValue.setTypeface(ZawGyiFont);
		              }else
		              {
				      int fzEng = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
		  			  secondValue.setTextSize(fzEng);
		              }
            	
            	TextView QuestionTitle_1 = new TextView(getActivity());
            	// Built on every option pass from the heading row, but attached only when i is 1,
            	// so each sub unit shows its heading once.
            	QuestionTitle_1.setText(Html.fromHtml(QuesArrayData.get(0)),TextView.BufferType.SPANNABLE);QuestionTitle_1.setId(234235);
  			    LinearLayout.LayoutParams QuestionTitle_1Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
  			    int fz8 = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
				QuestionTitle_1.setTextSize(fz8);
				QuestionTitle_1.setTypeface(null, Typeface.ITALIC);
				QuestionTitle_1Params.leftMargin = 25;               
				QuestionTitle_1Params.rightMargin = 25;
				QuestionTitle_1.setLineSpacing(1f, 1.5f);                         
				QuestionTitle_1.setLayoutParams(QuestionTitle_1Params); 
  			    int imgsrs1 = 0;
                // Resolves the heading row's image name to a drawable id at run time.
                // getIdentifier returns 0 for an unknown name, and setImageResource(0) leaves the
                // image empty.
                imgsrs1 = getActivity().getApplicationContext().getResources().getIdentifier(AnswerArrayImage.get(0), "drawable", getActivity().getApplicationContext().getPackageName());
                ImageView PlatImg = new ImageView(getActivity().getApplicationContext());
                LinearLayout.LayoutParams PlatImgParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
                PlatImgParams.topMargin = 10;PlatImgParams.gravity = Gravity.CENTER;
                PlatImg.setLayoutParams(PlatImgParams);
                PlatImg.setImageResource(imgsrs1);
                
                int imgsrs = 0;
                // The option number selects the button image, for example i = 2 gives
                // "red_btn_pressed_2". Options beyond the last drawable resolve to 0 and show no
                // image.
                String Imgstr = "red_btn_pressed_"+String.valueOf(i);
                imgsrs = getActivity().getApplicationContext().getResources().getIdentifier(Imgstr, "drawable", getActivity().getApplicationContext().getPackageName());
                myImage = new ImageView(getActivity().getApplicationContext());
                LinearLayout.LayoutParams myImageParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
                myImageParams.topMargin = 10;myImageParams.gravity = Gravity.CENTER;
                myImage.setLayoutParams(myImageParams);
                myImage.setImageResource(imgsrs);
                // answer buttons get ids 31, 32, 33 for the first, second and third sub unit
                myImage.setId(Anum + Qnum);
                // The identification code of the option row decides the result on click: "R" means
                // right, anything else wrong.
                myImage.setTag(IdentificationCode.get(i));
                myImage.setOnClickListener(new Button.OnClickListener()
		            {
		            	public void onClick(View v1){
		            	  // The view id identifies the sub unit, not the option, so all options of
		            	  // a sub unit paint the same result panel. This local i shadows the loop
		            	  // index.
		            	  int i = v1.getId();
		            	  if(i == 31){
		            		// A null tag throws here, because toString is called before the
		            		// comparison.
		            		String s = v1.getTag().toString();
						      if(TextUtils.equals(s,"R")){
							  // The result panels are looked up through the activity rather than
							  // this fragment's view, so they must be present in the activity's
							  // current hierarchy when the click happens.
							  LinearLayout  SecondAnswer = (LinearLayout) getActivity().findViewById(R.id.Pic_F_11);
							  SecondAnswer.setBackgroundResource(R.drawable.right);
							  }else{
							  LinearLayout   SecondAnswer = (LinearLayout) getActivity().findViewById(R.id.Pic_F_11);
							  SecondAnswer.setBackgroundResource(R.drawable.wrong);
						      }
						      }else if(i == 32){
						      String s = v1.getTag().toString();
						      if(TextUtils.equals(s,"R")){
						      LinearLayout  SecondAnswer = (LinearLayout) getActivity().findViewById(R.id.Pic_F_21);
						      SecondAnswer.setBackgroundResource(R.drawable.right);
						      }else{
						      LinearLayout  SecondAnswer = (LinearLayout) getActivity().findViewById(R.id.Pic_F_21);
						      SecondAnswer.setBackgroundResource(R.drawable.wrong);
								}
						      }else if(i == 33){
						      String s = v1.getTag().toString();
						      if(TextUtils.equals(s,"R")){
						      LinearLayout  SecondAnswer = (LinearLayout) getActivity().findViewById(R.id.Pic_F_31);
						      SecondAnswer.setBackgroundResource(R.drawable.right);
						      }else{
						      LinearLayout  SecondAnswer = (LinearLayout) getActivity().findViewById(R.id.Pic_F_31);
						      SecondAnswer.setBackgroundResource(R.drawable.wrong);
						      }}}});
                
                LinearLayout main_1 = (LinearLayout) view.findViewById(R.id.MainLayout_1);
                LinearLayout main_2 = (LinearLayout) view.findViewById(R.id.MainLayout_2);
                LinearLayout main_3 = (LinearLayout) view.findViewById(R.id.MainLayout_3);
                
                
                // The sub-unit value itself is shown as the title in the numbered circle slot for
                // the sub unit.
                TextView SubUnitTitle = new TextView(getActivity());
                SubUnitTitle.setText(FindIndex.get(j));
                SubUnitTitle.setId(234235);
	            LinearLayout.LayoutParams tbnParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
	            tbnParams.gravity = Gravity.CENTER;SubUnitTitle.setLayoutParams(tbnParams);SubUnitTitle.setGravity(Gravity.CENTER_HORIZONTAL);
	            LinearLayout TopOne_1 = (LinearLayout) view.findViewById(R.id.Number_One);
	            LinearLayout TopOne_2 = (LinearLayout) view.findViewById(R.id.Number_Two);
	            LinearLayout TopOne_3 = (LinearLayout) view.findViewById(R.id.Number_Three);
	            LinearLayout Pic_1 = (LinearLayout) view.findViewById(R.id.Pic_1);
	            LinearLayout Pic_2 = (LinearLayout) view.findViewById(R.id.Pic_2);
	            LinearLayout Pic_3 = (LinearLayout) view.findViewById(R.id.Pic_3);
            // Sub units map to fixed slot groups: j = 0 uses Number_One, Pic_1 and rows A and B; j
            // = 1 uses Number_Two, Pic_2 and rows C and D; j = 2 uses Number_Three, Pic_3 and rows
            // E and F.
            if(j==0)
            {
            	// On the first option, the title, picture and heading are added. LinearString then
            	// belongs to the Pic slot, and the i < 3 path below does not reuse it.
            	if(i==1)
	            {
            	TopOne_1.addView(SubUnitTitle);TopOne_1.setBackgroundResource(R.drawable.circle_in_white);
            	LinearString.addView(PlatImg);
            	LinearString.addView(QuestionTitle_1);
		        Pic_1.addView(LinearString);
	            }
            	// Options 1 and 2 go to the upper row and options 3 onward to the lower row. For
            	// example, four rows (heading plus three options) put options 1 and 2 above and
            	// option 3 below.
            	if(i<3)
            	{
            		LLBlockMain.addView(firstValue);LLBlockMain.addView(secondValue);LLBlockMain.addView(myImage);
            		LinearData.addView(LLBlockMain);myLInearLayout.addView(LinearData);
            	}else
            	{
            		LinearString.addView(firstValue);LinearString.addView(secondValue);LinearString.addView(myImage);
            		LinearData.addView(LinearString);myLInearLayout_Second.addView(LinearData);
            	}
            	// Reapplied on every option pass of the sub unit; the background is the same each
            	// time.
            	main_1.setBackgroundResource(R.drawable.listening_background);           	
            }else if(j==1)
            {
            	if(i==1)
	            {
            	TopOne_2.addView(SubUnitTitle);TopOne_2.setBackgroundResource(R.drawable.circle_in_white);
            	LinearString.addView(PlatImg);
            	LinearString.addView(QuestionTitle_1);
		        Pic_2.addView(LinearString);
	            }
            	if(i<3)
            	{
            	LLBlockMain.addView(firstValue);LLBlockMain.addView(secondValue);LLBlockMain.addView(myImage);
            	LinearData.addView(LLBlockMain);myLInearLayout_3rd.addView(LinearData);
            	}else
            	{
            	LinearString.addView(firstValue);LinearString.addView(secondValue);LinearString.addView(myImage);
            	LinearData.addView(LinearString);myLInearLayout_4th.addView(LinearData);
            	}
            	main_2.setBackgroundResource(R.drawable.listening_background);
            }else if(j==2)
            {
            	if(i==1)
	            {
            	TopOne_3.addView(SubUnitTitle);TopOne_3.setBackgroundResource(R.drawable.circle_in_white);
            	LinearString.addView(PlatImg);
            	LinearString.addView(QuestionTitle_1);
		        Pic_3.addView(LinearString);
	            }
            	if(i<3)
            	{
            	LLBlockMain.addView(firstValue);LLBlockMain.addView(secondValue);LLBlockMain.addView(myImage);
            	LinearData.addView(LLBlockMain);myLInearLayout_5th.addView(LinearData);
            	}else
            	{
            	LinearString.addView(firstValue);LinearString.addView(secondValue);LinearString.addView(myImage);
            	LinearData.addView(LinearString);myLInearLayout_6th.addView(LinearData);
            	}
            	main_3.setBackgroundResource(R.drawable.listening_background);
            }
        	}Qnum++;
        }
  		// Closes the shared database after all sub-unit queries; the click handlers only touch
  		// views, so they do not need it.
  		db.close();
  		return view;
    }
	/**
	 * Renders stringValue as HTML and colours its first 16 characters; FullTxt and SubTxt do not
	 * affect the result.
	 */
	private void setColor(TextView name,String FullTxt,String SubTxt,int color){
		name.setText(Html.fromHtml(stringValue), TextView.BufferType.SPANNABLE);
    	// The cast works only because the text was just set with BufferType.SPANNABLE; otherwise
    	// getText could return a non-spannable type.
    	Spannable spannableMenu = (Spannable) name.getText();
    	 // The fixed end of 16 requires the rendered text to have at least 16 characters, or
    	 // setSpan throws IndexOutOfBoundsException.
    	 spannableMenu.setSpan(new ForegroundColorSpan(color), 0, 16, spannableMenu.SPAN_EXCLUSIVE_EXCLUSIVE);
	   }
}
