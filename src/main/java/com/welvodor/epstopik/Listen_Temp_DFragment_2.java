/*
 * Builds a listening-exercise screen from rows in a bundled SQLite database, choosing the unit,
 * question type and block from the fragment's arguments. onCreateView first reads the question
 * rows and the list of distinct sub units. It then inflates a fixed layout and fills it with a
 * Korean title, a translated title, a play/stop audio bar, and, for each of up to three sub units,
 * a heading cell plus a grid of choice cells that each hold Korean text, its translation and a
 * numbered image. A stored language preference decides, wherever text is read or styled, whether
 * the translation column and font settings named for Myanmar or those named for English are used.
 * Tapping a choice image paints a right or wrong background on the matching answer panel of the
 * hosting activity.
 */
package com.welvodor.epstopik;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

public class Listen_Temp_DFragment_2 extends Fragment
{
    private ImageView myImage,LanguageImage;
    private LinearLayout myLInearLayout, LanguageHelpLInearLayout,FirstLInearLayout,QuestionTagLInearLayout;
    private TextView firstValue,secondValue,AnswerTextView_1;
    private TextView QuestionTitle_1,QuestionTitle_2,QuestionTitle_3;
    private Button  valueB;
    private TextView MainTitle,LanguageDes,QuestionTag;
    private TextViewEx firstValueEx;

    /**
     * Static, so the text that setColor renders is shared by every instance of this fragment
     * rather than passed in per call.
     */
    static String stringValue="";
    static int unit_section_resID=0;
    /**
     * Static preference handle, reassigned at each onCreateView; its key LANG_MYAN_ENG selects the
     * text column and font: an absent value or "0" picks the Myanmar settings, and anything else
     * the English ones.
     */
    static SharedPreferences prefs2=null;
    String BeginStr="<![CDATA[";
    /**
     * Opened in onCreateView and closed at its end; the per-sub-unit queries inside the layout
     * loop reuse it, so it must stay open until that loop finishes.
     */
    SQLiteDatabase db;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        // These lists are filled in step from the first query, so index i in each refers to the
        // same joined row.
        ArrayList<String> arrayMyType = new ArrayList<String>();
        ArrayList<String> arrayAnswer = new ArrayList<String>();
        ArrayList<String> arrayCorrectAnswerNo = new ArrayList<String>();
        ArrayList<String> arrayAudioNo = new ArrayList<String>();
        ArrayList<String> arrayRightAnswer = new ArrayList<String>();

        ArrayList<String> array_Sub_Unit = new ArrayList<String>();
        ArrayList<String> array_Korean=new ArrayList<String>();

        // Private preferences file named after MenuMainActivity's simple class name; only the
        // language key is read from it here.
        prefs2=getActivity().getSharedPreferences(MenuMainActivity.class.getSimpleName(),Context.MODE_PRIVATE);

        DataBaseHelper dbHelper = new DataBaseHelper(getActivity());
        // All three arguments are read as strings and passed as bound parameters to every query
        // below, so their values need no quoting.
        String Unit_No=getArguments().getString("chap_no");
        String Ques_Type_No=getArguments().getString("ques_type_no");
        String Block_Type_No=getArguments().getString("block_type_no");

