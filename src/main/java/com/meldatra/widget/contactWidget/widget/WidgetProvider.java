/*
 * Draws a home-screen widget of up to four contacts and handles taps on them. onUpdate passes each
 * widget id to updateAppWidget. That method reads the widget's saved settings from AppConfig,
 * picks a background layout and adds one item per stored lookup key, each with a broadcast
 * PendingIntent. A tap sends CONTACT_CLICK back to this provider, and onReceive resolves the
 * contact and shows quick contact, places a call or opens messaging. Both sides must use the same
 * extra keys: the uppercased strings and "click_option_".
 */
package com.meldatra.widget.contactWidget.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;
import android.widget.RemoteViews;

import com.meldatra.andorid.framework.util.ContactUtil;
import com.meldatra.andorid.framework.util.NumberUtil;
import com.meldatra.andorid.framework.vo.ContactVo;
import com.meldatra.widget.contactWidget.R;
import com.meldatra.widget.contactWidget.common.config.AppConfig;
import com.meldatra.widget.contactWidget.common.constant.AppConstant;
import com.meldatra.widget.contactWidget.vo.WidgetInfoVo;

import java.util.HashMap;
import java.util.Map;

public class WidgetProvider extends AppWidgetProvider {
	private static final String TAG = "TEST";
	/**
	 * Action of the click broadcast; the intent built in updateAppWidget and the check in
	 * onReceive must use this same string.
	 */
	public static final String CONTACT_CLICK = "com.meldatra.widget.contactWidget.widget.WidgetProvider.CONTACT_CLICK";
	/**
	 * Replaced with a new empty map in onDisabled.
	 */
	public static Map initWidgetId = new HashMap();
	
	/**
	 * Per-slot click option codes, sent as the "click_option_" extra; any other value falls back
	 * to quick contact both for the icon and in onReceive.
	 */
	public static final int CLICK_ACTION_QUICK = 1001;
	public static final int CLICK_ACTION_CALL = 2001;
	public static final int CLICK_ACTION_MESSAGE = 3001;

	@Override
	public void onEnabled(Context context) {
		Log.i(TAG, "onEnabled");
		PackageManager pm = context.getPackageManager();
		// The name is the application package plus ".widget.WidgetProvider", so it points at this
		// class only when the application id equals the Java package root.
		ComponentName  componentName = new ComponentName(context.getPackageName(), context.getPackageName() + ".widget.WidgetProvider");
		pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
	}
	
