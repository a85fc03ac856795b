package com.meldatra.widget.contactWidget.activity.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meldatra.stubs.HomeScreen;
import com.meldatra.widget.contactWidget.AppFixture;
import com.meldatra.widget.contactWidget.R;
import com.meldatra.widget.contactWidget.widget.size.WidgetConfiguration_1x1;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WidgetConfigActTest extends AppFixture {

	private static final int[] CONTACT_ROWS = {R.id.incContact_01, R.id.incContact_02, R.id.incContact_03, R.id.incContact_04};

	@Test
	public void eachSizeOpensItsSettingsWithItsContactRows() throws Exception {
		int[] contactCnt = {1, 2, 4};
		for (int size = 0; size < 3; size++) {
			Activity settings = HomeScreen.place(HomeScreen.PROVIDERS[size]);
			assertFalse(settings.isFinishing());
			for (int row = 0; row < 4; row++) {
				assertEquals(row < contactCnt[size], settings.findViewById(CONTACT_ROWS[row]).hasOnClickListeners());
			}
			for (int row : new int[] {R.id.incInfoSize, R.id.incBackground, R.id.incSave, R.id.incHelp}) {
				assertTrue(settings.findViewById(row).hasOnClickListeners());
			}
		}
	}

	@Test
	public void withoutWidgetIdTheSettingsScreenFinishes() {
		assertTrue(Robolectric.buildActivity(WidgetConfiguration_1x1.class).setup().get().isFinishing());
	}
}
