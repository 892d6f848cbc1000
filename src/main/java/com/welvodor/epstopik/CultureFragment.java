/*
 * Loads the rows of one unit, question type and block from the bundled SQLite database and turns
 * them into a column of views built in code. A single query pass fills several parallel lists,
 * choosing between two text columns per row by the LANG_MYAN_ENG preference, and closes the
 * database before any view is made. Row 0 supplies only the centered heading. Every later row
 * becomes its own vertical container holding either an image or a pair of HTML text views, chosen
 * by the row's kind column. The same preference decides the font and size of the heading and
 * answer text.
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
import android.widget.TextView.BufferType;

import java.io.IOException;
import java.util.ArrayList;

public class CultureFragment extends Fragment {

	private TextView MainTitle, QuestionTitle_1, QuestionTitle_2,
			QuestionTitle_3,QuestionTag;
	private ImageView myImage, PlayImage, StopImage, conImage;
	private TextViewEx firstValueEx;
	private LinearLayout FirstLInearLayout, AnswerLInearLayout, ImageLInearLayout,
			AudioLInearLayout, QuestionTagLInearLayout;
	private LinearLayout myLInearLayout;
	private TextView firstValue, secondValue, AnswerTextView_1,LanguageDes;
	String BeginStr = "<![CDATA[";
	private Button valueB;
	static SharedPreferences prefs2;
	static int unit_section_resID;

	public CultureFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Parallel lists: index i in each one holds a value from the same cursor row, so they
		// always have equal length and must be read with the same index.
		ArrayList<String> CatagoryValues = new ArrayList<String>();
		ArrayList<String> AnswerValues = new ArrayList<String>();
		ArrayList<String> SubCatagoryId = new ArrayList<String>();
		ArrayList<String> SubCatagoryValues = new ArrayList<String>();
		ArrayList<String> ImageList = new ArrayList<String>();
		ArrayList<String> AudioList = new ArrayList<String>();

		// The static field is reassigned on every view creation, and the LANG_MYAN_ENG value read
		// from it below selects both the data columns and the fonts.
		prefs2 = getActivity().getSharedPreferences(
				MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);

		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		// The fragment must be created with arguments carrying chap_no, ques_type_no and
		// block_type_no; a missing key is bound into the query as the literal text "null" through
		// String.valueOf.
		Bundle args = getArguments();
		String HeadingValue = args.getString("chap_no");
		String CategoryNo = args.getString("ques_type_no");
		String BlockType = args.getString("block_type_no");

		try {
			// The database must be prepared before it is opened below; an IOException becomes an
			// Error, which catch blocks for Exception do not intercept.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {

			SQLiteDatabase db = myDbHelper.OpenMyReadableDatabase();
			// SELECT * over the join returns the tbl_Main columns first and then those of
			// tbl_CategoryType, so the numeric column indexes read below depend on that column
			// order.
			Cursor cursor = db
					.rawQuery(
							"SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ?"
									+ " And tbl_Main.QuesType = ?"
									+ " And tbl_Main.BlockCode = ?",
							new String[] { String.valueOf(HeadingValue),
									String.valueOf(CategoryNo),
									String.valueOf(BlockType) });

			while (cursor.moveToNext()) {

				String MyanmarText = prefs2.getString(
						"LANG_MYAN_ENG", "");
				// An empty or "0" preference reads columns 15 and 8; any other value reads columns
				// 14 and 7.
				if (TextUtils.equals(MyanmarText, "")
						|| TextUtils.equals(MyanmarText, "0")) {
					CatagoryValues.add(cursor.getString(15));
					AnswerValues.add(cursor.getString(8));
				} else {
					CatagoryValues.add(cursor.getString(14));
					AnswerValues.add(cursor.getString(7));
				}
				// Column 5 holds the kind tag tested later ("pic" or "txt"), column 6 holds the
				// HTML shown as the row's first text, and column 9 holds the drawable name.
				SubCatagoryValues.add(cursor.getString(5));
				SubCatagoryId.add(cursor.getString(6));
				ImageList.add(cursor.getString(9));
				AudioList.add(cursor.getString(11));

			}
			cursor.close();
			db.close();
		}

		catch (SQLException sqle) {
			throw sqle;
		}
		
	    // The value is incremented before each use, so the first row container gets id 1001, the
	    // second 1002, and so on.
	    int homeno = 1000;

		View rootView = inflater.inflate(R.layout.automatic_control, null);
		
		Typeface kWorldTTF = null;
		// If this read throws, kWorldTTF stays null and the Myanmar branches below pass null to
		// setTypeface.
		try {
			kWorldTTF = MyAudio.ZawGyiFont;
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		LayoutParams headerOptions = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// Every generated container is appended to this layout from the inflated XML.
		myLInearLayout = (LinearLayout) rootView
				.findViewById(R.id.linearLayout1);

		// Set Question Title
		QuestionTagLInearLayout = new LinearLayout(getActivity());
		QuestionTagLInearLayout.setId(61);
		QuestionTagLInearLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams QuestionTagOptions = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		QuestionTagLInearLayout.setLayoutParams(QuestionTagOptions);
		
		QuestionTag = new TextView(getActivity());
		// The heading text is always row 0's category column; with no matching rows, get(0) throws
		// IndexOutOfBoundsException and no view is returned.
		QuestionTag.setText(CatagoryValues.get(0));
		QuestionTag.setId(2345);
		
		QuestionTag.setLayoutParams(headerOptions);
		QuestionTag.setPadding(0, 30, 0, 10);
		
		QuestionTag.setTextColor(getResources().getColorStateList(
				R.color.title_color));
		String MyanmarText = prefs2
				.getString("LANG_MYAN_ENG", "");
		
		// This test is the negation of the one in the query loop, so English sizing pairs with
		// columns 14 and 7, and the Myanmar font pairs with columns 15 and 8.
		if (!TextUtils.equals(MyanmarText, "")
				&& !TextUtils.equals(MyanmarText, "0")) {
			// Font sizes live in string resources and are parsed here; a non-numeric value throws
			// NumberFormatException, and setTextSize treats the number as scaled pixels.
			int EngFontSize = Integer.parseInt(getResources().getString(
					R.string.EnglishFontSize));
			QuestionTag.setTextSize(EngFontSize);
		} else {
			QuestionTag.setTypeface(kWorldTTF);
			int MyaFontSize = Integer.parseInt(getResources().getString(
					R.string.MyanmarFontSize));
			QuestionTag.setTextSize(MyaFontSize);
		}

		QuestionTag.setGravity(Gravity.CENTER_HORIZONTAL);
		QuestionTagLInearLayout.addView(QuestionTag);
		
		// These params replace the ones set earlier, so the container ends up full width with a
		// 30-pixel bottom margin.
		LayoutParams layoutParams_4 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams_4.bottomMargin = 30;
		QuestionTagLInearLayout.setLayoutParams(layoutParams_4);
		
		QuestionTagLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		myLInearLayout.addView(QuestionTagLInearLayout);
		
		// The loop starts at 1 because row 0 was used for the heading; with a single row the loop
		// body never runs.
		for (int i = 1; i < SubCatagoryId.size(); i++) {

			FirstLInearLayout = new LinearLayout(getActivity());
			homeno = homeno + 1;
			FirstLInearLayout.setId(homeno);
			FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
			LayoutParams mycheckBoxLayout1 = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			FirstLInearLayout.setLayoutParams(mycheckBoxLayout1);
			FirstLInearLayout.setTag(homeno);
			FirstLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

			// This re-reads the same layout as above on each pass and returns the same view each
			// time.
			myLInearLayout = (LinearLayout) rootView
					.findViewById(R.id.linearLayout1);

			// One params object is shared by both text views of the row, so both get full width
			// and 10-pixel vertical margins.
			LayoutParams mycheckBoxLayout = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			mycheckBoxLayout.setMargins(0, 10, 0, 10);
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);

			myLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

			firstValue = new TextView(getActivity());
			// Html.fromHtml turns the markup in column 6 into styled spans, and
			// BufferType.SPANNABLE keeps the stored text spannable.
			firstValue.setText(
					Html.fromHtml(SubCatagoryId.get(i)),
					BufferType.SPANNABLE);
			

			firstValue.setId(234235);
			firstValue.setLayoutParams(mycheckBoxLayout);
			int KorFontSize = Integer.parseInt(getResources().getString(
					R.string.KoreanFontSize));
			firstValue.setTextSize(KorFontSize);
			firstValue.setPadding(5, 00, 15, 00);
			// The tag records the row index i, whereas the id is shared by several views.
			firstValue.setTag(i);
			firstValue.setGravity(Gravity.CENTER_HORIZONTAL);

			// Answer text
			AnswerTextView_1 = new TextView(getActivity());
			AnswerTextView_1.setText(Html.fromHtml(
					AnswerValues.get(i)), BufferType.SPANNABLE);
			AnswerTextView_1.setId(234235);
			AnswerTextView_1.setLayoutParams(mycheckBoxLayout);
			AnswerTextView_1.setPadding(0, 10, 15, 10);
			AnswerTextView_1.setGravity(Gravity.CENTER_HORIZONTAL);

			String MyanmarAnswer = prefs2.getString(
					"LANG_MYAN_ENG", "");

			if (!TextUtils.equals(MyanmarAnswer, "")
					&& !TextUtils.equals(MyanmarAnswer, "0")) {
				int EngFontSize = Integer.parseInt(getResources().getString(
						R.string.EnglishFontSize));
				AnswerTextView_1.setTextSize(EngFontSize);

			} else {
				AnswerTextView_1.setTypeface(kWorldTTF);
				int MyaFontSize = Integer.parseInt(getResources().getString(
						R.string.MyanmarFontSize));
				AnswerTextView_1.setTextSize(MyaFontSize);
			}
			
			// getIdentifier maps the name from column 9 to a drawable id and returns 0 when no
			// drawable of that name exists in the package.
			int imageResID = this
					.getActivity()
					.getApplicationContext()
					.getResources()
					.getIdentifier(ImageList.get(i), "drawable",
							getActivity().getApplicationContext()
									.getPackageName());

			
			// The image view is built for every row, but it is attached only when the row's kind
			// is "pic".
			ImageView myImageView = new ImageView(getActivity().getApplicationContext());
			
			LayoutParams LayoutParams_2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
			myImageView.setLayoutParams(LayoutParams_2);
			myImageView.setImageResource(imageResID);
			myImageView.setPadding(0, 10, 0,30);
			
			// For example, a row tagged "pic" shows only its image, a row tagged "txt" shows its
			// category text and answer text, and a row with any other tag builds a container that
			// is never attached, so nothing appears for that row.
			if (TextUtils.equals(SubCatagoryValues.get(i),"pic")) 
			{
				FirstLInearLayout.addView(myImageView);
				myLInearLayout.addView(FirstLInearLayout);
			} 
			else if (TextUtils.equals(SubCatagoryValues.get(i), "txt")) 
			{
				
				FirstLInearLayout.addView(firstValue);
				FirstLInearLayout.addView(AnswerTextView_1);
				myLInearLayout.addView(FirstLInearLayout);
			}
		}

		return rootView;
	}

}
