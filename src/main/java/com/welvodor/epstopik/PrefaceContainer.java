/*
 * Hosts the preface screen: an activity with ten action bar tabs and a content area, mycontent,
 * which first receives a PrefaceFragment. onCreate builds the tabs with this activity as their
 * listener, restores the tab index saved under "onetab", and then commits the fragment;
 * onSaveInstanceState writes that key back. Selecting any listed tab empties the content area, and
 * the Intro tab then reattaches the preface fragment's view.
 */
package com.welvodor.epstopik;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Menu;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class PrefaceContainer extends AppCompatActivity implements ActionBar.TabListener{

	LinearLayout rl;
	FragmentTransaction fragMentTra=null;
	
	PrefaceFragment fram0;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preface); 

		try{
			rl = (LinearLayout)findViewById(R.id.mycontent);
			fragMentTra =getFragmentManager().beginTransaction();

			final ActionBar actionBar = getSupportActionBar();

			// The mask call clears the title flag and the setDisplayShowTitleEnabled call below
			// turns it back on, so the title ends up shown.
			actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);

			actionBar.setDisplayShowHomeEnabled(true); 
			actionBar.setDisplayShowTitleEnabled(true); 

			actionBar.show();
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
			for (String name : new String[] {"Intro", "Consonant", "Vowel", "Combined Consonant", "Glottal Stop",
					"Tone Marker", "Vowel Glottal", "Phonetic", "Kinsi", "Others"}) {
				actionBar.addTab(actionBar.newTab().setText(name).setTabListener(this));
			}
			// Restores the index written by onSaveInstanceState, defaulting to the first tab.
			if (savedInstanceState != null) {
				actionBar.setSelectedNavigationItem(
						savedInstanceState.getInt("onetab", 0));
			}


		}catch(Exception e){
			e.getMessage();
		}
			fram0 = new PrefaceFragment();
			// This first transaction is never committed; a new one is begun for the replace, so
			// the preface is shown without a back-stack entry.
			fragMentTra.addToBackStack(null);
			fragMentTra =getFragmentManager().beginTransaction();		
			fragMentTra.replace(rl.getId(), fram0);
			fragMentTra.commit();
		
	}

	@Override
	protected void onSaveInstanceState(Bundle paramBundle){
		super.onSaveInstanceState(paramBundle);
		paramBundle.putInt("onetab", getSupportActionBar().getSelectedNavigationIndex());

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}





	@Override
	public void onTabReselected(ActionBar.Tab arg0,
			androidx.fragment.app.FragmentTransaction arg1) {

	}

	@Override
	public void onTabSelected(ActionBar.Tab tab,
			androidx.fragment.app.FragmentTransaction arg1) {

		// Every branch clears the content area; Intro then puts the preface back.
		// Names not listed leave the content unchanged.
		if(tab.getText().equals("Intro")){
			try{
				rl.removeAllViews();
				// Reattaches the fragment's existing view instead of creating a new fragment. The
				// view is null until the fragment's onCreateView has run, and a tab callback that
				// runs before fram0 is assigned sees fram0 as null.
				if (fram0 != null && fram0.getView() != null) rl.addView(fram0.getView());
			}catch(Exception e){

			}
		}else if(tab.getText().equals("Consonant")){
			try{
				rl.removeAllViews();

			}catch(Exception e){
			}
		}else if(tab.getText().equals("Vowel")){
			try{
				rl.removeAllViews();
	

			}catch(Exception e){
			}

		}else if(tab.getText().equals("Combined Consonant")){
			try{
				rl.removeAllViews();

			}catch(Exception e){
			}
		}else if(tab.getText().equals("Glottal Stop")){
			try{
				rl.removeAllViews();

			}catch(Exception e){
			}
		}else if(tab.getText().equals("Tone Marker")){
			try{
				rl.removeAllViews();
		

			}catch(Exception e){
			}
		}else if(tab.getText().equals("Vowel Glottal")){
			try{
				rl.removeAllViews();
				

			}catch(Exception e){
			}
		}else if(tab.getText().equals("Phonetic")){
			try{
				rl.removeAllViews();

			}catch(Exception e){
			}
		}else if(tab.getText().equals("Kinsi")){
			try{
				rl.removeAllViews();

			}catch(Exception e){
			}
		}else if(tab.getText().equals("Others")){
			try{
				rl.removeAllViews();

			}catch(Exception e){
			}
		}

	}

	@Override
	public void onTabUnselected(ActionBar.Tab arg0,
			androidx.fragment.app.FragmentTransaction arg1) {

	}


}
