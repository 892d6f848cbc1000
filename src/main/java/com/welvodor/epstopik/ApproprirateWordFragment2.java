/*
 * Builds a reading-exercise screen for one block of a local SQLite database. The block code from
 * the fragment arguments selects passage texts and part A and part B question and answer texts
 * from tbl_Main, and onCreateView lays them out as views under linearLayout1 of the inflated
 * layout. Each question becomes a tappable row followed by a collapsed answer row. A click
 * listener on the question row finds that answer as the next sibling, expands or collapses it, and
 * swaps the row's image. Views are created and wired in one pass, and the listeners later reach
 * them only through the ids, tags and child order set in that pass.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import java.io.IOException;
import java.util.ArrayList;

public class ApproprirateWordFragment2 extends Fragment{

	/**
	 * These view fields are reassigned for every row built, so after onCreateView each holds only
	 * the last view of its kind; the click listeners never read them and find their views through
	 * the layout instead.
	 */
	private LinearLayout myLInearLayout,FirstLInearLayout,AnswerLInearLayout,LanguageHelpLInearLayout,QuestionTagLInearLayout;
    private TextView MainTitle,QuestionTitle_1,QuestionTitle_2,QuestionTitle_3,QuestionTag,firstValue,secondValue,AnswerTextView_1,LanguageDes;
    private ImageView myImage,LanguageImage;
    private TextViewEx  firstValueEx;
    private Button valueB;
	static int unit_section_resID;
	String BeginStr="<![CDATA[";
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		
		// One list per row Type read below; index i of a question list is paired with index i of
		// its answer list when rows are built, so each answer list needs at least as many entries
		// as its question list or get(i) throws IndexOutOfBoundsException.
		ArrayList<String> QueueSentences = new ArrayList<String>();
    	ArrayList<String> QuestiontempsA = new ArrayList<String>();
    	ArrayList<String> AnwsertempsA = new ArrayList<String>();
    	ArrayList<String> QuestiontempsB = new ArrayList<String>();
    	ArrayList<String> AnwsertempsB = new ArrayList<String>();
    	
    	DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		
		// The "block_code_no" string in the arguments is the only input that selects which rows
		// are shown.
		Bundle extras=getArguments();
    	String blockCode=extras.getString("block_code_no");
		
		try {
			// createDataBase runs before the database is opened, and an IOException is turned into
			// an Error, so a failure here stops the fragment instead of showing an empty screen.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		
		try {
			SQLiteDatabase db = myDbHelper.OpenMyReadableDatabase();
			// If the key is absent, String.valueOf turns the null into the text "null", so the
			// queries match only a block with that code and otherwise the screen shows just its
			// headings.
			String[] blockArgs = new String[]{String.valueOf(blockCode)};
	
    		// Column index 4 of each row, the fifth column of SELECT *, holds the text; no ORDER
    		// BY is given, so pairing questions with answers relies on both queries returning rows
    		// in the same relative order.
    		Cursor cursors = db.rawQuery("SELECT * FROM tbl_Main Where BKL_Code = ? And Type = 'PARA'" , blockArgs);
    		
    		while(cursors.moveToNext()){
    			QueueSentences.add(cursors.getString(4));
    		}
    		cursors.close();
			
    		cursors = db.rawQuery("SELECT * FROM tbl_Main Where BKL_Code = ? And Type = 'QUESA'" , blockArgs);
    		
    		while(cursors.moveToNext()){
    			QuestiontempsA.add(cursors.getString(4));
    		}
    		cursors.close();
    		
    		cursors = db.rawQuery("SELECT * FROM tbl_Main Where BKL_Code = ? And Type = 'ANSA'" , blockArgs);
    		
    		while(cursors.moveToNext()){
    			AnwsertempsA.add(cursors.getString(4));
    		}
    		cursors.close();
    		
    		cursors = db.rawQuery("SELECT * FROM tbl_Main Where BKL_Code = ? And Type = 'QUESB'" , blockArgs);
    		
    		while(cursors.moveToNext()){
    			QuestiontempsB.add(cursors.getString(4));
    		}
    		cursors.close();
    		
    		cursors = db.rawQuery("SELECT * FROM tbl_Main Where BKL_Code = ? And Type = 'ANSB'" , blockArgs);
    		
    		while(cursors.moveToNext()){
    			AnwsertempsB.add(cursors.getString(4));
    		}
    		cursors.close();
    		// The database is closed before any view is built; every text needed later has already
    		// been copied into the lists.
    		db.close();

		} catch (SQLException sqle) {
			throw sqle;
		}

		final int Component_QuestionTag_A_ID = 61;
		final int Component_QuestionTag_B_ID = 5;
		
		// Toggle images are found by id offsets from their question row, and each answer row is
		// the child right after its question row. In part
		// A, question 3 has row id 1003, answer row id 1008 and image id 1013. Part B uses the
		// same offsets from 2000.
		final int AnswerLInearLayout_ID = 5;
		
		// Ids 2345, 234235 and 234325 are given to many views at once, so findViewById with one of
		// them would return only the first match; nothing here looks views up by them.
		final int Component_TextOfLanguage_ID=2345;
		
		final int Component_TextOfQues_ID=234235;
		
		final int Component_TextOfQuesOrder_ID=234325;
		
		
		
		// Inflated with a null root, so the root's own layout params from XML are not applied; the
		// fragment framework attaches the returned view to container itself.
		View myView=inflater.inflate(R.layout.automatic_control, null);
		
    	Typeface mFont = null;
    	
    	try {
    	   mFont = MyAudio.ZawGyiFont; 
    	} catch (Exception e) {
    	     e.printStackTrace();
    	}
    	
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		myLInearLayout= (LinearLayout) myView.findViewById(R.id.linearLayout1);
		// params1 is shared by the title and both part tags, so this 20-pixel left margin applies
		// to all three, and any later change to it would too.
		params1.leftMargin=20;
		
		MainTitle=new TextView(getActivity());
		MainTitle.setText("Read the passage.");
		MainTitle.setId(Component_TextOfLanguage_ID);
		MainTitle.setLayoutParams(params1);
		MainTitle.setTextSize(19);
		MainTitle.setPadding(25, 10, 5, 10);
		MainTitle.setTypeface(mFont);
		MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
	
		myLInearLayout.addView(MainTitle);
		
		
		// Each passage string becomes its own horizontal row holding one TextViewEx, stacked in
		// order under the title; with no PARA rows nothing is added and part A follows the title
		// directly.
		for(int k=0;k<QueueSentences.size();k++)
		{
			FirstLInearLayout = new LinearLayout(getActivity());
			FirstLInearLayout.setId(Component_TextOfLanguage_ID+1);
			FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			
			myLInearLayout = (LinearLayout) myView.findViewById(R.id.linearLayout1);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);

	        
			firstValueEx= new TextViewEx(getActivity());
			
			String s1 = QueueSentences.get(k).toString();

			// Passage text is parsed as HTML, so tags in the stored string become formatting
			// rather than visible characters.
			firstValueEx.setText(Html.fromHtml(s1), true);
			
			firstValueEx.setId(Component_TextOfLanguage_ID);
			firstValueEx.setLayoutParams(params);
			firstValueEx.setTextSize(18);
			firstValueEx.setPadding(15, 0, 15, 30);
			firstValueEx.setTypeface(mFont);
		
			FirstLInearLayout.addView(firstValueEx);
			myLInearLayout.addView(FirstLInearLayout);
		}
		
		
		QuestionTagLInearLayout = new LinearLayout(getActivity()); 
        QuestionTagLInearLayout.setId(Component_QuestionTag_A_ID); 
        QuestionTagLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		QuestionTagLInearLayout.setLayoutParams(params3);
 		
 		QuestionTag=new TextView(getActivity());
 		QuestionTag.setText("A.");
 		QuestionTag.setId(Component_TextOfLanguage_ID);
 		QuestionTag.setLayoutParams(params1);
 		QuestionTag.setTextSize(19);
 		QuestionTag.setPadding(15, 10, 0, 10);
 		QuestionTag.setTypeface(mFont);
 		QuestionTag.setTextColor(getResources().getColorStateList(R.color.title_color));
 		QuestionTagLInearLayout.addView(QuestionTag);
		
 		QuestionTitle_1 = new TextView(getActivity()); 
        QuestionTitle_1.setText("Write the correct word or words to complete each sentence. ( 5 marks )"); 
        QuestionTitle_1.setId(Component_TextOfLanguage_ID);
        QuestionTitle_1.setTextSize(19);
        QuestionTitle_1.setPadding(5, 10, 5, 10);
        QuestionTitle_1.setTypeface(mFont);
        QuestionTitle_1.setTextColor(getResources().getColorStateList(R.color.title_color));
        
        QuestionTagLInearLayout.addView(QuestionTitle_1);
 		myLInearLayout.addView(QuestionTagLInearLayout); 

        
        // k numbers the questions from 1 and runs one ahead of i; it drives both the printed
        // label, such as "3.", and the row id 1000 + k.
        int k=1;
        
		for(int i=0;i<QuestiontempsA.size();i++)
		{
	
			int tempid=k+1000;
			FirstLInearLayout = new LinearLayout(getActivity());
			FirstLInearLayout.setId(tempid);
			FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams params2	 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			FirstLInearLayout.setLayoutParams(params2);
			FirstLInearLayout.setTag(tempid);
			
			myLInearLayout = (LinearLayout) myView.findViewById(R.id.linearLayout1);
			LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);

			firstValue= new TextView(getActivity());
			
			firstValue.setText(Html.fromHtml(QuestiontempsA.get(i).toString()), BufferType.SPANNABLE);
			
			firstValue.setId(Component_TextOfQues_ID);
			firstValue.setLayoutParams(params11);
			firstValue.setTextSize(18);
			firstValue.setPadding(15, 0, 15, 30);
			firstValue.setTypeface(mFont);
			firstValue.setTag(k);
			
			secondValue= new TextView(getActivity());
			secondValue.setText(String.valueOf(k)+ ".");
			secondValue.setId(Component_TextOfQuesOrder_ID);
			secondValue.setLayoutParams(params11);
			secondValue.setTextSize(18);
			secondValue.setPadding(20, 0, 5, 30);
			secondValue.setTypeface(mFont);
	
			AnswerLInearLayout = new LinearLayout(getActivity());
			int tempid1=tempid+AnswerLInearLayout_ID;
		
			AnswerLInearLayout.setId(tempid1);
			AnswerLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams params22 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params22.setMargins(120, 0, 0, 0);
			// The answer row starts collapsed: height 0 removes its space and INVISIBLE hides it,
			// and the listener tests INVISIBLE to decide which way to toggle, so the two must be
			// set together.
			params22.height=0;
			AnswerLInearLayout.setLayoutParams(params22);
			AnswerLInearLayout.setVisibility(View.INVISIBLE);
			AnswerLInearLayout.setTag(tempid1);
			
			
			AnswerTextView_1 = new TextView(getActivity()); 
			AnswerTextView_1.setText(Html.fromHtml(AnwsertempsA.get(i).toString()), BufferType.SPANNABLE);
			
			AnswerTextView_1.setId(Component_TextOfQues_ID);
			AnswerTextView_1.setLayoutParams(params11);
			AnswerTextView_1.setTextSize(18);
			// Neither view has been laid out yet, so getWidth() returns 0 for both and this left
			// padding is 0 when set.
			AnswerTextView_1.setPadding(firstValue.getWidth()+ secondValue.getWidth() , 0, 15, 30);
			
			AnswerTextView_1.setTypeface(mFont);
			AnswerTextView_1.setTextColor(getResources().getColorStateList(R.color.title_color));
		
	        
			myImage = new ImageView(getActivity().getApplicationContext());
			LinearLayout.LayoutParams params111 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params111.topMargin=10;

			myImage.setLayoutParams(params111);
			myImage.setImageResource(R.drawable.show_ans);
			myImage.setId(tempid+AnswerLInearLayout_ID*2);
			myImage.setPadding(35, 0, 0, 0);
			
			// Tapping a question row shows or hides its answer row
			FirstLInearLayout.setOnClickListener
			(
				
				new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						// The tag is the row id stored with setTag above, as an Integer; the cast
						// fails if that tag is ever given another type.
						int i=(Integer) v.getTag();
						LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				
						// The answer row is reached through container, the parent passed to
						// onCreateView, so this lookup assumes the fragment was created with a
						// non-null container that holds this view.
						LinearLayout LinearLayoutTemp = (LinearLayout) container.findViewById(R.id.linearLayout1);  
						
						LinearLayout answerLayout = (LinearLayout) LinearLayoutTemp.getChildAt(LinearLayoutTemp.indexOfChild(v)+1);
						LinearLayout questionLayout = (LinearLayout) v;
						ImageView toggleImage = (ImageView) questionLayout.findViewById(i+AnswerLInearLayout_ID*2);
			    		// A fresh LayoutParams replaces the row's old one, so the 120-pixel left
			    		// margin is set again in each branch; without it the answer would lose its
			    		// indent after the first tap.
			    		if (answerLayout.getVisibility() == View.INVISIBLE){
			    			// A shown part A answer gets a fixed height of 80 pixels rather than
			    			// WRAP_CONTENT, whatever the length of its text.
			    			params5.height=80;
			    			params5.setMargins(120, 0, 0, 0);
			    			toggleImage.setImageResource(R.drawable.show_ans2);
			    			answerLayout.setLayoutParams(params5);
							answerLayout.setVisibility(View.VISIBLE);
			    		}
			    		else{
					    	// Hiding sets height 0 as well as INVISIBLE, because an INVISIBLE view
					    	// still keeps its space in the layout.
					    	params5.height = 0;
					    	params5.setMargins(120, 0, 0, 0);
					    	toggleImage.setImageResource(R.drawable.show_ans);
					    	answerLayout.setLayoutParams(params5);
							answerLayout.setVisibility(View.INVISIBLE);
			    		}
					}
				}
			);
			
			
			
			// Left to right, the row holds the image, the number and then the question text.
			FirstLInearLayout.addView(myImage);
			FirstLInearLayout.addView(secondValue);	
			FirstLInearLayout.addView(firstValue);	
			AnswerLInearLayout.addView(AnswerTextView_1);
			// Adding the answer row straight after its question row is what lets the listener
			// reach it with indexOfChild(v) + 1; any view placed between them would make the
			// toggle act on the wrong child.
			myLInearLayout.addView(FirstLInearLayout);
			myLInearLayout.addView(AnswerLInearLayout);
			k+=1;
			
		}
		
        QuestionTagLInearLayout = new LinearLayout(getActivity()); 
        QuestionTagLInearLayout.setId(Component_QuestionTag_A_ID); 
        QuestionTagLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		
        LinearLayout.LayoutParams params31 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		QuestionTagLInearLayout.setLayoutParams(params31);
 		
		QuestionTitle_2 = new TextView(getActivity()); 
        QuestionTitle_2.setText("B."); 
        QuestionTitle_2.setId(Component_QuestionTag_B_ID);
        QuestionTitle_2.setLayoutParams(params1);
        QuestionTitle_2.setTextSize(19);
        QuestionTitle_2.setPadding(15, 10, 0, 10);
        QuestionTitle_2.setTypeface(mFont);
        QuestionTitle_2.setTextColor(getResources().getColorStateList(R.color.title_color));
        QuestionTagLInearLayout.addView(QuestionTitle_2);
		
		QuestionTitle_3 = new TextView(getActivity()); 
        QuestionTitle_3.setText("Answer each question in one sentence. ( 5 marks )"); 
        QuestionTitle_3.setId(Component_QuestionTag_B_ID);
        QuestionTitle_3.setTextSize(19);
        QuestionTitle_3.setPadding(5, 10, 5, 10);
        QuestionTitle_3.setTypeface(mFont);
        QuestionTitle_3.setTextColor(getResources().getColorStateList(R.color.title_color));
        
        QuestionTagLInearLayout.addView(QuestionTitle_3);
 		myLInearLayout.addView(QuestionTagLInearLayout); 
        
		// k restarts at 1, so part B questions are numbered from 1 again and their rows take ids
		// 2001, 2002 and so on, apart from part A's ids from 1001 upward.
		k=1;
		for(int i=0;i<QuestiontempsB.size();i++)
		{
			int tempid=k+2000;
			FirstLInearLayout = new LinearLayout(getActivity());
			FirstLInearLayout.setId(tempid);
			FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams params32	 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			FirstLInearLayout.setLayoutParams(params32);
			FirstLInearLayout.setTag(tempid);
			
			myLInearLayout = (LinearLayout) myView.findViewById(R.id.linearLayout1);
			LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);

			firstValue= new TextView(getActivity());
			
			firstValue.setText(Html.fromHtml(QuestiontempsB.get(i).toString()), BufferType.SPANNABLE);
			
			firstValue.setId(Component_TextOfQues_ID);
			firstValue.setLayoutParams(params4);
			firstValue.setTextSize(18);
			firstValue.setPadding(15, 0, 15, 30);
			firstValue.setTypeface(mFont);
			firstValue.setTag(k);
			
			secondValue= new TextView(getActivity());
			secondValue.setText(String.valueOf(k)+ ".");
			secondValue.setId(Component_TextOfQuesOrder_ID);
			secondValue.setLayoutParams(params4);
			secondValue.setTextSize(18);
			secondValue.setPadding(20, 0, 5, 30);
			secondValue.setTypeface(mFont);
	
			AnswerLInearLayout = new LinearLayout(getActivity());
			int tempid1=tempid+AnswerLInearLayout_ID;
		
			AnswerLInearLayout.setId(tempid1);
			AnswerLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params5.setMargins(120, 0, 0, 0);
			params5.height=0;
			AnswerLInearLayout.setLayoutParams(params5);
			AnswerLInearLayout.setVisibility(View.INVISIBLE);
			AnswerLInearLayout.setTag(tempid1);
			
			
			AnswerTextView_1 = new TextView(getActivity()); 
			// Part B answers come from AnwsertempsB at the same index as their question in
			// QuestiontempsB.
			AnswerTextView_1.setText(Html.fromHtml(AnwsertempsB.get(i).toString()), BufferType.SPANNABLE);
			
			AnswerTextView_1.setId(Component_TextOfQues_ID);
			AnswerTextView_1.setLayoutParams(params4);
			AnswerTextView_1.setTextSize(18);
			AnswerTextView_1.setPadding(firstValue.getWidth()+ secondValue.getWidth() , 0, 15, 30);
			
			AnswerTextView_1.setTypeface(mFont);
			AnswerTextView_1.setTextColor(getResources().getColorStateList(R.color.title_color));
		
		    
			
			myImage = new ImageView(getActivity().getApplicationContext());
			LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params6.topMargin=10;

			myImage.setLayoutParams(params6);
			myImage.setImageResource(R.drawable.show_ans);
			myImage.setId(tempid+AnswerLInearLayout_ID*2);
			myImage.setPadding(35, 0, 0, 0);
			
			// Tapping a question row shows or hides its answer row
			FirstLInearLayout.setOnClickListener
			(
				
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int i=(Integer) v.getTag();
						// Unlike part A, a shown part B answer keeps these params' default
						// WRAP_CONTENT height, so its row grows to fit the whole answer.
						LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				
						LinearLayout LinearLayoutTemp = (LinearLayout) container.findViewById(R.id.linearLayout1);  
						
						LinearLayout answerLayout = (LinearLayout) LinearLayoutTemp.getChildAt(LinearLayoutTemp.indexOfChild(v)+1);
						LinearLayout questionLayout = (LinearLayout) v;
						ImageView toggleImage = (ImageView) questionLayout.findViewById(i+AnswerLInearLayout_ID*2);
			    		if (answerLayout.getVisibility() == View.INVISIBLE){
			    			params7.setMargins(120, 0, 0, 0);
			    			toggleImage.setImageResource(R.drawable.show_ans2);
			    			answerLayout.setLayoutParams(params7);
							answerLayout.setVisibility(View.VISIBLE);
			    		}
			    		else{
					    	params7.height = 0;
					    	params7.setMargins(120, 0, 0, 0);
					    	toggleImage.setImageResource(R.drawable.show_ans);
					    	answerLayout.setLayoutParams(params7);
							answerLayout.setVisibility(View.INVISIBLE);
			    		}
					
				    }
				}
			);
			
			
			
			FirstLInearLayout.addView(myImage);
			FirstLInearLayout.addView(secondValue);	
			FirstLInearLayout.addView(firstValue);	
			AnswerLInearLayout.addView(AnswerTextView_1);
			myLInearLayout.addView(FirstLInearLayout);
			myLInearLayout.addView(AnswerLInearLayout);
			k+=1;
			
		}
		
		// After this return only the click listeners change the built views.
		return myView;
	}
	
	
	

 
}
