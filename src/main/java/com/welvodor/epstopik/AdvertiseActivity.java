/*
 * Loads a list of apps from a remote XML feed and shows it with download and share actions.
 * onCreate sets a custom action bar titled "Our Apps" and starts AsyncLoadXMLFeed. That task
 * parses the feed on a background thread into the shared feed field. On the UI thread it then
 * calls startLisActivity, which binds CustomListAdapter to that same field and wires the row
 * dialog and the refresh button. ShowHideRefresh then shows the refresh button only when the list
 * came out empty.
 */
package com.welvodor.epstopik;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.net.URL;

public class AdvertiseActivity extends AppCompatActivity{

	ListView lv;
	CustomListAdapter adapter;
	/**
	 * Written by the background load and read by the adapter and click handlers; it stays null
	 * until a parse returns a feed.
	 */
	RSSFeed feed = null;
	Application myApp;

	/**
	 * Default feed location; a system property named epstopik.feed.url takes precedence when the
	 * task reads it.
	 */
	private String RSSFEEDURL = "http://apps.example/Adv/mobile_apps.xml";
	ImageButton tab_to_refresh = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so its size and left alignment come from lp1 when it is set as
		// the action bar's custom view.
		View mCustomView = mInflater.inflate(R.layout.action_bar_2, null);
		ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title);
		mTitleTextView.setText("Our Apps");
		((TextView) mCustomView.findViewById(R.id.title)).setTextColor(Color.BLACK);
		getSupportActionBar().setCustomView(mCustomView, lp1);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		setContentView(R.layout.advertise_activity);
		tab_to_refresh = (ImageButton) findViewById(R.id.tab_to_refresh);
		// Hidden until ShowHideRefresh finds an empty list after a load.
		tab_to_refresh.setVisibility(View.INVISIBLE);
		myApp = this.getApplication();

		// The list is not built here; the task's onPostExecute builds it once parsing finishes.
		AsyncLoad = new AsyncLoadXMLFeed();
		AsyncLoad.execute();
	}

	/**
	 * Must run on the UI thread with a non-null feed, because the adapter's getCount reads the
	 * feed field directly. Each call creates a new adapter, so a refresh replaces the previous
	 * one.
	 */
	private void startLisActivity(final RSSFeed feed) {
		lv = (ListView) findViewById(R.id.listView);
		lv.setVerticalFadingEdgeEnabled(true);

		adapter = new CustomListAdapter(this);
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

				// The click handler below compares the chosen label with the first string, so both
				// must stay identical; any other choice takes the share branch.
				final CharSequence[] items =  {"Download This App!","Share This App!"};

				AlertDialog.Builder builder = new AlertDialog.Builder(parent.getContext());
				builder.setTitle("Make your selection!");
				builder.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {

						if(TextUtils.equals("Download This App!", items[item])) {
							// position is the row clicked; the item's link is opened as a URI by
							// whatever app handles ACTION_VIEW.
							Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(feed.getItem(position).getLink()));
							startActivity(i);
						}else{
							String subject = feed.getItem(position).getLink();

							final Intent i = new Intent();
							i.setAction(Intent.ACTION_SEND);
							i.setType("text/plain");
							i.putExtra(Intent.EXTRA_TEXT, subject);
							startActivity(Intent.createChooser(i, "Share"));
						}

					}
				});

				AlertDialog alert = builder.create();
				alert.show();
			}
		});


		tab_to_refresh = (ImageButton) findViewById(R.id.tab_to_refresh);
		tab_to_refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An AsyncTask instance can execute only once, so each tap creates a new task.
				AsyncLoadXMLFeed AsyncLoad = new AsyncLoadXMLFeed();
				AsyncLoad.execute();
			}
		});
		// Runs after setAdapter so that lv.getCount reflects the feed's item count.
		ShowHideRefresh();

	}

	public void ShowHideRefresh(){
		LinearLayout layout = (LinearLayout) findViewById(R.id.myLayout);
		// For an empty list, the button is centred and pushed down by half the screen height; on a
		// 1920-pixel-tall display, topMargin becomes 960.
		if (lv.getCount() == 0){
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int width = displaymetrics.widthPixels / 2;
			int height = displaymetrics.heightPixels / 2;

			LinearLayout.LayoutParams tv_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			tv_param.gravity = Gravity.CENTER;
			tv_param.topMargin = height;
			tab_to_refresh.setLayoutParams(tv_param);
			tab_to_refresh.setVisibility(View.VISIBLE);
			layout.setVisibility(View.INVISIBLE);
		}else{
			tab_to_refresh.setVisibility(View.INVISIBLE);
			layout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {
			// If no feed ever loaded, adapter is still null here and the exception is swallowed.
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}

	}

	/**
	 * Caches a row's child views in the row's tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	private static class ViewHolder {
		ImageView iv;
		TextView tvTitle;
		TextView tvDesc;
		ImageView free_pro;
		LinearLayout new_logo;
	}

	class CustomListAdapter extends BaseAdapter {
		private LayoutInflater layoutInflater;
		public ImageLoader imageLoader;

		public CustomListAdapter(AdvertiseActivity dayoolApp){
			layoutInflater = (LayoutInflater)dayoolApp.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			imageLoader = new ImageLoader(dayoolApp.getApplicationContext());
		}

		@Override
		public int getCount() {
			// Reads the count live from the shared feed, so the adapter needs no copy of the
			// items.
			return feed.getItemCount();
		}
		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than a feed item; row code fetches items through
			// feed.getItem.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			ViewHolder holder;


			if (null == view) {
				// attachToRoot is false because ListView attaches the row itself.
				view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item, parent, false);
				 holder = new ViewHolder();

				holder.iv = (ImageView) view.findViewById(R.id.thumb);
				holder.tvTitle = (TextView) view.findViewById(R.id.title);
				holder.tvDesc = (TextView) view.findViewById(R.id.description);
				holder.new_logo = (LinearLayout) view.findViewById(R.id.myLayout);
				view.setTag(holder);
			}else {
				 holder = (ViewHolder) view.getTag();
			}

			// Both branches set the visibility, because a recycled row keeps whatever the previous
			// item left. Only a status of exactly "New" shows the badge.
			if(TextUtils.equals(feed.getItem(position).getStatus(), "New")){
				holder.new_logo.setVisibility(View.VISIBLE);
			}else{
				holder.new_logo.setVisibility(View.INVISIBLE);
			}

			// Looked up again on every bind instead of once when the holder is created.
			holder.free_pro = (ImageView) view.findViewById(R.id.free_pro);

			// Any value other than exactly "Free", including null, gets the pro drawable.
			if(TextUtils.equals(feed.getItem(position).getfreePro(), "Free")){
				holder.free_pro.setImageResource(R.drawable.free);
			}else{
				holder.free_pro.setImageResource(R.drawable.pro);
			}

			// The thumbnail is fetched from the item's image URL into the row's ImageView.
			ImageLoader imgLoader = new ImageLoader(AdvertiseActivity.this.getApplicationContext());
			imgLoader.DisplayImage(feed.getItem(position).getImage(), holder.iv);

			Typeface mmTypeface = null;
			Typeface zgTypeface = null;
			// If loading the first font throws, the second is not attempted, and any typeface that
			// failed stays null.
			try {
				mmTypeface = Typeface.createFromAsset(getAssets(), "WININNWA.TTF");
				zgTypeface = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");

			} catch (Exception e) {
				e.printStackTrace();
			}

			holder.tvTitle.setText(feed.getItem(position).getTitle());
			
				// A font code of "Z" selects the second asset font at the view's existing size.
				// Every other code selects the first font and sets the size to 23 sp.
				if (TextUtils.equals(feed.getItem(position).getFont(), "Z")) {
					holder.tvDesc.setText(feed.getItem(position).getDescription());
					holder.tvDesc.setTypeface(zgTypeface);
				}else
				{
					holder.tvDesc.setText(feed.getItem(position).getDescription());
					holder.tvDesc.setTypeface(mmTypeface);
					holder.tvDesc.setTextSize(23);
				}

			return view;
		}

	}

	AsyncLoadXMLFeed AsyncLoad;
	class ImageDownloader extends AsyncTask<String, Void, Bitmap> {

		ImageView bmImage;

		public ImageDownloader(ImageView bmImage) {
			this.bmImage = bmImage;
		}

		/**
		 * Only the first URL is used. On any failure the bitmap stays null, and onPostExecute then
		 * clears the target image.
		 */
		protected Bitmap doInBackground(String... urls) {
			String urldisplay = urls[0];
			Bitmap mIcon11 = null;
			try {
				InputStream in = new URL(urldisplay).openStream();
				mIcon11 = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				Log.e("Error", e.getMessage());
			}
			return mIcon11;
		}

		protected void onPostExecute(Bitmap result) {
			bmImage.setImageBitmap(result);
		}
	}


private void WriteFeed(RSSFeed data) {
	}

	private class AsyncLoadXMLFeed extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {

			MyDOMParser myParser = new MyDOMParser();

			// Runs off the UI thread; a failed parse leaves feed null.
			feed = myParser.parseXml(System.getProperty("epstopik.feed.url", RSSFEEDURL), getBaseContext());
			AdvertiseActivity.this.WriteFeed(feed);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			// A null feed leaves the screen as it was, with no list built.
			if(feed!=null) startLisActivity(feed);
		}
	}

}
