/*
 * Assembles a whole lesson unit on one scrolling page by filling containers of the unit_1 layout
 * with eighteen child fragments. These are a title and description, eight sections, six language
 * help panels, two readings and one exercise. Each child gets one string from this fragment's
 * arguments, passed under the key that child reads, and is placed with its own replace-and-commit
 * transaction. The scroll offset is kept in static fields on pause and restored on resume, so it
 * outlives this instance.
 */
package com.welvodor.epstopik;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class ChapterUnitFragment extends Fragment {
	MediaPlayer mediaPlayer = null;
	ScrollView scrollView = null;
	/**
	 * Static, so every instance of this fragment shares them: the last one paused writes them, and
	 * every resume reads them.
	 */
	public static int scrollX, scrollY;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// unit_1 must contain myScroll and every container id used below, or the scroll handling
    	// and the child transactions fail.
    	View view = inflater.inflate(R.layout.unit_1, null);
    	
    	scrollView = (ScrollView) view.findViewById(R.id.myScroll);
    	
		// Each getString returns null for a missing key, and that null is handed to the child
		// unchanged.
		String unit_title = getArguments().getString("unit_title");
		
		String unit_main = getArguments().getString("unit_main");
		
		String unit_section_1 = getArguments().getString("unit_section_1");
		String unit_language_help_1 = getArguments().getString("unit_language_help_1");
		
		String unit_section_2 = getArguments().getString("unit_section_2");
		String unit_language_help_2 = getArguments().getString("unit_language_help_2");
		
		// Sections 3 and 6 have no language help key and no help panel.
		String unit_section_3 = getArguments().getString("unit_section_3");
		
		String unit_section_4 = getArguments().getString("unit_section_4");
		String unit_language_help_4 = getArguments().getString("unit_language_help_4");
		
		String unit_section_5 = getArguments().getString("unit_section_5");
		String unit_language_help_5 = getArguments().getString("unit_language_help_5");
		
		String unit_section_6 = getArguments().getString("unit_section_6");
		
		String unit_section_7 = getArguments().getString("unit_section_7");
		String unit_language_help_7 = getArguments().getString("unit_language_help_7");
		
		String unit_section_8 = getArguments().getString("unit_section_8");
		String unit_language_help_8 = getArguments().getString("unit_language_help_8");
		
		String reading_a = getArguments().getString("reading_a");
		String reading_b = getArguments().getString("reading_b");
		
		String exercise = getArguments().getString("exercise");
		
        Typeface fontSim = null ;
		try{
			// If A_TYPE.TTF cannot be read from the assets, the exception is printed and fontSim
			// stays null.
			fontSim = Typeface.createFromAsset( getActivity().getAssets(), "A_TYPE.TTF" );
			Typeface ZawGyiFont = MyAudio.ZawGyiFont;
		}
		catch (Exception ex) {  
			ex.printStackTrace();  
		}
		
		// Unit Main
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		// Children go through getChildFragmentManager, so they live and are restored with this
		// fragment; replace clears any fragment already in main_unit before adding the new one.
		UnitTitleDescFragment frag = new UnitTitleDescFragment();
        Bundle data = new Bundle();
        data.putString("unit_main", unit_main);
        frag.setArguments(data);
        ft.replace(R.id.main_unit, frag);
        // commit only schedules the transaction; the child views are created later on the main
        // thread, after onCreateView has returned the page.
        ft.commit();
        
		// Section 1
		FragmentTransaction ft1 = getChildFragmentManager().beginTransaction();
		AutomaticControlFragment frag1 = new AutomaticControlFragment();
        Bundle data1 = new Bundle();
        // AutomaticControlFragment resolves this value as the name of a string-array resource, so
        // the argument must name an existing array.
        data1.putString("unit_section", unit_section_1);
        frag1.setArguments(data1);
        ft1.replace(R.id.section_1, frag1);
        ft1.commit();
        
        // Language Help 1
		FragmentTransaction ft11 = getChildFragmentManager().beginTransaction();
		LanguageDescFragment frag11 = new LanguageDescFragment();
        Bundle data11 = new Bundle();
        // Help panel 1 goes into its own container, language_desc_1, separate from the section 1
        // container.
        data11.putString("unit_language_help", unit_language_help_1);
        frag11.setArguments(data11);
        ft11.replace(R.id.language_desc_1, frag11);
        ft11.commit();

		// Section 2
		FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
		// Each section follows the same pattern: a new child, a one-key Bundle, a replace into its
		// own container, then a commit; the transactions run in the order they are committed.
		AutomaticControlFragment frag2 = new AutomaticControlFragment();
        Bundle data2 = new Bundle();
        data2.putString("unit_section", unit_section_2);
        frag2.setArguments(data2);
        ft2.replace(R.id.section_2, frag2);
        ft2.commit();
        
        // Language Help 2
		FragmentTransaction ft12 = getChildFragmentManager().beginTransaction();
		LanguageDescFragment frag12 = new LanguageDescFragment();
        Bundle data12 = new Bundle();
        data12.putString("unit_language_help", unit_language_help_2);
        frag12.setArguments(data12);
        ft12.replace(R.id.language_desc_2, frag12);
        ft12.commit();

		// Section 3
		FragmentTransaction ft3 = getChildFragmentManager().beginTransaction();
		AutomaticControlFragment frag3 = new AutomaticControlFragment();
        Bundle data3 = new Bundle();
        data3.putString("unit_section", unit_section_3);
        frag3.setArguments(data3);
        ft3.replace(R.id.section_3, frag3);
        ft3.commit();
        
		// Section 4
		FragmentTransaction ft4 = getChildFragmentManager().beginTransaction();
		AutomaticControlFragment frag4 = new AutomaticControlFragment();
        Bundle data4 = new Bundle();
        data4.putString("unit_section", unit_section_4);
        frag4.setArguments(data4);
        ft4.replace(R.id.section_4, frag4);
        ft4.commit();
        
        // Language Help 4
		FragmentTransaction ft14 = getChildFragmentManager().beginTransaction();
		LanguageDescFragment frag14 = new LanguageDescFragment();
        Bundle data14 = new Bundle();
        data14.putString("unit_language_help", unit_language_help_4);
        frag14.setArguments(data14);
        ft14.replace(R.id.language_desc_4, frag14);
        ft14.commit();

		// Section 5
		FragmentTransaction ft5 = getChildFragmentManager().beginTransaction();
		AutomaticControlFragment frag5 = new AutomaticControlFragment();
        Bundle data5 = new Bundle();
        data5.putString("unit_section", unit_section_5);
        frag5.setArguments(data5);
        ft5.replace(R.id.section_5, frag5);
        ft5.commit();
        
        // Language Help 5
		FragmentTransaction ft15 = getChildFragmentManager().beginTransaction();
		LanguageDescFragment frag15 = new LanguageDescFragment();
        Bundle data15 = new Bundle();
        data15.putString("unit_language_help", unit_language_help_5);
        frag15.setArguments(data15);
        ft15.replace(R.id.language_desc_5, frag15);
        ft15.commit();

		// Section 6
		FragmentTransaction ft6 = getChildFragmentManager().beginTransaction();
		AutomaticControlFragment frag6 = new AutomaticControlFragment();
        Bundle data6 = new Bundle();
        data6.putString("unit_section", unit_section_6);
        frag6.setArguments(data6);
        ft6.replace(R.id.section_6, frag6);
        ft6.commit();

		// Section 7
		FragmentTransaction ft7 = getChildFragmentManager().beginTransaction();
		AutomaticControlFragment frag7 = new AutomaticControlFragment();
        Bundle data7 = new Bundle();
        data7.putString("unit_section", unit_section_7);
        frag7.setArguments(data7);
        ft7.replace(R.id.section_7, frag7);
        ft7.commit();
        
        // Language Help 7
		FragmentTransaction ft17 = getChildFragmentManager().beginTransaction();
		LanguageDescFragment frag17 = new LanguageDescFragment();
        Bundle data17 = new Bundle();
        data17.putString("unit_language_help", unit_language_help_7);
        frag17.setArguments(data17);
        ft17.replace(R.id.language_desc_7, frag17);
        ft17.commit();

		// Section 8
		FragmentTransaction ft8 = getChildFragmentManager().beginTransaction();
		AutomaticControlFragment frag8 = new AutomaticControlFragment();
        Bundle data8 = new Bundle();
        data8.putString("unit_section", unit_section_8);
        frag8.setArguments(data8);
        ft8.replace(R.id.section_8, frag8);
        ft8.commit();
        
        // Language Help 8
		FragmentTransaction ft18 = getChildFragmentManager().beginTransaction();
		LanguageDescFragment frag18 = new LanguageDescFragment();
        Bundle data18 = new Bundle();
        data18.putString("unit_language_help", unit_language_help_8);
        frag18.setArguments(data18);
        ft18.replace(R.id.language_desc_8, frag18);
        ft18.commit();
        
        // Reading A
		FragmentTransaction ft_a = getChildFragmentManager().beginTransaction();
		ReadingFragment frag_a = new ReadingFragment();
        Bundle data_a = new Bundle();
        // Both readings use the same child class and key; only the argument and the target
        // container differ.
        data_a.putString("reading", reading_a);
        frag_a.setArguments(data_a);
        ft_a.replace(R.id.reading_a, frag_a);
        ft_a.commit();
        
        // Reading B
		FragmentTransaction ft_b = getChildFragmentManager().beginTransaction();
		ReadingFragment frag_b = new ReadingFragment();
        Bundle data_b = new Bundle();
        data_b.putString("reading", reading_b);
        frag_b.setArguments(data_b);
        ft_b.replace(R.id.reading_b, frag_b);
        ft_b.commit();
        
        // Exercise
		FragmentTransaction ft9 = getChildFragmentManager().beginTransaction();
		ExerciseFragment frag9 = new ExerciseFragment();
        Bundle data9 = new Bundle();
        // The exercise is queued last, after all sections, help panels and readings.
        data9.putString("exercise", exercise);
        frag9.setArguments(data9);
        ft9.replace(R.id.exercise, frag9);
        ft9.commit();

		return view;
    }

    @Override
    public void onPause(){
        super.onPause();       //Always call the superclass method first
        // Copies the current offsets into the static fields; for example, a page scrolled 800
        // pixels down stores scrollY = 800.
        scrollX = scrollView.getScrollX();
        scrollY = scrollView.getScrollY(); 
    }

    @Override
    public void onResume(){
        super.onResume();
        // The scroll is posted rather than done at once, so it runs after queued UI work such as
        // layout. ScrollView clamps scrollTo to its content size, so a call made before the
        // content is measured could land at the top. On first show both statics are 0, which keeps
        // the page at the top.
        scrollView.post(new Runnable(){
            @Override
            public void run() {
                scrollView.scrollTo(scrollX, scrollY);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the current offsets under SCROLL_POSITION in the saved state as a two-element
        // array, x then y.
        savedInstanceState.putIntArray("SCROLL_POSITION", 
                new int[]{ scrollView.getScrollX(), scrollView.getScrollY()});
    }
}
