/*
 * Builds a pronunciation lesson screen from the database rows that match the unit, question type
 * and block numbers passed in the fragment arguments. onCreateView first copies each matching row
 * into parallel lists, taking the description and alternate-pronunciation columns in Burmese or
 * English according to the saved language setting. Row 0 supplies the heading, and row 1 supplies
 * the Korean title and its translated subtitle. Every later row becomes two horizontal layouts: a
 * bulb, pronunciation and Korean line, followed by a blank-bulb translation line. All views are
 * built in code and appended to linearLayout1 of the inflated layout, which is then returned.
 */
package com.welvodor.epstopik;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
 * The view fields are overwritten on every pass of the row loop, so after onCreateView they refer
 * to the views of the last row built.
 */
public class PronunFragment extends Fragment {
	private LinearLayout myLInearLayout,AudioLInearLayout,
	QuestionTagLInearLayout, FirstLInearLayout, AnswerLInearLayout, ImageLInearLayout;
	private TextView LanguageDes, QuestionTag, QuestionTitle_1,QuestionTitle_2,QuestionTitle_3, MainTitle;
	private TextView AnswerTextView_1;
	private TextView firstValue, secondValue;
	private TextViewEx firstValueEx;
	private ImageView myImage,PlayImage,StopImage, conImage;
	private Button valueB;
	String BeginStr = "<![CDATA[";

	static int unit_section_resID = 0;
	/**
	 * Static, so every instance shares it. Each onCreateView reassigns it from the preferences
	 * file named after MenuMainActivity's simple class name.
	 */
	static SharedPreferences prefs2;

	/**
	 * Does all its work synchronously: it loads the rows, inflates automatic_control and then adds
	 * views. getArguments() is read with no null check, so the fragment needs a Bundle holding
	 * chap_no, ques_type_no and block_type_no. The query must return at least two rows, because
	 * indexes 0 and 1 are read directly and get throws IndexOutOfBoundsException on a shorter
	 * list.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {


		//declare data store container	
		ArrayList<String> BurmeseDesArrary = new ArrayList<String>();
		ArrayList<String> KoreanDesArrary = new ArrayList<String>();
		ArrayList<String> PronunArrary = new ArrayList<String>();
		ArrayList<String> AlterPronunArrary = new ArrayList<String>();
		ArrayList<String> ResponseHtmlArrary = new ArrayList<String>();
		ArrayList<String> ResponseExplainArrary = new ArrayList<String>();

		//get SharePreference data
		prefs2 = getActivity().getSharedPreferences(
				MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);

		//get Model data
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		String SubUnitNo = getArguments().getString("chap_no");
		String SecNo = getArguments().getString("ques_type_no");
		String BlockTypeNo = getArguments().getString("block_type_no");

		/*******************************************Korean and Burmese keep default setting ******************************************/

		String savedLangTag = prefs2.getString("LANG_MYAN_ENG", "");


