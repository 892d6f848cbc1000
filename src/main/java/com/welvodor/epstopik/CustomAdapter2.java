/*
 * Adapts a list of RowItem2 objects to a list view, inflating home_list_item_2 rows and filling
 * each one with two titles, a part label and two state images taken from the item. The adapter
 * keeps a reference to the list it is given and reads it again on every count, item and id call.
 * getView picks each background and icon from whether the item's part title and audio title are
 * empty.
 */
package com.welvodor.epstopik;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class CustomAdapter2 extends BaseAdapter {

	Context context;
	List<RowItem2> rowItem;

	        CustomAdapter2(Context context, List<RowItem2> rowItem) {
	        	
			this.context = context;
			this.rowItem = rowItem;
		}

	        
		@Override
		public int getCount() {
			return rowItem.size();
		}

		@Override
		public Object getItem(int position) {
			return rowItem.get(position);
		}

		@Override
		public long getItemId(int position) {
			// indexOf returns the index of the first equal element, so items that compare equal
			// share the id of the first one, and each call scans the list from the start.
			return rowItem.indexOf(getItem(position));
		}

				 @SuppressLint({ "ViewHolder", "InflateParams" }) 
				@Override
				 public View getView(int position, View convertView, ViewGroup parent)
				 {
					 // A recycled row is reused as it is; each branch below sets both the
					 // background and the audio icon, so no visual state from the row's previous
					 // item remains.
					 View vi = convertView;

						if (convertView == null) 
						{
							LayoutInflater mInflater = (LayoutInflater) context
									.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							vi = mInflater.inflate(R.layout.home_list_item_2, null);
						}

						// This local name shadows the list field for the rest of the method.
						RowItem2 rowItem = (RowItem2) getItem(position);

						ImageView imageView = (ImageView) vi
								.findViewById(R.id.imageView1);			
						
						TextView KoreanTitle = (TextView) vi
								.findViewById(R.id.tv_korean);
						
						KoreanTitle.setText(rowItem.getTitle());
						KoreanTitle.setTextColor(Color.BLACK);
						
						TextView EnglishTitle = (TextView) vi
								.findViewById(R.id.tv_english);
						EnglishTitle.setText(rowItem.getTitle2());
						EnglishTitle.setTextColor(Color.BLACK);
						
						TextView  SubTitleText = (TextView) vi
								.findViewById(R.id.tv_sub_no);

						SubTitleText.setText(rowItem.getPartTitle());
						SubTitleText.setTextColor(Color.WHITE);
						
						// TextUtils.equals returns false for a null part title, so a null title is
						// treated like a non-empty one and gets the pressed background.
						if(TextUtils.equals(rowItem.getPartTitle(), ""))
						{
							LinearLayout BackgroudLInearLayout;

							BackgroudLInearLayout = (LinearLayout) vi.findViewById(R.id.mySubback);
							BackgroudLInearLayout.setBackgroundResource(R.drawable.bulb_blank);
							
						}
						else
						{
							LinearLayout BackgroudLInearLayout;

							BackgroudLInearLayout = (LinearLayout) vi.findViewById(R.id.mySubback);
							BackgroudLInearLayout.setBackgroundResource(R.drawable.circle_btn_pressed);
						
						}
						
						// An empty audio title shows a blank image, and any other value, including
						// null, shows the audio icon.
						if(TextUtils.equals(rowItem.getAudioTitle(), ""))
						{
						ImageView AudioIcon = (ImageView) vi.findViewById(R.id.AudioIcon2);
						AudioIcon.setImageResource(R.drawable.bulb_blank);
						}
						else
						{
							ImageView AudioIcon = (ImageView) vi.findViewById(R.id.AudioIcon2);
							AudioIcon.setImageResource(R.drawable.with_audio);
						}
						

						return vi;
					}
		
}
