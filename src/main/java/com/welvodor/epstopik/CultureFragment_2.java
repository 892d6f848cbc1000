/*
 * Builds a screen with several areas from the rows of one unit, question type and block, read from
 * the bundled SQLite database. A single query pass fills parallel lists and counts the rows whose
 * type column is "2". That count must be known before any view is placed, because it decides how
 * those rows are split between two side columns. Row 0 gives only the heading, and each later row
 * becomes a card of HTML text, plain text and an image. The card's type column routes it to the
 * first picture area ("1"), one of the two side columns ("2") or the second picture area ("3"),
 * and the LANG_MYAN_ENG preference picks both the text columns and the fonts.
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import java.io.IOException;
import java.util.ArrayList;

public class CultureFragment_2 extends Fragment {

	private TextView MainTitle, QuestionTitle_1, QuestionTitle_2,
			QuestionTitle_3;

	private TextViewEx firstValueEx;
	private LinearLayout FirstLInearLayout, QuestionTagLInearLayout,
			LanguageHelpLInearLayout, AnswerLInearLayout;
	private LinearLayout myLInearLayout;
	static String stringValue = "";
	private TextView firstValue, secondValue, AnswerTextView_1,
			QuestionTag, LanguageDes;
	String BeginStr = "<![CDATA[";
	private Button valueB;
	static SharedPreferences prefs2;
	static int unit_section_resID;
	private ImageView LanguageImage;
	private ImageView myImage;

	public CultureFragment_2() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Parallel lists indexed by cursor row: index i in each one belongs to the same row.
		ArrayList<String> SubQuestionMyanmar = new ArrayList<String>();
		ArrayList<String> SubQuestionKoreaan = new ArrayList<String>();
		ArrayList<String> MainQuestionMyanamr = new ArrayList<String>();
		ArrayList<String> MainQuestionKorean = new ArrayList<String>();
		ArrayList<String> QuestionTitle = new ArrayList<String>();
		ArrayList<String> ImageName = new ArrayList<String>();

		prefs2 = getActivity().getSharedPreferences(
				MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
		String SubQuestionId = "";
		String MyanmarText = "";
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());

		Bundle args = getArguments();
		// The three argument keys must be present; String.valueOf turns a missing one into the
		// literal text "null" in the query.
		String HeadingValue = args.getString("chap_no");
		String CategoryNo = args.getString("ques_type_no");
		String BlockType = args.getString("block_type_no");

		try {
			// The database must be prepared before it is opened; an IOException is rethrown as an
			// Error, which ordinary Exception handlers do not catch.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		// No starts at 1 and gains one for each type "2" row, row 0 included; for example, four
		// such rows among rows 1 onward give No = 5.
		int No = 1;
		try {

			SQLiteDatabase db = myDbHelper.OpenMyReadableDatabase();
			Cursor cursor = db
					.rawQuery(
							"SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ?"
									+ " And tbl_Main.QuesType = ?"
									+ " And tbl_Main.BlockCode = ?",
							new String[] { String.valueOf(HeadingValue),
									String.valueOf(CategoryNo),
									String.valueOf(BlockType) });
			while (cursor.moveToNext()) {

				// Column 6 is stored for every row whatever the language; only the main-question
				// columns below depend on the preference.
				SubQuestionId = cursor.getString(6);
				SubQuestionMyanmar.add(SubQuestionId);
				QuestionTitle.add(cursor.getString(5));
				// TextUtils.equals compares without throwing when column 5 is null, so a row with
				// a null type is simply not counted.
				if (TextUtils.equals(cursor.getString(5),
						"2")) {
					No = No + 1;
				}
				MyanmarText = prefs2.getString("LANG_MYAN_ENG", "");
				// An empty or "0" preference selects columns 8 and 15; any other value selects
				// columns 7 and 14.
				if (TextUtils.equals(MyanmarText, "")
						|| TextUtils.equals(MyanmarText, "0")) {
					MainQuestionMyanamr.add(cursor
							.getString(8));
					MainQuestionKorean.add(cursor
							.getString(15));
				} else {
					MainQuestionMyanamr.add(cursor
							.getString(7));
					MainQuestionKorean.add(cursor
							.getString(14));
				}
				ImageName.add(cursor.getString(9));
			}
			cursor.close();
			db.close();
		}

		catch (SQLException sqle) {
			throw sqle;
		}

		// The inflated layout must contain MainlinearLayout1, BlinearLayout1, ClinearLayout1,
		// FirstPicture_1 and SecondPicture_1; the picture areas are dereferenced inside the loop,
		// so a missing one throws NullPointerException as soon as a second row exists.
		View rootView = inflater.inflate(R.layout.voc_fragment_2_layout, null);

		Typeface kWorldTTF = null;
		try {
			kWorldTTF = MyAudio.ZawGyiFont;

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		LayoutParams headerOptions = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout MainlinearLayout1 = (LinearLayout) rootView
				.findViewById(R.id.MainlinearLayout1);

		MainTitle = new TextView(getActivity());
		// The heading is row 0's column 15 or 14; with no matching rows, get(0) throws
		// IndexOutOfBoundsException.
		MainTitle.setText(MainQuestionKorean.get(0));
		MainTitle.setId(2345);
		MainTitle.setLayoutParams(headerOptions);
		MainTitle.setPadding(25, 20, 25, 20);
		MainTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		MainTitle.setTextColor(getResources().getColorStateList(
				R.color.title_color));
		MyanmarText = prefs2.getString("LANG_MYAN_ENG", "");

		// The preference gives English sizing when it is set and not "0", and otherwise the
		// Myanmar font and size, mirroring the column choice in the query loop.
		if (!TextUtils.equals(MyanmarText, "")
				&& !TextUtils.equals(MyanmarText, "0")) {

			int EngFontSize = Integer.parseInt(getResources().getString(
					R.string.EnglishFontSize));
			MainTitle.setTextSize(EngFontSize);
		} else {
			MainTitle.setTypeface(kWorldTTF);
			int MyaFontSize = Integer.parseInt(getResources().getString(
					R.string.MyanmarFontSize));
			MainTitle.setTextSize(MyaFontSize);
		}

		MainlinearLayout1.addView(MainTitle);
		LinearLayout BlinearLayout1, ClinearLayout1;

		// This counter goes up by one for each type "2" row as it is placed, starting at 1, and is
		// compared with No / 2 to choose a column.
		int rightvalue = 1;

		// The loop starts at 1 because row 0 only supplies the heading.
		for (int i = 1; i < MainQuestionMyanamr.size(); i++) {

			// Each card is wrapped twice: FirstLInearLayout holds the three views, and
			// Main_LInearLayout adds the 10-pixel margins and is the view that gets placed.
			LinearLayout Main_LInearLayout = new LinearLayout(getActivity());
			Main_LInearLayout.setId(1001);
			Main_LInearLayout.setOrientation(LinearLayout.VERTICAL);

			LayoutParams MainOptions = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			MainOptions.setMargins(10, 10, 10, 10);
			MainOptions.gravity = Gravity.CENTER_HORIZONTAL;
			Main_LInearLayout.setLayoutParams(MainOptions);
			Main_LInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

			FirstLInearLayout = new LinearLayout(getActivity());
			FirstLInearLayout.setId(1001);
			FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);

			LayoutParams FirstOptions = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			FirstOptions.gravity = Gravity.CENTER_HORIZONTAL;
			FirstLInearLayout.setLayoutParams(FirstOptions);
			FirstLInearLayout.setTag(SubQuestionMyanmar.get(i));

			LinearLayout QuestionInnerLLayout = new LinearLayout(getActivity());

			QuestionInnerLLayout.setOrientation(LinearLayout.VERTICAL);

			LayoutParams QuestionInnerLLayoutOptions = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			QuestionInnerLLayoutOptions.gravity = Gravity.CENTER;

			QuestionInnerLLayout.setLayoutParams(QuestionInnerLLayoutOptions);

			// These lookups return the same views on every pass; they sit inside the loop but do
			// not change between rows.
			BlinearLayout1 = (LinearLayout) rootView
					.findViewById(R.id.BlinearLayout1);
			ClinearLayout1 = (LinearLayout) rootView
					.findViewById(R.id.ClinearLayout1);

			LinearLayout FirstPicture = (LinearLayout) rootView
					.findViewById(R.id.FirstPicture_1);
			LinearLayout SecondPicture = (LinearLayout) rootView
					.findViewById(R.id.SecondPicture_1);

			FirstPicture.setGravity(Gravity.CENTER_HORIZONTAL);
			SecondPicture.setGravity(Gravity.CENTER_HORIZONTAL);

			LayoutParams innerOptions = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			firstValue = new TextView(getActivity());
			// Column 6 is rendered as HTML, while the second text below is set as a plain string,
			// so any markup in it is shown as literal characters.
			firstValue.setText(
					Html.fromHtml(SubQuestionMyanmar.get(i)),
					BufferType.SPANNABLE);
			firstValue.setId(234235);
			innerOptions.gravity = Gravity.CENTER_HORIZONTAL;
			firstValue.setLayoutParams(innerOptions);
			int KorFontSize = Integer.parseInt(getResources().getString(
					R.string.KoreanFontSize));
			firstValue.setTextSize(KorFontSize);
			firstValue.setPadding(5, 00, 15, 20);
			firstValue.setTag(1);
			firstValue.setGravity(Gravity.CENTER_HORIZONTAL);

			// Setting secondValue
			secondValue = new TextView(getActivity());
			secondValue.setText(MainQuestionMyanamr.get(i));
			secondValue.setId(234235);

			LayoutParams secondValueOptions = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			secondValueOptions.gravity = Gravity.CENTER;
			secondValue.setGravity(Gravity.CENTER_HORIZONTAL);

			secondValue.setLayoutParams(secondValueOptions);
			secondValue.setTag(1);

			String MyanmarAnswer = prefs2.getString(
					"LANG_MYAN_ENG", "");

			if (!TextUtils.equals(MyanmarAnswer, "")
					&& !TextUtils.equals(MyanmarAnswer, "0")) {
				int EngFontSize = Integer.parseInt(getResources().getString(
						R.string.EnglishFontSize));

				secondValue.setTextSize(EngFontSize);

			} else {
				secondValue.setTypeface(kWorldTTF);
				int MyaFontSize = Integer.parseInt(getResources().getString(
						R.string.MyanmarFontSize));
				secondValue.setTextSize(MyaFontSize);
			}
			// The name is lowercased because Android resource names may only use lowercase
			// letters, so a stored name with capitals still matches its drawable; getIdentifier
			// returns 0 when nothing matches.
			String GetImageName = ImageName.get(i).toLowerCase();
			int imageResID = this
					.getActivity()
					.getApplicationContext()
					.getResources()
					.getIdentifier(GetImageName, "drawable",
							getActivity().getApplicationContext()
									.getPackageName());
			myImage = new ImageView(getActivity().getApplicationContext());
			LayoutParams LayoutParams_2 = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			LayoutParams_2.topMargin = 10;
			LayoutParams_2.gravity = Gravity.CENTER_HORIZONTAL;
			myImage.setLayoutParams(LayoutParams_2);
			myImage.setPadding(35, 15, 00, 15);
			myImage.setImageResource(imageResID);

			FirstLInearLayout.addView(firstValue);
			FirstLInearLayout.addView(secondValue);
			FirstLInearLayout.addView(myImage);

			Main_LInearLayout.addView(FirstLInearLayout);

			// Rows whose type is not "1", "2" or "3" get a card that is never attached.
			if (TextUtils.equals(QuestionTitle.get(i), "1")) {

				FirstPicture.addView(Main_LInearLayout);
			} else if (TextUtils.equals(QuestionTitle.get(i), "2")) {

				// type 2 rows are split between the two columns
				if (rightvalue <= (No / 2)) {

					BlinearLayout1.addView(Main_LInearLayout);

				} else if (rightvalue > (No / 2)) {

					ClinearLayout1.addView(Main_LInearLayout);
				}

				rightvalue = rightvalue + 1;
			}

			else if (TextUtils.equals(QuestionTitle.get(i), "3")) {
				SecondPicture.addView(Main_LInearLayout);

			}
		}

		return rootView;
	}

	/**
	 * Renders the static stringValue as HTML into the view and then colours characters 0 to 16 of
	 * the result; the cast works because the text was set as SPANNABLE, and setSpan throws
	 * IndexOutOfBoundsException when that text is shorter than 16 characters.
	 */
	private void setColor(TextView view, String fulltext, String subtext,
			int color) {
		view.setText(Html.fromHtml(stringValue), BufferType.SPANNABLE);
		Spannable str = ((Spannable) view.getText());

		str.setSpan(new ForegroundColorSpan(color), 0, 16,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

	}

}
