/*
 * Builds a listening-quiz screen from the bundled SQLite database. onCreateView reads the unit,
 * question type and block code from the fragment arguments. It then queries tbl_Main joined with
 * tbl_CategoryType for the title, the translated question text and the audio name, and next
 * queries the distinct non-empty sub units and the items of each. The results fill containers
 * inflated from listen_fragment_2: a title block, a play/stop audio bar, and, for up to three sub
 * units, a number badge, a picture and answer buttons. A saved language flag in the
 * MenuMainActivity preferences chooses which text columns are read and which font size and
 * typeface are applied. Tapping an answer button marks the matching Pic_F panel right or wrong,
 * based on that item's tag.
 */
package com.welvodor.epstopik;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

public class ListenFragment_H2 extends Fragment {

	private TextView QuestionTitle_1,QuestionTitle_2,QuestionTitle_3;
	private TextView MainTitle;
	private LinearLayout myLInearLayout;
	private LinearLayout QuestionTagLInearLayout;
	private ImageView LanguageImage;
	private TextView LanguageDes;
	private LinearLayout LanguageHelpLInearLayout;
	private Button valueB;
	private TextView secondValue;
	private TextViewEx firstValueEx;
	String BeginStr = "<![CDATA[";  

	/**
	 * Static, so all instances of this fragment share one reference. It is reassigned from the
	 * activity on every onCreateView and read only for the LANG_MYAN_ENG flag.
	 */
	static SharedPreferences prefs2;
	SQLiteDatabase db;
	private TextView QuestionTag;
	static int unit_section_resID;
	private TextView firstValue;
	private ImageView myImage;
	private TextView AnswerTextView_1;

	/**
	 * Holds the HTML that setColor renders into its TextView.
	 */
	static String stringValue = "";

