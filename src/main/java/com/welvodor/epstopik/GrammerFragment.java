/*
 * Builds a grammar lesson screen from database rows selected by unit, question type and block code
 * taken from the fragment arguments. The stored LANG_MYAN_ENG preference picks which columns
 * supply the tag and answer text, and whether the shared font with the Myanmar size or the English
 * size is used. The first result row supplies the heading tag, rows 0 and 1 form a header block,
 * and every later row becomes a labelled question line followed by an answer line in the inflated
 * container. Font sizes come from integer strings in the resources.
 */
package com.welvodor.epstopik;

import android.app.Fragment;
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

public class GrammerFragment extends Fragment {
	static int unit_section_resID;
	private ImageView myImage;
	/** Layouts */
	private LinearLayout myLInearLayout;
	private LinearLayout FirstLInearLayout;
	private LinearLayout AnswerLInearLayout;
	private LinearLayout QuestionTagLInearLayout;
	private LinearLayout AudioLInearLayout;
	private LinearLayout ImageLInearLayout;
	private TextView firstValue;
	private TextViewEx firstValueEx;
	private TextView secondValue;
	private TextView secondValue2;
	private TextView MainTitle;
	private TextView QuestionTag;
	private TextView QuestionTitle_1;
	private TextView QuestionTitle_2;
	private TextView QuestionTitle_3;
	private TextView AnswerTextView_1;
	private TextView LanguageDes;
	String BeginStr = "<![CDATA[";
	private Button valueB;

	private ImageView PlayImage, StopImage, conImage;
	/**
	 * Static, so every instance shares one preferences object; onCreateView reassigns it on each
	 * call before reading it.
	 */
	static SharedPreferences prefs2;

