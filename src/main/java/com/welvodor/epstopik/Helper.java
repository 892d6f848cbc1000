/*
 * Sets a ListView's height to the measured height of every adapter item plus the dividers between
 * them, so all items fit at once; without an adapter it does nothing.
 */
package com.welvodor.epstopik;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class Helper {

	public static void getListViewSize(ListView myListView) 
	{
		ListAdapter myListAdapter = myListView.getAdapter();
		if (myListAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < myListAdapter.getCount(); i++) {
			View listItem = myListAdapter.getView(i, null, myListView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = myListView.getLayoutParams();
		// n items have n - 1 dividers: three 50-pixel items with 2-pixel dividers give 150 + 2 × 2
		// = 154.
		params.height = totalHeight
				+ (myListView.getDividerHeight() * (myListAdapter.getCount() - 1));
		myListView.setLayoutParams(params);
		// print height of the items on log
		Log.i("height of listItem:", String.valueOf(totalHeight));
	}
	
	
}
