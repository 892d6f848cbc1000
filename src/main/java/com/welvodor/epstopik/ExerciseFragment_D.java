/*
 * Builds one exercise screen from rows of a local SQLite database, selected by the chapter,
 * question type and block code passed in the fragment's arguments. onCreateView first reads every
 * matching row into parallel lists, one list per column, and closes the database. It then inflates
 * a fixed layout and fills it: rows 0 and 1 supply the titles and an optional header picture, and
 * each later row becomes a heading, a top picture or a numbered item. A saved language setting
 * picks which title column is shown and which font and size it uses. Numbered items other than
 * examples hide their answer text behind an image that reveals it when tapped.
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
 * Apart from prefs2 and stringValue, the view fields hold only the views built for the last row
 * the loop handled, because onCreateView assigns them again on every pass.
 */
public class ExerciseFragment_D extends Fragment {

	/*Static Varialbes*/
	static SharedPreferences prefs2;

	/*Main Title*/
	private TextView MainTitle;
	private TextView QuestionTitle_1;
	private TextView QuestionTitle_2;
	private TextView QuestionTitle_3;
	/*Edit Text Title*/
	private TextView AnswerTextView_1;
	/*Shoe Text Taskbar*/
	private TextView firstValue;
	private TextView secondValue;
	private Button valueB;
	private TextViewEx firstValueEx; 
	/*End*/
	private LinearLayout LanguageHelpLInearLayout;
	private LinearLayout QuestionTagLInearLayout;
	private TextView QuestionTag;
	private ImageView LanguageImage;
	/*Des Values for Example*/
	private TextView LanguageDes;
	static int unit_section_resID;
	/**
	 * HTML source that setColor renders; it is static, so every instance shares it, and it starts
	 * empty.
	 */
	static String stringValue = "";
	String BeginStr = "<![CDATA["; 
	private LinearLayout myLInearLayout;
	private ImageView myImage;
	/**
	 * Opened readable in onCreateView and closed there once all rows have been copied into lists.
	 */
	SQLiteDatabase db;