        try {
            // The database is prepared before it is opened; an IOException here becomes an Error,
            // so view creation stops with no fallback screen.
            dbHelper.createDataBase();
        }
        catch(IOException ioe){

            throw new Error("Unable to create database");
        }
        try{
            db=dbHelper.OpenMyReadableDatabase();
            // Columns are read by position, so the indexes below depend on the column order of
            // tbl_Main followed by tbl_CategoryType in SELECT *; adding or reordering columns in
            // either table shifts them.
            Cursor cursor = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ?", new String[]{Unit_No, Ques_Type_No, Block_Type_No});
            while(cursor.moveToNext())
            {
                array_Korean.add(cursor.getString(6));
                // The preference is read again for each row; for example, a stored "1" makes
                // column 7 the title text, while a missing value or "0" picks column 8.
                String getLang=prefs2.getString("LANG_MYAN_ENG", "");
                if(TextUtils.equals(getLang,"") || TextUtils.equals(getLang,"0"))
                    arrayMyType.add(cursor.getString(8));
                else
                    arrayMyType.add(cursor.getString(7));
                arrayAnswer.add(cursor.getString(9));
                arrayRightAnswer.add(cursor.getString(13));
                arrayAudioNo.add(cursor.getString(11));
            }
            cursor.close();

            // Same filter plus a non-empty Sub_Unit, grouped so that each sub unit yields one row;
            // column 2 is taken as the sub-unit value that the per-sub-unit query later matches
            // with Sub_Unit = ?.
            Cursor cursor2 = db.rawQuery("SELECT * FROM tbl_Main,tbl_CategoryType On tbl_Main.QuesType = tbl_CategoryType.SerialNo Where tbl_Main.Unit_No = ? And tbl_Main.QuesType = ? And tbl_Main.BlockCode = ? And tbl_Main.Sub_Unit != '' Group by Sub_Unit", new String[]{Unit_No, Ques_Type_No, Block_Type_No});
            while(cursor2.moveToNext())
                array_Sub_Unit.add(cursor2.getString(2));
            cursor2.close();
        }
        catch (SQLException sqle){
            // Rethrown unchanged, so a query failure propagates out of onCreateView and no view is
            // returned.
            throw sqle;
        }

