/*
 * Drives the widget settings screen for each widget size: the contact rows each size enables, the
 * information-size and background dialogs, help, and saving from the row or the menu. Saving
 * writes the choices to the default shared preferences under plain keys and under keys suffixed
 * with the widget id. It then draws the widget and returns its id, and a settings screen opened
 * later reads the choices back. Helpers tap a row and choose a dialog item, read a row's summary
 * text and open the preferences.
 */
package com.meldatra.widget.contactWidget.activity.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatra.stubs.DeviceProvider;
import com.meldatra.andorid.framework.util.ContactUtil;
import com.meldatra.stubs.HomeScreen;
import com.meldatra.widget.contactWidget.AppFixture;
import com.meldatra.widget.contactWidget.R;
import com.meldatra.widget.contactWidget.common.config.AppConfig;
import com.meldatra.widget.contactWidget.widget.size.WidgetConfiguration_1x1;
import com.meldatra.widget.contactWidget.widget.size.WidgetProvider_1x1;
import com.meldatra.widget.contactWidget.widget.size.WidgetProvider_2x1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class WidgetConfigActTest extends AppFixture {

	/**
	 * The four contact rows in screen order; a widget size enables only the first few.
	 */
	private static final int[] CONTACT_ROWS = {R.id.incContact_01, R.id.incContact_02, R.id.incContact_03, R.id.incContact_04};

	@Test
	public void eachSizeOpensItsSettingsWithItsContactRows() throws Exception {
		// Sizes, in HomeScreen.PROVIDERS order, enable 1, 2 and 4 contact rows. Row n has a click
		// listener only when n is below that count.
		int[] contactCnt = {1, 2, 4};
		for (int size = 0; size < 3; size++) {
			Activity settings = HomeScreen.place(HomeScreen.PROVIDERS[size]);
			assertFalse(settings.isFinishing());
			for (int row = 0; row < 4; row++) {
				assertEquals(row < contactCnt[size], settings.findViewById(CONTACT_ROWS[row]).hasOnClickListeners());
			}
			// The rows shared by every size are always clickable.
			for (int row : new int[] {R.id.incInfoSize, R.id.incBackground, R.id.incSave, R.id.incHelp}) {
				assertTrue(settings.findViewById(row).hasOnClickListeners());
			}
			assertEquals(View.VISIBLE, settings.findViewById(R.id.webAd).getVisibility());
		}
	}

	@Test
	public void withoutWidgetIdTheSettingsScreenFinishes() {
		// Started without an app widget id, the screen finishes at once.
		assertTrue(Robolectric.buildActivity(WidgetConfiguration_1x1.class).setup().get().isFinishing());
	}

	@Test
	public void informationSizeDialogStoresLargeAsThreeAndSmallAsOne() throws Exception {
		// Dialog item 0 is Large and is stored as "3"; item 1 is Small and is stored as "1".
		String[] stored = {"3", "1"};
		String[] shown = {"Large", "Small"};
		for (int item = 0; item < 2; item++) {
			Activity settings = HomeScreen.place(WidgetProvider_1x1.class);
			choose(settings, R.id.incInfoSize, item);
			assertEquals(shown[item], summary(settings, R.id.incInfoSize));
			settings.findViewById(R.id.incSave).performClick();
			assertEquals(stored[item], prefs().getString("quickcontact_mode", null));
		}
	}

	@Test
	public void backgroundDialogStoresEachChoiceAndTheReopenedScreenShowsIt() throws Exception {
		// The items map to the stored codes 0, 1, 3, 4 and 2, so the stored value is not the item
		// index. Transparent, the last item, is stored as "2".
		String[] stored = {"0", "1", "3", "4", "2"};
		String[] shown = {"Black", "Black translucent", "White", "White translucent", "Transparent"};
		for (int item = 0; item < 5; item++) {
			Activity settings = HomeScreen.place(WidgetProvider_1x1.class);
			choose(settings, R.id.incBackground, item);
			assertEquals(shown[item], summary(settings, R.id.incBackground));
			settings.findViewById(R.id.incSave).performClick();
			assertEquals(stored[item], prefs().getString("background", null));
			// A new settings screen shows the saved choice, so each stored code maps back to the
			// same label.
			assertEquals(shown[item], summary(HomeScreen.place(WidgetProvider_1x1.class), R.id.incBackground));
		}
	}

	@Test
	public void helpRowOpensTheHelpDialog() throws Exception {
		HomeScreen.place(WidgetProvider_1x1.class).findViewById(R.id.incHelp).performClick();
		ShadowAlertDialog help = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(app.getString(R.string.setting_label_help), help.getTitle());
		assertEquals(app.getString(R.string.setting_data_help), help.getMessage());
	}

	@Test
	public void saveStoresTheSettingsDrawsTheWidgetAndReturnsItsId() throws Exception {
		device.addContact("Minji", null, "010-1111");
		device.addContact("Yuna", null, "010-2222");
		Activity settings = HomeScreen.place(WidgetProvider_2x1.class);
		// The widget id arrives in the settings intent; the suffixed keys and the drawn view are
		// looked up with it.
		int appWidgetId = settings.getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
		pick(settings, R.id.incContact_01, R.id.radioClickOption_Quick, 0);
		// The first pick takes position 0, Minji, with quick contact; the second takes position 1,
		// Yuna, with message.
		pick(settings, R.id.incContact_02, R.id.radioClickOption_Message, 1);

		settings.findViewById(R.id.incSave).performClick();

		SharedPreferences prefs = prefs();
		String suffix = "_" + appWidgetId;
		// contact_1 holds Minji's lookup key, and the same key is saved under contact_1 with the
		// widget id suffix.
		assertEquals("Minji", ContactUtil.getContact(app.getContentResolver(), prefs.getString("contact_1", null)).getDisplayName());
		assertEquals(prefs.getString("contact_1", null), prefs.getString("contact_1" + suffix, null));
		assertEquals("Yuna", ContactUtil.getContact(app.getContentResolver(), prefs.getString("contact_2" + suffix, null)).getDisplayName());
		// Click options are stored as codes: 1001 for quick and 3001 for message.
		assertEquals(1001, prefs.getInt("click_option_1" + suffix, 0));
		assertEquals(3001, prefs.getInt("click_option_2", 0));
		// The saved count is the number of contact rows for the size, 2 for 2x1. The last test
		// gets 2 even though it picks only one contact.
		assertEquals(2, prefs.getInt("contact_cnt" + suffix, 0));

		// The widget view drawn for this id comes from the app widget manager; the second
		// contact's name is in child 2 of its wrapper.
		ViewGroup wrapper = (ViewGroup) shadowOf(AppWidgetManager.getInstance(app)).getViewFor(appWidgetId).findViewById(R.id.wrapper);
		assertEquals("Yuna", ((TextView) wrapper.getChildAt(2).findViewById(R.id.name)).getText());

		// The screen finishes with RESULT_OK and the widget id in its result, which Android
		// requires of a widget configuration activity for the widget to be kept.
		assertTrue(settings.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		assertEquals(appWidgetId, shadowOf(settings).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
	}

	@Test
	public void saveFromTheOptionsMenu() throws Exception {
		Activity settings = HomeScreen.place(WidgetProvider_1x1.class);
		// Background item 2 is White, stored as "3".
		choose(settings, R.id.incBackground, 2);
		RoboMenu menu = new RoboMenu(settings);
		// The activity fills the menu itself, and its Save item is then selected by title.
		settings.onCreateOptionsMenu(menu);

		settings.onOptionsItemSelected(menu.findMenuItem(app.getString(R.string.menu_save)));

		assertEquals("3", prefs().getString("background", null));
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
	}

	@Test
	public void reopenedSettingsShowTheLastSavedContactsAndSize() throws Exception {
		device.addContact("Minji", DeviceProvider.photo(Color.RED), "010-1111");
		Activity settings = HomeScreen.place(WidgetProvider_2x1.class);
		// Only the second contact row is picked, which leaves the first one empty.
		pick(settings, R.id.incContact_02, R.id.radioClickOption_Message, 0);
		choose(settings, R.id.incInfoSize, 1);
		settings.findViewById(R.id.incSave).performClick();

		Activity reopened = HomeScreen.place(WidgetProvider_2x1.class);

		assertEquals("Minji", summary(reopened, R.id.incContact_02));
		assertEquals(R.drawable.ic_message, shadowOf(((ImageView) reopened.findViewById(R.id.incContact_02).findViewById(R.id.imgOption)).getDrawable()).getCreatedFromResId());
		// A row that was never picked shows an empty summary.
		assertEquals("", summary(reopened, R.id.incContact_01));
		assertEquals("Small", summary(reopened, R.id.incInfoSize));

		// after a restart the plain keys give the saved count back
		ReflectionHelpers.setStaticField(AppConfig.class, "instance", null);
		// initSystemConfig rereads the preferences, and the count of 2 comes from the plain keys,
		// with no widget id involved.
		AppConfig.getInstance(app).initSystemConfig();
		assertEquals(2, AppConfig.getInstance(app).getWidgetInfoVo().getContactCnt());
	}

	private void choose(Activity settings, int row, int item) {
		settings.findViewById(row).performClick();
		// Taps the row to open its choice dialog, then clicks the item at that index on the newest
		// alert dialog.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private static CharSequence summary(Activity settings, int row) {
		// The summary label inside the included row shows the current choice.
		return ((TextView) settings.findViewById(row).findViewById(R.id.labelSummary)).getText();
	}

	private SharedPreferences prefs() {
		// These are the same default preferences that SystemConfig reads.
		return PreferenceManager.getDefaultSharedPreferences(app);
	}
}
