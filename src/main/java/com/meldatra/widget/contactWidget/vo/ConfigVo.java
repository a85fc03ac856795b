/*
 * Plain holder for one settings row, filled through its constructors and setters.
 */
package com.meldatra.widget.contactWidget.vo;

import android.graphics.Bitmap;

/**
 * Row data for a settings list: title, summary, value and two bitmaps.
 */
public class ConfigVo {

	private String title;
	
	private String summary;
	/**
	 * Only setValue assigns this field; no constructor takes it.
	 */
	private String value;
	
	private Bitmap photo;
	private Bitmap icon;
	
	/**
	 * Each constructor fills title, summary, photo and icon from left to right, and any field it
	 * does not take stays null.
	 */
	public ConfigVo(String title) {

		this.title = title;
	}
	
	public ConfigVo(String title, String summary) {

		this.title = title;
		this.summary = summary;
	}
	
	public ConfigVo(String title, String summary, Bitmap photo) {

		this.title = title;
		this.summary = summary;
		this.photo = photo;
	}
	
	public ConfigVo(String title, String summary, Bitmap photo, Bitmap icon) {

		this.title = title;
		this.summary = summary;
		this.photo = photo;
		this.icon = icon;
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Bitmap getPhoto() {
		return photo;
	}

	public void setPhoto(Bitmap photo) {
		this.photo = photo;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}
}
