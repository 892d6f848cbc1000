/*
 * Builds one exercise screen from the rows of a joined database query and places them into a fixed
 * inflated layout. onCreateView reads a unit, a question type and a block code from the fragment
 * arguments and copies each matching row's columns into parallel lists. Rows 0 and 1 form a header
 * with a title, two lines of text and an optional image. Each later row fills the numbered slot
 * containers of the layout, and its column 5 value picks the form: paragraph, blank, image
 * appended to the header, or normal question. In rows not marked Example the column 6 text starts
 * hidden, and tapping the show image beside it reveals it.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Needs fragment arguments holding the three string keys read in onCreateView; without arguments
 * getArguments returns null and view creation fails.
 */
public class ExerciseFragment_E extends Fragment 
{
	private TextView MainTitle;

	/**
	 * Static text that setColor parses as HTML; being static, it is shared by every instance.
	 */
	static String stringValue = "";

	/**
	 * Reassigned for every slot row in the loop, so after onCreateView it refers only to the last
	 * row's column 6 view. Each show image finds its own view through its tag instead.
	 */
	private TextView firstValue;

	/**
	 * Like firstValue, this ends up holding only the last row's column 5 view.
	 */
	private TextView secondValue;

	private Button valueB;

	private LinearLayout myLInearLayout;

	/**
	 * Opened in onCreateView and closed as soon as the rows are copied into lists.
	 */
	SQLiteDatabase db;

	/**
	 * Set to each row's show image in turn; each click listener works on its View argument, so
	 * later reassignments leave earlier listeners unchanged.
	 */
	private ImageView myImage;
	private ImageView LanguageImage;

	private TextView AnswerTextView_1;

	private TextView QuestionTag;

	private TextView QuestionTitle_1;

	private TextView QuestionTitle_2;

	private TextView QuestionTitle_3;

	private TextView LanguageDes;

	private LinearLayout LanguageHelpLInearLayout;

	private LinearLayout QuestionTagLInearLayout;

	String BeginStr = "<![CDATA[";

	private TextViewEx firstValueEx;

	static int unit_section_resID;

	/**
	 * Reassigned on every onCreateView from the private preferences file named after
	 * MenuMainActivity, and read for the LANG_MYAN_ENG setting.
	 */
	static SharedPreferences prefs2;

