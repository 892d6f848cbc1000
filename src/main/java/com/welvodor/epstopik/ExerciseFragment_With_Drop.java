/*
 * Builds one exercise screen from the bundled SQLite database, using the unit, question type and
 * block code passed as fragment arguments. onCreateView queries the joined main and category
 * tables, copies each row's columns into parallel lists that share the row index, closes the
 * database, and then inflates a fixed layout. Each row is placed into the layout slot numbered by
 * its position (MainLayout_1, MainLayout_2, …) as a title block, a lone picture, or a numbered
 * item. In a numbered item the Korean answer stays hidden behind a tap-to-reveal button unless the
 * row is marked "Example". The display language comes from the shared preference LANG_MYAN_ENG.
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
 * Fragment whose whole view is assembled in onCreateView; the widget fields are reassigned on
 * every loop pass, so after it returns they refer only to the last row's views.
 */
public class ExerciseFragment_With_Drop extends Fragment {
	private TextView QuestionTitle_1, QuestionTitle_2, QuestionTitle_3,
			QuestionTag, AnswerTextView_1, MainTitle, LanguageDes;
	private TextViewEx firstValueEx;
	private TextView firstValue, secondValue;
	private Button valueB;
	private LinearLayout myLInearLayout, QuestionTagLInearLayout,
			LanguageHelpLInearLayout;
	private ImageView myImage, LanguageImage;
	String BeginStr = "<![CDATA[";
	
	/**
	 * Opened and closed inside onCreateView, so it is closed again once onCreateView returns.
	 */
	SQLiteDatabase db;
	/**
	 * Static and reassigned on every onCreateView; it reads the preferences file named after
	 * MenuMainActivity.
	 */
	static SharedPreferences prefs2;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		// Parallel lists: index i in every list belongs to the same query row, and the loop below
		// relies on that alignment.
		ArrayList<String> mainText = new ArrayList<String>();
		ArrayList<String> Numbereds = new ArrayList<String>();
		ArrayList<String> AnswersArr = new ArrayList<String>();
		ArrayList<String> Koreans = new ArrayList<String>();
		ArrayList<String> myLayouts = new ArrayList<String>();
		ArrayList<String> ImageNameArr = new ArrayList<String>();
		ArrayList<String> QuesTypeArr = new ArrayList<String>();	
		
		prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
		DataBaseHelper dbh1 = new DataBaseHelper(getActivity());

		// The three selectors are passed to the query as strings; String.valueOf turns a missing
		// argument into the text "null", which matches no row.
		String Unit_No = getArguments().getString("chap_no");
		String QuesType = getArguments().getString("ques_type_no");
		String BlockCode = getArguments().getString("block_type_no");
		

		Typeface ZawGyiTypeFace = null;

		// Copies the database into place before it is opened; a failed copy becomes an Error
		// rather than a checked exception.
		try {
			dbh1.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		try {
			db = dbh1.OpenMyReadableDatabase();
			
			// SELECT * over the join, so the numeric column indexes read below are positions in
			// tbl_Main's columns followed by tbl_CategoryType's, not names.
			Cursor c = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo "
									+ "Where tbl_Main.Unit_No = ? "
									+ "And tbl_Main.QuesType = ? "
									+ "And tbl_Main.BlockCode = ?",
									new String[] { String.valueOf(Unit_No), String.valueOf(QuesType), String.valueOf(BlockCode) });
			while (c.moveToNext()) {

				Koreans.add(c.getString(6));
				
				// An unset preference ("") and "0" both select column 8 for the explanatory text;
				// any other value selects column 7.
				String lang = prefs2.getString("LANG_MYAN_ENG", "");
				if (TextUtils.equals(lang, "") || TextUtils.equals(lang, "0")){	
					mainText.add(c.getString(8));
				}
				else
				{
					mainText.add(c.getString(7));
				}

				myLayouts.add(c.getString(11));
				AnswersArr.add(c.getString(13));
				Numbereds.add(c.getString(2));
				ImageNameArr.add(c.getString(9));
				QuesTypeArr.add(c.getString(5));

			}
			// Cursor and database are closed before any view is built; from here on, only the
			// lists carry the data.
			c.close();
			db.close();
		} catch (SQLException s) {
			throw s;
		}

		
		final View view = inflater.inflate(R.layout.exercise_fragment_1_1, null);

		try {
			// If reading the shared font throws, the stack trace is printed and the typeface stays
			// null, so setTypeface falls back to the default font.
			ZawGyiTypeFace = MyAudio.ZawGyiFont;
			
			
		} catch (Exception ex2) {
			ex2.printStackTrace();
		}

