/*
 * Builds a listening-exercise screen at run time from rows of a local SQLite database.
 * onCreateView reads chap_no, ques_type_no and block_type_no from the fragment arguments and runs
 * a joined query for the header rows. A grouped query then finds the distinct non-empty Sub_Unit
 * groups, and a further query for each group yields the rows that become image cards in fixed
 * slots of listen_fragment. The LANG_MYAN_ENG preference decides at each text step between column
 * 8 with the ZawGyiFont typeface and Myanmar size, or column 7 with the English size. The database
 * handle lives in a field from opening until the end of onCreateView closes it.
 */
package com.welvodor.epstopik;

import android.annotation.SuppressLint;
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
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

public class ListenFragment_A extends Fragment {

	private Button valueB;

	/**
	 * Reassigned for every card built; the click listener reads the clicked view it receives, so
	 * this field only ever holds the last card's image.
	 */
	private ImageView myImage;

	private TextViewEx firstValueEx;

	/**
	 * firstValue and secondValue are replaced by new TextViews on each card iteration, and each
	 * instance is attached to a card container before the next one overwrites the field.
	 */
	private TextView firstValue, secondValue, AnswerTextView_1,
			QuestionTitle_1, QuestionTitle_2, QuestionTitle_3, MainTitle,
			QuestionTag, LanguageDes;

	private LinearLayout QuestionTagLInearLayout, LanguageHelpLInearLayout,
			FirstLInearLayout, myLInearLayout;

	private ImageView LanguageImage;

	/**
	 * Opened in onCreateView and used by the header query, the grouped query and every per-group
	 * query inside the card loop, then closed just before the view is returned.
	 */
	SQLiteDatabase db;

	String BeginStr = "<![CDATA[";

	static int unit_section_resID;

	/**
	 * Static, so it is shared by every instance and reassigned on each onCreateView; only the
	 * LANG_MYAN_ENG key is read from it here.
	 */
	static SharedPreferences prefs2;

	/**
	 * The only text setColor ever displays; its fulltext and subtext arguments do not affect what
	 * is shown.
	 */
	static String stringValue = "";

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {

		// These lists are filled in parallel from the header query, so index i in each of them
		// refers to the same result row i.
		ArrayList<String> TitleList = new ArrayList<String>();
		final ArrayList<String> SoundFileList = new ArrayList<String>();
		new ArrayList<String>();
		ArrayList<String> transcriptList = new ArrayList<String>();
		ArrayList<String> TagList = new ArrayList<String>();
		ArrayList<String> Question_tag_list = new ArrayList<String>();
		ArrayList<String> H_Title_list = new ArrayList<String>(); // For Header
																	// Title
																	// (Ex:
																	// 2-1.
																	// Listening
																	// to a
																	// short
																	// conversation)

		prefs2 = getActivity().getSharedPreferences(
				MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);

		// An empty string or "0" selects column 8, the ZawGyiFont typeface and the Myanmar font
		// size; any other value selects column 7 and the English font size.
		String MyanmarOrEnglish = "";

		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());

		// getArguments() must be non-null and carry these three keys. Each value is placed between
		// single quotes in the query strings, so it is compared as text.
		String UnitNo = getArguments().getString("chap_no");
		String QuesType = getArguments().getString("ques_type_no");
		String BlockType = getArguments().getString("block_type_no");

