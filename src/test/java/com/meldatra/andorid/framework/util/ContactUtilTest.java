package com.meldatra.andorid.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.graphics.Color;

import com.meldatra.stubs.DeviceProvider;
import com.meldatra.andorid.framework.vo.ContactVo;
import com.meldatra.widget.contactWidget.AppFixture;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactUtilTest extends AppFixture {

	@Test
	public void contactListIsSortedByNameAndFilteredByAKey() throws Exception {
		device.addContact("Yuna", null, "010-2222");
		device.addContact("Kim Minji", null);
		device.addContact("Minsu", null, "010-4444");
		ContentResolver resolver = app.getContentResolver();

		assertEquals(Arrays.asList("Kim Minji", "Minsu", "Yuna"), names(ContactUtil.getContactList(resolver)));
		assertEquals(Arrays.asList("Kim Minji", "Minsu"), names(ContactUtil.getContactList(resolver, "min")));
		assertEquals(Arrays.asList("Kim Minji", "Minsu", "Yuna"), names(ContactUtil.getContactList(resolver, " ")));
	}

	@Test
	public void phonesContactsAndPhotosAreFoundByKeyAndId() throws Exception {
		int yuna = device.addContact("Yuna", DeviceProvider.photo(Color.BLUE), "010-2222", "010-3333");
		int kim = device.addContact("Kim", null);
		ContentResolver resolver = app.getContentResolver();

		// one entry a number; a contact without a number has none
		assertEquals(Arrays.asList("Yuna", "Yuna"), names(ContactUtil.getPhoneList(resolver)));

		String lookUpKey = ContactUtil.getContact(resolver, yuna).getLookUpKey();
		ContactVo byKey = ContactUtil.getContact(resolver, lookUpKey);
		assertEquals(yuna, byKey.get_id());
		assertEquals("Yuna", byKey.getDisplayName());
		assertNull(ContactUtil.getContact(resolver, "none"));
		assertNull(ContactUtil.getContact(resolver, 99));

		assertEquals("010-2222", ContactUtil.getContactVo(resolver, yuna).getPhoneNo());
		assertNull(ContactUtil.getContactVo(resolver, kim));

		assertEquals(Color.BLUE, ContactUtil.getPhotoBitmap(resolver, lookUpKey).getPixel(0, 0));
		assertNull(ContactUtil.getPhotoBitmap(resolver, kim));
	}

	private static List<String> names(List<ContactVo> contacts) {
		List<String> names = new ArrayList<String>();
		for (ContactVo contactVo : contacts) {
			names.add(contactVo.getDisplayName());
		}
		return names;
	}
}
