/*
 * Builds a punctuation exercise screen from a local SQLite database. For the block code in the
 * fragment arguments, it reads question texts (Type QUESA) and answer texts (Type ANSA) from
 * tbl_Main into two lists, pairing them by position. It then inflates a layout and, for each
 * question, appends to linearLayout1 a clickable question row (toggle icon, number, question text)
 * followed by a collapsed answer row. Clicking a question row reaches the sibling right after it
 * and switches it between shown and collapsed, swapping the icon. The view fields are reassigned
 * on every loop pass, so after the loop they refer to the last row's views.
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

public class ShortParagraphWritingFragment extends Fragment {
	
	String BeginStr = "<![CDATA[";
	private TextView QuestionTitle_1;
	private Button valueB;
	private ImageView myImage;
	private LinearLayout myLInearLayout, QuestionTagLInearLayout, FirstLInearLayout,AnswerLInearLayout;
	private TextView firstValue,secondValue,AnswerTextView_1;
	private TextViewEx firstValueEx;
	private ImageView LanguageImage;
	private TextView LanguageDes;
	private LinearLayout LanguageHelpLInearLayout;
	private TextView QuestionTitle_2,QuestionTitle_3;
	private TextView MainTitle;
	private TextView QuestionTag;
	static int unit_section_resID = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {

		ArrayList<String> myList=new ArrayList<String>();
		ArrayList<String> QuestionAList=new ArrayList<String>();
		// Questions and answers are matched by index, since the loop reads AnswerAList.get(i) for
		// each question i, so there must be at least as many ANSA rows as QUESA rows.
		ArrayList<String> AnswerAList=new ArrayList<String>();
		ArrayList<String> QuestionBList=new ArrayList<String>();
		ArrayList<String> AnswerBList=new ArrayList<String>();
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		
		// The fragment must be created with an arguments Bundle; getArguments() returns null
		// otherwise and the next line throws.
		Bundle _Bundle = getArguments();
		String blockCode = _Bundle.getString("block_code_no");
		try {
			// The database must exist before it is opened, and an IOException here is turned into
			// an Error that ends view creation.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		SQLiteDatabase database;
		try {
			database = myDbHelper.OpenMyReadableDatabase();
			
			String Question_Query = "SELECT * FROM tbl_Main Where BKL_Code = ? And Type = 'QUESA'";
			Cursor myCursor=database.rawQuery(Question_Query, new String[] { String.valueOf(blockCode) });
			while(myCursor.moveToNext()) {
				// Column index 4 is the fifth column of the SELECT * result, which holds the
				// question markup later parsed with Html.fromHtml.
				QuestionAList.add(myCursor.getString(4));
			}
			myCursor.close();
			
			String Answer_Query = "SELECT * FROM tbl_Main Where BKL_Code = ? And Type = 'ANSA'";
			Cursor AnswerCursor = database.rawQuery(Answer_Query, new String[] { String.valueOf(blockCode) });
			while (AnswerCursor.moveToNext()) {
				AnswerAList.add(AnswerCursor.getString(4));
			}
			AnswerCursor.close();
			// Both result sets are read fully into the lists first, so the database can be closed
			// before any view is built.
			database.close();
		} catch (SQLException sqle) {
			throw sqle;
		}
		
		View myView = inflater.inflate(R.layout.automatic_control, null);

		Typeface myFont = null;

		try {
			// If this static font is null, setTypeface(null) leaves the text in the default
			// typeface.
			myFont = MyAudio.ZawGyiFont;
		} catch (Exception e) {
			e.printStackTrace();
		}

		LinearLayout.LayoutParams myParameter1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// Margins set on LayoutParams are in pixels, not density-independent units.
		myParameter1.leftMargin = 20;
		myParameter1.topMargin = 10;
		myParameter1.bottomMargin = 10;

		myLInearLayout = (LinearLayout) myView.findViewById(R.id.linearLayout1);
		myLInearLayout.setOrientation(LinearLayout.VERTICAL);

		// Header row holding only the instruction title, added before any question rows.
		QuestionTagLInearLayout = new LinearLayout(getActivity());
		QuestionTagLInearLayout.setId(61);
		QuestionTagLInearLayout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams LtemParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		QuestionTagLInearLayout.setLayoutParams(LtemParams);

		QuestionTitle_1 = new TextView(getActivity());
		QuestionTitle_1.setText("Punctuate the following. ( 5 marks )");
		QuestionTitle_1.setId(2345);
		QuestionTitle_1.setLayoutParams(myParameter1);
		QuestionTitle_1.setTextSize(19);
		QuestionTitle_1.setPadding(5, 10, 5, 10);
		QuestionTitle_1.setTypeface(myFont);
		QuestionTitle_1.setTextColor(getResources().getColorStateList(
				R.color.title_color));

		QuestionTagLInearLayout.addView(QuestionTitle_1);
		myLInearLayout.addView(QuestionTagLInearLayout);
		
		// seq drives both the visible number and the id base: seq 1 gives label "1.", row id 1001,
		// answer row 1016 and icon 1031.
		int seq=1;
		
		for(int i = 0; i < QuestionAList.size(); i++)	
		{
			// Question row id; its answer row is id + 15 and its toggle icon is id + 30
			int id = 1000+seq;
			FirstLInearLayout = new LinearLayout(getActivity());
			FirstLInearLayout.setId(id);
			FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);

			LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			FirstLInearLayout.setLayoutParams(itemParams);
			// The click listener reads this tag back and derives the icon id from it,
			// so the tag must stay equal to the row id.
			FirstLInearLayout.setTag(id);

			// Fetches the same container on every pass, the one already held from before the loop.
			myLInearLayout = (LinearLayout) myView
					.findViewById(R.id.linearLayout1);

			LinearLayout.LayoutParams myPracticeLayoutParmas = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);

			firstValue = new TextView(getActivity());
			firstValue.setText(Html.fromHtml(QuestionAList.get(i)), TextView.BufferType.SPANNABLE);
			firstValue.setId(234235);

			firstValue.setLayoutParams(myPracticeLayoutParmas);
			firstValue.setTextSize(18);
			firstValue.setPadding(15, 0, 15, 30);
			firstValue.setTypeface(myFont);
			firstValue.setTag(seq);

			secondValue = new TextView(getActivity());
			secondValue.setText( String.valueOf(seq)+".");
			secondValue.setId(234325);

			secondValue.setLayoutParams(myPracticeLayoutParmas);
			secondValue.setTextSize(18);
			secondValue.setPadding(20, 0, 5, 30);
			secondValue.setTypeface(myFont);

			int idAns = id+15;
			AnswerLInearLayout = new LinearLayout(getActivity());
			AnswerLInearLayout.setId(idAns);
			AnswerLInearLayout.setOrientation(LinearLayout.HORIZONTAL);

			LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			tempParams.setMargins(120, 0, 0, 0);
			// INVISIBLE alone still reserves space, so the zero height is what collapses the row
			// until it is opened.
			tempParams.height = 0;
			AnswerLInearLayout.setLayoutParams(tempParams);
			AnswerLInearLayout.setVisibility(View.INVISIBLE);
			AnswerLInearLayout.setTag(idAns);

			AnswerTextView_1 = new TextView(getActivity());
			AnswerTextView_1.setText(Html.fromHtml(AnswerAList.get(i)), TextView.BufferType.SPANNABLE);
			AnswerTextView_1.setId(234235);
			AnswerTextView_1.setLayoutParams(myPracticeLayoutParmas);
			AnswerTextView_1.setTextSize(18);
			// Neither view has been laid out yet, so both widths are 0 and this left padding is 0.
			// The indent comes from the 120-pixel left margin of the answer row.
			AnswerTextView_1.setPadding(firstValue.getWidth()+secondValue.getWidth(),
					0, 15, 30);
			AnswerTextView_1.setTypeface(myFont);
			AnswerTextView_1.setTextColor(getResources().getColorStateList(R.color.title_color));
			
			myImage = new ImageView(getActivity().getApplicationContext());
            LinearLayout.LayoutParams lpImageView =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lpImageView.topMargin = 10;
			myImage.setLayoutParams(lpImageView);
			int imgID = 0;
			imgID = id + 30;
			// show_ans marks the collapsed state, and the click handler swaps it for show_ans2
			// while the answer is shown.
			myImage.setImageResource(R.drawable.show_ans);
			myImage.setId(imgID); 
            myImage.setPadding(35, 0, 0, 0);
            myImage.setTag(imgID);


			FirstLInearLayout.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// The tag was stored as an int and comes back boxed as Integer, so this cast
					// matches setTag(id).
					int pracTag = (Integer) v.getTag();

					LinearLayout.LayoutParams lpLayout = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// The answer row is the child after this row under linearLayout1, found through
					// the container. This only works once myView is attached to that container.
					LinearLayout myWriteLayout = (LinearLayout) container
							.findViewById(R.id.linearLayout1);
					// Taking the next child works only because each answer row is added directly
					// after its question row.
					LinearLayout AnswerLinearLayout = (LinearLayout)myWriteLayout.getChildAt(myWriteLayout.indexOfChild(v) + 1);
					LinearLayout QuestionLinearLayout = (LinearLayout)v;
					// The icon is searched for only inside the clicked row, using the tag plus 30,
					// the same offset used to build imgID.
					ImageView AnswerImageView = (ImageView)QuestionLinearLayout.findViewById(pracTag + 30);

					// Toggle the answer row: show it with full height, or collapse it to zero height
					if (AnswerLinearLayout.getVisibility() == View.INVISIBLE) {
						
						// New params replace the old ones wholesale, so the 120-pixel margin has
						// to be set again or the answer would lose its indent.
						lpLayout.setMargins(120, 0, 0, 0);
						AnswerImageView.setImageResource(R.drawable.show_ans2);
						AnswerLinearLayout.setLayoutParams(lpLayout);
						AnswerLinearLayout.setVisibility(View.VISIBLE);

					} else {
						// Zero height together with INVISIBLE brings the row back to its initial
						// collapsed state.
						lpLayout.height = 0;
						lpLayout.setMargins(120, 0, 0, 0);
						AnswerImageView.setImageResource(R.drawable.show_ans);
						
						AnswerLinearLayout.setLayoutParams(lpLayout);
						AnswerLinearLayout.setVisibility(View.INVISIBLE);

					}

				}
			});
			
			// Child order inside the row is icon, number, then question text, from left to right.
			FirstLInearLayout.addView(myImage);
			FirstLInearLayout.addView(secondValue);
			FirstLInearLayout.addView(firstValue);
			AnswerLInearLayout.addView(AnswerTextView_1);
			
			// The question row and its answer row must stay adjacent and in this order for the
			// click handler's index lookup.
			myLInearLayout.addView(FirstLInearLayout);
			myLInearLayout.addView(AnswerLInearLayout);
			seq++;
		}
		
		
		// The returned view has not been attached to the container yet.
		return myView;
	}	

}
