/*
 * Mutable holder for one widget's settings, which AppConfig fills from SharedPreferences and
 * writes back. It has four fixed contact slots, each paired with a click option, plus a count of
 * the slots in use.
 */
package com.meldatra.widget.contactWidget.vo;

public class WidgetInfoVo {

	/**
	 * AppConfig appends this id after "_" to every per-widget key. It is 0 until set.
	 */
	private int appWidgetId;
	
	/**
	 * Slot n holds the saved contact key for position n, or null when nothing was stored.
	 */
	private String contactKey01;
	private String contactKey02;
	private String contactKey03;
	private String contactKey04;
	
	/**
	 * Both are kept as strings. Per-widget reads default them to "0" and "3", while the plain
	 * reads leave them null.
	 */
	private String background;
	private String infoSize;
	
	/**
	 * Counts the slots in use starting from slot 1. With contactCnt 3, saveConfig writes
	 * per-widget slots 1 to 3 and skips slot 4.
	 */
	private int contactCnt;
	/**
	 * When AppConfig reads a missing key it sets WidgetProvider.CLICK_ACTION_QUICK; a freshly
	 * constructed object holds 0.
	 */
	private int clickOption01;
	private int clickOption02;
	private int clickOption03;
	private int clickOption04;
	
	public String getContactKey01() {
		return contactKey01;
	}
	public void setContactKey01(String contactKey01) {
		this.contactKey01 = contactKey01;
	}
	public String getContactKey02() {
		return contactKey02;
	}
	public void setContactKey02(String contactKey02) {
		this.contactKey02 = contactKey02;
	}
	public String getContactKey03() {
		return contactKey03;
	}
	public void setContactKey03(String contactKey03) {
		this.contactKey03 = contactKey03;
	}
	public String getContactKey04() {
		return contactKey04;
	}
	public void setContactKey04(String contactKey04) {
		this.contactKey04 = contactKey04;
	}
	public String getBackground() {
		return background;
	}
	public void setBackground(String background) {
		this.background = background;
	}
	public String getInfoSize() {
		return infoSize;
	}
	public void setInfoSize(String infoSize) {
		this.infoSize = infoSize;
	}
	public int getContactCnt() {
		return contactCnt;
	}
	public void setContactCnt(int contactCnt) {
		this.contactCnt = contactCnt;
	}
	public int getAppWidgetId() {
		return appWidgetId;
	}
	public void setAppWidgetId(int appWidgetId) {
		this.appWidgetId = appWidgetId;
	}
	public int getClickOption01() {
		return clickOption01;
	}
	public void setClickOption01(int clickOption01) {
		this.clickOption01 = clickOption01;
	}
	public int getClickOption02() {
		return clickOption02;
	}
	public void setClickOption02(int clickOption02) {
		this.clickOption02 = clickOption02;
	}
	public int getClickOption03() {
		return clickOption03;
	}
	public void setClickOption03(int clickOption03) {
		this.clickOption03 = clickOption03;
	}
	public int getClickOption04() {
		return clickOption04;
	}
	public void setClickOption04(int clickOption04) {
		this.clickOption04 = clickOption04;
	}
}
