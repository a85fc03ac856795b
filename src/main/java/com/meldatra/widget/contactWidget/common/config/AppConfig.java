/*
 * Keeps the contact widget's settings, as one lazily created instance, in the SharedPreferences
 * inherited from SystemConfig. Settings live under two sets of keys: plain keys holding the last
 * saved choices, and the same keys suffixed with "_" and an app widget id holding each widget's
 * own settings. initSystemConfig fills the shared widgetInfoVo from the plain keys, and saveConfig
 * writes that object to both sets. getWidgetInfoVo(int) builds a fresh object from one widget's
 * keys. saveConfig needs widgetInfoVo set first, either by initSystemConfig or by setWidgetInfoVo.
 */
package com.meldatra.widget.contactWidget.common.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldatra.andorid.framework.config.SystemConfig;
import com.meldatra.widget.contactWidget.common.constant.AppConstant;
import com.meldatra.widget.contactWidget.vo.WidgetInfoVo;
import com.meldatra.widget.contactWidget.widget.WidgetProvider;

public class AppConfig extends SystemConfig {

	/**
	 * Created by the first getInstance(Context) call and returned by both getInstance methods
	 * afterwards.
	 */
	private static AppConfig instance;
	
	private WidgetInfoVo widgetInfoVo;
	
	/**
	 * Returns null until getInstance(Context) has run at least once.
	 */
	public static AppConfig getInstance() {
		return instance;
	}
	
	/**
	 * The first call creates the instance from the given context; later calls ignore their
	 * argument and return the same object.
	 */
	public static AppConfig getInstance(Context context) {
		
		if(instance == null) {
			instance = new AppConfig(context);
		}
		return instance;
	}
	
	protected AppConfig(Context context) {
		super(context);
	}
	
