/*
 * Fills the preface layout with three string resources: the first is rendered from HTML into a
 * TextView, and the other two go to TextViewEx views, all with the MyAudio typeface and text size
 * 28.
 */
package com.welvodor.epstopik;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PrefaceFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState){
		
		Typeface ZawGyiFont =null;
		Typeface ZayarFont =null;
		try{
			ZawGyiFont = MyAudio.ZawGyiFont;
			ZayarFont = MyAudio.ZawGyiFont;
		}catch (Exception e) {
			e.printStackTrace();	
		}
		
		// Inflated against the container without attaching it, which leaves attachment to the
		// fragment manager; the layout must contain the three IDs looked up below, with matching
		// view types.
		View rootView = inflater.inflate(R.layout.preface,container, false);

		TextView myunicodehead = (TextView) rootView.findViewById(R.id.myunicode);
		String myunicode = getResources().getString(R.string.preface_1);
		myunicodehead.setText(Html.fromHtml(myunicode));
		myunicodehead.setTypeface(ZawGyiFont);
		myunicodehead.setTextSize(28);

		TextViewEx preface_2 = (TextViewEx) rootView.findViewById(R.id.textview1);
		preface_2.setText(getResources().getString(R.string.preface_2),true);
		preface_2.setTypeface(ZawGyiFont);
		preface_2.setTextSize(28);

		TextViewEx preface_3 = (TextViewEx) rootView.findViewById(R.id.textview_conclution);
		preface_3.setText(getResources().getString(R.string.preface_3),true);
		preface_3.setTypeface(ZawGyiFont);
		preface_3.setTextSize(28);

		FragmentManager fragMentMan1 =getFragmentManager();
		FragmentTransaction fragMentTra =fragMentMan1.beginTransaction();
		// Committed with no operations added, so it changes no fragments.
		fragMentTra.commit();



		return rootView;

	}

}
