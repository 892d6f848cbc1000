/*
 * Shows the home list of categories from the category_item string array and opens a screen for the
 * tapped entry. onListItemClick matches the entry's text against fixed labels. Some labels start a
 * named activity, Unit 1 also passes resource-name extras, and the rest build an empty Intent that
 * is started only if something resolves it. MyArrayAdapter draws every row from home_list_item
 * with the array text and the same icon.
 */
package com.welvodor.epstopik;

import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class ArrayListFragment3 extends ListFragment {

	/**
	 * Filled by MyArrayAdapter's constructor, which always runs before its getView can read this
	 * field.
	 */
	Context myContext;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The adapter's items are the category_item strings; the layout arguments given here are
		// not what rows use, because getView inflates home_list_item itself.
		MyArrayAdapter arrayAdapter = new MyArrayAdapter(getActivity(), R.id.textview1, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.category_item));
		setListAdapter(arrayAdapter);
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Labels are compared with equals, so an array entry whose text differs from these
		// literals, even in case or spacing, opens nothing; an entry matching none of them also
		// does nothing.
		String item = (String) getListAdapter().getItem(position);
		if(item.equals("Preface"))
		{
		    Intent intent = new Intent();
		    intent.setClass(getActivity(), PrefaceContainer.class);
		    startActivity(intent);
		}
		else if (item.equals("Introduction"))
		{
			// An Intent with no target or action gives startActivity nothing to resolve, so it
			// is only started when an activity resolves it.
			Intent intent = new Intent();
			if (intent.resolveActivity(getActivity().getPackageManager()) != null)
				startActivity(intent);
		}
		else if (item.equals("Unit 1 - Greetings"))
		{
		    Intent intent = new Intent();
		    intent.setClass(getActivity(), Unit_1.class);
			// Each extra value follows the pattern unit_1_ plus its key; language-help keys are
			// passed for sections 1, 2, 4, 5, 7 and 8 only.
			intent.putExtra("unit_title", "Unit 1 - Greetings");
			intent.putExtra("unit_main", "unit_1_main");
			intent.putExtra("unit_section_1", "unit_1_section_1");
			intent.putExtra("unit_language_help_1", "unit_1_language_help_1");
			intent.putExtra("unit_section_2", "unit_1_section_2");
			intent.putExtra("unit_language_help_2", "unit_1_language_help_2");
			intent.putExtra("unit_section_3", "unit_1_section_3");
			intent.putExtra("unit_section_4", "unit_1_section_4");
			intent.putExtra("unit_language_help_4", "unit_1_language_help_4");
			intent.putExtra("unit_section_5", "unit_1_section_5");
			intent.putExtra("unit_language_help_5", "unit_1_language_help_5");
			intent.putExtra("unit_section_6", "unit_1_section_6");
			intent.putExtra("unit_section_7", "unit_1_section_7");
			intent.putExtra("unit_language_help_7", "unit_1_language_help_7");
			intent.putExtra("unit_section_8", "unit_1_section_8");
			intent.putExtra("unit_language_help_8", "unit_1_language_help_8");
			intent.putExtra("reading_a", "unit_1_reading_a");
			intent.putExtra("reading_b", "unit_1_reading_b");
			intent.putExtra("exercise", "unit_1_exercise");
			
			startActivity(intent);
		}
		else if (item.equals("Unit 2"))
		{
		    Intent intent = new Intent();
		    // Unit 2 opens AutomaticControl with no extras.
		    intent.setClass(getActivity(), AutomaticControl.class);
		    startActivity(intent);
		}
		else if (item.equals("Unit 3"))
		{
			Intent intent = new Intent();
			if (intent.resolveActivity(getActivity().getPackageManager()) != null)
				startActivity(intent);
		}
		else if (item.equals("Unit 4"))
		{
			Intent intent = new Intent();
			if (intent.resolveActivity(getActivity().getPackageManager()) != null)
				startActivity(intent);
		}
		else if (item.equals("Unit 5"))
		{
			Intent intent = new Intent();
			if (intent.resolveActivity(getActivity().getPackageManager()) != null)
				startActivity(intent);
		}
		else if (item.equals("Unit 6"))
		{
			Intent intent = new Intent();
			if (intent.resolveActivity(getActivity().getPackageManager()) != null)
				startActivity(intent);
		}
		else if (item.equals("Conclusion"))
		{
			Intent intent = new Intent();
			if (intent.resolveActivity(getActivity().getPackageManager()) != null)
				startActivity(intent);
		}
		else if (item.equals("Particle"))
		{
			Intent intent = new Intent();
			if (intent.resolveActivity(getActivity().getPackageManager()) != null)
				startActivity(intent);
		}
		else if (item.equals("Speaking Burmese"))
		{
		    Intent intent = new Intent();
		    intent.setClass(getActivity(), SpeakingBurmeseActivity.class);
		    startActivity(intent);
		}
		
	}
	
	private class MyArrayAdapter extends ArrayAdapter<String> {

		public MyArrayAdapter(Context context, int resource, int textViewResourceId, String[] objects) {
			super(context, resource, textViewResourceId, objects);
			myContext = context;
		}
		

		/**
		 * convertview is ignored, so a new row is inflated on every call.
		 */
		public View getView(int position, View convertview, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.home_list_item, parent, false);

			// Row text is taken from the array by position rather than from the adapter, so both
			// must hold the same entries in the same order, as they do when the adapter is built
			// from category_item.
			String[] array = getResources().getStringArray(R.array.category_item);

			ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
			TextView textView = (TextView) view.findViewById(R.id.textView1);
			
			textView.setText(array[position]);

			String item = (String) getListAdapter().getItem(position);
			
			// Every row shows icon10, whatever its entry.
			imageView.setImageResource((R.drawable.icon10));

			return view;
		}
	}
	


}
