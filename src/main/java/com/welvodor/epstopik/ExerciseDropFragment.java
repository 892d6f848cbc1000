/*
 * Builds a picture-to-text matching exercise from one unit's database rows. onCreateView loads
 * those rows into parallel lists and uses the first two rows as titles. Each later row becomes
 * either a draggable picture with an answer box or a highlighted question panel whose answer is
 * hidden behind a show button. Each row goes into a fixed slot of the inflated layout chosen by
 * its category code, and its answer text gets the view id 200 plus its question number. A long
 * press on a picture starts a drag that carries the picture view, and the drop listener on each
 * answer box compares that picture's stored answer with the text registered under the box's
 * number, then shows a right or wrong mark. The static lists PictureItems and ExtraItems link the
 * build step to the drop handler, so onCreateView must fill them before any drop.
 */
package com.welvodor.epstopik;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipDescription;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class ExerciseDropFragment extends Fragment{
	 private LinearLayout FirstLInearLayout, LanguageHelpLInearLayout,QuestionTagLInearLayout,AnswerLInearLayout, myLInearLayout;
	  /**
	   * firstValue is reassigned for every row, so later code never relies on it to reach an
	   * earlier row's answer; the show button and the drop handler find answers again by their
	   * numeric view id.
	   */
	  private TextView  MainTitle, firstValue, AnswerTextView_1;
	 private	TextViewEx firstValueEx;
	 private TextView QuestionTitle_1,QuestionTitle_2,QuestionTitle_3, QuestionTag, secondValue, LanguageDes;
	 private ImageView LanguageImage;
	 String BeginStr = "<![CDATA[";
	 
	 /**
	  * Static and rebuilt on each onCreateView, so the drop handler always sees the lists of the
	  * most recently built exercise. The same index in every list refers to the same database row.
	  */
	 static ArrayList<String> KoreaItems, ExtraItems, PictureItems;
	 private ImageView myImage;
	 static int unit_section_resID;
   
	 static String stringValue="";
	 private Button valueB;
	 /**
	  * Shared preferences that hold the LANG_MYAN_ENG language choice; assigned in onCreateView
	  * before any read.
	  */
	 static SharedPreferences prefs2;
	 
	 
/**
 * Reads the exercise rows, builds the titles, and wires each row into the inflated layout. The
 * NewApi suppression keeps lint from flagging drag-and-drop calls above the app's minimum API
 * level. The arguments chap_no, ques_type_no and block_type_no select the rows.
 */
@SuppressLint("NewApi") @Override
public View onCreateView(LayoutInflater inflater, final ViewGroup container,
		Bundle savedInstanceState) {
		
		ArrayList<String> QuestionItems = new ArrayList<String>();
		    PictureItems = new ArrayList<String>();
		ArrayList<String> CategoryItems = new ArrayList<String>();
		ArrayList<String> QuesTypeItems=new ArrayList<String>();
		ArrayList<String> AnswerTypeItems =new ArrayList<String>();
		KoreaItems= new ArrayList<String>();
		ExtraItems = new ArrayList<String>();
		
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		String Unit_No = getArguments().getString("chap_no");
		String QT_no = getArguments().getString("ques_type_no");
		String Block_type_no=getArguments().getString("block_type_no");

        // The preference file is named after MenuMainActivity's simple class name, so both screens
        // read the same LANG_MYAN_ENG value.
        prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
        


try {
	// The database must be prepared before it is opened below; an IOException here becomes an
	// Error that stops the fragment from being built.
	myDbHelper.createDataBase();
} catch (IOException ioe) {
	throw new Error("Unable to create database");
}
	// SELECT * over the join returns the tbl_Main columns followed by the tbl_CategoryType
	// columns, so every numeric index used in the loop depends on the column order of both tables.
	String MHnotes_selectQuery = "SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ?"
			+ " And tbl_Main.QuesType = ?"
			+ " And tbl_Main.BlockCode = ?";
	// A missing bundle argument becomes the text "null" through String.valueOf and then matches no
	// row.
	String[] MHnotes_selectArgs = { String.valueOf(Unit_No), String.valueOf(QT_no), String.valueOf(Block_type_no) };



try {
	SQLiteDatabase db = myDbHelper.OpenMyReadableDatabase();
	Cursor MHnotes_cursor = db.rawQuery(MHnotes_selectQuery, MHnotes_selectArgs);
	// Every row is appended to every list in the same pass, which keeps the lists parallel. Rows 0
	// and 1 feed the titles and rows from 2 on become questions.
	while (MHnotes_cursor.moveToNext()) {
		
		KoreaItems.add(MHnotes_cursor.getString(6));

		String LANG_MYAN_ENG = prefs2.getString("LANG_MYAN_ENG", "");
		
		 // An empty or "0" language setting reads column 8 as the translated text; any other value
		 // reads column 7.
		 if (TextUtils.equals(LANG_MYAN_ENG, "") || TextUtils.equals(LANG_MYAN_ENG, "0")) {
		QuestionItems.add(MHnotes_cursor.getString(8));
		 }else{
			 QuestionItems.add(MHnotes_cursor.getString(7));	 
		 }
	    
		PictureItems.add(MHnotes_cursor.getString(9));
		
		AnswerTypeItems.add(MHnotes_cursor.getString(14));
		
		CategoryItems.add(MHnotes_cursor.getString(2));
		
		ExtraItems.add(MHnotes_cursor.getString(5));
	
		QuesTypeItems.add(MHnotes_cursor.getString(11));
	
	} // end while MHnotes_cursor.moveToNext()
	MHnotes_cursor.close();
	db.close();

} catch (SQLException e) {
	throw e;
}


  // Inflated without a parent; the fragment framework attaches the returned view.
  View view = inflater.inflate(R.layout.exercise_drop_fragment_layout,null);

// One params object is shared by every title view built below, including the example boxes, so
// changing it changes all of them.
LinearLayout.LayoutParams UnitTitle_Params = new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
UnitTitle_Params.leftMargin = 20;


Typeface font = null;
try {
    // If reading the shared font throws, the trace is printed and font stays null for every later
    // setTypeface call.
    font= MyAudio.ZawGyiFont;
} catch (Exception e) {
    e.printStackTrace();
}

LinearLayout MainlinearLayout1 = (LinearLayout) view.findViewById(R.id.MainlinearLayout1);

// setting the title/items

			MainTitle = new TextView(getActivity());
			// The titles need at least two rows; with fewer, get(0) or get(1) throws
			// IndexOutOfBoundsException and no view is built.
			MainTitle.setText(QuestionItems.get(0));
			MainTitle.setId(2345);
			MainTitle.setLayoutParams(UnitTitle_Params);
			MainTitle.setPadding(25, 10, 5, 20);
			MainTitle.setTextColor(getResources().getColorStateList(
					R.color.title_color));

		
			// Korean title in question text
			TextView QuestionTitle_1 = new TextView(getActivity());
			QuestionTitle_1.setText(KoreaItems.get(1));
			QuestionTitle_1.setId(2345);
			QuestionTitle_1.setLayoutParams(UnitTitle_Params);
			int QuestionTitle_1_fontSize = Integer.parseInt(getResources().getString(
					R.string.KoreanFontSize));
			QuestionTitle_1.setTextSize(QuestionTitle_1_fontSize);
			QuestionTitle_1.setPadding(25, 10, 5, 20);
			QuestionTitle_1.setTextColor(getResources().getColorStateList(
					R.color.title_color));
		

		
			// translated title in question text
			TextView QuestionTitle_3 = new TextView(getActivity());
			QuestionTitle_3.setText(QuestionItems.get(1));
			QuestionTitle_3.setId(2345);
			QuestionTitle_3.setLayoutParams(UnitTitle_Params);
			QuestionTitle_3.setPadding(25, 10, 5, 20);
			QuestionTitle_3.setTextColor(getResources().getColorStateList(
					R.color.title_color));

			String LANG_MYAN_ENG = prefs2.getString("LANG_MYAN_ENG", "");
			 // In Myanmar mode the translated title gets the font and the Myanmar size, while the
			 // main title keeps the font but takes the Korean size. In any other mode both titles
			 // use the English size with the default typeface.
			 if (TextUtils.equals(LANG_MYAN_ENG, "") || TextUtils.equals(LANG_MYAN_ENG, "0")) {
					
					int QuestionTitle_3_fontSize = Integer.parseInt(getResources().getString(
							R.string.MyanmarFontSize));
		QuestionTitle_3.setTypeface(font);
		
		QuestionTitle_3.setTextSize(QuestionTitle_3_fontSize);
		MainTitle.setTypeface(font);
		MainTitle.setTextSize(QuestionTitle_1_fontSize);
		 }else{
			 int QuestionTitle_3_fontSize = Integer.parseInt(getResources().getString(
						R.string.EnglishFontSize));
			 QuestionTitle_3.setTextSize(QuestionTitle_3_fontSize);
			 MainTitle.setTextSize(QuestionTitle_3_fontSize);	 
		 }

			// adding  title/items to layout
			MainlinearLayout1.addView(MainTitle);
			MainlinearLayout1.addView(QuestionTitle_1);
			MainlinearLayout1.addView(QuestionTitle_3);
			
			
// adding  items to layout
			int qsn_count=1;
			// The question number is always i minus 1. For example, i = 2 gives question 1, answer
			// id 201, slot Text_1 and panel MylinearLayout_1.
			for (int i = 2; i < QuestionItems.size(); i++) {
//----------------------main layout-----------------------------------------------------

				// main linear for 1st linear layer for question
				final LinearLayout myLayout = new LinearLayout(getActivity());
				myLayout.setId(1001);
				myLayout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams myLayoutLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				myLayoutLayoutParams.setMargins(10, 10, 10, 10);
				myLayoutLayoutParams.gravity=Gravity.CENTER_HORIZONTAL;
				myLayout.setLayoutParams(myLayoutLayoutParams);
				myLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				
						
				FirstLInearLayout = new LinearLayout(getActivity());
				FirstLInearLayout.setId(1001);
				FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams FirstLInearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				FirstLInearLayoutParams.gravity=Gravity.CENTER_HORIZONTAL;
				FirstLInearLayout.setLayoutParams(FirstLInearLayoutParams);
				// Tags the outer container with the row's Korean text. The rest of this file
				// neither attaches this container nor reads the tag back.
				FirstLInearLayout.setTag(KoreaItems.get(i));
//----------------------/main layout-----------------------------------------------------

			
//----------------------1st layout-----------------------------------------------------
				LinearLayout firstLayout = new LinearLayout(getActivity());
				firstLayout.setOrientation(LinearLayout.VERTICAL);
				final LinearLayout.LayoutParams firstLayoutParams;
				firstLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				firstLayoutParams.gravity=Gravity.CENTER;
				firstLayout.setLayoutParams(firstLayoutParams);
				
				final LinearLayout.LayoutParams firstValueParams;				
				firstValueParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				
//----------------------/1st layout-----------------------------------------------------
				
//------------------first header/BOLD ----------------------------------------------------		
				firstValue = new TextView(getActivity());
				
			// SPANNABLE keeps the styling that Html.fromHtml produced. Each <br /> in the stored
			// text becomes a newline here, which the drop check later turns back.
			firstValue.setText(Html.fromHtml(KoreaItems.get(i)),TextView.BufferType.SPANNABLE);
				// The id 200 + question number is the key that both the show button and the drop
				// handler use to find this answer text. The third row, for example, gets 201.
				firstValue.setId(qsn_count+200);
				firstValueParams.gravity = Gravity.CENTER_HORIZONTAL;
				firstValue.setLayoutParams(firstValueParams);

			
				int FirstValueTextSize = Integer.parseInt(getResources().getString(
				R.string.KoreanFontSize));
				firstValue.setTextSize(FirstValueTextSize);
				firstValue.setPadding(20, 0, 10, 0);
				firstValue.setTag(qsn_count+200);
//------------------/first header/BOLD ----------------------------------------------------	

//------------------second header/BOLD ----------------------------------------------------	
				
				secondValue = new TextView(getActivity());
				secondValue.setText(QuestionItems.get(i));
				secondValue.setId(234235);
				final LinearLayout.LayoutParams SecondValueParams ;
				SecondValueParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				SecondValueParams.gravity = Gravity.CENTER;
				secondValue.setLayoutParams(SecondValueParams);
				secondValue.setGravity(Gravity.CENTER_HORIZONTAL);
				secondValue.setTag(1);
			
				// Same language test as for the titles: the Myanmar size and shared font for an
				// empty or "0" setting, otherwise the English size.
				String LANG_MYAN_ENG_Second = prefs2.getString("LANG_MYAN_ENG", "");
				
				 if (TextUtils.equals(LANG_MYAN_ENG_Second, "") || TextUtils.equals(LANG_MYAN_ENG_Second, "0")) {
					 
					 int secondValueTextSize = Integer.parseInt(getResources().getString(
						         R.string.MyanmarFontSize));
					
					 secondValue.setTypeface(font);
					 secondValue.setTextSize(secondValueTextSize);
					}else{
						
						 int secondValueTextSize = Integer.parseInt(getResources().getString(
							        R.string.EnglishFontSize));
						 secondValue.setTextSize(secondValueTextSize);
					}

//------------------/second header/BOLD ----------------------------------------------------		

try {
    // Android drawable names are lowercase, so the stored picture name is lowercased before it is
    // resolved. Any exception in this block is swallowed, and the row then goes on with whatever
    // image myImage already holds.
    int myImageID = getActivity().getApplicationContext().getResources().getIdentifier(
    		PictureItems.get(i).toLowerCase(), "drawable", getActivity().getApplicationContext().getPackageName());
             myImage = new ImageView(getActivity().getApplicationContext());
             LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            		 LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
params.topMargin = 10;
params.gravity = Gravity.CENTER_HORIZONTAL;
myImage.setLayoutParams(params);
myImage.setPadding(35,15,0,15);
myImage.setImageResource(myImageID);
// The picture name is both the drag payload and the key that the drop handler looks up in
// PictureItems.
myImage.setTag(PictureItems.get(i));

} catch (Exception e) {

}

				
				//------ LIstening show Button
				
				final ImageView SoundTextView = new ImageView(getActivity().getApplicationContext());
				 LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(
						 LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	param3.topMargin = 10;	
	param3.gravity = Gravity.CENTER;
				SoundTextView.setLayoutParams(param3);
				SoundTextView.setImageResource(R.drawable.show_buttom_pressed);
			
				// Carries the same number as this row's answer text id, so a click can reveal
				// exactly that answer.
				SoundTextView.setTag(qsn_count+200);

				SoundTextView.setOnClickListener(new View.OnClickListener() {
		    	
					@Override
					public void onClick(View v) {
						// the tag holds the numeric id of the hidden answer text
						String TeTag =v.getTag().toString();
						// For a name made only of digits, getIdentifier returns the number itself,
						// so a tag of 201 resolves to view id 201 without any declared resource.
						int textViewID = getResources().getIdentifier(TeTag, "id",
								getActivity().getPackageName());
						// The lookup searches the whole activity, so it finds the first view
						// carrying that id.
						TextView UDTV =(TextView)getActivity().findViewById(textViewID);
		                   
		                    UDTV.setVisibility(View.VISIBLE);
							// INVISIBLE rather than GONE keeps the button's space, so the panel
							// does not shift when the answer appears.
							v.setVisibility(View.INVISIBLE);
							
						}
					});
				
				
				 // Shared by whichever picture slot the row uses; the right margin of 140
				 // separates the picture column from the answer box.
				 LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				 parms.rightMargin=140;
				
				// Category codes 1 to 8 are compared as strings and pick the numbered slot. The
				// picture goes into Pic_N, the answer text into Text_N, and Text_N becomes a drop
				// target that the matching branch of MyDragListener handles.
				if(TextUtils.equals(CategoryItems.get(i), "1")){
					
					 LinearLayout Text_1 = (LinearLayout) view.findViewById(R.id.Text_1);
						LinearLayout Pic_1 = (LinearLayout) view.findViewById(R.id.Pic_1);

						Pic_1.setLayoutParams(parms);
					    // A long press on the picture starts the drag; without this listener the
					    // picture cannot be moved.
					    myImage.setOnLongClickListener(new MyClickListener());
					    Text_1.setOnDragListener(new MyDragListener());
						Pic_1.addView(myImage);
						Text_1.setBackgroundResource(R.drawable.exercise_back_drop);
					
						Text_1.addView(firstValue);
						ImageView Status_1 = (ImageView) view.findViewById(R.id.Status_1);
						// Starts blank; only a drop on Text_1 replaces it with a right or wrong
						// mark.
						Status_1.setImageResource(R.drawable.right_wrong_blank);
						
				}
				
				else if(TextUtils.equals(CategoryItems.get(i), "2")){
					
					// Slots 2 to 8 repeat the slot 1 wiring with their own Text, Pic and Status
					// views. A row whose category is none of 1 to 8 leaves its picture and answer
					// text out of these slots.
					LinearLayout Text_2 = (LinearLayout) view.findViewById(R.id.Text_2);
					
					LinearLayout Pic_2 = (LinearLayout) view.findViewById(R.id.Pic_2);

					Pic_2.setLayoutParams(parms);
					    myImage.setOnLongClickListener(new MyClickListener());
					    Text_2.setOnDragListener(new MyDragListener());
						Pic_2.addView(myImage);
						Text_2.setBackgroundResource(R.drawable.exercise_back_drop);
						
						Text_2.addView(firstValue);
						ImageView Status_2 = (ImageView) view.findViewById(R.id.Status_2);
						Status_2.setImageResource(R.drawable.right_wrong_blank);

				}
				
				else if(TextUtils.equals(CategoryItems.get(i), "3")){
					
					LinearLayout Text_3 = (LinearLayout) view.findViewById(R.id.Text_3);
					LinearLayout Pic_3 = (LinearLayout) view.findViewById(R.id.Pic_3);
					
					    Pic_3.setLayoutParams(parms);
					    myImage.setOnLongClickListener(new MyClickListener());
					    Text_3.setOnDragListener(new MyDragListener());
						Pic_3.addView(myImage);
						Text_3.setBackgroundResource(R.drawable.exercise_back_drop);
					
						Text_3.addView(firstValue);
						ImageView Q3 = (ImageView)view.findViewById(R.id.Status_3);
						Q3.setImageResource(R.drawable.right_wrong_blank);

				}
				
				else if(TextUtils.equals(CategoryItems.get(i), "4")){
					
					LinearLayout Text_4 = (LinearLayout) view.findViewById(R.id.Text_4);
					LinearLayout Pic_4 = (LinearLayout) view.findViewById(R.id.Pic_4);
					    Pic_4.setLayoutParams(parms);
					    myImage.setOnLongClickListener(new MyClickListener());
					    Text_4.setOnDragListener(new MyDragListener());
						Pic_4.addView(myImage);
						Text_4.setBackgroundResource(R.drawable.exercise_back_drop);
					
						Text_4.addView(firstValue);
						ImageView Q4 = (ImageView)view.findViewById(R.id.Status_4);
						Q4.setImageResource(R.drawable.right_wrong_blank);

				}
				
				else if(TextUtils.equals(CategoryItems.get(i), "5")){
						
						LinearLayout Text_5 = (LinearLayout) view.findViewById(R.id.Text_5);
						LinearLayout Pic_5 = (LinearLayout) view.findViewById(R.id.Pic_5);
						    Pic_5.setLayoutParams(parms);
						    
						    myImage.setOnLongClickListener(new MyClickListener());
						    Text_5.setOnDragListener(new MyDragListener());
						    Pic_5.addView(myImage);
							Text_5.setBackgroundResource(R.drawable.exercise_back_drop);
						
							Text_5.addView(firstValue);
							ImageView Q5 = (ImageView)view.findViewById(R.id.Status_5);
							Q5.setImageResource(R.drawable.right_wrong_blank);

					}
				
				
				else if(TextUtils.equals(CategoryItems.get(i), "6")){
						
						LinearLayout Text_6 = (LinearLayout) view.findViewById(R.id.Text_6);
						LinearLayout Pic_6 = (LinearLayout) view.findViewById(R.id.Pic_6);
							
						    Pic_6.setLayoutParams(parms);
						    myImage.setOnLongClickListener(new MyClickListener());
						    Text_6.setOnDragListener(new MyDragListener());
						    Pic_6.addView(myImage);
							Text_6.setBackgroundResource(R.drawable.exercise_back_drop);
						
							Text_6.addView(firstValue);
							ImageView Q6 = (ImageView)view.findViewById(R.id.Status_6);
							Q6.setImageResource(R.drawable.right_wrong_blank);

					}
				else if(TextUtils.equals(CategoryItems.get(i), "7")){
						
						LinearLayout Text_7 = (LinearLayout) view.findViewById(R.id.Text_7);
						LinearLayout Pic_7 = (LinearLayout) view.findViewById(R.id.Pic_7);
							
						    Pic_7.setLayoutParams(parms);
						    myImage.setOnLongClickListener(new MyClickListener());
						    Text_7.setOnDragListener(new MyDragListener());
						    Pic_7.addView(myImage);
							Text_7.setBackgroundResource(R.drawable.exercise_back_drop);
						
							Text_7.addView(firstValue);
							ImageView Q7 = (ImageView)view.findViewById(R.id.Status_7);
							Q7.setImageResource(R.drawable.right_wrong_blank);

					}
				else if(TextUtils.equals(CategoryItems.get(i), "8")){
						
						LinearLayout Text_8 = (LinearLayout) view.findViewById(R.id.Text_8);
						LinearLayout Pic_8 = (LinearLayout) view.findViewById(R.id.Pic_8);
							
						    Pic_8.setLayoutParams(parms);
						    myImage.setOnLongClickListener(new MyClickListener());
						    Text_8.setOnDragListener(new MyDragListener());
						    Pic_8.addView(myImage);
							Text_8.setBackgroundResource(R.drawable.exercise_back_drop);
						
							Text_8.addView(firstValue);
							ImageView Q8 = (ImageView)view.findViewById(R.id.Status_8);
							Q8.setImageResource(R.drawable.right_wrong_blank);
					
				}
				
				
				//yellow box -- example
				if(TextUtils.equals(CategoryItems.get(i), "")){
					// An empty category shows the row's Korean and translated text in Text_n,
					// where n is the question number and not a category. If that id does not
					// exist, getIdentifier gives 0, the lookup returns null, and the caught
					// exception leaves the row out.
					try {
						final TextView SubMain2 = new TextView(getActivity());
						SubMain2.setText(KoreaItems.get(i));
						SubMain2.setId(2345);
						SubMain2.setLayoutParams(UnitTitle_Params);
						int SubMain2TitleFontSize = Integer.parseInt(getResources().getString(
								R.string.KoreanFontSize));
						SubMain2.setTextSize(SubMain2TitleFontSize);
						SubMain2.setPadding(25, 10, 5, 20);
						SubMain2.setTextColor(getResources().getColorStateList(
								R.color.title_color));
						final TextView SubMain3 = new TextView(getActivity());
						SubMain3.setText(QuestionItems.get(i));
						SubMain3.setId(2345);
						SubMain3.setLayoutParams(UnitTitle_Params);
						SubMain3.setPadding(25, 10, 5, 20);
						SubMain3.setTextColor(getResources().getColorStateList(
								R.color.title_color));
					
						 // Uses the language value read before the loop; the rule is the same as
						 // for the titles.
						 if (TextUtils.equals(LANG_MYAN_ENG, "") || TextUtils.equals(LANG_MYAN_ENG, "0")) {
								
								int SubMain2_fontSize = Integer.parseInt(getResources().getString(
										R.string.MyanmarFontSize));
								SubMain3.setTypeface(font);
								
								SubMain3.setTextSize(SubMain2_fontSize);
		}else{
			 int SubMain3TitleFontSize = Integer.parseInt(getResources().getString(
						R.string.EnglishFontSize));
				SubMain3.setTextSize(SubMain3TitleFontSize);	 
		}
						 LinearLayout SubLinear = new LinearLayout(getActivity());
							SubLinear.setOrientation(LinearLayout.VERTICAL);
							LinearLayout.LayoutParams LinsaPar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							LinsaPar.gravity=Gravity.CENTER;
							SubLinear.setLayoutParams(LinsaPar);
						
						SubLinear.addView(SubMain2);
						SubLinear.addView(SubMain3);
						
						// Looks the slot up by the name Text_ plus the question number; the third
						// row, for example, resolves Text_2.
						LinearLayout myLayoutNew = (LinearLayout) view.findViewById(getResources().getIdentifier(
								"Text_"+String.valueOf(qsn_count), "id",
								getActivity().getPackageName()));
						myLayoutNew.addView(SubLinear);
						
								 }catch(Exception e){
									 e.printStackTrace();
								 }

				}
				//yellow box -- Question
				
else if(TextUtils.equals(CategoryItems.get(i), "") || TextUtils.equals(CategoryItems.get(i), "11") || TextUtils.equals(CategoryItems.get(i), "22") || TextUtils.equals(CategoryItems.get(i), "33") || TextUtils.equals(CategoryItems.get(i), "44") || TextUtils.equals(CategoryItems.get(i), "55")){
					// Handles question categories such as 11 to 55. The panel MylinearLayout_n is
					// emptied and rebuilt with the question text, the answer text and, for
					// non-examples, a show button. Any failure is printed and the row is skipped.
					try{
						
						LinearLayout myLayoutNew = (LinearLayout) view.findViewById(getResources().getIdentifier(
								"MylinearLayout_"+String.valueOf(qsn_count), "id",
								getActivity().getPackageName()));
						// Removes whatever the inflated layout placed in the panel, so only the
						// views added below remain.
						myLayoutNew.removeAllViews();
						
						LinearLayout.LayoutParams LinsaPar2 = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						LinsaPar2.gravity=Gravity.CENTER;
						myLayoutNew.setGravity(Gravity.CENTER);
						
						
						TextView firstValue2 = new TextView(getActivity());
						// The extra text is shown as the question above the answer.
						firstValue2.setText(Html.fromHtml(ExtraItems.get(i)),TextView.BufferType.SPANNABLE);
						
						int firstValue2TextSize = Integer.parseInt(getResources().getString(
						R.string.KoreanFontSize));
						firstValue2.setTextSize(firstValue2TextSize);
						firstValue2.setGravity(Gravity.CENTER_HORIZONTAL);
						firstValue2.setPadding(5, 0, 15, 15);
							
						firstLayout.addView(firstValue2);
						
						// the answer stays hidden until the show button is pressed, except for the example
						if(TextUtils.equals(QuesTypeItems.get(i), "Example")){
							
							firstValue.setVisibility(View.VISIBLE);
						}else{
							
							firstValue.setVisibility(View.INVISIBLE);
						}
						
						// Adds the current row's answer text, whose id 200 + question number lets
						// the show button find it later.
						firstLayout.addView(firstValue);
						
						// An example's answer is already visible, so it needs no show button.
						if(!TextUtils.equals(QuesTypeItems.get(i), "Example")){
							firstLayout.addView(SoundTextView);
						}
						
						myLayoutNew.setLayoutParams(LinsaPar2);
						myLayoutNew.addView(firstLayout);
						myLayoutNew.setBackgroundResource(R.drawable.listening_background);
						
					}catch(Exception e){
					e.printStackTrace();

					}
				}
				
				// Counts every row from index 2 on, whatever its category, so the question number
				// always matches the row position.
				qsn_count++;
			}
	
return view;
}
	
	
	/**
	 * Drop handler set on the answer boxes Text_1 to Text_8. It finds which box received the drop,
	 * reads the expected answer from the dragged picture's row, and sets the box's status icon to
	 * right or wrong.
	 */
	class MyDragListener implements View.OnDragListener {
	    Drawable normalShape = getResources().getDrawable(R.drawable.circle_btn_blank);
	    Drawable targetShape = getResources().getDrawable(R.drawable.circle_btn_blank);

	    @Override
	    public boolean onDrag(View v, DragEvent event) {
	      int action = event.getAction();
	        	
	   // Only a drop changes anything; every other drag event falls through to the return at the
	   // end.
	   if(action == DragEvent.ACTION_DROP) {
	            
	            // The local state is the picture view that MyClickListener passed to startDrag,
	            // and its tag is the picture name.
	            View view = (View) event.getLocalState();            
	  		// compares the dropped picture's answer with the text in the target box
	  		if(v == getActivity().findViewById(R.id.Text_1)){
	  			LinearLayout Text_1 = (LinearLayout) getActivity().findViewById(R.id.Text_1);
	  			ImageView Status_1 = (ImageView) getActivity().findViewById(R.id.Status_1);
	  			// indexOf gives the first row with that picture name, so when a name repeats, the
	  			// first row's extra text is used as the expected answer.
	  			int idx = PictureItems.indexOf(view.getTag().toString());
	  			String tv = ExtraItems.get(idx);

	  			int qsn_count=1;
	  			// Box 1 always checks the answer text with id 201, whichever row the answer was
	  			// built from.
	  			int qsn_get = qsn_count+200;
	  			int textViewID = getResources().getIdentifier(String.valueOf(qsn_get), "id",
	  					getActivity().getPackageName());

	  			TextView QuestionTag_1 = (TextView) getActivity().findViewById(textViewID);
	  			// Turning each newline back into <br /> undoes Html.fromHtml, so the displayed
	  			// text can be compared with the stored extra text in its raw form.
	  			String im = QuestionTag_1.getText().toString().replace("\n", "<br />");
	  		   // The comparison is exact and case-sensitive. Each later drop on the same box
	  		   // replaces the earlier mark.
	  		   if(TextUtils.equals(tv, im)){
	  				Status_1.setImageResource(R.drawable.right);
	  				}else{
	  					Status_1.setImageResource(R.drawable.wrong);	
	  				}
	  		
	  		} else if(v == getActivity().findViewById(R.id.Text_2)){
	  			
	  			LinearLayout Text_2 = (LinearLayout) getActivity().findViewById(R.id.Text_2);
	  			ImageView Status_2 = (ImageView) getActivity().findViewById(R.id.Status_2);
	  			int idx = PictureItems.indexOf(view.getTag().toString());
	  			String tv = ExtraItems.get(idx);
	  			
	  			// Box 2 checks answer id 202. Boxes 3 to 8 below follow the same pattern with ids
	  			// 203 to 208.
	  			int qsn_count=2;
	  			int qsn_get = qsn_count+200;
	  			int textViewID = getResources().getIdentifier(String.valueOf(qsn_get), "id",
	  					getActivity().getPackageName());

	  			
	  			TextView QuestionTag_1 = (TextView) getActivity().findViewById(textViewID);
	  			String im = QuestionTag_1.getText().toString().replace("\n", "<br />");
	  		   if(TextUtils.equals(tv, im)){
	  				Status_2.setImageResource(R.drawable.right);
	  				}else{
	  					Status_2.setImageResource(R.drawable.wrong);	
	  				}
	  		} else if(v == getActivity().findViewById(R.id.Text_3)){
	  			
	  			LinearLayout Text_3 = (LinearLayout) getActivity().findViewById(R.id.Text_3);
	  			ImageView Status_3 = (ImageView) getActivity().findViewById(R.id.Status_3);
	  			int idx = PictureItems.indexOf(view.getTag().toString());
	  			String tv = ExtraItems.get(idx);
	  			
	  			int qsn_count=3;
	  			int qsn_get = qsn_count+200;
	  			int textViewID = getResources().getIdentifier(String.valueOf(qsn_get), "id",
	  					getActivity().getPackageName());

	  			
	  			TextView QuestionTag_1 = (TextView) getActivity().findViewById(textViewID);
	  			String im = QuestionTag_1.getText().toString().replace("\n", "<br />");
	  		   if(TextUtils.equals(tv, im)){
	  				Status_3.setImageResource(R.drawable.right);
	  				}else{
	  					Status_3.setImageResource(R.drawable.wrong);	
	  				}
	  		}
	  		else if(v == getActivity().findViewById(R.id.Text_4)){
	  			
	  			LinearLayout Text_4 = (LinearLayout) getActivity().findViewById(R.id.Text_4);
	  			ImageView Status_4 = (ImageView) getActivity().findViewById(R.id.Status_4);
	  			int idx = PictureItems.indexOf(view.getTag().toString());
	  			String tv = ExtraItems.get(idx);
	  			
	  			int qsn_count=4;
	  			int qsn_get = qsn_count+200;
	  			int textViewID = getResources().getIdentifier(String.valueOf(qsn_get), "id",
	  					getActivity().getPackageName());

	  			
	  			TextView QuestionTag_1 = (TextView) getActivity().findViewById(textViewID);
	  			String im = QuestionTag_1.getText().toString().replace("\n", "<br />");
	  		   if(TextUtils.equals(tv, im)){
	  				Status_4.setImageResource(R.drawable.right);
	  				}else{
	  					Status_4.setImageResource(R.drawable.wrong);	
	  				}
	  		}else if(v == getActivity().findViewById(R.id.Text_5)){

	  			
	  			LinearLayout Text_5 = (LinearLayout) getActivity().findViewById(R.id.Text_5);
	  			ImageView Status_5 = (ImageView) getActivity().findViewById(R.id.Status_5);
	  			int idx = PictureItems.indexOf(view.getTag().toString());
	  			String tv = ExtraItems.get(idx);
	  			
	  			int qsn_count=5;
	  			int qsn_get = qsn_count+200;
	  			int textViewID = getResources().getIdentifier(String.valueOf(qsn_get), "id",
	  					getActivity().getPackageName());

	  			
	  			TextView QuestionTag_1 = (TextView) getActivity().findViewById(textViewID);
	  			String im = QuestionTag_1.getText().toString().replace("\n", "<br />");
	  		   if(TextUtils.equals(tv, im)){
	  				Status_5.setImageResource(R.drawable.right);
	  				}else{
	  					Status_5.setImageResource(R.drawable.wrong);	
	  				}
	  		}else if(v == getActivity().findViewById(R.id.Text_6)){

	  			
	  			LinearLayout Text_6 = (LinearLayout) getActivity().findViewById(R.id.Text_6);
	  			ImageView Status_6 = (ImageView) getActivity().findViewById(R.id.Status_6);
	  			int idx = PictureItems.indexOf(view.getTag().toString());
	  			String tv = ExtraItems.get(idx);
	  			
	  			int qsn_count=6;
	  			int qsn_get = qsn_count+200;
	  			int textViewID = getResources().getIdentifier(String.valueOf(qsn_get), "id",
	  					getActivity().getPackageName());

	  			
	  			TextView QuestionTag_1 = (TextView) getActivity().findViewById(textViewID);
	  			String im = QuestionTag_1.getText().toString().replace("\n", "<br />");
	  		   if(TextUtils.equals(tv, im)){
	  				Status_6.setImageResource(R.drawable.right);
	  				}else{
	  					Status_6.setImageResource(R.drawable.wrong);	
	  				}
	  		}else if(v == getActivity().findViewById(R.id.Text_7)){

	  			
	  			LinearLayout Text_7 = (LinearLayout) getActivity().findViewById(R.id.Text_7);
	  			ImageView Status_7 = (ImageView) getActivity().findViewById(R.id.Status_7);
	  			int idx = PictureItems.indexOf(view.getTag().toString());
	  			String tv = ExtraItems.get(idx);
	  			
	  			int qsn_count=7;
	  			int qsn_get = qsn_count+200;
	  			int textViewID = getResources().getIdentifier(String.valueOf(qsn_get), "id",
	  					getActivity().getPackageName());

	  			
	  			TextView QuestionTag_1 = (TextView) getActivity().findViewById(textViewID);
	  			String im = QuestionTag_1.getText().toString().replace("\n", "<br />");
	  		   if(TextUtils.equals(tv, im)){
	  				Status_7.setImageResource(R.drawable.right);
	  				}else{
	  					Status_7.setImageResource(R.drawable.wrong);	
	  				}
	  		}else if(v == getActivity().findViewById(R.id.Text_8)){
	  			ImageView Status_8 = (ImageView) getActivity().findViewById(R.id.Status_8);
	  			String tv = ExtraItems.get(PictureItems.indexOf(view.getTag().toString()));
	  			// Uses the literal id 208, the same value the other boxes get from getIdentifier
	  			// for the digits of 200 + box number.
	  			String im = ((TextView) getActivity().findViewById(208)).getText().toString().replace("\n", "<br />");
	  			Status_8.setImageResource(TextUtils.equals(tv, im) ? R.drawable.right : R.drawable.wrong);
	  		}
	   
	   }
	   
	    
	    // Returning true for every event, including the start of a drag, is what lets this view
	    // keep receiving events until the drop arrives; returning false at the start would mean no
	    // drop is delivered here.
	    return true;
	    

	    }
}	
	
	
	/**
	 * Long-press handler on the pictures. It starts a platform drag whose clip text is the picture
	 * name and whose local state is the pressed view itself, which the drop handler reads back.
	 */
	private final class MyClickListener implements View.OnLongClickListener {

		// defines the listener which responds to a long click
		@Override
		public boolean onLongClick(View v) {
			// Casting the tag to CharSequence needs the tag to be a String, which holds for
			// pictures tagged with their name.
			ClipData.Item item = new ClipData.Item((CharSequence) v.getTag());

			String[] mimeTypes = { ClipDescription.MIMETYPE_TEXT_PLAIN };

			ClipData data = new ClipData(v.getTag().toString(), mimeTypes, item);
			View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
			// Passing v as local state lets the drop handler read the picture's tag directly,
			// without parsing the clip data.
			v.startDrag(data,    // the data to be dragged
			        shadowBuilder, // the drag shadow builder
			        v,             // the dragged view is passed as local state
			        0              // no flags
			);

			// Returning true consumes the long press, so no further click handling runs for it.
			return true;

		}
	}
	
}