	@Override
	public View onCreateView(LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {

		/* Lists for the rows read from the database */
		ArrayList<String> labelList = new ArrayList<String>();
		ArrayList<String> questionList = new ArrayList<String>();
		ArrayList<String> answerList = new ArrayList<String>();
		ArrayList<String> QuestionTageList = new ArrayList<String>();
		ArrayList<String> audioList = new ArrayList<String>();
		ArrayList<String> imageList = new ArrayList<String>();



		// LANG_MYAN_ENG is read from the preferences file named after MenuMainActivity's simple
		// class name, opened in mode 0 (private).
		prefs2 = getActivity().getSharedPreferences(
				MenuMainActivity.class.getSimpleName(), 0);
		/** Load grammar data from the database */
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		// All three argument keys are expected; a missing one becomes the text "null" through
		// String.valueOf, the query returns no rows, and the get(0) calls below then throw.
		String chapNo = getArguments().getString("chap_no");
		String QuesType = getArguments().getString("ques_type_no");
		String BlockCode = getArguments().getString("block_type_no");
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			SQLiteDatabase MainData = myDbHelper.OpenMyReadableDatabase();
			// Joins each tbl_Main row to its tbl_CategoryType row through QuesType = SerialNo;
			// because the query selects *, the column indexes below count across the columns of
			// both tables.
			Cursor mainCursor = MainData
					.rawQuery(
							"SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ?"
									+ " And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?",
							new String[] { String.valueOf(chapNo), String.valueOf(QuesType), String.valueOf(BlockCode) });
			while (mainCursor.moveToNext()) {
				// An empty or "0" value selects columns 15 and 8 for the tag and the answer, and
				// any other value selects 14 and 7; the same test is repeated below when fonts are
				// chosen.
				String prefname_val = prefs2.getString("LANG_MYAN_ENG", "");
				if (TextUtils.equals(prefname_val, "")
						|| TextUtils.equals(prefname_val, "0")) {
					QuestionTageList.add(mainCursor.getString(15));
					answerList.add(mainCursor.getString(8));

				} else {
					QuestionTageList.add(mainCursor.getString(14));
					answerList.add(mainCursor.getString(7));
				}

				// The label, question, image and audio columns do not depend on the language, so
				// these four lists stay in step with the two above, one entry per row.
				labelList.add(mainCursor.getString(5));
				questionList.add(mainCursor.getString(6));
				imageList.add(mainCursor.getString(9));
				audioList.add(mainCursor.getString(11));

			}
			mainCursor.close();
			MainData.close();

		} catch (SQLException sqle) {
			throw sqle;
		}
		/** Inflate the layout for this fragment */
		View v = inflater.inflate(R.layout.automatic_control, null);
	
		Typeface typeface = null;
		try {
			typeface = MyAudio.ZawGyiFont;
		} catch (Exception e) {
			e.printStackTrace();
		}
		/** Layout params for the header text views */
		LinearLayout.LayoutParams my2Layout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		/** Main container layout */
		myLInearLayout = (LinearLayout) v.findViewById(R.id.linearLayout1);
	

		my2Layout.leftMargin = 20;

		/** create audio layout */
		AudioLInearLayout = new LinearLayout(getActivity());
		AudioLInearLayout.setId(61);
		AudioLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams AudioLInearLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		AudioLInearLayout.setLayoutParams(AudioLInearLayoutParams);

		ImageLInearLayout = new LinearLayout(getActivity());
		ImageLInearLayout.setId(61);
		ImageLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams ImageLInearLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ImageLInearLayout.setLayoutParams(ImageLInearLayoutParams);

		QuestionTagLInearLayout = new LinearLayout(getActivity());
		QuestionTagLInearLayout.setId(61);
		QuestionTagLInearLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams QuestionTagLInearLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		QuestionTagLInearLayout.setLayoutParams(QuestionTagLInearLayoutParams);
		/** Create the tag text view */
		QuestionTag = new TextView(getActivity());
		// Only the first row's tag is shown, as the heading for the whole screen; an empty result
		// throws IndexOutOfBoundsException here.
		QuestionTag.setText(QuestionTageList.get(0));

		QuestionTag.setId(2345);
		QuestionTag.setLayoutParams(my2Layout);
		QuestionTag.setPadding(15, 10, 0, 10);
		QuestionTag.setTextColor(this.getResources().getColorStateList(R.color.title_color));
		String prefname_val = prefs2.getString("LANG_MYAN_ENG", "");
		if (TextUtils.equals(prefname_val, "")
				|| TextUtils.equals(prefname_val, "0")) {
			QuestionTag.setTypeface(typeface);
			// The size strings must hold integers, or parseInt throws NumberFormatException; the
			// Myanmar branch also applies the shared font, while the English branch keeps the
			// default font.
			int Verb_piece_size = Integer.parseInt(this.getResources()
					.getString(R.string.MyanmarFontSize));
			QuestionTag.setTextSize(Verb_piece_size);
		} else {
			int Verb_piece_size = Integer.parseInt(this.getResources()
					.getString(R.string.EnglishFontSize));
			QuestionTag.setTextSize(Verb_piece_size);
		}
		/** Create the verb_piece and answer by line view */
		TextView QuestionTitle1 = new TextView(getActivity());
		// Rows 0 and 1 are shown as a fixed header; fewer than two rows makes the get(1) calls
		// throw.
		QuestionTitle1.setText(questionList.get(0));
		QuestionTitle1.setLayoutParams(my2Layout);
		QuestionTitle1.setPadding(15, 10, 0, 10);
		int Verb_piece_size = Integer.parseInt(this.getResources().getString(
				R.string.KoreanFontSize));
		QuestionTitle1.setTextSize(Verb_piece_size);
		QuestionTitle1.setTextColor(this.getResources().getColorStateList(R.color.title_color));
		TextView AnswerTitle1 = new TextView(getActivity());
		AnswerTitle1.setText(answerList.get(0));
		AnswerTitle1.setLayoutParams(my2Layout);
		AnswerTitle1.setPadding(15, 10, 0, 10);
		AnswerTitle1.setTextColor(this.getResources().getColorStateList(R.color.title_color));
		TextView QuestionTitle2 = new TextView(getActivity());
		QuestionTitle2.setText(questionList.get(1));
		QuestionTitle2.setLayoutParams(my2Layout);
		QuestionTitle2.setPadding(15, 10, 0, 10);
		QuestionTitle2.setTextSize(Integer.parseInt(this.getResources()
				.getString(R.string.KoreanFontSize)));
		QuestionTitle2.setTextColor(this.getResources().getColorStateList(R.color.title_color));
		TextView AnswerTitle2 = new TextView(getActivity());
		AnswerTitle2.setText(answerList.get(1));
		AnswerTitle2.setLayoutParams(my2Layout);
		AnswerTitle2.setPadding(15, 10, 0, 10);
		AnswerTitle2.setTextColor(this.getResources().getColorStateList(R.color.title_color));
		if (TextUtils.equals(prefname_val, "")
				|| TextUtils.equals(prefname_val, "0")) {
			int size = Integer.parseInt(this.getResources().getString(
					R.string.MyanmarFontSize));
			AnswerTitle1.setTypeface(typeface);
			AnswerTitle1.setTextSize(size);
			AnswerTitle2.setTypeface(typeface);
			AnswerTitle2.setTextSize(size);

		} else {
			int size = Integer.parseInt(this.getResources().getString(
					R.string.EnglishFontSize));
			AnswerTitle1.setTextSize(size);
			AnswerTitle2.setTextSize(size);
		}
		LinearLayout QuestionAnsLayout = new LinearLayout(getActivity());
		QuestionAnsLayout.setId(61);
		QuestionAnsLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams QuestionAnsLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		QuestionAnsLayout.setLayoutParams(QuestionAnsLayoutParams);
		// Row 0's question and answer sit side by side in one horizontal line, while row 1's
		// question and answer are stacked below it in the vertical tag layout.
		QuestionAnsLayout.addView(QuestionTitle1);	
		QuestionAnsLayout.addView(AnswerTitle1);
		QuestionTagLInearLayout.addView(QuestionTag);
		QuestionTagLInearLayout.addView(QuestionAnsLayout);	
		QuestionTagLInearLayout.addView(QuestionTitle2);
		QuestionTagLInearLayout.addView(AnswerTitle2);
		LinearLayout.LayoutParams QuestionTagLInearLayoutParams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		   // A new params object replaces the one set earlier, giving the header a 30 bottom
		   // margin that separates it from the rows below.
		   QuestionTagLInearLayoutParams2.bottomMargin = 30;
	       QuestionTagLInearLayout.setLayoutParams(QuestionTagLInearLayoutParams2);
		myLInearLayout.addView(QuestionTagLInearLayout);

		/** Add the remaining rows, starting after the two header rows */
		int num = 1;
		// prev holds the previous row's label so repeats can be detected; it starts empty, so the
		// first row's label is shown unless that label is itself empty.
		String prev = "";
		String current;
		int mm = 2;
		// The loop starts at index 2 because rows 0 and 1 were used for the header, while num
		// still starts at 1 for the view IDs.
		for (int i = mm; i < questionList.size(); i++) {

			// Row IDs are num + 1000 and answer rows add 5, so the first loop row gets 1001 and
			// its answer row 1006.
			final int id_ = num + 1000;
			/** Create the row layout */
			FirstLInearLayout = new LinearLayout(getActivity());
			FirstLInearLayout.setId(id_);
			FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams linear4LayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			linear4LayoutParams.setMargins(15, 0, 0, 0);
			FirstLInearLayout.setLayoutParams(linear4LayoutParams);
			FirstLInearLayout.setTag(id_);

			/** Main container layout */
			myLInearLayout = (LinearLayout) v.findViewById(R.id.linearLayout1);
			LinearLayout.LayoutParams linear0LayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);

			/** Create verb_piece First */
			firstValue = new TextView(getActivity());
			String ori_value = questionList.get(i);
			firstValue.setText(Html.fromHtml(ori_value),
					TextView.BufferType.SPANNABLE);
			firstValue.setId(234235);
			firstValue.setLayoutParams(linear0LayoutParams);
			// The question text and both label views always use the Korean size, whatever the
			// language setting.
			int Verb_piece_size2 = Integer.parseInt(this.getResources()
					.getString(R.string.KoreanFontSize));
			firstValue.setTextSize(Verb_piece_size2);
			firstValue.setPadding(5, 0, 15, 0);
			firstValue.setTag(num);
			/** Create List ID */
			secondValue = new TextView(getActivity());
			secondValue.setText(labelList.get(i));

			secondValue.setId(234325);
			secondValue.setTextColor(this.getResources().getColorStateList(
					R.color.title_color));
			// Repeated IDs are drawn in the background color
			if (TextUtils.equals(labelList.get(i), prev)) {
				secondValue.setTextColor(Color.parseColor("#fbf0d9"));
			}

			// current is set to this row's label before the second label view is styled.
			current = labelList.get(i);

			secondValue.setLayoutParams(linear0LayoutParams);
			int id_value_size = Integer.parseInt(this.getResources().getString(
					R.string.KoreanFontSize));
			secondValue.setTextSize(id_value_size);
			secondValue.setPadding(20, 0, 5, 30);

			/** Create List ID 2 */
			secondValue2 = new TextView(getActivity());
			secondValue2.setText(labelList.get(i));

			secondValue2.setId(234325);
			secondValue2.setTextColor(this.getResources().getColorStateList(
					R.color.title_color));
			// Because current was just set to this same label, the test is always true, so the
			// answer row's copy of the label is always drawn in the background color.
			if (TextUtils.equals(labelList.get(i), current)) {
				secondValue2.setTextColor(Color.parseColor("#fbf0d9"));
			}
			// prev is updated only after both comparisons, so the next row compares against this
			// one; for labels A, A, B the second row's question label is hidden and the third
			// row's is shown.
			prev = labelList.get(i);
			secondValue2.setLayoutParams(linear0LayoutParams);
			int id2_value_size = Integer.parseInt(this.getResources()
					.getString(R.string.KoreanFontSize));
			secondValue2.setTextSize(id2_value_size);
			secondValue2.setPadding(20, 0, 5, 30);

			
			final int id_3 = id_ + 5;
			AnswerLInearLayout = new LinearLayout(getActivity());
			AnswerLInearLayout.setId(id_3);
			AnswerLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams AnswerLinearLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			AnswerLInearLayout.setLayoutParams(AnswerLinearLayoutParams);
			AnswerLInearLayout.setTag(id_3);
			AnswerTextView_1 = new TextView(getActivity());
			String ori_value4 = answerList.get(i);
			AnswerTextView_1.setText(Html.fromHtml(ori_value4), TextView.BufferType.SPANNABLE);
			AnswerTextView_1.setId(234235);
			AnswerTextView_1.setLayoutParams(linear0LayoutParams);
			AnswerTextView_1.setPadding(5, 0, 15, 0);
			// The preference is read again for each row, and the same empty-or-"0" test chooses
			// the Myanmar font and size or the English size.
			prefname_val = prefs2.getString("LANG_MYAN_ENG", "");
			if (TextUtils.equals(prefname_val, "")
					|| TextUtils.equals(prefname_val, "0")) {
				AnswerTextView_1.setTypeface(typeface);
				int ua_value_size = Integer.parseInt(this.getResources()
						.getString(R.string.MyanmarFontSize));
				AnswerTextView_1.setTextSize(ua_value_size);
			} else {
				int ua_value_size = Integer.parseInt(this.getResources()
						.getString(R.string.EnglishFontSize));
				AnswerTextView_1.setTextSize(ua_value_size);
			}

			// Each row adds its question line and then its answer line, so the container
			// alternates question and answer in result order.
			FirstLInearLayout.addView(secondValue);
			FirstLInearLayout.addView(firstValue);
			AnswerLInearLayout.addView(secondValue2);
			AnswerLInearLayout.addView(AnswerTextView_1);
			myLInearLayout.addView(FirstLInearLayout);
			myLInearLayout.addView(AnswerLInearLayout);
			num++;
		}

		return v;
	}

}
