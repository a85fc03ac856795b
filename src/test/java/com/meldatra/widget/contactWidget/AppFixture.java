package com.meldatra.widget.contactWidget;

import android.app.Application;

import com.meldatra.stubs.DeviceProvider;
import com.meldatra.widget.contactWidget.common.config.AppConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test gets a new application and an empty device; AppConfig's singleton is dropped so that
 * it is built again on the new application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFixture {

	protected Application app;
	protected DeviceProvider device;

	@Before
	public void newApp() {
		ReflectionHelpers.setStaticField(AppConfig.class, "instance", null);
		app = RuntimeEnvironment.getApplication();
		device = DeviceProvider.install();
	}
}
