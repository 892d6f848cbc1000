/*
 * Builds one lesson screen: a header with a question tag, a picture and play/stop audio buttons,
 * then one pair of rows per database record. onCreateView reads unit, question type and block
 * numbers from the fragment arguments. It loads the matching tbl_Main rows joined to
 * tbl_CategoryType into parallel lists, then adds views to the linearLayout1 container of
 * automatic_control in query order. The LANG_MYAN_ENG preference in MenuMainActivity's preferences
 * decides which translation and tag columns are read. It also decides whether the Myanmar typeface
 * and size or the English size are used.
 */
package com.welvodor.epstopik;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

public class ConversationFragment extends Fragment 
{
	/**
	 * Each of these view fields is reassigned for every header element or row, so after
	 * onCreateView they hold only the last views created.
	 */
	private LinearLayout myLInearLayout;
	private LinearLayout AudioLInearLayout;
	private LinearLayout ImageLInearLayout;
	private LinearLayout QuestionTagLInearLayout;
	private LinearLayout FirstLInearLayout;
	private LinearLayout AnswerLInearLayout;
	private TextView MainTitle;
	private TextView QuestionTitle_1;
	private TextView QuestionTitle_2;
	private TextView QuestionTitle_3;
	private TextView QuestionTag;
	private TextView AnswerTextView_1;
	private TextView LanguageDes;
	private Button valueB;
	private TextView firstValue;
	private TextViewEx firstValueEx;
	private TextView secondValue;
	private ImageView myImage;
	private ImageView conImage;
	String BeginStr = "<![CDATA[";
	private ImageView PlayImage;
	private ImageView StopImage;
	/**
	 * Static, so all instances share it; it is reset in each onCreateView before the language
	 * value is read.
	 */
	static SharedPreferences prefs2;
	private TextView secondValue2;

	static int unit_section_resID;
	