	/**
	 * Builds and returns the whole view on each call. It opens the database and runs one query for
	 * the main rows, one for the sub-unit list, and one per sub unit. The database is closed only
	 * after the last of these. Needs the fragment arguments chap_no, ques_type_no and
	 * block_type_no.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {

		ArrayList<String> Part1_F = new ArrayList<String>();
		ArrayList<String> Question = new ArrayList<String>();
		ArrayList<String> Answer = new ArrayList<String>();
		ArrayList<String> SubUnit = new ArrayList<String>();
		ArrayList<String> QuesMyan = new ArrayList<String>();
		ArrayList<String> AnswerDesc = new ArrayList<String>();
		ArrayList<String> Audio = new ArrayList<String>();
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		String unit = getArguments().getString("chap_no");
		String quetype = getArguments().getString("ques_type_no");
		String BlockCode = getArguments().getString("block_type_no");
		// The preferences file is named after MenuMainActivity's simple class name, so the
		// language flag read here is the one stored under that name.
		prefs2 = getActivity().getSharedPreferences(
				MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);

		// createDataBase has to run before the database is opened. An IOException is turned into
		// an unchecked Error, which propagates out of onCreateView.
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			db = myDbHelper.OpenMyReadableDatabase();

			// The three placeholders take unit, quetype and BlockCode in that order. With SELECT *
			// over two tables, tbl_Main's columns come first, and the column indexes below count
			// across the joined row.
			Cursor MainCursor = db
					.rawQuery(
							"SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ?"
									+ " And tbl_Main.QuesType = ?"
									+ " And tbl_Main.BlockCode = ?",
							new String[] { unit, quetype, BlockCode });

			while (MainCursor.moveToNext()) { // move through all the entries and populate the variables arrays
				Part1_F.add(MainCursor.getString(6));
				// An empty value or "0" reads columns 8 and 15; any other value reads columns 7
				// and 14. The text lists therefore follow the same flag that later picks the
				// fonts.
				String LanguageCon = prefs2.getString("LANG_MYAN_ENG", "");

				if (!TextUtils.equals(LanguageCon, "")
						&& !TextUtils.equals(LanguageCon, "0")) {// put flag for Myan or English
					QuesMyan.add(MainCursor.getString(7));
					AnswerDesc.add(MainCursor.getString(14)); //14 is for Description
				} else {
					QuesMyan.add(MainCursor.getString(8));
					AnswerDesc.add(MainCursor.getString(15));
				}

				// Columns 13 and 11 are read whatever the language flag is. Only the first Audio
				// entry is used later.
				Answer.add(MainCursor.getString(13));

				Audio.add(MainCursor.getString(11));
			}

			
			MainCursor.close();
			// Uses the same filters plus a non-empty Sub_Unit, grouped so that each distinct sub
			// unit gives one row. Column 2 of that row is kept as the sub-unit label, and each
			// label drives one pass of the layout loop below.
			Cursor SubUnitCursor = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ?"
					+ " And tbl_Main.QuesType = ?" +" And tbl_Main.BlockCode = ? And tbl_Main.Sub_Unit != '' Group by Sub_Unit",
					new String[] { unit, quetype, BlockCode });
			
			while (SubUnitCursor.moveToNext()) {
				SubUnit.add(SubUnitCursor.getString(2));
			}
						
			
			SubUnitCursor.close();
		} catch (SQLException sqle) {
			throw sqle;
		}

		View rootView = inflater.inflate(R.layout.listen_fragment_2, null);
		
		// Zawgyi typeface for Myanmar text
		Typeface ZawGyiFont;
		// MyAudio.ZawGyiFont is a static field. If reading it throws, the font falls back to null,
		// and the setTypeface calls below receive null.
		try {
			ZawGyiFont = MyAudio.ZawGyiFont;// Typeface
		} catch (Exception e1) {
			ZawGyiFont = null;
			e1.printStackTrace();
		}

		// This one params object is shared by all three title TextViews, so the leftMargin of 20
		// set next applies to each of them.
		final LinearLayout.LayoutParams myLayoutParms = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout ll = (LinearLayout) rootView
				.findViewById(R.id.MainlinearLayout1);
		ll.setPadding(0, 30, 0, 0);

		// ******************Title********************************//
		myLayoutParms.leftMargin = 20;
		MainTitle = new TextView(getActivity());
		// Precondition: the main query must return at least two rows. Row 1 is read here and for
		// MainTitleEnglish, and row 0 for MainTitleMyan; with fewer rows, get throws
		// IndexOutOfBoundsException.
		MainTitle.setText(Part1_F.get(1));
		MainTitle.setLayoutParams(myLayoutParms);
		MainTitle.setTextSize(Integer.parseInt(getResources().getString(
				R.string.KoreanFontSize)));
		// color of the text
		MainTitle.setPadding(25, 10, 5, 20);
		MainTitle.setTextColor(getResources().getColorStateList(
				R.color.title_color));

		TextView MainTitleMyan = new TextView(getActivity());
		MainTitleMyan.setText(QuesMyan.get(0));
		MainTitleMyan.setId(2345);
		MainTitleMyan.setLayoutParams(myLayoutParms);
		MainTitleMyan.setPadding(25, 10, 5, 40);
		MainTitleMyan.setTextColor(getResources().getColorStateList(
				R.color.title_color));

		TextView MainTitleEnglish = new TextView(getActivity());
		MainTitleEnglish.setText(QuesMyan.get(1));
		MainTitleEnglish.setId(2345);
		MainTitleEnglish.setLayoutParams(myLayoutParms);
		MainTitleEnglish.setPadding(25, 10, 5, 20);
		MainTitleEnglish.setTextColor(getResources().getColorStateList(
				R.color.title_color));

		// Uses the same test as the query loop. Empty or "0" gives both translated lines the
		// Zawgyi typeface and MyanmarFontSize; otherwise they get EnglishFontSize and keep their
		// default typeface. Language is reused in the sub-unit loop.
		String Language = prefs2.getString("LANG_MYAN_ENG", "");
		if (TextUtils.equals(Language, "") || TextUtils.equals(Language, "0")) {

			MainTitleMyan.setTypeface(ZawGyiFont);

			MainTitleMyan.setTextSize(Integer.parseInt(getResources()
					.getString(R.string.MyanmarFontSize)));

			MainTitleEnglish.setTypeface(ZawGyiFont);
														
			MainTitleEnglish.setTextSize(Integer.parseInt(getResources()
					.getString(R.string.MyanmarFontSize)));

		} else {
			MainTitleMyan
					.setTextSize(Integer.parseInt(getResources().getString(
							R.string.EnglishFontSize)));

			MainTitleEnglish.setTextSize(Integer.parseInt(getResources()
					.getString(R.string.EnglishFontSize)));
		}
		// The addView order is the on-screen order: row 0's translated line, then row 1's title,
		// then row 1's translated line.
		ll.addView(MainTitleMyan);
		ll.addView(MainTitle);
		ll.addView(MainTitleEnglish);

