/*
 * Builds a picture-question screen from a bundled SQLite database. onCreateView reads the unit,
 * question type and block from its arguments, then shows a title and question line taken from the
 * first matching row. It collects the distinct non-empty Sub_Unit values of that block and, for
 * groups 0 to 2, loads each group's rows. Row 0 of a group becomes a picture with an italic
 * question, and each later row becomes an option made of HTML text, a translation line and a
 * numbered button image. Clicking a button paints that group's picture frame with a right or wrong
 * background, and the LANG_MYAN_ENG preference picks the translation column, font and text size
 * throughout.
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
 * Fragment whose whole view is assembled in onCreateView; the widget fields hold whichever widget
 * the layout loop created last.
 */
public class ReadingFragment_3 extends Fragment {
    /**
     * Assigned in every onCreateView from the preferences file named after MenuMainActivity; being
     * static, all instances share the most recent one.
     */
    static SharedPreferences prefs2;
    /**
     * HTML source that setColor renders; static, so it is shared by every instance.
     */
    static String stringValue="";
	private TextView MainTitle,QuestionTitle_1,QuestionTitle_2,QuestionTitle_3,LanguageDes,QuestionTag,AnswerTextView_1;
    private TextViewEx firstValueEx;
	private TextView firstValue,secondValue;
    private ImageView myImage,LanguageImage;
	private LinearLayout myLInearLayout,LanguageHelpLInearLayout,QuestionTagLInearLayout;
	private Button valueB;
    /**
     * Opened near the start of onCreateView and closed just before it returns; the per-group
     * queries inside the layout loop still need it open, so the close must stay after that loop.
     */
    SQLiteDatabase db;
    String BeginStr="<![CDATA[";
    static int unit_section_resID = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
    	// Filled from the first query; only index 0 of MainTitleL and QuestionTitle is displayed,
    	// while MainTitleL.get(a) tags a row in each group, so it needs an entry for every group
    	// index used.
    	ArrayList<String> MainTitleL = new ArrayList<String>();
    	ArrayList<String> QuestionTagL = new ArrayList<String>();
    	ArrayList<String> QuestionTitle = new ArrayList<String>();
    	ArrayList<String> EngAudioName = new ArrayList<String>();
		// Sub_Unit keys of this block, one per group, in the order the grouped query returns them;
		// index a of this list drives the whole layout loop.
		ArrayList<String> AtoDList = new ArrayList<String>();

