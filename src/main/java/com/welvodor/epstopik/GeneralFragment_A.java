/*
 * Builds a list of study entries for one unit, question type and block code, read from the bundled
 * SQLite database. onCreateView first copies every matching row into parallel lists, choosing the
 * translation columns by the LANG_MYAN_ENG preference. It then inflates automatic_control and
 * appends views to its linearLayout1. Row 0 becomes a header showing its main and translated text.
 * Every later row becomes a pair of layouts, an entry followed directly by its answer box, and
 * tapping the entry collapses or reveals that answer. The click handler finds the answer by
 * position, so it depends on the pairs staying adjacent in linearLayout1.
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
import android.widget.TextView;
import android.widget.TextView.BufferType;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Every view is created in code; the view fields are overwritten on each loop pass, so after
 * onCreateView they hold the last entry's views rather than any particular row.
 */
public class GeneralFragment_A extends Fragment {

	private TextView MainTitle,QuestionTitle_1,QuestionTitle_2,QuestionTitle_3,QuestionTag,LanguageDes;
	private TextView firstValue,secondValue;
	private Button valueB;
	String BeginStr = "<![CDATA[";
	static int unit_section_resID;
	private ImageView myImage,PlayImage,StopImage,conImage;
	private LinearLayout myLInearLayout,FirstLInearLayout,AnswerLInearLayout,ImageLInearLayout,QuestionTagLInearLayout,AudioLInearLayout;
	private TextViewEx firstValueEx;
	private TextView AnswerTextView_1;
	/**
	 * Static, so every instance shares it; it is reassigned on each onCreateView from the
	 * preferences file named after MenuMainActivity's simple class name.
	 */
	static SharedPreferences prefs2;
	/**
	 * Needs the arguments chap_no, ques_type_no and block_type_no; a missing one becomes the
	 * literal string "null" through String.valueOf and matches nothing. At least one row must
	 * match, because row 0 is read unconditionally for the header and an empty result throws
	 * IndexOutOfBoundsException at MainValues.get(0).
	 */
	public View onCreateView(LayoutInflater inflater,final ViewGroup container, Bundle savedInstanceState) {
		ArrayList<String> MainValues = new ArrayList<String>(); 
		ArrayList<String> SubValues = new ArrayList<String>(); 
		ArrayList<String> SoundValues = new ArrayList<String>(); 
		ArrayList<String> InfoValues = new ArrayList<String>(); 
		ArrayList<String> ImageValues = new ArrayList<String>();
		ArrayList<String> BlockTypeValues = new ArrayList<String>();
		prefs2 = getActivity().getSharedPreferences(
				MenuMainActivity.class.getSimpleName(),
				Context.MODE_PRIVATE);
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		String now_chap_no 			= getArguments().getString("chap_no");
		String now_ques_type_no 	= getArguments().getString("ques_type_no");
		String now_block_type_no 	= getArguments().getString("block_type_no");
		try {
        	// Must run before the database is opened; an IOException here becomes an unchecked
        	// Error, so the fragment cannot be built without the database file.
        	myDbHelper.createDataBase();
		} catch (IOException ioe) {
	        throw new Error("Unable to create database");
	    }
    	try {
    		SQLiteDatabase myDb = myDbHelper.OpenMyReadableDatabase();
    		// SELECT * returns the columns of both joined tables in one list, so the getString
    		// indexes below are positions in that combined list and shift if either table gains or
    		// reorders a column.
    		String query = "SELECT * FROM tbl_Main,tbl_CategoryType" +
    				" On tbl_Main.QuesType = tbl_CategoryType.SerialNo" +
    				" Where tbl_Main.Unit_No = ?" +
    				" And tbl_Main.QuesType = ?" +
    				" And tbl_Main.BlockCode = ?"
    				;
    		Cursor cur = myDb.rawQuery(query, new String[] {
    				String.valueOf(now_chap_no),
    				String.valueOf(now_ques_type_no),
    				String.valueOf(now_block_type_no) });
        	
    		// Each row appends to every list in the same pass, so index i in one list always
    		// describes the same row as index i in the others; rows come in cursor order because
    		// the query has no ORDER BY.
    		while (cur.moveToNext()) {
    			BlockTypeValues.add(cur.getString(5));
    			MainValues.add(cur.getString(6));
    			// Empty or "0" is the case that later gets the ZawGyi typeface and
    			// MyanmarFontSize, and it takes translation columns 8 and 15; any other value
    			// takes 7 and 14.
    			String sp_lang_str = prefs2.getString("LANG_MYAN_ENG", "");
    			if(sp_lang_str.equals("") || sp_lang_str.equals("0")){
    				SubValues.add(cur.getString(8));
    				InfoValues.add(cur.getString(15));
    			}else{
    				SubValues.add(cur.getString(7));
    				InfoValues.add(cur.getString(14));
    			}    			
    			ImageValues.add(cur.getString(9));
    			SoundValues.add(cur.getString(11));
    		}
    		// Closed before any view is built; everything after this uses only the copied lists.
    		cur.close();
    		myDb.close();
    		
    	} catch (SQLException sqle) {
    		throw sqle;
    	}
		
    	// Inflated without a parent, so the root's XML layout params are not applied here.
    	View view = inflater.inflate(R.layout.automatic_control, null);

	    	// If reading the shared font fails, fc stays null and setTypeface(null) keeps the
	    	// default typeface.
	    	Typeface fc = null;
        	try{
            fc = MyAudio.ZawGyiFont;}
            catch(Exception ex){
                ex.printStackTrace();
            }
		
		// Each loop pass raises img_id, ansid and header_id by one, so entry i gets id 1000+i, its
		// answer box 1000+i+5 and its image 1000+i+10; for i=1 these are 1001, 1006 and 1011.
		int myid=1000;
		int ansid=0;
		int header_id=0;
		int img_id=0;
		
		myLInearLayout = (LinearLayout) view.findViewById(R.id.linearLayout1);
		
//=======================
		
		LinearLayout.LayoutParams param_list = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// One LayoutParams object is shared by QuestionTag and txtview1, so a change to it moves
		// both views.
		param_list.leftMargin = 20;

		// Orientation 0 is horizontal; this layout ends up holding only the header's translated
		// text.
		AudioLInearLayout = new LinearLayout(getActivity());
		AudioLInearLayout.setId(61);
		AudioLInearLayout.setOrientation(0);
		LinearLayout.LayoutParams lp =  new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		AudioLInearLayout.setLayoutParams(lp);
		
		ImageLInearLayout = new LinearLayout(getActivity());
		ImageLInearLayout.setId(61);
		ImageLInearLayout.setOrientation(0);
		LinearLayout.LayoutParams lp1 =  new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ImageLInearLayout.setLayoutParams(lp1);
		
		QuestionTagLInearLayout = new LinearLayout(getActivity());
		QuestionTagLInearLayout.setId(61);
		QuestionTagLInearLayout.setOrientation(0);
		LinearLayout.LayoutParams lp2 =  new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		QuestionTagLInearLayout.setLayoutParams(lp2);
		
		QuestionTag = new TextView(getActivity());
		QuestionTag.setText(MainValues.get(0));
		// Font sizes are string resources parsed as integers, so a non-numeric value throws
		// NumberFormatException; setTextSize reads the number in sp.
		int resID_k_size = Integer.parseInt( getResources().getString(
				R.string.KoreanFontSize) );
		QuestionTag.setTextSize(resID_k_size);
		TextView txtview1 = new TextView(getActivity());
		txtview1.setText(SubValues.get(0));
		String sp_lang_str = prefs2.getString("LANG_MYAN_ENG", "");
		// Uses the same preference test as the query loop, so the typeface always matches the
		// columns that were read.
		if(sp_lang_str.equals("") || sp_lang_str.equals("0")){
			int resID_m_size = Integer.parseInt( getResources().getString(
					R.string.MyanmarFontSize) );
			txtview1.setTypeface(fc);
			txtview1.setTextSize(resID_m_size);
		}else{
			int resID_e_size = Integer.parseInt( getResources().getString(
					R.string.EnglishFontSize) );
			txtview1.setTextSize(resID_e_size);
		}

		//--------------------------------------------------
		QuestionTag.setId(2345);
		QuestionTag.setLayoutParams(param_list);
		QuestionTag.setPadding(15, 10, 0, 10);
		QuestionTag.setTextColor(getResources().getColorStateList(
				R.color.title_color));
		
		txtview1.setPadding(15, 10, 0, 10);
		txtview1.setTextColor(getResources().getColorStateList(
				R.color.title_color));
		txtview1.setLayoutParams(param_list);
		
		
		
		conImage = new ImageView(getActivity().getApplicationContext());
		LinearLayout.LayoutParams paramimg2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
					
			int img_value = getResources().getIdentifier(ImageValues.get(0),
					"drawable", getActivity().getPackageName());
			conImage.setImageResource(img_value);
			conImage.setPadding(35, 15, 0, 15);
		
		
		QuestionTagLInearLayout.addView(QuestionTag);
		AudioLInearLayout.addView(txtview1);
		
		// The two header layouts are appended before any entry pair.
		myLInearLayout.addView(QuestionTagLInearLayout);
		myLInearLayout.addView(AudioLInearLayout);
		
//=========================================================================
		String newvoc=""; //previous block type, repeated labels are faded out
	    // Starts at 1 because row 0 is the header; with a single matching row no entries are
	    // built.
	    for (int i = 1; i <MainValues.size(); i++) {
			    img_id++;
				FirstLInearLayout = new LinearLayout(getActivity());
				FirstLInearLayout.setId(myid+img_id);
				FirstLInearLayout.setOrientation(0);
				LinearLayout.LayoutParams parall =  new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				parall.leftMargin = 15;
				FirstLInearLayout.setLayoutParams(parall);
				// The click handler takes the answer layout added right after this entry, and reads
				// this tag and adds 10 to find the matching image.
				FirstLInearLayout.setTag(myid+img_id);
				
				// Fetches the same linearLayout1 on every pass and sets it vertical (orientation
				// 1), so the pairs stack from top to bottom.
				myLInearLayout = (LinearLayout) view.findViewById(R.id.linearLayout1);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				myLInearLayout.setOrientation(1);
	// First Textview for displaying First value of Values array	
				
				firstValue = new TextView(getActivity());
				// The main text is parsed as HTML, so tags stored in the database render as
				// styling rather than as literal text.
				firstValue.setText(Html.fromHtml(MainValues.get(i)), BufferType.SPANNABLE);
				firstValue.setId(234235);
				firstValue.setLayoutParams(param);
				int resID_m_size = Integer.parseInt( getResources().getString(
						R.string.KoreanFontSize) );
				firstValue.setTextSize(resID_m_size);
				firstValue.setPadding(15, 0, 15, 30);//(left,up,right,bottom)
				firstValue.setTag(i);
				
	// Second Textview for displaying the block type value
				secondValue = new TextView(getActivity());
				secondValue.setText(BlockTypeValues.get(i));
				secondValue.setId(234325);
				secondValue.setTextColor(getResources().getColorStateList(
						R.color.title_color));
				// For block types A, A, B, A the second A is faded while B and the last A keep
				// title_color; the first entry is compared with "", so it is faded only when its
				// block type is empty.
				if(TextUtils.equals(BlockTypeValues.get(i), newvoc)){
					secondValue.setTextColor(Color.parseColor("#fbf0d9"));
				}
				newvoc = BlockTypeValues.get(i);
				secondValue.setLayoutParams(param);
				secondValue.setPadding(20, 0, 5, 30);
				secondValue.setTextSize(18);
	/*
			Second LinearLayout for displaying Answer value of Values array	
	*/
				ansid++;
				AnswerLInearLayout = new LinearLayout(getActivity());
				AnswerLInearLayout.setId(myid+ansid+5);
				AnswerLInearLayout.setOrientation(0);
				LinearLayout.LayoutParams layball =  new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				
				// Margins are in pixels; the 135 px left margin indents the answer under its
				// entry, and New_Voc rows replace it further down.
				layball.setMargins(135,0,0,0);
				
				AnswerLInearLayout.setLayoutParams(layball);
				AnswerLInearLayout.setTag(myid+ansid+5);
				
				
				
				AnswerTextView_1 = new TextView(getActivity());
				AnswerTextView_1.setText(Html
						.fromHtml(SubValues.get(i)), BufferType.SPANNABLE);
				AnswerTextView_1.setId(234235);
				AnswerTextView_1.setLayoutParams(param);
				// Neither view has been laid out yet, so both getWidth calls return 0 and this
				// left padding is 0.
				AnswerTextView_1.setPadding(firstValue.getWidth()+secondValue.getWidth(), 0, 15, 30);
				
				if(sp_lang_str.equals("") || sp_lang_str.equals("0")){
					int resID_m_size2 = Integer.parseInt( getResources().getString(
							R.string.KoreanFontSize) );
					AnswerTextView_1.setTypeface(fc);
					AnswerTextView_1.setTextSize(resID_m_size2);
				}else{
					int resID_m_size2 = Integer.parseInt( getResources().getString(
							R.string.EnglishFontSize) );
					AnswerTextView_1.setTextSize(resID_m_size2);
				}
				
				// getIdentifier returns 0 when no drawable has that name.
				int item_img_value = getResources().getIdentifier(ImageValues.get(i),
						"drawable", getActivity().getPackageName());
				
				myImage = new ImageView(getActivity().getApplicationContext());
				LinearLayout.LayoutParams paramimg = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
					paramimg.topMargin = 10;
					paramimg.bottomMargin = 10;
					myImage.setLayoutParams(paramimg);
				header_id++;				
				myImage.setImageResource(item_img_value);
				myImage.setId(myid+header_id+10);
				
				
				//Linearlayout click to answer
				FirstLInearLayout.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						Object a = v.getTag();
						// The tag was boxed as an Integer by setTag(myid+img_id), so this cast
						// matches every entry this listener is attached to.
						int tagval=(Integer) a;
						// Resolved through container at click time, so the lookup finds the list
						// only after the inflated view has been attached under container.
						LinearLayout myLInearLayout = (LinearLayout) container.findViewById(R.id.linearLayout1);
						LinearLayout MyHiddenLayout = (LinearLayout) myLInearLayout.getChildAt(myLInearLayout.indexOfChild(v)+1);
						LinearLayout MyHiddenFLayout = (LinearLayout) v;
						// No row holds an image with this id (only New_Voc answer boxes hold their word
						// picture), so this is null and the row is toggled without an icon.
						ImageView MyHiddenImg= (ImageView) MyHiddenFLayout.findViewById(tagval+10);
						
						LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						
						// Answer boxes start VISIBLE, so the first tap takes the else branch and
						// collapses the answer to height 0, and the next tap restores it at 80 px.
						// Height 0 is what removes the gap, because INVISIBLE alone would keep the
						// space. Both branches replace layball, so after the first tap the left
						// margin is 120 px instead of 135 (or 20 for New_Voc).
						if(MyHiddenLayout.getVisibility()==View.INVISIBLE){
							param.height=80;
							param.setMargins(120,0,0,0);
							if (MyHiddenImg != null) MyHiddenImg.setImageResource(R.drawable.show_ans2);
							MyHiddenLayout.setLayoutParams(param);
							MyHiddenLayout.setVisibility(View.VISIBLE);
						}else{
							param.height=0;
							param.setMargins(120,0,0,0);
							if (MyHiddenImg != null) MyHiddenImg.setImageResource(R.drawable.show_ans);
							MyHiddenLayout.setLayoutParams(param);
							MyHiddenLayout.setVisibility(View.INVISIBLE);
						}
						
					}
				});
