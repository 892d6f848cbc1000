/*
 * Builds a listening-exercise screen from a bundled SQLite database, selected by the arguments
 * "chap_no", "ques_type_no" and "block_type_no". A first query joining tbl_Main and
 * tbl_CategoryType fills the header title, the translated text and the audio file name. A second
 * query lists the distinct non-empty sub units, and a query per sub unit then supplies its
 * question and its answer choices. Each set is placed into fixed layout slots that only exist for
 * the first three sub units. The shared preference "LANG_MYAN_ENG" picks the translation column
 * and its font everywhere. Play and stop buttons call the application object, and choice clicks
 * mark one of three picture frames right or wrong.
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
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

public class ListeningFragment_3 extends Fragment {

    String BeginStr = "<![CDATA[";

	private Button valueB;
	private TextView QuestionTitle_1;
	private TextView QuestionTitle_2;
	private TextView QuestionTitle_3;
	private TextView MainTitle;
	private TextView QuestionTag;
	private TextView AnswerTextView_1;
	private LinearLayout myLInearLayout;
	private LinearLayout QuestionTagLInearLayout;
	private TextView LanguageDes;
	private ImageView LanguageImage;
	private LinearLayout LanguageHelpLInearLayout;
	/**
	 * Opened at the start of onCreateView and shared by every query, including the per-sub-unit
	 * ones in the loop; it is closed only after the last of them.
	 */
	SQLiteDatabase db;
	private TextViewEx firstValueEx;
	private TextView firstValue;
	/**
	 * Assigned from the activity's private preferences each time a view is created; read only for
	 * the "LANG_MYAN_ENG" choice.
	 */
	static SharedPreferences prefs2;
	private TextView secondValue;
	private ImageView myImage;

	static int unit_section_resID = 0;
	/**
	 * The HTML source that setColor renders; nothing in this class assigns it beyond the empty
	 * initial value.
	 */
	static String stringValue = "";

	@Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

	    // Parallel lists filled one entry per result row, so index 0 in each belongs to the same
	    // first row.
	    ArrayList String_Answer2 = new ArrayList();
	    ArrayList String_QuesTitle = new ArrayList();
	    ArrayList CHAN_images = new ArrayList();
	    ArrayList CHAN_main_no = new ArrayList();
	    ArrayList CHAN_number = new ArrayList();
	    ArrayList CHAN_sounds = new ArrayList();
	    prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
	    DataBaseHelper mydbhelper = new DataBaseHelper(getActivity());
	    // All three filter values must be present in the arguments bundle; a missing key gives
	    // null, which String.valueOf turns into the text "null", so the queries match nothing.
	    String LVL_ID_str =  getArguments().getString("chap_no");
	    String QuesTypeNoStr =  getArguments().getString("ques_type_no");
	    String BlockCodeStr =  getArguments().getString("block_type_no");

	    try {
	    	// An IOException here is turned into an Error, so a failed database setup ends the app
	    	// instead of showing an empty screen.
	    	mydbhelper.createDataBase();

	    } catch (IOException ioe) {
	    	throw new Error("Unable to create database");
	    }

	    try {
	    	String mysql;
	    	db = mydbhelper.OpenMyReadableDatabase();

	    	// Columns are read below by position from SELECT *, so each index refers to the
	    	// tbl_Main columns followed by the tbl_CategoryType columns; reordering either table
	    	// shifts every index.
	    	mysql = "SELECT * FROM tbl_Main" +
	    			",tbl_CategoryType " +
	    			"On tbl_Main.QuesType = tbl_CategoryType.SerialNo " +
	    			"Where " +
	    			"tbl_Main.Unit_No = ? " +
	    			"And tbl_Main.QuesType = ? " +
	    			"And tbl_Main.BlockCode = ?";

	    	Cursor cursor = db.rawQuery(mysql, new String[] {
	    			String.valueOf(LVL_ID_str), String.valueOf(QuesTypeNoStr), String.valueOf(BlockCodeStr) });

			while (cursor.moveToNext()) {

				// Column 6 holds the text later shown as the screen's main title.
				CHAN_number.add(cursor.getString(6));

				// The preference is read again for every row, so all rows in one pass use the same
				// language unless it changes mid-query.
				String getLanguage = prefs2.getString("LANG_MYAN_ENG", "");

				// Column 8 holds the Myanmar text, column 7 the English one
				if (TextUtils.equals(getLanguage, "") || TextUtils.equals(getLanguage, "0")) {
					String_Answer2.add(cursor.getString(8));
				} else {
					String_Answer2.add(cursor.getString(7));
				}

				// Only the first row's sound name is used later, as the play button's tag.
				CHAN_sounds.add(cursor.getString(11));
				CHAN_images.add(cursor.getString(13));

			}
			cursor.close();

	        String mysql2;
	        // Same filters as the first query, but grouped by Sub_Unit so each non-empty sub unit
	        // appears once, in the order SQLite returns the groups.
	        mysql2 = "SELECT * FROM tbl_Main" +
	    			",tbl_CategoryType " +
	    			"On tbl_Main.QuesType = tbl_CategoryType.SerialNo " +
	    			"Where " +
	    			"tbl_Main.Unit_No = ? " +
	    			"And tbl_Main.QuesType = ? " +
	    			"And tbl_Main.BlockCode = ? " +
	    			"And tbl_Main.Sub_Unit != '' " +
					"Group by Sub_Unit";

    		Cursor cursor2 = db.rawQuery(mysql2, new String[] {
    				String.valueOf(LVL_ID_str), String.valueOf(QuesTypeNoStr), String.valueOf(BlockCodeStr) });

			while (cursor2.moveToNext()) {

				// The value in column 2 is used both as the Sub_Unit filter of the per-sub-unit
				// query and as the label drawn in the numbered circle.
				CHAN_main_no.add(cursor2.getString(2));
			}
			cursor2.close();

	    } catch (SQLException sqle) {

	           throw sqle;
	   }

	   // Inflated with a null parent, so the root element's own layout parameters are not applied.
	   View rootView = inflater.inflate(
                   R.layout.listening_fragment_3, null);

		Typeface MyanFont=null;
		try {
			// If the static font cannot be read, MyanFont stays null and setTypeface(null) falls
			// back to the default typeface.
			MyanFont=MyAudio.ZawGyiFont;
		} catch (Exception e) {
			e.printStackTrace();
		}

		TextView text;
		LinearLayout.LayoutParams lp;

			// This one params object is shared by MainTitle and text, so the 20-pixel left margin
			// applies to both.
			lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

			LinearLayout l = (LinearLayout) rootView
					.findViewById(R.id.MainlinearLayout1);

			lp.leftMargin = 20;
			MainTitle = new TextView(getActivity());
			// The first query must return at least one row; with none, get(0) throws
			// IndexOutOfBoundsException.
			MainTitle.setText((CharSequence) CHAN_number.get(0));
			// A fixed id, so a second view with id 2345 in the same hierarchy would make
			// findViewById ambiguous.
			MainTitle.setId(2345);
			MainTitle.setLayoutParams(lp);

			String InScodeStr = getResources().getString(R.string.KoreanFontSize);
			// The size is stored as a string resource and parsed here; a non-numeric value throws
			// NumberFormatException.
			int CodeValue = Integer.parseInt(InScodeStr);
			MainTitle.setTextSize((float)CodeValue);

			MainTitle.setPadding(25,40,5,20);
			MainTitle.setTextColor(getResources()
					.getColorStateList(R.color.title_color));

			text = new TextView(getActivity());
			text.setText((CharSequence) String_Answer2.get(0));
			text.setLayoutParams(lp);

			text.setPadding(25, 10, 5, 20);
			text.setTextColor(getResources().getColorStateList(
					R.color.title_color));

			// Read once here and reused for every choice in the loop below.
			String myLang = prefs2.getString("LANG_MYAN_ENG",  "");

			if (TextUtils.equals(myLang, "") || TextUtils.equals(myLang, "0")) {
				text.setTypeface(MyanFont);
				text.setTextSize(Integer.parseInt(getResources().getString(
						R.string.MyanmarFontSize)));
			} else {
				text.setTextSize(Integer.parseInt(getResources().getString(
						R.string.EnglishFontSize)));
			}

			l.addView(MainTitle);
			l.addView(text);

		// Horizontal bar with the play and stop icons, added under the title and translated text.
		LinearLayout linear = new LinearLayout(getActivity());
		linear.setId(61);
		linear.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		 linLayoutParam.setMargins(30, 0, 0, 35);
		 linear.setBackgroundResource(R.drawable.audio_background);

		 linear.setLayoutParams(linLayoutParam);

	    ImageView imgv = new ImageView(getActivity().getApplicationContext());
	    LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
	        LinearLayout.LayoutParams.WRAP_CONTENT,   LinearLayout.LayoutParams.WRAP_CONTENT);
	    imgv.setImageResource(R.drawable.speak_btn_pressed);
	    imgv.setPadding(35, 15, 35, 15);
	    // The tag carries the first row's sound name to the click handler, which passes it to
	    // PlayMyAudio.
	    imgv.setTag(CHAN_sounds.get(0));
	    imgv.setOnClickListener(new View.OnClickListener() {
	    	   @Override
	    	   public void onClick(View v) {
			    	   	try {
			    	   		((MyAudio) getActivity().getApplication()).PlayMyAudio(v.getContext(), v.getTag().toString());
						} catch (IllegalStateException e) {
							e.printStackTrace();
					    	Toast toast = Toast.makeText(v.getContext(), "Error!", Toast.LENGTH_LONG);
					    	toast.show();
						}catch (Exception e) {
							e.printStackTrace();
					    	Toast toast = Toast.makeText(v.getContext(), "Error!", Toast.LENGTH_LONG);
					    	toast.show();
						}
	    	   }
	    });

	    ImageView imgv_2 = new ImageView(getActivity().getApplicationContext());
	    LinearLayout.LayoutParams parms_2 = new LinearLayout.LayoutParams(
	        LinearLayout.LayoutParams.WRAP_CONTENT,   LinearLayout.LayoutParams.WRAP_CONTENT);
	    imgv_2.setImageResource(R.drawable.stop_btn_pressed);
	    imgv_2.setPadding(35, 15, 35, 15);
	    imgv_2.setOnClickListener(new View.OnClickListener() {
	    	   @Override
	    	   public void onClick(View v) {
			    	   	try {
			    	   		((MyAudio) getActivity().getApplication()).StopMyAudio();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						}catch (Exception e) {
							e.printStackTrace();
						}
	    	   }
	    });

	   linear.addView(imgv);
	   linear.addView(imgv_2);
	   l.addView(linear);

		// Runs as x + 1 during the loop, so with three sub units the choice images get ids 31, 32
		// and 33.
		int chanIndex = 1;

		for (int x = 0; x < CHAN_main_no.size(); x++) {

						ArrayList num = new ArrayList();
						ArrayList NoneE = new ArrayList();
						ArrayList Image = new ArrayList();
						ArrayList AnswerCChart = new ArrayList();
					   Cursor cursor2;

					   // Unlike the two queries above, this one does not filter by question type,
					   // only by unit, block and sub unit.
					   String mysql = "SELECT * FROM tbl_Main "+
						    		"Where " +
									"Unit_No = ? " +
									"And BlockCode = ? " +
									"And Sub_Unit = ?";

                    	cursor2 = db.rawQuery(mysql, new String[] {
                    			String.valueOf(LVL_ID_str), String.valueOf(BlockCodeStr), String.valueOf(CHAN_main_no.get(x)) });

						while (cursor2.moveToNext()) {
							// Column 6 is rendered as HTML, column 5 is the answer mark compared
							// with "R", and column 9 is a drawable name, of which only row 0's is
							// used.
							num.add(cursor2.getString(6));
							AnswerCChart.add(cursor2.getString(5));

							if (TextUtils.equals(myLang, "") || TextUtils.equals(myLang, "0")) {
								NoneE.add(cursor2.getString(8));
							} else {
								NoneE.add(cursor2.getString(7));
							}

							Image.add(cursor2.getString(9));

						}
						cursor2.close();

						// Row 0 is the question, the following rows are the answer choices
						for (int i = 1; i < num.size(); i++) {

							// A fixed width of 250 pixels overrides MATCH_PARENT, so each choice
							// column has the same width whatever its text.
							LinearLayout linLayout_1 = new LinearLayout(getActivity());
							linLayout_1.setOrientation(LinearLayout.VERTICAL);
							LinearLayout.LayoutParams linLayoutParam_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

							linLayoutParam_1.width=250;
							linLayoutParam_1.setMargins(10, 30, 10, 30);
							linLayoutParam_1.gravity = Gravity.CENTER;
							linLayout_1.setLayoutParams(linLayoutParam_1);
							linLayout_1.setGravity(Gravity.CENTER_HORIZONTAL);

							// Holds the picture and question for i equal to 1, and otherwise a
							// lower-row choice; the two uses never meet, because i equal to 1
							// always takes the upper-row branch.
							LinearLayout linLayout = new LinearLayout(getActivity());
							linLayout.setOrientation(LinearLayout.VERTICAL);
							LinearLayout.LayoutParams linLayoutParamIn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							linLayoutParamIn.gravity = Gravity.CENTER_HORIZONTAL;
							linLayout.setLayoutParams(linLayoutParamIn);
							linLayout.setGravity(Gravity.CENTER_HORIZONTAL);

							LinearLayout linLayout2 = new LinearLayout(getActivity());
							linLayout2.setOrientation(LinearLayout.VERTICAL);
							LinearLayout.LayoutParams linLayoutParam2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							linLayoutParam2.gravity = Gravity.CENTER;
							linLayout2.setLayoutParams(linLayoutParam2);
							linLayout2.setTag(CHAN_number.get(x));

							LinearLayout linLayout2_1 = new LinearLayout(getActivity());
							linLayout2_1.setOrientation(LinearLayout.VERTICAL);
							LinearLayout.LayoutParams linLayoutParam2_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							linLayoutParam2_1.gravity = Gravity.CENTER;
							linLayout2_1.setLayoutParams(linLayoutParam2_1);

					// All these lookups run on every choice, but they return the same views each
					// time; only the first answer row container is set horizontal.
					myLInearLayout = (LinearLayout) rootView.findViewById(R.id.AlinearLayout1);
					LinearLayout layoutA = (LinearLayout) rootView.findViewById(R.id.AlinearLayout1);
					LinearLayout layoutB = (LinearLayout) rootView.findViewById(R.id.BlinearLayout1);
					LinearLayout layoutC = (LinearLayout) rootView.findViewById(R.id.ClinearLayout1);
					LinearLayout layoutD = (LinearLayout) rootView.findViewById(R.id.DlinearLayout1);
					LinearLayout layoutE = (LinearLayout) rootView.findViewById(R.id.ElinearLayout1);
					LinearLayout layoutF = (LinearLayout) rootView.findViewById(R.id.FlinearLayout1);
					myLInearLayout.setOrientation(LinearLayout.HORIZONTAL);

					firstValue = new TextView(getActivity());
					// The choice text may contain HTML markup, so it is rendered with
					// Html.fromHtml instead of being set as plain text.
					firstValue.setText( Html.fromHtml((String) num.get(i)), TextView.BufferType.SPANNABLE );
					LinearLayout.LayoutParams lpFirst = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lpFirst.gravity = Gravity.CENTER;
					firstValue.setLayoutParams(lpFirst);
					int CodeValue_2 = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
					firstValue.setTextSize(CodeValue_2);
					firstValue.setGravity(Gravity.CENTER_HORIZONTAL);

					secondValue = new TextView(getActivity());
					secondValue.setText((CharSequence) NoneE.get(i));
					secondValue.setId(234235);
					LinearLayout.LayoutParams lpSecond = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lpSecond.gravity = Gravity.CENTER;
					secondValue.setLayoutParams(lpSecond);
					secondValue.setGravity(Gravity.CENTER_HORIZONTAL);
					if (TextUtils.equals(myLang, "") || TextUtils.equals(myLang, "0")) {
						int CodeValue_Myan = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
						secondValue.setTextSize(CodeValue_Myan);
						secondValue.setTypeface(MyanFont);
					} else {
						int CodeValue_Eng = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
						secondValue.setTextSize(CodeValue_Eng);
					}

					TextView textNo = new TextView(getActivity());
					// Each choice builds a fresh copy of the question from row 0, but only the
					// copy made when i is 1 is attached.
					textNo.setText( Html.fromHtml((String) num.get(0)), TextView.BufferType.SPANNABLE );
					textNo.setId(234235);
					LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					textNo.setTextSize(Integer.parseInt(getResources().getString(R.string.KoreanFontSize)));
					textNo.setTypeface(null, Typeface.ITALIC);
					lp2.leftMargin = 25;
					lp2.rightMargin = 25;
					// Adds 1 pixel to each line and multiplies the line height by 1.5 so the
					// italic question reads more loosely.
					textNo.setLineSpacing(1.0f, 1.5f);
					textNo.setLayoutParams(lp2);

					// getIdentifier returns 0 when no drawable has that name, and the image then
					// stays empty.
					int getRes_2 = getActivity().getApplicationContext().getResources().getIdentifier((String) Image.get(0), "drawable", getActivity().getApplicationContext().getPackageName());
					ImageView myImage1 = new ImageView(getActivity().getApplicationContext());
					LinearLayout.LayoutParams lpImage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lpImage.topMargin = 10;
					lpImage.gravity = Gravity.CENTER;
					myImage1.setLayoutParams(lpImage);
					myImage1.setImageResource(getRes_2);

					// The choice marker drawable is chosen by position, e.g. i = 2 looks up
					// "red_btn_pressed_2", so such a drawable must exist for every choice count
					// used.
					int getRes_2_C = getActivity().getApplicationContext().getResources().getIdentifier("red_btn_pressed_"+String.valueOf(i), "drawable", getActivity().getApplicationContext().getPackageName());
					myImage = new ImageView(getActivity().getApplicationContext());
					LinearLayout.LayoutParams lpImage_1_C = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						    lpImage_1_C.topMargin = 10;
						    lpImage_1_C.gravity = Gravity.CENTER;
							myImage.setLayoutParams(lpImage_1_C);
							myImage.setImageResource(getRes_2_C);
							// Ids 31, 32 and 33 belong to the first, second and third sub unit
							myImage.setId(chanIndex+30);
							// The tag holds column 5 of the choice row; only the value "R" counts
							// as the right answer.
							myImage.setTag(AnswerCChart.get(i));
							myImage.setOnClickListener(new View.OnClickListener() {
						    	   @Override
						    	   public void onClick(View v) {

						    		// The sub unit is told apart by the view id alone, so a choice
						    		// in a fourth or later sub unit (id 34 and up) matches no
						    		// branch and does nothing.
						    		int myID = v.getId();

						    		if(myID == 31) {
						    			if(TextUtils.equals(v.getTag().toString(),"R")){
						    				// Looked up through the activity, so the fragment must
						    				// still be attached when the image is tapped or
						    				// getActivity() returns null.
						    				LinearLayout Q_1 = (LinearLayout) getActivity().findViewById(R.id.A_Pic_F_1);
						    				Q_1.setBackgroundResource(R.drawable.right);
						    			} else {
						    				LinearLayout Q_1 = (LinearLayout) getActivity().findViewById(R.id.A_Pic_F_1);
						    				Q_1.setBackgroundResource(R.drawable.wrong);
						    			}
						    		}else if(myID == 32) {
						    			if(TextUtils.equals(v.getTag().toString(),"R")){
						    				LinearLayout Q_1 = (LinearLayout) getActivity().findViewById(R.id.A_Pic_F_2);
						    				Q_1.setBackgroundResource(R.drawable.right);
						    			} else {
						    				LinearLayout Q_1 = (LinearLayout) getActivity().findViewById(R.id.A_Pic_F_2);
						    				Q_1.setBackgroundResource(R.drawable.wrong);
						    			}
						    		}else if(myID == 33) {
						    			if(TextUtils.equals(v.getTag().toString(),"R")){
						    				LinearLayout Q_1 = (LinearLayout) getActivity().findViewById(R.id.A_Pic_F_3);
						    				Q_1.setBackgroundResource(R.drawable.right);
						    			} else {
						    				LinearLayout Q_1 = (LinearLayout) getActivity().findViewById(R.id.A_Pic_F_3);
						    				Q_1.setBackgroundResource(R.drawable.wrong);
						    			}
						    		}
						    	   }
						    });

					LinearLayout Q_1 = (LinearLayout) rootView.findViewById(R.id.MainLayout_1);
					LinearLayout Q_2 = (LinearLayout) rootView.findViewById(R.id.MainLayout_2);
					LinearLayout Q_3 = (LinearLayout) rootView.findViewById(R.id.MainLayout_3);

					// Label for the numbered circle, showing the sub-unit value from the grouped
					// query.
					TextView textSubUnit = new TextView(getActivity());
					textSubUnit.setText((CharSequence) CHAN_main_no.get(x));
					textSubUnit.setId(234235);
					LinearLayout.LayoutParams lpSubUnit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lpSubUnit.gravity = Gravity.CENTER;
					textSubUnit.setLayoutParams(lpSubUnit);
					textSubUnit.setGravity(Gravity.CENTER_HORIZONTAL);

					LinearLayout LayoutMain_1 = (LinearLayout) rootView.findViewById(R.id.Number_One);
					LinearLayout LayoutMain_2 = (LinearLayout) rootView.findViewById(R.id.Number_Two);
					LinearLayout LayoutMain_3 = (LinearLayout) rootView.findViewById(R.id.Number_Three);

					LinearLayout Pic_01 = (LinearLayout) rootView.findViewById(R.id.Pic_1);
					LinearLayout Pic_02 = (LinearLayout) rootView.findViewById(R.id.Pic_2);
					LinearLayout Pic_03 = (LinearLayout) rootView.findViewById(R.id.Pic_3);

				// Sub units 0, 1 and 2 use their own sets of slots: A/B with the first picture
				// frame, C/D with the second, E/F with the third. Views built for any later sub
				// unit are never attached. For example, a sub unit with a question and four
				// choices gives i = 1 and 2 in the upper row and i = 3 and 4 in the lower row.
				if(x == 0) {
					// The circle label, picture and question are added once per sub unit, together
					// with its first choice.
					if(i == 1) {
						LayoutMain_1.addView(textSubUnit);
						LayoutMain_1.setBackgroundResource(R.drawable.circle_in_white);
						linLayout.addView(myImage1);
						linLayout.addView(textNo);
						Pic_01.addView(linLayout);
					}
					// The first two choices go in the upper row, the rest in the lower row
					if(i < 3) {
						linLayout2_1.addView(firstValue);
						linLayout2_1.addView(secondValue);
						linLayout2_1.addView(myImage);
						linLayout_1.addView(linLayout2_1);
						layoutA.addView(linLayout_1);
					} else {
						linLayout.addView(firstValue);
						linLayout.addView(secondValue);
						linLayout.addView(myImage);
						linLayout_1.addView(linLayout);
						layoutB.addView(linLayout_1);
					}
					// Set again on every choice, with the same result each time.
					Q_1.setBackgroundResource(R.drawable.listening_background);
				} else if(x == 1) {
					if(i == 1) {
						LayoutMain_2.addView(textSubUnit);
						LayoutMain_2.setBackgroundResource(R.drawable.circle_in_white);
						linLayout.addView(myImage1);
						linLayout.addView(textNo);
						Pic_02.addView(linLayout);
					}
					if(i < 3) {
						linLayout2_1.addView(firstValue);
						linLayout2_1.addView(secondValue);
						linLayout2_1.addView(myImage);
						linLayout_1.addView(linLayout2_1);
						layoutC.addView(linLayout_1);
					} else {
						linLayout.addView(firstValue);
						linLayout.addView(secondValue);
						linLayout.addView(myImage);
						linLayout_1.addView(linLayout);
						layoutD.addView(linLayout_1);
					}
					Q_2.setBackgroundResource(R.drawable.listening_background);
				} else if(x == 2) {
					if(i == 1) {
						LayoutMain_3.addView(textSubUnit);
						LayoutMain_3.setBackgroundResource(R.drawable.circle_in_white);
						linLayout.addView(myImage1);
						linLayout.addView(textNo);
						Pic_03.addView(linLayout);
					}
					if(i < 3) {
						linLayout2_1.addView(firstValue);
						linLayout2_1.addView(secondValue);
						linLayout2_1.addView(myImage);
						linLayout_1.addView(linLayout2_1);
						layoutE.addView(linLayout_1);
					} else {
						linLayout.addView(firstValue);
						linLayout.addView(secondValue);
						linLayout.addView(myImage);
						linLayout_1.addView(linLayout);
						layoutF.addView(linLayout_1);
					}
					Q_3.setBackgroundResource(R.drawable.listening_background);
				}
						}

			// Advanced once per sub unit, after all its choices are placed.
			chanIndex++;
			}

		// Every query has run by now; the click handlers never touch the database, so closing it
		// here is in order.
		db.close();
		return rootView;

  }

	/**
	 * Renders stringValue as HTML into the view and colors characters 0 up to 16 with the given
	 * color; the rendered text must be at least 16 characters long or setSpan throws
	 * IndexOutOfBoundsException.
	 */
	private void setColor(TextView view, String fulltext, String subtext, int color) {
        	view.setText( Html.fromHtml(stringValue), TextView.BufferType.SPANNABLE );
        ((Spannable) view.getText()).setSpan(new ForegroundColorSpan(color), 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
