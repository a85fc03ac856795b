/*
 * Configuration screen for one app widget instance. It takes the widget id from the launching
 * intent, loads the stored widget settings, and redraws up to four contact slots plus the info
 * size and background rows from them. Tapping a contact slot remembers which slot it was and opens
 * the contact picker; the picked contact is written into that slot's views and into the shared
 * WidgetInfoVo. Choices in the two list dialogs update the same object. save persists it through
 * AppConfig, refreshes the widget, and returns the widget id to the caller before closing.
 */
package com.meldatra.widget.contactWidget.activity.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatra.andorid.framework.exception.AppException;
import com.meldatra.andorid.framework.util.ContactUtil;
import com.meldatra.andorid.framework.util.NumberUtil;
import com.meldatra.andorid.framework.util.StringUtil;
import com.meldatra.andorid.framework.vo.ContactVo;
import com.meldatra.widget.contactWidget.R;
import com.meldatra.widget.contactWidget.activity.AppAct;
import com.meldatra.widget.contactWidget.activity.contact.ContactListAct;
import com.meldatra.widget.contactWidget.common.constant.AppConstant;
import com.meldatra.widget.contactWidget.vo.ConfigVo;
import com.meldatra.widget.contactWidget.vo.WidgetInfoVo;
import com.meldatra.widget.contactWidget.widget.WidgetProvider;

public class WidgetConfigAct extends AppAct {

	/**
	 * Matched in onActivityResult to recognise the contact picker's answer.
	 */
	public static final int REQUEST_CODE_GET_CONTACT = 1;

	/**
	 * Values setContactInfo compares against to pick a slot's option icon. The quick value is also
	 * the fallback when the picker's result has no click option extra.
	 */
	private static final int CLICK_OPTION_QUICK = 1001;
	private static final int CLICK_OPTION_CALL = 2001;
	private static final int CLICK_OPTION_MESSAGE = 3001;

	// Menu
	private final int MENU_SAVE = Menu.FIRST + 9;

	// Dialog List
	private static final int DIALOG_HELP = 1;
	private static final int DIALOG_ABOUT = 2;
	private static final int DIALOG_INFO_SIZE = 3;
	private static final int DIALOG_BACKGROUND = 4;

	/**
	 * Stays invalid unless the launching intent carries a widget id; if it stays invalid,
	 * initResource closes the screen.
	 */
	private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	/**
	 * Label and value arrays are parallel: index i of a label array is shown for what index i of
	 * its value array saves. Both resource arrays of a pair must keep the same length and order.
	 */
	private String[] mQuickContactModeArr;
	private String[] mQuickContactModeValueArr;
	private String[] mBackgroundArr;
	private String[] mBackgroundValueArr;

	/**
	 * Number of active contact slots, 4 here. Slot n (1 to 4) is labelled, given a listener and
	 * loaded only when this is at least n, so a lower count leaves the later slots untouched.
	 */
	protected int mContactCnt = 4;

	/**
	 * Holds every pending choice; nothing reaches storage until save passes it back to AppConfig.
	 */
	private WidgetInfoVo mWidgetInfoVo;

