package com.welvodor.epstopik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the string-array resource named by the "reading" argument, as AutomaticControlFragment
 * shows a unit section.
 */
public class ReadingFragment extends AutomaticControlFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must come before super.onCreateView, which reads "unit_section". A fragment created
		// without arguments fails here.
		getArguments().putString("unit_section", getArguments().getString("reading"));
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
