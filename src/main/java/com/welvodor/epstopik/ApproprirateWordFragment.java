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

public class ApproprirateWordFragment extends Fragment {
//--TextView START--------------------------------------------------------------------------------------
	private TextView MainTitle;
	private TextView LanguageDes;
	private TextView QuestionTag;
//--TextView END--------------------------------------------------------------------------------------	
//--TextView-EX START---------------------------------------------------------------------------------
	private TextViewEx firstValueEx;
	private Button valueB;
//--TextView-EX END---------------------------------------------------------------------------------
//--LinearLayout START--------------------------------------------------------------------------------------
	private LinearLayout myLInearLayout;
	private LinearLayout LanguageHelpLInearLayout;
	private LinearLayout QuestionTagLInearLayout;
	private LinearLayout FirstLInearLayout;
	private LinearLayout AnswerLInearLayout;
//--LinearLayout END--------------------------------------------------------------------------------------
//--ImageView START--------------------------------------------------------------------------------------
	private ImageView myImage;
	private ImageView LanguageImage;
//--ImageView END--------------------------------------------------------------------------------------

	/*--Dynamic Textview Layout-----------------------------------------------------------	*/
	private TextView firstValue;
	/*--Dynamic Textview Layout-end--------------------------------------------------------	*/
	
	private TextView secondValue;
	
	private TextView QuestionTitle_1;
	private TextView QuestionTitle_2;
	private TextView QuestionTitle_3;
	
	private TextView AnswerTextView_1;
	
