/*
 * Shows a list whose rows pair a title with a drawable, both taken by position from two parallel
 * string-array resources, and makes each row open a link from a parsed RSS feed. onCreate attaches
 * the adapter and starts AsyncLoadXMLFeed; the worker parses the feed into the shared feed field,
 * and onPostExecute then calls startLisActivity on the main thread. startLisActivity installs the
 * row click handler and the refresh button handler, then calls ShowHideRefresh to show the button
 * only when the feed has no items. Rows can be clicked before the feed arrives, but no click
 * handler exists until the first load finishes with a non-null feed.
 */
package com.welvodor.epstopik;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.net.URL;

public class JustReadActivity extends AppCompatActivity {

    /**
     * Holds only the load started in onCreate; tasks started by the refresh button are not kept
     * here.
     */
    AsyncLoadXMLFeed AsyncLoad;
    String[] menutitles;
    String[] imagesArr;
    ListView lv;
    CustomListAdapter adapter;
    /**
     * Written on the worker thread in doInBackground and read on the main thread in onPostExecute,
     * the click handler and ShowHideRefresh; stays null until the first load returns.
     */
    RSSFeed feed = null;
    private String RSSFEEDURL = "http://feeds.example/Adv/SayItRight.xml";
    Application myApp;
    /**
     * Looked up only in startLisActivity, so it stays null until a load has finished with a
     * non-null feed.
     */
    ImageButton tab_to_refresh = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.just_read_activity);
        menutitles = getResources().getStringArray(R.array.info_to_read);
        imagesArr = getResources().getStringArray(R.array.info_to_read_images);

        lv = (ListView) findViewById(R.id.mylistView);

        lv.setDivider(null);
        lv.setDividerHeight(0);

        // Attached before the feed loads, so titles and images appear at once; the row count never
        // depends on the feed.
        adapter = new CustomListAdapter(this);
        lv.setAdapter(adapter);

        AsyncLoad = new AsyncLoadXMLFeed();
        AsyncLoad.execute();
    }

    /**
     * Row count comes from menutitles, not from the feed, so clicks index the feed by list
     * position; a row past the feed's last item shows "Coming Soon!".
     */
    class CustomListAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;

        public CustomListAdapter(JustReadActivity justReadActivity) {
            layoutInflater =
                    (LayoutInflater) justReadActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {

            return menutitles.length;
        }


        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuse the recycled row if there is one
            ViewHolder holder;

            // A row is inflated only when the list has no recycled view to hand back; otherwise
            // the holder stored in its tag saves the findViewById lookups.
            if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.read_list_item, parent, false);

                // Create a new ViewHolder
                holder = new ViewHolder();
                holder.tvTitle = (TextView) convertView.findViewById(R.id.textView1);
                holder.iv = (ImageView) convertView.findViewById(R.id.imageView1);


                convertView.setTag(holder); // Set the tag on row view
            } else {
                // recycled row, just get its holder
                holder = (ViewHolder) convertView.getTag();
            }

            // If either createFromAsset call throws, the rest of the try is skipped and ZawGyiFont
            // stays null when handed to setTypeface below.
            Typeface ZawGyiFont = null;
            try {
                Typeface.createFromAsset(getAssets(),
                        "WININNWA.TTF");
                ZawGyiFont = Typeface.createFromAsset(getAssets(),
                        "ZAWGYI-ONE-20051130.TTF");

            } catch (Exception e) {
                e.printStackTrace();
            }

            // imagesArr is matched to menutitles by index, so it needs at least as many entries;
            // getIdentifier returns 0 when no drawable has the given name.
            int resID = getApplicationContext().getResources().getIdentifier(imagesArr[position], "drawable", getApplicationContext().getPackageName());

            holder.tvTitle.setText(menutitles[position]);
            holder.tvTitle.setTypeface(ZawGyiFont);
            holder.tvTitle.setTextSize(18);
            holder.iv.setImageResource(resID);

            return convertView;

        }

    }


    /**
     * Stored as the row view's tag; getView fills only tvTitle and iv.
     */
    private static class ViewHolder {
        ImageView free_pro;
        TextView tvTitle, tvDesc;
        LinearLayout new_logo;
        ImageView iv;
    }

    /**
     * Each execute parses the feed again and replaces the shared feed field, so a refresh tap
     * repeats the full load-and-bind path.
     */
    private class AsyncLoadXMLFeed extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            MyDOMParser myParser = new MyDOMParser();
            // A system property, when set, replaces the default feed address; otherwise RSSFEEDURL
            // is parsed.
            feed = myParser.parseXml(System.getProperty("epstopik.read.feed.url", RSSFEEDURL), getBaseContext());
            WriteFeed(feed);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // A null feed leaves the previous click handlers, or none, in place. An empty feed (the
            // parser's answer when the load failed) shows the refresh button.
            if (feed != null) startLisActivity(feed);

        }

    }

    /**
     * Receives the freshly parsed feed on the worker thread, before onPostExecute runs on the main
     * thread.
     */
    private void WriteFeed(RSSFeed rssFeed) {
    }

    /**
     * Each call replaces both the row click listener and the refresh listener, so the handlers
     * always close over the newest feed.
     */
    private void startLisActivity(final RSSFeed feed) {

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, final int position, long id) {

                // Example: with a 3-item feed and 5 titles, positions 3 and 4 show the toast, as
                // does any item whose link is the string "0".
                if (position >= feed.getItemCount() || TextUtils.equals(feed.getItem(position).getLink(), "0")) {

                    Toast.makeText(getApplicationContext(), "Coming Soon!", Toast.LENGTH_SHORT).show();

                } else {

                    // The link is handed to whichever installed app handles ACTION_VIEW for that
                    // URI.
                    Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(feed.getItem(position).getLink()));
                    startActivity(i);

                }


            }
        });

        tab_to_refresh = (ImageButton) findViewById(R.id.tab_to_refresh);

        tab_to_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The new task's onPostExecute calls this method again, which rebinds the handlers
                // and reruns ShowHideRefresh.
                new AsyncLoadXMLFeed().execute();

            }
        });

        // Runs after tab_to_refresh is assigned, which ShowHideRefresh needs.
        ShowHideRefresh();


    }


    /**
     * Both branches hide myLayout; the refresh button only shows while the feed is empty.
     */
    public void ShowHideRefresh() {

        LinearLayout myLinearLayout = (LinearLayout) findViewById(R.id.myLayout);

        // Precondition: feed is non-null, which holds because startLisActivity is only reached
        // with a non-null feed.
        if (feed.getItemCount() == 0) {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity=Gravity.CENTER;
            // Pushes the button down by half the screen height; on a display 1920 pixels tall the
            // top margin is 960.
            lp.topMargin = height / 2;
            tab_to_refresh.setLayoutParams(lp);
            tab_to_refresh.setVisibility(View.VISIBLE);
            myLinearLayout.setVisibility(View.INVISIBLE);


        } else {
            tab_to_refresh.setVisibility(View.INVISIBLE);
            myLinearLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Downloads the first URL it is given off the main thread and places the decoded bitmap into
     * the ImageView passed to the constructor.
     */
    class ImageDownloader extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public ImageDownloader(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // Any failure to open or decode leaves mIcon11 null, so onPostExecute then sets a
                // null bitmap.
                Log.e("Error", e.getMessage());
            }
            return mIcon11;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from the notification is caught and ignored, so destruction continues.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
