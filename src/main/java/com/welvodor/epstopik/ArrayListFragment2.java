/*
 * Supplies a list fragment that sets the activity title, plus a helper that sizes a ListView to
 * its content. MyArrayAdapter reports every row as disabled, inflates each row from
 * list_item_layout with the shared font, and gives each row's image its own listener that
 * remembers the row position.
 */
package com.welvodor.epstopik;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

public class ArrayListFragment2 extends ListFragment {

	Context myContext;
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Sets the activity title
		getActivity().setTitle("Greeting");
	}
	
	
	
	/** Sets the list view's height to the total height of all its items.
	  * @param myListView
	 */
	public static void getListViewSize(ListView myListView) {
	    // Without an adapter the list's height is left unchanged.
	    ListAdapter myListAdapter = myListView.getAdapter();
	    if (myListAdapter == null) {
	        return;
	    }
	    // sum the measured heights of all items
	    int totalHeight = 0;
	    // Each item is built fresh with a null convertView and measured with spec 0, which is
	    // UNSPECIFIED with size 0, so it reports its natural height; for example, three 100-pixel
	    // items with a 2-pixel divider give 300 + 2 × 2 = 304.
	    for (int size = 0; size < myListAdapter.getCount(); size++) {
	        View listItem = myListAdapter.getView(size, null, myListView);
	        listItem.measure(0, 0);
	        totalHeight += listItem.getMeasuredHeight();
	    }
	    android.view.ViewGroup.LayoutParams params = myListView.getLayoutParams();
	    // Dividers sit only between items, so count minus one of them are added.
	    params.height = totalHeight + (myListView.getDividerHeight() * (myListAdapter.getCount() - 1));
	    myListView.setLayoutParams(params);
	}
	
	
	private class MyArrayAdapter extends ArrayAdapter<String> {

		public MyArrayAdapter(Context context, int resource, int textViewResourceId, String[] objects) {
			super(context, resource, textViewResourceId, objects);
			// Constructing the adapter also stores its context in the fragment's myContext field.
			myContext = context;
		}
		

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		/**
		 * Returning false for every position disables all rows, so they are shown but do not fire
		 * onListItemClick.
		 */
		@Override
		public boolean isEnabled(int position) {
			return false;
		}


		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A recycled row is reused when offered; otherwise list_item_layout is inflated
			// without attaching, since the ListView adds the row itself.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_layout, parent, false);
			}

	    	Typeface mFont = null;
	    	
	    	try {
	    	   mFont = MyAudio.ZawGyiFont; 
	    	} catch (Exception e) {
	    	     e.printStackTrace();
	    	}
	    	
			ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView1);
			TextView textView = (TextView) convertView.findViewById(R.id.textView1);
			textView.setTypeface(mFont);
			
			// A new listener is attached on every call, replacing any listener a recycled row had,
			// so the image always carries its current position.
			imageView.setOnClickListener(new DynamicOnClickListener(position));
			
			return convertView;
		}
		public class DynamicOnClickListener implements View.OnClickListener {

			  int position;

			  public DynamicOnClickListener(int position) {
			    this.position = position;
			  }//End of DynamicOnClickListener()

			  public int getPosition() {
			    return position;
			  }

			  public void onClick(View v) {

			  }//End of onClick()
			}//End of class DynamicOnClickListener
		
	}

}