        View layout1 = inflater.inflate(R.layout.listen_temp_dfragment_2, null);
        // Stays null if reading the shared font throws; setTypeface(null) then falls back to the
        // default typeface.
        Typeface ZawGyiFont = null;
        try{
            ZawGyiFont = MyAudio.ZawGyiFont;
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        LinearLayout.LayoutParams ll2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout1 = (LinearLayout)layout1.findViewById(R.id.MainlinearLayout1);

        // The two titles and QuestionTitle_2 all receive this same params object, so a later
        // change to ll2 would affect each of them.
        ll2.leftMargin = 20;
        MainTitle = new TextView(getActivity());
        // Index 0 needs at least one row from the first query, and index 1 below needs two; with
        // fewer rows get throws IndexOutOfBoundsException.
        MainTitle.setText(arrayMyType.get(0));
        MainTitle.setId(2345);
        MainTitle.setLayoutParams(ll2);
        MainTitle.setPadding(25, 10, 5, 20);
        MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
        String getLang=prefs2.getString("LANG_MYAN_ENG", "");
        if(TextUtils.equals(getLang,"") || TextUtils.equals(getLang,"0"))
        {
            MainTitle.setTypeface(ZawGyiFont);
            // Sizes come from string resources parsed as integers, so a non-numeric resource
            // throws NumberFormatException; setTextSize treats the value as sp.
            int Font_Size=Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
            MainTitle.setTextSize(Font_Size);

        }else{
            int Font_Size = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
            MainTitle.setTextSize(Font_Size);
        }

        TextView MainTitleKorean = new TextView(getActivity());
        MainTitleKorean.setText(array_Korean.get(0));
        MainTitleKorean.setId(2345);
        MainTitleKorean.setLayoutParams(ll2);
        int Font_Size = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
        MainTitleKorean.setTextSize(Font_Size);
        MainTitleKorean.setPadding(25, 10, 5, 20);
        MainTitleKorean.setTextColor(getResources().getColorStateList(R.color.title_color));

        // The Korean title is added first, so it sits above the translated title in the vertical
        // container.
        linearLayout1.addView(MainTitleKorean);
        linearLayout1.addView(MainTitle);

        TextView QuestionTitle_2 = new TextView(getActivity());
        QuestionTitle_2.setText(arrayMyType.get(1));
        QuestionTitle_2.setId(2345);
        QuestionTitle_2.setLayoutParams(ll2);
        QuestionTitle_2.setPadding(25, 10, 5, 20);
        QuestionTitle_2.setTextColor(getResources().getColorStateList(R.color.title_color));

        if(TextUtils.equals(getLang,"") || TextUtils.equals(getLang,"0"))
        {
            QuestionTitle_2.setTypeface(ZawGyiFont);
            Font_Size=Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
            QuestionTitle_2.setTextSize(Font_Size);

        }else{
            Font_Size = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
            QuestionTitle_2.setTextSize(Font_Size);
        }

        LinearLayout Audio_First_LInearLayout = new LinearLayout(getActivity());
        Audio_First_LInearLayout.setId(61);
        Audio_First_LInearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams ll_25 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_25.setMargins(30, 0, 0, 35);
        Audio_First_LInearLayout.setLayoutParams(ll_25);
        Audio_First_LInearLayout.setBackgroundResource(R.drawable.audio_background);

        ImageView Image_MyAudio = new ImageView(getActivity().getApplicationContext());
        LinearLayout.LayoutParams ll_Audio = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Image_MyAudio.setImageResource(R.drawable.speak_btn_pressed);
        Image_MyAudio.setPadding(35, 15, 35, 15);
        // The audio number from the first row is stored as the view's tag and read back in the
        // click handler, so the handler needs no reference to the list.
        Image_MyAudio.setTag(arrayAudioNo.get(0));

        Image_MyAudio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View mView) {
                // The Application object must be a MyAudio; a ClassCastException falls into the
                // generic catch and shows the same error toast as a playback failure.
                try
                {
                    ((MyAudio) getActivity().getApplication()).PlayMyAudio(mView.getContext(), mView.getTag().toString());
                } catch (IllegalStateException e2)
                {
                    e2.printStackTrace();
                    Toast.makeText(mView.getContext(), "Error!", Toast.LENGTH_LONG).show();
                } catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(mView.getContext(), "Error!", Toast.LENGTH_LONG).show();
                }

            }
        });

        ImageView Image_MyAudioStop = new ImageView(getActivity().getApplicationContext());
        LinearLayout.LayoutParams ll_StopAudio = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Image_MyAudioStop.setImageResource(R.drawable.stop_btn_pressed);
        Image_MyAudioStop.setPadding(35, 15, 35, 15);
        Image_MyAudioStop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View mView) {
                try
                {
                    ((MyAudio) getActivity().getApplication()).StopMyAudio();
                } catch (IllegalStateException e2)
                {
                    e2.printStackTrace();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        Audio_First_LInearLayout.addView(Image_MyAudio);
        Audio_First_LInearLayout.addView(Image_MyAudioStop);
        linearLayout1.addView(Audio_First_LInearLayout);

        // choice images of sub unit n get id 30 + n (31, 32, 33)
        int Image_No = 1;
        // One pass per distinct sub unit, in the order the grouped query returned them; only m of
        // 0, 1 and 2 have target containers below, so further sub units run their query but add no
        // views.
        for(int m=0;m<array_Sub_Unit.size();m++)
        {
            ArrayList<String> arrayEachRightChoice_P = new ArrayList<String>();
            ArrayList<String> arrayKorean = new ArrayList<String>();
            ArrayList<String> arrayAnswer_P = new ArrayList<String>();
            // This query does not filter on QuesType, so it matches every tbl_Main row of the unit
            // and block with that sub unit.
            Cursor cursor_P = db.rawQuery("SELECT * FROM tbl_Main Where Unit_No = ? And BlockCode = ? And Sub_Unit = ?", new String[]{Unit_No, Block_Type_No, array_Sub_Unit.get(m)});
            while(cursor_P.moveToNext())
            {
                arrayKorean.add(cursor_P.getString(6));
                // Column 5 becomes the choice image's tag; the click handler treats exactly "R" as
                // the right answer and any other value as wrong.
                arrayEachRightChoice_P.add(cursor_P.getString(5));
                if(TextUtils.equals(getLang,"") || TextUtils.equals(getLang,"0"))
                    arrayAnswer_P.add(cursor_P.getString(8));
                else
                    arrayAnswer_P.add(cursor_P.getString(7));
            }
            cursor_P.close();
            // Row 0 of a sub unit is its heading, rows 1 and 2 fill the first line of choices, and
            // rows 3 onward fill the second line.
            for(int k=0;k<arrayKorean.size();k++)
            {
                LinearLayout Second_myLayout = new LinearLayout(getActivity());
                Second_myLayout.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams ll5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll5.width = 250;

                ll5.setMargins(10,10, 10, 10);
                ll5.gravity = Gravity.CENTER;
                Second_myLayout.setLayoutParams(ll5);
                Second_myLayout.setGravity(Gravity.CENTER_HORIZONTAL);


                LinearLayout Third_myLayout = new LinearLayout(getActivity());
                Third_myLayout.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams ll4 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Third_myLayout.setLayoutParams(ll4);

                FirstLInearLayout= new LinearLayout(getActivity());
                FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll.gravity = Gravity.CENTER;
                FirstLInearLayout.setLayoutParams(ll);
                FirstLInearLayout.setTag(array_Korean.get(m));

                LinearLayout Fourth_myLayout = new LinearLayout(getActivity());
                Fourth_myLayout.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams ll10 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                Fourth_myLayout.setLayoutParams(ll10);

                // myLInearLayout and B_myLayout look up the same AlinearLayout1, so the horizontal
                // orientation set below applies to the container that receives choices 1 and 2 of
                // the first sub unit. The lookups repeat each iteration but return the same
                // inflated views.
                myLInearLayout = (LinearLayout)layout1.findViewById(R.id.AlinearLayout1);

                LinearLayout B_myLayout = (LinearLayout)layout1.findViewById(R.id.AlinearLayout1);

                LinearLayout C_myLayout = (LinearLayout)layout1.findViewById(R.id.BlinearLayout1);

                LinearLayout D_myLayout = (LinearLayout)layout1.findViewById(R.id.ClinearLayout1);

                LinearLayout E_myLayout = (LinearLayout)layout1.findViewById(R.id.DlinearLayout1);
                LinearLayout F_myLayout = (LinearLayout)layout1.findViewById(R.id.ElinearLayout1);

                LinearLayout G_myLayout = (LinearLayout)layout1.findViewById(R.id.FlinearLayout1);
                myLInearLayout.setOrientation(LinearLayout.HORIZONTAL);

                firstValue = new TextView(getActivity());
                // The Korean text is parsed as HTML so markup in the stored string is rendered as
                // styling.
                firstValue.setText(Html.fromHtml(arrayKorean.get(k)), TextView.BufferType.SPANNABLE);

                LinearLayout.LayoutParams ll3 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll3.gravity = Gravity.CENTER;
                firstValue.setLayoutParams(ll3);
                Font_Size = Integer.parseInt(getResources().getString(R.string.KoreanFontSize));
                firstValue.setTextSize(Font_Size);
                firstValue.setGravity(Gravity.CENTER_HORIZONTAL);

                secondValue = new TextView(getActivity());
                secondValue.setText(arrayAnswer_P.get(k));

                LinearLayout.LayoutParams ll_3 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll_3.gravity = Gravity.CENTER;
                secondValue.setLayoutParams(ll_3);
                secondValue.setGravity(Gravity.CENTER_HORIZONTAL);

                if(TextUtils.equals(getLang,"") || TextUtils.equals(getLang,"0"))
                {
                    Font_Size=Integer.parseInt(getResources().getString(R.string.MyanmarFontSize));
                    secondValue.setTextSize(Font_Size);
                    secondValue.setTypeface(ZawGyiFont);
                }else{
                    Font_Size = Integer.parseInt(getResources().getString(R.string.EnglishFontSize));
                    secondValue.setTextSize(Font_Size);
                }
                int resID;

                    // The drawable is picked by the row index inside the sub unit, e.g. k = 2
                    // gives "red_btn_pressed_2"; every sub unit therefore reuses the same set of
                    // numbered images.
                    final String m_resID = "red_btn_pressed_"+String.valueOf(k);
                    final Resources r = getActivity().getApplicationContext().getResources();
                    // getIdentifier resolves the name at runtime among this package's drawables
                    // and returns 0 when no drawable has that name.
                    resID = r.getIdentifier(m_resID, "drawable", getActivity().getApplicationContext().getPackageName());

                myImage = new ImageView(getActivity().getApplicationContext());

                LinearLayout.LayoutParams ll66 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll66.topMargin = 10;
                ll66.gravity = Gravity.CENTER_HORIZONTAL;

                myImage.setLayoutParams(ll66);
                myImage.setImageResource(resID);
                myImage.setTag(arrayEachRightChoice_P.get(k));

                    // Image_No advances only after the inner loop, so all choice images of one sub
                    // unit share one id; the id identifies the sub unit, not the choice.
                    myImage.setId(Image_No+30);


                myImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // Ids 31, 32 and 33 select the Pic_Fixed_1, _2 or _3 panel, looked up in
                        // the activity's view tree; any other id leaves the screen unchanged. For
                        // example, tapping a choice of the second sub unit tagged "R" gives
                        // Pic_Fixed_2 the right drawable.
                        if(view.getId() == 31)
                        {
                            if(TextUtils.equals(view.getTag().toString(), "R"))
                            {
                                ((LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_1)).setBackgroundResource(R.drawable.right);
                            }
                            else
                            {
                                ((LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_1)).setBackgroundResource(R.drawable.wrong);
                            }
                        }
                        else if(view.getId() == 32)
                        {
                            if(TextUtils.equals(view.getTag().toString(), "R"))
                            {
                                ((LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_2)).setBackgroundResource(R.drawable.right);
                            }
                            else
                            {
                                ((LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_2)).setBackgroundResource(R.drawable.wrong);
                            }
                        }
                        else if(view.getId() == 33)
                        {
                            if(TextUtils.equals(view.getTag().toString(), "R"))
                            {
                                ((LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_3)).setBackgroundResource(R.drawable.right);
                            }
                            else
                            {
                                ((LinearLayout) getActivity().findViewById(R.id.Pic_Fixed_3)).setBackgroundResource(R.drawable.wrong);
                            }
                        }

                    }
                });
                // Each main_n panel gets the listening background as soon as sub unit n-1 has at
                // least one row.
                LinearLayout main_1 = (LinearLayout)layout1.findViewById(R.id.MainLayout_1);
                LinearLayout main_2 = (LinearLayout)layout1.findViewById(R.id.MainLayout_2);
                LinearLayout main_3 = (LinearLayout)layout1.findViewById(R.id.MainLayout_3);

                TextView Number = new TextView(getActivity());
                // The sub-unit value itself is the heading label; it is added to a number
                // container only when k == 0.
                Number.setText(array_Sub_Unit.get(m));
                Number.setId(234235);

                LinearLayout.LayoutParams ll_9 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll_9.gravity = Gravity.CENTER;
                Number.setLayoutParams(ll_9);
                Number.setGravity(Gravity.CENTER_HORIZONTAL);

                LinearLayout number_1 = (LinearLayout)layout1.findViewById(R.id.Number_One);
                LinearLayout number_2 = (LinearLayout)layout1.findViewById(R.id.Number_Two);
                LinearLayout number_3 = (LinearLayout)layout1.findViewById(R.id.Number_Three);

                LinearLayout pic_1 = (LinearLayout)layout1.findViewById(R.id.Pic_1);
                LinearLayout pic_2 = (LinearLayout)layout1.findViewById(R.id.Pic_2);
                LinearLayout pic_3 = (LinearLayout)layout1.findViewById(R.id.Pic_3);

                // Three parallel branches, one per sub unit, that differ only in their target
                // containers: number_n and pic_n for the heading, B, D or F for choices 1 and 2,
                // and C, E or G for choices 3 onward.
                if(m == 0)
                {

                    if(k==0)
                    {
                        number_1.addView(Number);
                        number_1.setBackgroundResource(R.drawable.circle_in_white);
                        // The heading cell shows only its Korean text, in italics, with no
                        // translation and no image.
                        firstValue.setTypeface(null, Typeface.ITALIC);
                        Third_myLayout.addView(firstValue);
                        pic_1.addView(Third_myLayout);
                    }
                    else if(k<3)
                    {
                        // A choice cell stacks Korean text, translation and image vertically
                        // inside a centred wrapper that is 250 pixels wide.
                        Fourth_myLayout.addView(firstValue);
                        Fourth_myLayout.addView(secondValue);
                        Fourth_myLayout.addView(myImage);

                        Second_myLayout.addView(Fourth_myLayout);

                        B_myLayout.addView(Second_myLayout);
                    }
                    else
                    {
                        Third_myLayout.addView(firstValue);
                        Third_myLayout.addView(secondValue);
                        Third_myLayout.addView(myImage);

                        Second_myLayout.addView(Third_myLayout);

                        C_myLayout.addView(Second_myLayout);
                    }
                    // Set on every pass of the inner loop; repeating it has no further effect
                    // after the first row.
                    main_1.setBackgroundResource(R.drawable.listening_background);
                }
                else if(m == 1)
                {


                    if(k==0)
                    {
                        number_2.addView(Number);
                        number_2.setBackgroundResource(R.drawable.circle_in_white);
                        firstValue.setTypeface(null, Typeface.ITALIC);
                        Third_myLayout.addView(firstValue);
                        pic_2.addView(Third_myLayout);
                    }
                    else if(k<3)
                    {
                        Fourth_myLayout.addView(firstValue);
                        Fourth_myLayout.addView(secondValue);
                        Fourth_myLayout.addView(myImage);

                        Second_myLayout.addView(Fourth_myLayout);

                        D_myLayout.addView(Second_myLayout);
                    }
                    else
                    {
                        Third_myLayout.addView(firstValue);
                        Third_myLayout.addView(secondValue);
                        Third_myLayout.addView(myImage);

                        Second_myLayout.addView(Third_myLayout);

                        E_myLayout.addView(Second_myLayout);
                    }

                    main_2.setBackgroundResource(R.drawable.listening_background);
                }
                else if(m == 2)
                {

                    if(k==0)
                    {
                        number_3.addView(Number);
                        number_3.setBackgroundResource(R.drawable.circle_in_white);
                        firstValue.setTypeface(null, Typeface.ITALIC);
                        Third_myLayout.addView(firstValue);
                        pic_3.addView(Third_myLayout);
                    }
                    else if(k<3)
                    {
                        Fourth_myLayout.addView(firstValue);
                        Fourth_myLayout.addView(secondValue);
                        Fourth_myLayout.addView(myImage);

                        Second_myLayout.addView(Fourth_myLayout);

                        F_myLayout.addView(Second_myLayout);
                    }
                    else
                    {
                        Third_myLayout.addView(firstValue);
                        Third_myLayout.addView(secondValue);
                        Third_myLayout.addView(myImage);

                        Second_myLayout.addView(Third_myLayout);

                        G_myLayout.addView(Second_myLayout);
                    }

                    main_3.setBackgroundResource(R.drawable.listening_background);
                }

            }
            Image_No++;
        }

        // Closed only after the loop, because each sub unit above ran its own query on db.
        db.close();
        return layout1;
    }

    private void setColor(TextView tv, String str, String words, int color) {
        // Renders the static stringValue as HTML; the cast below works because the text is set
        // with BufferType.SPANNABLE.
        tv.setText(Html.fromHtml(stringValue),TextView.BufferType.SPANNABLE);
        Spannable spann = (Spannable) tv.getText();
        // Colours characters 0 to 16 with color; setSpan throws IndexOutOfBoundsException if the
        // rendered text is shorter than 16 characters.
        spann.setSpan(new ForegroundColorSpan(color), 0, 16, 33);
    }
}
