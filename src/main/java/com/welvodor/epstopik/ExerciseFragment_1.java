/*
 * Builds one exercise screen for a unit, question type and block, using rows read from the bundled
 * SQLite database. onCreateView queries the matching rows and copies chosen columns into parallel
 * lists indexed by row. It then closes the cursor and database and builds views from those lists.
 * Rows 0 and 1 form the header, and each later row fills a numbered group of slots in the inflated
 * layout, found by resource names built from a running counter. A stored language preference picks
 * the answer column and the font. On rows not typed Example, the column-6 text starts hidden until
 * its own show button is tapped.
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

import java.io.IOException;
import java.util.ArrayList;

/**
 * Needs string arguments chap_no, ques_type_no and block_type_no; onCreateView reads them from
 * getArguments without a null check.
 */
public class ExerciseFragment_1 extends Fragment {

	private ImageView myImage;
	private TextView QuestionTag;
	private Button valueB;
	private TextView QuestionTitle_1;
	private TextView QuestionTitle_2;
	private TextView QuestionTitle_3;
	private TextView AnswerTextView_1;
	String BeginStr="<![CDATA[";
	private TextView firstValue;
	private TextViewEx firstValueEx;
	private TextView secondValue;
	
	private TextView MainTitle;
	/**
	 * Static, so every instance shares one value; setColor renders whatever HTML it holds.
	 */
	static String stringValue = "";
	SQLiteDatabase db;
	private ImageView LanguageImage;
	private TextView LanguageDes; 
	private LinearLayout LanguageHelpLInearLayout;
	
