/*
 * Builds a quiz screen from a bundled SQLite database for the unit, question type and block code
 * passed in the fragment arguments. onCreateView first reads the matching rows to get the titles
 * and the list of non-empty sub units. For each sub unit it then queries that sub unit's rows and
 * builds one text-and-image choice per row, placing the first three sub units into fixed
 * containers of the inflated layout. Tapping a choice image paints a right or wrong background on
 * the panel that belongs to its sub unit. A "LANG_MYAN_ENG" preference of "" or "0" selects the
 * Myanmar description columns, the ZawGyi typeface and Myanmar font sizes. Any other value selects
 * the English columns and sizes.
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

import java.io.IOException;
import java.util.ArrayList;

public class ReadingFragment_2 extends Fragment {
	private TextView MainTitle , QuestionTitle_1 ,QuestionTitle_2  , QuestionTitle_3 , QuestionTag ,
					 firstValue , secondValue ,LanguageDes , AnswerTextView_1 ;
	private Button valueB ;
	private ImageView myImage ,LanguageImage ;
	private TextViewEx firstValueEx ;
	private LinearLayout LanguageHelpLInearLayout ,myLInearLayout , QuestionTagLInearLayout;
	/**
	 * Opened in onCreateView, used by every query there including the per-sub-unit ones, and
	 * closed only after the view tree is built.
	 */
	SQLiteDatabase db;
	static int unit_section_resID;
	static String stringValue = "";
	String BeginStr = "<![CDATA[";
	/**
	 * Reassigned on every onCreateView; it is only read for the "LANG_MYAN_ENG" key.
	 */
	static SharedPreferences prefs2;
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		// The lists below are filled in parallel, one entry per row of the first query, so index i
		// of each refers to the same row.
		ArrayList<String> valueText = new ArrayList<String>();
		ArrayList<String> valueText2 = new ArrayList<String>();
		ArrayList<String> value_One_1 = new ArrayList<String>();
		ArrayList<String> number_sub_unit = new ArrayList<String>();
		ArrayList<String> value_One_2 = new ArrayList<String>();
		ArrayList<String> unitPicture_s = new ArrayList<String>();
		ArrayList<String> value_Deal = new ArrayList<String>();


		prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);

		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());

		// Selected Section No.
		String sectionNo = getArguments().getString("chap_no");
		// The three arguments are bound as query parameters in the same order: unit number,
		// question type, block code.
		String getQuesType = getArguments().getString("ques_type_no");
		String getBlockCode = getArguments().getString("block_type_no");


		try {
			// Runs before any query so the database exists; the checked IOException becomes an
			// unchecked Error, which ends view creation.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try{

			db = myDbHelper.OpenMyReadableDatabase();

			// SELECT * over the join puts tbl_Main's columns first, so the numeric getString
			// indexes below are positions in the combined result, not in either table alone.
			Cursor cursor_s = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ?"+
					" And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?",
					new String[]{String.valueOf(sectionNo), String.valueOf(getQuesType), String.valueOf(getBlockCode)});

			while(cursor_s.moveToNext()){

				value_Deal.add(cursor_s.getString(6));// value
				// Read again for each row; the same language rule picks the description column and
				// the title column in step.
				String Des_image = prefs2.getString("LANG_MYAN_ENG", "");
				if(TextUtils.equals(Des_image, "") || (TextUtils.equals(Des_image, "0"))){
					valueText.add(cursor_s.getString(8)); // description_Myan
					value_One_1.add(cursor_s.getString(15));
				}else{
					valueText.add(cursor_s.getString(7)); // description_Eng
					value_One_1.add(cursor_s.getString(14));
				}


				value_One_2.add(cursor_s.getString(11));
				unitPicture_s.add(cursor_s.getString(13));

			}
			cursor_s.close();


			// GROUP BY Sub_Unit with the empty-string filter yields one row per distinct non-empty
			// sub unit; each row drives one pass of the outer loop below.
			Cursor cursor_t = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ?"+
					" And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ? And tbl_Main.Sub_Unit != '' Group by Sub_Unit",
					new String[]{String.valueOf(sectionNo), String.valueOf(getQuesType), String.valueOf(getBlockCode)});

			while(cursor_t.moveToNext()){

				// Column 2 of this row is the sub unit label; it is shown in the numbered circle
				// and bound as the Sub_Unit value of the per-sub-unit query.
				number_sub_unit.add(cursor_t.getString(2));

			}
			cursor_t.close();

		}catch (SQLException sqle){
			throw sqle;
		}

		View rootView = inflater.inflate(R.layout.reading_fragment_2,
				null);


		Typeface ZawGyiFont = null;
		try {
			// If the shared typeface is null, setTypeface(null) later falls back to the default
			// typeface rather than failing.
			ZawGyiFont = MyAudio.ZawGyiFont;
		} catch (Exception e) {
			e.printStackTrace();
		}



		LinearLayout ll = (LinearLayout)rootView.findViewById(R.id.MainlinearLayout1);


		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params1.leftMargin = 20;

		this.MainTitle = new TextView(getActivity());

		// Needs at least one row from the first query, otherwise get(0) throws
		// IndexOutOfBoundsException.
		this.MainTitle.setText(value_One_1.get(0));
		this.MainTitle.setId(2345);
		this.MainTitle.setLayoutParams(params1);
		String korean_size_2 = getResources().getString(R.string.KoreanFontSize);
		// The size resources are parsed as integers, so a non-integer string throws
		// NumberFormatException; setTextSize treats the value as sp.
		int kor_value_2 = Integer.parseInt(korean_size_2);
		// This Korean size is only provisional; one of the two language branches below always
		// replaces it.
		this.MainTitle.setTextSize(kor_value_2);
		this.MainTitle.setPadding(25, 10, 5, 20);
		this.MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));

		// Title
		String Des_image_2 = prefs2.getString("LANG_MYAN_ENG", "");
		if(TextUtils.equals(Des_image_2, "") || (TextUtils.equals(Des_image_2, "0"))){
			this.MainTitle.setTypeface(ZawGyiFont);
			String myanmar_size_2 = getResources().getString(R.string.MyanmarFontSize);
			int myan_value_2 = Integer.parseInt(myanmar_size_2);
			this.MainTitle.setTextSize(myan_value_2);
		}else{
			String english_size_2 = getResources().getString(R.string.EnglishFontSize);
			int eng_value_2 = Integer.parseInt(english_size_2);
			this.MainTitle.setTextSize(eng_value_2);
		}

		ll.addView(MainTitle);

		// Sub_title
		TextView QuestionTitle_1 = new TextView(getActivity());

		// Uses the second row of the first query, so the first query must return at least two
		// rows.
		QuestionTitle_1.setText(value_Deal.get(1));
		QuestionTitle_1.setId(2345);
		QuestionTitle_1.setLayoutParams(params1);
		String korean_size_3 = getResources().getString(R.string.KoreanFontSize);
		int kor_value_3 = Integer.parseInt(korean_size_3);
		QuestionTitle_1.setTextSize(kor_value_3);
		QuestionTitle_1.setPadding(25, 10, 5, 20);
		QuestionTitle_1.setTextColor(getResources().getColorStateList(R.color.title_color));
		ll.addView(QuestionTitle_1);

		TextView QuestionTitle_3 = new TextView(getActivity());

		// Also reads index 1, the description of the same second row, in the chosen language.
		QuestionTitle_3.setText(valueText.get(1));
		QuestionTitle_3.setId(2345);
		QuestionTitle_3.setLayoutParams(params1);


		QuestionTitle_3.setPadding(25, 10, 5, 20);
		QuestionTitle_3.setTextColor(getResources().getColorStateList(R.color.title_color));

		if(TextUtils.equals(Des_image_2, "") || (TextUtils.equals(Des_image_2, "0"))){
			QuestionTitle_3.setTypeface(ZawGyiFont);
			String myanmar_size_3 = getResources().getString(R.string.MyanmarFontSize);
			int myan_value_3 = Integer.parseInt(myanmar_size_3);
			QuestionTitle_3.setTextSize(myan_value_3);
		}else{
			String english_size_4 = getResources().getString(R.string.EnglishFontSize);
			int eng_value_4 = Integer.parseInt(english_size_4);
			QuestionTitle_3.setTextSize(eng_value_4);
		}

		ll.addView(QuestionTitle_3);



		LinearLayout CategoryLInearLayout = new LinearLayout(getActivity());
		CategoryLInearLayout.setId(61);
		CategoryLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		CategoryLInearLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));


		// Equals the view id given to images of the first sub unit (1 + 30); the click handler
		// compares against it and the next two ids.
		final int myButtonId = 31;
		// every image of one sub unit shares the id 30 + (sub unit number)
		int pic_btn_id = 1;

		// Only path values 0, 1 and 2 are attached to the screen below; views built for later sub
		// units are created but never added.
		for (int path = 0;path < number_sub_unit.size();path++) {

			ArrayList<String> Listening_s = new ArrayList<String>();
			ArrayList<String> Listening_m = new ArrayList<String>();
			ArrayList<String> Listening = new ArrayList<String>();
			ArrayList<String> image_tag = new ArrayList<String>();


			// Unlike the first two queries this one does not filter on QuesType, so every row of
			// the sub unit in that unit and block becomes a choice.
			Cursor cc = db.rawQuery("SELECT * FROM tbl_Main Where Unit_No = ? And BlockCode = ? And Sub_Unit = ?",
					new String[]{String.valueOf(sectionNo), String.valueOf(getBlockCode), String.valueOf(number_sub_unit.get(path))});

			while (cc.moveToNext()) {

				Listening_s.add(cc.getString(6)); // Description_s;
				image_tag.add(cc.getString(5));  // Answer

				if (TextUtils.equals(Des_image_2, "") || (TextUtils.equals(Des_image_2, "0"))) {
					Listening_m.add(cc.getString(8)); // Description_Myan
				}else {
					Listening_m.add(cc.getString(7)); // Description_Eng
				}

				Listening.add(cc.getString(9)); // Listening

			}
			cc.close();


			// One pass per row of the sub unit. All containers are new on each pass, so a view
			// added to a parent on one pass is never re-added on another.
			for (int list = 0; list < Listening_s.size(); list ++) {

				LinearLayout ll15 = new LinearLayout(getActivity());
				ll15.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams params16 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				params16.width = 250;
				params16.setMargins(10, 30, 10, 30);
				params16.gravity = Gravity.CENTER;
				ll15.setLayoutParams(params16);
				ll15.setGravity(Gravity.CENTER_HORIZONTAL);

				LinearLayout ll11 = new LinearLayout(getActivity());
				ll11.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams params12 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				params12.gravity = Gravity.CENTER_HORIZONTAL;
				ll11.setLayoutParams(params12);
				ll11.setGravity(Gravity.CENTER_HORIZONTAL);

				LinearLayout ll3 = new LinearLayout(getActivity());
				ll3.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				params2.gravity = Gravity.CENTER;
				ll3.setLayoutParams(params2);
				// value_Deal must hold at least path + 1 entries, or this get throws.
				ll3.setTag(value_Deal.get(path));


				LinearLayout ll222 = new LinearLayout(getActivity());
				ll222.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams params10 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				params10.gravity = Gravity.CENTER;
				ll222.setLayoutParams(params10);


				// Same view as ll2, AlinearLayout1; setting it horizontal lays the first row's
				// choices side by side.
				myLInearLayout = (LinearLayout)rootView.findViewById(R.id.AlinearLayout1);

				LinearLayout ll2 = (LinearLayout)rootView.findViewById(R.id.AlinearLayout1);
				LinearLayout ll5 = (LinearLayout)rootView.findViewById(R.id.BlinearLayout1);

				LinearLayout ll22 = (LinearLayout)rootView.findViewById(R.id.ClinearLayout1);
				LinearLayout ll55 = (LinearLayout)rootView.findViewById(R.id.DlinearLayout1);

				LinearLayout ll222_1 = (LinearLayout)rootView.findViewById(R.id.ElinearLayout1);
				LinearLayout ll555_1 = (LinearLayout)rootView.findViewById(R.id.FlinearLayout1);

				myLInearLayout.setOrientation(LinearLayout.HORIZONTAL);

				this.firstValue = new TextView(getActivity());
				// Parsed as HTML, so the stored Korean text may carry markup such as line breaks
				// or emphasis.
				firstValue.setText(Html.fromHtml(Listening_s.get(list)), TextView.BufferType.SPANNABLE);

				LayoutParams myLayout_tv1 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				myLayout_tv1.gravity = Gravity.CENTER;
				this.firstValue.setLayoutParams(myLayout_tv1);
				String korean_size = getResources().getString(R.string.KoreanFontSize);
				int kor_value = Integer.parseInt(korean_size);
				this.firstValue.setTextSize(kor_value);
				firstValue.setGravity(Gravity.CENTER_HORIZONTAL);

				this.secondValue = new TextView(getActivity());
				secondValue.setText(Listening_m.get(list));
				secondValue.setId(234235);
				LayoutParams myLayout_tv2 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				myLayout_tv2.gravity = Gravity.CENTER;
				secondValue.setLayoutParams(myLayout_tv2);
				secondValue.setGravity(Gravity.CENTER_HORIZONTAL);
				if(TextUtils.equals(Des_image_2, "") || (TextUtils.equals(Des_image_2, "0"))){
					String myanmar_size = getResources().getString(R.string.MyanmarFontSize);
					int myan_value = Integer.parseInt(myanmar_size);
					secondValue.setTextSize(myan_value);
					secondValue.setTypeface(ZawGyiFont);
				}else{
					String english_size = getResources().getString(R.string.EnglishFontSize);
					int eng_value = Integer.parseInt(english_size);
					secondValue.setTextSize(eng_value);
				}




				// sub_image

				int unit_picture_id = getActivity().getApplicationContext().getResources().getIdentifier(Listening.get(0), "drawable", getActivity().getApplicationContext().getPackageName());

				// Built on every pass but attached only when list is 0; it always shows the
				// drawable named by the sub unit's first row.
				ImageView myImage_1 = new ImageView(getActivity().getApplicationContext());
				LayoutParams lp1 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				lp1.topMargin =10;
				lp1.gravity = Gravity.CENTER;
				myImage_1.setLayoutParams(lp1);
				myImage_1.setImageResource(unit_picture_id);

				// Image unit header
				int unitPicture_id = getActivity().getApplicationContext().getResources().getIdentifier("red_btn_pressed_" + String.valueOf(list+1), "drawable", getActivity().getApplicationContext().getPackageName());

				this.myImage = new ImageView(getActivity().getApplicationContext());
				LayoutParams lp2 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				lp2.topMargin =10;
				lp2.gravity = Gravity.CENTER;
				this.myImage.setLayoutParams(lp2);
				// The header drawable is numbered from one: the choice at list 0 uses
				// "red_btn_pressed_1", list 2 uses "red_btn_pressed_3". getIdentifier returns 0
				// when no drawable has that name.
				this.myImage.setImageResource(unitPicture_id);
				// The tag holds the row's answer column; the click handler treats the exact string
				// "R" as correct.
				this.myImage.setTag(image_tag.get(list));
				// The id depends on the sub unit, not the choice, so every choice of one sub unit
				// shares it and the handler can only tell which panel to paint.
				myImage.setId(pic_btn_id + 30);





				// The views looked up here come from the activity's whole view hierarchy, not
				// rootView, so they must be attached by the time the user taps.
				myImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {


						// Ids 31, 32 and 33 map to panels Pic_Fixed_1, 2 and 3. Example: a tap on
						// a second-sub-unit choice (id 32) tagged "R" sets the right drawable on
						// Pic_Fixed_2. Any other id matches no branch and the tap does nothing.
						if(v.getId() == myButtonId){

							if(TextUtils.equals(v.getTag().toString(), "R")){

								LinearLayout allview = (LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_1);
								allview.setBackgroundResource(R.drawable.right);

							}else{

								LinearLayout allview = (LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_1);
								allview.setBackgroundResource(R.drawable.wrong);
							}

						}else if (v.getId() == myButtonId +1){
							if(TextUtils.equals(v.getTag().toString(), "R")){

								LinearLayout allview = (LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_2);
								allview.setBackgroundResource(R.drawable.right);

							}else{

								LinearLayout allview = (LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_2);
								allview.setBackgroundResource(R.drawable.wrong);
							}

						}else if(v.getId() == myButtonId +2){
							if(TextUtils.equals(v.getTag().toString(), "R")){

								LinearLayout allview = (LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_3);
								allview.setBackgroundResource(R.drawable.right);

							}else{

								LinearLayout allview = (LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_3);
								allview.setBackgroundResource(R.drawable.wrong);
							}

						}
					}
				});



				// Field for Main Image
				final LinearLayout background_id_1 = (LinearLayout) rootView.findViewById(R.id.MainLayout_1);
				final LinearLayout background_id_2 = (LinearLayout) rootView.findViewById(R.id.MainLayout_2);
				final LinearLayout background_id_3 = (LinearLayout) rootView.findViewById(R.id.MainLayout_3);

				// The sub unit label; it is added only on the first pass (list 0), so each circle
				// shows it once.
				TextView firstName = new TextView(getActivity());
				firstName.setText(number_sub_unit.get(path));
				firstName.setId(234235);
				LayoutParams myLayout_1 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				myLayout_1.gravity = Gravity.CENTER;
				firstName.setLayoutParams(myLayout_1);
				firstName.setGravity(Gravity.CENTER_HORIZONTAL);


				final LinearLayout display_Layout_1 = (LinearLayout) rootView.findViewById(R.id.Number_One);
				final LinearLayout display_Layout_2 = (LinearLayout) rootView.findViewById(R.id.Number_Two);
				final LinearLayout display_Layout_3 = (LinearLayout) rootView.findViewById(R.id.Number_Three);

				final LinearLayout display_image_1 = (LinearLayout) rootView.findViewById(R.id.Pic_1);
				final LinearLayout display_image_2 = (LinearLayout) rootView.findViewById(R.id.Pic_2);
				final LinearLayout display_image_3 = (LinearLayout) rootView.findViewById(R.id.Pic_3);

				// path picks the sub unit's set of containers: 0 uses A/B, 1 uses C/D, 2 uses E/F.
				if(path == 0){
					// On the first choice only, the label goes into the numbered circle and the
					// sub unit picture into the Pic_ container; the fresh ll11 is free to be a
					// parent here.
					if(list == 0){
						display_Layout_1.addView(firstName);
						display_Layout_1.setBackgroundResource(R.drawable.circle_in_white);

						ll11.addView(myImage_1);
						display_image_1.addView(ll11);
					}

					// Choices 0 and 1 fill the first row container; choices 2 and up fill the
					// second. Example: four rows in sub unit 0 give A holding choices 1–2 and B
					// holding choices 3–4.
					if(list < 2){
						ll222.addView(firstValue);
						ll222.addView(secondValue);
						ll222.addView(myImage);
						ll15.addView(ll222);
						ll2.addView(ll15);
					}else{

						ll11.addView(firstValue);
						ll11.addView(secondValue);
						ll11.addView(myImage);
						ll15.addView(ll11);
						ll5.addView(ll15);
					}

					background_id_1.setBackgroundResource(R.drawable.listening_background);
				}else if(path == 1){
					if(list == 0){
						display_Layout_2.addView(firstName);
						display_Layout_2.setBackgroundResource(R.drawable.circle_in_white);
						ll11.addView(myImage_1);
						display_image_2.addView(ll11);
					}

					if(list < 2){
						ll222.addView(firstValue);
						ll222.addView(secondValue);
						ll222.addView(myImage);
						ll15.addView(ll222);
						ll22.addView(ll15);
					}else{

						ll11.addView(firstValue);
						ll11.addView(secondValue);
						ll11.addView(myImage);
						ll15.addView(ll11);
						ll55.addView(ll15);
					}

					background_id_2.setBackgroundResource(R.drawable.listening_background);
				}else if(path == 2){
					if(list == 0){
						display_Layout_3.addView(firstName);
						display_Layout_3.setBackgroundResource(R.drawable.circle_in_white);
						ll11.addView(myImage_1);
						display_image_3.addView(ll11);
					}

					if(list < 2){
						ll222.addView(firstValue);
						ll222.addView(secondValue);
						ll222.addView(myImage);
						ll15.addView(ll222);
						ll222_1.addView(ll15);
					}else{

						ll11.addView(firstValue);
						ll11.addView(secondValue);
						ll11.addView(myImage);
						ll15.addView(ll11);
						ll555_1.addView(ll15);
					}

					background_id_3.setBackgroundResource(R.drawable.listening_background);
				}



			}//innerloop

			// Advances once per sub unit, after all its choices are built, so the next sub unit's
			// images get the next id.
			pic_btn_id++;

		}// outerloop


		// Must stay after the outer loop, because every pass queries db.
		db.close();
		return rootView;
	}
	/**
	 * Renders the static stringValue as HTML into tv, then colors its characters 0 to 15. The
	 * SPANNABLE buffer type is what makes the cast to Spannable hold. Rendered text shorter than
	 * 16 characters makes setSpan throw. The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
	 */
	private void setColor(TextView tv, String fulltext, String subtext, int color) {

		tv.setText(Html.fromHtml(stringValue), TextView.BufferType.SPANNABLE);
		Spannable str = (Spannable) tv.getText();
		str.setSpan(new ForegroundColorSpan(color), 0, 16, 33);

	}
}