// New voc layout					
				if(TextUtils.equals(BlockTypeValues.get(i), "New_Voc")) {
						layball.setMargins(20,0,0,35);
						AnswerLInearLayout.setLayoutParams(layball);
						AnswerLInearLayout.setOrientation(1);
						// A null image name is not equal to "", so such rows still add myImage
						// with resource 0.
						if(!TextUtils.equals(ImageValues.get(i), "")){
							AnswerLInearLayout.addView(myImage);
						}
						
						// Overrides the paddings set above so the stacked texts line up at 25 px.
						firstValue.setPadding(25, 0, 5, 0);
						AnswerTextView_1.setPadding(25, 0, 5, 0);
						AnswerLInearLayout.addView(firstValue);
						AnswerLInearLayout.addView(AnswerTextView_1);
				}else{
					// Otherwise the block-type label sits to the left of the main text in the
					// horizontal entry, and the answer box holds only the translation.
					FirstLInearLayout.addView(secondValue);
					FirstLInearLayout.addView(firstValue);
					AnswerLInearLayout.addView(AnswerTextView_1);
				}
	//==========================================================================			
				
				myLInearLayout.addView(FirstLInearLayout);
				myLInearLayout.addView(AnswerLInearLayout);
	  }
	    
	    
	    
	return view;
	
	}
}
