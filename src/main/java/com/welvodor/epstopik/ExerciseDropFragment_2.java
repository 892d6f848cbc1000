/*
 * Builds a drag-and-drop matching exercise from rows of a local SQLite database, chosen by the
 * chapter, question type and block passed as arguments. onCreateView copies each row's columns
 * into parallel lists and adds title texts from the first rows. It then walks the remaining rows
 * and uses each row's question type to decide where it goes. A row either becomes a picture and a
 * text in the numbered Text_N, Pic_N and Status_N slots of the inflated layout, or a question
 * whose answer may sit hidden behind a show button. Long-pressing a picture starts a drag that
 * carries the picture view. Dropping it on a slot grades it by finding the picture's row and
 * comparing that row's ExtraItems value with the slot's visible text.
 */
package com.welvodor.epstopik;

import android.app.Fragment;
import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnDragListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class ExerciseDropFragment_2 extends Fragment{
    
	/**
	 * Index k in this list, in ExtraItems and in PictureItems all come from the same query row,
	 * which lets the drop handler go from a picture name to its expected answer; being static,
	 * every instance and listener reads whatever the most recent onCreateView loaded.
	 */
	static ArrayList<String> KoreaItems;
	static ArrayList<String> ExtraItems;
	static ArrayList<String> PictureItems;
	private TextView MainTitle, QuestionTag;
	private LinearLayout FirstLInearLayout,QuestionTagLInearLayout,LanguageHelpLInearLayout;
	private LinearLayout myLInearLayout, AnswerLInearLayout;
	private ImageView myImage;
	private TextView firstValue, secondValue;
	private TextViewEx firstValueEx;
	private Button valueB;
	private TextView QuestionTitle_1,QuestionTitle_2,QuestionTitle_3,AnswerTextView_1;
	String BeginStr=  "<![CDATA[";
	static String stringValue = "";
	private ImageView LanguageImage;
	private TextView LanguageDes;
	/**
	 * Read for the key LANG_MYAN_ENG; an empty or "0" value selects the Myanmar text column, the
	 * shared font and the Myanmar font size, and any other value selects the other column and the
	 * English size.
	 */
	static SharedPreferences prefs2;

	static int unit_section_resID;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Gets column 8 of each row in Myanmar mode and column 7 otherwise, so one list serves
		// both languages and the view code below never checks which column it came from.
		ArrayList<String> ListenItems=new ArrayList<String>();
		 PictureItems=new ArrayList<String>();
		ArrayList<String> SubPictureItems=new ArrayList<String>();
		ArrayList<String> QuesTypes=new ArrayList<String>();
		ArrayList<String> UserShowatUI=new ArrayList<String>();
		ArrayList<String> AddedShowatUI=new ArrayList<String>();
		KoreaItems=new ArrayList<String>();
		ExtraItems=new ArrayList<String>();
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		String chap_no_str =getArguments().getString("chap_no");
		String ques_type_no_str=getArguments().getString("ques_type_no");
		String block_type_no_str = getArguments().getString("block_type_no");
		// The preferences file is named after MenuMainActivity's simple class name, so the
		// language choice is read from that file rather than from this fragment's own storage.
		prefs2 = getActivity().getSharedPreferences(
                MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
		try {
			// The database must be created before it can be opened below; an IOException here
			// becomes an Error, which ends view creation instead of showing an empty exercise.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {

			SQLiteDatabase db = myDbHelper.OpenMyReadableDatabase();
			// Columns are read by position below, so the indexes follow the column order SELECT *
			// gives across both joined tables, and any change to either table's columns shifts
			// every index used in the loop.
			Cursor cursor = db
					.rawQuery(
							"SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?",
							new String[] { String.valueOf(chap_no_str),
									String.valueOf(ques_type_no_str),
									String.valueOf(block_type_no_str) });
			while (cursor.moveToNext()) {
				KoreaItems.add(cursor.getString(6));
					String strLanguage = prefs2.getString("LANG_MYAN_ENG", "");
					  // An unset preference yields the "" default, so a fresh install and an
					  // explicit "0" both take the Myanmar column.
					  if (TextUtils.equals(strLanguage,"") || TextUtils.equals(strLanguage,"0")){
						  ListenItems.add(cursor.getString(8));
					   }else{	  
						  ListenItems.add(cursor.getString(7)); 
					 }
				PictureItems.add(cursor.getString(9));
				UserShowatUI.add(cursor.getString(14));
				QuesTypes.add(cursor.getString(2));
				ExtraItems.add(cursor.getString(5));
				AddedShowatUI.add(cursor.getString(11));
			}
			// Cursor and database are closed before any view is built; from here on every value
			// comes from the in-memory lists.
			cursor.close();
			db.close();

		}

		catch (SQLException sqle) {
			throw sqle;
		}
		// The slots Text_N, Pic_N and Status_N used below are looked up in this inflated view,
		// which works before it is attached; the show button and drop handler instead search the
		// activity, so they only find views once the fragment is on screen.
		View v = inflater.inflate(R.layout.exercise_drop_fragment_layout, null);
		// NewFont stays null if reading the shared font throws, and the views below still get it
		// passed to setTypeface.
		Typeface NewFont = null;
    	try{
    		NewFont = MyAudio.ZawGyiFont;
    	}catch(Exception e){
    		e.printStackTrace();
    	}
		LayoutParams params1 = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout linearLayout   = (LinearLayout) v.findViewById(R.id.MainlinearLayout1);
		params1.leftMargin = 20;
		
		// Rows 0 and 1 act as headers: ListenItems[0] becomes the main title, KoreaItems[1] the
		// subtitle and ListenItems[1] the second title, so the query must return at least two rows
		// or get(1) throws, and at least three for the ExtraItems.get(2) check further down.
		MainTitle = new TextView(this.getActivity());
		MainTitle
				.setText(ListenItems.get(0));
		MainTitle.setId(2345);
		MainTitle.setLayoutParams(params1);
		MainTitle.setPadding(25, 10, 5, 20);
		MainTitle.setTextColor(getResources().getColorStateList(
				R.color.title_color));

		/************** Sub Title Content ********************/
		  TextView SubTitle = new TextView(this.getActivity());
          SubTitle.setText(KoreaItems.get(1));
          SubTitle.setId(2345);
          SubTitle.setLayoutParams(params1);
          // The font size is stored as a string resource and parsed with parseInt, so the resource
          // must hold a plain integer or a NumberFormatException is thrown.
          float KoreanFontSize2 = Integer.parseInt(getResources().getString(
                    R.string.KoreanFontSize));
          SubTitle.setTextSize(KoreanFontSize2);
          SubTitle.setPadding(25, 10, 5, 20);
          SubTitle.setTextColor(getResources().getColorStateList(
                    R.color.title_color));
		
		TextView SecondTitle = new TextView(this.getActivity());
		SecondTitle.setText(ListenItems.get(1));
		SecondTitle.setId(2345);
		SecondTitle.setLayoutParams(params1);
		SecondTitle.setPadding(25, 10, 5, 20);
		SecondTitle.setTextColor(getResources().getColorStateList(
				R.color.title_color));
		String strLanguage = prefs2.getString("LANG_MYAN_ENG", "");

		 // In Myanmar mode both translated titles get the shared font and the Myanmar size;
		 // otherwise they keep the default typeface with the English size, while the Korean
		 // subtitle keeps the Korean size either way.
		 if (TextUtils.equals(strLanguage,"") || TextUtils.equals(strLanguage,"0")){
			 int MyanmarFontSize1 = Integer.parseInt(getResources().getString(
	 					R.string.MyanmarFontSize));
			 SecondTitle.setTypeface(NewFont);
			 SecondTitle.setTextSize(MyanmarFontSize1);
			  MainTitle.setTypeface(NewFont);
			  MainTitle.setTextSize(MyanmarFontSize1);
		   }else{	  
			   int fontSize_MyanmarOnly = Integer.parseInt(getResources().getString(
		 					R.string.EnglishFontSize));
			   SecondTitle.setTextSize(fontSize_MyanmarOnly);
			   MainTitle.setTextSize(fontSize_MyanmarOnly);
		 }
		linearLayout.addView(MainTitle);
		linearLayout.addView(SubTitle);
		linearLayout.addView(SecondTitle);

		// i is the first row the loop treats as an item. When row 2's ExtraItems value is "pic",
		// row 2 is drawn as a picture under the titles and the loop starts at 3; if drawing it
		// throws, i returns to 2 so that row is handled as an ordinary item. Example: six rows
		// with row 2 "pic" give items from rows 3, 4 and 5.
		int i = 2;
		if (TextUtils.equals(ExtraItems.get(2), "pic")) {
			try {
				int MyIconThumb = getActivity().getApplicationContext()
						.getResources()
						.getIdentifier(PictureItems.get(2).toLowerCase(),
								"drawable",
								getActivity().getApplicationContext()
										.getPackageName());
				ImageView Img = new ImageView(getActivity()
						.getApplicationContext());
				LayoutParams params = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.topMargin = 10;
				params.bottomMargin = 20;
				params.gravity = Gravity.LEFT;
				Img.setLayoutParams(params);
				Img.setPadding(35, 15, 0, 15);
				Img.setImageResource(MyIconThumb);
				linearLayout.addView(Img);
				i = 3;
			} catch (Exception e) {

				i = 2;
			}

		}
		// Layout_Order numbers items from 1 and ties each to the slot Text_<Layout_Order> and to
		// the text id 200 + Layout_Order; it rises once per loop pass whichever branch runs, so in
		// the six-row example rows 3, 4 and 5 get orders 1, 2 and 3.
		int Layout_Order = 1;
		// ListenItems.size() equals the row count because every list gains one entry per row, so i
		// indexes all lists safely.
		for (; i < ListenItems.size(); i++) {
			LinearLayout ll = new LinearLayout(getActivity());
			ll.setId(1001);
			ll.setOrientation(LinearLayout.VERTICAL);
			LayoutParams par = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			par.setMargins(10, 10, 10, 10);
			par.gravity = Gravity.CENTER_HORIZONTAL;
			ll.setLayoutParams(par);
			ll.setGravity(Gravity.CENTER_HORIZONTAL);

			FirstLInearLayout = new LinearLayout(getActivity());
			FirstLInearLayout.setId(1001);
			FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
			LayoutParams par10 = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			par10.gravity = Gravity.CENTER_HORIZONTAL;
			FirstLInearLayout.setLayoutParams(par10);
			FirstLInearLayout.setTag(KoreaItems.get(i));

			LinearLayout HiddenHnagulMean = new LinearLayout(getActivity());
			HiddenHnagulMean
					.setOrientation(LinearLayout.VERTICAL);
			LayoutParams qpar1 = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			qpar1.gravity = Gravity.CENTER;
			HiddenHnagulMean.setLayoutParams(qpar1);

			/****** Korean hide***********/

			LayoutParams params2 = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// This HTML-rendered Korean text is what the drop handler reads as the slot's answer,
			// and what the show button reveals in listening items.
			firstValue = new TextView(getActivity());
			firstValue.setText(Html.fromHtml(KoreaItems.get(i)),
					TextView.BufferType.SPANNABLE);
			// The drop handler for Text_N reads the text with id name 20N, such as 203 for Text_3,
			// so grading reads the text placed in slot N only when the row of question type N is
			// the Nth item.
			firstValue.setId(200 + Layout_Order);
			params2.gravity = Gravity.CENTER_HORIZONTAL;
			firstValue.setLayoutParams(params2);
            int KoreanFontSize = Integer.parseInt(getResources().getString(
                    R.string.KoreanFontSize));
            firstValue.setTextSize(KoreanFontSize);
			firstValue.setPadding(15, 0, 15, 0);
			// The tag holds the id, so the show button can find this view again
			firstValue.setTag(200 + Layout_Order);

			secondValue = new TextView(getActivity());
			secondValue.setText(ListenItems.get(i));
			secondValue.setId(234235);
			LayoutParams params4 = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params4.gravity = Gravity.CENTER_HORIZONTAL;
			secondValue.setLayoutParams(params4);
			secondValue.setGravity(Gravity.CENTER_HORIZONTAL);
			secondValue.setTag(1);
		      String strLanguage1 = prefs2.getString("LANG_MYAN_ENG", "");

			  if (TextUtils.equals(strLanguage1,"") || TextUtils.equals(strLanguage1,"0")){
				  int  MyanmarFontSize = Integer.parseInt(getResources()
	            					.getString(R.string.MyanmarFontSize));
				  secondValue.setTypeface(NewFont);
	              secondValue.setTextSize(MyanmarFontSize);
			   }else{	  
				   int fontSize_MyanmarOnly = Integer.parseInt(getResources().getString(
			 					R.string.EnglishFontSize));
				   secondValue.setTextSize(fontSize_MyanmarOnly);
			 }

			/*********************/
			try {
				// Any failure while loading the picture is swallowed, so a missing or null picture
				// name does not stop the remaining rows from being built.
				int MyIconThumb1 = getActivity()
						.getApplicationContext()
						.getResources()
						.getIdentifier(
								PictureItems.get(i).toLowerCase(),
								"drawable",
								getActivity().getApplicationContext()
										.getPackageName());
				myImage = new ImageView(getActivity()
						.getApplicationContext());
				LayoutParams params1P = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				params1P.topMargin = 10;
				params1P.gravity = Gravity.LEFT;
				myImage.setLayoutParams(params1P);
				try {
					myImage.setPadding(35, 15, 0, 15);
					myImage.setImageResource(MyIconThumb1);
					// The tag keeps the raw PictureItems value, not the lowercased one used to
					// find the drawable, because the drop handler looks it up in PictureItems with
					// contains and indexOf and needs an exact match.
					myImage.setTag(PictureItems
							.get(i));


				} catch (Exception e) {
				}

			} catch (Exception e) {
			}

			/**** Show Eye Button ***************/
			ImageView btnImg = new ImageView(getActivity()
					.getApplicationContext());
			LayoutParams params_btnImg = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			params_btnImg.topMargin = 10;
			params_btnImg.gravity = Gravity.CENTER;
			btnImg.setLayoutParams(params_btnImg);
			btnImg.setImageResource(R.drawable.show_buttom_pressed);

			/*************/
			btnImg.setTag(200 + Layout_Order);
			btnImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag becomes a string such as "201" and is resolved as an id resource
					// name in the package; the view found in the activity is made visible and the
					// button hides itself, leaving its space in place.
					int resID = getResources().getIdentifier(
							v.getTag().toString(), "id",
							getActivity().getPackageName());
					TextView x = (TextView) getActivity().findViewById(
							resID);
					x.setVisibility(TextView.VISIBLE);
					v.setVisibility(View.INVISIBLE);
				}
			});
			/**** Show Eye Button ***************/

			LayoutParams paramsMyLanyout = new LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// The right margin keeps space between the picture column and the text slot beside it.
			paramsMyLanyout.rightMargin = 140;
			// Question types "1" to "8" pick slot N by the type, not by Layout_Order. The picture
			// goes to Pic_N and gets the long-press drag starter, and the text goes into Text_N,
			// which becomes a drop target. Status_N is reset to the blank mark. The eight branches
			// differ only in the slot number.
			if (TextUtils.equals(QuesTypes.get(i), "1")) {
				// Dreg View Add
				LinearLayout target1 = (LinearLayout) v
						.findViewById(R.id.Text_1);
				LinearLayout ImageTarget1 = (LinearLayout) v
						.findViewById(R.id.Pic_1);
	
				ImageTarget1.setLayoutParams(paramsMyLanyout);
				myImage.setOnLongClickListener(new MyClickListener());
				target1.setOnDragListener(new MyDragListener());
				ImageTarget1.addView(myImage);
				target1.setBackgroundResource(R.drawable.exercise_back_drop);
				target1.addView(firstValue);

				ImageView status_image1 = (ImageView) v
						.findViewById(R.id.Status_1);
				status_image1.setImageResource(R.drawable.right_wrong_blank);

				// End DreagView

			} else if (TextUtils.equals(QuesTypes.get(i), "2")) {
				
				// Dreg View Add
				LinearLayout target1 = (LinearLayout) v
						.findViewById(R.id.Text_2);
				LinearLayout ImageTarget1 = (LinearLayout) v
						.findViewById(R.id.Pic_2);
	
				ImageTarget1.setLayoutParams(paramsMyLanyout);
				myImage.setOnLongClickListener(new MyClickListener());
				target1.setOnDragListener(new MyDragListener());
				ImageTarget1.addView(myImage);
				target1.setBackgroundResource(R.drawable.exercise_back_drop);
				target1.addView(firstValue);
				ImageView status_image1 = (ImageView) v
						.findViewById(R.id.Status_2);
				status_image1.setImageResource(R.drawable.right_wrong_blank);

				// End DreagView

			
			} else if (TextUtils.equals(QuesTypes.get(i), "3")) {

				// Dreg View Add
				LinearLayout target1 = (LinearLayout) v
						.findViewById(R.id.Text_3);
				LinearLayout ImageTarget1 = (LinearLayout) v
						.findViewById(R.id.Pic_3);
	
				ImageTarget1.setLayoutParams(paramsMyLanyout);
				myImage.setOnLongClickListener(new MyClickListener());
				target1.setOnDragListener(new MyDragListener());
				ImageTarget1.addView(myImage);
				target1.setBackgroundResource(R.drawable.exercise_back_drop);
				target1.addView(firstValue);
				ImageView status_image1 = (ImageView) v
						.findViewById(R.id.Status_3);
				status_image1.setImageResource(R.drawable.right_wrong_blank);

				// End DreagView

		
			} else if (TextUtils.equals(QuesTypes.get(i), "4")) {

				// Dreg View Add
				LinearLayout target1 = (LinearLayout) v
						.findViewById(R.id.Text_4);
				LinearLayout ImageTarget1 = (LinearLayout) v
						.findViewById(R.id.Pic_4);
	
				ImageTarget1.setLayoutParams(paramsMyLanyout);
				myImage.setOnLongClickListener(new MyClickListener());
				target1.setOnDragListener(new MyDragListener());
				ImageTarget1.addView(myImage);
				target1.setBackgroundResource(R.drawable.exercise_back_drop);
				target1.addView(firstValue);
				ImageView status_image1 = (ImageView) v
						.findViewById(R.id.Status_4);
				status_image1.setImageResource(R.drawable.right_wrong_blank);

				// End DreagView

			
			} else if (TextUtils.equals(QuesTypes.get(i), "5")) {

				// Dreg View Add
				LinearLayout target1 = (LinearLayout) v
						.findViewById(R.id.Text_5);
				LinearLayout ImageTarget1 = (LinearLayout) v
						.findViewById(R.id.Pic_5);
		
				ImageTarget1.setLayoutParams(paramsMyLanyout);
				myImage.setOnLongClickListener(new MyClickListener());
				target1.setOnDragListener(new MyDragListener());
				ImageTarget1.addView(myImage);
				target1.setBackgroundResource(R.drawable.exercise_back_drop);
				target1.addView(firstValue);
				ImageView status_image1 = (ImageView) v
						.findViewById(R.id.Status_5);
				status_image1.setImageResource(R.drawable.right_wrong_blank);

				// End DreagView

				
			} else if (TextUtils.equals(QuesTypes.get(i), "6")) {

				// Dreg View Add
				LinearLayout target1 = (LinearLayout) v
						.findViewById(R.id.Text_6);
				LinearLayout ImageTarget1 = (LinearLayout) v
						.findViewById(R.id.Pic_6);
	
				ImageTarget1.setLayoutParams(paramsMyLanyout);
				myImage.setOnLongClickListener(new MyClickListener());
				target1.setOnDragListener(new MyDragListener());
				ImageTarget1.addView(myImage);
				target1.setBackgroundResource(R.drawable.exercise_back_drop);
				target1.addView(firstValue);
				ImageView status_image1 = (ImageView) v
						.findViewById(R.id.Status_6);
				status_image1.setImageResource(R.drawable.right_wrong_blank);

				// End DreagView

				
			} else if (TextUtils.equals(QuesTypes.get(i), "7")) {

				// Dreg View Add
				LinearLayout target1 = (LinearLayout) v
						.findViewById(R.id.Text_7);
				LinearLayout ImageTarget1 = (LinearLayout) v
						.findViewById(R.id.Pic_7);
			
				ImageTarget1.setLayoutParams(paramsMyLanyout);
				myImage.setOnLongClickListener(new MyClickListener());
				target1.setOnDragListener(new MyDragListener());
				ImageTarget1.addView(myImage);
				target1.setBackgroundResource(R.drawable.exercise_back_drop);
				target1.addView(firstValue);
				ImageView status_image1 = (ImageView) v
						.findViewById(R.id.Status_7);
				status_image1.setImageResource(R.drawable.right_wrong_blank);

				// End DreagView

				
			} else if (TextUtils.equals(QuesTypes.get(i), "8")) {

				// Dreg View Add
				LinearLayout target1 = (LinearLayout) v
						.findViewById(R.id.Text_8);
				LinearLayout ImageTarget1 = (LinearLayout) v
						.findViewById(R.id.Pic_8);
		
				ImageTarget1.setLayoutParams(paramsMyLanyout);
				myImage.setOnLongClickListener(new MyClickListener());
				target1.setOnDragListener(new MyDragListener());
				ImageTarget1.addView(myImage);
				target1.setBackgroundResource(R.drawable.exercise_back_drop);
				target1.addView(firstValue);
				ImageView status_image1 = (ImageView) v
						.findViewById(R.id.Status_8);
				status_image1.setImageResource(R.drawable.right_wrong_blank);

				// End DreagView

		
			}

			// An empty type shows the row as a plain heading pair, Korean above and the translated
			// text below, in slot Text_<Layout_Order>, with no drag or answer check.
			if (TextUtils.equals(QuesTypes.get(i), "")) {
				try {
			    	    /**************/
			    	    TextView SecondTitleForBlank = new TextView(getActivity());
			    	       SecondTitleForBlank.setText(KoreaItems.get(i));
			    	       SecondTitleForBlank.setId(2345);
			    	         // params1 is the same LayoutParams object given to the titles, so
			    	         // changing it here would change their layout too.
			    	         SecondTitleForBlank.setLayoutParams(params1);
			    	         float fontSize12 = Integer.parseInt(getResources().getString(
								R.string.KoreanFontSize));
					 SecondTitleForBlank.setTextSize(fontSize12);
			    	         SecondTitleForBlank.setPadding(25, 10, 5, 20);
			    	         SecondTitleForBlank.setTextColor(getResources().getColorStateList(
			    	                   R.color.title_color));
			    	         
			    	         /***********************/
			    	    TextView SecondTitle2_ = new TextView(getActivity());
			    	     SecondTitle2_.setText(ListenItems.get(i));
			    	     SecondTitle2_.setId(2345);
					SecondTitle2_.setLayoutParams(params1);
					SecondTitle2_.setPadding(25, 10, 5, 20);
					SecondTitle2_.setTextColor(getResources().getColorStateList(
			                  R.color.title_color));
					
					
					
					/*********************/
		    	   String getLanguage = prefs2.getString("LANG_MYAN_ENG", "");

		    	  	// Only the translated line follows the language setting; the Korean line above
		    	  	// always uses the Korean size.
		    	  	if (TextUtils.equals(getLanguage,"") || TextUtils.equals(getLanguage,"0")){
		    	  		int MyanmarFontSize20 = Integer.parseInt(getResources()
	 			    		.getString(R.string.MyanmarFontSize));
	    	  		SecondTitle2_.setTypeface(NewFont);
	    	  		SecondTitle2_.setTextSize(MyanmarFontSize20);
					   }else{
		    	  		int  EnglishFontSize2 = Integer.parseInt(getResources()
				    			.getString(R.string.EnglishFontSize));
		    	  		SecondTitle2_.setTextSize(EnglishFontSize2);
		    	  	    }
					
				 LinearLayout linearLayout22 = new LinearLayout(getActivity());
	             linearLayout22.setOrientation(LinearLayout.VERTICAL);
				    LayoutParams ParamsInfo22 = new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					 ParamsInfo22.gravity = Gravity.CENTER;

				    linearLayout22.setLayoutParams(ParamsInfo22);
					 
		             
		             linearLayout22.addView(SecondTitleForBlank);
			    	 linearLayout22.addView(SecondTitle2_); 
			    	 /**********************/
			    	 
			 
			    	 LinearLayout mainLLLL = (LinearLayout) v
							.findViewById(getResources().getIdentifier(
									"Text_" + String.valueOf(Layout_Order), "id",
									getActivity().getPackageName()));
		             mainLLLL.addView(linearLayout22);  
					} catch (Exception e) {
						e.printStackTrace();
					}
				
			} else if (TextUtils.equals(QuesTypes.get(i), "")
					|| TextUtils.equals(QuesTypes.get(i), "11")
					|| TextUtils.equals(QuesTypes.get(i), "22")
					|| TextUtils.equals(QuesTypes.get(i), "33")
					|| TextUtils.equals(QuesTypes.get(i), "44")
					|| TextUtils.equals(QuesTypes.get(i), "55")) {
				try {
					LinearLayout mainLLLL = (LinearLayout) v
							.findViewById(getResources().getIdentifier(
									"Text_" + String.valueOf(Layout_Order), "id",
									getActivity().getPackageName()));
				
					 TextView QuestionText = new TextView(getActivity());
					 /****Question****/
					    QuestionText.setText(Html.fromHtml(ExtraItems.get(i)),
								TextView.BufferType.SPANNABLE);
					
					    float KoreanFontSize3 = Integer.parseInt(getResources().getString(
								R.string.KoreanFontSize));
					    QuestionText.setTextSize(KoreanFontSize3);
					    QuestionText.setGravity(Gravity.CENTER_HORIZONTAL);
					    QuestionText.setPadding(5, 0, 15, 15);
					    HiddenHnagulMean.addView(QuestionText);
					// Rows marked "Example" in AddedShowatUI show their answer from the start; all
					// others hide it with INVISIBLE, which keeps its space so the layout does not
					// jump when the button reveals it.
					if (TextUtils.equals(AddedShowatUI.get(i), "Example")) {  
						firstValue.setVisibility(TextView.VISIBLE);
					} else {
						firstValue.setVisibility(TextView.INVISIBLE);
					}
					HiddenHnagulMean.addView(firstValue);

					// The button is added only for hidden answers, because an example already
					// shows its text and has nothing to reveal.
					if (!TextUtils.equals(AddedShowatUI.get(i), "Example")) {
						HiddenHnagulMean.addView(btnImg);
					}
					mainLLLL.addView(HiddenHnagulMean);
					// The listening background replaces whatever the layout gave this slot,
					// marking it apart from the drop slots.
					mainLLLL.setBackgroundResource(R.drawable.listening_background);
					
				} catch (Exception e) {
					e.printStackTrace();
				}

			} 

			// The order rises even for rows whose type matched no branch, so such rows still use
			// up a slot number and shift the ids of later items.
			Layout_Order++;
		}
		
		
		return v;
	}

	/**
	 * Drop handler for the Text_1 to Text_8 targets. It returns true for every event, which keeps
	 * the target receiving the drop after drag start. A drop on any other view falls through to
	 * default with no effect.
	 */
	class MyDragListener implements OnDragListener {
		Drawable normalShape = getResources().getDrawable(
				R.drawable.circle_btn_blank);
		Drawable targetShape = getResources().getDrawable(
				R.drawable.circle_btn_blank);

		@Override
		public boolean onDrag(View v, DragEvent event) {
			// Only ACTION_DROP does any work; drag start, enter, exit and end events fall to
			// default and still return true.
			int action = event.getAction();
			switch (action) {
			case DragEvent.ACTION_DROP:
				// Compare the dropped picture's answer with the text of this target
				View view1 = (View) event.getLocalState();
				// A picture of the other exercise on the screen is not this box's to grade.
				if (!PictureItems.contains(view1.getTag().toString())) return false;
				// Targets are matched by identity against the views found in the activity, so each
				// drop is graded by exactly one of the Text_1 to Text_8 branches.
				if (v == getActivity()
						.findViewById(R.id.Text_1)) {
					
						LinearLayout target1 = (LinearLayout) getActivity()
							.findViewById(R.id.Text_1);
					ImageView Rightwrong_image = (ImageView) getActivity()
							.findViewById(R.id.Status_1);
				

                       // Maps the picture back to its row, so the row's expected answer can be
                       // compared with the slot's visible text.
                       int PositouNo = PictureItems.indexOf(view1.getTag().toString()); 
					
                       String ExtraItems1 = ExtraItems.get(PositouNo);
				
					// The name "201" is resolved the same way the show button resolves its tag,
					// and refers to the text given id 201 when it was the first item.
					int resID = getResources().getIdentifier("201",
							"id", getActivity().getPackageName());
					
					TextView userAns = (TextView) getActivity()
							.findViewById(resID);

					// getText().toString() returns the rendered plain text, so the expected answer
					// must equal the text after HTML markup is removed; for example KoreaItems
					// "<b>가</b>" shows as "가", and only ExtraItems "가" grades as right.
					if (TextUtils.equals(ExtraItems1, userAns.getText().toString())) {
						Rightwrong_image.setImageResource(R.drawable.right);
					} else {
						Rightwrong_image.setImageResource(R.drawable.wrong);
					}
					// The break leaves the switch; a drop on a view that matches none of the slots
					// falls through into default and changes nothing.
					break;

				} else if (v == getActivity()
						.findViewById(R.id.Text_2)) {
				
					LinearLayout target1 = (LinearLayout) getActivity()
							.findViewById(R.id.Text_2);
					ImageView Rightwrong_image = (ImageView) getActivity()
							.findViewById(R.id.Status_2);
				
                      int PositouNo = PictureItems.indexOf(view1.getTag().toString()); 
					
                      String ExtraItems1 = ExtraItems.get(PositouNo);
					int resID2 = getResources().getIdentifier("202",
							"id", getActivity().getPackageName());
					TextView userAns2 = (TextView) getActivity()
							.findViewById(resID2);

									if (TextUtils.equals(ExtraItems1, userAns2.getText().toString())) {
										Rightwrong_image.setImageResource(R.drawable.right);
									} else {
										Rightwrong_image.setImageResource(R.drawable.wrong);
									}
					break;

				} else if (v == getActivity()
						.findViewById(R.id.Text_3)) {
			
					LinearLayout target1 = (LinearLayout) getActivity()
							.findViewById(R.id.Text_3);
					ImageView Rightwrong_image = (ImageView) getActivity()
							.findViewById(R.id.Status_3);
				
                      int PositouNo = PictureItems.indexOf(view1.getTag().toString()); 
					
                      String ExtraItems1 = ExtraItems.get(PositouNo);
					int resID2 = getResources().getIdentifier("203",
							"id", getActivity().getPackageName());
					TextView userAns2 = (TextView) getActivity()
							.findViewById(resID2);

									if (TextUtils.equals(ExtraItems1, userAns2.getText().toString())) {
										Rightwrong_image.setImageResource(R.drawable.right);
									} else {
										Rightwrong_image.setImageResource(R.drawable.wrong);
									}
					break;

				} else if (v == getActivity()
						.findViewById(R.id.Text_4)) {
					

					LinearLayout target1 = (LinearLayout) getActivity()
							.findViewById(R.id.Text_4);
					ImageView Rightwrong_image = (ImageView) getActivity()
							.findViewById(R.id.Status_4);
				
                      int PositouNo = PictureItems.indexOf(view1.getTag().toString()); 
					
                      String ExtraItems1 = ExtraItems.get(PositouNo);
					int resID2 = getResources().getIdentifier("204",
							"id", getActivity().getPackageName());
					TextView userAns2 = (TextView) getActivity()
							.findViewById(resID2);

									if (TextUtils.equals(ExtraItems1, userAns2.getText().toString())) {
										Rightwrong_image.setImageResource(R.drawable.right);
									} else {
										Rightwrong_image.setImageResource(R.drawable.wrong);
									}
					break;

				} else if (v == getActivity()
						.findViewById(R.id.Text_5)) {
					

					LinearLayout target1 = (LinearLayout) getActivity()
							.findViewById(R.id.Text_5);
					ImageView Rightwrong_image = (ImageView) getActivity()
							.findViewById(R.id.Status_5);
					
                      int PositouNo = PictureItems.indexOf(view1.getTag().toString()); 
					
                      String ExtraItems1 = ExtraItems.get(PositouNo);
					int resID2 = getResources().getIdentifier("205",
							"id", getActivity().getPackageName());
					TextView userAns2 = (TextView) getActivity()
							.findViewById(resID2);

								if (TextUtils.equals(ExtraItems1, userAns2.getText().toString())) {
										Rightwrong_image.setImageResource(R.drawable.right);
									} else {
										Rightwrong_image.setImageResource(R.drawable.wrong);
									}
					break;

				} else if (v == getActivity()
						.findViewById(R.id.Text_6)) {
					

					LinearLayout target1 = (LinearLayout) getActivity()
							.findViewById(R.id.Text_6);
					ImageView Rightwrong_image = (ImageView) getActivity()
							.findViewById(R.id.Status_6);

                      int PositouNo = PictureItems.indexOf(view1.getTag().toString()); 
					
                      String ExtraItems1 = ExtraItems.get(PositouNo);
					int resID2 = getResources().getIdentifier("206",
							"id", getActivity().getPackageName());
					TextView userAns2 = (TextView) getActivity()
							.findViewById(resID2);

									if (TextUtils.equals(ExtraItems1, userAns2.getText().toString())) {
										Rightwrong_image.setImageResource(R.drawable.right);
									} else {
										Rightwrong_image.setImageResource(R.drawable.wrong);
									}
					break;

				} else if (v == getActivity()
						.findViewById(R.id.Text_7)) {
					

					LinearLayout target1 = (LinearLayout) getActivity()
							.findViewById(R.id.Text_7);
					ImageView Rightwrong_image = (ImageView) getActivity()
							.findViewById(R.id.Status_7);
					
                      int PositouNo = PictureItems.indexOf(view1.getTag().toString()); 
					
                      String ExtraItems1 = ExtraItems.get(PositouNo);
					int resID2 = getResources().getIdentifier("207",
							"id", getActivity().getPackageName());
					TextView userAns2 = (TextView) getActivity()
							.findViewById(resID2);

									if (TextUtils.equals(ExtraItems1, userAns2.getText().toString())) {
										Rightwrong_image.setImageResource(R.drawable.right);
									} else {
										Rightwrong_image.setImageResource(R.drawable.wrong);
									}
					break;

				} else if (v == getActivity()
						.findViewById(R.id.Text_8)) {
					ImageView Rightwrong_image = (ImageView) getActivity()
							.findViewById(R.id.Status_8);
					// The contains check above guarantees indexOf finds the picture; if two rows
					// share a picture name, the first of those rows supplies the expected answer.
					String ExtraItems1 = ExtraItems.get(PictureItems.indexOf(view1.getTag().toString()));
					// This slot uses 208 directly as the id, the same number the loop set with
					// setId for the eighth item.
					TextView userAns2 = (TextView) getActivity().findViewById(208);
					Rightwrong_image.setImageResource(TextUtils.equals(ExtraItems1, userAns2.getText().toString()) ? R.drawable.right : R.drawable.wrong);
					break;
				}
			default:
				break;
			}
			// Returning true keeps this view accepting the drag, so later events, including the
			// drop, reach it.
			return true;
		}
	}

	private final class MyClickListener implements OnLongClickListener {
		@Override
		public boolean onLongClick(View v) {
			// The tag is cast to CharSequence, so the pressed view's tag must be a string; the
			// pictures get theirs from PictureItems, and the same string also labels the clip.
			ClipData.Item item = new ClipData.Item((CharSequence) v.getTag());
			String[] clipDescription = { "text/plain" };
			ClipData dragData = new ClipData(v.getTag().toString(),
					clipDescription, item);
			android.view.View.DragShadowBuilder myShadow = new View.DragShadowBuilder(
					v);
			// Passing the view itself as local state is what lets onDrag read its tag without
			// parsing the clip; the flags value 0 keeps the drag inside this app.
			v.startDrag(dragData, myShadow, v, 0);
			// Returning true consumes the long press so no other click handling follows the drag.
			return true;
		}
	}

}