	/**
	 * Expects arguments that hold the keys chap_no, ques_type_no and block_type_no, and a query
	 * that returns at least two rows, because rows 0 and 1 are read by index before the loop. It
	 * returns the inflated layout with every row placed into it.
	 */
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,Bundle savedInstanceState){

		// The lists run in parallel: index i of each list comes from the same cursor row, so row
		// i's values are always read with the same index.
		ArrayList arr_main_title_local_arr_list = new ArrayList();
		ArrayList arr_main_title_arr_list = new ArrayList();
		ArrayList arr_QuesTaskBar_local_arr_list = new ArrayList();
		ArrayList arr_edit_text_box_arr_list = new ArrayList();
		ArrayList arr_question = new ArrayList();
		ArrayList arr_question_type = new ArrayList();
		ArrayList arr_question_pic = new ArrayList();
		ArrayList arr_question_TaskBarStatus= new ArrayList();

		// Starts at 1 while the loop starts at row 2, so row i fills the layout slots with suffix
		// i-1.
		int  count = 1;
		// Stored in the static field and read again below for the font choice.
		prefs2 = getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(),Context.MODE_PRIVATE);
		DataBaseHelper mainDBHelper = new DataBaseHelper(getActivity());
		// String.valueOf is used when binding these values, so an argument that is absent binds
		// the text "null" rather than SQL NULL.
		String chap_no = this.getArguments().getString("chap_no");
		String ques_type_no = this.getArguments().getString("ques_type_no");		
		String block_type_no = this.getArguments().getString("block_type_no");
		
		try {
			// An IOException here becomes an Error, which ends view creation instead of letting it
			// continue with no database.
			mainDBHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			db = mainDBHelper.OpenMyReadableDatabase();
			// The three placeholders are bound in order: unit number, question type, block code.
			String m_sql = "SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ?" + " And tbl_Main.QuesType = ?" + " And tbl_Main.BlockCode = ?";
			Cursor mCur = db.rawQuery(m_sql , new String[]{String.valueOf(chap_no), String.valueOf(ques_type_no), String.valueOf(block_type_no)});

			// Columns are read by position in the joined result (tbl_Main columns first), so
			// changing either table's column order changes what each list holds.
			while(mCur.moveToNext()){
				arr_QuesTaskBar_local_arr_list.add(mCur.getString(6));
				// An empty or "0" setting selects column 8 for the title, and any other value
				// selects column 7; the same test picks the font further down.
				String status = prefs2.getString("LANG_MYAN_ENG", "");
				if(TextUtils.equals(status, "")||TextUtils.equals(status, "0")  ) {arr_main_title_local_arr_list.add(mCur.getString(8));}
				else{arr_main_title_local_arr_list.add(mCur.getString(7));}
				arr_question_type.add(mCur.getString(11));
				arr_edit_text_box_arr_list.add(mCur.getString(13));
				arr_question.add(mCur.getString(2));
				arr_question_pic.add(mCur.getString(9));
				arr_question_TaskBarStatus.add(mCur.getString(5));

			}//End Of While
			// Everything needed later is in the lists by this point, so the cursor and database
			// can be closed before any view is built.
			mCur.close();
			db.close();

		}catch (SQLException sqle) {
			throw sqle;
		}

		/*Define View*/
		final View fragment1_1 = inflater.inflate(R.layout.exercise_fragment_1_1, null);
		Typeface typeFaceForFragment = null;
		
		try {
			// If reading the shared font throws, the typeface stays null and the setTypeface calls
			// below receive null.
			typeFaceForFragment = MyAudio.ZawGyiFont;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		/*Fragment Set Up ...........*/

		LinearLayout.LayoutParams param_liniarLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout mainLinearLayout = (LinearLayout) fragment1_1.findViewById(R.id.MainlinearLayout1);
		param_liniarLayout.leftMargin = 20;

		/*1st Main Title*/
		MainTitle = new TextView(getActivity());
		// Row 0 supplies only this title. With no rows at all, get(0) throws before any view is
		// shown.
		CharSequence coming_sequence = (CharSequence)arr_main_title_local_arr_list.get(0);
		MainTitle.setText(coming_sequence);
		MainTitle.setId(2345);
		MainTitle.setLayoutParams(param_liniarLayout);
		MainTitle.setPadding(25, 10, 5, 20);
		MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));

		/*2nd Main Title*/
		TextView MainTitle_02 = new TextView(getActivity());
		// Row 1 supplies this second line from column 6, a third title, and the header picture.
		// With only one row, get(1) throws.
		CharSequence coming_sequence1 = (CharSequence)arr_QuesTaskBar_local_arr_list.get(1);
		MainTitle_02.setText(coming_sequence1);
		MainTitle_02.setId(2345);
		MainTitle_02.setLayoutParams(param_liniarLayout);
		MainTitle_02.setTextSize(Integer.parseInt(getResources().getString(R.string.KoreanFontSize)));
		MainTitle_02.setPadding(25, 10, 5, 20);
		MainTitle_02.setTextColor(getResources().getColorStateList(R.color.title_color));

		/*3rd Main Title*/
		TextView MainTitle_03 = new TextView(getActivity());
		CharSequence coming_sequence2 = (CharSequence)arr_main_title_local_arr_list.get(1);
		MainTitle_03.setText(coming_sequence2);
		MainTitle_03.setLayoutParams(param_liniarLayout);
		MainTitle_03.setPadding(25, 10, 5, 20);
		MainTitle_03.setTextColor(getResources().getColorStateList(R.color.title_color));
		/*Font Setup*/
		String st = prefs2.getString("LANG_MYAN_ENG", "");
		if(TextUtils.equals(st, "")||TextUtils.equals(st, "0")  ){
			// Font sizes are string resources parsed as integers, so a value that is not a number
			// makes this throw NumberFormatException.
			int zawgyi_size = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
			MainTitle_03.setTypeface(typeFaceForFragment); 
			MainTitle_03.setTextSize(zawgyi_size);
			MainTitle.setTypeface(typeFaceForFragment); 
			MainTitle.setTextSize(zawgyi_size);

		}else{
			int english_size = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
			MainTitle_03.setTextSize(english_size);
			MainTitle.setTextSize(english_size);
		}//End Of Font Setup

		/*Image View Setup*/
		Context context = getActivity().getApplicationContext();
		// The picture column holds a drawable resource name, which is resolved to an id inside
		// this package.
		int resID = context.getResources().getIdentifier((String) arr_question_pic.get(1), "drawable", context.getPackageName());  
		ImageView headerImage = new ImageView(getActivity().getApplicationContext());
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonLayoutParams.topMargin = 10;
		buttonLayoutParams.gravity = Gravity.CENTER;
		headerImage.setLayoutParams(buttonLayoutParams); 
		headerImage.setImageResource(resID);
		/*End Of Image View Setup*/

		mainLinearLayout.addView(MainTitle);
		mainLinearLayout.addView(MainTitle_02);
		mainLinearLayout.addView(MainTitle_03);

		/*Picture Header ....*/
		CharSequence coming_sequence3 = (CharSequence)arr_question_pic.get(1);
		// The header image is attached only when row 1 names a picture; an empty name leaves it
		// out.
		if(!(TextUtils.equals(coming_sequence3, ""))){
			mainLinearLayout.addView(headerImage);
		}
		/*End Of Picture Header ...*/

		/*List Design Setup*/
		LinearLayout ll_list_Layout = new LinearLayout(getActivity());
		ll_list_Layout.setId(61);
		ll_list_Layout.setOrientation(LinearLayout.HORIZONTAL);
		ll_list_Layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));

		// Example: with five rows, i runs over 2, 3 and 4 while count is 1, 2 and 3. These rows
		// fill slots MainLayout_1 to MainLayout_3, and their answer texts get ids 101 to 103.
		for(int i=2 ;i < arr_QuesTaskBar_local_arr_list.size();i++){
			/*Setup For List Design*/
			/*Set Up Task Bar Type List View*/
			LinearLayout ll_main_Layout=new LinearLayout(getActivity());
			ll_main_Layout.setOrientation(LinearLayout.VERTICAL);  


			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			p.setMargins(10, 30, 10 , 30);
			ll_main_Layout.setLayoutParams(p);
			ll_main_Layout.setGravity(Gravity.CENTER_HORIZONTAL);

			LinearLayout ll_pic=new LinearLayout(getActivity());
			ll_pic.setOrientation(LinearLayout.VERTICAL);	
			LinearLayout.LayoutParams picParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			picParam.gravity = Gravity.CENTER_HORIZONTAL;
			ll_pic.setLayoutParams(picParam);
			ll_pic.setGravity(Gravity.CENTER_HORIZONTAL);

			LinearLayout ll_textPaint=new LinearLayout(getActivity());
			ll_textPaint.setOrientation(LinearLayout.VERTICAL);	
			LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			textParam.gravity = Gravity.CENTER;
			ll_textPaint.setLayoutParams(textParam);

			LinearLayout ll_main=new LinearLayout(getActivity());
			ll_main.setOrientation(LinearLayout.VERTICAL);	
			LinearLayout.LayoutParams textPaintParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			ll_main.setLayoutParams(textPaintParam);

			// The field is replaced on each pass, so the click handler below cannot rely on it and
			// finds its text by id instead.
			firstValue =new TextView(getActivity());
			firstValue.setText(Html.fromHtml((String) arr_QuesTaskBar_local_arr_list.get(i)), TextView.BufferType.SPANNABLE);
			LinearLayout.LayoutParams QuestionLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The id count+100 is also stored as the reveal image's tag, and that shared number
			// links the two views.
			firstValue.setId(count+100);
			QuestionLayoutParams.gravity = Gravity.CENTER;
			firstValue.setLayoutParams(QuestionLayoutParams);
			int Korean_Fize = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
			firstValue.setTextSize(Korean_Fize);

			secondValue =new TextView(getActivity());
			secondValue.setText(Html.fromHtml((String) arr_question_TaskBarStatus.get(i)), TextView.BufferType.SPANNABLE);
			secondValue.setId(234235);
			LinearLayout.LayoutParams secondLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			secondValue.setLayoutParams(secondLayoutParams);
			int KoreanFont_Size = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
			secondValue.setTextSize(KoreanFont_Size);
			secondValue.setPadding(10, 0, 10, 0);

			context = getActivity().getApplicationContext();
			int resID1 = context.getResources().getIdentifier((String) arr_question_pic.get(i), "drawable", context.getPackageName());  
			ImageView ImageView = new ImageView(getActivity().getApplicationContext());
			LinearLayout.LayoutParams imageViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			imageViewLayout.topMargin = 10;
			imageViewLayout.gravity = Gravity.CENTER;
			ImageView.setLayoutParams(imageViewLayout); 
			ImageView.setImageResource(resID1);

			myImage = new ImageView(getActivity().getApplicationContext());
			LinearLayout.LayoutParams buttonLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			buttonLayoutParams1.topMargin = 10;
			buttonLayoutParams1.gravity = Gravity.CENTER;
			myImage.setLayoutParams(buttonLayoutParams1); 
			myImage.setImageResource(R.drawable.show_buttom_pressed);
			// The tag is the string form of the answer text's id, for example "101" for count 1.
			myImage.setTag(String.valueOf((count+100)));
			myImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The handler turns the tag back into an id, shows the matching answer text
					// and hides the tapped image, so each answer can be revealed once.
					int sourceId = getResources().getIdentifier(view.getTag().toString(), "id",getActivity().getPackageName());
					// This searches the activity's views, so the fragment's layout must be
					// attached to the activity before a tap can find the text.
					TextView tview = (TextView)getActivity().findViewById(sourceId);
					tview.setVisibility(View.VISIBLE);
					view.setVisibility(View.INVISIBLE);

				}
			});

			TextView ll_QuestionNo = new TextView(getActivity());
			CharSequence coming_number_arr_list= (String)arr_question.get(i);
			ll_QuestionNo.setText(coming_number_arr_list);

			ll_QuestionNo.setId(234235);
			LinearLayout.LayoutParams ll_QuestionNoLayoutParams   = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			ll_QuestionNoLayoutParams.gravity = Gravity.CENTER;
			ll_QuestionNo.setLayoutParams(ll_QuestionNoLayoutParams);
			ll_QuestionNo.setGravity(Gravity.CENTER_HORIZONTAL);
			
			// An empty status marks a section heading. The contents of slot MainLayout_count are
			// replaced by two titles: the column 6 text and the localized title.
			if(TextUtils.equals((CharSequence)(arr_question_TaskBarStatus.get(i)),"")){
				try{
					/*Main Title Define*/
					TextView MainTitle_04 = new TextView(this.getActivity());
					MainTitle_04.setText((String)arr_QuesTaskBar_local_arr_list.get(i));
					MainTitle_04.setId(2345);
					MainTitle_04.setLayoutParams(param_liniarLayout);
					MainTitle_04.setTextSize(19);
					MainTitle_04.setPadding(25, 10, 5, 20);
					MainTitle_04.setTextColor(getResources().getColorStateList(R.color.title_color));

					/*2nd Main Title*/
					TextView MainTitle_05 = new TextView(getActivity());

					MainTitle_05.setText((String)arr_main_title_local_arr_list.get(i));
					MainTitle_05.setId(2345);
					MainTitle_05.setLayoutParams(param_liniarLayout);
					MainTitle_05.setPadding(25, 10, 5, 20);
					MainTitle_05.setTextColor(getResources().getColorStateList(R.color.title_color));
					/*Font Setup*/
					if(TextUtils.equals(st, "")||TextUtils.equals(st, "0")  ){
						
						int zawgyi_size = Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
						MainTitle_05.setTypeface(typeFaceForFragment); 
						MainTitle_05.setTextSize(zawgyi_size);
						
					}else{
						int english_size = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
						MainTitle_05.setTextSize(english_size);
					}//End Of Font Setup

					/*Linear Layout Set Up*/
					LinearLayout ll = new LinearLayout(getActivity());
					ll.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					param.gravity = Gravity.CENTER;
					ll.setLayoutParams(param);
					/*Layout Add View Block*/
					ll.addView(MainTitle_04);
					ll.addView(MainTitle_05);
					
					/*Look up layout ID: MainLayout_xx*/
					
					String LinearLayoutID = "MainLayout_"+String.valueOf(count);
					int Id = getResources().getIdentifier(LinearLayoutID, "id",
							getActivity().getPackageName());
					// If the layout has no slot with this name, getIdentifier gives 0,
					// findViewById gives null, and the exception handler below skips the heading.
					LinearLayout linearLayout = (LinearLayout)fragment1_1.findViewById(Id);
					linearLayout.removeAllViews();
					linearLayout.addView(ll);
					
				}catch (Exception ex){
					ex.printStackTrace();	
				}
			}else {
				// The status "pic_top" adds this row's picture straight to the main column, after
				// the titles and the header, and fills no numbered slot.
				if(TextUtils.equals((CharSequence)arr_question_TaskBarStatus.get(i), "pic_top")){

					try{
						mainLinearLayout.addView(ImageView);
					}catch (Exception e) {
						e.printStackTrace();
					}


				}else {

					try{
						// Numbered items need four views in the layout for each count:
						// MainLayout_n, Number_n, Pic_n and MylinearLayout_n.
						String LinearLayoutID = "MainLayout_"+String.valueOf(count);

						String LinearLayoutNumberID = "Number_"+String.valueOf(count);
						String LinearLayoutPicID = "Pic_"+String.valueOf(count);
						String myLinearLayoutID = "MylinearLayout_"+String.valueOf(count);

						int Id = getResources().getIdentifier(LinearLayoutID, "id",getActivity().getPackageName());
						LinearLayout linearLayout = (LinearLayout)fragment1_1.findViewById(Id);

						int NumberId = getResources().getIdentifier(LinearLayoutNumberID, "id",getActivity().getPackageName());
						LinearLayout linearNumberLayout = (LinearLayout)fragment1_1.findViewById(NumberId);

						int PicId = getResources().getIdentifier(LinearLayoutPicID, "id",getActivity().getPackageName());
						LinearLayout linearPicLayout = (LinearLayout)fragment1_1.findViewById(PicId);

						int myLinearLayoutId = getResources().getIdentifier(myLinearLayoutID, "id",getActivity().getPackageName());
						LinearLayout myLinearLayout = (LinearLayout)fragment1_1.findViewById(myLinearLayoutId);

						// Each view gets one parent only: the number goes into its circle slot,
						// the picture into Pic_n, and the text block into MylinearLayout_n.
						linearNumberLayout.addView(ll_QuestionNo);
						linearNumberLayout.setBackgroundResource(R.drawable.circle_in_white);
						ll_pic.addView(ImageView);
						linearPicLayout.addView(ll_pic);

						linearLayout.setBackgroundResource(R.drawable.audio_background);

						// Only rows whose question type is "Example" show their text at once;
						// other rows keep it invisible until the image is tapped. INVISIBLE still
						// reserves its space, so the layout does not shift when it appears.
						if(!(TextUtils.equals((CharSequence)arr_question_type.get(i), "Example"))){
							firstValue.setVisibility(View.INVISIBLE); 
						}
						firstValue.setGravity(Gravity.CENTER);
						ll_main.addView(firstValue);

						// Example rows get no reveal image because their text is already visible.
						if(!(TextUtils.equals((CharSequence)arr_question_type.get(i), "Example"))){
							ll_main.addView(myImage);	
						}

						ll_main_Layout.addView(ll_main);
						myLinearLayout.addView(ll_main_Layout);

					}catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		// count moves forward on every row, including headings and top pictures, so slot numbers
		// follow row positions and not the count of items shown.
		count = count + 1 ; 
		}//End Of For






		// The root view is returned whether or not any row failed inside the loop.
		return fragment1_1;

	}


	/**
	 * The text is taken from the static stringValue and parsed as HTML. Characters 0 to 16 of the
	 * result are colored with the given color.
	 */
	private void setColor(TextView view, String fulltext, String subtext,int color) {
		view.setText(Html.fromHtml(stringValue	), TextView.BufferType.SPANNABLE);
		Spannable str = (Spannable) view.getText();
		// The span needs the parsed text to be at least 16 characters long; shorter text makes
		// setSpan throw IndexOutOfBoundsException.
		str.setSpan(new ForegroundColorSpan(color), 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  


	}

}
