/*
 * Holds one feed entry's fields as strings, each written by a setter. Being Serializable lets it
 * be serialized along with the RSSFeed that holds it.
 */
package com.welvodor.epstopik;

import java.io.Serializable;

/**
 * One feed entry. Fields a feed leaves out stay "".
 */
public class RSSItem implements Serializable {

	/**
	 * A fixed value keeps earlier serialized items readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every field starts as "", so a getter gives "" when its setter never ran. A setter called
	 * with null stores null.
	 */
	private String _title = "";
	private String _description = "";
	private String _image = "";
	private String _link = "";
	private String _date = "";
	private String _status = "";
	private String _freePro = "";
	private String _font = "";

	public void setTitle(String title) {
		_title = title;
	}

	public void setDescription(String description) {
		_description = description;
	}

	public void setImage(String image) {
		_image = image;
	}

	public void setLink(String link) {
		_link = link;
	}

	public void setDate(String date) {
		_date = date;
	}

	public void setStatus(String status) {
		_status = status;
	}

	public void setfreePro(String freePro) {
		_freePro = freePro;
	}

	public void setFont(String font) {
		_font = font;
	}

	public String getTitle() {
		return _title;
	}

	public String getDescription() {
		return _description;
	}

	public String getImage() {
		return _image;
	}

	public String getLink() {
		return _link;
	}

	public String getStatus() {
		return _status;
	}

	public String getfreePro() {
		return _freePro;
	}

	public String getFont() {
		return _font;
	}
}
