/*
 * Holds app-wide constants: log switches, the contact counts 1, 2 and 4, and the preference key
 * names that AppConfig uses directly and also joins with "_" and an app widget id.
 */
package com.meldatra.widget.contactWidget.common.constant;

import com.meldatra.andorid.framework.constant.SystemConstant;

public class AppConstant extends SystemConstant {

	public static final String TAG = "TEST";
	
	/**
	 * These switches are non-final statics, so they can be changed at runtime; all start false.
	 */
	public static boolean TEST = false;
	
	public static boolean LOG_ERROR = false;
	public static boolean LOG_DEBUG = false;
	public static boolean LOG_INFO = false;
	
	public static final int CONTACT_CNT_1X1 = 1;
	public static final int CONTACT_CNT_2X1 = 2;
	public static final int CONTACT_CNT_4X1 = 4;
	
	public static final String UPLUS_AD_ID = "YOUR_UPLUS_AD_ID";

	public static final String KEY_BACKGROUND = "background";
	public static final String KEY_QUICKCONTACT_MODE = "quickcontact_mode";
	
	/**
	 * Prefix of the numbered keys below: KEY_CONTACT + 1 equals KEY_CONTACT_1, and
	 * KEY_CLICK_OPTION works the same way.
	 */
	public static final String KEY_CONTACT = "contact_";
	public static final String KEY_CONTACT_CNT = "contact_cnt";

	/**
	 * AppConfig reads and writes slots 1 to 4 only; the _5 keys are not used by it.
	 */
	public static final String KEY_CONTACT_1 = "contact_1";
	public static final String KEY_CONTACT_2 = "contact_2";
	public static final String KEY_CONTACT_3 = "contact_3";
	public static final String KEY_CONTACT_4 = "contact_4";
	public static final String KEY_CONTACT_5 = "contact_5";

	
	public static final String KEY_CLICK_OPTION = "click_option_";
	public static final String KEY_CLICK_OPTION_1 = "click_option_1";
	public static final String KEY_CLICK_OPTION_2 = "click_option_2";
	public static final String KEY_CLICK_OPTION_3 = "click_option_3";
	public static final String KEY_CLICK_OPTION_4 = "click_option_4";
	public static final String KEY_CLICK_OPTION_5 = "click_option_5";
	
	public static final String KEY_HELP = "help";
	public static final String KEY_ABOUT = "about";
	public static final String KEY_SAVE = "save";

	
	public static final String AD_URL_MOBILE = "http://www.widgetmaker.example/ad/contactWidget.html";
	
	public static final String AD_URL_MOBILE_KO = "http://www.widgetmaker.example/ad/contactWidget_ko.html";
}
