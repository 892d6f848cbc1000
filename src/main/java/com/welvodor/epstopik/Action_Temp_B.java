/*
 * Builds one unit's question block from the bundled SQLite database. onCreateView reads the rows
 * that match the chap_no, ques_type_no and block_type_no arguments, copies several columns of each
 * row into parallel lists, then adds views to the linearLayout1 container of the automatic_control
 * layout. Row 0 becomes a header. Every later row becomes one entry whose shape depends on its
 * answer-type column. The LANG_MYAN_ENG preference chooses between English and Myanmar text
 * columns, and between the English font size and the shared Myanmar typeface with its own size; it
 * is read again at each use.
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

/**
 * The view fields are overwritten on every pass of the entry loop, so once onCreateView returns
 * they refer only to the last entry's views.
 */
public class Action_Temp_B extends Fragment {

	String BeginStr = "<![CDATA[";
	private TextView LanguageDes, MainTitle;
	private TextView QuestionTitle_1;
	private TextView QuestionTitle_2;
	private TextView QuestionTitle_3;
	private TextView QuestionTag;

	private TextView AnswerTextView_1;
	/**
	 * Static, and reassigned on each onCreateView from the preferences file named after
	 * MenuMainActivity's simple name, so all instances share one reference.
	 */
	static SharedPreferences prefs2;
	private Button valueB;
	private TextView firstValue;
	private TextViewEx firstValueEx;

	private TextView secondValue;

	private LinearLayout FirstLInearLayout;
	private LinearLayout AnswerLInearLayout;
	private LinearLayout AudioLInearLayout;
	private LinearLayout ImageLInearLayout;
	private LinearLayout myLInearLayout;
	private LinearLayout QuestionTagLInearLayout;

	private ImageView PlayImage;
	private ImageView conImage;
	private ImageView StopImage;
	private ImageView myImage;

	static int unit_section_resID;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		ArrayList<String> getQuesText = new ArrayList<String>();
		ArrayList<String> getAnsText = new ArrayList<String>();
		ArrayList<String> getAnsType = new ArrayList<String>();

		ArrayList<String> getQuesTag = new ArrayList<String>();
		ArrayList<String> getAnsImg = new ArrayList<String>();
		ArrayList<String> getAnsImgQuesPic = new ArrayList<String>();