	static int unit_section_resID;
	String BeginStr = "<![CDATA[";
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState){
		ArrayList<String> typearrayL = new ArrayList<String>();
		
		ArrayList<String> QuestionTitleA = new ArrayList<String>();
		ArrayList<String> AnswerTitleA = new ArrayList<String>();
		ArrayList<String> TopicTitleA = new ArrayList<String>();
		
		ArrayList<String> TopicSubTitle1A = new ArrayList<String>();
		
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		
		// The "block_code_no" argument chooses which block's questions and answers are loaded;
		// with no arguments set, getArguments() returns null and this line throws.
		String BundleNoStr = getArguments().getString("block_code_no");
		
		try {
			
				// createDataBase runs before the database is opened, so the queries below have
				// tables to read; if it fails, the Error stops the screen from being built.
				myDbHelper.createDataBase();
		
			} catch (IOException ioe) {
				
			throw new Error("Unable to create database");
		
			}
			try {
		
				SQLiteDatabase myDatabase = myDbHelper.OpenMyReadableDatabase();
				
				/* Questions of this block */
				Cursor questionCursor = myDatabase.rawQuery("SELECT * FROM tbl_Main Where BKL_Code = ? And Type = 'QUESA'  And QuaryType = 'AW'",
						new String[] { String.valueOf(BundleNoStr) });
				// Column 4 of tbl_Main holds the text; questions and answers are paired only by
				// the order in which the two queries return them.
				while (questionCursor.moveToNext()) {
					QuestionTitleA.add(questionCursor.getString(4));
				}
				questionCursor.close();
				
				/* Answers of this block */
				Cursor answerCursor = myDatabase.rawQuery("SELECT * FROM tbl_Main Where BKL_Code = ? And Type = 'ANSA'  And QuaryType = 'AW'",
						new String[] { String.valueOf(BundleNoStr) });
				while (answerCursor.moveToNext()) {
					AnswerTitleA.add(answerCursor.getString(4));
				}
				answerCursor.close();
				myDatabase.close();
		
			}catch(SQLException sqle){
		
				throw sqle;
		
			}
	    
		//---------------------------------------------------------------
	    View rootView = inflater.inflate(R.layout.automatic_control, null);
	    
	    // The ZawGyi typeface is shared through MyAudio and is used for every text view made
	    // below.
	    Typeface typeface_zawgyi = MyAudio.ZawGyiFont;
	    /***********************************************/
	    
	    /*	Layout parameters for the question title	*/
	    LinearLayout.LayoutParams myParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    myParam.leftMargin=20;
	    myParam.topMargin=10;
	    myParam.bottomMargin=10;
	    myLInearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
	    myLInearLayout.setOrientation(LinearLayout.VERTICAL);
	    
	    /*************************QuetionTagLInearLayout**********************/
	    /* Creating Linear Layout */
	    /*############------------------*/
	   
	    QuestionTagLInearLayout = new LinearLayout(getActivity());
	    /* Set id of Linear Layout */
	    QuestionTagLInearLayout.setId(61);
	    QuestionTagLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
	    /* Setting Width and Height of the Layout LinearLayout.LayoutParams Obj */
	    LinearLayout.LayoutParams lparam_QuetionTagLInearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    QuestionTagLInearLayout.setLayoutParams(lparam_QuetionTagLInearLayout);
	   
	    QuestionTitle_1 = new TextView(getActivity());
	    /* Setting Dynamic TextView Text */
	    QuestionTitle_1.setText("Write the appropriate words or groups of words. ( 5 marks )");
	    /* Setting Id of the Dynamic TextView */
	    QuestionTitle_1.setId(2345);
	    /* Setting all the parameters of the Dynamic TextView */
	    QuestionTitle_1.setLayoutParams(myParam);
	    QuestionTitle_1.setTextSize(19);
	    QuestionTitle_1.setPadding(5, 10, 5, 10);
	    QuestionTitle_1.setTypeface(typeface_zawgyi);
	    QuestionTitle_1.setTextColor(getResources().getColorStateList(R.color.title_color));
	    QuestionTagLInearLayout.addView(QuestionTitle_1);
	    myLInearLayout.addView(QuestionTagLInearLayout);
	    /************************************************/	    
	    /* Question numbers start at 1 */
	    int qCount = 1;
	    
	    // AnswerTitleA is indexed with the same ad, so every question needs an answer at the same
	    // position; fewer answers than questions throws IndexOutOfBoundsException.
	    for (int ad=0; ad<QuestionTitleA.size(); ad++) {
	    	/* Creating Linear Layout */
	    	
		    /*############------------------*/
		    
		    FirstLInearLayout = new LinearLayout(getActivity());
		    /* Set id of Linear Layout */
		    FirstLInearLayout.setId(1000+qCount);
		    FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		    /* Setting Width and Height of the Layout LinearLayout.LayoutParams Obj */
		    LinearLayout.LayoutParams lparam_FirstLInearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    FirstLInearLayout.setLayoutParams(lparam_FirstLInearLayout);
		    // The row id is also stored as its tag so the click handler can find its matching
		    // image without a captured variable.
		    FirstLInearLayout.setTag((1000+qCount));
		    
		    /*############------------------*/
		    
		    myLInearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
		    LinearLayout.LayoutParams tlparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    myLInearLayout.setOrientation(LinearLayout.VERTICAL);
		    firstValue = new TextView(getActivity());
			/* Setting Dynamic TextView Text */
		    firstValue.setText(Html.fromHtml(QuestionTitleA.get(ad)), TextView.BufferType.SPANNABLE);
			/* Setting Id of the Dynamic TextView */
		    firstValue.setId(234235);
			/* Setting all the parameters of the Dynamic TextView */
			firstValue.setLayoutParams(tlparam);
			firstValue.setTextSize(18);
			firstValue.setPadding(15, 0, 15, 30);
			firstValue.setTypeface(typeface_zawgyi);
		    firstValue.setTag(qCount);
		    secondValue = new TextView(getActivity());
		    /* Setting Dynamic TextView Text */
		    secondValue.setText(String.valueOf(qCount)+".");
		    /* Setting Id of the Dynamic TextView */
		    secondValue.setId(234325);
		    /* Setting all the parameters of the Dynamic TextView */
		    secondValue.setLayoutParams(tlparam);
		    secondValue.setTextSize(18);
		    secondValue.setPadding(20, 0, 5, 30);
		    secondValue.setTypeface(typeface_zawgyi);
		    
		    /* Creating the hidden answer Linear Layout */
		    /*############------------------*/
		   
		    AnswerLInearLayout = new LinearLayout(getActivity());
		    /* Set id of Linear Layout */
		    AnswerLInearLayout.setId((1000+qCount)+15);
		    AnswerLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
		    /* Setting Width and Height of the Layout LinearLayout.LayoutParams Obj */
		    LinearLayout.LayoutParams lparam_AnswerLInearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    // This 120 left margin matches the one the click handler sets again, so the answer
		    // stays put when it is toggled.
		    lparam_AnswerLInearLayout.setMargins(120, 0, 0, 0);
		    // A height of 0 keeps the hidden answer from reserving space until the click handler
		    // gives it a height.
		    lparam_AnswerLInearLayout.height=0;
		    AnswerLInearLayout.setLayoutParams(lparam_AnswerLInearLayout);
		    // The row starts INVISIBLE (4), which is the state the click handler checks to decide
		    // whether to show it.
		    AnswerLInearLayout.setVisibility(4);
		    AnswerLInearLayout.setTag(((1000+qCount)+15));
		    AnswerTextView_1 = new TextView(getActivity());
		    /* Setting Dynamic TextView Text */
		    AnswerTextView_1.setText(Html.fromHtml(AnswerTitleA.get(ad)), TextView.BufferType.SPANNABLE);
		    /* Setting Id of the Dynamic TextView */
		    AnswerTextView_1.setId(234235);
		    /* Setting all the parameters of the Dynamic TextView */
		    AnswerTextView_1.setLayoutParams(tlparam);
		    AnswerTextView_1.setTextSize(18);
		    // No layout pass has run yet, so both widths are 0 here and this left padding comes
		    // out as 0.
		    AnswerTextView_1.setPadding((firstValue.getWidth()+secondValue.getWidth()), 0, 15, 30);
		    AnswerTextView_1.setTypeface(typeface_zawgyi);
		    AnswerTextView_1.setTextColor(this.getResources().getColorStateList(R.color.title_color));
		    //Show-answer toggle image
		    myImage = new ImageView(getActivity().getApplicationContext());	
			LinearLayout.LayoutParams myImageParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			myImageParam.topMargin=10;
		    myImage.setLayoutParams(myImageParam);
			myImage.setImageResource(R.drawable.show_ans);
			myImage.setId((1000+qCount)+30);
			myImage.setPadding(35, 0, 0, 0);
			myImage.setTag((1000+qCount)+30);
			/******************************************/
			
			FirstLInearLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The tag holds the row id 1000+qCount as an Integer, so the cast only works
					// because setTag was given that same boxed value when the row was built.
					int myTag = (Integer) v.getTag();
					/* 4 is INVISIBLE, 0 is VISIBLE; each click toggles the answer row */
					LinearLayout.LayoutParams myParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					// The search starts from container, not from rootView, so it only finds the
					// rows after the inflated view has been attached to that container.
					LinearLayout myLinearLayout = (LinearLayout) container.findViewById(R.id.linearLayout1);
					
				    // The answer row is the child right after this row, and the image was given id
				    // myTag+30 when the row was built, so that offset must match the creation loop.
				    LinearLayout AnswerLinearLayout = (LinearLayout) myLinearLayout.getChildAt(myLinearLayout.indexOfChild(v)+1);
				    LinearLayout ImageLinearLayout = (LinearLayout) v;
				    ImageView myImage = (ImageView) ImageLinearLayout.findViewById(myTag+30);
				    // Visibility 4 is INVISIBLE and 0 is VISIBLE; an invisible row still takes
				    // space, which is why the height is also switched between 0 and 80.
				    if (AnswerLinearLayout.getVisibility() == 4) {
				    	myParam.height=80;
				    	myParam.setMargins(120, 0, 0, 0);
				    	myImage.setImageResource(R.drawable.show_ans2);
				    	AnswerLinearLayout.setLayoutParams(myParam);
				    	AnswerLinearLayout.setVisibility(0);
				  	}
				    else {
				    	myParam.height=0;
				    	myParam.setMargins(120, 0, 0, 0);
				    	myImage.setImageResource(R.drawable.show_ans);
				    	AnswerLinearLayout.setLayoutParams(myParam);
				    	AnswerLinearLayout.setVisibility(4);
				  	}
					
				}
			});
		    // Adding the image first keeps the toggle icon to the left of the number and the
		    // question text.
		    FirstLInearLayout.addView(myImage);
		    FirstLInearLayout.addView(secondValue);
		    FirstLInearLayout.addView(firstValue);
		    AnswerLInearLayout.addView(AnswerTextView_1);
			
			myLInearLayout.addView(FirstLInearLayout);
		    myLInearLayout.addView(AnswerLInearLayout);
		    qCount++;
	    }
	    return rootView;
	}
}
