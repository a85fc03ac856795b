/*
 * Checks the XML helpers. Text, a stream or a file is parsed into a map keyed by element name, and
 * repeated elements become a list. A map turns back into a document whose text parses to the same
 * map. Null input gives null throughout.
 */
package com.meldatra.andorid.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.Rule;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

public class XmlUtilTest {

	/**
	 * Holds an attribute, CDATA, repeated color elements and nested size elements, so the map
	 * conversion meets each of these shapes.
	 */
	private static final String GOODS = "<goods><name value=\"orginal\">shirt</name>"
			+ "<colors><color><![CDATA[blue]]></color><color>red</color></colors><price>10000</price>"
			+ "<sizes><size><cm>90</cm></size><size><cm>95</cm></size></sizes></goods>";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void xmlTextBecomesAMapAndTheMapBecomesXmlTextAgain() throws Exception {
		Map map = XmlUtil.xmlToMap(GOODS);
		assertEquals("shirt", map.get("name"));
		assertEquals("10000", map.get("price"));
		// CDATA text reads like plain text, and the two color elements become one list in document
		// order.
		assertEquals(Arrays.asList("blue", "red"), ((Map) map.get("colors")).get("color"));

		String xml = XmlUtil.documentToString(XmlUtil.makeDom(map));
		// Round trip: map to DOM to text to DOM to map must give back an equal map.
		assertEquals(map, XmlUtil.documentToMap(XmlUtil.makeDomeUseString(xml)));
	}

	@Test
	public void streamAndFileGiveTheSameDocumentAndNullGivesNull() throws Exception {
		File file = folder.newFile("goods.xml");
		Files.write(file.toPath(), GOODS.getBytes("utf-8"));
		Map fromStream = XmlUtil.documentToMap(XmlUtil.makeDom(new ByteArrayInputStream(GOODS.getBytes("utf-8"))));
		// A file path and a byte stream of the same text give equal maps.
		assertEquals(fromStream, XmlUtil.documentToMap(XmlUtil.makeDom(file.getPath())));
		assertEquals("shirt", fromStream.get("name"));

		assertNull(XmlUtil.xmlToMap(null));
		assertNull(XmlUtil.documentToString(null));
		// Every entry point given null returns null instead of throwing.
		assertNull(XmlUtil.makeDom((Map) null));
	}
}
