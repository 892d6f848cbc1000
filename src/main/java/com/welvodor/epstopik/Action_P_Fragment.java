/*
 * Builds a fragment screen from database rows chosen by a unit, question-type and block code
 * passed in the fragment arguments. onCreateView reads every matching row into parallel lists,
 * closes the database, and only then builds views from those lists. Row 0 gives the title tag and
 * row 1 the title question and answer. Each later row adds a pair of horizontal layouts, laid out
 * by its category type as an image, centred HTML text with its answer, or the type text itself. A
 * saved language preference picks the answer and tag columns, and the font and size.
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
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Each view field is overwritten on every loop pass, so once onCreateView returns, fields such as
 * firstValue and secondValue refer to the last row's views.
 */
public class Action_P_Fragment extends Fragment {
	String BeginStr = "<![CDATA[";
	static int unit_section_resID;
	private LinearLayout myLInearLayout, QuestionTagLInearLayout;
	private LinearLayout FirstLInearLayout, AnswerLInearLayout, AudioLInearLayout, ImageLInearLayout;
	private TextView MainTitle;
	private TextView QuestionTitle_1, QuestionTitle_2, QuestionTitle_3;
	private TextView LanguageDes, AnswerTextView_1;
	private ImageView conImage, myImage, StopImage, PlayImage;
	private Button valueB;
	private TextView firstValue;
	private TextViewEx firstValueEx;
	private TextView QuestionTag;

	private TextView secondValue;
	/**
	 * Static and reassigned from the activity on every onCreateView call before any read, so each
	 * read sees the current preferences.
	 */
	static SharedPreferences prefs2;

