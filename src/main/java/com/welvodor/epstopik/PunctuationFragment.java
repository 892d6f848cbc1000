/*
 * Builds a punctuation exercise screen: the questions and answers for one block code are read from
 * tbl_Main, shown as numbered rows, and each answer stays hidden until its row is tapped.
 * onCreateView runs one query for QUESA rows and one for ANSA rows and pairs the results by
 * position, so question x shows answer x. Each question becomes a horizontal row holding a
 * show-answer image, a number and the text, followed by a collapsed answer layout. A click
 * listener on each row toggles the answer layout placed right after it between hidden with zero
 * height and visible with wrap-content height, and swaps the image to match.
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

/**
 * The click listener does not use the view fields, which are overwritten on each loop pass; it
 * finds its views from the clicked row instead.
 */
public class
        PunctuationFragment extends Fragment {
    private LinearLayout myLInearLayout;
    private LinearLayout QuestionTagLInearLayout, FirstLInearLayout, AnswerLInearLayout, LanguageHelpLInearLayout;
    private TextView LanguageDes, QuestionTag, QuestionTitle_1,QuestionTitle_2,QuestionTitle_3, MainTitle;
    private TextView AnswerTextView_1;
    private TextView firstValue, secondValue;
    private TextViewEx firstValueEx;
    private ImageView myImage, LanguageImage;
    private Button valueB = null;
    String BeginStr = "<![CDATA[";

    static int unit_section_resID = 0;


    /**
     * Needs a Bundle argument holding block_code_no. The answer list must have at least as many
     * entries as the question list, because AnswerArrary.get(x) is read for every question index
     * and throws IndexOutOfBoundsException otherwise; any extra answers are not shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        //declare data store container		
        ArrayList<String> BurmeseDesArrary = new ArrayList<String>();
        ArrayList<String> QuestionArrary = new ArrayList<String>();
        ArrayList<String> AnswerArrary = new ArrayList<String>();
        ArrayList<String> KoreanDesArrary = new ArrayList<String>();
        ArrayList<String> ResponseHtmlArrary = new ArrayList<String>();

        //get Model data
        DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
        // A missing key gives null, which String.valueOf binds as the text "null" instead of
        // throwing.
        String BlockCode_No = getArguments().getString("block_code_no");

        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        try {
            SQLiteDatabase db = myDbHelper.OpenMyReadableDatabase();
            // Both queries read column 4 of the matching tbl_Main rows and differ only in Type.
            // With no ORDER BY, pairing question x with answer x depends on the two result sets
            // coming back in matching order.
            String SQLString = "SELECT * FROM tbl_Main Where BKL_Code = ? And Type = 'QUESA' And QuaryType = 'PUN'";
            Cursor cursor = db.rawQuery(SQLString, new String[] { String.valueOf(BlockCode_No) });
            while (cursor.moveToNext()) {
                QuestionArrary.add(cursor.getString(4));
            }
            cursor.close();

            SQLString = "SELECT * FROM tbl_Main Where BKL_Code = ? And Type = 'ANSA' And QuaryType = 'PUN'";
            // The first cursor is closed before it is replaced.
            cursor = db.rawQuery(SQLString, new String[] { String.valueOf(BlockCode_No) });
            while (cursor.moveToNext()) {
                AnswerArrary.add(cursor.getString(4));
            }
            cursor.close();
            // The database is closed only after both cursors are done, because the same db serves
            // both queries.
            db.close();

        } catch (SQLException sqle) {
            throw sqle;
        }//end try block

        View myFragmentView = inflater
                .inflate(R.layout.automatic_control, null);
        //get Object

        Typeface ZawGyiFont = null;

        try{
            ZawGyiFont = MyAudio.ZawGyiFont;
        }catch (Exception e){
            e.printStackTrace();
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins here are in pixels: 20 on the left and 10 on the top and bottom. Only the
        // instruction heading uses this params object.
        params.leftMargin = 20 ;
        params.topMargin = 10;
        params.bottomMargin = 10;

        myLInearLayout = (LinearLayout) myFragmentView
                .findViewById(R.id.linearLayout1);
        myLInearLayout.setOrientation(LinearLayout.VERTICAL);

        //******************  Main content with dynamic size define ****************************************** //
        int QuesTiTleId = 0;

        //dynamic LInearLayout set horizontal
        QuestionTagLInearLayout = new LinearLayout(getActivity());
        // Horizontal, wrap-content container that holds just the fixed instruction line.
        QuestionTagLInearLayout.setId(61);
        QuestionTagLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams LinearLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        QuestionTagLInearLayout.setLayoutParams(LinearLayoutParam);

        QuestionTitle_1 = new TextView(getActivity());
        // The instruction text is fixed rather than read from the database. It is sized at 19 sp
        // and still gets ZawGyiFont.
        QuestionTitle_1.setText("Punctuate the following. ( 5 marks )");
        QuestionTitle_1.setId(2345 );
        QuestionTitle_1.setLayoutParams(params);
        QuestionTitle_1.setTextSize(19);
        QuestionTitle_1.setPadding(5, 10, 5, 10);

        QuestionTitle_1.setTypeface(ZawGyiFont);
        QuestionTitle_1.setTextColor(getResources().getColorStateList(R.color.title_color));

        QuestionTagLInearLayout.addView(QuestionTitle_1);
        myLInearLayout.addView(QuestionTagLInearLayout);

        // One pass per question. QuesTiTleId equals x + 1 on each pass, so question x = 0 is
        // numbered "1." and gets row id 1001.
        for(int x = 0;x< QuestionArrary.size() ;x++ ){

            //声明和赋值（实例化）
            QuesTiTleId++;
            FirstLInearLayout = new LinearLayout(getActivity());
            // Row ids run 1001, 1002, and so on; the answer layout is this id plus 15 and the
            // image is this id plus 30, and the click handler finds the image by this offset.
            FirstLInearLayout.setId(1000 +QuesTiTleId + 0);
            FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams mLinearLayoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            FirstLInearLayout.setLayoutParams(mLinearLayoutParam);
            FirstLInearLayout.setTag(1000 +  QuesTiTleId + 0);	//QuesTiTleId mark dynamic relative view for setting visibels

            // The lookup is repeated on each pass and returns the same container found before the
            // loop.
            myLInearLayout = (LinearLayout) myFragmentView.findViewById(R.id.linearLayout1);

            //dynamic TextView for first value
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,	LinearLayout.LayoutParams.WRAP_CONTENT);
            myLInearLayout.setOrientation(LinearLayout.VERTICAL);
            firstValue= new TextView(getActivity() );
            firstValue.setText(Html.fromHtml(QuestionArrary.get(x)),TextView.BufferType.SPANNABLE);
            firstValue.setId(234235 );
            firstValue.setLayoutParams(params1);
            firstValue.setTextSize(18);
            firstValue.setPadding(15,0, 15, 30); 	//spacing between dynamic TextView
            firstValue.setTypeface(ZawGyiFont);
            // The click handler reads the row layout's tag, not this one.
            firstValue.setTag(x+1);	//x mark for should remember

            //dynamic TextView for second value
            secondValue = new TextView(getActivity() );
            // The visible number counts from 1, as in "1.", "2.", and so on.
            secondValue.setText(String.valueOf(x + 1)+".");
            secondValue.setId(234325);
            secondValue.setLayoutParams(params1);
            secondValue.setTextSize(18);
            secondValue.setPadding(20,0, 5, 30);
            secondValue.setTypeface(ZawGyiFont);

            // For 16 or more questions, a row's answer id of 1000 + n + 15 equals the id of row n
            // + 15, so the click handler finds the answer layout by its position after the row.
            int answerLayoutId = 1000 + QuesTiTleId + 15;
            AnswerLInearLayout = new LinearLayout(getActivity() );
            AnswerLInearLayout.setId(answerLayoutId);
            AnswerLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams AnswerLInearLayoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,	LinearLayout.LayoutParams.WRAP_CONTENT);
            AnswerLInearLayoutParam.setMargins(120, 0, 0, 0);
            // The answer starts collapsed. Height 0 keeps it from taking space, and INVISIBLE is
            // the state the click handler tests to decide which way to toggle.
            AnswerLInearLayoutParam.height  = 0;
            AnswerLInearLayout.setLayoutParams(AnswerLInearLayoutParam); //set margin left, hidden height
            AnswerLInearLayout.setVisibility(LinearLayout.INVISIBLE);
            AnswerLInearLayout.setTag(answerLayoutId);	//QuesTiTleId mark dynamic relative view for setting visibels

            //dynamic Answer Value
            AnswerTextView_1 = new TextView(getActivity() );
            AnswerTextView_1.setText(Html.fromHtml(AnswerArrary.get(x)),TextView.BufferType.SPANNABLE);


            AnswerTextView_1.setId(234235 );        //dynamic TextView requires id
            AnswerTextView_1.setLayoutParams(params1);
            AnswerTextView_1.setTextSize(18);
            AnswerTextView_1.setPadding(firstValue.getWidth() + secondValue.getWidth(), 0, 15, 30); 	// firstValue.getWidth() + secondValue.getWidth() as left padding
            AnswerTextView_1.setTypeface(ZawGyiFont);

            AnswerTextView_1.setTextColor(getResources().getColorStateList(R.color.title_color));

            //Show Answer Image
            //声明和赋值（实例化）
            myImage = new ImageView(getActivity().getApplicationContext());

            LinearLayout.LayoutParams imageparam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            imageparam.topMargin = 10;
            myImage.setLayoutParams(imageparam);
            // For the third question the row id is 1003, so the image gets 1033 and the answer
            // layout 1018.
            int mImageViewId = FirstLInearLayout.getId() + 30;
            myImage.setImageResource(R.drawable.show_ans);
            myImage.setId(mImageViewId); // every ImageView need set ID
            myImage.setPadding(35, 0, 0, 0);
            myImage.setTag(mImageViewId);

            // Each row gets its own listener, which works everything out from the clicked view, so
            // it does not depend on the loop fields that later passes overwrite.
            FirstLInearLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View mView) {

                    // tag of the clicked row layout
                    int ImageViewTag = (Integer) mView.getTag() ;

                    LinearLayout.LayoutParams LinearLayoutParam = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,	LinearLayout.LayoutParams.WRAP_CONTENT);

                    //get answer layout and show-answer image of this row
                    LinearLayout myLL = (LinearLayout) container
                            .findViewById(R.id.linearLayout1);

                    // container is the parent ViewGroup passed to onCreateView, and linearLayout1
                    // is looked up in it when the click happens. The answer is the child right
                    // after the clicked row, because each row is added just before its answer.
                    LinearLayout mLinear = (LinearLayout) myLL
                            .getChildAt(myLL.indexOfChild(mView) + 1) ;
                    LinearLayout mLinear_Img_LL = (LinearLayout) mView ;
                    // The search runs only inside the clicked row, so it returns that row's own
                    // show-answer image.
                    ImageView myIV = (ImageView) mLinear_Img_LL
                            .findViewById(ImageViewTag + 30);

                    //Set control visible and set AnswerImageLayout
                    if( mLinear.getVisibility() == View.INVISIBLE ){

                        //Set margins left right top and bottom
                        LinearLayoutParam.setMargins(120, 0, 0, 0);	//left right top and bottom

                        //Set Visible
                        myIV.setImageResource(R.drawable.show_ans2); // set setImageResource
                        // New wrap-content params give the answer its height back. The left margin
                        // is set again because these params replace the old ones entirely.
                        mLinear.setLayoutParams(LinearLayoutParam);	// set LayoutParam
                        mLinear.setVisibility(LinearLayout.VISIBLE);

                    }else{
                        // Height 0 collapses the layout so the hidden answer leaves no gap, and
                        // the INVISIBLE state lets the next click open it again.
                        LinearLayoutParam.height  = 0;

                        //Set margins left right top and bottom
                        LinearLayoutParam.setMargins(120, 0, 0, 0);	//left right top and bottom
                        myIV.setImageResource(R.drawable.show_ans);
                        mLinear.setLayoutParams(LinearLayoutParam);	// set LayoutParam
                        mLinear.setVisibility(LinearLayout.INVISIBLE);
                    }

                }//onClick
            });

            // The image is added first, so it sits before the number and the question text in the
            // row.
            FirstLInearLayout.addView(myImage);
            FirstLInearLayout.addView(secondValue);
            FirstLInearLayout.addView(firstValue);

            //add AnswerTextView into LinearLayour
            AnswerLInearLayout.addView(AnswerTextView_1);
            // Adding the row before its answer layout is what makes indexOfChild(row) + 1 in the
            // click handler land on this answer.
            myLInearLayout.addView(FirstLInearLayout);
            myLInearLayout.addView(AnswerLInearLayout);

        }//end for(int x = 0;x<QuestionArrary.size() ;x++ )

        return myFragmentView;
    }	//end onCreateView()
}
