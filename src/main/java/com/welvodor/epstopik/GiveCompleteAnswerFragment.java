/*
 * Builds the "give complete answers" exercise screen. It copies or opens the bundled database
 * through DataBaseHelper, reads the question and answer texts for the block code in the fragment
 * arguments, and adds one clickable question row plus one hidden answer row per question to the
 * inflated container. Questions and answers are paired by position, so the two queries must return
 * rows in matching order and count. Each row's view IDs are computed from its row number, and the
 * click listener recomputes them from the clicked row's tag to find and toggle that row's answer
 * and icon.
 */
package com.welvodor.epstopik;

import android.app.Fragment;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class GiveCompleteAnswerFragment extends Fragment {
	static int unit_section_resID;
	private ImageView myImage;
	/** Layouts */
	private LinearLayout myLInearLayout;
	private LinearLayout FirstLInearLayout;
	private LinearLayout AnswerLInearLayout;
	private LinearLayout QuestionTagLInearLayout;
	private LinearLayout LanguageHelpLInearLayout;
	private TextView firstValue;
	private TextViewEx firstValueEx;
	private TextView secondValue, MainTitle, QuestionTag, QuestionTitle_1,
			QuestionTitle_2, QuestionTitle_3, AnswerTextView_1, LanguageDes;
	String BeginStr = "<![CDATA[";
	private Button valueB;
	private ImageView LanguageImage;

	@Override
	public View onCreateView(LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {

		/* Lists for questions and answers */
		ArrayList<String> questionList = new ArrayList<String>();
		ArrayList<String> answerList = new ArrayList<String>();

		/** Load questions and answers from the database */
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		// A missing key gives null, which String.valueOf turns into the text "null", so the
		// queries find no rows and the screen shows only the title.
		String chapNo = getArguments().getString("block_code_no");

		try {
			// createDataBase must run before the database is opened; an IOException is rethrown as
			// an Error, which ends view creation instead of showing an empty screen.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			SQLiteDatabase MainData = myDbHelper.OpenMyReadableDatabase();
			// Question and answer texts share one table and are told apart by Type 'QUESA' versus
			// 'ANSA', limited to QuaryType 'GCA'; column index 4 holds the text that is shown.
			Cursor questionCursor = MainData.rawQuery("SELECT * FROM tbl_Main"
					+ " Where BKL_Code = ? And Type = 'QUESA'"
					+ " And QuaryType = 'GCA'", new String[] { String.valueOf(chapNo) });
			while (questionCursor.moveToNext()) {
				questionList.add(questionCursor.getString(4));
			}
			questionCursor.close();
			Cursor answerCursor = MainData.rawQuery("SELECT * FROM tbl_Main"
					+ " Where BKL_Code = ? And Type = 'ANSA'"
					+ " And QuaryType = 'GCA'", new String[] { String.valueOf(chapNo) });
			while (answerCursor.moveToNext()) {
				answerList.add(answerCursor.getString(4));
			}
			// Each cursor is closed before the next query, and the database is closed once both
			// lists are filled, so nothing below touches the database.
			answerCursor.close();
			MainData.close();

		} catch (SQLException sqle) {
			throw sqle;
		}
		/** Inflate the layout for this fragment */
		View v = inflater.inflate(R.layout.automatic_control, null);
		Typeface typeface = null;
		try {
			// If reading the shared font throws, typeface stays null, and the later setTypeface
			// calls then leave the default font in place.
			typeface = MyAudio.ZawGyiFont;
		} catch (Exception e) {
			e.printStackTrace();
		}
		/** Layout params for the title */
		LinearLayout.LayoutParams my2Layout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		my2Layout.leftMargin = 20;
		my2Layout.topMargin = 10;
		my2Layout.bottomMargin = 10;

		/** Main container layout */
		myLInearLayout = (LinearLayout) v.findViewById(R.id.linearLayout1);
		myLInearLayout.setOrientation(LinearLayout.VERTICAL);

		QuestionTagLInearLayout = new LinearLayout(getActivity());
		QuestionTagLInearLayout.setId(61);
		QuestionTagLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams QuestionTagLInearLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		QuestionTagLInearLayout.setLayoutParams(QuestionTagLInearLayoutParams);

		/** Create the title text view */
		QuestionTitle_1 = new TextView(getActivity());
		QuestionTitle_1.setText("Give complete answers to these questions. ( 5 marks )");
		QuestionTitle_1.setId(2345);
		QuestionTitle_1.setLayoutParams(my2Layout);
		QuestionTitle_1.setTextSize(19);
		QuestionTitle_1.setPadding(5, 10, 5, 10);
		QuestionTitle_1.setTypeface(typeface);
		QuestionTitle_1.setTextColor(this.getResources().getColorStateList(R.color.title_color));
		QuestionTagLInearLayout.addView(QuestionTitle_1);
		myLInearLayout.addView(QuestionTagLInearLayout);

		/** Add a row for each question */
		int num = 1;
		// The loop runs over questionList only, so answerList.get(i) below throws
		// IndexOutOfBoundsException if there are fewer answers than questions, and any extra
		// answers are ignored.
		for (int i = 0; i < questionList.size(); i++) {

			// View IDs are derived from the row number so the click handler can find related views
			// by arithmetic. For num = 1, the question row is 1045, the answer row 1060 (+15) and
			// the icon 1075 (+30). Rows are spaced 45 apart so these IDs never overlap.
			final int id_ = num * 45 + 1000;
			/** Create the question row layout */
			FirstLInearLayout = new LinearLayout(getActivity());
			FirstLInearLayout.setId(id_);
			FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams linear4LayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			FirstLInearLayout.setLayoutParams(linear4LayoutParams);
			FirstLInearLayout.setTag(id_);

			/** Main container layout */
			myLInearLayout = (LinearLayout) v.findViewById(R.id.linearLayout1);
			LinearLayout.LayoutParams linear0LayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);

			/** Create question text */

			firstValue = new TextView(getActivity());
			String verbText = questionList.get(i);
			firstValue.setText(Html.fromHtml(verbText),
					TextView.BufferType.SPANNABLE);
			firstValue.setId(234235);
			firstValue.setLayoutParams(linear0LayoutParams);
			firstValue.setTextSize(18);
			firstValue.setPadding(15, 0, 15, 30);
			firstValue.setTypeface(typeface);
			firstValue.setTag(num);
			/** Create question number */
			secondValue = new TextView(getActivity());
			secondValue.setText(String.valueOf(num) + ".");
			secondValue.setId(234325);
			secondValue.setLayoutParams(linear0LayoutParams);
			secondValue.setTextSize(18);
			secondValue.setPadding(20, 0, 5, 30);
			secondValue.setTypeface(typeface);
			
			final int id_3 = id_ + 15;
			AnswerLInearLayout = new LinearLayout(getActivity());
			AnswerLInearLayout.setId(id_3);
			AnswerLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams AnswerLinearLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The 120 left margin indents the answer under its question; the click handler sets
			// the same margin again because it replaces the whole LayoutParams object.
			AnswerLinearLayoutParams.setMargins(120, 0, 0, 0);
			// Answer row starts collapsed and hidden
			AnswerLinearLayoutParams.height = 0;
			AnswerLInearLayout.setLayoutParams(AnswerLinearLayoutParams);
			AnswerLInearLayout.setVisibility(LinearLayout.INVISIBLE);
			
			AnswerLInearLayout.setTag(id_3);
			AnswerTextView_1 = new TextView(getActivity());
			String Ansverval = answerList.get(i);
			AnswerTextView_1.setText(Html.fromHtml(Ansverval),
					TextView.BufferType.SPANNABLE);
			AnswerTextView_1.setId(234235);
			AnswerTextView_1.setLayoutParams(linear0LayoutParams);
			AnswerTextView_1.setTextSize(18);
			// Both text views were just created and have not been laid out, so getWidth returns 0
			// for each and this left padding is 0.
			AnswerTextView_1.setPadding(firstValue.getWidth()+secondValue.getWidth()	, 0, 15, 30);
			AnswerTextView_1.setTypeface(typeface);
			AnswerTextView_1.setTextColor(this.getResources().getColorStateList(R.color.title_color));
			myImage = new ImageView(getActivity().getApplicationContext());
			LinearLayout.LayoutParams my2ImageLayout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			my2ImageLayout.topMargin = 10;
			myImage.setLayoutParams(my2ImageLayout);
			final int id_2 = id_ + 30;
			myImage.setImageResource(R.drawable.show_ans);
			myImage.setId(id_2);
			myImage.setPadding(35, 0, 0, 0);
			myImage.setTag(id_2);

			/** Toggle the answer row when the question row is clicked */
			FirstLInearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					/** SET ANSWER VIEW SHOW */
					int tagID = (Integer) v.getTag();
					
					LinearLayout.LayoutParams AnswerLayout = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					// Views are looked up through container rather than v, which finds them only
					// after the framework has attached this fragment's view to the container.
					LinearLayout text = (LinearLayout) container
							.findViewById(R.id.linearLayout1);
					
					LinearLayout FirstView = (LinearLayout) text
							.findViewById((tagID)+15);
					// The icon is searched inside the clicked question row, where it was added as
					// the first child.
					ImageView myImage_1 = (ImageView) ((LinearLayout) text
							.findViewById(tagID)).findViewById(tagID + 30);
					// Visibility holds the toggle state: INVISIBLE means collapsed, so a click
					// expands the answer to WRAP_CONTENT height with the expanded icon, and the
					// next click restores the zero height and the original icon.
					if (FirstView.getVisibility() == LinearLayout.INVISIBLE) {

						AnswerLayout.setMargins(120, 0, 0, 0);
						myImage_1.setImageResource(R.drawable.show_ans2);
						FirstView.setLayoutParams(AnswerLayout);
						FirstView.setVisibility(LinearLayout.VISIBLE);

					} else {
						// Height 0 is needed as well as INVISIBLE, because an invisible view still
						// takes up its space in the layout.
						AnswerLayout.height = 0;
						AnswerLayout.setMargins(120, 0, 0, 0);
						myImage_1.setImageResource(R.drawable.show_ans);
						FirstView.setLayoutParams(AnswerLayout);
						FirstView.setVisibility(LinearLayout.INVISIBLE);
					}
				}
			});

			/** Add views */
			FirstLInearLayout.addView(myImage);
			FirstLInearLayout.addView(secondValue);
			FirstLInearLayout.addView(firstValue);
			AnswerLInearLayout.addView(AnswerTextView_1);		
			myLInearLayout.addView(FirstLInearLayout);
			myLInearLayout.addView(AnswerLInearLayout);
			num++;
		}

		return v;
	}

	

}
