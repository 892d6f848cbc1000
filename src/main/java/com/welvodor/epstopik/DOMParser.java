/*
 * Fetches an RSS document from a URL, parses it with the DOM API and turns each item element into
 * an RSSItem appended to the feed held by this instance. While an item is read, an image child
 * triggers a synchronous download of that file into the app's files directory through
 * DownloadFromUrl. The feed field is created once per parser, so calling parseXml twice on one
 * instance returns the items of both runs in one feed. Failures are caught and the items parsed up
 * to that point are returned.
 */
package com.welvodor.epstopik;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class DOMParser {
	private RSSFeed _feed = new RSSFeed();

	public RSSFeed parseXml(String feedUrl, Context context) {
		URL url = null;
		try {
			// A malformed URL leaves url null; url.openStream below then throws
			// NullPointerException, which the outer catch absorbs, so the feed comes back
			// unchanged.
			url = new URL(feedUrl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			try {
				// Turning off external entities keeps the parser from fetching outside content
				// named in the document; if the parser rejects either feature, the exception is
				// ignored and parsing continues.
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// parser does not support these features
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new InputSource(url.openStream()));
			doc.getDocumentElement().normalize();
			// getElementsByTagName searches the whole tree in document order, so nested item
			// elements are included as well.
			NodeList itemlist = doc.getElementsByTagName("item");
			int size = itemlist.getLength();
			for (int i = 0; i < size; i++) {
				Node nItem = itemlist.item(i);
				RSSItem rssItem = new RSSItem();

				NodeList childList = nItem.getChildNodes();
				int childSize = childList.getLength();
				// Reads every child and skips any nodes between elements, such as whitespace text.
				for (int j = 0; j < childSize; j++) {
					if (childList.item(j).getNodeType() != Node.ELEMENT_NODE)
						continue;

					String nodeName = childList.item(j).getNodeName();
					// An empty element has no first child, so its value is null and it is skipped.
					Node firstChild = childList.item(j).getFirstChild();
					String value = firstChild == null ? null : firstChild
							.getNodeValue();
					if (value != null) {
						// The description and image elements both set the image, so whichever of
						// them comes later among the item's children wins.
						if ("title".equals(nodeName)) {
							rssItem.setTitle(value);
						} else if ("description".equals(nodeName)) {
							rssItem.setDescription(value);
							// Jsoup parses the description as HTML, and Elements.attr returns the
							// src of the first img that has one, or an empty string when none
							// does.
							org.jsoup.nodes.Document doc_2 = Jsoup.parse(value);
							Elements imgs = doc_2.select("img");
							rssItem.setImage(imgs.attr("src"));
						} else if ("image".equals(nodeName)) {
							// The saved name is the last path segment, so a value ending in
							// /images/photo.jpg is stored as photo.jpg; two items with the same
							// file name overwrite each other's download.
							String[] values = value.split("/");
							String SaveFileName = values[values.length - 1];
							rssItem.setImage(SaveFileName);
							DownloadFromUrl(value, SaveFileName, context);
						} else if ("link".equals(nodeName)) {
							rssItem.setLink(value);
						} else if ("pubDate".equals(nodeName)) {
							// Only the exact suffix " +0000" is removed; any other zone offset
							// stays in the date text.
							rssItem.setDate(value.replace(" +0000", ""));
						}
					}
				}
				_feed.addItem(rssItem);
			}
		} catch (Exception e) {
			// on failure the items parsed so far are returned
		}
		return _feed;
	}

	public void DownloadFromUrl(String DownloadUrl, String fileName,
			Context context) {
		try {
			File file = new File(context.getFilesDir(), fileName); // just make
																	// sure
																	// file is
																	// empty

			if (file.exists())
				file.delete();

			// Any earlier copy was deleted above, so if the connection fails before writing
			// starts, no file is left under that name.
			URL url = new URL(DownloadUrl);
			URLConnection ucon = url.openConnection();
			ucon.connect();
			int lenghtOfFile = ucon.getContentLength();
			// The body is read through a new stream from url.openStream, separate from the
			// connection opened above.
			InputStream input = new BufferedInputStream(url.openStream(), 8192);
			FileOutputStream output = new FileOutputStream(file.getPath());
			byte data[] = new byte[1024];
			int count;
			// Data is copied up to 1024 bytes at a time until read returns -1 at the end of the
			// stream.
			while ((count = input.read(data)) != -1) {
				output.write(data, 0, count);
			}
			output.flush();
			output.close();
			input.close();
		} catch (Exception e) {
			e.getMessage();
		}
	}
}
