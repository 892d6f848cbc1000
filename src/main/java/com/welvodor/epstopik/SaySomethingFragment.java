/*
 * Builds a tappable list of question and answer pairs for one block code read from the local
 * database. The questions and answers come from two queries on tbl_Main with the same block code.
 * They are paired by position into rows inside the inflated layout's linearLayout1. Each question
 * row carries a toggle image and a click listener that shows or collapses the answer row placed
 * right after it. The database must be created before it is opened, and the layout must be
 * attached to the container before any click, because the listener looks the list up through the
 * container.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class SaySomethingFragment extends Fragment {

	private TextView MainTitle;
	private TextView QuestionTag;
	private TextView LanguageDes;
	private TextViewEx firstValueEx;	
	private LinearLayout FirstLInearLayout;
	private TextView firstValue;
	private ImageView  LanguageImage;
	private TextView secondValue;
	private ImageView myImage;
	private Button valueB;
	private LinearLayout AnswerLInearLayout;
	private TextView AnswerTextView_1;
	private TextView QuestionTitle_1;
	private TextView QuestionTitle_2;
	private TextView QuestionTitle_3;	
	private LinearLayout LanguageHelpLInearLayout;
	private LinearLayout myLInearLayout;
	private LinearLayout QuestionTagLInearLayout;
	static int unit_section_resID;
	String BeginStr = "<![CDATA[";	
	/**
	 * Reads all data first, then inflates and fills the view tree, and returns the inflated root
	 * for the system to attach.
	 */
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState){					
		
		ArrayList<String> SayArrayList = new ArrayList();
		ArrayList<String> myArrayQue = new ArrayList();
		ArrayList<String> myArrayAnw = new ArrayList();
		ArrayList<String> MyTitleList   = new ArrayList();		
		ArrayList<String> MyStoryNumberList   = new ArrayList();		
		
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		Cursor c;
		String xml ="";
		// The fragment must be given arguments holding block_code_no; that value is bound to the
		// placeholder in both queries.
		final String ObjectCode = getArguments().getString("block_code_no");
		

		try 
    	{  
    		// createDataBase must finish before the open below; an IOException here is rethrown as
    		// an Error, so the fragment never shows without data.
    		myDbHelper.createDataBase();
    	} 
		catch (IOException ioe) 
    	{	throw new Error("Unable to create database");  }
    	try 
    	{	
    		//open the database
    		SQLiteDatabase disPlaydatabase=myDbHelper.OpenMyReadableDatabase();
    		// Each matching row adds its fifth column (index 4) as one HTML string, in the order
    		// the cursor returns rows.
    		String sql = "SELECT * FROM tbl_Main Where BKL_Code = ?"+" And Type = 'QUESA' And QuaryType = 'SS'";
    		c = disPlaydatabase.rawQuery(sql, new String[]{ObjectCode});
    		while(c.moveToNext())
    		{
    			xml = c.getString(4);
    			myArrayQue.add(xml);
    		}
    		c.close();
    		// The answer query reuses the same cursor variable, so the question cursor is closed
    		// first.
    		sql = "SELECT * FROM tbl_Main Where BKL_Code = ?"+" And Type = 'ANSA' And QuaryType = 'SS'";
    		c = disPlaydatabase.rawQuery(sql, new String[]{ObjectCode});
    		while(c.moveToNext())
    		{
    			xml = c.getString(4);
    			myArrayAnw.add(xml);
    		}    		
    		c.close();
    		// Both lists are fully loaded at this point, so the database is closed before any view
    		// work starts.
    		disPlaydatabase.close();
    		
    	}catch(SQLException sqle)
   	     {		throw sqle;    	     }
	
		
		
		Typeface ZawGyiFont = null;	
		View child = inflater.inflate(R.layout.automatic_control, null);
				
		try {
       	   
      		// If reading the shared font throws, ZawGyiFont stays null and that null is what every
      		// setTypeface call below receives.
      		ZawGyiFont = MyAudio.ZawGyiFont;     
      	}
      	catch(Exception ex ) 
      	{
      		ex.printStackTrace();
      		}		
			
			LayoutParams QuestionTitleTextLyoutParams_1 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);			
			QuestionTitleTextLyoutParams_1.leftMargin = 20;
			QuestionTitleTextLyoutParams_1.topMargin = 10;
			QuestionTitleTextLyoutParams_1.bottomMargin = 10;
			
			myLInearLayout = (LinearLayout)child.findViewById(R.id.linearLayout1);
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);		
			
			QuestionTagLInearLayout = new LinearLayout(getActivity());
			QuestionTagLInearLayout.setId(61);
			QuestionTagLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LayoutParams QuestionTagLynoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			QuestionTagLInearLayout.setLayoutParams(QuestionTagLynoutParams);	
			
			QuestionTitle_1 = new TextView(getActivity());
			QuestionTitle_1.setText("Say something about these sentences/lines (from your prescribed text).");
			QuestionTitle_1.setId(2345);
			QuestionTitle_1.setLayoutParams(QuestionTitleTextLyoutParams_1);
			QuestionTitle_1.setTextSize(19);
			QuestionTitle_1.setPadding(5, 10, 5, 10);
			QuestionTitle_1.setTypeface(ZawGyiFont);
			QuestionTitle_1.setTextColor(getResources().getColorStateList(R.color.title_color));
			
			QuestionTagLInearLayout.addView(QuestionTitle_1);
			myLInearLayout.addView(QuestionTagLInearLayout);			
						
			// SayArrayListNum always equals i + 1 inside the loop, so the first row gets id 1001,
			// its answer row 1016 and its image 1031.
			int SayArrayListNum = 1;
			// Answers are matched to questions by index, so myArrayAnw needs at least as many
			// entries as myArrayQue or get(i) throws.
			for (int i = 0; i < myArrayQue.size(); i++) {
				
				// question row id; the answer row uses +15 and the toggle image +30
				int myRealNumber = SayArrayListNum + 1000;	
				
				FirstLInearLayout = new LinearLayout(getActivity());
				FirstLInearLayout.setId(myRealNumber);
				FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
				LayoutParams FirstRowLParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				FirstLInearLayout.setLayoutParams(FirstRowLParams);
				FirstLInearLayout.setTag(myRealNumber);
				myLInearLayout = (LinearLayout)child.findViewById(R.id.linearLayout1);	
				LayoutParams myLayParms = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
				
				myLInearLayout.setOrientation(LinearLayout.VERTICAL);	
				
				firstValue = new TextView(getActivity());
				firstValue.setText( Html.fromHtml( myArrayQue.get(i) ),   TextView.BufferType.SPANNABLE );
				firstValue.setId(234235);
				firstValue.setLayoutParams(myLayParms);
				firstValue.setTextSize(18);
				firstValue.setPadding(15, 0,15,30);
				firstValue.setTypeface(ZawGyiFont);				
				// The question text is tagged with its 1-based position, the same number that the
				// label before it shows with a trailing dot.
				firstValue.setTag(i+1);
				
				secondValue = new TextView(getActivity());
				secondValue.setText( String.valueOf(i+1) +"." );	
				secondValue.setId(234325);
				secondValue.setLayoutParams(myLayParms);
				secondValue.setTextSize(18);
				secondValue.setPadding(20, 0,5,30);
				secondValue.setTypeface(ZawGyiFont);
				
				
				 
				int myRealLayoutNubmber = myRealNumber+15;
				AnswerLInearLayout = new LinearLayout(getActivity());
				AnswerLInearLayout.setId(myRealLayoutNubmber); 
				AnswerLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
				LayoutParams SecondRowLParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				SecondRowLParams.setMargins(120,0,0,0);						 
				// Zero height together with INVISIBLE keeps a collapsed answer from taking any
				// vertical space; the click listener restores WRAP_CONTENT when it opens the row.
				SecondRowLParams.height = 0;
				AnswerLInearLayout.setLayoutParams(SecondRowLParams);
				AnswerLInearLayout.setVisibility(View.INVISIBLE);									
				AnswerLInearLayout.setTag(myRealLayoutNubmber);
				
				
					AnswerTextView_1 = new TextView(getActivity());				
					AnswerTextView_1.setText( Html.fromHtml( myArrayAnw.get(i) ),   TextView.BufferType.SPANNABLE );
					AnswerTextView_1.setId(234235);
					AnswerTextView_1.setLayoutParams(myLayParms);
					AnswerTextView_1.setTextSize(18);
					// Neither view has been laid out yet, so both widths read as 0 here and the
					// left padding is 0; the 120 left margin on the answer row does the indenting.
					AnswerTextView_1.setPadding(firstValue.getWidth() + secondValue.getWidth(), 0,15,30);
					AnswerTextView_1.setTypeface(ZawGyiFont);
					AnswerTextView_1.setTextColor(getResources().getColorStateList(R.color.title_color));					
					
					myImage = new ImageView(getActivity().getApplicationContext());				
					LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					params.topMargin = 10;					
					myImage.setLayoutParams(params);
					// Adding 30 to the row id gives the image id, which the listener rebuilds from
					// the row's tag to find this image inside the row.
					myRealNumber = myRealNumber + 30;
					myImage.setImageResource(R.drawable.show_ans);
					myImage.setId(myRealNumber);
					myImage.setPadding(35,0,0,0); 	
					myImage.setTag(myRealNumber );
					
					
					// tapping a question row shows or hides its answer row
					FirstLInearLayout.setOnClickListener(new OnClickListener(){
						public void onClick(View v){
							// The tag is the question row's id, for example 1001, so
							// view_UI_number + 30 finds image 1031 among this row's children.
							int view_UI_number = (Integer)v.getTag();
							
							LayoutParams show_ans = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
							
							// The layout lookup happens at click time through container, which
							// works only once the returned view has been attached there.
							LinearLayout myContainer = (LinearLayout)container.findViewById(R.id.linearLayout1);							
							// With rows spaced one id apart, the answer id of row n (1015+n)
							// equals the question id of row n+15, so the rows are found by
							// position: the answer row directly follows its question row.
							LinearLayout answerLayout = (LinearLayout)myContainer.getChildAt(myContainer.indexOfChild(v) + 1);							
							LinearLayout rowLayout = (LinearLayout)v;	
							ImageView rowImage = (ImageView)rowLayout.findViewById(view_UI_number + 30);
							
							// Visibility is the only toggle state, so each tap flips the row and
							// swaps the image between show_ans and show_ans2 to match.
							if(answerLayout.getVisibility() == View.INVISIBLE){
								show_ans.setMargins(120,0,0,0);
								rowImage.setImageResource(R.drawable.show_ans2);
								answerLayout.setLayoutParams(show_ans);
								answerLayout.setVisibility(View.VISIBLE);
							}
							else{
								show_ans.height = 0;
								show_ans.setMargins(120,0,0,0);
								rowImage.setImageResource(R.drawable.show_ans);
								answerLayout.setLayoutParams(show_ans);
								answerLayout.setVisibility(View.INVISIBLE);
							}
						}					
					});
					// The image must be added to the row, since the listener searches for it only
					// inside the tapped row.
					FirstLInearLayout.addView(myImage);			
					FirstLInearLayout.addView(secondValue);
					FirstLInearLayout.addView(firstValue);					
					
						AnswerLInearLayout.addView(AnswerTextView_1);						
					
					// Each question row is added just before its answer row, and the listener
					// relies on that order when it takes the next child as the answer.
					myLInearLayout.addView(FirstLInearLayout);					
					myLInearLayout.addView(AnswerLInearLayout);								
					SayArrayListNum ++;
								
		
			}
					
			return child;
	}
}