	public ConversationFragment() {
	}
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) 
	{
		// The six lists are filled together from the same cursor row, so index i in each refers to
		// the same record.
		ArrayList<String> arrPerson 		= new ArrayList<String>();
		ArrayList<String> arrPersonEng 	= new ArrayList<String>();
		ArrayList<String> arrPersonEx 	= new ArrayList<String>();
		
		ArrayList<String> arrPersonFile 	= new ArrayList<String>();
		ArrayList<String> arrPersonMyanmar 	= new ArrayList<String>();
		ArrayList<String> questionTags 	= new ArrayList<String>();
		//=================== Object variable assignment===========================// 
		int i = 0,myanmar_font_size,english_font_size,korean_font_size;
		
		// Checking Language ==============================================
		prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(),
				Context.MODE_PRIVATE);
		String language_selection;
		
				//---------------------------------------------
				// Load the rows of this unit, question type and block from the database
				final DataBaseHelper mDbHelper = new DataBaseHelper(getActivity());
				Bundle thisBundle = getArguments();
				final String chapNo = thisBundle.getString("chap_no");
				final String quesTypeNo = thisBundle.getString("ques_type_no");
				final String blockTypeNo = thisBundle.getString("block_type_no");

		        try {
					// createDataBase must run before OpenMyReadableDatabase; an IOException here
					// is turned into an Error and ends view creation.
					mDbHelper.createDataBase();
				} catch (IOException ioe) {
					throw new Error("Unable to create database");
				}

				try {
					SQLiteDatabase myDataBase = mDbHelper.OpenMyReadableDatabase();
					String Query = "SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?";
					// The three arguments bind in order to Unit_No, QuesType and BlockCode.
					Cursor cur = myDataBase.rawQuery(Query, new String[] { String.valueOf(chapNo), String.valueOf(quesTypeNo), String.valueOf(blockTypeNo) });
					try {
					while (cur.moveToNext()) {
						arrPersonEx.add(cur.getString(5));
						arrPerson.add(cur.getString(6));
						// This is read on every row, though the value does not change inside the
						// loop. Empty or 0 selects columns 8 and 15; any other value selects
						// columns 7 and 14.
						language_selection = prefs2.getString("LANG_MYAN_ENG", "");
						if (TextUtils.equals(language_selection,"") || TextUtils.equals(language_selection,"0")) {
							arrPersonEng.add(cur.getString(8));
							questionTags.add(cur.getString(15));
						}else {
							arrPersonEng.add(cur.getString(7)); 
							questionTags.add(cur.getString(14));
						}
						arrPersonFile.add(cur.getString(9)); 
						arrPersonMyanmar.add(cur.getString(11));
					}
					} finally {
						// Closes the cursor and the database even when reading a column fails.
						cur.close();
						myDataBase.close();
					}
				} catch (SQLException mSQLException) {
					throw mSQLException;
				}
			//---------------------------------------------------------
				
				View view = inflater.inflate(R.layout.automatic_control, null);
			
				// Stays null if reading MyAudio.ZawGyiFont throws, in which case setTypeface below
				// receives null.
				Typeface MyanmarFont = null;
				try{
					MyanmarFont = MyAudio.ZawGyiFont;
				}catch(Exception e)
				{
					e.printStackTrace();
				}
				//================================================================================
				
		        LayoutParams paramsMyanmarF = new LayoutParams(
		                LayoutParams.FILL_PARENT,
		                LayoutParams.WRAP_CONTENT);
		        myLInearLayout = (LinearLayout)view.findViewById(R.id.linearLayout1);
		        paramsMyanmarF.leftMargin = 20;
		      
			        AudioLInearLayout = new LinearLayout(getActivity());
				      AudioLInearLayout.setId(61);
				      AudioLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
				           LayoutParams paramsAudioLL = new LayoutParams(
				             LayoutParams.WRAP_CONTENT,
				             LayoutParams.WRAP_CONTENT
				         );
			          paramsAudioLL.setMargins(30, 0, 0, 35);
			          AudioLInearLayout.setLayoutParams(paramsAudioLL);
			          AudioLInearLayout.setBackgroundResource(R.drawable.audio_background);
			          
			          ImageLInearLayout = new LinearLayout(getActivity());
				      ImageLInearLayout.setId(61);
				      ImageLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
				           LayoutParams paramsImageLL = new LayoutParams(
				             LayoutParams.WRAP_CONTENT,
				             LayoutParams.WRAP_CONTENT
				         );
				           ImageLInearLayout.setLayoutParams(paramsImageLL);
				           
				           QuestionTagLInearLayout = new LinearLayout(getActivity());
				           QuestionTagLInearLayout.setId(61);
				           QuestionTagLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
				           LayoutParams paramsQuestionTagLL = new LayoutParams(
				             LayoutParams.WRAP_CONTENT,
				             LayoutParams.WRAP_CONTENT
				         );
				           QuestionTagLInearLayout.setLayoutParams(paramsQuestionTagLL);
				           
				           QuestionTag = new TextView(getActivity());
				           // The header uses only the first record's tag, picture and audio name,
				           // so the query must return at least one row or get(0) throws
				           // IndexOutOfBoundsException.
				           QuestionTag.setText(questionTags.get(0));
						  
							 // Assigned here, outside the loop, so the compiler treats it as
							 // definitely assigned for the uses below; every answer row reuses
							 // this value.
							 language_selection = prefs2.getString("LANG_MYAN_ENG", "");
							 if (TextUtils.equals(language_selection,"") || TextUtils.equals(language_selection,"0")) {
						        	
								 QuestionTag.setTypeface(MyanmarFont);
								 // Font sizes are string resources parsed to int, so a non-numeric
								 // value throws NumberFormatException; setTextSize takes the
								 // number in scaled pixels.
								 myanmar_font_size = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
							     QuestionTag.setTextSize(myanmar_font_size);
							 }else {
								 english_font_size = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
								 QuestionTag.setTextSize(english_font_size);
							 }
			           QuestionTag.setId(2345);
			           // QuestionTag shares paramsMyanmarF, the full-width params with a 20-pixel
			           // left margin set above.
			           QuestionTag.setLayoutParams(paramsMyanmarF);
			           QuestionTag.setPadding(15, 10, 0, 10);
			           QuestionTag.setTextColor(getResources().getColorStateList(R.color.title_color));
			           
			           PlayImage = new ImageView(getActivity().getApplicationContext());
						LinearLayout.LayoutParams paramsXX = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
						PlayImage.setImageResource(R.drawable.speak_btn_pressed);
						PlayImage.setPadding(35, 15, 35, 15);
						// The first record's column 11 text is kept as the view tag and handed to
						// PlayMyAudio on each tap, so that text chooses the clip.
						PlayImage.setTag(arrPersonMyanmar.get(0));
						//PlayBtnPressed selector
						PlayImage.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									try 
									{
										// The application object is cast to MyAudio, which does
										// the playback. A failed cast or playback error is caught
										// below and shown as a Toast with duration 1, the value of
										// LENGTH_LONG.
										MyAudio MyApplication = ((MyAudio)getActivity().getApplication());
										MyApplication.PlayMyAudio(v.getContext(),v.getTag().toString());
									}catch (IllegalStateException e) {
										e.printStackTrace();
										Toast.makeText(v.getContext(),"Error!",1).show();
									}
									catch(Exception e){
										e.printStackTrace();
										Toast.makeText(v.getContext(),"Error!",1).show();
									}
									
									
								}
							});
						
						//StopBtnPressed selector
						StopImage = new ImageView(getActivity().getApplicationContext());
						LinearLayout.LayoutParams paramsYY = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
						StopImage.setImageResource(R.drawable.stop_btn_pressed);
						StopImage.setPadding(35, 15, 35, 15);
						StopImage.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								try 
								{
									MyAudio MyApplication = ((MyAudio)getActivity().getApplication());
									// Stop failures are only logged; the user sees no message.
									MyApplication.StopMyAudio();
								}catch (IllegalStateException e) {
									e.printStackTrace();
								}
								catch(Exception e){
									e.printStackTrace();
								}
								
							}
						});
						conImage = new ImageView(getActivity().getApplicationContext());
						LinearLayout.LayoutParams paramsCon = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
							   // getIdentifier finds a drawable by the first record's file name
							   // and returns 0 when no drawable has that name.
							   int resID = getResources().getIdentifier(arrPersonFile.get(0), "drawable", getActivity().getPackageName());
						        conImage.setImageResource( resID );
						        conImage.setPadding(35, 15, 0, 15);
			 QuestionTagLInearLayout.addView(QuestionTag);
		     ImageLInearLayout.addView(conImage);
			 AudioLInearLayout.addView(PlayImage);
			 AudioLInearLayout.addView(StopImage);
			
			 myLInearLayout.addView(QuestionTagLInearLayout);
			 myLInearLayout.addView(ImageLInearLayout);
			 myLInearLayout.addView(AudioLInearLayout);
			 
			// =========================main example==================================================
				   i = 0;
				  // Starts at 1 and advances with i, so it is always i plus 1; it feeds the view
				  // ids and tags.
				  int main_row_count = 1;
				  // Holds the previous row's column 5 text, starting empty. A speaker line equal
				  // to the one before it is drawn in #fbf0d9 instead of title_color.
				  String last_color = "";
				  while(i < arrPerson.size()) 
				  {
				       //first Layout define***************************************************************
			         	 
				      int secondLL_id = 1000 + main_row_count;
				      FirstLInearLayout = new LinearLayout(getActivity());
				      FirstLInearLayout.setId(secondLL_id);
				      FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
				           LayoutParams paramsFirstLL = new LayoutParams(
				             LayoutParams.WRAP_CONTENT,
				             LayoutParams.WRAP_CONTENT
				         );
				           paramsFirstLL.leftMargin = 15;
				           FirstLInearLayout.setLayoutParams(paramsFirstLL);
				           FirstLInearLayout.setTag(secondLL_id);

				           //===================
				           myLInearLayout = (LinearLayout)view.findViewById(R.id.linearLayout1);
				           LayoutParams mlinparams = new LayoutParams(
				             LayoutParams.FILL_PARENT,
				             LayoutParams.WRAP_CONTENT);
				           myLInearLayout.setOrientation(LinearLayout.VERTICAL);
				           
				           firstValue  = new TextView(getActivity());
				           // Html.fromHtml turns stored markup in column 6 into styled spans.
				           firstValue.setText( Html.fromHtml( arrPerson.get(i) ), TextView.BufferType.SPANNABLE );
				           firstValue.setId(234235);
				           firstValue.setLayoutParams(mlinparams);
				           //First Row Korean Language Font Size*******
							 korean_font_size = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
							 firstValue.setTextSize(korean_font_size);
							 //***********************************
				           firstValue.setPadding(15,0, 15, 30);
				           firstValue.setTag(main_row_count);
				           
				           secondValue  = new TextView(getActivity());
				           secondValue.setText( Html.fromHtml( arrPersonEx.get(i) ), TextView.BufferType.SPANNABLE );
				           secondValue.setId(234325);
				           secondValue.setTextColor(getResources().getColorStateList(R.color.title_color));
				           // Example: column 5 values A, A, B give title_color, #fbf0d9,
				           // title_color for the speaker text in the first layout.
				           if(TextUtils.equals(arrPersonEx.get(i),last_color))
				           {
					           int myColorCode = Color.parseColor("#fbf0d9");
					           secondValue.setTextColor(myColorCode);
				           }
				           String main_text = arrPersonEx.get(i);
					           
				           secondValue.setLayoutParams(mlinparams);
				           secondValue.setPadding(20, 0,5, 30);
							 //***********************************
				           korean_font_size = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
				           secondValue.setTextSize(korean_font_size);

				           secondValue2  = new TextView(getActivity());
					       secondValue2.setText( Html.fromHtml( arrPersonEx.get(i) ), TextView.BufferType.SPANNABLE );
					       secondValue2.setId(234325);
					       secondValue2.setTextColor(getResources().getColorStateList(R.color.title_color));
					       // main_text was taken from this same element just above, so this test
					       // is always true and secondValue2 always uses #fbf0d9.
					       if(TextUtils.equals(arrPersonEx.get(i),main_text))
					       {
						       int myColorCode = Color.parseColor("#fbf0d9");
						       secondValue2.setTextColor(myColorCode);
					       }
					       // Updated only after both comparisons, so the next row compares against
					       // this row's text.
					       last_color = arrPersonEx.get(i);
					       secondValue2.setPadding(20, 0,5,30);

					      //***********************************
						   korean_font_size = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
						   secondValue2.setTextSize(korean_font_size);
				           
				           
				           //Second Layout Define***************************************************************
				           int secondLLE_id = secondLL_id + 5;
				           AnswerLInearLayout = new LinearLayout(getActivity());
				           AnswerLInearLayout.setId(secondLLE_id);
				           AnswerLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
				           LayoutParams paramsSecondLL = new LayoutParams(
				             LayoutParams.FILL_PARENT,
				             LayoutParams.WRAP_CONTENT
				         );
				           paramsSecondLL.leftMargin = 15;
				           AnswerLInearLayout.setLayoutParams(paramsSecondLL);
				           AnswerLInearLayout.setTag(secondLLE_id);
				           
				           // Shows the translation column chosen by the language setting; the
				           // Myanmar typeface is applied only when that setting is empty or 0.
				           AnswerTextView_1  = new TextView(getActivity());
				           AnswerTextView_1.setText( Html.fromHtml(arrPersonEng.get(i) ), TextView.BufferType.SPANNABLE );
				           AnswerTextView_1.setId(234235);
				           AnswerTextView_1.setLayoutParams(mlinparams);
							
				           AnswerTextView_1.setPadding(15, 0, 15, 30);
							 
							 if (TextUtils.equals(language_selection,"") || TextUtils.equals(language_selection,"0")) {
								 AnswerTextView_1.setTypeface(MyanmarFont);
								 myanmar_font_size = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
								 AnswerTextView_1.setTextSize(myanmar_font_size);
							 }else {
								 english_font_size = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
								 AnswerTextView_1.setTextSize(english_font_size);
							 }
							 
							  // Reuses resID for this record's picture; the image is attached only
							  // on the New_Voc path below.
							  resID = getResources().getIdentifier(arrPersonFile.get(i), "drawable", getActivity().getPackageName());
						        // Create a new ImageView at run-time
						        myImage = new ImageView(getActivity().getApplicationContext());
						        // Create a new LayoutParams object, for layout_width and layout_height; 
						        LinearLayout.LayoutParams paramsX = new LinearLayout.LayoutParams(
						             LayoutParams.WRAP_CONTENT,
						             LayoutParams.WRAP_CONTENT);
						        paramsX.topMargin = 10;
						        paramsX.bottomMargin = 10;
						        myImage.setLayoutParams(paramsX);
						        int secondLLE_id2 = secondLLE_id + 5;
						        myImage.setImageResource( resID );
						        myImage.setId(secondLLE_id2);
						        // For New_Voc records the answer layout turns vertical and holds
						        // the picture (when a file name is given), the column 6 text and
						        // the translation. FirstLInearLayout is still added, but with no
						        // children.
						        if(TextUtils.equals(arrPersonEx.get(i),"New_Voc"))// vocabulary rows are laid out vertically
						        {
						        	paramsSecondLL.setMargins(20, 0, 0, 15);
						        	AnswerLInearLayout.setLayoutParams(paramsSecondLL);
						        	AnswerLInearLayout.setOrientation(LinearLayout.VERTICAL);
						        	//show the image only when a file name is given
									if(!TextUtils.equals(arrPersonFile.get(i),""))
									{
										AnswerLInearLayout.addView(myImage); 
									}
								   //========================================
						            firstValue.setPadding(25, 0, 5, 0);
							    	AnswerTextView_1.setPadding(25, 0, 5, 0);

						           AnswerLInearLayout.addView(firstValue);
						           AnswerLInearLayout.addView(AnswerTextView_1);
					           }
					           else
					           {
						           // Otherwise the speaker text comes before the line in the first
						           // layout, and a second copy of the speaker text comes before
						           // the translation in the answer layout.
						           FirstLInearLayout.addView(secondValue);
						           FirstLInearLayout.addView(firstValue);
	
						           AnswerLInearLayout.addView(secondValue2);
						           AnswerLInearLayout.addView(AnswerTextView_1);
					           }
					           // Both layouts are appended for every record, so each record adds
					           // two children to the container.
					           myLInearLayout.addView(FirstLInearLayout);
					           myLInearLayout.addView(AnswerLInearLayout);
					           
			           main_row_count++;
			           i++;
				  }
					
				  //==========================================================================================
				return view;
	}

	
}
