/*
 * Keeps parsed items in an ArrayList in the order addItem appends them.
 */
package com.welvodor.epstopik;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The items of a parsed feed, in document order.
 */
public class RSSFeed implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<RSSItem> _itemlist = new ArrayList<RSSItem>();

	public void addItem(RSSItem item) {
		_itemlist.add(item);
	}

	/**
	 * Throws IndexOutOfBoundsException unless location is from 0 to getItemCount() - 1.
	 */
	public RSSItem getItem(int location) {
		return _itemlist.get(location);
	}

	public int getItemCount() {
		return _itemlist.size();
	}
}