		prefs2 = getActivity().getSharedPreferences(
				MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
    	DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
    	
    	// Argument keys map as chap_no to Unit_No, ques_type_no to QuesType and block_type_no to
    	// BlockCode in the queries below.
    	String volNo = this.getArguments().getString("chap_no");
		String chapNo = this.getArguments().getString("ques_type_no");
		String unitNo = this.getArguments().getString("block_type_no");

    	// createDataBase must run before the database is opened; an IOException is rethrown as an
    	// unchecked Error so onCreateView never continues without a database.
    	try {
    		myDbHelper.createDataBase();
	    	} catch (IOException ioe) {
	    		throw new Error("Unable to create database");
	    	}
    	 try {
         	 db = myDbHelper.OpenMyReadableDatabase();
       
         	 // Joins each main row to its category row by QuesType; all three filters are bound as
         	 // parameters rather than concatenated.
         	 String SqlStr = "SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ?"
						+ " And tbl_Main.QuesType = ?"
						+ " And tbl_Main.BlockCode = ?";
				
				Cursor cursor = db.rawQuery(SqlStr, new String[] { String.valueOf(volNo),
						String.valueOf(chapNo), String.valueOf(unitNo) });
				// Columns are read by position in the joined SELECT *, so changing either table's
				// column order shifts these indexes; column 8 is taken when LANG_MYAN_ENG is empty
				// or "0", column 7 otherwise.
				while (cursor.moveToNext()) {
					MainTitleL.add(cursor.getString(6));
					String MyanEngid = prefs2.getString("LANG_MYAN_ENG", "");
					if (TextUtils.equals(MyanEngid, "")
							|| TextUtils.equals(MyanEngid, "0")) {
						QuestionTitle.add(cursor.getString(8));
					} else {
						QuestionTitle.add(cursor.getString(7));
					}
					QuestionTagL.add(cursor.getString(11));
					EngAudioName.add(cursor.getString(13));

				}
				cursor.close();
				// Same filter plus GROUP BY Sub_Unit with empty Sub_Unit excluded, so each
				// distinct non-empty value yields one row; column 2 of that row is later bound as
				// the Sub_Unit filter of the per-group query.
				String SqlStr_Pro = "SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ?"
						+ " And tbl_Main.QuesType = ?"
						+ " And tbl_Main.BlockCode = ?"
						+ " And tbl_Main.Sub_Unit != '' Group by Sub_Unit";
				Cursor cursor_Str = db.rawQuery(SqlStr_Pro, new String[] { String.valueOf(volNo),
						String.valueOf(chapNo), String.valueOf(unitNo) });
				while (cursor_Str.moveToNext()) {
					
					AtoDList.add(cursor_Str.getString(2));
				}
				cursor_Str.close();
 } catch (SQLException sqle) {
         	 throw sqle;
          }
    	
    	// Inflated with no parent, so the root view gets no layout params from a container here.
    	View view = inflater.inflate(R.layout.reading_fragment_3, null);
    			Typeface ZawGyiFont = null;
    			// If reading the font throws, ZawGyiFont stays null and the later setTypeface
    			// calls receive null, which leaves the default typeface.
    			try{
    				 ZawGyiFont= MyAudio.ZawGyiFont;
    			}catch(Exception e){
    				e.printStackTrace();
    			}
    			
    			// One params object is shared by MainTitle and QuestionTextView, so the leftMargin
    			// set below applies to both.
    			final LinearLayout.LayoutParams TextParams = new LinearLayout.LayoutParams(
    					LinearLayout.LayoutParams.MATCH_PARENT,
    					LinearLayout.LayoutParams.WRAP_CONTENT);

    			LinearLayout MainlinearLayout = (LinearLayout) view
    					.findViewById(R.id.MainlinearLayout1);
    			TextParams.leftMargin = 20;
    			MainTitle = new TextView(getActivity());
    			// Needs at least one row from the first query; with none, get(0) throws
    			// IndexOutOfBoundsException.
    			MainTitle.setText(MainTitleL.get(0));
    			MainTitle.setId(2345);
    			MainTitle.setLayoutParams(TextParams);
    			
    			// Font sizes are stored as string resources and parsed to int, so a non-numeric
    			// value throws NumberFormatException; setTextSize(float) treats the number as sp.
    			int KoreanFontSize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
    			MainTitle.setTextSize(KoreanFontSize);
    			
    			
    			MainTitle.setPadding(25, 40, 5, 20);
    			MainTitle.setTextColor(getResources().getColorStateList(
    					R.color.title_color));
    			TextView QuestionTextView = new TextView(getActivity());
    			QuestionTextView.setText(QuestionTitle.get(0));
    			QuestionTextView.setLayoutParams(TextParams);
    			QuestionTextView.setPadding(25, 10, 5, 20);
    			QuestionTextView.setTextColor(getResources().getColorStateList(
    					R.color.title_color));
    			// Empty or "0" selects the font from MyAudio with MyanmarFontSize, any other value
    			// EnglishFontSize with the default typeface; the same test picks column 8 or 7 in
    			// the queries, so text and styling stay matched.
    			String MyanEngid = prefs2.getString("LANG_MYAN_ENG", "");
    			if (TextUtils.equals(MyanEngid, "")
    					|| TextUtils.equals(MyanEngid, "0")) {
    				QuestionTextView.setTypeface(ZawGyiFont);
    				int MyanmarFontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
    				QuestionTextView.setTextSize(MyanmarFontSize);

    			} else {
    				int EngFontSize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
    				QuestionTextView.setTextSize(EngFontSize);
    			}
    			MainlinearLayout.addView(MainTitle);
    			MainlinearLayout.addView(QuestionTextView);
    			// =====================================================Bind
    			// the
    			// Data====================================================
    			
    			LinearLayout QuestionTaglayout = new LinearLayout(getActivity());
    			QuestionTaglayout.setId(61);
    			QuestionTaglayout.setOrientation(LinearLayout.HORIZONTAL);
    			LinearLayout.LayoutParams params_QuestionTag = new LinearLayout.LayoutParams(
    					LinearLayout.LayoutParams.WRAP_CONTENT,
    					LinearLayout.LayoutParams.WRAP_CONTENT);
    			QuestionTaglayout.setLayoutParams(params_QuestionTag);
    			// Starts at 1 for group 0 and grows by one after each group, so myImage ids come
    			// out as 31, 32 and 33 for groups 0, 1 and 2.
    			int itemNo=1;
    			// One pass per Sub_Unit group; only a equal to 0, 1 or 2 has layout slots below,
    			// so widgets built for a later group are never attached to the view.
    			for (int a = 0; a < AtoDList.size(); a++) {
    				ArrayList<String> Korean = new ArrayList<String>();
    				ArrayList<String> Language = new ArrayList<String>();
    				ArrayList<String> PicName = new ArrayList<String>();
    				ArrayList<String> Rorw = new ArrayList<String>();
    				
    				// This query has no QuesType filter and no ORDER BY, so which row counts as
    				// row 0 (the question) depends on the order SQLite returns; rows 1 onward
    				// become the options.
    				String SqlStr = "SELECT * FROM tbl_Main Where Unit_No = ?"
    						+ " And BlockCode = ?"
    						+ " And Sub_Unit = ?";
    				Cursor cursor = db.rawQuery(SqlStr, new String[] { String.valueOf(volNo),
    						String.valueOf(unitNo), String.valueOf(AtoDList.get(a)) });
    				while (cursor.moveToNext()) {
    					
    					// Column 6 is passed to Html.fromHtml, column 5 is the tag compared with
    					// "R" on click, and column 9 is a drawable name.
    					Korean.add(cursor.getString(6));
    					Rorw.add(cursor.getString(5));
    					if (TextUtils.equals(MyanEngid, "")
    							|| TextUtils.equals(MyanEngid, "0")) {
    						Language.add(cursor.getString(8));
    					} else {
    						Language.add(cursor.getString(7));
    					}
    					PicName.add(cursor.getString(9));
    					
    				}
    				cursor.close();
    				
    				// Starts at 1 because index 0 holds the question; a group with a single row
    				// produces no options and also no picture, since the picture is attached only
    				// when b is 1.
    				for (int b = 1; b < Korean.size(); b++) {
    					
    					LinearLayout Row = new LinearLayout(getActivity());
						Row.setOrientation(LinearLayout.VERTICAL);
						LinearLayout.LayoutParams params_Row = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						// Replaces MATCH_PARENT with a fixed width of 250 pixels.
						params_Row.width=250;
						params_Row.setMargins(10, 30, 10, 30);
						params_Row.gravity = Gravity.CENTER;
						Row.setLayoutParams(params_Row);
						Row.setGravity(Gravity.CENTER_HORIZONTAL);
						
						LinearLayout OptionRow = new LinearLayout(getActivity());
						OptionRow.setOrientation(LinearLayout.VERTICAL);
						LinearLayout.LayoutParams params_OptionRow = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						params_OptionRow.gravity = Gravity.CENTER_HORIZONTAL;
						OptionRow.setLayoutParams(params_OptionRow);
						OptionRow.setGravity(Gravity.CENTER_HORIZONTAL);

						LinearLayout AnswerRow = new LinearLayout(getActivity());
						AnswerRow.setOrientation(LinearLayout.VERTICAL);
						LinearLayout.LayoutParams params_AnswerRow = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						params_AnswerRow.gravity = Gravity.CENTER;
						AnswerRow.setLayoutParams(params_AnswerRow);
						AnswerRow.setTag(MainTitleL.get(a));

						LinearLayout ItemLinearLayout = new LinearLayout(getActivity());
						ItemLinearLayout.setOrientation(LinearLayout.VERTICAL);
						LinearLayout.LayoutParams params_ItemLinearLayout = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						params_ItemLinearLayout.gravity = Gravity.CENTER;
						ItemLinearLayout.setLayoutParams(params_ItemLinearLayout);

						
						// AlinearLayout1 is the same view as AItem below; making it horizontal
						// places group 0's first two options side by side.
						myLInearLayout = (LinearLayout) view
								.findViewById(R.id.AlinearLayout1);
						
						LinearLayout AItem = (LinearLayout) view
								.findViewById(R.id.AlinearLayout1);
						LinearLayout BItem = (LinearLayout) view
								.findViewById(R.id.BlinearLayout1);
						LinearLayout CItem = (LinearLayout) view
								.findViewById(R.id.ClinearLayout1);
						LinearLayout DItem = (LinearLayout) view
								.findViewById(R.id.DlinearLayout1);
						LinearLayout EItem = (LinearLayout) view
								.findViewById(R.id.ElinearLayout1);
						LinearLayout FItem = (LinearLayout) view
								.findViewById(R.id.FlinearLayout1);

						
						myLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
						

						firstValue = new TextView(getActivity());
						// The SPANNABLE buffer lets spans be set on the parsed HTML text
						// afterwards.
						firstValue.setText(Html.fromHtml(Korean.get(b)),
								TextView.BufferType.SPANNABLE);

						LinearLayout.LayoutParams firstValue_params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						firstValue_params.gravity = Gravity.CENTER;
						firstValue.setLayoutParams(firstValue_params);
						
						
						int KoreanFontSize_2 = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
						firstValue.setTextSize(KoreanFontSize_2);
						
						
						firstValue.setGravity(Gravity.CENTER_HORIZONTAL);

						
						// Translation line for option b, styled by the same preference test as
						// QuestionTextView.
						secondValue = new TextView(getActivity());
						secondValue.setText(Language.get(b));
						secondValue.setId(234235);
						LinearLayout.LayoutParams params_SV = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						params_SV.gravity = Gravity.CENTER;
						secondValue.setLayoutParams(params_SV);
						
						secondValue.setGravity(Gravity.CENTER_HORIZONTAL);
		    			if (TextUtils.equals(MyanEngid, "")
		    					|| TextUtils.equals(MyanEngid, "0")) {
		    				int MyanmarFontSize = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
		    				secondValue.setTextSize(MyanmarFontSize);
		    				secondValue.setTypeface(ZawGyiFont);
		    				
		    			}else{
		    				int EnglishFontSize = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
		    				secondValue.setTextSize(EnglishFontSize);
		    				
		    			}
						
						// Built from row 0 on every pass but attached only when b is 1, so each
						// group shows its question once.
						TextView txtQuestion = new TextView(getActivity());
						txtQuestion.setText(Html.fromHtml(Korean.get(0)),
								TextView.BufferType.SPANNABLE);
						txtQuestion.setId(234235);
						LinearLayout.LayoutParams txtQuestion_params_SV = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						txtQuestion.setTextSize(Integer.parseInt(getResources().getString(R.string.KoreanFontSize)));
						txtQuestion.setTypeface(null, Typeface.ITALIC);
						txtQuestion_params_SV.leftMargin = 25;
						txtQuestion_params_SV.rightMargin = 25;
						// Adds 1 pixel of extra spacing and multiplies line height by 1.5.
						txtQuestion.setLineSpacing(1, 1.5f);
						
						txtQuestion.setLayoutParams(txtQuestion_params_SV);
						
						// Resolves row 0's drawable name in this package; getIdentifier returns 0
						// when no drawable has that name.
						int resID = getActivity().getApplicationContext().getResources().getIdentifier(PicName.get(0),
								"drawable", getActivity().getApplicationContext().getPackageName());
						ImageView imageView = new ImageView(getActivity().getApplicationContext());
						LinearLayout.LayoutParams ImageViewParamsBT = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						ImageViewParamsBT.topMargin = 5;
						ImageViewParamsBT.bottomMargin = 10;
						ImageViewParamsBT.gravity = Gravity.CENTER;
						imageView.setLayoutParams(ImageViewParamsBT);
						imageView.setImageResource(resID);
						
						// Buttons use numbered drawables, for example option b = 2 loads
						// red_btn_pressed_2.
						String myDrawableName="red_btn_pressed_"+String.valueOf(b);
						int ImageView_ID = getActivity().getApplicationContext().getResources().getIdentifier(myDrawableName,
								"drawable", getActivity().getApplicationContext().getPackageName());
						myImage = new ImageView(getActivity().getApplicationContext());
						LinearLayout.LayoutParams params_ImageView = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						params_ImageView.topMargin = 10;
						params_ImageView.gravity = Gravity.CENTER;
						myImage.setLayoutParams(params_ImageView);
						myImage.setImageResource(ImageView_ID);
						// ids 31..33 tell the click handler which picture frame to mark
						myImage.setId(itemNo + 30);
						// The tag carries column 5 of this option's row, which the listener
						// compares with "R".
						myImage.setTag(Rorw.get(b));
						// Reads the id and tag from the clicked view, not from the myImage field,
						// which is reassigned on every pass; all options of one group share an id,
						// so any of them repaints the same frame with its own result.
						myImage.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View view) {
								int option=view.getId();
								LinearLayout pictureLin_F_1,pictureLin_F_2,pictureLin_F_3;
								// Frames Pic_F_1 to Pic_F_3 are looked up through the activity, so
								// the fragment must still be attached when clicked; an id other
								// than 31, 32 or 33 changes nothing.
								if (option==31) {
									if (TextUtils.equals(view.getTag().toString(), "R")) {
										pictureLin_F_1 = (LinearLayout)getActivity().findViewById(R.id.Pic_F_1);
										pictureLin_F_1.setBackgroundResource(R.drawable.right);
									} else {
										pictureLin_F_1 = (LinearLayout)getActivity().findViewById(R.id.Pic_F_1);
										pictureLin_F_1.setBackgroundResource(R.drawable.wrong);
									}
								} else if (option==32) {

									if (TextUtils.equals(view.getTag().toString(), "R")) {
										pictureLin_F_2 = (LinearLayout)getActivity().findViewById(R.id.Pic_F_2);
										pictureLin_F_2.setBackgroundResource(R.drawable.right);
										
									} else {
										pictureLin_F_2 = (LinearLayout)getActivity().findViewById(R.id.Pic_F_2);
										pictureLin_F_2.setBackgroundResource(R.drawable.wrong);
										
									}
								} else if (option==33) {

									if (TextUtils.equals(view.getTag().toString(), "R")) {
										pictureLin_F_3 = (LinearLayout)getActivity().findViewById(R.id.Pic_F_3);
										pictureLin_F_3.setBackgroundResource(R.drawable.right);
										
									} else {
										pictureLin_F_3 = (LinearLayout)getActivity().findViewById(R.id.Pic_F_3);
										pictureLin_F_3.setBackgroundResource(R.drawable.wrong);
										
									}
								}
							}
						});
						
						
						