	 /**
	  * Static and reassigned on every onCreateView, so it holds the preferences of the most
	  * recently created instance's activity.
	  */
	 static SharedPreferences prefs2;
	 static int unit_section_resID = 0;
	private LinearLayout myLInearLayout;
	private LinearLayout QuestionTagLInearLayout;
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,final Bundle savedInstanceState) {
		 // Entry k of each list filled by the cursor loop comes from cursor row k, so one index
		 // addresses the same exercise in every list.
		 ArrayList<String> QuesTextArray  = new ArrayList<String>();
	     ArrayList<String> AnsTextArray  = new ArrayList<String>();
	     ArrayList<String> HelpTextArray  = new ArrayList<String>();
	     ArrayList<String> TagTextArray  = new ArrayList<String>();
	     ArrayList<String> QuesTextTitleArray  = new ArrayList<String>();
	     ArrayList<String> TypeTextArray  = new ArrayList<String>();
	     ArrayList<String> QuesPicTextArray  = new ArrayList<String>();
	     ArrayList<String> AnsTextWrongArray  = new ArrayList<String>();
	     
	     // The file is named after MenuMainActivity's simple class name, so this reads the
	     // LANG_MYAN_ENG value stored under that name.
	     prefs2 = getActivity().getSharedPreferences(
					MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
			DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
			Cursor mCursor = null;
			String ch_s = getArguments().getString("chap_no");
	        String q_type_s = getArguments().getString("ques_type_no");
	        String b_code_s = getArguments().getString("block_type_no");
			try {
				myDbHelper.createDataBase();

			} catch (IOException ioe) {
				// Error is unchecked, so a failed database copy ends view creation instead of
				// being handled here.
				throw new Error("Unable to create database");
			}

			try {
				db = myDbHelper.OpenMyReadableDatabase();
				
				StringBuilder query = new StringBuilder();

				// The three placeholders are bound in order to unit number, question type and
				// block code, so argument text goes in as values rather than as SQL.
				query.append("SELECT * FROM ")
				.append("tbl_Main").append(",").append("tbl_CategoryType").append(" ").append("On")
				.append(" ").append("tbl_Main").append(".").append("QuesType").append(" ").append("=")
				.append(" ").append("tbl_CategoryType").append(".")
				.append("SerialNo").append(" ").append("Where").append(" ").append("tbl_Main").append(".")
				.append("Unit_No ")
				.append("=")
				.append(" ? ")
				.append("And")
				.append(" ").append("tbl_Main").append(".")
				.append("QuesType ")
				.append("=")
				.append(" ? ")
				.append("And")
				.append(" ").append("tbl_Main").append(".")
				.append("BlockCode ")
				.append("=")
				.append(" ?");

				mCursor = db.rawQuery(query.toString(), new String[] { ch_s, q_type_s, b_code_s });

					while (mCursor.moveToNext()) {
						// Columns are read by position from SELECT *, which lists tbl_Main's
						// columns and then tbl_CategoryType's, so adding or reordering columns in
						// either table shifts every index used below.
						TagTextArray.add(mCursor.getString(6));
						String STR = prefs2.getString("LANG_MYAN_ENG",
								"");
						// An unset preference ("") or "0" takes column 8, and any other value such
						// as "1" takes column 7; the same test later chooses the Myanmar typeface
						// and size.
						if (TextUtils.equals(STR, "") || TextUtils.equals(STR, "0")) {
							AnsTextArray.add(mCursor.getString(8));
						}else{
							AnsTextArray.add(mCursor.getString(7));
						}
						TypeTextArray.add(mCursor.getString(11));
						HelpTextArray.add(mCursor.getString(13));
						QuesTextTitleArray.add(mCursor.getString(2));
						QuesPicTextArray.add(mCursor.getString(9));
						QuesTextArray.add(mCursor.getString(5));
					}
				
			} catch (SQLException sqle) {
				// The finally block still runs first, so the cursor and database are closed before
				// the exception leaves the method.
				throw sqle;
			} finally {
				// Every value has already been copied into the lists, so nothing after this point
				// needs the cursor or the open database.
				if (mCursor != null) {
					mCursor.close();
				}
				if (db != null && db.isOpen()) {
					db.close();
				}
			}
			
				View rootView = inflater.inflate(R.layout.exercise_fragment_1_1, null);
				
				// If reading MyAudio.ZawGyiFont throws, the exception is printed and the null
				// typeface is passed to setTypeface below.
				Typeface ZawGyiFont = null;
				try {
					ZawGyiFont = MyAudio.ZawGyiFont;
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				LinearLayout myLinearLayout = (LinearLayout)rootView.findViewById(R.id.MainlinearLayout1);
				layoutParams.leftMargin = 20;
				    MainTitle = new TextView(getActivity());
				    // Rows 0 and 1 feed the header, so the query must return at least two rows or
				    // these get calls throw IndexOutOfBoundsException.
				    MainTitle.setText(AnsTextArray.get(0));
				    MainTitle.setId(2345);
				    MainTitle.setLayoutParams(layoutParams);
				    
				    TextView TxtTitle_2 = new TextView(getActivity());
				    TxtTitle_2.setText(TagTextArray.get(1));
				    TxtTitle_2.setId(2345);
				    TxtTitle_2.setLayoutParams(layoutParams);
				    
				    TextView TxtTitle_3 = new TextView(getActivity());
				    TxtTitle_3.setText(AnsTextArray.get(1));
				    TxtTitle_3.setLayoutParams(layoutParams);
				    
				    // The sizes are stored as string resources and parsed, so a resource that is
				    // not a plain integer throws NumberFormatException.
				    int MM_size = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
				    int EN_size = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
					int KN_size = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
				    
				    MainTitle.setTextSize(MM_size);
				    MainTitle.setPadding(25, 10, 5, 20);
				    MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
				    
				    TxtTitle_2.setTextSize(KN_size);
				    TxtTitle_2.setPadding(25, 10, 5, 20);
				    TxtTitle_2.setTextColor(getResources().getColorStateList(R.color.title_color));
				    
				    TxtTitle_3.setTextSize(EN_size);
				    TxtTitle_3.setPadding(25, 10, 5, 20);
				    TxtTitle_3.setTextColor(getResources().getColorStateList(R.color.title_color));
				    
				    String Lan_mm_en =  prefs2.getString("LANG_MYAN_ENG",
								"");
					// Overrides the sizes set just above for the title and third line: Myanmar
					// size plus ZawGyi typeface in Myanmar mode, English size otherwise;
					// TxtTitle_2 keeps the Korean size.
					if (TextUtils.equals(Lan_mm_en, "") || TextUtils.equals(Lan_mm_en, "0")) {
					
						  MM_size = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
						    TxtTitle_3.setTypeface(ZawGyiFont);
						    TxtTitle_3.setTextSize(MM_size);
						    
						    MainTitle.setTypeface(ZawGyiFont);
						    MainTitle.setTextSize(MM_size);
						    
					}else{
						 EN_size = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
						    TxtTitle_3.setTextSize(EN_size);
						    MainTitle.setTextSize(EN_size);
					}
				    // getIdentifier resolves the picture by its drawable name from row 1 and
				    // returns 0 when no drawable has that name.
				    int resID_Pic = getActivity().getApplicationContext().getResources().getIdentifier(QuesPicTextArray.get(1) , "drawable", getActivity().getApplicationContext().getPackageName());
				    
				    ImageView TitileImage = new ImageView(getActivity().getApplicationContext());
				    LinearLayout.LayoutParams  layoutPicPara =  new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
				    layoutPicPara.topMargin = 10;
				    layoutPicPara.gravity = Gravity.CENTER;
				    TitileImage.setLayoutParams(layoutPicPara);
				    TitileImage.setImageResource(resID_Pic);
				    
				    myLinearLayout.addView(MainTitle);
				    myLinearLayout.addView(TxtTitle_2);
				    myLinearLayout.addView(TxtTitle_3);
				    // The header picture is attached only when row 1 names one, so an empty name
				    // adds no image view.
				    if(!TextUtils.equals(QuesPicTextArray.get(1), "")){
				    	myLinearLayout.addView(TitileImage);
				    }
				    
				    LinearLayout myLinearLayout_2 = new LinearLayout(getActivity());
				    myLinearLayout_2.setId(61);
					myLinearLayout_2.setOrientation(LinearLayout.HORIZONTAL);
					
					myLinearLayout_2.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
				    // count numbers the slots for rows from index 2 on: row i uses count i-1. For
				    // example, row 2 fills MainLayout_1, Number_1, Pic_1 and MylinearLayout_1, and
				    // its text view gets id 101.
				    int count = 1;
				    
				    // Each pass builds fresh containers; only the ones used in the branch chosen
				    // below are attached to the screen.
				    for(int i=2;i<QuesTextArray.size();i++){
					    
					    LinearLayout myLInearLayout = new LinearLayout(getActivity());
					    myLInearLayout.setOrientation(LinearLayout.VERTICAL);
					    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						params.setMargins(10, 30, 10, 30);
						myLInearLayout.setLayoutParams(params);
						myLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
						
						LinearLayout myLInearLayout_pic_1 = new LinearLayout(getActivity());
						myLInearLayout_pic_1.setOrientation(LinearLayout.VERTICAL);
					    LinearLayout.LayoutParams params_pic = new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						params_pic.gravity = Gravity.CENTER_HORIZONTAL;
						myLInearLayout_pic_1.setLayoutParams(params_pic);
						myLInearLayout_pic_1.setGravity(Gravity.CENTER_HORIZONTAL);
					    
						LinearLayout myLInearLayout2 = new LinearLayout(getActivity());
						myLInearLayout2.setOrientation(LinearLayout.VERTICAL);
						LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
							params2.gravity = Gravity.CENTER;
							myLInearLayout2.setLayoutParams(params2);
						
						LinearLayout myLInearLayout3 = new LinearLayout(getActivity());
						myLInearLayout3.setOrientation(LinearLayout.VERTICAL);
						LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
							params3.gravity = Gravity.CENTER;
							myLInearLayout3.setLayoutParams(params3);
							
						 firstValue = new TextView(getActivity());
						    // The column-6 value is parsed as HTML and stored spannable, so markup
						    // in the database shows as styled text.
						    firstValue.setText(Html.fromHtml(TagTextArray.get(i)), TextView.BufferType.SPANNABLE);
						    LinearLayout.LayoutParams paramsT = new LinearLayout.LayoutParams(
						    		ViewGroup.LayoutParams.FILL_PARENT,
						    		ViewGroup.LayoutParams.WRAP_CONTENT);
						
						    // the show button's tag carries this id to reveal the hidden text
						    firstValue.setId(100+count);
						    paramsT.gravity = Gravity.CENTER;
						    firstValue.setLayoutParams(paramsT);
						    int KN_size_one = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
						    firstValue.setTextSize(KN_size_one);

						    secondValue = new TextView(getActivity());
						    // The column-5 text is the question line; an empty value sends this
						    // row down the heading branch below instead.
						    secondValue.setText(Html.fromHtml(QuesTextArray.get(i)),TextView.BufferType.SPANNABLE);
						    secondValue.setId(234235);
						    LinearLayout.LayoutParams parasT_second =  new LinearLayout.LayoutParams (
								  LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);  
						    parasT_second.gravity = Gravity.CENTER;
						    secondValue.setLayoutParams(parasT_second);
						    int KN_size_second = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
						    secondValue.setTextSize(KN_size_second);
						    secondValue.setPadding(10, 0, 10, 0);
						    
						    int resID_Pic_2 = getActivity().getApplicationContext().getResources().getIdentifier(QuesPicTextArray.get(i) , "drawable", getActivity().getApplicationContext().getPackageName());
						    
						    ImageView QuestionImage = new ImageView(getActivity().getApplicationContext());
						    LinearLayout.LayoutParams  layoutPicPara_2 =  new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
						    layoutPicPara_2.topMargin = 10;
						    layoutPicPara_2.gravity = Gravity.CENTER;
						    QuestionImage.setLayoutParams(layoutPicPara_2);
						    QuestionImage.setImageResource(resID_Pic_2);
						    
						    // myImage, firstValue and secondValue are fields overwritten on every
						    // pass, so after the loop they refer only to the last row's views; the
						    // listener works from its clicked view, not from these fields.
						    myImage = new ImageView(getActivity().getApplicationContext());
						    LinearLayout.LayoutParams  layoutPicPara_p =  new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
						    layoutPicPara_p.topMargin = 10;
						    layoutPicPara_p.gravity = Gravity.CENTER;
						    myImage.setLayoutParams(layoutPicPara_p);
						    myImage.setImageResource(R.drawable.show_buttom_pressed);
						    // The tag is the decimal text of firstValue's id for this row, such as
						    // "101" for count 1.
						    myImage.setTag(String.valueOf(100+count));

						    myImage.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										
										// The tag string is turned back into an id and searched
										// across the whole activity view tree, not just this
										// fragment's root.
										int IDS = getResources().getIdentifier(v.getTag().toString(), "id",
												getActivity().getPackageName());
										TextView txt_view = (TextView) getActivity().findViewById(
												IDS);
										txt_view.setVisibility(View.VISIBLE);
										// INVISIBLE rather than GONE keeps the button's space, so
										// the revealed text does not shift the rows below.
										v.setVisibility(View.INVISIBLE);
									}
								});
						    
						    TextView QuestionTitle = new TextView(getActivity());
						    QuestionTitle.setText(QuesTextTitleArray.get(i));
						    QuestionTitle.setId(234235);
						    LinearLayout.LayoutParams parasT = new LinearLayout.LayoutParams (  
								  LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);  
						    parasT.gravity = Gravity.CENTER;
						    QuestionTitle.setLayoutParams(parasT);
						    QuestionTitle.setGravity(Gravity.CENTER_HORIZONTAL);
						    
						    // An empty question text turns the row into a heading: its tag text
						    // and answer replace whatever the layout had in slot
						    // MainLayout_<count>.
						    if(TextUtils.equals(QuesTextArray.get(i), "")){
						    	try {
							    LinearLayout.LayoutParams paramTi =  new LinearLayout.LayoutParams(
										  LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);  
								paramTi.gravity = Gravity.LEFT;
								    TextView txt_titlle = new TextView(getActivity());
								    txt_titlle.setText(TagTextArray.get(i));
								    txt_titlle.setId(2345);
								    txt_titlle.setLayoutParams(paramTi);
								    txt_titlle.setTextSize(19);
								    txt_titlle.setPadding(25, 40, 5, 10);
								    txt_titlle.setTextColor(getResources().getColorStateList(R.color.title_color));
							    	
								     TextView TxtTitle_answer = new TextView(getActivity());
									 TxtTitle_answer.setText(AnsTextArray.get(i));
									 TxtTitle_answer.setId(2345);
									 TxtTitle_answer.setLayoutParams(paramTi);
									 TxtTitle_answer.setPadding(25, 10, 5, 20);
									    TxtTitle_answer.setTextColor(getResources().getColorStateList(R.color.title_color));
									    // Uses the same language test as the header, so heading
									    // answers match the header's typeface and size.
									    if (TextUtils.equals(Lan_mm_en, "") || TextUtils.equals(Lan_mm_en, "0")) {
										    TxtTitle_answer.setTypeface(ZawGyiFont);
										    int MM_size_2 = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
										    TxtTitle_answer.setTextSize(MM_size_2);
									    }else{
										    int EN_size_3 = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
										    TxtTitle_answer.setTextSize(EN_size_3);
									    }
									    
									    LinearLayout txt_ll = new LinearLayout(getActivity());
									    txt_ll.setOrientation(LinearLayout.VERTICAL);
									    LinearLayout.LayoutParams params2_ll = new LinearLayout.LayoutParams(
												ViewGroup.LayoutParams.FILL_PARENT,
												ViewGroup.LayoutParams.WRAP_CONTENT);
											params2_ll.gravity = Gravity.CENTER;
											txt_ll.setLayoutParams(params2_ll);
									    txt_ll.setGravity(Gravity.CENTER);
									    txt_ll.addView(txt_titlle);
									    txt_ll.addView(TxtTitle_answer);
									    
									    // The slot is located by building the name MainLayout_
									    // plus count and resolving it as an id in this app's
									    // package.
									    int MainLy_id = (int)getResources()
												.getIdentifier(
														"MainLayout_"
																+ (String.valueOf(count)),
														"id",
														getActivity().getPackageName());
									    LinearLayout LayoutFor_M = (LinearLayout) rootView
												.findViewById(MainLy_id);
									    // Clearing the slot first means the heading replaces the
									    // layout's placeholder content instead of appending to it.
									    LayoutFor_M.removeAllViews();
									    LayoutFor_M.setLayoutParams(paramTi);
									    LayoutFor_M.addView(txt_ll);
						    	} catch (Exception e) {
						    		e.printStackTrace();
						    	}
						    }else
						    {
						    	try {
							    // Question rows need all four slots for their count; the number
							    // badge, picture, background and text block each go to a different
							    // slot.
							    int MainLayout_id = (int)getResources()
										.getIdentifier(
												"MainLayout_"
														+ (String.valueOf(count)),
												"id",
												getActivity().getPackageName());
							    LinearLayout LayoutFor_Main = (LinearLayout) rootView
										.findViewById(MainLayout_id);
							    
							    int Number_id = (int)getResources()
										.getIdentifier(
												"Number_"
														+ (String.valueOf(count)),
												"id",
												getActivity().getPackageName());
							    LinearLayout LayoutFor_Number = (LinearLayout) rootView
										.findViewById(Number_id);
							    
							    int Pic_id = (int)getResources()
										.getIdentifier(
												"Pic_"
														+ (String.valueOf(count)),
												"id",
												getActivity().getPackageName());
							    LinearLayout LayoutFor_P = (LinearLayout) rootView
										.findViewById(Pic_id);
							    
							    int MylinearLayout_id = (int)getResources()
										.getIdentifier(
												"MylinearLayout_"
														+ (String.valueOf(count)),
												"id",
												getActivity().getPackageName());
							    LinearLayout LayoutFor_M = (LinearLayout) rootView
										.findViewById(MylinearLayout_id);
							    
							    // Views are attached in this order, so if a later slot lookup
							    // fails, the views already added to earlier slots stay on screen.
							    LayoutFor_Number.addView(QuestionTitle);
							    LayoutFor_Number.setBackgroundResource(R.drawable.circle_in_white);

							    myLInearLayout_pic_1.addView(QuestionImage);
							    LayoutFor_P.addView(myLInearLayout_pic_1);
							    LayoutFor_Main.setBackgroundResource(R.drawable.listening_background);
							    
							    // Only rows whose type is exactly "Example" show the column-6 text
							    // at once; every other row hides it and gets a show button.
							    if(!TextUtils.equals(TypeTextArray.get(i), "Example")){
								    firstValue.setVisibility(View.INVISIBLE);
								}
								    firstValue.setGravity(Gravity.CENTER);
								    secondValue.setGravity(Gravity.CENTER);
								    
								    // The question text sits above the hidden text, and the show
								    // button goes last, below both.
								    myLInearLayout3.addView(secondValue);
								    myLInearLayout3.addView(firstValue);
							    
							    if(!TextUtils.equals(TypeTextArray.get(i), "Example")){
								    myLInearLayout3.addView(myImage);
								}

							    myLInearLayout.addView(myLInearLayout3);
						    // The per-row container goes into this row's MylinearLayout slot, not
						    // the activity's root layout.
						    LayoutFor_M.addView(myLInearLayout);
						    	} catch (Exception e) {
						    		e.printStackTrace();
						    	}
						    }
						    
						    // Placed outside both try blocks, so the counter advances once per row
						    // even when a row's views fail to build.
						    count++;
						    
				    }
				    	return rootView;
	}
	
	
	/**
	 * Renders the static stringValue as HTML into the view, then colors characters 0 to 16 of the
	 * result; the rendered text must be at least 16 characters long or setSpan throws.
	 */
	private void setColor(TextView view, String fulltext, String subtext, int color) {
	    view.setText(Html.fromHtml(stringValue), TextView.BufferType.SPANNABLE);
	    ((Spannable) view.getText()).setSpan(new ForegroundColorSpan(color), 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
	
}