		// The checked IOException from createDataBase is wrapped in an unchecked Error, so
		// onCreateView needs no throws clause and view creation stops at this point.
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			SQLiteDatabase db = myDbHelper.OpenMyReadableDatabase();
			// The join puts tbl_Main's columns first and tbl_CategoryType's after them, so the
			// getString indexes below count across that combined column list. There is no ORDER
			// BY, so the list order is the order in which SQLite returns the rows.
			String SQLString = "SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?";
			// A missing argument key gives a null String, and String.valueOf then binds the text
			// "null" instead of throwing.
			Cursor cursor = db.rawQuery(SQLString, new String[] {
					String.valueOf(SubUnitNo), String.valueOf(SecNo), String.valueOf(BlockTypeNo) });
			while (cursor.moveToNext()) {
				/*******************************************Korean and Burmese keep default setting ******************************************/
				if(TextUtils.equals(savedLangTag, "") || TextUtils.equals(savedLangTag, "0")){
					BurmeseDesArrary.add(cursor.getString(8));
					AlterPronunArrary.add(cursor.getString(15));
				}else {
					BurmeseDesArrary.add(cursor.getString(7));			
					AlterPronunArrary.add(cursor.getString(14));
				}
				// These four columns are read the same way whatever the language, so index x in
				// every list refers to the same cursor row.
				PronunArrary.add(cursor.getString(5));
				KoreanDesArrary.add(cursor.getString(6));
				ResponseHtmlArrary.add(cursor.getString(9));
				ResponseExplainArrary.add(cursor.getString(11));
			}
			// Both are closed once every value has been copied, and the view building below reads
			// only the lists.
			cursor.close();
			db.close();
		} catch (SQLException sqle) {
			throw sqle;
		}//end try block

		// With a null root the inflated view is not attached here; the returned view is attached
		// by the fragment's host.
		View myFragmentView = inflater.inflate(R.layout.automatic_control, null);
		//get Object			

		Typeface ZawGyiFont = null;

		// Reads a typeface held in a static field of MyAudio. If that read throws, the stack trace
		// is printed and ZawGyiFont stays null for every setTypeface call below.
		try{
			ZawGyiFont = MyAudio.ZawGyiFont;
		}catch (Exception e){
			e.printStackTrace();
		}

		// This single params object is shared by QuestionTag, MainTitle and MainSubTitle, so its
		// 20 px left margin applies to all three.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		myLInearLayout = (LinearLayout) myFragmentView.findViewById(R.id.linearLayout1);	

		//&&&&&&&&&&&&&&&&&&&&&&&&&& Main content with dynamic size define &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& //	
		int QuesTiTleId = 0;

		params.leftMargin = 20;
		//Audio
		AudioLInearLayout = new LinearLayout(getActivity());
		AudioLInearLayout.setId(61);
		AudioLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams AudioParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);	
		AudioLInearLayout.setLayoutParams(AudioParam);

		ImageLInearLayout = new LinearLayout(getActivity());
		ImageLInearLayout.setId(61);
		ImageLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams ImageParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);	
		ImageLInearLayout.setLayoutParams(ImageParam);

		//dynamic LInearLayout set vertical 
		QuestionTagLInearLayout = new LinearLayout(getActivity());
		// Vertical container for the three heading lines: row 0's description, row 1's Korean text
		// and row 1's description.
		QuestionTagLInearLayout.setId(61);
		QuestionTagLInearLayout.setOrientation(LinearLayout.VERTICAL);		
		LinearLayout.LayoutParams LinearLayoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,	LinearLayout.LayoutParams.WRAP_CONTENT);	
		QuestionTagLInearLayout.setLayoutParams(LinearLayoutParam);

		//QuestionTag Title
		QuestionTag = new TextView( getActivity());		
		// The heading text is the first row's description column, in whichever language the
		// setting chose.
		QuestionTag.setText(BurmeseDesArrary.get(0));
		QuestionTag.setId(2345 );        //dynamic TextView requires id			
		QuestionTag.setLayoutParams(params);            				
		QuestionTag.setPadding(15, 10, 0, 10);             
		QuestionTag.setTextColor(getResources().getColorStateList(R.color.title_color));	
		if(TextUtils.equals(savedLangTag, "") || TextUtils.equals(savedLangTag, "0")){
			QuestionTag.setTypeface(ZawGyiFont);
			int textSize = getResources().getDimensionPixelSize(R.dimen.burmese_font_size);
			// The dimension is given in px, so getDimensionPixelSize returns its number unscaled
			// and setTextSize applies it as sp.
			QuestionTag.setTextSize(textSize);
		}else{
			int textSize = getResources().getDimensionPixelSize(R.dimen.english_font_size);
			QuestionTag.setTextSize(textSize);
		}

		QuestionTagLInearLayout.addView(QuestionTag);

		//QuestionTitle
		params.leftMargin = 20;
		MainTitle = new TextView(getActivity());
		// MainTitle shows row 1's Korean column and MainSubTitle below shows row 1's description,
		// so the two form a title and its translation.
		MainTitle.setText(KoreanDesArrary.get(1));
		MainTitle.setId(2345);
		MainTitle.setLayoutParams(params);

		//Dynamic Set text size
		int textSize = getResources().getDimensionPixelSize(R.dimen.korean_font_size);
		// Korean text keeps the Korean size whatever the language setting is.
		MainTitle.setTextSize(textSize);

		MainTitle.setPadding(25, 10, 5, 20);

		//text color
		MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));

		TextView MainSubTitle = new TextView(getActivity());
		MainSubTitle.setText(BurmeseDesArrary.get(1));
		MainSubTitle.setLayoutParams(params);

		MainSubTitle.setPadding(25, 10, 5, 20);

		//text color
		MainSubTitle.setTextColor(getResources().getColorStateList(R.color.title_color));

		if(TextUtils.equals(savedLangTag, "") || TextUtils.equals(savedLangTag, "0")){
			MainSubTitle.setTypeface(ZawGyiFont);
			textSize = getResources().getDimensionPixelSize(R.dimen.burmese_font_size);
			MainSubTitle.setTextSize(textSize);
		}else{
			textSize = getResources().getDimensionPixelSize(R.dimen.english_font_size);	
			MainSubTitle.setTextSize(textSize);
		}

		QuestionTagLInearLayout.addView(MainTitle);
		QuestionTagLInearLayout.addView(MainSubTitle);

		// New params replace the earlier ones on the heading container to add a 30 px bottom
		// margin below the heading block.
		LinearLayout.LayoutParams LinearLayoutParam1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,	LinearLayout.LayoutParams.WRAP_CONTENT);		
		LinearLayoutParam1.bottomMargin = 30;
		QuestionTagLInearLayout.setLayoutParams(LinearLayoutParam1); //set margin bottom
		myLInearLayout.addView(QuestionTagLInearLayout);

		//for color of the texts
		String samepronun = "";
		// Detail rows start at index 2 because rows 0 and 1 were used for the headings, so with
		// two rows or fewer the loop adds nothing. QuesTiTleId counts the rows built: the row at x
		// = 2 gets id and tag 1001, x = 3 gets 1002, and so on.
		for(int x = 2;x< KoreanDesArrary.size() ;x++ ){
			//声明和赋值（实例化）
			QuesTiTleId++;
			FirstLInearLayout = new LinearLayout(getActivity());
			FirstLInearLayout.setId(1000 +QuesTiTleId + 0);
			FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams mLinearLayoutParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);	

			FirstLInearLayout.setLayoutParams(mLinearLayoutParam);
			FirstLInearLayout.setTag(1000 +  QuesTiTleId + 0);	//QuesTiTleId mark dynamic relative view for setting visibels			

			// The lookup is repeated on each pass and returns the same container found before the
			// loop.
			myLInearLayout = (LinearLayout) myFragmentView.findViewById(R.id.linearLayout1);						

			//dynamic TextView for first value
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);
			firstValue= new TextView(getActivity() );

			// Html.fromHtml turns markup in the Korean column into spans, and the SPANNABLE buffer
			// type keeps that styling.
			firstValue.setText(Html.fromHtml(KoreanDesArrary.get(x)),TextView.BufferType.SPANNABLE);
			firstValue.setId(234235 );      //dynamic TextView requires id
			firstValue.setLayoutParams(params1);

			//set Size 
			textSize = getResources().getDimensionPixelSize(R.dimen.korean_font_size);
			firstValue.setTextSize(textSize);

			firstValue.setPadding(5,0, 15, 30); 	//spacing between dynamic TextView 		           
			firstValue.setTag(QuesTiTleId);	// QuesTiTleId mark for should remember

			//dynamic TextView for second value
			secondValue = new TextView(getActivity() );

			secondValue.setText(PronunArrary.get(x));
			secondValue.setId(234325);      //dynamic TextView requires id
			secondValue.setTextColor(getResources().getColorStateList(R.color.title_color));
			// a pronunciation repeated from the previous row is shown in the background color
			if(TextUtils.equals(PronunArrary.get(x), samepronun)){
				secondValue.setTextColor(Color.parseColor("#fbf0d9"));
			}samepronun = PronunArrary.get(x);
			secondValue.setLayoutParams(params1);

			//set Size 
			textSize = getResources().getDimensionPixelSize(R.dimen.korean_font_size);
			secondValue.setTextSize(textSize);

			secondValue.setPadding(20,0, 5, 30);
			// The pronunciation always gets ZawGyiFont, whatever the language setting.
			secondValue.setTypeface(ZawGyiFont);

			myImage = new ImageView(getActivity().getApplicationContext());

			LinearLayout.LayoutParams imageparam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			imageparam.leftMargin = 30;
			myImage.setLayoutParams(imageparam);
			myImage.setImageResource(R.drawable.bulb);
			// The answer layout's id and tag are the row id plus 5, so the row with id 1001 gets
			// answer id 1006.
			int answerLayoutId = 1000 + QuesTiTleId + 5;
			AnswerLInearLayout = new LinearLayout(getActivity() );
			AnswerLInearLayout.setId(answerLayoutId);
			AnswerLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams AnswerLInearLayoutParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,	LinearLayout.LayoutParams.WRAP_CONTENT);		
			// A row with an empty pronunciation indents its translation 35 px; any other row
			// indents it 120 px.
			if(TextUtils.equals(PronunArrary.get(x),"")){
				AnswerLInearLayoutParam.setMargins(35, 0, 0, 0);	
			}else{
				AnswerLInearLayoutParam.setMargins(120, 0, 0, 0);			
			}
			AnswerLInearLayout.setLayoutParams(AnswerLInearLayoutParam); //set margin left
			AnswerLInearLayout.setTag(answerLayoutId);	//QuesTiTleId mark dynamic relative view for setting visibels

			//dynamic Answer Value			
			AnswerTextView_1 = new TextView(getActivity() );

			AnswerTextView_1.setText(Html.fromHtml(BurmeseDesArrary.get(x)),TextView.BufferType.SPANNABLE);

			AnswerTextView_1.setId(234235 );        //dynamic TextView requires id
			AnswerTextView_1.setLayoutParams(params1);

			AnswerTextView_1.setPadding(firstValue.getWidth() + secondValue.getWidth(), 0, 15, 30); 	// firstValue.getWidth() + secondValue.getWidth() as left padding

			// The same language test as for the heading picks the font and size of the translation
			// line.
			if(TextUtils.equals(savedLangTag, "") || TextUtils.equals(savedLangTag, "0")){
				AnswerTextView_1.setTypeface(ZawGyiFont);
				textSize = getResources().getDimensionPixelSize(R.dimen.burmese_font_size);
				AnswerTextView_1.setTextSize(textSize);
			}else{
				//set Size 
				textSize = getResources().getDimensionPixelSize(R.dimen.english_font_size);
				AnswerTextView_1.setTextSize(textSize);
			}

			// bg_image uses the bulb_blank drawable with the same 30 px left margin as the row's
			// bulb.
			ImageView bg_image = new ImageView(getActivity().getApplicationContext());

			LinearLayout.LayoutParams bg_imageparam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			bg_imageparam.leftMargin = 30;
			bg_image.setLayoutParams(bg_imageparam);
			bg_image.setImageResource(R.drawable.bulb_blank);

			// The order of addView calls sets the order on screen: bulb, pronunciation, then
			// Korean text. Each row is added to the container before its answer layout, so the
			// translation appears directly below its row.
			FirstLInearLayout.addView(myImage);			  
			FirstLInearLayout.addView(secondValue);		  
			FirstLInearLayout.addView(firstValue);	
			AnswerLInearLayout.addView(bg_image);
			AnswerLInearLayout.addView(AnswerTextView_1);
			myLInearLayout.addView(FirstLInearLayout);	
			myLInearLayout.addView(AnswerLInearLayout);		
		}//end for

		return myFragmentView;
	}	//end onCreateView() 
}