	/**
	 * Throws NullPointerException when widgetInfoVo is null, because every line below reads from
	 * it.
	 */
	public void saveConfig() throws Exception {

		//default widget
		SharedPreferences.Editor edit = this.sharedPreferences.edit();
		edit.putString(AppConstant.KEY_BACKGROUND, widgetInfoVo.getBackground());
		edit.putString(AppConstant.KEY_QUICKCONTACT_MODE, widgetInfoVo.getInfoSize());
		edit.putString(AppConstant.KEY_CONTACT_1, widgetInfoVo.getContactKey01());
		edit.putString(AppConstant.KEY_CONTACT_2, widgetInfoVo.getContactKey02());
		edit.putString(AppConstant.KEY_CONTACT_3, widgetInfoVo.getContactKey03());
		edit.putString(AppConstant.KEY_CONTACT_4, widgetInfoVo.getContactKey04());
		edit.putInt(AppConstant.KEY_CLICK_OPTION_1, widgetInfoVo.getClickOption01());
		edit.putInt(AppConstant.KEY_CLICK_OPTION_2, widgetInfoVo.getClickOption02());
		edit.putInt(AppConstant.KEY_CLICK_OPTION_3, widgetInfoVo.getClickOption03());
		edit.putInt(AppConstant.KEY_CLICK_OPTION_4, widgetInfoVo.getClickOption04());
		edit.putInt(AppConstant.KEY_CONTACT_CNT, widgetInfoVo.getContactCnt());
		// Commits the plain keys as one batch; the per-widget keys below go through a second
		// editor and commit.
		edit.commit();

		SharedPreferences.Editor widgetEditor = this.sharedPreferences.edit();
		
		// Background, mode and count are stored for every widget; contact slots are stored only
		// when the count covers them.
		widgetEditor.putString(AppConstant.KEY_BACKGROUND + "_" + widgetInfoVo.getAppWidgetId(), widgetInfoVo.getBackground());
		widgetEditor.putString(AppConstant.KEY_QUICKCONTACT_MODE + "_" + widgetInfoVo.getAppWidgetId(), widgetInfoVo.getInfoSize());
		widgetEditor.putInt(AppConstant.KEY_CONTACT_CNT + "_" + widgetInfoVo.getAppWidgetId(), widgetInfoVo.getContactCnt());
		
		// Slot n is written only when contactCnt exceeds n-1. With contactCnt 2 and widget id 17,
		// the keys contact_1_17, contact_2_17, click_option_1_17 and click_option_2_17 are
		// written, while contact_3_17 keeps any earlier value.
		if(widgetInfoVo.getContactCnt() > 0) {

			widgetEditor.putString(AppConstant.KEY_CONTACT_1 + "_" + widgetInfoVo.getAppWidgetId(), widgetInfoVo.getContactKey01());
			widgetEditor.putInt(AppConstant.KEY_CLICK_OPTION_1 + "_" + widgetInfoVo.getAppWidgetId(), widgetInfoVo.getClickOption01());
		}

		if(widgetInfoVo.getContactCnt() > 1) {

			widgetEditor.putString(AppConstant.KEY_CONTACT_2 + "_" + widgetInfoVo.getAppWidgetId(), widgetInfoVo.getContactKey02());
			widgetEditor.putInt(AppConstant.KEY_CLICK_OPTION_2 + "_" + widgetInfoVo.getAppWidgetId(), widgetInfoVo.getClickOption02());
		}
		
		if(widgetInfoVo.getContactCnt() > 2) {

			widgetEditor.putString(AppConstant.KEY_CONTACT_3 + "_" + widgetInfoVo.getAppWidgetId(), widgetInfoVo.getContactKey03());
			widgetEditor.putInt(AppConstant.KEY_CLICK_OPTION_3 + "_" + widgetInfoVo.getAppWidgetId(), widgetInfoVo.getClickOption03());
		}
		
		if(widgetInfoVo.getContactCnt() > 3) {
			
			widgetEditor.putString(AppConstant.KEY_CONTACT_4 + "_" + widgetInfoVo.getAppWidgetId(), widgetInfoVo.getContactKey04());
			widgetEditor.putInt(AppConstant.KEY_CLICK_OPTION_4 + "_" + widgetInfoVo.getAppWidgetId(), widgetInfoVo.getClickOption04());
		}

		widgetEditor.commit();
	}

	@Override
	public void initSystemConfig() {

		// Runs the base setup before the preferences below are read.
		super.initSystemConfig();
		
		this.widgetInfoVo = new WidgetInfoVo();
		// Missing string keys stay null here, unlike getWidgetInfoVo(int), which defaults
		// background to "0" and mode to "3".
		this.widgetInfoVo.setBackground(sharedPreferences.getString(AppConstant.KEY_BACKGROUND, null));
		this.widgetInfoVo.setInfoSize(sharedPreferences.getString(AppConstant.KEY_QUICKCONTACT_MODE, null));
		this.widgetInfoVo.setContactKey01(sharedPreferences.getString(AppConstant.KEY_CONTACT_1, null));
		this.widgetInfoVo.setContactKey02(sharedPreferences.getString(AppConstant.KEY_CONTACT_2, null));
		this.widgetInfoVo.setContactKey03(sharedPreferences.getString(AppConstant.KEY_CONTACT_3, null));
		this.widgetInfoVo.setContactKey04(sharedPreferences.getString(AppConstant.KEY_CONTACT_4, null));
		this.widgetInfoVo.setContactCnt(sharedPreferences.getInt(AppConstant.KEY_CONTACT_CNT, 0));
		// Unset click options become CLICK_ACTION_QUICK, the same default getWidgetInfoVo(int) uses.
		this.widgetInfoVo.setClickOption01(sharedPreferences.getInt(AppConstant.KEY_CLICK_OPTION_1, WidgetProvider.CLICK_ACTION_QUICK));
		this.widgetInfoVo.setClickOption02(sharedPreferences.getInt(AppConstant.KEY_CLICK_OPTION_2, WidgetProvider.CLICK_ACTION_QUICK));
		this.widgetInfoVo.setClickOption03(sharedPreferences.getInt(AppConstant.KEY_CLICK_OPTION_3, WidgetProvider.CLICK_ACTION_QUICK));
		this.widgetInfoVo.setClickOption04(sharedPreferences.getInt(AppConstant.KEY_CLICK_OPTION_4, WidgetProvider.CLICK_ACTION_QUICK));
		
		
	}
	
