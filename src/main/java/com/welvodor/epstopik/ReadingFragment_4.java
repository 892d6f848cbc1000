/*
 * Builds a reading-question screen from SQLite rows. The rows are selected by the "chap_no",
 * "ques_type_no" and "block_type_no" fragment arguments. onCreateView makes sure the database file
 * exists and opens it for reading. It then runs one query for the main title, passage and image,
 * and a grouped query that lists sub-units; for each sub-unit it queries that sub-unit's rows and
 * places the answer texts and numbered buttons into fixed containers of reading_fragment_3. The
 * "LANG_MYAN_ENG" preference picks the text column and the font for translated text. Each button's
 * tag marks the right answer, and a click paints a Pic_F_n container with a right or wrong
 * drawable.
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

import java.io.IOException;
import java.util.ArrayList;

/**
 * View fields such as firstValue, secondValue and myImage are reassigned on every pass of the
 * answer loop, so after onCreateView they hold only the last answer's views.
 */
public class ReadingFragment_4 extends Fragment {
	private LinearLayout myLInearLayout;
	private ImageView myImage;
	private TextView firstValue;
	private TextView secondValue;
	private TextView QuestionTitle_1;
	private TextView AnswerTextView_1;
	private TextView QuestionTitle_2;
	private TextView QuestionTitle_3;
	private TextView QuestionTag;
	private LinearLayout QuestionTagLInearLayout;
	private LinearLayout LanguageHelpLInearLayout;
    private TextView LanguageDes;
    private ImageView LanguageImage;	
	private TextView MainTitle;
	private Button valueB;
	private TextViewEx firstValueEx;
	String BeginStr = "<![CDATA[";
	SQLiteDatabase db;
	/**
	 * Static fields are shared by every instance of this fragment; prefs2 is overwritten each time
	 * onCreateView runs.
	 */
	static int unit_section_resID;
	static String stringValue = "";
	static SharedPreferences prefs2;