						LinearLayout MainLinearLayout_1 = (LinearLayout) view
								.findViewById(R.id.MainLayout_1);
						LinearLayout MainLinearLayout_2 = (LinearLayout) view
								.findViewById(R.id.MainLayout_2);
						LinearLayout MainLinearLayout_3 = (LinearLayout) view
								.findViewById(R.id.MainLayout_3);

						// Label showing the group's Sub_Unit key; attached into the numbered badge
						// only when b is 1.
						TextView ShortText = new TextView(getActivity());
						ShortText.setText(AtoDList.get(a));
						ShortText.setId(234235);
						LinearLayout.LayoutParams ShortText_params_SV = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						ShortText_params_SV.gravity = Gravity.CENTER;
						ShortText.setLayoutParams(ShortText_params_SV);
						
						ShortText.setGravity(Gravity.CENTER_HORIZONTAL);
						LinearLayout NuImage_1	= (LinearLayout) view.findViewById(R.id.Number_One);
						LinearLayout NuImage_2	= (LinearLayout) view.findViewById(R.id.Number_Two);
						LinearLayout NuImage_3	= (LinearLayout) view.findViewById(R.id.Number_Three);
						LinearLayout PictureLinear_1 = (LinearLayout)view.findViewById(R.id.Pic_1);
						LinearLayout PictureLinear_2 = (LinearLayout)view.findViewById(R.id.Pic_2);
						LinearLayout PictureLinear_3 = (LinearLayout)view.findViewById(R.id.Pic_3);
						
