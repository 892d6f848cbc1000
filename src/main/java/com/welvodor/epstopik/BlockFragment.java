/*
 * Shows one block of picture questions for the unit, question type and block code passed in the
 * arguments. The rows come from a SQLite join of tbl_Main and tbl_CategoryType and are read into
 * parallel lists. The answer and group columns are taken in English or Myanmar form according to
 * the LANG_MYAN_ENG preference. Row 0 supplies only the centered title, and every later row
 * becomes a vertical block with a drawable image over its HTML question and answer text. The first
 * seven blocks go into container BlinearLayout1 and the rest into ClinearLayout1 of the
 * filltheblank_control layout.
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

public class BlockFragment extends Fragment {
	private LinearLayout FirstLInearLayout,AnswerLInearLayout, myLInearLayout,LanguageHelpLInearLayout,QuestionTagLInearLayout;
	private TextViewEx firstValueEx;
	private TextView QuestionTag,QuestionTitle_1,QuestionTitle_2,QuestionTitle_3,AnswerTextView_1, firstValue, secondValue, MainTitle, LanguageDes;
	private ImageView myImage, LanguageImage;

	private Button valueB;
	static int unit_section_resID;
	/**
	 * Static HTML text that setColor renders; every instance shares it.
	 */
	static String stringValue = "";
	String BeginStr = "<![CDATA[";
	/**
	 * Static, and reassigned on each onCreateView to the private preferences file named after
	 * MenuMainActivity's simple class name.
	 */
	static SharedPreferences prefs2;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		// Answers, images, groupinfo and Questions are parallel lists: index k in each holds the
		// values from the k-th row the query returns.
		final ArrayList<String> Answers = new ArrayList<String>();
		final ArrayList<String> images = new ArrayList<String>();
		final ArrayList<String> UseWords = new ArrayList<String>();
		final ArrayList<String> groupinfo = new ArrayList<String>();

		final ArrayList<String> Questions = new ArrayList<String>();
		 
		prefs2  = this.getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);

		DataBaseHelper myDbHelper;
		myDbHelper = new DataBaseHelper(this.getActivity());
		
		SQLiteDatabase db;
		String ChapNo = getArguments().getString("chap_no");  
		String QuesTypeNo = getArguments().getString("ques_type_no");
		String BlockTypeNo = getArguments().getString("block_type_no");


		try {  
			// The database must exist before it is opened below; an IOException here aborts with
			// an Error instead of a checked exception.
			myDbHelper.createDataBase();  
		} catch (IOException ioe) {  
			throw new Error("Unable to create database");  
		}  
		try { 
			db = myDbHelper.OpenMyReadableDatabase(); 

			// SELECT * over the join lists tbl_Main's columns before tbl_CategoryType's, and the
			// numeric column indexes read below depend on that order; the three placeholders bind
			// unit, question type and block code in that order.
			String SQLStatement = "SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ?" + " And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?";

			Cursor c = db.rawQuery(SQLStatement, new String[]{ String.valueOf(ChapNo), String.valueOf(QuesTypeNo), String.valueOf(BlockTypeNo) }); 

			while (c.moveToNext()) {
				Questions.add(c.getString(6)); 
				
				// The preference is re-read for each row; any value other than unset, empty or "0"
				// takes columns 7 and 14, and otherwise columns 8 and 15 are used.
				String LangMyanEng = prefs2.getString("LANG_MYAN_ENG", "");
				if(!TextUtils.equals(LangMyanEng, "") && !TextUtils.equals(LangMyanEng, "0")) {
					Answers.add(c.getString(7)); 
					groupinfo.add(c.getString(14)); 
				}
				else {
					Answers.add(c.getString(8));
					groupinfo.add(c.getString(15)); 
				}	    		
				images.add(c.getString(9));
			}
			// All needed values are already copied into the lists, so the cursor and database are
			// closed before any view is built.
			c.close();
			db.close();
		}
		catch (SQLException sqle) {  
			throw sqle;   
		} 


		View rootView = inflater.inflate(R.layout.filltheblank_control, null);
		Typeface ZawGyiFont = null;
		try{
			ZawGyiFont = MyAudio.ZawGyiFont;
		}
		catch (Exception ex) {  
			ex.printStackTrace();  
		}
		LinearLayout.LayoutParams btnTagTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout MainmyLInearLayout = (LinearLayout) rootView.findViewById(R.id.MainlinearLayout1);
		
		//Add Main Title
		String LangMyanEng = prefs2.getString("LANG_MYAN_ENG", "");
		{
			// Only row 0's group info is shown, as the title; the block loop starts at 1, so row
			// 0's question, answer and image are not displayed. An empty query result makes get(0)
			// throw IndexOutOfBoundsException.
			int i = 0;
			btnTagTitle.leftMargin = 20;
			MainTitle = new TextView(getActivity());
			MainTitle.setText(groupinfo.get(i));
			MainTitle.setId(2345);
			MainTitle.setLayoutParams(btnTagTitle);
			MainTitle.setPadding(25, 20, 5, 20);
			
			MainTitle.setGravity(Gravity.CENTER_HORIZONTAL);
			MainTitle.setTextColor(this.getResources().getColorStateList(R.color.title_color));
			
			if(!TextUtils.equals(LangMyanEng, "") && !TextUtils.equals(LangMyanEng, "0")) {
				// Font sizes are stored as string resources and parsed here; a non-numeric value
				// throws NumberFormatException.
				int EnglishFontSize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
				MainTitle.setTextSize(EnglishFontSize);
			}else {
				MainTitle.setTypeface(ZawGyiFont);
				int MyanmarFontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
				MainTitle.setTextSize(MyanmarFontSize);
			}
			MainmyLInearLayout.addView(MainTitle);
		}

		// flag counts the blocks placed so far, starting at 1, and decides which column each block
		// goes into.
		int flag = 1;
		for(int i=1; i < Answers.size(); i+=1) {
			
			// Outer block holding the image and the answer texts
			LinearLayout BlockLInearLayout = new LinearLayout(getActivity());
			BlockLInearLayout.setId(1001);
			BlockLInearLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams BlockLInearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
			BlockLInearLayoutParams.setMargins(10, 10, 10, 10);
			BlockLInearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			BlockLInearLayout.setLayoutParams(BlockLInearLayoutParams);
			BlockLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

			FirstLInearLayout = new LinearLayout(getActivity());
			FirstLInearLayout.setId(1001);
			
			FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams FirstLInearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
			FirstLInearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			FirstLInearLayout.setLayoutParams(FirstLInearLayoutParams);
			// The row's question text is kept as the tag of the image container.
			FirstLInearLayout.setTag(Questions.get(i));

			AnswerLInearLayout = new LinearLayout(getActivity());
			AnswerLInearLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams AnswerLInearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
			AnswerLInearLayoutParams.gravity = Gravity.CENTER;
			
			AnswerLInearLayout.setLayoutParams(AnswerLInearLayoutParams);

			

			 // All five column containers are looked up on each pass and return the same views
			 // every time; only B and C receive blocks below.
			 myLInearLayout = (LinearLayout) rootView.findViewById(R.id.AlinearLayout1);
			final LinearLayout myLInearLayoutB = (LinearLayout) rootView.findViewById(R.id.BlinearLayout1);
			final LinearLayout myLInearLayoutC = (LinearLayout) rootView.findViewById(R.id.ClinearLayout1);
			final LinearLayout myLInearLayoutD = (LinearLayout) rootView.findViewById(R.id.DlinearLayout1);
			final LinearLayout myLInearLayoutE = (LinearLayout) rootView.findViewById(R.id.ElinearLayout1);
			
			LinearLayout.LayoutParams LayParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
			myLInearLayout.setOrientation(LinearLayout.HORIZONTAL);

			firstValue = new TextView(getActivity());
			firstValue.setText(Html.fromHtml(Questions.get(i)),TextView.BufferType.SPANNABLE);
			firstValue.setId(234235);
			LayParams.gravity = Gravity.CENTER_HORIZONTAL;
			firstValue.setLayoutParams(LayParams);
			
			int KoreanFontSize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
			firstValue.setTextSize(KoreanFontSize);
			firstValue.setPadding(5, 0, 15, 0);
			firstValue.setTag(1);
 
			secondValue = new TextView(getActivity());
			secondValue.setText(Answers.get(i));
			secondValue.setId(234235);
			LinearLayout.LayoutParams secondValueParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
			secondValueParams.gravity = Gravity.CENTER;

			secondValue.setLayoutParams(secondValueParams);
			

			secondValue.setGravity(Gravity.CENTER_HORIZONTAL);
			secondValue.setTag(1);
			
			// Same language test as for the title: English size, or else the Myanmar typeface and
			// size.
			if(!TextUtils.equals(LangMyanEng, "") && !TextUtils.equals(LangMyanEng, "0")) {
				int EnglishFontSize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
				secondValue.setTextSize(EnglishFontSize);
			}else {
				secondValue.setTypeface(ZawGyiFont);
				int MyanmarFontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
				secondValue.setTextSize(MyanmarFontSize);
				
			}

			// The row's image name is lowercased and resolved as a drawable in this package; a
			// null name throws NullPointerException, and an unknown name gives id 0.
			int ImageFileID = getActivity().getApplicationContext()
					.getResources().getIdentifier(images.get(i).toLowerCase(), "drawable", 
							getActivity().getApplicationContext().getPackageName());

			myImage = new ImageView(getActivity().getApplicationContext());

			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
			imageParams.topMargin = 10;
			imageParams.gravity = Gravity.CENTER_HORIZONTAL;
			myImage.setLayoutParams(imageParams);

			int PaddingTop = 15;
			int PaddingLeft = 35;
			myImage.setPadding(PaddingLeft, PaddingTop, 0, 15);
			myImage.setImageResource(ImageFileID);
			
			FirstLInearLayout.addView(myImage);
			AnswerLInearLayout.addView(firstValue);
			AnswerLInearLayout.addView(secondValue);
			

			// The block is vertical, so the image sits above the question and answer.
			BlockLInearLayout.addView(FirstLInearLayout);
			BlockLInearLayout.addView(AnswerLInearLayout);

			 // Example with 10 rows: indexes 1 to 9 get flag values 1 to 9, so rows 1 to 7 go into
			 // column B and rows 8 and 9 into column C.
			 if(flag <= 7) {
				myLInearLayoutB.addView(BlockLInearLayout);
			}  else if(flag > 7) {
				myLInearLayoutC.addView(BlockLInearLayout);
			}
			
			flag += 1;
		}

		return rootView;
	}

	/**
	 * The text comes from the static stringValue; characters 0 to 16 get the given color, and
	 * setSpan throws IndexOutOfBoundsException when the parsed text is shorter than 16 characters.
	 */
	private void setColor(TextView view, String fulltext, String subtext, int color) {
		view.setText(Html.fromHtml(stringValue),TextView.BufferType.SPANNABLE );
		((Spannable) view.getText()).setSpan(new ForegroundColorSpan(color), 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
