/*
 * Loads one block of sample question rows from the bundled SQLite database and lays them out as
 * nested views. onCreateView reads the unit, question type and block code from the fragment
 * arguments, queries two joined tables, and copies each cursor row into parallel lists, so index i
 * of every list describes the same row. The LANG_MYAN_ENG preference picks which text columns are
 * read and which typeface and size the question tag and answer text get. Row 0 supplies only the
 * question tag text. Rows from index 1 on each become a LinearLayout whose arrangement is chosen
 * by that row's layout type string.
 */
package com.welvodor.epstopik;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import java.io.IOException;
import java.util.ArrayList;

/****************************************************************************
 * This Source is for the page to present sample questions and answers of each section
 * from Question and answer data on the database
 * 
 * 
 **************************************************************************/

public class GeneralFragment extends Fragment {

	/**
	 * Static and reassigned on every onCreateView call; it holds the preferences file named after
	 * MenuMainActivity, and only the LANG_MYAN_ENG key is read from it.
	 */
	static SharedPreferences prefs2;
	private LinearLayout myLInearLayout,FirstLInearLayout,QuestionTagLInearLayout,BulletLikeLInearLayout,BulletLikeLInearLayout_2,ImageLInearLayout,AnswerLInearLayout;
	private TextView QuestionTag,AnswerTextView_1,firstValue,secondValue,QuestionTitle_1,QuestionTitle_2,QuestionTitle_3,LanguageDes,MainTitle;
	private TextViewEx firstValueEx;
	private ImageView PlayImage,myImage,conImage,StopImage;
	private Button valueB;
	String BeginStr="<![CDATA[";
	static int unit_section_resID;


