/*
 * Picks a source for the app feed, then hands the feed to AdvertiseActivity as the Serializable
 * extra "feed" and closes itself. With no active network, it reads the cached copy if one exists
 * and otherwise parses the bundled offline_adv.xml. With a network, it asks the MyAudio
 * application object to check reachability and gets the answer through a Handler. A message of 1
 * triggers a download whose non-empty result overwrites the cache; any other message falls back as
 * in the offline case.
 */
package com.welvodor.epstopik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class AdvertiseSplash extends Activity {

	RSSFeed feed;
	String fileName;

	private String RSSFEEDURL = "http://192.168.173.1:898/rss2.xml";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);

		// Name of the app-private cache file shared by WriteFeed and ReadFeed.
		fileName = "TDRSSFeed.td";

		File idxFile = getBaseContext().getFileStreamPath(fileName);

		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// Null active network info is taken as offline; this check runs only once, in onCreate.
		if (conMgr.getActiveNetworkInfo() == null) {
			if (idxFile.exists() == false) {

				InputStream file = null;

				try {
					// If the asset cannot be opened, file stays null and is still passed to the
					// parser.
					file = getBaseContext().getAssets().open("offline_adv.xml");
				} catch (IOException e1) {
					e1.printStackTrace();
				}

				OfflineDOMParser parser = new OfflineDOMParser();
				feed = parser.parseXml(file, getBaseContext());
				startOfflineListActivity(feed);
			} else {
				Toast.makeText(this, "No connectivity! Reading last update...",
						Toast.LENGTH_LONG).show();
				feed = ReadFeed(fileName);
				startLisActivity(feed);
			}
		} else {
			// Created on the main thread, so handleMessage runs there and can start the task and
			// the next activity.
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// 1 means the network check succeeded
					if (msg.what == 1) {
						AsyncLoadXMLFeed AsyncLoad = new AsyncLoadXMLFeed();
						AsyncLoad.execute();
					} else {
						// Same fallback as the offline branch, but without the toast.
						if (idxFile.exists() == false) {
							InputStream file = null;

							try {
								file = getBaseContext().getAssets().open("offline_adv.xml");
							} catch (IOException e1) {
								e1.printStackTrace();
							}

							OfflineDOMParser parser = new OfflineDOMParser();
							feed = parser.parseXml(file, getBaseContext());

							startOfflineListActivity(feed);
						} else {
							feed = ReadFeed(fileName);
							startLisActivity(feed);
						}
					}
				}
			};

			MyAudio audio = (MyAudio) getApplication();
			audio.isNetworkAvailable(handler, 2000);
		}
	}

	private class AsyncLoadXMLFeed extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {

			DOMParser myParser = new DOMParser();

			// A system property named epstopik.splash.feed.url takes precedence over the default
			// URL.
			feed = myParser.parseXml(System.getProperty("epstopik.splash.feed.url", RSSFEEDURL), getBaseContext());

			// The cache is replaced only by a feed with at least one item, so a failed or empty
			// download keeps the previous copy.
			if (feed != null) {
				if (feed.getItemCount() > 0) {
					WriteFeed(feed);
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Forwards the feed even when it is null.
			startLisActivity(feed);
		}

	}

	/**
	 * finish() removes the splash so that Back does not return to it.
	 */
	private void startLisActivity(RSSFeed feed) {
		Bundle b = new Bundle();
		b.putSerializable("feed", feed);
		Intent intent = new Intent(this, AdvertiseActivity.class);
		intent.putExtras(b);
		startActivity(intent);
		finish();

	}

	private void startOfflineListActivity(RSSFeed feed) {
		Bundle b = new Bundle();
		b.putSerializable("feed", feed);

		Intent intent = new Intent(this, AdvertiseActivity.class);
		intent.putExtras(b);
		// Only the bundled-asset path adds the "offline" status extra.
		intent.putExtra("status", "offline");
		startActivity(intent);
		finish();

	}

	private void WriteFeed(RSSFeed data) {
		FileOutputStream fos = null;

		try {
			// MODE_PRIVATE replaces any existing file with this name.
			fos = openFileOutput(fileName, Context.MODE_PRIVATE);
			ObjectOutputStream os = new ObjectOutputStream(fos);
			os.writeObject(data);
			os.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private RSSFeed ReadFeed(String fName) {

		// Existence is checked on the fileName field while the read opens fName; both call sites
		// pass fileName, so they name the same file. A missing file returns null.
		boolean bExist = getBaseContext().getFileStreamPath(fileName).exists();
		if (bExist == false) {
			return null;
		}

		RSSFeed feed = null;
		FileInputStream fis = null;

		try {
			fis = openFileInput(fName);
			ObjectInputStream is = new ObjectInputStream(fis);
			// Any exception during deserialization, such as a class mismatch, leaves the result
			// null.
			feed = (RSSFeed) is.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return feed;
	}

	/**
	 * Expects a Java-serialized RSSFeed in the asset, not XML like offline_adv.xml.
	 */
	private RSSFeed ReadOffLineFeed(String fName) {
		RSSFeed feed = null;
		InputStream file = null;

		try {
			file = getBaseContext().getAssets().open(fName);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			ObjectInputStream is = new ObjectInputStream(file);
			feed = (RSSFeed) is.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				file.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return feed;
	}

}
