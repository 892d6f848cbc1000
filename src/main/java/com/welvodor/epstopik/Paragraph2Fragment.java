/*
 * Builds a reading-comprehension screen for one block from rows of tbl_Main, selected by the block
 * code passed in the fragment's arguments. The database work runs first and fills five lists from
 * column 4 of each query's rows. The views built here read only the paragraph, question A and
 * answer A lists. They are added to linearLayout1 in this order: a title, one row per paragraph, a
 * question header, then a tappable question row followed by a collapsed answer row for each
 * question. Tapping a question row finds its answer row and icon by IDs derived from the row's
 * tag, and flips them between shown and hidden.
 */
package com.welvodor.epstopik;

import android.app.Fragment;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class Paragraph2Fragment extends Fragment {
	/**
	 * Most of these fields are reassigned on each loop pass and end up holding the last view
	 * built; the click listener does not read them but looks views up by ID.
	 */
	private TextView QuestionTitle_1,QuestionTitle_2,QuestionTitle_3,AnswerTextView_1,QuestionTag,MainTitle,LanguageDes;
	private TextViewEx firstValueEx;
	private LinearLayout myLInearLayout,FirstLInearLayout,AnswerLInearLayout,QuestionTagLInearLayout,LanguageHelpLInearLayout;
	private ImageView myImage,LanguageImage;
	private TextView firstValue,secondValue;
	private Button valueB;
	static int unit_section_resID;

	String BeginStr="<![CDATA[";
		
	@SuppressWarnings("null")
	@Override
	public View onCreateView(LayoutInflater inflater,final ViewGroup container,Bundle savedInstanceState) {
		 
		// Each list keeps the row order its cursor returns; answer A entries are later read by the
		// same index as question A entries.
		ArrayList <String> L1_Paragraphs = new ArrayList<String>();
		ArrayList <String> QuestionA_Arr = new ArrayList<String>();
		ArrayList <String> AnsA_Arr = new ArrayList<String>();
		ArrayList <String> QuestionB_Arr = new ArrayList<String>();
		ArrayList <String> AnsB_Arr = new ArrayList<String>();
		
	    DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
	    Bundle bundle = this.getArguments(); 
	    // The fragment must be created with arguments holding "block_code_no"; without arguments
	    // the bundle is null and this call throws.
	    String BlockCode = bundle.getString("block_code_no");
	     try {
	            // Runs before the database is opened; an IOException here becomes an Error, which
	            // ends onCreateView.
	            myDbHelper.createDataBase();

	     } catch (IOException ioe) {

	            throw new Error("Unable to create database");

	     }
	     try {
	           SQLiteDatabase myDataBase  = myDbHelper.OpenMyReadableDatabase();
	           // Block code is bound as a parameter instead of being concatenated into the SQL
	           String[] blockArgs = new String[]{String.valueOf(BlockCode)};
	           // Column 4 of SELECT * is taken as the text, so every query here depends on the
	           // column order of tbl_Main.
	           Cursor cuser = myDataBase.rawQuery("SELECT * FROM tbl_Main Where BKL_Code = ? And Type = 'PARA' And QuaryType = 'RP_2'", blockArgs);
	           
	           while (cuser.moveToNext())
	            {
	        	    L1_Paragraphs.add(cuser.getString(4));
	            }
	            cuser.close();

	            Cursor c = myDataBase.rawQuery("SELECT * FROM tbl_Main Where BKL_Code = ? And Type = 'QUESA' And QuaryType = 'RP_2'", blockArgs);
	            
	            while (c.moveToNext())
	            {
	            	QuestionA_Arr.add(c.getString(4));
	            }
	            c.close();
	            
	            // Unlike the paragraph and question A queries, this one and the two after it
	            // filter only on block and type, so they collect matching rows of any query type.
	            Cursor t = myDataBase.rawQuery("SELECT * FROM tbl_Main Where BKL_Code = ? And Type = 'ANSA'", blockArgs);
	            while (t.moveToNext())
	            {
	            	AnsA_Arr.add(t.getString(4));
	            }
	            t.close();
	            
	            Cursor u = myDataBase.rawQuery("SELECT * FROM tbl_Main Where BKL_Code = ? And Type = 'QUESB'", blockArgs);
	            
	            while (u.moveToNext())
	            {
	            	QuestionB_Arr.add( u.getString(4));
	            }
	            u.close();
	            
	            Cursor ans = myDataBase.rawQuery("SELECT * FROM tbl_Main Where BKL_Code = ? And Type = 'ANSB'", blockArgs);
	            while (ans.moveToNext())
	            {
	            	AnsB_Arr.add(ans.getString(4));
	            }
	            ans.close();
	            myDataBase.close();
	            

            }catch(SQLException sqle){

                throw sqle;

            }
		
		View rootView = inflater.inflate(R.layout.automatic_control,null);
		Typeface ZawGyiFont = null ;
		
		try {
		ZawGyiFont = MyAudio.ZawGyiFont;
		}catch (Exception e) {
			e.printStackTrace();	
		}

		
		// Shared by the main title and the question header, giving both full width and a left
		// margin of 20.
		LinearLayout.LayoutParams RelpramAddButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		myLInearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
		RelpramAddButton.leftMargin = 20;
		MainTitle = new TextView(getActivity());
		MainTitle.setText("Read the passage.");
		MainTitle.setId(2345);
		MainTitle.setLayoutParams(RelpramAddButton);
		MainTitle.setTextSize(19.0f);
		MainTitle.setPadding(25, 10, 5, 10);
		MainTitle.setTypeface(ZawGyiFont);
		MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
		myLInearLayout.addView(MainTitle);		
		
		// Each paragraph gets its own horizontal wrapper holding one TextViewEx, appended in
		// cursor order; an empty list leaves the title directly above the question header.
		for(int m=0;m < L1_Paragraphs.size();m++){
		FirstLInearLayout = new LinearLayout(getActivity());
		FirstLInearLayout.setId(2346);
		FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		myLInearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
		LinearLayout.LayoutParams LParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		myLInearLayout.setOrientation(LinearLayout.VERTICAL);
			firstValueEx = new TextViewEx(getActivity());
			CharSequence styledText = null;	
			styledText = Html.fromHtml(L1_Paragraphs.get(m));
			firstValueEx.setText(styledText, true);
			firstValueEx.setId(2345);
			firstValueEx.setLayoutParams(LParam);
			firstValueEx.setTextSize(18);
			firstValueEx.setPadding(15, 0, 15, 30);
			firstValueEx.setTypeface(ZawGyiFont);
			FirstLInearLayout.addView(firstValueEx);
			myLInearLayout.addView(FirstLInearLayout);
		}
		// Added after the paragraph rows, so the header sits between the passage and the questions
		// in the vertical container.
		QuestionTagLInearLayout = new LinearLayout(getActivity());
		QuestionTagLInearLayout.setId(61);
		QuestionTagLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LParaIMG = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		QuestionTagLInearLayout.setLayoutParams(LParaIMG);
		
		QuestionTag = new TextView(getActivity());
		
		QuestionTag.setText("Answer these questions. Give complete answers. ( 10 marks )");
		QuestionTag.setId(2345);
		QuestionTag.setLayoutParams(RelpramAddButton);
		QuestionTag.setTextSize(19.0f);
		QuestionTag.setPadding(15, 10, 0, 10);
		QuestionTag.setTypeface(ZawGyiFont);
		QuestionTag.setTextColor(getResources().getColorStateList(R.color.title_color));
		QuestionTagLInearLayout.addView(QuestionTag);
		myLInearLayout.addView(QuestionTagLInearLayout);
		
		int Q_no =1;
		// Each pass reads AnsA_Arr at the same index, so there must be at least as many answer A
		// rows as questions, or get throws IndexOutOfBoundsException.
		for(int a=0;a<QuestionA_Arr.size();a++){
		// Each question row gets ID 1000+Q_no*100, starting at 1100 for question 1. Its answer row is
		// ID+5 and its toggle icon is ID+10, which the click listener recomputes from the row tag.
		// The step of 100 keeps the row, answer and icon IDs of different questions apart.
		final int ID = 1000+Q_no*100;
		FirstLInearLayout = new LinearLayout(getActivity());
		FirstLInearLayout.setId(ID);
		FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LInearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		FirstLInearLayout.setLayoutParams(LInearParam);
		// The tag carries the row ID, so the listener can work out which question was tapped.
		FirstLInearLayout.setTag(ID);
		myLInearLayout = (LinearLayout)
		 rootView.findViewById(R.id.linearLayout1);
		LinearLayout.LayoutParams LParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		myLInearLayout.setOrientation(LinearLayout.VERTICAL);
		firstValue = new TextView(getActivity());
		CharSequence styledText = null;
		styledText = Html.fromHtml(QuestionA_Arr.get(a));
		firstValue.setText( styledText, TextView.BufferType.SPANNABLE);
		firstValue.setId(234235);
		firstValue.setLayoutParams(LParam);
		firstValue.setTextSize(18);
		firstValue.setPadding(15, 0, 15, 30);
		firstValue.setTypeface(ZawGyiFont);
		firstValue.setTag(Q_no);
		secondValue = new TextView(getActivity());
		secondValue.setText(String.valueOf(Q_no) + "." );
		secondValue.setId(234325);
		secondValue.setLayoutParams(LParam);
		secondValue.setTextSize(18);
		secondValue.setPadding(20, 0, 5, 30);
		secondValue.setTypeface(ZawGyiFont);
		
		
		final int AnsID = ID + 5;
		AnswerLInearLayout = new LinearLayout(getActivity());
		AnswerLInearLayout.setId(AnsID);
		AnswerLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LParam2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LParam2.setMargins(120, 0, 0, 0);
		// Height 0 together with INVISIBLE keeps the collapsed answer from taking space, since
		// INVISIBLE alone still reserves its height. The listener tests for INVISIBLE, so both
		// settings must stay together.
		LParam2.height = 0;
		AnswerLInearLayout.setLayoutParams(LParam2);
		AnswerLInearLayout.setVisibility(View.INVISIBLE);
		
		AnswerLInearLayout.setTag(AnsID);
			AnswerTextView_1 = new TextView(getActivity());
			CharSequence styledText2 = null;
			styledText2 = Html.fromHtml(AnsA_Arr.get(a));
			AnswerTextView_1.setText( styledText2, TextView.BufferType.SPANNABLE);
			AnswerTextView_1.setId(234235);
			AnswerTextView_1.setLayoutParams(LParam);
			AnswerTextView_1.setTextSize(18);
			// Neither view has been laid out yet, so both widths are 0 here; the indent comes from
			// the 120-pixel left margin of the answer row.
			AnswerTextView_1.setPadding(firstValue.getWidth() + secondValue.getWidth(), 0, 15, 30);
			AnswerTextView_1.setTypeface(ZawGyiFont);
			AnswerTextView_1.setTextColor(getResources().getColorStateList(R.color.title_color));
			
			final int IMG_ID = ID + 10;
			myImage = new ImageView(getActivity().getApplicationContext());
		    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    params.topMargin = 10;
		    myImage.setLayoutParams(params);
		    myImage.setImageResource(R.drawable.show_ans);
		    myImage.setId(IMG_ID);
		    myImage.setPadding(35, 0, 0, 0);
		    
		    
		    // Toggles the answer row below the tapped question
		    FirstLInearLayout.setOnClickListener(new View.OnClickListener(){
		    	@Override
		    	public void onClick(View v) {
		    // The tag is the row ID boxed as an Integer; for example, 1200 for question 2 gives
		    // answer row 1205 and icon 1210.
		    int GetViewId = (Integer) v.getTag();
		    	LinearLayout.LayoutParams LParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	// Searches under the container passed to onCreateView, so the fragment's view must
		    	// already be attached inside it when a tap arrives.
		    	LinearLayout matchedLL = (LinearLayout)container.findViewById(R.id.linearLayout1);
			    LinearLayout qu = (LinearLayout)matchedLL.findViewById(GetViewId + 5);
			    LinearLayout me = (LinearLayout)matchedLL.findViewById(GetViewId );
			    // The lookup succeeds because the icon is added as a child of the question row.
			    ImageView ig = (ImageView)me.findViewById(GetViewId + 10);
		    	// Expanding gives the answer row new WRAP_CONTENT params with the same 120 left
		    	// margin and swaps the icon; collapsing restores height 0 and the first icon,
		    	// matching the starting state.
		    	if(qu.getVisibility() == View.INVISIBLE){
			    LParam.setMargins(120, 0, 0, 0);
			    ig.setImageResource(R.drawable.show_ans2);
		    	qu.setLayoutParams(LParam);
		    	qu.setVisibility(LinearLayout.VISIBLE);
			    }else{
			    	LParam.height = 0;
			    	LParam.setMargins(120, 0, 0, 0);
			    	ig.setImageResource(R.drawable.show_ans);
			    	qu.setLayoutParams(LParam);
				    qu.setVisibility(LinearLayout.INVISIBLE);
			    }
		    	}
		     });
			
		    FirstLInearLayout.addView(myImage);
			FirstLInearLayout.addView(secondValue);
			FirstLInearLayout.addView(firstValue);
			AnswerLInearLayout.addView(AnswerTextView_1);
			// The question row and its answer row are added back to back, so each answer appears
			// directly under its question.
			myLInearLayout.addView(FirstLInearLayout);
			myLInearLayout.addView(AnswerLInearLayout);
			// Advances the numbering, which also raises the next row's ID by 100.
			Q_no++;
		}
		
		return rootView;
	}
}
