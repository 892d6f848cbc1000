/*
 * Builds a listening-practice screen from rows of a bundled SQLite database. onCreateView reads
 * three bundle arguments, queries the main rows and the distinct sub-units that match them, and
 * then builds views in code on top of the inflated layout. The language preference stored under
 * "LANG_MYAN_ENG" picks which database columns, font sizes and typeface each text uses. A
 * play/stop audio bar hands off to the MyAudio application object. Sub-units 0 to 2 each fill
 * their own group of layouts with choice images, and tapping a choice marks a result panel in the
 * activity.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

public class Listen_Temp_DFragment extends Fragment {	
	private ImageView myImage;
	private Button valueB;
	private TextView firstValue;
	private TextViewEx firstValueEx;
	private TextView secondValue;
	private TextView AnswerTextView_1;
	private TextView QuestionTitle_1;
	private TextView QuestionTitle_2;
	private TextView QuestionTitle_3;
	private TextView QuestionTag;
	private TextView MainTitle;
	private TextView LanguageDes;
	private LinearLayout QuestionTagLInearLayout;
    private LinearLayout myLInearLayout;
    private LinearLayout LanguageHelpLInearLayout;
    private ImageView LanguageImage;
    String BeginStr ="<![CDATA[";
	

	/**
	 * Opened near the start of onCreateView and closed just before it returns. The sub-unit loop
	 * runs its own queries through it, so it must stay open until that loop ends.
	 */
	SQLiteDatabase db;
	static int unit_section_resID;

	/**
	 * Static, and reassigned on every onCreateView from the private preferences file named after
	 * MenuMainActivity's simple class name.
	 */
	static SharedPreferences prefs2;
	
	/**
	 * Source text that setColor parses as HTML and colors.
	 */
	static String stringValue = "";
	
	/**
	 * Does all the work in one pass: load rows, build the header and audio bar, then build and
	 * place each sub-unit's views. Returns the inflated root, which now holds every view added in
	 * code.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		
		// The first five lists are filled together, one entry per row of the first query, so the
		// same index refers to the same row in each. QuestionTitle_Sub instead gets one entry per
		// sub-unit from the second query.
		ArrayList<String> QuestionList = new ArrayList<String>();
		ArrayList<String> AnswerList = new ArrayList<String>();
		ArrayList<String> QuestionTitle_Sub = new ArrayList<String>();
		ArrayList<String> QuestionNo = new ArrayList<String>();
		ArrayList<String> Question_E_List = new ArrayList<String>();
		ArrayList<String> QuestionTitle_List = new ArrayList<String>();
		ArrayList<String> AudioNameList= new ArrayList<String>();
		
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		// The three argument keys must be set by whoever creates this fragment; a missing key
		// makes the query parameters null.
		String VersionNo = this.getArguments().getString("chap_no");
		String SectionNo = this.getArguments().getString("ques_type_no");
		String QstTypeNo = this.getArguments().getString("block_type_no");

		prefs2 = this.getActivity().getSharedPreferences(
				MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
		// An IOException is turned into an unchecked Error, which nothing here catches, so
		// onCreateView fails.
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		
		try {
			 db = myDbHelper.OpenMyReadableDatabase();			 	
			// SELECT * over two tables returns tbl_Main's columns followed by tbl_CategoryType's,
			// so the positional indexes below depend on the column order of both tables.
			Cursor cursor = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?", new String[] { VersionNo, SectionNo, QstTypeNo });

			while (cursor.moveToNext()) {

				QuestionTitle_List.add(cursor.getString(6));	
				// An empty or "0" preference selects columns 8 and 15, the Myanmar view per the
				// later comments. Any other value selects columns 7 and 14.
				String strLang =prefs2.getString("LANG_MYAN_ENG", "");	
			    if(TextUtils.equals(strLang,"") || TextUtils.equals(strLang,"0")){
			    	QuestionList.add(cursor.getString(8));
			    	Question_E_List.add(cursor.getString(15));
			    } else{
			    	QuestionList.add(cursor.getString(7));
			    	Question_E_List.add(cursor.getString(14));
			    }					
		
				QuestionNo.add(cursor.getString(13));
				AudioNameList.add(cursor.getString(11));
			}
			cursor.close();
			
			// Keeps only rows with a non-empty Sub_Unit and groups by it, giving one row per
			// sub-unit. Column 2 becomes the sub-unit label, used later both as the shown number
			// text and as the Sub_Unit filter of the inner query.
			Cursor cursor_1 = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ? And tbl_Main.Sub_Unit != '' Group by Sub_Unit", new String[] { VersionNo, SectionNo, QstTypeNo });
			while (cursor_1.moveToNext()) {
				QuestionTitle_Sub.add(cursor_1.getString(2));
			}
			cursor_1.close();
						
		} catch (SQLException sqle) {
			// Rethrown unchanged, so a query failure escapes onCreateView and the view is never
			// built.
			throw sqle;

		}

		View v = inflater.inflate(R.layout.listen_fragment_2, null);
		
		// Stays null if reading MyAudio.ZawGyiFont throws, and the Myanmar branches then pass null
		// to setTypeface.
		Typeface ZawgyiFont = null;
		try {
			ZawgyiFont =MyAudio.ZawGyiFont;
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		// One params object is shared by MainTitle, answer and answer_e, so the 20-pixel left
		// margin applies to all three.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout myLinearLayout = (LinearLayout) v.findViewById(R.id.MainlinearLayout1);
		params.leftMargin = 20;
		
		MainTitle = new TextView(getActivity());
		// get(1) reads the second row of the first query, so that query must return at least two
		// rows or this throws IndexOutOfBoundsException. answer_e below reads the first row
		// instead.
		MainTitle.setText(QuestionTitle_List.get(1));
	    MainTitle.setLayoutParams(params);
	    // Font sizes are string resources parsed to int. MainTitle keeps the Korean size whatever
	    // the language setting.
	    int KoreanFont = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
	    MainTitle.setTextSize(KoreanFont);
	    MainTitle.setPadding(25,10,5,20 );
	    MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
	    
		TextView answer = new TextView(getActivity());
		answer.setText(QuestionList.get(1));
		answer.setId(2345);
		answer.setLayoutParams(params);
		answer.setPadding(25,10,5,20 );
		answer.setTextColor(getResources().getColorStateList(R.color.title_color));
		
		TextView answer_e = new TextView(getActivity());
		answer_e.setText(Question_E_List.get(0));
		answer_e.setId(2345);
		answer_e.setLayoutParams(params);

		answer_e.setPadding(25,10,5,20 );
		String strLang =prefs2.getString("LANG_MYAN_ENG", "");	
	    // The inverse of the test used while reading rows: a non-empty value other than "0" gives
	    // English sizing.
	    if(!TextUtils.equals(strLang,"") && !TextUtils.equals(strLang,"0")){///English View:

			int nEngFont = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
			answer.setTextSize(nEngFont);
			answer_e.setTextSize(nEngFont);
		}else{//Myanmar:
			answer.setTypeface(ZawgyiFont);
			int nMyaFont = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
			answer.setTextSize(nMyaFont);
			answer_e.setTypeface(ZawgyiFont);
			answer_e.setTextSize(nMyaFont);
		}		
		

		// The order of addView sets the vertical order: answer_e, then the title, then the
		// question text.
		myLinearLayout.addView(answer_e);
		myLinearLayout.addView(MainTitle);		
		myLinearLayout.addView(answer);

		
		///////////Audio File////////////////
		LinearLayout AudioLayout = new LinearLayout(getActivity());
		AudioLayout.setId(61);
		AudioLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams AudioLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		AudioLp.setMargins(30, 0, 0, 35);
        
		AudioLayout.setBackgroundResource(R.drawable.audio_background);
		AudioLayout.setLayoutParams(AudioLp);

		
        ImageView PlayButton = new ImageView(getActivity().getApplicationContext());
		LinearLayout.LayoutParams MicLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		PlayButton.setImageResource(R.drawable.speak_btn_pressed);
		PlayButton.setPadding(35, 15, 35, 15);
		
		// The first row's audio name rides on the view's tag, and the click handler reads it back
		// through view.getTag().
		PlayButton.setTag(AudioNameList.get(0));
	    
		PlayButton.setOnClickListener(new View.OnClickListener() {
	    	// Any exception from playback, IllegalStateException included, is logged and shown as
	    	// an "Error!" toast, so a failed play does not crash the screen.
	    	public void onClick(View view) {
   		    	try {
   		    		((MyAudio)getActivity().getApplication()).PlayMyAudio(view.getContext(),view.getTag().toString());
					
				} catch (IllegalStateException e) {
					e.printStackTrace();
			           Toast toast = Toast.makeText(view.getContext() , "Error!", Toast.LENGTH_LONG);
			           toast.show();
				}
				catch (Exception e) {
					e.printStackTrace();
			           Toast toast = Toast.makeText(view.getContext() , "Error!", Toast.LENGTH_LONG);
			           toast.show();
				}
	   	    }
	    });
		
		
		
		ImageView StopButton = new ImageView(getActivity().getApplicationContext());
	    MicLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    StopButton.setImageResource(R.drawable.stop_btn_pressed);
	    StopButton.setPadding(35, 15, 35, 15);
	    StopButton.setOnClickListener(new View.OnClickListener() {
	    	// Unlike play, stop failures are only logged, with no toast.
	    	public void onClick(View view) {
	    		try {
					((MyAudio)getActivity().getApplication()).StopMyAudio();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
				catch (Exception e) {
					e.printStackTrace();
				}			
	    	}
	    });
		AudioLayout.addView(PlayButton);
		AudioLayout.addView(StopButton);

		myLinearLayout.addView(AudioLayout);

		// i indexes QuestionTitle_Sub and also QuestionTitle_List at the sLayout tag, so the first
		// query needs at least as many rows as there are sub-units.
		for(int i = 0; i<QuestionTitle_Sub.size(); i++){	
			ArrayList<String> Sub_Title_List = new ArrayList<String>();
			ArrayList<String> Sub_Question_List = new ArrayList<String>();
			ArrayList<String> ImageList= new ArrayList<String>();
			ArrayList<String> Q_Value_List = new ArrayList<String>();
			
			// Reads tbl_Main alone and filters by Unit_No, BlockCode and Sub_Unit but not
			// QuesType. Indexes here count only tbl_Main's columns: 6 is the title, 5 the answer
			// value, 8 or 7 the text by language, and 9 the image name.
			Cursor cursor = db.rawQuery("SELECT * FROM tbl_Main Where Unit_No = ? And BlockCode = ? And Sub_Unit = ?", new String[] { VersionNo, QstTypeNo, QuestionTitle_Sub.get(i) });
			while (cursor.moveToNext()) {
				Sub_Title_List.add(cursor.getString(6));
				Q_Value_List.add(cursor.getString(5));
			    if(TextUtils.equals(strLang,"") || TextUtils.equals(strLang,"0")){
			    	Sub_Question_List.add(cursor.getString(8));
			    } else{
			    	Sub_Question_List.add(cursor.getString(7));
			    }					
						
				ImageList.add(cursor.getString(9));
			}
			cursor.close();

			// Row 0 of each sub-unit becomes its header (number, topic picture, italic title), and
			// rows from 1 on become selectable choices.
			for (int j = 0; j < Sub_Title_List.size(); j++) {
				
				LinearLayout FLayout = new LinearLayout(getActivity());
				FLayout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams fParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// A fixed width of 250 pixels replaces the MATCH_PARENT given above.
				fParams.width=250;
		    	fParams.setMargins(10, 30, 10, 30);
		    	fParams.gravity = Gravity.CENTER;
		    	FLayout.setLayoutParams(fParams);
		    	FLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		    	
				LinearLayout rLayout = new LinearLayout(getActivity());
				rLayout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams rParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		    	rParams.gravity = Gravity.CENTER_HORIZONTAL;
		    	rLayout.setLayoutParams(rParams);
		    	rLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		    	
		    	LinearLayout sLayout = new LinearLayout(getActivity());
		    	sLayout.setOrientation(LinearLayout.VERTICAL);
		    	LinearLayout.LayoutParams sParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		    	sParams.gravity = Gravity.CENTER;
		    	sLayout.setLayoutParams(sParams);
		    	sLayout.setTag(QuestionTitle_List.get(i));

		    	LinearLayout tLayout = new LinearLayout(getActivity());
		    	tLayout.setOrientation(LinearLayout.VERTICAL);
		    	LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		    	tParams.gravity = Gravity.CENTER;
		    	tLayout.setLayoutParams(tParams);
		    	
				// Looked up again on every pass. a, c and e receive choices 1 and 2 of sub-units
				// 0, 1 and 2; b, d and f receive choices 3 and later.
				myLInearLayout = (LinearLayout) v.findViewById(R.id.AlinearLayout1);
				LinearLayout a = (LinearLayout) v.findViewById(R.id.AlinearLayout1);
				LinearLayout b = (LinearLayout) v.findViewById(R.id.BlinearLayout1);
				LinearLayout c = (LinearLayout) v.findViewById(R.id.ClinearLayout1);
				LinearLayout d = (LinearLayout) v.findViewById(R.id.DlinearLayout1);
				LinearLayout e = (LinearLayout) v.findViewById(R.id.ElinearLayout1);
				LinearLayout f = (LinearLayout) v.findViewById(R.id.FlinearLayout1);
				
			myLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
				
				firstValue = new TextView(getActivity());
				// The title is parsed as HTML and stored as a spannable buffer, so markup in the
				// database such as bold shows as styling.
				firstValue.setText(Html.fromHtml(Sub_Title_List.get(j)), TextView.BufferType.SPANNABLE);				
				
				LinearLayout.LayoutParams firstValue_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				firstValue_params.gravity = Gravity.CENTER;
				firstValue.setLayoutParams(firstValue_params);
			    int nKoreanFont = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
			    firstValue.setTextSize(nKoreanFont);				
				firstValue.setGravity(Gravity.CENTER_HORIZONTAL);  
								
				secondValue = new TextView(getActivity());
				secondValue.setText(Sub_Question_List.get(j));
				secondValue.setId(234235);
				
				LinearLayout.LayoutParams secondValue_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				secondValue_params.gravity = Gravity.CENTER;
				secondValue.setLayoutParams(secondValue_params);
				secondValue.setGravity(Gravity.CENTER_HORIZONTAL);
				
			    if(TextUtils.equals(strLang,"") || TextUtils.equals(strLang,"0")){//Myanmar:

					int nMyaFont = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
					secondValue.setTextSize(nMyaFont);
					secondValue.setTypeface(ZawgyiFont);
				}else{///English View:					
					int nEngFont = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
					secondValue.setTextSize(nEngFont);
				}		
												
				// Shows the sub-unit label, but is attached only for row 0.
				TextView AnswerTextView = new TextView(getActivity());
				AnswerTextView.setText(QuestionTitle_Sub.get(i));
				AnswerTextView.setId(234235);
				
				LinearLayout.LayoutParams AnswerTextView_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				AnswerTextView_params.gravity = Gravity.CENTER;
				AnswerTextView.setLayoutParams(AnswerTextView_params);
				AnswerTextView.setGravity(Gravity.CENTER_HORIZONTAL);
			
				
				Resources res2 = getActivity().getApplicationContext().getResources();
			    // Always ImageList.get(0), so every row of a sub-unit resolves the first row's
			    // image name. getIdentifier returns 0 when no drawable has that name.
			    int resIdImageList = res2.getIdentifier(ImageList.get(0), "drawable", getActivity().getApplicationContext().getPackageName());
				ImageView TopicImage = new ImageView(getActivity().getApplicationContext());

				LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				imgParams.topMargin = 10;
				imgParams.bottomMargin = 15;
				imgParams.gravity = Gravity.CENTER;
				TopicImage.setLayoutParams(imgParams);
				TopicImage.setImageResource(resIdImageList);
				
				Resources res3 = getActivity().getApplicationContext().getResources();
			    // The drawable is chosen by row index, so j = 2 looks up "red_btn_pressed_2". A
			    // matching drawable is needed for each row index that is shown.
			    int resIdTrueImage = res3.getIdentifier("red_btn_pressed_"+String.valueOf(j), "drawable", getActivity().getApplicationContext().getPackageName());
				myImage = new ImageView(getActivity().getApplicationContext());
				imgParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				imgParams.topMargin = 10;
				imgParams.gravity = Gravity.CENTER;
				myImage.setLayoutParams(imgParams);
				// ids 31..33 identify the sub-unit in the click handler
				myImage.setId(i+31);
				myImage.setImageResource(resIdTrueImage);
				// Column 5 of the row, read back on tap; only the exact string "R" counts as
				// correct.
				myImage .setTag(Q_Value_List.get(j));
							
				myImage.setOnClickListener(new View.OnClickListener() {
			    	// The id picks the result panel: sub-unit 0 has id 31 and marks Pic_F_1, 1
			    	// marks Pic_F_2, and 2 marks Pic_F_3. Any other id does nothing. Panels are
			    	// looked up through the activity, not v, and each tap replaces the background,
			    	// so the last tap decides what is shown.
			    	public void onClick(View view) {
						if(view.getId() == 31){
							if (TextUtils.equals(view.getTag().toString(), "R")) {
								LinearLayout PicF = (LinearLayout) getActivity().findViewById(R.id.Pic_F_1);
								PicF.setBackgroundResource(R.drawable.right);
							} else {
								LinearLayout PicF = (LinearLayout) getActivity().findViewById(R.id.Pic_F_1);
								PicF.setBackgroundResource(R.drawable.wrong);
							}
						}else if(view.getId() == 32){
							if (TextUtils.equals(view.getTag().toString(), "R")) {
								LinearLayout PicF = (LinearLayout) getActivity().findViewById(R.id.Pic_F_2);
								PicF.setBackgroundResource(R.drawable.right);
							} else {
								LinearLayout PicF = (LinearLayout) getActivity().findViewById(R.id.Pic_F_2);
								PicF.setBackgroundResource(R.drawable.wrong);
							}
						}else if(view.getId() == 33){
							if (TextUtils.equals(view.getTag().toString(), "R")) {
								LinearLayout PicF = (LinearLayout) getActivity().findViewById(R.id.Pic_F_3);
								PicF.setBackgroundResource(R.drawable.right);
							} else {
								LinearLayout PicF = (LinearLayout) getActivity().findViewById(R.id.Pic_F_3);
								PicF.setBackgroundResource(R.drawable.wrong);
							}
						}
			    	}
			    });

				// These nine containers come in three sets, one per sub-unit index, matching the
				// branches below.
				LinearLayout MainLayout_1 = (LinearLayout) v.findViewById(R.id.MainLayout_1);
				LinearLayout MainLayout_2 = (LinearLayout) v.findViewById(R.id.MainLayout_2);
				LinearLayout MainLayout_3 = (LinearLayout) v.findViewById(R.id.MainLayout_3);
				
				LinearLayout Number_Layout_1 = (LinearLayout) v.findViewById(R.id.Number_One);
				LinearLayout Number_Layout_2 = (LinearLayout) v.findViewById(R.id.Number_Two);
				LinearLayout Number_Layout_3 = (LinearLayout) v.findViewById(R.id.Number_Three);
				
				LinearLayout Pic_Layout_1 = (LinearLayout) v.findViewById(R.id.Pic_1);
				LinearLayout Pic_Layout_2 = (LinearLayout) v.findViewById(R.id.Pic_2);
				LinearLayout Pic_Layout_3 = (LinearLayout) v.findViewById(R.id.Pic_3);
				
				// Placement example: i = 1, j = 4 fails the j == 0 and j < 3 tests, so the tLayout
				// goes into d. For j == 0, myImage is built but not added. No branch matches i of
				// 3 or more, so those sub-units' views stay detached.
				if (i == 0) {
				
					if (j == 0) {
						Number_Layout_1.addView(AnswerTextView);
						Number_Layout_1.setBackgroundResource(R.drawable.circle_in_white);
						rLayout.addView(TopicImage);
						firstValue.setTypeface(null, Typeface.ITALIC);			
						rLayout.addView(firstValue);
						Pic_Layout_1.addView(rLayout);
					} else if(j < 3){
						sLayout.addView(firstValue);
						sLayout.addView(myImage);
						FLayout.addView(sLayout);
						a.addView(FLayout);
				} else {
						tLayout.addView(firstValue);
						tLayout.addView(myImage);
						FLayout.addView(tLayout);
						b.addView(FLayout);
				}
			
				   // Set on every row of the group; repeating it changes nothing after the first
				   // time.
				   MainLayout_1.setBackgroundResource(R.drawable.listening_background);
					
				} else if (i == 1) {
					
					if (j == 0) {
						Number_Layout_2.addView(AnswerTextView);
						Number_Layout_2.setBackgroundResource(R.drawable.circle_in_white);
						rLayout.addView(TopicImage);
						firstValue.setTypeface(null, Typeface.ITALIC);			
						rLayout.addView(firstValue);
						Pic_Layout_2.addView(rLayout);
					} else if(j < 3){
						sLayout.addView(firstValue);
						sLayout.addView(myImage);
						FLayout.addView(sLayout);
						c.addView(FLayout);


				} else {
						tLayout.addView(firstValue);
						tLayout.addView(myImage);
						FLayout.addView(tLayout);
						d.addView(FLayout);
				}
					MainLayout_2.setBackgroundResource(R.drawable.listening_background);
					
			    
					 
			    
				} else if (i == 2) {
					
					if (j == 0) {
						Number_Layout_3.addView(AnswerTextView);
						Number_Layout_3.setBackgroundResource(R.drawable.circle_in_white);
						rLayout.addView(TopicImage);
						firstValue.setTypeface(null, Typeface.ITALIC);			
						rLayout.addView(firstValue);
						Pic_Layout_3.addView(rLayout);
					} else if(j < 3){
						sLayout.addView(firstValue);
						sLayout.addView(myImage);
						FLayout.addView(sLayout);
						e.addView(FLayout);
				} else {
						tLayout.addView(firstValue);
						tLayout.addView(myImage);
						FLayout.addView(tLayout);
						f.addView(FLayout);
				}
				
				
				    MainLayout_3.setBackgroundResource(R.drawable.listening_background);
					
					
				}								    
			    
			}			
			  
		}
     	   
		// Reached only if nothing above threw, after every inner query has run.
		db.close();
		return v;
	}
	
	/**
	 * The text is taken from the static stringValue, parsed as HTML and stored as a SPANNABLE
	 * buffer, which is what makes the cast to Spannable succeed. The span covers characters 0 to
	 * 16, so the parsed text needs at least 16 characters or setSpan throws
	 * IndexOutOfBoundsException.
	 */
	private void setColor(TextView view, String fulltext,
	        String subtext, int color) {
	    view.setText(Html.fromHtml(stringValue), TextView.BufferType.SPANNABLE);
	    Spannable str = (Spannable) view.getText();
	    str.setSpan(new ForegroundColorSpan(color), 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
}
