/*
 * Builds the view for one unit, question type and block from the bundled SQLite database. It reads
 * the same joined query as ActionFragment_2 into parallel lists, choosing text columns by a
 * language preference. Row 0 supplies a centred tag line. Row 1 supplies a heading from column 6
 * with its language-specific text beneath it. After this header, an image block is added for row 1
 * and each later row, so the per-row content here is pictures only.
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

public class ActionFragment_3 extends Fragment{

	/**
	 * Static and shared by all instances; it is reassigned on each onCreateView from the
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
			// Must complete before the database is opened; an IOException becomes an Error and
			// view creation stops.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		
		try {								
			 // The three placeholders are bound in order from the fragment arguments. Because of
			 // SELECT *, the column indexes read below depend on the column order of both joined
			 // tables.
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
			Cursor cur = db.rawQuery(Query, new String[] {
					String.valueOf(ChapterIdentifier),
					String.valueOf(ChapterTypeIdentifier),
					String.valueOf(BlockTypeIdentifier) });
			String LanguageChoosen="";
			while(cur.moveToNext()) {
				// Reread per row. An empty or "0" value takes columns 15 and 8, and anything else
				// takes 14 and 7; the remaining columns are read the same in both cases.
				LanguageChoosen= prefs2.getString("LANG_MYAN_ENG","");		
				
				if(TextUtils.equals(LanguageChoosen,"") || TextUtils.equals(LanguageChoosen, "0"))
				{		
					Example.add(cur.getString(15)); // ----- Title : Question TAG No
					paragraph.add(cur.getString(8)); // ----- Title : Q1 Desctiption
				}
				else 
				{
					Example.add(cur.getString(14)); // ----- Title : Question TAG No
					paragraph.add(cur.getString(7)); // ----- Title : Q1 Desctiption
				}
				
				
				
				ChapterType.add(cur.getString(5));  //----  Block No : Ps				
				QuesHeader.add(cur.getString(6)); // -----  Title Header : Q1		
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
				
				myLInearLayout = (LinearLayout) myView.findViewById(R.id.linearLayout1);
				
				QuestionTagLInearLayout = new LinearLayout(getActivity());
				QuestionTagLInearLayout.setId(61);
				QuestionTagLInearLayout.setOrientation(LinearLayout.VERTICAL);
				QuestionTagLInearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
					
				// Row 0 gives the tag text, so get(0) throws IndexOutOfBoundsException when there
				// are no rows; the heading below also needs a second row.
				QuestionTag = new TextView(getActivity());
				QuestionTag.setText(Example.get(0));
				QuestionTag.setId(2345);
				QuestionTag.setLayoutParams(fillWidth);
				QuestionTag.setPadding(0, 30, 0, 10);
				QuestionTag.setTextColor(getResources().getColorStateList(R.color.title_color));
									
				// Read once here and reused for the heading text's font further down.
				String LanguageChoosen= prefs2.getString("LANG_MYAN_ENG","");		
				
				if(TextUtils.equals(LanguageChoosen,"") || TextUtils.equals(LanguageChoosen, "0")) {				 
					QuestionTag.setTypeface(ZawGyiFont);
					int MyanFontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));							
					QuestionTag.setTextSize(MyanFontSize);		
				
				}
			
				else {
					int EnglishFontSize =Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
					QuestionTag.setTextSize(EnglishFontSize);		
				
				}
			
					QuestionTag.setGravity(Gravity.CENTER_HORIZONTAL);
					QuestionTagLInearLayout.addView(QuestionTag);
												
					TextView TitleValue = new TextView(getActivity());
					// The heading comes from row 1's column 6 and uses the Korean font size. The
					// text view below it shows row 1's chosen-language column.
					TitleValue.setText(QuesHeader.get(1));
					TitleValue.setLayoutParams(fillWidth);
					TitleValue.setPadding(15, 10, 0, 10);
					int KoreanFontSize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
					TitleValue.setTextSize(KoreanFontSize);
					
					TitleValue.setTextColor(getResources().getColorStateList(R.color.title_color));
					
					TextView TitleText = new TextView(getActivity());
					TitleText.setText(paragraph.get(1));
					TitleText.setLayoutParams(fillWidth);
					TitleText.setPadding(15, 10, 0, 10);
					TitleText.setTextColor(getResources().getColorStateList(R.color.title_color));
					
					 if(TextUtils.equals(LanguageChoosen,"") || TextUtils.equals(LanguageChoosen, "0")) {				 
						 int MyanmarFontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
						 TitleText.setTypeface(ZawGyiFont);
						 TitleText.setTextSize(MyanmarFontSize);
					 }
					 else {
						 int EnglishFontSize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
						 TitleText.setTextSize(EnglishFontSize);
					}
					 
					// The heading and its text are grouped in their own vertical layout with
					// 2-pixel margins, nested inside the centred tag layout.
					LinearLayout QuestionTagLInearLayout_Header = new LinearLayout(getActivity());
					QuestionTagLInearLayout_Header.setId(61);
					QuestionTagLInearLayout_Header.setOrientation(LinearLayout.VERTICAL);										
					LinearLayout.LayoutParams MainTitle_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					MainTitle_param.setMargins(2,2,2,2);
					QuestionTagLInearLayout_Header.setLayoutParams(MainTitle_param);
					QuestionTagLInearLayout_Header.addView(TitleValue);
					QuestionTagLInearLayout_Header.addView(TitleText);
								 
					QuestionTagLInearLayout.addView(QuestionTagLInearLayout_Header);
					
					LinearLayout.LayoutParams QuestionTagLInearLayout_param = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					QuestionTagLInearLayout_param.setMargins(0, 0, 0, 20);
					QuestionTagLInearLayout.setLayoutParams(QuestionTagLInearLayout_param);
					QuestionTagLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					myLInearLayout.addView(QuestionTagLInearLayout);	
										
				// Starts at 1, not 2, so row 1 both supplies the heading and gets an image block.
				// Ans_TagCon runs 1001, 1002 and so on in step with i.
				int i=1; int ParaNo = 1;
				
				while(!(i >= paragraph.size()))
				{	
					int Ans_TagCon = 1000+ParaNo;
					
					FirstLInearLayout = new LinearLayout(getActivity());
					FirstLInearLayout.setId(Ans_TagCon);
					FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams AudioLInearLayout_param = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);					
					FirstLInearLayout.setLayoutParams(AudioLInearLayout_param);										
	
					FirstLInearLayout.setTag(Ans_TagCon);
					// The same container as before the loop; re-setting its orientation and centre
					// gravity on each pass leaves it unchanged after the first.
					myLInearLayout = (LinearLayout) myView.findViewById(R.id.linearLayout1);								
					myLInearLayout.setOrientation(LinearLayout.VERTICAL);
					myLInearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					
					Context ct = getActivity().getApplicationContext();								
					// Looks up the row's column-9 name through the application context;
					// getIdentifier gives 0 when that name is not a drawable of this package.
					int ImageResID = ct.getResources().getIdentifier(ImageName.get(i), "drawable", ct.getPackageName());
						
					ImageView conImage = new ImageView(ct);
						
		            LinearLayout.LayoutParams LParam_Image = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);								
		                
		                conImage.setLayoutParams(LParam_Image);
		                conImage.setImageResource(ImageResID);		            
					
		                // The 20-pixel top and bottom padding is the only spacing between
		                // consecutive images, since these blocks carry no text or background.
		                conImage.setPadding(0, 20, 0, 20);
					
					FirstLInearLayout.addView(conImage);					
																							
					// Each block is appended, so images appear in row order below the header
					// group.
					myLInearLayout.addView(FirstLInearLayout);				
					i++;
					ParaNo++;
				}
						
			
		
		return myView;
	
    }
}
