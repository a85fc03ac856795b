package com.meldatra.widget.contactWidget.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatra.stubs.DeviceProvider;
import com.meldatra.andorid.framework.util.ContactUtil;
import com.meldatra.widget.contactWidget.AppFixture;
import com.meldatra.widget.contactWidget.R;
import com.meldatra.widget.contactWidget.common.config.AppConfig;
import com.meldatra.widget.contactWidget.vo.WidgetInfoVo;
import com.meldatra.widget.contactWidget.widget.size.WidgetProvider_1x1;
import com.meldatra.widget.contactWidget.widget.size.WidgetProvider_2x1;
import com.meldatra.widget.contactWidget.widget.size.WidgetProvider_4x1;

import org.junit.Test;

public class WidgetProviderTest extends AppFixture {

	@Test
	public void hostUpdateDrawsEachContactOnTheChosenBackground() throws Exception {
		int minji = device.addContact("Minji", DeviceProvider.photo(Color.RED), "010-1111");
		int yuna = device.addContact("Yuna", null, "010-2222");

		ViewGroup wrapper = wrapper(widget(WidgetProvider_2x1.class, "3", "3", new int[] {minji, yuna}, new int[] {1001, 2001}));

		assertEquals(Color.WHITE, ((ColorDrawable) wrapper.getBackground()).getColor());
		// Two contacts give three children: the contacts at 0 and 2, with a bar between them at 1.
		assertEquals(3, wrapper.getChildCount());
		assertEquals("Minji", ((TextView) wrapper.getChildAt(0).findViewById(R.id.name)).getText());
		// The photo is a 48 by 48 PNG erased to one colour, so the corner pixel shows whether the
		// bytes reached the view.
		assertEquals(Color.RED, ((BitmapDrawable) image(wrapper.getChildAt(0), R.id.photo).getDrawable()).getBitmap().getPixel(0, 0));
		// The option icon follows the row's click option: 1001 draws the quick-contact icon and
		// 2001 the call icon.
		assertEquals(R.drawable.ic_quick, resource(image(wrapper.getChildAt(0), R.id.imgOption)));
		assertEquals(R.drawable.bar_white, resource(image(wrapper.getChildAt(1), R.id.bar)));
		assertEquals("Yuna", ((TextView) wrapper.getChildAt(2).findViewById(R.id.name)).getText());
		assertEquals(R.drawable.contact_no_image, resource(image(wrapper.getChildAt(2), R.id.photo)));
		assertEquals(R.drawable.ic_call, resource(image(wrapper.getChildAt(2), R.id.imgOption)));
	}

	@Test
	public void eachBackgroundDrawsItsLayoutAndBar() throws Exception {
		int minji = device.addContact("Minji", null, "010-1111");
		// Entry i of colors and bars is what background string i should draw; black and
		// half-transparent black take the gray bar, and the other three take the white one.
		int[] colors = {Color.BLACK, 0x80000000, Color.TRANSPARENT, Color.WHITE, 0x80FFFFFF};
		int[] bars = {R.drawable.bar_gray, R.drawable.bar_gray, R.drawable.bar_white, R.drawable.bar_white, R.drawable.bar_white};
		for (int background = 0; background < 5; background++) {
			// The same contact fills both rows, since only the background and the bar between the
			// rows are checked.
			ViewGroup wrapper = wrapper(widget(WidgetProvider_2x1.class, String.valueOf(background), "3", new int[] {minji, minji}, new int[] {1001, 1001}));
			assertEquals(colors[background], ((ColorDrawable) wrapper.getBackground()).getColor());
			assertEquals(bars[background], resource(image(wrapper.getChildAt(1), R.id.bar)));
		}
	}