	@Override
	public void onDisabled(Context context) {
		Log.i(TAG, "onDisabled");
		// Runs when the last widget of this provider is removed, dropping every entry in the
		// static map.
		initWidgetId = new HashMap();
		super.onDisabled(context);
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		Log.i(TAG, "onUpdate: appWidgetIds.length = " + appWidgetIds.length);
		// The catch is outside the loop, so one widget that throws stops the update of the ids
		// after it in this call.
		try{
			int widgetId_cnt = appWidgetIds.length;
			for(int i=0; i<widgetId_cnt; i++) {
				int appWidgetId = appWidgetIds[i];
				this.updateAppWidget(context, appWidgetManager, appWidgetId);
			}
		}catch(Exception e){
			if(AppConstant.LOG_ERROR) Log.e(TAG, "Error", e);
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(TAG, "onReceive : " + intent.toString());
		// Lets the base class handle the standard widget broadcasts first; only CONTACT_CLICK goes
		// on past the checks below.
		super.onReceive(context, intent);
		try {
			if(!intent.getAction().equals(CONTACT_CLICK)) {
				return;
			}else if(intent.getStringExtra("lookup".toUpperCase()) == null) {
				return;
			}
			
			// Falls back to MODE_LARGE when the extra is missing; updateAppWidget fills it from
			// the widget's info size.
			int quickContact_mode = intent.getIntExtra("quickcontact_mode".toUpperCase(), ContactsContract.QuickContact.MODE_LARGE);
			String contact_lookup_key = intent.getStringExtra("lookup".toUpperCase());
			int clickOption = intent.getIntExtra("click_option_", CLICK_ACTION_QUICK);
			
			ContactVo contactVo = ContactUtil.getContact(context.getContentResolver(), contact_lookup_key);
			Rect rect = intent.getSourceBounds();
			// The lookup URI combines the contact id with the lookup key.
			Uri uri = ContactsContract.Contacts.getLookupUri(contactVo.get_id(), contact_lookup_key);
			
			switch(clickOption) {
			case CLICK_ACTION_QUICK:
				ContactsContract.QuickContact.showQuickContact(context, rect, uri, quickContact_mode, null);
			break;
			case CLICK_ACTION_CALL:
				// Reloads the contact by id through getContactVo, which supplies the phone number
				// for the URI.
				contactVo = ContactUtil.getContactVo(context.getContentResolver(), contactVo.get_id());
				Uri dialUri = Uri.parse("tel:" + contactVo.getPhoneNo());
				// ACTION_CALL starts the call at once instead of opening the dialer.
				Intent dialIntent = new Intent(Intent.ACTION_CALL, dialUri);
				// NEW_TASK is needed because the activity is started from a receiver context, not
				// from an activity.
				dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(dialIntent);
			break;
			case CLICK_ACTION_MESSAGE:
				contactVo = ContactUtil.getContactVo(context.getContentResolver(), contactVo.get_id());
				Uri smsUri = Uri.parse("sms:" + contactVo.getPhoneNo());
				// SENDTO with an sms: URI opens a messaging app addressed to the number.
				Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
				smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(smsIntent);
			break;
			default:
				ContactsContract.QuickContact.showQuickContact(context, rect, uri, quickContact_mode, null);
			break;
			}
				
		}catch(Exception e){
			if(AppConstant.LOG_ERROR) Log.e(TAG, "Error", e);
		}
		
	}
	
	/**
	 * Rebuilds the whole widget view from the saved settings for one widget id and pushes it;
	 * exceptions go to the caller.
	 */
	public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) throws Exception {
		RemoteViews views = null;
		// A gray bar for backgrounds 0 and 1, a white one for 2, 3 and 4.
		int bar_type = R.drawable.bar_gray;
		AppConfig appConfig = AppConfig.getInstance(context);
		
		WidgetInfoVo widgetInfoVo = appConfig.getWidgetInfoVo(appWidgetId);
		
		Log.i(TAG, "getContactCnt : " + widgetInfoVo.getContactCnt());
		Log.i(TAG, "getContactKey01 : " + widgetInfoVo.getContactKey01());
		Log.i(TAG, "getContactKey02 : " + widgetInfoVo.getContactKey02());
		Log.i(TAG, "getContactKey03 : " + widgetInfoVo.getContactKey03());
		Log.i(TAG, "getContactKey04 : " + widgetInfoVo.getContactKey04());
		
		// The background setting is stored as a string; 0 is the fallback value passed for
		// parsing.
		switch(NumberUtil.parseInt(widgetInfoVo.getBackground(), 0)) {
		case 0:
			views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_black);
		break;
		case 1:
			views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_black_translucence);
		break;
		case 2:
			views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_transparent);
			bar_type = R.drawable.bar_white;
		break;
		case 3:
			views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_white);
			bar_type = R.drawable.bar_white;
		break;
		case 4:
			views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_white_translucence);
			bar_type = R.drawable.bar_white;
		break;
		}
		
		// Clears the container so a repeat update does not add the items a second time.
		views.removeAllViews(R.id.wrapper);
		
		// Slots 0 to 3 map to keys 01 to 04; a higher index leaves lookup_key null and adds
		// nothing.
		for(int i=0; i<widgetInfoVo.getContactCnt(); i++) {
			String lookup_key = null;
			int clickOption = CLICK_ACTION_QUICK;
			
			if(i==0) {
				lookup_key = widgetInfoVo.getContactKey01();
				clickOption = widgetInfoVo.getClickOption01();
			}else if(i==1) {
				lookup_key = widgetInfoVo.getContactKey02();
				clickOption = widgetInfoVo.getClickOption02();
			}else if(i==2) {
				lookup_key = widgetInfoVo.getContactKey03();
				clickOption = widgetInfoVo.getClickOption03();
			}else if(i==3) {
				lookup_key = widgetInfoVo.getContactKey04();
				clickOption = widgetInfoVo.getClickOption04();
			}
			
			// An empty slot adds neither an item nor a bar.
			if(lookup_key != null) {
				ContactVo contactVo = ContactUtil.getContact(context.getContentResolver(), lookup_key);
				RemoteViews contactItem = new RemoteViews(context.getPackageName(), R.layout.widget_contect_item);
				contactItem.setTextViewText(R.id.name, contactVo.getDisplayName());
				
				Bitmap bitmap = ContactUtil.getPhotoBitmap(context.getContentResolver(), contactVo.get_id());
				// Uses the placeholder image when the contact has no photo.
				if(bitmap == null) {
					contactItem.setImageViewResource(R.id.photo, R.drawable.contact_no_image);
				}else {
					contactItem.setImageViewBitmap(R.id.photo, bitmap);
				}
				
				switch(clickOption) {
				case CLICK_ACTION_QUICK:
					contactItem.setImageViewResource(R.id.imgOption, R.drawable.ic_quick);
				break;
				case CLICK_ACTION_CALL:
					contactItem.setImageViewResource(R.id.imgOption, R.drawable.ic_call);
				break;
				case CLICK_ACTION_MESSAGE:
					contactItem.setImageViewResource(R.id.imgOption, R.drawable.ic_message);
				break;
				default:
					contactItem.setImageViewResource(R.id.imgOption, R.drawable.ic_quick);
				break;
				}
				
				Intent intent = new Intent(CONTACT_CLICK);
				intent.putExtra("lookup".toUpperCase(), contactVo.getLookUpKey());
				intent.putExtra("appWidgetId".toUpperCase(), appWidgetId);
				intent.putExtra("_id".toUpperCase(), NumberUtil.parseLong(contactVo.get_id()));
				intent.putExtra("quickcontact_mode".toUpperCase(), NumberUtil.parseInt(widgetInfoVo.getInfoSize()));
				intent.putExtra("click_option_", clickOption);
				
				/*
				 * requestCode
				 * 	- PendingIntent 의 고유 ID 값
				 *  - 위젯 ID 와 항목 순서로 구성
				 *  - 다시 저장하면 같은 ID 의 extras 를 새 값으로 바꿈
				 */
				PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(appWidgetId + "0" + i), intent, PendingIntent.FLAG_UPDATE_CURRENT);
				
				// Only the photo is clickable. Its request code joins the widget id, "0" and the
				// slot, so widget 57, slot 2 gives 5702. A widget id long enough that the joined
				// digits pass int range makes parseInt throw.
				contactItem.setOnClickPendingIntent(R.id.photo, pendingIntent);
				views.addView(R.id.wrapper, contactItem);
				
				// A bar follows every added item except the one in the last counted slot. With a
				// count of 3 and slot 2 empty, the bar after slot 1 is left at the end.
				if(i<widgetInfoVo.getContactCnt()-1) {
					RemoteViews bar = new RemoteViews(context.getPackageName(), R.layout.widget_bar);
					bar.setImageViewResource(R.id.bar, bar_type);
					views.addView(R.id.wrapper, bar);
				}
			}
			
			
		}
		
		// Replaces the widget's previous view tree with the new one.
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}

}
