/*
 * Contact picker started for a result. It loads the device contacts into a list. When one is
 * tapped, it returns that contact and the click action chosen in a radio group to the caller, then
 * closes. The two extra keys are public so the caller reads the result under the same names.
 */
package com.meldatra.widget.contactWidget.activity.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.meldatra.andorid.framework.util.ContactUtil;
import com.meldatra.andorid.framework.vo.ContactVo;
import com.meldatra.widget.contactWidget.R;
import com.meldatra.widget.contactWidget.activity.AppAct;
import com.meldatra.widget.contactWidget.adapter.ContactListAdapter;
import com.meldatra.widget.contactWidget.widget.WidgetProvider;

import java.util.List;

public class ContactListAct extends AppAct {

	public static final String EXTRA_KEY_CONTACT_VO = "CONTACT_VO";
	public static final String EXTRA_KEY_CLICK_OPTION = "CLICK_OPTION";

	private List<ContactVo> mContactVoList;

	private ListView listContact;
	private RadioGroup radioClickOption;

	@Override
	protected void initView() throws Exception {
		super.initView();
		setContentView(R.layout.contact_list);

		listContact = (ListView) findViewById(R.id.listContact);
		radioClickOption = (RadioGroup) findViewById(R.id.radioClickOption);
		initWebAd((WebView)findViewById(R.id.webAd));
	}

	@Override
	protected void initValue() throws Exception {
		super.initValue();
		// The list has to be loaded first, because drawList hands mContactVoList straight to the
		// adapter.
		getContactList();
		drawList();
	}

	@Override
	public void onClick(View v) {

	}

	private void getContactList() throws Exception {
		// Get contact list
		mContactVoList = ContactUtil.getContactList(mActivity.getContentResolver());
	}

	private void drawList() throws Exception {
		// Set List adapter
		ContactListAdapter adapter = new ContactListAdapter(mContext, R.layout.contact_list_adapter, mContactVoList);
		listContact.setAdapter(adapter);

		// Set listener
		listContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// The adapter's item at the tapped position is the ContactVo itself, so it goes
				// back to the caller without another lookup.
				ContactVo contactVo = (ContactVo) parent.getItemAtPosition(position);
				goWidgetConfigAct(contactVo);
			}

		});
	}

	private void goWidgetConfigAct(ContactVo contactVo) {

		Intent intent = new Intent();
		intent.putExtra(EXTRA_KEY_CONTACT_VO, contactVo);
		// The radio group is read at tap time, so whatever option is checked when a contact is
		// tapped is what gets returned.
		intent.putExtra(EXTRA_KEY_CLICK_OPTION, getClickOption(this.radioClickOption.getCheckedRadioButtonId()));
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	/**
	 * Maps the checked radio id to a WidgetProvider click action. Any other id, including -1 when
	 * nothing is checked, keeps the quick action.
	 */
	private int getClickOption(int checkedRadioId) {
		int result = WidgetProvider.CLICK_ACTION_QUICK;
		
		switch(checkedRadioId) {
		case R.id.radioClickOption_Call:
			result = WidgetProvider.CLICK_ACTION_CALL;
			break;
		case R.id.radioClickOption_Message:
			result = WidgetProvider.CLICK_ACTION_MESSAGE;
			break;
		}
		
		return result;
	}
	
}
