/*
 * Shows a title and a description for the tbl_Menu entry whose SerialNo is '1'. onCreateView reads
 * the rows matching that fixed key into two lists and closes the database. It then adds two
 * TextViews built from the first row, both in the ZawGyi font, to the linearLayout1 container of
 * the inflated unit_title_desc layout.
 */
package com.welvodor.epstopik;

import android.app.Fragment;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class UnitTitleDescFragment extends Fragment{
		
	private LinearLayout myLInearLayout,FirstLInearLayout;
	private Button valueB;
	private ImageView myImage,learn_the_voca;
	private TextView MainTitle,MainDes,valueTV;
    static int image_resID;
    static int array_resID;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		
		View v1 = inflater.inflate(R.layout.unit_title_desc, null);	
		
		Typeface ZawGyiFont = null;
		try {
			ZawGyiFont = MyAudio.ZawGyiFont;
		} catch (Exception e) {	e.printStackTrace();}	
		
		ArrayList<String> myArrList_Korean = new ArrayList<String>();
		ArrayList<String> myArrList_Desc = new ArrayList<String>();
		
		DataBaseHelper myDBHelper = new DataBaseHelper(getActivity());
		
		try{
            // A failure to prepare the database file is turned into an Error, so the view is never
            // built without it.
            myDBHelper.createDataBase();
        }
        catch(IOException ioe){
            throw new Error("Unable to create database");
        }
		
		try{
	        SQLiteDatabase db = myDBHelper.OpenMyReadableDatabase();
	        String sqlQuery = "SELECT * FROM tbl_Menu Where SerialNo = '1'";
	        
	        Cursor myCursor = db.rawQuery(sqlQuery,null);
	        // Every matching row is collected but only index 0 is shown; with no matching row, the
	        // get(0) calls below throw IndexOutOfBoundsException.
	        while( myCursor.moveToNext())
	        {
	        	// Columns 3 (Unit_Title) and 5 (Menu_Myan) are read by position, so a change in
	        	// tbl_Menu's column order changes which text is shown.
	        	myArrList_Korean.add(myCursor.getString(3));
	        	myArrList_Desc.add(myCursor.getString(5));
	        }
	        myCursor.close();
	        db.close();
		}
		catch (SQLException sqle){ 
		        throw sqle;
		}
		
		// Full-width params shared by both texts.
		LinearLayout.LayoutParams viewWithParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);	
		
		myLInearLayout = (LinearLayout) v1.findViewById(R.id.linearLayout1);
        FirstLInearLayout = new LinearLayout(getActivity());
        FirstLInearLayout.setOrientation(1);
        
        MainTitle = new TextView(getActivity());
        MainTitle.setText(myArrList_Korean.get(0));
        MainTitle.setId(5);
        MainTitle.setLayoutParams(viewWithParam);
        // A bare number in setTextSize is in scaled pixels (sp): 22 for the title, 19 for the
        // description.
        MainTitle.setTextSize(22);
        MainTitle.setPadding(15, 15, 5, 10);
        MainTitle.setTypeface(ZawGyiFont);
        MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));

        MainDes = new TextView(getActivity());
        // The title and the description share id 5.
        MainDes.setText(myArrList_Desc.get(0));
        MainDes.setId(5);
        MainDes.setLayoutParams(viewWithParam);
        MainDes.setTextSize(19);
        MainDes.setPadding(15, 0, 5, 15);
        MainDes.setTypeface(ZawGyiFont);

		myLInearLayout.addView(MainTitle);
		myLInearLayout.addView(MainDes);
		
        return v1;
	}
}