	public WidgetInfoVo getWidgetInfoVo() {
		return widgetInfoVo;
	}

	/**
	 * Replaces the object that saveConfig writes; nothing is stored until saveConfig runs.
	 */
	public void setWidgetInfoVo(WidgetInfoVo widgetInfoVo) {
		this.widgetInfoVo = widgetInfoVo;
	}

	/**
	 * Builds a new object on each call and caches nothing, so changes to the result are not
	 * stored. For widget id 5, background is read from "background_5" and falls back to "0". Slots
	 * past contactCnt can still return values from an earlier save, because saveConfig does not
	 * clear them.
	 */
	public WidgetInfoVo getWidgetInfoVo(int appWidgetId) {
		
		WidgetInfoVo resultWidgetInfoVo = new WidgetInfoVo();
		resultWidgetInfoVo.setAppWidgetId(appWidgetId);
		resultWidgetInfoVo.setBackground(sharedPreferences.getString(AppConstant.KEY_BACKGROUND + "_" + resultWidgetInfoVo.getAppWidgetId(), "0"));
		resultWidgetInfoVo.setInfoSize(sharedPreferences.getString(AppConstant.KEY_QUICKCONTACT_MODE + "_" + resultWidgetInfoVo.getAppWidgetId(), "3"));
		resultWidgetInfoVo.setContactCnt(sharedPreferences.getInt(AppConstant.KEY_CONTACT_CNT + "_" + resultWidgetInfoVo.getAppWidgetId(), 0));
		resultWidgetInfoVo.setContactKey01(sharedPreferences.getString(AppConstant.KEY_CONTACT_1 + "_" + resultWidgetInfoVo.getAppWidgetId(), null));
		resultWidgetInfoVo.setContactKey02(sharedPreferences.getString(AppConstant.KEY_CONTACT_2 + "_" + resultWidgetInfoVo.getAppWidgetId(), null));
		resultWidgetInfoVo.setContactKey03(sharedPreferences.getString(AppConstant.KEY_CONTACT_3 + "_" + resultWidgetInfoVo.getAppWidgetId(), null));
		resultWidgetInfoVo.setContactKey04(sharedPreferences.getString(AppConstant.KEY_CONTACT_4 + "_" + resultWidgetInfoVo.getAppWidgetId(), null));
		resultWidgetInfoVo.setClickOption01(sharedPreferences.getInt(AppConstant.KEY_CLICK_OPTION_1 + "_" + resultWidgetInfoVo.getAppWidgetId(), WidgetProvider.CLICK_ACTION_QUICK));
		resultWidgetInfoVo.setClickOption02(sharedPreferences.getInt(AppConstant.KEY_CLICK_OPTION_2 + "_" + resultWidgetInfoVo.getAppWidgetId(), WidgetProvider.CLICK_ACTION_QUICK));
		resultWidgetInfoVo.setClickOption03(sharedPreferences.getInt(AppConstant.KEY_CLICK_OPTION_3 + "_" + resultWidgetInfoVo.getAppWidgetId(), WidgetProvider.CLICK_ACTION_QUICK));
		resultWidgetInfoVo.setClickOption04(sharedPreferences.getInt(AppConstant.KEY_CLICK_OPTION_4 + "_" + resultWidgetInfoVo.getAppWidgetId(), WidgetProvider.CLICK_ACTION_QUICK));
		
		return resultWidgetInfoVo;
	}	
}
