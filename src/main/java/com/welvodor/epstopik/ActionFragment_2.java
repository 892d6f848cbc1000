/*
 * Builds the view for one unit, question type and block from the bundled SQLite database. It
 * copies the matching joined rows into parallel lists, choosing text columns by a language
 * preference. The cursor and database are closed before any view is made. Row 0 supplies the tag
 * line, and row 1 supplies the heading and its text. Every row from index 2 on becomes a bordered
 * block holding an image, an HTML header and an HTML answer. All of these go into one linear
 * container of the inflated layout.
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
import android.text.TextUtils;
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

public class ActionFragment_2 extends Fragment{

	/**
	 * Static, so every instance shares it; it is reassigned on each onCreateView from the private
	 * preferences file named after MenuMainActivity's simple class name.
	 */
	static SharedPreferences prefs2;
	private TextView QuestionTitle_1,QuestionTitle_2,QuestionTitle_3,firstValue,secondValue,QuestionTag,MainTitle,LanguageDes,AnswerTextView_1;	
	static int unit_section_resID;
	private Button valueB;
	String BeginStr = "<![CDATA[";
	private TextViewEx firstValueEx;
	private LinearLayout myLInearLayout,AudioLInearLayout,FirstLInearLayout,QuestionTagLInearLayout,ImageLInearLayout,AnswerLInearLayout;
	private ImageView PlayImage,StopImage,myImage,conImage;
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {		

		// Parallel lists, one entry per cursor row in cursor order, so the same index in each list
		// refers to the same database row.
		final ArrayList<String> paragraph = new ArrayList<String>();
		final ArrayList<String> ChapterType = new ArrayList<String>();
		final ArrayList<String> DesType = new ArrayList<String>();
		final ArrayList<String> QuesHeader = new ArrayList<String>();
		final ArrayList<String> ImageName = new ArrayList<String>();
		final ArrayList<String> Example = new ArrayList<String>();
				
		prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
		
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());;
														
		// Receive Data From Parent Activity												 
		String ChapterIdentifier = this.getArguments().getString("chap_no");
		String ChapterTypeIdentifier = this.getArguments().getString("ques_type_no");
		String BlockTypeIdentifier = this.getArguments().getString("block_type_no");
		
		String Query="";
		try {								
			// Must run before the database is opened below; an IOException here becomes an Error,
			// which ends view creation instead of continuing with no rows.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		
		try {								
			 // Joins each tbl_Main row to its tbl_CategoryType row by question type and keeps rows
			 // for the given unit, type and block. The three placeholders are bound in order from
			 // the fragment arguments. Because of SELECT *, the numeric column indexes read below
			 // depend on the column order of both tables.
			 Query = 
				"SELECT * FROM " + 
				"tbl_Main,tbl_CategoryType "+
	        	"On " +
	        	"tbl_Main.QuesType = tbl_CategoryType.SerialNo "+
	        	"Where "+
	        	"tbl_Main.Unit_No = ? " +
	        	"And " +
	        	"tbl_Main.QuesType = ? " +
	        	"And " + 
	        	"tbl_Main.BlockCode = ?";   			        	
			
			SQLiteDatabase db = myDbHelper.OpenMyReadableDatabase();
			// String.valueOf turns a missing argument into the text "null", which is what gets
			// bound for that placeholder.
			Cursor cur = db.rawQuery(Query, new String[] {
					String.valueOf(ChapterIdentifier),
					String.valueOf(ChapterTypeIdentifier),
					String.valueOf(BlockTypeIdentifier) });
			String LanguageChoosen="";
			while(cur.moveToNext()) {
				
				ChapterType.add(cur.getString(5));  //----  Block No : Ps
				QuesHeader.add(cur.getString(6)); // -----  Title Header : Q1
				
				// Reread for every row. An empty or "0" value takes columns 8 and 15, and any
				// other value takes columns 7 and 14, so paragraph and Example hold text in the
				// chosen language.
				LanguageChoosen = prefs2.getString("LANG_MYAN_ENG","");
				if(TextUtils.equals(LanguageChoosen,"") || TextUtils.equals(LanguageChoosen, "0"))
				{		
				
				paragraph.add(cur.getString(8)); // ----- Title : Q1 Desctiption
				Example.add(cur.getString(15)); // ----- Title : Question TAG No
				}
				else
				{			
				
				paragraph.add(cur.getString(7)); // ----- Title : Q1 Desctiption
				Example.add(cur.getString(14)); // ----- Title : Question TAG No
				}
				// Image name and description columns are read the same way whatever the language.
				ImageName.add(cur.getString(9));  // ----- ImageName
				DesType.add(cur.getString(11)); // ----- Description 
					
													
			}
			cur.close();
			db.close();
			
		} catch (SQLException sqle) {
			throw sqle;
		}														
				
				// Inflated without a parent, so the layout's root params are not resolved against
				// the container.
				View myView = inflater.inflate(R.layout.automatic_control, null);
				Typeface ZawGyiFont = MyAudio.ZawGyiFont;
				
				LinearLayout.LayoutParams fillWidth = new LinearLayout.LayoutParams(
		                LinearLayout.LayoutParams.MATCH_PARENT,  
		                LinearLayout.LayoutParams.WRAP_CONTENT  
		        );
				
				// Every generated view that is shown ends up in this container from the inflated
				// layout.
				myLInearLayout = (LinearLayout) myView.findViewById(R.id.linearLayout1);
				AudioLInearLayout = new LinearLayout(getActivity());
				AudioLInearLayout.setId(61);
				AudioLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
				AudioLInearLayout.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));

				ImageLInearLayout = new LinearLayout(getActivity());
				ImageLInearLayout.setId(61);
				ImageLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
				ImageLInearLayout.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				
				QuestionTagLInearLayout = new LinearLayout(getActivity());
				QuestionTagLInearLayout.setId(61);
				QuestionTagLInearLayout.setOrientation(LinearLayout.VERTICAL);
				QuestionTagLInearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				
				
					// The tag text comes from row 0, and the heading and its text below come from
					// row 1. With fewer than two rows, get throws IndexOutOfBoundsException.
					QuestionTag = new TextView(getActivity());
					QuestionTag.setText(Example.get(0));
					QuestionTag.setId(2345);
					QuestionTag.setLayoutParams(fillWidth);
					QuestionTag.setPadding(15, 10, 0, 10);
					QuestionTag.setTextColor(getResources().getColorStateList(R.color.title_color));
				
					MainTitle = new TextView(getActivity());
					MainTitle.setText(QuesHeader.get(1));
					MainTitle.setId(2345);
					MainTitle.setLayoutParams(fillWidth);
					MainTitle.setTextSize(19);
					MainTitle.setPadding(25, 10, 5, 20);
					MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
					
					TextView TitleValue = new TextView(getActivity());
					TitleValue.setText(paragraph.get(1));
					TitleValue.setLayoutParams(fillWidth);
					TitleValue.setPadding(25, 10, 5, 20);
					TitleValue.setTextColor(getResources().getColorStateList(R.color.title_color));
				
					String LanguageChoosen = prefs2.getString("LANG_MYAN_ENG","");
					
					// Same empty-or-"0" test as in the query loop, so the font matches the columns
					// that were read. Sizes are string resources parsed with parseInt, which
					// throws on a non-numeric value.
					if(TextUtils.equals(LanguageChoosen,"") || TextUtils.equals(LanguageChoosen, "0"))
					{				
						TitleValue.setTypeface(ZawGyiFont); 
						int ZawGyiFontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
						
						TitleValue.setTextSize(ZawGyiFontSize);
						TitleValue.setTypeface(ZawGyiFont); 
						
						QuestionTag.setTypeface(ZawGyiFont);
						QuestionTag.setTextSize(ZawGyiFontSize);
					}
					
					else
					{ 
						int EngFontSize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
						QuestionTag.setTextSize(EngFontSize);
						TitleValue.setTextSize(EngFontSize);
					}
					
					// The addView order sets the on-screen order: tag, heading, then its text.
					QuestionTagLInearLayout.addView(QuestionTag);
					QuestionTagLInearLayout.addView(MainTitle);		
					QuestionTagLInearLayout.addView(TitleValue);	
					
					LinearLayout.LayoutParams QuestionTagLInearLayout_param = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					// The 30-pixel bottom margin separates the header group from the first content
					// block.
					QuestionTagLInearLayout_param.setMargins(0, 0, 0, 30);
					QuestionTagLInearLayout.setLayoutParams(QuestionTagLInearLayout_param);
					myLInearLayout.addView(QuestionTagLInearLayout);	
					
								 
				// Rows from index 2 on are the content blocks
				int i=2; int ParaNo = 1;
								
				while(!(i >= paragraph.size()))
				{	
					// Each block's id and tag is 1000 + ParaNo. For example, the row at i = 4 has
					// ParaNo 3 and gets 1003, and its answer layout below gets 1003 + 5 = 1008.
					int Ans_TagCon = 1000+ParaNo;
					
					FirstLInearLayout = new LinearLayout(getActivity());
					FirstLInearLayout.setId(Ans_TagCon);
					FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams AudioLInearLayout_param = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);					
					FirstLInearLayout.setLayoutParams(AudioLInearLayout_param);										
					FirstLInearLayout.setBackgroundResource(R.drawable.listening_background);		
					FirstLInearLayout.setTag(Ans_TagCon);
				
					// Fetches the same container again on every pass, so the result is the view
					// used before the loop.
					myLInearLayout = (LinearLayout) myView.findViewById(R.id.linearLayout1);								
					myLInearLayout.setOrientation(LinearLayout.VERTICAL);		
					
					
					LinearLayout.LayoutParams LLayoutParam = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,  
							LinearLayout.LayoutParams.WRAP_CONTENT
					);	
				
					
					firstValue = new TextView(getActivity());
					// The row's column-6 header is parsed as HTML, so tags in the stored text
					// render as styling instead of showing literally.
					firstValue.setText(Html.fromHtml(QuesHeader.get(i)), TextView.BufferType.SPANNABLE);
					firstValue.setId(234235);					
					// This param with its 10-pixel left margin is shared by both text views of the
					// block.
					LLayoutParam.setMargins(10, 0, 0, 0);
					firstValue.setLayoutParams(LLayoutParam);
					int KoreanFontSize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
					firstValue.setTextSize(KoreanFontSize);
					firstValue.setPadding(15, 0, 5, 30);
					firstValue.setTag(ParaNo);
					
					int AnswerCon = Ans_TagCon+5;
					
					AnswerLInearLayout = new LinearLayout(getActivity());
					AnswerLInearLayout.setId(AnswerCon);
					AnswerLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
					LinearLayout.LayoutParams AnswerLInearLayout_param = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					AnswerLInearLayout_param.setMargins(40, 0, 0, 0);
					AnswerLInearLayout.setLayoutParams(AnswerLInearLayout_param);		
					AnswerLInearLayout.setTag(AnswerCon);
					
					AnswerTextView_1 = new TextView(getActivity());
					AnswerTextView_1.setText(Html.fromHtml(paragraph.get(i)), TextView.BufferType.SPANNABLE);
					AnswerTextView_1.setId(234235);
					AnswerTextView_1.setLayoutParams(LLayoutParam);
					AnswerTextView_1.setPadding(15, 0, 15, 30);
					
					 // LanguageChoosen here is the single value read before the loop, so every
					 // block uses the same font choice.
					 if(TextUtils.equals(LanguageChoosen,"") || TextUtils.equals(LanguageChoosen, "0")) {				 
						 int MyanmarFontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
						 AnswerTextView_1.setTextSize(MyanmarFontSize);					 
						 AnswerTextView_1.setTypeface(ZawGyiFont);					 
					 }
					 else {
						 int EnglishFontSize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
						 AnswerTextView_1.setTextSize(EnglishFontSize);
					 }
						
						
					// Finds the row's column-9 name among this package's drawables; getIdentifier
					// returns 0 when no drawable has that name.
					int ImageResID = getResources().getIdentifier(ImageName.get(i), "drawable", getActivity().getPackageName());
					conImage = new ImageView(getActivity().getApplicationContext());
					LinearLayout.LayoutParams LParam_Image = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					// 1 is the value of Gravity.CENTER_HORIZONTAL, which centres the image across
					// the block.
					LParam_Image.gravity = 1;
					LParam_Image.topMargin = 30;
				    LParam_Image.bottomMargin = 30;
			        conImage.setLayoutParams(LParam_Image);
			        conImage.setImageResource(ImageResID);
			        		         			
					// Rows whose column 5 is exactly "Example" keep default alignment; every other
					// value centres both texts.
					if(TextUtils.equals(ChapterType.get(i), "Example"))
					{								
						firstValue.setGravity(Gravity.NO_GRAVITY);
						AnswerTextView_1.setGravity(Gravity.NO_GRAVITY);
					}
					else
					{																		
						firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
					    	AnswerTextView_1.setGravity(Gravity.CENTER_HORIZONTAL);				    				    			
					}					
					
					// Children are added as image, header, then answer. The finished block is
					// appended after the header group and any earlier blocks.
					FirstLInearLayout.addView(conImage);
					FirstLInearLayout.addView(firstValue);	
					FirstLInearLayout.addView(AnswerTextView_1);	
					myLInearLayout.setGravity(Gravity.CENTER);
					myLInearLayout.addView(FirstLInearLayout);				
					i++;
					ParaNo++;
				}
						
			
		
		return myView;
	
    }
}