	public ExerciseFragment_E() 
	{

	}
	/**
	 * Needs at least two result rows, because indexes 0 and 1 are read without a check; with
	 * fewer, get throws IndexOutOfBoundsException. Rows from index 2 on fill slot number k - 1, so
	 * row 2 fills MainLayout_1, Number_1, Pic_1 and MylinearLayout_1. The inflated layout must
	 * hold those ids for as many rows as the query returns.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
	{		
		//	List to save Value-------------- 
		ArrayList<String> ListMainTitle = new ArrayList<String>();
		// Parallel lists: index n in each holds one column of result row n, so the loop reads a
		// single row from all of them through one index.
		ArrayList<String> ListTitle = new ArrayList<String>();
		ArrayList<String> ListDevide = new ArrayList<String>();
		ArrayList<String> ListNumberText = new ArrayList<String>();
		ArrayList<String> ListFirstValue = new ArrayList<String>();
		ArrayList<String> ListSecondValue = new ArrayList<String>();
		ArrayList<String> ListOther = new ArrayList<String>();
		ArrayList<String> ListImageID  = new ArrayList<String>();

		prefs2 = getActivity().getSharedPreferences(
				MenuMainActivity.class.getSimpleName(), Context.MODE_PRIVATE);

		// Get data from fragment arguments
		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
		Bundle arguments = this.getArguments();
		String Value_1 = arguments.getString("chap_no");
		String Value_2 = arguments.getString("ques_type_no");
		String Value_3 = arguments.getString("block_type_no");

		try 
		{
			// Must run before the database is opened below; an IOException becomes an unchecked
			// Error, so view creation stops.
			myDbHelper.createDataBase();
		} 
		catch (IOException ioe) 
		{
			throw new Error("Unable to create database");
		}

		try 
		{
			db = myDbHelper.OpenMyReadableDatabase();
			//Query to get Data
			String selectQuery = "SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo "
					+ "Where tbl_Main.Unit_No = ?"
					+ " And tbl_Main.QuesType = ?"
					+ " And tbl_Main.BlockCode = ?";
			// SELECT * over the join returns tbl_Main's columns followed by tbl_CategoryType's, so
			// the numeric indexes read below depend on the column order of both tables.
			// String.valueOf turns a missing argument's null into the text null.
			Cursor cursor = db.rawQuery(selectQuery, new String[] {
					String.valueOf(Value_1), String.valueOf(Value_2), String.valueOf(Value_3) });
			while (cursor.moveToNext()) 
			{
				ListFirstValue.add(cursor.getString(6));
				
				// An unset setting or "0" selects column 8 for the title, and any other value
				// selects column 7. The same test later picks the typeface and font size.
				String SettingLanguage = prefs2.getString("LANG_MYAN_ENG", "");
				if(TextUtils.equals(SettingLanguage, "") || TextUtils.equals(SettingLanguage, "0"))
				{
					ListTitle.add(cursor.getString(8));
				}
				else
				{
					ListTitle.add(cursor.getString(7));
				}				
				ListDevide.add(cursor.getString(11));
				ListNumberText.add(cursor.getString(13));				
				ListOther.add(cursor.getString(2));		
				ListImageID.add(cursor.getString(9));
				ListSecondValue.add(cursor.getString(5));
			}
			// Cursor and database are closed before any view is built; everything after this works
			// only on the lists.
			cursor.close();
			db.close();
		} 
		catch (SQLException sqle) 
		{
			// Rethrown unchanged, so a query failure propagates out of onCreateView.
			throw sqle;
		}

		//Choose Layout 
		View view = null;				
		// The layout must supply MainlinearLayout1 and the numbered MainLayout_, Number_, Pic_ and
		// MylinearLayout_ containers looked up in the loop.
		view = inflater.inflate(R.layout.exercise_fragment_1_1, null);
		Typeface ZawGyiFont = null;
		try
		{
			// Static typeface held by MyAudio; if reading it throws an Exception, the trace is
			// printed and ZawGyiFont stays null.
			ZawGyiFont = MyAudio.ZawGyiFont;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}	

		//Creating Parent Layout
		// Parameters for TextView				
		LinearLayout.LayoutParams layoutParamsTv = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);		

		LinearLayout Mainlayout = null;
		Mainlayout = (LinearLayout) view.findViewById(R.id.MainlinearLayout1);
		// This LayoutParams object is shared by the three header views and by the views of every
		// paragraph row, so a change to it affects all of them.
		layoutParamsTv.leftMargin = 20;
		MainTitle = new TextView(getActivity());
		// Row 0 supplies only the title; row 1 supplies the first line, the second line and the
		// header image name.
		MainTitle.setText(ListTitle.get(0));
		MainTitle.setId(2345);
		MainTitle.setLayoutParams(layoutParamsTv);
		MainTitle.setPadding(25, 10, 5, 20);
		MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
		
		
		TextView FirstValueTextView = new TextView(getActivity());
		FirstValueTextView.setText(ListFirstValue.get(1));
		FirstValueTextView.setId(2345);
		FirstValueTextView.setLayoutParams(layoutParamsTv);
		// Font sizes are stored as string resources and parsed; a value that is not an integer
		// throws NumberFormatException.
		int KFontSize_1 = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
		FirstValueTextView.setTextSize(KFontSize_1);
		FirstValueTextView.setPadding(25, 10, 5, 20);		
		FirstValueTextView.setTextColor(getResources().getColorStateList(R.color.title_color));
		
		TextView SecondValueTextView = new TextView(getActivity());
		SecondValueTextView.setText(ListTitle.get(1));		
		SecondValueTextView.setLayoutParams(layoutParamsTv);	
		SecondValueTextView.setPadding(25, 10, 5, 20);		
		SecondValueTextView.setTextColor(getResources().getColorStateList(R.color.title_color));
		
		//TextView and ImageView Setting
		String SettingLanguage = prefs2.getString("LANG_MYAN_ENG", "");
		if(TextUtils.equals(SettingLanguage, "") || TextUtils.equals(SettingLanguage, "0"))
		{			
			int EFontSize_1 = Integer.parseInt(getResources().getString(
					R.string.MyanmarFontSize));			
			SecondValueTextView.setTypeface(ZawGyiFont);
			SecondValueTextView.setTextSize(EFontSize_1);
			MainTitle.setTypeface(ZawGyiFont);
			MainTitle.setTextSize(EFontSize_1);
		}
		else
		{
			int EFontSize_2 = Integer.parseInt(getResources().getString(
					R.string.EnglishFontSize));			
			SecondValueTextView.setTextSize(EFontSize_2);
			MainTitle.setTextSize(EFontSize_2);
		}	
		//Main Image
		int MainimageResource = getActivity().getApplicationContext().getResources()
				.getIdentifier(ListImageID.get(1)
						, "drawable", getActivity().getApplicationContext().getPackageName());		
		// getIdentifier returns 0 when no drawable has the name taken from column 9 of row 1.
		ImageView imageView = new ImageView(getActivity().getApplicationContext());
		LinearLayout.LayoutParams layoutParamsIv = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);		  
		layoutParamsIv.topMargin = 10;
		layoutParamsIv.gravity = Gravity.CENTER;
		imageView.setLayoutParams(layoutParamsIv);		
		// Setting the ImageView
		imageView.setImageResource(MainimageResource);				
		// adding the text view and image view to parent layout
		Mainlayout.addView(MainTitle);
		Mainlayout.addView(FirstValueTextView);
		Mainlayout.addView(SecondValueTextView);
		
		// The header image is added only when row 1's image name is non-empty, and it goes after
		// the three header texts.
		if (TextUtils.equals(ListImageID.get(1)
				, ""))
		{

		}
		else
		{
			Mainlayout.addView(imageView);
		}


		//Creating Sub Layout
		LinearLayout linearLayout = new LinearLayout(getActivity());
		linearLayout.setId(61);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams mainParamsLi = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		linearLayout.setLayoutParams(mainParamsLi);        

		// Slot number for the current row. It starts at 1 while k starts at 2, and both rise
		// together, so i is always k - 1, including on pic_top rows that fill no slot.
		int i=1;

		for (int k = 2; k < ListFirstValue.size(); k++) 
		{
			// Create LinearLayout
			LinearLayout ll = new LinearLayout(getActivity());
			// ll wraps ll3, which holds the row's texts and show image; ll1 wraps the row image
			// placed in the Pic_ slot.
			ll.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams mainla = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			mainla.setMargins(10, 30, 10, 30);
			ll.setLayoutParams(mainla);
			ll.setGravity(Gravity.CENTER_HORIZONTAL);

			LinearLayout ll1 = new LinearLayout(getActivity());
			ll1.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams mainlessonTv = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			mainlessonTv.gravity = Gravity.CENTER_HORIZONTAL;
			ll1.setLayoutParams(mainlessonTv);
			ll1.setGravity(Gravity.CENTER_HORIZONTAL);

			LinearLayout ll2 = new LinearLayout(getActivity());
			ll2.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams layoutParamsB = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParamsB.gravity = Gravity.CENTER;
			ll2.setLayoutParams(layoutParamsB);


			LinearLayout ll3 = new LinearLayout(getActivity());
			ll3.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams mainlessonAns = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			ll3.setLayoutParams(mainlessonAns);			

			//Question Text
			firstValue = new TextView(getActivity());
			// Column 6 is parsed as HTML here, but the paragraph branch shows the same value as
			// plain text.
			firstValue.setText(Html.fromHtml(ListFirstValue.get(k)),
					BufferType.SPANNABLE);
			LinearLayout.LayoutParams leLayoutParamsTv_1 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// The question text id is i + 100, and the show button below stores the same number as
			// a string in its tag (row 2 gives id 101 and tag "101"). The click handler passes that
			// tag to getIdentifier, which returns a numeric name as that number.
			firstValue.setId(i + 100);
			// Parameters for TextView
			leLayoutParamsTv_1.gravity = Gravity.CENTER;
			firstValue.setLayoutParams(leLayoutParamsTv_1);
			int KFontSize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
			firstValue.setTextSize(KFontSize);

			//Answer Text
			secondValue = new TextView(getActivity());
			// Column 5 is both display text and branch selector: the exact values "", "Blank" and
			// "pic_top" choose a layout, and anything else is shown as HTML text.
			String secondHtml = ListSecondValue.get(k);
			secondValue.setText(Html.fromHtml(secondHtml),
					BufferType.SPANNABLE);
			secondValue.setId((Integer.valueOf(234235)));
			// Parameters for TextView
			LinearLayout.LayoutParams nelayoutParamTv_1 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			secondValue.setLayoutParams(nelayoutParamTv_1);
			int KFontSize_3 = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));			
			secondValue.setTextSize(KFontSize_3);
			secondValue.setPadding(10, 0, 10, 0);	

			//pic ****** Top
			int imageResource_3 = getActivity().getApplicationContext().getResources()
					.getIdentifier(ListImageID.get(k)
							, "drawable", getActivity().getApplicationContext().getPackageName());		
			// Row image named by column 9; it goes into the Pic_ slot for blank and normal rows
			// and is appended to the header for pic_top rows.
			ImageView imageView_3 = new ImageView(getActivity().getApplicationContext());			
			LinearLayout.LayoutParams layoutParamsIv_3 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);		  
			layoutParamsIv_3.topMargin = 10;
			layoutParamsIv_3.gravity = Gravity.CENTER;
			imageView_3.setLayoutParams(layoutParamsIv_3);			
			// Setting the ImageView
			imageView_3.setImageResource(imageResource_3);

			// Setting Image
			myImage = new ImageView(getActivity().getApplicationContext());
			LinearLayout.LayoutParams layoutParamsIv_2 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParamsIv_2.topMargin = 10;
			layoutParamsIv_2.gravity = Gravity.CENTER;	
			myImage.setLayoutParams(layoutParamsIv_2);
			myImage.setImageResource(R.drawable.show_buttom_pressed);
			// The tag holds the same number as the column 6 view's id, which ties each show image
			// to its own row's text.
			myImage.setTag((String.valueOf(i+100)));
			myImage.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{	
					// Find the answer view by the ID stored in the tag
					int AnswerViewsID = getResources().getIdentifier(
							v.getTag().toString(),
							"id",
							getActivity().getPackageName());
					// getActivity().findViewById searches the whole activity view tree, so the
					// text view must already be attached at tap time. It is then made visible, and
					// the tapped image turns INVISIBLE, which keeps its space in the row.
					TextView AnswerText = (TextView)getActivity().findViewById(AnswerViewsID);
					AnswerText.setVisibility(View.VISIBLE);	
					v.setVisibility(View.INVISIBLE);
				}
			});
			
			//para no.                        
			TextView paraLessonTv = new TextView(getActivity());
			// Column 2 is shown inside the Number_ slot, drawn over the circle background set on
			// that slot.
			paraLessonTv.setText(ListOther.get(k));
			paraLessonTv.setId(Integer.valueOf(234235));
			// Parameters for TextView
			LinearLayout.LayoutParams layoutParamsIv_4 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParamsIv_4.gravity = Gravity.CENTER;
			paraLessonTv.setLayoutParams(layoutParamsIv_4);			
			paraLessonTv.setGravity(Gravity.CENTER_HORIZONTAL);
			
			//Get Answer Type///////////////////////////////
			//paragraph *****
			if(TextUtils.equals(ListSecondValue.get(k), "")){	

				// Paragraph row: fills MainLayout_i with the plain column 6 text, this row's title
				// and the row image. The ll containers, show image and number view built above go
				// unused. Any exception is printed and the loop continues with the next row.
				try
				{
					// Initialize TextView
					TextView FirstTextView = new TextView(getActivity());
					FirstTextView.setText(ListFirstValue.get(k));
					FirstTextView.setId(2345);
					// Parameters for TextView
					FirstTextView.setLayoutParams(layoutParamsTv);
					// Fixed size 19 here, while the slot rows size the same column from the
					// KoreanFontSize resource.
					FirstTextView.setTextSize(19);
					FirstTextView.setPadding(25, 10, 5, 20);	
					FirstTextView.setTextColor(getResources().getColorStateList(R.color.title_color));

					TextView SecondTextView = new TextView(getActivity());
					SecondTextView.setText(ListTitle.get(k));
					SecondTextView.setId(2345);
					SecondTextView.setLayoutParams(layoutParamsTv);
					SecondTextView.setPadding(25, 10, 5, 20);
					SecondTextView.setTextColor(getResources().getColorStateList(R.color.title_color));
					//TextView and ImageView Setting
					if(TextUtils.equals(SettingLanguage, "") || TextUtils.equals(SettingLanguage, "0"))
					{			
						int EFontSize_1 = Integer.parseInt(getResources().getString(
								R.string.MyanmarFontSize));			
						SecondTextView.setTypeface(ZawGyiFont);
						SecondTextView.setTextSize(EFontSize_1);
						
					}
					else
					{
						int EFontSize_2 = Integer.parseInt(getResources().getString(
								R.string.EnglishFontSize));			
						SecondTextView.setTextSize(EFontSize_2);
						
					}	

					//Show Image				
					int imageResource_2 = getActivity().getApplicationContext().getResources()
							.getIdentifier(ListImageID.get(k)
									, "drawable", getActivity().getApplicationContext().getPackageName());		
					ImageView imageView_2 = new ImageView(getActivity().getApplicationContext());			
					LinearLayout.LayoutParams layoutParamsIv_1 = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);		  
					layoutParamsIv_1.topMargin = 10;
					layoutParamsIv_1.bottomMargin = 10;
					layoutParamsIv_1.gravity = Gravity.CENTER;
					imageView_2.setLayoutParams(layoutParamsIv_1);			
					// Setting the ImageView
					imageView_2.setImageResource(imageResource_2);

					//Create New LinearLayout		
					LinearLayout QueSet_colorBoxLationLinearLayout1 = new LinearLayout(getActivity());
					QueSet_colorBoxLationLinearLayout1.setOrientation(LinearLayout.VERTICAL);

					LinearLayout.LayoutParams QueSet_colorBoxLations = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					QueSet_colorBoxLations.gravity = Gravity.CENTER;
					QueSet_colorBoxLationLinearLayout1.setLayoutParams(QueSet_colorBoxLations);	

					QueSet_colorBoxLationLinearLayout1.addView(FirstTextView);		
					QueSet_colorBoxLationLinearLayout1.addView(SecondTextView);

					LinearLayout linearLayout_1 = (LinearLayout) view
							.findViewById(getResources().getIdentifier("MainLayout_" + String.valueOf(i),
									"id", getActivity().getPackageName()));
					// Clearing first drops whatever the inflated layout placed inside MainLayout_i
					// before the paragraph views are added.
					linearLayout_1.removeAllViews();
					linearLayout_1.addView(QueSet_colorBoxLationLinearLayout1);
					linearLayout_1.addView(imageView_2);
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}

			}
			else if(TextUtils.equals(ListSecondValue.get(k), "Blank"))// blank with Top Image
			{
				// Blank row: fills the numbered slots with the number, the row image and the
				// column 6 text. No column 5 view is added, so the word Blank itself is never
				// shown. An exception is printed, and views added before it stay in place.
				try
				{


					//QueSet_colorBoxLation
					LinearLayout linearLayout_1 = (LinearLayout) view
							.findViewById(getResources().getIdentifier("MainLayout_" + String.valueOf(i),
									"id", getActivity().getPackageName()));

					LinearLayout linearLayout_2 = (LinearLayout) view
							.findViewById(getResources().getIdentifier("Number_" + String.valueOf(i) ,
									"id", getActivity().getPackageName()));

					LinearLayout linearLayout_4 = (LinearLayout) view
							.findViewById(getResources().getIdentifier("Pic_" + String.valueOf(i) ,
									"id", getActivity().getPackageName()));

					LinearLayout linearLayout_5 = (LinearLayout) view
							.findViewById(getResources().getIdentifier("MylinearLayout_" + String.valueOf(i) ,
									"id", getActivity().getPackageName()));

					linearLayout_2.addView(paraLessonTv);
					linearLayout_2.setBackgroundResource(R.drawable.circle_in_white);

					ll1.addView(imageView_3);	
					linearLayout_4.addView(ll1);

					linearLayout_1.setBackgroundResource(R.drawable.listening_background);					

					// Example rows show their column 6 text at once and get no show image; every
					// other row starts with the text hidden and waits for a tap.
					if(TextUtils.equals(ListDevide.get(k), "Example") )
					{

					}
					else
					{
						// INVISIBLE rather than GONE keeps the text's space, so revealing it on a
						// tap does not shift the row.
						firstValue.setVisibility(View.INVISIBLE);
					}				

					// Setting the gravity of TextView
					firstValue.setGravity(Gravity.CENTER);
					ll3.addView(firstValue);

					if(TextUtils.equals(ListDevide.get(k), "Example") )
					{

					}
					else
					{
						ll3.addView(myImage);
					}					


					ll.addView(ll3);	

					linearLayout_5.addView(ll);
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}

			}
			else if(TextUtils.equals(ListSecondValue.get(k), "pic_top") )// pic_top
			{
				// pic_top rows only append the row image to the header container, after the header
				// views and any earlier pic_top images, and leave their numbered slot untouched.
				Mainlayout.addView(imageView_3);
			}
			else //Normal Text 
			{
				// Normal row: works like the Blank branch but also places the HTML column 5 text
				// above the column 6 text. The column 5 text is visible from the start, while the
				// column 6 text waits for the show image unless the row is an Example.
				try
				{
					LinearLayout colorLayout_1 = (LinearLayout) view
							.findViewById(getResources().getIdentifier("MainLayout_" + String.valueOf(i),
									"id", getActivity().getPackageName()));

					LinearLayout linearLayout_2 = (LinearLayout) view
							.findViewById(getResources().getIdentifier("Number_" + String.valueOf(i) ,
									"id", getActivity().getPackageName()));

					LinearLayout linearLayout_4 = (LinearLayout) view
							.findViewById(getResources().getIdentifier("Pic_" + String.valueOf(i) ,
									"id", getActivity().getPackageName()));

					LinearLayout linearLayout_5 = (LinearLayout) view
							.findViewById(getResources().getIdentifier("MylinearLayout_" + String.valueOf(i) ,
									"id", getActivity().getPackageName()));

					linearLayout_2.addView(paraLessonTv);
					linearLayout_2.setBackgroundResource(R.drawable.circle_in_white);

					ll1.addView(imageView_3);	
					linearLayout_4.addView(ll1);

					colorLayout_1.setBackgroundResource(R.drawable.listening_background);				

					if (TextUtils.equals(ListDevide.get(k), "Example")) 
					{

					}
					else 
					{
						firstValue.setVisibility(View.INVISIBLE);
					}

					// Setting the gravity of TextView
					firstValue.setGravity(Gravity.CENTER);						

					ll3.addView(secondValue);
					ll3.addView(firstValue);
					if(TextUtils.equals(ListDevide.get(k), "Example") )
					{

					}
					else
					{
						ll3.addView(myImage);
					}


					ll.addView(ll3);	
					// Added to MylinearLayout_i last, after the number and image slots are filled,
					// so the show image and its target text are attached in the same tree the
					// click handler searches.
					linearLayout_5.addView(ll);

				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}

			}		

			// Incremented on every branch, pic_top included, which keeps i equal to k - 1.
			i++;
		}

		// Holds every row built above; the fields keep only the last row's views.
		return view;	
	}

	/**
	 * Parses the static stringValue as HTML into narrativeText, then colors its first 16
	 * characters with the given color.
	 */
	private void setColor(TextView narrativeText, String doc, String keyword,
			int color) 
	{
		narrativeText.setText(Html.fromHtml(stringValue),
				BufferType.SPANNABLE);
		// The cast holds because the text was just set with BufferType.SPANNABLE.
		Spannable word = (Spannable) narrativeText.getText();
		// Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; a text shorter than 16 characters makes
		// setSpan throw IndexOutOfBoundsException.
		word.setSpan(new ForegroundColorSpan(color), 0, 16, 33);
	}

}
