/*
 * Builds a scrollable fill-in-the-blank screen from the rows in tbl_Main that match the unit,
 * question type and block code passed in the fragment arguments. Rows are read into parallel
 * lists, one entry per row and all in the same order, so one index points to the same row in every
 * list. Row 0 supplies the page title and the Korean and translated header texts. Each later row
 * is either shown at once as a picture or collected into question lists. The questions then become
 * picture-and-text cards that are split between two columns of the inflated layout.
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

/**
 * The fragment reads its three query keys from getArguments(), so it must be created with a Bundle
 * holding "chap_no", "ques_type_no" and "block_type_no".
 */
public class VocFragment_3 extends Fragment {

	/**
	 * The view fields below are reassigned for every card built in onCreateView, so after layout
	 * each one holds the views of the last card only.
	 */
	private LinearLayout myLInearLayout;
	private LinearLayout FirstLInearLayout;
	private LinearLayout AnswerLInearLayout;

	private LinearLayout QuestionTagLInearLayout;
	private LinearLayout LanguageHelpLInearLayout;

	private TextView AnswerTextView_1;
	private TextViewEx firstValueEx;
	private TextView secondValue;
	private Button valueB;
	private ImageView myImage;
	private ImageView LanguageImage;
	private TextView firstValue;
	private TextView MainTitle;
	private TextView QuestionTitle_1;
	private TextView QuestionTitle_2;
	private TextView QuestionTitle_3;
	private TextView QuestionTag;
	private TextView LanguageDes;
	static int unit_section_resID;

	/**
	 * Static, so every instance shares it, and it is reassigned on every onCreateView; it supplies
	 * the "LANG_MYAN_ENG" language choice.
	 */
	static SharedPreferences prefs2;

	String BeginStr = "<![CDATA["; // cdata open tag
	/**
	 * Static and only read by setColor; it is the HTML source that setColor renders.
	 */
	static String stringValue = "";

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// initialization array
		ArrayList<String> myan_title_ary = new ArrayList<String>();
		ArrayList<String> myan_spec_ary = new ArrayList<String>();
		ArrayList<String> question_pic_ary = new ArrayList<String>();
		ArrayList<String> eng_pic_name_ary = new ArrayList<String>();
		ArrayList<String> QType_ary = new ArrayList<String>();

		ArrayList<String> eng_title_ary = new ArrayList<String>();
		ArrayList<String> kr_spec_ary = new ArrayList<String>();
		ArrayList<String> question_ary = new ArrayList<String>();

		prefs2 = getActivity().getSharedPreferences(
				MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);

