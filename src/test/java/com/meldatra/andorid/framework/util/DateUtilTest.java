/*
 * Checks date formatting and parsing with given patterns, and weekday names taken from the app's
 * strings once an activity has registered them. It also checks the database timestamp pattern and
 * the null or unparseable cases.
 */
package com.meldatra.andorid.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meldatra.andorid.framework.base.BaseR;
import com.meldatra.widget.contactWidget.AppFixture;
import com.meldatra.widget.contactWidget.activity.contact.ContactListAct;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Date;

public class DateUtilTest extends AppFixture {

	@Test
	public void datesAreFormattedParsedAndNamedWithTheAppsWeekdays() throws Exception {
		// the app's activities hand its weekday strings to the framework
		Robolectric.buildActivity(ContactListAct.class).setup();

		Date date = DateUtil.getDate("2026/12/17 10:30:00", "yyyy/MM/dd HH:mm:ss");
		assertEquals("2026-12-17 10:30", DateUtil.getDate(date, "yyyy-MM-dd HH:mm"));
		// Both the string and the Date overloads give the weekday name.
		assertEquals("Thu", DateUtil.getDayOfWeek(app, "2026/12/17 10:30:00"));
		assertEquals("Sun", DateUtil.getDayOfWeek(app, DateUtil.getDate("2026/12/20", "yyyy/MM/dd")));
		// With the flag cleared and the Sunday id zeroed, the weekday falls back to BaseR's
		// built-in text.
		BaseR.initialized = false;
		BaseR.string.sunday = 0;
		assertEquals(BaseR.extraString.sunday, DateUtil.getDayOfWeek(app, DateUtil.getDate("2026/12/20", "yyyy/MM/dd")));
		// The database timestamp uses the yyyy/MM/dd HH:mm:ss form, so only the shape is checked.
		assertTrue(DateUtil.getTodayTimeForDB().matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}"));

		// A null date formats to an empty string, while a null or non-matching string parses to
		// null.
		assertEquals("", DateUtil.getDate((Date) null, "yyyy"));
		assertNull(DateUtil.getDate((String) null, "yyyy"));
		assertNull(DateUtil.getDate("17 December", "yyyy/MM/dd"));
	}
}