	/**
	 * Runs three queries before building any view, then closes the database before returning, so
	 * the click listeners work only on views and never on the database; getArguments() is null
	 * when no bundle was set, which makes the reads below throw.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		
		// Each row of the first query appends one entry to KorTitle, KorContent, ImgName,
		// MyanQualize_Sub and CorAns, so index i in each list refers to the same row.
		final ArrayList<String> MyanQualize  = new ArrayList<String>();
		final ArrayList<String> MyanQualize_Sub  = new ArrayList<String>();
		final ArrayList<String> CorAns = new ArrayList<String>();
		final ArrayList<String> Sub_Que = new ArrayList<String>();
		final ArrayList<String> KorTitle = new ArrayList<String>();
		final ArrayList<String> KorContent = new ArrayList<String>();
		final ArrayList<String> ImgName = new ArrayList<String>();
		

		// Opens the private preferences store named after MenuMainActivity's simple class name, so
		// it reads the same store as any code that uses that name.
		prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
		
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		String UNIT_NO = getArguments().getString("chap_no");
		String QUES_TYPE = getArguments().getString("ques_type_no");
		String BLOCK_TYPE = getArguments().getString("block_type_no");
		
		// An IOException is turned into an Error, which ordinary Exception handlers do not catch,
		// so a failed copy ends fragment creation.
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			db = myDbHelper.OpenMyReadableDatabase();
		} catch (SQLException sqle) {
			throw sqle;

		}
		try {
			// Columns are read by position from the joined row, tbl_Main's columns first and then
			// tbl_CategoryType's, so any change to either table's column order shifts the values
			// read below; a null argument becomes the text "null" through String.valueOf(Object)
			// and matches no rows.
			String selectQuery_2 = "SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?"; 
			Cursor cursor = db.rawQuery(selectQuery_2, new String[] { String.valueOf(UNIT_NO), String.valueOf(QUES_TYPE), String.valueOf(BLOCK_TYPE) });
			while (cursor.moveToNext()) {
				KorTitle.add(cursor.getString(6));
				// Language rule used throughout: an empty or "0" value selects column 8, and any
				// other value selects column 7.
				String current_lang = prefs2.getString("LANG_MYAN_ENG", "");
				if(TextUtils.equals(current_lang, "") || TextUtils.equals(current_lang, "0")){
					KorContent.add(cursor.getString(8));
				}
				else{
					KorContent.add(cursor.getString(7));
				}
				
				ImgName.add(cursor.getString(9));
				MyanQualize_Sub.add(cursor.getString(11));
				CorAns.add(cursor.getString(13));
			}
			cursor.close();
			
			// GROUP BY Sub_Unit with the empty-string filter yields one row per distinct non-empty
			// sub-unit; column 2 of each row is collected and later used as the Sub_Unit value in
			// the per-sub-unit query.
			String query1 = "SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ? And tbl_Main.Sub_Unit != ''"+" Group by Sub_Unit"; 
			Cursor cursor1 = db.rawQuery(query1, new String[] { String.valueOf(UNIT_NO), String.valueOf(QUES_TYPE), String.valueOf(BLOCK_TYPE) });
			while (cursor1.moveToNext()) {
				Sub_Que.add(cursor1.getString(2));
			}
			cursor1.close();
			
		} catch (SQLException sqle) {
			throw sqle;
		}
		
		// Inflated with a null parent, so the root's XML layout parameters are not applied until
		// the fragment attaches it.
		View rootView = inflater.inflate(R.layout.reading_fragment_3, null);
		
		Typeface myTypeFace = null;
		// If reading the shared font fails, myTypeFace stays null, and setTypeface(null) falls
		// back to the default typeface.
		try{
			myTypeFace = MyAudio.ZawGyiFont;			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// One params object is shared by MainTitle and MainContent, so the leftMargin set below
		// applies to both.
		final android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.MainlinearLayout1);
		///DYNAMIC ADD MAIN TITLE TO MAIN LINEAR LAYOUT
		params.leftMargin = 20;
		MainTitle = new TextView(getActivity());
		// KorTitle.get(0) throws IndexOutOfBoundsException when the first query returned no rows;
		// only the first row's title, content and image are shown.
		MainTitle.setText(KorTitle.get(0));
		MainTitle.setId(2345);
		MainTitle.setLayoutParams(params);
		// Font sizes are stored as string resources and parsed here, so a non-integer value throws
		// NumberFormatException.
		int KoreanFontSize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
		MainTitle.setTextSize(KoreanFontSize);
		MainTitle.setPadding(25, 30, 5, 20);
		MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));

		///DYNAMIC ADD CONTENT TO MAIN LINEAR LAYOUT
		TextView MainContent = new TextView(getActivity());
		MainContent.setText(KorContent.get(0));
		MainContent.setLayoutParams(params);
		MainContent.setPadding(25, 10, 5, 20);
		MainContent.setTextColor(getResources().getColorStateList(R.color.title_color));
		String current_lang = prefs2.getString("LANG_MYAN_ENG", "");
		if(TextUtils.equals(current_lang, "") || TextUtils.equals(current_lang, "0")){
			MainContent.setTypeface(myTypeFace);
			int MyanmarFontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
			MainContent.setTextSize(MyanmarFontSize);
		}
		else{
			int EnglishFontSize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
			MainContent.setTextSize(EnglishFontSize);
		}
		contentLayout.addView(MainTitle);
		contentLayout.addView(MainContent);
		
		//ADD IMAGE FOR THE MAIN QUESTION
		int resID = getActivity().getApplicationContext().getResources().getIdentifier(ImgName.get(0), "drawable", getActivity().getApplicationContext().getPackageName());
		ImageView MyImage = new ImageView(getActivity().getApplicationContext());
		LinearLayout.LayoutParams imagparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		imagparams.topMargin = 10;
		imagparams.gravity = Gravity.CENTER;
		MyImage.setLayoutParams(imagparams);
		MyImage.setImageResource(resID);
		if(TextUtils.equals(ImgName.get(0), "")){ }
		else
		contentLayout.addView(MyImage);
		
		LinearLayout corLayout = new LinearLayout(getActivity());
		corLayout.setId(61);
		corLayout.setOrientation(LinearLayout.HORIZONTAL);
		corLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));

		// AnsCount rises once per sub-unit, not once per answer, so every button of sub-unit z
		// gets id 31+z; for example all buttons of the first sub-unit have id 31, and any of them
		// paints Pic_F_1.
		int AnsCount = 1;
		for(int z = 0;z < Sub_Que.size(); z++){
			final ArrayList<String> subQuesType = new ArrayList<String>();
			final ArrayList<String> subAns = new ArrayList<String>();
			final ArrayList<String> subPic = new ArrayList<String>();
			final ArrayList<String> subCorFal = new ArrayList<String>();
			
			// This query filters on unit, block and sub-unit only; row 0 of the result is used as
			// the sub-unit header (EngContent, subPic.get(0)), and rows from index 1 are the
			// answers.
			String query = "SELECT * FROM tbl_Main Where Unit_No = ? And BlockCode = ? And Sub_Unit = ?"; 
			Cursor cursor_1 = db.rawQuery(query, new String[] { String.valueOf(UNIT_NO), String.valueOf(BLOCK_TYPE), String.valueOf(Sub_Que.get(z)) });
			
			while (cursor_1.moveToNext()) {
				
				subQuesType.add(cursor_1.getString(6));
				subCorFal.add(cursor_1.getString(5));
				if(TextUtils.equals(current_lang, "") || TextUtils.equals(current_lang, "0")){
					subAns.add(cursor_1.getString(8));
				}
				else{
					subAns.add(cursor_1.getString(7));
				}
				subPic.add(cursor_1.getString(9));
			}
			cursor_1.close();
			// Starts at 1 because row 0 is the header, so a sub-unit with a single row adds no
			// answers.
			for(int a = 1;a < subQuesType.size();a++){
				
				LinearLayout QualizeLayout = new LinearLayout(getActivity());
				QualizeLayout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams Qualizeparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				Qualizeparams.width = 250;
				Qualizeparams.setMargins(10, 30, 10, 30);
				Qualizeparams.gravity = Gravity.CENTER;
				QualizeLayout.setLayoutParams(Qualizeparams);
				QualizeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				LinearLayout ImageLayout = new LinearLayout(getActivity());
				ImageLayout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams ImageLayoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				ImageLayoutparams.gravity = Gravity.CENTER_HORIZONTAL;
				ImageLayout.setLayoutParams(ImageLayoutparams);
				ImageLayout.setGravity(Gravity.CENTER_HORIZONTAL);

				LinearLayout TextLayout = new LinearLayout(getActivity());
				TextLayout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams TextLayoutparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				TextLayoutparams.gravity = Gravity.CENTER;
				TextLayout.setLayoutParams(TextLayoutparams);
				TextLayout.setTag(KorTitle.get(z));

				LinearLayout AnswerLayout = new LinearLayout(getActivity());
				AnswerLayout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams AnswerLayoutparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				AnswerLayoutparams.gravity = Gravity.CENTER;
				AnswerLayout.setLayoutParams(AnswerLayoutparams);
				
				// These lookups return the same containers on every pass; only the views added to
				// them change.
				myLInearLayout = (LinearLayout) rootView.findViewById(R.id.AlinearLayout1);
				LinearLayout QuestionTagLInearLayout_A = (LinearLayout) rootView.findViewById(R.id.AlinearLayout1);
				LinearLayout QuestionTagLInearLayout_B = (LinearLayout) rootView.findViewById(R.id.BlinearLayout1);
				LinearLayout QuestionTagLInearLayout_C = (LinearLayout) rootView.findViewById(R.id.ClinearLayout1);
				LinearLayout QuestionTagLInearLayout_D = (LinearLayout) rootView.findViewById(R.id.DlinearLayout1);
				LinearLayout QuestionTagLInearLayout_E = (LinearLayout) rootView.findViewById(R.id.ElinearLayout1);
				LinearLayout QuestionTagLInearLayout_F = (LinearLayout) rootView.findViewById(R.id.FlinearLayout1);
				myLInearLayout.setOrientation(LinearLayout.HORIZONTAL);

				////DYNAMIC ADD ANSWER TEXT
				firstValue = new TextView(getActivity());	
				// Html.fromHtml turns markup stored in the answer column into styled text, and
				// SPANNABLE keeps the result editable as spans.
				firstValue.setText(Html.fromHtml(subQuesType.get(a)),TextView.BufferType.SPANNABLE);
				LinearLayout.LayoutParams MyanQualizeparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				MyanQualizeparams.gravity = Gravity.CENTER;
				firstValue.setLayoutParams(MyanQualizeparams);			
				int KoreanFontSize_2 = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
				firstValue.setTextSize(KoreanFontSize_2);
				firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
				
				//// DYNAMIC ADD TRANSLATED ANSWER TEXT
				secondValue = new TextView(getActivity());	
				secondValue.setText(subAns.get(a));
				secondValue.setId(234235);
				LinearLayout.LayoutParams EngQualizeparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				EngQualizeparams.gravity = Gravity.CENTER;
				secondValue.setLayoutParams(EngQualizeparams);			
				secondValue.setGravity(Gravity.CENTER_HORIZONTAL);
				if(TextUtils.equals(current_lang, "") || TextUtils.equals(current_lang, "0")){ 
					int MyanmarFontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
					secondValue.setTextSize(MyanmarFontSize);
					secondValue.setTypeface(myTypeFace);
				}
				else{
					int EnglishFontSize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
					secondValue.setTextSize(EnglishFontSize);
				}			
				
				TextView EngContent = new TextView(getActivity());
				EngContent.setText(Html.fromHtml(subQuesType.get(0)),TextView.BufferType.SPANNABLE);		
				EngContent.setId(234235);				
				LinearLayout.LayoutParams EngArrayparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				EngContent.setLayoutParams(EngArrayparams);	
				EngContent.setTextSize(Integer.parseInt(getResources().getString(R.string.KoreanFontSize)));				
				
				// Image for the sub-question; built but not added to the layout
				int PicResID = getActivity().getApplicationContext().getResources().getIdentifier(subPic.get(0), "drawable", getActivity().getApplicationContext().getPackageName());
				ImageView PicImage = new ImageView(getActivity().getApplicationContext());
				LinearLayout.LayoutParams Picparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				Picparams.topMargin = 10;
				Picparams.gravity = Gravity.CENTER;
				PicImage.setLayoutParams(Picparams);
				PicImage.setImageResource(PicResID);
				
				///NUMBERED ANSWER BUTTON; ITS TAG HOLDS "R" FOR THE RIGHT ANSWER
				int ResID = getActivity().getApplicationContext().getResources().getIdentifier("red_btn_pressed_"+String.valueOf(a), "drawable", getActivity().getApplicationContext().getPackageName());
				myImage = new ImageView(getActivity().getApplicationContext());
				LinearLayout.LayoutParams SubImgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				SubImgparams.topMargin = 10;
				SubImgparams.gravity = Gravity.CENTER;
				myImage.setLayoutParams(SubImgparams);
				myImage.setImageResource(ResID);
				myImage.setId(AnsCount + 30);
				// Column 5 of the answer row becomes the tag that the click listener compares with
				// "R".
				myImage.setTag(subCorFal.get(a));
				myImage.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Pic_F_n is looked up through the activity, not rootView, so the fragment
						// must be attached when clicked; ids other than 31, 32 and 33 fall through
						// with no effect.
						int Clickid = v.getId();
						if(v.getId() == 31){	
							if (TextUtils.equals(v.getTag().toString(), "R") ) {
								LinearLayout LayoutForImg_1 = (LinearLayout) getActivity().findViewById(R.id.Pic_F_1);
								LayoutForImg_1.setBackgroundResource(R.drawable.right);
							}
							else {
								LinearLayout LayoutForImg_1 = (LinearLayout) getActivity().findViewById(R.id.Pic_F_1);
								LayoutForImg_1.setBackgroundResource(R.drawable.wrong);
							}							
						}
						else if (v.getId() == 32) {
							if (TextUtils.equals(v.getTag().toString(), "R") ) {
								LinearLayout LayoutForImg_1 = (LinearLayout) getActivity().findViewById(R.id.Pic_F_2);
								LayoutForImg_1.setBackgroundResource(R.drawable.right);
							}
							else {
								LinearLayout LayoutForImg_2 = (LinearLayout) getActivity().findViewById(R.id.Pic_F_2);
								LayoutForImg_2.setBackgroundResource(R.drawable.wrong);
							}							
						}
						else if (v.getId() == 33) {
							if (TextUtils.equals(v.getTag().toString(), "R") ) {
								LinearLayout LayoutForImg_1 = (LinearLayout) getActivity().findViewById(R.id.Pic_F_3);
								LayoutForImg_1.setBackgroundResource(R.drawable.right);
							}
							else {
								LinearLayout LayoutForImg_3 = (LinearLayout) getActivity().findViewById(R.id.Pic_F_3);
								LayoutForImg_3.setBackgroundResource(R.drawable.wrong);
							}							
						}
					}
				});
				
				LinearLayout myLInearLayout_1 = (LinearLayout) rootView.findViewById(R.id.MainLayout_1);		
				LinearLayout myLInearLayout_2 = (LinearLayout) rootView.findViewById(R.id.MainLayout_2);		
				LinearLayout myLInearLayout_3 = (LinearLayout) rootView.findViewById(R.id.MainLayout_3);		
				
				TextView MyMainContent = new TextView(getActivity());
				MyMainContent.setText(Sub_Que.get(z));
				MyMainContent.setId(234235);				
				LinearLayout.LayoutParams Mainparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				Mainparams.gravity = Gravity.CENTER;
				MyMainContent.setLayoutParams(Mainparams);	
				MyMainContent.setGravity(Gravity.CENTER_HORIZONTAL);
				
				LinearLayout Num_1 = (LinearLayout) rootView.findViewById(R.id.Number_One);		
				LinearLayout Num_2 = (LinearLayout) rootView.findViewById(R.id.Number_Two);		
				LinearLayout Num_3 = (LinearLayout) rootView.findViewById(R.id.Number_Three);		
				LinearLayout Pic_1 = (LinearLayout) rootView.findViewById(R.id.Pic_1);		
				LinearLayout Pic_2 = (LinearLayout) rootView.findViewById(R.id.Pic_2);		
				LinearLayout Pic_3 = (LinearLayout) rootView.findViewById(R.id.Pic_3);		
				
				// z selects a fixed set of containers, so only the first three sub-units are
				// placed; views built for a later z are never attached.
				if(z==0){
					// Runs once per sub-unit, on its first answer, and adds the sub-unit label and
					// the header text.
					if(a==1){
						Num_1.addView(MyMainContent);
						Num_1.setBackgroundResource(R.drawable.circle_in_white);
						ImageLayout.addView(EngContent);
						Pic_1.addView(ImageLayout);
					}
					
					// Answers 1 and 2 go into the first row container (A, C or E), and answers 3
					// and up go into the second (B, D or F); with four rows, a=1 and a=2 land in A
					// and a=3 lands in B.
					if (a<3) {
						AnswerLayout.addView(firstValue);
						AnswerLayout.addView(secondValue);	
						AnswerLayout.addView(myImage);
						QualizeLayout.addView(AnswerLayout);
						QuestionTagLInearLayout_A.addView(QualizeLayout);
					}
					else
					{
						ImageLayout.addView(firstValue);
						ImageLayout.addView(secondValue);	
						ImageLayout.addView(myImage);
						QualizeLayout.addView(ImageLayout);
						QuestionTagLInearLayout_B.addView(QualizeLayout);
					}						
					// Set on every answer pass; repeating it has no further effect.
					myLInearLayout_1.setBackgroundResource(R.drawable.listening_background);
				}
				else if(z==1){
					if(a==1){
						Num_2.addView(MyMainContent);
						Num_2.setBackgroundResource(R.drawable.circle_in_white);
						ImageLayout.addView(EngContent);
						Pic_2.addView(ImageLayout);
					}
					if (a<3) {
						AnswerLayout.addView(firstValue);
						AnswerLayout.addView(secondValue);	
						AnswerLayout.addView(myImage);
						QualizeLayout.addView(AnswerLayout);
						QuestionTagLInearLayout_C.addView(QualizeLayout);
					}
					else
					{
						ImageLayout.addView(firstValue);
						ImageLayout.addView(secondValue);	
						ImageLayout.addView(myImage);
						QualizeLayout.addView(ImageLayout);
						QuestionTagLInearLayout_D.addView(QualizeLayout);
					}	
					myLInearLayout_2.setBackgroundResource(R.drawable.listening_background);
				}
				else if(z==2){
					if(a==1){
						Num_3.addView(MyMainContent);
						Num_3.setBackgroundResource(R.drawable.circle_in_white);
						ImageLayout.addView(EngContent);
						Pic_3.addView(ImageLayout);
					}
					
					if (a<3) {
						AnswerLayout.addView(firstValue);
						AnswerLayout.addView(secondValue);	
						AnswerLayout.addView(myImage);
						QualizeLayout.addView(AnswerLayout);
						QuestionTagLInearLayout_E.addView(QualizeLayout);
					}
					else
					{
						ImageLayout.addView(firstValue);
						ImageLayout.addView(secondValue);	
						ImageLayout.addView(myImage);
						QualizeLayout.addView(ImageLayout);
						QuestionTagLInearLayout_F.addView(QualizeLayout);
					}	
					myLInearLayout_3.setBackgroundResource(R.drawable.listening_background);
				}
			}
			// Increments after all answers of the sub-unit, which gives the next sub-unit's
			// buttons the next id.
			AnsCount++;
		}
		
		// Closed only after the per-sub-unit queries inside the loop have finished, since they
		// reuse db.
		db.close();
		return rootView;
	}
	private void setColor(TextView view, String fulltext, String subtext, int color) {
	    // The text comes from the static stringValue, not from the fulltext parameter.
	    view.setText(Html.fromHtml(stringValue),TextView.BufferType.SPANNABLE);
	    // The cast works because the text was set with BufferType.SPANNABLE.
	    Spannable str = (Spannable) view.getText();
	    // The span covers characters 0 to 16, so the parsed text must be at least 16 characters
	    // long or setSpan throws IndexOutOfBoundsException.
	    str.setSpan(new ForegroundColorSpan(color), 0, 16,
	            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