	/**
	 * Needs a non-null arguments bundle, since getString is called on it directly; a missing key
	 * yields a null query argument.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		ArrayList<String> QuestionList = new ArrayList<String>();
		ArrayList<String> AnswerList = new ArrayList<String>();
		ArrayList<String> QuestionTypeList = new ArrayList<String>();
		ArrayList<String> Quesitontag = new ArrayList<String>();
		ArrayList<String> ImageList = new ArrayList<String>();
		ArrayList<String> AudioList = new ArrayList<String>();

		prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(),
				Context.MODE_PRIVATE);

		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		Bundle bdl = getArguments();
		String UnitNo = bdl.getString("chap_no");
		String QuestionType = bdl.getString("ques_type_no");
		String SubHeadNo = bdl.getString("block_type_no");
		// The IOException is rethrown as an unchecked Error, so onCreateView declares nothing and
		// a failed database setup ends view creation.
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			SQLiteDatabase dbc = myDbHelper.OpenMyReadableDatabase();
			// The three placeholders are bound in order to Unit_No, QuesType and BlockCode; with
			// SELECT * over the join, the numeric column indexes below count across the joined
			// columns.
			Cursor cur = dbc.rawQuery(
					"SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ?"
							+ " And " + "tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?",
					new String[] { UnitNo, QuestionType, SubHeadNo });
			while (cur.moveToNext()) {
				QuestionTypeList.add(cur.getString(5)); // category type
				QuestionList.add(cur.getString(6)); // Question (Burmese) sometimes it is English
				// Check English or Myanmar
				String LangBurEng = prefs2.getString("LANG_MYAN_ENG", "");
				if (TextUtils.equals(LangBurEng, "") || TextUtils.equals(LangBurEng, "0")) {
					AnswerList.add(cur.getString(8)); // Myanmar Answer
					Quesitontag.add(cur.getString(15)); // Tag question Burmese
				} else {
					AnswerList.add(cur.getString(7)); // English Answer
					Quesitontag.add(cur.getString(14)); // Tag question English
				}
				ImageList.add(cur.getString(9));
				AudioList.add(cur.getString(11));
			}
			// Cursor and database are closed once all rows are in the lists; everything after this
			// works only from the lists.
			cur.close();
			dbc.close();
		} catch (SQLException sqle) {
			throw sqle;
		}
		View rootView = inflater.inflate(R.layout.automatic_control, null);
		// Same test as in the loop: "" or "0" means Myanmar, which gets the ZawGyi typeface and
		// the Burmese size.
		String LangBurEng = prefs2.getString("LANG_MYAN_ENG", "");
		Typeface face = MyAudio.ZawGyiFont;

		LinearLayout.LayoutParams paramsIndv = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		myLInearLayout = (LinearLayout) rootView
				.findViewById(R.id.linearLayout1);
		paramsIndv.leftMargin = 20;
		// The value 61 is set as the id of all three containers built here, and the variable is
		// reused in the loop as the per-row id base.
		int ManualOpenCode = 61;
		AudioLInearLayout = new LinearLayout(getActivity());
		AudioLInearLayout.setId(ManualOpenCode);
		AudioLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams AudioParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		AudioLInearLayout.setLayoutParams(AudioParams);

		ImageLInearLayout = new LinearLayout(getActivity());
		ImageLInearLayout.setId(ManualOpenCode);
		ImageLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams ImageParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ImageLInearLayout.setLayoutParams(ImageParams);
		// Question Tag
		QuestionTagLInearLayout = new LinearLayout(getActivity());
		QuestionTagLInearLayout.setId(ManualOpenCode);
		QuestionTagLInearLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams QuestionTagParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		QuestionTagLInearLayout.setLayoutParams(QuestionTagParams);
		QuestionTag = new TextView(getActivity());
		// The title block needs at least two rows: fewer makes get(0) or get(1) throw
		// IndexOutOfBoundsException. The tag comes from row 0, but the question and answer come
		// from row 1.
		QuestionTag.setText(Quesitontag.get(0));
		QuestionTag.setId(2345);
		QuestionTag.setLayoutParams(paramsIndv);
		QuestionTag.setPadding(15, 10, 0, 10);
		QuestionTag.setTextColor(this.getResources().getColorStateList(R.color.title_color));
		// add question to title
		MainTitle = new TextView(getActivity());
		MainTitle.setText(QuestionList.get(1));
		MainTitle.setId(2345);
		MainTitle.setLayoutParams(paramsIndv);
		MainTitle.setTextSize(19);
		MainTitle.setPadding(25, 10, 5, 20);
		MainTitle.setTextColor(this.getResources().getColorStateList(R.color.title_color));
		TextView MainAnswTitle = new TextView(getActivity());
		MainAnswTitle.setText(AnswerList.get(1));
		MainAnswTitle.setLayoutParams(paramsIndv);
		MainAnswTitle.setPadding(25, 10, 5, 20);
		MainAnswTitle.setTextColor(this.getResources().getColorStateList(R.color.title_color));
		if (TextUtils.equals(LangBurEng, "") || TextUtils.equals(LangBurEng, "0")) {
			MainAnswTitle.setTypeface(face);
			int eachQuestionSize = getResources().getDimensionPixelSize(R.dimen.burmese_font_size);
			MainAnswTitle.setTextSize(eachQuestionSize);
			MainAnswTitle.setTypeface(face);
			QuestionTag.setTypeface(face);
			QuestionTag.setTextSize(eachQuestionSize);
		} else {
			int QuestionTagSize = getResources().getDimensionPixelSize(R.dimen.english_font_size);
			QuestionTag.setTextSize(QuestionTagSize);
			MainAnswTitle.setTextSize(QuestionTagSize);
		}
		QuestionTagLInearLayout.addView(QuestionTag);
		QuestionTagLInearLayout.addView(MainTitle);
		QuestionTagLInearLayout.addView(MainAnswTitle);
		LinearLayout.LayoutParams paramsTag = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// paramsTag replaces QuestionTagParams set earlier, adding a 30-pixel bottom margin under
		// the title block.
		paramsTag.bottomMargin = 30;
		QuestionTagLInearLayout.setLayoutParams(paramsTag);

		myLInearLayout.addView(QuestionTagLInearLayout);
		String QuestType = "";
		int ManualCode = 1;
		// rows 0 and 1 feed the title block, the remaining rows are listed below
		for (int i = 2; i < QuestionList.size(); i++) {
			// Row ids come from a counter starting at 1: at i = 2 the row layout gets 1001 and its
			// answer layout 1006, at i = 3 they get 1002 and 1007.
			ManualOpenCode = ManualCode + 1000;
			ImageView myImage1 = null;
			//to show image or txt
			FirstLInearLayout = new LinearLayout(getActivity());
			int FirstLinearLayoutCode = ManualOpenCode;
			FirstLInearLayout.setId(FirstLinearLayoutCode);
			FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams paramsFirst = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			FirstLInearLayout.setLayoutParams(paramsFirst);
			FirstLInearLayout.setTag(FirstLinearLayoutCode);

			// Answer
			myLInearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
			LinearLayout.LayoutParams Paramstxt = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);

			AnswerLInearLayout = new LinearLayout(getActivity());
			int AnswerLayoutId = ManualOpenCode + 5;
			AnswerLInearLayout.setId(AnswerLayoutId);
			AnswerLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams ParamsAnswerLay = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The 20-pixel bottom margin separates one row's answer from the next row.
			ParamsAnswerLay.setMargins(0, 0, 0, 20);
			AnswerLInearLayout.setLayoutParams(ParamsAnswerLay);
			AnswerLInearLayout.setTag(AnswerLayoutId);

			// The image column holds a drawable resource name; getIdentifier returns 0 when no
			// drawable has that name.
			if (TextUtils.equals(QuestionTypeList.get(i), "pic")) {
				int imageResId = getActivity().getApplicationContext().getResources()
						.getIdentifier(ImageList.get(i),"drawable", getActivity().getApplicationContext().getPackageName());
				myImage1 = new ImageView(getActivity().getApplicationContext());
				LinearLayout.LayoutParams paramstxt2_1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				paramstxt2_1.topMargin = 10;
				myImage1.setLayoutParams(paramstxt2_1);
				myImage1.setImageResource(imageResId);
			} else if (TextUtils.equals(QuestionTypeList.get(i), "txtCenter")) {
				firstValue = new TextView(getActivity());
				// Html.fromHtml turns the stored markup into styled spans, so the question text
				// may carry HTML tags.
				firstValue.setText(Html.fromHtml(QuestionList.get(i)), TextView.BufferType.SPANNABLE);
				firstValue.setId(234235);
				LinearLayout.LayoutParams paramstxt2_1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				paramstxt2_1.leftMargin = 10;
				firstValue.setLayoutParams(paramstxt2_1);
				int OtherLanguageSize = getResources().getDimensionPixelSize(R.dimen.korean_font_size);
				firstValue.setTextSize(OtherLanguageSize);
				firstValue.setPadding(0, 0, 5, 5);
				firstValue.setTag(ManualCode);
				firstValue.setGravity(Gravity.CENTER);
				AnswerTextView_1 = new TextView(getActivity());
				AnswerTextView_1.setText(Html.fromHtml(AnswerList.get(i)), TextView.BufferType.SPANNABLE);
				AnswerTextView_1.setId(234235);
				AnswerTextView_1.setLayoutParams(Paramstxt);
				AnswerTextView_1.setPadding(0, 0, 0, 5);
				AnswerTextView_1.setGravity(Gravity.CENTER);
				// The centred answer follows the language choice: Burmese size and typeface for ""
				// or "0", otherwise the English size.
				if (TextUtils.equals(LangBurEng, "") || TextUtils.equals(LangBurEng, "0")) {
					int eachQuestionSize = getResources().getDimensionPixelSize(R.dimen.burmese_font_size);
					AnswerTextView_1.setTextSize(eachQuestionSize);
					AnswerTextView_1.setTypeface(face);
				} else {
					int eachQuestionSize = getResources().getDimensionPixelSize(R.dimen.english_font_size);
					AnswerTextView_1.setTextSize(eachQuestionSize);
				}
			} else {
				// For other types the category text itself is shown. If it equals the previous row
				// of this kind, it gets a fixed alternative colour: types A, A, B give the title
				// colour, the alternative, then the title colour again.
				secondValue = new TextView(getActivity());
				secondValue.setText(QuestionTypeList.get(i));
				secondValue.setId(234325);
				secondValue.setTextColor(this.getResources().getColorStateList(R.color.title_color));
				if (TextUtils.equals(QuestionTypeList.get(i), QuestType)) {
					// if same same as before
					secondValue.setTextColor(Color.parseColor("#fbf0d9"));
				}
				// QuestType changes only in this branch, so pic and txtCenter rows between two
				// plain rows do not break the comparison.
				QuestType = QuestionTypeList.get(i);
				// Paramstxt is created anew each pass, so this 30-pixel left margin stays with
				// this row's view.
				Paramstxt.leftMargin = 30;
				secondValue.setLayoutParams(Paramstxt);
				int eachQuestionSize = getResources().getDimensionPixelSize(R.dimen.korean_font_size);
				secondValue.setTextSize(eachQuestionSize);
				secondValue.setPadding(30, 0, 5, 30);
			}
			//add the first child
			if(!(TextUtils.equals(QuestionTypeList.get(i), "pic"))){
				if(TextUtils.equals(QuestionTypeList.get(i), "txtCenter")){
					FirstLInearLayout.addView(firstValue);
				}
				else{
					FirstLInearLayout.addView(secondValue);
				}
			}
			//add the second child answer or image
			if (TextUtils.equals(QuestionTypeList.get(i), "pic")) {
				AnswerLInearLayout.setGravity(Gravity.NO_GRAVITY);
				AnswerLInearLayout.addView(myImage1);
			} else if (TextUtils.equals(QuestionTypeList.get(i), "txtCenter")) {
				AnswerLInearLayout.addView(AnswerTextView_1);
			}
			// Both layouts are always appended, even when empty, so each row adds exactly two
			// children in the same order.
			myLInearLayout.addView(FirstLInearLayout);
			myLInearLayout.addView(AnswerLInearLayout);
			// The counter moves once per row and drives both the row ids and the firstValue tag.
			ManualCode++;
		}
		return rootView;
	}

}
