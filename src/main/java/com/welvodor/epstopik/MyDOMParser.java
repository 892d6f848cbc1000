package com.welvodor.epstopik;

import android.content.Context;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the app list feed: DOMParser's item fields plus <status> ("New"), <freePro> ("Free") and
 * <font> ("Z" for Zawgyi); <image> is kept as the image URL. Calling parseXml again on the same
 * instance adds to the earlier items. Network use: call it off the main thread.
 */
public class MyDOMParser {
	/**
	 * One list per instance: use a new parser to get a fresh list.
	 */
	private RSSFeed _feed = new RSSFeed();

	public RSSFeed parseXml(String feedUrl, Context context) {
		InputStream in = null;
		try {
			in = new URL(feedUrl).openStream();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return parseXml(in, context);
	}

	/**
	 * A null or unreadable stream gives the items parsed so far (none for a new parser).
	 */
	public RSSFeed parseXml(InputStream in, Context context) {
		if (in == null) {
			return _feed;
		}
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			try {
				// With these turned off, entity references in a feed are not resolved from files
				// or other URLs.
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// parser does not support these features
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			// The whole document is parsed before the loop, so a malformed feed adds no items at
			// all.
			Document doc = db.parse(in);
			doc.getDocumentElement().normalize();
			NodeList itemlist = doc.getElementsByTagName("item");
			for (int i = 0; i < itemlist.getLength(); i++) {
				RSSItem rssItem = new RSSItem();
				NodeList childList = itemlist.item(i).getChildNodes();
				for (int j = 0; j < childList.getLength(); j++) {
					Node child = childList.item(j);
					// Whitespace text between the tags is skipped; only child elements set fields.
					if (child.getNodeType() != Node.ELEMENT_NODE) {
						continue;
					}
					String nodeName = child.getNodeName();
					// A tag that appears twice in an item keeps its last value; unknown tags are
					// ignored.
					String value = child.getTextContent().trim();
					if ("title".equals(nodeName)) {
						rssItem.setTitle(value);
					} else if ("description".equals(nodeName)) {
						rssItem.setDescription(value);
					} else if ("image".equals(nodeName)) {
						rssItem.setImage(value);
					} else if ("link".equals(nodeName)) {
						rssItem.setLink(value);
					} else if ("pubDate".equals(nodeName)) {
						// Drops " +0000" wherever it appears; other zone offsets are kept as
						// written.
						rssItem.setDate(value.replace(" +0000", ""));
					} else if ("status".equals(nodeName)) {
						rssItem.setStatus(value);
					} else if ("freePro".equals(nodeName)) {
						rssItem.setfreePro(value);
					} else if ("font".equals(nodeName)) {
						rssItem.setFont(value);
					}
				}
				// An item with no known child elements is still added, with every field "".
				_feed.addItem(rssItem);
			}
		} catch (Exception e) {
			// on failure the items parsed so far are returned
		} finally {
			try {
				// Also closes the caller's stream, including after a failure.
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return _feed;
	}
}