		prefs2 = getActivity().getSharedPreferences(
				MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		// A missing argument becomes the text "null" through String.valueOf below, so it matches
		// no row.
		String chap_no = getArguments().getString("chap_no");
		String ques_type_no = getArguments().getString("ques_type_no");
		String block_type_no = getArguments().getString("block_type_no");
		try {

			// The database must be created or copied before it is opened; an IOException is
			// rethrown as an Error, which catch blocks for Exception do not stop.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {

			throw new Error("Unable to create database");

		}

		try {

			SQLiteDatabase db = myDbHelper.OpenMyReadableDatabase();
			// SELECT * over the join puts tbl_CategoryType's columns after tbl_Main's, so the
			// numeric indexes read below are positions in that combined row.
			Cursor cur_Unit = db
					.rawQuery(
							"SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ?"
									+ " And tbl_Main.QuesType = ?"
									+ " And tbl_Main.BlockCode = ?",
							new String[] { String.valueOf(chap_no),
									String.valueOf(ques_type_no),
									String.valueOf(block_type_no) });

			while (cur_Unit.moveToNext()) {
				// The choice is made per row: a value that is neither empty nor "0" takes columns
				// 14 and 7 (English); an empty or "0" value takes 15 and 8.
				String myan = prefs2.getString("LANG_MYAN_ENG", "");
				if (!TextUtils.equals(myan, "") && !TextUtils.equals(myan, "0")) {
					
					getQuesTag.add(cur_Unit.getString(14));
					getQuesText.add(cur_Unit.getString(7));
				} else {
					
					getQuesTag.add(cur_Unit.getString(15));
					getQuesText.add(cur_Unit.getString(8));
				}
				
				// Every list gains exactly one item per row, so the same index refers to the same
				// row in each list.
				getAnsType.add(cur_Unit.getString(5));
				getAnsText.add(cur_Unit.getString(6));

				getAnsImgQuesPic.add(cur_Unit.getString(9));
				getAnsImg.add(cur_Unit.getString(11));

			}
			// The cursor and database are closed before any view is built, because all needed data
			// is already in the lists.
			cur_Unit.close();
			db.close();
		} catch (SQLException sqle) {
			throw sqle;

		}

		View rootView = inflater.inflate(R.layout.automatic_control, null);
		Typeface tf = MyAudio.ZawGyiFont;
		LinearLayout.LayoutParams TextViewParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		myLInearLayout = (LinearLayout) rootView
				.findViewById(R.id.linearLayout1);

		

		// This one params object is shared by QuestionTag, QuestionTitle_2 and QuestionTitle_3, so
		// all three get the 20 left margin.
		TextViewParams.leftMargin = 20;
		AudioLInearLayout = new LinearLayout(getActivity());
		AudioLInearLayout.setId(61);
		AudioLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams audioLinearParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		AudioLInearLayout.setLayoutParams(audioLinearParams);

		ImageLInearLayout = new LinearLayout(getActivity());
		ImageLInearLayout.setId(61);
		ImageLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams imageLinearParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ImageLInearLayout.setLayoutParams(imageLinearParams);

		QuestionTagLInearLayout = new LinearLayout(getActivity());
		QuestionTagLInearLayout.setId(61);
		QuestionTagLInearLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams QuestionTagLInearLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		QuestionTagLInearLayout.setLayoutParams(QuestionTagLInearLayoutParams);
		
		QuestionTag = new TextView(getActivity());
		// The header always uses row 0, so an empty result throws IndexOutOfBoundsException here.
		QuestionTag.setText(getQuesTag.get(0));
		QuestionTag.setId(2345);
		QuestionTag.setLayoutParams(TextViewParams);
		QuestionTag.setPadding(15, 10, 0, 10);
		QuestionTag.setTextColor(getResources()
				.getColorStateList(R.color.title_color));
		String myan = prefs2.getString("LANG_MYAN_ENG", "");
		if (!TextUtils.equals(myan, "") && !TextUtils.equals(myan, "0")) {
			// Font sizes are kept as string resources and parsed, so a non-numeric value throws
			// NumberFormatException; setTextSize(int) takes scaled-pixel units.
			int Efontsize = Integer.parseInt(getResources().getString(
					R.string.EnglishFontSize));
			QuestionTag.setTextSize(Efontsize);
		} else {
			QuestionTag.setTypeface(tf);
			int Mfontsize = Integer.parseInt(getResources().getString(
					R.string.MyanmarFontSize));
			QuestionTag.setTextSize(Mfontsize);

		}
		QuestionTagLInearLayout.addView(QuestionTag);
		
		QuestionTitle_2 = new TextView(getActivity());
		// Despite its name, this view shows the answer-text column at the Korean size, and
		// QuestionTitle_3 shows the language-dependent question text; both are set as plain text,
		// not parsed as HTML.
		QuestionTitle_2.setText(getAnsText.get(0));
		QuestionTitle_2.setLayoutParams(TextViewParams);
		QuestionTitle_2.setPadding(15, 10, 0, 10);

		QuestionTitle_2.setTextSize(Integer.parseInt(getResources().getString(
				R.string.KoreanFontSize)));
		QuestionTitle_2.setTextColor(getResources().getColorStateList(
				R.color.title_color));
		QuestionTitle_3 = new TextView(getActivity());
		QuestionTitle_3.setText(getQuesText.get(0));
		QuestionTitle_3.setLayoutParams(TextViewParams);
		QuestionTitle_3.setPadding(15, 10, 0, 10);
		QuestionTitle_3.setTextColor(getResources().getColorStateList(
				R.color.title_color));

		if (!TextUtils.equals(myan, "") && !TextUtils.equals(myan, "0")) {
			int Efontsize = Integer.parseInt(getResources().getString(
					R.string.EnglishFontSize));
			QuestionTitle_3.setTextSize(Efontsize);
		} else {

			int Mfontsize = Integer.parseInt(getResources().getString(
					R.string.MyanmarFontSize));
			QuestionTitle_3.setTypeface(tf);
			QuestionTitle_3.setTextSize(Mfontsize);

		}

		LinearLayout scrlLinearLayout = new LinearLayout(getActivity());
		scrlLinearLayout.setId(61);
		scrlLinearLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams scrlLInearLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		scrlLinearLayout.setLayoutParams(scrlLInearLayoutParams);
		scrlLinearLayout.addView(QuestionTitle_2);
		scrlLinearLayout.addView(QuestionTitle_3);

		
		QuestionTagLInearLayout.addView(scrlLinearLayout);

		// Replaces the params set earlier with ones that add a 30 bottom margin between the header
		// and the entries.
		LinearLayout.LayoutParams QuestionTagLInearLayoutParams1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		QuestionTagLInearLayoutParams1.bottomMargin = 30;
		QuestionTagLInearLayout
				.setLayoutParams(QuestionTagLInearLayoutParams1);

		myLInearLayout.addView(QuestionTagLInearLayout);
		
		String compareType = "";
		// Starts at 1 because row 0 is the header; a result with only one row adds no entries.
		for (int i = 1; i < getQuesText.size(); i++) {
			// Ids come from the row index, so for row 2 the entry column gets 1002 and the answer
			// row below gets 1007.
			int firstIndex = i + 1000;
			FirstLInearLayout = new LinearLayout(getActivity());
			FirstLInearLayout.setId(firstIndex);
			FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams FirstLInearParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			FirstLInearLayout.setLayoutParams(FirstLInearParams);
			FirstLInearLayout.setTag(firstIndex);

			// Returns the same container on every pass.
			myLInearLayout = (LinearLayout) rootView
					.findViewById(R.id.linearLayout1);

			LinearLayout.LayoutParams TextViewParams_1 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);

			firstValue = new TextView(getActivity());

			// Entry texts, unlike the header, are parsed as HTML, so markup in the column becomes
			// styled spans.
			firstValue.setText(Html.fromHtml(getAnsText.get(i)),
					TextView.BufferType.SPANNABLE);
			firstValue.setId(234235);
			firstValue.setLayoutParams(TextViewParams_1);
			int fontsize = Integer.parseInt(getResources().getString(
					R.string.KoreanFontSize));
			firstValue.setTextSize(fontsize);
			firstValue.setPadding(5, 0, 15, 0);
			firstValue.setTag(i);

			secondValue = new TextView(getActivity());
		
			secondValue.setText(getAnsType.get(i));
			secondValue.setId(234325);
			secondValue.setTextColor(getResources().getColorStateList(
					R.color.title_color));
			
			// repeated answer types are drawn in the background colour
			if (TextUtils.equals(getAnsType.get(i), compareType)) {
				secondValue.setTextColor(Color.parseColor("#fbf0d9"));
				
			}
			// compareType starts empty, so the first entry keeps the title colour unless its own
			// type is empty; with types "a", "a", "b" only the second label is recoloured.
			compareType = getAnsType.get(i);
			
			// TextViewParams_1 is one object already given to firstValue, so this margin also
			// moves firstValue, and AnswerTextView_1 gets it too.
			TextViewParams_1.leftMargin = 25;
			secondValue.setLayoutParams(TextViewParams_1);
			int fontsize2 = Integer.parseInt(getResources().getString(
					R.string.KoreanFontSize));

			secondValue.setTextSize(fontsize2);
			secondValue.setPadding(20, 0, 5, 30);

			firstIndex = firstIndex + 5;
			AnswerLInearLayout = new LinearLayout(getActivity());
			AnswerLInearLayout.setId(firstIndex);
			AnswerLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams AnswerLInearParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The 80 left margin indents each entry row under the header.
			AnswerLInearParams.setMargins(80, 0, 5, 0);

			AnswerLInearLayout.setLayoutParams(AnswerLInearParams);
			AnswerLInearLayout.setTag(firstIndex);
			AnswerLInearLayout.setGravity(Gravity.CENTER);

			AnswerTextView_1 = new TextView(getActivity());

			AnswerTextView_1.setText(Html.fromHtml(getQuesText.get(i)),
					TextView.BufferType.SPANNABLE);
			AnswerTextView_1.setId(234235);
			AnswerTextView_1.setLayoutParams(TextViewParams_1);
			AnswerTextView_1.setPadding(5, 0, 15, 0);
			myan = prefs2.getString("LANG_MYAN_ENG", "");
			if (!TextUtils.equals(myan, "") && !TextUtils.equals(myan, "0")) {
				int Efontsize = Integer.parseInt(getResources().getString(
						R.string.EnglishFontSize));
				AnswerTextView_1.setTextSize(Efontsize);
			} else {
				AnswerTextView_1.setTypeface(tf);
				int Mfontsize = Integer.parseInt(getResources().getString(
						R.string.MyanmarFontSize));
				AnswerTextView_1.setTextSize(Mfontsize);

			}
			// Looks up a drawable by the name stored in column 9; getIdentifier returns 0 when no
			// drawable has that name.
			int resID = getActivity()
					.getApplicationContext()
					.getResources()
					.getIdentifier(
							getAnsImgQuesPic.get(i),
							"drawable",
							getActivity().getApplicationContext()
									.getPackageName());

			myImage = new ImageView(getActivity().getApplicationContext());
			LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp1.leftMargin = 10;

			lp1.topMargin = 10;
			lp1.bottomMargin = 10;
			myImage.setLayoutParams(lp1);
			myImage.setImageResource(resID);

			// The answer type picks one of four shapes: "pic" shows only an image; "align_pic",
			// "txt_Title" and any other type show the image left of the two texts.
			if (TextUtils.equals(getAnsType.get(i), "pic")) {
				// Same lookup as resID. This branch adds only a fresh, left-padded image to
				// FirstLInearLayout, so the row's texts are not shown.
				int resID2 = getActivity()
						.getApplicationContext()
						.getResources()
						.getIdentifier(
								getAnsImgQuesPic.get(i),
								"drawable",
								getActivity().getApplicationContext()
										.getPackageName());

				myImage = new ImageView(getActivity().getApplicationContext());
				LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				lp2.topMargin = 5;

				lp2.bottomMargin = 55;
				// Replaces FirstLInearParams, and the 55 bottom margin spaces the picture from the
				// next entry.
				FirstLInearLayout.setLayoutParams(lp2);
				myImage.setImageResource(resID2);
				myImage.setPadding(30, 0, 0, 0);
				FirstLInearLayout.addView(myImage);
				myLInearLayout.addView(FirstLInearLayout);
			} else if (TextUtils.equals(getAnsType.get(i), "align_pic")) {
				// Only firstValue gets these full-width params with a 5 top margin;
				// AnswerTextView_1 keeps the shared TextViewParams_1.
				LayoutParams FLP1 = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				FLP1.setMargins(0, 5, 0, 0);
				firstValue.setLayoutParams(FLP1);
				FirstLInearLayout.addView(firstValue);
				FirstLInearLayout.addView(AnswerTextView_1);
				AnswerLInearLayout.addView(myImage);
				AnswerLInearLayout.addView(FirstLInearLayout);
				myLInearLayout.addView(AnswerLInearLayout);
			} else if (TextUtils.equals(getAnsType.get(i), "txt_Title")) {
				// A single FLP1 object is given to all four views, so each is full width with 10
				// above and below; the texts also get 30 left padding.
				LayoutParams FLP1 = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				FLP1.setMargins(0, 10, 0, 10);
				AnswerLInearLayout.setLayoutParams(FLP1);
				FirstLInearLayout.setLayoutParams(FLP1);
				firstValue.setLayoutParams(FLP1);
				AnswerTextView_1.setLayoutParams(FLP1);
				firstValue.setPadding(30, 0, 0, 0);
				AnswerTextView_1.setPadding(30, 0, 0, 0);
				FirstLInearLayout.addView(firstValue);
				FirstLInearLayout.addView(AnswerTextView_1);
				AnswerLInearLayout.addView(myImage);
				AnswerLInearLayout.addView(FirstLInearLayout);
				myLInearLayout.addView(AnswerLInearLayout);
			} else {
				// Default shape: the image sits left of a column with the answer text above the
				// question text.
				FirstLInearLayout.addView(firstValue);
				FirstLInearLayout.addView(AnswerTextView_1);
				AnswerLInearLayout.addView(myImage);
				AnswerLInearLayout.addView(FirstLInearLayout);
				myLInearLayout.addView(AnswerLInearLayout);
			}

		}
		return rootView;
	}

}
