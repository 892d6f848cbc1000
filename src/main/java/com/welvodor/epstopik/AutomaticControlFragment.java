/*
 * Renders one lesson section from a string-array resource whose name arrives in the arguments
 * under unit_section. Item 0 becomes a colored title and item 1 an HTML description. Each later
 * item becomes a horizontal row of a 40 by 40 starflower icon beside HTML text. All of these are
 * added in order to the vertical container linearLayout1 of the inflated automatic_control layout,
 * and the text views take the typeface kept statically in MyAudio.
 */
package com.welvodor.epstopik;

import android.app.Fragment;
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

public class AutomaticControlFragment extends Fragment {
	private LinearLayout FirstLInearLayout, myLInearLayout,LanguageHelpLInearLayout;
	private TextView firstValue, secondValue, MainTitle, MainDes, LanguageDes;
	private ImageView myImage, LanguageImage;

	private Button valueB;
	/**
	 * Static, so all instances share it; each call to onCreateView overwrites it before use, so it
	 * holds only the id for the most recently built section.
	 */
	static int unit_section_resID;
	String BeginStr = "<![CDATA[";
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		Bundle data = getArguments();
        String unit_section = data.getString("unit_section");
        
        // getIdentifier returns 0 when no string-array of that name exists in this package, and
        // getStringArray(0) then throws Resources.NotFoundException.
        unit_section_resID = getActivity().getApplicationContext()
				.getResources().getIdentifier(unit_section, "array", 
						getActivity().getApplicationContext().getPackageName());
        
		Typeface ZawGyiFont = null;
		View rootView = inflater.inflate(R.layout.automatic_control, null);
		
		// read the content from <string-array> resource file.
		try{
        	// If this read throws, the exception is printed and the views below get a null
        	// typeface.
        	ZawGyiFont = MyAudio.ZawGyiFont;
        }
        catch (Exception ex) {
          ex.printStackTrace();
          
        }
		
		// The array needs at least two items, or reading items 0 and 1 throws; a five-item array,
		// for example, gives a title, a description and three rows from indexes 2 to 4.
		String[] myArray = getActivity().getApplicationContext().getResources()
				.getStringArray(unit_section_resID);
		
		LinearLayout.LayoutParams btnTagTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
		myLInearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);

		MainTitle = new TextView(getActivity());
		MainTitle.setText(myArray[0]);
		MainTitle.setId(5);
		MainTitle.setLayoutParams(btnTagTitle);
		MainTitle.setTextSize(22);
		MainTitle.setPadding(15, 0, 5, 10);
		MainTitle.setTypeface(ZawGyiFont);
		
		MainTitle.setTextColor(this.getResources().getColorStateList(R.color.title_color));
		
		MainDes = new TextView(getActivity());
		MainDes.setText(Html.fromHtml(myArray[1]),TextView.BufferType.SPANNABLE); 
		MainDes.setId(5);
		MainDes.setLayoutParams(btnTagTitle);
		MainDes.setTextSize(19);
		MainDes.setPadding(15, 0, 5, 50);
		MainDes.setTypeface(ZawGyiFont);
		myLInearLayout.addView(MainTitle);
		myLInearLayout.addView(MainDes);
		
	
		// Start add dynamic control
		for(int i=2; i< myArray.length; i+=1) {
			// The loop starts at 2 because items 0 and 1 were already used for the title and
			// description.
			FirstLInearLayout = new LinearLayout(getActivity());
			FirstLInearLayout.setId(6);
			FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			myLInearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
			
			LinearLayout.LayoutParams LayParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);
			
			// ImageView
			myImage = new ImageView(getActivity().getApplicationContext());
			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
			// The params must be attached first so that getLayoutParams is not null; the size is
			// then overridden to 40 by 40 pixels.
			myImage.setLayoutParams(imageParams);
			myImage.getLayoutParams().height = 40;
			myImage.getLayoutParams().width = 40;
			myImage.setImageResource(R.drawable.starflower);
			myImage.setId(7);
			myImage.setPadding(15, -5, 5, 5);
			
			firstValue = new TextView(getActivity());
			firstValue.setText(Html.fromHtml(myArray[i]),TextView.BufferType.SPANNABLE);  
			firstValue.setId(5);
			firstValue.setLayoutParams(LayParams);
			firstValue.setTextSize(18);
			firstValue.setPadding(5, 0, 5, 30);
			firstValue.setTypeface(ZawGyiFont);
			
			FirstLInearLayout.addView(myImage);
			FirstLInearLayout.addView(firstValue);
			myLInearLayout.addView(FirstLInearLayout);
			
		}
		return rootView;
	}
}