		// get data from DB
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());

		// Each value is bound in order to one "?" of the query below, so the argument order must
		// match the placeholder order Unit_No, QuesType, BlockCode.
		String Unit_No = this.getArguments().getString("chap_no");
		String QuesType = this.getArguments().getString("ques_type_no");
		String BlockCode = this.getArguments().getString("block_type_no");

		try {
			// The database must exist before it is opened; an IOException here is rethrown as an
			// Error, which ends view creation.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			SQLiteDatabase db = myDbHelper.OpenMyReadableDatabase();
			String strSQL = "SELECT * FROM tbl_Main"
					+ ",tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo"
					+ " Where tbl_Main.Unit_No = ?"
					+ " And tbl_Main.QuesType = ?"
					+ " And tbl_Main.BlockCode = ?";

			// result array
			Cursor cursor = db.rawQuery(strSQL, new String[] { Unit_No,
					QuesType, BlockCode });
			// loop db row in array
			while (cursor.moveToNext()) {

				// Columns are read by position in SELECT *, so a change to the column order of
				// either joined table changes what lands in each list.
				String a1 = cursor.getString(6);
				kr_spec_ary.add(a1);

				// check for multi language
				String lang_type = prefs2.getString("LANG_MYAN_ENG", "");
				// An empty or "0" setting picks the Myanmar columns (8 for the spec, 15 for the
				// title), any other value picks the English ones (7 and 14); both go into the same
				// lists, so later code does not need to know the language.
				if (TextUtils.equals(lang_type, "")
						|| TextUtils.equals(lang_type, "0")) { // myanmar

					String a2 = cursor.getString(8);
					myan_spec_ary.add(a2);
					String a7 = cursor.getString(15);
					eng_title_ary.add(a7);

				} else {// english

					String a2 = cursor.getString(7);
					myan_spec_ary.add(a2);
					String a5 = cursor.getString(14);
					eng_title_ary.add(a5);

				}

				String a3 = cursor.getString(9);
				eng_pic_name_ary.add(a3);

				String a6 = cursor.getString(5);
				QType_ary.add(a6);

			}// loop
			// The cursor and database are closed before any view is built, so everything below
			// works only on the in-memory lists.
			cursor.close();
			db.close();

		} catch (SQLException sqle) {
			throw sqle;
		}

		// inflating layout
		View list = inflater.inflate(R.layout.filltheblank_control, null);

		// Stays null if reading the shared font throws; the Myanmar branches below then pass that
		// null to setTypeface.
		Typeface CurrentZFont = null;

		try {
			CurrentZFont = MyAudio.ZawGyiFont;
		} catch (Exception e) {
			e.printStackTrace();
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout MainlayoutV1 = (LinearLayout) list
				.findViewById(R.id.MainlinearLayout1);

		params.leftMargin = 20;

		// display for top title
		MainTitle = new TextView(getActivity());
		// Index 0 is the first matching row; if the query returned no rows, this get throws
		// IndexOutOfBoundsException and the screen is not built.
		MainTitle.setText(eng_title_ary.get(0));
		MainTitle.setId(2345);
		MainTitle.setPadding(0, 20, 5, 20);
		MainTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		MainTitle.setTextColor(getResources().getColorStateList(
				R.color.title_color));

		// check for multi language
		String lang_type = prefs2.getString("LANG_MYAN_ENG", "");
		if (TextUtils.equals(lang_type, "")
				|| TextUtils.equals(lang_type, "0")) {// myan
			MainTitle.setTypeface(CurrentZFont);
			// Font sizes are stored as string resources and parsed here, so a resource value that
			// is not a plain integer throws NumberFormatException.
			int MyanmarTextsize = Integer.parseInt(getResources().getString(
					R.string.MyanmarFontSize));
			MainTitle.setTextSize(MyanmarTextsize);
		} else { // eng

			int EnglishTextsize = Integer.parseInt(getResources().getString(
					R.string.EnglishFontSize));
			MainTitle.setTextSize(EnglishTextsize);

		}

		MainlayoutV1.addView(MainTitle);

		// Korean spec view
		TextView kr_spec_tv = new TextView(getActivity());
		kr_spec_tv.setText(kr_spec_ary.get(0));
		kr_spec_tv.setId(2345);
		// kr_spec_tv and myan_spec_tv share one params object, so both get the 20-pixel left
		// margin set above.
		kr_spec_tv.setLayoutParams(params);
		int KorTextSize = Integer.parseInt(getResources().getString(
				R.string.KoreanFontSize));
		kr_spec_tv.setTextSize(KorTextSize);
		kr_spec_tv.setPadding(25, 10, 5, 20);
		kr_spec_tv.setTextColor(getResources().getColorStateList(
				R.color.title_color));

		// translated spec view
		TextView myan_spec_tv = new TextView(getActivity());
		myan_spec_tv.setText(myan_spec_ary.get(0));
		myan_spec_tv.setId(2345);
		myan_spec_tv.setLayoutParams(params);
		myan_spec_tv.setPadding(25, 10, 5, 20);
		myan_spec_tv.setTextColor(getResources().getColorStateList(
				R.color.title_color));

		// check for Language type
		if (TextUtils.equals(lang_type, "")
				|| TextUtils.equals(lang_type, "0")) {// myanmar

			myan_spec_tv.setTypeface(CurrentZFont);
			myan_spec_tv.setTextSize(Integer.parseInt(getResources().getString(
					R.string.MyanmarFontSize)));

		} else {

			myan_spec_tv.setTextSize(Integer.parseInt(getResources()
					.getString(R.string.EnglishFontSize)));

		}

		// Places the Korean header and its translation side by side in one horizontal, centred row
		// under the title.
		LinearLayout secondL = new LinearLayout(getActivity());
		secondL.setId(61);
		secondL.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		secondL.setLayoutParams(params2);

		secondL.addView(kr_spec_tv);
		secondL.addView(myan_spec_tv);
		secondL.setGravity(Gravity.CENTER);
		MainlayoutV1.addView(secondL);

		MainlayoutV1.setGravity(Gravity.CENTER);
		//display from loop: pictures go straight to the main layout, the rest is collected as questions
		for (int value  = 1; value < myan_spec_ary.size(); value++) {

			// Starts at 1 because row 0 has already been used for the title and header; a "pic"
			// row is drawn in full width in the main layout, in row order, before any question
			// card is added.
			if (TextUtils.equals(QType_ary.get(value), "pic")) {

				//get id of pic
				int id = getActivity()
						.getApplicationContext()
						.getResources()
						.getIdentifier(
								eng_pic_name_ary.get(value).toLowerCase(),
								"drawable",
								getActivity().getApplicationContext()
										.getPackageName());

				ImageView videoImage = new ImageView(getActivity()
						.getApplicationContext());

				LinearLayout.LayoutParams params_img = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params_img.topMargin = 10;
				params_img.gravity = Gravity.CENTER_HORIZONTAL;
				videoImage.setLayoutParams(params_img);
				videoImage.setPadding(0, 15, 0, 15);
				videoImage.setImageResource(id);
				MainlayoutV1.addView(videoImage);

			} else {
				
				// The three question lists grow together, so position n in each refers to the same
				// non-picture row.
				myan_title_ary.add(myan_spec_ary.get(value));
				question_pic_ary.add(eng_pic_name_ary.get(value));
				question_ary.add(kr_spec_ary.get(value));
				
			}
			
		}
		
		//display pic and txt
		//loop for question
				for (int position  = 0; position < myan_title_ary.size(); position++) {	
					
					LinearLayout L = new LinearLayout(getActivity());
					L.setId(1001);
					L.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams params_L = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					// Each card has a fixed height of 500 pixels; the height set here replaces the
					// MATCH_PARENT passed to the constructor.
					params_L.height = 500;
					params_L.setMargins(10, 10, 10, 10);
					L.setLayoutParams(params_L);
					L.setGravity(Gravity.CENTER_HORIZONTAL);
					
					FirstLInearLayout = new LinearLayout(getActivity());
					FirstLInearLayout.setId(1001);
					FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams parms1 = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					parms1.gravity = Gravity.CENTER_HORIZONTAL;					
					FirstLInearLayout.setLayoutParams(parms1);
					// The image container is tagged with the card's Korean text, so code that gets
					// the container can find which question it belongs to.
					FirstLInearLayout.setTag(question_ary.get(position));
					
					
					LinearLayout SecondL = new LinearLayout(getActivity());
					SecondL.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams parms2 = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					parms2.gravity = Gravity.CENTER;					
					SecondL.setLayoutParams(parms2);					

					// define layout
					myLInearLayout = (LinearLayout) list
							.findViewById(R.id.AlinearLayout1);					
					
					LinearLayout linearLayout5 = (LinearLayout) list
							.findViewById(R.id.BlinearLayout1);
					LinearLayout linearLayout6 = (LinearLayout) list
							.findViewById(R.id.ClinearLayout1);
					LinearLayout linearLayout7 = (LinearLayout) list
							.findViewById(R.id.DlinearLayout1);
					LinearLayout linearLayout8 = (LinearLayout) list
							.findViewById(R.id.ElinearLayout1);

					LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

					// display textview in linearlayout
					
					firstValue = new TextView(getActivity());				
					
					// The Korean text is parsed as HTML, so markup stored in the database is shown
					// as styling; SPANNABLE lets spans be added to it later.
					firstValue.setText(Html.fromHtml(question_ary.get(position)), TextView.BufferType.SPANNABLE);
					firstValue.setId(234235);	
					params3.gravity = Gravity.CENTER_HORIZONTAL;
					firstValue.setLayoutParams(params3);
					int QuesTextsize = Integer.parseInt(getResources().getString(
							R.string.KoreanFontSize));
					firstValue.setTextSize(QuesTextsize);
					
					firstValue.setPadding(5, 0, 15, 0);
					firstValue.setTag(1);

					secondValue = new TextView(getActivity());				
					
					secondValue.setText(myan_title_ary.get(position));
					secondValue.setId(234235);	
					LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					params4.gravity = Gravity.CENTER_HORIZONTAL;
					secondValue.setLayoutParams(params4);					
					secondValue.setGravity(Gravity.CENTER_HORIZONTAL);
					secondValue.setTag(1);
					
					// check for Language type
					if (TextUtils.equals(lang_type, "")
							|| TextUtils.equals(lang_type, "0")) {// myanmar

						secondValue.setTypeface(CurrentZFont);
						secondValue.setTextSize(Integer.parseInt(getResources().getString(
								R.string.MyanmarFontSize)));

					} else {
						secondValue.setTextSize(Integer.parseInt(getResources()
								.getString(R.string.EnglishFontSize)));

					}
					
					// Unlike the picture rows above, this name is not lower-cased, so the stored
					// name must already match the drawable name exactly.
					int qid = getActivity()
							.getApplicationContext()
							.getResources()
							.getIdentifier(
									question_pic_ary.get(position),
									"drawable",
									getActivity().getApplicationContext()
											.getPackageName());

					myImage = new ImageView(getActivity()
							.getApplicationContext());

					LinearLayout.LayoutParams params_que = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					params_que.topMargin = 10;
					params_que.gravity = Gravity.CENTER_HORIZONTAL;
					myImage.setLayoutParams(params_que);
					
					
					myImage.setPadding(0, 15, 0, 15);
					myImage.setImageResource(qid);
					// Each card has the picture in its top container and the Korean and translated
					// lines stacked in its bottom container.
					FirstLInearLayout.addView(myImage);
					
					SecondL.addView(firstValue);
					SecondL.addView(secondValue);
					L.addView(FirstLInearLayout);				
					L.addView(SecondL);

					   // first half of the questions goes to the first column, the rest to the second
					   int value = myan_title_ary.size()/2;					
					
							// With value = size/2, 5 questions give value 2, so positions 0 and 1
							// go to column B and positions 2 to 4 go to column C; a single
							// question gives value 0 and goes to column C.
							if(position+1<=value)
							{
								linearLayout5.addView(L);
							}
							else if(position+1>value)
							{
								linearLayout6.addView(L);
							}
					
				}//end for loop

		return list;
	}

	// colours the first characters of stringValue
	private void setColor(TextView tv, String fulltext, String subtext,
			int ColorCode) {

		// Replaces the text of tv with the rendered stringValue and colours characters 0 up to 16
		// (not included); setSpan throws if the rendered text is shorter than 16 characters.
		tv.setText(Html.fromHtml(stringValue), TextView.BufferType.SPANNABLE);
		((Spannable) tv.getText()).setSpan(new ForegroundColorSpan(ColorCode),
				0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

}
