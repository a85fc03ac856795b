/*
 * Base activity for the app's screens. It copies this app's string resource ids into the
 * framework's shared BaseR fields, and loads the app config and the current locale for subclasses
 * to use. It also offers a helper that shows a web ad page chosen by language, which subclasses
 * call once their layout is set.
 */
package com.meldatra.widget.contactWidget.activity;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import com.meldatra.andorid.framework.base.BaseAct;
import com.meldatra.andorid.framework.base.BaseR;
import com.meldatra.widget.contactWidget.R;
import com.meldatra.widget.contactWidget.common.config.AppConfig;

import java.util.Locale;

public class AppAct extends BaseAct implements View.OnClickListener {

	protected static final String TAG = "TEST";

	protected Locale mLocale;
	protected AppConfig mAppConfig;
	
	@Override
	protected void checkAuth() throws Exception {
		super.checkAuth();
	}

	@Override
	protected void initR() throws Exception {

		// BaseR fields are static, so this flag makes the copy happen once per process instead of
		// once per activity.
		if (!BaseR.initialized) {

			BaseR.string.msg_error = R.string.msg_error;
			BaseR.string.msg_error_init = R.string.msg_error_init;
			BaseR.string.msg_error_net = R.string.msg_error_net;
			BaseR.string.msg_error_no_auth = R.string.msg_error_no_auth;

			BaseR.string.msg_confirm_exit = R.string.msg_confirm_exit;

			BaseR.string.dialog_title_alert = R.string.dialog_title_alert;

			BaseR.string.sunday = R.string.sunday;
			BaseR.string.monday = R.string.monday;
			BaseR.string.tuesday = R.string.tuesday;
			BaseR.string.wednesday = R.string.wednesday;
			BaseR.string.thursday = R.string.thursday;
			BaseR.string.friday = R.string.friday;
			BaseR.string.saturday = R.string.saturday;
			
			BaseR.initialized = true;
		}

	}

	@Override
	protected void initResource() throws Exception {
		super.initResource();

		mAppConfig = AppConfig.getInstance(mContext);

		// initWebAd reads this to pick its page, so it must be set before that helper runs.
		mLocale = getResources().getConfiguration().locale; 
		
	}

	@Override
	protected void initView() throws Exception {
		super.initView();

	}

	@Override
	protected void initEventListener() throws Exception {
		super.initEventListener();
	}
	
	@Override
	protected void initValue() throws Exception {
		super.initValue();
	}

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Does nothing when the layout has no ad view. Otherwise it shows the view over a transparent
	 * background with JavaScript on. A Korean-language locale gets the Korean page, and every
	 * other language gets the default page.
	 */
	protected void initWebAd(WebView webAd) {
		if (webAd != null) {			
			webAd.setVisibility(View.VISIBLE);
			webAd.setBackgroundColor(Color.TRANSPARENT);
			webAd.getSettings().setJavaScriptEnabled(true);
			
			if (mLocale.getLanguage().equals(Locale.KOREAN.getLanguage())) {
				webAd.loadUrl("http://www.ad-host.example/ad/contactWidget_ko.html");
			} else {
				webAd.loadUrl("http://www.ad-host.example/ad/contactWidget.html");
			}
			
		}
	}

}
