/*
 * Checks the string and number helpers. Blank text and negative numbers count as empty, and cuts
 * keep the first or last characters. Conversions fall back to a default when the input is null, of
 * the wrong type or not parseable.
 */
package com.meldatra.andorid.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void emptinessAndCuts() {
		assertTrue(StringUtil.isEmpty("  "));
		assertTrue(StringUtil.isEmpty(null));
		assertFalse(StringUtil.isEmpty("a"));
		assertTrue(NumberUtil.isEmpty(-1));
		assertFalse(NumberUtil.isEmpty(0));
		// Zero is not empty; any negative value is, fractions included.
		assertTrue(NumberUtil.isEmpty(-0.5));

		assertEquals("abc", StringUtil.left("abcdef", 3));
		assertEquals("abc...", StringUtil.left("abcdef", 3, "..."));
		// The suffix is added only when the text is actually cut.
		assertEquals("abc", StringUtil.left("abc", 3, "..."));
		assertEquals("", StringUtil.left(null, 2));
		assertEquals("ef", StringUtil.right("abcdef", 2));
		// Asking for more characters than the text has returns all of it.
		assertEquals("ab", StringUtil.right("ab", 5));
	}

	@Test
	public void conversionsFallBackToTheirDefaults() {
		assertEquals("7", StringUtil.toString(7));
		assertEquals("9999999999", StringUtil.toString(9999999999L));
		assertEquals("d", StringUtil.toString((String) null, "d"));
		// The Object overload gives the default for a value that is not a String.
		assertEquals("d", StringUtil.toString((Object) 5, "d"));
		assertEquals("07", StringUtil.toStringWithZero(7));
		assertEquals("12", StringUtil.toStringWithZero(12));
		// Values are padded to two digits, and negatives become "0".
		assertEquals("0", StringUtil.toStringWithZero(-3));

		assertEquals(42, NumberUtil.parseInt("42"));
		assertEquals(5, NumberUtil.parseInt("12a", 5));
		assertEquals(9, NumberUtil.parseInt((Object) 9));
		// A Long is not taken as an int, so the default 3 is used.
		assertEquals(3, NumberUtil.parseInt((Object) 9L, 3));
		assertEquals(1.5, NumberUtil.parseDouble("x", 1.5), 0);
		assertEquals(9999999999L, NumberUtil.parseLong("9999999999"));
		assertEquals(7L, NumberUtil.parseLong(7));
	}
}