		// createDataBase must succeed before OpenMyReadableDatabase is called; an IOException here
		// is turned into an Error, which ends view creation.
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database"); // show error not
															// create default
															// database
		}

		try {
			db = myDbHelper.OpenMyReadableDatabase();
			// The join puts tbl_Main first in SELECT *, so the numeric column indices read below
			// count tbl_Main's columns first; changing the column order of either table changes
			// which values are read.
			Cursor cursor = db
					.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = '"
							+ UnitNo
							+ "' And tbl_Main.QuesType = '"
							+ QuesType
							+ "' And tbl_Main.BlockCode = '"
							+ BlockType
							+ "'", null);
			// Per row: column 6 goes to the header title list, 8 or 7 to the title list, 9 to the
			// sound list, 13 to the transcript list and 11 to the tag list.
			while (cursor.moveToNext()) {
				H_Title_list.add(cursor.getString(6));
				// The preference is read again on every row and once more after the loop; the
				// later value is the one the card loop uses.
				MyanmarOrEnglish = prefs2.getString("LANG_MYAN_ENG", "");
				if (TextUtils.equals(MyanmarOrEnglish, "")
						|| TextUtils.equals(MyanmarOrEnglish, "0")) {
					TitleList.add(cursor.getString(8));
				} else {
					TitleList.add(cursor.getString(7));
				}
				SoundFileList.add(cursor.getString(9));
				transcriptList.add(cursor.getString(13));
				TagList.add(cursor.getString(11));
			}
			cursor.close();

			// Same filter plus Sub_Unit != '' grouped by Sub_Unit, so there is one row per
			// distinct non-empty sub-unit. For example, Sub_Unit values "1", "1", "2", "" yield
			// two groups, and each group's column 2 becomes one entry that later drives one card
			// group.
			cursor = db
					.rawQuery(
							"SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = '"
									+ UnitNo
									+ "' And tbl_Main.QuesType = '"
									+ QuesType
									+ "' And tbl_Main.BlockCode = '"
									+ BlockType
									+ "' And tbl_Main.Sub_Unit != '' Group by Sub_Unit",
							null);
			while (cursor.moveToNext()) {
				Question_tag_list.add(cursor.getString(2));
			}
			cursor.close();
		} catch (SQLException sqle) {
			// The SQLException is rethrown unchanged, so a query failure still ends view creation.
			throw sqle;
		}

		View myView = inflater.inflate(R.layout.listen_fragment, null);

		// If reading MyAudio.ZawGyiFont throws, myfont1 stays null and that null is what the
		// setTypeface calls below receive.
		Typeface myfont1 = null;
		try {
			myfont1 = MyAudio.ZawGyiFont;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout mainLayout = (LinearLayout) myView
				.findViewById(R.id.MainlinearLayout1);

		// One LayoutParams object is shared by all three title TextViews, so this margin and any
		// later change to lp apply to each of them.
		lp.leftMargin = 20;

		MainTitle = new TextView(getActivity());
		// Row 0 supplies this title; the next two views read row 1, so the header query must
		// return at least two rows, or get(1) throws IndexOutOfBoundsException.
		MainTitle.setText(TitleList.get(0));
		MainTitle.setId(2345);

		MainTitle.setLayoutParams(lp);
		MainTitle.setPadding(25, 10, 5, 20);

		MainTitle.setTextColor(getResources().getColorStateList(
				R.color.title_color));

		MyanmarOrEnglish = prefs2.getString("LANG_MYAN_ENG", "");
		if (TextUtils.equals(MyanmarOrEnglish, "")
				|| TextUtils.equals(MyanmarOrEnglish, "0")) {
			MainTitle.setTypeface(myfont1);
			// Font sizes are stored as string resources and parsed with Integer.parseInt; a
			// non-numeric value there throws NumberFormatException.
			MainTitle.setTextSize(Integer.parseInt(getResources().getString(
					R.string.MyanmarFontSize))); // set new font size
		} else {
			MainTitle.setTextSize(Integer.parseInt(getResources().getString(
					R.string.EnglishFontSize))); // set new font size
		}

		mainLayout.addView(MainTitle);

		TextView MainTitle_Korea = new TextView(getActivity());
		// Column 6 of the second header row is always shown at the Korean size with the default
		// typeface, whatever the language preference.
		MainTitle_Korea.setText(H_Title_list.get(1));
		MainTitle_Korea.setId(2345);

		MainTitle_Korea.setLayoutParams(lp);
		MainTitle_Korea.setTextSize(Integer.parseInt(getResources().getString(
				R.string.KoreanFontSize)));
		MainTitle_Korea.setPadding(25, 10, 5, 20);

		MainTitle_Korea.setTextColor(getResources().getColorStateList(
				R.color.title_color));
		mainLayout.addView(MainTitle_Korea);

		TextView MainTitle_English = new TextView(getActivity());
		MainTitle_English.setText(TitleList.get(1));
		MainTitle_English.setId(2345);

		MainTitle_English.setLayoutParams(lp);
		MainTitle_English.setPadding(25, 10, 5, 20);

		MainTitle_English.setTextColor(getResources().getColorStateList(
				R.color.title_color));

		if (TextUtils.equals(MyanmarOrEnglish, "")
				|| TextUtils.equals(MyanmarOrEnglish, "0")) {
			MainTitle_English.setTypeface(myfont1);
			MainTitle_English.setTextSize(Integer.parseInt(getResources()
					.getString(R.string.MyanmarFontSize))); // set new font size
		} else {
			MainTitle_English.setTextSize(Integer.parseInt(getResources()
					.getString(R.string.EnglishFontSize))); // set new font size
		}

		mainLayout.addView(MainTitle_English);

		// Horizontal row holding the play image first and the stop image second, added under the
		// three titles.
		final LinearLayout audioLayout = new LinearLayout(getActivity());
		audioLayout.setId(61);
		audioLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams audioLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		audioLayoutParams.setMargins(30, 0, 0, 35);
		audioLayout.setLayoutParams(audioLayoutParams);
		audioLayout.setBackgroundResource(R.drawable.audio_background);

		ImageView voiceImage = new ImageView(getActivity()
				.getApplicationContext());
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		voiceImage.setImageResource(R.drawable.speak_btn_pressed);
		params2.bottomMargin = 10;

		voiceImage.setLayoutParams(params2);
		voiceImage.setPadding(35, 15, 35, 15);

		// Column 11 of the first header row becomes the tag; onClick passes it as a string to
		// PlayMyAudio, so the audio that plays depends only on that first row.
		voiceImage.setTag(TagList.get(0));
		voiceImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The application object must be a MyAudio. A ClassCastException or any other
				// failure falls into the generic catch, which logs it and shows an "Error!" toast.
				try {
					((MyAudio) getActivity().getApplication()).PlayMyAudio(
							arg0.getContext(), arg0.getTag().toString());
				} catch (IllegalStateException ex1) {
					ex1.printStackTrace();
					Toast.makeText(arg0.getContext(), "Error!",
							Toast.LENGTH_LONG).show();
				} catch (Exception ex2) {
					ex2.printStackTrace();
					Toast.makeText(arg0.getContext(), "Error!",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		ImageView voiceStopImage = new ImageView(getActivity()
				.getApplicationContext());
		new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		voiceStopImage.setImageResource(R.drawable.stop_btn_pressed);
		voiceStopImage.setPadding(35, 15, 35, 15);

		// Unlike play, a failure when stopping is only printed and shows no toast.
		voiceStopImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					((MyAudio) getActivity().getApplication()).StopMyAudio();
				} catch (IllegalStateException ex1) {
					ex1.printStackTrace();
				} catch (Exception ex2) {
					ex2.printStackTrace();
				}
			}
		});

		audioLayout.addView(voiceImage);
		audioLayout.addView(voiceStopImage);

		mainLayout.addView(audioLayout);

		// ===============================================================

		int num = 1;
		// Each distinct sub-unit becomes one group, but only cc values 0, 1 and 2 have slots
		// below; views built for a fourth or later group are never added to any container.
		for (int cc = 0; cc < Question_tag_list.size(); cc++) {

			ArrayList<String> ContentDescription_list = new ArrayList<String>();
			ArrayList<String> Images_list = new ArrayList<String>();
			ArrayList<String> StatusList = new ArrayList<String>();
			ArrayList<String> Imagetag = new ArrayList<String>();
			ArrayList<String> Image_Header_Title_list = new ArrayList<String>();

			// Queries tbl_Main alone, filtered by unit, block and the group's Sub_Unit but not by
			// QuesType, so these column indices count tbl_Main's columns only.
			Cursor cur1 = db
					.rawQuery(
							"SELECT * FROM tbl_Main Where Unit_No = '"
									+ UnitNo
									+ "' And BlockCode = '"
									+ BlockType
									+ "' And Sub_Unit = '"
									+ Question_tag_list.get(cc) + "'", null);

			// Per row: column 6 is the HTML header, 5 the answer tag, 9 the image name, 11 the
			// status, and 8 or 7 the description by language.
			while (cur1.moveToNext()) {
				Image_Header_Title_list.add(cur1.getString(6));
				Imagetag.add(cur1.getString(5));
				Images_list.add(cur1.getString(9));
				StatusList.add(cur1.getString(11));

				if (TextUtils.equals(MyanmarOrEnglish, "")
						|| TextUtils.equals(MyanmarOrEnglish, "0")) {
					ContentDescription_list.add(cur1.getString(8));
				} else {
					ContentDescription_list.add(cur1.getString(7));
				}

			}
			cur1.close();

			// One card per row of the group; jj 0 and 1 go to the group's upper container and jj 2
			// and above to its lower one.
			for (int jj = 0; jj < Image_Header_Title_list.size(); jj++) {

				final LinearLayout MainLinearLayout = new LinearLayout(
						getActivity());
				MainLinearLayout.setOrientation(LinearLayout.VERTICAL);

				LinearLayout.LayoutParams arParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				// Setting width to 250 after construction overrides the MATCH_PARENT passed to the
				// constructor.
				arParams.width = 250;
				arParams.setMargins(10, 10, 10, 10);
				arParams.gravity = Gravity.CENTER;
				MainLinearLayout.setLayoutParams(arParams);

				MainLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

				LinearLayout horizontalLinearLayout2 = new LinearLayout(
						getActivity());
				horizontalLinearLayout2.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams horizontalParams2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				horizontalLinearLayout2.setLayoutParams(horizontalParams2);

				FirstLInearLayout = new LinearLayout(getActivity());
				FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER; // Center the linearLayout in
													// its LinearLayout
				FirstLInearLayout.setLayoutParams(params);
				// Indexes the header-title list with the group counter, so the header query must
				// return more rows than there are groups, or get(cc) throws.
				FirstLInearLayout.setTag(H_Title_list.get(cc));

				LinearLayout horizontalLinearLayout = new LinearLayout(
						getActivity());
				horizontalLinearLayout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				horizontalLinearLayout.setLayoutParams(params1);

				// The six slot containers are looked up in the inflated view on every card. A/B
				// hold group 0, C/D group 1 and E/F group 2.
				LinearLayout AlinearLayout1 = (LinearLayout) myView
						.findViewById(R.id.AlinearLayout1);
				LinearLayout BlinearLayout1 = (LinearLayout) myView
						.findViewById(R.id.BlinearLayout1);

				LinearLayout ClinearLayout1 = (LinearLayout) myView
						.findViewById(R.id.ClinearLayout1);
				LinearLayout DlinearLayout1 = (LinearLayout) myView
						.findViewById(R.id.DlinearLayout1);

				LinearLayout ElinearLayout1 = (LinearLayout) myView
						.findViewById(R.id.ElinearLayout1);
				LinearLayout FlinearLayout1 = (LinearLayout) myView
						.findViewById(R.id.FlinearLayout1);

				// ======================================================================
				firstValue = new TextView(getActivity());
				// The header column is parsed with Html.fromHtml and stored as spannable text,
				// always at the Korean size with the default typeface.
				firstValue.setText(
						Html.fromHtml(Image_Header_Title_list.get(jj)),
						TextView.BufferType.SPANNABLE);

				LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lparams1.gravity = Gravity.CENTER;
				firstValue.setLayoutParams(lparams1);
				int MyanmarOrEnglishSize = Integer.parseInt(getResources()
						.getString(R.string.KoreanFontSize));
				firstValue.setTextSize(MyanmarOrEnglishSize);
				firstValue.setGravity(Gravity.CENTER_HORIZONTAL);

				// ========================================================
				secondValue = new TextView(getActivity());
				secondValue.setText(ContentDescription_list.get(jj));

				LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lparams2.gravity = Gravity.CENTER;
				secondValue.setLayoutParams(lparams2);
				secondValue.setGravity(Gravity.CENTER_HORIZONTAL);
				if (TextUtils.equals(MyanmarOrEnglish, "")
						|| TextUtils.equals(MyanmarOrEnglish, "0")) {
					secondValue.setTextSize(Integer.parseInt(getResources()
							.getString(R.string.MyanmarFontSize))); // set new font size
					secondValue.setTypeface(myfont1);
				} else {
					secondValue.setTextSize(Integer.parseInt(getResources()
							.getString(R.string.EnglishFontSize))); // set new font size
				}

				// ========================================================
				int resID;

				// Status "UseThis" shows the drawable named in column 9. Any other status uses
				// red_btn_pressed_N with N = jj + 1, so the third card of a group (jj = 2) asks
				// for red_btn_pressed_3. getIdentifier returns 0 when no drawable has that name.
				if (TextUtils.equals(StatusList.get(jj), "UseThis")) {
					resID = getActivity()
							.getApplicationContext()
							.getResources()
							.getIdentifier(Images_list.get(jj), "drawable",
									getActivity().getApplicationContext()
											.getPackageName());
				} else {
					resID = getActivity()
							.getApplicationContext()
							.getResources()
							.getIdentifier(
									"red_btn_pressed_" + String.valueOf(jj + 1),
									"drawable",
									getActivity().getApplicationContext()
											.getPackageName());
				}

				myImage = new ImageView(getActivity().getApplicationContext());
				LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params3.topMargin = 10;
				params3.gravity = Gravity.CENTER_HORIZONTAL;
				myImage.setLayoutParams(params3);

				myImage.setPadding(0, 0, 0, 15);
				myImage.setImageResource(resID);
				// Column 5 becomes the tag; the click handler treats the exact string "R" as right
				// and any other value as wrong.
				myImage.setTag(Imagetag.get(jj));
				myImage.setId(num + 30);

				// ids 31..33 belong to the first three question groups
				myImage.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The id selects Pic_Fixed_1, 2 or 3, which are looked up in the activity
						// rather than in myView, so the fragment must still be attached when
						// clicked. Tapping a group 1 card (id 32) tagged "R" gives Pic_Fixed_2 the
						// right background; an id outside 31–33 does nothing.
						if (v.getId() == 31) {
							if (TextUtils.equals(v.getTag().toString(), "R")) {
								LinearLayout Pic_fixed_LinearLayout = (LinearLayout) getActivity()
										.findViewById(R.id.Pic_Fixed_1);
								Pic_fixed_LinearLayout
										.setBackgroundResource(R.drawable.right);
							} else {
								LinearLayout Pic_fixed_LinearLayout = (LinearLayout) getActivity()
										.findViewById(R.id.Pic_Fixed_1);
								Pic_fixed_LinearLayout
										.setBackgroundResource(R.drawable.wrong);
							}
						} else if (v.getId() == 32) {
							if (TextUtils.equals(v.getTag().toString(), "R")) {
								LinearLayout Pic_fixed_LinearLayout = (LinearLayout) getActivity()
										.findViewById(R.id.Pic_Fixed_2);
								Pic_fixed_LinearLayout
										.setBackgroundResource(R.drawable.right);
							} else {
								LinearLayout Pic_fixed_LinearLayout = (LinearLayout) getActivity()
										.findViewById(R.id.Pic_Fixed_2);
								Pic_fixed_LinearLayout
										.setBackgroundResource(R.drawable.wrong);
							}
						} else if (v.getId() == 33) {
							if (TextUtils.equals(v.getTag().toString(), "R")) {
								LinearLayout Pic_fixed_LinearLayout = (LinearLayout) getActivity()
										.findViewById(R.id.Pic_Fixed_3);
								Pic_fixed_LinearLayout
										.setBackgroundResource(R.drawable.right);
							} else {
								LinearLayout Pic_fixed_LinearLayout = (LinearLayout) getActivity()
										.findViewById(R.id.Pic_Fixed_3);
								Pic_fixed_LinearLayout
										.setBackgroundResource(R.drawable.wrong);
							}
						}
					}
				});

				// Each MainLayout_N receives the listening background only when group N - 1 yields
				// at least one card.
				LinearLayout MainLayout1 = (LinearLayout) myView
						.findViewById(R.id.MainLayout_1);
				LinearLayout MainLayout2 = (LinearLayout) myView
						.findViewById(R.id.MainLayout_2);
				LinearLayout MainLayout3 = (LinearLayout) myView
						.findViewById(R.id.MainLayout_3);

				// Layout 1
				TextView Tag_1 = new TextView(getActivity());
				// A Tag_1 label with the group text is built for every card, but only the one from
				// jj == 0 is added, so each numbered circle gets exactly one label.
				Tag_1.setText(Question_tag_list.get(cc));
				Tag_1.setId(234235);
				LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lparams.gravity = Gravity.CENTER;
				Tag_1.setLayoutParams(lparams);
				Tag_1.setGravity(Gravity.CENTER_HORIZONTAL);

				LinearLayout Number_One_Layout = (LinearLayout) myView
						.findViewById(R.id.Number_One);
				LinearLayout Number_Two_Layout = (LinearLayout) myView
						.findViewById(R.id.Number_Two);
				LinearLayout Number_Three_Layout = (LinearLayout) myView
						.findViewById(R.id.Number_Three);

				// cc picks the slot group. Because groups come from the grouped query, their slot
				// order follows the order in which SQLite returns the groups.
				if (cc == 0) {
					if (jj == 0) {
						Number_One_Layout.addView(Tag_1);
						Number_One_Layout
								.setBackgroundResource(R.drawable.circle_in_white);
					}

					if (jj < 2) {
						horizontalLinearLayout.addView(firstValue);
						horizontalLinearLayout.addView(secondValue);
						horizontalLinearLayout.addView(myImage);

						MainLinearLayout.addView(horizontalLinearLayout);

						AlinearLayout1.addView(MainLinearLayout);
					} else {
						horizontalLinearLayout2.addView(firstValue);
						horizontalLinearLayout2.addView(secondValue);
						horizontalLinearLayout2.addView(myImage);

						MainLinearLayout.addView(horizontalLinearLayout2);

						BlinearLayout1.addView(MainLinearLayout);
					}
					MainLayout1.setBackgroundResource(R.drawable.listening_background);

				} else if (cc == 1) {
					if (jj == 0) {
						Number_Two_Layout.addView(Tag_1);
						Number_Two_Layout
								.setBackgroundResource(R.drawable.circle_in_white);
					}
					if (jj < 2) {
						horizontalLinearLayout.addView(firstValue);
						horizontalLinearLayout.addView(secondValue);
						horizontalLinearLayout.addView(myImage);

						MainLinearLayout.addView(horizontalLinearLayout);

						ClinearLayout1.addView(MainLinearLayout);
					} else {
						horizontalLinearLayout2.addView(firstValue);
						horizontalLinearLayout2.addView(secondValue);
						horizontalLinearLayout2.addView(myImage);

						MainLinearLayout.addView(horizontalLinearLayout2);

						DlinearLayout1.addView(MainLinearLayout);
					}
					MainLayout2.setBackgroundResource(R.drawable.listening_background);

				} else if (cc == 2) {
					if (jj == 0) {
						Number_Three_Layout.addView(Tag_1);
						Number_Three_Layout
								.setBackgroundResource(R.drawable.circle_in_white);
					}

					if (jj < 2) {
						horizontalLinearLayout.addView(firstValue);
						horizontalLinearLayout.addView(secondValue);
						horizontalLinearLayout.addView(myImage);

						MainLinearLayout.addView(horizontalLinearLayout);

						ElinearLayout1.addView(MainLinearLayout);
					} else {
						horizontalLinearLayout2.addView(firstValue);
						horizontalLinearLayout2.addView(secondValue);
						horizontalLinearLayout2.addView(myImage);

						MainLinearLayout.addView(horizontalLinearLayout2);

						FlinearLayout1.addView(MainLinearLayout);
					}
					MainLayout3.setBackgroundResource(R.drawable.listening_background);

				}

			}

			num = num + 1;

		} // End foreach Question_tag_list

		// The card loop runs its queries on db, so closing must stay after the loop.
		db.close();
		return myView;
	}

	/**
	 * Sets the view's text from the static stringValue parsed as HTML, then colors characters 0 up
	 * to 16. That text must be at least 16 characters long, or setSpan throws
	 * IndexOutOfBoundsException.
	 */
	@SuppressLint("NewApi")
	private void setColor(TextView view, String fulltext, String subtext,
			int color) {
		view.setText(Html.fromHtml(stringValue), TextView.BufferType.SPANNABLE);
		Spannable str = ((Spannable) view.getText());

		str.setSpan(new ForegroundColorSpan(color), 0, 16,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

}
