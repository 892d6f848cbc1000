/*
 * Renders one lesson block as a tree of views built in code. onCreateView reads the chapter,
 * question-type and block numbers from the fragment arguments, queries the joined main and
 * category tables for matching rows, and copies chosen columns into parallel lists so that index i
 * of each list describes row i. Rows 0 and 1 fill a header of a tag and two title lines, and every
 * later row becomes its own text block appended under R.id.linearLayout1 in the inflated layout.
 * The stored LANG_MYAN_ENG preference picks which translation columns are read, and whether the
 * ZawGyi typeface with the Burmese size or the English size is applied.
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

public class InfoFragment extends Fragment {

	static int unit_section_resID;

	/**
	 * Static, so it is shared by every instance and reassigned on each onCreateView call.
	 */
	static SharedPreferences prefs2;

	private TextViewEx firstValueEx;

	String BeginStr = "<![CDATA[";

	private LinearLayout QuestionTagLInearLayout;

	private ImageView PlayImage;

	private ImageView StopImage;

	private LinearLayout AudioLInearLayout;

	private LinearLayout ImageLInearLayout;

	private TextView QuestionTag;

	private TextView QuestionTitle_1;

	private TextView QuestionTitle_2;

	private TextView QuestionTitle_3;

	private LinearLayout FirstLInearLayout;

	private Button valueB;

	private TextView firstValue;

	private TextView secondValue;

	private LinearLayout AnswerLInearLayout;

	private TextView AnswerTextView_1;

	private ImageView myImage;

	private LinearLayout myLInearLayout;

	private ImageView conImage;

	private TextView LanguageDes;

	private TextView MainTitle;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {

		// Parallel lists filled in cursor order: Value_List_1 holds column 5, Value_List_9 column
		// 6, Value_List_2 and Value_List_3 the language-dependent columns, and Value_List_10
		// column 9, which is later used as a drawable name.
		ArrayList<String> Value_List_1 = new ArrayList<String>();
		ArrayList<String> Value_List_2 = new ArrayList<String>();
		ArrayList<String> Value_List_3 = new ArrayList<String>();
		ArrayList<String> Value_List_9 = new ArrayList<String>();
		ArrayList<String> Value_List_10 = new ArrayList<String>();
		ArrayList<String> Value_List_11 = new ArrayList<String>();

		// Mode 0 is MODE_PRIVATE; the file is named after MenuMainActivity's simple name, and the
		// language key is read from it.
		prefs2 = getActivity().getSharedPreferences(
				MenuMainActivity.class.getSimpleName(), 0);

		final DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());

		Bundle b = getArguments();
		String pass_chapNo = b.getString("chap_no");
		String pass_quesTypeNo = b.getString("ques_type_no");
		String pass_blockTypeNo = b.getString("block_type_no");

		try {

			// An IOException becomes an Error rather than an Exception, so a handler that catches
			// Exception will not stop the crash.
			myDbHelper.createDataBase();

		} catch (IOException ioe) {

			throw new Error("Unable to create database");
		}

		try {

			SQLiteDatabase sql = myDbHelper.OpenMyReadableDatabase();

			// SELECT * over the join makes every cursor index below positional: tbl_Main's columns
			// come first and then tbl_CategoryType's, so reordering either table changes what each
			// index reads.
			String GetData = "SELECT * FROM tbl_Main,tbl_CategoryType "
					+ "On tbl_Main.QuesType = tbl_CategoryType.SerialNo "
					+ "Where tbl_Main.Unit_No = ? "
					+ "And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?";

			// A null argument becomes the text "null" through String.valueOf(Object), which then
			// matches no row.
			final Cursor cursor = sql.rawQuery(GetData, new String[] {
					String.valueOf(pass_chapNo),
					String.valueOf(pass_quesTypeNo),
					String.valueOf(pass_blockTypeNo) });

			while (cursor.moveToNext()) {

				// An empty or "0" code reads columns 15 and 8; any other value, such as "1", reads
				// columns 14 and 7.
				String languageCode = prefs2.getString("LANG_MYAN_ENG", "");
				if (TextUtils.equals(languageCode, "")
						|| TextUtils.equals(languageCode, "0")) {

					Value_List_3.add(cursor.getString(15));

					Value_List_2.add(cursor.getString(8));

				} else {

					Value_List_3.add(cursor.getString(14));

					Value_List_2.add(cursor.getString(7));

				}

				Value_List_1.add(cursor.getString(5));

				Value_List_9.add(cursor.getString(6));

				Value_List_10.add(cursor.getString(9));

				Value_List_11.add(cursor.getString(11));
			}
			// Both the cursor and the database are closed before any view is built; from here on,
			// the lists are the only copy of the rows.
			cursor.close();
			sql.close();

		} catch (SQLException sqle) {

			throw sqle;

		}

		View v = inflater.inflate(R.layout.automatic_control, null);

		// If mBuilder stays null, setTypeface(null) falls back to the default typeface.
		Typeface mBuilder = null;
		try {

			mBuilder = MyAudio.ZawGyiFont;

		} catch (Exception e) {
			e.printStackTrace();
		}

		// One params object is shared by the tag and all title views, so the leftMargin set below
		// applies to each of them.
		LinearLayout.LayoutParams layout_title = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		myLInearLayout = (LinearLayout) v.findViewById(R.id.linearLayout1);

		layout_title.leftMargin = 20;
		
		// Audio and image containers; they are not added to the layout.
		AudioLInearLayout = new LinearLayout(getActivity());
		AudioLInearLayout.setId(61);
		AudioLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lparamsAudio = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		AudioLInearLayout.setLayoutParams(lparamsAudio);

		ImageLInearLayout = new LinearLayout(getActivity());
		ImageLInearLayout.setId(61);
		ImageLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lparamsImage = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		ImageLInearLayout.setLayoutParams(lparamsImage);

		QuestionTagLInearLayout = new LinearLayout(getActivity());
		QuestionTagLInearLayout.setId(61);
		QuestionTagLInearLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lparams12 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		QuestionTagLInearLayout.setLayoutParams(lparams12);

		QuestionTag = new TextView(getActivity());
		// Needs at least one row, and the titles below need at least two; with fewer rows, get
		// throws IndexOutOfBoundsException before any view is returned.
		QuestionTag.setText((CharSequence) Value_List_3.get(0));
		QuestionTag.setId(2345);
		QuestionTag.setLayoutParams(layout_title);
		QuestionTag.setPadding(15, 10, 0, 10);
		QuestionTag.setTextColor(getResources().getColorStateList(
				R.color.title_color));


		// The same empty-or-"0" test as in the query loop, so the header font matches the columns
		// that were read.
		String languageCode = prefs2.getString("LANG_MYAN_ENG", "");
		if (!TextUtils.equals(languageCode, "")
				&& !TextUtils.equals(languageCode, "0")) {

			int sizeEnglish1 = getResources().getDimensionPixelSize(R.dimen.english_font_size);
			QuestionTag.setTextSize(sizeEnglish1);

		} else {

			
			QuestionTag.setTypeface(mBuilder);
			int sizeMyanmar1 = getResources().getDimensionPixelSize(R.dimen.burmese_font_size);
			QuestionTag.setTextSize(sizeMyanmar1);

		}

		QuestionTagLInearLayout.addView(QuestionTag);

		TextView QuestionTitle = new TextView(getActivity());
		QuestionTitle.setText((CharSequence) Value_List_9.get(0));
		QuestionTitle.setLayoutParams(layout_title);
		QuestionTitle.setPadding(15, 10, 0, 10);
		// Titles from column 6 always get the Korean size, whatever the language; only the
		// translated lines are switched at the language check further down.
		int sizeEnglish = getResources().getDimensionPixelSize(R.dimen.korean_font_size);
		QuestionTitle.setTextSize(sizeEnglish);
		QuestionTitle.setTextColor(getResources().getColorStateList(
				R.color.title_color));

		TextView QuestionTitleS = new TextView(getActivity());
		QuestionTitleS.setText((CharSequence) Value_List_2.get(0));
		QuestionTitleS.setLayoutParams(layout_title);
		QuestionTitleS.setPadding(15, 10, 0, 10);
		QuestionTitleS.setTextColor(getResources().getColorStateList(
				R.color.title_color));

		TextView QuestionTitle_2 = new TextView(getActivity());
		QuestionTitle_2.setText((CharSequence) Value_List_9.get(1));
		QuestionTitle_2.setLayoutParams(layout_title);
		QuestionTitle_2.setPadding(15, 10, 0, 10);
		int sizeMyanmar2 = getResources().getDimensionPixelSize(R.dimen.korean_font_size);
		QuestionTitle_2.setTextSize(sizeMyanmar2);
		QuestionTitle_2.setTextColor(getResources().getColorStateList(
				R.color.title_color));

		TextView QuestionTitle_3 = new TextView(getActivity());
		QuestionTitle_3.setText((CharSequence) Value_List_2.get(1));
		QuestionTitle_3.setLayoutParams(layout_title);
		QuestionTitle_3.setPadding(15, 10, 0, 10);
		QuestionTitle_3.setTextColor(getResources().getColorStateList(
				R.color.title_color));

	
		if (!TextUtils.equals(languageCode, "")
				&& !TextUtils.equals(languageCode, "0")) {

			int sizeEnglish_t = getResources().getDimensionPixelSize(R.dimen.english_font_size);

			QuestionTitleS.setTextSize(sizeEnglish_t);

			QuestionTitle_3.setTextSize(sizeEnglish_t);

		} else {

			int sizeMyanmar12 = getResources().getDimensionPixelSize(R.dimen.burmese_font_size);

		
			QuestionTitleS.setTypeface(mBuilder);
			QuestionTitleS.setTextSize(sizeMyanmar12);

			QuestionTitle_3.setTypeface(mBuilder);
			QuestionTitle_3.setTextSize(sizeMyanmar12);

		}

		// Row 0's title and its translation sit side by side in this horizontal row, while row 1's
		// pair is stacked beneath it as two separate lines.
		LinearLayout titleLayout = new LinearLayout(getActivity());
		titleLayout.setId(61);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lparams13 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		titleLayout.setLayoutParams(lparams13);

		titleLayout.addView(QuestionTitle);
		titleLayout.addView(QuestionTitleS);
		QuestionTagLInearLayout.addView(titleLayout);

		QuestionTagLInearLayout.addView(QuestionTitle_2);
		QuestionTagLInearLayout.addView(QuestionTitle_3);

		// These params replace lparams12 before the header is attached, adding a 30 px gap below
		// it.
		LinearLayout.LayoutParams params144 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params144.bottomMargin = 30;
		QuestionTagLInearLayout.setLayoutParams(params144);

		myLInearLayout.addView(QuestionTagLInearLayout);

		// id counts body rows from 1, and each row's two containers get idA + id and idB + id; for
		// example, i = 2 gives 1001 and 1006, and i = 3 gives 1002 and 1007.
		int id = 1;
		int idA = 1000;
		int idB = 1005;

		String seperate_2 = "";

		// Starts at 2 because rows 0 and 1 are the header; with exactly two rows the body is
		// empty.
		for (int i = 2; i < Value_List_9.size(); i++) {

			// Init FirstLInearLayout

			FirstLInearLayout = new LinearLayout(getActivity());
			FirstLInearLayout.setId(idA + id);
			FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			FirstLInearLayout.setLayoutParams(lparams1);
			FirstLInearLayout.setTag(idA + id);

			myLInearLayout = (LinearLayout) v.findViewById(R.id.linearLayout1);

			LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);

			firstValue = new TextView(getActivity());
			// Column 6 is parsed as HTML, so markup in the stored text shows as styled spans.
			firstValue.setText(
					Html.fromHtml((String) Value_List_9.get(i)),
					TextView.BufferType.SPANNABLE);
			firstValue.setId(234235);
			firstValue.setLayoutParams(lparams3);
			int sizeKorean = getResources().getDimensionPixelSize(R.dimen.korean_font_size);
			firstValue.setTextSize(sizeKorean);
			firstValue.setPadding(5, 0, 15, 0);

			// The tag is the row counter, while the container's tag is the offset id.
			firstValue.setTag(id);

			secondValue = new TextView(getActivity());
			secondValue.setText((CharSequence) Value_List_1.get(i));
			secondValue.setId(234325);
			secondValue.setTextColor(getResources().getColorStateList(
					R.color.title_color));

			// Repeated labels are drawn in the separator colour.
			if (TextUtils.equals((CharSequence) Value_List_1.get(i),
					seperate_2)) {

				secondValue.setTextColor(Color.parseColor("#fbf0d9"));

			}

			seperate_2 = (String) Value_List_1.get(i);
			// lparams3 is the same object given to firstValue and AnswerTextView_1, so this 25 px
			// margin changes all three views, not only secondValue.
			lparams3.leftMargin = 25;
			secondValue.setLayoutParams(lparams3);
			int sizeKorean_2 = getResources().getDimensionPixelSize(R.dimen.korean_font_size);					
			secondValue.setTextSize(sizeKorean_2);
			secondValue.setPadding(20, 0, 5, 30);

			// Init Answer
			AnswerLInearLayout = new LinearLayout(getActivity());
			AnswerLInearLayout.setId(idB + id);
			AnswerLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lparams2.setMargins(80, 0, 5, 0);
			AnswerLInearLayout.setLayoutParams(lparams2);
			AnswerLInearLayout.setTag(idB + id);
			AnswerLInearLayout.setGravity(Gravity.CENTER);
			AnswerTextView_1 = new TextView(getActivity());
			AnswerTextView_1.setText(
					Html.fromHtml((String) Value_List_2.get(i)),
					TextView.BufferType.SPANNABLE);
			AnswerTextView_1.setId(234235);
			AnswerTextView_1.setLayoutParams(lparams3);
			AnswerTextView_1.setPadding(
					firstValue.getWidth() + secondValue.getWidth(), 0, 15, 30);

			// The preference is read again for each row; it gives the same result as the earlier
			// reads unless the value changes while the loop runs.
			String languageCode_2 = prefs2.getString("LANG_MYAN_ENG", "");
			if (!TextUtils.equals(languageCode_2, "")
					&& !TextUtils.equals(languageCode_2, "0")) {

				int sizeEnglish5 = getResources().getDimensionPixelSize(R.dimen.english_font_size);
				AnswerTextView_1.setTextSize(sizeEnglish5);

			} else {

				int sizeMyanmar5 = getResources().getDimensionPixelSize(R.dimen.burmese_font_size);
				AnswerTextView_1.setTypeface(mBuilder);
				AnswerTextView_1.setTextSize(sizeMyanmar5);

			}

			// getIdentifier looks up a drawable named by column 9 in this package and returns 0
			// when no drawable has that name.
			int value = this
					.getActivity()
					.getApplicationContext()
					.getResources()
					.getIdentifier((String) Value_List_10.get(i),
							"drawable",
							this.getActivity().getApplicationContext()
									.getPackageName());

			ImageView pbIt = new ImageView(this.getActivity()
					.getApplicationContext());
			LinearLayout.LayoutParams buttonIt = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			buttonIt.leftMargin = 10;
			pbIt.setLayoutParams(buttonIt);
			pbIt.setImageResource(value);

			// A "pic" label stacks the image, the text and the answer, centred, in the vertical
			// block, which is added straight to the page; every other row puts the pbIt icon left
			// of the block inside the horizontal answer row with its 80 px left margin.
			if (TextUtils.equals((CharSequence) Value_List_1.get(i), "pic")) {

				int value_1 = this
						.getActivity()
						.getApplicationContext()
						.getResources()
						.getIdentifier((String) Value_List_10.get(i),
								"drawable",
								this.getActivity().getApplicationContext()
										.getPackageName());

				ImageView myImage = new ImageView(this.getActivity()
						.getApplicationContext());
				LinearLayout.LayoutParams button_1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				myImage.setImageResource(value_1);

				FirstLInearLayout.setGravity(Gravity.CENTER);
				firstValue.setGravity(Gravity.CENTER);
				AnswerTextView_1.setGravity(Gravity.CENTER);

				FirstLInearLayout.addView(myImage);

				FirstLInearLayout.addView(firstValue);

				FirstLInearLayout.addView(AnswerTextView_1);

				myLInearLayout.addView(FirstLInearLayout);

			} else {

				FirstLInearLayout.addView(firstValue);
				FirstLInearLayout.addView(AnswerTextView_1);

				AnswerLInearLayout.addView(pbIt);

				AnswerLInearLayout.addView(FirstLInearLayout);

				myLInearLayout.addView(AnswerLInearLayout);

			}
			// Advancing id keeps the next row's ids and tag distinct from this row's.
			id += 1;

		}

		return v;

	}

}