	/**
	 * Needs an arguments bundle, since getArguments() is dereferenced without a check. Returns the
	 * inflated layout with one child appended to linearLayout1 for each displayed row.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
	
		// Parallel lists filled in cursor order; every list gets exactly one entry per row, which
		// keeps their indexes aligned for the layout loop.
		final ArrayList<String> FirstList = new ArrayList<String>();
		final ArrayList<String> SecondList = new ArrayList<String>();
		final ArrayList<String> QuestionTypeList = new ArrayList<String>();

		final ArrayList<String> QuestionList = new ArrayList<String>();

		final ArrayList<String> QuestionImage = new ArrayList<String>();
		final ArrayList<String> DefaultImageList = new ArrayList<String>();
		final ArrayList<String> NumberBulletList = new ArrayList<String>();

		prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);

		// Create Database Connection
		DataBaseHelper myDbHelper2 = new DataBaseHelper(getActivity());

		
		Bundle getData = this.getArguments();

		// A missing key yields null, and String.valueOf then binds the four-letter text "null" as
		// the query parameter.
		String CurrentLevel = getData.getString("chap_no");
		String QuesTypeNo =  getData.getString("ques_type_no");
		String QuesBlockCode = getData.getString("block_type_no");
		

		try {

			// Runs before the database is opened; an IOException becomes an Error, which
			// onCreateView does not catch.
			myDbHelper2.createDataBase();

		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {

			SQLiteDatabase mydb_ld = myDbHelper2.OpenMyReadableDatabase();
			// SELECT * over the join returns tbl_Main's columns followed by tbl_CategoryType's, so
			// the numeric getString indexes below depend on the column order of both tables.
			Cursor myCursor = mydb_ld
					.rawQuery(
							"SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ?"
									+ " And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?",
							new String[] { String.valueOf(CurrentLevel), String.valueOf(QuesTypeNo),
									String.valueOf(QuesBlockCode) });

			while (myCursor.moveToNext()) {

		
				
				// The preference is read again for each row, but all rows of one query use the
				// same value.
				String str = (prefs2.getString("LANG_MYAN_ENG", ""));
	                     // An unset preference (empty string) reads the same columns as "0".
	                     if (TextUtils.equals(str,"")) {

	                    	 QuestionList.add(myCursor.getString(15));
	                    	 SecondList.add(myCursor.getString(8));
		
				         } else if (TextUtils.equals(str,"0")) {
				        	 
				        	 QuestionList.add(myCursor.getString(15));
				        	 SecondList.add(myCursor.getString(8));
									
			             } else  {
			        	 
				       	 // Any other value, for example "1", reads columns 14 and 7 instead of 15
				       	 // and 8.
				       	 QuestionList.add(myCursor.getString(14));
				         SecondList.add(myCursor.getString(7));
				         }
				         // These columns are read whatever the language setting is.
				         NumberBulletList.add(myCursor.getString(2));
					     QuestionTypeList.add(myCursor.getString(5));
					     FirstList.add(myCursor.getString(6));
					     QuestionImage.add(myCursor.getString(9));
					     DefaultImageList.add(myCursor.getString(11));

			}
			// All needed values are already copied into the lists, so the cursor and database are
			// closed before any view is built.
			myCursor.close();
			mydb_ld.close();

		} catch (SQLException sqle) {

			throw sqle;

		}

		// Inflated without a parent, so the view is not attached here; the fragment framework
		// attaches the returned view.
		View rootView = inflater.inflate(R.layout.general_fragment_layout, null);
		
		Typeface ZawGyiFont = null;
		try {
			ZawGyiFont = MyAudio.ZawGyiFont;
		} catch (Exception ex) {

			ex.printStackTrace();
		}

		LinearLayout.LayoutParams TableLparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		myLInearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
		myLInearLayout.setPadding(10, 30, 10, 30);


		QuestionTagLInearLayout = new LinearLayout(getActivity());
		QuestionTagLInearLayout.setId(61);
		QuestionTagLInearLayout.setOrientation(LinearLayout.VERTICAL);
		final LinearLayout.LayoutParams QuestionTagLInearLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		QuestionTagLInearLayout.setLayoutParams(QuestionTagLInearLayoutParams);


		// Question tag TextView
		QuestionTag = new TextView(getActivity());

		// An empty result makes get(0) throw IndexOutOfBoundsException, so the query must return
		// at least one row.
		QuestionTag.setText(QuestionList.get(0));
		QuestionTag.setId(2345);
		QuestionTag.setLayoutParams(TableLparams);
		QuestionTag.setTextColor(getResources().getColorStateList(R.color.title_color));
		int TFontSize1 = 0;

		// Same three-way split as in the query loop: empty or "0" applies ZawGyiFont and
		// MyanmarFontSize, and anything else keeps the default typeface with EnglishFontSize. The
		// size strings must parse as integers, or parseInt throws NumberFormatException.
		String str = (prefs2.getString("LANG_MYAN_ENG", "")); 
		
        if (TextUtils.equals(str,"")) {

             QuestionTag.setTypeface(ZawGyiFont);
             TFontSize1 = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));

             QuestionTag.setTextSize(TFontSize1);

        } else if (TextUtils.equals(str,"0")) {
        	 
             QuestionTag.setTypeface(ZawGyiFont);
             TFontSize1 = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));

             QuestionTag.setTextSize(TFontSize1);
							
        } else {
        	 
            TFontSize1 = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));

            QuestionTag.setTextSize(TFontSize1);
       }
		
		QuestionTagLInearLayout.addView(QuestionTag);


		// Replaces the params set above with an otherwise identical set that adds a 30-pixel
		// bottom margin under the tag.
		final LinearLayout.LayoutParams QuestionTagLInearLayoutParams2 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		QuestionTagLInearLayoutParams2.bottomMargin = 30;
		QuestionTagLInearLayout.setLayoutParams(QuestionTagLInearLayoutParams2);
		

		int topSpace = 10;

		// Starts at 1, so row 0's FirstList, SecondList and image values are never shown.
		for (int i = 1; i < FirstList.size(); i++) {

		// Gives each row container a distinct id and tag, for example 1003 for row 3.
		final int FirstLInearLayoutid = i + 1000;


		FirstLInearLayout = new LinearLayout(getActivity());

		FirstLInearLayout.setId(FirstLInearLayoutid);
		FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
		final LinearLayout.LayoutParams FirstLInearLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		FirstLInearLayout.setLayoutParams(FirstLInearLayoutParams);

		FirstLInearLayout.setTag(FirstLInearLayoutid);

		// Returns the same view on every pass; the reassignment does not change the target layout.
		myLInearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);

		// Two horizontal rows: the first holds the question side and the second the answer side in
		// the bullet layouts.
		BulletLikeLInearLayout = new LinearLayout(getActivity());
		BulletLikeLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		final LinearLayout.LayoutParams BulletLikeLInearLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		BulletLikeLInearLayout.setLayoutParams(BulletLikeLInearLayoutParams);

		BulletLikeLInearLayout_2 = new LinearLayout(getActivity());
		BulletLikeLInearLayout_2.setOrientation(LinearLayout.HORIZONTAL);
		final LinearLayout.LayoutParams BulletLikeLInearLayoutParams_2 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		BulletLikeLInearLayout_2.setLayoutParams(BulletLikeLInearLayoutParams_2);
		
		
		ImageLInearLayout = new LinearLayout(getActivity());
		ImageLInearLayout.setId(61);
		ImageLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		final LinearLayout.LayoutParams ImageLInearLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ImageLInearLayout.setLayoutParams(ImageLInearLayoutParams);
		
		LinearLayout.LayoutParams QparamsAnswer = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        QparamsAnswer.setMargins(0, topSpace, 0, topSpace);

		myLInearLayout.setOrientation(LinearLayout.VERTICAL);

		firstValue = new TextView(getActivity());

		
		// The first column is parsed as HTML and sized with KoreanFontSize; no typeface is set on
		// it.
		firstValue.setText(Html.fromHtml(FirstList.get(i)), BufferType.SPANNABLE);
		firstValue.setId(234235);
		final int TFontSize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
		firstValue.setTextSize(TFontSize);
		firstValue.setLineSpacing(10, 1);
		firstValue.setTag(i);

		AnswerTextView_1 = new TextView(getActivity());

		AnswerTextView_1.setText(Html.fromHtml(SecondList.get(i)), BufferType.SPANNABLE);
		AnswerTextView_1.setId(234235);
		AnswerTextView_1.setLineSpacing(10, 1);
		
		int myanFontsize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize)); 
		TextView tv = new TextView(getActivity());
		// String concatenation turns the Spanned result into plain text, so a bullet value "1"
		// shows as "(1)" without any HTML styling.
		tv.setText( "(" + Html.fromHtml(NumberBulletList.get(i)) + ")", BufferType.SPANNABLE);
		tv.setLineSpacing(10, 1);
		tv.setTextColor(getResources().getColorStateList(R.color.title_color));
		tv.setPadding(0, 0, 10, 0);
		tv.setTextSize(myanFontsize);


		// Same text, size and padding as tv, so it takes the same width; only the colour differs.
		TextView tv_2 =  new TextView(getActivity());
		tv_2.setText( "(" + Html.fromHtml(NumberBulletList.get(i)) + ")", BufferType.SPANNABLE);
		tv_2.setLineSpacing(10, 1);
		tv_2.setTextColor(Color.parseColor("#fbf0d9"));
		tv_2.setPadding(0, 0, 10, 0);
		tv_2.setTextSize(myanFontsize);

	
		// Same language split as for the question tag, here applied to the answer text.
		String str2 = (prefs2.getString("LANG_MYAN_ENG", ""));
		if (TextUtils.equals(str2,"")) {

			AnswerTextView_1.setTypeface(ZawGyiFont);
			int TFontSize2 = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
			AnswerTextView_1.setTextSize(TFontSize2);

		} else if (TextUtils.equals(str2,"0")) {

			AnswerTextView_1.setTypeface(ZawGyiFont);
			int TFontSize2 = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
			AnswerTextView_1.setTextSize(TFontSize2);
		} else {

			int TFontSize2 = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
			AnswerTextView_1.setTextSize(TFontSize2);
		}

		

		final String QeustionTypeImageString =  QuestionImage.get(i);
		
		
		Resources resources1 = getActivity().getApplicationContext().getResources();
		// Looks up a drawable by the name stored in column 9; getIdentifier returns 0 when no
		// drawable has that name.
		final int resourceId1 = resources1.getIdentifier(QeustionTypeImageString,
				"drawable", getActivity().getApplicationContext().getPackageName());


		
	
			// A new ImageView is built for every row because a view can have only one parent.
			ImageView myImage = new ImageView(getActivity().getApplicationContext());
			LinearLayout.LayoutParams TableLparams_1 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
			TableLparams_1.bottomMargin = 20;
			myImage.setLayoutParams(TableLparams_1);
			myImage.setImageResource(resourceId1);
		
		
		

		final String QeustionTypeImageString_2 =  QuestionImage.get(i);
		
		Resources resources2 = getActivity().getApplicationContext().getResources();
		final int resourceId2 = resources2.getIdentifier(QeustionTypeImageString_2,
				"drawable", getActivity().getApplicationContext().getPackageName());


		
	
			ImageView myImage_2 = new ImageView(getActivity().getApplicationContext());
			LinearLayout.LayoutParams TableLparams_2 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			myImage_2.setPadding(0, 10, 10, 0);
			myImage_2.setLayoutParams(TableLparams_2);
			myImage_2.setImageResource(resourceId2);
			

		// Uses the same name with "_blank" appended, for example "abc" becomes "abc_blank".
		final String QeustionTypeImageString_3 =  QuestionImage.get(i) + "_blank";
		
		Resources resources3 = getActivity().getApplicationContext().getResources();
		final int resourceId3 = resources3.getIdentifier(QeustionTypeImageString_3,
				"drawable", getActivity().getApplicationContext().getPackageName());


		
	
			ImageView myImage_3 = new ImageView(getActivity().getApplicationContext());
			LinearLayout.LayoutParams TableLparams_3 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
			myImage_3.setPadding(0, 10, 10, 0);
			myImage_3.setLayoutParams(TableLparams_3);

			myImage_3.setImageResource(resourceId3);


		// The question tag goes above the first row, except for numbered bullets
		if (TextUtils.equals(QuestionTypeList.get(i), "pic")) {

			// The tag layout is added only on the first displayed row; adding it a second time
			// would throw IllegalStateException because it would already have a parent.
			if (i == 1) {
				
			
				myLInearLayout.addView(QuestionTagLInearLayout);
				
			
			}
			
			// "pic" rows show only the image, indented 30 pixels, with no question or answer text.
			FirstLInearLayout.setPadding(30, 0, 0, 0);
			ImageLInearLayout.addView(myImage);
			FirstLInearLayout.addView(ImageLInearLayout);
			
				myLInearLayout.addView(FirstLInearLayout);

		} else if (TextUtils.equals(QuestionTypeList.get(i),"txt")) {

			if (i == 1) {
			
				myLInearLayout.addView(QuestionTagLInearLayout);

			}
			
			// "txt" rows stack the question and answer vertically with no indent.
			FirstLInearLayout.addView(firstValue);
			FirstLInearLayout.addView(AnswerTextView_1);
			
				myLInearLayout.addView(FirstLInearLayout);

		} else if (TextUtils.equals(QuestionTypeList.get(i),"txt_left")) {

			if (i == 1) {
				
				// The tag gets the same 30-pixel left indent as the rows below it.
				QuestionTagLInearLayout.setPadding(30, 0, 0, 0);
				myLInearLayout.addView(QuestionTagLInearLayout);

			}

			FirstLInearLayout.setPadding(30, 0, 0, 0);
			FirstLInearLayout.addView(firstValue);
			FirstLInearLayout.addView(AnswerTextView_1);
		
				myLInearLayout.addView(FirstLInearLayout);

		} else if (TextUtils.equals(QuestionTypeList.get(i),"txt_left_2")) {

			if (i == 1) {
				
				QuestionTagLInearLayout.setPadding(30, 0, 0, 0);
				myLInearLayout.addView(QuestionTagLInearLayout);

			}

			FirstLInearLayout.setPadding(30, 0, 0, 0);
			// "txt_left_2" places question and answer side by side in one horizontal row.
			BulletLikeLInearLayout.addView(firstValue);
			BulletLikeLInearLayout.addView(AnswerTextView_1);
			FirstLInearLayout.addView(BulletLikeLInearLayout);
		
			
				myLInearLayout.addView(FirstLInearLayout);

		} else if (TextUtils.equals(QuestionTypeList.get(i),"txt_num_bullet")) {

			

			// Each text gets a parenthesised bullet in front, and the two rows are stacked inside
			// FirstLInearLayout.
			BulletLikeLInearLayout.addView(tv);
			BulletLikeLInearLayout.addView(firstValue);
			BulletLikeLInearLayout_2.addView(tv_2);
			BulletLikeLInearLayout_2.addView(AnswerTextView_1);
			FirstLInearLayout.setPadding(30, 30, 0, 15);
			FirstLInearLayout.addView(BulletLikeLInearLayout);
			FirstLInearLayout.addView(BulletLikeLInearLayout_2);
			myLInearLayout.addView(FirstLInearLayout);

		} else if (TextUtils.equals(QuestionTypeList.get(i),"txt_Bullet")) {
			
			
			if (i == 1) {
				
				QuestionTagLInearLayout.setPadding(30, 0, 0, 0);
				myLInearLayout.addView(QuestionTagLInearLayout);

			}

			// Uses the row's image as the question bullet and its "_blank" image before the
			// answer.
			BulletLikeLInearLayout.addView(myImage_2);
			BulletLikeLInearLayout.addView(firstValue);
			BulletLikeLInearLayout_2.addView(myImage_3);
			BulletLikeLInearLayout_2.addView(AnswerTextView_1);
			FirstLInearLayout.setPadding(30, 30, 0, 15);
			FirstLInearLayout.addView(BulletLikeLInearLayout);
			FirstLInearLayout.addView(BulletLikeLInearLayout_2);
			myLInearLayout.addView(FirstLInearLayout);

		}

	}

		// A row whose type matches none of the six strings adds no view; TextUtils.equals is
		// case-sensitive, so "txt_bullet" would not match "txt_Bullet".
		return rootView;


	}

}
