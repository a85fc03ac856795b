package com.meldatra.andorid.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;

import com.meldatra.stubs.DeviceProvider;
import com.meldatra.andorid.framework.vo.ContactVo;
import com.meldatra.widget.contactWidget.AppFixture;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactUtilTest extends AppFixture {

	@Test
	public void contactListIsSortedByNameAndFilteredByAKey() throws Exception {
		// Added out of name order so that the sorting is visible.
		device.addContact("Yuna", null, "010-2222");
		device.addContact("Kim Minji", null);
		device.addContact("Minsu", null, "010-4444");
		ContentResolver resolver = app.getContentResolver();

		assertEquals(Arrays.asList("Kim Minji", "Minsu", "Yuna"), names(ContactUtil.getContactList(resolver)));
		// The key "min" matches both "Kim Minji" and "Minsu", so matching ignores case and finds
		// the key inside the name, not only at its start.
		assertEquals(Arrays.asList("Kim Minji", "Minsu"), names(ContactUtil.getContactList(resolver, "min")));
		// A blank key filters nothing and gives the full list.
		assertEquals(Arrays.asList("Kim Minji", "Minsu", "Yuna"), names(ContactUtil.getContactList(resolver, " ")));
	}

	@Test
	public void phonesContactsAndPhotosAreFoundByKeyAndId() throws Exception {
		int yuna = device.addContact("Yuna", DeviceProvider.photo(Color.BLUE), "010-2222", "010-3333");
		int kim = device.addContact("Kim", null);
		ContentResolver resolver = app.getContentResolver();

		// one entry a number; a contact without a number has none
		assertEquals(Arrays.asList("Yuna", "Yuna"), names(ContactUtil.getPhoneList(resolver)));

		// The lookup key is taken from the contact found by id, then used to find the same contact
		// again.
		String lookUpKey = ContactUtil.getContact(resolver, yuna).getLookUpKey();
		ContactVo byKey = ContactUtil.getContact(resolver, lookUpKey);
		assertEquals(yuna, byKey.get_id());
		assertEquals("Yuna", byKey.getDisplayName());
		// An unknown key or id gives null, not an empty contact.
		assertNull(ContactUtil.getContact(resolver, "none"));
		assertNull(ContactUtil.getContact(resolver, 99));

		// Yuna has two numbers; the first one added is returned.
		assertEquals("010-2222", ContactUtil.getContactVo(resolver, yuna).getPhoneNo());
		// Kim was added with no number, so the phone-based lookup gives null.
		assertNull(ContactUtil.getContactVo(resolver, kim));

		assertEquals(Color.BLUE, ContactUtil.getPhotoBitmap(resolver, lookUpKey).getPixel(0, 0));
		// Kim has no photo; this overload takes the id and gives a null bitmap.
		assertNull(ContactUtil.getPhotoBitmap(resolver, kim));
	}

	@Test
	public void queriesThatFindNothingCloseTheirCursors() throws Exception {
		// Registering under the contacts authority puts the cursor-keeping provider in place, with
		// no contacts in it.
		Robolectric.setupContentProvider(CursorKeeper.class, "com.android.contacts");
		ContentResolver resolver = app.getContentResolver();
		// The list is static and outlives each test, so it is cleared before counting.
		CursorKeeper.CURSORS.clear();

		assertTrue(ContactUtil.getContactList(resolver).isEmpty());
		assertTrue(ContactUtil.getPhoneList(resolver).isEmpty());
		assertNull(ContactUtil.getContactVo(resolver, 1));
		assertNull(ContactUtil.getContact(resolver, "none"));
		assertNull(ContactUtil.getContact(resolver, 1));

		// Each of the five queries above opens one cursor, so five must be recorded and every one
		// must be closed.
		assertEquals(5, CursorKeeper.CURSORS.size());
		for (Cursor cursor : CursorKeeper.CURSORS) {
			assertTrue(cursor.isClosed());
		}
	}

	/** The device stand-in, keeping each cursor that it hands out. */
	public static class CursorKeeper extends DeviceProvider {
		static final List<Cursor> CURSORS = new ArrayList<Cursor>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// The cursor is recorded and returned unchanged, so callers close the same object that
			// the test later inspects.
			Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
			CURSORS.add(cursor);
			return cursor;
		}
	}

	/**
	 * Collects display names in list order, so the assertions check both content and ordering.
	 */
	private static List<String> names(List<ContactVo> contacts) {
		List<String> names = new ArrayList<String>();
		for (ContactVo contactVo : contacts) {
			names.add(contactVo.getDisplayName());
		}
		return names;
	}
}
