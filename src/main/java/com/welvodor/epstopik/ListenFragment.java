/*
 * Builds a listening-exercise screen from a local SQLite database. The fragment arguments chap_no,
 * ques_type_no and block_type_no select rows of tbl_Main, and those rows fill a header, a
 * play/stop audio bar and up to three numbered groups of answer choices. The stored preference
 * LANG_MYAN_ENG decides, for every text row, whether the Myanmar or the English column is read and
 * which font and size it gets. All header data is queried into parallel lists before any view is
 * created. The database stays open until the per-sub-unit queries inside the layout loop have run.
 * Tapping a choice image paints that group's Pic_Fixed panel with a right or wrong background,
 * based on the row's answer mark.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Every view is created in code inside onCreateView. After the loop ends, fields such as
 * firstValue, secondValue, myImage and FirstLInearLayout hold only the last instance built.
 */
public class ListenFragment extends Fragment{

    private ImageView myImage;
    private LinearLayout myLInearLayout, LanguageHelpLInearLayout, QuestionTagLInearLayout, FirstLInearLayout;
    private TextViewEx  firstValueEx;
    static int unit_section_resID;
    /**
     * Static, so all instances share it. It is reassigned on every onCreateView from the private
     * preferences file named after MenuMainActivity's simple class name.
     */
    static SharedPreferences prefs2;
    private Button valueB;
	private TextView QuestionTitle_1, QuestionTitle_2, QuestionTitle_3, AnswerTextView_1, MainTitle, QuestionTag, LanguageDes, firstValue, secondValue;
    private ImageView LanguageImage;
    /**
     * Source HTML for setColor. It is static, so every instance of the fragment reads the same
     * value.
     */
    static String stringValue = "";
    String BeginStr = "<![CDATA[";
    /**
     * Opened at the start of onCreateView and closed just before it returns. The sub-unit loop
     * queries through it in between, so it must not be closed before that loop finishes.
     */
    SQLiteDatabase db;

