package com.meldatra.widget.contactWidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import com.meldatra.stubs.DeviceProvider;
import com.meldatra.widget.contactWidget.activity.contact.ContactListAct;
import com.meldatra.widget.contactWidget.common.config.AppConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test gets a new application and an empty device; AppConfig's singleton is dropped so that
 * it is built again on the new application.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppFixture {

	protected Application app;
	protected DeviceProvider device;

	@Before
	public void newApp() {
		ReflectionHelpers.setStaticField(AppConfig.class, "instance", null);
		app = RuntimeEnvironment.getApplication();
		device = DeviceProvider.install();
	}

	/**
	 * Taps a contact row of the settings screen, then in the contact list that it opens checks the
	 * radio button and taps the contact at the position; the list's result goes back to the settings.
	 */
	protected static ContactListAct pick(Activity settings, int row, int radioId, int position) {
		settings.findViewById(row).performClick();
		Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
		ContactListAct list = Robolectric.buildActivity(ContactListAct.class, request).setup().get();
		((RadioButton) list.findViewById(radioId)).setChecked(true);
		shadowOf((ListView) list.findViewById(R.id.listContact)).performItemClick(position);
		ShadowActivity result = shadowOf(list);
		shadowOf(settings).receiveResult(request, result.getResultCode(), result.getResultIntent());
		return list;
	}
}