		LinearLayout Musichik = new LinearLayout(getActivity());
		Musichik.setId(61);
		Musichik.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams myMusicParms = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		myMusicParms.setMargins(30, 0, 0, 35);

		Musichik.setBackgroundResource(R.drawable.audio_background);
		Musichik.setLayoutParams(myMusicParms);

		// Play button. Its tag holds the first row's audio name, which onClick passes to
		// MyAudio.PlayMyAudio. Any exception there is printed and shown as an "Error!" toast.
		ImageView TotalResult = new ImageView(getActivity()
				.getApplicationContext());
		LinearLayout.LayoutParams Button_para = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		TotalResult.setImageResource(R.drawable.speak_btn_pressed);
		TotalResult.setPadding(35, 15, 35, 15);
		TotalResult.setTag(Audio.get(0));
		TotalResult.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					((MyAudio) getActivity().getApplication())
							.PlayMyAudio(v.getContext(), v.getTag().toString());
				} catch (IllegalStateException I) {
					I.printStackTrace();
					Toast.makeText(v.getContext(), "Error!",
							Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(v.getContext(), "Error!",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		// Stop button. It calls StopMyAudio; failures are only printed, with no toast.
		ImageView TotalNum = new ImageView(getActivity().getApplicationContext());
		LinearLayout.LayoutParams Button_para2 = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		TotalNum.setImageResource(R.drawable.stop_btn_pressed);
		TotalNum.setPadding(35, 15, 35, 15);
		TotalNum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					((MyAudio) getActivity().getApplication()).StopMyAudio();
				} catch (IllegalStateException I) {
					I.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		Musichik.addView(TotalResult);
		Musichik.addView(TotalNum);
		
		ll.addView(Musichik);
		// button ids are 30 + sub unit number, one per sub unit
		int WhichButton = 1;
		// One pass per sub unit. i picks the column of containers (0, 1 or 2); for a fourth or
		// later sub unit, views are built but no branch below attaches them.
		for (int i = 0; i < SubUnit.size(); i++) {
			
			ArrayList<String> subPart1_F = new ArrayList<String>();
			ArrayList<String> subQuesMyan = new ArrayList<String>();
			ArrayList<String> PicImag = new ArrayList<String>();
			ArrayList<String> item = new ArrayList<String>();

			// Filters by unit, block code and sub unit only, and reads tbl_Main alone, so here the
			// column indexes are tbl_Main's own.
			Cursor SubJobCursor = db.rawQuery(
					"SELECT * FROM tbl_Main Where Unit_No = ?"
							+ " And BlockCode = ?"
							+ " And Sub_Unit = ?",
					new String[] { unit, BlockCode, SubUnit.get(i) });

			while (SubJobCursor.moveToNext()) {
				subPart1_F.add(SubJobCursor.getString(6));
				// Column 5 becomes the answer button's tag; the click handler treats "R" as
				// correct.
				item.add(SubJobCursor.getString(5));

				if (!TextUtils.equals(Language, "")
						&& !TextUtils.equals(Language, "0")) {// put flag for Myan or English

					subQuesMyan.add(SubJobCursor.getString(7));

				} else {

					subQuesMyan.add(SubJobCursor.getString(8));

				}

				// Only the first row's picture name, PicImag.get(0), is used, as the image for the
				// whole sub unit.
				PicImag.add(SubJobCursor.getString(9));
				
			}

			
			SubJobCursor.close();
			// One pass per item j of the current sub unit. j chooses the numbered button image,
			// and whether the item goes to the upper container (j below 2) or the lower one.
			for (int j = 0; j < subPart1_F.size(); j++) {
				
				LinearLayout myLInearLayout2 = new LinearLayout(getActivity());
				myLInearLayout2.setOrientation(LinearLayout.VERTICAL);
				LayoutParams myParam2 = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// A fixed width of 250 px overrides the MATCH_PARENT passed just above, so each
				// answer box is a centred 250-px column.
				myParam2.width = 250;
				myParam2.setMargins(10, 30, 10, 30);
				myParam2.gravity = Gravity.CENTER;
				myLInearLayout2.setLayoutParams(myParam2);
				myLInearLayout2.setGravity(Gravity.CENTER_HORIZONTAL);

				LinearLayout myLInearLayout3 = new LinearLayout(getActivity());

				myLInearLayout3.setOrientation(LinearLayout.VERTICAL);
				LayoutParams myParam3 = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

				myParam3.gravity = Gravity.CENTER_HORIZONTAL;
				myLInearLayout3.setLayoutParams(myParam3);
				myLInearLayout3.setGravity(Gravity.CENTER_HORIZONTAL);

				LinearLayout myLInearLayout5 = new LinearLayout(getActivity());

				myLInearLayout5.setOrientation(LinearLayout.VERTICAL);
				LayoutParams myParam5 = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

				myParam5.gravity = Gravity.CENTER;
				myLInearLayout5.setLayoutParams(myParam5);
				myLInearLayout5.setTag(Part1_F.get(i));

				LinearLayout myLInearLayout4 = new LinearLayout(getActivity());

				myLInearLayout4.setOrientation(LinearLayout.VERTICAL);
				LayoutParams myParam = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				myParam.gravity = Gravity.CENTER;
				myLInearLayout4.setLayoutParams(myParam);

				// myLInearLayout and myLInearLayout_2 are the same AlinearLayout1 view. A and B
				// hold sub unit 0, C and D sub unit 1, and E and F sub unit 2; the first of each
				// pair takes items 0 and 1, the second the rest.
				myLInearLayout = (LinearLayout) rootView
						.findViewById(R.id.AlinearLayout1);
				LinearLayout myLInearLayout_2 = (LinearLayout) rootView
						.findViewById(R.id.AlinearLayout1);
				LinearLayout myLInearLayout_3 = (LinearLayout) rootView
						.findViewById(R.id.BlinearLayout1);
				LinearLayout myLInearLayout_4 = (LinearLayout) rootView
						.findViewById(R.id.ClinearLayout1);
				LinearLayout myLInearLayout_5 = (LinearLayout) rootView
						.findViewById(R.id.DlinearLayout1);
				LinearLayout myLInearLayout_6 = (LinearLayout) rootView
						.findViewById(R.id.ElinearLayout1);
				LinearLayout myLInearLayout_7 = (LinearLayout) rootView
						.findViewById(R.id.FlinearLayout1);

				myLInearLayout.setOrientation(LinearLayout.HORIZONTAL);

				firstValue = new TextView(getActivity());

				// The item text is stored as HTML and rendered as a spannable.
				firstValue.setText(Html.fromHtml(subPart1_F.get(j)),
						BufferType.SPANNABLE);

				LayoutParams lp1 = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

				lp1.gravity = Gravity.CENTER;
				firstValue.setLayoutParams(lp1);

				firstValue.setTextSize(Integer.parseInt(getResources()
						.getString(R.string.KoreanFontSize)));

				firstValue.setGravity(Gravity.CENTER_HORIZONTAL);

				secondValue = new TextView(getActivity());
				secondValue.setText(subQuesMyan.get(j));
				secondValue.setId(234235);
				LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				lp2.gravity = Gravity.CENTER;
				secondValue.setLayoutParams(lp2);

				secondValue.setGravity(Gravity.CENTER_HORIZONTAL);

				if (!TextUtils.equals(Language, "")
						&& !TextUtils.equals(Language, "0")) {
					secondValue.setTextSize(Integer.parseInt(getResources()
							.getString(R.string.EnglishFontSize)));
				} else {
					secondValue.setTextSize(Integer.parseInt(getResources()
							.getString(R.string.MyanmarFontSize)));
					secondValue.setTypeface(ZawGyiFont);
				}

				TextView subTitle = new TextView(getActivity());
				subTitle.setText(SubUnit.get(i));
				subTitle.setId(234235);
				LayoutParams lpsubTitle = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				lpsubTitle.gravity = Gravity.CENTER;
				subTitle.setLayoutParams(lpsubTitle);

				subTitle.setGravity(Gravity.CENTER_HORIZONTAL);
				// A local that shadows the static field of the same name. getIdentifier returns 0
				// when no drawable has that name.
				int unit_section_resID = getActivity()
						.getApplicationContext()
						.getResources()
						.getIdentifier(
								PicImag.get(0),
								"drawable",
								getActivity().getApplicationContext()
										.getPackageName());
				ImageView UnitSectionImage = new ImageView(getActivity()
						.getApplicationContext());
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				param.topMargin = 10;
				param.gravity = Gravity.CENTER;
				UnitSectionImage.setLayoutParams(param);
				UnitSectionImage.setImageResource(unit_section_resID);

				Resources res = getActivity().getApplicationContext()
						.getResources();

				// Example: j = 0 looks up red_btn_pressed_1 and j = 2 looks up red_btn_pressed_3,
				// so every sub unit reuses the same numbered button images.
				String ImageName = "red_btn_pressed_" + (j + 1);
				int resID = res.getIdentifier(ImageName, "drawable",
						getActivity().getApplicationContext()
								.getPackageName());

				myImage = new ImageView(getActivity().getApplicationContext());
				LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				param2.topMargin = 10;
				param2.gravity = Gravity.CENTER;
				myImage.setLayoutParams(param2);
				// Every item of one sub unit gets the same id: sub unit 0 gives 31, sub unit 1
				// gives 32, and sub unit 2 gives 33. The click handler relies on exactly these
				// values.
				myImage.setId(WhichButton + 30);
				myImage.setImageResource(resID);
				myImage.setTag(item.get(j));

				myImage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// Example: tapping an item of the second sub unit (id 32) whose tag is "R"
						// sets Pic_F_2's background to right; any other tag sets wrong. The panels
						// are looked up through the activity, not rootView, so they must be in the
						// activity's current view hierarchy.
						if (v.getId() == 31) {// if button 1 is chosen
							if (TextUtils.equals(v.getTag().toString(), "R")) {
								((LinearLayout) (getActivity())
										.findViewById(R.id.Pic_F_1))
										.setBackgroundResource(R.drawable.right);
							} else {
								((LinearLayout) (getActivity())
										.findViewById(R.id.Pic_F_1))
										.setBackgroundResource(R.drawable.wrong);
							}

						} else if (v.getId() == 32) {
							if (TextUtils.equals(v.getTag().toString(), "R")) {
								((LinearLayout) (getActivity())
										.findViewById(R.id.Pic_F_2))
										.setBackgroundResource(R.drawable.right);
							} else {
								((LinearLayout) (getActivity())
										.findViewById(R.id.Pic_F_2))
										.setBackgroundResource(R.drawable.wrong);
							}
						} else if (v.getId() == 33) {
							if (TextUtils.equals(v.getTag().toString(), "R")) {
								((LinearLayout) (getActivity())
										.findViewById(R.id.Pic_F_3))
										.setBackgroundResource(R.drawable.right);
							} else {
								((LinearLayout) (getActivity())
										.findViewById(R.id.Pic_F_3))
										.setBackgroundResource(R.drawable.wrong);
							}
						}
					}
				});

				LinearLayout MainLayout1 = (LinearLayout) rootView
						.findViewById(R.id.MainLayout_1);
				LinearLayout MainLayout2 = (LinearLayout) rootView
						.findViewById(R.id.MainLayout_2);
				LinearLayout MainLayout3 = (LinearLayout) rootView
						.findViewById(R.id.MainLayout_3);

				LinearLayout Number_One = (LinearLayout) rootView
						.findViewById(R.id.Number_One);
				LinearLayout Number_Two = (LinearLayout) rootView
						.findViewById(R.id.Number_Two);
				LinearLayout Number_Three = (LinearLayout) rootView
						.findViewById(R.id.Number_Three);

				LinearLayout Pic_1 = (LinearLayout) rootView
						.findViewById(R.id.Pic_1);
				LinearLayout Pic_2 = (LinearLayout) rootView
						.findViewById(R.id.Pic_2);
				LinearLayout Pic_3 = (LinearLayout) rootView
						.findViewById(R.id.Pic_3);

				// For j == 0 the badge gets the sub-unit label, and myLInearLayout3 takes the
				// picture and goes into Pic_1. Because j == 0 is also below 2, the item itself
				// still lands in myLInearLayout4.
				if (i == 0) {
					if (j == 0) {
						Number_One.addView(subTitle);
						Number_One
								.setBackgroundResource(R.drawable.circle_in_white);

						myLInearLayout3.addView(UnitSectionImage);
						Pic_1.addView(myLInearLayout3);
					}

					// For j of 2 or more, myLInearLayout3 is a fresh layout created in this pass,
					// so it holds only this item's text and button.
					if (j < 2) {
						myLInearLayout4.addView(firstValue);
						myLInearLayout4.addView(myImage);
						myLInearLayout2.addView(myLInearLayout4);
						myLInearLayout_2.addView(myLInearLayout2);
					} else {
						myLInearLayout3.addView(firstValue);
						myLInearLayout3.addView(myImage);
						myLInearLayout2.addView(myLInearLayout3);
						myLInearLayout_3.addView(myLInearLayout2);
					}

					MainLayout1
							.setBackgroundResource(R.drawable.listening_background);

				} else if (i == 1) {
					if (j == 0) {
						Number_Two.addView(subTitle);
						Number_Two
								.setBackgroundResource(R.drawable.circle_in_white);

						myLInearLayout3.addView(UnitSectionImage);
						Pic_2.addView(myLInearLayout3);
					}
					if (j < 2) {
						myLInearLayout4.addView(firstValue);
						myLInearLayout4.addView(myImage);
						myLInearLayout2.addView(myLInearLayout4);
						myLInearLayout_4.addView(myLInearLayout2);
					} else {
						myLInearLayout3.addView(firstValue);
						myLInearLayout3.addView(myImage);
						myLInearLayout2.addView(myLInearLayout3);
						myLInearLayout_5.addView(myLInearLayout2);
					}

					MainLayout2
							.setBackgroundResource(R.drawable.listening_background);
				} else if (i == 2) {
					if (j == 0) {
						Number_Three.addView(subTitle);
						Number_Three
								.setBackgroundResource(R.drawable.circle_in_white);

						myLInearLayout3.addView(UnitSectionImage);
						Pic_3.addView(myLInearLayout3);
					}
					if (j < 2) {
						myLInearLayout4.addView(firstValue);
						myLInearLayout4.addView(myImage);
						myLInearLayout2.addView(myLInearLayout4);
						myLInearLayout_6.addView(myLInearLayout2);
					} else {
						myLInearLayout3.addView(firstValue);
						myLInearLayout3.addView(myImage);
						myLInearLayout2.addView(myLInearLayout3);
						myLInearLayout_7.addView(myLInearLayout2);
					}

					MainLayout3
							.setBackgroundResource(R.drawable.listening_background);
				}
			}
			// Incremented once per sub unit, after all its items, which is why they share one id.
			WhichButton++;
		}
		// Closed only after the last sub-unit query; closing it earlier would make those rawQuery
		// calls fail on a closed database.
		db.close();
		return rootView;
	}
	
	/**
	 * Renders the HTML in the static stringValue field into tv and colours characters 0 to 16 with
	 * color. The text has to be at least 16 characters long, or setSpan throws
	 * IndexOutOfBoundsException.
	 */
	private void setColor(TextView tv, String stringvalue, String string,int color)
	{
		tv.setText(Html.fromHtml(stringValue), BufferType.SPANNABLE);
		// The cast holds because the text was just set with BufferType.SPANNABLE.
		Spannable span = (Spannable) tv.getText();

		span.setSpan(new ForegroundColorSpan(color), 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
