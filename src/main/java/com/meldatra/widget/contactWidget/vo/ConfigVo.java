package com.meldatra.widget.contactWidget.vo;

import android.graphics.Bitmap;

/**
 * Row data for a settings list: title, summary, value and two bitmaps. Accessors keep the
 * spellings titie and summay, so callers must use those names.
 */
public class ConfigVo {

	private String titie;
	
	private String summay;
	private String value;
	
	private Bitmap photo;
	private Bitmap icon;
	
	/**
	 * Fields the constructor does not take stay null; value can only be set through setValue.
	 */
	public ConfigVo(String title) {

		this.titie = title;
	}
	
	public ConfigVo(String title, String summay) {

		this.titie = title;
		this.summay = summay;
	}
	
	public ConfigVo(String title, String summay, Bitmap photo) {

		this.titie = title;
		this.summay = summay;
		this.photo = photo;
	}
	
	public ConfigVo(String title, String summay, Bitmap photo, Bitmap icon) {

		this.titie = title;
		this.summay = summay;
		this.photo = photo;
		this.icon = icon;
	}
	
	public String getTitie() {
		return titie;
	}

	public void setTitie(String titie) {
		this.titie = titie;
	}

	public String getSummay() {
		return summay;
	}

	public void setSummay(String summay) {
		this.summay = summay;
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