		LinearLayout.LayoutParams MainTitlellp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout MainlinearLayout1 = (LinearLayout) view
				.findViewById(R.id.MainlinearLayout1);

		MainTitlellp.leftMargin = 20;
		MainTitle = new TextView(getActivity());
		// Needs at least two query rows: with fewer, mainText.get(1) or Koreans.get(1) below
		// throws IndexOutOfBoundsException before any item is built.
		MainTitle.setText(mainText.get(0));
		MainTitle.setId(2345);
		MainTitle.setLayoutParams(MainTitlellp);
		MainTitle.setTextSize(Integer.parseInt(getResources().getString(
				R.string.MyanmarFontSize)));
		MainTitle.setPadding(25, 10, 5, 20);
		MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));

		TextView KoreanText = new TextView(getActivity());
		KoreanText.setText(Koreans.get(1));
		KoreanText.setId(2345);
		KoreanText.setLayoutParams(MainTitlellp);
		KoreanText.setTextSize(Integer.parseInt(getResources().getString(
				R.string.KoreanFontSize)));
		KoreanText.setPadding(25, 10, 5, 20);
		KoreanText.setTextColor(getResources().getColorStateList(R.color.title_color));
		
		TextView EnglishText = new TextView(getActivity());
		EnglishText.setText(mainText.get(1));
		EnglishText.setLayoutParams(MainTitlellp);
		EnglishText.setPadding(25, 10, 5, 20);
		EnglishText.setTextColor(getResources().getColorStateList(R.color.title_color));
		
		// Same language test as in the query loop: Myanmar size and the ZawGyi typeface for "" or
		// "0", English size otherwise.
		String lang = prefs2.getString("LANG_MYAN_ENG", "");
		if (TextUtils.equals(lang, "") || TextUtils.equals(lang, "0")){
			int size = Integer.parseInt(view.getResources().getString(R.string.MyanmarFontSize));
			EnglishText.setTypeface(ZawGyiTypeFace);
			EnglishText.setTextSize(size);
			
			MainTitle.setTypeface(ZawGyiTypeFace); 
			MainTitle.setTextSize(size);
		}
		else{			
			int size = Integer.parseInt(view.getResources().getString(R.string.EnglishFontSize));
			EnglishText.setTextSize(size);
			MainTitle.setTextSize(size);
		}
		
		
		LinearLayout rowLayout = new LinearLayout(getActivity());
		rowLayout.setId(60 + 1);
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// j is the one-based slot number, always i + 1; it picks the MainLayout_j, Number_j, Pic_j
		// and MylinearLayout_j views, so the layout needs a slot for every row.
		int j = 1;
		for (int i = 0; i < Koreans.size() ; i++){			
			LinearLayout llLayoutLin = new LinearLayout(getActivity());
			llLayoutLin.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			llLayoutParams.width = 350;
			llLayoutParams.setMargins(10, 30, 10, 30);
			llLayoutParams.gravity = Gravity.CENTER;
			llLayoutLin.setLayoutParams(llLayoutParams);
			llLayoutLin.setGravity(Gravity.CENTER_HORIZONTAL); // view center
			
			LinearLayout imageLayoutLin1 =new LinearLayout(getActivity());
			imageLayoutLin1.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams ImageLayoutParam1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			ImageLayoutParam1.gravity =Gravity.CENTER_HORIZONTAL ;
			imageLayoutLin1.setLayoutParams(ImageLayoutParam1);
			imageLayoutLin1.setGravity(Gravity.CENTER_HORIZONTAL);
			
			LinearLayout imageLayoutLin =new LinearLayout(getActivity());
			imageLayoutLin.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams ImageLayoutParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			ImageLayoutParam.gravity = Gravity.CENTER;
			imageLayoutLin.setLayoutParams(ImageLayoutParam);
			
			LinearLayout linearLayout = new LinearLayout(getActivity());
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			linearLayout.setGravity(Gravity.CENTER_HORIZONTAL); // view center
			linearLayout.setLayoutParams(lps);
			
			
			// Korean text is parsed as HTML into a spannable buffer, so markup stored in the
			// database is rendered.
			firstValue = new TextView(getActivity());
			firstValue.setText(
					Html.fromHtml(Koreans.get(i)),
					TextView.BufferType.SPANNABLE);
			
			LinearLayout.LayoutParams firstValueParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);			
			firstValueParams.gravity = Gravity.CENTER;
			// Unique per row, for example row i = 0 gets 101 and row i = 2 gets 103; the reveal
			// button's tag carries the same number.
			firstValue.setId(j + 100);
			firstValue.setLayoutParams(firstValueParams);
			firstValue.setTextSize(Integer.parseInt(getResources().getString(
					R.string.KoreanFontSize)));
			firstValue.setTypeface(ZawGyiTypeFace);
			firstValue.setGravity(Gravity.CENTER_HORIZONTAL);


			secondValue = new TextView(getActivity());
			secondValue.setText(
					Html.fromHtml(QuesTypeArr.get(i)),
					TextView.BufferType.SPANNABLE);
			secondValue.setId(234235);
			LinearLayout.LayoutParams secondValueParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);			
			secondValueParams.gravity = Gravity.CENTER;
			secondValue.setLayoutParams(secondValueParams);
			secondValue.setTextSize(Integer.parseInt(getResources().getString(
					R.string.KoreanFontSize)));


			// getIdentifier returns 0 when no drawable has this name.
			int imageResource = getActivity().getApplicationContext()
					.getResources()
					.getIdentifier(ImageNameArr.get(i), "drawable",
							getActivity().getApplicationContext().getPackageName());
			ImageView mImg = new ImageView(getActivity().getApplicationContext());
			LinearLayout.LayoutParams ImagesParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			ImagesParams.topMargin = 10;
			ImagesParams.gravity = Gravity.CENTER;
			mImg.setLayoutParams(ImagesParams);
			mImg.setImageResource(imageResource);

			// Button that reveals the hidden Korean text
			myImage = new ImageView(getActivity().getApplicationContext());
			LinearLayout.LayoutParams myImageLParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			myImageLParams.topMargin = 10;
			myImageLParams.gravity = Gravity.CENTER;
			myImage.setLayoutParams(myImageLParams);
			myImage.setImageResource(R.drawable.show_buttom_pressed);
			myImage.setTag(String.valueOf(j + 100));
			// The tag is a decimal string such as "101"; getIdentifier returns a numeric name as
			// the number itself. The lookup stays inside this fragment's view: the slot-1 fragment
			// on the same screen numbers its views from 101 too.
			myImage.setOnClickListener(new ImageView.OnClickListener() {
				@Override
				public void onClick(View v) {
					int resID = getResources().getIdentifier(v.getTag().toString(), "id", getActivity().getPackageName());
					TextView t = (TextView) view.findViewById(resID);
					t.setVisibility(View.VISIBLE);
					v.setVisibility(View.INVISIBLE);
				}
			});
			
			TextView digitNumber = new TextView(getActivity());
			digitNumber.setText(Numbereds.get(i));
			digitNumber.setId(234235);
			LinearLayout.LayoutParams digitNumberParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);			
			digitNumberParams.gravity = Gravity.CENTER;			
			digitNumber.setLayoutParams(digitNumberParams);
			digitNumber.setGravity(Gravity.CENTER_HORIZONTAL); 
			
			// Empty type: title block, "pic": picture only, otherwise a numbered exercise item
			if(TextUtils.equals(QuesTypeArr.get(i),"")){
				try
				{					
					TextView questionTitle1 = new TextView(getActivity());
					questionTitle1.setText(Koreans.get(i));
					questionTitle1.setId(2345);
					questionTitle1.setLayoutParams(MainTitlellp);
					questionTitle1.setTextSize(Integer.parseInt(getResources().getString(
							R.string.KoreanFontSize)));
					questionTitle1.setPadding(25, 10, 5, 20);
					questionTitle1.setTextColor(getResources().getColorStateList(R.color.title_color));
					
					
					TextView questionTitle2 = new TextView(getActivity());
					questionTitle2.setText(mainText.get(i));
					questionTitle2.setId(2345);
					questionTitle2.setLayoutParams(MainTitlellp);
					questionTitle2.setPadding(25, 10, 5, 20);
					questionTitle2.setTextColor(getResources().getColorStateList(R.color.title_color));
					
					
					imageResource = getActivity().getApplicationContext()
							.getResources()
							.getIdentifier(ImageNameArr.get(i), "drawable",
									getActivity().getApplicationContext().getPackageName());
					mImg = new ImageView(getActivity().getApplicationContext());
					ImagesParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					ImagesParams.topMargin = 10;
					ImagesParams.bottomMargin = 10;
					ImagesParams.gravity = Gravity.CENTER;
					mImg.setLayoutParams(ImagesParams);
					mImg.setImageResource(imageResource);
					
					
					if (TextUtils.equals(lang, "") || TextUtils.equals(lang, "0")){
						questionTitle2.setTypeface(ZawGyiTypeFace);
						int size = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
						questionTitle2.setTextSize(size);
					}
					else{			
						int size = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
						questionTitle2.setTextSize(size);
					}
					
					
					LinearLayout texts=new LinearLayout(getActivity());
					texts.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams TitlelllParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					TitlelllParams.gravity = Gravity.CENTER;
					texts.setLayoutParams(TitlelllParams);
					
					texts.addView(questionTitle1);					
					
					texts.addView(questionTitle2);
					
					
					// For example j = 3 resolves the id named "MainLayout_3"; its children are
					// replaced by the title texts and image.
					LinearLayout MainL = (LinearLayout) view
							.findViewById(getResources().getIdentifier("MainLayout_" + String.valueOf(j), "id", getActivity().getPackageName()));
					
					MainL.removeAllViews();
					MainL.addView(texts);
					MainL.addView(mImg);
					
					
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
			else if(TextUtils.equals(QuesTypeArr.get(i),"pic")){
				// Picture-only row: the slot's contents are replaced by the image alone. This
				// branch has no try block, so an exception here propagates out of onCreateView.
				int picResource = getActivity().getApplicationContext()
						.getResources()
						.getIdentifier(ImageNameArr.get(i), "drawable",
								getActivity().getApplicationContext().getPackageName());
				ImageView picImage = new ImageView(getActivity().getApplicationContext());
				LinearLayout.LayoutParams picParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				picParams.topMargin = 5;
				picParams.bottomMargin = 55;
				// The margins are applied to the wrapper layout, not to the image.
				imageLayoutLin.setLayoutParams(picParams);
				picImage.setImageResource(picResource);
				imageLayoutLin.addView(picImage);
				
				LinearLayout MainL = (LinearLayout) view
						.findViewById(getResources().getIdentifier("MainLayout_" + String.valueOf(j), "id", getActivity().getPackageName()));
				MainL.removeAllViews();
				MainL.addView(imageLayoutLin);
			}
			else{
				// If a slot view is missing and findViewById returns null, the exception is
				// printed and this row is skipped while the loop continues.
				try
				{
					LinearLayout MainL = (LinearLayout) view
							.findViewById(getResources().getIdentifier("MainLayout_" + String.valueOf(j), "id", getActivity().getPackageName()));
					LinearLayout Numbered1 = (LinearLayout) view
							.findViewById(getResources().getIdentifier("Number_" + String.valueOf(j), "id", getActivity().getPackageName()));
					LinearLayout Pic = (LinearLayout) view
							.findViewById(getResources().getIdentifier("Pic_" + String.valueOf(j), "id", getActivity().getPackageName()));
					
					LinearLayout mylinearLayout = (LinearLayout) view
							.findViewById(getResources().getIdentifier("MylinearLayout_" + String.valueOf(j), "id", getActivity().getPackageName()));
					
					Numbered1.addView(digitNumber);
					Numbered1.setBackgroundResource(R.drawable.circle_in_white);
					
					imageLayoutLin1.addView(mImg);
					Pic.addView(imageLayoutLin1);
					MainL.setBackgroundResource(R.drawable.listening_background);

					// Rows not marked "Example" start with the Korean answer invisible (still
					// taking its space) and get the reveal button; example rows show the answer
					// directly.
					if (!TextUtils.equals(myLayouts.get(i),"Example")) {
						firstValue.setVisibility(View.INVISIBLE);
					}
					
					// Order inside the item: question-type text first, Korean answer under it,
					// then the button when present.
					linearLayout.addView(secondValue);
					linearLayout.addView(firstValue);

					if (!TextUtils.equals(myLayouts.get(i),
							"Example")) {
						linearLayout.addView(myImage);
					}
					
					llLayoutLin.addView(linearLayout);
					mylinearLayout.addView(llLayoutLin);
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
			
			
			j++;
			
		} // end of for loop

		// Only views inserted into the inflated layout's slots are shown; MainTitle, KoreanText
		// and EnglishText are never added to it.
		return view;

	}

	/**
	 * Renders the static stringValue as HTML into tv and colors characters 0 to 15 with the given
	 * color; setSpan throws if the rendered text is shorter than 16 characters.
	 */
	private void setColor(TextView tv, String fulltext, String subtext,
			int color) {
		
			tv.setText(Html.fromHtml(stringValue),
					TextView.BufferType.SPANNABLE);
			
			int i = 0;
			((Spannable) tv.getText()).setSpan(new ForegroundColorSpan(
					color), i, i + 16,

			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

	}

	static int unit_section_resID = 0;

	/**
	 * Shared by every instance; setColor renders this value.
	 */
	static String stringValue = "";

}
