/*
 * Builds a picture-vocabulary screen for the unit, question type and block passed in the
 * fragment's arguments, filling voc_fragment_2_layout with views created at runtime from rows of
 * the database that DataBaseHelper opens. onCreateView first reads every matching row into
 * parallel lists, with the translation and title columns chosen by the LANG_MYAN_ENG preference,
 * and closes the cursor and database before creating views. Row 0 supplies the header: the unit
 * title, then its first-column text beside its translation. Each later row becomes a card with
 * image, text and translation stacked vertically. The card's type value "1", "2" or "3" routes it
 * to one of four column containers.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VocFragment_2 extends Fragment {
	static int unit_section_resID;
	static String stringValue = "";
	/**
	 * Static and shared by all instances; every onCreateView reassigns it before the first read.
	 */
	static SharedPreferences prefs2;
	private TextView MainTitle, AnswerTextView_1, QuestionTitle_1,
			QuestionTitle_2, QuestionTitle_3, QuestionTag;
	private ImageView myImage, LanguageImage;
	private TextViewEx firstValueEx;
	private LinearLayout QuestionTagLInearLayout, LanguageHelpLInearLayout,
			FirstLInearLayout, myLInearLayout, AnswerLInearLayout;
	private TextView firstValue, secondValue, LanguageDes;
	private Button valueB;
	String BeginStr = "<![CDATA[";

	/**
	 * Needs an arguments Bundle with chap_no, ques_type_no and block_type_no. A missing key
	 * becomes the text "null" through String.valueOf, which matches no rows. Any empty result
	 * makes the header's get(0) throw IndexOutOfBoundsException.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		View v1;
		List<String> arrListImageNameQuestion_1 = new ArrayList<String>();
		ArrayList<String> arrayListQuestionType = new ArrayList<String>();
		ArrayList<String> arrayListBlockType = new ArrayList<String>();
		ArrayList<String> arrayListUnitTitle = new ArrayList<>();
		ArrayList<String> arrayListQuestion_1 = new ArrayList<>();
		ArrayList<String> arrayListQuestion_2 = new ArrayList<String>();

		// The file name is MenuMainActivity's simple class name, so values stored under that name
		// elsewhere are seen here; only LANG_MYAN_ENG is read.
		prefs2 = getActivity().getSharedPreferences(
				MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);

		DataBaseHelper myDbHelper;
		myDbHelper = new DataBaseHelper(getActivity());

		String chap_no = getArguments().getString("chap_no");
		String ques_type_no = getArguments().getString("ques_type_no");
		String block_type_no = getArguments().getString("block_type_no");

		try {
			// A failure to create the database surfaces as an Error out of onCreateView instead of
			// an empty screen.
			myDbHelper.createDataBase();

		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		SQLiteDatabase myDatabase;
		try {
			String query;
			Cursor myCursor1 = null;
			myDatabase = myDbHelper.OpenMyReadableDatabase();
			// Because of SELECT * over two tables, the positional reads below (5, 6, 7, 8, 9, 14
			// and 15) follow tbl_Main's columns and then tbl_CategoryType's, so a schema change
			// that moves a column changes what is read.
			query = "SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ?"
					+ " And tbl_Main.QuesType = ?"
					+ " And tbl_Main.BlockCode = ?";
			myCursor1 = myDatabase.rawQuery(query, new String[] {
					String.valueOf(chap_no), String.valueOf(ques_type_no),
					String.valueOf(block_type_no) });
			// One entry per row goes into each of the five filled lists, keeping index i aligned
			// with the same row across all of them.
			while (myCursor1.moveToNext()) {

				arrayListQuestion_1.add(myCursor1.getString(6));
				arrayListQuestionType.add(myCursor1.getString(5));

				// An empty or "0" preference value selects columns 8 and 15; any other value
				// selects 7 and 14. The font choices below use the same test.
				String LG = prefs2.getString("LANG_MYAN_ENG", "");
				if (!(TextUtils.equals(LG, "")) && !(TextUtils.equals(LG, "0"))) {
					arrayListQuestion_2.add(myCursor1.getString(7));
					arrayListUnitTitle.add(myCursor1.getString(14));
				} else {
					arrayListQuestion_2.add(myCursor1.getString(8));
					arrayListUnitTitle.add(myCursor1.getString(15));
				}
				arrListImageNameQuestion_1.add(myCursor1.getString(9));
			}
			// Only the lists are used from here on, so closing before the views are built loses
			// nothing.
			myCursor1.close();
			myDatabase.close();
		} catch (SQLException sqle) {
			throw sqle;
		}

		// Inflated with no parent. Cards go into its BlinearLayout1, ClinearLayout1,
		// FirstPicture_1 and SecondPicture_1 containers.
		v1 = inflater.inflate(R.layout.voc_fragment_2_layout, null);
		Typeface ZawGyiFont = null;
		try {
			// If this access throws, the trace is printed and ZawGyiFont remains null for the
			// setTypeface calls below.
			ZawGyiFont = MyAudio.ZawGyiFont;
		} catch (Exception e) {

			e.printStackTrace();
		}
		String LG;
		// Title Text set
		LinearLayout.LayoutParams SubTitleParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout MainlinearLayout = (LinearLayout) v1
				.findViewById(R.id.MainlinearLayout1);

		// Set before either question title takes SubTitleParams; both titles share the object, so
		// both get the 20-pixel left margin. MainTitle is never given these params here.
		SubTitleParams.leftMargin=20;
		MainTitle = new TextView(getActivity());
		// The header is built from row 0 alone; items start at row 1.
		MainTitle.setText(arrayListUnitTitle.get(0));
		MainTitle.setId(2345);

		MainTitle.setPadding(5, 20, 5, 20);
		MainTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		MainTitle.setTextColor(getResources().getColorStateList(
				R.color.title_color));
		LG = prefs2.getString("LANG_MYAN_ENG", "");
		if (!(TextUtils.equals(LG, "")) && !(TextUtils.equals(LG, "0"))) {
			// The resource text must be a plain integer or parseInt throws NumberFormatException;
			// the number is used as scaled pixels.
			int EnglishFontSize1 = Integer.parseInt(getResources().getString(
					R.string.EnglishFontSize));
			MainTitle.setTextSize(EnglishFontSize1);
		} else {
			MainTitle.setTypeface(ZawGyiFont);
			int MyanmarFontSize1 = Integer.parseInt(getResources().getString(
					R.string.MyanmarFontSize));
			MainTitle.setTextSize(MyanmarFontSize1);
		}

		MainlinearLayout.addView(MainTitle);

		TextView QuestionTitle1 = new TextView(getActivity());
		// Plain setText, so HTML in row 0's first column is shown as raw markup, unlike the item
		// texts.
		QuestionTitle1.setText(arrayListQuestion_1.get(0));

		QuestionTitle1.setId(2345);
		QuestionTitle1.setLayoutParams(SubTitleParams);
		QuestionTitle1.setTextSize(Integer.parseInt(getResources().getString(
				R.string.KoreanFontSize)));
		QuestionTitle1.setPadding(25, 10, 5, 20);
		QuestionTitle1.setTextColor(getResources().getColorStateList(
				R.color.title_color));

		TextView QuestionTitle2 = new TextView(getActivity());
		QuestionTitle2.setText(arrayListQuestion_2.get(0));

		QuestionTitle2.setId(2345);
		QuestionTitle2.setLayoutParams(SubTitleParams);
		QuestionTitle2.setPadding(25, 10, 5, 20);
		QuestionTitle2.setTextColor(getResources().getColorStateList(
				R.color.title_color));
		LG = prefs2.getString("LANG_MYAN_ENG", "");
		if (!(TextUtils.equals(LG, "")) && !(TextUtils.equals(LG, "0"))) {
			int EnglishFontSize = Integer.parseInt(getResources().getString(
					R.string.EnglishFontSize));
			QuestionTitle2.setTextSize(EnglishFontSize);
		} else {
			QuestionTitle2.setTypeface(ZawGyiFont);
			int MyanmarFontSize = Integer.parseInt(getResources().getString(
					R.string.MyanmarFontSize));
			QuestionTitle2.setTextSize(MyanmarFontSize);
		}

		LinearLayout linearLayoutAnswer_1 = new LinearLayout(getActivity());
		linearLayoutAnswer_1.setId(61);
		linearLayoutAnswer_1.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutParamsAnswer_1 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linearLayoutAnswer_1.setLayoutParams(layoutParamsAnswer_1);
		linearLayoutAnswer_1.addView(QuestionTitle1);
		linearLayoutAnswer_1.addView(QuestionTitle2);
		linearLayoutAnswer_1.setGravity(Gravity.CENTER);

		MainlinearLayout.addView(linearLayoutAnswer_1);
		MainlinearLayout.setGravity(Gravity.CENTER);

		int focustime = 1;
		// Index 0 is the header row, so items begin at 1; a single-row result adds no cards.
		for (int i = 1; i < arrayListQuestion_2.size(); i++) {
			LinearLayout.LayoutParams params;
			// item container
			LinearLayout linearLayoutChild = new LinearLayout(getActivity());
			linearLayoutChild.setId(1001);
			linearLayoutChild.setOrientation(LinearLayout.VERTICAL);

			// Each card wraps its content, gets 10-pixel margins on every side and is centered
			// horizontally in its column.
			final LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams1.setMargins(10, 10, 10, 10);
			layoutParams1.gravity=Gravity.CENTER_HORIZONTAL;
			linearLayoutChild.setLayoutParams(layoutParams1);

			linearLayoutChild.setGravity(Gravity.CENTER_HORIZONTAL);

			FirstLInearLayout = new LinearLayout(getActivity());
			FirstLInearLayout.setId(1001);
			FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			FirstLInearLayout.setLayoutParams(params);
			// The tag keeps the row's first-column string before HTML parsing.
			FirstLInearLayout.setTag(arrayListQuestion_1.get(i));

			// text container
			LinearLayout linearLayoutChild2 = new LinearLayout(getActivity());
			linearLayoutChild2.setOrientation(LinearLayout.VERTICAL);
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			linearLayoutChild2.setLayoutParams(params);

			LinearLayout table2 = (LinearLayout) v1
					.findViewById(R.id.BlinearLayout1);
			LinearLayout table3 = (LinearLayout) v1
					.findViewById(R.id.ClinearLayout1);
			LinearLayout table4 = (LinearLayout) v1
					.findViewById(R.id.FirstPicture_1);
			LinearLayout table5 = (LinearLayout) v1
					.findViewById(R.id.SecondPicture_1);
			// Centers the cards that the two picture columns hold; the same value is reapplied on
			// every pass.
			table4.setGravity(Gravity.CENTER_HORIZONTAL);
			table5.setGravity(Gravity.CENTER_HORIZONTAL);
			// first text value
			LinearLayout.LayoutParams paramsTextView1 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			firstValue = new TextView(getActivity());
			// fromHtml renders any markup in the first column as spans, and SPANNABLE lets the
			// text be restyled through getText later.
			firstValue.setText(
					Html.fromHtml(arrayListQuestion_1.get(i)), TextView.BufferType.SPANNABLE);

			firstValue.setId(234235);
			paramsTextView1.gravity = Gravity.CENTER_HORIZONTAL;
			firstValue.setLayoutParams(paramsTextView1);
			int KoreanFontSize = Integer.parseInt(getResources().getString(
					R.string.KoreanFontSize));
			firstValue.setTextSize(KoreanFontSize);
			firstValue.setPadding(5, 0, 15, 0);
			firstValue.setTag(1);

			// second text value
			LinearLayout.LayoutParams paramsTextView = null;
			secondValue = new TextView(getActivity());
			secondValue.setText(arrayListQuestion_2.get(i));
			secondValue.setId(234235);
			paramsTextView = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			paramsTextView.gravity = Gravity.CENTER;
			secondValue.setLayoutParams(paramsTextView);
			secondValue.setGravity(Gravity.CENTER_HORIZONTAL);
			secondValue.setTag(1);
			LG = prefs2.getString("LANG_MYAN_ENG", "");
			if (!(TextUtils.equals(LG, "")) && !(TextUtils.equals(LG, "0"))) {
				int EnglishFontSize1 = Integer.parseInt(getResources()
						.getString(R.string.EnglishFontSize));
				secondValue.setTextSize(EnglishFontSize1);
			} else {
				secondValue.setTypeface(ZawGyiFont);
				int MyanmarFontSize1 = Integer.parseInt(getResources()
						.getString(R.string.MyanmarFontSize));
				secondValue.setTextSize(MyanmarFontSize1);
			}

			// toLowerCase matches Android's lowercase drawable names. A null image name throws
			// NullPointerException, and an unknown name yields 0.
			int imageResId = getActivity()
					.getApplicationContext()
					.getResources()
					.getIdentifier(
							arrListImageNameQuestion_1.get(i).toLowerCase(),
							"drawable",
							getActivity().getApplicationContext()
									.getPackageName());

			// question image
			myImage = new ImageView(getActivity().getApplicationContext());
			params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.topMargin = 10;
			params.gravity = Gravity.CENTER_HORIZONTAL;
			myImage.setLayoutParams(params);
			myImage.setPadding(0, 15, 0, 15);
			myImage.setImageResource(imageResId);

			// Every card stacks image, first text and translation in that order whatever its type;
			// the type only decides which container receives it.
			FirstLInearLayout.addView(myImage);
			FirstLInearLayout.addView(firstValue);
			FirstLInearLayout.addView(secondValue);
			linearLayoutChild.addView(FirstLInearLayout);

			// type "1": first picture column
			if (TextUtils.equals(arrayListQuestionType.get(i), "1")) {
				table4.addView(linearLayoutChild);
			} // type "2": split between the two middle columns
			else if (TextUtils.equals(arrayListQuestionType.get(i), "2")) {

				// first half of the items goes to one column, the rest to the other
				int totalTable = (arrayListQuestion_2.size() - 1) / 2;
				// Example: with 9 rows there are 8 items and totalTable is 4. Because focustime
				// counts items of every type, if items 1 and 2 are type "1", type "2" items at
				// positions 3 and 4 go to BlinearLayout1 and those from 5 on go to ClinearLayout1.
				if (focustime <= totalTable) {

					table2.addView(linearLayoutChild);
				} else if (focustime > totalTable) {

					table3.addView(linearLayoutChild);
				}

			}// type "3": second picture column
			else if (TextUtils.equals(arrayListQuestionType.get(i), "3")) {
				table5.addView(linearLayoutChild);
			}

			// A type other than "1", "2" or "3" matches no branch, so its card is built but never
			// attached; focustime still advances, so the item still counts toward the split.
			focustime++;
		}
		// Returns the inflated root; the view fields now hold the last item's views.
		return v1;
	}

	/**
	 * Replaces tv's text with the static stringValue parsed as HTML and colors characters 0 to 16.
	 * The cast needs BufferType.SPANNABLE, and setSpan throws IndexOutOfBoundsException when the
	 * parsed text is under 16 characters.
	 */
	private void setColor(TextView tv, String fulltext, String subtext, int color) {
		tv.setText(Html.fromHtml(stringValue), TextView.BufferType.SPANNABLE);
		Spannable str = (Spannable) tv.getText();
		int i = 0;
		str.setSpan(new ForegroundColorSpan(color), i, 16,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