	/**
	 * Set just before the picker opens and read when its result arrives, telling onActivityResult
	 * which slot the chosen contact belongs to.
	 */
	private View mTargetContactView;
	private View incContact_01;
	private View incContact_02;
	private View incContact_03;
	private View incContact_04;
	
	
	private View incInfoSize;
	private View incBackground;
	private View incSave;
	private View incHelp;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the picker's request is handled here. A result other than RESULT_OK leaves the slot
		// as it was. Errors while filling the slot are shown through the error dialogs instead of
		// being thrown.
		switch (requestCode) {
		case REQUEST_CODE_GET_CONTACT:
			if (resultCode == Activity.RESULT_OK) {
				try {
					// The picker sends the contact back as a parcelable extra under
					// ContactListAct's key.
					ContactVo contactVo = data.getParcelableExtra(ContactListAct.EXTRA_KEY_CONTACT_VO);
					int clickOption = data.getIntExtra(ContactListAct.EXTRA_KEY_CLICK_OPTION, CLICK_OPTION_QUICK);
					setContactInfo(mTargetContactView, contactVo, clickOption);
				} catch (AppException e) {
					mAppErrorMsg = e.getMessage();
					showDialog(DIALOG_ID_APP_ERROR);
				} catch (Exception e) {
					if (AppConstant.LOG_ERROR) {
						Log.e(TAG, "error", e);
					}
					showDialog(DIALOG_ID_ERROR);
				}
			}
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		// Any id not matched below returns whatever the base class built for it.
		Dialog dialog = super.onCreateDialog(id);
		switch (id) {
		case DIALOG_HELP:
			dialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.setting_label_help).setMessage(R.string.setting_data_help)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Do nothing
						}
					}).create();
			break;
		case DIALOG_ABOUT:
			dialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.setting_label_about).setMessage(R.string.setting_data_about)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Do nothing
						}
					}).create();
			break;
		case DIALOG_INFO_SIZE:
			// The tapped index selects both the label and the saved value. For example, item 1
			// shows mQuickContactModeArr[1] and stores mQuickContactModeValueArr[1].
			dialog = new AlertDialog.Builder(this).setTitle("Information Size").setItems(mQuickContactModeArr, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int item) {
					try {
						setConfig(incInfoSize, new ConfigVo(getResources().getString(R.string.setting_label_quickcontact_mode), mQuickContactModeArr[item]));
						mWidgetInfoVo.setInfoSize(mQuickContactModeValueArr[item]);
					} catch (AppException e) {
						mAppErrorMsg = e.getMessage();
						WidgetConfigAct.this.showDialog(DIALOG_ID_APP_ERROR);
					} catch (Exception e) {
						if (AppConstant.LOG_ERROR) {
							Log.e(TAG, "error", e);
						}
						WidgetConfigAct.this.showDialog(DIALOG_ID_ERROR);
					}
				}
			}).create();
			break;
		case DIALOG_BACKGROUND:
			// Same index pairing as the info size dialog, using the background label and value
			// arrays.
			dialog = new AlertDialog.Builder(this).setTitle("Background").setItems(mBackgroundArr, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int item) {
					try {
						setConfig(incBackground, new ConfigVo(getResources().getString(R.string.setting_label_background), mBackgroundArr[item]));
						mWidgetInfoVo.setBackground(mBackgroundValueArr[item]);
					} catch (AppException e) {
						mAppErrorMsg = e.getMessage();
						WidgetConfigAct.this.showDialog(DIALOG_ID_APP_ERROR);
					} catch (Exception e) {
						if (AppConstant.LOG_ERROR) {
							Log.e(TAG, "error", e);
						}
						WidgetConfigAct.this.showDialog(DIALOG_ID_ERROR);
					}
				}
			}).create();
			break;
		}
		return dialog;
	}

	/**
	 * MENU
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Triggers the same save as the Save row handled in onClick.
		menu.add(0, MENU_SAVE, 0, R.string.menu_save).setIcon(android.R.drawable.ic_menu_add);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		try {
			// Handle item selection
			switch (item.getItemId()) {

			case MENU_SAVE:
				save();
				break;

			default:
				break;
			}

		} catch (AppException e) {
			Log.d(TAG, e.getMessage(), e);
			mAppErrorMsg = e.getMessage();
			this.showDialog(DIALOG_ID_APP_ERROR);
		} catch (Exception e) {
			Log.e(TAG, "error", e);
			this.showDialog(DIALOG_ID_ERROR);
		}
		// Returns false even after handling the item; a successful save has already finished the
		// activity.
		return false;
	}

	@Override
	public void onClick(View view) {
		try {
			// The four contact ids share one path and differ only in which slot view becomes the
			// target for the picker's result.
			switch (view.getId()) {
			case R.id.incContact_01:
				mTargetContactView = incContact_01;
				goContactListAct();
				break;
			case R.id.incContact_02:
				mTargetContactView = incContact_02;
				goContactListAct();
				break;
			case R.id.incContact_03:
				mTargetContactView = incContact_03;
				goContactListAct();
				break;
			case R.id.incContact_04:
				mTargetContactView = incContact_04;
				goContactListAct();
				break;
			case R.id.incInfoSize:
				showDialog(DIALOG_INFO_SIZE);
				break;
			case R.id.incBackground:
				showDialog(DIALOG_BACKGROUND);
				break;
			case R.id.incSave:
				save();
				break;
			case R.id.incHelp:
				showDialog(DIALOG_HELP);
				break;
			}

		} catch (AppException e) {
			mAppErrorMsg = e.getMessage();
			this.showDialog(DIALOG_ID_APP_ERROR);
		} catch (Exception e) {
			if (AppConstant.LOG_ERROR) {
				Log.e(TAG, "error", e);
			}
			this.showDialog(DIALOG_ID_ERROR);
		}
	}

	@Override
	protected void initResource() throws Exception {
		super.initResource();

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		// finish does not return from this method, so the string arrays below are still loaded
		// before the screen closes.
		if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
		}

		mQuickContactModeArr = getResources().getStringArray(R.array.setting_arr_quickcontact_mode);
		mQuickContactModeValueArr = getResources().getStringArray(R.array.setting_value_quickcontact_mode);
		mBackgroundArr = getResources().getStringArray(R.array.setting_arr_background);
		mBackgroundValueArr = getResources().getStringArray(R.array.setting_value_background);

	}

	@Override
	protected void checkAuth() throws Exception {
		super.checkAuth();
	}

	@Override
	protected void initView() throws Exception {
		super.initView();
		setContentView(R.layout.widget_config);

		this.incContact_01 = this.findViewById(R.id.incContact_01);
		this.incContact_02 = this.findViewById(R.id.incContact_02);
		this.incContact_03 = this.findViewById(R.id.incContact_03);
		this.incContact_04 = this.findViewById(R.id.incContact_04);
		
		this.incInfoSize = this.findViewById(R.id.incInfoSize);
		this.incBackground = this.findViewById(R.id.incBackground);
		this.incSave = this.findViewById(R.id.incSave);
		this.incHelp = this.findViewById(R.id.incHelp);

		// Each slot first gets only its title label. setConfig also hides the slot's photo until a
		// contact is set.
		if (mContactCnt > 0) {
			setConfig(this.incContact_01, new ConfigVo(getResources().getString(R.string.setting_label_contact_1)));
		}
		if (mContactCnt > 1) {
			setConfig(this.incContact_02, new ConfigVo(getResources().getString(R.string.setting_label_contact_2)));
		}
		if (mContactCnt > 2) {
			setConfig(this.incContact_03, new ConfigVo(getResources().getString(R.string.setting_label_contact_3)));
		}
		if (mContactCnt > 3) {
			setConfig(this.incContact_04, new ConfigVo(getResources().getString(R.string.setting_label_contact_4)));
		}
		
		setConfig(this.incInfoSize, new ConfigVo(getResources().getString(R.string.setting_label_quickcontact_mode)));		
		setConfig(this.incBackground, new ConfigVo(getResources().getString(R.string.setting_label_background)));
		setConfig(this.incSave, new ConfigVo(getResources().getString(R.string.setting_label_save)));
		setConfig(this.incHelp, new ConfigVo(getResources().getString(R.string.setting_label_help)));
		
		initWebAd((WebView)findViewById(R.id.webAd));

	}

	@Override
	protected void initEventListener() throws Exception {
		super.initEventListener();
	
		// Slots beyond mContactCnt get no listener, so they cannot open the picker.
		if (mContactCnt > 0) {
			this.incContact_01.setOnClickListener(this);
		}
		if (mContactCnt > 1) {
			this.incContact_02.setOnClickListener(this);
		}
		if (mContactCnt > 2) {
			this.incContact_03.setOnClickListener(this);
		}
		if (mContactCnt > 3) {
			this.incContact_04.setOnClickListener(this);
		}
		
		this.incInfoSize.setOnClickListener(this);
		this.incBackground.setOnClickListener(this);
		this.incSave.setOnClickListener(this);
		this.incHelp.setOnClickListener(this);
	}

	@Override
	protected void initValue() throws Exception {
		super.initValue();

		// Stored settings are loaded first, then stamped with this widget's id and slot count, so
		// the object later saved carries both.
		mAppConfig.initSystemConfig();
		mWidgetInfoVo = mAppConfig.getWidgetInfoVo();
		mWidgetInfoVo.setAppWidgetId(mAppWidgetId);
		mWidgetInfoVo.setContactCnt(mContactCnt);

		// Only slots with a stored lookup key are redrawn. The contact is re-read from the
		// contacts provider by that key, and setContactInfo writes the same key and click option
		// back into mWidgetInfoVo.
		if (mContactCnt > 0 && !StringUtil.isEmpty(mWidgetInfoVo.getContactKey01())) {
			ContactVo contactVo = ContactUtil.getContact(this.getContentResolver(), mWidgetInfoVo.getContactKey01());
			setContactInfo(this.incContact_01, contactVo, mWidgetInfoVo.getClickOption01());
		}
		if (mContactCnt > 1 && !StringUtil.isEmpty(mWidgetInfoVo.getContactKey02())) {
			ContactVo contactVo = ContactUtil.getContact(this.getContentResolver(), mWidgetInfoVo.getContactKey02());
			setContactInfo(this.incContact_02, contactVo, mWidgetInfoVo.getClickOption02());
		}
		if (mContactCnt > 2 && !StringUtil.isEmpty(mWidgetInfoVo.getContactKey03())) {
			ContactVo contactVo = ContactUtil.getContact(this.getContentResolver(), mWidgetInfoVo.getContactKey03());
			setContactInfo(this.incContact_03, contactVo, mWidgetInfoVo.getClickOption03());
		}
		if (mContactCnt > 3 && !StringUtil.isEmpty(mWidgetInfoVo.getContactKey04())) {
			ContactVo contactVo = ContactUtil.getContact(this.getContentResolver(), mWidgetInfoVo.getContactKey04());
			setContactInfo(this.incContact_04, contactVo, mWidgetInfoVo.getClickOption04());
		}
		
		if (!StringUtil.isEmpty(mWidgetInfoVo.getBackground())) {
			// For example, stored "3" shows mBackgroundArr[2], and stored "2" with a five-item
			// array shows item 4. Stored 0 and 1 keep their own index.
			int backgroundIndex = NumberUtil.parseInt(mWidgetInfoVo.getBackground());
			
			// Stored value 2 is listed last in the background array; later values shift down by one
			if (backgroundIndex == 2) {
				backgroundIndex = mBackgroundArr.length -1;
			} else if (backgroundIndex > 2) {
				backgroundIndex -= 1;
			}
			setConfig(this.incBackground, new ConfigVo(getResources().getString(R.string.setting_label_background), mBackgroundArr[backgroundIndex]));
		}
		
		if (!StringUtil.isEmpty(mWidgetInfoVo.getInfoSize())) {
			// Stored info size "1" shows label item 1, and "3" shows label item 0. Any other value
			// leaves the row with its title only.
			if(mWidgetInfoVo.getInfoSize().equals("1")) {
				setConfig(this.incInfoSize, new ConfigVo(getResources().getString(R.string.setting_label_quickcontact_mode), mQuickContactModeArr[1]));
			} else if (mWidgetInfoVo.getInfoSize().equals("3")) {
				setConfig(this.incInfoSize, new ConfigVo(getResources().getString(R.string.setting_label_quickcontact_mode), mQuickContactModeArr[0]));
			}			
		}
		
	}

	/**
	 * The settings are stored before the widget is redrawn. The result carries EXTRA_APPWIDGET_ID
	 * with RESULT_OK, which the Android widget configuration flow expects before it keeps a newly
	 * added widget.
	 */
	private void save() throws Exception {

		mAppConfig.setWidgetInfoVo(mWidgetInfoVo);
		mAppConfig.saveConfig();

		// Update Widget
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);
		WidgetProvider.updateAppWidget(mContext, appWidgetManager, mAppWidgetId);

		Intent resultIntent = new Intent();
		resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
		setResult(RESULT_OK, resultIntent);
		finish();
	}
	
	/**
	 * Records the contact's lookup key and click option in the mWidgetInfoVo slot that matches the
	 * view's id, then shows the contact's photo, name and option icon. A view id outside the four
	 * slots still updates the views but records nothing.
	 */
	private void setContactInfo(View configView, ContactVo contactVo, int clickOption) throws Exception {
		
		ImageView imgPhoto = (ImageView)configView.findViewById(R.id.imgPhoto);
		ImageView imgIcon = (ImageView)configView.findViewById(R.id.imgIcon);
		ImageView imgOption = (ImageView)configView.findViewById(R.id.imgOption);
		TextView labelSummary = (TextView)configView.findViewById(R.id.labelSummary);
		
		switch(configView.getId()) {
		case R.id.incContact_01:
			mWidgetInfoVo.setContactKey01(contactVo.getLookUpKey());
			mWidgetInfoVo.setClickOption01(clickOption);
			break;
		case R.id.incContact_02:
			mWidgetInfoVo.setContactKey02(contactVo.getLookUpKey());
			mWidgetInfoVo.setClickOption02(clickOption);
			break;
		case R.id.incContact_03:
			mWidgetInfoVo.setContactKey03(contactVo.getLookUpKey());
			mWidgetInfoVo.setClickOption03(clickOption);
			break;
		case R.id.incContact_04:
			mWidgetInfoVo.setContactKey04(contactVo.getLookUpKey());
			mWidgetInfoVo.setClickOption04(clickOption);
			break;
		}
		
		// Made visible again here because setConfig hid it when the slot was first labelled.
		imgPhoto.setVisibility(View.VISIBLE);
		Bitmap photo = ContactUtil.getPhotoBitmap(getContentResolver(), contactVo.get_id());
		// Contacts without a stored photo get the bundled placeholder image.
		if (photo == null) {
			photo = BitmapFactory.decodeResource(getResources(), R.drawable.contact_no_image);
		}		
		imgPhoto.setImageBitmap(photo);
		labelSummary.setText(contactVo.getDisplayName());
		
		// Any value other than the three known options shows the quick icon.
		switch(clickOption) {
		case CLICK_OPTION_QUICK:
			imgOption.setImageResource(R.drawable.ic_quick);
			break;
		case CLICK_OPTION_CALL:
			imgOption.setImageResource(R.drawable.ic_call);
			break;
		case CLICK_OPTION_MESSAGE:
			imgOption.setImageResource(R.drawable.ic_message);
			break;
		default:
			imgOption.setImageResource(R.drawable.ic_quick);
			break;
		}

		imgIcon.setVisibility(View.VISIBLE);
	}	

	/**
	 * Fills a settings row's title and summary. The photo view is hidden only when the ConfigVo
	 * has no photo and the row layout contains an imgPhoto; rows without one skip that step.
	 */
	private void setConfig(View configView, ConfigVo configVo) throws Exception {

		ImageView imgPhoto = (ImageView)configView.findViewById(R.id.imgPhoto);
		TextView labelTitle = (TextView)configView.findViewById(R.id.labelTitle);
		TextView labelSummary = (TextView)configView.findViewById(R.id.labelSummary);
		
		if (configVo.getPhoto() == null && imgPhoto != null) {
			imgPhoto.setVisibility(View.GONE);
		}
		
		labelTitle.setText(configVo.getTitle());
		labelSummary.setText(configVo.getSummary());
		
	}
	
	/**
	 * The answer returns through onActivityResult under REQUEST_CODE_GET_CONTACT, so
	 * mTargetContactView must already be set when this is called.
	 */
	private void goContactListAct() throws Exception {
		// Go contact list activity
		Intent intent = new Intent(this, ContactListAct.class);
		startActivityForResult(intent, REQUEST_CODE_GET_CONTACT);
	}

}
