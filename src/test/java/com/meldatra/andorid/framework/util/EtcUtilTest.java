/*
 * Checks that the object dump writes one "getter : value" line per getter, with null values
 * included, and that a null object gives an empty string.
 */
package com.meldatra.andorid.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meldatra.widget.contactWidget.vo.WidgetInfoVo;

import org.junit.Test;

public class EtcUtilTest {

	@Test
	public void objectInfoListsEachGetterWithItsValue() throws Exception {
		WidgetInfoVo widgetInfoVo = new WidgetInfoVo();
		widgetInfoVo.setBackground("3");
		widgetInfoVo.setContactCnt(2);

		String info = EtcUtil.getObjectInfo(widgetInfoVo);

		assertTrue(info.contains("getBackground : 3\n"));
		assertTrue(info.contains("getContactCnt : 2\n"));
		assertTrue(info.contains("getContactKey01 : null\n"));
		// The exact line count fixes how many getter lines the dump holds for this type.
		assertEquals(13, info.split("\n").length);
		assertEquals("", EtcUtil.getObjectInfo(null));
	}
}