						// Group 0: at b = 1 the label goes to Number_One and the picture with
						// question to Pic_1; options 1 and 2 go to AItem and options 3 onward to
						// BItem, so a five-row group puts options 1 and 2 in AItem and 3 and 4 in
						// BItem.
						if (a==0) {
							if (b==1) {
								NuImage_1.addView(ShortText);
								NuImage_1.setBackgroundResource(R.drawable.circle_in_white);
								OptionRow.addView(imageView);
								OptionRow.addView(txtQuestion);
								PictureLinear_1.addView(OptionRow);
							}
							// At b = 1 OptionRow is already inside Pic_1, and a View can have only
							// one parent, so options 1 and 2 are wrapped in ItemLinearLayout
							// instead.
							if (b<3) {
								
								ItemLinearLayout.addView(firstValue);
								ItemLinearLayout.addView(secondValue);
								ItemLinearLayout.addView(myImage);
								Row.addView(ItemLinearLayout);
								AItem.addView(Row);
							} else {
								
								OptionRow.addView(firstValue);
								OptionRow.addView(secondValue);
								OptionRow.addView(myImage);
								Row.addView(OptionRow);
								BItem.addView(Row);
							}
							// Applied on every pass of b; repeating it leaves the same background.
							MainLinearLayout_1.setBackgroundResource(R.drawable.listening_background);
						} else if (a==1) {
							if (b==1) {
								NuImage_2.addView(ShortText);
								NuImage_2.setBackgroundResource(R.drawable.circle_in_white);
								OptionRow.addView(imageView);
								OptionRow.addView(txtQuestion);
								PictureLinear_2.addView(OptionRow);
							}
							if (b<3) {
								
								ItemLinearLayout.addView(firstValue);
								ItemLinearLayout.addView(secondValue);
								ItemLinearLayout.addView(myImage);
								Row.addView(ItemLinearLayout);
								CItem.addView(Row);
							} else {
								
								OptionRow.addView(firstValue);
								OptionRow.addView(secondValue);
								OptionRow.addView(myImage);
								Row.addView(OptionRow);
								DItem.addView(Row);
							}
							MainLinearLayout_2.setBackgroundResource(R.drawable.listening_background);
						} else if (a==2) {
							if (b==1) {
								NuImage_3.addView(ShortText);
								NuImage_3.setBackgroundResource(R.drawable.circle_in_white);
								OptionRow.addView(imageView);
								OptionRow.addView(txtQuestion);
								PictureLinear_3.addView(OptionRow);
							}
							if (b<3) {
								
								ItemLinearLayout.addView(firstValue);
								ItemLinearLayout.addView(secondValue);
								ItemLinearLayout.addView(myImage);
								Row.addView(ItemLinearLayout);
								EItem.addView(Row);
							} else {
								
								OptionRow.addView(firstValue);
								OptionRow.addView(secondValue);
								OptionRow.addView(myImage);
								Row.addView(OptionRow);
								FItem.addView(Row);
							}
							MainLinearLayout_3.setBackgroundResource(R.drawable.listening_background);
						}
						
    				}
    				// Incremented only after all options of group a are built, which is why every
    				// option in a group carries the same id.
    				itemNo +=1;
    			}
    	// All queries, including the per-group ones, have finished by this point, so the
    	// connection can be released.
    	db.close();
    	return view;
    }
    
    /**
     * Replaces the view's text with stringValue parsed as HTML and colors characters 0 through 15
     * (end 16 is exclusive) with color; the rendered text must be at least 16 characters long,
     * since setSpan throws IndexOutOfBoundsException when the end passes the length.
     */
    private void setColor(TextView textView, String strSpan, String strAll, int color) {        
    	textView.setText(Html.fromHtml(stringValue), TextView.BufferType.SPANNABLE);       
    	Spannable spannable = (Spannable) textView.getText();        
    	ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);       
    	spannable.setSpan(foregroundColorSpan, 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);     } 
}