    /**
     * Runs two header queries and builds the header and audio bar. Then, for each sub-unit, it
     * runs one more query and places that sub-unit's rows. Database and resource errors are not
     * caught here and leave the method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        ArrayList<String> arrayQuestion = new ArrayList<String>();
        ArrayList<String> ArrayImageResource = new ArrayList<String>();
        ArrayList<String> ArrayMainTitle = new ArrayList<String>();
        ArrayList<String> ArrayAudioFile = new ArrayList<String>();
        ArrayList<String> arrayQuestionNumber = new ArrayList<String>();
        ArrayList<String> sub_unit = new ArrayList<String>();
        ArrayList<String> arrayTitle = new ArrayList<String>();

        // Read before any query, because each row of both text queries consults LANG_MYAN_ENG.
        prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);

        DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());

        // The arguments must carry these three keys. If one is missing, String.valueOf turns the
        // null into the text "null", which is then bound as the query value.
        String unit_code = getArguments().getString("chap_no");
        String cat_type = getArguments().getString("ques_type_no");
        String block_code = getArguments().getString("block_type_no");

        try {
           // An IOException from copying or creating the database is turned into an Error, so the
           // fragment cannot go on without its data.
           myDbHelper.createDataBase();
        } catch (IOException ioe) {
           throw new Error("Unable to create database");
        }

        try {
           db = myDbHelper.OpenMyReadableDatabase();
           // The joined SELECT * columns are read by position, so column order in tbl_Main and
           // tbl_CategoryType must match the indexes 6 to 13 used below.
           Cursor c1 = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?",
                   new String[] { String.valueOf(unit_code), String.valueOf(cat_type), String.valueOf(block_code) });
           while (c1.moveToNext()) {
        	   arrayTitle.add(c1.getString(6));
        	   
        	   // When the value is "" or "0" the Myanmar column 8 is read; any other value selects
        	   // the English column 7.
        	   String temp = prefs2.getString("LANG_MYAN_ENG", "");
  	        	if (TextUtils.equals(temp, "") || TextUtils.equals(temp, "0")) {
  	        		arrayQuestion.add(c1.getString(8));
  	        	} else {
  	        		arrayQuestion.add(c1.getString(7));
  	        	}
        	   
        	   ArrayMainTitle.add(c1.getString(9));
        	   ArrayImageResource.add(c1.getString(13));
        	   ArrayAudioFile.add(c1.getString(11));
           }
           c1.close();
           
           // Returns one row per distinct non-empty Sub_Unit for the same unit, type and block.
           // Column 2 of each group row becomes a sub_unit entry, and their count sets how many
           // choice groups the loop builds.
           Cursor SUC = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ? And tbl_Main.Sub_Unit != '' Group by Sub_Unit",
                   new String[] { String.valueOf(unit_code), String.valueOf(cat_type), String.valueOf(block_code) });
           while (SUC.moveToNext()) {
        	   sub_unit.add(SUC.getString(2));
           }
           SUC.close();
           
        }catch (SQLException sqle){
           // Rethrown unchanged, so callers see the original SQLException.
           throw sqle;
        }

        View view = inflater.inflate(R.layout.listen_fragment, null);

        // Stays null if reading MyAudio.ZawGyiFont throws; the exception is printed and layout
        // continues.
        Typeface tf = null;
        try {
          tf = MyAudio.ZawGyiFont;
        } catch (Exception e) {
          e.printStackTrace();
        }

        // One LayoutParams object is shared by all three header TextViews, so leftMargin 20
        // applies to each of them.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout Main = (LinearLayout) view.findViewById(R.id.MainlinearLayout1);

        param.leftMargin = 20;
        MainTitle = new TextView(getActivity());
        // Takes column 6 of the second row, so the first query must return at least two rows or
        // get(1) throws IndexOutOfBoundsException.
        MainTitle.setText(arrayTitle.get(1));
        // QuestionTitle and QuestionTitle_m get this same id 2345, so a lookup by that id cannot
        // tell the three header views apart.
        MainTitle.setId(2345);
        MainTitle.setLayoutParams(param);

        MainTitle.setPadding(25, 10, 5, 20);
        MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
        // Sizes are kept as string resources and parsed here; a non-numeric value throws
        // NumberFormatException. setTextSize with one argument treats the number as sp.
        int size_1 = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
        MainTitle.setTextSize(size_1);
  		
        // Read once more here and reused in the sub-unit loop for each row's text column and font
        // choice.
        String temp = prefs2.getString("LANG_MYAN_ENG", "");
        TextView QuestionTitle = new TextView(getActivity());
        // QuestionTitle shows the first row's question text and QuestionTitle_m shows the second
        // row's.
        QuestionTitle.setText(arrayQuestion.get(0));
        QuestionTitle.setId(2345);
        QuestionTitle.setLayoutParams(param);
        QuestionTitle.setPadding(25, 10, 5, 20);
        QuestionTitle.setTextColor(getResources().getColorStateList(R.color.title_color));

        TextView QuestionTitle_m = new TextView(getActivity());
        QuestionTitle_m.setText(arrayQuestion.get(1));
        QuestionTitle_m.setId(2345);
        QuestionTitle_m.setLayoutParams(param);
        QuestionTitle_m.setPadding(25, 10, 5, 20);
        QuestionTitle_m.setTextColor(getResources().getColorStateList(R.color.title_color));
        
        // The English branch only changes size. In the Myanmar branch, both lines also get tf.
        if (!TextUtils.equals(temp, "") && !TextUtils.equals(temp, "0")) {
            
            int size = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
            
            QuestionTitle_m.setTextSize(size);
            QuestionTitle.setTextSize(size);
        } else {
			// Both question lines are Myanmar text: both get the Myanmar typeface and size.
			QuestionTitle_m.setTypeface(tf);
			QuestionTitle.setTypeface(tf);
			int size = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
  			QuestionTitle_m.setTextSize(size);
  			QuestionTitle.setTextSize(size);

        }
        // The on-screen order is first question line, then main title, then second question line.
        // This is not the order in which they were built.
        Main.addView(QuestionTitle);
        Main.addView(MainTitle);
        Main.addView(QuestionTitle_m);

        LinearLayout linearLayout_0 = new LinearLayout(getActivity());
        linearLayout_0.setId(61);
        linearLayout_0.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams paramL_0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramL_0.setMargins(30, 0, 30, 35);
        linearLayout_0.setLayoutParams(paramL_0);
        linearLayout_0.setBackgroundResource(R.drawable.audio_background);

        //Play MyAudio Button
        ImageView menu = new ImageView(getActivity().getApplicationContext());
        LinearLayout.LayoutParams paramButtonAudio = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        menu.setImageResource(R.drawable.speak_btn_pressed);
        menu.setLayoutParams(paramButtonAudio);
        menu.setPadding(35, 15, 35, 15);
        // The play button's tag carries the first row's audio file name; the click handler reads
        // it back from v.
        menu.setTag(ArrayAudioFile.get(0));
        menu.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
             try {

                // Requires the app's Application class to be MyAudio, otherwise the cast throws
                // ClassCastException. That is caught below and shown as the "Error!" toast.
                MyAudio PA = (MyAudio) getActivity().getApplication();
                PA.PlayMyAudio(v.getContext(), v.getTag().toString());

             } catch(IllegalStateException e) {
               e.printStackTrace();
              Toast.makeText(v.getContext(), "Error!", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
              e.printStackTrace();
              Toast.makeText(v.getContext(), "Error!", Toast.LENGTH_LONG).show();
            }
          }
       });

        //Stop MyAudio Button
       ImageView menu1 = new ImageView(getActivity().getApplicationContext());
       LinearLayout.LayoutParams paramButtonAudio1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

       menu1.setImageResource(R.drawable.stop_btn_pressed);
       menu.setLayoutParams(paramButtonAudio1);
       menu1.setPadding(35, 15, 35, 15);
       menu1.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            try {

               MyAudio PA = (MyAudio) getActivity().getApplication();
               // Unlike play, a failure here is only printed and shows no toast.
               PA.StopMyAudio();

            } catch(IllegalStateException e) {
              e.printStackTrace();
           } catch (Exception e) {
             e.printStackTrace();
           }
         }
       });

       linearLayout_0.addView(menu);
       linearLayout_0.addView(menu1);
       Main.addView(linearLayout_0);
       
       // Numbers the sub-units from 1 to build image ids; k is the same as i + 1 on each pass.
       int k = 1;
       for (int i = 0; i < sub_unit.size(); i++) {
    	    ArrayList<String> arrayQNumber = new ArrayList<String>();
   			ArrayList<String> arrayQTitle_m = new ArrayList<String>();
   			ArrayList<String> arrayQImage = new ArrayList<String>();
   			
      		// This query omits the QuesType filter. It picks every tbl_Main row of the unit and
      		// block whose Sub_Unit equals this group's value.
      		Cursor cur = db.rawQuery("SELECT * FROM tbl_Main Where Unit_No = ? And BlockCode = ? And Sub_Unit = ?",
      				new String[] { String.valueOf(unit_code), String.valueOf(block_code), String.valueOf(sub_unit.get(i)) });
			while (cur.moveToNext()) {
				// Column 6 holds the choice text, which is rendered as HTML below. Column 8 or 7
				// supplies the translated line, chosen by the same language rule as the header.
				arrayQNumber.add(cur.getString(6));
				arrayQImage.add(cur.getString(5)); //answer mark, "R" for the right one
				
				if (TextUtils.equals(temp, "") || TextUtils.equals(temp, "0")) {
					arrayQTitle_m.add(cur.getString(8));
  	        	} else {
  	        		arrayQTitle_m.add(cur.getString(7));
  	        	}
				
			}
			cur.close();
			
			// Builds one card per row: a 250-pixel-wide vertical container holding the HTML text,
			// the translated line and a numbered image.
			for (int j = 0; j < arrayQNumber.size(); j++){
				
				//Vertical Layout
				LinearLayout SecondLInearLayout = new LinearLayout(getActivity());
          		SecondLInearLayout.setOrientation(LinearLayout.VERTICAL);
          		LinearLayout.LayoutParams SecondParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          		SecondParam.width = 250;
          		SecondParam.setMargins(10, 10, 10, 10);
          		SecondParam.gravity = Gravity.CENTER;
          		SecondLInearLayout.setLayoutParams(SecondParam);
          		SecondLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
          		
          		//Vertical container for the third and later choices
          		LinearLayout ImageParam = new LinearLayout(getActivity());
          		ImageParam.setOrientation(LinearLayout.VERTICAL);
          		ImageParam.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

          		//Tagged with the title but never attached to the view tree
          		FirstLInearLayout = new LinearLayout(getActivity());
          		FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
          		LinearLayout.LayoutParams QAParamSetting = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          		QAParamSetting.gravity = Gravity.CENTER;
          		FirstLInearLayout.setLayoutParams(QAParamSetting);  
          		// Indexes arrayTitle by sub-unit position, so the first query needs more rows than
          		// there are sub-units, or get(i) throws.
          		FirstLInearLayout.setTag(arrayTitle.get(i));

          		//Vertical container for the first two choices
          		LinearLayout QAParam = new LinearLayout(getActivity());
          		QAParam.setOrientation(LinearLayout.VERTICAL);
          		QAParam.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
          		
          		// These six containers come from the inflated layout. Each sub-unit uses two of
          		// them, A/B, C/D or E/F, one for its first two cards and one for the rest.
          		LinearLayout AlinearLayout1 = (LinearLayout) view.findViewById(R.id.AlinearLayout1);
          		LinearLayout BlinearLayout1 = (LinearLayout) view.findViewById(R.id.BlinearLayout1);
          		LinearLayout ClinearLayout1 = (LinearLayout) view.findViewById(R.id.ClinearLayout1);
          		LinearLayout DlinearLayout1 = (LinearLayout) view.findViewById(R.id.DlinearLayout1);
          		LinearLayout ElinearLayout1 = (LinearLayout) view.findViewById(R.id.ElinearLayout1);
          		LinearLayout FlinearLayout1 = (LinearLayout) view.findViewById(R.id.FlinearLayout1);
				
          		//Question
          		firstValue = new TextView(getActivity());
          		// Html.fromHtml parses the stored text, so tags in column 6 become styling rather
          		// than literal text.
          		firstValue.setText(Html.fromHtml(arrayQNumber.get(j)), TextView.BufferType.SPANNABLE);
          		LinearLayout.LayoutParams firstParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          		firstParam.gravity = Gravity.CENTER;
          		firstValue.setLayoutParams(firstParam);
          		int sizeK = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
          		firstValue.setTextSize(sizeK);
          		firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
          		
          		//Question_m
          		secondValue = new TextView(getActivity());
          		secondValue.setText(arrayQTitle_m.get(j));
          		LinearLayout.LayoutParams secondParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          		secondParam.gravity = Gravity.CENTER;
          		secondValue.setLayoutParams(secondParam);
          		secondValue.setGravity(Gravity.CENTER_HORIZONTAL);
          		
          		if (!TextUtils.equals(temp, "") && !TextUtils.equals(temp, "0")) {
  	        		int size1 = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
  	  	        	secondValue.setTextSize(size1);
  	        	} else {
  	        		int size1 = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
  	  	        	secondValue.setTextSize(size1);
  	  	        	// tf may be null here if the font lookup failed earlier.
  	  	        	secondValue.setTypeface(tf);
  	        	}
          		
          		//Picture
          		Resources resources = getActivity().getApplicationContext().getResources();
          		// The image is looked up by name from the row position: j = 0 gives
          		// red_btn_pressed_1 and j = 2 gives red_btn_pressed_3. getIdentifier returns 0
          		// when no drawable has that name.
          		int resourceId =  resources.getIdentifier("red_btn_pressed_" + String.valueOf(j+1), "drawable", getActivity().getApplicationContext().getPackageName());
          		
          		//Picture
          		myImage = new ImageView(getActivity().getApplicationContext());
          		LinearLayout.LayoutParams myParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          		myParam.topMargin = 10;
          		myParam.gravity = Gravity.CENTER_HORIZONTAL;
          		myImage.setLayoutParams(myParam);
          		myImage.setImageResource(resourceId);
          		myImage.setTag(arrayQImage.get(j));
          		// Every image in one sub-unit gets the same id. The first sub-unit's images get 31
          		// and the second's get 32, and that id is how the click handler finds the group.
          		myImage.setId(k+30);
     			
          		// The handler reads id and tag from v, not from myImage, because the myImage field
          		// is overwritten on later passes.
          		myImage.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Ids 31, 32 and 33 map to panels Pic_Fixed_1, Pic_Fixed_2 and Pic_Fixed_3
						// in the activity. A tap on any other id does nothing.
						if (v.getId() == 31) {
							// Only a tag exactly equal to "R" counts as right. Any other mark
							// paints the wrong background.
							if (TextUtils.equals(v.getTag().toString(), "R")) {
								LinearLayout Pic_Fixed_1 = (LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_1);
								Pic_Fixed_1.setBackgroundResource(R.drawable.right);
							} else {
								LinearLayout Pic_Fixed_1 = (LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_1);
								Pic_Fixed_1.setBackgroundResource(R.drawable.wrong);
							}
						} else if (v.getId() == 32) {
							if (TextUtils.equals(v.getTag().toString(), "R")) {
								LinearLayout Pic_Fixed_2 = (LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_2);
								Pic_Fixed_2.setBackgroundResource(R.drawable.right);
							} else {
								LinearLayout Pic_Fixed_2 = (LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_2);
								Pic_Fixed_2.setBackgroundResource(R.drawable.wrong);
							}
						} else if (v.getId() == 33) {
							if (TextUtils.equals(v.getTag().toString(), "R")) {
								LinearLayout Pic_Fixed_3 = (LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_3);
								Pic_Fixed_3.setBackgroundResource(R.drawable.right);
							} else {
								LinearLayout Pic_Fixed_3 = (LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_3);
								Pic_Fixed_3.setBackgroundResource(R.drawable.wrong);
							}
						}
					}
      			
      		});
          		
          		
          		//Number in Layout
          		LinearLayout MainLayout_1 = (LinearLayout) view.findViewById(R.id.MainLayout_1);
          		LinearLayout MainLayout_2 = (LinearLayout) view.findViewById(R.id.MainLayout_2);
          		LinearLayout MainLayout_3 = (LinearLayout) view.findViewById(R.id.MainLayout_3);
        			
          		// A new label is built for every row, but it is attached only when j is 0. Each
          		// number circle therefore shows its sub-unit value once.
          		TextView NumberInLayout = new TextView(getActivity());
          		NumberInLayout.setText(sub_unit.get(i));
          		NumberInLayout.setId(234235);
          		LinearLayout.LayoutParams NumberInLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          		NumberInLayoutParam.gravity = Gravity.CENTER;
          		NumberInLayout.setLayoutParams(NumberInLayoutParam);
          		NumberInLayout.setGravity(Gravity.CENTER_HORIZONTAL);
          		
          		LinearLayout Number_One = (LinearLayout) view.findViewById(R.id.Number_One);
          		LinearLayout Number_Two = (LinearLayout) view.findViewById(R.id.Number_Two);
          		LinearLayout Number_Three = (LinearLayout) view.findViewById(R.id.Number_Three);
          		
          		// Only the first three sub-units are placed. For i of 3 or more, views are built
          		// but nothing is attached.
          		if (i == 0) {
          			if (j == 0){
          				Number_One.addView(NumberInLayout);
          				Number_One.setBackgroundResource(R.drawable.circle_in_white);
          			}
        			
          			// The first two rows go into the upper container and later rows into the lower
          			// one. For example, four rows put j = 0 and 1 in AlinearLayout1 and j = 2 and
          			// 3 in BlinearLayout1.
          			if (j < 2) {
                		QAParam.addView(firstValue);
                  		QAParam.addView(secondValue);
                  		QAParam.addView(myImage);
                		
        				SecondLInearLayout.addView(QAParam);        				
        				AlinearLayout1.addView(SecondLInearLayout);
        			} else {
        				ImageParam.addView(firstValue);
                  		ImageParam.addView(secondValue);
                  		ImageParam.addView(myImage);
                		
        				SecondLInearLayout.addView(ImageParam);        				
        				BlinearLayout1.addView(SecondLInearLayout);
        			}
        			
          			
          			// Set on every row pass; repeating it only reassigns the same background.
          			MainLayout_1.setBackgroundResource(R.drawable.listening_background);
          		} else if (i == 1) {
          			if (j == 0){
          				Number_Two.addView(NumberInLayout);
          				Number_Two.setBackgroundResource(R.drawable.circle_in_white);
          			}
        			
          			if (j < 2) {
                		QAParam.addView(firstValue);
                  		QAParam.addView(secondValue);
                  		QAParam.addView(myImage);
                		
        				SecondLInearLayout.addView(QAParam);        				
        				ClinearLayout1.addView(SecondLInearLayout);
        			} else {
        				ImageParam.addView(firstValue);
                  		ImageParam.addView(secondValue);
                  		ImageParam.addView(myImage);
                		
        				SecondLInearLayout.addView(ImageParam);        				
        				DlinearLayout1.addView(SecondLInearLayout);
        			}
        			
          			MainLayout_2.setBackgroundResource(R.drawable.listening_background);
          		} else if (i == 2) {
          			if (j == 0){
          				Number_Three.addView(NumberInLayout);
          				Number_Three.setBackgroundResource(R.drawable.circle_in_white);
          			}
        			
          			if (j < 2) {
                		QAParam.addView(firstValue);
                  		QAParam.addView(secondValue);
                  		QAParam.addView(myImage);
                		
        				SecondLInearLayout.addView(QAParam);        				
        				ElinearLayout1.addView(SecondLInearLayout);
        			} else {
        				ImageParam.addView(firstValue);
                  		ImageParam.addView(secondValue);
                  		ImageParam.addView(myImage);
                		
        				SecondLInearLayout.addView(ImageParam);        				
        				FlinearLayout1.addView(SecondLInearLayout);
        			}
        			
          			MainLayout_3.setBackgroundResource(R.drawable.listening_background);
          		}
				
  			}
			// Incremented once per sub-unit, after all its cards, so each group's images share one
			// id.
			k++;
  	  }
       
     // Closed only after the last sub-unit query, because the loop above reads through db.
     db.close();
     return view;
   }

  /**
   * Renders the static stringValue as HTML into textView and colors characters 0 to 16 with color.
   * The rendered text must be at least 16 characters long, or setSpan throws
   * IndexOutOfBoundsException.
   */
  private void setColor(TextView textView, String fulltext, String subtext, int color) {
    textView.setText(Html.fromHtml(stringValue), TextView.BufferType.SPANNABLE);
    ((Spannable) textView.getText()).setSpan(new ForegroundColorSpan(color) , 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

}
