/*
 * Builds a vocabulary screen for one unit, question type and block, taken as strings from the
 * fragment's arguments. It queries the database that DataBaseHelper opens and adds views at
 * runtime to the inflated filltheblank_control layout. onCreateView first copies the needed
 * columns of every matching row into parallel lists, with the translation and title columns chosen
 * by the LANG_MYAN_ENG preference, and closes the cursor and database before building any view.
 * Row 0 feeds only the header: the unit title, then the first-column text beside its translation.
 * Each later row becomes a picture, a text pair or an image card, depending on its question type,
 * and cards are split between two columns by their position in the list.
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

public class VocFragment extends Fragment {
	static int unit_section_resID;
	static String stringValue = "";
	/**
	 * Static, so every instance shares it; each onCreateView reassigns it to the same preference
	 * file before reading from it.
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
	 * Expects an arguments Bundle holding chap_no, ques_type_no and block_type_no. A missing key
	 * gives null, which String.valueOf binds as the text "null", so no rows match. With no
	 * matching rows, the first get(0) below throws IndexOutOfBoundsException.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		View v1;
		List<String> arrListImageNameQuestion_2 = new ArrayList<String>();
		ArrayList<String> arrayListQuestionType = new ArrayList<String>();
		ArrayList<String> arrayListBlockType = new ArrayList<String>();
		ArrayList<String> arrayListUnitTitle = new ArrayList<>();
		ArrayList<String> arrayListQuestion_1 = new ArrayList<>();
		ArrayList<String> arrayListQuestion_2 = new ArrayList<String>();

		// Opened under MenuMainActivity's simple class name, so it reads the same store as any
		// code that uses that name; only the LANG_MYAN_ENG key is read here.
		prefs2 = getActivity().getSharedPreferences(
				MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);

		DataBaseHelper myDbHelper;
		myDbHelper = new DataBaseHelper(getActivity());

		String chap_no = getArguments().getString("chap_no");
		String ques_type_no = getArguments().getString("ques_type_no");
		String block_type_no = getArguments().getString("block_type_no");

		try {
			// An IOException here is turned into an Error thrown out of onCreateView, so the view
			// is never built without a database.
			myDbHelper.createDataBase();

		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		SQLiteDatabase myDatabase;
		try {
			String query;
			Cursor myCursor1 = null;
			myDatabase = myDbHelper.OpenMyReadableDatabase();
			// SELECT * over the join returns tbl_Main's columns followed by tbl_CategoryType's.
			// The fixed indexes read below (5, 6, 7, 8, 9, 14 and 15) therefore depend on both
			// tables' column order, and adding or reordering a column shifts them.
			query = "SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ?"
					+ " And tbl_Main.QuesType = ?"
					+ " And tbl_Main.BlockCode = ?";
			myCursor1 = myDatabase.rawQuery(query, new String[] {
					String.valueOf(chap_no), String.valueOf(ques_type_no),
					String.valueOf(block_type_no) });
			// Each row appends exactly one entry to each of the question, translation, title,
			// image-name and type lists, so index i names the same row in all of them; the item
			// loop relies on that.
			while (myCursor1.moveToNext()) {
				arrayListQuestion_1.add(myCursor1.getString(6));
				// Any stored value other than empty or "0" selects columns 7 and 14. Empty, which
				// is also the default when the key is unset, or "0" selects columns 8 and 15. The
				// same test chooses fonts further down, so the two must change together.
				String LG = prefs2.getString("LANG_MYAN_ENG", "");
				if (!(TextUtils.equals(LG, "")) && !(TextUtils.equals(LG, "0"))) {
					arrayListQuestion_2.add(myCursor1.getString(7));
					arrayListUnitTitle.add(myCursor1.getString(14));
				} else {
					arrayListQuestion_2.add(myCursor1.getString(8));
					arrayListUnitTitle.add(myCursor1.getString(15));
				}
				arrListImageNameQuestion_2.add(myCursor1.getString(9));
				arrayListQuestionType.add(myCursor1.getString(5));
			}
			// Everything after this point reads only the lists, which is why the cursor and
			// database can be closed before any view exists.
			myCursor1.close();
			myDatabase.close();
		} catch (SQLException sqle) {
			throw sqle;
		}

		v1 = inflater.inflate(R.layout.filltheblank_control, null);
		Typeface ZawGyiFont = null;
		try {
			// If this access throws, the stack trace is printed and ZawGyiFont stays null when it
			// is later passed to setTypeface.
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
		MainTitle = new TextView(getActivity());
		// The header uses only row 0: its unit title here, and its first-column text and
		// translation below.
		MainTitle.setText(arrayListUnitTitle.get(0));
		MainTitle.setId(2345);
		MainTitle.setLayoutParams(SubTitleParams);
		MainTitle.setPadding(5, 30, 5, 20);
		MainTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		MainTitle.setTextColor(getResources().getColorStateList(
				R.color.title_color));
		LG = prefs2.getString("LANG_MYAN_ENG", "");
		if (!(TextUtils.equals(LG, "")) && !(TextUtils.equals(LG, "0"))) {
			// The size is a string resource parsed as an int, so the resource must hold plain
			// digits or parseInt throws NumberFormatException; setTextSize reads the number as
			// scaled pixels.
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
		// Set as plain text, unlike the item texts below, so any HTML markup in row 0's first
		// column shows literally.
		QuestionTitle1.setText(arrayListQuestion_1.get(0));

		QuestionTitle1.setId(2345);
		// SubTitleParams is a single object shared by MainTitle and both question titles, so
		// changing it changes all three.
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
		// Starting at 1 skips the header row; with only one row the loop does nothing and the
		// screen shows only the header.
		for (int i = 1; i < arrayListQuestion_2.size(); i++) {
			LinearLayout.LayoutParams params;
			// item container
			LinearLayout linearLayoutChild = new LinearLayout(getActivity());
			linearLayoutChild.setId(1001);
			linearLayoutChild.setOrientation(LinearLayout.VERTICAL);

			final LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// The MATCH_PARENT width is replaced by a fixed 300 pixels, while the height stays
			// MATCH_PARENT.
			layoutParams1.width = 300;
			layoutParams1.setMargins(5, 5, 5, 5);
			linearLayoutChild.setLayoutParams(layoutParams1);

			linearLayoutChild.setGravity(Gravity.CENTER_HORIZONTAL);

			FirstLInearLayout = new LinearLayout(getActivity());
			FirstLInearLayout.setId(1001);
			FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			FirstLInearLayout.setLayoutParams(params);
			// The tag holds this row's raw first-column string, before any HTML parsing.
			FirstLInearLayout.setTag(arrayListQuestion_1.get(i));

			// text container
			LinearLayout linearLayoutChild2 = new LinearLayout(getActivity());
			linearLayoutChild2.setOrientation(LinearLayout.VERTICAL);
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			linearLayoutChild2.setLayoutParams(params);

			myLInearLayout = (LinearLayout) v1
					.findViewById(R.id.AlinearLayout1);
			LinearLayout table2 = (LinearLayout) v1
					.findViewById(R.id.BlinearLayout1);
			LinearLayout table3 = (LinearLayout) v1
					.findViewById(R.id.ClinearLayout1);
			LinearLayout table4 = (LinearLayout) v1
					.findViewById(R.id.DlinearLayout1);
			LinearLayout table5 = (LinearLayout) v1
					.findViewById(R.id.ElinearLayout1);
			// first text value
			LinearLayout.LayoutParams paramsTextView1 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			firstValue = new TextView(getActivity());
			// The first column may carry HTML markup, which fromHtml turns into styled spans;
			// SPANNABLE makes getText return a Spannable that can be restyled later.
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
			firstValue.setGravity(Gravity.CENTER);

			// second text value
			LinearLayout.LayoutParams paramsTextView = null;
			secondValue = new TextView(getActivity());
			secondValue.setText(arrayListQuestion_2.get(i));
			secondValue.setId(234235);
			paramsTextView = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			paramsTextView.gravity = Gravity.CENTER_HORIZONTAL;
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

			// Drawable resource names are lowercase, hence toLowerCase. A null image name throws
			// NullPointerException here, and a name with no matching drawable yields 0.
			int imageResId = getActivity()
					.getApplicationContext()
					.getResources()
					.getIdentifier(
							arrListImageNameQuestion_2.get(i).toLowerCase(),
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

			// A "pic" item adds only its image, below the header, and leaves its two texts built
			// but unattached. "txt_point" adds the text pair to linearLayout1 with no image. Every
			// other type becomes a card of image plus texts, placed in one of two columns.
			if (TextUtils.equals(arrayListQuestionType.get(i), "pic")) {
				MainlinearLayout.addView(myImage);
			} else if (TextUtils
					.equals(arrayListQuestionType.get(i), "txt_point")) {
				LinearLayout linearLayout1 = (LinearLayout) v1
						.findViewById(R.id.linearLayout1);
				linearLayoutChild2.addView(firstValue);
				linearLayoutChild2.addView(secondValue);

				linearLayout1.addView(linearLayoutChild2);

			} else {
				FirstLInearLayout.addView(myImage);
				linearLayoutChild2.addView(firstValue);
				linearLayoutChild2.addView(secondValue);
				linearLayoutChild.addView(FirstLInearLayout);
				linearLayoutChild.addView(linearLayoutChild2);

				// first half of the items goes to one column, the rest to the other
				int totalTable = (arrayListQuestion_2.size() - 1) / 2;
				// focustime counts every item, not only cards, so the split is by position in the
				// whole list. Example: with 7 rows, totalTable is 3; if items 1 and 2 are "pic",
				// the card at position 3 goes to BlinearLayout1 and those at 4 to 6 go to
				// ClinearLayout1.
				if (focustime <= totalTable) {
					table2.addView(linearLayoutChild);
				} else if (focustime > totalTable) {
					table3.addView(linearLayoutChild);
				}

			}
			// Incremented on every pass whatever the type, so focustime always equals i when it is
			// read.
			focustime++;
		}
		// Returns the inflated root; the view fields above now refer to the last item's views
		// only.
		return v1;
	}

	/**
	 * Sets tv's text from the static stringValue parsed as HTML, then colors characters 0 to 16.
	 * The Spannable cast holds because of BufferType.SPANNABLE, and setSpan throws
	 * IndexOutOfBoundsException if the parsed text is shorter than 16 characters.
	 */
	private void setColor(TextView tv, String fulltext, String subtext, int color) {
		tv.setText(Html.fromHtml(stringValue), TextView.BufferType.SPANNABLE);
		Spannable str = (Spannable) tv.getText();
		int i = 0;
		str.setSpan(new ForegroundColorSpan(color), i, 16,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