	@Test
	public void tapOnAContactIsHandledOnceByItsAction() throws Exception {
		int minji = device.addContact("Minji", null, "010-1111");
		// Yuna has two numbers, and the call tap must dial the first, 010-2222.
		int yuna = device.addContact("Yuna", null, "010-2222", "010-3333");
		int jisoo = device.addContact("Jisoo", null, "010-4444");
		int appWidgetId = widget(WidgetProvider_4x1.class, "0", "1", new int[] {minji, yuna, jisoo}, new int[] {1001, 2001, 3001});
		ViewGroup wrapper = wrapper(appWidgetId);

		// Rows sit at the even children 0, 2 and 4, with bars at 1 and 3.
		Intent quick = tap(wrapper.getChildAt(0));
		assertEquals(ContactsContract.QuickContact.ACTION_QUICK_CONTACT, quick.getAction());
		assertEquals(ContactsContract.Contacts.getLookupUri(minji, ContactUtil.getContact(app.getContentResolver(), minji).getLookUpKey()), quick.getData());
		assertEquals(ContactsContract.QuickContact.MODE_SMALL, quick.getIntExtra(ContactsContract.QuickContact.EXTRA_MODE, 0));

		Intent call = tap(wrapper.getChildAt(2));
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:010-2222"), call.getData());

		Intent message = tap(wrapper.getChildAt(4));
		assertEquals(Intent.ACTION_SENDTO, message.getAction());
		assertEquals(Uri.parse("sms:010-4444"), message.getData());

		// the first row saved again with another contact and action
		AppConfig appConfig = AppConfig.getInstance(app);
		WidgetInfoVo widgetInfoVo = appConfig.getWidgetInfoVo(appWidgetId);
		widgetInfoVo.setContactKey01(ContactUtil.getContact(app.getContentResolver(), jisoo).getLookUpKey());
		widgetInfoVo.setClickOption01(2001);
		appConfig.setWidgetInfoVo(widgetInfoVo);
		appConfig.saveConfig();
		// The redraw is called directly rather than by broadcast; row one must now call Jisoo
		// instead of opening Minji's quick contact.
		WidgetProvider.updateAppWidget(app, AppWidgetManager.getInstance(app), appWidgetId);
		assertEquals(Uri.parse("tel:010-4444"), tap(wrapper(appWidgetId).getChildAt(0)).getData());
	}

	@Test
	public void enablingTurnsOnTheClickReceiverAndDisablingDropsTheWidgetIds() {
		// The enabled broadcast goes to the 1x1 provider, yet the check is on the WidgetProvider
		// component, which must be switched on as a result.
		new WidgetProvider_1x1().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, WidgetProvider.class)));

		// An entry is put in first, so the empty map after the disabled broadcast proves it was
		// cleared rather than never filled.
		WidgetProvider.initWidgetId.put(1, 1);
		new WidgetProvider_1x1().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		assertTrue(WidgetProvider.initWidgetId.isEmpty());
	}

	/** A widget placed by the host, its settings stored by AppConfig, then the host's update broadcast. */
	private int widget(Class<? extends AppWidgetProvider> provider, String background, String infoSize, int[] contactIds, int[] clickOptions) throws Exception {
		// This black layout is only the host's starting view; the later checks read what the
		// provider drew after the update, such as white for background "3".
		int appWidgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(provider, R.layout.widget_layout_black);
		WidgetInfoVo widgetInfoVo = new WidgetInfoVo();
		widgetInfoVo.setAppWidgetId(appWidgetId);
		widgetInfoVo.setBackground(background);
		widgetInfoVo.setInfoSize(infoSize);
		widgetInfoVo.setContactCnt(contactIds.length);
		// There are four key slots but only three are stored; slots past the given ids stay null,
		// and more than four ids would overflow the array.
		String[] keys = new String[4];
		for (int i = 0; i < contactIds.length; i++) {
			keys[i] = ContactUtil.getContact(app.getContentResolver(), contactIds[i]).getLookUpKey();
		}
		widgetInfoVo.setContactKey01(keys[0]);
		widgetInfoVo.setContactKey02(keys[1]);
		widgetInfoVo.setContactKey03(keys[2]);
		// clickOptions needs at least two entries; a missing third is stored as 0.
		widgetInfoVo.setClickOption01(clickOptions[0]);
		widgetInfoVo.setClickOption02(clickOptions[1]);
		widgetInfoVo.setClickOption03(clickOptions.length > 2 ? clickOptions[2] : 0);
		AppConfig appConfig = AppConfig.getInstance(app);
		appConfig.setWidgetInfoVo(widgetInfoVo);
		appConfig.saveConfig();

		// The broadcast is aimed at the provider class with just this id, and idling the main
		// looper runs it before the caller reads the views.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, provider)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {appWidgetId}));
		shadowOf(Looper.getMainLooper()).idle();
		return appWidgetId;
	}

	private ViewGroup wrapper(int appWidgetId) {
		// Looks in the view the shadow host keeps for this id, so a call after a redraw sees the
		// new rows.
		return (ViewGroup) shadowOf(AppWidgetManager.getInstance(app)).getViewFor(appWidgetId).findViewById(R.id.wrapper);
	}

	/** Taps the item's photo; returns the one activity that the tap started. */
	private Intent tap(View item) {
		item.findViewById(R.id.photo).performClick();
		// Idling lets any work the click posts finish before the started activities are read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		// The queue must be empty after one read, so a tap that started two activities fails here.
		assertNull(shadowOf(app).getNextStartedActivity());
		return started;
	}

	private static ImageView image(View view, int id) {
		return (ImageView) view.findViewById(id);
	}

	private static int resource(ImageView image) {
		// Robolectric's shadow records which resource a drawable was created from, so icons
		// compare as R.drawable ids.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}
}
